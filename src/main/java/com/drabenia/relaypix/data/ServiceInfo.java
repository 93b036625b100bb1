/*
 * Process-wide holder for user, update, link, parameter and notification-count objects, created
 * lazily by getInstance and shared through a static field. setData replaces five references in one
 * call, and each also has its own setter for single updates. Getters return whatever was last set,
 * or null before anything is set.
 */
package com.drabenia.relaypix.data;

// 싱글톤 패턴
public class ServiceInfo {
    private UserInfo userInfo;
    private AppUpdateInfo appUpdate;
    private AppLinkInfo appLink;
    private AppParameterInfo appParameter;
    private NotificationCountInfo notificationCount;
    private PromotionInfo promotion;

    private static ServiceInfo instance = null;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ServiceInfo getInstance() {
        if(instance == null) {
            synchronized (ServiceInfo.class) {
                if(instance == null) {
                    instance = new ServiceInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Assigns the references as given, so passing null clears a field, and later changes to a
     * passed object show through the getters.
     */
    public void setData(UserInfo userInfo, AppUpdateInfo appUpdate, AppLinkInfo appLink, AppParameterInfo appParameter, NotificationCountInfo notificationCount) {
        this.userInfo = userInfo;
        this.appUpdate = appUpdate;
        this.appLink = appLink;
        this.appParameter = appParameter;
        this.notificationCount = notificationCount;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
    public AppUpdateInfo getAppUpdate() {
        return appUpdate;
    }

    public void setAppUpdate(AppUpdateInfo appUpdate) {
        this.appUpdate = appUpdate;
    }

    public AppLinkInfo getAppLink() {
        return appLink;
    }

    public void setAppLink(AppLinkInfo appLink) {
        this.appLink = appLink;
    }

    public AppParameterInfo getAppParameter() {
        return appParameter;
    }

    public void setAppParameter(AppParameterInfo appParameter) {
        this.appParameter = appParameter;
    }

    public NotificationCountInfo getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(NotificationCountInfo notificationCount) {
        this.notificationCount = notificationCount;
    }
}
