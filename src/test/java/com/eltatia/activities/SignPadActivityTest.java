/*
 * Robolectric tests for the signature pad started with a media_name extra. One test draws a stroke
 * by sending touch events to the pad's drawing view and saves it; it expects RESULT_OK, the screen
 * to close and a non-empty file with that name in CRMImageUtil.getFileDir. The other test saves an
 * untouched pad and expects the screen to stay open and no file to be written.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.eltatia.R;
import com.eltatia.utils.CRMUtil.CRMImageUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignPadActivityTest {

    /**
     * Shared launcher; "sign1.jpg" is the file name both tests look for.
     */
    private static SignPadActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignPadActivity.class).putExtra("media_name", "sign1.jpg");
        return Robolectric.buildActivity(SignPadActivity.class, intent).setup().get();
    }

    @Test
    public void signatureIsSavedUnderTheMediaName() {
        SignPadActivity activity = start();
        // The drawing view is the first child of the sign_pad frame; events are sent to it
        // directly.
        View pad = ((FrameLayout) activity.findViewById(R.id.sign_pad)).getChildAt(0);
        // obtain(downTime, eventTime, action, x, y, metaState): down at (10,10), move to (60,40)
        // and up at (90,80), at 0, 10 and 20 ms, together form one stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 80, 0));
        activity.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        File file = new File(CRMImageUtil.getFileDir(activity), "sign1.jpg");
        // A positive length shows that image bytes were written, not just that a file was created.
        assertTrue(file.length() > 0);
    }

    @Test
    public void emptyPadIsNotSaved() {
        SignPadActivity activity = start();
        activity.findViewById(R.id.save).performClick();

        assertFalse(activity.isFinishing());
        assertFalse(new File(CRMImageUtil.getFileDir(activity), "sign1.jpg").exists());
    }
}
