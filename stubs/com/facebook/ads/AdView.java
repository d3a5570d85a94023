// Stand-in for Facebook Audience Network's banner view: it shows nothing until an ad has loaded,
// then a plain placeholder naming the network. Loads answer later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private static final String TAG = "FacebookAdView";

    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every load succeeds after one main-looper turn; this stub never calls onError, while the
     * Audience Network SDK reports no-fill and network failures through it.
     */
    public void loadAd() {
        Log.i(TAG, "load " + placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Facebook");
                placeholder.setTextColor(Color.WHITE);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.rgb(59, 89, 152));
                removeAllViews();
                addView(placeholder, new LayoutParams((int) (320 * density), (int) (adSize.height * density)));
                Log.i(TAG, "loaded " + placementId);
                if (adListener != null) adListener.onAdLoaded(AdView.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        Log.i(TAG, "destroy " + placementId);
    }
}
