// Stand-in for the Unity Ads video SDK: the ad service is not rebuilt. init fetches later on the
// main looper; show() plays a video through the listener's calls, one step a loop turn, and
// skip() is the player's skip button while it plays.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static String zone = "defaultZone";
    private static boolean fetched;
    private static boolean playing;
    private static boolean skipped;

    public static void init(Activity activity, String gameId, final IUnityAdsListener unityListener) {
        listener = unityListener;
        fetched = false;
        playing = false;
        Log.i(TAG, "init " + gameId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                fetched = true;
                Log.i(TAG, "fetch completed");
                unityListener.onFetchCompleted();
            }
        });
    }

    public static void changeActivity(Activity activity) {
        // Only logged; the real SDK moves its views to the given activity.
        Log.i(TAG, "activity " + activity.getClass().getSimpleName());
    }

    public static void setZone(String zoneId) {
        zone = zoneId;
    }

    public static boolean canShow() {
        return fetched && !playing;
    }

    public static boolean show() {
        if (!canShow()) {
            return false;
        }
        playing = true;
        skipped = false;
        Log.i(TAG, "show video in " + zone);
        listener.onShow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStarted();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, skipped ? "video skipped" : "video completed");
                        // Passes the zone where the real SDK passes the reward item key.
                        listener.onVideoCompleted(zone, skipped);
                        playing = false;
                        listener.onHide();
                    }
                });
            }
        });
        return true;
    }

    public static void skip() {
        skipped = playing;
    }
}
