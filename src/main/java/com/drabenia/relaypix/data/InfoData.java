/*
 * Groups user, update, link, parameter and notification-count objects with a promotion list; every
 * field starts null.
 */
package com.drabenia.relaypix.data;

import java.util.ArrayList;

public class InfoData {
    public UserInfo userInfo;
    public AppUpdateInfo appUpdate;
    public AppLinkInfo appLink;
    public AppParameterInfo appParameter;
    public NotificationCountInfo notificationCount;
    public ArrayList<PromotionInfo> promotion;
}
