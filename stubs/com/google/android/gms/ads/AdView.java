// Stand-in for AdMob's banner view (Google Mobile Ads SDK): it shows nothing until an ad has
// loaded, then a plain placeholder naming the network. Loads answer later on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private static final String TAG = "AdMobAdView";

    /**
     * The size defaults to the smart banner here; the Google Mobile Ads view has no default size
     * and throws IllegalStateException from loadAd when none was set.
     */
    private AdSize adSize = AdSize.SMART_BANNER;
    private String adUnitId = "";
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                // An empty unit id fails through the listener here, while the real loadAd throws
                // IllegalStateException before making any request.
                if (adUnitId.isEmpty()) {
                    Log.w(TAG, "no ad unit id, load failed");
                    if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                TextView placeholder = new TextView(getContext());
                placeholder.setText("AdMob");
                placeholder.setTextColor(Color.WHITE);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.rgb(26, 115, 232));
                removeAllViews();
                addView(placeholder, new LayoutParams(
                        adSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density),
                        (int) (adSize.height * density)));
                Log.i(TAG, "loaded " + adUnitId);
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        Log.i(TAG, "destroy " + adUnitId);
    }
}
