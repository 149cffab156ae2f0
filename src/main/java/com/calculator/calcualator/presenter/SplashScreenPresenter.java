/*
 * Decides which ad unit ids the splash screen uses and refreshes them from Firebase Remote Config.
 * getAdmobKey reads the stored ids on an io thread. If none are usable, it stores and uses the
 * BuildConfig ids, then hands the result to the view on the main thread. getConfigFromFirebase
 * fetches remote JSON, copies it into the shared AdsEntity singleton and writes that singleton to
 * the database through updateAds. Every subscription is registered with addDisposableObserver from
 * the base presenter.
 */
package com.calculator.calcualator.presenter;

import android.app.Activity;
import android.content.Context;

import com.calculator.calcualator.BuildConfig;
import com.calculator.calcualator.admob.utils.AdsEntity;
import com.calculator.calcualator.data.model.AdsKeyRepository;
import com.calculator.calcualator.ultil.LogUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenPresenter extends BasePresenter<SplashScreenPresenter.View> {

    private AdsKeyRepository adsKeyRepository;

    public SplashScreenPresenter(Context context) {
        super(context);
        this.adsKeyRepository = new AdsKeyRepository(context);
    }
    /**
     * A stored row counts only if its banner id is non-empty. A null row, or a null or empty
     * banner id, leads to newAdsEntity, so this never returns null.
     */
    private AdsEntity getDataFromDb() {
        AdsEntity entity = adsKeyRepository.getAdsId();
        // Falls back to the built-in ids when nothing usable is stored
        if (entity != null) {
            if (entity.getBannerId() == null || entity.getBannerId().isEmpty()) {
                return newAdsEntity();
            }
        } else {
            return newAdsEntity();
        }
        LogUtils.logE("KEYDB", entity.getBannerId());
        return entity;
    }

    private void getConfig(Activity activity) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 3600-second minimum interval, a fetch within an hour of the last one reuses
        // cached values instead of reaching the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        String adsKey = mFirebaseRemoteConfig.getString(BuildConfig.Config_Ads_In_App);
                        if (!adsKey.isEmpty()) {
                            // All five keys must be present. getString throws JSONException on a
                            // missing key, so setters that already ran keep their new values in
                            // the singleton while updateAds is skipped.
                            try {
                                JSONObject jsonObject = new JSONObject(adsKey);
                                AdsEntity.getInstance().setBannerId(jsonObject.getString("banner_id"));
                                AdsEntity.getInstance().setFullGoHome(jsonObject.getString("full_go_home"));
                                AdsEntity.getInstance().setFullOpenHistory(jsonObject.getString("full_open_history"));
                                AdsEntity.getInstance().setFullOpenConvert(jsonObject.getString("full_open_convert"));
                                AdsEntity.getInstance().setFullExitApp(jsonObject.getString("full_exit_app"));
                                updateAds();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String overkey = mFirebaseRemoteConfig.getString(BuildConfig.Config_Ads_Over);
                        if (!overkey.isEmpty()){
                            try {
                                JSONObject jsonObject = new JSONObject(overkey);
                                LogUtils.logE("OVER_ID","new key_"+jsonObject.getString("over_id"));
                                jsonObject.getInt("max_time");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public void updateAds() {
        // Persists the singleton as it stands after the remote values were applied; the write runs
        // on an io thread.
        Disposable disposable = adsKeyRepository.updateAdsIdRx(AdsEntity.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
        addDisposableObserver(disposable);
    }

    private AdsEntity newAdsEntity() {
        // Builds row id 1 from the build-time ids. The insert is started without waiting, so the
        // caller gets the entity before it is stored.
        AdsEntity entity = new AdsEntity(1, BuildConfig.banner_id,
                BuildConfig.full_go_home, BuildConfig.full_open_history,
                BuildConfig.full_open_convert, BuildConfig.full_exit_app);
        insertAdsId(entity);
        return entity;
    }

    public void getConfigFromFirebase(Activity activity) {
        // Only the call that starts the fetch runs on io; the completion listener set in getConfig
        // still runs on the main thread.
        Disposable disposable = Completable.fromAction(() -> getConfig(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
        addDisposableObserver(disposable);
    }

    public void getAdmobKey() {
        Disposable disposable = admobKeySingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((data) -> {
                    if (data != null) {
                        getView().dataResult(data);
                    }
                });
        addDisposableObserver(disposable);
    }

    private Single<AdsEntity> admobKeySingle() {
        return Single.fromCallable(this::getDataFromDb);
    }

    private void insertAdsId(AdsEntity entity) {
        Disposable disposable = adsKeyRepository.addAdsId(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe();
        addDisposableObserver(disposable);
    }

    public interface View extends BasePresenter.View {
        void dataResult(AdsEntity adsEntity);
    }
}
