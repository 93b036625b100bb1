/*
 * Reports connectivity by network type: Wi-Fi first, then mobile, then WiMAX, each queried through
 * ConnectivityManager.getNetworkInfo. Any exception during a check yields false for that check
 * instead of propagating.
 */
package com.drabenia.relaypix.login.auth.oauth;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        boolean ret = false;
        try {
            // If getNetworkInfo returns null for a type the device lacks, the resulting exception
            // is caught and the method returns false.
            ret = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
            if (!ret)
                ret = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX).isConnected();
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        boolean ret = false;
        try {
            ret = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    /**
     * 네트웍 연결 상태를 확인한다.
     *
     * @param context Application context
     * @return true - 네트웍 연결 / false - 미연결
     */
    public static boolean isNetworkConnected(Context context) {
        // The mobile check runs only when Wi-Fi is not connected.
        boolean ret = isWifiConnected(context);
        if (!ret)
            ret = isMobileConnected(context);
        return ret;
    }

}
