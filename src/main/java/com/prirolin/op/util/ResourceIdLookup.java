/*
 * Looks up the app's generated resource ids by name, using reflection on the nested R classes of
 * the package. The package name is read once when the class initializes, from
 * OpMain.getOpMain().getMainActivity(), so that call chain must yield an activity before any
 * method here is first used. Each lookup method loads its R$type class lazily and caches it in its
 * own static field. It then reads the public static int field with the given name, returning 0
 * when the class or field cannot be found.
 */
package com.prirolin.op.util;

import com.prirolin.ads.OpMain;

import java.lang.reflect.Field;

public final class ResourceIdLookup {
	private static String packageName;

	static {
		// Runs once at class initialization. An exception here fails the class load, and every
		// later use of this class then fails too.
		packageName = OpMain.getOpMain().getMainActivity()
				.getApplicationInfo().packageName;
	}

	private static Class idClass = null;

	public static int getIdRes(String name) {
		// A failed Class.forName leaves the cache null, so the load is retried on the next call
		// rather than remembered as missing.
		if (idClass == null)
			try {
				idClass = Class.forName(packageName + ".R$id");
			} catch (Exception e) {
			}

		if (idClass != null)
			try {
				Field field = idClass.getField(name);
				// The field is static, so the object passed to getInt is ignored.
				return field.getInt(idClass);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (NoSuchFieldException e) {
			}

		// 0 is the result for an unknown name, a missing R class or an inaccessible field.
		return 0;
	}

	private static Class attrClass = null;

	private static int getAttrRes(String name) {
		if (attrClass == null)
			try {
				attrClass = Class.forName(packageName + ".R$attr");
			} catch (Exception e) {
			}

		if (attrClass != null)
			try {
				Field field = attrClass.getField(name);
				return field.getInt(attrClass);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (NoSuchFieldException e) {
			}

		return 0;
	}

	private static Class layoutClass = null;

	public static int getLayoutRes(String name) {
		if (layoutClass == null)
			try {
				layoutClass = Class.forName(packageName + ".R$layout");
			} catch (Exception e) {
			}

		if (layoutClass != null)
			try {
				Field field = layoutClass.getField(name);
				return field.getInt(layoutClass);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (NoSuchFieldException e) {
			}

		return 0;
	}

	private static Class drawableClass = null;

	/**
	 * Unlike the other lookups, this one catches any Exception while reading the field, still
	 * returning 0.
	 */
	private static int getDrawableRes(String name) {

		if (drawableClass == null)
			try {
				drawableClass = Class.forName(packageName + ".R$drawable");
			} catch (Exception e) {
			}

		if (drawableClass != null)
			try {
				Field field = drawableClass.getField(name);
				return field.getInt(drawableClass);
			} catch (Exception e) {
			}
		return 0;
	}

	private static Class stringClass = null;

	private static int getStringRes(String name) {

		if (stringClass == null)
			try {
				stringClass = Class.forName(packageName + ".R$string");
			} catch (Exception e) {
			}

		if (stringClass != null)
			try {
				Field field = stringClass.getField(name);
				return field.getInt(stringClass);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (NoSuchFieldException e) {
			}
		return 0;
	}

	private static Class styleClass = null;

	private static int getStyleRes(String name) {

		if (styleClass == null)
			try {
				styleClass = Class.forName(packageName + ".R$style");
			} catch (Exception e) {
			}

		if (styleClass != null)
			try {
				Field field = styleClass.getField(name);
				return field.getInt(styleClass);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (NoSuchFieldException e) {
			}
		return 0;
	}

	private static Class animClass = null;

	private static int getAnimRes(String name) {

		if (animClass == null)
			try {
				animClass = Class.forName(packageName + ".R$anim");
			} catch (Exception e) {
			}

		if (animClass != null)
			try {
				Field field = animClass.getField(name);
				return field.getInt(animClass);
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (NoSuchFieldException e) {
			}

		return 0;
	}
}
