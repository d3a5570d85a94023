// Stand-in for AdMob's ad sizes (Google Mobile Ads SDK); sizes in dp, -1 for the full width.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Height is fixed at 50 dp here; the real smart banner picks it by screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
