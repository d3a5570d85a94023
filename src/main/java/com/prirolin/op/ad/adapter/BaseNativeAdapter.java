/*
 * Base for native ad adapters: a subclass builds a RelativeLayout and registers it through
 * setNativeLayout, and then show and hide toggle its visibility. The isShown flag tracks the
 * current state, so a repeated show or hide call does nothing.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseNativeAdapter {
    private static final String TAG = "SimpleNative";
    /**
     * Container registered by the subclass; it is null until setNativeLayout is called, and show
     * and hide do nothing while it is null.
     */
    private RelativeLayout adView;
    private boolean isShown;

    public BaseNativeAdapter() {
        super();
    }

    public RelativeLayout getNativeLayout() {
        return this.adView;
    }

    public void hide() {
        if((this.adView != null) && (this.isShown())) {
            // GONE, so the hidden ad takes no layout space.
            this.adView.setVisibility(View.GONE);
            this.isShown = false;
        }

    }

    public abstract void initNativeLayout(Activity activity);

    protected boolean isShown() {
        return this.isShown;
    }

    public abstract void loadNativeAd();

    protected void setNativeLayout(RelativeLayout adView) {
        this.adView = adView;
    }

    public abstract void setNativeMetaData(Object data);

    protected void setShown(boolean isShown) {
        this.isShown = isShown;
    }

    public void show() {
        if((this.adView != null) && !this.isShown()) {
            this.adView.setVisibility( View.VISIBLE);
            this.isShown = true;
        }
    }
}
