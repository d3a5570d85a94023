/*
 * Checks the quit overlay that the back press builds. It covers the overlay's three buttons, the
 * static calls that hide or show it, its portrait and landscape layouts, and Chartboost's views
 * taking the back press first. Every test keeps its activity in the game field so the @After can
 * take it down. adExitView stays null until the first back press that is not consumed by an open
 * ad.
 */
package com.prirolin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.prirolin.op.ad.adapter.AdViewCreator;
import com.prirolin.op.ad.adapter.ChartboostAdapter;
import com.velriza.snowman.Game;
import com.velriza.snowman.MainActivity;
import com.velriza.snowman.ShadowOpMain;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The quit overlay on back, in portrait and landscape, with its cancel, more apps and quit
 * buttons; Chartboost's open ad takes the back press first.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitOverlayTest {
    /**
     * Set by each test so endTheGame can shut that activity down.
     */
    private ActivityController<MainActivity> game;

    @After
    public void endTheGame() {
        // an ad left open would take the next test's back press
        game.pause().stop().destroy();
    }

    @Test
    public void backShowsTheOverlayCancelHidesItQuitEndsTheGame() {
        // toGame is static, so it is cleared before checking that exitApp is sent in this test.
        ShadowOpMain.toGame.clear();
        game = Game.start("node={launch=0}");
        MainActivity activity = game.get();
        activity.onBackPressed();
        View overlay = OpMain.getOpMain().adExitView;
        assertTrue(overlay.isShown());
        List<Button> buttons = Game.find(overlay, Button.class);
        // Three buttons in tree order: cancel, more apps, quit, used below as indexes 0 to 2.
        assertEquals(3, buttons.size());

        buttons.get(0).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        activity.onBackPressed();
        assertTrue("shown again", overlay.isShown());
        // callOnBackPressed hides the open overlay as cancel does, and callShare brings it back.
        OpMain.callOnBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        OpMain.callShare();
        assertTrue(overlay.isShown());

        // Quit finishes the activity and sends exitApp to the game.
        buttons.get(2).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowOpMain.toGame.contains("exitApp"));
    }

    @Test
    public void chartboostTakesTheBackPressFirst() {
        // With the launch ad open, the first back press goes to Chartboost and no overlay is
        // built; the second press builds and shows it.
        game = Game.start("node={launch=1}");
        game.get().onBackPressed();
        assertNull(OpMain.getOpMain().adExitView);
        game.get().onBackPressed();
        assertTrue(OpMain.getOpMain().adExitView.isShown());
    }

    @Test
    public void portraitAndLandscapeForms() {
        // The qualifiers must be set before start to take effect. The first game is torn down here
        // because the @After only ends the one left in the field.
        RuntimeEnvironment.setQualifiers("port");
        game = Game.start("node={launch=0}");
        game.get().onBackPressed();
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) OpMain.getOpMain().adExitView).getOrientation());
        game.pause().stop().destroy();

        RuntimeEnvironment.setQualifiers("land");
        game = Game.start("node={launch=0}");
        game.get().onBackPressed();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) OpMain.getOpMain().adExitView).getOrientation());
    }

    @Test
    public void overlayBuiltAgainTakesTheRectangle() {
        game = Game.start("node={launch=0}");
        OpMain op = OpMain.getOpMain();
        // After three builds with the same rectangle banner, the last view built holds it exactly
        // once.
        AdViewCreator.createHorizontalAdView(op, op.mAdMobMRectBanner, game.get());
        AdViewCreator.createVerticalAdView(op, op.mAdMobMRectBanner, game.get());
        View again = AdViewCreator.createHorizontalAdView(op, op.mAdMobMRectBanner, game.get());
        assertEquals(1, Game.find(again, AdView.class).size());
    }

    @Test
    public void moreAppsOpensChartboostsMoreApps() {
        game = Game.start("node={launch=0}");
        // More apps opened by the static call and by button 1 both leave Chartboost's view open,
        // and that view then takes the back press.
        OpMain.callToMore();
        assertTrue(Game.logged("Chartboost").contains("show more apps"));
        assertTrue(ChartboostAdapter.onBackPressed());

        game.get().onBackPressed();
        Game.find(OpMain.getOpMain().adExitView, Button.class).get(1).performClick();
        assertTrue(ChartboostAdapter.onBackPressed());
    }
}
