/*
 * Static helpers that report whether permissions are granted. One inspects an array of grant
 * result codes, and the others query an Activity or Context directly.
 */
package com.drabenia.relaypix.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PermissionChecker {

    /**
     * Returns false at the first code that is not PERMISSION_GRANTED. An empty array has nothing
     * to fail, so it yields true.
     */
    public static boolean isAllGranted(int[] grantResults) {
        boolean results = false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return results;
            }
        }

        results = true;
        return results;
    }

    public static boolean hasPermissions(Activity act, String[] permissions) {
        boolean result = true;

        // When DeviceUtils.isMarshmallowOrAbove() is false, no check runs and true is returned. An
        // empty permissions array also yields true.
        if (DeviceUtils.isMarshmallowOrAbove()) {
            for (String permission : permissions) {
                if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean result = true;

        if (DeviceUtils.isMarshmallowOrAbove()) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean hasPermission(Activity act, String permission) {
        boolean result = true;

        if (DeviceUtils.isMarshmallowOrAbove()) {
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }
}
