// Stand-in for AdMob's ad request (Google Mobile Ads SDK); it carries no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code for a request that cannot be served, here one without an ad unit id. */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
