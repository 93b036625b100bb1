/*
 * Shows a live camera preview inside a frame of fixed height and lets the user cycle the flash,
 * switch between rear and front cameras, tap to focus and take a photo. onCreate reads the launch
 * extras and, when the device has a camera, registers CameraSurfaceCallback on the preview
 * surface's holder. The rotate branch of onClick releases the camera, reopens it through
 * openCamera, and picks preview and picture sizes with configureSizes, which relies on
 * pickPreviewSize and pickPictureSize. It then resizes the SurfaceView so the rotated preview
 * covers the frame. On the rear camera a capture first runs a focus pass, tracked by
 * focusRequested and captureRequested, whose CameraAutoFocusCallback is given this activity; the
 * front camera shoots at once. Results arriving with request code 103 are passed back to this
 * activity's caller, and onDestroy releases the camera.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One OnClickListener serves all the buttons and the framing layout; onClick tells them apart by
 * comparing the clicked view with each field.
 */
public class CameraViewActivity extends Activity implements View.OnClickListener {
    private ImageView unusedImage;

    ImageButton flashButton;
    ImageButton rotateButton;
    ImageButton closeButton;
    ImageButton backButton;
    ImageButton captureButton;
    LinearLayout rectLayout;
    ImageView focusImage;

    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;

    /**
     * Open camera instance. It is null until a camera is opened, again while the rotate branch
     * swaps cameras, and after onDestroy releases it.
     */
    Camera camera;
    /**
     * Set when takePicture is issued; while it is true, further capture taps do nothing.
     */
    boolean capturing;

    /**
     * Sizes actually in effect, read back from the camera after the configure methods run, so they
     * can differ from the requested best sizes.
     */
    Size currentPictureSize;
    Size currentPreviewSize;

    int counterA = 0;
    int counterB = 0;

    private Boolean unusedFlag = false;

    /**
     * Selects the camera that openCamera opens. A device with one camera that reports the
     * front-camera feature starts with true.
     */
    Boolean useFrontCamera = false;
    private Boolean hasSingleCamera = false;

    /**
     * Sizes chosen by the configure methods. bestPreviewSize keeps its earlier value when
     * pickPreviewSize returns null.
     */
    Size bestPictureSize = null;
    Size bestPreviewSize = null;

    int unusedWidth = 0;
    int unusedHeight = 0;

    /**
     * Last touch position used when the framing layout is clicked; -1 means no touch has been
     * recorded.
     */
    float touchX = -1;
    float touchY = -1;
    /**
     * focusRequested becomes true once focusOnScreenPoint runs and is reset on rotate.
     * captureRequested is set when capture is pressed before any focus, and in that case the
     * capture branch starts a focus at the frame's centre instead of shooting.
     */
    boolean focusRequested = false;
    boolean captureRequested = false;
    boolean pendingFlag = false;

    String callType = "";

    int layoutHeight = Constants.LIST_HEIGHT_VALUE; // default height

    /**
     * Cycles off to on to auto and back to off in onClick; the mode is kept across camera switches
     * so it can be reapplied to the rear camera.
     */
    String flashMode = "auto"; // default

