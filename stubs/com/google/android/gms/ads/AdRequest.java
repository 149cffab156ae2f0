// Stand-in for the Google Mobile Ads SDK, which is not served here (see README): an ad request, which carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Error code of a request for an empty ad unit id.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
