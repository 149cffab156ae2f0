/*
 * Receives the app's config string from BeltetecMobileAds.getConfig.
 */
package com.beltetec.netvietads.admob.view;

public interface ConfigCallBack {
    void configResponse(String value);
}
