/*
 * Launches the splash, main and ad screens under Robolectric, with or without the sample settings,
 * and advances the main looper to see which activity ends up on top. The ad classes log "show "
 * plus the unit id to the tag InterstitialAd when an ad is shown, and FirebaseAnalytics logs each
 * event as its name followed by key=value pairs. The tests read those lines back with ShadowLog to
 * prove which ad unit was displayed and which events fired. Each test builds its own Device, which
 * tearDown closes.
 */
package com.calculator.calcualator;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.calculator.calcualator.view.MainActivity;
import com.calculator.calcualator.view.activity.AdsActivity;
import com.calculator.calcualator.view.activity.Ok2Activity;
import com.calculator.calcualator.view.activity.OkActivity;
import com.calculator.calcualator.view.activity.SplashActivity;
import com.calculator.calcualator.view.fragment.RateDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 1, 8, 11 and 16: splash to main, back to rate and exit, the full-screen ad screen, and
 * the analytics they log.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Assigned by every test, either directly or through launchSplash, because tearDown calls
     * close on it and would throw if it were still null.
     */
    private Device device;

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    /**
     * Returns the message text of each log entry for the tag, in logged order; an event with one
     * parameter reads like "open_app VERSION=1.18".
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /**
     * The launcher intent (ACTION_MAIN with CATEGORY_LAUNCHER) starts the splash the way the home
     * screen would.
     */
    private SplashActivity launchSplash(String settings) {
        device = new Device(settings);
        return device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void splashShowsGoHomeAdThenMain() {
        SplashActivity splash = launchSplash(Device.SAMPLE_SETTINGS);
        assertTrue(device.runUntil(() -> device.top() instanceof MainActivity) instanceof MainActivity);
        assertTrue(splash.isDestroyed());
        assertTrue(logged(FirebaseAnalytics.TAG).contains("open_app VERSION=1.18"));
        // The unit id in the show line is the one from the sample settings, which proves the
        // splash ad was the one displayed before main.
        assertTrue(logged("InterstitialAd").contains("show ca-app-pub-1234567890123456/3000000002"));
        assertEquals("ca-app-pub-1234567890123456/2000000002",
                com.calculator.calcualator.admob.utils.AdsEntity.getInstance().getFullOpenConvert());
    }

    @Test
    public void splashWithoutSettingsStillReachesMain() {
        launchSplash(null);
        // One second covers the 500 ms ad load delay, so any ad the splash might load would have
        // finished by then.
        assertTrue(device.run(1000) instanceof MainActivity);
        // Without settings no interstitial is shown, yet main is still reached.
        assertTrue(logged("InterstitialAd").isEmpty());
    }

    @Test
    public void backAsksRatingThenShowsExitAd() {
        launchSplash(Device.SAMPLE_SETTINGS);
        MainActivity main = (MainActivity) device.runUntil(() -> device.top() instanceof MainActivity);
        // Lets the exit ad finish its 500 ms load before back is pressed.
        device.run(1000);
        // The first back press must open the RateDialog fragment rather than leave main.
        main.onBackPressed();
        device.run(100);
        RateDialog rate = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RateDialog) rate = (RateDialog) fragment;
        }
        assertNotNull(rate);
        ((RatingBar) rate.requireDialog().findViewById(R.id.rating_bar)).setRating(4);
        assertTrue(logged(FirebaseAnalytics.TAG).contains("rate_4 VERSION=1.18"));

        // The second back press shows the loaded exit ad. Its show call posts opened, impression
        // and closed in a row, after which Ok2Activity is expected on top and main destroyed.
        main.onBackPressed();
        assertTrue(device.run(300) instanceof Ok2Activity);
        assertTrue(main.isDestroyed());
        assertTrue(logged("InterstitialAd").contains("show ca-app-pub-1234567890123456/3000000003"));
    }

    @Test
    public void backWithoutExitAdFinishes() {
        device = new Device(null);
        MainActivity main = device.launch(MainActivity.class, null);
        // The rate flag is stored before back is pressed. Because no exit ad was ever loaded, back
        // must finish main.
        com.beltetec.netvietads.admob.AdmobSharePreferencesUtils.setRate(main, true);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithUnloadedExitAdFinishes() {
        device = new Device(null);
        MainActivity main = device.launch(MainActivity.class, null);
        com.beltetec.netvietads.admob.AdmobSharePreferencesUtils.setRate(main, true);
        // This InterstitialAd never had loadAd called, so isLoaded stays false, and back must
        // still finish main instead of waiting on the ad.
        main.loadAdsCompleted(new com.google.android.gms.ads.InterstitialAd(main), true);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void adsActivityShowsAdThenOk() {
        device = new Device(null);
        device.launch(AdsActivity.class, new Intent());
        // The ad's load completes within the second and it is shown, and closing it must lead on
        // to OkActivity.
        assertTrue(device.run(1000) instanceof OkActivity);
        assertTrue(logged("InterstitialAd").contains("show ca-app-pub-1111111111111111/4444444444"));
        assertTrue(logged(FirebaseAnalytics.TAG).contains("open_ads_activity VERSION=1.18"));
    }

    @Test
    public void adsActivityWithoutFillGoesOnToOk() {
        device = new Device(null);
        AdsActivity ads = device.launch(AdsActivity.class, new Intent());
        // The empty unit id is read only when the delayed load runs, so clearing it right after
        // launch makes the load report a failure; no show line is logged, yet OkActivity must
        // still follow.
        ReflectionHelpers.<com.google.android.gms.ads.InterstitialAd>getField(ads, "mInterstitialAd").setAdUnitId("");
        assertTrue(device.run(1000) instanceof OkActivity);
        assertTrue(logged("InterstitialAd").isEmpty());
    }
}
