/*
 * Switches the main grid to the list of recently played stations when the history button is
 * clicked. The constructor looks up the shared views once. Each click sets history mode and clears
 * favourites mode in the global flags, which BtnMenuTop later reads to go back. It then sets the
 * icons and a title with the count, and shows either the history grid or the empty-history panel.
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
import com.lorvelor.radio.R;
import com.lorvelor.radio.designRadio.AdapterOfRadio;

public class BtnHistoryRadioPlay implements View.OnClickListener {

    private final Context context;
    private LinearLayout linearLayoutHistory, linearLayoutFavorite;
    private GridView gridView;
    private Button btnFavorite, buttonMenuTop, buttonHistory;
    private TextView textViewNameStation;

    public BtnHistoryRadioPlay(MainActivity mainActivity) {
        context = mainActivity;

        linearLayoutHistory = mainActivity.findViewById(R.id.linearNoHistory);
        linearLayoutFavorite = mainActivity.findViewById(R.id.linearNoFavorite);
        gridView = mainActivity.findViewById(R.id.gridview);
        btnFavorite = mainActivity.findViewById(R.id.btnFavourite);
        buttonMenuTop = mainActivity.findViewById(R.id.buttonMenu);
        textViewNameStation = mainActivity.findViewById(R.id.txNameRadio);
        buttonHistory = mainActivity.findViewById(R.id.btnHistory);
    }

    @Override
    public void onClick(View v) {

        // Setting history mode while clearing favourites mode makes BtnMenuTop take its history
        // branch on the next menu click.
        Constants.FLAG_CHECK_HISTORY = true;
        Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON = false;
        // Hides the empty-favourites panel, which may still be showing from favourites mode.
        linearLayoutFavorite.setVisibility(View.GONE);
        buttonHistory.setBackgroundResource(R.drawable.icon_history_selected);
        // The title shows the count, for example History(4) for four entries.
        textViewNameStation.setText("History(" + MainActivity.arrayListHistoryRadio.size() + ")");
        buttonMenuTop.setBackgroundResource(R.drawable.icon_menu_top_back);
        btnFavorite.setBackgroundResource(R.drawable.icon_favorite);
        if (MainActivity.arrayListHistoryRadio != null) {
            // When the history is empty, the grid is hidden and the empty-history panel is shown
            // in its place.
            if (MainActivity.arrayListHistoryRadio.size() == 0) {
                linearLayoutHistory.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                // A fresh adapter over the history list is stored in the shared GetDataRadio field
                // and set on the grid, and the empty panel is hidden.
                GetDataRadio.adapterOfRadio = new AdapterOfRadio(context, MainActivity.arrayListHistoryRadio);
                gridView.setAdapter(GetDataRadio.adapterOfRadio);
                linearLayoutHistory.setVisibility(View.GONE);
            }
        }

    }
}
