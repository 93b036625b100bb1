/*
 * ImageView that draws its drawable through a matrix the user can drag and pinch-zoom, with the
 * image kept covering the view's width and the band between topInset and bottomInset. baseMatrix
 * is the live transform. Each image change resets it through updateMatrix, which clamps it and
 * then chooses a fit by imageType: camera, web, or a centre-crop into the band for any other
 * value. Each fit except fitToView and fitStretch records minScale, and constrainMatrix raises
 * later touch-driven scales to it and rolls back to lastMatrix when a scale passes 10. Set
 * imageType and cropCamera before setInsets or an image change, because both refit at once.
 */
package com.drabenia.relaypix.view.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;

public class TouchImageView extends ImageView implements View.OnTouchListener {

	private static final String TAG = "ViewTouchImage";
	private static final boolean DEBUG = false;

	// Touch Events
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_DRAG = 1;
	private static final int TOUCH_ZOOM = 2;

	// Fit Options
	private static final int FIT_WIDTH = 0;
	private static final int FIT_HEIGHT = 1;

	// Image Transformation Matrices
	private Matrix baseMatrix = new Matrix();
	/**
	 * Copy of baseMatrix taken when a drag or pinch starts. Each move rebuilds from it with the
	 * total offset or ratio so far, so the steps do not compound.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * Output of the last constrainMatrix call; a zoom that pushes either scale past 10 is replaced
	 * by this state.
	 */
	private Matrix lastMatrix = new Matrix();   // 줌 제한 관련

	// Touch State Data
	private int touchMode = TOUCH_NONE;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing in px when the pinch began; the zoom scale is the current spacing divided by
	 * this.
	 */
	private float oldDistance = 1f;

	// Initialisation Status
	private boolean initialized = false;

	// Rotation Angle
	public float rotation = 0;

	// Crop Data
	public int cropX = 0;
	/**
	 * "camera" selects fitCamera and "web" selects fitWeb in both updateMatrix and setInsets; any
	 * other value selects fitCenterVertical.
	 */
	public String imageType = "";

	public int cropWidth = 0;
	public int cropHeight = 0;
	/**
	 * topInset and bottomInset are y positions in view pixels bounding the visible band. The fits
	 * centre the image in it, and constrainMatrix keeps the image top at or above topInset and its
	 * bottom at or below bottomInset.
	 */
	public int topInset = 0;
	public int bottomInset = 0;
	public int cropOffset = 0;

	public boolean cropCamera = false;
    /**
     * Scale floor set by the fits, 0 until one runs with a drawable, so until then no floor
     * applies.
     */
    float minScale;

	private PhotoActionListener touchListener;

	/**
	 * The listener's onAction fires on every first-finger down, after the drag state is set.
	 */
	public void setOnImageTouchListener(PhotoActionListener listener) {
		touchListener = listener;
	}

	// Constructor
	public TouchImageView(Context context) {
		this(context, null);
 	}

