package com.velriza.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirolin.ads.OpMain;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The activity's lifecycle forwarded to the SDKs, and finish telling the game to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void lifecycleReachesTheSdksAndFinishExitsTheGame() {
        // toGame is a static list that outlives a single test, so it is emptied first; otherwise
        // the exact-list check after finish could see calls left over from another test in the
        // same run.
        ShadowOpMain.toGame.clear();
        ActivityController<MainActivity> game = Game.start();
        assertTrue(Game.logged("MobclickAgent").contains("resume"));
        // The Chartboost stub logs "start" from onStart and "session" from startSession, so both
        // are expected to be called on the way to resume.
        assertTrue(Game.logged("Chartboost").containsAll(Arrays.asList("start", "session")));

        game.pause().stop();
        assertTrue(Game.logged("MobclickAgent").contains("pause"));
        assertTrue(Game.logged("Chartboost").contains("stop"));

        game.get().finish();
        // Exactly one native call is expected by now, and OpMain's shared instance is expected to
        // be cleared already at finish, before destroy runs.
        assertEquals(Arrays.asList("exitApp"), ShadowOpMain.toGame);
        assertNull(OpMain.getOpMain());

        game.destroy();
        // Destroy must reach Chartboost and both banners; the banner stubs log "destroy" followed
        // by their ad unit or placement id.
        assertTrue(Game.logged("Chartboost").contains("destroy"));
        assertTrue(Game.logged("AdMobAdView").contains("destroy sample-admob-banner"));
        assertTrue(Game.logged("FacebookAdView").contains("destroy sample-fb-banner"));
    }
}
