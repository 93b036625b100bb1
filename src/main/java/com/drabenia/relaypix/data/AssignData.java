/*
 * Wraps one Assign with an int status code and a message, all in public fields with no accessors.
 */
package com.drabenia.relaypix.data;

public class AssignData {
    public int code;
    public String message;
    public Assign data;
}
