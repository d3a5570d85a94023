// Stand-in for Umeng analytics (MobclickAgent). Events and sessions are logged. The online
// parameters, a server in the real SDK, are read from the properties file that the system property
// "umeng.online.config" names; a key the file lacks gives "".
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    public static final String CONFIG_FILE_PROPERTY = "umeng.online.config";
    private static UmengOnlineConfigureListener onlineConfigureListener;

    private static Properties onlineParams() {
        Properties params = new Properties();
        String file = System.getProperty(CONFIG_FILE_PROPERTY);
        if (file == null) {
            Log.w(TAG, "no online parameters: " + CONFIG_FILE_PROPERTY + " is not set");
            return params;
        }
        try (InputStream in = new FileInputStream(file)) {
            params.load(in);
        } catch (IOException e) {
            Log.w(TAG, "online parameters not read from " + file, e);
        }
        return params;
    }

    public static String getConfigParams(Context context, String key) {
        return onlineParams().getProperty(key, "");
    }

    public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
        onlineConfigureListener = listener;
    }

    /**
     * Hands the listener the parameters later on the main looper, as a fetch answers.
     */
    public static void updateOnlineConfig(Context context) {
        Log.i(TAG, "update online config");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onlineConfigureListener != null) {
                    onlineConfigureListener.onDataReceived(new JSONObject(onlineParams()));
                }
            }
        });
    }

    /**
     * Nothing is sent; the real SDK uploads the events it has stored.
     */
    public static void flush(Context context) {
        Log.i(TAG, "flush");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " " + label);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause");
    }

    /**
     * Ignored here; in the real SDK it turns on the SDK's debug logging.
     */
    public static void setDebugMode(boolean debug) {
    }
}
