/*
 * Marks its NativeAdmob as ready when the AdMob view reports a loaded ad, which unlocks
 * NativeAdmob.showNativeAd.
 */
package com.prirolin.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class AdmobLoadListener extends AdListener {
    private NativeAdmob adapter;
    
    AdmobLoadListener(NativeAdmob adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.adapter.isReady = true;
    }
}
