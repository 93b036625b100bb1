// Stand-in for Google Analytics' Tracker (Play services): every hit sent, merged with the values
// set on the tracker (screen name, user id ...), is kept in the public list hits.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    /** The hits sent through this tracker, oldest first. */
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private final Map<String, String> params = new HashMap<>();
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;

    Tracker() {
    }

    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        if (hit != null) {
            merged.putAll(hit);
        }
        hits.add(Collections.unmodifiableMap(merged));
    }

    public void enableExceptionReporting(boolean enable) {
        // Only stores the flag; the real Tracker reports uncaught exceptions as hits.
        exceptionReporting = enable;
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }
}
