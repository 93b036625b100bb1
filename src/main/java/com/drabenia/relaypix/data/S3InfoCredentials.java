/*
 * Key id, secret, session token and expiration strings, each empty until assigned.
 */
package com.drabenia.relaypix.data;

public class S3InfoCredentials {
    public String accessKeyId = "";
    public String secretAccessKey = "";
    public String sessionToken = "";
    public String expiration = "";
}
