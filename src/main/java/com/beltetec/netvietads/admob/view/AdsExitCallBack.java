package com.beltetec.netvietads.admob.view;

public interface AdsExitCallBack {
    /**
     * The exit ad has loaded: a Google InterstitialAd when isAdmob, else a Facebook one.
     */
    void loadAdsCompleted(Object ad, Boolean isAdmob);

    void onAdsClose();
}
