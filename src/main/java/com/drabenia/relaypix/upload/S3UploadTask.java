/*
 * Uploads one local file to an S3 bucket on a background thread, using temporary session
 * credentials copied out of S3Info when the task is built. The object key is folderName, a slash,
 * then fileName. AsyncTask delivers the result to onPostExecute on the main thread, which passes
 * it to handleUploadResult. On success, that method deletes the local file and gives the listener
 * the request id, the key with a leading slash, and the result type. A null result, including one
 * caused by any exception during upload, is reported as a failure. The listener and request id
 * must be set before execute for them to be used.
 */
package com.drabenia.relaypix.upload;

import android.os.AsyncTask;

import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.drabenia.relaypix.data.S3Info;

import java.io.File;

/**
 * S3UploadTask uploads a file to S3 using the available credential
 * information.
 */
public class S3UploadTask extends AsyncTask<Void, Void, PutObjectResult> {
    private String accessKeyId;
    private String secretAccessKey;
    private String sessionToken;
    @SuppressWarnings("unused")
    private String expiration;
    private String bucketName;
    private String fileName;
    private String folderName;
    private String filePath;
    private int requestId;
    private int resultType; // passed back to the listener; 2 when only a request id is set
    private UploadListener listener;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * The credential and bucket values are read here, so a null s3Info, data or credentials object
     * throws in the constructor rather than during the upload.
     */
    public S3UploadTask(S3Info s3Info, String filePath) {

        accessKeyId = s3Info.data.credentials.accessKeyId;
        secretAccessKey = s3Info.data.credentials.secretAccessKey;
        sessionToken = s3Info.data.credentials.sessionToken;
        expiration = s3Info.data.credentials.expiration;
        bucketName = s3Info.data.bucketName;
        fileName = s3Info.data.fileName;
        folderName = s3Info.data.folderName;
        this.filePath = filePath;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
        this.resultType = 2;
    }

    /**
     * The type is passed back to the listener unchanged, unlike setRequestId, which always fixes
     * it at 2.
     */
    public void setRequestIdAndType(int requestId, int type) {
        this.requestId = requestId;
        this.resultType = type;
    }

    protected PutObjectResult doInBackground(Void... params) {
        PutObjectResult result = null;
        try {
            BasicSessionCredentials credentials = new BasicSessionCredentials(
                    accessKeyId, secretAccessKey, sessionToken);
            AmazonS3Client s3 = new AmazonS3Client(credentials);
            // With folderName "photos" and fileName "a.jpg", the key is photos/a.jpg.
            PutObjectRequest putRequest = new PutObjectRequest(bucketName,
                    folderName + "/" + fileName, new File(filePath));

            // Any exception thrown while building the client or uploading is caught below and
            // leaves result null, which handleUploadResult reports as onUploadFailed.
            result = s3.putObject(putRequest);
        } catch (Exception e) {
        }
        return result;
    }

    protected void handleUploadResult(PutObjectResult result) {
        if (result != null) {
            File f = new File(filePath);
            // The boolean from delete is not checked, so success is reported even if the local
            // file remains.
            f.delete();
            // Adds a leading slash to the uploaded key, so photos/a.jpg is reported as
            // /photos/a.jpg.
            String returnedFileName = String.format("/%s/%s", folderName, fileName);

            // With no listener set, the outcome is dropped; on success the local file has still
            // been deleted.
            if (listener != null) {
                listener.onUploadSucceeded(requestId, returnedFileName,
                        resultType);
            }
        } else {
            if (listener != null) {
                listener.onUploadFailed();
            }
        }
    }

    protected void onPostExecute(PutObjectResult result) {
        handleUploadResult(result);
    }

}
