/*
 * Envelope of code and message strings with an S3InfoData payload, null until set.
 */
package com.drabenia.relaypix.data;

public class S3Info {
    public String code = "";
    public String message = "";
    public S3InfoData data;
}