    int storySeq;
    int stepId;
    long dueDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);

        Analytics.sendScreen(this, R.string.ga_screen_camera);

        flashButton = (ImageButton) findViewById(R.id.imagebutton_flash);
        rotateButton = (ImageButton) findViewById(R.id.imagebutton_rotate);
        closeButton = (ImageButton) findViewById(R.id.imagebutton_close);
        backButton = (ImageButton) findViewById(R.id.imagebutton_back);
        captureButton = (ImageButton) findViewById(R.id.imagebutton_camera_capture);
        focusImage = (ImageView) findViewById(R.id.imageview_focus);
        rectLayout = (LinearLayout) findViewById(R.id.linear_camera_rect);


        flashButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

        // The launching intent must carry extras, because b is dereferenced without a check.
        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        storySeq = b.getInt("doingStorySeq");
        stepId = b.getInt("stepId");
        dueDate = b.getLong("dueDate");
        callType = b.getString("callType");


        // The frame fills the parent's width and is LIST_HEIGHT_VALUE tall. The surface sizing in
        // onClick scales against this same constant.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Constants.LIST_HEIGHT_VALUE);

        rectLayout.setLayoutParams(layoutParams);

        rectLayout.setOnClickListener(this);
        // The touch listener receives the raw touch, and the click path in onClick then focuses at
        // touchX and touchY.
        rectLayout.setOnTouchListener(new CameraTouchListener(this));


        // Without the camera feature no surface callback is registered, so camera stays null and
        // only a toast is shown.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // With a single camera there is nothing to switch to, so the rotate button is hidden
            // and the front camera is used only when the front feature exists.
            if (Camera.getNumberOfCameras() == 1) {
                hasSingleCamera = true;
                rotateButton.setVisibility(View.GONE);
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                    useFrontCamera = true;
                } else {
                    useFrontCamera = false;
                }
            } else {
                hasSingleCamera = false;
                useFrontCamera = false;
            }

            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            // Push buffers are required for camera preview surfaces on old Android releases and
            // are ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } else {
            Toast.makeText(this, getString(R.string.camera_not_found_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == flashButton) {
            // Taps that Constants.isRapidClick reports are ignored, here and in the other
            // branches.
            if (!Constants.isRapidClick()) {
                Camera.Parameters parameters = camera.getParameters();

                // A single press moves one step through the cycle. An unknown mode string is left
                // unchanged and written back as it is.
                if (flashMode.equals("off")) {
                    flashMode = "on";
                    flashButton.setImageResource(R.drawable.camera_flash_on_btn_selector);
                } else if (flashMode.equals("on")) {
                    flashMode = "auto";
                    flashButton.setImageResource(R.drawable.camera_flash_auto_btn_selector);
                } else if (flashMode.equals("auto")) {
                    flashMode = "off";
                    flashButton.setImageResource(R.drawable.camera_flash_off_btn_selector);
                }

                // Parameters are read, changed and written back as a whole object; setParameters
                // throws if the driver rejects the mode.
                parameters.setFlashMode(flashMode);

                camera.setParameters(parameters);
            }
        } else if (v == rotateButton) {
            if (!Constants.isRapidClick()) {
                useFrontCamera = !useFrontCamera;

                // Focus state is cleared so that the first capture on the new camera focuses
                // again.
                focusRequested = false;
                focusImage.setVisibility(View.INVISIBLE);


                Camera.Parameters parameters;
                // The current camera is stopped and released before the other is opened, so the
                // hardware is free for openCamera.
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }

                try {
                    camera = openCamera(useFrontCamera);

                    configureSizes(camera);


                    int surfaceWidth = surfaceView.getWidth();
                    int surfaceHeight = surfaceView.getHeight();

                    // The preview is shown rotated 90 degrees, so preview height maps to
                    // horizontal extent and preview width to vertical extent. The larger of the
                    // two scale factors is kept so the surface covers the frame in both
                    // directions. For example, with a 640x480 preview, a LIST_HEIGHT_VALUE of 720
                    // and a FIRST_SPACING_VALUE of 1280, the factors are 1.5 and 2.0. The result
                    // is a 960x1280 surface.
                    float surfaceViewRatio = (float) Constants.LIST_HEIGHT_VALUE / (float) currentPreviewSize.height;
                    float surfaceViewRatio2 = (float) Constants.FIRST_SPACING_VALUE / (float) currentPreviewSize.width;

                    if (surfaceViewRatio2 > surfaceViewRatio) {
                        surfaceViewRatio = surfaceViewRatio2;
                    }

                    int width = (int) ((float) currentPreviewSize.height * surfaceViewRatio);
                    int height = (int) ((float) currentPreviewSize.width * surfaceViewRatio);

                    // In this branch only the layout changes, and the preview is not started here.
                    if (surfaceWidth != width || surfaceHeight != height) {  // surfaceView와 preview size가 안맞으면 resize
                        FrameLayout.LayoutParams surParams = new FrameLayout.LayoutParams(width, height);

                        // The negative margin centres the oversized surface horizontally. With the
                        // 960-wide surface and a 720 frame it is -120.
                        surParams.leftMargin = Math.abs(Constants.LIST_HEIGHT_VALUE - width) / -2; // minus
                        surParams.topMargin = 0;

                        surfaceView.setLayoutParams(surParams);
                        surfaceView.requestLayout();

                        LogUtil.info("onlytree-camera", String.format("@Button@ Surface Size Change : left[%d], top[%d], Width[%d], Height[%d]", surParams.leftMargin, surParams.topMargin, width, height));
                    } else {
                        LogUtil.info("onlytree-camera", String.format("@Button@ Surface Size Ok : PicSize[%d, %d], preSize[%d, %d], surfaceView[%d, %d]", currentPictureSize.height, currentPictureSize.width, currentPreviewSize.height, currentPreviewSize.width, surfaceWidth, surfaceHeight));

                        camera.setPreviewDisplay(surfaceHolder);
                        // Orientation 90 turns the sensor's landscape output upright for the
                        // portrait screen.
                        camera.setDisplayOrientation(90);
                        camera.startPreview();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The front camera gets no flash control, so the button is disabled and shows off
                // while flashMode keeps the rear setting.
                if (useFrontCamera) {
                    flashButton.setEnabled(false);
                    flashButton.setImageResource(R.drawable.camera_flash_off_btn_selector);
                } else if (camera != null) {
                    flashButton.setEnabled(true);
                    // Applies the remembered flashMode to the freshly opened rear camera and syncs
                    // the icon with it.
                    parameters = camera.getParameters();

                    if (flashMode.equals("on")) {
                        flashButton.setImageResource(R.drawable.camera_flash_on_btn_selector);
                    } else if (flashMode.equals("auto")) {
                        flashButton.setImageResource(R.drawable.camera_flash_auto_btn_selector);
                    } else if (flashMode.equals("off")) {
                        flashButton.setImageResource(R.drawable.camera_flash_off_btn_selector);
                    }

                    parameters.setFlashMode(flashMode);

                    camera.setParameters(parameters);
                }
            }

        } else if (v == closeButton) {
            // Close and back both cancel, and differ only in the selectPhotoDlgClose extra: "true"
            // for close and "false" for back.
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            returnIntent.putExtra("selectPhotoDlgClose", "true");
            finish();
        } else if (v == backButton) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            returnIntent.putExtra("selectPhotoDlgClose", "false");
            finish();
        } else if (v == captureButton) {
            // On the rear camera, the first capture tap with no focus yet starts a centred focus
            // and sets captureRequested instead of shooting. Once focus has been requested, a tap
            // shoots. The front camera always shoots directly.
            if (!Constants.isRapidClick()) {
                if (!useFrontCamera) {
                    if (!focusRequested) {
                        captureRequested = true;
                        focusOnScreenPoint(-1, -1);
                    } else {
                        if (camera != null) {
                            if (!capturing) {
                                camera.takePicture(null, null, pictureCallback);
                                capturing = true;
                            }
                        }
                    }
                } else {
                    if (camera != null) {
                        if (!capturing) {
                            camera.takePicture(null, null, pictureCallback);
                            capturing = true;
                        }
                    }
                }
            }
        } else if (v == rectLayout) {
            // Tapping the frame focuses at the last recorded touch; the front camera skips
            // focusing entirely.
            if (!Constants.isRapidClick()) {
                if (!useFrontCamera) {
                    focusOnScreenPoint(touchX, touchY);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(camera != null) {
            camera.release();
            camera = null;
        }
    }


    /**
     * The hardware back key matches the back button and cancels with selectPhotoDlgClose "false".
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        returnIntent.putExtra("selectPhotoDlgClose", "false");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, callType values login_signup and change_profile pass on only imageUrl,
        // and any other value relays the returned intent unchanged. RESULT_OK assumes data and its
        // extras are present.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                if ("login_signup".equals(data.getExtras().getString("callType")) || "change_profile".equals(data.getExtras().getString("callType"))) {
                    String imageUrl = data.getExtras().getString("imageUrl");

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("imageUrl", imageUrl);
                    setResult(RESULT_OK, returnIntent);
                    finish();

                } else {
                    setResult(RESULT_OK, data);
                    finish();
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A cancel closes this screen only when the child asked to close the whole dialog;
                // otherwise the camera stays open.
                if (data != null && data.getExtras() != null && "true".equals(data.getExtras().getString("selectPhotoDlgClose"))) {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_CANCELED, returnIntent);
                    returnIntent.putExtra("selectPhotoDlgClose", "true");
                    finish();
                }


            } else if (resultCode == 103) {
                setResult(103);
                finish();
            }
        }
    }


    /**
     * Removes each picture size whose width/height ratio is not within 0.05 of some supported
     * preview ratio. For example, 4000x3000 (1.333) stays when 640x480 is a preview size, and a
     * 16:9 size is dropped when no 16:9 preview exists. Iterating backwards keeps indices not yet
     * visited valid after remove, and the list returned by the parameters is the one that gets
     * edited.
     */
    private ArrayList<Size> filterPictureSizesByPreview(Camera.Parameters cp) {
        int i;

        List<Size> picSizes = cp.getSupportedPictureSizes();
        List<Size> preSizes = cp.getSupportedPreviewSizes();

        for (i = picSizes.size() - 1; i >= 0; i--) {
            Size pic = picSizes.get(i);
            double picRatio = (double) pic.width / (double) pic.height;

            boolean found = false;

            for (int j = preSizes.size() - 1; j >= 0; j--) {
                Size pre = preSizes.get(j);
                double preRatio = (double) pre.width / (double) pre.height;

                if (Math.abs(picRatio - preRatio) < 0.05) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                picSizes.remove(i);
            }
        }

        return (ArrayList<Size>) picSizes;
    }

    /**
     * Maps a screen touch into the driver's -1000..1000 focus space. The point is first centred on
     * half the screen size, and swap exchanges the axes for a rotated display. For example, a
     * touch at (540, 960) on a 1080x1920 screen with no swap maps to (0, 0). The rectangle then
     * spans areaSize to the left of and above the mapped point, ending at it, and is clamped to
     * the valid range.
     */
    private void focusAtTouch(Camera cam, int touchX, int touchY, int areaSize, boolean swap, Point size) {
        int tX;
        int tY;
        int tWidth;
        int tHeight;

        float fLeft;
        float fTop;
        float fRight;
        float fBottom;

        // Focus and metering areas exist from API 14; below that this method does nothing. A
        // negative coordinate passes null, which returns area selection to the driver.
        if (Build.VERSION.SDK_INT >= 14) {
            if (touchX < 0 || touchY < 0) {
                applyFocusAreas(cam, null);
            } else {
                if (!swap) {
                    tHeight = size.y >> 1;
                    tWidth = size.x >> 1;


                    tX = touchX;
                    tY = touchY;
                } else {
                    tHeight = size.x >> 1;
                    tWidth = size.y >> 1;


                    tX = touchY;
                    tY = size.x - touchX;
                }

                // 위치 변환
                tX = (int) ((tX - tWidth) * (1000f / tWidth));
                tY = (int) ((tY - tHeight) * (1000f / tHeight));

                tWidth = areaSize;
                tHeight = areaSize;

                // Left, Top, Right, Bottom 값 계산
                fLeft = tX - tWidth;
                fTop = tY - tHeight;
                fRight = fLeft + tWidth;
                fBottom = fTop + tHeight;

                // 값 보정(AF 영역 영역 내에 있도록)
                if (fLeft < -1000) fLeft = -1000;
                if (fTop < -1000) fTop = -1000;
                if (fRight > 1000) fRight = 1000;
                if (fBottom > 1000) fBottom = 1000;

                // Rect 생성(직각 사각형)
                Rect areaRect = new Rect((int) fLeft, (int) fTop, (int) fRight, (int) fBottom);

                LogUtil.info("onlytree-camera", String.format("%d,%d - %d,%d",
                        areaRect.left,
                        areaRect.top,
                        areaRect.right,
                        areaRect.bottom));

                ArrayList<Area> focusArea = new ArrayList<Area>();

                // 1000 is the largest weight a Camera.Area accepts; with a single area the weight
                // only needs to be in range.
                focusArea.add(new Area(areaRect, 1000));
                applyFocusAreas(cam, focusArea);
            }
        }
    }

    /**
     * Maps a point on the rotated preview surface into focus space: the screen's Y runs along the
     * sensor's X, and X is flipped along the sensor's Y. For example, with a 720x1280 surface, a
     * point at (180, 640) gives tx = 640*2000/1280-1000 = 0 and ty = (720-180)*2000/720-1000 =
     * 500. With areaHalf 128 the rectangle is (-128, 372, 128, 628). Macro mode is set together
     * with the area, and before API 14 only auto mode is set.
     */
    private void focusAtPosition(Camera camera, int pictureWidth, int pictureHeight, int focusPositionX, int focusPositionY, int areaHalf) {
        int focusRectLeft;
        int focusRectRight;
        int focusRectTop;
        int focusRectBottom;

        if (Build.VERSION.SDK_INT >= 14) {
            if (focusPositionX < 0 || focusPositionY < 0) {
                applyFocusAreas(camera, null);
            } else {
                float tx = focusPositionY * 2000.0F / pictureHeight - 1000.0F;
                float ty = (pictureWidth - focusPositionX) * 2000.0F / pictureWidth - 1000.0F;

                // The rectangle spans areaHalf on each side of the mapped point. With 128 it is
                // 256 units square, and it is clamped to -1000..1000.
                focusRectLeft = Math.max((int) tx - areaHalf, -1000);
                focusRectTop = Math.max((int) ty - areaHalf, -1000);

                focusRectRight = Math.min((int) tx + areaHalf, 1000);
                focusRectBottom = Math.min((int) ty + areaHalf, 1000);

                Rect areaRect = new Rect(focusRectLeft, focusRectTop, focusRectRight, focusRectBottom);

                LogUtil.info("onlytree-camera", String.format("%d,%d ~ %d,%d", focusRectLeft, focusRectTop, focusRectRight, focusRectBottom));

                ArrayList<Area> focusArea = new ArrayList<Area>();

                focusArea.add(new Area(areaRect, 1000));

                Camera.Parameters cp = camera.getParameters();
                cp.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                cp.setFocusAreas(focusArea);
                camera.setParameters(cp);

            }
        } else {
            Camera.Parameters cp = camera.getParameters();
            cp.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(cp);
        }
    }

    /**
     * Applies the same list to focus and metering, each only when the driver reports support for
     * at least one area; null resets to driver defaults. The focus mode is forced to macro
     * whatever list is passed.
     */
    private void applyFocusAreas(Camera camera, List<Camera.Area> focusAreas) {
        Camera.Parameters params = camera.getParameters();

        int maxNumFocusAreas = params.getMaxNumFocusAreas();
        int maxNumMeteringAreas = params.getMaxNumMeteringAreas();

        if (maxNumFocusAreas > 0) {
            params.setFocusAreas(focusAreas);
        }

        if (maxNumMeteringAreas > 0) {
            params.setMeteringAreas(focusAreas);
        }

        params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);

        // 카메라 설정 업데이트
        camera.setParameters(params);
    }

    /**
     * Both coordinates negative means no touch, so the indicator is placed at the frame's centre
     * and plain auto focus runs with the current areas. Otherwise the touchX and touchY fields,
     * not x and y, feed focusAtPosition. Either way autoFocus starts with a
     * CameraAutoFocusCallback. A camera must be open, since it is used without a check.
     */
    void focusOnScreenPoint(float x, float y) {
        focusRequested = true;

        boolean autoMode = false;

        if (x < 0 && y < 0) {
            x = rectLayout.getWidth() / 2;
            y = rectLayout.getHeight() / 2;
            autoMode = true;
        }

        if (focusImage.getVisibility() == View.INVISIBLE) {
            focusImage.setVisibility(View.VISIBLE);
        }

        focusImage.setImageResource(R.drawable.camera_img_focus);

        // The indicator keeps its current measured size and is centred on the point by offsetting
        // half its width and half its height.
        int focusWidth = focusImage.getWidth();
        int focusHeight = focusImage.getHeight();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(focusWidth, focusHeight);
        layoutParams.leftMargin = (int) (x - (focusWidth / 2));
        layoutParams.topMargin = (int) (y - (focusHeight / 2));


        focusImage.setLayoutParams(layoutParams);
        focusImage.requestLayout();

        if (autoMode) {
            Camera.Parameters cp = camera.getParameters();
            cp.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(cp);
        } else {
            int top = surfaceView.getTop();
            int rectTop = rectLayout.getTop();
            // Despite its name this is the frame's vertical offset from the surface top. Adding it
            // converts a frame-relative touch into surface coordinates.
            int rectHeight = rectTop - top;
            focusAtPosition(camera, surfaceView.getWidth(), surfaceView.getHeight(), (int) touchX, ((int) touchY) + rectHeight, 128);
        }

        camera.autoFocus(new CameraAutoFocusCallback(this));
    }

    /**
     * Takes the first picture size that survives the ratio filter and the first supported preview
     * size. Parameters are written only when either differs from the current value, then both
     * sizes are read back. At least one picture size must survive the filter, or get(0) throws.
     */
    void configurePreviewSizes(Camera cam) {
        Camera.Parameters param = cam.getParameters();

        Size pictureSize = cam.getParameters().getPictureSize();
        Size previewSize = cam.getParameters().getPreviewSize();

        ArrayList<Size> picSizes = filterPictureSizesByPreview(param);
        ArrayList<Size> preSizes = (ArrayList<Size>) param.getSupportedPreviewSizes();

        bestPictureSize = picSizes.get(0);
        bestPreviewSize = preSizes.get(0);

        boolean changed = false;

        if (pictureSize.width != bestPictureSize.width || pictureSize.height != bestPictureSize.height) {
            param.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            changed = true;
        }

        if (previewSize.width != bestPreviewSize.width || previewSize.height != bestPreviewSize.height) {
            param.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            changed = true;
        }

        if (changed) {
            cam.setParameters(param);
        }

        currentPictureSize = cam.getParameters().getPictureSize();
        currentPreviewSize = cam.getParameters().getPreviewSize();
    }

    /**
     * The preview is chosen first because pickPictureSize matches picture sizes to its ratio and
     * width. Comparing with the sizes read at entry avoids a setParameters call when nothing
     * changes, and the read-back records what the driver actually applied.
     */
    void configureSizes(Camera cam) {
        Camera.Parameters param;
        param = cam.getParameters();
        Size pictureSize = cam.getParameters().getPictureSize();
        Size previewSize = cam.getParameters().getPreviewSize();

        Size pickedPreview = pickPreviewSize(param);
        if (pickedPreview != null) {
            bestPreviewSize = pickedPreview;
        }

        bestPictureSize = pickPictureSize(param, pickedPreview);


        boolean needToUpdateParam = false;

        if (pictureSize.width != bestPictureSize.width || pictureSize.height != bestPictureSize.height) {
            param.setPictureSize(bestPictureSize.width, bestPictureSize.height);

            needToUpdateParam = true;
        }

        if (previewSize.width != bestPreviewSize.width || previewSize.height != bestPreviewSize.height) {
            param.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            needToUpdateParam = true;
        }

        if (needToUpdateParam) {
            cam.setParameters(param);
        }

        currentPictureSize = cam.getParameters().getPictureSize();
        currentPreviewSize = cam.getParameters().getPreviewSize();
    }

    /**
     * Set by pickPictureSize from the screen constants: 512 for small screens, else 1024. This
     * value picks the minimum picture size enforced later.
     */
    public boolean lowResolution = false;
    public int maxPictureWidth = 1024;

    /**
     * Chooses a picture size in stages. Sizes are filtered to those matching a preview ratio, then
     * to those within 0.25 of the chosen preview's ratio. The method prefers a width equal to the
     * preview's, otherwise the closest width that is at least 1024. It relaxes the 1024 floor,
     * enforces a minimum size, then falls back to the smallest 4:3 size over 1024 in both
     * dimensions, and finally to the first supported size. previewSize must not be null.
     */
    private Size pickPictureSize(Camera.Parameters param, Size previewSize) {
        if (Constants.LIST_HEIGHT_VALUE < 480 && Constants.FIRST_SPACING_VALUE < 800) {
            lowResolution = true;
            maxPictureWidth = 512;
        } else {
            lowResolution = false;
            maxPictureWidth = 1024;
        }

        List<Size> picSizes = param.getSupportedPictureSizes();

        removeUnmatchedSizes(param, picSizes);

        int width = previewSize.width;
        int height = previewSize.height;

        Size pick1gPixelPicture = null;
        Size pickHighResolutionPicture = null;
        Size pickMidResolutionPicture = null;

        // This 4:3 reference is used only by the last fallback, which ignores the preview's ratio.
        double ratio = 1.3333333333333333333333333333333333f; // 4:3
        double previewRatio = (double) width / (double) height;

        ArrayList<Size> tmpPicSizes = new ArrayList<Size>();

        // keep picture sizes whose aspect ratio is close to the preview's
        for (Size size : picSizes) {
            // For example, with a 1280x720 preview (1.778), a 1600x1200 size (1.333) differs by
            // 0.444 and is skipped, while 1920x1080 is kept.
            if (Math.abs(((double) size.width / (double) size.height) - previewRatio) > 0.25) {
                continue;
            }

            tmpPicSizes.add(size);
        }


        double minimumDiff = Double.MAX_VALUE;

        for (Size size : tmpPicSizes) {
            // Trace with a 1280x720 preview and sizes 1280x720, 1920x1080 and 2560x1440: 1280x720
            // becomes the exact-width pick, 1920x1080 becomes the closest wider size with a
            // difference of 640, and 2560x1440 with 1280 is not closer. Because the exact pick is
            // wider than 1024, it then replaces the mid pick and is returned.
            if (size.width < width || size.width < 1024) {
                continue;
            }

            // Among sizes matching the preview width, one that also matches the height wins;
            // otherwise the first one found is kept.
            if (size.width == width) {
                if (size.height != height) {
                    if (pick1gPixelPicture != null)
                        continue;

                    pick1gPixelPicture = size;
                    continue;
                }

                pick1gPixelPicture = size;
                continue;
            }

            if (Math.abs(size.width - width) < minimumDiff) {
                minimumDiff = Math.abs(width - size.width);
                pickMidResolutionPicture = size;
            }
        }

        // An exact-width match takes over the mid pick only when it is strictly wider than 1024.
        if (pick1gPixelPicture != null) {
            if (pick1gPixelPicture.width > 1024) {
                pickMidResolutionPicture = pick1gPixelPicture;
            }
        }

        // Second pass without the 1024 floor, for previews narrow enough that no qualifying size
        // was found.
        if (pickMidResolutionPicture == null) // if couldn't find a size of at least 1024 pixel width
        {
            minimumDiff = Double.MAX_VALUE;

            for (Size size : tmpPicSizes) {
                if (size.width < width)
                    continue;

                if (size.width == width) {
                    pick1gPixelPicture = size;
                    continue;
                }

                if (Math.abs(size.width - width) < minimumDiff) {
                    minimumDiff = Math.abs(width - size.width);
                    pickMidResolutionPicture = size;
                }

            }
        }


        int smallestWidth;
        int smallestHeight;

        // Integer arithmetic gives exact minimums: 512x384 when maxPictureWidth is 512, else
        // 1024x768.
        if (maxPictureWidth < 1024) {
            smallestWidth = 1024 / 2;
            smallestHeight = 1024 / 2 / 4 * 3;
        } else {
            smallestWidth = 1024;
            smallestHeight = 1024 / 4 * 3;
        }

        // If the current pick is below the minimum, the search is redone among sizes meeting it.
        // When none qualifies, the undersized pick stays.
        if (pickMidResolutionPicture != null && (pickMidResolutionPicture.width < smallestWidth || pickMidResolutionPicture.height < smallestHeight)) // dont allow 489 resolution etc.
        {
            minimumDiff = Double.MAX_VALUE;

            for (Size size : tmpPicSizes) {
                if (size.width < smallestWidth || size.height < smallestHeight)
                    continue;

                if (size.width == width) {
                    pick1gPixelPicture = size;
                    continue;
                }

                if (Math.abs(size.width - width) < minimumDiff) {
                    minimumDiff = Math.abs(width - size.width);
                    pickMidResolutionPicture = size;
                }

            }
        }


        // Reached only when no ratio-matched pick exists. It takes the narrowest 4:3-like size
        // that is over 1024 in both dimensions.
        if (pickMidResolutionPicture == null) {
            for (Size size : picSizes) {
                if (Math.abs(((double) size.width / (double) size.height) - ratio) > 0.25) {
                    continue;
                }

                if (size.width > 1024 && size.height > 1024 && (pickHighResolutionPicture == null || size.width < pickHighResolutionPicture.width)) {
                    pickHighResolutionPicture = size;
                }

            }
        }

        Size retVal = null;

        // The mid pick wins. Otherwise the exact-width pick is used when no high-resolution size
        // exists or it is at least 1024 wide, and failing that the high-resolution pick.
        if (pickMidResolutionPicture != null) {
            retVal = pickMidResolutionPicture;
        } else if (pick1gPixelPicture != null && (pickHighResolutionPicture == null || pick1gPixelPicture.width >= 1024)) {
            retVal = pick1gPixelPicture;
        } else {
            retVal = pickHighResolutionPicture;
        }

        // Picture sizes must not be empty after filtering, or this get(0) throws.
        if (retVal == null) {
            retVal = picSizes.get(0);
        }

        // For the front camera on models whose Build.MODEL contains one of these strings, 640x480
        // is used when supported; otherwise the earlier choice stands.
        if (useFrontCamera && (Build.MODEL.contains("F120") || Build.MODEL.contains("SU640") || Build.MODEL.contains("LU6200"))) {
            for (Size size : picSizes) {
                if (size.width == 640 && size.height == 480) {
                    retVal = size;
                    break;
                }
            }
        }


        return retVal;
    }

    /**
     * Same ratio test as filterPictureSizesByPreview, applied in place to the caller's list, which
     * pickPictureSize then uses for every later stage.
     */
    private void removeUnmatchedSizes(Camera.Parameters param, List<Camera.Size> picSizes) {
        List<Size> preSizes = param.getSupportedPreviewSizes();

        for (int i = picSizes.size() - 1; i >= 0; i--) {
            Size pic = picSizes.get(i);
            double picRatio = (double) pic.width / (double) pic.height;

            boolean found = false;

            for (int j = preSizes.size() - 1; j >= 0; j--) {
                Size pre = preSizes.get(j);
                double preRatio = (double) pre.width / (double) pre.height;

                if (Math.abs(picRatio - preRatio) < 0.05) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                picSizes.remove(i);
            }
        }
    }

    /**
     * Targets FIRST_SPACING_VALUE by LIST_HEIGHT_VALUE, trying an exact match, then any size with
     * that height, then a ratio within 0.25 and the closest width, then any size. It returns null
     * only when no preview sizes are supported.
     */
    private Size pickPreviewSize(Camera.Parameters param) {
        Size pickedPreview = null;
        double ratio;
        double bestRatio = Double.MAX_VALUE;

        List<Size> sizes = param.getSupportedPreviewSizes();

        int expectedHeight = Constants.LIST_HEIGHT_VALUE;
        int expectedWidth = Constants.FIRST_SPACING_VALUE;

        // 1. Try to find an exact match with aspect ratio and size
        for (Size size : sizes) {
            if (size.width == expectedWidth && size.height == expectedHeight) {
                pickedPreview = size;
                break;
            }
        }

        // 2. Try to find a size with the same height
        if (pickedPreview == null) {
            ratio = (double) expectedWidth / expectedHeight;

            for (Size size : sizes) {
                if (size.height != expectedHeight) {
                    continue;
                }

                // Every size with the expected height passes this test, so the last such size in
                // the list becomes the pick.
                double ratioDiff = Math.min(Double.MAX_VALUE, ratio - ((double) size.width / (double) size.height));


                if (ratioDiff < Double.MAX_VALUE) {

                    bestRatio = ratioDiff;
                    pickedPreview = size;
                }
            }
        }

        // 3. Try to find a size with the same aspect ratio and the closest width
        if (pickedPreview == null) {
            ratio = (double) expectedWidth / expectedHeight;

            for (Size size : sizes) {
                double ratio2 = (double) size.width / (double) size.height;
                if (Math.abs(ratio2 - ratio) > 0.25) {
                    continue;
                }

                // bestRatio still holds its starting maximum here, because stage two made no pick,
                // so the first ratio-matched size is taken and later ones must have a closer
                // width.
                if (Math.abs(size.width - expectedWidth) < bestRatio) {
                    bestRatio = Math.abs(size.width - expectedWidth);
                    pickedPreview = size;
                }
            }
        }

        // 4. Just find a size with a width close to the expected one
        if (pickedPreview == null) {
            double bestSizeDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.width - expectedWidth) < bestSizeDiff) {
                    bestSizeDiff = Math.abs(size.height - expectedWidth);
                    pickedPreview = size;
                }
            }
        }

        return pickedPreview;
    }

    /**
     * Index 1 is opened for the front camera and 0 for the rear. This mapping is reversed when
     * DeviceCheck.isBlacklistedModel returns true. Camera.open throws if the camera is
     * unavailable, which the rotate branch catches.
     */
    Camera openCamera(boolean front) {
        if (DeviceCheck.isBlacklistedModel() ? !front : front) {
            return Camera.open(1);
        } else {
            return Camera.open(0);
        }
    }

    /**
     * Created during construction, so it exists before onCreate adds it to the surface holder; it
     * receives this activity.
     */
    private SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);

    /**
     * Passed as the JPEG callback of takePicture, with no shutter or raw callbacks.
     */
    Camera.PictureCallback pictureCallback = new CapturePictureCallback(this);

    private Button unusedButton;
}
