/*
 * Listener attached to the medium-rectangle AdView. It overrides no callbacks, so the base
 * AdListener behaviour applies.
 */
package com.prirolin.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class RectAdListener extends AdListener {
    private AdMobRectAdapter mOwner;

    RectAdListener(AdMobRectAdapter owner) {
        super();
    }
}
