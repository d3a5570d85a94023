/*
 * Calls each static Play Games entry point of OpMain on a started game and checks where each one
 * arrives. Sign-in and sign-out results reach the native game through ShadowOpMain.toGame; the
 * other calls reach the GooglePlaySocial stub, which logs only while its launch flag is on.
 * Activity results and stop are then checked for connect and disconnect.
 */
package com.velriza.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prirolin.ads.OpMain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Play Games: the game's calls, connect on start and on a result, disconnect on stop.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

    @Test
    public void gamesCallsReachPlayGamesAndTheGame() {
        ShadowOpMain.toGame.clear();
        ActivityController<MainActivity> game = Game.start();
        OpMain.callSignin();
        OpMain.callSignOut();
        OpMain.callSubmitRankInfo("board", 120);
        OpMain.callAchievementsUnlock("first_snow");
        OpMain.callToAchievements();
        OpMain.callRank();
        // signOutSucc is handed to runOnGLThread rather than called directly, so pending work must
        // run before toGame is compared.
        Game.idle();
        assertEquals(Arrays.asList("signSucc", "signOutSucc"), ShadowOpMain.toGame);
        assertTrue(Game.logged("GooglePlaySocial").containsAll(Arrays.asList("sign out",
                "submit score 120 to board", "unlock achievement first_snow", "show achievements",
                "show leaderboards")));

        // Both results use the same request code; only the RESULT_OK one is expected to reconnect,
        // which together with the connect at start makes two.
        game.get().onActivityResult(9001, Activity.RESULT_CANCELED, null);
        game.get().onActivityResult(9001, Activity.RESULT_OK, null);
        game.pause().stop();
        List<String> logged = Game.logged("GooglePlaySocial");
        assertEquals("on start and on the result that was not cancelled", 2,
                Collections.frequency(logged, "connect"));
        // Stop is expected to disconnect last, after every other Play Games line.
        assertEquals("disconnect", logged.get(logged.size() - 1));
    }
}
