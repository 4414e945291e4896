/*
 * Switches the main grid to the favourites list when its button is clicked. The constructor looks
 * up the shared views once. Each click then sets favourites mode in the global flags, which
 * BtnMenuTop reads to decide how to go back, and updates the button icons and the title. Finally
 * it shows either the favourites grid or the empty-favourites panel.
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

public class BtnChangeFavourite implements View.OnClickListener {

    private final Context context;
    private GridView gridView;
    private LinearLayout linearNoFavorite, linearLayoutHistory;
    private Button btnMenuTop, btnFavoriteChange, buttonHistory;
    private TextView textViewNameStation;

    public BtnChangeFavourite(MainActivity mainActivity) {
        context = mainActivity;

        gridView = mainActivity.findViewById(R.id.gridview);
        linearNoFavorite = mainActivity.findViewById(R.id.linearNoFavorite);
        linearLayoutHistory = mainActivity.findViewById(R.id.linearNoHistory);
        btnMenuTop = mainActivity.findViewById(R.id.buttonMenu);
        btnFavoriteChange = mainActivity.findViewById(R.id.btnFavourite);
        textViewNameStation = mainActivity.findViewById(R.id.txNameRadio);
        buttonHistory = mainActivity.findViewById(R.id.btnHistory);

    }

    @Override
    public void onClick(View v) {

        linearLayoutHistory.setVisibility(View.GONE);
        buttonHistory.setBackgroundResource(R.drawable.icon_history_radio);
        // Favourites mode and history mode each clear the other's flag, so after either button
        // BtnMenuTop finds at most one of them set.
        Constants.FLAG_WHEN_ONCLICK_FAVORITE_BUTTON = true;
        Constants.FLAG_CHECK_HISTORY = false;
        // The menu button gets a back icon, because while favourites mode is set BtnMenuTop
        // returns to the full list.
        btnMenuTop.setBackgroundResource(R.drawable.icon_favorite_back);
        btnFavoriteChange.setBackgroundResource(R.drawable.icon_favorited);
        // The title carries the count, for example Favourites(3) for three saved stations.
        textViewNameStation.setText("Favourites(" + MainActivity.arrayListFavorite.size() + ")");

        if (MainActivity.arrayListFavorite.size() > 0) {
            gridView.setVisibility(View.VISIBLE);

            // The new adapter is also stored in the shared GetDataRadio field, so other code works
            // with the list that is on screen.
            GetDataRadio.adapterOfRadio = new AdapterOfRadio(context, MainActivity.arrayListFavorite);
            gridView.setAdapter(GetDataRadio.adapterOfRadio);
        } else {
            // When there are no favourites, the grid is hidden and the empty panel is shown in its
            // place.
            linearNoFavorite.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

    }
}
