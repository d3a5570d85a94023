// Stand-in for AdMob's ad request (Google Mobile Ads SDK); it carries no targeting.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
