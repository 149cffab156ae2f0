/*
 * Runs the app under Robolectric through a Device loaded with the sample settings, and checks the
 * ad library's side of the app. The tests cover the event published by initData, the
 * cross-download dialog with its list and buttons, and which banner appears for each settings
 * case. They also cover the home-detect and foreground services and the ObjectBox model's property
 * types. Tests that need two launches close the Device in between, so the second launch starts
 * from cleared static state.
 */
package com.calculator.calcualator;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.netvietads.BeltetecMobileAds;
import com.beltetec.netvietads.R;
import com.beltetec.netvietads.admob.AdmobConstants;
import com.beltetec.netvietads.admob.fragment.CrossDownloadDialogFragment;
import com.beltetec.netvietads.admob.model.OverlayAdEntity;
import com.beltetec.netvietads.admob.model.OverlayAdEntity_;
import com.beltetec.netvietads.admob.service.CheckOpenAppInSleepService;
import com.beltetec.netvietads.admob.service.HomeDetectService;
import com.beltetec.netvietads.admob.utils.RxBus;
import com.calculator.calcualator.view.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import io.objectbox.Property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 9, 10, 12, 13 and 17: the ad library's dialog, banner, services and ObjectBox model.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    /**
     * A new Device for each test, closed in tearDown so statics and services do not leak into the
     * next test.
     */
    private final Device device = new Device(Device.SAMPLE_SETTINGS);

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    /**
     * A non-null setting is stored as the in-app setting before launch. The 1000 ms run lets
     * delayed ad work and started screens happen before the test looks.
     */
    private MainActivity mainWith(JSONObject setting) {
        if (setting != null) device.keepSetting(setting);
        MainActivity main = device.launch(MainActivity.class, null);
        device.run(1000);
        return main;
    }

    /**
     * Null when nothing has been added to the banner container yet; otherwise the first child,
     * which is the ad view.
     */
    private static View bannerAd(MainActivity main) {
        LinearLayout banner = main.findViewById(com.calculator.calcualator.R.id.banner);
        return banner.getChildCount() == 0 ? null : banner.getChildAt(0);
    }

    @Test
    public void initDataPublishesKeyOne() {
        // An array, because the lambda cannot assign to a local variable.
        Object[] published = new Object[1];
        RxBus.subscribe(1, this, value -> published[0] = value);
        BeltetecMobileAds.getInstance().initData(device.app);
        // run(0) still performs one step, since its loop runs while time is at most millis.
        device.run(0);
        // Unregistering keeps later publishes from reaching this test instance.
        RxBus.unregister(this);
        assertEquals(1, published[0]);
    }

    @Test
    public void crossDownloadListsAppsOpensStoreAndCancels() throws Exception {
        MainActivity main = mainWith(Device.sampleSetting());
        CrossDownloadDialogFragment dialog = null;
        // Keeps the last matching fragment; if the dialog was never shown, dialog stays null and
        // the test fails on the next line.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CrossDownloadDialogFragment) dialog = (CrossDownloadDialogFragment) fragment;
        }
        View content = dialog.requireDialog().getWindow().getDecorView();
        assertEquals(Color.parseColor("#009688"), ((ColorDrawable) content.findViewById(R.id.bg_top).getBackground()).getColor());
        RecyclerView list = content.findViewById(R.id.list_app);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        device.run(0);
        // The newest recorded intent. A store intent has no component, so Device records it
        // without launching anything.
        Intent store = device.started.get(device.started.size() - 1);
        assertEquals("market://details?id=com.example.notes", store.getDataString());
        // Analytics events are read back from the logs captured under FirebaseAnalytics.TAG.
        assertTrue(ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).stream()
                .anyMatch(item -> item.msg.equals("cross_download_open_app package_name=com.example.notes")));
        content.findViewById(R.id.btn_cancel).performClick();
        device.run(0);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void admobBannerWaitsForItsTime() throws Exception {
        JSONObject setting = Device.sampleSetting();
        // With a one-hour wait no banner exists after the one-second run; with zero wait an AdMob
        // AdView is added.
        setting.getJSONObject("banner").put("time", 3600);
        assertEquals(null, bannerAd(mainWith(setting)));
        device.close();
        setting.getJSONObject("banner").put("time", 0);
        assertTrue(bannerAd(mainWith(setting)) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void facebookBannerWithFacebookNetworkOrNoSettings() throws Exception {
        // Both the "facebook" network setting and launching with no stored setting must produce a
        // Facebook AdView.
        assertTrue(bannerAd(mainWith(Device.sampleSetting().put("ads_network", "facebook"))) instanceof com.facebook.ads.AdView);
        device.close();
        assertTrue(bannerAd(mainWith(null)) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void homeDetectServiceStopsOnHomeKey() {
        device.app.startService(new Intent(device.app, HomeDetectService.class));
        device.run(0);
        assertTrue(AdmobConstants.isHomeDetectServiceEnable());
        // A home-key broadcast should make the service stop itself; followServices then drops it,
        // so isRunning reports false.
        device.app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        device.run(0);
        assertFalse(device.isRunning(HomeDetectService.class));
        assertFalse(AdmobConstants.isHomeDetectServiceEnable());
    }

    @Test
    public void foregroundFollowsTheApp() {
        mainWith(null);
        device.app.startService(new Intent(device.app, CheckOpenAppInSleepService.class));
        device.run(0);
        assertTrue(CheckOpenAppInSleepService.isForeground());
        // Sends the front activity to the background and runs one second so the service can see
        // the lifecycle change.
        device.toBackground();
        device.run(1000);
        assertFalse(CheckOpenAppInSleepService.isForeground());
        device.toForeground();
        device.run(0);
        assertTrue(CheckOpenAppInSleepService.isForeground());
    }

    @Test
    public void objectBoxModelMatchesItsProperties() throws Exception {
        for (Property<OverlayAdEntity> property : OverlayAdEntity_.__ALL_PROPERTIES) {
            // Each generated property's type must equal the declared type of the entity field with
            // the same name.
            assertEquals(property.type, OverlayAdEntity.class.getDeclaredField(property.name).getType());
        }
    }
}
