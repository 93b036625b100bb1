/*
 * Envelope whose data is a bare string; code and message start empty.
 */
package com.drabenia.relaypix.data;

public class ShareImageURL {
    public String code = "";
    public String message="";
    public String data;
}
