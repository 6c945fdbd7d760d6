package com.eltatia.service;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a PDF (params: url, file name without extension) into the app's cache while the
 * caller's ProgressDialog shows the percentage, then opens it with a PDF viewer. Cancelling the
 * task stops the download and leaves no file.
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {

    private final Context context;
    private final ProgressDialog progressDialog;
    private File pdfFile;

    public DownloadTask(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Returns null when the file was written, otherwise the reason it was not.
     */
    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection connection = null;
        File file = new File(context.getCacheDir(), params[1] + ".pdf");
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }
            int fileLength = connection.getContentLength();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        output.close();
                        file.delete();
                        return "Cancelled";
                    }
                    total += count;
                    // The length is unknown (-1) for chunked replies; the dialog then stays
                    // indeterminate.
                    if (fileLength > 0) {
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }
            }
            pdfFile = file;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return e.toString();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
        if (result != null) {
            CRMAppUtil.showToast(context, "Download error: " + result);
            return;
        }
        try {
            // The authority is the package name plus ".utils.GenericFileProvider", as for the
            // app's other shared files.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".utils.GenericFileProvider", pdfFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CRMAppUtil.showToast(context, "No application found to open the PDF");
        } catch (Exception e) {
            e.printStackTrace();
            CRMAppUtil.showToast(context, "Download error: " + e.getMessage());
        }
    }
}
