package com.prirolin.op.ad.adapter;

import com.chartboost.sdk.ChartboostDelegate;
import com.prirolin.ads.OpMain;

/**
 * The owner is never stored. All callbacks go through the static ChartboostAdapter.sChartboost,
 * which must be non-null by then.
 */
final class ChartboostListener implements ChartboostDelegate {
    private ChartboostAdapter mOwner;
    
    ChartboostListener(ChartboostAdapter owner) {
    }

    @Override
    public final void didCacheInterstitial(String location) {
        // These builders are created and then discarded, so they have no visible effect.
        StringBuilder append = new StringBuilder("INTERSTITIAL '").append(location).append("' CACHED");
    }

    @Override
    public final void didCacheMoreApps() {
    }

    @Override
    public final void didClickInterstitial(String location) {
        StringBuilder append = new StringBuilder("DID CLICK INTERSTITIAL '").append(location).append("'");
    }

    @Override
    public final void didClickMoreApps() {
    }

    @Override
    public final void didCloseInterstitial(String location) {
        StringBuilder append = new StringBuilder("INSTERSTITIAL '").append(location).append("' CLOSED");
    }

    @Override
    public final void didCloseMoreApps() {
    }

    @Override
    public final void didDismissInterstitial(String location) {
        StringBuilder append = new StringBuilder("didDismissInterstitial: INTERSTITIAL '")
                .append(location).append("' DISMISSED");
        // Re-caches the same location after a dismissal, so the next show for that location has an
        // ad ready.
        ChartboostAdapter.sChartboost.cacheInterstitial(location);
    }

    @Override
    public final void didDismissMoreApps() {
        // Re-caches More Apps only when no cached copy remains, which avoids a duplicate request.
        if (!ChartboostAdapter.sChartboost.hasCachedMoreApps()) {
            ChartboostAdapter.sChartboost.cacheMoreApps();
        }
    }

    @Override
    public final void didFailToLoadInterstitial(String location) {
        StringBuilder append = new StringBuilder("INTERSTITIAL '").append(location).append("' REQUEST FAILED");
    }

    @Override
    public final void didFailToLoadMoreApps() {
    }

    @Override
    public final void didFailToLoadUrl(String url) {
        
    }

    @Override
    public final void didShowInterstitial(String location) {
        StringBuilder append = new StringBuilder("INTERSTITIAL '").append(location).append("' SHOWN");
    }

    @Override
    public final void didShowMoreApps() {
    }

    @Override
    public final boolean shouldDisplayInterstitial(String location) {
        StringBuilder append = new StringBuilder("SHOULD DISPLAY INTERSTITIAL '").append(location).append("'");
        StringBuilder append2 = new StringBuilder("Interstitial ad is ready, and isCancelInterstitial:")
                .append(OpMain.sCancelInterstitial);
        // OpMain.sCancelInterstitial vetoes display. show() and showInterstitial() clear it just
        // before each show.
        return !OpMain.sCancelInterstitial;
    }

    @Override
    public final boolean shouldDisplayLoadingViewForMoreApps() {
        return true;
    }

    @Override
    public final boolean shouldDisplayMoreApps() {
        return true;
    }

    @Override
    public final boolean shouldRequestInterstitial(String location) {
        StringBuilder append = new StringBuilder("SHOULD REQUEST INSTERSTITIAL '").append(location).append("'?");
        
        // Every request is allowed, including those in the first session, so caching is never held
        // back.
        return true;
    }

    @Override
    public final boolean shouldRequestInterstitialsInFirstSession() {
        return true;
    }

    @Override
    public final boolean shouldRequestMoreApps() {
        return true;
    }
}
