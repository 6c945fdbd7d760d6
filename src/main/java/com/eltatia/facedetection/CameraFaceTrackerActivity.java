package com.eltatia.facedetection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.eltatia.R;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.io.IOException;

/**
 * Shows a front-camera preview with face tracking. The capture button is usable only while a face
 * is tracked, unless the detector is not operational or the preview fails to start.
 */
public class CameraFaceTrackerActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FaceTracker";
    private CameraSource mCameraSource = null;
    private CameraSourcePreview mPreview;
    private GraphicOverlay mGraphicOverlay;
    private static final int RC_HANDLE_GMS = 9001;
    Button captureButton;
    private DrawDetectionListener drawDetectionListener;
    /**
     * Must match the code checked in onRequestPermissionsResult.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Initializes the UI and initiates the creation of a face detector.
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.camera_face_detection_layout);
        try {
            mPreview = findViewById(R.id.preview);
            mGraphicOverlay = findViewById(R.id.faceOverlay);
            captureButton = findViewById(R.id.button_capture);

            captureButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_baseline_camera, 0, 0, 0);
            // Starts disabled and fully transparent until a face is seen. Alpha 0 keeps the
            // button's space in the layout.
            captureButton.setEnabled(false);
            captureButton.setAlpha(0);
            captureButton.setOnClickListener(this);
            // Without permission the camera source stays null and onResume starts nothing. The
            // source is created once the grant arrives, and the activity resumes after the system
            // permission dialog closes.
            int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (rc == PackageManager.PERMISSION_GRANTED) {
                createCameraSource();
            } else {
                requestCameraPermission();
            }
            // Tracker callbacks reach this listener through runOnUiThread. Those posts cannot run
            // before onCreate returns, so assigning it after the camera source is built is safe.
            drawDetectionListener = isVisible -> {
                captureButton.setEnabled(isVisible);
                captureButton.setAlpha(isVisible?1f:0f);
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_capture) {
            CRMAppUtil.performEnableDisable(captureButton);
            if(mPicture!=null){
                try {
                    mCameraSource.takePicture(mShutterCallback, mPicture);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callback for the result from requesting permissions. This method
     * is invoked for every call on {@link ActivityCompat#requestPermissions(Activity, String[], int)}.
     * <p>
     * <strong>Note:</strong> It is possible that the permissions request interaction
     * with the user is interrupted. In this case you will receive empty permissions
     * and results arrays which should be treated as a cancellation.
     * </p>
     *
     * @param requestCode  The request code passed in {@link ActivityCompat#requestPermissions(Activity, String[], int)}.
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     * @see #requestCameraPermission()
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array means the request was interrupted and is treated the same as a
        // denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
            return;
        }

        // On any denial, pressing OK closes the activity.
        DialogInterface.OnClickListener listener = (dialog, id) -> finish();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Face Tracker sample")
                .setMessage("No Permission")
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    private void requestCameraPermission() {
        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // If no explanation is needed, the permission is requested at once. Otherwise a snackbar
        // with an OK action makes the request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        final Activity thisActivity = this;

        View.OnClickListener listener = view -> ActivityCompat.requestPermissions(thisActivity, permissions, RC_HANDLE_CAMERA_PERM);

        com.google.android.material.snackbar.Snackbar.make(mGraphicOverlay, R.string.no,
                com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, listener)
                .show();
    }

    private void createCameraSource() {
        try {
            Context context = getApplicationContext();
            FaceDetector detector = new FaceDetector.Builder(context)
                    .build();

            detector.setProcessor(
                    new MultiProcessor.Builder<>(new GraphicFaceTrackerFactory())
                            .build());
            if (!detector.isOperational()) {
                // Detector not usable yet: let the user capture without face detection
                captureButton.setVisibility(View.VISIBLE);
                captureButton.setEnabled(true);
                captureButton.setAlpha(1f);
            }

            // Only the front camera is used.
            mCameraSource = new CameraSource.Builder(context, detector)
                    .setFacing(CameraSource.CAMERA_FACING_FRONT)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPreview.stop();
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {

        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // The error dialog does not stop the start attempt below.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            try {
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (IOException e) {
                if(mCameraSource!= null){
                    captureButton.setEnabled(true);
                    captureButton.setAlpha(1f);
                    captureButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Releases the resources associated with the camera source, the associated detector, and the
     * rest of the processing pipeline.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the source also releases its detector and processing pipeline.
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }

    //==============================================================================================
    // Graphic Face Tracker
    //==============================================================================================

    /**
     * Factory for face trackers.  The multiprocessor uses this factory to get a face tracker;
     * a single tracker is created once and shared for all faces.
     */
    private class GraphicFaceTrackerFactory implements MultiProcessor.Factory<Face>, Thread.UncaughtExceptionHandler {
        @Override
        public Tracker<Face> create(Face face) {
            try {
                if (graphicFaceTracker == null)
                    graphicFaceTracker = new GraphicFaceTracker(mGraphicOverlay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return graphicFaceTracker;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            t.getStackTrace();
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by the factory on the first detected face, not on the UI thread.
     */
    private GraphicFaceTracker graphicFaceTracker;

    /**
     * Face tracker for detected faces. This maintains a face graphic within the app's
     * associated face overlay.
     */
    private class GraphicFaceTracker extends Tracker<Face> implements Thread.UncaughtExceptionHandler {
        private GraphicOverlay mOverlay;
        private FaceGraphic mFaceGraphic;

        GraphicFaceTracker(GraphicOverlay overlay) {
            try {
                mOverlay = overlay;
                mFaceGraphic = new FaceGraphic(overlay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Start tracking the detected face instance within the face overlay.
         */
        @Override
        public void onNewItem(int faceId, Face item) {
            try {
                mFaceGraphic.setId(faceId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Update the position/characteristics of the face within the overlay.
         */
        @Override
        public void onUpdate(Detector.Detections<Face> detectionResults, Face face) {
            try {
                // Removing before adding keeps the graphic in the overlay exactly once, even after
                // onMissing has removed it.
                mOverlay.remove(mFaceGraphic);
                mOverlay.add(mFaceGraphic);
                mFaceGraphic.updateFace(face);

                // Detector callbacks run off the UI thread, so the button must be updated through
                // runOnUiThread.
                runOnUiThread(() -> drawDetectionListener.onDraw(true));

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Hide the graphic when the corresponding face was not detected.  This can happen for
         * intermediate frames temporarily (e.g., if the face was momentarily blocked from
         * view).
         */
        @Override
        public void onMissing(Detector.Detections<Face> detectionResults) {
            try {
                mOverlay.remove(mFaceGraphic);

                // Disables capture while no face is visible.
                runOnUiThread(() ->  drawDetectionListener.onDraw(false));
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Called when the face is assumed to be gone for good. Remove the graphic annotation from
         * the overlay.
         */
        @Override
        public void onDone() {
            try {
                mOverlay.remove(mFaceGraphic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            t.getStackTrace();
            e.printStackTrace();
        }
    }

    /**
     * Shutter callback invoked when the picture is taken; does nothing.
     */
    CameraSource.ShutterCallback mShutterCallback = () -> {
    };
    /**
     * mpicture called after callback performed by the shutter button.
     */
    CameraSource.PictureCallback mPicture = data -> {
        try {
            if (data != null) {
                // Inside the lambda, this is the activity, which the task finishes once the file
                // is saved. The thread pool lets a second capture start while an earlier one is
                // still saving.
                BitmapWorkerTask task = new BitmapWorkerTask(data, this);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    };
}
