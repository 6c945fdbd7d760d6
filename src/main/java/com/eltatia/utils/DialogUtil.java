/*
 * Builds and shows the app's pop-ups: plain alerts, themed confirmation and info dialogs, web-page
 * popups, pickers, OTP prompts, a map view and text summaries of schemes and custom prices. Most
 * helpers inflate a layout into a Dialog, fill it from arguments or from the local Room database
 * through GeneralDao, and report the user's choice through an OnDialogClick (or a similar
 * listener) as a value plus a request code. Colour themes come either from a string code passed in
 * or from the "themeColor" admin setting, and are also applied to the passed context with
 * setTheme. The beat chooser keeps its selection in the shared preference "beat_search_my_data",
 * which performFetchShowBeatPopup reads and showBeatPopup writes. checkInternetConnection gates
 * every network call and web load, and setLanguage applies the static LANGUAGE value.
 */
package com.eltatia.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.LinearLayout;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.location.Location;
import android.Manifest;
import android.graphics.Color;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.CustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.SearchMyDataClientActivity;
import com.eltatia.adapters.ReturnGalleryAdapter;
import com.eltatia.adapters.VisitingCardAdapter;
import com.eltatia.adapters.BeatEntitySelectionAdapter;
import com.eltatia.adapters.ClientTypeSelectionAdapter;
import com.eltatia.adapters.ActivityWorkFlowDataAdapter;
import com.eltatia.adapters.SKUsSelectionAdapter;
import com.eltatia.adapters.SliderInfiniteAdapter;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.SelectionItemEntity;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.fragments.TodaysFragment;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.viewslayout.TextViewPlus;
import com.eltatia.partialloading.LoopingViewPager;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.collect.Collections2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Static helpers that build and show alert, info, themed and dynamic dialogs,
 * plus a connectivity check and a language setter.
 */
public class DialogUtil {
    /**
     * Read by setLanguage. Only "English" and "Arabic" (case ignored) change anything, so any
     * other value leaves the locale as it is. Being a mutable static, a change here affects every
     * later setLanguage call in the process, including the one inside dialogWithTitle.
     */
    public static String LANGUAGE = "English";


