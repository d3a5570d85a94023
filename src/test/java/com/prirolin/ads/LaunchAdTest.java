/*
 * Checks the Chartboost launch ad against the node launch value and its veto by
 * cancelInterstitial, counting the show lines in the Chartboost log.
 */
package com.prirolin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirolin.op.ad.adapter.ChartboostAdapter;
import com.velriza.snowman.Game;
import com.velriza.snowman.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Chartboost launch ad, shown at start when "node" gives launch, vetoed by cancelInterstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {

    /**
     * Counts only "show interstitial" lines, ignoring Chartboost's other log messages.
     */
    private static long launchAdsShown() {
        return Game.logged("Chartboost").stream().filter(m -> m.startsWith("show interstitial")).count();
    }

    @Test
    public void launchAdShowsWhenNodeGivesLaunchUnlessCancelled() {
        // The activity is only created here, so cancelInterstitial runs before start and resume
        // bring the launch ad; the ad is then logged as not displayed.
        Game.useParams("node={launch=1}");
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).create();
        OpMain.getOpMain().cancelInterstitial();
        game.start().resume().visible();
        Game.idle();
        assertEquals("cancelled before it arrived", 0, launchAdsShown());
        assertTrue(Game.logged("Chartboost").contains("interstitial Default not displayed"));

        // launch=0 shows nothing; launch=1 shows one ad, and while it is open Chartboost's back
        // handler consumes the back press.
        Game.start("node={launch=0}");
        assertEquals(0, launchAdsShown());

        Game.start("node={launch=1}");
        assertEquals(1, launchAdsShown());
        assertTrue("the open ad takes the back press", ChartboostAdapter.onBackPressed());
    }
}
