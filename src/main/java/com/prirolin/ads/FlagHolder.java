/*
 * Holds five static int levels, each defaulting to zero.
 */
package com.prirolin.ads;

public final class FlagHolder {
    
    private static int levelA;
    private static int levelB;
    private static int levelC;
    private static int levelD;
    private static int levelE;
}
