package com.google.mlkit.vision.barcode.common;

/**
 * Stand-in for ML Kit's Barcode, which is built from the scanner's native result: a code the
 * device's camera read (see com.google.mlkit.vision.codescanner.GmsBarcodeScanning), its text as
 * both raw and display value.
 */
public class Barcode {
    public static final int FORMAT_QR_CODE = 256;
    public static final int TYPE_TEXT = 7;

    private final String value;

    public Barcode(String value) {
        this.value = value;
    }

    public String getRawValue() {
        return value;
    }

    public String getDisplayValue() {
        return value;
    }

    public int getFormat() {
        return FORMAT_QR_CODE;
    }

    public int getValueType() {
        return TYPE_TEXT;
    }
}
