// Stand-in for the Chartboost SDK: the ad service is not rebuilt. Caching answers later on the
// main looper; showing and the back press ask and tell the delegate. An open impression is only
// a state here, logged, and the back press closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final String DEFAULT_LOCATION = "Default";
    private static final String MORE_APPS = "More Apps";
    private static Chartboost sharedChartboost;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> cached = new HashSet<String>();
    private final Set<String> showWhenCached = new HashSet<String>();
    private ChartboostDelegate delegate;
    private boolean moreAppsCached;
    /** The location of the open impression, MORE_APPS for the more-apps page, null when none. */
    private String openImpression;

    public static Chartboost sharedChartboost() {
        if (sharedChartboost == null) {
            sharedChartboost = new Chartboost();
        }
        return sharedChartboost;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
        this.delegate = delegate;
        Log.i(TAG, "create " + appId);
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "start");
    }

    public void startSession() {
        Log.i(TAG, "session");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "stop");
    }

    /**
     * An impression open over the activity, or waiting to open there, goes with it.
     */
    public void onDestroy(Activity activity) {
        openImpression = null;
        showWhenCached.clear();
        Log.i(TAG, "destroy");
    }

    public void cacheInterstitial() {
        cacheInterstitial(DEFAULT_LOCATION);
    }

    public void cacheInterstitial(final String location) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        Log.i(TAG, "cache interstitial " + location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                cached.add(location);
                delegate.didCacheInterstitial(location);
                if (showWhenCached.remove(location)) {
                    display(location);
                }
            }
        });
    }

    public boolean hasCachedInterstitial() {
        return cached.contains(DEFAULT_LOCATION);
    }

    public void showInterstitial() {
        showInterstitial(DEFAULT_LOCATION);
    }

    /**
     * Shows a cached interstitial at once; otherwise fetches one and shows it when it arrives.
     */
    public void showInterstitial(String location) {
        if (cached.contains(location)) {
            display(location);
        } else {
            showWhenCached.add(location);
            cacheInterstitial(location);
        }
    }

    private void display(String location) {
        if (!delegate.shouldDisplayInterstitial(location)) {
            Log.i(TAG, "interstitial " + location + " not displayed");
            return;
        }
        cached.remove(location);
        openImpression = location;
        Log.i(TAG, "show interstitial " + location);
        delegate.didShowInterstitial(location);
    }

    public boolean hasCachedMoreApps() {
        return moreAppsCached;
    }

    public void cacheMoreApps() {
        if (!delegate.shouldRequestMoreApps()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                moreAppsCached = true;
                delegate.didCacheMoreApps();
            }
        });
    }

    public void showMoreApps() {
        if (!delegate.shouldDisplayMoreApps()) {
            return;
        }
        moreAppsCached = false;
        openImpression = MORE_APPS;
        Log.i(TAG, "show more apps");
        delegate.didShowMoreApps();
    }

    /**
     * True while an impression is open; the press closes it.
     */
    public boolean onBackPressed() {
        String closed = openImpression;
        if (closed == null) {
            return false;
        }
        openImpression = null;
        Log.i(TAG, "close " + closed);
        if (MORE_APPS.equals(closed)) {
            delegate.didCloseMoreApps();
            delegate.didDismissMoreApps();
        } else {
            delegate.didCloseInterstitial(closed);
            delegate.didDismissInterstitial(closed);
        }
        return true;
    }
}
