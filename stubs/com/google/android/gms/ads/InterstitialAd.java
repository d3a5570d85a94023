// Stand-in for AdMob's interstitial (Google Mobile Ads SDK): loads answer later on the main
// looper; a shown ad is logged and closed again at once, as if the player had dismissed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "AdMobInterstitial";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The request argument is ignored and nothing is fetched over the network, unlike the real
     * SDK; any non-empty ad unit id loads successfully.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    Log.w(TAG, "no ad unit id, load failed");
                    if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                loaded = true;
                Log.i(TAG, "loaded " + adUnitId);
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "show before the ad loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "closed " + adUnitId);
                if (adListener != null) adListener.onAdClosed();
            }
        });
    }
}
