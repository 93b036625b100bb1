/*
 * Plain mutable bean of four text settings with no validation, so any field never set reads as
 * null.
 */
package com.drabenia.relaypix.data;

public class AppParameterInfo {
    /**
     * Stored as a String rather than a number, so a caller that wants a count must parse it and
     * handle null or non-numeric text itself.
     */
    private String itemPerPage;
    private String adMobKey;
    private String dummyStat;
    private String csEmail;

    public String getItemPerPage() {
        return itemPerPage;
    }

    public void setItemPerPage(String itemPerPage) {
        this.itemPerPage = itemPerPage;
    }

    public String getAdMobKey() {
        return adMobKey;
    }

    public void setAdMobKey(String adMobKey) {
        this.adMobKey = adMobKey;
    }

    public String getDummyStat() {
        return dummyStat;
    }

    public void setDummyStat(String dummyStat) {
        this.dummyStat = dummyStat;
    }

    public String getCsEmail() {
        return csEmail;
    }

    public void setCsEmail(String csEmail) {
        this.csEmail = csEmail;
    }
}
