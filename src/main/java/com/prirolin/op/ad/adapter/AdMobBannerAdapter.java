/*
 * Places an AdMob smart banner at the bottom centre of the activity, over its existing content,
 * and switches its visibility. The constructor builds one reusable AdRequest and listener and then
 * calls reset(). reset() creates the AdView through initBanner() and loads it only when both
 * mShowBanner and UMengUtil.sIsAdmobBannerShow are set. BannerAdListener sets the package-visible
 * isReady field after a successful load, so isReady() reads false until then. showBanner() and
 * hideBanner() change only visibility, and showBanner() creates the view first if it is missing.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

public class AdMobBannerAdapter implements AdNetwork {
    private static boolean       DEBUG = true;
    private static final String  TAG   = "AdMobBannerAdapter";

    /**
     * Null until initBanner() runs with a non-empty unit ID. Every method checks it before use, so
     * without a unit ID the adapter does nothing.
     */
    private AdView               mAdView;
    /**
     * Set by setBannerPos(). When it is non-null, initBanner() uses it instead of the
     * bottom-centre default.
     */
    private RelativeLayout.LayoutParams mAdViewLayoutParams;
    private AdRequest            mAdRequest;
    /* package */boolean           isReady;

    private AdListener           mAdListener;
    Activity                     mActivity;

    private boolean              mShowBanner;
    private boolean              mBannerLoaded;

    public AdMobBannerAdapter() {
    }

    public AdMobBannerAdapter(Activity activity, boolean showBanner, boolean bannerLoaded) {
        this.mAdView = null;
        this.mAdRequest = new AdRequest.Builder().build();
        this.isReady = false;
        this.mAdListener = new BannerAdListener(this);
        this.mActivity = activity;
        this.mShowBanner = showBanner;
        reset();
    }

    /**
     * Wraps the AdView in a full-screen RelativeLayout and adds that with addContentView, which
     * layers it above the activity's current content rather than replacing it. A null or empty
     * unit ID leaves mAdView null.
     */
    private void initBanner() {
        if (null != UMengUtil.sAdmobBannerUnitID && !UMengUtil.sAdmobBannerUnitID.equals("")) {
            mAdView = new AdView(this.mActivity);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(UMengUtil.sAdmobBannerUnitID);
            RelativeLayout relativeLayout = new RelativeLayout(this.mActivity);
            LayoutParams myLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            relativeLayout.setLayoutParams(myLayoutParams);
            // 设置广告条的Layout
            LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // The default rules pin the banner to the bottom edge and centre it horizontally
            // inside the full-screen wrapper.
            mAdView.setLayoutParams(null == mAdViewLayoutParams ? layoutParams1 : mAdViewLayoutParams);
            relativeLayout.addView(mAdView);
            mActivity.addContentView(relativeLayout, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            // The listener is attached after the view is in the hierarchy. It is what later sets
            // isReady.
            mAdView.setAdListener(this.mAdListener);
        }
    }

    public final void hideBanner() {
        // The visibility check skips setVisibility when the banner is already gone. A missing view
        // is ignored.
        if (null != this.mAdView && View.GONE != this.mAdView.getVisibility()) {
            this.mAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isReady() {
        return this.isReady;
    }

    @Override
    public final boolean load() {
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
     * Acts only while no view exists, so repeated calls never stack a second banner layer on the
     * activity.
     */
    public final void reset() {
        if (null == this.mAdView) {
            initBanner();
            if (this.mShowBanner && UMengUtil.sIsAdmobBannerShow && null != this.mAdView) {
                load();
            }
        }
    }

    /**
     * vertical and horizontal are RelativeLayout rule constants, for example ALIGN_PARENT_TOP with
     * CENTER_HORIZONTAL. Before the view exists the call has no effect.
     */
    public final void setBannerPos(int vertical, int horizontal) {
        if (null != this.mAdView) {
            this.mAdViewLayoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.mAdViewLayoutParams.addRule(vertical);
            this.mAdViewLayoutParams.addRule(horizontal);
            this.mAdView.setLayoutParams(this.mAdViewLayoutParams);
        }
    }

    /**
     * Only stores the flag. A banner that is already visible stays visible until hideBanner() is
     * called.
     */
    public final void setShowBanner(boolean mShowBanner) {
        this.mShowBanner = mShowBanner;
    }

    @Override
    public final boolean show() {
        return false;
    }

    public final void showBanner() {
        // Both flags must be true. If either is off, the banner is neither created nor made
        // visible.
        if (this.mShowBanner && UMengUtil.sIsAdmobBannerShow) {
            if (null == this.mAdView) {
                // Creates and attaches the view here without issuing a load request, unlike
                // reset().
                initBanner();
            } else if (View.VISIBLE != this.mAdView.getVisibility()) {
                this.mAdView.setVisibility(View.VISIBLE);
            }
        }
    }

}
