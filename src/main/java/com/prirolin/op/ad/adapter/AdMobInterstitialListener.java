/*
 * Reloads the owner's interstitial with the shared request each time one is closed, so the next ad
 * starts loading at once. Load results are ignored.
 */
package com.prirolin.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class AdMobInterstitialListener extends AdListener {
    private AdMobInterstitialAdapter mOwner;

    AdMobInterstitialListener(AdMobInterstitialAdapter owner) {
        super();
        this.mOwner = owner;
    }

    @Override
    public final void onAdClosed() {
        // Relies on the owner's mInterstitial being non-null, which holds whenever this listener
        // fires, since it is only attached to that object.
        this.mOwner.mInterstitial.loadAd(this.mOwner.mAdRequest);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdLoaded() {

    }

}
