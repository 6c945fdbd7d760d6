package com.eltatia.printer.async;

import android.content.Context;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;

/**
 * AsyncEscPosPrint for Bluetooth: a job without a chosen device ("Default printer") goes to the
 * first paired printer.
 */
public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(context, onPrintFinished);
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        if (printersData.length > 0 && printersData[0].getPrinterConnection() == null) {
            printersData[0].setPrinterConnection(BluetoothPrintersConnections.selectFirstPaired());
        }
        return super.doInBackground(printersData);
    }
}
