// Stand-in for Google Analytics (Play services): makes Trackers, which keep their hits in memory;
// nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private int dispatchCount;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured from the given XML resource (its settings are not read here). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** Hits are kept by their Tracker and never leave the device; this only counts the calls. */
    public synchronized void dispatchLocalHits() {
        dispatchCount++;
    }
}
