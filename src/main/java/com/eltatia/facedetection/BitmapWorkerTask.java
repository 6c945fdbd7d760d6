/*
 * Turns captured image bytes into a saved image file off the UI thread and returns its path to the
 * calling activity. onPreExecute shows a progress bar on the UI thread, doInBackground decodes the
 * bytes into a Bitmap and saves it through CRMImageUtil in the activity's file directory, and
 * onPostExecute closes the activity and dismisses the bar. The path goes back in the "BitmapImage"
 * extra with RESULT_OK, set before finish so the caller receives it.
 */
package com.eltatia.facedetection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<Integer, Void, Intent> {
    private final WeakReference<byte[]> dataf;
    private final byte[] imageData;
    private final AppCompatActivity appCompatActivity;
    private CRMProgressBar crmProgressBar;

    public BitmapWorkerTask(byte[] data, AppCompatActivity appCompatActivity) {
        // Weak reference to the captured image data
        dataf = new WeakReference<byte[]>(data);
        // Strong reference so the data survives until the background task reads it
        imageData = data;
        this.appCompatActivity = appCompatActivity;

    }

    // Decode image in background.
    @Override
    protected Intent doInBackground(Integer... params) {
        // Stays null when the save does not produce a File; the activity is then left open with no
        // result set.
        Intent resultIntent = null;
        Object object = ResultActivity(imageData);

        // Return the saved file's path as the activity result
        if (object != null && object instanceof File) {
            File file = (File) object;
            resultIntent = new Intent();
            resultIntent.putExtra("BitmapImage", file.getPath());
            // setResult runs on the background thread, ahead of finish in onPostExecute, so the
            // result is in place when the activity closes.
            appCompatActivity.setResult(Activity.RESULT_OK, resultIntent);

        }
        return resultIntent;
    }

    // Close the activity once the image is saved, then dismiss the progress bar.
    @Override
    protected void onPostExecute(Intent resultIntent) {
        try {
            if (resultIntent != null) {
                appCompatActivity.finish();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // crmProgressBar is assigned in onPreExecute; the null check covers the case where
                // it was never created.
                if (crmProgressBar != null) {
                    crmProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        crmProgressBar = new CRMProgressBar(appCompatActivity);
        crmProgressBar.setMessage("Processing..............");
        crmProgressBar.show();
    }

    /**
     * Returns whatever parseFileString gives back; only a File leads to a result intent.
     */
    public Object ResultActivity(byte[] image) {
        Object object = null;
        Bitmap croppedImage;
        // decodeByteArray returns null for bytes that are not a decodable image, and that null is
        // passed on to parseFileString unchanged.
        Bitmap pic = BitmapFactory.decodeByteArray(image, 0, image.length);
        croppedImage = pic;
        object = CRMImageUtil.parseFileString(CRMImageUtil.getFileDir(appCompatActivity), croppedImage);
        return object;
    }

}
