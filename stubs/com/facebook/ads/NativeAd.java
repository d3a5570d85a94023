// Stand-in for Facebook Audience Network's native ad: the texts an ad brings, made by the
// NativeAdsManager stand-in; images are neither fetched nor drawn.
package com.facebook.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private static final String TAG = "FacebookNativeAd";

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        final String url;

        Image(String url) {
            this.url = url;
        }
    }

    private final String placementId;
    private final int index;

    NativeAd(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getAdTitle() {
        return "Facebook ad " + index;
    }

    public String getAdBody() {
        return "Native ad " + index + " of placement " + placementId;
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image("icon/" + placementId + "/" + index);
    }

    /**
     * Nothing is fetched: the view keeps what its layout gives it.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        Log.i(TAG, "icon " + image.url + " not fetched");
    }

    public void registerViewForInteraction(View view) {
        // Replaces the view's click listener and only logs; the real SDK also records impressions.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "clicked " + getAdTitle());
            }
        });
    }
}
