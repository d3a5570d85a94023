// Stand-in for the Play Games helper (sign-in, leaderboards, achievements); the service is not
// rebuilt: each call is logged, and nothing happens while launch is false.
package com.common.utils;

import android.util.Log;

import com.prirolin.ads.OpMain;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GooglePlaySocial {
    private static final String TAG = "GooglePlaySocial";
    public static boolean launch = false;
    private static GooglePlaySocial instance;

    public static GooglePlaySocial getInstance() {
        if (instance == null) {
            instance = new GooglePlaySocial();
        }
        return instance;
    }

    private static void log(String message) {
        if (launch) {
            Log.i(TAG, message);
        }
    }

    public void init() {
        log("init");
    }

    public void clientConnet() {
        log("connect");
    }

    public void clientDisconnect() {
        log("disconnect");
    }

    public static void callSubmitRankInfo(String rankId, int rankScore) {
        log("submit score " + rankScore + " to " + rankId);
    }

    /**
     * Signs out, then tells the game on its GL thread.
     */
    public static void callSignOut() {
        if (launch) {
            log("sign out");
            ((Cocos2dxActivity) OpMain.getOpMain().getMainActivity()).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    OpMain.signOutSucc();
                }
            });
        }
    }

    public static void callAchievementsUnlock(String achievementsId) {
        log("unlock achievement " + achievementsId);
    }

    public static void callToAchievements() {
        log("show achievements");
    }

    public static void callRank() {
        log("show leaderboards");
    }
}
