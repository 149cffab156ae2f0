/*
 * Sends the ad library's events to Firebase Analytics. Each event name is a fixed prefix with the
 * given text appended.
 */
package com.beltetec.netvietads.admob.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The ad library's analytics events.
 */
public class FirebaseLogEvent {

    public static void logShowCrossDownload(Context context) {
        FirebaseAnalytics.getInstance(context).logEvent("cross_download_show", new Bundle());
    }

    /**
     * banner_ followed by what happened: load, loaded, load_failed, clicked, impression_success.
     */
    public static void logBanner(Context context, String status) {
        // For example, status "loaded" logs the event "banner_loaded" with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent("banner_" + status, new Bundle());
    }

    public static void logCrossDownload(Context context, String action, String packageName) {
        Bundle param = new Bundle();
        param.putString("package_name", packageName);
        // The action is appended to "cross_download_" and the package goes in as the package_name
        // parameter.
        FirebaseAnalytics.getInstance(context).logEvent("cross_download_" + action, param);
    }
}
