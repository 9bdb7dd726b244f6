package com.privibex.alarmclock.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings in the app's SharedPreferences. A key that was never stored reads as "", which
 * the callers take as "no password" or "alias hidden".
 */
public class SPUtils {
    private static final String SP_NAME = "alarmclock";
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * Looked up on every call, so the preferences always belong to the current application context.
     */
    private SharedPreferences getSharedPreferences() {
        // The context is used without a check, so a call made before the application context is
        // set throws a NullPointerException.
        return ContextUtils.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    public void put(String key, String value) {
        // apply() writes to disk later, but getString sees the new value at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }
}
