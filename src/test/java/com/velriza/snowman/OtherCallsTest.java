/*
 * Checks that a Facebook test device id, set before start, is registered before every Facebook
 * load. It then drives OpMain's remaining public calls on a started game: application name,
 * Chartboost access, counting interstitial plays, replacing the AdMob banner, showing a banner,
 * and the shorter constructors. Results are read from stub log lines, shared preferences and the
 * views found under the window's decor view.
 */
package com.velriza.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;
import com.prirolin.ads.OpMain;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The Facebook test device, and the other public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherCallsTest {

    @Test
    public void facebookTestDeviceIsRegisteredBeforeEachFacebookLoad() {
        // Set before the activity starts, so the loads that happen during start can already use
        // it.
        OpMain.setFacebookTestDeviceId("test-device");
        Game.start();
        List<String> facebook = new ArrayList<String>();
        // The AdSettings stub logs "test device …" and each Facebook load stub logs "load …" under
        // tags starting with "Facebook"; only those lines are kept, in log order.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("Facebook") && (item.msg.startsWith("load ") || item.msg.startsWith("test device"))) {
                facebook.add(item.msg);
            }
        }
        // Six lines means three loads, each one at an odd index right after its test-device line
        // at the even index before it; a load made without registering first would break this
        // alternation.
        assertEquals(6, facebook.size());
        for (int i = 0; i < facebook.size(); i += 2) {
            assertEquals("test device test-device", facebook.get(i));
            assertTrue(facebook.get(i + 1).startsWith("load "));
        }
    }

    @Test
    public void otherPublicCalls() {
        MainActivity activity = Game.start("node={launch=0}").get();
        OpMain op = OpMain.getOpMain();
        assertEquals("Snowman", OpMain.getApplicationName(activity));
        assertNotNull(op.getChartBoost());

        op.showInterstitial();
        // Each showInterstitial is expected to add one play to the SET preferences under the
        // default position's key, so the first call goes from 0 to 1.
        assertEquals(1, activity.getSharedPreferences("SET", 0).getInt("playNum_Interstitial_defaultPosition", 0));

        op.newAdmobBanner(activity);
        // Banner loads and destroys go through posted work, so the main looper has to run before
        // the views and logs are checked.
        Game.idle();
        assertTrue(Game.logged("AdMobAdView").contains("destroy sample-admob-banner"));
        // The old AdMob view stays in the hierarchy: the stub's destroy only empties it, so both
        // old and new views are counted.
        assertEquals("a new AdMob banner beside the old", 2,
                Game.find(activity.getWindow().getDecorView(), AdView.class).size());
        OpMain.showBanner();
        assertEquals(1, Game.bannersShown(activity.getWindow().getDecorView()));
    }

    @Test
    public void shorterConstructorsKeepTheAdmobAutoFlag() {
        MainActivity activity = Game.start().get();
        new OpMain(activity, false);
        new OpMain(activity, false, true);
        Game.idle();
        List<AdView> admob = Game.find(activity.getWindow().getDecorView(), AdView.class);
        // Each extra OpMain adds its own AdMob view after the one from start, so there are three
        // in all.
        assertEquals(3, admob.size());
        // The AdMob stub adds its placeholder child only after a successful load, so zero children
        // in the two new views means neither of them loaded.
        assertEquals("no AdMob banner loaded", 0, admob.get(1).getChildCount() + admob.get(2).getChildCount());
    }
}
