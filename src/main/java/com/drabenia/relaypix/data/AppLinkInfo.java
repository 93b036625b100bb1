/*
 * Holds a set of link strings as a plain mutable bean. Each field has one getter and one setter
 * and no checks, so every value is null until its setter runs, and whatever text is set comes back
 * unchanged.
 */
package com.drabenia.relaypix.data;

public class AppLinkInfo {

    /**
     * The accessors for this field keep the prefix in their names, as getmWebHome and setmWebHome,
     * so any code that binds by accessor name must use that exact spelling.
     */
    private String mWebHome;
    private String crashLog;
    private String termsOfUse;
    private String privacyPolicies;
    /**
     * This field is kept apart from privacyPolicies: each is set and read on its own, and nothing
     * here keeps the two consistent.
     */
    private String privacyPoliciesTable;
    private String openSourceInfo;
    private String userGuide;

    public String getmWebHome() {
        return mWebHome;
    }

    public void setmWebHome(String mWebHome) {
        this.mWebHome = mWebHome;
    }

    public String getCrashLog() {
        return crashLog;
    }

    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

    public void setTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }

    public String getPrivacyPolicies() {
        return privacyPolicies;
    }

    public void setPrivacyPolicies(String privacyPolicies) {
        this.privacyPolicies = privacyPolicies;
    }

    public String getPrivacyPoliciesTable() {
        return privacyPoliciesTable;
    }

    public void setPrivacyPoliciesTable(String privacyPoliciesTable) {
        this.privacyPoliciesTable = privacyPoliciesTable;
    }

    public String getOpenSourceInfo() {
        return openSourceInfo;
    }

    public void setOpenSourceInfo(String openSourceInfo) {
        this.openSourceInfo = openSourceInfo;
    }

    public String getUserGuide() {
        return userGuide;
    }

    public void setUserGuide(String userGuide) {
        this.userGuide = userGuide;
    }
}
