package com.drabenia.relaypix;

/**
 * Wrapper for application analytics resource ids.
 */
public final class AnalyticsResourceIds {
    /**
     * A compile-time constant, copied into every class that reads it.
     */
    public static final int gtm_analytics = 2131099648;
}
