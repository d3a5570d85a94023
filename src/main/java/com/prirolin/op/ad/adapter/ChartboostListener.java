/*
 * Delegate for the shared Chartboost instance. After an interstitial is dismissed it caches
 * another one for the same location. After More Apps is dismissed it caches More Apps again only
 * if none is cached. Interstitials may display only while OpMain.sCancelInterstitial is false.
 * Every other should* hook returns true, and the remaining callbacks are empty. It reaches the SDK
 * through ChartboostAdapter.sChartboost rather than through mOwner.
 */
package com.prirolin.op.ad.adapter;

import com.chartboost.sdk.ChartboostDelegate;
import com.prirolin.ads.OpMain;

final class ChartboostListener implements ChartboostDelegate {
    private ChartboostAdapter mOwner;
    
    ChartboostListener(ChartboostAdapter owner) {
    }

    @Override
    public final void didCacheInterstitial(String location) {
    }

    @Override
    public final void didCacheMoreApps() {
    }

    @Override
    public final void didClickInterstitial(String location) {
    }

    @Override
    public final void didClickMoreApps() {
    }

    @Override
    public final void didCloseInterstitial(String location) {
    }

    @Override
    public final void didCloseMoreApps() {
    }

    @Override
    public final void didDismissInterstitial(String location) {
        // Requests the next interstitial for the same location as soon as the current one goes
        // away.
        ChartboostAdapter.sChartboost.cacheInterstitial(location);
    }

    @Override
    public final void didDismissMoreApps() {
        // Checking first avoids a second cache request when More Apps content is already stored.
        if (!ChartboostAdapter.sChartboost.hasCachedMoreApps()) {
            ChartboostAdapter.sChartboost.cacheMoreApps();
        }
    }

    @Override
    public final void didFailToLoadInterstitial(String location) {
    }

    @Override
    public final void didFailToLoadMoreApps() {
    }

    @Override
    public final void didFailToLoadUrl(String url) {
        
    }

    @Override
    public final void didShowInterstitial(String location) {
    }

    @Override
    public final void didShowMoreApps() {
    }

    @Override
    public final boolean shouldDisplayInterstitial(String location) {
        // ChartboostAdapter clears the flag before each show. Setting it to true elsewhere
        // suppresses display of interstitials that are ready.
        return !OpMain.sCancelInterstitial;
    }

    @Override
    public final boolean shouldDisplayLoadingViewForMoreApps() {
        // Asks the SDK to show its loading view while More Apps content is fetched.
        return true;
    }

    @Override
    public final boolean shouldDisplayMoreApps() {
        return true;
    }

    @Override
    public final boolean shouldRequestInterstitial(String location) {
        // Interstitial requests are allowed for every location.
        return true;
    }

    @Override
    public final boolean shouldRequestInterstitialsInFirstSession() {
        // Requests are allowed from the first app session onward.
        return true;
    }

    @Override
    public final boolean shouldRequestMoreApps() {
        return true;
    }
}
