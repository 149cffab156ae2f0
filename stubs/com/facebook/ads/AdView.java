// Stand-in for the Facebook Audience Network SDK, which is not served here (see README): a banner view. loadAd reports loaded
// and then an impression after a network-like delay when a placement id is set, and an error when
// it is empty.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            } else {
                adListener.onAdLoaded(this);
                adListener.onLoggingImpression(this);
            }
        }, MobileAds.LOAD_DELAY_MILLIS);
    }
}
