package com.lorvelor.radio.Preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelor.radio.Constants.Constants;

/**
 * Typed get and save helpers over the preferences file named by Constants.KEY.
 */
public class Units {

    public static void saveStringPreference(final Context context, final String KEY, final String valve) {

        // The file differs from the default preferences used by SaveListOf and GetListOf, so keys
        // are not shared between the two.
        SharedPreferences sharedPreference = context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(KEY, valve);
        editor.commit();
    }

    public static int getIntPreference(final Context context, final String KEY) {

        // Returns 0 when the key is absent.
        return context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void saveIntPreference(final Context context, final String KEY, final int valve) {

        SharedPreferences sharedPreference = context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(KEY, valve);
        editor.commit();
    }

    public static long getLongPreference(final Context context, final String KEY) {

        // Returns 0 when the key is absent.
        return context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).getLong(KEY, 0);
    }

    public static void saveLongPreference(final Context context, final String KEY, final long valve) {

        SharedPreferences sharedPreference = context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putLong(KEY, valve);
        editor.commit();
    }

    public static String getStringPreference(final Context context, final String KEY) {
        // Returns null when the key is absent, which callers test to choose a fallback text.
        return context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).getString(KEY, null);
    }

}
