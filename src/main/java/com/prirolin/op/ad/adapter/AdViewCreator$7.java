package com.prirolin.op.ad.adapter;

import android.view.View;

import com.prirolin.ads.OpMain;

/**
 * Click handler that forwards to OpMain.showMoreApps.
 */
class AdViewCreator$7 implements View.OnClickListener {
    private final OpMain opMain;

    AdViewCreator$7(OpMain opMain) {
        this.opMain = opMain;
    }

    @Override
    public void onClick(View view) {
        opMain.showMoreApps();
    }
}
