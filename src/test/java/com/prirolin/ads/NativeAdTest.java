/*
 * Checks native ads from both networks through the static OpMain calls and the view tree. The
 * Facebook ad is shown only after a load and fills its own layout. The AdMob rectangle appears in
 * place of the banners. Hiding clears each of them from the screen.
 */
package com.prirolin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdView;
import com.prirolin.op.ad.adapter.NativeFacebook;
import com.velriza.snowman.Game;
import com.velriza.snowman.MainActivity;
import com.velriza.snowman.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Native ads: Facebook's in its layout, AdMob's rectangle in its own; none before a load.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void facebookNativeAdShowsFilledFromTheAdAndHides() {
        // Only create has run, so nothing has loaded yet: availability is false and showing adds
        // no media view.
        Game.useParams("native={admob=0}{fb=1}");
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).create();
        View decor = game.get().getWindow().getDecorView();
        assertFalse(OpMain.isNativeAdsAvailable());
        OpMain.showNativeAd(0);
        assertTrue("no show before a load", Game.find(decor, MediaView.class).isEmpty());

        // Start and resume plus idling let the load finish, after which the ad reports available
        // and can be shown.
        game.start().resume().visible();
        Game.idle();
        assertTrue(OpMain.isNativeAdsAvailable());
        OpMain.showNativeAd(0);
        TextView title = decor.findViewById(R.id.nativeAdTitle);
        assertTrue(title.isShown());
        assertFalse("filled from the ad", title.getText().toString().isEmpty());
        // The media view holds two children, the ad's media and its AdChoices view.
        assertEquals("ad and AdChoices", 2, ((MediaView) decor.findViewById(R.id.nativeAdMedia)).getChildCount());
        // No banner stays on screen while the native ad is shown.
        assertEquals(0, Game.bannersShown(decor));

        OpMain.hiddenNativeAd();
        assertFalse(title.isShown());
    }

    @Test
    public void adChoicesGoToTheCornerTheCallerPicks() {
        NativeFacebook ad = new NativeFacebook(Game.start().get());
        ad.loadNativeAd();
        Game.idle();
        // Two shows in a row differ only in the last argument; one AdChoices view remains, and the
        // later value 2 puts it at the parent's bottom.
        ad.showNativeAd(300, 250, 0, 0, 1, 1);
        ad.showNativeAd(300, 250, 0, 0, 1, 2);
        List<AdChoicesView> adChoices = Game.find(ad.getNativeLayout(), AdChoicesView.class);
        assertEquals(1, adChoices.size());
        RelativeLayout.LayoutParams corner = (RelativeLayout.LayoutParams) adChoices.get(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, corner.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void admobNativeAdShowsInItsOwnLayoutAndHides() {
        View decor = Game.start("native={admob=1}{fb=0}").get().getWindow().getDecorView();
        // showNativeByInterstitial returns false here, yet the AdMob rectangle appears;
        // bannersShown counts that one AdView while the regular banners are hidden.
        assertFalse(OpMain.showNativeByInterstitial("level_end"));
        assertEquals("the rectangle, banners hidden", 1, Game.bannersShown(decor));
        assertEquals(1, Game.shown(decor, AdView.class).size());

        OpMain.hiddenNativeAd();
        assertEquals(0, Game.shown(decor, AdView.class).size());
    }
}
