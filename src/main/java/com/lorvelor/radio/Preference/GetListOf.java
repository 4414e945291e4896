/*
 * Reads back a list of ObjectOfRadio that is stored as one JSON string under the given key in the
 * app's default shared preferences, in the form SaveListOf writes.
 */
package com.lorvelor.radio.Preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelor.radio.designRadio.ObjectOfRadio;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetListOf {

    public static ArrayList<ObjectOfRadio> getListOf(Context context, String key) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(key, null);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ObjectOfRadio items rather than plain maps. When the key is absent the stored string is
        // null, and Gson then returns null rather than an empty list.
        Type type = new TypeToken<ArrayList<ObjectOfRadio>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
