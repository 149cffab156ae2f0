package com.beltetec.netvietads.admob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the ad library keeps between starts.
 */
public class AdmobSharePreferencesUtils {
    private static final String PREFERENCES = "ads_library";
    private static final String RATE = "rate";
    private static final String IN_APP_SETTING = "in_app_setting";
    private static final String FIRST_OPEN_TIME = "first_open_time";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * True once the user has rated the app.
     */
    public static boolean getRate(Context context) {
        return preferences(context).getBoolean(RATE, false);
    }

    public static void setRate(Context context, boolean rate) {
        preferences(context).edit().putBoolean(RATE, rate).apply();
    }

    /**
     * The in-app settings JSON last fetched by BeltetecMobileAds.initData, or null.
     */
    public static String getInAppSetting(Context context) {
        return preferences(context).getString(IN_APP_SETTING, null);
    }

    public static void setInAppSetting(Context context, String json) {
        preferences(context).edit().putString(IN_APP_SETTING, json).apply();
    }

    /**
     * When the app first asked, in milliseconds; recorded on that first call.
     */
    public static long getFirstOpenTime(Context context) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(FIRST_OPEN_TIME)) {
            preferences.edit().putLong(FIRST_OPEN_TIME, System.currentTimeMillis()).apply();
        }
        return preferences.getLong(FIRST_OPEN_TIME, 0);
    }
}
