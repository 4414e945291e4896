/*
 * Handles the top menu button, which does one of three things depending on the global mode flags.
 * From favourites mode or history mode it goes back to the full station list. It clears that
 * mode's flag, restores the icons and sets the title to the stored name of the station playing.
 * When neither flag is set, it opens the top menu panel over the shared background view. The flags
 * are set by BtnChangeFavourite and BtnHistoryRadioPlay.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Data.GetDataRadio;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.R;
import com.lorvelor.radio.designRadio.AdapterOfRadio;

public class BtnMenuTop implements View.OnClickListener {

    private final Context context;
    private Button  btnMenuTop, btnFavoriteChange, buttonHistory;
    private GridView gridView;
    private LinearLayout linearNoFavorite, linearLayoutHistory, linearLayoutMenuTop ;
    private TextView textViewNameStation;
    private View view;

    public BtnMenuTop(MainActivity mainActivity) {
        context = mainActivity;

        btnMenuTop = mainActivity.findViewById(R.id.buttonMenu);
        btnFavoriteChange = mainActivity.findViewById(R.id.btnFavourite);
        gridView = mainActivity.findViewById(R.id.gridview);
        linearNoFavorite = mainActivity.findViewById(R.id.linearNoFavorite);
        linearLayoutHistory = mainActivity.findViewById(R.id.linearNoHistory);
        linearLayoutMenuTop = mainActivity.findViewById(R.id.linearMenuTop);
        textViewNameStation = mainActivity.findViewById(R.id.txNameRadio);
        view = mainActivity.findViewById(R.id.viewBackgroundRateApp);
        buttonHistory = mainActivity.findViewById(R.id.btnHistory);

    }

    @Override
    public void onClick(View v) {

        // Favourites mode is checked first. Both mode buttons clear the other flag, so in practice
        // only one of these branches can apply.
        if (Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON) {
            btnMenuTop.setBackgroundResource(R.drawable.icon_menu_top);
            btnFavoriteChange.setBackgroundResource(R.drawable.icon_favorite);
            // Rebuilds the adapter over the full list in GetDataRadio.arrayList and stores it in
            // the shared field, replacing the favourites adapter.
            GetDataRadio.adapterOfRadio = new AdapterOfRadio(context, GetDataRadio.arrayList);
            gridView.setAdapter(GetDataRadio.adapterOfRadio);
            Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON = false;
            gridView.setVisibility(View.VISIBLE);
            linearNoFavorite.setVisibility(View.GONE);

            // The title goes back to the station name saved under "nameplaying" in the
            // Constants.KEY preferences. If nothing is saved yet, it falls back to the search
            // prompt.
            if (Units.getStringPreference(context, "nameplaying") != null){
                textViewNameStation.setText(Units.getStringPreference(context, "nameplaying"));
            }
            else {
                textViewNameStation.setText("Search by name");
            }

        }
        else if (Constants.FLAG_CHECK_HISTORY){
            buttonHistory.setBackgroundResource(R.drawable.icon_history_radio);
            btnMenuTop.setBackgroundResource(R.drawable.icon_menu_top);
            // Restores the full list in the same way as the favourites branch. The only
            // differences are which flag is cleared and which empty panel is hidden.
            GetDataRadio.adapterOfRadio = new AdapterOfRadio(context, GetDataRadio.arrayList);
            gridView.setAdapter(GetDataRadio.adapterOfRadio);
            Constants.FLAG_CHECK_HISTORY = false;
            gridView.setVisibility(View.VISIBLE);
            linearLayoutHistory.setVisibility(View.GONE);

            if (Units.getStringPreference(context, "nameplaying") != null){
                textViewNameStation.setText(Units.getStringPreference(context, "nameplaying"));
            }
            else {
                textViewNameStation.setText("Search by name");
            }

        }
        else{
            // When no mode is set, the click opens the top menu. The dimmed background view with
            // id viewBackgroundRateApp is the same one that the rate and sleep-timer panels show.
            view.setVisibility(View.VISIBLE);
            linearLayoutMenuTop.setVisibility(View.VISIBLE);
        }

    }
}
