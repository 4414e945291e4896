/*
 * Toggles playback of the shared player on each click and starts or stops the related service to
 * match. Before toggling, it advances a click counter stored in the Constants.KEY preferences and
 * shows a full-screen ad on some clicks. The counter advances on every click, even when no station
 * has been chosen yet.
 */
package com.lorvelor.radio.ViewOnclick;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.Player.StartSendService;
import com.lorvelor.radio.Player.StopSendService;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.R;
import com.lorvelor.radio.ShowFullAd;

public class BtnPlayAndPause implements View.OnClickListener {

    private final MainActivity context;
    private Button btnPlayAndPause;
    private int numberClickPlay;

    public BtnPlayAndPause(MainActivity mainActivity) {
        context = mainActivity;
        btnPlayAndPause = context.findViewById(R.id.btnPlayAndPause);
    }

    @Override
    public void onClick(View v) {

        // The counter runs in cycles of ten clicks. Stored values 0 to 8 go up by one, with an ad
        // when the value read is 5. A value of 9 shows an ad and resets to 0. Starting from 0, the
        // ads therefore come on the 6th and 10th click of each cycle.
        numberClickPlay = Units.getIntPreference(context, "numberClickPlay");

        if (numberClickPlay< 9){
            if (numberClickPlay == 5){
                new ShowFullAd(context);
                Units.saveIntPreference(context, "numberClickPlay", (numberClickPlay + 1 ));
            }
            else {
                Units.saveIntPreference(context, "numberClickPlay", numberClickPlay + 1);
            }
        }
        else {
            new ShowFullAd(context);
            Units.saveIntPreference(context, "numberClickPlay", 0);
        }

        // The player is null until a station has been chosen, so the click only shows a hint.
        if (Player.simpleExoPlayer == null){
            Toast.makeText(context, "Select a radio station", Toast.LENGTH_SHORT).show();
        }
        else {
            // getPlayWhenReady tells whether playback is wanted. Pausing swaps the icon to play
            // and stops the service. Resuming swaps the icon to pause and starts the service
            // again.
            if (Player.simpleExoPlayer.getPlayWhenReady()) {
                Player.simpleExoPlayer.setPlayWhenReady(false);
                btnPlayAndPause.setBackgroundResource(R.drawable.ic_player_play);


                StopSendService.stopService(context);

            } else {
                Player.simpleExoPlayer.setPlayWhenReady(true);
                btnPlayAndPause.setBackgroundResource(R.drawable.ic_player_pause);


                StartSendService.startSendService(context);

            }
        }


    }
}
