package com.prirolin.op.ad.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Keeps the adapter's isReady flag in step with the SDK callbacks.
 */
class FacebookBannerAdapter$1 implements AdListener {
    private FacebookBannerAdapter adapter;

    FacebookBannerAdapter$1(FacebookBannerAdapter facebookBannerAdapter) {
        this.adapter = facebookBannerAdapter;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adapter.isReady = true;
        // Runs on the UI thread so that any view work done there happens on the main looper.
        adapter.mActivity.runOnUiThread(new FacebookBannerAdapter$1$1(this));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        adapter.isReady = false;
        System.out.println("FacebookBanner cache failed," + error.getErrorMessage());
    }
}
