/*
 * Wraps a DoingListData with a String code and message that start as empty strings rather than
 * null.
 */
package com.drabenia.relaypix.data;

public class DoingList {
    public String code = "";
    public String message = "";
    public DoingListData data;
}
