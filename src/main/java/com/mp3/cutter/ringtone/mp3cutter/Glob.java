/*
 * Settings writes go through apply, which saves them in the background while reads in the same
 * process already see the new value; the flag and the store link are statics shared by every
 * screen.
 */
package com.mp3.cutter.ringtone.mp3cutter;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * App-wide values: the rate dialog's flag, the store page of this app, and the settings kept in
 * the app's SharedPreferences.
 */
public class Glob {

    /**
     * A static, so it keeps its value across activities in one process; the tests set it back to
     * true before each run.
     */
    public static boolean dialog = true;

    /**
     * Built from the Java package of Glob, so it points at this app's store page only while that
     * package equals the app's package name, as the rate test checks.
     */
    public static String app_link = "market://details?id=" + Glob.class.getPackage().getName();

    // An unset count reads 1, so the rate dialog comes at the first Set As choice.
    public static int getPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 1);
    }

    public static void setPref(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolPref(Context context, String key) {
        // An unset flag reads false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void setBoolPref(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

}
