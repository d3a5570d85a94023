/*
 * Checks how the online parameters are read at start and on a refresh, and the rules of each
 * UMengUtil parser and of ConfigParser. Game.useParams sets the parameters before each parse. The
 * parsers write static fields of UMengUtil, so some values set by one parse carry into the next.
 * The tests rely on this to show which fields keep their value and which are overwritten.
 */
package com.prirolin.op.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velriza.snowman.Game;
import com.velriza.snowman.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The online parameters, read at start and on a refresh, and the rules of each parser.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startAndRefreshReadTheParameters() {
        // Start reads popup, extra and first: fb weight 2, first banner 2, num 4, and the AdMob
        // banner id comes from the base parameter file.
        MainActivity activity = Game.start("popup={admob=1}{fb=2}", "extra={num=4}", "first={banner=2}").get();
        assertEquals(2, UMengUtil.getPopupValue("fb"));
        assertEquals(2, UMengUtil.sFirstBanner);
        assertEquals("sample-admob-banner", UMengUtil.sAdmobBannerUnitID);
        assertEquals(4, UMengUtil.interstitialNum.get(UMengUtil.INTERSTITIAL_NUM_KEY).intValue());

        // The refresh is not applied at once: fb stays 2 until the main looper idles. Then the
        // replaced popup map gives fb 0 and cb 7, num becomes 2, and Chartboost is created again
        // with the new app id.
        Game.useParams("popup={cb=7}", "extra={num=2}", "myid={cb=refreshed-app*refreshed-sign}");
        UMengUtil.updateConfigs(activity, false);
        assertEquals(2, UMengUtil.getPopupValue("fb"));
        Game.idle();
        assertEquals(0, UMengUtil.getPopupValue("fb"));
        assertEquals(7, UMengUtil.getPopupValue("cb"));
        assertEquals(2, UMengUtil.interstitialNum.get(UMengUtil.INTERSTITIAL_NUM_KEY).intValue());
        assertTrue("resetAllState started Chartboost with the new id",
                Game.logged("Chartboost").contains("create refreshed-app"));
    }

    @Test
    public void nodeAndPopupRules() {
        // pause=x is not numeric, so NODE_PAUSE keeps 3; win 5, fail 7 and launch 2 are set.
        Game.useParams("node={win=5}{fail=7}{pause=x}{launch=2}");
        UMengUtil.parseNodeConfig(context);
        assertEquals(5, UMengUtil.NODE_WIN);
        assertEquals(7, UMengUtil.NODE_FAILE);
        assertEquals("non-numeric value skipped", 3, UMengUtil.NODE_PAUSE);
        assertEquals(2, UMengUtil.NODE_LAUNCH);
        // faile also sets NODE_FAILE, and win, absent this time, keeps 5 from the previous parse.
        Game.useParams("node={faile=9}");
        UMengUtil.parseNodeConfig(context);
        assertEquals(9, UMengUtil.NODE_FAILE);
        assertEquals(5, UMengUtil.NODE_WIN);
        // A block without = is passed over while the blocks after it still parse, in both node and
        // popup.
        Game.useParams("node={oops}{open=4}", "popup={oops}{video=6}");
        UMengUtil.parseNodeConfig(context);
        UMengUtil.parsePopupConfig(context);
        assertEquals("a block without = is passed over", 4, UMengUtil.NODE_OPEN);
        assertEquals(6, UMengUtil.getPopupValue("video"));

        // Unlike node, a non-numeric popup value is stored as 0 rather than skipped, and each
        // parse replaces the whole map, so admob is gone after the cb-only parse.
        Game.useParams("popup={admob=2}{fb=x}");
        UMengUtil.parsePopupConfig(context);
        assertEquals(2, UMengUtil.getPopupValue("admob"));
        assertEquals(0, UMengUtil.sPopupMap.get("fb"));
        Game.useParams("popup={cb=1}");
        UMengUtil.parsePopupConfig(context);
        assertFalse("map replaced", UMengUtil.sPopupMap.containsKey("admob"));
        assertEquals(1, UMengUtil.getPopupValue("cb"));
    }

    @Test
    public void unitIdBannerAndNativeRules() {
        // Each id pair is banner*interstitial with spaces trimmed; an fb entry without * changes
        // nothing, so f1 and f2 remain.
        Game.useParams("myid={admob=a1 * a2}{fb=f1*f2}");
        UMengUtil.parseUnitIds(context);
        Game.useParams("myid={fb=lonely}");
        UMengUtil.parseUnitIds(context);
        assertEquals("a1", UMengUtil.sAdmobBannerUnitID);
        assertEquals("a2", UMengUtil.sAdmobInterstialUnitID);
        assertEquals("f1", UMengUtil.sFacebookBannerUnitID);
        assertEquals("f2", UMengUtil.sFacebookInterstialUnitID);

        // A positive banner weight sets the show flag and the weight; 0 clears the flag but leaves
        // the last weight, 4.
        Game.useParams("banner={admob=1}{fb=4}");
        UMengUtil.parseBannerConfig(context);
        Game.useParams("banner={admob=2}{fb=0}");
        UMengUtil.parseBannerConfig(context);
        assertTrue(UMengUtil.sIsAdmobBannerShow);
        assertEquals(2, UMengUtil.sAdmobBanner);
        assertFalse(UMengUtil.sIsFacebookBannerShow);
        assertEquals("0 turns off, the weight stays", 4, UMengUtil.sFacebookBanner);

        // admob=x is skipped, so the native weight stays 3, and absent fb keeps 2. Native ids are
        // overwritten on each parse, so the absent fb id becomes empty. The values are also
        // checked after updateConfigs.
        Game.useParams("native={admob=3}{fb=2}", "nativeid={admob=n1}{fb=n2}");
        UMengUtil.parseNativeConfig(context);
        Game.useParams("native={admob=x}", "nativeid={admob=n3}");
        UMengUtil.parseNativeConfig(context);
        UMengUtil.updateConfigs(context, true);
        assertEquals(3, UMengUtil.sAdmobNative);
        assertEquals(2, UMengUtil.sFacebookNative);
        assertEquals("n3", UMengUtil.sAdmobNativeUnitID);
        assertEquals("absent id overwritten", "", UMengUtil.sFacebookNativeUnitID);
    }

    @Test
    public void firstAndExtraRules() {
        // extra entries are count*per: level_end 0 and 5000, pause -1 and 0; menu=x*1 leaves
        // menu's count at 0. An unlisted placement reads count 0 and per 10000.
        Game.useParams("first={banner=1}", "extra={num=2}{level_end=0*5000}{pause=-1*0}{menu=x*1}");
        UMengUtil.parseFirstBannerConfig(context);
        UMengUtil.parseExtraConfig(context);
        assertEquals(1, UMengUtil.sFirstBanner);
        assertEquals(2, UMengUtil.interstitialNum.get(UMengUtil.INTERSTITIAL_NUM_KEY).intValue());
        assertEquals(0, UMengUtil.getInterstitialNum("level_end"));
        assertEquals(5000, UMengUtil.getPer("level_end"));
        assertEquals(-1, UMengUtil.getInterstitialNum("pause"));
        assertEquals(0, UMengUtil.getPer("pause"));
        assertEquals("non-numeric skipped", 0, UMengUtil.getInterstitialNum("menu"));
        assertEquals("absent placement is on", 0, UMengUtil.getInterstitialNum("shop"));
        assertEquals(10000, UMengUtil.getPer("shop"));

        // An empty extra resets num to 1 and per to 10000, including for placements set before.
        Game.useParams("extra=");
        UMengUtil.parseExtraConfig(context);
        assertEquals(1, UMengUtil.interstitialNum.get(UMengUtil.INTERSTITIAL_NUM_KEY).intValue());
        assertEquals(10000, UMengUtil.getPer("level_end"));
    }

    @Test
    public void configParserOnBlankAndAbsentKeys() {
        // getString returns empty for blank input or a missing key, and keeps everything after the
        // first = of the matching block; parseBlocks returns the inner text of each {} block, none
        // for blank input.
        assertEquals("", ConfigParser.getString("admob", "  "));
        assertEquals("", ConfigParser.getString("cb", "{admob=1}"));
        assertEquals("a=b", ConfigParser.getString("x", "{y=1} {x=a=b}"));
        assertEquals(0, ConfigParser.parseBlocks(" ").length);
        assertArrayEquals(new String[] {"a=1", "b=2"}, ConfigParser.parseBlocks("{a=1} {b=2}"));
    }
}
