// Stand-in for Facebook Audience Network's native ads manager: a load answers later on the main
// looper with a batch of ads for the placement, handed out one by one.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedList;

public class NativeAdsManager {
    private static final String TAG = "FacebookNativeAds";

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final String placementId;
    private final int numAdsRequested;
    private final LinkedList<NativeAd> ads = new LinkedList<NativeAd>();
    private Listener listener;
    private int served;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The cache flag is ignored in this stub; the real manager uses it to decide which media to
     * cache before it reports the ads as loaded.
     */
    public void loadAds(NativeAd.MediaCacheFlag flag) {
        Log.i(TAG, "load " + numAdsRequested + " for " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    if (listener != null) listener.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                    return;
                }
                for (int i = 0; i < numAdsRequested; i++) {
                    ads.add(new NativeAd(placementId, ++served));
                }
                Log.i(TAG, "loaded " + numAdsRequested + " for " + placementId);
                if (listener != null) listener.onAdsLoaded();
            }
        });
    }

    public NativeAd nextNativeAd() {
        return ads.poll();
    }
}
