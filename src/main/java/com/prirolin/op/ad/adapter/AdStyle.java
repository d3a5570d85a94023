/*
 * Holds shared, mutable ad styling values as public static fields, so any assignment changes the
 * colors and typefaces seen by every reader for the rest of the process.
 */
package com.prirolin.op.ad.adapter;

import android.graphics.Color;
import android.graphics.Typeface;

public final class AdStyle {
    public static Typeface boldTypeface = Typeface.DEFAULT_BOLD;
    public static int buttonColor = Color.parseColor("#65b437");
    public static int highlightTextColor = Color.parseColor("#FFFFFF");
    public static Typeface buttonTypeface = Typeface.DEFAULT;
    public static Typeface regularTypeface = Typeface.DEFAULT;
    public static int buttonTextColor = Color.WHITE;
    public static int backgroundColor = Color.BLACK;
    public static int subTextColor = Color.parseColor("#FFFFFF");

    public AdStyle() {
        super();
    }
}
