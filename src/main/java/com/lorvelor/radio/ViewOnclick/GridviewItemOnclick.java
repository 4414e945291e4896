/*
 * A tap on a grid item counts the tap toward showing a full-screen ad, then replaces the player
 * and starts streaming the chosen station if the network is up. It stores the station's link, name
 * and image in preferences and updates the shared static history list. The ad counter is kept in
 * preferences, so the ad cycle carries on across launches. After the tap, the grid adapter is told
 * to redraw.
 */
package com.lorvelor.radio.ViewOnclick;

import static com.lorvelor.radio.MainActivity.arrayListHistoryRadio;
import static com.lorvelor.radio.Player.Player.simpleExoPlayer;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Data.CheckNetworkConection;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Player.Player;
import com.lorvelor.radio.Preference.Units;
import com.lorvelor.radio.R;
import com.lorvelor.radio.ShowFullAd;
import com.lorvelor.radio.ToastCustom;
import com.lorvelor.radio.designRadio.AdapterOfRadio;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

public class GridviewItemOnclick implements AdapterView.OnItemClickListener {

    final MainActivity context;
    private GridView gridView ;
    private TextView textView;
    private Button btnPlayAndPause;
    /**
     * count of user clicks on radio items
     */
    private int numberClick;
    /**
     * Holds the station from the most recent tap; it stays null if the adapter returned no item.
     */
    public ObjectOfRadio ob;
    public  GridviewItemOnclick(MainActivity activity) {
        this.context = activity;
        gridView  =  activity.findViewById(R.id.gridview);
        textView  = activity.findViewById(R.id.txNameRadio);
        btnPlayAndPause = activity.findViewById(R.id.btnPlayAndPause);

    }
    /**
     * Marks whether the tapped station was already in history; it is reset on every tap before the
     * scan.
     */
    private boolean FlagHistory = false;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        numberClick  = Units.getIntPreference(context,"numberClick");
        //value of number click on radio
        if ( MainActivity.secondAds != 0  && MainActivity.firstAds != 0){
            if(numberClick < MainActivity.secondAds ){
                if (numberClick == MainActivity.firstAds){
                    new ShowFullAd(context);
                    Units.saveIntPreference( context, "numberClick", (numberClick + 1));
                }
                else {
                    Units.saveIntPreference( context, "numberClick", (numberClick + 1));
                }
            }else {
                new ShowFullAd(context);
                Units.saveIntPreference( context, "numberClick", 0);
            }
        }else {
            // If either remote value is 0, the fixed values 2 and 5 drive the same cycle.
            if(numberClick < 5 ) {
                if (numberClick == 2) {
                    new ShowFullAd(context);
                    Units.saveIntPreference(context, "numberClick", (numberClick + 1));
                } else {
                    Units.saveIntPreference(context, "numberClick", (numberClick + 1));
                }
            }else {
                new ShowFullAd(context);
                Units.saveIntPreference( context, "numberClick", 0);
            }
        }
        btnPlayAndPause.setBackgroundResource(R.drawable.ic_player_play);
        ob = (ObjectOfRadio) adapterView.getAdapter().getItem(i);
        FlagHistory = false;
        // The previous stream is released before a new Player starts, so two streams never play at
        // once.
        if (simpleExoPlayer != null ){
            simpleExoPlayer.release();
        }
        if (ob != null){
            if (ob.link != null){
                // When offline, a toast is shown instead of playback, but the link below is still
                // saved as the playing URL.
                if (new CheckNetworkConection(context).checkNetworkConection())
                    //play radio with the link
                    new Player(context).ExoplayerRadio(ob.link);
                else
                    //show message
                    new ToastCustom(context).toastCustom("Check your conection and retry application!");
                Units.saveStringPreference(context,"urlplaying",ob.link);
            }
            //check name
            if (ob.name != null){
                // The heading is left alone while the favorites or history view is open, so their
                // own titles stay in place.
                if(!Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON && !Constants.FLAG_CHECK_HISTORY)
                    textView.setText(ob.name);
                Units.saveStringPreference(context,"nameplaying",ob.name);
            }
            if (ob.pic != null)
                Units.saveStringPreference(context,"imageplaying",ob.pic);

            // History holds at most 12 stations, with the most recent last. A station already
            // present is moved to the end. A new station is appended, and once 12 are held, index
            // 0, the oldest, is dropped first.
            if (arrayListHistoryRadio != null){
                if (arrayListHistoryRadio.size() < 12){
                    if (arrayListHistoryRadio.size()==0)
                        arrayListHistoryRadio.add(ob);
                    else {
                        for (int j =0; j < arrayListHistoryRadio.size() ; j++){
                            // History entries match by link, so replaying a station moves it
                            // instead of adding a duplicate.
                            if (arrayListHistoryRadio.get(j).link.equals(ob.link)){
                                FlagHistory = true;
                                arrayListHistoryRadio.remove(j);
                                arrayListHistoryRadio.add(ob);
                            }
                        }
                        if (!FlagHistory)
                            arrayListHistoryRadio.add(ob);
                    }
                }else if (arrayListHistoryRadio.size() >= 12){
                    for (int j = 0 ; j < arrayListHistoryRadio.size(); j++){
                        if(arrayListHistoryRadio.get(j).link.equals( ob.link)){
                            FlagHistory = true;
                            arrayListHistoryRadio.remove(j);
                            arrayListHistoryRadio.add(ob);
                        }
                    }
                    if (!FlagHistory){
                        // For example, with 12 entries and a new link, the oldest at index 0 goes,
                        // and the new station becomes the 12th.
                        arrayListHistoryRadio.remove(0);
                        arrayListHistoryRadio.add(ob);
                    }
                }
            }
        }
        //notify item when change of click gridview item
        ((AdapterOfRadio) gridView.getAdapter()).notifyDataSetChanged();
    }

}
