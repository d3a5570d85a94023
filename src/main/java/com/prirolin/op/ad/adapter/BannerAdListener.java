/*
 * Marks the banner adapter ready after each successful load and posts a BannerLoadRunnable to the
 * activity's UI thread. No other AdListener callback is overridden.
 */
package com.prirolin.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class BannerAdListener extends AdListener {
    private AdMobBannerAdapter mBanner;

    BannerAdListener(AdMobBannerAdapter banner) {
        super();
        this.mBanner = banner;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // The runnable is queued on the UI thread and runs later, after this callback returns.
        mBanner.mActivity.runOnUiThread(new BannerLoadRunnable(this));
        // Set right after posting, without waiting for the runnable to run.
        mBanner.isReady = true;
    }
}
