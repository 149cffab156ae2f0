package com.calculator.calcualator;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calculator.calcualator.view.activity.SplashActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The start (README): launches the app from its launcher in Robolectric and follows it as it
 * runs, printing each activity in front with its visible text, and the analytics events it logs.
 * The Remote Config stand-in reads the file that -Dremoteconfig.file names, the sample by default.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final List<String> TAGS = Arrays.asList(FirebaseAnalytics.TAG, "AppEventsLogger", "InterstitialAd");

    @Test
    public void start() throws Exception {
        Device device = new Device(System.getProperty(com.google.firebase.remoteconfig.FirebaseRemoteConfig.FILE_PROPERTY,
                Device.SAMPLE_SETTINGS));
        Activity shown = device.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        int logged = 0;
        for (int step = 0; step < 10; step++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
                if (TAGS.contains(item.tag)) {
                    System.out.println("  " + item.tag + ": " + item.msg);
                }
            }
            logged = ShadowLog.getLogs().size();
            if (step == 0 || device.top() != shown) {
                shown = device.top();
                System.out.println(shown.getClass().getSimpleName() + ": "
                        + Device.texts(shown.getWindow().getDecorView()));
                for (Fragment fragment : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment) {
                        System.out.println("  dialog " + fragment.getClass().getSimpleName() + ": "
                                + Device.texts(((DialogFragment) fragment).requireDialog().getWindow().getDecorView()));
                    }
                }
            }
            device.run(500);
        }
        device.close();
    }
}
