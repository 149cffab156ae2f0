/*
 * Shows a loading layout while one AdMob interstitial loads, using the full_id string resource as
 * the ad unit id. The ad is shown as soon as it is loaded. When the ad is closed or fails to load,
 * this activity finishes and opens OkActivity.
 */
package com.calculator.calcualator.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calculator.calcualator.R;
import com.calculator.calcualator.ultil.FirebaseLogEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdsActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        mInterstitialAd = new InterstitialAd(this);
        loadAdmob(getString(R.string.full_id));
    }

    private void loadAdmob(String id) {
        // Logged each time a load starts, before the ad request is made.
        FirebaseLogEvent.logEvent(this, FirebaseLogEvent.OPEN_ADS_ACTIVITY);
        mInterstitialAd.setAdUnitId(id);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // finish runs before the start call, but OkActivity still opens; this screen just
                // leaves the back stack.
                AdsActivity.this.finish();
                Intent intent = new Intent(AdsActivity.this, OkActivity.class);
                AdsActivity.this.startActivity(intent);
            }

            @Override
            public void onAdLoaded() {
                // Shows the ad the moment it loads, so the loading layout is visible only while
                // the request is pending. The show event is logged after show is called.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    FirebaseLogEvent.logEvent(AdsActivity.this, FirebaseLogEvent.OVER_SHOW);


                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Without an ad to show, the user goes on to OkActivity as after a closed ad.
                AdsActivity.this.finish();
                AdsActivity.this.startActivity(new Intent(AdsActivity.this, OkActivity.class));
            }
        });
    }


}
