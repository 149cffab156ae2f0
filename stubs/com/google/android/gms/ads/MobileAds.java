// Stand-in for the Google Mobile Ads SDK, which is not served here (see README): the SDK's settings.
package com.google.android.gms.ads;

public class MobileAds {
    /**
     * How long a load takes, as if the ad came over the network.
     */
    public static final long LOAD_DELAY_MILLIS = 500;

    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
