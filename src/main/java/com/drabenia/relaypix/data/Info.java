/*
 * Envelope pairing code and message strings, empty by default, with an InfoData payload.
 */
package com.drabenia.relaypix.data;

public class Info {
    public String code = "";
    public String message = "";
    public InfoData data;
}
