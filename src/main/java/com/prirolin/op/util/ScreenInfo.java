/*
 * Caches display metrics in static fields: density, pixel size, orientation and a banner size
 * class derived from the width in dp. initMetrics fills all of them from an activity and must run
 * first; until then the getters return 0 or the initial defaults. updateOrientation later
 * refreshes only the pixel size and orientation.
 */
package com.prirolin.op.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenInfo
{


    private static boolean isInitialized = false;
    private static float density = 0.0f;
    private static int densityDpi = 0;
    /**
     * Default used until initMetrics runs, and also for screens narrower than 320 dp.
     */
    private static AdSizeUnit adSize = AdSizeUnit.ADSIZE_UNIT_320;
    /**
     * Set only for an exact 240x320 screen in either orientation, and never reset to false.
     */
    private static boolean isSmallScreen = false;
    private static boolean isLandscape = false;
    private static int widthPixels = 0;
    private static int heightPixels = 0;

    private static void setDensity(float value)
    {
        density = value;
    }

    public static void initMetrics(Activity activity)
    {
        boolean landscape = true;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = activity.getResources().getDisplayMetrics().density;
        densityDpi = metrics.densityDpi;
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        // Width in dp, truncated. For example, 1080 px at density 3.0 gives 360, so
        // ADSIZE_UNIT_320; 1600 px at 2.0 gives 800, so ADSIZE_UNIT_728.
        int dw = (int) ( widthPixels / density );
        if ( dw >= 320 && dw < 468 ) {
            adSize = AdSizeUnit.ADSIZE_UNIT_320;
        }
        else if ( dw >= 468 && dw < 728 ) {
            adSize = AdSizeUnit.ADSIZE_UNIT_468;
        }
        else {
            if ( dw >= 728 ) {
                adSize = AdSizeUnit.ADSIZE_UNIT_728;
            }
            else {
                adSize = AdSizeUnit.ADSIZE_UNIT_320;
            }
        }

        if (widthPixels == 240 && heightPixels == 320)
        {
            isSmallScreen = true;
        }
        if (heightPixels == 240 && widthPixels == 320)
        {
            isSmallScreen = true;
        }
        // A square screen counts as portrait.
        if (widthPixels > heightPixels)
        {
            landscape = true;
        }
        else
        {
            landscape = false;
        }
        isLandscape = landscape;



        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;// 获取屏幕分辨率宽度
        int high = dm.heightPixels;
        float density = dm.density;
    }

    private static void setAdSize(AdSizeUnit size)
    {
        adSize = size;
    }
    /**
     * Re-reads width and height from the given context and returns the new landscape flag. density
     * and adSize keep their initMetrics values.
     */
    private static boolean updateOrientation(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;

        if (widthPixels > heightPixels) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }

        return isLandscape;
    }
    private static int getDensityDpi()
    {
        return densityDpi;
    }

    public static float getDensity()
    {
        return density;
    }

    private static AdSizeUnit getAdSize()
    {
        return adSize;
    }

    private static boolean isSmallScreenFlag()
    {
        return isSmallScreen;
    }

    private static boolean isLandscapeFlag()
    {
        return isLandscape;
    }

    public static int getWidthPixels()
    {
        return widthPixels;
    }

    public static int getHeightPixels()
    {
        return heightPixels;
    }
}
