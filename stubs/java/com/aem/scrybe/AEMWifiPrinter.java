/*
 * Stand-in for the Wi-Fi printer encoder of the AEM Scrybe device SDK, which can't be had here
 * (a device's SDK): builds the ESC/POS bytes for an image (raster GS v 0, dark dots set), a text
 * drawn as an image (for scripts the printer's font lacks) and a barcode, for the app to send.
 */
package com.aem.scrybe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AEMWifiPrinter {

    static final int TWO_INCH_DOTS = 384;
    static final int THREE_INCH_DOTS = 576;

    public enum BARCODE_TYPE {
        CODE39
    }

    public enum BARCODE_HEIGHT {
        DOUBLEDENSITY_FULLHEIGHT
    }

    public byte[] printImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] command = new byte[8 + bytesPerRow * height];
        byte[] header = {0x1D, 0x76, 0x30, 0x00, (byte) bytesPerRow, (byte) (bytesPerRow >> 8), (byte) height, (byte) (height >> 8)};
        System.arraycopy(header, 0, command, 0, header.length);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 127 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 384) {
                    command[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }

    /** The mode byte is the SDK's image mode; the stand-in prints every mode as a raster image. */
    public byte[] printBitImage(Bitmap bitmap, Context context, byte mode) throws IOException {
        return printImage(bitmap);
    }

    public byte[] printTextAsImage(String text) {
        return printImage(textBitmap(text, TWO_INCH_DOTS));
    }

    /** CODE39 at full height (GS h 162, GS w 2, GS k 4, the text, NUL). */
    public byte[] printBarcode(String data, BARCODE_TYPE type, BARCODE_HEIGHT height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, 0x68, (byte) 162, 0x1D, 0x77, 0x02, 0x1D, 0x6B, 0x04});
        out.write(data.getBytes(StandardCharsets.US_ASCII));
        out.write(0x00);
        return out.toByteArray();
    }

    static Bitmap textBitmap(String text, int width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(24f);
        String[] lines = text.split("\n", -1);
        int lineHeight = 30;
        Bitmap bitmap = Bitmap.createBitmap(width, lines.length * lineHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, (i + 1) * lineHeight - 6, paint);
        }
        return bitmap;
    }
}
