package com.prirolin.op.ad.adapter;

/**
 * Runnable posted to the UI thread after a banner loads; its body is empty.
 */
class FacebookBannerAdapter$1$1 implements Runnable {
    private FacebookBannerAdapter$1 listener;

    FacebookBannerAdapter$1$1(FacebookBannerAdapter$1 facebooksdkListener) {
    }

    @Override
    public void run() {
    }
}
