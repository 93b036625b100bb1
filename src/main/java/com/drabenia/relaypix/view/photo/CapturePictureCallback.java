/*
 * Receives the JPEG data from takePicture and decodes it. It rotates the image to portrait,
 * mirroring it for the front camera, and stores the result in two static Constants fields. It then
 * opens PreviewActivity for a result, passing the preview and surface sizes plus the story fields
 * copied from CameraViewActivity.
 */
package com.drabenia.relaypix.view.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

class CapturePictureCallback implements Camera.PictureCallback {
	
	final CameraViewActivity activity;	
	
	CapturePictureCallback(CameraViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * 写真撮影
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

		// Only non-null data resets the focus and capture flags; with null data, nothing changes.
		if (data != null) {
			activity.focusRequested = false;
			activity.focusImage.setVisibility(View.INVISIBLE);

			// Resetting this lets CameraAutoFocusCallback take another picture.
			activity.capturing = false;

			//取得した画像を設定する．
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			options.inDither    = true;

			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			// 取得画像を回転する
			Matrix matrix = null;
			if (activity.useFrontCamera == false) {
				matrix = new Matrix();
				// Back camera: a plain 90-degree rotation. createBitmap translates the mapped
				// bounds back to the origin, so the pivot point does not offset the output.
				matrix.setRotate(90, bitmap.getWidth(), bitmap.getHeight());
			} else {
				matrix = new Matrix();
				Matrix temp = new Matrix();
				// Front camera: the matrix negates x to mirror the image, and preRotate then
				// applies a 270-degree rotation before that mirror.
				temp.setValues(new float[]{ -1, 0, 0, 0, 1, 0, 0, 0, 1});//反転させる
				matrix.postConcat(temp);
				matrix.preRotate(270);
			}
			Bitmap rotate_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// The decoded source is recycled once the rotated copy exists; only the copy is used
			// from here on.
			bitmap.recycle();

			// Both static fields refer to the same rotated bitmap; the bitmap itself is not put
			// into the intent.
			Constants.CACHED_LOGO_BITMAP_VALUE = rotate_bitmap;
			Constants.CACHED_TAB_BITMAP = rotate_bitmap;
			Intent intent = new Intent(activity.getApplicationContext(), PreviewActivity.class);
			intent.putExtra("CameraPreviewSizeWidth", activity.currentPreviewSize.width);
			intent.putExtra("CameraPreviewSizeHeight", activity.currentPreviewSize.height);
			intent.putExtra("SurfaceViewSizeWidth", activity.surfaceView.getWidth());
			intent.putExtra("SurfaceViewSizeHeight", activity.surfaceView.getHeight());
			intent.putExtra("type", "camera");
			intent.putExtra("doingStorySeq", activity.storySeq);
			intent.putExtra("stepId", activity.stepId);
			intent.putExtra("dueDate", activity.dueDate);
			intent.putExtra("callType", activity.callType);
			activity.startActivityForResult(intent, 103);

			activity.focusRequested = false;
		}
	}
}
