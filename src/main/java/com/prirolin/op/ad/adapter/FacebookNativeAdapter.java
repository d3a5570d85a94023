/*
 * Wraps one NativeFacebook ad behind the AdNetwork interface, creating and loading it in the
 * constructor only when the UMengUtil configuration enables it. When no ad was created, each call
 * here returns early or reports not ready. Display goes through showNativeAd, while show always
 * returns false.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;

import com.facebook.ads.AdSettings;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.util.UMengUtil;

public final class FacebookNativeAdapter implements AdNetwork
{

	private static final String TAG = "FacebookNativeAdapter";
	private Activity mActivity;
	private NativeFacebook nativeAd = null;

	public FacebookNativeAdapter(Activity activity)
	{
		this.mActivity = activity;
		reset();
	}

	private void createNativeAd()
	{
		if (UMengUtil.sFacebookNativeUnitID != null && !UMengUtil.sFacebookNativeUnitID.equals(""))
		{
			nativeAd = new NativeFacebook(mActivity);
		}
	}

	public final void hide()
	{
		if (nativeAd != null)
		{
			nativeAd.hide();
		}
	}

	@Override
	public final boolean isReady()
	{
		return nativeAd != null?nativeAd.isFbNativeAdReady():false;
	}

	@Override
	public final boolean load()
	{
		boolean result = false;
		if(nativeAd != null){
			// Registers the configured test device before each load; a null or empty ID skips this
			// step.
			if(UMengUtil.facebookdTestDeviceId != null && !UMengUtil.facebookdTestDeviceId.equals("")){
				AdSettings.addTestDevice(UMengUtil.facebookdTestDeviceId);
			}
			nativeAd.loadNativeAd();
		}else{
			result = true;
		}
		return result;
	}

	public final void reset()
	{
		// Creates at most one ad: once nativeAd is set, later calls do nothing, and a zero or
		// negative sFacebookNative keeps it null.
		if (nativeAd == null)
		{
			if(UMengUtil.sFacebookNative > 0){
				createNativeAd();
				if (nativeAd != null)
				{
					load();
				}
			}
		}
	}

	@Override
	public final boolean show()
	{
		return false;
	}

	// The horizontal offset is always passed as 0 to the native ad
	public final void showNativeAd(int width, int height, int x, int y, int type, int ctrl)
	{
		if (nativeAd != null)
		{
			System.out.println("1facebook native param: w:" + width + ".h:" + height + ".x:" + 0
					+ ".y:" + y);
			nativeAd.showNativeAd(width, height, 0, y, 0, 0);
		}
	}

}
