/*
 * Uploads one local file to S3 in the background using temporary session credentials from S3Info,
 * then reports back to PreviewActivity on the main thread. The constructor copies the credentials
 * and target names. doInBackground builds a client and puts the file at folderName/fileName.
 * onPostExecute deletes the local file and branches on the result: success returns the image key
 * for two call types, and failure hides progress and shows either a time-over dialog or a retry
 * dialog.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.data.S3Info;

import java.io.File;

class UploadPhotoTask extends AsyncTask<Void, Void, PutObjectResult> {	
	
	String 				accessKey, secretKey, sessionToken, expiration, bucketName, fileName, folderName, filePath;
	final PreviewActivity activity;	

	public UploadPhotoTask(PreviewActivity activity, S3Info s3, String filePath) {
		this.activity  = activity;
		this.accessKey = s3.data.credentials.accessKeyId;   
		this.secretKey = s3.data.credentials.secretAccessKey;
		this.sessionToken = s3.data.credentials.sessionToken;
		this.expiration = s3.data.credentials.expiration;
		this.bucketName = s3.data.bucketName;
		this.fileName = s3.data.fileName;
		this.folderName = s3.data.folderName;
		this.filePath = filePath;
	}

	@Override
	protected void onPreExecute() {	
		super.onPreExecute();
	}

	@Override
	protected PutObjectResult doInBackground(Void... params) {
		return doUpload(params);
	}

	protected PutObjectResult doUpload(Void... params) {		
		// Any exception thrown while creating the client or putting the object leaves result null,
		// which onUploadResult handles as a failed upload.
		PutObjectResult result = null;		
		try {			
			AWSCredentials awsCredentials = new BasicSessionCredentials(accessKey, secretKey, sessionToken);
			AmazonS3 amazonS3 = new AmazonS3Client(awsCredentials);
			// The key is folderName, a slash, then fileName; for example, folder a and file b.jpg
			// give a/b.jpg.
			PutObjectRequest objectRequest = new PutObjectRequest(bucketName, (folderName+"/")+fileName, new File(filePath));
			result = amazonS3.putObject(objectRequest);		
		} catch (Exception e) {
		}		
		return result;
	}

	@Override
	protected void onPostExecute(PutObjectResult result) {
		onUploadResult(result);		
	}
	
	protected void onUploadResult(PutObjectResult result) {
		// 缓存图片文件的删除
		File file = new File(filePath);
		// The size is read before the delete below, because length returns 0 once the file is
		// gone.
		activity.unusedLong = file.length();
		file.delete();
		
		if(result != null) {
			// The returned imageUrl has a leading slash, such as /a/b.jpg. For any other call
			// type, nothing is returned and the activity stays open.
			String imageUrl = String.format("/%s/%s", folderName, fileName);
			if("login_signup".equals(activity.callType)
					|| "change_profile".equals(activity.callType)) {
				Intent intent = new Intent();
				intent.putExtra("callType", activity.callType);
				intent.putExtra("imageUrl", imageUrl);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} else {
			activity.hideProgress();
			// Also deletes the activity's own filePath, which is a separate field from this task's
			// filePath.
			if(activity.filePath != null && activity.filePath.length() > 0) {
				new File(activity.filePath).delete();
			}

			// タイムオーバーの判定
			if(activity.dueDate != 0 && "00:00:00".equals(CommonUtils.formatTime(activity.dueDate))) {				
				TimeOverCloseListener YesListener = new TimeOverCloseListener(this);
				activity.alertDialog = new MessageDialog(
						activity.activityContext,						
						activity.getString(R.string.todo_timeover_message),
						YesListener, 
						activity.getString(R.string.close));
				activity.alertDialog.setCanceledOnTouchOutside(false);
				activity.alertDialog.setCancelable(false);
				activity.alertDialog.show();				
				
			} else {
				// S3画像アップロード失敗ダイアログ表示
				UploadFailCloseListener CancelListener = new UploadFailCloseListener(this);
				UploadFailRetryListener YesListener = new UploadFailRetryListener(this);
				// Otherwise the failure dialog offers cancel, which finishes with 103, and retry,
				// which calls cropAndSave. Unlike the time-over dialog, it can be cancelled with
				// back but not by touching outside.
				activity.alertDialog = new MessageDialog(
						activity.activityContext, 
						activity.getString(R.string.photo_upload_fail_dialog_message),
						CancelListener, YesListener, 
						activity.getString(R.string.cancel), 
						activity.getString(R.string.try_again));
				activity.alertDialog.setCanceledOnTouchOutside(false);
				activity.alertDialog.setCancelable(true);
				activity.alertDialog.show();
			}
		}
	}
}
