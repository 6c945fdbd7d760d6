package com.eltatia.firebase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store for flags and values that live outside the session (SessionUtil):
 * UserType, PageType, LoginCount, LoginVia, Otp, ThemeType and the like, kept in one private
 * SharedPreferences file. A key never written reads as "" (getPreferences) or false
 * (getPreferencesBool). The device token that the login sends to the server is kept in a file of
 * its own, so clearPreferences at logout leaves it in place.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "crmSharedPref";
    private static final String TOKEN_PREF_NAME = "crmTokenPref";
    private static final String TAG_TOKEN = "tagtoken";

    /**
     * The last theme the home screen was built with; compared with the stored "ThemeType".
     */
    public static String TAG_THEME = "";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void SetPreferences(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void SetPreferences(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getPreferences(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static boolean getPreferencesBool(Context context, String key) {
        return getSharedPreferences(context).getBoolean(key, false);
    }

    public static void clearPreferences(Context context) {
        getSharedPreferences(context).edit().clear().apply();
    }

    public static void saveDeviceToken(Context context, String token) {
        context.getSharedPreferences(TOKEN_PREF_NAME, Context.MODE_PRIVATE).edit().putString(TAG_TOKEN, token).apply();
    }

    /**
     * Null until a token has been saved.
     */
    public static String getDeviceToken(Context context) {
        return context.getSharedPreferences(TOKEN_PREF_NAME, Context.MODE_PRIVATE).getString(TAG_TOKEN, null);
    }
}
