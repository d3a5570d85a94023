// Stand-in for Facebook Audience Network's settings: a test device is logged as registered.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    private static final String TAG = "FacebookAdSettings";

    /**
     * This stub only logs the hash. The Facebook SDK's AdSettings keeps it so that device gets
     * test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
        Log.i(TAG, "test device " + deviceIdHash);
    }
}
