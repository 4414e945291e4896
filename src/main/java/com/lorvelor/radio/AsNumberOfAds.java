/*
 * Fetches the full-screen ad counts once, off the main thread, and then on the main thread writes
 * them into MainActivity's static firstAds and secondAds. A reply that is missing, empty or not
 * JSON throws inside onPostExecute, and the catch leaves both counts untouched.
 */
package com.lorvelor.radio;

import android.os.AsyncTask;

import com.lorvelor.radio.Constants.Constants;
import com.lorvelor.radio.Data.ReadStringOfRadio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads from the data server after how many station taps the full-screen ads show, as
 * {"firstAds": n, "secondAds": m}. On any failure the counts stay as they were (0 at the first
 * start), and GridviewItemOnclick then uses its own.
 */
public class AsNumberOfAds extends AsyncTask<Void, Void, String> {

    public AsNumberOfAds(MainActivity conText) {
    }

    @Override
    protected String doInBackground(Void... voids) {
        // On any read failure this gets the empty string or a partial text, never null, and the
        // JSONObject constructor then rejects it.
        return new ReadStringOfRadio().readStringOfRadio(Constants.LINK_SERVER + "entertaiment/numberofads.txt");
    }

    @Override
    protected void onPostExecute(String readstring) {
        try {
            JSONObject jsonObject = new JSONObject(readstring);
            MainActivity.firstAds = jsonObject.getInt("firstAds");
            // firstAds is already written before this read, so a reply that lacks secondAds
            // changes only firstAds.
            MainActivity.secondAds = jsonObject.getInt("secondAds");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onPostExecute(readstring);
    }
}
