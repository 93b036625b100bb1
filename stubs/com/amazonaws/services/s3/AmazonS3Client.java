// Stand-in for the AWS SDK's AmazonS3Client: putObject hands the file to the file store of the
// app's backend server stand-in, with an HTTP PUT of the file's bytes to
// endpoint + "/" + bucket + "/" + key.
package com.amazonaws.services.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

public class AmazonS3Client implements AmazonS3 {

    /** Where the server stand-in's file store takes uploads. */
    public static String endpoint = "http://localhost:18080/s3";

    private final AWSCredentials credentials;

    public AmazonS3Client(AWSCredentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) {
        File file = request.getFile();
        if (file == null || !file.isFile()) {
            throw new AmazonClientException("No file to upload: " + file);
        }
        HttpURLConnection connection = null;
        try {
            byte[] body = Files.readAllBytes(file.toPath());
            URL url = new URL(endpoint + "/" + request.getBucketName() + "/" + request.getKey());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            // Only the session token is sent here, and the request is not signed with the keys,
            // whereas the SDK client signs each request.
            if (credentials instanceof BasicSessionCredentials
                    && ((BasicSessionCredentials) credentials).getSessionToken() != null) {
                connection.setRequestProperty("x-amz-security-token",
                        ((BasicSessionCredentials) credentials).getSessionToken());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            InputStream answer = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (answer != null) {
                answer.close();
            }
            // Any status outside 2xx throws a plain AmazonClientException here, where the SDK
            // throws its subclass AmazonServiceException with the service's error details.
            if (status < 200 || status >= 300) {
                throw new AmazonClientException("S3 PUT " + url + " answered " + status);
            }
            return new PutObjectResult();
        } catch (IOException e) {
            throw new AmazonClientException("S3 PUT failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
