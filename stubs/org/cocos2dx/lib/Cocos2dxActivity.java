// Stand-in for the Cocos2d-x engine's activity; the engine and the native game are not rebuilt.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.example.games.basegameutils.BaseGameActivity;

public abstract class Cocos2dxActivity extends BaseGameActivity {
    private static final String TAG = "Cocos2dxActivity";
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        Log.i(TAG, "GL view on screen");
    }

    /**
     * The stand-in has no renderer thread: the task is queued, as a GL event would be, and runs on
     * the main looper.
     */
    public void runOnGLThread(Runnable task) {
        glThread.post(task);
    }
}
