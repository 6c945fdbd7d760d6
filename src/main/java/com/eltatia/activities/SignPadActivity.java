/*
 * Lets the user draw a signature with a finger and stores it as an image file. SignView gathers
 * every touch into one Path that its onDraw paints. The activity reads that same path to refuse an
 * empty save. On Save it renders the view into an off-screen bitmap and compresses it to disk. The
 * result is set only after the write succeeds, so a failed write leaves the screen open with a
 * toast.
 */
package com.eltatia.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad. Save writes the drawing as a JPEG named by the extra media_name into
 * CRMImageUtil.getFileDir, where the caller reads it, and returns RESULT_OK. Back returns
 * RESULT_CANCELED.
 */
public class SignPadActivity extends MassistBaseActivity {

    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_pad);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("Signature");
        setSupportActionBar(toolbar);

        // The view is built in code and stretched over the sign_pad frame, so its size, and so the
        // saved image size, follows that frame.
        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.sign_pad)).addView(signView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.clear).setOnClickListener(v -> signView.clear());
        findViewById(R.id.save).setOnClickListener(v -> {
            // Clear resets the path, so after Clear this check asks for a signature again.
            if (signView.path.isEmpty()) {
                CRMAppUtil.showToast(this, "Please sign first.");
                return;
            }
            if (saveSignature(getIntent().getStringExtra("media_name"))) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private boolean saveSignature(String mediaName) {
        // Bitmap.createBitmap rejects a zero width or height, which the view has before its first
        // layout; the one-pixel floor avoids that.
        int width = Math.max(signView.getWidth(), 1), height = Math.max(signView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no transparency, so a white fill goes down first and the black strokes are
        // drawn over it.
        canvas.drawColor(Color.WHITE);
        signView.draw(canvas);
        // The file is opened inside the try, so a failure to create it, including a missing
        // media_name extra, reaches the catch and returns false.
        try (FileOutputStream out = new FileOutputStream(new File(CRMImageUtil.getFileDir(this), mediaName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CRMAppUtil.showToast(this, "Signature not saved.");
            return false;
        }
    }

    /**
     * Draws the finger's strokes as one path.
     */
    static class SignView extends View {
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(6f);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each finger-down starts a new contour in the same path, so separate strokes are
                // not joined by a line.
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, which is what lets the following MOVE and UP
            // events arrive here.
            return true;
        }
    }
}
