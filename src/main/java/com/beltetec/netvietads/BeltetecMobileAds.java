/*
 * Gives the host app one shared entry point (getInstance) to the ad library. initData fetches
 * Firebase Remote Config, stores the in-app settings JSON in preferences and announces the end on
 * RxBus. The other methods re-read those settings through getSetting and act on them:
 * initFullGoHome and initExit load a full-screen ad through loadFull, and showCrossDialog and
 * showCrossDownload show the promoted apps. loadFull turns the events of the Google or the
 * Facebook interstitial into one FullAdListener, and show() tells the two ad types apart.
 */
package com.beltetec.netvietads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.beltetec.netvietads.admob.AdmobConstants;
import com.beltetec.netvietads.admob.AdmobSharePreferencesUtils;
import com.beltetec.netvietads.admob.fragment.CrossDownloadDialogFragment;
import com.beltetec.netvietads.admob.model.InAppSettingEntity;
import com.beltetec.netvietads.admob.service.CheckOpenAppInSleepService;
import com.beltetec.netvietads.admob.service.HomeDetectService;
import com.beltetec.netvietads.admob.usercase.InAppJsonToEntity;
import com.beltetec.netvietads.admob.utils.AdmobUtils;
import com.beltetec.netvietads.admob.utils.RxBus;
import com.beltetec.netvietads.admob.view.AdsExitCallBack;
import com.beltetec.netvietads.admob.view.AdsGoHomeCallBack;
import com.beltetec.netvietads.admob.view.ConfigCallBack;
import com.beltetec.netvietads.admob.view.CrossDownloadInappCallback;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Entry point of the ad library.
 */
public class BeltetecMobileAds {
    /**
     * Remote Config key of the library's in-app settings (read by InAppJsonToEntity).
     */
    public static final String KEY_IN_APP_SETTING = "ads_in_app_setting";
    /**
     * Remote Config key of the app's own config, handed to ConfigCallBack.configResponse.
     */
    public static final String KEY_CONFIG = "ads_config";
    /**
     * RxBus key published once initData has finished.
     */
    public static final int INIT_DATA_DONE = 1;
    /**
     * Returned by getBaseColor when no settings were read or they carry no colour.
     */
    private static final String DEFAULT_BASE_COLOR = "#3F51B5";
    /**
     * Returned unchanged by getBannerDefaultId.
     */
    private static final String BANNER_DEFAULT_ID = "100000000000000_200000000000000";

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static BeltetecMobileAds instance;

    /**
     * Last result of getSetting; getBaseColor reads it, so it gives the default colour until
     * initFullGoHome, initExit, showCrossDialog or showCrossDownload has run.
     */
    private InAppSettingEntity inAppSettingEntity;

    public static BeltetecMobileAds getInstance() {
        if (instance == null) {
            instance = new BeltetecMobileAds();
        }
        return instance;
    }

    /**
     * Parses the stored JSON again on every call, so a newer fetch by initData is seen by the next
     * caller. A failed read also resets the cached field to null.
     */
    private InAppSettingEntity getSetting(Context context) {
        inAppSettingEntity = InAppJsonToEntity.getInstance().getInAppSettingEntity(context);
        return inAppSettingEntity;
    }

