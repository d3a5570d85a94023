/*
 * Keeps one static int shownFlag, initialized to zero.
 */
package com.prirolin.ads;

public final class NativeAdBase {
    
    
    private static int shownFlag = 0;
}
