/*
 * Draws a green outline round one detected face on the overlay; updateFace stores each new Face
 * and asks the overlay to redraw, and draw reads it later on the drawing thread.
 */
package com.eltatia.facedetection;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.vision.face.Face;

/**
 * The frame drawn round a tracked face on the GraphicOverlay.
 */
public class FaceGraphic extends GraphicOverlay.Graphic {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile Face face;
    private int faceId;

    public FaceGraphic(GraphicOverlay overlay) {
        super(overlay);
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(5f);
    }

    public void setId(int id) {
        faceId = id;
    }

    /**
     * Moves the frame to where the face is now.
     */
    public void updateFace(Face face) {
        this.face = face;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // One read of the volatile field keeps the whole box from a single Face; before any update
        // nothing is drawn.
        Face current = face;
        if (current == null) {
            return;
        }
        // Built from the centre because translateX mirrors for the front camera, which would swap
        // the left and right edges; with scale 2, x 100 and width 200 the centre maps to 400 on a
        // back camera.
        float centerX = translateX(current.getPosition().x + current.getWidth() / 2);
        float centerY = translateY(current.getPosition().y + current.getHeight() / 2);
        float halfWidth = scaleX(current.getWidth() / 2);
        float halfHeight = scaleY(current.getHeight() / 2);
        canvas.drawRect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight, boxPaint);
    }
}
