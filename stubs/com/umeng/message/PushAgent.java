// Stand-in for Umeng push (PushAgent); the push service is not rebuilt, its calls are logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        Log.i(TAG, "app start");
    }

    public void enable() {
        Log.i(TAG, "enable");
    }
}
