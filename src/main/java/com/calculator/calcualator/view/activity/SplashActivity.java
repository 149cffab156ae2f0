/*
 * Runs the launch screen. It registers test devices with both ad SDKs, logs the app open, and on
 * each resume asks the ads helper to initialise its data. When the helper posts INIT_DATA_DONE on
 * the RxBus, the remote config is requested and the go-home interstitial flow starts. The config
 * JSON feeds the shared AdsEntity, and loadAdsCompleted opens MainActivity and finishes the
 * splash.
 */
package com.calculator.calcualator.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.calculator.calcualator.R;
import com.calculator.calcualator.admob.utils.AdsEntity;
import com.calculator.calcualator.presenter.SplashScreenPresenter;
import com.calculator.calcualator.ultil.FirebaseLogEvent;
import com.calculator.calcualator.view.MainActivity;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.beltetec.netvietads.BeltetecMobileAds;
import com.beltetec.netvietads.admob.utils.RxBus;
import com.beltetec.netvietads.admob.view.AdsGoHomeCallBack;
import com.beltetec.netvietads.admob.view.ConfigCallBack;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements ConfigCallBack, AdsGoHomeCallBack, SplashScreenPresenter.View {

    private SplashScreenPresenter splashScreenPresenter;
    private LottieAnimationView animationView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Marks the listed devices as test devices for the Facebook and Google ad SDKs, which
        // serve test ads to them. The Google setting applies to the whole process through
        // MobileAds.setRequestConfiguration.
        AdSettings.addTestDevice("659fac21-ffed-4d27-9837-c50520610230");
        List<String> testDeviceIds = Arrays.asList("FBBFCFCA08497C8E1AE4F39AD4E78786", "7D7ED571B782677601A2699EDB171F40");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        splashScreenPresenter = new SplashScreenPresenter(this);
        splashScreenPresenter.setView(this);
        animationView = findViewById(R.id.animationView);

        FirebaseLogEvent.logEvent(this, FirebaseLogEvent.OPEN_APP);
    }

    private void startHome() {
        BeltetecMobileAds.getInstance().initFullGoHome(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation and drops the bus subscription whenever the splash leaves the
        // screen; onResume subscribes again.
        animationView.cancelAnimation();
        RxBus.unregister(this);
    }


    @Override
    public void loadAdsCompleted(boolean isClick) {
        // isClick is not read, so MainActivity opens the same way either way, and finish keeps the
        // splash out of the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void adsImpressionSuccess() {

    }

    @Override
    public void configResponse(String value) {
        // Both keys must be present; a missing key or malformed JSON throws JSONException, which
        // is printed, and updateAds is then skipped.
        try {
            JSONObject jsonObject = new JSONObject(value);
            AdsEntity.getInstance().setFullOpenHistory(jsonObject.getString("full_open_history"));
            AdsEntity.getInstance().setFullOpenConvert(jsonObject.getString("full_open_convert"));

            splashScreenPresenter.updateAds();
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void dataResult(AdsEntity data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribed here and unregistered in onStop, so INIT_DATA_DONE events are handled only while
        // the splash is visible. Each resume subscribes again.
        RxBus.subscribe(BeltetecMobileAds.INIT_DATA_DONE, this, value -> {
            BeltetecMobileAds.getInstance().getConfig(this, this);
            startHome();
        });

        // Called after the subscription is in place, so the INIT_DATA_DONE handler above is
        // already registered when initialisation starts.
        BeltetecMobileAds.getInstance().initData(this);
    }
}
