/*
 * Owns one medium-rectangle AdMob view that AdViewCreator moves into its exit overlays. The
 * constructor builds the request and listener and calls reset(), which creates the view from
 * UMengUtil.sAdmobBannerUnitID and starts loading it at once. mAdView is public so the overlay
 * builder can read and re-parent it. The no-argument constructor leaves every field null.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

public class AdMobRectAdapter implements AdNetwork {
    private static final String TAG   = "AdMobMRectAdapter";

    /**
     * Null until createAdView() finds a non-null unit ID. The overlays leave their ad pane empty
     * while it is null.
     */
    public AdView               mAdView;
    private AdRequest           mAdRequest;
    private AdListener          mAdListener;

    private Activity            mActivity;

    public AdMobRectAdapter() {
    }

    public AdMobRectAdapter(Activity activity) {
        this.mAdView = null;
        this.mAdRequest = new AdRequest.Builder().build();
        this.mAdListener = new RectAdListener(this);
        this.mActivity = activity;
        reset();
    }

    public final void createAdView() {
        // Reads the same unit-ID field as the banner adapter. Only null is rejected here, not an
        // empty string.
        if (null != UMengUtil.sAdmobBannerUnitID) {
            mAdView = new AdView(this.mActivity);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(UMengUtil.sAdmobBannerUnitID);
            mAdView.setAdListener(this.mAdListener);
        }
    }

    @Override
    public final boolean isReady() {
        // Returns true regardless of whether the rectangle has loaded.
        return true;
    }

    @Override
    public final boolean load() {
        // True when no view exists, false after a request has been sent for the existing view.
        if (null == this.mAdView) {
            return true;
        } else {
            this.mAdView.loadAd(this.mAdRequest);
            return false;
        }
    }

    public final void onDestroy() {
        if (null != this.mAdView) {
            this.mAdView.destroy();
        }
    }

    /**
     * Creates the view only when none exists, so AdViewCreator can call this for every overlay it
     * builds without making a second view.
     */
    public final void reset() {
        if (null == this.mAdView) {
            createAdView();
            if (null != this.mAdView) {
                load();
            }
        }
    }

    @Override
    public final boolean show() {
        return false;
    }
}
