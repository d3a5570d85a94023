/*
 * Wraps a Facebook banner AdView for an Activity. The constructor calls reset, which builds the
 * banner through initBanner only when UMengUtil holds a non-empty unit ID. reset then starts a
 * load if showing is enabled both here and by UMengUtil.sIsFacebookBannerShow. initBanner lays a
 * full-screen RelativeLayout over the activity's content with the banner at bottom center.
 * BannerListener records load success or failure in isReady, while showBanner and hideBanner only
 * toggle the visibility of the existing view.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

public class FacebookBannerAdapter implements AdNetwork {
    private static final String TAG = "FacebookBannerAdapter";
    RelativeLayout.LayoutParams mAdViewLayoutParams;
    private AdView mAdBanner = null;
    Activity mActivity;
    private boolean mShowBanner;
    /**
     * Set by BannerListener on success and cleared on error, so it stays false until the first
     * load completes.
     */
    boolean isReady = false;
    private AdListener adListener = new BannerListener(this);

    public FacebookBannerAdapter(Activity activity, boolean showBanner, boolean mBannerOnTop) {
        this.mActivity = activity;
        this.mShowBanner = showBanner;
        reset();
    }

    public void reset() {
        if (this.mAdBanner == null) {
            initBanner();
            // The null check covers a missing unit ID, where initBanner leaves mAdBanner unset.
            if (this.mShowBanner && UMengUtil.sIsFacebookBannerShow && this.mAdBanner != null) {
                load();
            }
        }

    }

    public void initBanner() {
        if (UMengUtil.sFacebookBannerUnitID != null && !UMengUtil.sFacebookBannerUnitID.equals("")) {
            float[] params = getScreenParam(this.mActivity);
            // params holds density, width and height, so this is the screen width in dp, truncated
            // to int. Only exactly 728 picks the 90-high banner: 1456 px at density 2.0 gives 728,
            // while 1440 px gives 720 and the 50-high one.
            if ((int) (params[1] / params[0])== 728) {
                this.mAdBanner = new AdView(this.mActivity, UMengUtil.sFacebookBannerUnitID, AdSize.BANNER_HEIGHT_90);
            } else {
                this.mAdBanner = new AdView(this.mActivity, UMengUtil.sFacebookBannerUnitID, AdSize.BANNER_HEIGHT_50);
            }
            RelativeLayout adLayout = new RelativeLayout(this.mActivity);
            adLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // A non-null mAdViewLayoutParams replaces the bottom-center default.
            this.mAdBanner.setLayoutParams(this.mAdViewLayoutParams != null ? this.mAdViewLayoutParams : adViewParams);
            adLayout.addView(this.mAdBanner);
            // Each call adds another overlay to the activity, so both callers invoke initBanner
            // only while mAdBanner is null.
            this.mActivity.addContentView(adLayout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The listener is attached before any loadAd call, so the load started by reset still
            // reports back.
            this.mAdBanner.setAdListener(adListener);
        }
    }

    public void onDestroy() {
        if (this.mAdBanner != null) {
            this.mAdBanner.destroy();
        }

    }

    /**
     * initBanner reads indices 0 and 1, so the order density, width, height must stay.
     */
    public static float[] getScreenParam(Activity mActivity) {
        DisplayMetrics mDM = mActivity.getResources().getDisplayMetrics();
        float density = mDM.density;
        int screen_w = mDM.widthPixels;
        int screen_h = mDM.heightPixels;
        return new float[]{density, screen_w, screen_h};
    }

    public void setShowBanner(boolean showBanner) {
        this.mShowBanner = showBanner;
    }

    public void hideBanner() {
        if (this.mAdBanner != null && View.GONE != this.mAdBanner.getVisibility()) {
            this.mAdBanner.setVisibility(View.GONE);
        }

    }

    public void showBanner() {
        if (this.mShowBanner && UMengUtil.sIsFacebookBannerShow) {
            if (this.mAdBanner == null) {
                // This builds and attaches the banner but starts no load, so it stays empty until
                // load() runs.
                this.initBanner();
            } else if (this.mAdBanner.getVisibility() != View.VISIBLE) {
                this.mAdBanner.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public boolean isReady() {
        return this.isReady;
    }

    @Override
    public boolean load() {
        // Returns true when there is nothing to load and false once a request is sent; the outcome
        // arrives later through BannerListener.
        if (this.mAdBanner == null) {
            return true;
        } else {
            if (UMengUtil.facebookdTestDeviceId != null && !UMengUtil.facebookdTestDeviceId.equals("")) {
                AdSettings.addTestDevice(UMengUtil.facebookdTestDeviceId);
            }

            this.mAdBanner.loadAd();
            return false;
        }
    }

    @Override
    public boolean show() {
        // Display is driven by showBanner and hideBanner, so this always reports false.
        return false;
    }

    /**
     * Static nested class holding an explicit adapter reference, which it uses to write isReady
     * and reach the activity.
     */
    private static final class BannerListener implements AdListener {
        private FacebookBannerAdapter adapter;

        BannerListener(FacebookBannerAdapter facebookBannerAdapter) {
            this.adapter = facebookBannerAdapter;
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
            adapter.isReady = true;
            adapter.mActivity.runOnUiThread(new LoadedRunnable(this));
        }

        @Override
        public void onError(Ad ad, AdError error) {
            adapter.isReady = false;
            System.out.println("FacebookBanner cache failed," + error.getErrorMessage());
        }
    }

    private static final class LoadedRunnable implements Runnable {
        private BannerListener listener;

        LoadedRunnable(BannerListener facebooksdkListener) {
        }

        @Override
        public void run() {
        }
    }
}
