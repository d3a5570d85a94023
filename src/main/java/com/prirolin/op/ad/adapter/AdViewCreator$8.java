package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.view.View;

import com.prirolin.ads.OpMain;

/**
 * Click handler that finishes the activity and, when not called through JNI, ends the whole
 * process.
 */
class AdViewCreator$8 implements View.OnClickListener {
    private final Activity context;

    AdViewCreator$8(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.finish();
        // System.exit(0) runs straight after finish(), so the activity's later lifecycle callbacks
        // may never run.
        if (!OpMain.jniCall) {
            System.exit(0);
        }
    }
}
