// Stand-in for Facebook Audience Network's interstitial: loads answer later on the main looper;
// a shown ad is logged and dismissed again at once, as if the player had closed it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "FacebookInterstitial";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Loads always succeed here and onError is never called, whereas the real interstitial reports
     * failed loads through that callback.
     */
    public void loadAd() {
        Log.i(TAG, "load " + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                Log.i(TAG, "loaded " + placementId);
                if (adListener != null) adListener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public void show() {
        if (!loaded) {
            throw new IllegalStateException("interstitial not loaded");
        }
        loaded = false;
        Log.i(TAG, "show " + placementId);
        if (adListener != null) adListener.onInterstitialDisplayed(this);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "dismissed " + placementId);
                if (adListener != null) adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
