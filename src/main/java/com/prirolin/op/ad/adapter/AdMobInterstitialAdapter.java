/*
 * Wraps one AdMob interstitial. The constructor builds the shared request and listener and calls
 * reset(). reset() creates the InterstitialAd when UMengUtil.sAdmobInterstialUnitID is non-null,
 * and preloads it when UMengUtil.getPopupValue("admob") is positive. mInterstitial and mAdRequest
 * are visible to AdMobInterstitialListener, which reloads the ad after each close.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

public final class AdMobInterstitialAdapter implements AdNetwork {
    private static final String      TAG     = "AdMobInterstitialAdapter";

    InterstitialAd                   mInterstitial;
    public AdRequest                 mAdRequest;

    private AdListener               mAdListener;

    private Activity                 mActivity;

    public AdMobInterstitialAdapter(Activity activity) {
        this.mInterstitial = null;
        this.mAdRequest = new AdRequest.Builder().build();
        this.mAdListener = new AdMobInterstitialListener(this);
        this.mActivity = activity;
        reset();
    }

    private void initInterstitial() {
        if (null != UMengUtil.sAdmobInterstialUnitID) {
            mInterstitial = new InterstitialAd(this.mActivity);
            mInterstitial.setAdUnitId(UMengUtil.sAdmobInterstialUnitID);
            mInterstitial.setAdListener(this.mAdListener);
        }

    }

    @Override
    public final boolean isReady() {
        // False both when no ad object exists and when one exists but has not finished loading.
        return (null == this.mInterstitial) ? false : this.mInterstitial.isLoaded();
    }

    @Override
    public final boolean load() {
        // True means there is nothing to do: either no ad object exists, or an ad is already
        // loaded and a second request is skipped.
        if ((null == this.mInterstitial) || this.mInterstitial.isLoaded()) return true;
        this.mInterstitial.loadAd(this.mAdRequest);
        return false;
    }

    /**
     * Creates the ad object at most once. A popup value of 0 or less creates it without
     * preloading.
     */
    public final void reset() {
        if (null == this.mInterstitial) {
            initInterstitial();
            if (null != this.mInterstitial
                    && (UMengUtil.getPopupValue("admob") > 0)) {
                load();
            }
        }
    }

    @Override
    public final boolean show() {
        // Returns true when no ad object exists. Otherwise it hands off to InterstitialAd.show()
        // and returns false.
        if (null == this.mInterstitial) return true;
        this.mInterstitial.show();
        return false;
    }
}
