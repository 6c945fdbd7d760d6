package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.fragment.app.Fragment;

import com.eltatia.R;

import java.util.Locale;

/**
 * Starts the system speech recognizer. The recognized text comes back to the caller's
 * onActivityResult under the request code given here, in RecognizerIntent.EXTRA_RESULTS.
 */
public class CRMUtilSpeechToText {

    public static void speechToText(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(getSpeechIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            CRMAppUtil.showToast(activity, R.string.device_not_support);
        }
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static void speechToText(Context context, Fragment fragment, int requestCode) {
        try {
            fragment.startActivityForResult(getSpeechIntent(), requestCode);
        } catch (ActivityNotFoundException e) {
            CRMAppUtil.showToast(context, R.string.device_not_support);
        }
    }

    private static Intent getSpeechIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        return intent;
    }
}
