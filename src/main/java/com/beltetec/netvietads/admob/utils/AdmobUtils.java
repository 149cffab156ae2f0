package com.beltetec.netvietads.admob.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltetec.netvietads.admob.AdmobSharePreferencesUtils;

import java.util.Random;

public class AdmobUtils {
    private static final Random RANDOM = new Random();

    /**
     * Opens the app store's page of the package.
     */
    public static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True once the given number of seconds has passed since the app first started.
     */
    public static boolean isShowAdsAfterTime(Context context, long time) {
        return AdmobSharePreferencesUtils.getFirstOpenTime(context) + time * 1000 <= System.currentTimeMillis();
    }

    /**
     * True for showRate percent of the calls: 100 always, 0 never.
     */
    public static boolean isShowAds(int showRate) {
        return RANDOM.nextInt(100) < showRate;
    }
}
