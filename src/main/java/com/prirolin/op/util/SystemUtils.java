/*
 * Static helpers that report device facts: model and maker, screen size, total and available
 * memory, connection type and speed, app manifest metadata and whether a package is installed.
 * They keep no state. Some take a Context, while others reach the host activity through
 * OpMain.getOpMain().getMainActivity(), so those need an OpMain whose main activity is already
 * set. The screen checks turn DisplayMetrics into a diagonal in inches, and the network helpers
 * sort the active connection into one of the NET_ ranks below.
 */
package com.prirolin.op.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prirolin.ads.OpMain;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class SystemUtils
{
	private static final String TAG = "SystemUtils";
	/**
	 * Ranks returned by getNetworkType, from no connection (0) up to wifi (4); the proxy case
	 * ranks below both plain mobile cases.
	 */
	private static final int NET_NONE = 0;
	private static final int NET_PROXY = 1;
	private static final int NET_MOBILE_SLOW = 2;
	private static final int NET_MOBILE_FAST = 3;
	private static final int NET_WIFI = 4;

	private static String getDeviceModel()
	{
		return Build.MODEL;
	}

	private static String getDeviceManufacturer()
	{
		// SDK_INT above CUPCAKE (3) means API 4 or later; on older builds the maker is returned as
		// null.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE) {
			return Build.MANUFACTURER;
		}

		return null;
	}

	/**
	 * Diagonal in inches is sqrt((widthPx/xdpi)^2 + (heightPx/ydpi)^2); for example 1536x2048 at
	 * 320 dpi gives 4.8 and 6.4 inches, a diagonal of 8.0, which counts as a tablet.
	 */
	private static boolean isTablet()
	{
		WindowManager wm = (WindowManager) OpMain.getOpMain().getMainActivity().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0D);
		double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0D);
		double screenInches = Math.sqrt(x + y);

		return screenInches >= 6.0D;
	}

	/**
	 * Returns 0 when /proc/meminfo cannot be read, because total keeps its starting value.
	 */
	private static long getTotalMemoryMb()
	{
		long total = 0L;
		try
		{
			FileReader fstream = new FileReader("/proc/meminfo");
			BufferedReader in = new BufferedReader(fstream, 8192);

			// first line is MemTotal, reported in kB
			String[] fields = in.readLine().split("\\s+");
			// Shifting left by 10 multiplies kB by 1024 to get bytes; for example 2048000 kB
			// becomes 2097152000 bytes, which the return divides down to 2000 MB.
			total = Long.valueOf(fields[1]).longValue() << 10;
			in.close();
		} catch (IOException e) {
		}
		return total / 1048576L;
	}

	public static int dpToPx(float dp)
	{
		// The added 0.5 before the int cast rounds non-negative results half up; for example 3 dp
		// at density 1.5 gives 4.5 + 0.5 = 5.
		float px = dp * ScreenInfo.getDensity() + 0.5F;

		return (int) px;
	}

	private static int pxToDp(float px)
	{
		float dp = px / ScreenInfo.getDensity();

		// Same half-up rounding as dpToPx; for example 100 px at density 3 gives 33.33 + 0.5,
		// which truncates to 33.
		return (int) (dp + 0.5F);
	}

	// true when the device has no telephony or its screen is at least 6 inches
	private static boolean isNonSmallPhone(Context context)
	{
		// Starts as true, so a device whose phone type is PHONE_TYPE_NONE counts as large without
		// measuring its screen.
		boolean isLarge = true;
		if (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			WindowManager wm = (WindowManager) OpMain.getOpMain().getMainActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2.0D);
			double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2.0D);
			double screenInches = Math.sqrt(x + y);

			// For example 1080x1920 at 480 dpi gives 2.25 by 4 inches and a diagonal of about
			// 4.59, so a phone of that size is not large.
			isLarge = screenInches >= 6.0D;
		}

		return isLarge;
	}

	private static String getUserAgent(Context context)
	{
		// A WebView is built only to read its default user agent; like any WebView, it has to be
		// created on the UI thread.
		WebView webView = new WebView(context);
		webView.layout(0, 0, 0, 0);
		WebSettings webSettings = webView.getSettings();

		return webSettings.getUserAgentString();
	}

	private static int getNetworkType(Context context)
	{
		int net = NET_NONE;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not connected, yields NET_NONE.
		if ((info == null) || (!info.isConnected())) {
			return net;
		}
		String typeName = info.getTypeName();
		// Any type name other than WIFI or MOBILE, such as an ethernet link, leaves the result at
		// NET_NONE.
		if (typeName.equalsIgnoreCase("WIFI")) {
			net = NET_WIFI;
		} else if (typeName.equalsIgnoreCase("MOBILE")) {
			String proxy = Proxy.getDefaultHost();
			// A mobile connection with a default proxy host is reported as NET_PROXY without
			// checking its radio type.
			if (TextUtils.isEmpty(proxy)) {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// Plain mobile starts as slow and is raised to fast only for the radio types in
				// the first case group; unknown and unlisted types stay slow.
				net = NET_MOBILE_SLOW;
				boolean is3G;
				switch (telephonyManager.getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_LTE:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						is3G = true;
						break;
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					default:
						is3G = false;
				}

				if (is3G) {
					net = NET_MOBILE_FAST;
				}
			} else {
				net = NET_PROXY;
			}
		}
		return net;
	}

	private static boolean is3GOrFaster(Context context)
	{
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		boolean is3G;
		// Same radio grouping as getNetworkType, but it reads the radio type even when the active
		// connection is wifi or none.
		switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_LTE:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				is3G = true;
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
			default:
				is3G = false;
		}

		return is3G;
	}

	private static boolean hasAvailableMemory(Context context)
	{
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		manager.getMemoryInfo(memoryInfo);

		// True while free memory is above the level at which the system treats memory as low.
		return memoryInfo.availMem > memoryInfo.threshold;
	}

	private static float[] getScreenParam(Activity activity)
	{
		// Holds density, width in pixels and height in pixels, in that order; the pixel counts are
		// widened to float.
		float[] results = new float[3];
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		float density = dm.density;
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		results[0] = density;
		results[1] = width;
		results[2] = height;

		return results;
	}

	private static boolean isNetworkAvailable()
	{
		boolean available = false;
		// Without the permission the result stays false.
		if (OpMain.getOpMain().getMainActivity().checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
			ConnectivityManager connectivityManager = (ConnectivityManager) OpMain
					.getOpMain().getMainActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				// No active network means false.
				available = false;
			} else {
				int type = networkInfo.getType();
				// Only wifi, mobile and WiMAX are checked for a live connection; any other active type
				// reports unavailable.
				if ((type == ConnectivityManager.TYPE_WIFI) || (type == ConnectivityManager.TYPE_MOBILE) || (type == ConnectivityManager.TYPE_WIMAX)) {
					available = networkInfo.isConnected();
				}
			}
		}

		return available;
	}

	private static String getMetaDataString(String name)
	{
		String string = null;
		// A null or empty name returns null at once.
		if (!TextUtils.isEmpty(name)) {
			try {
				ApplicationInfo info = OpMain
						.getOpMain()
						.getMainActivity()
						.getPackageManager()
						.getApplicationInfo(OpMain.getOpMain().getMainActivity().getPackageName(),
								PackageManager.GET_META_DATA);
				if (info == null) {
					return string;
				}
				Bundle bundle = info.metaData;
				if (bundle != null) {
					// Yields null when the key is missing or its value is not a string.
					string = bundle.getString(name);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return string;
	}

	private static boolean getMetaDataBoolean(String name)
	{
		boolean b = false;
		if (!TextUtils.isEmpty(name)) {
			try {
				ApplicationInfo info = OpMain
						.getOpMain()
						.getMainActivity()
						.getPackageManager()
						.getApplicationInfo(OpMain.getOpMain().getMainActivity().getPackageName(),
								PackageManager.GET_META_DATA);
				if (info == null) {
					return b;
				}
				Bundle bundle = info.metaData;
				if (bundle != null) {
					// Bundle.getBoolean gives false for a missing key, so an absent flag reads as
					// false.
					b = bundle.getBoolean(name);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return b;
	}

	private static boolean isPackageInstalled(String packageName)
	{
		PackageInfo packageInfo = null;
		try {
			// Flags of 0 ask for no extra package details; lookup success alone decides the
			// result.
			packageInfo = OpMain.getOpMain().getMainActivity().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo == null) {
			return false;
		}

		return true;
	}

	private static int getSdkVersion()
	{
		return Build.VERSION.SDK_INT;
	}
}
