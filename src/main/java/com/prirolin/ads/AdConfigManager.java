/*
 * Keeps one process-wide AdConfig in a static field; setAdConfig replaces it and logEvent reads it
 * only when non-null.
 */
package com.prirolin.ads;

public final class AdConfigManager {
    
    private static AdConfig adConfig = null;

    private static void setAdConfig(final AdConfig config) {
        adConfig = config;
    }

    private static void logEvent(final String key, final String ad) {
        if (adConfig != null) {
            AdConfig config = adConfig;
        }
    }
}
