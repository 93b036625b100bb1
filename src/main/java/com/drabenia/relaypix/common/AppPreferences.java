/*
 * Wraps one SharedPreferences file, pref.userPref, behind typed getters and setters. Each accessor
 * is bound to a fixed key string and routed through the generic save and read helpers at the
 * bottom. A single lazily created instance is shared through getInstance, which keeps the Context
 * passed on the first call. Missing keys read as 0, an empty string or false unless a getter
 * supplies its own default; the notification toggles and the coach message flag default to true.
 * Writes use apply, and the GCM getter ties the stored registration id to the app version recorded
 * with it.
 */
package com.drabenia.relaypix.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Builds the object only on the first call. Later calls ignore their context argument and
     * return the same instance, so the first caller's Context is the one kept from then on.
     */
    public static AppPreferences getInstance(Context context){

        if(instance==null){
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * getInstance builds a new object only while this field is null, so setting it to null makes
     * the next call rebuild with a fresh Context.
     */
    public static AppPreferences instance = null;

    protected SharedPreferences preferences;

    Context context;
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app. Every accessor in the
     * class reads and writes this one file.
     */
    public AppPreferences(Context context){
        this.context = context;
        preferences = this.context.getSharedPreferences("pref.userPref", 0);
    }

    /** SidemenuPosition 저장 */
    public void setSidemenuPosition(int value) {
        final String key = "SidemenuPosition";
        saveInt(key, value);
    }

    /** SidemenuPosition 가져오기 */
    public int getSidemenuPosition() {
        final String key = "SidemenuPosition";
        return readInt(key);
    }

    /** 현재 버전 저장 */
    public void setCurrentVersion(String value) {
        final String key = "currentVersion";
        saveString(key, value);
    }

    public String getCurrentVersion() {
        final String key = "currentVersion";
        return readString(key);

    }

    /** 브랜치뷰 튜토리얼 */
    public void setBranchViewTutorial(boolean value) {
        final String key = "branchViewTutorial";
        saveBoolean(key, value);
    }

    public boolean isBranchViewTutorial() {
        final String key = "branchViewTutorial";
        return readBoolean(key);

    }

    /** 스토리뷰 튜토리얼 */
    public void setStoryViewTutorial(boolean value) {
        final String key = "storyViewTutorial";
        saveBoolean(key, value);
    }

    public boolean isStoryViewTutorial() {
        final String key = "storyViewTutorial";
        return readBoolean(key);

    }

    /** 프리뷰 튜토리얼 */
    public void setPreviewTutorial(boolean value) {
        final String key = "previewTutorial";
        saveBoolean(key, value);
    }

    public boolean isPreviewTutorial() {
        final String key = "previewTutorial";
        return readBoolean(key);

    }

    /** 최초 로그인 여부 */
    public void setFirstLogin(String userId, boolean value) {
        final String key = "First_Login";
        saveBoolean(key, value);
    }

    public boolean isFirstLogin() {
        final String key = "First_Login";
        return readBoolean(key);
    }

    /** 자동 로그인 여부 */
    public void setAutoSignIn(String userId, boolean value) {
        final String key = "AutoSignIn";
        saveBoolean(key, value);
    }

    public boolean isAutoSignIn() {
        final String key = "AutoSignIn";
        return readBoolean(key);
    }

    /** 새 완료 알림 여부 설정 */
    public void setNewDones(String userId, boolean value) {
        final String key = "NewDones";
        saveBoolean(key, value);
    }

    /**
     * Unlike the login flags, the notification toggles read with a default of true, so a toggle
     * that was never written reads as enabled.
     */
    public boolean isNewDones() {
        final String key = "NewDones";
        return readBooleanOrDefault(key, true);

    }

    /** 새 댓글 알림 여부 설정 */
    public void setNewComments(String userId, boolean value) {
        final String key = "NewComments";
        saveBoolean(key, value);
    }

    public boolean isNewComments() {
        final String key = "NewComments";
        return readBooleanOrDefault(key, true);
    }

    /** 새 주제 알림 여부 */
    public boolean isNewSubjects() {
        return readBooleanOrDefault("NewSubjects", true);
    }

    public void setNewSubjects(String userId, boolean value) {
        saveBoolean("NewSubjects", value);
    }

    /** 새 공지사항 알림 여부 설정 */
    public void setNewNotices(String userId, boolean value) {
        final String key = "NewNotices";
        saveBoolean(key, value);
    }

    public boolean isNewNotices() {
        final String key = "NewNotices";
        return readBooleanOrDefault(key, true);
    }

    /** 신고 알림 여부 설정 */
    public void setNewReports(String userId, boolean value) {
        final String key = "NewReports";
        saveBoolean(key, value);
    }

    public boolean isNewReports() {
        final String key = "NewReports";
        return readBooleanOrDefault(key, true);
    }

    /** 새 스토리 코치 메시지 표시 여부 */
    public void setDoingNewStoryCoachMessage(boolean value) {
        final String key = "DoingNewStoryCoachMessage";
        saveBoolean(key, value);
    }

    public boolean isDoingNewStoryCoachMessage() {
        final String key = "DoingNewStoryCoachMessage";
        // Reads the preferences directly rather than through readBooleanOrDefault, with the same
        // result: true until false is saved.
        return preferences.getBoolean(key, true);
    }

    /** [GCM] */
    public void setGcmRegistrationId(String registrationId) {
        // Records the current app version alongside the id; getGcmRegistrationId later compares
        // the two.
        setGcmRegistrationIdVersion(DeviceInfo.getAppVersionName(context));
        final String key = "GcmRegistrationId";
        saveString(key, registrationId);
    }
    /**
     * [GCM]
     * @return - 앱버전 체크 후 기록된 registration id가 이전버전 이라면 공백 반환.
     */
    public String getGcmRegistrationId() {
        String result = "";

        final String currVersion = DeviceInfo.getAppVersionName(context);
        final String oldVersion = getGcmRegistrationIdVersion();

        // If the stored version matches the running one, the saved id is returned. After an app
        // update the versions differ, so the method returns an empty string and keeps doing so on
        // each call until setGcmRegistrationId records the new version. When nothing was ever
        // stored, oldVersion is the empty string from readString, which differs from any non-empty
        // version name.
        final boolean isMatchedVersion = currVersion.equals(oldVersion);
        if (isMatchedVersion) {
            final String key = "GcmRegistrationId";
            result = readString(key);
        }
        else {
            // A mismatch also resets both Cuckoo flags to false, so this getter writes preferences
            // rather than only reading them.
            setCuckooFirst(false);
            setCuckooLogin(false);
        }
        return result;
    }

    /** [GCM] registration Id가 기록될 당시의 버전 정보도 함께 기록함. */
    public void setGcmRegistrationIdVersion(String version) {
        final String key = "GcmRegistrationIdVersion";
        saveString(key, version);
    }

    /** [GCM] 최신 registration Id의 버전 반환함. */
    public String getGcmRegistrationIdVersion() {
        final String key = "GcmRegistrationIdVersion";
        return readString(key);
    }

    public void setCuckooFirst(boolean value) {
        final String key = "CuckooFirst";
        saveBoolean(key, value);
    }

    public boolean isCuckooFirst() {
        final String key = "CuckooFirst";
        return readBoolean(key);
    }

    public void setCuckooLogin(boolean value) {
        final String key = "CuckooLogin";
        saveBoolean(key, value);
    }

    public boolean isCuckooLogin() {
        final String key = "CuckooLogin";
        return readBoolean(key);
    }

    /** [타이머] 내 작업하기 리스트, 최근 사용자 활동 시간 */
    public void setDoingLatestActionTime(long time) {
        final String key = "DoingLatestActionTime";
        saveLong(key, time);
    }

    /** [타이머] 내 작업하기 리스트, 최근 사용자 활동 시간 */
    public long getDoingLatestActionTime() {
        final String key = "DoingLatestActionTime";
        // Returns 0 until a time has been saved under this key; the other action-time getters
        // behave the same way.
        return readLong(key);
    }

    /** [타이머] 완료 리스트, 최근 사용자 활동 시간 */
    public void setDoneLatestActionTime(long time) {
        final String key = "DoneLatestActionTime";
        saveLong(key, time);
    }

    /** [타이머] 완료 리스트, 최근 사용자 활동 시간 */
    public long getDoneLatestActionTime() {
        final String key = "DoneLatestActionTime";
        return readLong(key);
    }

    /** [타이머] 알림 목록, 최근 사용자 활동 시간 */
    public void setNotificationLatestActionTime(long time) {
        final String key = "NotificationLatestActionTime";
        saveLong(key, time);
    }

    /** [타이머] 알림 목록, 최근 사용자 활동 시간 */
    public long getNotificationLatestActionTime() {
        final String key = "NotificationLatestActionTime";
        return readLong(key);
    }

    /** [타이머] 공지사항 목록, 최근 사용자 활동 시간 */
    public void setNoticeLatestActionTime(long time) {
        final String key = "NoticeLatestActionTime";
        saveLong(key, time);
    }

    /** [타이머] 공지사항 목록, 최근 사용자 활동 시간 */
    public long getNoticeLatestActionTime() {
        final String key = "NoticeLatestActionTime";
        return readLong(key);
    }

    /** [이어찍기] storySeq 를 임시저장 */
    public void setAssignStorySeq(int storySeq) {
        final String key = "AssignStorySeq";
        saveInt(key, storySeq);
    }

    /**
     * The value is stored as an int and returned widened to long, and reads 0 when nothing was
     * saved.
     */
    public long getAssignStorySeq() {
        final String key = "AssignStorySeq";
        return readInt(key);
    }

    /** [소셜로그인] 소셜로그인 완료 여부 */
    public void setSocialLogined(boolean value) {
        final String key = "socialLogined";
        saveBoolean(key, value);
    }

    public boolean isSocialLogined() {
        final String key = "socialLogined";
        return readBooleanOrDefault(key, false);
    }

    /** [push 통계] Ndruk 값 */
    public void setStatisticsNdruk(String value) {
        final String key = "StatisticsNdruk";
        saveString(key, value);
    }

    /** [push 통계] Ndruk 값 */
    public String getStatisticsNdruk() {
        final String key = "StatisticsNdruk";
        return readString(key);
    }

    /** [push 통계] Ndrbn 값 */
    public void setStatisticsNdrbn(String value) {
        final String key = "StatisticsNdrbn";
        saveString(key, value);
    }

    /** [push 통계] Ndrbn 값 */
    public String getStatisticsNdrbn() {
        final String key = "StatisticsNdrbn";
        return readString(key);
    }

    /** [push 통계] 업데이트 앱 버전 */
    public void setStatisticsUpdateAppVersion(String value) {
        final String key = "StatisticsUpdateAppVersion";
        saveString(key, value);
    }

    /** [push 통계] 업데이트 앱 버전 */
    public String getStatisticsUpdateAppVersion() {
        final String key = "StatisticsUpdateAppVersion";
        return readString(key);
    }

    // ----------------------------------------------------------------

    /** [share preferences] */
    public void saveInt(String key, int value) {
        // Each save opens its own editor and applies a single key, so consecutive setter calls are
        // separate apply operations rather than one batch.
        SharedPreferences.Editor e = preferences.edit();
        e.putInt(key, value);
        // apply updates the in-memory map at once, so an immediate read sees the value. The file
        // is written asynchronously, and no failure is reported to the caller.
        e.apply();
    }

    /** [share preferences] */
    public int readInt(String key) {
        return preferences.getInt(key, 0);
    }

    /** [share preferences] */
    public int readIntOrDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** [share preferences] */
    public void saveLong(String key, long value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putLong(key, value);
        e.apply();
    }

    /** [share preferences] */
    public long readLong(String key) {
        return preferences.getLong(key, 0);
    }

    /** [share preferences] */
    public void saveString(String key, String value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString(key, value);
        e.apply();
    }

    /** [share preferences] */
    public String readString(String key) {
        // A missing key reads as an empty string, not null. readStringOrDefault lets a caller
        // choose null or another default instead.
        return preferences.getString(key, "");
    }

    /** [share preferences] */
    public String readStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** [share preferences] */
    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    /** [share preferences] */
    public boolean readBoolean(String key) {
        // Delegates with false, so every boolean getter without its own default reads false for a
        // key that was never written.
        return readBooleanOrDefault(key, false);
    }

    /** [share preferences] */
    public boolean readBooleanOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** [share preferences] */
    public void removeValue(String key) {
        // After removal, the next read of this key falls back to that reader's default instead of
        // the last saved value.
        SharedPreferences.Editor e = preferences.edit();
        e.remove(key);
        e.apply();
    }
}
