/*
 * Parses brace-delimited config strings such as "{key=value}{key2=value2}". Also checks by
 * reflection whether given classes can be loaded.
 */
package com.prirolin.op.util;

public final class ConfigParser {

	private static final String vungleClassName = "com.vungle.publisher.VunglePub";
	private static final String tapjoyClassName = "com.tapjoy.TapjoyConnect";
	private static final String unityAdsClassName = "com.unity3d.ads.android.UnityAds";
	 

	/**
	 * Returns the text after the first "=" of the first "}"-separated item containing "{name=", or
	 * "" when nothing matches or properties is blank. For example, name "cb" in
	 * "{admob=a*b}{cb=x*y}" returns "x*y". properties must be non-null, since trim is called on
	 * it.
	 */
	public static String getString(String name,
								   String properties) {
		if (!properties.trim().equals("")) {
			String[] val = properties.split("\\}");

			for (int i = 0; i < val.length; i++) {
				String item = val[i].trim();

				String sname = "{"
						+ name + "=";

				int index = item.indexOf(sname);

				if (index != -1) {
					index = item.indexOf("=");
					if (index != -1) {
						return item.substring(index + 1, item.length());
					}
				}

			}
		}
		return "";
	}
	
	
	/**
	 * Splits on "}" and drops everything up to each block's first "{"; for example "{a=1} {b=2}"
	 * gives ["a=1", "b=2"]. A block without "{" is kept whole, and blank input gives an empty
	 * array.
	 */
	public static String[] parseBlocks(String properties) {
		String[] val = new String[0];
		if (!properties.trim().equals("")) {
			val = properties.split("\\}");

			for (int i = 0; i < val.length; i++) {
				val[i] = val[i].trim();
				int start = val[i].indexOf("{");
				val[i] = val[i].substring(start + 1, val[i].length());
			}
			 

		}
		return val;
	}
	

	/**
	 * When the class is found, Class.forName also initializes it; a missing class prints the stack
	 * trace and returns false.
	 */
	public static boolean classExists(String clsName) {
		try {
			Class.forName(clsName);
			return true;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			return false;
		}
	}

	private static boolean isVungleAvailable() {
		return classExists(vungleClassName);
	}

	private static boolean isTapjoyAvailable() {
		return classExists(tapjoyClassName);
	}

	public static boolean isUnityAdsAvailable() {
		return classExists(unityAdsClassName);
	}
}