    /**
     * Non-cancelable, so back and outside taps do not close it and the single Ok button is the
     * only exit. The gallery and network helpers below show it when checkInternetConnection
     * reports false.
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
     * Same shape as the no-connection alert but with caller-supplied text. Nothing is reported
     * back, so a caller cannot learn when the user closes it.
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

    /**
     * Resource-id overload. The builder resolves the int as a string resource when it shows the
     * dialog, so a number that is not a valid string id throws Resources.NotFoundException at show
     * time.
     */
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
     * Yes calls onSubmitClick(null, 0) and No calls onDismiss(0), each before the dialog closes.
     * Both buttons use the callback without a null check, so it must be non-null. The
     * four-argument showDialog near the end of the class does the same job with a caller-chosen
     * request code instead of 0.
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
     * Single-button variant: OK reports onSubmitClick(null, 0) before cancelling. There is no
     * negative path, so callers always hear back exactly once, and only when the user taps OK.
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
     * Generic info popup on dialog_info_pop_up. A null or empty response leaves the text the
     * layout already has. The scheme and custom-price summaries below build their whole text and
     * end by calling this.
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
     * Like the info popup but non-cancelable, so the submit button is the only way to close it.
     * Nothing is reported back to the caller.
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
     * Puts the first name in bold black HTML in front of the response. When firstName is empty the
     * text is not set at all, so the response is dropped too and the layout's default text shows.
     * Example: firstName "X" and response ", please check in" give a bold "X" followed by ",
     * please check in".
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
        if (CRMStringUtil.isNonEmptyStr(firstName)) {

            message.setText(Html.fromHtml("<font color='#000000'><b>" + firstName + "</b></font>" + response));
        }
        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());

    }
    /**
     * The theme code picks the submit button colour and also calls setTheme on the passed context,
     * so that theme stays on the context after this popup closes. Codes "0" to "7" map to the
     * styles below; null or any other value falls back to AppTheme. Submit reports an empty string
     * with EltaTiaConstants.showHalfDayDialog as the request code.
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
        // Example: theme "5" colours the button with indo_header and sets AppThemeINDO. Codes "2"
        // and "3" both give the ba colours and AppThemeBA.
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

                // Reported before dismissing, so the callback runs while the popup is still on
                // screen.
                onDialogClick.onSubmitClick("",EltaTiaConstants.showHalfDayDialog);
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * Unlike the other alerts this one keeps the default cancelable behaviour, so back or an
     * outside tap also closes it.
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
     * The context itself must implement OnDialogClick. It is cast only inside the button handlers,
     * so a context that does not implement it throws ClassCastException when a button is pressed,
     * not when the dialog is built. Both buttons pass requestCode through so the activity can tell
     * which prompt was answered.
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
     * The callback target is again the context cast to OnDialogClick. The theme code is not passed
     * in but read from the type of the "themeColor" admin setting in the local database. drawable
     * 0 means no image; any other value is used as a drawable resource id and makes the image
     * visible.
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
        // Zero is the "no image" marker, so the image view keeps its layout visibility unless a
        // real resource id is passed.
        if (drawable != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(drawable);
        }
        TextView message = dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(response)) {
            message.setText(response);
        }
        Button submitBtn = dialog.findViewById(R.id.submit);
        Button cancelBtn = dialog.findViewById(R.id.cancel);

        // With no "themeColor" row, both the button colours and the context theme are left
        // unchanged, unlike the overload below, which falls back to AppTheme.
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
        // Submit reports onSubmitClick(null, requestCode) and cancel reports
        // onDismiss(requestCode); each dismisses afterwards, and the dialog is non-cancelable, so
        // these two buttons are the only exits.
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

        // This overload takes its callback as a parameter instead of casting the context, and the
        // caller passes the theme code instead of it being read from the database. It can also
        // collect a cancellation reason, which is handed to onSubmitClick as the value.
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
        // The reason controls are switched on only for EltaTiaConstants.cancelOrderSale. For other
        // codes they keep whatever visibility the layout gives them.
        if (EltaTiaConstants.cancelOrderSale == requestCode) {
            reasonLayout.setVisibility(View.VISIBLE);
            returnReasonSpinner.setVisibility(View.VISIBLE);
            returnCommentEdittext.setVisibility(View.VISIBLE);
        }
        // Same code-to-colour mapping as the themed half-day popup, applied to both buttons; null
        // or an unknown code falls back to colorPrimaryDark and AppTheme.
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
        // Reason choices are the general-value rows stored under "ReturnProductIssue". The prompt
        // string is inserted at index 0 so the first entry is not a real choice. With no rows the
        // spinner is hidden, which also switches off the reason check at submit.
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
            // On API 24 and later the flagged fromHtml overload is used; older releases only have
            // the single-argument form. Either way the response is treated as HTML, so tags in it
            // are rendered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                message.setText(Html.fromHtml(response, Html.FROM_HTML_MODE_LEGACY));
            } else {
                message.setText(Html.fromHtml(response));
            }
        }

        // The reason is checked only when choices exist and the spinner is visible. Picking the
        // prompt entry shows a toast and returns without dismissing. Otherwise a non-empty comment
        // is added in brackets: choice "Damaged" with comment "torn box" gives "Damaged ( torn box
        // ) ". With the spinner hidden the reason stays "" and is still passed to onSubmitClick.
        submitBtn.setOnClickListener(view -> {
            String reason = "";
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
     * isCart switches the wording: with it, the inventory prompt string is added after a blank
     * line and the buttons read yes/no instead of ok/cancel. Only the positive button reports, as
     * onSubmitClick(null, EltaTiaConstants.onDialogOk) on the context cast to OnDialogClick; the
     * negative button just closes.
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

                    ((OnDialogClick) context).onSubmitClick(null,EltaTiaConstants.onDialogOk);
                    dialog.cancel();
                });

        alertDialogBuilder.show();
    }

    /**
     * Reports true only when the Wi-Fi or the mobile NetworkInfo is both available and CONNECTED,
     * checking Wi-Fi first. getNetworkInfo returns null for a network type the device does not
     * support. The exception that follows, like any other thrown here, is printed and leaves the
     * result false. No other transport types are queried.
     */
    public static boolean checkInternetConnection(Context context) {
        boolean connected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // The mobile check is reached only when Wi-Fi is not connected; a connected Wi-Fi is
            // enough for true.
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
     * Picks the locale from LANGUAGE: "English" gives en-US and "Arabic" gives ar-EG. It sets the
     * JVM default locale and pushes a new Configuration holding only that locale into this
     * context's resources, so strings loaded afterwards through this context use it. Any other
     * value changes nothing.
     */
    public static void setLanguage(Context context) {

        if (LANGUAGE.equalsIgnoreCase("English")) {
            Locale myLocale = new Locale("en", "US");
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        }
        if (LANGUAGE.equalsIgnoreCase("Arabic")) {
            Locale myLocale = new Locale("ar", "EG");
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        }


    }

    public static class WebViewJavaScriptInterface {
        /**
         * Dialog hosting the WebView; taskDone cancels it, which runs any cancel listener the
         * caller attached.
         */
        private final Dialog bottomSheet;
        /**
         * Receives the page's dismiss() call; each popup supplies its own implementation.
         */
        private OnDialogClick onDialogClick;

        public WebViewJavaScriptInterface(OnDialogClick onDialogClick, Dialog bottomSheet, String clientId, Fragment fragment, String studyPreviewBackgroundColor) {
            this.bottomSheet = bottomSheet;
            this.onDialogClick = onDialogClick;
        }

        /**
         * Cancels rather than dismisses, so OnCancelListeners fire. In showWebViewPopup that can
         * open the place-order dialog, and in the four-argument showFullScreenDialogPopup it
         * reports onDismiss(0).
         */
        @JavascriptInterface
        public void taskDone() {
            bottomSheet.cancel();
            Log.d("TAG", "taskDone: ");
        }

        /**
         * Leaves closing to the callback. showWebViewPopup's callback treats code 0 as a request
         * to switch to the today schedule once the popup closes, and the full-screen popups pass
         * callbacks that do nothing.
         */
        @JavascriptInterface
        public void dismiss(){
            Log.d("TAG", "dismiss: ");
            onDialogClick.onDismiss(0);

        }
    }

    /**
     * Applies LANGUAGE to the context first, so the alert is built under that locale. Its single
     * button, "Take Photo", only closes the alert; nothing is reported to the caller.
     */
    public static void dialogWithTitle(String display_msg, final Context act,String title) {
        DialogUtil.setLanguage(act);
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(title);
        builder.setMessage(display_msg).setPositiveButton("Take Photo", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        })
                .show();
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)
                        && !event.isCanceled()) {
                    dialog.cancel();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Bottom sheet showing animation_popup without a title bar; the close icon dismisses it and
     * nothing is reported back.
     */
    public static void openAnimationPopup(Context context){

        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(context);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.animation_popup);
        bottomSheetDialog.show();
        ImageView cancelBtn=bottomSheetDialog.findViewById(R.id.close);
        cancelBtn.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    /**
     * Opens a three-column image grid and fills it from the GetClientFile endpoint. The orderId
     * argument is sent as the ClientId field; productId only goes to the adapter. The dialog is
     * shown before the request starts, so it stays empty until the response arrives.
     */
    public static void openReturnGallery(Context context, String orderId,String productId, CRMAQuery aq){
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_images);
        dialog.show();

        RecyclerView rv = dialog.findViewById(R.id.recyc_visiting_card);
        TextView noImg = dialog.findViewById(R.id.no_images);
        rv.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(gridLayoutManager);

        ImageView cancelBtn = dialog.findViewById(R.id.close);
        cancelBtn.setOnClickListener(view -> dialog.dismiss());

        // Offline, the no-connection alert is shown on top of the already shown, empty gallery,
        // which the user closes with its own close icon.
        if (DialogUtil.checkInternetConnection(context)) {
            String url =
                    URLConstants.BASE_URL + "FileUpload/" + "GetClientFile";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog
                    .setMessage(CRMStringUtil.getString(context, R.string.loading));

            Map<String, String> param = new HashMap();
            // The session id from SessionUtil is sent with each request together with the id.
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("ClientId", orderId);

            // aq.progress attaches the non-cancelable spinner to this request, so the user waits
            // until the response arrives before using the gallery.
            AQuery aQuery = aq.progress(progressDialog);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // Three outcomes: a non-empty array that converts to at least one card shows
                    // the grid; a non-empty array that converts to nothing shows the "no images"
                    // label; a null or empty array closes the gallery and shows a toast.
                    if (json != null && json.length() > 0) {
                        List<VisitingCardBean> visitList = ConversionHelper
                                .getVisitingCardList(json);
                        if (visitList != null && visitList.size() > 0) {
                            rv.setVisibility(View.VISIBLE);
                            noImg.setVisibility(View.GONE);
                                ReturnGalleryAdapter galleryAdapter =
                                        new ReturnGalleryAdapter(visitList,productId, aq);
                                rv.setAdapter(galleryAdapter);

                        } else {
                            rv.setVisibility(View.GONE);
                            noImg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dialog.dismiss();
                        CRMAppUtil.showToast(context, R.string.no_images_to_show);
                    }

                }
            };
            aQuery.ajax(url, param, JSONArray.class, cb);
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }

    }
    /**
     * Same request and grid as openReturnGallery, but ClientId comes from the intent's "clientId"
     * extra. An intent without extras makes getExtras() return null and throws here. orderId, the
     * intent and the dialog are all handed to the adapter.
     */
    public static void openGalleryDialog(Context context, String orderId, Intent intent,CRMAQuery aq){
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_images);
        dialog.show();

        RecyclerView rv = dialog.findViewById(R.id.recyc_visiting_card);
        rv.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(gridLayoutManager);
        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());

        if (DialogUtil.checkInternetConnection(context)) {
            String url =
                    URLConstants.BASE_URL + "FileUpload/" + "GetClientFile";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog
                    .setMessage(CRMStringUtil.getString(context, R.string.loading));

            Map<String, String> param = new HashMap();
            param.put("SessionId", SessionUtil.getSessionId(context));
            // The key is read from the intent's extras, so callers must put the id there under
            // exactly "clientId".
            param.put("ClientId", intent.getExtras().getString("clientId"));

            AQuery aQuery = aq.progress(progressDialog);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // Any non-null array, even an empty one, installs the adapter. Only a null
                    // result shows the retry toast, which uses the AQuery's context.
                    if (json != null) {
                        List<VisitingCardBean> visitList = ConversionHelper
                                .getVisitingCardList(json);
                        VisitingCardAdapter galleryAdapter =
                                new VisitingCardAdapter(context,visitList, orderId, aq,intent,dialog);
                        rv.setAdapter(galleryAdapter);

                    } else {
                        Toast.makeText(aq.getContext(), "Try again", Toast.LENGTH_LONG).show();
                    }

                }
            };
            aQuery.ajax(url, param, JSONArray.class, cb);
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }

    }

    /**
     * CRMAppUtil.savePdfOnlyWhats writes STR to a PDF and returns its path, which is wrapped in a
     * File and passed to shareEmail.
     */
    public static void openEmailByPdf(Context context, String STR, String leadCode) {
        shareEmail(context, new File(CRMAppUtil.savePdfOnlyWhats(context, STR, leadCode)));
    }

    /**
     * Delegates with a null fragment. That removes the response listener from the scheme submit
     * and turns off the place-order dialog on cancel.
     */
    public static void showWebViewPopup(Context context, String url, String pageName, String schemeMarkAsReadRequired,
                                        HomeMenuBean pageAfterWorkingOn, String client_id, String clientSource,String themeColor) {
        showWebViewPopup(context,url,pageName,schemeMarkAsReadRequired,pageAfterWorkingOn,client_id,clientSource,themeColor,null);
    }
    /**
     * Shows a page in a non-cancelable in-app popup unless a DisableWebViewInApp admin setting row
     * exists; the row's presence alone suppresses it, whatever its value. pageName selects extra
     * controls: "checkin_checkout" shows the close icon, and "scheme" swaps it for a read checkbox
     * and a submit button. The page can talk back through the "app" bridge.
     */
    public static void showWebViewPopup(Context context, String url, String pageName, String schemeMarkAsReadRequired,
                                        HomeMenuBean pageAfterWorkingOn, String client_id, String clientSource,String themeColor,Fragment fragment) {

        // Checked before anything is built, so with the setting present the method returns without
        // any UI or callback.
        AdminSetting  disableWebViewInApp = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("DisableWebViewInApp");
        if(disableWebViewInApp==null) {
            Dialog bottomSheet = new Dialog(context);
            bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomSheet.setContentView(R.layout.webview_popup);
            bottomSheet.show();
            bottomSheet.setCancelable(false);
            ImageView close = bottomSheet.findViewById(R.id.iv_cancel);
            View backGroundBottom = bottomSheet.findViewById(R.id.bottom_layout);

            ProgressBar progressBar = bottomSheet.findViewById(R.id.progressBar_book1);
            WebView webView = bottomSheet.findViewById(R.id.webView1);
            // Cache is cleared and, below, disabled, so each open fetches the page afresh instead
            // of showing a stored copy.
            webView.clearCache(true);
            // MyWebClient keeps every link inside this WebView and hides progressBar when a page
            // finishes.
            webView.setWebViewClient(new MyWebClient(webView, progressBar, bottomSheet));
            WebSettings webSettings = webView.getSettings();
            // Marks that the page asked to go to the beat screen once the popup closes
            StringBuilder temp = new StringBuilder();

            if (webSettings != null) {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // JavaScript must be on for the "app" bridge to be reachable; DOM storage is
                // enabled as well for the page's scripts.
                webSettings.setJavaScriptEnabled(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                // Lets page media start playing without a user tap.
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webSettings.setDomStorageEnabled(true);
                webView.requestFocus();
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(false);


                // The bridge's dismiss() arrives here with code 0, marking temp before dismissing
                // so the dismiss listener can act on it. The bridge has no method that reaches
                // onSubmitClick, so the empty body is never run from the page.
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(new OnDialogClick() {
                    @Override
                    public void onDismiss(int requestCode) {
                        if (requestCode == 0) {
                            temp.append("beat");
                        }
                        bottomSheet.dismiss();
                    }

                    @Override
                    public void onSubmitClick(Object value, int requestCode) {

                    }
                }, bottomSheet, client_id,fragment,themeColor), "app");

                webSettings.setLightTouchEnabled(true);
            }
            // Runs on every dismissal path: close icon, submit, offline, bridge. Only the bridge's
            // mark selects the today-schedule tab through MainActivity's static navigation. The
            // mark is then cleared so a later dismissal does not repeat the switch.
            bottomSheet.setOnDismissListener(dialogInterface -> {
                if (temp.toString().equalsIgnoreCase("beat")) {
                    MainActivity.navigation.setSelectedItemId(R.id.navigation_today_schedule);
                    temp.delete(0, temp.length());

                }
            });

            // A null url leaves the popup open and blank. Without a connection the popup is
            // dismissed straight after being shown, with no message.
            if (url != null) {
                if (DialogUtil.checkInternetConnection(context)) {
                    webView.loadUrl(url);
                } else {
                    bottomSheet.dismiss();
                }
            }
            close.setOnClickListener(v -> {
                bottomSheet.dismiss();
            });
            // The checkbox and submit button start hidden for every page and only the "scheme"
            // branch shows them.
            CheckBox haveReadCheckBox = bottomSheet.findViewById(R.id.have_read);
            haveReadCheckBox.setVisibility(View.GONE);
            bottomSheet.findViewById(R.id.submit).setVisibility(View.GONE);
            if (pageName.equalsIgnoreCase("checkin_checkout")) {
                close.setVisibility(View.VISIBLE);
            }
            // For "scheme", the close icon is hidden, so the bottom submit is the only way out.
            // The checkbox is shown unless schemeMarkAsReadRequired is "1"; a null value throws
            // here.
            if (pageName.equalsIgnoreCase("scheme")) {
                close.setVisibility(View.GONE);
                backGroundBottom.setVisibility(View.VISIBLE);
                haveReadCheckBox.setVisibility(View.VISIBLE);
                if (schemeMarkAsReadRequired.equalsIgnoreCase("1")) {
                    haveReadCheckBox.setVisibility(View.GONE);
                }
                bottomSheet.findViewById(R.id.submit).setVisibility(View.VISIBLE);
                // With a page to report and the checkbox shown, it must be ticked before "true" is
                // submitted. With the checkbox hidden, "false" is submitted without asking. The
                // response listener is the fragment only when it is a HomeFragment. Without
                // pageAfterWorkingOn the button just closes.
                bottomSheet.findViewById(R.id.submit).setOnClickListener(view -> {
                    if (pageAfterWorkingOn != null) {
                        if (haveReadCheckBox.getVisibility() == View.VISIBLE) {
                            if (haveReadCheckBox.isChecked()) {
                                CRMNetworkUtil.SubmitpageAfterWorkingOn(context, "true", bottomSheet,fragment instanceof HomeFragment? (CRMResponseListener) fragment:null);
                                bottomSheet.dismiss();
                            } else {
                                CRMAppUtil.showToast(context, "Please Mark that You read the successfully");

                            }
                        } else {
                            CRMNetworkUtil.SubmitpageAfterWorkingOn(context, "false", bottomSheet,fragment instanceof HomeFragment? (CRMResponseListener) fragment:null);
                            bottomSheet.dismiss();
                        }
                    } else {
                        bottomSheet.dismiss();
                    }

                });

            }
            // Back is disabled, so this is reached through cancel(), which the bridge's taskDone
            // calls. With a client id and a fragment it opens the place-order dialog, flagged as
            // coming from MyDataFragment when the fragment is one.
            bottomSheet.setOnCancelListener(dialogInterface -> {
                if (CRMStringUtil.isNonEmptyStr(client_id) && fragment != null) {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, client_id, clientSource, fragment instanceof MyDataFragment,themeColor,"","");
                    dialogInterface.dismiss();
                }
            });

        }

    }
    /**
     * Wraps the PDF in a content Uri from GenericFileProvider; the authority string must match the
     * provider declared for the app or getUriForFile throws. The subject and body are fixed texts
     * and the recipient is an empty string.
     */
    public static void shareEmail(Context context, File pdf) {
        Uri uri = GenericFileProvider.getUriForFile(context, "com.eltatia.utils.GenericFileProvider", pdf);
        String subject = "Order Details";
        String recipient = "";
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipient);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String message = "You receive attachment";
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        // Among activities that can take the send, one whose package ends in ".gm" or whose class
        // name contains "gmail" is targeted directly. The loop has no break, so when several
        // match, the last one wins.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo selectedResolveInfo = null;
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                selectedResolveInfo = resolveInfo;
            }
        }

        // With no match the intent goes out untargeted; if nothing at all can handle it,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        if (selectedResolveInfo != null)
            emailIntent.setClassName(selectedResolveInfo.activityInfo.packageName, selectedResolveInfo.activityInfo.name);
        context.startActivity(emailIntent);

    }

    /**
     * Sends the data as an email body to a fixed recipient through a chooser. A device without any
     * mail client gives a toast instead of a crash.
     */
    public static void share(AppCompatActivity context, String data) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Data");
        // The body is the Base64 encoding of data's bytes in the platform default charset, not the
        // raw text.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Base64Utils.encode(data.getBytes()));
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            CRMAppUtil.showToast(context, "There are no email clients installed.");
        }

    }

    /**
     * Builds the recipient list for the order with CRMStringUtil.getWhatsClientNameList and lets
     * the user pick one. A missing order id, an empty list or any exception gives a toast and
     * reports cancelAlertWhatsPrint to the optional callback, so the caller still hears back.
     */
    public static void shareOrderWhatsApp(AppCompatActivity context, String orderId,OnDialogClick onDialogClick,String whatsTextColor) {
        if (CRMStringUtil.isNonEmptyStr(orderId)) {
            try {
                ArrayList<SelectionItemEntity> whatsClientNameList = CRMStringUtil.getWhatsClientNameList(context, orderId);
                if (whatsClientNameList.size() == 0) {
                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                    if(onDialogClick!=null)
                        onDialogClick.onSubmitClick(null,EltaTiaConstants.cancelAlertWhatsPrint);
                } else {
                    // A Skip row is added only when SkipOptionOnCartPage exists with display order
                    // "1". It carries cancelAlertWhatsPrint, so choosing it reports the same code
                    // as a cancel.
                    AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("SkipOptionOnCartPage");
                    if (adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                        SelectionItemEntity selectionItemEntity = new SelectionItemEntity();
                        selectionItemEntity.setRequestCode(EltaTiaConstants.cancelAlertWhatsPrint);
                        selectionItemEntity.setText(R.string.skip);
                        selectionItemEntity.setDrawableId(R.drawable.ic_skip);
                        whatsClientNameList.add(selectionItemEntity);
                    }

                    // Source and receiver picks first report cancelAlertWhatsPrint to the caller
                    // and then open the chat through the private overload, with isSource true or
                    // false respectively. The no-contact code shows a toast and reports the same
                    // code.
                    DialogUtilOrderSale.showMultiOptionDialog(context, new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object object, int requestCode) {
                            switch (requestCode) {
                                case EltaTiaConstants.cancelAlertWhatsPrint:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, EltaTiaConstants.cancelAlertWhatsPrint);
                                    break;
                                case EltaTiaConstants.whatsOrderToSource:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, EltaTiaConstants.cancelAlertWhatsPrint);
                                    shareOrderWhatsApp(context, orderId, true);
                                    break;
                                case EltaTiaConstants.whatsOrderToReceiver:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, EltaTiaConstants.cancelAlertWhatsPrint);
                                    shareOrderWhatsApp(context, orderId, false);
                                    break;
                                case EltaTiaConstants.whatsOrderNoContact:
                                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, EltaTiaConstants.cancelAlertWhatsPrint);
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss(int requestCode) {
                            // Dismissal mirrors the submit cases for no-contact and cancel; other
                            // dismissal codes are ignored and report nothing.
                            switch (requestCode) {
                                case EltaTiaConstants.whatsOrderNoContact:
                                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, EltaTiaConstants.cancelAlertWhatsPrint);
                                    break;
                                case EltaTiaConstants.cancelAlertWhatsPrint:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, EltaTiaConstants.cancelAlertWhatsPrint);
                            }
                        }
                    }, whatsClientNameList,whatsTextColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CRMAppUtil.showToast(context, R.string.whats_app_not_found);
                if(onDialogClick!=null)
                    onDialogClick.onSubmitClick(null,EltaTiaConstants.cancelAlertWhatsPrint);
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_order_found);
            if(onDialogClick!=null)
                onDialogClick.onSubmitClick(null,EltaTiaConstants.cancelAlertWhatsPrint);
        }
    }

    /**
     * Runs only when isEmployeeWithClientMessage is "1" and the fragment allows
     * client_details_show for the client type. A client with phone1 or phone2 gets a Yes/No
     * prompt; Yes opens a chat prefilled with the thanks message for the client's name, and No
     * does nothing. Any exception, including a null fragment, is printed and ignored.
     */
    public static void shareWithClientMessage(AppCompatActivity context, String isEmployeeWithClientMessage, String clientID, MassistMyDataTodayFragment massistMyDataTodayFragment,String clientType) {
        try {
            if (CRMStringUtil.isNonEmptyStr(isEmployeeWithClientMessage) && isEmployeeWithClientMessage.equalsIgnoreCase("1") && massistMyDataTodayFragment.isFlagAllow("client_details_show", clientType)) {
                // clientID is passed as both arguments of the lookup.
                MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(clientID, clientID);
                if (myDataBean != null && (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1()) || CRMStringUtil.isNonEmptyStr(myDataBean.getPhone2()))) {
                    DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.contact_details), new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object value, int requestCode) {
                            try {
                                Intent shareInt = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1()) ? myDataBean.getPhone1() : myDataBean.getPhone2()) + "&text=" + CRMBillGenerateUtil.onLeadThanksMessage(context,myDataBean.getClient_Name())));
                                // Pinning the package sends the intent only to that app. If it is
                                // missing, startActivityForResult throws; the catch turns that
                                // into a toast and the result otherwise comes back under
                                // sentToWhatsApp.
                                shareInt.setPackage("com.whatsapp");
                                context.startActivityForResult(shareInt, EltaTiaConstants.sentToWhatsApp);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CRMAppUtil.showToast(context, R.string.whats_app_not_found);
                            }
                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything after the fixed prefix, phone number and text alike, comes from
     * CRMBillGenerateUtil.onGetBill with the "*" argument. The result comes back to the activity
     * under EltaTiaConstants.sentToWhatsApp. Failures, including a missing app, are only printed,
     * while the public overload shows toasts.
     */
    private static void shareOrderWhatsApp(AppCompatActivity context, String orderId, boolean isSource) {
        try {
            Intent shareInt = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + CRMBillGenerateUtil.onGetBill(context, orderId, isSource, false,"*")));
            shareInt.setPackage("com.whatsapp");
            context.startActivityForResult(shareInt, EltaTiaConstants.sentToWhatsApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves STR as a PDF through savePdfOnlyWhats and opens it directly in the messaging app.
     */
    public static void openWhatsAppByPdf(Context context, String STR, String leadCode) {
            openWhatsAppByPdf(context,true, new File(CRMAppUtil.savePdfOnlyWhats(context, STR, leadCode)));
    }


    /*---------------------------------------Open Pdf For share by watsApp---------------------------*/
    public static void openWhatsAppByPdf(Context context, boolean isOpenWhatsAppDirectly, File pdfPath) {
        try {
            Intent intent = new Intent();
            // The grant flags let the receiving app read (and write) the FileProvider Uri; without
            // them another app cannot open a content Uri from this provider.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = GenericFileProvider.getUriForFile(context, "com.eltatia.utils.GenericFileProvider", pdfPath);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // When false, no package is set and the system resolves which app handles the PDF
            // send.
            if (isOpenWhatsAppDirectly) {
                intent.setPackage("com.whatsapp");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CRMAppUtil.showToast(context, R.string.whats_app_not_found);
        }
    }

    /*---------------------------------------Open Select pdf---------------------------*/
    public static void selectPdf(AppCompatActivity context, int requestCode) {
        // Lets the user pick any PDF through ACTION_GET_CONTENT; the chosen Uri comes back in the
        // activity's onActivityResult under requestCode.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        context.startActivityForResult(intent, requestCode);
    }

    /*----------------------------------------Sell Bill Share From WhatsApp-----------------------------*/
    public static void shareSellWhatsApp(AppCompatActivity context, Intent intent, ClientEntity customerEntity, ClientEntity sellerCounterEntity) {
        // Recipients come from the customer and seller entities. An empty list only shows a toast.
        // The option dialog is always given "0" as its colour argument.
        ArrayList<SelectionItemEntity> selectionItemEntities = CRMStringUtil.getWhatsClientNameList(context, customerEntity, sellerCounterEntity);
        if (selectionItemEntities.size() == 0) {
            CRMAppUtil.showToast(context, R.string.no_contact_details);
        } else {
            DialogUtilOrderSale.showMultiOptionDialog(context, new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object value, int code) {
                            switch (code) {
                                case EltaTiaConstants.whatsOrderToSource:
                                case EltaTiaConstants.whatsOrderToReceiver:
                                    // For a source or receiver pick the chosen entity arrives as
                                    // the value, and its extra info is used as the phone number. A
                                    // null value is ignored.
                                    SelectionItemEntity selectionItemEntity = (SelectionItemEntity) value;
                                    if (selectionItemEntity != null) {
                                        shareSellWhatsApp(context, intent, selectionItemEntity.getExtraInfo());
                                    }
                                    break;
                                case EltaTiaConstants.whatsOrderNoContact:
                                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss(int code) {
                            if (code == EltaTiaConstants.whatsOrderNoContact) {
                                CRMAppUtil.showToast(context, R.string.no_contact_details);
                            }

                        }
                    }, selectionItemEntities, "0"
            );

        }
    }

    /**
     * Builds the send URL from the fixed prefix, phoneNumber and the bill text from onGetBill for
     * the intent's data. Failures, including a missing app, are printed only.
     */
    public static void shareSellWhatsApp(AppCompatActivity context, Intent intent, String phoneNumber) {
        try {
            String url = "https://api.whatsapp.com/send?phone=+91" + phoneNumber + "&text=" + CRMBillGenerateUtil.onGetBill(context, intent, false);
            Intent sendIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            sendIntent.setPackage("com.whatsapp");
            context.startActivityForResult(sendIntent, EltaTiaConstants.sentToWhatsApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the package directly first. If that throws NameNotFoundException, it scans
     * installed packages and then installed applications for an exact name match. False comes back
     * only after all three lookups miss.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback scans return as soon as a name matches, so app_installed is only set to
            // false when neither list holds the package.
            List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
            for (PackageInfo packageInfo : installedPackages) {
                if (packageInfo.packageName.equals(uri)) {
                    return true;
                }
            }
            List<ApplicationInfo> installedApplications = pm.getInstalledApplications(0);
            for (ApplicationInfo applicationInfo : installedApplications) {
                if (applicationInfo.packageName.equals(uri)) {
                    return true;
                }
            }
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Loads beats through CRMOfflineDataUtil.buildOrderCart, using the lambda below as the query,
     * then shows the chooser. A null response does nothing, an empty list shows
     * no_beat_submit_msg, and onFail is ignored. isVisibleRecClientType is only passed through to
     * showBeatPopup.
     */
    public static void performFetchShowBeatPopup(final Activity activity, final OnDialogClick onDialogClick, String isVisibleRecClientType) {
        CRMOfflineDataUtil.buildOrderCart(activity, true,new CRMResponseListener() {
            @Override
            public void onResponse(Object responseObject, int requestCode) {
                if (responseObject != null) {
                    ArrayList<BeatEntity> beatEntities = new ArrayList<>((Collection<? extends BeatEntity>) responseObject);
                    if (beatEntities.size() == 0) {
                        CRMAppUtil.showToast(activity, R.string.no_beat_submit_msg);
                    } else {
                        showBeatPopup(activity, onDialogClick, beatEntities,isVisibleRecClientType);
                    }
                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }

        }, generalDao -> {
            // The employee filter comes from the emp_filer_my_data preference; empty or "0" falls
            // back to the logged-in employee id.
            String isMyData = SharedPrefManager.getPreferences(activity, "emp_filer_my_data");
            if (CRMStringUtil.isEmptyStr(isMyData) || isMyData.equalsIgnoreCase("0")) {
                isMyData = SessionUtil.getEmpId(activity);
            }
            List<BeatEntity> beatEntities;
            // A comma-separated value such as "12,15" fetches beats for each id. Only when both
            // sources are empty or "0" are beats fetched with an empty beat-wise key.
            if (CRMStringUtil.isNonEmptyStr(isMyData) && !isMyData.equalsIgnoreCase("0")) {
                beatEntities = generalDao.getBeatEntity(isMyData.split(","));
            } else {
                beatEntities = generalDao.getBeatEntityBeatWise("");
            }
            // Earlier choices are read from beat_search_my_data, the key showBeatPopup writes. The
            // extra "ALL Beat" row with id "-1" starts selected only when nothing was chosen
            // before.
            String searchBeatItem = SharedPrefManager.getPreferences(activity, "beat_search_my_data");
            BeatEntity defaultBeatEntity = new BeatEntity();
            defaultBeatEntity.setID("-1");
            defaultBeatEntity.setBeatName("ALL Beat");
            if (CRMStringUtil.isEmptyStr(searchBeatItem) || searchBeatItem.equalsIgnoreCase("0")) {
                defaultBeatEntity.setSelected(true);
            }
            ArrayList<BeatEntity> tempBeatList = new ArrayList<>(beatEntities);
            // Each stored id is binary-searched in a sorted copy, and a found beat is marked
            // selected and moved to the front. Example: beats [3, 7, 9] and stored "7,9" give [7,
            // 3, 9], then [9, 7, 3], and the ALL row is added first after the loop.
            String[] beatIdArray = searchBeatItem.split(",");
            for (String beatId : beatIdArray) {
                // The copy must be sorted with the same comparator the search uses, or the binary
                // search can miss entries.
                Collections.sort(tempBeatList, BinarySearchPerform.comparatorBeatEntity);
                BeatEntity beatEntity = BinarySearchPerform.searchBeatEntity(tempBeatList, beatId);
                if (beatEntity != null) {
                    beatEntity.setSelected(true);
                    beatEntities.remove(beatEntity);
                    beatEntities.add(0, beatEntity);
                }
            }
            // Added after the loop so the ALL row always sits at index 0, ahead of the moved
            // selections.
            beatEntities.add(0, defaultBeatEntity);
            return beatEntities;
        }, 0);
    }

    /**
     * beatEntityArrayList is the adapter's backing list and the search box edits it in place, so
     * the caller's list changes too. A snapshot taken below keeps the full set for filtering and
     * for collecting the selection. Submit writes the chosen ids to beat_search_my_data and
     * reports them with performBeatUpdateSelection.
     */
    public static void showBeatPopup(final Activity activity, final OnDialogClick onDialogClick, final List<BeatEntity> beatEntityArrayList,String isVisibleRecClientType) {
        final Dialog bottomSheet = new Dialog(activity);
        bottomSheet.setContentView(R.layout.add_new_beat_or_assign);
        bottomSheet.show();
        bottomSheet.setCancelable(false);
        Button selectedButton = bottomSheet.findViewById(R.id.submit_beats);
        selectedButton.setVisibility(View.VISIBLE);

        Button changeBeatsButton = bottomSheet.findViewById(R.id.change_beats);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        ImageView close = bottomSheet.findViewById(R.id.close);
        ImageView iv_cancel = bottomSheet.findViewById(R.id.refresh);
        ImageView clear_search = bottomSheet.findViewById(R.id.clear_search);

        RecyclerView rvBeatDialog = bottomSheet.findViewById(R.id.beats_list_rec);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        BeatEntitySelectionAdapter beatSelectionAdapter = CRMDynamicView.showBeatSelection(activity, rvBeatDialog, beatEntityArrayList, 1);

        EditText search_client_search_view = bottomSheet.findViewById(R.id.search_client_search_view);
        search_client_search_view.setVisibility(View.VISIBLE);

        clear_search.setOnClickListener(v -> search_client_search_view.setText(""));
        // The refresh icon reloads beats from the server. On success it closes this popup and
        // rebuilds it through performFetchShowBeatPopup with the same callback; on failure it only
        // closes. Offline it shows a toast and stays open.
        iv_cancel.setOnClickListener(v -> {
            if (checkInternetConnection(activity)) {
                CRMNetworkUtil.loadBeat(activity, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object responseObject, int requestCode) {
                                bottomSheet.dismiss();
                                performFetchShowBeatPopup(activity, onDialogClick,isVisibleRecClientType);
                            }

                            @Override
                            public void onFail(String message, int requestCode) {
                                bottomSheet.dismiss();
                            }
                        }
                );
            } else {
                CRMAppUtil.showToast(activity, R.string.no_internet_connection);
            }
        });

        // Registered before the first notify below, so the hint is set right away and refreshed on
        // every full data change, including those from the search box.
        beatSelectionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // One is taken off to leave out the ALL row: five rows give "(4)".
                search_client_search_view.setHint(CRMStringUtil.getString(activity, R.string.search) + " (" + (beatEntityArrayList.size() - 1) + ") ");
            }
        });
        beatSelectionAdapter.notifyDataSetChanged();

        // Snapshot of the full list made before any filtering; filtering and submit both read from
        // it.
        ArrayList<BeatEntity> tempBeatEntityArrayList = new ArrayList<>(beatEntityArrayList); //local
        search_client_search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    // Refills the shared list with snapshot entries whose toString contains the
                    // typed text, case ignored; typing "nor" keeps a beat whose text is "North
                    // Zone". Clearing the text restores all rows.
                    beatEntityArrayList.clear();
                    Collection<BeatEntity> list = Collections2.filter(tempBeatEntityArrayList, entity ->
                            entity != null && CRMStringUtil.isNonEmptyStr(entity.toString()) && entity.toString().toLowerCase().contains(editable.toString().toLowerCase()));
                    beatEntityArrayList.addAll(list);
                    Objects.requireNonNull(rvBeatDialog.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        title.setText(CRMStringUtil.getString(activity, R.string.choose_beat));
        close.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(activity, search_client_search_view);
            bottomSheet.dismiss();
        });
        changeBeatsButton.setOnClickListener(v -> CRMAppUtil.openVerticalWebViewActivity(activity,
                (URLConstants.WEB_VIEW_BASE_URL + "/employeepages/beatmanagement.html?tokenkey=" + SessionUtil.getSessionId(activity) + "&&Type=scheduledbeat"), "Change Beat"));
        StringBuilder approvedBeatUser = new StringBuilder();
        // Collects from the snapshot, not the filtered list, so beats ticked and then hidden by a
        // search still count; the ALL row is skipped. The builder is emptied first because it
        // survives between taps.
        selectedButton.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(activity, search_client_search_view);
            approvedBeatUser.delete(0, approvedBeatUser.length());
            for (BeatEntity beatEntity : tempBeatEntityArrayList) {
                if (beatEntity.isSelected() && !beatEntity.getID().equalsIgnoreCase("-1")) {
                    approvedBeatUser.append(beatEntity.getID());
                    approvedBeatUser.append(",");
                }
            }
            if (approvedBeatUser.length() > 0) {
                // The trailing comma is cut off: ids 12 and 15 collected as "12,15," are stored as
                // "12,15". With nothing ticked, "0" is stored instead.
                SharedPrefManager.SetPreferences(activity, "beat_search_my_data", approvedBeatUser.substring(0, approvedBeatUser.length() - 1));
            } else {
                SharedPrefManager.SetPreferences(activity, "beat_search_my_data", "0");
            }
            // The preference is already written at this point. With a null callback the popup
            // stays open, because the dismiss is inside this check.
            if (onDialogClick != null) {
                if (CRMStringUtil.isEmptyStr(approvedBeatUser.toString())) {
                    onDialogClick.onSubmitClick("", EltaTiaConstants.performBeatUpdateSelection);
                } else {
                    onDialogClick.onSubmitClick(approvedBeatUser.substring(0, approvedBeatUser.length() - 1), EltaTiaConstants.performBeatUpdateSelection);
                }
                bottomSheet.dismiss();
            }
        });
    }

    /**
     * Uses EltaTiaConstants.loadClientType as the request code reported with the chosen type.
     */
    public static void showClientTypes(final Context context, final String title, final List<PropertyTypeBean> clientTypeBeanArrayList,
                                       final OnDialogClick onDialogClick, Fragment fragment, PropertyTypeBean clientTypePropertyBean) {
        showClientTypes(context, title, clientTypeBeanArrayList, onDialogClick, fragment, EltaTiaConstants.loadClientType, clientTypePropertyBean);
    }
    /**
     * With a callback, the chosen type is reported after a short delay and the popup then closes.
     * Without one, DynamicFieldActivity is started directly. The title strip colour and the
     * context theme follow the "themeColor" admin setting, with no change when the row is missing.
     */
    public static void showClientTypes(final Context context, final String title, final List<PropertyTypeBean> clientTypeBeanArrayList,
                                       final OnDialogClick onDialogClick, Fragment fragment, int requestCode, PropertyTypeBean clientTypePropertyBean) {
        final StringBuilder clientTypeValue = new StringBuilder();
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheet.setContentView(R.layout.client_type_dialog);
        bottomSheet.setCancelable(false);
        bottomSheet.show();

        TextView targetSelectionTitle = bottomSheet.findViewById(R.id.target_selection_title);
        ImageView close = bottomSheet.findViewById(R.id.iv_cancel);
        targetSelectionTitle.setText(title);
        close.setOnClickListener(v -> bottomSheet.dismiss());

        // Read on every call, so a changed setting shows the next time the picker opens.
        AdminSetting adminStatus = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("themeColor");

        if (adminStatus != null) {

            String themeColor = adminStatus.getType();


            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                context.setTheme(R.style.AppThemeINDO);
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                context.setTheme(R.style.AppThemeFNP);
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                context.setTheme(R.style.AppThemeRED);
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            } else {
                targetSelectionTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            }

        }

        performShowingClientType(
                context, bottomSheet.findViewById(R.id.stock_in_header_selection),
                new RecyclerViewSelection<PropertyTypeBean>() {
                    @Override
                    public void onSubmitClick(final PropertyTypeBean clientTypeBean, int position, TextView textView) {
                        clientTypeValue.delete(0, clientTypeValue.length());
                        clientTypeValue.append(clientTypeBean.getValue());
                        // The activity gets the type value, a beat_selection flag that is true
                        // only when opened from TodaysFragment, and the id of
                        // clientTypePropertyBean as refered_list when that bean is given.
                        if (onDialogClick == null) {
                            Intent intent = new Intent(context, DynamicFieldActivity.class);
                            intent.putExtra("client_type_value", clientTypeBean.getValue());
                            if (fragment instanceof TodaysFragment){
                                intent.putExtra("beat_selection", true);
                            }else {
                                intent.putExtra("beat_selection", false);
                            }

                            if (clientTypePropertyBean != null){
                                intent.putExtra("refered_list", clientTypePropertyBean.getId());
                            }
                            context.startActivity(intent);
                            bottomSheet.dismiss();
                        } else {
                            // The report and dismiss run 100 ms after the tap on the thread that
                            // created the Handler, which here is the one running the click.
                            new Handler().postDelayed(() -> {
                                onDialogClick.onSubmitClick(clientTypeBean, requestCode);
                                bottomSheet.dismiss();
                            }, 100);
                        }

                    }

                    @Override
                    public void onDismiss() {

                    }
                }, false, 1, clientTypeBeanArrayList);
    }


    /**
     * Builds the list into the given container and returns the new RecyclerView so the caller can
     * keep a handle on it.
     */
    public static RecyclerView performShowingClientType(final Context context, final LinearLayout
            llMainRecyclerContainer, final RecyclerViewSelection onDialogClick,
                                                        boolean isAllYearFilterVisible, int orientation, List<PropertyTypeBean> clientTypeBeanArrayList) {
        RecyclerView productCategoryRview = ClientTypeSelectionDataAdaptor(
                context,
                llMainRecyclerContainer,
                clientTypeBeanArrayList,
                onDialogClick, orientation);
        return productCategoryRview;
    }

    /**
     * Creates a fresh RecyclerView on every call and appends it to the container, so calling twice
     * on one container stacks two lists.
     */
    public static RecyclerView ClientTypeSelectionDataAdaptor(Context context, LinearLayout
            llMainRecyclerContainer, List<PropertyTypeBean> productCategoryBeanList,
                                                              RecyclerViewSelection onDialogClick, int orientation) {
        RecyclerView newRecyclerView = new RecyclerView(context);
        newRecyclerView.setLayoutManager(
                new LinearLayoutManager(
                        context,
                        orientation,
                        false));
        llMainRecyclerContainer.addView(newRecyclerView);

        // The adapter is told the list is vertical when orientation equals that layout manager's
        // VERTICAL constant.
        ClientTypeSelectionAdapter productCategorySelectionAdapter = new ClientTypeSelectionAdapter(
                context,
                productCategoryBeanList,
                onDialogClick,
                orientation == LinearLayoutManager.VERTICAL
        );
        newRecyclerView.setAdapter(productCategorySelectionAdapter);
        return newRecyclerView;
    }

    /**
     * Non-cancelable remark prompt. A non-blank remark stores a LocationStatusEntity built from
     * the battery, device, location and permission values passed in, then closes. The remark field
     * is returned to the caller.
     */
    public static EditText showSystemOffRemark(HomeFragment context, final Context activity, String title, String BatteryLevel, String deviceName, String locationType, String permissions, Location t, String tag, String systemMessage) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.system_off_popoup);
        dialog.setCancelable(false);
        dialog.show();

        TextView systemOffPopup = dialog.findViewById(R.id.message_system);
        TextView header = dialog.findViewById(R.id.header);
        ImageView close = dialog.findViewById(R.id.iv_cancel);
        ImageView voiceSearch = dialog.findViewById(R.id.voice_search);
        Button submitInventory = dialog.findViewById(R.id.submit_inventory);
        EditText remark = dialog.findViewById(R.id.remark);
        header.setText(title);

        if (CRMStringUtil.isNonEmptyStr(systemMessage)) {
            systemOffPopup.setText(systemMessage);
        }
        // Speech input is started with the fragment and EltaTiaConstants.micText, so the
        // recognised text is delivered through that fragment rather than into this dialog
        // directly.
        voiceSearch.setOnClickListener(v -> {
            CRMUtilSpeechToText.speechToText(activity, context, EltaTiaConstants.micText);
        });
        // A remark of only spaces counts as empty: the trim leaves "", so a toast asks for a
        // remark and the dialog stays open.
        submitInventory.setOnClickListener(v -> {
            if (!remark.getText().toString().trim().equalsIgnoreCase("")) {
                // Sends a local broadcast with action "com.badge.count" to in-app receivers before
                // the entity is saved.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.badge.count"));
                CRMOfflineDataUtil.insertLocationStatusEntity(activity, null, false, new LocationStatusEntity(activity,
                        BatteryLevel, false, deviceName,
                        locationType, permissions,
                        t, remark.getText().toString(), tag));
                CRMAppUtil.hideSoftKeyboard(activity, remark);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(activity, "Enter remark...");
            }
        });

        close.setOnClickListener(v -> dialog.dismiss());
        // Returned so the caller holds the same EditText the dialog uses.
        return remark;
    }

    /**
     * Reuses the search_popoup layout as a client search box. Both the close view and the cancel
     * icon dismiss it. The field is returned to the caller.
     */
    public static EditText showSearchBox(final MyDataFragment fragment, final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_popoup);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        TextView title = dialog.findViewById(R.id.header);
        ImageView cancelBtn = dialog.findViewById(R.id.iv_cancel);
        ImageView voiceIV = dialog.findViewById(R.id.voice_search);
        voiceIV.setVisibility(View.VISIBLE);
        Button submit = dialog.findViewById(R.id.submit_inventory);
        submit.setText(R.string.search);
        submit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_person, 0, 0, 0);
        final EditText searchData = dialog.findViewById(R.id.remark);
        searchData.setHint(R.string.search_client);
        title.setText(R.string.search);
        voiceIV.setOnClickListener(v -> CRMUtilSpeechToText.speechToText(context, fragment, EltaTiaConstants.micText));
        // Blank input does nothing at all. Otherwise the query is lower-cased with the default
        // locale and sent to SearchMyDataClientActivity as searchText with global_search true.
        // Offline it shows kindly_go_online and stays open.
        submit.setOnClickListener(v -> {
            if (!searchData.getText().toString().trim().equalsIgnoreCase("")) {
                // Lower-casing with the default locale means the query follows locale-specific
                // case rules, for example in Turkish.
                String clientSearchQuery = searchData.getText().toString().toLowerCase(Locale.getDefault());
                if (checkInternetConnection(Objects.requireNonNull(context))) {
                    Intent searchClient = new Intent(context, SearchMyDataClientActivity.class);
                    searchClient.putExtra("searchText", clientSearchQuery);
                    searchClient.putExtra("global_search", true);
                    searchClient.putExtra("TAG", MySearchDataFragment.class.getName());
                    context.startActivity(searchClient);
                    dialog.dismiss();
                } else CRMAppUtil.showToast(context, R.string.kindly_go_online);
            }
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        return searchData;
    }

    /**
     * OTP check for an order against the expected value passed in. The resend link casts the
     * context to PreviousNewOrdersActivity, so any other context throws when it is tapped. The OTP
     * field is returned to the caller.
     */
    public static EditText verifyOTP(PreviousNewOrderBean previousNewOrderBean,
                                     final Context context,
                                     final PreviousNewOrdersActivity previousNewOrdersActivity, final String value, final AdminSetting adminSettingFlag) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_popoup);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        TextView title = dialog.findViewById(R.id.header);
        ImageView cancelBtn = dialog.findViewById(R.id.iv_cancel);
        ImageView voiceIV = dialog.findViewById(R.id.voice_search);
        TextViewPlus resendOtp = dialog.findViewById(R.id.resend_otp);
        resendOtp.setVisibility(View.VISIBLE);
        Button submit = dialog.findViewById(R.id.submit_inventory);
        submit.setText(R.string.submit);
        final EditText otp = dialog.findViewById(R.id.remark);
        otp.setHint(R.string.enter_otp);
        title.setText("Verification");
        resendOtp.setOnClickListener(v -> {
            ((PreviousNewOrdersActivity) context).OTPVerificationAgainstOrder(previousNewOrderBean, value);
        });
        submit.setOnClickListener(v -> {
            // When the admin setting has a non-empty display order,
            // CRMAppUtil.isSingleCheckOutAllow compares it with the time stored under "OTPTime". A
            // true result counts as expired and blocks submission even for a correct code. Expiry
            // is checked before emptiness and correctness.
            if (adminSettingFlag.getDisplayOrder() != null && !adminSettingFlag.getDisplayOrder().equalsIgnoreCase("")
                    && CRMAppUtil.isSingleCheckOutAllow(SharedPrefManager.getPreferences(context, "OTPTime"), adminSettingFlag.getDisplayOrder())) {
                CRMAppUtil.showToast(context, "OTP Expired !! Please Resend OTP.");
            } else if (CRMStringUtil.isEmptyStr(otp)) {
                CRMAppUtil.showToast(context, "Please Enter OTP.");
            } else if (!CRMStringUtil.getTextFromView(otp).equalsIgnoreCase(value)) {
                CRMAppUtil.showToast(context, "Please Enter Correct OTP.");
            } else {
                // Only an unexpired, matching code reaches the server call, which also receives
                // the dialog.
                CRMNetworkUtil.OTPVerificationSubmit(context, previousNewOrderBean.getServerOrderId(), dialog, "Successfully verified by OTP", previousNewOrdersActivity);
            }
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        return otp;
    }

    /**
     * OTP check for a client. On success the client is marked verified and saved through
     * CRMNetworkUtil.proceedSaveClient, which receives the dialog and the response listener.
     */
    public static EditText clientVerifyOTP(final MyDataBean clientBean,
                                           final Context context,
                                           final Activity previousNewOrdersActivity, String generatedOTP, GeneralDao generalDao, CRMResponseListener crmResponseListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_popoup);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        TextView title = dialog.findViewById(R.id.header);
        ImageView cancelBtn = dialog.findViewById(R.id.iv_cancel);
        ImageView voiceIV = dialog.findViewById(R.id.voice_search);
        TextViewPlus resendOtp = dialog.findViewById(R.id.resend_otp);
        resendOtp.setVisibility(View.VISIBLE);
        Button submit = dialog.findViewById(R.id.submit_inventory);
        submit.setText(R.string.submit);
        final EditText otp = dialog.findViewById(R.id.remark);
        otp.setHint(R.string.enter_otp);
        title.setText("Verification");
        // One-element array holding a builder, so both click handlers share one changeable current
        // code. After a resend the old code no longer matches.
        final StringBuilder[] value = {new StringBuilder().append(generatedOTP)};
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is replaced in place: a fresh one from CRMAppUtil.getOTP is sent
                // through MainActivity, so the context must be a MainActivity or the cast throws.
                value[0].delete(0, value[0].length());
                value[0].append(CRMAppUtil.getOTP());
                ((MainActivity) context).OTPVerificationAgainstClient(clientBean, value[0].toString());
            }
        });
        // An empty entry shows a toast, a mismatch shows another, and only a match (case ignored)
        // builds and saves the request.
        submit.setOnClickListener(v -> {
            if (CRMStringUtil.isEmptyStr(otp)) {
                CRMAppUtil.showToast(context, "Please Enter OTP.");
            } else if (!CRMStringUtil.getTextFromView(otp).equalsIgnoreCase(value[0].toString())) {
                CRMAppUtil.showToast(context, "Please Enter Correct OTP.");
            } else {
                // The flag is set on the in-memory bean before the save, so it reads "True" even
                // if the save later fails.
                clientBean.setOTP_Verified("True");
                JSONObject saveClientJsonObject = new JSONObject();
                try {
                    saveClientJsonObject.put("SessionId", SessionUtil.getSessionId(context));
                    saveClientJsonObject.put("Client_Id", clientBean.getClient_Id());
                    saveClientJsonObject.put("CustomClientId", clientBean.getCustomClientId());
                    saveClientJsonObject.put("OTP_Verified", "True");
                    // The verification time is written in the format produced by
                    // getCurrentDateTimeMMddyyyyHHmmssSSS.
                    saveClientJsonObject.put("OTP_VerifiedDate", CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS());
                    saveClientJsonObject.put("OTP_VerifiedBy", SessionUtil.getEmpId(context));
                    // The related lists are sent as empty arrays alongside the verification
                    // fields.
                    saveClientJsonObject.put("historyData", new JSONArray());
                    saveClientJsonObject.put("contactData", new JSONArray());
                    saveClientJsonObject.put("BeatDetails", new JSONArray());
                    saveClientJsonObject.put("customerEmployee", new JSONArray());
                    saveClientJsonObject.put("AddressList", new JSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRMAppUtil.hideSoftKeyboard(context, v);
                // The keyboard is hidden first so it does not stay up over whatever the save shows
                // next.
                CRMNetworkUtil.proceedSaveClient(saveClientJsonObject, clientBean.getClient_Id(), context, clientBean, dialog, crmResponseListener);

            }

        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        return otp;
    }


    /**
     * Non-cancelable stage list; a pick is stamped with the session and employee ids and passed
     * on.
     */
    private static void showActivityWorkFlow(Context context, List<ActivityWorkFlow> activityWorkFlowList, final OnActivityWorkFlowPerform onActivityWorkFlowPerform, String isActivityStageListCancelable) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_activity_work_flow);
        dialog.show();
        dialog.setCancelable(false);
        View close = dialog.findViewById(R.id.close);
        View submit = dialog.findViewById(R.id.submit_stage);
        // "1" hides the close view, so a stage must be picked; any other value shows it.
        if (isActivityStageListCancelable.equalsIgnoreCase("1")) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        // The product, contact-person and invite fields are reset to "0" or "" before the
        // callback. The dialog closes even when the selection is null, and in that case no
        // callback runs.
        CRMDynamicView.dynamicSelectionLayout(dialog, context, activityWorkFlowList, (RecyclerView) dialog.findViewById(R.id.rv_place), activityWorkFlow -> {
            if (activityWorkFlow != null) {
                activityWorkFlow.setSessionId(SessionUtil.getSessionId(context));
                activityWorkFlow.setEmpId(SessionUtil.getEmpId(context));
                activityWorkFlow.setProductList("0");
                activityWorkFlow.setAlongWith("");
                activityWorkFlow.setContactPersonList("0");
                activityWorkFlow.setNextContactPersonList("0");
                activityWorkFlow.setInviteOthers("");
                activityWorkFlow.setNextProductList("0");
                onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow);
            }
            dialog.dismiss();
        });
        close.setOnClickListener(view -> dialog.dismiss());
        submit.setOnClickListener(v -> dialog.dismiss());

    }

    /**
     * Radio list of workflow stages with a remark field. Picking an item that has children opens a
     * nested dialog of the same kind. Submit stamps the checked stage with the current date and
     * time and reports it.
     */
    public static void showActivityWorkFlowDes(Activity context, List<ActivityWorkFlow> activityWorkFlowList, final OnActivityWorkFlowPerform onActivityWorkFlowPerform, String isActivityStageListCancelable, int actionNode1, ActivityWorkFlow parentActivityWorkFlow) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_activity_work_flow);
        dialog.show();
        dialog.setCancelable(false);
        View close = dialog.findViewById(R.id.close);
        View submit = dialog.findViewById(R.id.submit_stage);
        AutoCompleteTextView remark = dialog.findViewById(R.id.remark);
        remark.setVisibility(View.VISIBLE);
        RadioGroup linearLayout = dialog.findViewById(R.id.radio_client_stage);
        linearLayout.setVisibility(View.VISIBLE);
        for (ActivityWorkFlow activityWorkFlow : activityWorkFlowList) {
            RadioButton radioButton = CRMDynamicView.radio(context);
            // Each radio id is the item's index, which the listener and submit use to get the item
            // back. indexOf returns the first equal element, so equal items share an id.
            radioButton.setId(activityWorkFlowList.indexOf(activityWorkFlow));
            radioButton.setText(activityWorkFlow.getStepName());
            // Checked before the change listener is attached, so opening the dialog does not open
            // a child dialog.
            if (actionNode1 == activityWorkFlow.getActionId())
                radioButton.setChecked(true);
            linearLayout.addView(radioButton);
        }
        // Checking an item with children opens a nested dialog for them, with this item as their
        // parent. A pick there closes this dialog and is forwarded unchanged; until then this
        // dialog stays open underneath.
        linearLayout.setOnCheckedChangeListener((radioGroup, i) -> {
            ActivityWorkFlow activityWorkFlow = activityWorkFlowList.get(i);
            if (activityWorkFlow.getChildList() != null && activityWorkFlow.getChildList().size() > 0) {
                showActivityWorkFlowDes(context, activityWorkFlow.getChildList(), new OnActivityWorkFlowPerform() {
                    @Override
                    public void onDynamicSelection(ActivityWorkFlow activityWorkFlow1) {
                        dialog.dismiss();
                        onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow1);
                    }
                }, isActivityStageListCancelable, actionNode1, activityWorkFlow);
            }
        });
        if (isActivityStageListCancelable.equalsIgnoreCase("1")) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(view -> dialog.dismiss());
        // -1 means nothing is checked. Otherwise the communication and next date and time are both
        // set to now, and the remarks are cleared; the parent link is added when this dialog was
        // opened for a child list.
        submit.setOnClickListener(v -> {
            int radioButtonId = linearLayout.getCheckedRadioButtonId();
            if (radioButtonId > -1) {
                ActivityWorkFlow activityWorkFlow = activityWorkFlowList.get(radioButtonId);
                activityWorkFlow.setComm_Date(CRMStringUtil.getCurrentDateMMDDYY());
                activityWorkFlow.setNext_Date(activityWorkFlow.getComm_Date());
                activityWorkFlow.setComm_Time(CRMStringUtil.getCurrentTime());
                activityWorkFlow.setNext_Time(activityWorkFlow.getComm_Time());
                activityWorkFlow.setRemark("");
                activityWorkFlow.setNextRemark("");
                if (parentActivityWorkFlow != null) {
                    activityWorkFlow.setParentActivityWorkFlow(parentActivityWorkFlow);
                }
                onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, "Please Selected Current Stage.");
            }
        });

    }

    /**
     * Cancelable, so back closes it without any callback. The date and time fields open pickers
     * that write into those views.
     */
    public static void showScheduleDialog(Context context, OnActivityWorkFlowPerform onActivityWorkFlowPerform) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_visited);
        dialog.show();
        TextView date = dialog.findViewById(R.id.date);
        TextView time = dialog.findViewById(R.id.time);
        TextView remarks = dialog.findViewById(R.id.remarks);
        Button submit = dialog.findViewById(R.id.submit);
        date.setOnClickListener(view -> CRMAppUtil.performDateSelection(context, date, false));
        time.setOnClickListener(view -> CRMAppUtil.performTimeSelection(context, time));
        // All three fields must be non-empty. The new ActivityWorkFlow gets them as next date,
        // next time, and the same text for both remark fields.
        submit.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(date) && CRMStringUtil.isNonEmptyStr(time) && CRMStringUtil.isNonEmptyStr(remarks)) {
                ActivityWorkFlow activityWorkFlow = new ActivityWorkFlow();
                activityWorkFlow.setNext_Date(CRMStringUtil.getTextFromView(date));
                activityWorkFlow.setNext_Time(CRMStringUtil.getTextFromView(time));
                activityWorkFlow.setRemark(CRMStringUtil.getTextFromView(remarks));
                activityWorkFlow.setNextRemark(activityWorkFlow.getRemark());
                onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.error_fill_details);
            }
        });
    }

    /**
     * Declared synchronized on the DialogUtil class, so concurrent callers build one map dialog at
     * a time. Both buttons dismiss first and then report View.NO_ID. isJFW selects the colours and
     * status bar the same way theme codes do elsewhere.
     */
    public static synchronized void openMap(final AppCompatActivity context, double latitude, double longitude, @Nullable String title,
                                            String positiveBtnTxt, @Nullable List<AddressBean> list, @Nullable final OnDialogClick onDialogClick, @Nullable String isJFW) {


        final Dialog mapDialog = new Dialog(context);
        mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mapDialog.setContentView(R.layout.dialog_map_view);
        mapDialog.show();

        final MapView mapView = mapDialog.findViewById(R.id.my_map);
        Button cancelBtn = mapDialog.findViewById(R.id.perform_action_cancel);
        // The Maps SDK is initialised before any map object is used.
        MapsInitializer.initialize(context);

        // The MapView is driven by hand: created from the dialog's saved-state bundle and resumed
        // at once, since no fragment or activity forwards lifecycle calls to it.
        mapView.onCreate(mapDialog.onSaveInstanceState());
        mapView.onResume();
        // Pausing and destroying on dismiss releases the map with the dialog, whichever button or
        // path closes it.
        mapDialog.setOnDismissListener(dialogInterface -> {
            mapView.onPause();
            mapView.onDestroy();
        });

        final Button performActionBtn = mapDialog.findViewById(R.id.perform_action);
        performActionBtn.setText(positiveBtnTxt);

        mapDialog.setCancelable(false);

        // Codes "0" to "7" choose the button colours, context theme and status bar colour; null or
        // an unknown code gives the default set.
        if (isJFW != null) {
            if (isJFW != null && isJFW.equalsIgnoreCase("0")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("1")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("2")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("3")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("4")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("5")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("6")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("7")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, context, context);
            } else {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, context, context);
            }
        } else {
            performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, context, context);
        }

        // Dismissal runs first, so the map is torn down before the caller reacts to the result.
        performActionBtn.setOnClickListener(view -> {
            mapDialog.dismiss();

            if (onDialogClick != null)
                onDialogClick.onSubmitClick(null, View.NO_ID);
        });
        cancelBtn.setOnClickListener(view -> {
            mapDialog.dismiss();
            if (onDialogClick != null)
                onDialogClick.onDismiss(View.NO_ID);
        });
        // The map features below need fine location permission. Its check happens only when the
        // map is ready, not when the dialog opens.
        mapView.getMapAsync(gmap -> {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (gmap != null) {
                    UiSettings uSettings = gmap.getUiSettings();
                    uSettings.setMyLocationButtonEnabled(true);
                    uSettings.setMapToolbarEnabled(false);
                    uSettings.setCompassEnabled(false);
                    gmap.setMyLocationEnabled(true);
                    gmap.setIndoorEnabled(true);
                    gmap.setBuildingsEnabled(true);
                    gmap.setTrafficEnabled(true);
                    // A coordinate of exactly 0 on either axis counts as unknown and leaves the
                    // camera where it is.
                    if (latitude != 0 && longitude != 0) {
                        LatLng latLng = new LatLng(latitude, longitude);
                        gmap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                                latLng, 15));
                        // The second call targets the same point with zoom 15, bearing 90 and tilt
                        // 20, which sets the final view.
                        gmap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng)
                                .zoom(15)
                                .bearing(90)
                                .tilt(20)
                                .build()));
                    }

                    // Coordinates are "lat,lng" strings: "12.5,77.25" becomes a marker titled with
                    // the full address plus a 100-metre circle.
                    if (list != null) {
                        for (AddressBean bean : list) {
                            if (bean != null && CRMStringUtil.isNonEmptyStr(bean.getCoordinates())) {
                                String[] latlng = bean.getCoordinates().split(",");
                                // Entries without exactly two parts, or with a zero part, are
                                // skipped. A non-numeric part throws NumberFormatException inside
                                // the map callback.
                                if (latlng.length == 2) {
                                    String lat = latlng[0];
                                    String lng = latlng[1];
                                    double latitude1 = Double.parseDouble(lat);
                                    double longitude1 = Double.parseDouble(lng);
                                    if (latitude1 != 0 && longitude1 != 0) {
                                        LatLng latLng = new LatLng(latitude1, longitude1);
                                        MarkerOptions marker = new MarkerOptions().position(latLng)
                                                .title(bean.getFullAddress());
                                        gmap.addMarker(marker);
                                        gmap.addCircle(new CircleOptions().center(latLng).radius(100).strokeColor(Color.parseColor("#FF007A93")).fillColor(Color.parseColor("#40007A93")).strokeWidth(2));

                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without permission the dialog closes and both location permissions are requested
                // with request code 1000. The result goes to the activity, and the map has to be
                // opened again afterwards.
                mapDialog.dismiss();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
            }
        });
    }


    /**
     * Turns the schemes listed in clientSchemeId into one text block and shows it with
     * showDialogInfoDialog. Each scheme's header fields come first, then its detail rows from
     * generalDao.getScheme, then a dashed separator.
     */
    public static void showSchemeProductShow(Context mContext, String clientSchemeId, boolean isPrimary, String multiProductList) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        // A null clientSchemeId throws here; "S1,S2" looks up both schemes in one query.
        String[] clientScheme = clientSchemeId.split(",");
        List<Scheme> schemes = generalDao.getSchemeSingle(clientScheme);
        StringBuilder dialogData = new StringBuilder();
        for (Scheme scheme : schemes) {
            if (scheme != null) {
                // Each header line appears only for a non-empty value, so schemes with fewer
                // fields produce shorter blocks.
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeCode())) {
                    dialogData.append("Scheme Code : ").append(scheme.getSchemeCode()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount()) || CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                    dialogData.append("Applied Discount ::").append("\n");
                    if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount())) {
                        dialogData.append("Scheme Primary Discount : ").append(scheme.getPrimaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }

                    if (CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                        dialogData.append("Scheme Secondary Discount : ").append(scheme.getSecondaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }
                }

                // Pattern "0" is treated as no pattern and not shown.
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchActivePattern()) && !scheme.getSchActivePattern().equalsIgnoreCase("0")) {
                    dialogData.append("Scheme Pattern : ").append(scheme.getSchActivePattern()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchZone())) {
                    dialogData.append("Scheme Zone : ").append(scheme.getSchZone()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getLocationCategory())) {
                    dialogData.append("Category : ").append(scheme.getLocationCategory()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getToClientZone())) {
                    dialogData.append("To Client Scheme Zone : ").append(scheme.getToClientZone()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getToLocationCategory())) {
                    dialogData.append("To Client Category : ").append(scheme.getToLocationCategory()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeStartDate())) {
                    dialogData.append("Scheme Start Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeStartDate())).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeEndDate())) {
                    dialogData.append("Scheme End Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeEndDate())).append("\n");
                }
                // A blank line separates the header from the detail rows.
                dialogData.append("\n");
                // Detail rows are queried per scheme, so N schemes cost N extra lookups.
                List<SchemeDetails> schemeDetails = generalDao.getScheme(scheme.getSchemeId());

                if (schemeDetails != null && schemeDetails.size() > 0) {

                    dialogData.append("Available Scheme ::").append("\n\n");
                    for (SchemeDetails details : schemeDetails) {
                        if (details != null) {
                            // Min, max and discount lines appear only for non-zero values. Text
                            // that is not a number throws NumberFormatException and no dialog is
                            // shown.
                            if (CRMStringUtil.isNonEmptyStr(details.getMinimum()) && Double.parseDouble(details.getMinimum()) != 0) {
                                dialogData.append("Scheme Min ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMinimum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getMaximum()) && Double.parseDouble(details.getMaximum()) != 0) {
                                dialogData.append("Scheme Max ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMaximum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getDiscount()) && Double.parseDouble(details.getDiscount()) != 0) {
                                dialogData.append("Scheme Discount : ").append(details.getDiscount());
                                if (CRMStringUtil.isNonEmptyStr(details.getDiscountType())) {
                                    // The suffix follows the type: discount "10" gives "10 %" for
                                    // Percentage, "10 " plus the currency and " on " plus the
                                    // billed amount (when set) for Fixed, and "10 PD" for
                                    // ProductDiscount.
                                    if (details.getDiscountType().equalsIgnoreCase("Percentage")) {
                                        dialogData.append(" %");
                                    } else if (details.getDiscountType().equalsIgnoreCase("Fixed")) {
                                        dialogData.append(" ").append(CRMStringUtil.getCurrency(mContext));
                                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount())) {
                                            dialogData.append(" on ").append(scheme.getSchBilledAmount());
                                        }
                                    } else if (details.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
                                        dialogData.append(" PD");
                                    }
                                }
                                dialogData.append("\n");
                            }

                            // Adds up to five free-quantity lines for this detail row.
                            addMoreFreeQuantityData(dialogData, details, generalDao);

                            if (CRMStringUtil.isNonEmptyStr(details.getIsMultiple()) && details.getIsMultiple().equalsIgnoreCase("true")) {
                                dialogData.append("Multiple Available.").append("\n");
                            }
                            dialogData.append("\n");
                        }
                    }
                }
                // Separator printed after each scheme that is not null.
                dialogData.append("-------------------------------------------").append("\n");
            }
        }

        // An empty result still opens the info popup, which then keeps the layout's default text.
        showDialogInfoDialog(mContext, dialogData.toString());
    }


    /**
     * Same build as showSchemeProductShow with these differences: Min is shown even when zero, the
     * category comes from getToLocationCategory, zone and location-category lines for the client
     * are left out, and an extra block lists the mandatory-quantity discount.
     */
    public static void showSchemeProductShowMulti(Context mContext, String clientSchemeId, boolean isPrimary, String multiProductList) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        String[] clientScheme = clientSchemeId.split(",");
        List<Scheme> schemes = generalDao.getSchemeSingle(clientScheme);
        StringBuilder dialogData = new StringBuilder();
        for (Scheme scheme : schemes) {
            if (scheme != null) {
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeCode())) {
                    dialogData.append("Scheme Code : ").append(scheme.getSchemeCode()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount()) || CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                    dialogData.append("Applied Discount ::").append("\n");
                    if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount())) {
                        dialogData.append("Scheme Primary Discount : ").append(scheme.getPrimaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }

                    if (CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                        dialogData.append("Scheme Secondary Discount : ").append(scheme.getSecondaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }
                }

                if (CRMStringUtil.isNonEmptyStr(scheme.getSchActivePattern()) && !scheme.getSchActivePattern().equalsIgnoreCase("0")) {
                    dialogData.append("Scheme Pattern : ").append(scheme.getSchActivePattern()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchZone())) {
                    dialogData.append("Scheme Zone : ").append(scheme.getSchZone()).append("\n");
                }

                // Category here is the "to" location category.
                if (CRMStringUtil.isNonEmptyStr(scheme.getToLocationCategory())) {
                    dialogData.append("Category : ").append(scheme.getToLocationCategory()).append("\n");
                }

                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeStartDate())) {
                    dialogData.append("Scheme Start Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeStartDate())).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeEndDate())) {
                    dialogData.append("Scheme End Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeEndDate())).append("\n");
                }
                dialogData.append("\n");
                List<SchemeDetails> schemeDetails = generalDao.getScheme(scheme.getSchemeId());

                if (schemeDetails != null && schemeDetails.size() > 0) {

                    dialogData.append("Available Scheme ::").append("\n\n");
                    for (SchemeDetails details : schemeDetails) {
                        if (details != null) {
                            // No zero check, so a minimum of "0" is printed.
                            if (CRMStringUtil.isNonEmptyStr(details.getMinimum())) {
                                dialogData.append("Scheme Min ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMinimum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getMaximum()) && Double.parseDouble(details.getMaximum()) != 0) {
                                dialogData.append("Scheme Max ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMaximum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getDiscount()) && Double.parseDouble(details.getDiscount()) != 0) {
                                dialogData.append("Scheme Discount : ").append(details.getDiscount());
                                if (CRMStringUtil.isNonEmptyStr(details.getDiscountType())) {
                                    if (details.getDiscountType().equalsIgnoreCase("Percentage")) {
                                        dialogData.append(" %");
                                    } else if (details.getDiscountType().equalsIgnoreCase("Fixed")) {
                                        dialogData.append(" ").append(CRMStringUtil.getCurrency(mContext));
                                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount())) {
                                            dialogData.append(" on ").append(scheme.getSchBilledAmount());
                                        }
                                    } else if (details.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
                                        dialogData.append(" PD");
                                    }
                                }
                                dialogData.append("\n");
                            }
                            addMoreFreeQuantityData(dialogData, details, generalDao);
                            // When IsMandatory is "1", the minimum, maximum and percentage for the
                            // mandatory part are listed; the percentage gets "%" with no space.
                            if (CRMStringUtil.isNonEmptyStr(details.getIsMandatory()) && details.getIsMandatory().equalsIgnoreCase("1")) {
                                dialogData.append("\n").append("Additional Discount Available.").append("\n");
                                if (CRMStringUtil.isNonEmptyStr(details.getMinMandatory())) {
                                    dialogData.append("Scheme Min ").append("Quantity : ").append(details.getMinMandatory()).append("\n");
                                }
                                if (CRMStringUtil.isNonEmptyStr(details.getMaxMandatory())) {
                                    dialogData.append("Scheme Max ").append("Quantity : ").append(details.getMaxMandatory()).append("\n");
                                }
                                if (CRMStringUtil.isNonEmptyStr(details.getPercentageMandatory())) {
                                    dialogData.append("Scheme Discount : ").append(details.getPercentageMandatory()).append("%").append("\n");
                                }
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getIsMultiple()) && details.getIsMultiple().equalsIgnoreCase("true")) {
                                dialogData.append("Multiple Available.").append("\n");
                            }
                            dialogData.append("\n");
                        }
                    }
                }
                dialogData.append("-------------------------------").append("\n\n");
            }
        }

        // Shown through the same info popup as the single version.
        showDialogInfoDialog(mContext, dialogData.toString());
    }

    /**
     * Describes the price levels of one product from its source and destination custom-price rows.
     * The source row reports an offer price (with GST when given), a percentage or an amount off,
     * in that order of preference; the destination row reports a percentage or, when Info2 is
     * "do", an offer price.
     */
    public static void showCustomPriceProductShow(Context mContext, ProductVariantInventoryEntity productVariantInventoryEntity) {

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        StringBuilder schemeMessageShow = new StringBuilder();
        double primaryCPrice = 0;
        double secondaryPrice = 0;
        // Each side runs only when its price-level id is non-empty and a matching custom-price row
        // exists.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId())) {
            CustomPriceEntity customPriceEntity = generalDao.getCustomPriceDataSingle(productVariantInventoryEntity.getSourcePriceLevelId());
            if (customPriceEntity != null) {
                primaryCPrice = customPriceEntity.getDiscountPercentage();
                secondaryPrice = customPriceEntity.getSalesPrice();
                // A non-zero sales price wins over the discount fields.
                if (secondaryPrice != 0) {
                    double secondaryDiscount = 0;
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst())) {
                        // GST is added on top: price 200 with gst "18" gives 36 extra, so 236 is
                        // shown. With no GST, secondaryDiscount stays 0 and the raw 200 is shown.
                        secondaryDiscount = (secondaryPrice * Double.parseDouble(productVariantInventoryEntity.getGst())) / 100;
                        secondaryDiscount = secondaryDiscount + secondaryPrice;
                    }
                    schemeMessageShow.append(productVariantInventoryEntity.getSourcePriceLevelId());
                    schemeMessageShow.append(" : ");
                    schemeMessageShow.append("Product available On ");
                    schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                    schemeMessageShow.append(" ");
                    schemeMessageShow.append(CRMStringUtil.getValue(secondaryDiscount != 0 ? secondaryDiscount : secondaryPrice));
                    schemeMessageShow.append(" offer Price.");
                } else if (primaryCPrice != 0) {
                    schemeMessageShow.append(CRMStringUtil.getValue(primaryCPrice));
                    schemeMessageShow.append(" % Discount applied.");
                } else {
                    // The amount is appended as a raw double, unlike the other figures, which go
                    // through CRMStringUtil.getValue.
                    double discountAmount = customPriceEntity.getDiscountAmount();
                    if (discountAmount != 0) {
                        schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                        schemeMessageShow.append(" ");
                        schemeMessageShow.append(discountAmount);
                        schemeMessageShow.append(" Discount applied.");
                    }
                }
                // The category line is added whichever price branch ran.
                if (CRMStringUtil.isNonEmptyStr(customPriceEntity.getProduct_category())) {
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("Product Category : ");
                    schemeMessageShow.append(customPriceEntity.getProduct_category());
                    schemeMessageShow.append(" ");
                }
            }
        }
        // The destination side uses its own row but reuses primaryCPrice, overwriting the source's
        // value.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId())) {
            CustomPriceEntity customPriceEntity = generalDao.getCustomPriceDataSingle(productVariantInventoryEntity.getDestinationPriceLevelId());
            if (customPriceEntity != null) {
                // When the source side already wrote text, the destination part starts on a new
                // line with "& ".
                if (schemeMessageShow.length() > 0) {
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("& ");
                }
                primaryCPrice = customPriceEntity.getDiscountPercentage();
                schemeMessageShow.append(productVariantInventoryEntity.getDestinationPriceLevelId());
                schemeMessageShow.append(" : ");
                // A percentage wins; an offer price is shown only when Info2 is "do" and the sales
                // price is non-zero.
                if (primaryCPrice != 0) {
                    schemeMessageShow.append(CRMStringUtil.getValue(primaryCPrice));
                    schemeMessageShow.append(" % Discount applied.");
                } else if (CRMStringUtil.isNonEmptyStr(customPriceEntity.getInfo2())
                        && customPriceEntity.getInfo2().equalsIgnoreCase("do")
                        && customPriceEntity.getSalesPrice()!=0) {
                    schemeMessageShow.append("Product available On ");
                    schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                    schemeMessageShow.append(" ");
                    schemeMessageShow.append(CRMStringUtil.getValue(customPriceEntity.getSalesPrice()));
                    schemeMessageShow.append(" offer Price.");
                }
                if (CRMStringUtil.isNonEmptyStr(customPriceEntity.getProduct_category())) {
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("Product Category : ");
                    schemeMessageShow.append(customPriceEntity.getProduct_category());
                    schemeMessageShow.append(" ");
                }
            }
        }
        // An empty message leaves the info popup's default text.
        DialogUtil.showDialogInfoDialog(mContext, schemeMessageShow.toString());
    }

    /**
     * Non-cancelable explanation shown before a permission request; the single button reports
     * onSubmitClick(null, 0), and the caller decides what to request.
     */
    public static void showPermissionDialog(final Context context, final OnDialogClick onDialogClick) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.findViewById(R.id.submit).setOnClickListener(view -> {
            onDialogClick.onSubmitClick(null, 0);
            dialog.dismiss();
        });
    }

    /**
     * Same flow on the dialog_permission_all_the_time layout, reporting the same code 0, so
     * callers cannot tell the two apart by code.
     */
    public static void showPermissionDialogAllow(final Context context, final OnDialogClick onDialogClick) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_permission_all_the_time);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.findViewById(R.id.submit).setOnClickListener(view -> {
            onDialogClick.onSubmitClick(null, 0);
            dialog.dismiss();
        });
    }

    /**
     * Two-level picker for workflow stages: a horizontal parent row and a child row that appears
     * for the chosen parent. Search reports the chosen child, with its parent attached, or else
     * the chosen parent, which may be null. The dialog is non-cancelable, with close and search as
     * exits.
     */
    public static void showSearchDialog(Context context, String title, final List<ActivityWorkFlow> activityWorkFlowList, final OnDialogClick onDialogClick, final int requestCode, final ActivityWorkFlow preSelectedActivityWorkFlow) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dynamic_filter_dialog);
        dialog.setCancelable(false);
        dialog.show();

        final TextView headerTextView = dialog.findViewById(R.id.header);
        final ImageView close = dialog.findViewById(R.id.iv_cancel);

        headerTextView.setText(title);

        // Each selection list holds at most one item; it is cleared before each toggle.
        final List<ActivityWorkFlow> parentActivityWorkFlowSelection = new ArrayList<>();
        final List<ActivityWorkFlow> childActivityWorkFlowArrayListSelection = new ArrayList<>();

        close.setOnClickListener(view -> dialog.dismiss());
        final LinearLayout linearLayout = dialog.findViewById(R.id.parent_search_selection);
        final TextView performSearch = dialog.findViewById(R.id.perform_search);
        final List<ActivityWorkFlow> childActivityWorkFlowList = new ArrayList<>();

        // Tags tell the parent and child lists apart.
        final RecyclerView selection = new RecyclerView(context);
        selection.setTag("parent");
        selection.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        final RecyclerView childSelection = new RecyclerView(context);
        childSelection.setTag("child");
        childSelection.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Child clicks toggle single choice: tapping the selected child clears it, and tapping
        // another clears all children and selects that one.
        final ActivityWorkFlowDataAdapter childDynamicFieldListAdaptor = new ActivityWorkFlowDataAdapter(context, childActivityWorkFlowList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                final ActivityWorkFlow selected = (ActivityWorkFlow) object;
                childActivityWorkFlowArrayListSelection.clear();
                if (selected.getIsSelected()) {
                    selected.setIsSelected(false);
                } else {
                    for (ActivityWorkFlow workFlow : childActivityWorkFlowList) {
                        workFlow.setIsSelected(false);
                    }
                    selected.setIsSelected(true);
                    childActivityWorkFlowArrayListSelection.add(selected);
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        });
        childSelection.setAdapter(childDynamicFieldListAdaptor);

        // Preselect the parent flow matching the preselected flow itself or its parent
        for (ActivityWorkFlow workFlow : activityWorkFlowList) {
            // With no preselection the loop does nothing.
            if (preSelectedActivityWorkFlow == null) {
                continue;
            }
            try {
                // A match on the preselected id or on its parent id selects that parent and stops.
                // An exception in one comparison, such as a null id, is printed and the next
                // parent is tried.
                if (preSelectedActivityWorkFlow.getWorkFlowID().equalsIgnoreCase(workFlow.getWorkFlowID())) {
                    workFlow.setIsSelected(true);
                    parentActivityWorkFlowSelection.add(workFlow);
                    break;
                }

                // Matching on the parent id lets a preselected child highlight its parent row.
                if (CRMStringUtil.isNonEmptyStr(preSelectedActivityWorkFlow.getParentId())
                        && preSelectedActivityWorkFlow.getParentId().equalsIgnoreCase(workFlow.getWorkFlowID())) {
                    workFlow.setIsSelected(true);
                    parentActivityWorkFlowSelection.add(workFlow);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The parent adapter reports two kinds of clicks: -1 toggles a parent in single-choice
        // fashion and hides the child row, while 0 fills and shows the child row for that parent.
        selection.setAdapter(new ActivityWorkFlowDataAdapter(context, activityWorkFlowList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                final ActivityWorkFlow selected = (ActivityWorkFlow) object;
                // Toggling off a parent leaves no parent selected, so search then reports null
                // unless a child is chosen.
                if (requestCode == -1) {
                    parentActivityWorkFlowSelection.clear();
                    if (selected.getIsSelected()) {
                        selected.setIsSelected(false);
                    } else {
                        for (ActivityWorkFlow workFlow : activityWorkFlowList) {
                            workFlow.setIsSelected(false);
                        }
                        selected.setIsSelected(true);
                        parentActivityWorkFlowSelection.add(selected);
                    }
                    childSelection.setVisibility(View.GONE);
                }
                // The child row is refilled from the parent's children, and the preselected child,
                // if present, is marked by id.
                if (requestCode == 0) {
                    childSelection.setVisibility(View.VISIBLE);
                    childActivityWorkFlowList.clear();
                    childActivityWorkFlowList.addAll(selected.getChildList());
                    for (ActivityWorkFlow workFlow : childActivityWorkFlowList) {
                        if (preSelectedActivityWorkFlow != null) {
                            if (workFlow.getWorkFlowID().equalsIgnoreCase(preSelectedActivityWorkFlow.getWorkFlowID())) {
                                workFlow.setIsSelected(true);
                                childActivityWorkFlowArrayListSelection.add(workFlow);
                                break;
                            }
                        }

                    }
                    childDynamicFieldListAdaptor.notifyDataSetChanged();
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }));
        // Parent row first, child row hidden beneath it until a parent is expanded.
        linearLayout.addView(selection);
        childSelection.setVisibility(View.GONE);
        linearLayout.addView(childSelection);

        // A chosen child wins and carries the chosen parent; otherwise the parent is reported,
        // possibly null. Both paths use the caller's request code and close the dialog.
        performSearch.setOnClickListener((View view) -> {
            ActivityWorkFlow childSelectedFlow = null;
            ActivityWorkFlow parentSelectedFlow = null;

            if (childActivityWorkFlowArrayListSelection.size() > 0) {
                childSelectedFlow = childActivityWorkFlowArrayListSelection.get(0);
            }
            if (parentActivityWorkFlowSelection.size() > 0) {
                parentSelectedFlow = parentActivityWorkFlowSelection.get(0);
            }
            // The parent is attached to the child object itself, so the caller reads it through
            // the child.
            if (childSelectedFlow != null) {

                childSelectedFlow.setParentActivityWorkFlow(parentSelectedFlow);
                onDialogClick.onSubmitClick(childSelectedFlow, requestCode);
                dialog.dismiss();
            } else {
                onDialogClick.onSubmitClick(parentSelectedFlow, requestCode);
                dialog.dismiss();
            }
        });
    }

    /**
     * Lists client rows for an inventory view, plus a header row for the counter when counterID is
     * given. Client rows come from CRMOfflineDataUtil.loadMultiClientListData and are added in its
     * listener, so their position relative to the counter row depends on when it responds.
     */
    public static void showClientInventoryDialog(final Activity context, final String counterID,final String inventoryType, String clientID) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dynamic_layout);
        dialog.show();
        final LinearLayout linearLayout = dialog.findViewById(R.id.linear_layout);
        linearLayout.removeAllViews();
        final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Without a client id no clients are loaded; outside the "cart" type the dialog closes
        // with a toast.
        if (CRMStringUtil.isNonEmptyStr(clientID)) {
            CRMOfflineDataUtil.loadMultiClientListData(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<ClientEntity> clientEntityList = (List<ClientEntity>) object;
                        if (clientEntityList.size() > 0) {
                            for (ClientEntity clientEntity : clientEntityList) {
                                linearLayout.addView(CRMDynamicView.addDynamicView(context, R.string.counter_name, clientEntity, generalDao));
                            }
                        } else {
                            // For "cart" an empty result keeps the dialog open and silent; other
                            // types show a toast and close.
                            if(!inventoryType.equalsIgnoreCase("cart")) {
                                CRMAppUtil.showToast(context, R.string.no_client_available);
                                dialog.dismiss();
                            }
                        }
                    } else {
                        if(!inventoryType.equalsIgnoreCase("cart")) {
                            CRMAppUtil.showToast(context, R.string.no_client_available);
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFail(String errorMesage, int reqCode) {
                }
            }, EltaTiaConstants.loadClientData, true,inventoryType, clientID);
        } else {
            if(!inventoryType.equalsIgnoreCase("cart")) {
                CRMAppUtil.showToast(context, R.string.no_client_available);
                dialog.dismiss();
            }
        }
        // The header title is chosen by substring: "cart-1" contains "-1" and gets return_to; a
        // type containing "-2" gets transfer_to_counter; one containing "beat" gets the
        // distributor header; anything else keeps distributor_name.
        int headerTitle = R.string.distributor_name;
        if(inventoryType.contains("-1")){
            headerTitle = R.string.return_to;
        }else if(inventoryType.contains("-2")){
            headerTitle = R.string.transfer_to_counter;
        }else if(inventoryType.contains("beat")){
            headerTitle = R.string.distributor_name_header;
        }
        // The counter row is added on the calling thread right after the load starts.
        if (CRMStringUtil.isNonEmptyStr(counterID)) {
            linearLayout.addView(CRMDynamicView.addDynamicView(context, headerTitle, generalDao.getClientEntity(counterID), generalDao));
        }
        dialog.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Monthly variant of the scheme summary, built from AllScheme objects already loaded, with
     * detail rows still read per scheme. Unlike the others it shows the result in the monthly info
     * popup.
     */
    public static void showSchemeProductShowMultiOnMonthly(Context mContext, List<AllScheme> allSchemeList, boolean schemeOnOrder, String clientId) {
        final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        StringBuilder schemeMessageShow = new StringBuilder();
        for (AllScheme allSchemes : allSchemeList) {
            if (allSchemes != null) {

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchemeCode())) {
                    schemeMessageShow.append("Scheme Code : ");
                    schemeMessageShow.append(allSchemes.getSchemeCode());
                    schemeMessageShow.append("\n");
                }

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getPrimaryDiscount())
                        || CRMStringUtil.isNonEmptyStr(allSchemes.getSecondaryDiscount())) {
                    schemeMessageShow.append("Applied Discount ::");
                    schemeMessageShow.append("\n");
                    if (CRMStringUtil.isNonEmptyStr(allSchemes.getPrimaryDiscount())) {
                        schemeMessageShow.append("Scheme Primary Discount : ");
                        schemeMessageShow.append(allSchemes.getPrimaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchBenefitDiscountType()) && allSchemes.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            schemeMessageShow.append(" %");
                        }
                        schemeMessageShow.append("\n");
                    }
                    if (CRMStringUtil.isNonEmptyStr(allSchemes.getSecondaryDiscount())) {
                        schemeMessageShow.append("Scheme Secondary Discount : ");
                        schemeMessageShow.append(allSchemes.getSecondaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchBenefitDiscountType()) && allSchemes.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            schemeMessageShow.append(" %");
                        }
                        schemeMessageShow.append("\n");
                    }
                }

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchActivePattern())) {
                    if (!allSchemes.getSchActivePattern().equalsIgnoreCase("0")) {
                        schemeMessageShow.append("Scheme Pattern : ");
                        schemeMessageShow.append(allSchemes.getSchActivePattern());
                        schemeMessageShow.append("\n");
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchZone())) {
                    schemeMessageShow.append("Scheme Zone : ");
                    schemeMessageShow.append(allSchemes.getSchZone());
                    schemeMessageShow.append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(allSchemes.getToLocationCategory())) {
                    schemeMessageShow.append("Category : ");
                    schemeMessageShow.append(allSchemes.getToLocationCategory());
                    schemeMessageShow.append("\n");
                }

                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchemeStartDate())) {
                    schemeMessageShow.append("Scheme Start Date : ");
                    schemeMessageShow.append(CRMStringUtil.getMMDDYYYY(allSchemes.getSchemeStartDate()));
                    schemeMessageShow.append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchemeEndDate())) {
                    schemeMessageShow.append("Scheme End Date : ");
                    schemeMessageShow.append(CRMStringUtil.getMMDDYYYY(allSchemes.getSchemeEndDate()));
                    schemeMessageShow.append("\n");
                }
                schemeMessageShow.append("\n");

                List<SchemeDetails> schemeDetails = generalDao.getScheme(allSchemes.getSchemeId());
                if (schemeDetails != null && schemeDetails.size() > 0) {
                    schemeMessageShow.append("Available Scheme ::");
                    schemeMessageShow.append("\n");
                    schemeMessageShow.append("\n");
                    for (SchemeDetails schemeDetailss : schemeDetails) {
                        if (schemeDetailss != null) {
                            // The minimum is printed even when zero.
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getMinimum())) {
                                schemeMessageShow.append("Scheme Min ");
                                // With schemeOnOrder false the label reads Quantity, and with it
                                // true it reads Amount.
                                if (!schemeOnOrder)
                                    schemeMessageShow.append("Quantity : ");
                                else
                                    schemeMessageShow.append("Amount : ");
                                schemeMessageShow.append(schemeDetailss.getMinimum());
                                schemeMessageShow.append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getMaximum())) {
                                if (Double.parseDouble(schemeDetailss.getMaximum()) != 0) {
                                    schemeMessageShow.append("Scheme Max ");
                                    if (!schemeOnOrder)
                                        schemeMessageShow.append("Quantity : ");
                                    else
                                        schemeMessageShow.append("Amount : ");
                                    schemeMessageShow.append(schemeDetailss.getMaximum());
                                    schemeMessageShow.append("\n");
                                }
                            }
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getDiscount())) {
                                if (Double.parseDouble(schemeDetailss.getDiscount()) != 0) {
                                    schemeMessageShow.append("Scheme Discount : ");
                                    schemeMessageShow.append(schemeDetailss.getDiscount());
                                    if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getDiscountType())) {
                                        if (schemeDetailss.getDiscountType().equalsIgnoreCase("Percentage"))
                                            schemeMessageShow.append(" %");
                                        else if (schemeDetailss.getDiscountType().equalsIgnoreCase("Fixed")) {
                                            schemeMessageShow.append(" ");
                                            schemeMessageShow.append(CRMStringUtil.getCurrency(mContext));
                                            if (CRMStringUtil.isNonEmptyStr(allSchemes.getSchBilledAmount())) {
                                                schemeMessageShow.append(" on ");
                                                schemeMessageShow.append(allSchemes.getSchBilledAmount());
                                            }
                                        } else if (schemeDetailss.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
                                            schemeMessageShow.append(" PD");
                                        }
                                    }
                                    schemeMessageShow.append("\n");
                                }
                            }
                            // Free-quantity lines follow the same rules as in the other summaries.
                            addMoreFreeQuantityData(schemeMessageShow, schemeDetailss, generalDao);
                            if (CRMStringUtil.isNonEmptyStr(schemeDetailss.getIsMultiple())) {
                                if (schemeDetailss.getIsMultiple().equalsIgnoreCase("true")) {
                                    schemeMessageShow.append("Multiple Available.");
                                    schemeMessageShow.append("\n");
                                }
                            }
                            schemeMessageShow.append("\n");
                        }
                    }
                }
                // A shorter separator followed by a blank line after each scheme.
                schemeMessageShow.append("-------------------------------");
                schemeMessageShow.append("\n");
                schemeMessageShow.append("\n");
            }
        }
        // Uses the monthly layout instead of the general info popup.
        showDialogInfoDialogMonthly(mContext, schemeMessageShow.toString());
    }
    /**
     * Same as showDialogInfoDialog but inflates dialog_info_pop_up_monthly.
     */
    public static void showDialogInfoDialogMonthly(Context mContext, String message) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_info_pop_up_monthly);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final TextView schemeName = dialog.findViewById(R.id.text_message);
        if (CRMStringUtil.isNonEmptyStr(message))
            schemeName.setText(message);

        dialog.findViewById(R.id.submit).setOnClickListener(view -> dialog.dismiss());
    }

    /*
     * Helpers that build and show dialogs for banners, confirmations, product summaries,
     * full-screen web popups, SKU details and final submission.
     */

    public static void showFinalSubmissionDialog(final Context context, final OnDialogClick onDialogClick, final int requestCode, final boolean isCheck) {
        // Non-cancelable final-submission confirm. Submit reports onSubmitClick when the box is
        // ticked and onDismiss otherwise, both with requestCode. The change button only closes and
        // reports nothing.
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_final_submission);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final Button btn_submit = (Button) dialog.findViewById(R.id.submit);
        final Button change_mind = (Button) dialog.findViewById(R.id.change);
        final TextView head = (TextView) dialog.findViewById(R.id.header);
        final TextView final_submit_text_msg = (TextView) dialog.findViewById(R.id.final_submit_msg);
        final_submit_text_msg.setVisibility(View.GONE);
        // With isCheck the header asks about changing an earlier submission.
        if (isCheck) {
            head.setText(R.string.final_submission_change);
        }
        final CheckBox final_submission_check_box = (CheckBox) dialog.findViewById(R.id.final_submission_check_box);
        // With isCheck the box is locked ticked, so submit can only confirm, and the change button
        // appears as the way out.
        if (isCheck) {
            final_submission_check_box.setChecked(true);
            final_submission_check_box.setEnabled(false);
            change_mind.setVisibility(View.VISIBLE);
        }
        // The warning text follows the box; a box locked by isCheck never fires this, so the
        // warning stays hidden in that case.
        final_submission_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (final_submission_check_box.isChecked()) {
                    final_submit_text_msg.setVisibility(View.VISIBLE);
                } else {
                    final_submit_text_msg.setVisibility(View.GONE);
                }
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box state at tap time picks the callback: ticked means submit, unticked
                // means dismiss.
                if (final_submission_check_box.isChecked())
                    onDialogClick.onSubmitClick(null, requestCode);
                else
                    onDialogClick.onDismiss(requestCode);
                dialog.dismiss();
            }
        });
        // Closing here reports nothing, so the caller gets no callback for this choice.
        change_mind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Product-summary popup for the scheme and custom-price entity; the body text comes from
     * PDSummary.
     */
    public static void showDialogInfoDialogProductSummary(final Context context, ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_product_summary);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        StringBuilder products = new StringBuilder();

        final TextView header = (TextView) dialog.findViewById(R.id.header);
        header.setText(R.string.p_discription);
        // The product type, when present, is put in front of the header: type "Soap" gives "Soap "
        // plus the description label.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType())) {
            header.setText(productVariantInventoryEntity.getProductType() + " " +  CRMStringUtil.getString(context,R.string.p_discription));
        }

        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName())) {
            products.append(productVariantInventoryEntity.getProductName());
        }
        // Name, variant and colour are joined: "Soap", "100g" and "Blue" give "Soap-100g (Blue) ".
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName())) {
            if (products.length() > 0) {
                products.append("-");
            }
            products.append(productVariantInventoryEntity.getVariantName());

        }
        // The colour is added in brackets even when name and variant are both empty.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
            products.append(" (");
            products.append(productVariantInventoryEntity.getColor());
            products.append(") ");

        }
        final TextView product_name = (TextView) dialog.findViewById(R.id.product_name);
        if (products.length() > 0) {
            product_name.setText(products);
        }
        // The builder is emptied and reused for the body text.
        products.delete(0, products.length());
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPDSummary())) {
            // fromHtml followed by toString keeps the text and drops the markup and styling.
            products.append(Html.fromHtml(productVariantInventoryEntity.getPDSummary()).toString());
        }
        final TextView text_message = (TextView) dialog.findViewById(R.id.text_message);
        if (products.length() > 0) {
            text_message.setText(products.toString());
        }

        final Button btn_submit = (Button) dialog.findViewById(R.id.submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }



    /**
     * Non-cancelable focus-SKU popup fed by a HashMap. The three count keys must all be present,
     * or toString on a missing value throws, and the unbilled list must be non-null because it is
     * copied at once. Unbilled rows show first; the tabs switch the shared list.
     */
    public static void showSkuDetailsPopup(final Context context, final OnDialogClick onDialogClick,Object response) {


        final Dialog focusDialog;



        focusDialog = new Dialog(context);
        focusDialog.setContentView(R.layout.before_order_popup);
        focusDialog.setCancelable(false);
        focusDialog.show();

        TextView clinetInfo =  focusDialog.findViewById(R.id.client_info);

        // Unchecked cast: response must be a HashMap with String keys.
        HashMap<String,Object> bookingDetails = (HashMap<String, Object>) response;

        // Counts are shown as given, with no formatting.
        String focusTotalCountValue = bookingDetails.get("focusTotalCountValue").toString();
        String focusUnbilledCountValue = bookingDetails.get("focusUnbilledCountValue").toString();
        String focusBilledCountValue = bookingDetails.get("focusBilledCountValue").toString();

        ArrayList<ProductVariantInventoryEntity> tempFocusProductListBilled = (ArrayList<ProductVariantInventoryEntity>) bookingDetails.get("tempFocusProductListBilled");
        List<ProductVariantInventoryEntity> tempFocusProductListUnBilled = (ArrayList<ProductVariantInventoryEntity>) bookingDetails.get("tempFocusProductListUnBilled");

        LinearLayout ll_focus_layout =  focusDialog.findViewById(R.id.focus_layout);

        TextView focus_skus_count =  focusDialog.findViewById(R.id.focus_skus_count);
        TextView focus_billed_count =  focusDialog.findViewById(R.id.focus_billed_count);
        TextView focus_unbilled_count =  focusDialog.findViewById(R.id.focus_unbilled_count);


        LinearLayout ll_focus_billed =  focusDialog.findViewById(R.id.ll_focus_billed);
        LinearLayout ll_focus_unbilled =  focusDialog.findViewById(R.id.un_billed_focus);

        focus_skus_count.setText(focusTotalCountValue);
        focus_billed_count.setText(focusBilledCountValue);
        focus_unbilled_count.setText(focusUnbilledCountValue);

        // Working list shared with the adapter; the tab handlers change its contents in place.
        List<ProductVariantInventoryEntity> tempFocusProductList = new ArrayList<>();
        tempFocusProductList.addAll(tempFocusProductListUnBilled);


        Button btn_more_skus =  focusDialog.findViewById(R.id.more_sku);
        Button proceed_to_cart =  focusDialog.findViewById(R.id.proceed_to_cart);

        RecyclerView fav_sku_list= focusDialog.findViewById(R.id.fav_sku_list);
        RecyclerView focus_sku_list= focusDialog.findViewById(R.id.focus_sku_list);

        clinetInfo.setText("You still have unbilled Focus SKUs in this outlet");

        fav_sku_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        focus_sku_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        // The false flag is the adapter's MSL/focus switch; this popup only shows focus SKUs.
        final SKUsSelectionAdapter productVariantInventoryAdapter2 = new SKUsSelectionAdapter(context, tempFocusProductList, false);
        focus_sku_list.setAdapter(productVariantInventoryAdapter2);

        // Billed tab: the billed list must be non-null by the time this is tapped.
        ll_focus_billed.setOnClickListener(new SkuDetailsPopupClickListener(ll_focus_billed, ll_focus_unbilled, context, tempFocusProductList, tempFocusProductListBilled, productVariantInventoryAdapter2));

        // Swaps the unbilled rows back in and highlights this tab in white.
        ll_focus_unbilled.setOnClickListener(view -> {
            ll_focus_unbilled.setBackgroundColor(Color.WHITE);
            ll_focus_billed.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFocusProductList.clear();
            tempFocusProductList.addAll(tempFocusProductListUnBilled);
            productVariantInventoryAdapter2.setBilled(false);
            productVariantInventoryAdapter2.notifyDataSetChanged();
        });

        // More SKUs closes and reports onDismiss(0); proceed closes and reports
        // onSubmitClick(null, 0). The dialog is non-cancelable, so these are the only exits.
        btn_more_skus.setOnClickListener(view -> {
            focusDialog.dismiss();
            onDialogClick.onDismiss(0);
        });

        proceed_to_cart.setOnClickListener(view -> {
            focusDialog.dismiss();
            onDialogClick.onSubmitClick(null, 0);
        });
    }




    /**
     * Billed tab of the SKU details popup: highlights itself, greys the other tab and swaps the
     * adapter's rows to the billed list.
     */
    public static void onSkuDetailsPopupBilledTabClick(LinearLayout ll_focus_billed, LinearLayout ll_focus_unbilled, Context context, List tempFocusProductList, List tempFocusProductListBilled, SKUsSelectionAdapter productVariantInventoryAdapter2, View view) {
        // The clicked tab turns white and the other tab takes the mydata_bg colour.
        ll_focus_billed.setBackgroundColor(Color.WHITE);
        ll_focus_unbilled.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
        // The list is cleared and refilled in place instead of replaced, because the adapter holds
        // this same list object.
        tempFocusProductList.clear();
        tempFocusProductList.addAll(tempFocusProductListBilled);
        productVariantInventoryAdapter2.setBilled(true);
        productVariantInventoryAdapter2.notifyDataSetChanged();
    }

    /**
     * Non-cancelable settings prompt. SETTINGS reports onSubmitClick(null, 0) and NOT NOW reports
     * onDismiss(0); the caller decides what each one does.
     */
    public static void showDialogPermission(final Context context, String message, final OnDialogClick finishAct) {
        AlertDialog.Builder alertDialogBuilder;

        alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setNegativeButton("NOT NOW", (dialog, id) -> {
            finishAct.onDismiss(0);
            dialog.cancel();
            dialog.dismiss();
        });
        alertDialogBuilder.setPositiveButton("SETTINGS", (dialog, id) -> {
            finishAct.onSubmitClick(null, 0);
            dialog.cancel();
            dialog.dismiss();
        });
        alertDialogBuilder
                .setCancelable(false);

        // show alert
        alertDialogBuilder.show();
    }



    /**
     * Full-screen web page with the "app" bridge. The close icon can also switch MainActivity to
     * the home tab, and cancelling, for example from the page's taskDone, reports onDismiss(0) to
     * the optional callback.
     */
    public static void showFullScreenDialogPopup(final Activity context, final String url, final String fragment, final OnDialogClick onDialogClick) {

        // The platform full-screen theme gives a dialog without a title bar that covers the status
        // bar.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dialog.setContentView(R.layout.full_screen_popup);
        dialog.show();

        final WebView webView = (WebView) dialog.findViewById(R.id.webView1);

        // Resets the AfterBeatSelectionPopup preference to "0" each time the popup opens.
        SharedPrefManager.SetPreferences(context,"AfterBeatSelectionPopup", "0");

        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

        // With fragment "Home" (case ignored) the home tab is selected before the popup closes.
        iv_cancel.setOnClickListener(v -> {

            if (CRMStringUtil.isNonEmptyStr(fragment) && fragment.equalsIgnoreCase("Home")) {

                MainActivity.navigation.setSelectedItemId(R.id.navigation_home);

            }

            dialog.dismiss();
        });


        // The page's JavaScript bridge gets a no-op callback; cancelling the dialog reports to onDialogClick instead
        WebViewJavaScriptInterface webViewJavaScriptInterface = new WebViewJavaScriptInterface(new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {

            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, dialog, "", null, "");

        // A ProgressBar created here and not attached to any layout is handed to MyWebClient.
        webView.clearCache(true);
        webView.setWebViewClient(new MyWebClient(webView, new ProgressBar(context), dialog));
        WebSettings webSettings = webView.getSettings();

        if (webSettings != null) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webView.requestFocus();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(false);
            webView.addJavascriptInterface(webViewJavaScriptInterface, "app");
            webSettings.setLightTouchEnabled(true);
        }


        if (url != null) {
            // Offline shows a toast and closes. A null url leaves the popup open with no page
            // loaded.
            if (checkInternetConnection(context))
                webView.loadUrl(url);
            else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                dialog.dismiss();
            }
        }

        // Fires only on cancel, for example back or the bridge's taskDone; closing with the close
        // icon dismisses without reaching it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(onDialogClick!=null) {
                    onDialogClick.onDismiss(0);
                }
            }
        });

    }

    /**
     * Same popup without a caller callback or cancel listener; all of the setup runs inside a try.
     */
    public static void showFullScreenDialogPopup(final Activity context, final String url, final String fragment) {

        // Any exception during setup is printed and swallowed, so a failure here shows nothing to
        // the user.
        try {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            dialog.setContentView(R.layout.full_screen_popup);
            dialog.show();

            final WebView webView = (WebView) dialog.findViewById(R.id.webView1);

            SharedPrefManager.SetPreferences(context,"AfterBeatSelectionPopup", "0");

            ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

            iv_cancel.setOnClickListener(v -> {

                if (CRMStringUtil.isNonEmptyStr(fragment) && fragment.equalsIgnoreCase("Home")) {

                    MainActivity.navigation.setSelectedItemId(R.id.navigation_home);

                }

                dialog.dismiss();
            });


            // No-op callback, so the page's dismiss() has no effect; taskDone still closes the
            // popup by cancelling it.
            OnDialogClick onDialogClick = new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {

                }

                @Override
                public void onDismiss(int requestCode) {

                }
            };
            WebViewJavaScriptInterface webViewJavaScriptInterface = new WebViewJavaScriptInterface( onDialogClick,dialog, "", null,"");
            webView.clearCache(true);
            webView.setWebViewClient(new MyWebClient(webView, new ProgressBar(context), dialog));
            WebSettings webSettings = webView.getSettings();

            if (webSettings != null) {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setJavaScriptEnabled(true);
                webView.requestFocus();
                webSettings.setUseWideViewPort(true);


                webSettings.setLoadWithOverviewMode(false);
                webView.addJavascriptInterface(webViewJavaScriptInterface, "app");
                webSettings.setLightTouchEnabled(true);

            }

            if (url != null) {
                if (checkInternetConnection(context))
                    webView.loadUrl(url);
                else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Yes/No confirm with a caller-chosen request code: Yes reports onSubmitClick(null,
     * requestCode) and No reports onDismiss(requestCode).
     */
    public static void showDialog(final Context context, String message, final OnDialogClick finishAct, final int requestCode) {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton("No", (dialog, id) -> {
            finishAct.onDismiss(requestCode);
            dialog.cancel();
            dialog.dismiss();
        });
        alertDialogBuilder.setPositiveButton("Yes", (dialog, id) -> {
            finishAct.onSubmitClick(null, requestCode);
            dialog.cancel();
            dialog.dismiss();
        });
        alertDialogBuilder
                .setCancelable(false);

        // show alert
        alertDialogBuilder.show();
    }

    /**
     * Overload for ProductVariantInventoryEntity: the body comes from Summary instead of
     * PDSummary.
     */
    public static void showDialogInfoDialogProductSummary(final Context context, ProductVariantInventoryEntity productVariantInventoryEntity) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_product_summary);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        StringBuilder products = new StringBuilder();

        final TextView header = (TextView) dialog.findViewById(R.id.header);
        header.setText(R.string.p_discription);
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType())) {
            header.setText(productVariantInventoryEntity.getProductType() + " " +  CRMStringUtil.getString(context,R.string.p_discription));
        }

        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName())) {
            products.append(productVariantInventoryEntity.getProductName());
        }
        // A variant equal to the product name (case ignored) is left out: "Soap" and "soap" show
        // just "Soap".
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName()) && !productVariantInventoryEntity.getVariantName().equalsIgnoreCase(productVariantInventoryEntity.getProductName())) {
            if (products.length() > 0) {
                products.append("-");
            }
            products.append(productVariantInventoryEntity.getVariantName());

        }
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
            products.append(" (");
            products.append(productVariantInventoryEntity.getColor());
            products.append(") ");

        }

        final TextView product_name = (TextView) dialog.findViewById(R.id.product_name);
        if (products.length() > 0) {
            product_name.setText(products);
        }
        // A separate builder holds the summary text, so the name text is kept apart from it.
        StringBuilder summary = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSummary())) {
            summary.append(Html.fromHtml(productVariantInventoryEntity.getSummary()).toString());
        }
        final TextView text_message = (TextView) dialog.findViewById(R.id.text_message);
        if (summary.length() > 0) {
            text_message.setText(summary.toString());
        }

        final Button btn_submit = (Button) dialog.findViewById(R.id.submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Overload where the caller supplies the display name, so no name is built from the entity.
     */
    public static void showDialogInfoDialogProductSummary(final Context context, ProductVariantInventoryEntity productVariantInventoryEntity, String productName) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_product_summary);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final TextView header = dialog.findViewById(R.id.header);
        header.setText(R.string.p_discription);
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType())) {
            header.setText(productVariantInventoryEntity.getProductType() + " " +  CRMStringUtil.getString(context,R.string.p_discription));
        }

        final TextView product_name = dialog.findViewById(R.id.product_name);
        // Set as given, even when null or empty.
        product_name.setText(productName);
        StringBuilder summary = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSummary())) {
            summary.append(Html.fromHtml(productVariantInventoryEntity.getSummary()).toString());
        }
        final TextView text_message = (TextView) dialog.findViewById(R.id.text_message);
        // Set even when empty, which clears the layout's default text.
        text_message.setText(summary.toString());

        final Button btn_submit = (Button) dialog.findViewById(R.id.submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Batch-description popup showing the product line the same way as the summary popups, under
     * the batch_description header.
     */
    public static void showDialogInfoDialogProductBatchDescription(final Context context, ProductVariantInventoryEntity productVariantInventoryEntity) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_info_batch_description);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        StringBuilder products = new StringBuilder();

        final TextView header = (TextView) dialog.findViewById(R.id.header);
        header.setText(R.string.batch_description);

        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName())) {
            products.append(productVariantInventoryEntity.getProductName());
        }
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName())) {
            if (products.length() > 0) {
                products.append("-");
            }
            products.append(productVariantInventoryEntity.getVariantName());

        }
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
            products.append(" (");
            products.append(productVariantInventoryEntity.getColor());
            products.append(") ");

        }

        final TextView product_name = (TextView) dialog.findViewById(R.id.product_name);
        if (products.length() > 0) {
            product_name.setText(products);
        }

        final RecyclerView batch_product_rv = (RecyclerView) dialog.findViewById(R.id.batch_product_rv);

        final Button btn_submit = (Button) dialog.findViewById(R.id.submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Banner carousel popup that is non-cancelable, so the submit button is the only exit. With an
     * empty list no adapter is set and the pager stays blank.
     */
    public static void showBannerView(Context context, List<DataBanner> bannerList, int lisPosition) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_banner_view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A transparent window background lets the layout's own shape show through.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        dialog.setCancelable(false);
        LoopingViewPager sliderViewPager = dialog.findViewById(R.id.viewPager_banner);
        if (bannerList.size() > 0) {
            sliderViewPager.setAdapter(new SliderInfiniteAdapter(context, bannerList, true, true));
            // The LoopingViewPager interval is set to 4000.
            sliderViewPager.setInterval(4000);
            sliderViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Turning off clipping with a 50-pixel page margin and two offscreen pages lets
            // neighbouring banners show at the edges.
            sliderViewPager.setClipChildren(false);
            sliderViewPager.setClipToPadding(false);
            sliderViewPager.setOffscreenPageLimit(2);
            sliderViewPager.setPageMargin(50);
            // The start page is lisPosition + 1: tapping banner 0 opens item 1.
            sliderViewPager.setCurrentItem(lisPosition+1);
        }

        dialog.findViewById(R.id.submit).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Adds one "Free Quantity" line for each of the five free-quantity slots above zero. The
     * matching Info field, lower-cased, names a PRODUCTLISTING form field whose display name is
     * added in brackets when found.
     */
    private static void addMoreFreeQuantityData(StringBuilder productFreeQuantityOriginal, SchemeDetails details, GeneralDao generalDao) {
        DynamicFormContent dynamicFormContent;
        // Integer.parseInt means a value like "2.5" throws NumberFormatException and stops the
        // whole summary; "0" and empty are skipped.
        if (CRMStringUtil.isNonEmptyStr(details.getFreeQuantity()) && Integer.parseInt(details.getFreeQuantity()) > 0) {
            productFreeQuantityOriginal.append("Free Quantity : ").append(details.getFreeQuantity());
            if (CRMStringUtil.isNonEmptyStr(details.getInfo1())) {
                // Example: free quantity "5" with info "Size" looks up "size"; a display name X
                // gives "Free Quantity : 5 (X) ".
                dynamicFormContent = generalDao.getDynamicFormContentInventorybyDbField("PRODUCTLISTING", details.getInfo1().toLowerCase());
                if (dynamicFormContent != null && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayName())) {
                    productFreeQuantityOriginal.append(" (").append(dynamicFormContent.getDisplayName()).append(") ");
                }
            }
            productFreeQuantityOriginal.append("\n");
        }

        // Slots two to five repeat the same pattern with their own quantity and info fields.
        if (CRMStringUtil.isNonEmptyStr(details.getFreeQuantity2()) && Integer.parseInt(details.getFreeQuantity2()) > 0) {
            productFreeQuantityOriginal.append("Free Quantity : ").append(details.getFreeQuantity2());
            if (CRMStringUtil.isNonEmptyStr(details.getInfo2())) {
                dynamicFormContent = generalDao.getDynamicFormContentInventorybyDbField("PRODUCTLISTING", details.getInfo2().toLowerCase());
                if (dynamicFormContent != null && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayName())) {
                    productFreeQuantityOriginal.append(" (").append(dynamicFormContent.getDisplayName()).append(") ");
                }
            }
            productFreeQuantityOriginal.append("\n");
        }

        if (CRMStringUtil.isNonEmptyStr(details.getFreeQuantity3()) && Integer.parseInt(details.getFreeQuantity3()) > 0) {
            productFreeQuantityOriginal.append("Free Quantity : ").append(details.getFreeQuantity3());
            if (CRMStringUtil.isNonEmptyStr(details.getInfo3())) {
                dynamicFormContent = generalDao.getDynamicFormContentInventorybyDbField("PRODUCTLISTING", details.getInfo3().toLowerCase());
                if (dynamicFormContent != null && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayName())) {
                    productFreeQuantityOriginal.append(" (").append(dynamicFormContent.getDisplayName()).append(") ");
                }
            }
            productFreeQuantityOriginal.append("\n");
        }
        if (CRMStringUtil.isNonEmptyStr(details.getFreeQuantity4()) && Integer.parseInt(details.getFreeQuantity4()) > 0) {
            productFreeQuantityOriginal.append("Free Quantity : ").append(details.getFreeQuantity4());
            if (CRMStringUtil.isNonEmptyStr(details.getInfo4())) {
                dynamicFormContent = generalDao.getDynamicFormContentInventorybyDbField("PRODUCTLISTING", details.getInfo4().toLowerCase());
                if (dynamicFormContent != null && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayName())) {
                    productFreeQuantityOriginal.append(" (").append(dynamicFormContent.getDisplayName()).append(") ");
                }
            }
            productFreeQuantityOriginal.append("\n");
        }

        if (CRMStringUtil.isNonEmptyStr(details.getFreeQuantity5()) && Integer.parseInt(details.getFreeQuantity5()) > 0) {
            productFreeQuantityOriginal.append("Free Quantity : ").append(details.getFreeQuantity5());
            if (CRMStringUtil.isNonEmptyStr(details.getInfo5())) {
                dynamicFormContent = generalDao.getDynamicFormContentInventorybyDbField("PRODUCTLISTING", details.getInfo5().toLowerCase());
                if (dynamicFormContent != null && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayName())) {
                    productFreeQuantityOriginal.append(" (").append(dynamicFormContent.getDisplayName()).append(") ");
                }
            }
            productFreeQuantityOriginal.append("\n");
        }
    }

    /**
     * Before-order popup that can show MSL and focus SKU sections, each with billed and unbilled
     * tabs. With neither total count present it shows nothing and reports onSubmitClick(null, 0)
     * straight away. Missing list keys fall back to empty lists.
     */
    public static void showSkuDetailsPopupWithMsl(Context context, OnDialogClick onDialogClick, Object results, boolean isFocus) {
        Dialog dialog = new Dialog(context);
        // Unchecked cast: results must be a HashMap with String keys.
        HashMap<String, Object> propertyMap = (HashMap<String, Object>) results;
        // Missing count keys become "", which the checks below treat as "section absent".
        String mslSkuCount = propertyMap.containsKey("mslTotalCountValue") ? propertyMap.get("mslTotalCountValue").toString() : "";
        String focusSkuCount = propertyMap.containsKey("focusTotalCountValue") ? propertyMap.get("focusTotalCountValue").toString() : "";
        // Proceeding at once lets the caller go on as if the user had tapped proceed.
        if (CRMStringUtil.isEmptyStr(mslSkuCount) && CRMStringUtil.isEmptyStr(focusSkuCount)) {
            onDialogClick.onSubmitClick(null, 0);
            return;
        }
        // Layout choice: MSL only gives before_order_popup_only_msl, both give before_order_popup,
        // and focus only gives before_order_popup_only_focus.
        dialog.setContentView(!CRMStringUtil.isEmptyStr(mslSkuCount) ? CRMStringUtil.isEmptyStr(focusSkuCount) ? R.layout.before_order_popup_only_msl : R.layout.before_order_popup : R.layout.before_order_popup_only_focus);
        dialog.setCancelable(false);
        dialog.show();

        TextView lbClientInfo = dialog.findViewById(R.id.client_info);
        LinearLayout llFavSku = dialog.findViewById(R.id.fav_layout);
        TextView tvMntCount = dialog.findViewById(R.id.fav_mnt_count);
        TextView tvMslCount = dialog.findViewById(R.id.fav_skus_count);
        TextView tvBilledCount = dialog.findViewById(R.id.fav_billed_count);
        TextView tvUnBilledCount = dialog.findViewById(R.id.fav_unbilled_count);
        LinearLayout llBilledFav = dialog.findViewById(R.id.ll_billed);
        LinearLayout llUnBilledFav = dialog.findViewById(R.id.fav_unbilled_layout);
        View mslHeader = dialog.findViewById(R.id.fav_layout_header);
        View mslCardView = dialog.findViewById(R.id.fav_card_view);
        // The MSL section starts hidden and is shown only when an MSL count exists.
        llFavSku.setVisibility(View.GONE);
        mslHeader.setVisibility(View.GONE);
        mslCardView.setVisibility(View.GONE);
        String mslUnBilledCount = propertyMap.containsKey("mslUnbilledCountValue") ? propertyMap.get("mslUnbilledCountValue").toString() : "";
        String mslBilledCount = propertyMap.containsKey("mslBilledCountValue") ? propertyMap.get("mslBilledCountValue").toString() : "";
        // Defaults are new empty lists, so tab switches never add null.
        ArrayList tempMslProductListBilled = propertyMap.containsKey("tempMslProductListBilled") ? (ArrayList) propertyMap.get("tempMslProductListBilled") : new ArrayList<>();
        ArrayList tempMslProductListUnBilled = propertyMap.containsKey("tempMslProductListUnBilled") ? (ArrayList) propertyMap.get("tempMslProductListUnBilled") : new ArrayList<>();
        List tempFavSkuList = new ArrayList<>();
        // The MSL list starts on unbilled rows, matching the unbilled tab.
        if (CRMStringUtil.isNonEmptyStr(mslSkuCount)) {
            tvMslCount.setText(mslSkuCount);
            tvBilledCount.setText(mslBilledCount);
            tvUnBilledCount.setText(mslUnBilledCount);
            tempFavSkuList.addAll(tempMslProductListUnBilled);
            llFavSku.setVisibility(View.VISIBLE);
            mslHeader.setVisibility(View.VISIBLE);
            mslCardView.setVisibility(View.VISIBLE);
        }

        String focusUnBilledCount = propertyMap.containsKey("focusUnbilledCountValue") ? propertyMap.get("focusUnbilledCountValue").toString() : "";
        String focusBilledCount = propertyMap.containsKey("focusBilledCountValue") ? propertyMap.get("focusBilledCountValue").toString() : "";
        ArrayList tempFocusProductListBilled = propertyMap.containsKey("tempFocusProductListBilled") ? (ArrayList) propertyMap.get("tempFocusProductListBilled") : new ArrayList<>();
        ArrayList tempFocusProductListUnBilled = propertyMap.containsKey("tempFocusProductListUnBilled") ? (ArrayList) propertyMap.get("tempFocusProductListUnBilled") : new ArrayList<>();

        LinearLayout llFocusSku = dialog.findViewById(R.id.focus_layout);
        TextView tvFocusSkuCount = dialog.findViewById(R.id.focus_skus_count);
        TextView tvFocusBilledCount = dialog.findViewById(R.id.focus_billed_count);
        TextView tvFocusUnBilledCount = dialog.findViewById(R.id.focus_unbilled_count);
        LinearLayout llBilledFocus = dialog.findViewById(R.id.ll_focus_billed);
        LinearLayout llUnBilledFocus = dialog.findViewById(R.id.un_billed_focus);
        tvFocusSkuCount.setText(focusSkuCount);
        tvFocusBilledCount.setText(focusBilledCount);
        tvFocusUnBilledCount.setText(focusUnBilledCount);
        // The focus list also starts on unbilled rows.
        List tempFocusSkuList = new ArrayList<>();
        tempFocusSkuList.addAll(tempFocusProductListUnBilled);

        final Button btnMoreSKU = dialog.findViewById(R.id.more_sku);
        final Button btnProceedToMyCart = dialog.findViewById(R.id.proceed_to_cart);
        RecyclerView mslSkuListView = dialog.findViewById(R.id.fav_sku_list);
        RecyclerView focusSkuListView = dialog.findViewById(R.id.focus_sku_list);
        // Example: isFocus true with an MSL count gives "You still have unbilled Focus & MSL SKUs
        // in this outlet"; isFocus false gives the MSL wording.
        lbClientInfo.setText("You still have unbilled " + (isFocus ? ("Focus " + (CRMStringUtil.isNonEmptyStr(mslSkuCount) ? "& MSL" : "")) : "MSL") + " SKUs in this outlet");
        mslSkuListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        focusSkuListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        // The boolean tells each adapter whether it shows MSL (true) or focus (false) rows.
        SKUsSelectionAdapter mslAdapter = new SKUsSelectionAdapter(context, tempFavSkuList, true);
        mslSkuListView.setAdapter(mslAdapter);
        SKUsSelectionAdapter focusAdapter = new SKUsSelectionAdapter(context, tempFocusSkuList, false);
        focusSkuListView.setAdapter(focusAdapter);
        // Each tab handler highlights its own tab, greys the other and refills its working list in
        // place, because the adapter holds that list object.
        llBilledFav.setOnClickListener(v -> {
            llBilledFav.setBackgroundColor(Color.WHITE);
            llUnBilledFav.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFavSkuList.clear();
            tempFavSkuList.addAll(tempMslProductListBilled);
            mslAdapter.setBilled(true);
            mslAdapter.notifyDataSetChanged();
        });
        llUnBilledFav.setOnClickListener(v -> {
            llUnBilledFav.setBackgroundColor(Color.WHITE);
            llBilledFav.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFavSkuList.clear();
            tempFavSkuList.addAll(tempMslProductListUnBilled);
            mslAdapter.setBilled(false);
            mslAdapter.notifyDataSetChanged();
        });

        llBilledFocus.setOnClickListener(v -> {
            llBilledFocus.setBackgroundColor(Color.WHITE);
            llUnBilledFocus.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFocusSkuList.clear();
            tempFocusSkuList.addAll(tempFocusProductListBilled);
            focusAdapter.setBilled(true);
            focusAdapter.notifyDataSetChanged();
        });
        llUnBilledFocus.setOnClickListener(v -> {
            llUnBilledFocus.setBackgroundColor(Color.WHITE);
            llBilledFocus.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFocusSkuList.clear();
            tempFocusSkuList.addAll(tempFocusProductListUnBilled);
            focusAdapter.setBilled(false);
            focusAdapter.notifyDataSetChanged();
        });
        // More SKUs reports onDismiss(0) and proceed reports onSubmitClick(null, 0); both close
        // the popup first.
        btnMoreSKU.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onDismiss(0);
        });
        btnProceedToMyCart.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onSubmitClick(null, 0);
        });
    }

    /**
     * Summary popup built from a map of sections, each a map of labels to values, with one block
     * added per key through CRMDynamicView.
     */
    public static void showSkuDetailsPopupWithMslNew(AppCompatActivity context, OnDialogClick onDialogClick, Object results, boolean isFocus) {
        Dialog dialog = new Dialog(context);
        // Unchecked cast: results must map String keys to String-to-String maps.
        HashMap<String, HashMap<String, String>> propertyMap = (HashMap<String, HashMap<String, String>>) results;
        dialog.setContentView(R.layout.before_order_billed_unbilled_summary);
        dialog.setCancelable(false);
        dialog.show();

        TextView lbClientInfo = dialog.findViewById(R.id.client_info);
        Button btnMoreSKU = dialog.findViewById(R.id.more_sku);
        Button btnProceedToMyCart = dialog.findViewById(R.id.proceed_to_cart);
        LinearLayout billedUnBilledSummaryLayout = dialog.findViewById(R.id.billed_unbilled_summary_layout);
        lbClientInfo.setText("You still have unbilled SKUs in this outlet");
        // HashMap iteration order is not defined, so the order of the sections on screen is not
        // guaranteed.
        for (Object key : propertyMap.keySet()) {
            billedUnBilledSummaryLayout.addView(CRMDynamicView.billedUnBilledSummaryLayoutBuild(context, key.toString(), (Map) propertyMap.get(key)));
        }

        btnMoreSKU.setOnClickListener(view -> {
            dialog.dismiss();
            onDialogClick.onDismiss(0);
        });
        btnProceedToMyCart.setOnClickListener(view -> {
            dialog.dismiss();
            onDialogClick.onSubmitClick(null, 0);
        });
    }


    /**
     * Single-button notice: "Update Quantity" reports onSubmitClick(null, 0) and then closes, and
     * back cannot dismiss it.
     */
    public static void showDialogOKScheme(Context context, String productName, OnDialogClick onDialogClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(productName);
        builder.setPositiveButton("Update Quantity", (dialog, which) -> {
            onDialogClick.onSubmitClick(null, 0);
            dialog.cancel();
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * WebViewClient shared by the web popups. It keeps navigation inside the WebView, toggles the
     * given progress bar, and on page end swaps the dialog's iv_cancel icon for the white cancel
     * drawable.
     */
    public static class MyWebClient extends WebViewClient {
        /**
         * Kept from the constructor together with the progress bar and dialog; the callbacks below
         * use the progress bar and dialog.
         */
        WebView webView;
        ProgressBar progressBar;
        Dialog dialogBox;

        public MyWebClient(WebView mWebView, ProgressBar pb_per, Dialog dialogBox) {
            this.webView = mWebView;
            this.progressBar = pb_per;
            this.dialogBox = dialogBox;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loads every URL in this same WebView and returns true so the system does not hand it to
         * another app; the progress bar is shown until the page finishes.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        /**
         * Fires for every finished page load, including redirects, and hides the progress bar each
         * time.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // A dialog without an ImageView iv_cancel makes findViewById return null; the
            // exception that follows is caught and printed.
            try {
                ((ImageView) dialogBox.findViewById(R.id.iv_cancel)).setImageResource(R.drawable.ic_cancel_white);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * HTTP error responses are left to the default WebViewClient behaviour.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Older signature that some WebView versions still call; it also defers to the default
         * behaviour.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
