/*
 * Saves and reads single string, int and long values in the shared preferences file named by
 * Constants.KEY, opened in private mode. Each save opens an editor, puts one value and commits it
 * synchronously. Each get falls back to a fixed default when the key is absent. This store is a
 * different file from the default preferences used by GetListOf and SaveListOf, so a key written
 * in one is not seen in the other.
 */
package com.lorvelor.radio.Preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelor.radio.Constants.Constants;

public class Units {

    public static void saveStringPreference(final Context context, final String key, final String value) {

        SharedPreferences sharedPreference = context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getIntPreference(final Context context, final String key) {

        // A missing key reads as 0, so a counter such as the play-click count starts from zero on
        // first use.
        return context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void saveIntPreference(final Context context, final String key, final int value) {

        SharedPreferences sharedPreference = context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static long getLongPreference(final Context context, final String key) {

        // A missing key reads as 0L, for example before any sleep countdown has saved its
        // remaining time.
        return context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).getLong(key, 0);
    }

    public static void saveLongPreference(final Context context, final String key, final long value) {

        SharedPreferences sharedPreference = context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String getStringPreference(final Context context, final String key) {
        // Returns null for a missing key, and callers test for that to pick a fallback text.
        return context.getSharedPreferences(Constants.KEY, Context.MODE_PRIVATE).getString(key, null);
    }

}
