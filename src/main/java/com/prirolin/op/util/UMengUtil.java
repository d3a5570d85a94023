/*
 * Holds ad, sharing and popup settings in public static fields, filled from UMeng online
 * parameters read with MobclickAgent.getConfigParams. Each parse method reads one parameter key
 * and turns its "{name=value}" blocks into fields or maps through ConfigParser. Several of them
 * keep the previous value when an entry is absent or malformed. updateConfigs runs the parsers on
 * request, then asks MobclickAgent to flush and refresh its online config and registers
 * UmengConfigListener. parseExtraConfig fills the per-placement interstitial maps read through
 * getInterstitialNum and getPer.
 */
package com.prirolin.op.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class UMengUtil {
	private static final String TAG = "UMengUtil";

	/**
	 * Set by parseBannerConfig, and true only when the admob banner value is a positive integer.
	 */
	public static boolean sIsAdmobBannerShow = false;

	/** admob id */
	public static String sAdmobBannerUnitID = ""; 
	/**
	 * Last positive admob banner value. A later zero, negative or non-numeric value hides the
	 * banner but leaves this number as it was.
	 */
	public static int sAdmobBanner = 0;
	public static String sAdmobInterstialUnitID = "";
	 
	public static String  sAdmobNativeUnitID = "";
	public static int sAdmobNative = 0;

	public static String sUnity3dVideoUnitId = "";
	public static String sVungleVideoUnitId = "";
	
	/** facebook id */
	public static String sFacebookBannerUnitID = "";
	public static boolean sIsFacebookBannerShow = false;
	public static int sFacebookBanner = 0;
	public static String sFacebookInterstialUnitID = "";
	public static String sFacebookNativeUnitID = "";
	public static int sFacebookNative = 0;
	public static String facebookdTestDeviceId = "";
	
	/**
	 * Comes from the banner entry of the "first" parameter, and stays 0 until a numeric value
	 * arrives.
	 */
	public static int sFirstBanner=0;
	
	/** chardbust id */
	public static String sChartboostAppID = "";
	public static String sChartboostAppSignature = "";



	public static int  sVungleUseNum = 0;
	
	/** tapjoy id */
	public static String sTapjoyAppId = "";
	public static String sTapjoySecretKey = "";

	/**
	 * Defaults, replaced by parseShareConfig only with non-empty share_title and share_text
	 * values.
	 */
	public static String sShareTitle = "%s - Best game to Play!";
	public static String sShareText = "Can you beat me on this game?Find  \"%s\" on Google play! %u";

	/**
	 * Defaults for the "node" parameter. parseNodeConfig accepts both "faile" and "fail" for
	 * NODE_FAILE.
	 */
	public static int NODE_WIN = 3;
	public static int NODE_FAILE = 3;
	public static int NODE_PAUSE = 3;
	public static int NODE_LAUNCH = 0;
	public static int NODE_OPEN = 1;

	/**
	 * Raw map of popup name to Integer, rebuilt on each parsePopupConfig call and null before the
	 * first. It is read through getPopupValue.
	 */
	public static Map sPopupMap;

	/**
	 * Key of the every-Nth interstitial count in interstitialNum; the other keys are placements.
	 */
	public static final String INTERSTITIAL_NUM_KEY = "num";
	/**
	 * The every-Nth count under INTERSTITIAL_NUM_KEY (1 until set), and per placement the first
	 * part of its "extra" value, -1 switching the placement off.
	 */
	public static Map<String, Integer> interstitialNum = new HashMap<String, Integer>();
	/**
	 * Per placement, the chance out of 10000 that a due interstitial shows.
	 */
	private static Map<String, Integer> sPerMap = new HashMap<String, Integer>();

	static {
		interstitialNum.put(INTERSTITIAL_NUM_KEY, 1);
	}

	/**
	 * With force, the parsers run first, on the parameter values available at that moment, before
	 * the flush and the online refresh. The listener is registered on every call, forced or not.
	 */
	public static void updateConfigs(Context context, boolean force) {
 
		if (force) {
			parseNodeConfig(context);
			parseBannerConfig(context); 
			parsePopupConfig(context);
			parseUnitIds(context);
			parseShareConfig(context);
			parseNativeConfig(context);
			parseNativeIdConfig(context);
			parseFirstBannerConfig(context);
		}

		MobclickAgent.flush(context);

		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent
				.setOnlineConfigureListener(new UmengConfigListener(context));

		String update = MobclickAgent.getConfigParams(context, "version");
		 
	}

	static void parseNodeConfig(Context context) {
		String properties = MobclickAgent.getConfigParams(context, "node");

		if (!properties.trim().equals("")) {
			String[] val = ConfigParser
					.parseBlocks(properties);

			for (int i = 0; i < val.length; i++) {
				if (val[i].trim().equals(""))
					continue;

				// A block without "=" has no second element; it is skipped like a non-numeric one.
				String name = val[i].split("=")[0];

				try {
					// parseBlocks trims blocks only at their ends, so "{win= 5}" fails parseInt
					// and leaves NODE_WIN unchanged. By contrast, "{win=5}{fail=2}" sets NODE_WIN
					// to 5 and NODE_FAILE to 2, and unknown names are ignored.
					int n = Integer.parseInt(val[i].split("=")[1]);
					if (name.equals("win")) {
						NODE_WIN = n;
					} else if (name.equals("faile")) {
						NODE_FAILE = n;
					} else if (name.equals("pause")) {
						NODE_PAUSE = n;
					} else if (name.equals("launch")) {
						NODE_LAUNCH = n;
					} else if (name.equals("fail")) {
						NODE_FAILE = n;
					} else if (name.equals("open")) {
						NODE_OPEN = n;
					}
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					 
				}

			}
		}

	}

	static void parsePopupConfig(Context context) {
		// The map is replaced, not cleared, so names absent from the new value drop out and
		// getPopupValue gives 0 for them.
		sPopupMap = new HashMap();
		String properties = MobclickAgent.getConfigParams(context, "popup");

		if (!properties.trim().equals("")) {
			String[] val = ConfigParser
					.parseBlocks(properties);

			for (int i = 0; i < val.length; i++) {
				if (val[i].trim().equals(""))
					continue;

				String name = val[i].split("=")[0];

				try {
					int n = Integer.parseInt(val[i].split("=")[1]);
					 
					sPopupMap.put(name, n);
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					// A name whose value is non-numeric or missing is still recorded, with value 0.
					sPopupMap.put(name, 0);
				}

			}
		}

	}

	/**
	 * Each entry of "myid" holds two ids joined by "*"; for example "{fb=111*222}" sets the
	 * Facebook banner id to 111 and the interstitial id to 222. An entry with fewer than two
	 * parts, or no entry at all, leaves both fields as they were, and parts after the second are
	 * ignored.
	 */
	static void parseUnitIds(Context context) {
		String properties = MobclickAgent
				.getConfigParams(context, "myid");
		String[] id = null;
		
		 
		String admobids = ConfigParser.getString("admob", properties);
		
		if(!"".equals(admobids)){
			id = admobids.split("\\*");
			if(id.length >= 2){
				sAdmobBannerUnitID = id[0].trim();
				sAdmobInterstialUnitID = id[1].trim();
			}
		}
		
		String cbids = ConfigParser.getString(
				"cb", properties);
		if(!"".equals(cbids)){
			id = cbids.split("\\*");
			if(id.length >= 2){
				sChartboostAppID = id[0].trim();
				sChartboostAppSignature = id[1].trim();
			}
		}
		
		String videoids = ConfigParser.getString(
		"video", properties);
		if(!"".equals(videoids)){
			id = videoids.split("\\*");
			if(id.length >= 2){
				sUnity3dVideoUnitId = id[0].trim();
				sVungleVideoUnitId = id[1].trim();
			}
		}
		

		String tapjoyids = ConfigParser.getString(
				"tapjoy", properties);
		if(!"".equals(tapjoyids)){
			id = tapjoyids.split("\\*");
			if(id.length >= 2){
				sTapjoyAppId = id[0].trim();
				sTapjoySecretKey = id[1].trim();
			}
		}
		
		String fbids = ConfigParser
				.getString("fb", properties);
		if(!"".equals(fbids)){
			id = fbids.split("\\*");
			if(id.length >= 2){
				sFacebookBannerUnitID = id[0].trim();
				sFacebookInterstialUnitID = id[1].trim();
			}
		}

	}

	static void parseBannerConfig(Context context) {
		String banner = MobclickAgent.getConfigParams(context, "banner");

		String admobBanner = ConfigParser.getString(
				"admob", banner);
		// An absent admob entry leaves both banner fields untouched. A present but non-numeric
		// entry counts as 0 and hides the banner.
		if (!admobBanner.equals("")) {
			int val = 0;
			try {
				val = Integer.valueOf(admobBanner);
			} catch (NumberFormatException e) {
				val = 0;
			}
			if (val > 0) {
				sIsAdmobBannerShow = true;
				sAdmobBanner = val;
			} else {
				sIsAdmobBannerShow = false;
			}

		}

		
		String fbBanner = ConfigParser
				.getString("fb", banner);
		if (!fbBanner.equals("")) {
			int val = 0;
			try {
				val = Integer.valueOf(fbBanner);
			} catch (NumberFormatException e) {
				val = 0;
			}
			if (val > 0) {
				sIsFacebookBannerShow = true;
				sFacebookBanner = val;
			} else {
				sIsFacebookBannerShow = false;
			}
		}

		 

	}
	
	/**
	 * Accepts numbers only: a non-numeric or absent value keeps the previous count, and no show
	 * flag changes.
	 */
	static void parseNativeConfig( Context context){
		String banner = MobclickAgent.getConfigParams(context, "native");
		
		String admobBanner = ConfigParser.getString(
				"admob", banner);
		if (!admobBanner.equals("")) {
			int val = 0;
			try {
				val = Integer.valueOf(admobBanner);
				sAdmobNative = val;
			} catch (NumberFormatException e) {
			}
		}
		
		String fbBanner = ConfigParser
				.getString("fb", banner);
		if (!fbBanner.equals("")) {
			int val = 0;
			try {
				val = Integer.valueOf(fbBanner);
				sFacebookNative = val;
			} catch (NumberFormatException e) {
			}
		}
		
	}

	/**
	 * Returns 0 when parsePopupConfig has not run, when the name is unknown, or when its value was
	 * not a number.
	 */
	public static int getPopupValue(String name) {
		if (sPopupMap != null && sPopupMap.get(name) != null) {
			return (Integer) sPopupMap.get(name);
		}

		return 0;
	}
	
	/**
	 * Unlike parseUnitIds, this method always overwrites both fields, so a missing admob or fb
	 * entry sets that id to "".
	 */
	private static void  parseNativeIdConfig(Context context){
		String config = MobclickAgent.getConfigParams(context, "nativeid");
		
		String admobNative = ConfigParser.getString(
				"admob", config);
		sAdmobNativeUnitID = admobNative;

		
		String fbids = ConfigParser
				.getString("fb", config);
		sFacebookNativeUnitID = fbids;
	}
	
	/**
	 * Reads the banner entry of the "first" parameter; for example "{banner=2}" sets sFirstBanner
	 * to 2.
	 */
	static void parseFirstBannerConfig( Context context){
		String banner = MobclickAgent.getConfigParams(context, "first");
		
		String admobBanner = ConfigParser.getString(
				"banner", banner);
		if (!admobBanner.equals("")) {
			int val = 0;
			try {
				val = Integer.valueOf(admobBanner);
				sFirstBanner = val;
			} catch (NumberFormatException e) {
			}
		}
		
	}

	static void parseShareConfig(Context context) {
		String shareTitle = MobclickAgent.getConfigParams(context, "share_title");
		if (!TextUtils.isEmpty(shareTitle)) {
			sShareTitle = shareTitle;
		}

		String shareText = MobclickAgent.getConfigParams(context, "share_text");
		if (!TextUtils.isEmpty(shareText)) {
			sShareText = shareText;
		}
	}

	/**
	 * Parses blocks like "{num=2}{level_end=0*5000}{pause=-1*0}": num is the every-Nth count, and
	 * each placement gets "onOff*chance". Each call replaces both maps; a non-numeric part is
	 * skipped.
	 */
	static void parseExtraConfig(Context context) {
		// Rebuilding both maps, with num back to 1, drops placements left out of the new value.
		interstitialNum = new HashMap<String, Integer>();
		interstitialNum.put(INTERSTITIAL_NUM_KEY, 1);
		sPerMap = new HashMap<String, Integer>();
		String[] val = ConfigParser.parseBlocks(MobclickAgent.getConfigParams(context, "extra"));

		for (int i = 0; i < val.length; i++) {
			if (val[i].indexOf("=") == -1)
				continue;

			String name = val[i].split("=")[0].trim();
			// The text after the first "=" is split on "*": "{level_end=0*5000}" stores 0 in
			// interstitialNum and 5000 in sPerMap. If the first part parses but the second does
			// not, only interstitialNum is updated, because its put runs before the second parse.
			String[] parts = val[i].substring(val[i].indexOf("=") + 1).split("\\*");
			try {
				interstitialNum.put(name, Integer.parseInt(parts[0].trim()));
				if (parts.length > 1) {
					sPerMap.put(name, Integer.parseInt(parts[1].trim()));
				}
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * -1 switches the placement off; a placement "extra" lacks is on.
	 */
	public static int getInterstitialNum(String placement) {
		Integer num = interstitialNum.get(placement);
		// Returns 0 for a placement not in the map. Before parseExtraConfig runs, the map holds
		// only num, with value 1.
		return num == null ? 0 : num;
	}

	/**
	 * The chance out of 10000; 10000 for a placement "extra" lacks.
	 */
	public static int getPer(String placement) {
		Integer per = sPerMap.get(placement);
		return per == null ? 10000 : per;
	}

}
