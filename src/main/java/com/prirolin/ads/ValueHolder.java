/*
 * Holds one static int value, zero until something assigns it.
 */
package com.prirolin.ads;

public final class ValueHolder {
    private static int value;

}