	public TouchImageView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public TouchImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// Matrix mode is required, or ImageView would ignore the matrices that setImageMatrix
		// passes in.
		setOnTouchListener(this);
		setScaleType(ScaleType.MATRIX);
	}

	//--------------------------------------------------------------------------------
	// Override Methods
	//--------------------------------------------------------------------------------

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// The first layout is where getWidth and getHeight become real, so the fit is redone there
		// once; the set* overrides clear initialized so the next layout redoes it.
		if(!initialized) {
			updateMatrix();
			initialized = true;
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Also refits at once, though before the first layout the view size is 0 and onLayout
		// repeats the fit.
		initialized = false;
		updateMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		initialized = false;
		updateMatrix();
	}

	@Override
	public void setImageResource(int resourceId) {
		super.setImageResource(resourceId);
		initialized = false;
		updateMatrix();
	}

	//--------------------------------------------------------------------------------
	// Matrix Methods
	//--------------------------------------------------------------------------------

	protected void updateMatrix() {
		// The fit runs after the clamp and overwrites its scale and translation, so the fitted
		// matrix is first clamped by the next onTouch.
		constrainMatrix(baseMatrix, this);
		setImageMatrix(baseMatrix);

		if ( "camera".equals(imageType) )
			fitCamera();
		else if (  "web".equals(imageType)) {
			fitWeb();
		} else {
			fitCenterVertical();
		}
	}

	/**
	 * Fits the image inside the whole view. Only an image bigger than the view on some axis is
	 * scaled, by width if landscape or square and by height if portrait, then checked again
	 * against the other axis; smaller images keep their current scale and are centred. Example:
	 * 2000×1000 in a 1000×800 view gives scale 0.5, so 1000×500, centred at y (800 - 500) / 2 =
	 * 150. minScale is left unchanged.
	 */
	public void fitToView() {
		float[] matrixValues = new float[9];
		baseMatrix.getValues(matrixValues);

		int viewWidth = getWidth();
		int viewHeight = getHeight();

		Drawable drawable = getDrawable();
		if(drawable != null) {
			int imgWidth = drawable.getIntrinsicWidth();
			int imgHeight = drawable.getIntrinsicHeight();
			int boundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			int boundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);
			matrixValues[Matrix.MTRANS_X] = 0;
			matrixValues[Matrix.MTRANS_Y] = 0;

			if(imgWidth > viewWidth || imgHeight > viewHeight) {
				boolean imgPortrait = (imgWidth < imgHeight);
				if(imgPortrait == false) {
					matrixValues[Matrix.MSCALE_X] = (float) viewWidth / (float) imgWidth;
					matrixValues[Matrix.MSCALE_Y] = (float) viewWidth / (float) imgWidth;
				}
				if(imgPortrait == true) {
					matrixValues[Matrix.MSCALE_X] = (float) viewHeight / (float) imgHeight;
					matrixValues[Matrix.MSCALE_Y] = (float) viewHeight / (float) imgHeight;
				}
				int newBoundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
				int newBoundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

				if(newBoundWidth > viewWidth) {
					matrixValues[Matrix.MSCALE_X] = (float) viewWidth / (float) imgWidth;
					matrixValues[Matrix.MSCALE_Y] = (float) viewWidth / (float) imgWidth;
				}
				if(newBoundHeight > viewHeight) {
					matrixValues[Matrix.MSCALE_X] = (float) viewHeight / (float) imgHeight;
					matrixValues[Matrix.MSCALE_Y] = (float) viewHeight / (float) imgHeight;
				}
			}

			boundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			boundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			if(boundWidth < viewWidth) {
				matrixValues[Matrix.MTRANS_X] = ((float)viewWidth / 2.0f) - ((float)boundWidth / 2.0f);
			}

			if(boundHeight < viewHeight) {
				matrixValues[Matrix.MTRANS_Y] = ((float)viewHeight / 2.0f) - ((float)boundHeight / 2.0f);
			}

			baseMatrix.setValues(matrixValues);
			setImageMatrix(baseMatrix);
		}
	}

	/**
	 * Centre-crop into the band: the larger of the width and band-height ratios makes the image
	 * cover both, and that scale becomes minScale. Example: view width 1080, band 300 to 1380,
	 * image 800×1200; the ratios are 1.35 and 0.9, so 1.35 gives 1080×1620, x 0, y 540 - 810 + 300
	 * = 30.
	 */
	public void fitCenterVertical() {
		float[] matrixValues = new float[9];
		baseMatrix.getValues(matrixValues);

		int viewWidth = getWidth();
		// Height is the band between the insets, not getHeight(); with both insets at 0 the height
		// ratio is 0 and the width ratio wins.
		int viewHeight = bottomInset - topInset;

		Drawable drawable = getDrawable();
		if ( drawable != null) {
			int imgWidth = drawable.getIntrinsicWidth();
			int imgHeight = drawable.getIntrinsicHeight();
			int boundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			int boundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);
			matrixValues[Matrix.MTRANS_X] = 0;
			matrixValues[Matrix.MTRANS_Y] = 0;

			float fWidthRate = (float)viewWidth / imgWidth;
			float fHeightRate = (float)viewHeight / imgHeight;
			// Max를 갖게 됨
			float fMaxRate = fWidthRate > fHeightRate ? fWidthRate : fHeightRate;

			matrixValues[Matrix.MSCALE_X] = fMaxRate;
			matrixValues[Matrix.MSCALE_Y] = fMaxRate;

            this.minScale = fMaxRate;

			int newBoundWidth = (int) (imgWidth  * matrixValues[Matrix.MSCALE_X]);
			int newBoundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			matrixValues[Matrix.MTRANS_X] = ((float)viewWidth / 2.0f) - ((float)newBoundWidth / 2.0f);
			matrixValues[Matrix.MTRANS_Y] = ((float)viewHeight / 2.0f) - ((float)newBoundHeight / 2.0f) + topInset;

			baseMatrix.setValues(matrixValues);
			setImageMatrix(baseMatrix);
		}
	}

	/**
	 * Ends with the same scale and offsets as fitCenterVertical for the drawable's real size, the
	 * larger of the width and band-height ratios, centred in the band, and stores that scale as
	 * minScale.
	 */
	public void fitWeb() {
		float[] matrixValues = new float[9];
		baseMatrix.getValues(matrixValues);

		int viewWidth = getWidth();
		int viewHeight = bottomInset - topInset;

		Drawable drawable = getDrawable();

		if ( drawable != null) {
			matrixValues[Matrix.MTRANS_X] = 0;
			matrixValues[Matrix.MTRANS_Y] = 0;

			int imgWidth = drawable.getIntrinsicWidth();
			int imgHeight = Constants.LIST_HEIGHT_VALUE;

			int boundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			int boundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			float fWidthRate = (float)viewWidth / imgWidth;
			float fHeightRate = (float)viewHeight / imgHeight;

            // Max를 갖게 됨
			float fMaxRate = fWidthRate > fHeightRate ? fWidthRate : fHeightRate;

			matrixValues[Matrix.MSCALE_X] = fMaxRate;
			matrixValues[Matrix.MSCALE_Y] = fMaxRate;

			imgWidth = drawable.getIntrinsicWidth();
			imgHeight = drawable.getIntrinsicHeight();
			boundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			boundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			fWidthRate = (float)viewWidth / imgWidth;
			fHeightRate = (float)viewHeight / imgHeight;

			fMaxRate = fWidthRate > fHeightRate ? fWidthRate : fHeightRate;
			this.minScale = fMaxRate;

			matrixValues[Matrix.MSCALE_X] = fMaxRate;
			matrixValues[Matrix.MSCALE_Y] = fMaxRate;

			int newBoundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			int newBoundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			matrixValues[Matrix.MTRANS_X] = ((float)viewWidth / 2.0f) - ((float)newBoundWidth / 2.0f);
			matrixValues[Matrix.MTRANS_Y] = ((float)viewHeight / 2.0f) - ((float)newBoundHeight / 2.0f) + topInset;

			baseMatrix.setValues(matrixValues);
			setImageMatrix(baseMatrix);
		}
	}

	/**
	 * Scales to the view width only and stores that scale as minScale. Vertically it centres the
	 * image in the whole view, or with cropCamera set, in a square as wide as the view that starts
	 * at topInset. Example: view 1080×1920, image 3000×4000, scale 0.36 gives 1080×1440, so y is
	 * 960 - 720 = 240, or with cropCamera and topInset 200, 540 - 720 + 200 = 20.
	 */
	public void fitCamera() {
		float[] matrixValues = new float[9];
		baseMatrix.getValues(matrixValues);

		int viewWidth = getWidth();
		int viewHeight = getHeight();

		Drawable drawable = getDrawable();
		if ( drawable != null) {
			int imgWidth = drawable.getIntrinsicWidth();
			int imgHeight = drawable.getIntrinsicHeight();

			matrixValues[Matrix.MTRANS_X] = 0;
			matrixValues[Matrix.MTRANS_Y] = 0;

			float fWidthRate = (float)viewWidth / imgWidth;
			float fHeightRate = (float)viewHeight / imgHeight;

			// for minimum
            this.minScale = fWidthRate;

			matrixValues[Matrix.MSCALE_X] = fWidthRate;
			matrixValues[Matrix.MSCALE_Y] = fWidthRate;

			int newBoundWidth = (int) (imgWidth  * matrixValues[Matrix.MSCALE_X]);
			int newBoundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			matrixValues[Matrix.MTRANS_X] = ((float)viewWidth / 2.0f) - ((float)newBoundWidth / 2.0f);
			if ( cropCamera ) {
				matrixValues[Matrix.MTRANS_Y] = ((float) viewWidth / 2.0f) - ((float) newBoundHeight / 2.0f) + topInset;
			} else
				matrixValues[Matrix.MTRANS_Y] = ((float) viewHeight / 2.0f) - ((float) newBoundHeight / 2.0f);

			LogUtil.info("devlog-camera", String.format("@ImgView@ viewWidth[%d], viewHeight[%d] imgWidth[%d], imgHeight[%d], fWidthRate[%.2f], fHeightRate[%.2f]", viewWidth, viewHeight, imgWidth, imgHeight, fWidthRate, fHeightRate));
			LogUtil.info("devlog-camera", String.format("@ImgView@ X : scale[%.2f] trans[%.2f], Y : scale[%.2f] trans[%.2f]", matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MSCALE_Y], matrixValues[Matrix.MTRANS_Y]));

			baseMatrix.setValues(matrixValues);
			setImageMatrix(baseMatrix);
		}
	}

	/**
	 * Fills the view exactly with separate x and y scales, so the aspect ratio is not kept;
	 * minScale is left as is.
	 */
	public void fitStretch() {
		float[] matrixValues = new float[9];
		baseMatrix.getValues(matrixValues);

		int viewWidth = getWidth();
		int viewHeight = getHeight();

		Drawable drawable = getDrawable();
		if ( drawable != null) {
			int imgWidth = drawable.getIntrinsicWidth();
			int imgHeight = drawable.getIntrinsicHeight();

			matrixValues[Matrix.MTRANS_X] = 0;
			matrixValues[Matrix.MTRANS_Y] = 0;

			matrixValues[Matrix.MSCALE_X] = (float)viewWidth / imgWidth;
			matrixValues[Matrix.MSCALE_Y] = (float)viewHeight / imgHeight;

			baseMatrix.setValues(matrixValues);
			setImageMatrix(baseMatrix);
		}
	}

	//--------------------------------------------------------------------------------
	// Touch Events
	//--------------------------------------------------------------------------------

	/**
	 * Implementation of OnTouchListener
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Drives baseMatrix from the gesture and returns true in every case, so this view consumes
		// the whole touch stream. Every event, handled or not, ends with a clamp and a redraw.
		ImageView targetImageView = (ImageView) view;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Single Finger Down - Start Drag
			case MotionEvent.ACTION_DOWN: {
				savedMatrix.set(baseMatrix);
				startPoint.set(event.getX(), event.getY());

				touchMode = TOUCH_DRAG;

				if ( touchListener != null )
					touchListener.onAction();
			}
			break;

			// Single Finger Move - Drag
			case MotionEvent.ACTION_MOVE: {

				if ( touchMode == TOUCH_DRAG ) {
					baseMatrix.set(savedMatrix);
					baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

				} else if ( touchMode == TOUCH_ZOOM ) {

					float newDistance = getFingerSpacing(event);

					// A spacing of 10 px or less would crush the ratio toward 0, so such moves are
					// skipped.
					if (newDistance > 10f) {
						baseMatrix.set(savedMatrix);
						// Example: fingers 200 px apart at pinch start and 300 px now give a scale
						// of 1.5 about the starting midpoint.
						float scale = (newDistance / oldDistance);
						baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
				}

			}
			break;

			// Finger Up - End Touch
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture; the finger still down moves nothing until the
			// next down event.
			case MotionEvent.ACTION_POINTER_UP: {
				touchMode = TOUCH_NONE;
			}
			break;

			// Multiple Fingers Down - Pinch Start
			case MotionEvent.ACTION_POINTER_DOWN: {
				oldDistance = getFingerSpacing(event);

				// Zoom starts only when the fingers are more than 10 px apart; otherwise the
				// previous mode stays.
				if(oldDistance > 10f) {
					savedMatrix.set(baseMatrix);
					getMidPoint(midPoint, event);

					touchMode = TOUCH_ZOOM;
				}
			}
			break;
		}

		// Set Constrained Transform Matrix
		constrainMatrix(baseMatrix, targetImageView);
		targetImageView.setImageMatrix(baseMatrix);

		return true;
	}

	// Get the distance between two fingers
	private float getFingerSpacing(MotionEvent event) {
		// Reads pointers 0 and 1 only. It is reached only while two or more pointers are down,
		// because zoom mode is entered on a second finger and cleared on any lift.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	/**
	 * Writes into the given point instead of returning one; the result is the pinch pivot.
	 */
	private void getMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	// Ensures image fits boundaries of the window
	private void constrainMatrix(Matrix matrix, ImageView imageView) {
		// Clamps x to between viewWidth - boundWidth and 0 and y to between bottomInset -
		// boundHeight and topInset; when the limits conflict the later check wins, so an image
		// narrower than the view is pinned at x 0. The clamp uses the incoming scale, and the
		// scale steps below do not revisit it. The result is saved in lastMatrix.
		float[] matrixValues = new float[9];
		matrix.getValues(matrixValues);

		float[] matrixLastValues = new float[9];
		lastMatrix.getValues(matrixLastValues);

		int viewWidth = imageView.getWidth();
		int viewHeight = imageView.getHeight();

		Drawable drawable = imageView.getDrawable();
		if(drawable != null) {
			int imgWidth = drawable.getIntrinsicWidth();
			int imgHeight = drawable.getIntrinsicHeight();
			int boundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
			int boundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

			// Constrain: Left
			if(matrixValues[Matrix.MTRANS_X] < viewWidth - boundWidth) {
				matrixValues[Matrix.MTRANS_X] = viewWidth - boundWidth;
			}

			// Constrain: Top
			if(matrixValues[Matrix.MTRANS_Y] < bottomInset - boundHeight) {
				matrixValues[Matrix.MTRANS_Y] = bottomInset - boundHeight;
			}

			// Constrain: Right
			if(matrixValues[Matrix.MTRANS_X] > 0) {
				matrixValues[Matrix.MTRANS_X] = 0;
			}

			// Constrain: Bottom
			if(matrixValues[Matrix.MTRANS_Y] > topInset) {
				matrixValues[Matrix.MTRANS_Y] = topInset;
			}

			// Constrain: Scale
			if(matrixValues[Matrix.MSCALE_X] > 10 || matrixValues[Matrix.MSCALE_Y] > 10) {
				// The whole step is undone, offsets included; e.g. a pinch from 9.5 to 10.4 snaps
				// back to the 9.5 state.
				matrixValues[Matrix.MSCALE_X] = matrixLastValues[Matrix.MSCALE_X];
				matrixValues[Matrix.MSCALE_Y] = matrixLastValues[Matrix.MSCALE_Y];

				matrixValues[Matrix.MTRANS_X] = matrixLastValues[Matrix.MTRANS_X];
				matrixValues[Matrix.MTRANS_Y] = matrixLastValues[Matrix.MTRANS_Y];
			}

			// to keep aspect ratio
			if ( imgWidth <= viewWidth && imgHeight <= viewHeight ) {
				// Real minimum
				if ( matrixValues[Matrix.MSCALE_X] < 1 )
					matrixValues[Matrix.MSCALE_X] = 1;

				// Each axis is floored at 1 separately, so an image no larger than the view never
				// shrinks below its natural size.
				if ( matrixValues[Matrix.MSCALE_Y] < 1 )
					matrixValues[Matrix.MSCALE_Y] = 1;
			} else if ( boundWidth < viewWidth && boundHeight < viewHeight ) {
				// An image larger than the view but now shown smaller on both axes is scaled back
				// up to fit, by width if landscape or square and by height if portrait, with the
				// same overflow check as fitToView.
				boolean imgPortrait = (imgWidth < imgHeight);
				if(imgPortrait == false) {
					matrixValues[Matrix.MSCALE_X] = (float) viewWidth / (float) imgWidth;
					matrixValues[Matrix.MSCALE_Y] = (float) viewWidth / (float) imgWidth;
				}
				if(imgPortrait == true) {
					matrixValues[Matrix.MSCALE_X] = (float) viewHeight / (float) imgHeight;
					matrixValues[Matrix.MSCALE_Y] = (float) viewHeight / (float) imgHeight;
				}

				int newBoundWidth = (int) (imgWidth * matrixValues[Matrix.MSCALE_X]);
				int newBoundHeight = (int) (imgHeight * matrixValues[Matrix.MSCALE_Y]);

				if(newBoundWidth > viewWidth) {
					matrixValues[Matrix.MSCALE_X] = (float) viewWidth / (float) imgWidth;
					matrixValues[Matrix.MSCALE_Y] = (float) viewWidth / (float) imgWidth;
				}
				if(newBoundHeight > viewHeight) {
					matrixValues[Matrix.MSCALE_X] = (float) viewHeight / (float) imgHeight;
					matrixValues[Matrix.MSCALE_Y] = (float) viewHeight / (float) imgHeight;
				}
			}

            // Runs last and tests only the x scale but sets both axes; e.g. with minScale 1.35, a
            // pinch down to 1.2 returns to 1.35.
            if ( matrixValues[Matrix.MSCALE_X] < this.minScale ) {
                matrixValues[Matrix.MSCALE_X] = this.minScale;
                matrixValues[Matrix.MSCALE_Y] = this.minScale;
            }

			// Set Values
			matrix.setValues(matrixValues);

			// Store Transform
			lastMatrix.set(matrix);
		}
	}

	/**
	 * Stores the band and refits at once with the same imageType choice as updateMatrix, but
	 * without its clamp. Before the first layout getWidth() is 0, and onLayout refits while
	 * initialized is false.
	 */
	public void setInsets(int top, int bottom) {
		this.topInset = top;
		this.bottomInset = bottom;

		if ("camera".equals(imageType))
			fitCamera();
		// if web
		else if ( "web".equals(imageType)) {
			fitWeb();
		} else {
			fitCenterVertical();
		}

	}
	/**
	 * Only sets the flag, which takes effect at the next fitCamera, so set it before setInsets or
	 * an image change.
	 */
	public void setIsInitCropCamera( boolean isInit ) {
		cropCamera = isInit;
	}
}
