/*
 * Grants the video reward by calling OpMain.coinsReward with 2; UnityAdsListener runs it on the GL
 * thread.
 */
package com.prirolin.op.ad.adapter;

import com.prirolin.ads.OpMain;

final class RewardRunnable implements Runnable {

    private UnityAdsListener listener;
    RewardRunnable(UnityAdsListener listener) {}

    @Override
    public void run() {
        OpMain.coinsReward(2);
    }
}
