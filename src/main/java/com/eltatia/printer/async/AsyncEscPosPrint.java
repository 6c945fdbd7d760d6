/*
 * Runs one print job across AsyncTask's three steps. onPreExecute shows a dialog that cannot be
 * cancelled. doInBackground opens an EscPosPrinter on the job's connection and prints each queued
 * text with a cut. onPostExecute dismisses the dialog and turns the status code into a toast and a
 * listener call. Only the first job passed to execute is used. The progressDialog field links the
 * first and last steps, so onPostExecute relies on onPreExecute having run.
 */
package com.eltatia.printer.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

/**
 * Prints an AsyncEscPosPrinter's texts in the background behind a progress dialog, then reports
 * to OnPrintFinished: onSuccess, or onError with one of the FINISH_* codes (also shown as a
 * toast).
 */
public class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Void, AsyncEscPosPrint.PrinterStatus> {

    /**
     * Codes passed to onError; FINISH_SUCCESS only selects the onSuccess path.
     */
    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_NO_PRINTER = 2;
    public static final int FINISH_PRINTER_DISCONNECTED = 3;
    public static final int FINISH_PARSER_ERROR = 4;
    public static final int FINISH_ENCODING_ERROR = 5;
    public static final int FINISH_BARCODE_ERROR = 6;

    protected final Context context;
    private final OnPrintFinished onPrintFinished;
    private ProgressDialog progressDialog;

    public AsyncEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        this.context = context;
        this.onPrintFinished = onPrintFinished;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Printing in progress...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected PrinterStatus doInBackground(AsyncEscPosPrinter... printersData) {
        // execute() with no job yields FINISH_NO_PRINTER with a null job, so onError receives
        // null.
        if (printersData.length == 0) {
            return new PrinterStatus(null, FINISH_NO_PRINTER);
        }
        AsyncEscPosPrinter printerData = printersData[0];
        // A null connection means no device was chosen. AsyncBluetoothEscPosPrint fills it in
        // before delegating here.
        if (printerData.getPrinterConnection() == null) {
            return new PrinterStatus(printerData, FINISH_NO_PRINTER);
        }
        try {
            EscPosPrinter printer = new EscPosPrinter(printerData.getPrinterConnection(), printerData.getPrinterDpi(),
                    printerData.getPrinterWidthMM(), printerData.getPrinterNbrCharactersPerLine());
            try {
                // Each text is printed and then cut, so two texts give two slips. An exception
                // skips the remaining texts, but slips already printed stay printed.
                for (String textToPrint : printerData.getTextsToPrint()) {
                    printer.printFormattedTextAndCut(textToPrint);
                }
            } finally {
                // Disconnects even when printing throws, before the catches below map the
                // exception to a code.
                printer.disconnectPrinter();
            }
        } catch (EscPosConnectionException e) {
            e.printStackTrace();
            return new PrinterStatus(printerData, FINISH_PRINTER_DISCONNECTED);
        } catch (EscPosParserException e) {
            e.printStackTrace();
            return new PrinterStatus(printerData, FINISH_PARSER_ERROR);
        } catch (EscPosEncodingException e) {
            e.printStackTrace();
            return new PrinterStatus(printerData, FINISH_ENCODING_ERROR);
        } catch (EscPosBarcodeException e) {
            e.printStackTrace();
            return new PrinterStatus(printerData, FINISH_BARCODE_ERROR);
        }
        return new PrinterStatus(printerData, FINISH_SUCCESS);
    }

    @Override
    protected void onPostExecute(PrinterStatus result) {
        progressDialog.dismiss();
        // A success shows no toast. With a null listener, a failure is reported only by the toast.
        if (result.getPrinterStatus() == FINISH_SUCCESS) {
            if (onPrintFinished != null) {
                onPrintFinished.onSuccess(result.getAsyncEscPosPrinter());
            }
            return;
        }
        switch (result.getPrinterStatus()) {
            case FINISH_NO_PRINTER:
                CRMAppUtil.showToast(context, "No printer found");
                break;
            case FINISH_PRINTER_DISCONNECTED:
                CRMAppUtil.showToast(context, "Unable to connect to the printer");
                break;
            // Parser, encoding and barcode errors share one message, but the listener still gets
            // the exact code.
            default:
                CRMAppUtil.showToast(context, "Unable to print the bill");
                break;
        }
        if (onPrintFinished != null) {
            onPrintFinished.onError(result.getAsyncEscPosPrinter(), result.getPrinterStatus());
        }
    }

    /**
     * Carries the job back from the worker thread together with its code, so the callbacks know
     * which job finished.
     */
    public static class PrinterStatus {
        private final AsyncEscPosPrinter asyncEscPosPrinter;
        private final int printerStatus;

        public PrinterStatus(AsyncEscPosPrinter asyncEscPosPrinter, int printerStatus) {
            this.asyncEscPosPrinter = asyncEscPosPrinter;
            this.printerStatus = printerStatus;
        }

        public AsyncEscPosPrinter getAsyncEscPosPrinter() {
            return asyncEscPosPrinter;
        }

        public int getPrinterStatus() {
            return printerStatus;
        }
    }

    /**
     * Called on the UI thread after the dialog is dismissed. codeException is one of
     * FINISH_NO_PRINTER through FINISH_BARCODE_ERROR.
     */
    public interface OnPrintFinished {
        void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
