/*
 * Ties the camera in CameraViewActivity to the preview surface's lifecycle, reading and writing
 * the activity's camera, useFrontCamera and surface fields. Creation opens the preferred camera,
 * falls back to the other one, and applies the flash mode only to the back camera. A size change
 * fits the surface to the scaled preview and starts the preview only when the sizes match.
 * Destruction stops and releases the camera. surfaceChanged does nothing unless surfaceCreated has
 * left a camera set.
 */
package com.drabenia.relaypix.view.photo;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;

class CameraSurfaceCallback implements SurfaceHolder.Callback {
	
	final CameraViewActivity activity;	
	
	CameraSurfaceCallback(CameraViewActivity activity) {
		this.activity = activity;
	}	

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (activity.camera != null) {
			
				activity.camera.stopPreview();
				activity.camera.release();
				// Nulling the field after release makes the null checks in the other callbacks
				// skip the released camera.
				activity.camera = null;
			}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.camera = activity.openCamera(activity.useFrontCamera);
		if(activity.camera == null) {
			// Flips the preference so that useFrontCamera reflects the camera that the second
			// attempt opens.
			activity.useFrontCamera = !activity.useFrontCamera;
			activity.camera = activity.openCamera(activity.useFrontCamera);
		}

		// If both cameras fail to open, camera is null here and the flash setting is skipped.
		if(activity.camera != null && activity.useFrontCamera == false) {
			Camera.Parameters param = activity.camera.getParameters();
			param.setFlashMode(activity.flashMode);
			activity.camera.setParameters(param);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
	
		if (activity.camera != null) {
			activity.configureSizes(activity.camera);
			
			// The two ratios scale the preview to the target height and width, and the larger one
			// is kept so that the scaled preview covers both. For example, if rateH were 1.5 and
			// rateW 2.0, both preview dimensions would be multiplied by 2.0.
			float rateH = (float)Constants.LIST_HEIGHT_VALUE / (float)activity.currentPreviewSize.height;
			float rateW = (float)Constants.FIRST_SPACING_VALUE / (float)activity.currentPreviewSize.width;
			if (rateW > rateH) rateH = rateW;

			int picHeight = (int) (activity.currentPreviewSize.height * rateH);
			int picWidth  = (int) (activity.currentPreviewSize.width  * rateH);

			//プレビューのセット　SurfaceViewが変化したタイミングでプレビューを起動させる
			if(width == picHeight && height == picWidth) {			
				LogUtil.info("onlytree-camera", String.format(
						"@Surface@ Surface Size Ok : PicSize[%d, %d], preSize[%d, %d], surfaceView[%d, %d]",
						activity.currentPictureSize.height, activity.currentPictureSize.width, 
						activity.currentPreviewSize.height, activity.currentPreviewSize.width, width, height));

				try {
					activity.camera.setPreviewDisplay(activity.surfaceHolder);
				} catch (Exception e) {		
					LogUtil.infoWithCause("Relaypix", "CameraViewActivity, surfaceChanged(), ", e);
				}
				activity.camera.setDisplayOrientation(90);
				activity.camera.startPreview();

			} else { //プレビューサイズとSurfaceViewのサイズが違うときのSurfaceViewの調整
				// Otherwise the surface is resized to picHeight by picWidth and shifted left by
				// half of its difference from LIST_HEIGHT_VALUE. For example, picHeight 1200
				// against 1080 gives abs(-120) / -2 = -60. When the resized surface reports its
				// new size, surfaceChanged runs again and can take the branch above.
				FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(picHeight, picWidth);
				param.leftMargin = Math.abs(Constants.LIST_HEIGHT_VALUE - picHeight) / -2;
				param.topMargin = 0;
				activity.surfaceView.setLayoutParams(param);
				activity.surfaceView.requestLayout();		

				LogUtil.info("onlytree-camera", String.format(
						"@Surface@ Surface Size Change : left[%d], top[%d], Width[%d], Height[%d]",
						param.leftMargin, param.topMargin, picHeight, picWidth));
			}
		}
	}
}
