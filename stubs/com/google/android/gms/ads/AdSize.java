// Stand-in for Google Mobile Ads' AdSize (Play services): the banner size of an AdView.
package com.google.android.gms.ads;

public final class AdSize {

    /** Full screen width, height chosen by the device (-1 / -2 as in the real library). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
