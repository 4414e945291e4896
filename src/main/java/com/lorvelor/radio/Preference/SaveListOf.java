/*
 * Turns a list of ObjectOfRadio into one JSON string and stores it under the given key in the
 * default shared preferences, where GetListOf can read it back with the same key.
 */
package com.lorvelor.radio.Preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

import java.util.ArrayList;

public class SaveListOf {

    public static void saveListOf(Context context, String key, ArrayList<ObjectOfRadio> listSearch ) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(listSearch);
        editor.putString(key, json);
        // commit writes to storage before returning. Its boolean result is not checked, so a
        // failed write goes unnoticed here.
        editor.commit();

    }

}
