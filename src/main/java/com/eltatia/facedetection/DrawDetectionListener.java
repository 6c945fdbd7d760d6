package com.eltatia.facedetection;

/**
 * Tells the camera screen whether a face is detected, so it can enable its capture button.
 */
public interface DrawDetectionListener {
    void onDraw(boolean isVisible);
}
