/*
 * Bucket, folder and file name strings plus an S3InfoCredentials object.
 */
package com.drabenia.relaypix.data;

public class S3InfoData {
    public String bucketName = "";
    public String folderName = "";
    public String fileName = "";
    public S3InfoCredentials credentials;
}
