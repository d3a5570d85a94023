/*
 * Robolectric shadow that replaces OpMain's static native callbacks into the game, appending each
 * call, with its argument, to toGame in call order for the tests to compare.
 */
package com.velriza.snowman;

import com.prirolin.ads.OpMain;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands for the native game behind OpMain's native methods: records what reached it.
 */
@Implements(OpMain.class)
public class ShadowOpMain {
    /**
     * Static and never cleared here; each test that asserts on it clears it first.
     */
    public static final List<String> toGame = new ArrayList<String>();

    @Implementation
    protected static void exitApp() {
        toGame.add("exitApp");
    }

    @Implementation
    protected static void signSucc() {
        toGame.add("signSucc");
    }

    @Implementation
    protected static void signOutSucc() {
        toGame.add("signOutSucc");
    }

    @Implementation
    protected static void coinsReward(int num) {
        // For example, a reward of 2 is recorded as "coinsReward(2)".
        toGame.add("coinsReward(" + num + ")");
    }
}
