/*
 * Listens for delivered online configuration and, when any data arrives, re-runs every UMengUtil
 * parse step in a fixed order against the stored context, then resets OpMain's state.
 */
package com.prirolin.op.util;

import android.app.Activity;
import android.content.Context;

import com.prirolin.ads.OpMain;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

final class UmengConfigListener implements UmengOnlineConfigureListener
{
	private final Context context;

	UmengConfigListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onDataReceived(JSONObject data)
	{
		// A null delivery is ignored, so nothing is re-parsed or reset.
		if (data != null) {
			UMengUtil.parseUnitIds(context);
			UMengUtil.parseNodeConfig(context);
			UMengUtil.parseBannerConfig(context);
			UMengUtil.parsePopupConfig(context);
			UMengUtil.parseShareConfig(context);
			UMengUtil.parseNativeConfig(context);
			UMengUtil.parseExtraConfig(context);
			UMengUtil.parseFirstBannerConfig(context);
			if (OpMain.getOpMain() != null) {
				// The stored context is cast to Activity here, so the listener must be built with
				// an Activity.
				OpMain.getOpMain().resetAllState((Activity)context, true, true);
			}
		}
	}
}
