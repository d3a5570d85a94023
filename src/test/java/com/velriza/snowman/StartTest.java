package com.velriza.snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.utils.GooglePlaySocial;
import com.prirolin.ads.OpMain;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MainActivity on the online parameters the build names, lets the main
 * looper run, and prints the activity's views and what the stand-ins logged.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheGlViewAndBuildsTheHelper() {
        MainActivity activity = Game.start().get();
        View decor = activity.getWindow().getDecorView();

        StringBuilder views = new StringBuilder();
        print(decor, "", views);
        // The printing asserts nothing; it only helps when reading the output of a failing run.
        System.out.println("== views\n" + views + "== stand-in logs");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }

        assertEquals(1, Game.shown(decor, Cocos2dxGLSurfaceView.class).size());
        assertSame(activity, OpMain.getOpMain().getMainActivity());
        assertEquals(1, Game.find(decor, com.google.android.gms.ads.AdView.class).size());
        assertEquals(1, Game.find(decor, com.facebook.ads.AdView.class).size());
        // launch is the stub's static flag; while it is false the GooglePlaySocial stub logs
        // nothing at all.
        assertTrue("Play Games on from the manifest's meta-data", GooglePlaySocial.launch);
        // The Chartboost stub logs this line only from display, which runs once the posted cache
        // for the Default location completes and the delegate allows showing it.
        assertTrue("launch ad shown once fetched", Game.logged("Chartboost").contains("show interstitial Default"));
    }

    /**
     * Walks the tree depth first, one line per view, indenting two spaces per level; any
     * visibility other than VISIBLE, invisible included, prints as "gone".
     */
    private static void print(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        // Views without an id carry View.NO_ID, which is -1, so they get no name here.
        if (view.getId() > 0) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(view.getVisibility() == View.VISIBLE ? " visible" : " gone").append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
