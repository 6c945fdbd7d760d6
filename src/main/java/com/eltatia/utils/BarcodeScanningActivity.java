/*
 * Starts a code scan as soon as the activity is created, then returns the scanned display value to
 * the caller under "product_code" with RESULT_OK and finishes. A failed scan shows a toast built
 * from the exception, and a cancelled scan shows a fixed toast; both leave the activity open. A
 * second result path applies when the launching intent sets "fromProductList": for request 5004 it
 * passes the returned extras on as this activity's own result. A checkbox-driven manual-input flag
 * survives a save and restore of instance state.
 */
package com.eltatia.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.util.Locale;

public class BarcodeScanningActivity extends MassistBaseActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fromProductList is assigned in onCreate, so it is not null when unboxed here. Other
        // request codes only reach the base class.
        if (requestCode == 5004 && fromProductList) {
            Intent intent = new Intent();
            // RESULT_OK is reported whatever result code came back. A null data still produces an
            // empty intent rather than no intent.
            if (data != null) {
                intent.putExtras(data);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private static final String KEY_ALLOW_MANUAL_INPUT = "allow_manual_input";
    private Context context;

    private Boolean fromProductList;
    private boolean allowManualInput;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the extra is absent.
        fromProductList = getIntent().getBooleanExtra("fromProductList", false);
        onScanButton();
    }

    public void onAllowManualInputCheckboxClicked(View v) {
        // The clicked view must be a CheckBox, or the cast throws ClassCastException.
        boolean checked = ((CheckBox) v).isChecked();
        allowManualInput = checked;
    }

    public void onScanButton() {
        GmsBarcodeScannerOptions.Builder optionsBuilder = new GmsBarcodeScannerOptions.Builder();
        // Manual entry is offered in the scanner UI on every scan.
        optionsBuilder.allowManualInput();
        GmsBarcodeScanning.getClient(BarcodeScanningActivity.this, optionsBuilder.build())
                .startScan()
                .addOnSuccessListener(
                        barcode -> {
                            Intent intent = new Intent();
                            // The caller reads the scanned code from this extra. Finishing right
                            // away hands the result back without further interaction.
                            intent.putExtra("product_code", barcode.getDisplayValue());
                            setResult(RESULT_OK, intent);
                            finish();
                        })
                .addOnFailureListener(
                        e -> {
                            // Only a toast is shown, so the activity stays on screen after a
                            // failure.
                            CRMAppUtil.showToast(BarcodeScanningActivity.this, getErrorMessage(e));
                        })
                .addOnCanceledListener(
                        () -> {
                            // Cancelling also keeps the activity open and shows the shared
                            // fallback string.
                            CRMAppUtil.showToast(BarcodeScanningActivity.this, getString(R.string.error_field_required));
                        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the checkbox choice so a recreated activity can read it back in
        // onRestoreInstanceState.
        outState.putBoolean(KEY_ALLOW_MANUAL_INPUT, allowManualInput);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads false if the key was never written.
        allowManualInput = savedInstanceState.getBoolean(KEY_ALLOW_MANUAL_INPUT);
    }

    private String getSuccessfulMessage(Barcode barcode) {
        // Builds four labelled lines, one each for display value, raw value, format and value
        // type. Locale.US keeps the formatting the same on every device locale.
        String barcodeValue =
                String.format(
                        Locale.US,
                        "Display Value: %s\nRaw Value: %s\nFormat: %s\nValue Type: %s",
                        barcode.getDisplayValue(),
                        barcode.getRawValue(),
                        barcode.getFormat(),
                        barcode.getValueType());
        return barcodeValue;
    }

    private String getErrorMessage(Exception e) {
        // The camera permission code maps to a string resource, and the app-name code shows the
        // exception's message. Other ML Kit codes share one fallback text,
        // and any other exception shows its own message.
        if (e instanceof MlKitException) {
            // The cast is guarded by the instanceof check, since only MlKitException carries an
            // error code.
            switch (((MlKitException) e).getErrorCode()) {
                case MlKitException.CODE_SCANNER_CAMERA_PERMISSION_NOT_GRANTED:
                    return getString(R.string.permission_camera_required);
                case MlKitException.CODE_SCANNER_APP_NAME_UNAVAILABLE:
                    return e.getMessage();
                default:
                    {
                        return getString(R.string.error_field_required);
                    }
            }
        } else {
            return e.getMessage();
        }
    }
}
