/*
 * Receives Unity Ads callbacks for a UnityVideoAdapter. It records in the adapter whether the last
 * video was watched without skipping, and when the ad closes after a showVideo request, it posts
 * the reward to the Cocos2dx GL thread.
 */
package com.prirolin.op.ad.adapter;

import android.util.Log;

import com.prirolin.ads.OpMain;
import com.unity3d.ads.android.IUnityAdsListener;

import org.cocos2dx.lib.Cocos2dxActivity;

final class UnityAdsListener implements IUnityAdsListener {
    private UnityVideoAdapter adapter;

    UnityAdsListener(UnityVideoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onFetchCompleted() {
    }

    @Override
    public final void onFetchFailed() {
    }

    @Override
    public final void onHide() {
        // Both flags must be set: showVideo sets showRequested before playback and
        // onVideoCompleted sets rewardEarned. OpMain must also exist so the activity can be
        // reached.
        if(this.adapter.showRequested) {
            if(this.adapter.rewardEarned && OpMain.getOpMain()!=null) {
                ((Cocos2dxActivity)OpMain.getOpMain().getMainActivity())
                        .runOnGLThread(new RewardRunnable(this));
            }
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onVideoCompleted(String videoId, boolean skipped) {
        Log.d("Unity3dVideoAdapter", "UnityAdsTestStartActivity->onVideoCompleted()");
        // A skipped video earns nothing.
        this.adapter.rewardEarned = !skipped;
    }

    @Override
    public final void onVideoStarted() {
    }
}
