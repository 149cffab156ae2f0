package com.beltetec.netvietads.admob.view;

public interface AdsGoHomeCallBack {
    /**
     * The go-home ad flow has ended, shown or not; isClick tells whether the ad was clicked.
     */
    void loadAdsCompleted(boolean isClick);

    void adsImpressionSuccess();
}
