/*
 * Chooses between downloading the station list and showing the saved copy. isNetworkOnline reports
 * whether a mobile or Wi-Fi network is connected. checkNetwork then either starts a GetDataRadio
 * task keyed from the app name, or binds the list stored under "data" to the grid and shows a
 * connection toast.
 */
package com.lorvelor.radio.Data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;

import com.lorvelor.radio.MainActivity;
import com.lorvelor.radio.Preference.GetListOf;
import com.lorvelor.radio.R;
import com.lorvelor.radio.ToastCustom;
import com.lorvelor.radio.designRadio.AdapterOfRadio;

public class NetworkChecking {

    final MainActivity conText;
    private GridView gridView;


    public NetworkChecking(MainActivity conText) {
        this.conText = conText;
        gridView = conText.findViewById(R.id.gridview);
    }

    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) conText.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is queried only when mobile is not connected. Any exception is printed and
            // leaves the result false.
            if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /*check network and if network not exist connect show data from home memory*/
    public void checkNetwork() {
        if (isNetworkOnline()) {
            String keyOfRadio;
            // The key is the app name lowercased with spaces removed, so "My Radio" becomes
            // "myradio". GetDataRadio uses it as the name of the file to fetch.
            keyOfRadio = conText.getString(R.string.app_name).toLowerCase().replace(" ", "");
            new GetDataRadio(conText).execute(keyOfRadio);
        } else {
            // Every offline branch shows the same toast. Only a non-empty saved list also fills
            // the grid.
            if (GetListOf.getListOf(conText, "data") != null) {
                if (GetListOf.getListOf(conText, "data").size() != 0) {
                    // The adapter goes into GetDataRadio's static field, so later reads of
                    // GetDataRadio.adapterOfRadio see this offline list.
                    GetDataRadio.adapterOfRadio = new AdapterOfRadio(conText, GetListOf.getListOf(conText, "data"));
                    gridView.setAdapter(GetDataRadio.adapterOfRadio);
                    new ToastCustom(conText).toastCustom("Check your conection and retry application!");
                } else {
                    new ToastCustom(conText).toastCustom("Check your conection and retry application!");
                }
            } else {
                new ToastCustom(conText).toastCustom("Check your conection and retry application!");
            }
        }
    }
}
