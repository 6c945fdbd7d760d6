package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Stand-in for play-services-vision's CameraSource, which drives the phone's camera hardware: a
 * camera that, once started on a preview surface, gives its detector a frame ten times a second of
 * what the device shows it (system property device.camera: "face" is a face filling the middle of
 * the picture; anything else, or nothing, is a plain grey picture), and takes a picture of the same
 * as JPEG bytes.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;
    private static final Size PREVIEW = new Size(480, 640);

    private final Detector<?> detector;
    private final int facing;
    private volatile Thread frames;

    private CameraSource(Detector<?> detector, int facing) {
        this.detector = detector;
        this.facing = facing;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        if (frames != null) {
            return this;
        }
        Thread thread = new Thread(() -> {
            for (int id = 0; frames == Thread.currentThread(); id++) {
                try {
                    detector.receiveFrame(new Frame.Builder().setBitmap(picture()).setId(id)
                            .setTimestampMillis(SystemClock.elapsedRealtime()).build());
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                } catch (RuntimeException e) {
                    Log.e("CameraSource", "frame not processed", e);
                }
            }
        }, "camera frames");
        thread.setDaemon(true);
        frames = thread;
        thread.start();
        return this;
    }

    public void stop() {
        Thread thread = frames;
        frames = null;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    /** The size of the frames while the camera runs. */
    public Size getPreviewSize() {
        return frames != null ? PREVIEW : null;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** Takes a picture of what the camera is shown, while it runs; the callbacks come on the main thread. */
    public void takePicture(ShutterCallback shutter, PictureCallback jpeg) {
        if (frames == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shutter != null) {
                shutter.onShutter();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            picture().compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            if (jpeg != null) {
                jpeg.onPictureTaken(bytes.toByteArray());
            }
        });
    }

    /** What the camera sees: a face in the middle when the device shows one, on grey (also the camera app's photo). */
    public static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(PREVIEW.getWidth(), PREVIEW.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF9E9E9E);
        if ("face".equals(System.getProperty("device.camera"))) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE0B08C);
            canvas.drawOval(new RectF(w * 0.25f, h * 0.2f, w * 0.75f, h * 0.7f), paint);
            paint.setColor(0xFF3E2723);
            canvas.drawCircle(w * 0.4f, h * 0.4f, w * 0.03f, paint);
            canvas.drawCircle(w * 0.6f, h * 0.4f, w * 0.03f, paint);
            canvas.drawRect(w * 0.42f, h * 0.57f, w * 0.58f, h * 0.59f, paint);
        }
        return bitmap;
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    public static class Builder {
        private final Detector<?> detector;
        private int facing = CAMERA_FACING_BACK;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, facing);
        }
    }
}
