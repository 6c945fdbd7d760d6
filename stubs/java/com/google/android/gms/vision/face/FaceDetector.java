package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

/**
 * Stand-in for play-services-vision's FaceDetector, whose detection runs in Google Play services:
 * it reports the face the device shows the camera (system property device.camera is "face"; see
 * CameraSource), filling the middle of each frame, as one face tracked under one id; no face
 * otherwise.
 */
public class FaceDetector extends Detector<Face> {

    private FaceDetector() {
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        SparseArray<Face> faces = new SparseArray<>();
        if ("face".equals(System.getProperty("device.camera"))) {
            float w = frame.getMetadata().getWidth();
            float h = frame.getMetadata().getHeight();
            faces.put(1, new Face(1, new PointF(w * 0.25f, h * 0.2f), w * 0.5f, h * 0.5f, 0, 0, 0,
                    new Landmark[0], new Contour[0], Face.UNCOMPUTED_PROBABILITY, Face.UNCOMPUTED_PROBABILITY,
                    Face.UNCOMPUTED_PROBABILITY, 1));
        }
        return faces;
    }

    @Override
    public boolean isOperational() {
        return true;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
