package com.prirolin.op.ad.adapter;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click handler that hides the given button row; the view stays in the layout.
 */
class AdViewCreator$2 implements View.OnClickListener {
    private final LinearLayout buttonLayout;

    AdViewCreator$2(LinearLayout linearLayout) {
        this.buttonLayout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        // GONE also frees the space the row took up.
        this.buttonLayout.setVisibility(View.GONE);
    }
}
