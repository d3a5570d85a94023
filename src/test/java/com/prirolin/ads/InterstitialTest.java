/*
 * Checks the interstitial path behind the game's call. It covers the return code, the
 * per-placement frequency kept in SharedPreferences, the weighted pick of a network and the
 * fallback order when the pick is not ready. Each test starts the activity with overrides of the
 * popup and extra parameters and then reads logs, return values and stored counts.
 */
package com.prirolin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.prirolin.op.util.UMengUtil;
import com.velriza.snowman.Game;
import com.velriza.snowman.ShadowOpMain;

import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Interstitials on the game's call: frequency per placement, weighted pick, fallback, return code.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * launch=0 keeps the launch ad from showing at start, so logs and counters reflect only each
     * test's own calls.
     */
    private static final String NO_LAUNCH_AD = "node={launch=0}";

    @Test
    public void callShowInterstitialShowsTheAdmobInterstitial() {
        Game.start(NO_LAUNCH_AD, "popup={admob=1}{fb=0}{cb=0}{video=0}");
        // AdMob is the only weighted network here; the call returns 0 and the AdMob log records
        // the show of its unit.
        assertEquals(0, OpMain.callShowInterstitial("level_end"));
        assertTrue(Game.logged("AdMobInterstitial").contains("show sample-admob-interstitial"));
    }

    @Test
    public void theGameThreadGetsThisCallsResult() throws Exception {
        Game.start(NO_LAUNCH_AD, "popup={admob=1}{fb=0}{cb=0}{video=0}");
        // Runs the call off the main thread as the game's render thread would; the loop keeps
        // idling the main looper so work the call posts there can run and the future can complete.
        FutureTask<Integer> glThread = new FutureTask<Integer>(() -> OpMain.callShowInterstitial("level_end"));
        new Thread(glThread).start();
        while (!glThread.isDone()) {
            Game.idle();
        }
        assertEquals(0, glThread.get().intValue());
    }

    @Test
    public void frequencyPerPlacement() {
        // extra sets num=3 and gives each placement two numbers joined by *: the first is the
        // placement's switch value (-1 off, 0 on) and the second its per value; menu has per 0.
        Game.start(NO_LAUNCH_AD, "popup={cb=1}", "extra={num=3}{level_end=0*10000}{pause=-1*10000}{menu=0*0}");
        OpMain op = OpMain.getOpMain();
        assertEquals(-1, op.showInterstitial("level_end"));
        assertEquals(-1, op.showInterstitial("level_end"));
        // With num=3 only the third level_end call reaches Chartboost and returns 1; the calls
        // before and after it return -1.
        assertEquals("every 3rd call", 1, op.showInterstitial("level_end"));
        assertEquals(-1, op.showInterstitial("level_end"));
        // pause is off and menu has per 0, so all six calls return -1, yet menu's stored count
        // still reaches 3 below while pause writes none.
        for (int i = 0; i < 3; i++) {
            assertEquals(-1, op.showInterstitial("pause"));
            assertEquals(-1, op.showInterstitial("menu"));
        }
        // Exactly one Chartboost show across all ten calls above.
        assertEquals(1, Game.logged("Chartboost").stream().filter(m -> m.startsWith("show interstitial")).count());
        SharedPreferences counts = op.getMainActivity().getSharedPreferences("SET", 0);
        assertFalse("a switched-off placement writes no count", counts.contains("playNum_Interstitial_pause"));
        assertEquals(3, counts.getInt("playNum_Interstitial_menu", 0));
    }

    @Test
    public void weightsPickTheNetworkAndNoneReadyReturnsMinusOne() {
        // toGame is static and shared between tests, so it is emptied before checking that no
        // reward message reached the game.
        ShadowOpMain.toGame.clear();
        Game.start(NO_LAUNCH_AD, "popup={video=1}");
        OpMain op = OpMain.getOpMain();
        // With video the only weight, the Unity video plays and the call returns 1; idling lets
        // its completion be logged.
        assertEquals(1, op.showInterstitial("level_end"));
        Game.idle();
        assertTrue(Game.logged("UnityAds").contains("video completed"));
        assertFalse("no reward on the interstitial path", ShadowOpMain.toGame.contains("coinsReward(2)"));

        // An empty weight map leaves nothing to pick, giving -1. Then AdMob alone is weighted but
        // has just been shown, so the pick is not ready and, with no other weight, the result is
        // still -1.
        UMengUtil.sPopupMap.clear();
        assertEquals(-1, op.showInterstitial("level_end"));
        UMengUtil.sPopupMap.put("admob", 1);
        op.mAdMobInterstitial.show();
        assertEquals("picked network not ready, no other weighted", -1, op.showInterstitial("level_end"));
    }

    @Test
    public void fallbackOrderWhenThePickIsNotReady() {
        Game.start(NO_LAUNCH_AD, "popup={admob=1}{fb=1}{cb=1}{video=1}");
        OpMain op = OpMain.getOpMain();
        // Fallback from AdMob goes to Facebook; from Unity it goes to AdMob, then to Facebook once
        // AdMob has been shown; from Chartboost it goes to Facebook.
        assertSame(op.mFacebookInterstitial, op.selectAnotherAdInterstial(op.mAdMobInterstitial));
        assertSame(op.mAdMobInterstitial, op.selectAnotherAdInterstial(op.mUnity3dVideo));
        op.mAdMobInterstitial.show();
        assertSame(op.mFacebookInterstitial, op.selectAnotherAdInterstial(op.mUnity3dVideo));
        assertSame(op.mFacebookInterstitial, op.selectAnotherAdInterstial(op.mChartBoost));
        // Setting fb to 0 skips Facebook, so Chartboost is next both from Unity and from Facebook
        // itself.
        UMengUtil.sPopupMap.put("fb", 0);
        assertSame(op.mChartBoost, op.selectAnotherAdInterstial(op.mUnity3dVideo));
        assertSame(op.mChartBoost, op.selectAnotherAdInterstial(op.mFacebookInterstitial));
        // With cb also 0 and AdMob already shown, no network is left and the result is null.
        UMengUtil.sPopupMap.put("cb", 0);
        assertNull(op.selectAnotherAdInterstial(op.mUnity3dVideo));
    }
}
