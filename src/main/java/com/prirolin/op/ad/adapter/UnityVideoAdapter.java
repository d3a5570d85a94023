/*
 * Drives Unity Ads video through the AdNetwork interface, where an empty sUnity3dVideoUnitId makes
 * each method do nothing and report not ready. The constructor and reset initialize the SDK with
 * the shared UnityAdsListener, which reads showRequested and rewardEarned on hide to decide
 * whether to grant a reward.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public final class UnityVideoAdapter implements AdNetwork {
    private static final String TAG = "Unity3dVideoAdapter";
    private IUnityAdsListener unityListener = new UnityAdsListener(this);
    /**
     * Set by showVideo and cleared by show, so only videos started through showVideo can earn a
     * reward in UnityAdsListener.onHide.
     */
    boolean showRequested = false;
    boolean rewardEarned = false;
    private Activity mActivity;

    public UnityVideoAdapter(Activity activity) {
        super();
        this.mActivity = activity;

        // sUnity3dVideoUnitId must be non-null here and in every method, since each check calls
        // equals on it.
        if(!UMengUtil.sUnity3dVideoUnitId.equals(""))
            UnityAds.init(this.mActivity, UMengUtil.sUnity3dVideoUnitId, this.unityListener);
    }

    public static void changeActivity(Activity newActivity) {
        if(!UMengUtil.sUnity3dVideoUnitId.equals(""))
            UnityAds.changeActivity(newActivity);
    }

    public final boolean showVideo() {
        boolean result = false;
        if(!UMengUtil.sUnity3dVideoUnitId.equals("")) {
            result = UnityAds.canShow();
            if(result) {
                this.showRequested = true;
                this.rewardEarned = false;
                UnityAds.show();
            }
        }
        return result;

    }

    @Override
    public final boolean isReady() {
        return UMengUtil.sUnity3dVideoUnitId.equals("")?false:UnityAds.canShow();
    }

    @Override
    public final boolean load() {
        // Starts no fetch; it only reports whether the SDK already has a video to show.
        return UMengUtil.sUnity3dVideoUnitId.equals("")?false:UnityAds.canShow();
    }

    public final void reset() {
        if(!UMengUtil.sUnity3dVideoUnitId.equals(""))
            UnityAds.init(this.mActivity, UMengUtil.sUnity3dVideoUnitId, this.unityListener);
    }

    @Override
    public final boolean show() {
        boolean result = false;
        if(!UMengUtil.sUnity3dVideoUnitId.equals("")) {
            result = UnityAds.canShow();
            if(result) {
                this.showRequested = false;
                this.rewardEarned = false;
                UnityAds.setZone("rewardedVideo");
                UnityAds.show();
            }
        }
        return result;

    }
}
