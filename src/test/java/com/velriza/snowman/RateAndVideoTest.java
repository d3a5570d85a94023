/*
 * Checks three flows through MainActivity. The rate overlay's button must open the market page and
 * close the overlay. When only the web store page can be resolved, that page must open instead.
 * The Unity Ads rewarded video must pay the game through ShadowOpMain when a fetched video
 * finishes, and pay nothing when nothing is fetched yet or the video is skipped.
 */
package com.velriza.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import com.prirolin.ads.OpMain;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Rating and the market page, and the rewarded video.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAndVideoTest {
    /**
     * Registered below as the only resolvable view intent, and compared exactly with the data of
     * the intent that gets started.
     */
    private static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=com.velriza.snowman";

    @Test
    public void rateOverlayOpensTheMarketPageAndCloses() {
        MainActivity activity = Game.start().get();
        OpMain.callToRate();
        // The last shown button whose text starts with "Rate" wins; if none is shown, rate stays
        // null and the click below throws.
        Button rate = null;
        for (Button button : Game.shown(activity.getWindow().getDecorView(), Button.class)) {
            if (button.getText().toString().startsWith("Rate")) {
                rate = button;
            }
        }
        rate.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.velriza.snowman", market.getDataString());
        // A null grandparent means the container holding the button was taken out of the window.
        assertNull("closed", rate.getParent().getParent());
    }

    @Test
    public void webPageWhenNoMarketApp() {
        MainActivity activity = Game.start().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        OpMain.callViewInMarket();
        assertEquals(WEB_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishedVideoPaysTheGame() {
        ShadowOpMain.toGame.clear();
        // Only onCreate has run, so the first play request comes before anything could be fetched.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).create();
        assertFalse("nothing fetched yet", OpMain.callIsVideoReady());
        OpMain.callVideoPlay();
        game.start().resume().visible();
        Game.idle();
        // Even after start and idle nothing was paid, so the early play request was not kept for
        // later.
        assertTrue(ShadowOpMain.toGame.isEmpty());

        assertTrue(OpMain.callIsVideoReady());
        OpMain.callVideoPlay();
        Game.idle();
        // A finished video is expected to pay 2 coins, recorded by the shadow as coinsReward(2).
        assertEquals("coinsReward(2)", ShadowOpMain.toGame.get(0));

        OpMain.callVideoPlay();
        UnityAds.skip();
        Game.idle();
        // The skipped play adds nothing, so toGame still holds only the first reward.
        assertEquals("a skipped video pays nothing", 1, ShadowOpMain.toGame.size());
    }
}
