package com.eltatia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.FileDescriptor;

/**
 * Loads picked or captured photos without running out of memory: the image is read at the
 * largest power-of-two reduction that still covers the screen.
 */
public class ImageLoadingUtils {

    private final Context context;

    public ImageLoadingUtils(Context context) {
        this.context = context;
    }

    /**
     * Null when the descriptor holds no image that can be decoded.
     */
    public Bitmap decodeBitmapFromFileDescriptor(FileDescriptor fileDescriptor) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        options.inSampleSize = calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = Math.max(options.outWidth, options.outHeight);
        int height = Math.min(options.outWidth, options.outHeight);
        int longSide = Math.max(reqWidth, reqHeight);
        int shortSide = Math.min(reqWidth, reqHeight);
        int inSampleSize = 1;
        while (width / (inSampleSize * 2) >= longSide && height / (inSampleSize * 2) >= shortSide) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
