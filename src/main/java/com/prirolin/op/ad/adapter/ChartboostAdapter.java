/*
 * Connects the Chartboost SDK. The constructor calls initChartboost(), which, given a non-empty ID
 * and signature, stores the shared Chartboost instance in static sChartboost, registers
 * ChartboostListener as its delegate and caches an interstitial. Because sChartboost is static,
 * the static helpers and every adapter instance share one SDK object, and all of them do nothing
 * while it is null. onStart, onStop and onDestroy pass the stored activity to the SDK's matching
 * calls.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.prirolin.ads.OpMain;
import com.prirolin.op.ad.AdNetwork;

public final class ChartboostAdapter implements AdNetwork {
    private static final String TAG = "ChartBoostAdapter";
    
    private Activity mActivity;
    private ChartboostDelegate mDelegate;
    /**
     * Shared by every instance and read directly by ChartboostListener.
     */
    static Chartboost sChartboost;
    
    public ChartboostAdapter(Activity activity, String appId, String appSig) {
        this.mDelegate = new ChartboostListener(this);
        this.mActivity = activity;
        initChartboost(appId, appSig);
    }
    
    private Activity getActivity() {
        return mActivity;
    }
    
    public static Chartboost getChartBoost() {
        return sChartboost;
    }
    
    public static boolean onBackPressed() {
        // False when Chartboost is not set up, leaving back handling to the caller. Otherwise the
        // SDK decides.
        return (null == sChartboost) ? false : sChartboost.onBackPressed();
    }
    
    private static void showInterstitial(String location) {
        if (null != sChartboost) {
            // Clearing OpMain.sCancelInterstitial lets
            // ChartboostListener.shouldDisplayInterstitial return true for this request.
            OpMain.sCancelInterstitial = false;
            // A null location uses the SDK's default location.
            if (location == null) sChartboost.showInterstitial();
            else sChartboost.showInterstitial(location);
        }
    }

    public static void showMoreApps() {
        if (null != sChartboost) sChartboost.showMoreApps();
    }
    
    public final void initChartboost(String appId, String appSig) {
        // A whitespace-only appId counts as missing, while appSig is compared without trimming. In
        // either case sChartboost keeps its previous value.
        if (appId == null || appId.trim().equals("") || appSig == null || appSig.equals("")) {
            return;
        } else {
            sChartboost = Chartboost.sharedChartboost();
            sChartboost.onCreate(getActivity(), appId, appSig, this.mDelegate);
            // Caches an interstitial right away so one may be ready by the first show().
            load();
        }
    }

    @Override
    public final boolean isReady() {
        // False until the SDK reports a cached interstitial.
        return (null==sChartboost)?false:sChartboost.hasCachedInterstitial();
    }

    @Override
    public final boolean load() {
        if (null == sChartboost) return true;
        // Returns false once caching has been requested, matching the other adapters' convention.
        sChartboost.cacheInterstitial();
        return false;
    }
    
    public final void onDestroy() {
        if (null != sChartboost) sChartboost.onDestroy(this.getActivity());
    }
    
    public final void onStart() {
        if (null != sChartboost) {
            sChartboost.onStart(this.getActivity());
            // The session is started after onStart has been forwarded.
            sChartboost.startSession();   
        }
    }
    
    public final void onStop() {
        if (null != sChartboost) sChartboost.onStop(this.getActivity());
    }

    @Override
    public final boolean show() {
        // The cancel flag is cleared even when Chartboost is not set up.
        OpMain.sCancelInterstitial = false;
        if (null == sChartboost) return true;
        sChartboost.showInterstitial();
        return false;
    }
}
