/*
 * Holds the analytics event names used across the app, plus one helper that logs an event to
 * Firebase Analytics tagged with the app version.
 */
package com.calculator.calcualator.ultil;

import android.content.Context;
import android.os.Bundle;

import com.calculator.calcualator.BuildConfig;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogEvent {
    /**
     * The string values, not the field names, are what get recorded. For example, GO_HOME_FAILED
     * records as go_home_load_failed, so editing a value changes the event name seen in reports.
     */
    public static final String OPEN_APP = "open_app";
    public static final String BANNER_SHOW = "banner_show";
    public static final String RATE_1 = "rate_1";
    public static final String RATE_2 = "rate_2";
    public static final String RATE_3 = "rate_3";
    public static final String RATE_4 = "rate_4";
    public static final String RATE_5 = "rate_5";
    public static final String BANNER_LOAD = "banner_load";
    public static final String BANNER_CLICKED = "banner_click";
    public static final String GO_HOME_LOAD = "go_home_load";
    public static final String GO_HOME_SHOW = "go_home_show";
    public static final String GO_HOME_CLICKED = "go_home_click";
    public static final String EXIT_LOAD = "exit_load";
    public static final String EXIT_SHOW = "exit_show";
    public static final String EXIT_CLICKED = "exit_click";
    public static final String START_SERVICE = "start_ads_service";
    public static final String DESTROY_SERVICE = "destroy_ads_service";
    public static final String OPEN_ADS_ACTIVITY = "open_ads_activity";
    public static final String OVER_LOAD = "over_load";
    public static final String OVER_LOADED = "over_loaded";
    public static final String OVER_SHOW = "over_show";
    public static final String OVER_CLICKED = "over_clicked";
    public static final String BANNER_FAILED = "banner_failed";
    public static final String BANNER_LOADED = "banner_loaded";
    public static final String GO_HOME_FAILED = "go_home_load_failed";
    public static final String GO_HOME_LOADED = "go_home_loaded";
    public static final String EXIT_FAILED = "exit_load_failed";
    public static final String EXIT_LOADED = "exit_loaded";
    public static final String NATIVE_SHOW = "native_show";
    public static final String NATIVE_CLICKED = "native_click";
    public static final String NATIVE_LOAD = "native_load";
    public static final String NATIVE_LOADED = "native_loaded";
    public static final String NATIVE_FAILED = "native_load_failed";
    public static final String OVER_LOAD_FAILED = "over_load_failed";

    /**
     * Every event carries one parameter, VERSION, set from BuildConfig.VERSION_NAME (1.18 in this
     * build), so each logged event records the version that sent it. The events argument is passed
     * unchanged as the event name, so any string is accepted, not only the constants above.
     */
    public static void logEvent(Context context, String events) {
        Bundle param = new Bundle();
        param.putString("VERSION", BuildConfig.VERSION_NAME);
        FirebaseAnalytics.getInstance(context).logEvent(events, param);
    }
}
