/*
 * Central controller that a Cocos2d-x game activity creates once to run ads, Google Play Games
 * calls, rating, the exit screen and return reminders. The constructor stores itself in the static
 * opMain field, loads remote config through UMengUtil, builds one adapter per ad network, and then
 * starts the launch ad, the reminder alarm and the first banner. Static call* entry points reach
 * the adapters through that field and move work to the UI or GL thread. Banner, interstitial and
 * native ads are weighted random picks over UMengUtil values, with a fallback to another network
 * when the picked one isn't ready. The activity must forward its lifecycle callbacks and call
 * finish last, which clears the static instance.
 */
package com.prirolin.ads;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.chartboost.sdk.Chartboost;
import com.common.utils.GooglePlaySocial;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.prirolin.op.ad.AdNetwork;
import com.prirolin.op.ad.adapter.AdMobBannerAdapter;
import com.prirolin.op.ad.adapter.AdMobInterstitialAdapter;
import com.prirolin.op.ad.adapter.AdMobNativeAdapter;
import com.prirolin.op.ad.adapter.AdMobRectAdapter;
import com.prirolin.op.ad.adapter.AdViewCreator;
import com.prirolin.op.ad.adapter.ChartboostAdapter;
import com.prirolin.op.ad.adapter.FacebookBannerAdapter;
import com.prirolin.op.ad.adapter.FacebookInterstitialAdapter;
import com.prirolin.op.ad.adapter.FacebookNativeAdapter;
import com.prirolin.op.ad.adapter.UnityVideoAdapter;
import com.prirolin.op.regression.RegressionReceiver;
import com.prirolin.op.ui.RateView;
import com.prirolin.op.util.ConfigParser;
import com.prirolin.op.util.ScreenInfo;
import com.prirolin.op.util.UMengUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.unity3d.ads.android.UnityAds;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxActivity;

//control main
public class OpMain {
	private final static String TAG = "OpMain";
	/**
	 * Stays false until initBannerShow runs; until then showBanner returns without showing
	 * anything.
	 */
	private static boolean isAddToGroup = false;

	public static boolean sCancelInterstitial = false;
	/**
	 * The single live instance, set by the constructor and cleared by finish; every static entry
	 * point reaches the adapters through it.
	 */
	static OpMain opMain = null;
	protected OpMain.InterstitialShowLogic mInterstitialShowLogic; //用来控制插页式广告什么时候显示的逻辑

	BaseGameActivity mActivity;
	// ad
	AdNetwork mAdInterstitial;
	/**
	 * One adapter per network, all built by the constructor and shared by the static and instance
	 * methods below.
	 */
	UnityVideoAdapter mUnity3dVideo;
	AdMobInterstitialAdapter mAdMobInterstitial;
	AdMobBannerAdapter mAdMobBanner;
	AdMobRectAdapter mAdMobMRectBanner;
	AdMobNativeAdapter mAdmobNative;
	FacebookBannerAdapter mFacebookBanner;
	FacebookInterstitialAdapter mFacebookInterstitial;
	FacebookNativeAdapter mFacebookNative;
	ChartboostAdapter mChartBoost;

	// UI
	View adExitView; // ad quit view

	public static boolean jniCall = false;

	/**
	 * Implemented in native code; finish calls it before dropping its references.
	 */
	public static native void exitApp();

	/**
	 * Returns -1 when no instance exists, before construction or after finish; otherwise returns
	 * the 0/1/-1 result of showInterstitial for that placement.
	 */
	public static int callShowInterstitial(String placement) {
		if (opMain != null) {
			return opMain.showInterstitial(placement);
		}
		return -1;
	}

