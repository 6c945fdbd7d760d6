package com.google.mlkit.vision.codescanner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Stand-in for ML Kit's GmsBarcodeScanning, whose scanner is a camera screen of Google Play
 * services: a scan looks at what the device shows its camera (system property device.camera,
 * "code:TEXT" for a code) twice a second and succeeds with the first code it sees; it is
 * canceled when the activity that started it closes first.
 */
public final class GmsBarcodeScanning {
    private GmsBarcodeScanning() {
    }

    public static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
        return () -> {
            CancellationTokenSource cancel = new CancellationTokenSource();
            TaskCompletionSource<Barcode> scan = new TaskCompletionSource<>(cancel.getToken());
            Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    String shown = System.getProperty("device.camera", "");
                    if (shown.startsWith("code:")) {
                        scan.setResult(new Barcode(shown.substring(5)));
                    } else if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
                        cancel.cancel();
                    } else {
                        main.postDelayed(this, 500);
                    }
                }
            });
            return scan.getTask();
        };
    }
}
