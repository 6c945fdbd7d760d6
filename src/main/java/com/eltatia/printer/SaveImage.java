package com.eltatia.printer;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a picture as a PNG file in the DIR folder of the external storage.
 */
public class SaveImage {

    /**
     * The file is fileName with ".png" added; a failure is only logged.
     */
    public void storeImage(Bitmap image, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DIR");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName + ".png"))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
