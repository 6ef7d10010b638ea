package com.welvotor.khatabook;

import android.content.Context;

/**
 * The app's own preferences: business_id (the signed-in account id), business_name,
 * business_number and business_email.
 */
public class SharedPref {

    public static final String PREFS = "khatabook";

    // An unset key reads as "".
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
