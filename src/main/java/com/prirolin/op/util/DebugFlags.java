/*
 * Holds a log tag and a debug switch fixed at false. Its static lifecycle-named methods have empty
 * bodies, so calling them has no effect.
 */
package com.prirolin.op.util;

public abstract class DebugFlags {
    private static final String TAG = "op_Debug";

    private static final boolean DEBUG = false;

    public static void startTracking() {
    }

    private static void stopTracking() {
    }

    public static void init() {

    }

    private static void cleanup() {

    }

    public static void pause() {

    }

    public static void resume() {

    }
}
