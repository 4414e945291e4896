/*
 * Opens the rate-the-app panel together with the dimmed background view behind it.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

public class BtnRateApplication implements View.OnClickListener {

    private final Context context;
    private LinearLayout linearLayoutRateApp;
    private View viewBackgroundRateApp;

    public BtnRateApplication(MainActivity mainActivity) {
        context = mainActivity;

        linearLayoutRateApp = mainActivity.findViewById(R.id.linerRateApplication);
        // The background view shares the id viewBackgroundRateApp, which the menu and sleep-timer
        // panels also show.
        viewBackgroundRateApp = mainActivity.findViewById(R.id.viewBackgroundRateApp);
    }

    @Override
    public void onClick(View v) {

        linearLayoutRateApp.setVisibility(View.VISIBLE);
        viewBackgroundRateApp.setVisibility(View.VISIBLE);

    }
}
