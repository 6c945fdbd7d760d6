/*
 * Stand-in for the ESC/POS printer library's PrinterTextParserImg (com.dantsu.escposprinter),
 * which no registry here serves: turns a bitmap into the ESC/POS raster image command (GS v 0,
 * one bit per dot, dark dots set), narrowed to the printer's width when wider, written as
 * hexadecimal for an <img> tag of the text to print. No bitmap gives an empty image.
 */
package com.dantsu.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dantsu.escposprinter.EscPosPrinterSize;

public class PrinterTextParserImg {

    public static String bitmapToHexadecimalString(EscPosPrinterSize printerSize, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        if (bitmap.getWidth() > printerSize.getPrinterWidthPx()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, printerSize.getPrinterWidthPx(),
                    Math.max(1, bitmap.getHeight() * printerSize.getPrinterWidthPx() / bitmap.getWidth()), false);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] command = new byte[8 + bytesPerRow * height];
        command[0] = 0x1D;
        command[1] = 0x76;
        command[2] = 0x30;
        command[3] = 0x00;
        command[4] = (byte) (bytesPerRow & 0xFF);
        command[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        command[6] = (byte) (height & 0xFF);
        command[7] = (byte) ((height >> 8) & 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    command[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : command) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
