package com.eltatia.utils.CRMUtil;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's modal "please wait" dialog: an indeterminate spinner with a title and a message,
 * shown while a request or a database task runs.
 */
public class CRMProgressBar extends ProgressDialog {

    public CRMProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
}
