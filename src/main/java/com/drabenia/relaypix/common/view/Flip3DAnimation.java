/*
 * Rotates a view about the vertical axis through a given center while moving it along the camera's
 * z axis, producing a 3D flip. The angle moves linearly from fromDegrees to toDegrees; for
 * example, 0 to 180 gives 90 at time 0.5.
 */
package com.drabenia.relaypix.common.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	private final boolean reverse;
	private Camera camera;

	public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// applyTransformation uses this camera, so initialize must run first, as the Animation
		// framework arranges.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();
		float depthZ = 0.0f;

		camera.save();
		if (reverse) {
			// In reverse mode the depth grows from 0 to depthZ; otherwise it shrinks from depthZ
			// to 0. With depthZ 300 at time 0.5, both give 150.
			depthZ = this.depthZ * interpolatedTime;
			camera.translate(0.0f, 0.0f, depthZ);
		}
		else {
			depthZ = this.depthZ * (1.0f - interpolatedTime);
			camera.translate(0.0f, 0.0f, depthZ);
		}

		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moves the pivot to the origin before the rotation and back after it, so the view turns
		// about (centerX, centerY) instead of its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
