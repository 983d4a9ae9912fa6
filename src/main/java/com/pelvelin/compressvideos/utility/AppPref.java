/*
 * Reads and writes a few flags and one string in the "app_pref" SharedPreferences file, which is
 * fetched from the given Context on each call. Writers use apply(), which updates memory at once
 * and saves to disk in the background.
 */
package com.pelvelin.compressvideos.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings. The ad-free flag is only read; nothing in the app sets it.
 */
public class AppPref {
    private static final String PREF_NAME = "app_pref";
    private static final String RATE_US = "rate_us";
    private static final String NEVER_SHOW_RATTING = "never_show_ratting";
    private static final String IS_ADFREE = "is_adfree";
    private static final String SAVED_URI = "saved_uri";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setRateUsAction(Context context, boolean value) {
        getPref(context).edit().putBoolean(RATE_US, value).apply();
    }

    public static void setNeverShowRatting(Context context, boolean value) {
        getPref(context).edit().putBoolean(NEVER_SHOW_RATTING, value).apply();
    }

    public static boolean isNeverShowRatting(Context context) {
        // Defaults to false when the key was never written.
        return getPref(context).getBoolean(NEVER_SHOW_RATTING, false);
    }

    public static boolean getIsAdfree(Context context) {
        return getPref(context).getBoolean(IS_ADFREE, false);
    }

    public static String getSavedUri(Context context) {
        // Returns null until setSavedUri has stored a value.
        return getPref(context).getString(SAVED_URI, null);
    }

    public static void setSavedUri(Context context, String uri) {
        getPref(context).edit().putString(SAVED_URI, uri).apply();
    }
}
