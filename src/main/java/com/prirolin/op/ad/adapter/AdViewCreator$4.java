package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.view.View;

import com.prirolin.ads.OpMain;

/**
 * Click handler that finishes the activity. The jniCall flag is read here but never used, so the
 * process is not exited.
 */
class AdViewCreator$4 implements View.OnClickListener {
    private final Activity context;

    AdViewCreator$4(Activity context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.finish();
        boolean jniCall = OpMain.jniCall;
    }
}
