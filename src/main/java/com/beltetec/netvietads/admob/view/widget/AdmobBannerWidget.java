/*
 * Loads one banner ad into this LinearLayout as soon as it is constructed, choosing the ad SDK
 * from the in-app settings. initView reads an optional banner_height attribute, then takes one of
 * three paths: with no settings, a com.facebook.ads banner with the default id; with network
 * "facebook", that banner with the configured key; otherwise, an AdMob AdView with the configured
 * key and height. The AdMob request is sent only when loadBanner's checks pass. On either path the
 * banner view is added to this layout only after it reports loaded, and each lifecycle callback
 * logs a banner event through FirebaseLogEvent.
 */
package com.beltetec.netvietads.admob.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.beltetec.netvietads.BeltetecMobileAds;
import com.beltetec.netvietads.R;
import com.beltetec.netvietads.admob.model.InAppSettingEntity;
import com.beltetec.netvietads.admob.usercase.InAppJsonToEntity;
import com.beltetec.netvietads.admob.utils.AdmobUtils;
import com.beltetec.netvietads.admob.utils.FirebaseLogEvent;
import com.beltetec.netvietads.admob.utils.LogUtils;

public class AdmobBannerWidget extends LinearLayout {

    private final String Tag = AdmobBannerWidget.class.getSimpleName();
    private InAppSettingEntity inAppSettingEntity;

    /**
     * Holds only the AdMob banner; it stays null on both com.facebook.ads paths, because
     * loadBannerFacebook uses a local variable with the same name.
     */
    public AdView adView;

    public AdmobBannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public AdmobBannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public AdmobBannerWidget(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        // Zero means no attribute was given, and the AdMob path then falls back to the standard
        // BANNER size.
        int heightBanner = 0;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AdmobBannerWidget);
            // Read as a plain integer and later used as the AdSize height, so a value of 60 gives
            // a full-width banner 60 units tall.
            heightBanner = ta.getInteger(R.styleable.AdmobBannerWidget_banner_height, 0);
            // The TypedArray must be recycled once read; the height is already copied into a
            // local.
            ta.recycle();
        }

        inAppSettingEntity = InAppJsonToEntity.getInstance().getInAppSettingEntity(getContext());
        // With no settings available, the code uses the default banner id through the
        // com.facebook.ads path instead of AdMob.
        if (inAppSettingEntity == null) {
            loadBannerFacebook(BeltetecMobileAds.getInstance().getBannerDefaultId());
        } else if (inAppSettingEntity.getAdsNetWork().equals("facebook")) {
            loadBannerFacebook(inAppSettingEntity.getBanner().getKey());
        } else {
            // Any network value other than "facebook" takes the AdMob path, and only this path
            // uses heightBanner.
            loadAdAdmob(inAppSettingEntity.getBanner().getKey(), heightBanner);
        }
    }

    private void loadAdAdmob(String adUnitId, int heightBanner) {
        // A null key becomes an empty string before it is passed to setAdUnitId.
        if (adUnitId == null) adUnitId = "";
        // The "load" event is logged before loadBanner's checks, so it is counted even when no
        // request is sent.
        FirebaseLogEvent.logBanner(getContext(), "load");
        adView = new AdView(getContext());
        if (heightBanner != 0) {
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, heightBanner);
            adView.setAdSize(adSize);
        } else {
            adView.setAdSize(AdSize.BANNER);
        }
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.logE(Tag, "onAdLoaded");
                FirebaseLogEvent.logBanner(getContext(), "loaded");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // If the view already has a parent, adding it again would throw, so a second
                // onAdLoaded leaves the existing view in place.
                if (adView.getParent() == null) {
                    AdmobBannerWidget.this.addView(adView, layoutParams);
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                FirebaseLogEvent.logBanner(getContext(), "clicked");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                FirebaseLogEvent.logBanner(getContext(), "load_failed");
                LogUtils.logE(Tag, "failed: " + errorCode);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                FirebaseLogEvent.logBanner(getContext(), "impression_success");
            }
        });
        // Passes true, so whether the request is sent depends only on loadBanner's remaining
        // checks.
        loadBanner(true);
    }

    private void loadBanner(Boolean isRemove) {

        // A request is sent only if settings exist and both AdmobUtils checks pass, using the
        // banner's time and show rate; otherwise the AdView never loads and is never added, so the
        // widget stays empty.
        if (isRemove && adView != null && inAppSettingEntity != null
                && AdmobUtils.isShowAdsAfterTime(getContext(), inAppSettingEntity.getBanner().getTime())
                && AdmobUtils.isShowAds(inAppSettingEntity.getBanner().getShowRate())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private void loadBannerFacebook(String id) {
        // The size is fixed at BANNER_HEIGHT_50, so banner_height is not applied on this path.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), id,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Set the listeners
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                FirebaseLogEvent.logBanner(getContext(), "load_failed");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FirebaseLogEvent.logBanner(getContext(), "loaded");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Same guard as the AdMob listener, so repeated loaded callbacks do not add the
                // view twice.
                if (adView.getParent() == null) {
                    AdmobBannerWidget.this.addView(adView, layoutParams);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                FirebaseLogEvent.logBanner(getContext(), "clicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                FirebaseLogEvent.logBanner(getContext(), "impression_success");
            }
        });
        // Loads immediately, without the time and show-rate checks that the AdMob path applies.
        adView.loadAd();
    }
}
