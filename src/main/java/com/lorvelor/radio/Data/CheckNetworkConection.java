/*
 * Reports whether a mobile or Wi-Fi network is connected right now, using the context supplied at
 * construction.
 */
package com.lorvelor.radio.Data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetworkConection {

    final Context context;

    public CheckNetworkConection(Context context) {
        this.context = context;
    }

    public boolean checkNetworkConection() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Mobile is checked first. A connected mobile network returns true without querying
            // Wi-Fi.
            if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }

            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
