// Stand-in for the AWS SDK's BasicSessionCredentials: temporary credentials with a session token.
package com.amazonaws.auth;

/**
 * The SDK class implements AWSSessionCredentials; this stub implements only AWSCredentials.
 */
public class BasicSessionCredentials implements AWSCredentials {

    private final String accessKeyId;
    private final String secretKey;
    private final String sessionToken;

    public BasicSessionCredentials(String accessKeyId, String secretKey, String sessionToken) {
        this.accessKeyId = accessKeyId;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
    }

    @Override
    public String getAWSAccessKeyId() {
        return accessKeyId;
    }

    @Override
    public String getAWSSecretKey() {
        return secretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
