/*
 * Wraps a Facebook InterstitialAd behind AdNetwork. reset, called from the constructor, creates
 * the ad only when UMengUtil holds a non-empty interstitial unit ID. It starts a load when the ad
 * exists and UMengUtil.getPopupValue("fb") is positive. load and show return false when they act
 * and true when they do nothing, and readiness is read straight from the SDK's isAdLoaded. A show
 * that throws destroys the ad and calls reset to rebuild it.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

public class FacebookInterstitialAdapter implements AdNetwork {
    private static final String TAG = "FacebookInterstitialAdapter";
    InterstitialAd mInterstitialAd = null;
    Activity mActivity;
    private InterstitialAdListener mAdListener = new InterstitialListener(this);

    public FacebookInterstitialAdapter(Activity activity) {
        System.out.println("--------------------fb....");
        this.mActivity = activity;
        this.reset();
    }

    public void reset() {
        System.out.println("-----fb reset");
        if (this.mInterstitialAd == null) {
            this.initInterstitial();
            // A popup value of 0 or below means the ad is created but not preloaded.
            if (this.mInterstitialAd != null && UMengUtil.getPopupValue("fb") > 0) {
                this.load();
            }
        }

    }

    private void initInterstitial() {
        System.out.println("-----fb initInterstitial");
        if (UMengUtil.sFacebookInterstialUnitID != null && !UMengUtil.sFacebookInterstialUnitID.equals("")) {
            System.out.println("-----fb:" + UMengUtil.sFacebookInterstialUnitID);
            this.mInterstitialAd = new InterstitialAd(this.mActivity, UMengUtil.sFacebookInterstialUnitID);
            this.mInterstitialAd.setAdListener(this.mAdListener);
        }

    }

    public void onDestroy() {
        if (this.mInterstitialAd != null) {
            this.mInterstitialAd.destroy();
        }

    }

    @Override
    public boolean isReady() {
        // An ad that was never created counts as not ready.
        return this.mInterstitialAd == null ? false : this.mInterstitialAd.isAdLoaded();
    }

    @Override
    public boolean load() {
        // An ad that is already loaded is left alone, so its cached content is not replaced; that
        // path and a missing ad both return true.
        if (this.mInterstitialAd != null && !this.mInterstitialAd.isAdLoaded()) {
            if (UMengUtil.facebookdTestDeviceId != null && !UMengUtil.facebookdTestDeviceId.equals("")) {
                AdSettings.addTestDevice(UMengUtil.facebookdTestDeviceId);
            }

            this.mInterstitialAd.loadAd();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean show() {
        // Returns false when show was attempted and true when no loaded ad was there or the show
        // failed.
        boolean isTrue = false;
        if (this.mInterstitialAd != null && this.mInterstitialAd.isAdLoaded()) {
            System.out.println("mInterstitialAd--------------:"+this.mInterstitialAd.isAdLoaded());
            try {
                this.mInterstitialAd.show();
            } catch (Exception e) {
                // The ad is destroyed and nulled before reset because reset only rebuilds when
                // mInterstitialAd is null; without this step reset would do nothing.
                if (this.mInterstitialAd != null) {
                    this.mInterstitialAd.destroy();
                    this.mInterstitialAd = null;
                }
                this.reset();
                e.printStackTrace();
                return true;
            }
            // Reached only after show() returned without throwing.
            System.out.println("mInterstitialAd 22--------------:"+this.mInterstitialAd.isAdLoaded());
            isTrue = false;
        } else {
            isTrue = true;
        }

        return isTrue;
    }

    /**
     * Only errors are logged here; load state needs no tracking because isReady asks the SDK
     * directly.
     */
    private static final class InterstitialListener implements InterstitialAdListener {
        private FacebookInterstitialAdapter adapter;

        InterstitialListener(FacebookInterstitialAdapter facebookInterstitialAdapter) {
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
}
