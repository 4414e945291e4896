/*
 * A click opens the store's details page for a package id taken from the first loaded station.
 */
package com.lorvelor.radio.ViewOnclick;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.lorvelor.radio.Data.GetDataRadio;
import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.R;

public class ButtonSwitchApp implements View.OnClickListener {
    private Button btnSwitchApp;
    private MainActivity conText;
    public ButtonSwitchApp(MainActivity activity){
        this.conText = activity;
        btnSwitchApp = activity.findViewById(R.id.btnSwitchApp);
    }
    @Override
    public void onClick(View view) {
        // the first station's bitrate field holds the package id of the app to open
        String switchApplication =  GetDataRadio.arrayList.get(0).bitrate;
        // The market: scheme hands the request to a store app. GetDataRadio.arrayList must hold at
        // least one entry, because get(0) throws on an empty list.
        conText.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+switchApplication )));
    }

}