	/**
	 * Posts the static Chartboost more-apps call to the UI thread; nothing happens without a live
	 * instance.
	 */
	public static void callToMore() {
		if (opMain != null) {
			opMain.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ChartboostAdapter.showMoreApps();
				}
			});
		}
	}

	public void showMoreApps() {
		mChartBoost.showMoreApps();
	}

	public static void callViewInMarket() {
		if (opMain != null) {
			opMain.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					String appPackageName = opMain.mActivity.getPackageName();
					try {
						// Opens the store app's details page for this package; if no activity
						// handles the market scheme, startActivity throws
						// ActivityNotFoundException and the web details page is opened instead.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName));
						opMain.mActivity.startActivity(intent);
					} catch (android.content.ActivityNotFoundException anfe) {
						Intent intent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ appPackageName));
						opMain.mActivity.startActivity(intent);
					}
				}
			});
		}
	}

	/**
	 * Sets jniCall and toggles the quit view on the UI thread; returns true even with no instance,
	 * so the caller always treats the back press as handled.
	 */
	public static boolean callOnBackPressed() {
		if (opMain != null) {
			jniCall = true;
			opMain.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					opMain.switchQuitViewInUIThread();
				}
			});
		}
		return true;
	}

	/**
	 * The placement is not read: this posts a native ad in the upper position (y = height/10 dp)
	 * to the UI thread and returns false at once, before the ad is shown.
	 */
	public static boolean showNativeByInterstitial(String placement){
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showNativeAd(1);
			}
		});
		return false;
	}

	public static void callSubmitRankInfo(String rankId,int rankScore) {
		GooglePlaySocial.callSubmitRankInfo(rankId, rankScore);
	}
	/**
	 * No Google sign-in happens here; it only posts the native signSucc callback to the game's GL
	 * thread.
	 */
	public static void callSignin() {
		((Cocos2dxActivity) getOpMain().getMainActivity())
				.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						signSucc();
					}
				});
	}
	public static void callSignOut() {
		GooglePlaySocial.callSignOut();
	}
	
	public static void callAchievementsUnlock(String achievementsId) {
		GooglePlaySocial.callAchievementsUnlock(achievementsId);
	}
	
	public static void callToAchievements() {
		if (getOpMain() != null) {
			getOpMain().getMainActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					GooglePlaySocial.callToAchievements();
					
				}
			});
		}
	}
	
	/**
	 * Runs the leaderboard call on the GL thread, not the UI thread.
	 */
	public static void callRank() {
		((Cocos2dxActivity) getOpMain().getMainActivity())
				.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						GooglePlaySocial.callRank();
					}
				});
	}

	/**
	 * Toggles the quit view on the UI thread, like callOnBackPressed but without setting jniCall.
	 */
	public static void callShare() {
		if (opMain != null) {
			opMain.mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					opMain.switchQuitViewInUIThread();
				}
			});
		}
	}

	/**
	 * Only writes UMengUtil.facebookdTestDeviceId; no adapter is touched here.
	 */
	public static void setFacebookTestDeviceId(String deviceId) {
		UMengUtil.facebookdTestDeviceId = deviceId;
	}

	public static void callOferrwallPlay() {

	}

	
	/**
	 * play video
	 */
	public static void callVideoPlay() {
		// Readiness is checked on the calling thread; when the Unity video is not ready, nothing
		// is posted and the call returns silently.
		if (getOpMain().mUnity3dVideo.isReady()) {
			getOpMain().getMainActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					getOpMain().mUnity3dVideo.showVideo();
				}
			});
		}
	}

	/**
	 * judge video is ready
	 */
	public static boolean callIsVideoReady() {
		return getOpMain().mUnity3dVideo.isReady();
	}

	public static void callToRate() {
		if (opMain != null) {
			// Called on the current thread, with no hop to the UI thread.
			RateView.createAdQuitView(opMain, opMain.mActivity);
		}
	}

	public static native void signSucc();

	public static native void signOutSucc();

	public static native void coinsRewardByTapjoy(int count);

	public static native void coinsReward(int num);

	public static void showBanner() {
		getOpMain().mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if(!isAddToGroup){
					return;
				}
				// Same pick as initBannerShow, repeated so that it runs on the UI thread; a zero
				// weight sum shows nothing.
				int totalAdmobFaceBanner = UMengUtil.sAdmobBanner+UMengUtil.sFacebookBanner;
				if(totalAdmobFaceBanner == 0 ){
					return;
				}
				if (UMengUtil.sFirstBanner == 1) {
					if (!getOpMain().showFbBanner()) {
						getOpMain().showAdmobBanner();
					}
				} else if (UMengUtil.sFirstBanner == 2) {
					if (!getOpMain().showAdmobBanner()) {
						getOpMain().showFbBanner();
					}
				} else {
					if (totalAdmobFaceBanner != 0) {
						Random random = new Random();
						int i = random.nextInt(totalAdmobFaceBanner);
						if (i < UMengUtil.sAdmobBanner) {
							if (!getOpMain().showAdmobBanner()) {
								getOpMain().showFbBanner();
							}
						} else if (i < (UMengUtil.sAdmobBanner + UMengUtil.sFacebookBanner)) {
							if (!getOpMain().showFbBanner()) {
								getOpMain().showAdmobBanner();
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Hides both banners and marks them not to be shown, on the UI thread; hideBanner below does
	 * the same as an instance method.
	 */
	public static void hiddenBanner() {
		getOpMain().mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				getOpMain().mAdMobBanner.setShowBanner(false);
				getOpMain().mAdMobBanner.hideBanner();
				getOpMain().mFacebookBanner.setShowBanner(false);
				getOpMain().mFacebookBanner.hideBanner();
			}

		});
	}

	public void hideBanner() {
		getOpMain().mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mAdMobBanner.setShowBanner(false);
				mAdMobBanner.hideBanner();
				mFacebookBanner.setShowBanner(false);
				mFacebookBanner.hideBanner();
			}

		});
	}

	public static OpMain getOpMain() {
		return opMain;
	}

	/**
	 * Each shorter constructor defaults the missing flags to true.
	 */
	public OpMain(final BaseGameActivity mActivity) {
		this(mActivity, true, true);
	}

	public OpMain(final BaseGameActivity mActivity, boolean needAdmobAuto) {
		this(mActivity, needAdmobAuto, true);
	}
	
	public OpMain(final BaseGameActivity mActivity, boolean needAdmobAuto, boolean needFaceAuto) {
		this(mActivity, needAdmobAuto, needFaceAuto, true);
	}

	/**
	 * 
	 * @param mActivity
	 * @param needAdmobAuto
	 * @param needFaceAuto
	 * @param needPush 是否设置回归提醒
	 */
	public OpMain(final BaseGameActivity mActivity, boolean needAdmobAuto, boolean needFaceAuto, boolean needPush) {
		// Set first so the helpers called below, such as initLuanchPushTime through getOpMain, see
		// this instance.
		opMain = this;
		this.mActivity = mActivity;

		// Loads and initializes AsyncTask from the constructing thread on API 16 and lower; any
		// failure is ignored.
		if (Build.VERSION.SDK_INT <= 16) {
			try {
				Class.forName("android.os.AsyncTask");
			} catch (Throwable ignore) {
			}
		}

		ScreenInfo.initMetrics(mActivity);
		
		// Config must be loaded before the adapters are built, because the Chartboost adapter
		// below receives its app ID and signature from UMengUtil.
		UMengUtil.updateConfigs(mActivity, true);
		
		mUnity3dVideo = new UnityVideoAdapter(mActivity);
		mAdMobInterstitial = new AdMobInterstitialAdapter(mActivity);
		mAdMobBanner = new AdMobBannerAdapter(mActivity, needAdmobAuto, needFaceAuto);
		mAdMobMRectBanner = new AdMobRectAdapter(mActivity);
		mAdmobNative = new AdMobNativeAdapter(mActivity);
		mFacebookBanner = new FacebookBannerAdapter(mActivity, needAdmobAuto, needFaceAuto);
		mFacebookInterstitial = new FacebookInterstitialAdapter(mActivity);
		mFacebookNative = new FacebookNativeAdapter(mActivity);
		mChartBoost = new ChartboostAdapter(mActivity,UMengUtil.sChartboostAppID,UMengUtil.sChartboostAppSignature);
		
		// Google Play Games support is on only when the manifest's application meta-data holds a
		// non-zero com.google.android.gms.version; a missing key reads as 0 and leaves it off.
		try {
			int i = mActivity.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getInt(
							"com.google.android.gms.version", 0);
			System.out.println(i);
			if (i == 0) {
				GooglePlaySocial.launch = false;
			} else {
				GooglePlaySocial.launch = true;
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
			GooglePlaySocial.launch = false;
		}
		GooglePlaySocial.getInstance().init();
		
		PushAgent mPushAgent = PushAgent.getInstance(mActivity);
		mPushAgent.onAppStart();
		mPushAgent.enable();

		// show luanch ad
		showLaunchAd();
		
		// With needPush false, no return reminder alarm is scheduled.
		if (needPush) {
			initLuanchPushTime();
		}

		// Runs last, after every adapter exists, and opens the gate that showBanner checks.
		initBannerShow();
	}

	public void initInterstitialCall() {
		// Installs the show rule only once, and later calls keep the first rule. Until this runs,
		// mInterstitialShowLogic is null and showInterstitial shows on every call that picks a
		// network.
		if(opMain != null && mInterstitialShowLogic == null){
			mInterstitialShowLogic = new InterstitialShowLogic() {
				@Override
				public boolean isShowTime(String placementName) {
					boolean canShow = false;
					SharedPreferences settingsprefer = opMain.mActivity.getSharedPreferences("SET", Context.MODE_PRIVATE);
					SharedPreferences.Editor setEd = settingsprefer.edit();
					if(placementName == null){
						placementName = "defaultPosition";
					}
					// The per-placement counter lives in the SET preferences under
					// playNum_Interstitial_<placement>. It is bumped, and an analytics event is
					// logged, on every call before any decision.
					int interstitalNmu = UMengUtil.getInterstitialNum(placementName);
					int playNum = settingsprefer.getInt("playNum_Interstitial_"+placementName, 0);
					playNum++;
					setEd.putInt("playNum_Interstitial_"+placementName, playNum);
					MobclickAgent.onEvent(opMain.mActivity,
							placementName + "_Interstitial","filterName_"+placementName);
					// A -1 count from UMengUtil blocks the placement; this returns before commit,
					// so the bumped counter is not saved.
					if (interstitalNmu == -1) {
						return false;
					} else {
						// Shows on every Nth call, N being the global INTERSTITIAL_NUM_KEY value,
						// and then only if a roll in 0-9999 is below the placement's value, so a
						// value of 10000 always passes and 0 never does. A value of 5000 passes
						// about half the time.
						if(playNum%UMengUtil.interstitialNum.get(UMengUtil.INTERSTITIAL_NUM_KEY)== 0 &&
								(new Random().nextInt(10000))<(UMengUtil.getPer(placementName))){
							canShow = true;
						}
					}
					// The counter is saved on this path whether or not the ad may show; for
					// example, with INTERSTITIAL_NUM_KEY at 3, only the saved counts 3, 6, 9 reach
					// the random roll.
					setEd.commit();
					return canShow;
				}
			};
			opMain.setInterstitialShowLogic(mInterstitialShowLogic);
		}
	}

	public void initBannerShow() {
		// Sets the gate first, so a later showBanner works even when this call shows nothing.
		isAddToGroup = true;
		int totalAdmobFaceBanner = UMengUtil.sAdmobBanner+UMengUtil.sFacebookBanner;
		if(totalAdmobFaceBanner == 0 ){
			return;
		}
		// sFirstBanner 1 tries Facebook then AdMob, and 2 tries AdMob then Facebook; any other
		// value picks the first network to try by weight.
		if (UMengUtil.sFirstBanner == 1) {
			if (!showFbBanner()) {
				showAdmobBanner();
			}
		} else if (UMengUtil.sFirstBanner == 2) {
			if (!showAdmobBanner()) {
				showFbBanner();
			}
		} else {
			if (totalAdmobFaceBanner != 0) {
				Random random = new Random();
				// Weighted pick: with sAdmobBanner 3 and sFacebookBanner 1, i runs 0 to 3, so 0 to
				// 2 try AdMob first and 3 tries Facebook first, about 75% to 25%.
				int i = random.nextInt(totalAdmobFaceBanner);
				if (i < UMengUtil.sAdmobBanner) {
					if (!showAdmobBanner()) {
						showFbBanner();
					}
				} else if (i < (UMengUtil.sAdmobBanner + UMengUtil.sFacebookBanner)) {
					if (!showFbBanner()) {
						showAdmobBanner();
					}
				}
			}
		}
	}
	/**
	 * 重置所有广告状态
	 */
	public void resetAllState(final Activity mActivity,boolean needAdmobAuto,
			boolean needFaceAuto) {
		// On the UI thread, resets every adapter, re-initializes and restarts Chartboost with the
		// current config values, then picks the banner again.
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mUnity3dVideo.reset();
				mAdMobInterstitial.reset();
				mAdMobBanner.reset();
				mAdMobMRectBanner.reset();
				mAdmobNative.reset();
				mChartBoost.initChartboost(UMengUtil.sChartboostAppID,
						UMengUtil.sChartboostAppSignature);
				mChartBoost.onStart();	
				mFacebookBanner.reset();
				mFacebookInterstitial.reset();
		    	mFacebookNative.reset();
				initBannerShow();
			}
		});
		
	}

	public void setBannerPos(int l, int t) {
		// Moves only the AdMob banner.
		mAdMobBanner.setBannerPos(l, t);
	}

	public void cancelInterstitial() {
		sCancelInterstitial = true;
	}

	public void onPause() {
		MobclickAgent.onPause(mActivity);
	}

	public void onResume() {
		
		
		MobclickAgent.onResume(mActivity);
		
		MobclickAgent.setDebugMode(true);
		
		// The UnityAds call runs only when ConfigParser reports that class present and a Unity
		// video unit ID is configured.
		if(ConfigParser.classExists("com.unity3d.ads.android.UnityAds")) {
			// 只有配置了 Unity 视频广告时才切换 activity
			if (!UMengUtil.sUnity3dVideoUnitId.equals("")) {
				UnityAds.changeActivity(mActivity);
			}
		} 
	}

	public void onDestroy() {

		mAdMobBanner.onDestroy();
		// The rectangle adapter's view may never have been created, so it is destroyed only when
		// non-null.
		if (mAdMobMRectBanner.mAdView != null) {
			mAdMobMRectBanner.mAdView.destroy();
		}
		mChartBoost.onDestroy();
		mFacebookBanner.onDestroy();
		mFacebookInterstitial.onDestroy();
	}

	/**
	 * onStop disconnects the Google client and onStart reconnects it, each paired with the
	 * matching Chartboost lifecycle call.
	 */
	public void onStop() {
		mChartBoost.onStop();

		GooglePlaySocial.getInstance().clientDisconnect();
	}

	public void onStart() {
		mChartBoost.onStart();

		googleConnet();

	}

	/**
	 * Calls the native exitApp first, then drops the activity and the static instance; afterwards
	 * the static entry points that check opMain do nothing, and callShowInterstitial returns -1.
	 */
	public void finish() {

		exitApp();
		mActivity = null;

		opMain = null;

	}

	public boolean onBackPressed() {
		// Chartboost gets the back press first; only if it does not consume it is the quit view
		// toggled. Always returns true.
		if (!mChartBoost.onBackPressed()) {
			switchQuitView();
		}
		return true;
	}

	/**
	 * re in UI thread
	 */
	public void switchQuitViewInUIThread() {
		// Same logic as switchQuitView, posted to the UI thread so it can be called from any
		// thread.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (adExitView == null) {
					if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						adExitView = AdViewCreator.createVerticalAdView(
								OpMain.this, mAdMobMRectBanner, mActivity);
					} else {
						adExitView = AdViewCreator.createHorizontalAdView(
								OpMain.this, mAdMobMRectBanner, mActivity);
					}
					LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
					mActivity.addContentView(adExitView, layoutParams);
				} else {
					if (adExitView.getVisibility() == View.VISIBLE) {
						adExitView.setVisibility(View.GONE);
					} else {
						adExitView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * create the quit view, or toggle it if it already exists
	 */
	final void switchQuitView() {
		// The view is built once, portrait or landscape by the orientation at that moment, and
		// added full-screen over the content; after that each call only flips it between VISIBLE
		// and GONE, so a rotation does not rebuild it.
		if (adExitView == null) {
			if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				adExitView = AdViewCreator.createVerticalAdView(this,
						mAdMobMRectBanner, mActivity);
			} else {
				adExitView = AdViewCreator.createHorizontalAdView(this,
						mAdMobMRectBanner, mActivity);
			}
			LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mActivity.addContentView(adExitView, layoutParams);
		} else {
			if (adExitView.getVisibility() == View.VISIBLE) {
				adExitView.setVisibility(View.GONE);
			} else {
				adExitView.setVisibility(View.VISIBLE);
			}
		}
	}

	public BaseGameActivity getMainActivity() {
		return mActivity;
	}

	/**
	 * Written by the UI-thread task in showInterstitial and read by the caller only after that
	 * task completes.
	 */
	int showInterstitialRtn = -1; //0 admob 1 其他 -1 所有的接口都没有加载成功，需要进入后台
	/**
	 * 
	 * @return 0 admob 1 其他 -1 所有的接口都没有加载成功，需要进入后台
	 */
	public int showInterstitial() {
		return showInterstitial(null);
	}

	/**
	 * 
	 * @return 0 admob 1 其他 -1 所有的接口都没有加载成功，需要进入后台
	 */
	public int showInterstitial(String placementName) {
		int ret = -1;
		// The network is picked before the show rule runs; with no positive weights nothing is
		// picked, the rule is not consulted, and -1 is returned.
		final AdNetwork showInterAD = selectAdInterstial();
	
		if (showInterAD != null
				&& (mInterstitialShowLogic == null || mInterstitialShowLogic.isShowTime(placementName))) {
			FutureTask<Void> shown = new FutureTask<Void>(new Runnable() {
				@Override
				public void run() {
					// A picked network that is not ready starts loading for next time, and a ready
					// fallback from selectAnotherAdInterstial is shown instead; a fallback that is
					// not ready is loaded too, and the result is -1.
					if (!showInterAD.isReady()) {
						showInterAD.load();
						if (showInterAD instanceof FacebookInterstitialAdapter) {
							System.out
									.println("fb insterstial--------------------------");
						}
						AdNetwork anotherInsterstial = selectAnotherAdInterstial(showInterAD);
						if (anotherInsterstial == null) {
							showInterstitialRtn = -1;
						} else {
							if (anotherInsterstial.isReady()) {
								anotherInsterstial.show();
								if (anotherInsterstial instanceof AdMobInterstitialAdapter) {
									showInterstitialRtn = 0;
								} else {
									showInterstitialRtn = 1;
								}
							} else {
								anotherInsterstial.load();
								showInterstitialRtn = -1;
							}

							if (anotherInsterstial instanceof FacebookInterstitialAdapter) {
								System.out
										.println("fb anotherInsterstial-----------------------------");
							}
							if (anotherInsterstial instanceof AdMobInterstitialAdapter) {
								System.out
										.println("admob anotherInsterstial-----------------------------");
							}
							if (anotherInsterstial instanceof ChartboostAdapter) {
								System.out
										.println("cb anotherInsterstial-----------------------------");
							}
						}
					} else {
						showInterAD.show();
						// Showing AdMob gives 0 and any other network gives 1, whether it was the
						// pick or the fallback.
						if (showInterAD instanceof AdMobInterstitialAdapter) {
							showInterstitialRtn = 0;
						} else {
							showInterstitialRtn = 1;
						}
					}
				}
			}, null);
			mActivity.runOnUiThread(shown);
			// Off the UI thread, as from the game, this waits for the UI thread to show the ad and
			// so reads this call's result.
			try {
				shown.get();
				ret = showInterstitialRtn;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Decides per placement, with null for the default, whether an interstitial may show; with no
	 * logic set, every pick is shown.
	 */
	public static interface InterstitialShowLogic {
		boolean isShowTime(String placementName);
	}


	public void setInterstitialShowLogic(
			InterstitialShowLogic interstitialShowLogic) {
		mInterstitialShowLogic = interstitialShowLogic;
	}

	/**
	 * Hides and disables AdMob, then hides and re-shows the Facebook banner with its show flag
	 * set; returns false and changes nothing when Facebook is not ready.
	 */
	public boolean showFbBanner() {
		boolean ret = true;
		if(mFacebookBanner.isReady()){
			mAdMobBanner.setShowBanner(false);
			mAdMobBanner.hideBanner();
			mFacebookBanner.setShowBanner(true);
			mFacebookBanner.hideBanner();
			mFacebookBanner.showBanner();
		} else{
			ret = false;
		}
		return ret;
	}

	/**
	 * Mirror of showFbBanner with the two networks swapped.
	 */
	public boolean showAdmobBanner() {
		boolean ret = true;
		if (mAdMobBanner.isReady()) {
			mFacebookBanner.setShowBanner(false);
			mFacebookBanner.hideBanner();
			mAdMobBanner.setShowBanner(true);
			mAdMobBanner.hideBanner();
			mAdMobBanner.showBanner();
		} else{
			ret = false;
		}
		
		return ret;
	}

	private AdNetwork selectAdInterstial() {
		// Sums every weight in sPopupMap, including any keys other than the four checked below.
		int totalValue = 0;
		if (UMengUtil.sPopupMap != null && !UMengUtil.sPopupMap.isEmpty()) {
			Iterator iterator = UMengUtil.sPopupMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry mapEntry = (Map.Entry) iterator.next();
				int i = (Integer) mapEntry.getValue();
				totalValue = totalValue + i;
			}
		}
		if (totalValue == 0) {
			return null;
		} else {
			Random random = new Random();
			// Cumulative ranges: with admob 3, fb 2, cb 5 and video 0 the total is 10, so i 0 to 2
			// picks AdMob, 3 to 4 Facebook, and 5 to 9 Chartboost.
			int i = random.nextInt(totalValue);
			int admobValue = UMengUtil.getPopupValue("admob");
			if (i < admobValue) {
				return mAdMobInterstitial;
			}
			int facebookValue = admobValue + UMengUtil.getPopupValue("fb");
			if (i < facebookValue) {
				return mFacebookInterstitial;
			}
			int chartboomValue =  facebookValue + UMengUtil.getPopupValue("cb");
			if (i < chartboomValue) {
				return mChartBoost;
			}
			int unity = chartboomValue + UMengUtil.getPopupValue("video");
			if (i < unity) {
				return mUnity3dVideo;
			}
		}
		// Reached when i falls past the four known keys, which happens only if the map holds other
		// weighted keys; AdMob is then used.
		return mAdMobInterstitial;
	}

	/**
	 * 选择第二插页
	 * 
	 * @param prevSelected
	 */
	final AdNetwork selectAnotherAdInterstial(AdNetwork prevSelected) {
		// For each previous network, the others are tried in a fixed order. One is returned only
		// when its weight is positive and it is ready, and each one passed over is asked to load,
		// whatever its weight. A previous network of any other type, or no ready candidate, gives
		// null.
		if (prevSelected instanceof AdMobInterstitialAdapter) { // 1
			if (UMengUtil.getPopupValue("fb") > 0 && mFacebookInterstitial.isReady()) { // 2
				return mFacebookInterstitial;
			} else {
				mFacebookInterstitial.load();
			}
			if (UMengUtil.getPopupValue("cb") > 0 && mChartBoost.isReady()) { // 3
				return mChartBoost;
			} else {
				mChartBoost.load();
			}
		}
		if (prevSelected instanceof ChartboostAdapter) { // 3
			if (UMengUtil.getPopupValue("admob") > 0 && mAdMobInterstitial.isReady()) { // 1
				return mAdMobInterstitial;
			} else {
				mAdMobInterstitial.load();
			}
			if (UMengUtil.getPopupValue("fb") > 0 && mFacebookInterstitial.isReady()) { // 2
				return mFacebookInterstitial;
			} else {
				mFacebookInterstitial.load();
			}
		}

		if (prevSelected instanceof FacebookInterstitialAdapter) { // 2
			if (UMengUtil.getPopupValue("admob") > 0 && mAdMobInterstitial.isReady()) { // 1
				return mAdMobInterstitial;
			} else {
				mAdMobInterstitial.load();
			}
			if (UMengUtil.getPopupValue("cb") > 0 && mChartBoost.isReady()) { // 3
				return mChartBoost;
			} else {
				mChartBoost.load();
			}
		}

		// After a Unity video pick, all three other networks are candidates, in AdMob, Facebook,
		// Chartboost order.
		if (prevSelected instanceof UnityVideoAdapter) { // 4
			if (UMengUtil.getPopupValue("admob") > 0 && mAdMobInterstitial.isReady()) { // 1
				return mAdMobInterstitial;
			} else {
				mAdMobInterstitial.load();
			}
			if (UMengUtil.getPopupValue("fb") > 0 && mFacebookInterstitial.isReady()) { // 2
				return mFacebookInterstitial;
			} else {
				mFacebookInterstitial.load();
			}
			if (UMengUtil.getPopupValue("cb") > 0 && mChartBoost.isReady()) { // 3
				return mChartBoost;
			} else {
				mChartBoost.load();
			}
		}
		return null;
	}

	public void showLaunchAd() {
		// With NODE_LAUNCH above 0, the Chartboost show is posted to the UI thread whichever way
		// isReady answers; otherwise there is no launch ad.
		if (UMengUtil.NODE_LAUNCH > 0) {
			if (!mChartBoost.isReady()) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mChartBoost.show();
					}
				});
			} else {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mChartBoost.show();
					}
				});
			}
		}
	}
	public static boolean isNativeAdsAvailable() {
		boolean rtn = false;
		// True only when the native weights sum to non-zero and at least one native adapter is
		// ready, whatever that adapter's own weight.
		int totalNative = UMengUtil.sAdmobNative+UMengUtil.sFacebookNative;
		if(totalNative != 0){
			System.out.println("1111111111.mAdmobNative.isReady():"+getOpMain().mAdmobNative.isReady());
			System.out.println("11111111111111.mFacebookNative.isReady():"+getOpMain().mFacebookNative.isReady());
			if(getOpMain().mAdmobNative.isReady() || getOpMain().mFacebookNative.isReady()){
				rtn = true;
			}
		}
		return rtn;
	}
	public static void showNativeAd(int downOrUpPos) {
		int totalNative = UMengUtil.sAdmobNative+UMengUtil.sFacebookNative;
		// Does not switch threads; showNativeAdByUp and showNativeByInterstitial post it to the UI
		// thread.
		if(totalNative != 0){
			if(isNativeAdsAvailable()){
				hiddenBanner();
				Random random = new Random();
				// Weighted like the banners, and a picked adapter that is not ready gives way to
				// the other, which isNativeAdsAvailable found ready: with sAdmobNative 0 and
				// sFacebookNative 2, i is 0 or 1, Facebook is tried, and AdMob is used if Facebook
				// is not ready.
				int i = random.nextInt(totalNative);
				if(i < UMengUtil.sAdmobNative){
					if(!getOpMain().mAdmobNative.isReady()){
						showNativeAd2(downOrUpPos,getOpMain().mFacebookNative);
					} else{
						showNativeAd2(downOrUpPos,getOpMain().mAdmobNative);
					}
				} else if(i < (UMengUtil.sAdmobNative+UMengUtil.sFacebookNative)){
					if(!getOpMain().mFacebookNative.isReady()){
						showNativeAd2(downOrUpPos,getOpMain().mAdmobNative);
					} else{
						showNativeAd2(downOrUpPos,getOpMain().mFacebookNative);
					}
				}
			}
		}
	} 	
	
	public static void showNativeAdByUp() {
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				showNativeAd(1);
			}
		});
	} 
	public static void hiddenNativeAd() {
		getOpMain().getMainActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				hiddenBanner();
				getOpMain().mAdmobNative.hideNativeAd();
				getOpMain().mFacebookNative.hide();
			}
		});
	}
	public static void showNativeAd2(int downOrUpPos,AdNetwork a1){
		Resources mResources = getOpMain().getMainActivity().getResources();
    	DisplayMetrics dm = mResources.getDisplayMetrics();
    	float density = getOpMain().getMainActivity().getResources().getDisplayMetrics().density;
    	int widthPixel = dm.widthPixels;
        int heightPixel = dm.heightPixels;
    	// Sizes are in dp, pixels divided by density. A 1080x1920 screen at density 3 gives
    	// 360x640, so the ad is 360 wide and 320 high; position 0 puts it at y = (640/5)<<1 = 256,
    	// and any other value at y = 640/10 = 64.
    	int width = (int) (widthPixel /density);
    	int height = (int) (heightPixel/density);
    	System.out.println("0 native param: w:"+width+".h:"+((height/2))+".x:"+(0)+".y:"+((height/5)<<1));
    	if(downOrUpPos == 0){
    		if(a1 instanceof AdMobNativeAdapter){
    			getOpMain().mAdmobNative.showNativeAd(width, (height/2), 0, ((height/5)<<1), 0, 0);
    		} else if(a1 instanceof FacebookNativeAdapter){
    			getOpMain().mFacebookNative.showNativeAd(width, (height/2), 0, ((height/5)<<1), 0, 0);
    		}
    	} else{
    		if(a1 instanceof AdMobNativeAdapter){
    			getOpMain().mAdmobNative.showNativeAd(width, (height/2), 0, (height/10), 0, 0);
    		} else if(a1 instanceof FacebookNativeAdapter){
    			getOpMain().mFacebookNative.showNativeAd(width, (height/2), 0, (height/10), 0, 0);
    		}
    	}

	}
    public static String getApplicationName(Activity mact) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            // Reads the app's label through the application context's package manager.
            packageManager = mact.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(mact.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
	public void initLuanchPushTime(){
		// Records the launch time and resets the reminder count in the luanch preferences, then
		// schedules the reminder alarm.
		SharedPreferences mopapppr = getOpMain().mActivity.getSharedPreferences("luanch", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = mopapppr.edit();
		ed.putLong("lastLuanchTime", System.currentTimeMillis());
		ed.putInt("regressionNotificationNum", 0);
		ed.commit();
		setReminder();
	}
	private void setReminder(){
		AlarmManager am =(AlarmManager)mActivity.getSystemService(Activity.ALARM_SERVICE);
		Intent intent = new Intent(mActivity, RegressionReceiver.class);
		intent.putExtra("avtivityName", mActivity.getClass().getName());
		Bundle bundle = new Bundle();
		bundle.putString("avtivityName", mActivity.getClass().getName());
		intent.putExtras(bundle);

		// Request code 0 and an intent with the same target give the same PendingIntent, so a new
		// call replaces the pending alarm instead of adding a second one.
		PendingIntent sender = PendingIntent.getBroadcast(mActivity, 0, intent, 0);
		Calendar calendar = Calendar.getInstance();
		// Repeating wake-up alarm: it first fires 60000 ms (one minute) from now and then every
		// minute, broadcasting to RegressionReceiver with the activity's class name under
		// avtivityName, both as an extra and in a bundle.
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 1000 * 60, 1000 * 60, sender);
	}
	public void googleConnet(){
		GooglePlaySocial.getInstance().clientConnet();
	}
	public Chartboost getChartBoost (){
		return mChartBoost.getChartBoost ();
	}
	/**
	 * Rebinds the banners and Chartboost to another activity: both banners are destroyed and
	 * rebuilt with both auto flags true, and a new Chartboost adapter is created and started.
	 * mActivity and the other adapters are left as they are.
	 */
	public void newAdmobBanner(Activity mactivity) {
		if (mAdMobBanner != null) {
			mAdMobBanner.onDestroy();
			mAdMobBanner = null;
		}
		// create another banner
		mAdMobBanner = new AdMobBannerAdapter(mactivity, true, true);
		if (mFacebookBanner != null) {
			mFacebookBanner.onDestroy();
			mFacebookBanner = null;
		}
		mFacebookBanner = new FacebookBannerAdapter(mactivity, true, true);
		mChartBoost = new ChartboostAdapter(mactivity,
				UMengUtil.sChartboostAppID, UMengUtil.sChartboostAppSignature);
		mChartBoost.onStart();
	}
}
