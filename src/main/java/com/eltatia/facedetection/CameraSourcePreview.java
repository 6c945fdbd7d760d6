/*
 * Lays a SurfaceView across the full width of this ViewGroup and starts a CameraSource on it once
 * both a start request and a live surface exist, then passes the preview size, swapped for
 * orientation, and the camera facing to a GraphicOverlay. start records the request and tries at
 * once; if the surface is not yet created, the surfaceCreated callback tries again. onLayout then
 * sizes the child from the preview's aspect ratio.
 */
package com.eltatia.facedetection;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Shows a CameraSource's preview on a surface, started as soon as the surface exists, and tells
 * the GraphicOverlay the preview's size and camera so that its graphics line up with the picture.
 * The picture fills the view's width at its own aspect ratio.
 */
public class CameraSourcePreview extends ViewGroup {

    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    /**
     * Set by start and cleared after a successful camera start, so a later surfaceCreated does not
     * restart the camera unless start is called again.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException | SecurityException e) {
                    // A surface callback cannot throw these, so they are only logged;
                    // startRequested then stays true.
                    Log.e(TAG, "Could not start camera source.", e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag changes here; stopping the camera is left to stop().
                surfaceAvailable = false;
            }
        });
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        // A null source stops the previous one before the field is overwritten, since after that
        // no reference to it is left.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        if (cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                Size size = cameraSource.getPreviewSize();
                if (size != null) {
                    // For a 1280x720 preview, min is 720 and max is 1280: in portrait the overlay
                    // gets 720 by 1280, in landscape 1280 by 720, matching the turned picture.
                    int min = Math.min(size.getWidth(), size.getHeight());
                    int max = Math.max(size.getWidth(), size.getHeight());
                    if (isPortraitMode()) {
                        overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                    } else {
                        overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                    }
                }
            }
            startRequested = false;
            // Layout runs again so onLayout can size the child from the preview size now that the
            // camera has started.
            requestLayout();
        }
    }

    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int layoutWidth = right - left;
        int layoutHeight = bottom - top;
        int childHeight = layoutHeight;
        Size size = cameraSource != null ? cameraSource.getPreviewSize() : null;
        // In portrait, a view 1080 wide with a 1280x720 preview gives 1080*1280/720 = 1920; in
        // landscape, a view 1920 wide gives 1920*720/1280 = 1080. Multiplying before dividing
        // keeps the integer result exact, and the zero checks guard the division; until then the
        // child takes the full height.
        if (size != null && size.getWidth() > 0 && size.getHeight() > 0) {
            int min = Math.min(size.getWidth(), size.getHeight());
            int max = Math.max(size.getWidth(), size.getHeight());
            // portrait shows the frame turned: its long side runs down the screen
            childHeight = isPortraitMode() ? layoutWidth * max / min : layoutWidth * min / max;
        }
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, layoutWidth, childHeight);
        }
    }
}
