/*
 * Stand-in for the Bluetooth printer of the AEM Scrybe device SDK, which can't be had here (a
 * device's SDK): writes what the app prints as ESC/POS bytes to the printer's stream; the
 * "ThreeInch" forms print on the wider paper.
 */
package com.aem.scrybe;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class AEMPrinter {

    public enum BARCODE_TYPE {
        CODE39
    }

    public enum BARCODE_HEIGHT {
        DOUBLEDENSITY_FULLHEIGHT
    }

    private final OutputStream out;
    private final AEMWifiPrinter encoder = new AEMWifiPrinter();

    public AEMPrinter(OutputStream out) {
        this.out = out;
    }

    private void send(byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    public void print(String text) throws IOException {
        send(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    public void printThreeInch(String text) throws IOException {
        print(text);
    }

    public void setCarriageReturn() throws IOException {
        send(new byte[]{0x0D});
    }

    public void setLineFeed(int lines) throws IOException {
        send(new String(new char[lines]).replace('\0', '\n').getBytes(StandardCharsets.US_ASCII));
    }

    /** Selects the print mode (ESC !) for the text that follows. */
    public void setFontType(byte type) throws IOException {
        send(new byte[]{0x1B, 0x21, type});
    }

    /** Devanagari isn't in the printer's font, so the text is printed as an image. */
    public void PrintHindi(String text) throws IOException {
        printTextAsImage(text);
    }

    public void printTextAsImage(String text) throws IOException {
        send(encoder.printTextAsImage(text));
    }

    public void printTextAsImageThreeInch(String text) throws IOException {
        send(encoder.printImage(AEMWifiPrinter.textBitmap(text, AEMWifiPrinter.THREE_INCH_DOTS)));
    }

    public void printImage(Bitmap bitmap) throws IOException {
        send(encoder.printImage(bitmap));
    }

    public void printImageThreeInch(Bitmap bitmap) throws IOException {
        printImage(bitmap);
    }

    public void printBitImage(Bitmap bitmap, Context context, byte mode) throws IOException {
        send(encoder.printBitImage(bitmap, context, mode));
    }

    public void printBarcode(String data, BARCODE_TYPE type, BARCODE_HEIGHT height) throws IOException {
        send(encoder.printBarcode(data, AEMWifiPrinter.BARCODE_TYPE.valueOf(type.name()),
                AEMWifiPrinter.BARCODE_HEIGHT.valueOf(height.name())));
    }

    public void printBarcodeThreeInch(String data, BARCODE_TYPE type, BARCODE_HEIGHT height) throws IOException {
        printBarcode(data, type, height);
    }

    /**
     * Prints a line in the given character set with its alignment (0 left, 1 centre, 2 right),
     * width and height scale (1 to 8), font (0 or 1) and style (bold 8, underline 128).
     */
    public void POS_S_TextOutThreeInch(String text, String encoding, int align, int scaleTimesWidth,
                                       int scaleTimesHeight, int fontSize, int fontStyle) throws IOException {
        int size = (Math.max(scaleTimesWidth, 1) - 1) << 4 | (Math.max(scaleTimesHeight, 1) - 1);
        send(new byte[]{0x1B, 0x61, (byte) align, 0x1D, 0x21, (byte) size, 0x1B, 0x21, (byte) (fontSize | fontStyle)});
        send(text.getBytes(encoding));
    }
}
