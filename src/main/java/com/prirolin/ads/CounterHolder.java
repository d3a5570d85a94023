/*
 * Holds a single static int counter that starts at zero.
 */
package com.prirolin.ads;

public final class CounterHolder {
    private static int counter = 0;

}
