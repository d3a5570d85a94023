package com.prirolin.ads;

/**
 * Resource ids of the host app that the helper uses.
 */
public final class AppResources {
    /**
     * The app icon, shown on the come-back reminder.
     */
    public static final int icon = com.velriza.snowman.R.drawable.icon;
}
