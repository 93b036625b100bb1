/*
 * Holds one int constant, global_tracker, which Java inlines into callers at compile time.
 */
package com.drabenia.relaypix;

public final class TrackerResourceIds {
    public static final int global_tracker = 2131034112;
}
