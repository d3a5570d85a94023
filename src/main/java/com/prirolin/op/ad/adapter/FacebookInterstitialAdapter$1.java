package com.prirolin.op.ad.adapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * The adapter field is never set and the callbacks ignore it; only errors get logged.
 */
class FacebookInterstitialAdapter$1 implements InterstitialAdListener {
    private FacebookInterstitialAdapter adapter;

    FacebookInterstitialAdapter$1(FacebookInterstitialAdapter facebookInterstitialAdapter) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        System.out.println("FacebookAd cache failed," + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad arg0) {
    }

    @Override
    public void onInterstitialDismissed(Ad arg0) {
    }
}