    /**
     * Fetches Remote Config and keeps the in-app settings, starts CheckOpenAppInSleepService, then
     * publishes INIT_DATA_DONE, also when the fetch failed.
     */
    public void initData(Context context) {
        // The listener runs after the fetch finishes, so it holds the application context, not the
        // context passed in.
        Context appContext = context.getApplicationContext();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // An empty value leaves the settings stored before in place, so the last good settings
            // stay in use.
            String setting = task.isSuccessful() ? remoteConfig.getString(KEY_IN_APP_SETTING) : "";
            if (!setting.isEmpty()) {
                AdmobSharePreferencesUtils.setInAppSetting(appContext, setting);
            }
            // Both the service start and the publish run on success and on failure, so code
            // waiting for INIT_DATA_DONE is never left waiting by a failed fetch.
            appContext.startService(new Intent(appContext, CheckOpenAppInSleepService.class));
            RxBus.publish(INIT_DATA_DONE);
        });
    }

    public void getConfig(Activity activity, ConfigCallBack configCallBack) {
        // Reads the active value without fetching, so before initData's fetch completes this gives
        // whatever value was active before.
        configCallBack.configResponse(FirebaseRemoteConfig.getInstance().getString(KEY_CONFIG));
    }

    /**
     * Loads the go-home interstitial when the wait time and show rate allow, while
     * HomeDetectService runs, and shows it if the app is still in front and Home wasn't pressed.
     * Every way ends in loadAdsCompleted.
     */
    public void initFullGoHome(Activity activity, AdsGoHomeCallBack callBack) {
        InAppSettingEntity setting = getSetting(activity);
        // Checked in this order: settings present, wait time passed, random show rate. Example:
        // time 60 with the first start 30 seconds ago fails, and the caller gets
        // loadAdsCompleted(false) at once. isShowAdsAfterTime also records the first-open time if
        // none was stored yet.
        if (setting == null || !AdmobUtils.isShowAdsAfterTime(activity, setting.getFullGoHome().getTime())
                || !AdmobUtils.isShowAds(setting.getFullGoHome().getShowRate())) {
            callBack.loadAdsCompleted(false);
            return;
        }
        // Started before the load so that a Home press during loading clears AdmobConstants' flag
        // before loaded() checks it.
        Intent homeDetect = new Intent(activity, HomeDetectService.class);
        activity.startService(homeDetect);
        loadFull(activity, setting, setting.getFullGoHome().getKey(), new FullAdListener() {
            // Set only by clicked() and reported when the flow ends, so the caller learns whether
            // this ad was clicked.
            private boolean isClick = false;

            @Override
            public void loaded(Object ad) {
                // If the app left the front or Home was pressed during the load, the ad is
                // dropped. The flow then ends as if closed, with isClick still false.
                if (CheckOpenAppInSleepService.isForeground() && AdmobConstants.isHomeDetectServiceEnable()) {
                    show(ad);
                } else {
                    closed();
                }
            }

            @Override
            public void closed() {
                // closed() is where the close, the failure and the not-shown paths all meet, so
                // HomeDetectService is stopped on each of them.
                activity.stopService(homeDetect);
                callBack.loadAdsCompleted(isClick);
            }

            @Override
            public void failed() {
                closed();
            }

            @Override
            public void clicked() {
                isClick = true;
            }

            @Override
            public void impression() {
                // Forwarded when the network reports it, before closed().
                callBack.adsImpressionSuccess();
            }
        });
    }

    /**
     * Loads the exit interstitial and hands it over once loaded. Without settings nothing is
     * handed over.
     */
    public void initExit(Activity activity, AdsExitCallBack callBack) {
        InAppSettingEntity setting = getSetting(activity);
        if (setting == null) {
            return;
        }
        // Worked out once from the settings and handed to the caller, so it knows which
        // InterstitialAd type to cast the ad to.
        boolean isAdmob = isAdmob(setting);
        loadFull(activity, setting, setting.getFullExit().getKey(), new FullAdListener() {
            // failed, clicked and impression keep FullAdListener's empty defaults, so after a
            // failed load the caller is never called.
            @Override
            public void loaded(Object ad) {
                callBack.loadAdsCompleted(ad, isAdmob);
            }

            @Override
            public void closed() {
                callBack.onAdsClose();
            }
        });
    }

    /**
     * When the settings list apps to promote: shows them at once if showNow, else calls
     * loadDataComplete so the caller decides.
     */
    public void showCrossDialog(Activity activity, CrossDownloadInappCallback callback, boolean showNow) {
        InAppSettingEntity setting = getSetting(activity);
        // With an empty app list neither the dialog nor the callback happens.
        if (setting != null && !setting.getListApp().isEmpty()) {
            if (showNow) {
                showCrossDownload(activity);
            } else {
                callback.loadDataComplete();
            }
        }
    }

    public void showCrossDownload(Activity activity) {
        InAppSettingEntity setting = getSetting(activity);
        if (setting != null) {
            // The activity must be a FragmentActivity; any other Activity throws
            // ClassCastException here.
            CrossDownloadDialogFragment.getInstance(setting.getListApp())
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), "cross_download");
        }
    }

    public String getBaseColor() {
        if (inAppSettingEntity == null || inAppSettingEntity.getBaseColor() == null) {
            return DEFAULT_BASE_COLOR;
        }
        return inAppSettingEntity.getBaseColor();
    }

    public String getBannerDefaultId() {
        return BANNER_DEFAULT_ID;
    }

    private static boolean isAdmob(InAppSettingEntity setting) {
        // Any value other than exactly "facebook", null included, selects AdMob.
        return !"facebook".equals(setting.getAdsNetWork());
    }

    /**
     * What happens to a full-screen ad, of either network.
     */
    private interface FullAdListener {
        /**
         * Receives the network's own InterstitialAd object, which show() tells apart by type.
         */
        void loaded(Object ad);

        void closed();

        /**
         * Empty defaults let a listener handle only the events it needs.
         */
        default void failed() {
        }

        default void clicked() {
        }

        default void impression() {
        }
    }

    private static void loadFull(Activity activity, InAppSettingEntity setting, String key, FullAdListener listener) {
        if (isAdmob(setting)) {
            // The listener is attached before loadAd, so the first load event is not missed.
            InterstitialAd ad = new InterstitialAd(activity);
            ad.setAdUnitId(key);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    listener.loaded(ad);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    listener.failed();
                }

                @Override
                public void onAdClosed() {
                    listener.closed();
                }

                @Override
                public void onAdClicked() {
                    listener.clicked();
                }

                @Override
                public void onAdImpression() {
                    listener.impression();
                }
            });
            // Loading is asynchronous: the outcome arrives only through the listener above.
            ad.loadAd(new AdRequest.Builder().build());
            return;
        }
        // Facebook takes the placement id in its constructor instead of through a setter.
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, key);
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                listener.loaded(ad);
            }

            @Override
            public void onError(Ad failed, AdError adError) {
                listener.failed();
            }

            @Override
            public void onInterstitialDismissed(Ad dismissed) {
                listener.closed();
            }

            // Not forwarded; impressions come through onLoggingImpression instead.
            @Override
            public void onInterstitialDisplayed(Ad displayed) {
            }

            @Override
            public void onAdClicked(Ad clicked) {
                listener.clicked();
            }

            @Override
            public void onLoggingImpression(Ad shown) {
                listener.impression();
            }
        });
        ad.loadAd();
    }

    private static void show(Object ad) {
        // Any object that is not Google's InterstitialAd is cast to Facebook's, so any other type
        // throws ClassCastException.
        if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).show();
        } else {
            ((com.facebook.ads.InterstitialAd) ad).show();
        }
    }
}
