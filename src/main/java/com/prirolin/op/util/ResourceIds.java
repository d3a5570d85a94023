/*
 * Resolves resource ids by name and type through Resources.getIdentifier in the context's own
 * package. getIdentifier returns 0 when no resource matches, and only the string lookup is public.
 */
package com.prirolin.op.util;

import android.content.Context;

public final class ResourceIds {

    private static int getViewId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id",
                context.getPackageName());
    }

    /**
     * RegressionReceiver uses this to find the "regression" string. Passing a 0 result to
     * Context.getString throws Resources.NotFoundException.
     */
    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string",
                context.getPackageName());
    }

    private static int getColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color",
                context.getPackageName());
    }

    private static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style",
                context.getPackageName());
    }

    private static int getArrayId(Context context, String name) {
        return context.getResources().getIdentifier(name, "array",
                context.getPackageName());
    }

    private static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable",
                context.getPackageName());
    }

    private static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout",
                context.getPackageName());
    }

}
