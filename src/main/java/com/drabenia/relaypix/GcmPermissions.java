/*
 * One string constant whose text starts with BuildConfig.APPLICATION_ID's value.
 */
package com.drabenia.relaypix;

public final class GcmPermissions {
  public static final String PERMISSION_C2D_MESSAGE = "com.drabenia.relaypix.permission.C2D_MESSAGE";
}
