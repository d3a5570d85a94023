/*
 * Starts the game through Robolectric. useParams writes the sample parameter file with the
 * overrides applied and points a system property at it. start then builds MainActivity and drains
 * the main looper. useParams has to run before the property is read, which is why tests that need
 * a partly started activity call it and then build the activity themselves. find, shown,
 * bannersShown and logged read views and log messages back for the assertions.
 */
package com.velriza.snowman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts the game as the player does, on the sample online parameters with the
 * given "key=value" lines over them, and reads back views and the stand-ins' logs.
 */
public final class Game {

    public static ActivityController<MainActivity> start(String... params) {
        useParams(params);
        // setup drives the activity through create, start and resume to visible; idle then runs
        // what that posted to the main looper.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return game;
    }

    public static void useParams(String... params) {
        try {
            Properties all = new Properties();
            try (InputStream in = new FileInputStream("stubs/online-config.properties")) {
                all.load(in);
            }
            // Each override splits at its first =, so "popup={admob=1}{fb=0}" sets popup to
            // "{admob=1}{fb=0}"; a param with no = makes substring throw.
            for (String param : params) {
                int eq = param.indexOf('=');
                all.setProperty(param.substring(0, eq), param.substring(eq + 1));
            }
            // A new temp file on every call; only the system property decides which file is read,
            // so the latest call wins.
            File file = File.createTempFile("online-config", ".properties");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                all.store(out, null);
            }
            System.setProperty(MobclickAgent.CONFIG_FILE_PROPERTY, file.getPath());
        } catch (IOException e) {
            // IOException becomes an AssertionError, so tests fail without having to declare
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due at the current clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every view of the given type under root, in tree order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // The root itself is checked before its children, which gives the tree order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Keeps the found views whose isShown is true, which needs the view and every ancestor visible
     * and attached.
     */
    public static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> shown = new ArrayList<T>();
        for (T view : find(root, type)) {
            if (view.isShown()) {
                shown.add(view);
            }
        }
        return shown;
    }

    /** Banners on screen with an ad in them. */
    public static int bannersShown(View root) {
        int shown = 0;
        for (ViewGroup banner : shown(root, ViewGroup.class)) {
            // A visible AdView with no child is not counted; both AdMob and Facebook banner views
            // qualify.
            if ((banner instanceof com.google.android.gms.ads.AdView
                    || banner instanceof com.facebook.ads.AdView) && banner.getChildCount() > 0) {
                shown++;
            }
        }
        return shown;
    }

    /** The messages a stand-in logged under its tag, oldest first. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        // ShadowLog keeps the messages for the whole test, so they pile up across calls within one
        // test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
