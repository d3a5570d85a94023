/*
 * Shows an AdMob medium-rectangle banner as a native ad overlay. The constructor creates the
 * AdView and starts loading if a unit ID is configured, and AdmobLoadListener sets isReady when
 * the ad arrives. showNativeAd then stores the position, rebuilds the container, makes it visible
 * and attaches it once to the main activity's content; after that, the inherited show and hide
 * toggle it.
 */
package com.prirolin.op.ad.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.prirolin.ads.OpMain;
import com.prirolin.op.util.ScreenInfo;
import com.prirolin.op.util.SystemUtils;
import com.prirolin.op.util.UMengUtil;

public final class NativeAdmob extends BaseNativeAdapter
{

	private static final String TAG = "NativeAdmob";
	private int width = -1;
	private int height = -1;
	/**
	 * Package-private so AdmobLoadListener can set it; nothing here clears it, so once true it
	 * stays true.
	 */
	boolean isReady = false;
	private int type = 0;
	private int ctrl = 1;
	private int x = 0;
	private int y = 0;
	private Activity context;
	private RelativeLayout adLayout;
	private AdView adView = null;
	private AdRequest adRequest;
	private AdListener adListener;
	/**
	 * Keeps adLayout from being added to the activity content more than once across repeated
	 * showNativeAd calls.
	 */
	private boolean isAddToGroup;

	public NativeAdmob(Activity activity)
	{
		this.isAddToGroup = false;
		this.adRequest = new AdRequest.Builder().build();
		this.adListener = new AdmobLoadListener(this);
		this.context = activity;
		reset();
	}

	private NativeAdmob setBackgroundColor(int color)
	{
		AdStyle.backgroundColor = color;
		return this;
	}

	private NativeAdmob setWidth(int width)
	{
		this.width = width;
		return this;
	}

	private void createAdView()
	{
		// With a null or empty unit ID no AdView is made, so adView stays null and loading and
		// showing never proceed.
		if (UMengUtil.sAdmobNativeUnitID != null && !UMengUtil.sAdmobNativeUnitID.equals(""))
		{
			adView = new AdView(context);
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adView.setAdUnitId(UMengUtil.sAdmobNativeUnitID);
			adView.setAdListener(adListener);
		}
	}

	private NativeAdmob setHeight(int height)
	{
		this.height = height;
		return this;
	}

	private RelativeLayout addToLayout()
	{

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenInfo.getDensity() * 307),
				(int) (ScreenInfo.getDensity() * 257));
		layoutParams.topMargin = SystemUtils.dpToPx(y);
		if (ctrl == 1)
		{
			layoutParams.leftMargin = SystemUtils.dpToPx(x);
		}
		else
		{
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		adLayout.addView(adView, layoutParams);
		this.setNativeLayout(adLayout);
		return adLayout;
	}

	private RelativeLayout.LayoutParams getNativePostionParams()
	{
		RelativeLayout.LayoutParams lpv = new RelativeLayout.LayoutParams(width, height);
		lpv.topMargin = SystemUtils.dpToPx(y);
		if (type == 1)
		{
			lpv.leftMargin = SystemUtils.dpToPx(x);
		}
		else
		{
			lpv.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		return lpv;
	}

	private void reset()
	{
		if (adView == null)
		{
			createAdView();
			if (adView != null)
			{
				loadNativeAd();
			}
		}
	}

	public final boolean isAdReady()
	{
		return isReady;
	}

	@Override
	public final void initNativeLayout(Activity activity)
	{
		System.out.println("admob nativie...");
		// Reuses the container on later calls; removeAllViews detaches the AdView first, because
		// Android refuses to add a view that already has a parent.
		if (adLayout == null)
		{
			adLayout = new RelativeLayout(activity);
			adLayout.setFocusable(false);
			adLayout.setFocusableInTouchMode(false);
		}
		else
		{
			adLayout.removeAllViews();
		}
		// Size is fixed at 307 by 257 dp and does not use the width and height fields; with
		// density 2.0 it is 614 by 514 pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenInfo.getDensity() * 307),
				(int) (ScreenInfo.getDensity() * 257));
		layoutParams.topMargin = SystemUtils.dpToPx(y);
		// ctrl 1 places the ad at the x offset from the left; any other value centers it
		// horizontally and ignores x.
		if (ctrl == 1)
			layoutParams.leftMargin = SystemUtils.dpToPx(x);
		else
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adLayout.addView(adView, layoutParams);
		this.setNativeLayout(adLayout);

	}

	@Override
	public final void loadNativeAd()
	{
		if (adView != null)
		{
			adView.loadAd(adRequest);
		}
	}

	@Override
	public final void setNativeMetaData(Object data)
	{

	}

	public final void showNativeAd(int width, int height, int x, int y, int type, int ctrl)
	{
		// Calls made before the ad has loaded are ignored entirely, including their position
		// values.
		if (isReady)
		{
			this.width = width;
			this.height = height;
			this.type = type;
			this.ctrl = ctrl;
			this.x = x;
			this.y = y;

			initNativeLayout(context);
			// Once the ad is shown, later calls still rebuild the layout at the new position but
			// leave visibility and the shown flag unchanged.
			if (adLayout != null && adView != null && !isShown())
			{
				adLayout.setVisibility(View.VISIBLE);
				this.setShown(true);
				if (!isAddToGroup)
				{
					isAddToGroup = true;
					RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
					OpMain.getOpMain().getMainActivity().addContentView(adLayout, mLayoutParams);
				}
			}
		}
	}

}
