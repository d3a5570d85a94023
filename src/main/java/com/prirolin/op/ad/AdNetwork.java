/*
 * Contract for an ad source: load an ad, show it, report readiness.
 */
package com.prirolin.op.ad;

public interface AdNetwork {
    boolean load();

    boolean show();

    boolean isReady();
}
