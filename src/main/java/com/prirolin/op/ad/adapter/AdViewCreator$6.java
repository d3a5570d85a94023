package com.prirolin.op.ad.adapter;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click handler that hides the given button row.
 */
class AdViewCreator$6 implements View.OnClickListener {
    private final LinearLayout buttonLayout;

    AdViewCreator$6(LinearLayout linearLayout) {
        this.buttonLayout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        this.buttonLayout.setVisibility(View.GONE);
    }
}
