/*
 * Runnable that BannerAdListener posts to the UI thread after each banner load. Its run() body is
 * empty.
 */
package com.prirolin.op.ad.adapter;

final class BannerLoadRunnable implements Runnable {
    private BannerAdListener mOwner;

    BannerLoadRunnable(BannerAdListener owner) {
    }

    @Override
    public final void run() {
    }
}
