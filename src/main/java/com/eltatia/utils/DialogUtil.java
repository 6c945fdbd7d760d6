package com.eltatia.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that build and show alert, info, themed and dynamic dialogs,
 * plus a connectivity check and a language setter.
 */
public class DialogUtil {
    /**
     * Read by setLanguage; only "English" and "Arabic", in any letter case, change the locale, and
     * any other value leaves the configuration as it is.
     */
    public static String LANGUAGE = "English";


    /**
     * Not cancelable, so only the Ok button closes this notice.
     */
    public static void showNoConnectionDialog(final Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(R.string.no_internet_connection);

        alertDialogBuilder.setNegativeButton("Ok",
                (dialog, id) -> dialog.cancel());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Same dialog as the resource-id overload, but it takes the message as a ready string.
     */
    public static void showInfoDialog(final Context context, final String message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setNegativeButton("Ok",
                (dialog, id) -> dialog.cancel());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    public static void showInfoDialog(final Context context, int message) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setNegativeButton("Ok",
                (dialog, id) -> dialog.cancel());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Not cancelable, so the user must pick: No calls onDismiss(0) and Yes calls
     * onSubmitClick(null, 0). The callback runs before the dialog closes.
     */
    public static void showDialog(final Context context, final String message, final OnDialogClick onDialogClick) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setNegativeButton("No",
                (dialog, id) -> {
                    onDialogClick.onDismiss(0);
                    dialog.cancel();
                    dialog.dismiss();

                });

        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, id) -> {
                    onDialogClick.onSubmitClick(null ,0);
                    dialog.cancel();
                    dialog.dismiss();
                });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Only one button; it always reports (null, 0). Back cannot close the dialog, so the callback
     * is the only way out.
     */
    public static void showDialogOK(final Context context, final String message, final OnDialogClick onDialogClick) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("OK",
                (dialog, id) -> {
                    onDialogClick.onSubmitClick(null,0);

                    dialog.cancel();
                });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Left cancelable, so back or an outside touch also closes it. A null or empty response keeps
     * the layout's default text.
     */
    public static void showDialogInfoDialog(Context context, String response) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_pop_up);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView message = (TextView) dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(response)) {
            message.setText(response);
        }
        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());

    }

    /**
     * Unlike showDialogInfoDialog, this one is made non-cancelable right after showing, so only
     * the submit button closes it.
     */
    public static void showHalfDayDialog(Context context, String response) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_half_day_pop_up);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView message = (TextView) dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(response)) {
            message.setText(response);
        }
        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());

    }

    /**
     * The message is set only when firstName is non-empty, so the response is not shown otherwise.
     * firstName is wrapped in bold black markup and joined with response into one HTML string;
     * markup in either one is rendered.
     */
    public static void showHalfDayDialog(Context context, String firstName, String response) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_half_day_pop_up);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView message = (TextView) dialog.findViewById(R.id.text_message);
        // A null or empty firstName leaves the layout's default text, even if a response is given.
        if (CRMStringUtil.isNonEmptyStr(firstName)) {

            message.setText(Html.fromHtml("<font color='#000000'><b>" + firstName + "</b></font>" + response));
        }
        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());

    }
    /**
     * Theme codes "0" to "7" pick the submit color and call setTheme on the caller's context; "2"
     * and "3" look the same. A null or unknown code falls back to colorPrimaryDark and AppTheme.
     * The views here are inflated before setTheme runs, so the theme affects the context, not this
     * dialog's views. Submit always reports ("", 1021) and then dismisses.
     */
    public static void showHalfDayDialog(final Context context,OnDialogClick onDialogClick ,String response,String theme) {
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_half_day_pop_up);
        bottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        bottomSheet.show();
        bottomSheet.setCancelable(false);
        bottomSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView message = bottomSheet.findViewById(R.id.text_message);
        Button submitBtn   =(Button)bottomSheet.findViewById(R.id.submit);
        if(CRMStringUtil.isNonEmptyStr(response)) {
            message.setText(response);
        }
        if(theme!=null && theme.equalsIgnoreCase("0")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
        else if(theme!=null && theme.equalsIgnoreCase("1")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        }
        else if(theme!=null && theme.equalsIgnoreCase("2")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        }
        else if(theme!=null && theme.equalsIgnoreCase("3")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        }
        else if(theme!=null && theme.equalsIgnoreCase("4")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        }
        else if(theme!=null && theme.equalsIgnoreCase("5")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.indo_header));
            context.setTheme(R.style.AppThemeINDO);
        }
        else if(theme!=null && theme.equalsIgnoreCase("6")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.fnp_header));
            context.setTheme(R.style.AppThemeFNP);
        }
        else if(theme!=null && theme.equalsIgnoreCase("7")){
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.red_header));
            context.setTheme(R.style.AppThemeRED);
        }
        else{
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onDialogClick.onSubmitClick("",1021);
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * Unlike the no-connection dialog, this one stays cancelable.
     */
    public static void showSlowConnectionDialog(final Context context) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(R.string.low_internet_connectivity);

        alertDialogBuilder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.show();
    }


    /**
     * The callback comes from casting context at click time, so context must implement
     * OnDialogClick. The dialog stays cancelable, so back or an outside touch closes it without
     * either callback.
     */
    public static void showDialogDynamicAddClient(Context context, final String msg, final int requestCode) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        alertDialogBuilder.setMessage(msg);

        alertDialogBuilder.setNegativeButton("No",
                (dialog, id) -> {
                    ((OnDialogClick) context).onDismiss(requestCode);
                    dialog.cancel();
                });

        alertDialogBuilder.setPositiveButton("Yes",
                (dialog, id) -> {

                    ((OnDialogClick) context).onSubmitClick(null,requestCode);
                    dialog.cancel();
                });

        alertDialogBuilder.show();
    }

    /**
     * context must implement OnDialogClick. The cast happens only when a button is clicked, so a
     * wrong context fails at that click and not when the dialog is shown. Both buttons pass
     * requestCode back and dismiss afterwards.
     */
    public static void showDialogDynamic(Context context, String response, int drawable, int requestCode) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_dyncamic);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageView imageView = dialog.findViewById(R.id.dailog_image);
        // A drawable of 0 means no image; the ImageView keeps the visibility set in the layout.
        if (drawable != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawable);
        }
        TextView message = dialog.findViewById(R.id.text_message);
        // With a null or empty response, the layout's own text stays.
        if (CRMStringUtil.isNonEmptyStr(response)) {
            message.setText(response);
        }
        Button submitBtn = dialog.findViewById(R.id.submit);
        Button cancelBtn = dialog.findViewById(R.id.cancel);

        // The color code comes from the AdminSetting row "themeColor". If no row exists, both
        // buttons keep their layout colors and the context theme is left as it is.
        AdminSetting theme = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("themeColor");
      if(theme!=null) {
          String color = theme.getType();
          if (color != null && color.equalsIgnoreCase("0")) {
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
              context.setTheme(R.style.AppTheme);
          } else if (color != null && color.equalsIgnoreCase("1")) {
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
              context.setTheme(R.style.AppThemeRSM);
          } else if (color != null && color.equalsIgnoreCase("2")) {
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
              context.setTheme(R.style.AppThemeBA);
          }
          else if(color!=null && color.equalsIgnoreCase("4")){
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
              context.setTheme(R.style.AppThemeZBM);
          }
          else if (color != null && color.equalsIgnoreCase("3")) {
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
              context.setTheme(R.style.AppThemeBA);
          }else if (color != null && color.equalsIgnoreCase("5")) {
              context.setTheme(R.style.AppThemeINDO);
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
          }
          else if(color!=null && color.equalsIgnoreCase("6")){
              context.setTheme(R.style.AppThemeFNP);
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.fnp_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.fnp_header));
          }
          else if(color!=null && color.equalsIgnoreCase("7")){
              context.setTheme(R.style.AppThemeRED);
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.red_header));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.red_header));
          }
          else {
              cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
              submitBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
              context.setTheme(R.style.AppTheme);
          }
      }
        submitBtn.setOnClickListener(view -> {
            ((OnDialogClick) context).onSubmitClick(null,requestCode);
            dialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            ((OnDialogClick) context).onDismiss(requestCode);
            dialog.dismiss();
        });
    }

    /**
     * Method to ask for confirmation by displaying alert dialog
     * with Submit and cancel  button
     */
    public static void showDialogDynamic(final Context context, final OnDialogClick onDialogClick, String response, int drawable, int requestCode,String theme) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_dyncamic);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Button cancelBtn = dialog.findViewById(R.id.cancel);
        Button submitBtn = dialog.findViewById(R.id.submit);
        View reasonLayout = dialog.findViewById(R.id.reason_layout);
        Spinner returnReasonSpinner = dialog.findViewById(R.id.return_reason_spinner);
        EditText returnCommentEdittext = dialog.findViewById(R.id.return_comment_edit_text);
        // Request code 2215 is the only one that shows the reason layout, the spinner and the
        // comment box.
        if (2215 == requestCode) {
            reasonLayout.setVisibility(View.VISIBLE);
            returnReasonSpinner.setVisibility(View.VISIBLE);
            returnCommentEdittext.setVisibility(View.VISIBLE);
        }
        if(theme!=null && theme.equalsIgnoreCase("0")){
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
        else if(theme!=null && theme.equalsIgnoreCase("1")){
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.rsm_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        }
        else if(theme!=null && theme.equalsIgnoreCase("2")){
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.ba_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        }
        else if(theme!=null && theme.equalsIgnoreCase("4")){
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        }

        else if(theme!=null && theme.equalsIgnoreCase("3")){
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.ba_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.ba_header));
            context.setTheme(R.style.AppThemeBA);
        }
        else if(theme!=null && theme.equalsIgnoreCase("4")){
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        }
        else if(theme!=null && theme.equalsIgnoreCase("5")){
            context.setTheme(R.style.AppThemeINDO);
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.indo_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.indo_header));
        }
        else if(theme!=null && theme.equalsIgnoreCase("6")){
            context.setTheme(R.style.AppThemeFNP);
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.fnp_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.fnp_header));
        }
        else if(theme!=null && theme.equalsIgnoreCase("7")){
            context.setTheme(R.style.AppThemeRED);
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.red_header));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.red_header));
        }

        else{
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
            submitBtn.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
        // The placeholder goes in at index 0, so a fresh spinner shows the prompt, and submit
        // rejects that prompt by comparing its text case-insensitively. With no
        // "ReturnProductIssue" values, the spinner is hidden and submit skips the check.
        List<String> list = new ArrayList<>();
        list.addAll(CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralValueDataList("ReturnProductIssue"));
        if (list.size() > 0) {
            list.add(0, CRMStringUtil.getString(context, R.string.select_cancellation_reason));
            ViewModelController.setUpAutoCompleteText(context, returnReasonSpinner, list);
        } else {
            returnReasonSpinner.setVisibility(View.GONE);
        }

        ImageView imageView = dialog.findViewById(R.id.dailog_image);
        if (drawable != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawable);
        }

        TextView message = dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(response)) {
            // On API 24 and above, the flags overload is used; older releases only have the
            // one-argument form. Either way, response is parsed as HTML, so tags in it are
            // rendered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                message.setText(Html.fromHtml(response, Html.FROM_HTML_MODE_LEGACY));
            } else {
                message.setText(Html.fromHtml(response));
            }
        }

        // Clicking submit with the placeholder still selected shows a toast and returns without
        // calling back, so the dialog stays open. For example, "Damaged" with the comment "box
        // torn" is sent as "Damaged ( box torn ) ", with the spaces included.
        submitBtn.setOnClickListener(view -> {
            String reason = "";
            // A reason is gathered only when reasons were loaded and the spinner is visible;
            // otherwise onSubmitClick gets an empty string, never null.
            if (list.size() > 0 && returnReasonSpinner.getVisibility() == View.VISIBLE) {
                if (returnReasonSpinner.getSelectedItem() != null) {
                    reason = returnReasonSpinner.getSelectedItem().toString();
                    if (reason.equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_cancellation_reason))) {
                        CRMAppUtil.showToast(context, R.string.msg_select_cancellation_reason);
                        return;
                    } else {
                        if (CRMStringUtil.isNonEmptyStr(returnCommentEdittext)) {
                            reason = reason + " ( " + CRMStringUtil.getTextFromView(returnCommentEdittext) + " ) ";
                        }
                    }
                } else {
                    reason = "";
                }
            }
            onDialogClick.onSubmitClick(reason, requestCode);
            dialog.dismiss();
        });

        cancelBtn.setOnClickListener(v -> {
            onDialogClick.onDismiss(requestCode);
            dialog.dismiss();
        });

    }

    /**
     * isCart switches the labels to Yes and No and appends the inventory message after a blank
     * line. Only the positive button calls back, with (null, 3002) on a context that must
     * implement OnDialogClick; the negative button just cancels.
     */
    public static void showDialog(Context context, String msg, boolean isCart) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        String message = msg;
        if (isCart) {
            message = msg + "\n\n" + CRMStringUtil.getString(context, R.string.inventory_place_order_msg);
        }
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setNegativeButton(isCart ? R.string.no : R.string.cancel,
                (dialog, id) -> dialog.cancel());

        alertDialogBuilder.setPositiveButton(isCart ? R.string.yes : R.string.ok,
                (dialog, id) -> {

                    ((OnDialogClick) context).onSubmitClick(null,3002);
                    dialog.cancel();
                });

        alertDialogBuilder.show();
    }

    /**
     * Only the Wi-Fi and mobile transports are checked, and a transport counts only when it is
     * available and its state is CONNECTED.
     */
    public static boolean checkInternetConnection(Context context) {
        boolean connected = false;

        // Any exception thrown while querying the connectivity service leaves connected at false,
        // so this method reports no connection rather than throwing.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Wi-Fi is checked first, so mobile data is only looked at when Wi-Fi is not both
            // available and CONNECTED.
            if (networkInfoWifi.isAvailable() && networkInfoWifi.getState() == NetworkInfo.State.CONNECTED){
                connected=true;
            }else if (networkInfoMobile.isAvailable() && networkInfoMobile.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connected;
    }
    /**
     * Each check builds a fresh Configuration, sets it on the given context's resources and
     * changes the JVM default locale, so later Locale.getDefault() calls see the new value too.
     */
    public static void setLanguage(Context context) {

        if (LANGUAGE.equalsIgnoreCase("English")) {
            Locale myLocale = new Locale("en_US");
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        }
        if (LANGUAGE.equalsIgnoreCase("Arabic")) {
            Locale myLocale = new Locale("ar_EG");
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        }


    }

}
