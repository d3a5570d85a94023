// Stand-in for Facebook Audience Network's settings: test devices are kept and logged.
package com.facebook.ads;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final String TAG = "FacebookAdSettings";
    private static final Set<String> testDevices = new HashSet<String>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
        Log.i(TAG, "test device " + deviceIdHash);
    }
}
