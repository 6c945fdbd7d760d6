package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Stand-in for ML Kit's GmsBarcodeScanner, the code scanner of Google Play services, with the
 * call the app makes (see GmsBarcodeScanning).
 */
public interface GmsBarcodeScanner {
    Task<Barcode> startScan();
}
