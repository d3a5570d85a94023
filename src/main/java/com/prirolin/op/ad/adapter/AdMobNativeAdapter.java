/*
 * Gates a single NativeAdmob instance behind UMengUtil.sAdmobNative being positive and
 * UMengUtil.sAdmobNativeUnitID being non-empty. The instance is created and loaded once, from the
 * constructor through reset(), and every public method forwards to it only when it exists.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

/**
 * A thin wrapper around NativeAdmob that adds null guards and remote on/off flags.
 */
public final class AdMobNativeAdapter implements AdNetwork {
    private static final String   TAG   = "AdmobNativeAdapter";

    /**
     * Stays null when the flag is zero or negative or the unit ID is null or empty. isReady() is
     * then false and the other methods do nothing.
     */
    private NativeAdmob mNativeAd;
    private Activity              mActivity;

    public AdMobNativeAdapter(Activity activity) {
        this.mNativeAd = null;
        this.mActivity = activity;
        reset();
    }

    private void initNativeAd() {
        // Prints the unit ID to standard output each time creation is attempted.
        System.out.println("-----------------sAdmobNativeUnitID: " + UMengUtil.sAdmobNativeUnitID);
        if (null != UMengUtil.sAdmobNativeUnitID && !UMengUtil.sAdmobNativeUnitID.equals("")) {
            this.mNativeAd = new NativeAdmob(this.mActivity);
        }
    }

    public final void hideNativeAd() {
        if (null != this.mNativeAd) {
            this.mNativeAd.hide();
        }
    }

    @Override
    public final boolean isReady() {
        return (null == this.mNativeAd) ? false : this.mNativeAd.isAdReady();
    }

    @Override
    public final boolean load() {
        // Same return convention as the other adapters: true when there is nothing to load, false
        // after the load has been started.
        if (null == this.mNativeAd) return true;
        this.mNativeAd.loadNativeAd();
        return false;
    }

    public final void reset() {
        // Both conditions are checked before creation, and an existing instance is never replaced.
        if (null == this.mNativeAd && UMengUtil.sAdmobNative > 0) {
            initNativeAd();
            if (null != this.mNativeAd) {
                load();
            }
        }
    }

    @Override
    public final boolean show() {
        return false;
    }

    /**
     * Only x and heightScreen are forwarded. y is passed on unchanged, and the width and the last
     * two arguments reach NativeAdmob as 0.
     */
    public final void showNativeAd(int x, int y, int widthScreen, int heightScreen, int add_
            , int expend_) {
        if (null != this.mNativeAd) {
            this.mNativeAd.showNativeAd(x, y, 0, heightScreen, 0, 0);
        }
    }
}
