/*
 * Plain bean carrying four update-related strings; every field is null until set, and nothing here
 * parses or compares them.
 */
package com.drabenia.relaypix.data;

public class AppUpdateInfo {

    private String releaseDate;
    /**
     * Versions are kept as text, so comparing them as Strings orders them by character rather than
     * by number: "10" sorts before "9". Any numeric comparison has to happen in the caller.
     */
    private String recentVer;
    private String baseVer;
    private String testMode;

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getRecentVer() {
        return recentVer;
    }

    public void setRecentVer(String recentVer) {
        this.recentVer = recentVer;
    }

    public String getBaseVer() {
        return baseVer;
    }

    public void setBaseVer(String baseVer) {
        this.baseVer = baseVer;
    }

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
    }

}
