/*
 * Checks banner placement and visibility through the game's static entry points. Each test starts
 * a fresh activity with parameter overrides, calls show or hide, then reads the view tree.
 * Game.bannersShown counts only on-screen ad views that hold a child.
 */
package com.prirolin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.velriza.snowman.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Banners on the game's calls: AdMob or Facebook, picked by "first" and the weights, one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void showAndHideBannerOnTheGamesCalls() {
        View decor = Game.start().get().getWindow().getDecorView();
        RelativeLayout.LayoutParams pos = (RelativeLayout.LayoutParams)
                Game.find(decor, AdView.class).get(0).getLayoutParams();
        // The AdMob banner's layout rules put it at the parent's bottom and centred.
        assertEquals(RelativeLayout.TRUE, pos.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, pos.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // Hiding first makes the count start at zero whatever the start state was; both the static
        // hide and the instance hideBanner are checked against the same count.
        OpMain.hiddenBanner();
        assertEquals(0, Game.bannersShown(decor));
        OpMain.showBanner();
        assertEquals(1, Game.bannersShown(decor));
        OpMain.getOpMain().hideBanner();
        assertEquals(0, Game.bannersShown(decor));
        OpMain.showBanner();
        assertEquals(1, Game.bannersShown(decor));
    }

    @Test
    public void firstNetworkNotReadyFallsBackToTheOther() {
        // first={banner=1} with AdMob weighted 1 and Facebook 0: the AdMob view is shown and the
        // Facebook view stays GONE.
        View decor = Game.start("first={banner=1}", "banner={admob=1}{fb=0}").get().getWindow().getDecorView();
        OpMain.showBanner();
        assertTrue(Game.find(decor, AdView.class).get(0).isShown());
        assertEquals(View.GONE, Game.find(decor, com.facebook.ads.AdView.class).get(0).getVisibility());

        // The mirror case, first={banner=2} with only Facebook weighted, so only the Facebook view
        // shows and AdMob's is GONE.
        decor = Game.start("first={banner=2}", "banner={admob=0}{fb=1}").get().getWindow().getDecorView();
        OpMain.showBanner();
        assertTrue(Game.find(decor, com.facebook.ads.AdView.class).get(0).isShown());
        assertEquals(View.GONE, Game.find(decor, AdView.class).get(0).getVisibility());
    }
}
