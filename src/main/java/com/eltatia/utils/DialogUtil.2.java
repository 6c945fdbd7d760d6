package com.eltatia.utils;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.adapters.ReturnGalleryAdapter;
import com.eltatia.adapters.VisitingCardAdapter;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.SelectionItemEntity;
import com.eltatia.bean.VisitingCardBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DialogUtil {

    /**
     * The page's script calls these methods under the name "app", as registered in
     * showWebViewPopup. The WebView invokes them on its own thread, not the main thread.
     */
    public static class WebViewJavaScriptInterface {
        private final Dialog bottomSheet;
        private OnDialogClick onDialogClick;

        public WebViewJavaScriptInterface(OnDialogClick onDialogClick, Dialog bottomSheet,String client_id,Fragment fragment,String themeColor) {
            this.bottomSheet=bottomSheet;
            this.onDialogClick=onDialogClick;
        }

        @JavascriptInterface
        public void taskDone() {
            // cancel() fires the popup's OnCancelListener before it dismisses. That listener may
            // open the place-order dialog. dismiss() below goes only through the dismiss listener.
            bottomSheet.cancel();
            Log.d("TAG", "taskDone: ");
        }

        @JavascriptInterface
        public void dismiss() {
            Log.d("TAG", "dismiss: ");
            // The request code 0 here is what makes showWebViewPopup record the request to switch
            // to the today-schedule tab.
            onDialogClick.onDismiss(0);
        }
    }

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
        // Back is handled only on key-up and when the event was not cancelled, so one press closes
        // the dialog once.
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

    public static void openAnimationPopup(Context context){

        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(context);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.animation_popup);
        bottomSheetDialog.show();
        ImageView cancelBtn=bottomSheetDialog.findViewById(R.id.close);
        // The close icon is looked up after setContentView, which is what makes it findable on the
        // dialog.
        cancelBtn.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    public static void openReturnGallery(Context context, String orderId,String productId, CRMAQuery aq){
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_images);
        dialog.show();

        RecyclerView rv = dialog.findViewById(R.id.recyc_visiting_card);
        TextView noImg = dialog.findViewById(R.id.no_images);
        rv.setHasFixedSize(true);
        // The grid shows three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(gridLayoutManager);

        ImageView cancelBtn = dialog.findViewById(R.id.close);
        cancelBtn.setOnClickListener(view -> dialog.dismiss());

        // Without a connection, the gallery dialog already on screen stays open, empty, behind the
        // no-connection dialog.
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
            // The order id is sent as ClientId for this request.
            param.put("ClientId", orderId);

            // The progress dialog cannot be cancelled, so it blocks the screen until the request
            // completes.
            AQuery aQuery = aq.progress(progressDialog);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null or empty array closes the gallery and shows a toast. A non-empty
                    // array that converts to no cards keeps the dialog open with the "no images"
                    // text.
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
    public static void openGalleryDialog(Context context, String orderId, Intent intent,CRMAQuery aq){
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_images);
        dialog.show();

        RecyclerView rv = dialog.findViewById(R.id.recyc_visiting_card);
        rv.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(gridLayoutManager);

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
            // The intent must carry extras holding "clientId". Missing extras throw before the
            // request is made.
            param.put("ClientId", intent.getExtras().getString("clientId"));

            AQuery aQuery = aq.progress(progressDialog);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // Only a null result, meaning the request failed, shows "Try again". An empty
                    // array still installs an adapter with no items.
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

    public static void openEmailByPdf(Context context, String STR, String leadCode) {
        // The PDF is written to a file first, and then that file is attached to an email.
        shareEmail(context, new File(CRMAppUtil.savePdfOnlyWhats(context, STR, leadCode)));
    }

    public static void showWebViewPopup(Context context, String url, String pageName, String schemeMarkAsReadRequired,
                                        HomeMenuBean pageAfterWorkingOn, String client_id, String clientSource,String themeColor) {
        showWebViewPopup(context,url,pageName,schemeMarkAsReadRequired,pageAfterWorkingOn,client_id,clientSource,themeColor,null);
    }
    public static void showWebViewPopup(Context context, String url, String pageName, String schemeMarkAsReadRequired,
                                        HomeMenuBean pageAfterWorkingOn, String client_id, String clientSource,String themeColor,Fragment fragment) {

        // The popup appears only when no AdminSetting row named DisableWebViewInApp exists. Any
        // row, whatever its value, suppresses it, and the method then does nothing at all.
        AdminSetting  disableWebViewInApp = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("DisableWebViewInApp");
        if(disableWebViewInApp==null) {
            Dialog bottomSheet = new Dialog(context);
            bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomSheet.setContentView(R.layout.webview_popup);
            bottomSheet.show();
            // Back and outside touches cannot cancel this dialog, so the cancel listener below
            // runs only when the page calls app.taskDone(). The close button and app.dismiss()
            // both dismiss, which skips that listener.
            bottomSheet.setCancelable(false);
            ImageView close = bottomSheet.findViewById(R.id.iv_cancel);
            View backGroundBottom = bottomSheet.findViewById(R.id.bottom_layout);

            ProgressBar progressBar = bottomSheet.findViewById(R.id.progressBar_book1);
            WebView webView = bottomSheet.findViewById(R.id.webView1);
            // The cache is cleared here and caching is disabled below, so every open fetches the
            // page afresh.
            webView.clearCache(true);
            webView.setWebViewClient(new MyWebClient(webView, progressBar, bottomSheet));
            WebSettings webSettings = webView.getSettings();
            // Marks that the page asked to go to the beat screen once the popup closes
            StringBuilder temp = new StringBuilder();

            if (webSettings != null) {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setJavaScriptEnabled(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webSettings.setDomStorageEnabled(true);
                webView.requestFocus();
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(false);


                webView.addJavascriptInterface(new WebViewJavaScriptInterface(new OnDialogClick() {
                    @Override
                    public void onDismiss(int requestCode) {
                        // Only request code 0, which comes from app.dismiss(), sets the flag. The
                        // flag is then read by the dismiss listener once the dialog closes.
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
            bottomSheet.setOnDismissListener(dialogInterface -> {
                // The flag is cleared after navigating, so a later dismiss of the same dialog does
                // not switch tabs again.
                if (temp.toString().equalsIgnoreCase("beat")) {
                    MainActivity.navigation.setSelectedItemId(R.id.navigation_today_schedule);
                    temp.delete(0, temp.length());

                }
            });

            // A null url leaves the popup open with an empty page. Having no connection closes it
            // at once, with no message.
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
            CheckBox haveReadCheckBox = bottomSheet.findViewById(R.id.have_read);
            haveReadCheckBox.setVisibility(View.GONE);
            bottomSheet.findViewById(R.id.submit).setVisibility(View.GONE);
            // pageName must not be null, because equalsIgnoreCase is called on it. When pageName
            // is "scheme", schemeMarkAsReadRequired must not be null either.
            if (pageName.equalsIgnoreCase("checkin_checkout")) {
                close.setVisibility(View.VISIBLE);
            }
            if (pageName.equalsIgnoreCase("scheme")) {
                close.setVisibility(View.GONE);
                backGroundBottom.setVisibility(View.VISIBLE);
                haveReadCheckBox.setVisibility(View.VISIBLE);
                // A value of "1" hides the read checkbox, so Submit then reports "false" without
                // asking for a tick.
                if (schemeMarkAsReadRequired.equalsIgnoreCase("1")) {
                    haveReadCheckBox.setVisibility(View.GONE);
                }
                bottomSheet.findViewById(R.id.submit).setVisibility(View.VISIBLE);
                bottomSheet.findViewById(R.id.submit).setOnClickListener(view -> {
                    if (pageAfterWorkingOn != null) {
                        // A visible checkbox must be ticked before submitting. A hidden one
                        // submits "false" straight away. The response listener is passed only when
                        // the fragment is a HomeFragment.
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
            // The place-order dialog opens only when both a client id and a fragment were passed.
            // Being a MyDataFragment is forwarded as a flag, so the two-argument overload with a
            // null fragment never reaches it.
            bottomSheet.setOnCancelListener(dialogInterface -> {
                if (CRMStringUtil.isNonEmptyStr(client_id) && fragment != null) {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, client_id, clientSource, fragment instanceof MyDataFragment,themeColor,"","");
                    dialogInterface.dismiss();
                }
            });

        }

    }
    public static void shareEmail(Context context, File pdf) {
        // This authority must match the FileProvider authority declared in the manifest, or
        // getUriForFile throws.
        Uri uri = GenericFileProvider.getUriForFile(context, "com.eltatia.utils.GenericFileProvider", pdf);
        String str1 = "Order Details";
        String str = "";
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, str);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, str1);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        String message = "You receive attachment";
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo selectedResolveInfo = null;
        for (ResolveInfo resolveInfo : resolveInfos) {
            // The last Gmail-like activity found wins, matched either by a package ending in ".gm"
            // or by "gmail" in the activity name. If none matches, the system resolves the intent
            // as usual.
            if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                selectedResolveInfo = resolveInfo;
            }
        }

        if (selectedResolveInfo != null)
            emailIntent.setClassName(selectedResolveInfo.activityInfo.packageName, selectedResolveInfo.activityInfo.name);
        context.startActivity(emailIntent);

    }

    public static void share(AppCompatActivity context, String data) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Data");
        // The body is the Base64 text of the data's bytes in the platform default charset. It is
        // not the raw data.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Base64Utils.encode(data.getBytes()));
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            CRMAppUtil.showToast(context, "There are no email clients installed.");
        }

    }

    /**
     * Every outcome reports request code 2211 back to the caller. That includes no order id, no
     * contacts, an exception, Skip, and either share choice. A caller can therefore treat 2211 as
     * "finished".
     */
    public static void shareOrderWhatsApp(AppCompatActivity context, String orderId,OnDialogClick onDialogClick,String whatsTextColor) {
        if (CRMStringUtil.isNonEmptyStr(orderId)) {
            try {
                ArrayList<SelectionItemEntity> whatsClientNameList = CRMStringUtil.getWhatsClientNameList(context, orderId);
                if (whatsClientNameList.size() == 0) {
                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                    if(onDialogClick!=null)
                        onDialogClick.onSubmitClick(null,2211);
                } else {
                    // The Skip entry is added only when SkipOptionOnCartPage has a display order
                    // of "1". It uses 2211 so that choosing it just reports completion.
                    AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("SkipOptionOnCartPage");
                    if (adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                        SelectionItemEntity selectionItemEntity = new SelectionItemEntity();
                        selectionItemEntity.setRequestCode(2211);
                        selectionItemEntity.setText(R.string.skip);
                        selectionItemEntity.setDrawableId(R.drawable.ic_skip);
                        whatsClientNameList.add(selectionItemEntity);
                    }

                    DialogUtilOrderSale.showMultiOptionDialog(context, new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object object, int requestCode) {
                            switch (requestCode) {
                                case 2211:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, 2211);
                                    break;
                                // The caller is notified before WhatsApp is launched. 7008 shares
                                // with isSource true and 7009 with false.
                                case 7008:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, 2211);
                                    shareOrderWhatsApp(context, orderId, true);
                                    break;
                                case 7009:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, 2211);
                                    shareOrderWhatsApp(context, orderId, false);
                                    break;
                                case 7010:
                                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, 2211);
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss(int requestCode) {
                            // Closing the option dialog with 7010 or 2211 reports the same way a
                            // selection would. Other codes report nothing.
                            switch (requestCode) {
                                case 7010:
                                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, 2211);
                                    break;
                                case 2211:
                                    if (onDialogClick != null)
                                        onDialogClick.onSubmitClick(null, 2211);
                            }
                        }
                    }, whatsClientNameList,whatsTextColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CRMAppUtil.showToast(context, R.string.whats_app_not_found);
                if(onDialogClick!=null)
                    onDialogClick.onSubmitClick(null,2211);
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_order_found);
            if(onDialogClick!=null)
                onDialogClick.onSubmitClick(null,2211);
        }
    }

    public static void shareWithClientMessage(AppCompatActivity context, String isEmployeeWithClientMessage, String clientID, MassistMyDataTodayFragment massistMyDataTodayFragment,String clientType) {
        try {
            // The fragment is consulted only after the flag equals "1", so it may be null
            // otherwise. Every exception in this method is swallowed.
            if (CRMStringUtil.isNonEmptyStr(isEmployeeWithClientMessage) && isEmployeeWithClientMessage.equalsIgnoreCase("1") && massistMyDataTodayFragment.isFlagAllow("client_details_show", clientType)) {
                MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(clientID, clientID);
                if (myDataBean != null && (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1()) || CRMStringUtil.isNonEmptyStr(myDataBean.getPhone2()))) {
                    DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.contact_details), new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object value, int requestCode) {
                            try {
                                // phone1 is used when it is non-empty, and phone2 otherwise.
                                // Either is prefixed with +91.
                                Intent shareInt = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1()) ? myDataBean.getPhone1() : myDataBean.getPhone2()) + "&text=" + CRMBillGenerateUtil.onLeadThanksMessage(context,myDataBean.getClient_Name())));
                                shareInt.setPackage("com.whatsapp");
                                context.startActivityForResult(shareInt, 7004);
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
     * The text from onGetBill is appended directly after the +91 prefix in the phone parameter.
     * The result arrives in the activity under request code 7004. A failure, including WhatsApp
     * not being installed, is only printed.
     */
    private static void shareOrderWhatsApp(AppCompatActivity context, String orderId, boolean isSource) {
        try {
            Intent shareInt = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=+91" + CRMBillGenerateUtil.onGetBill(context, orderId, isSource, false,"*")));
            shareInt.setPackage("com.whatsapp");
            context.startActivityForResult(shareInt, 7004);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openWhatsAppByPdf(Context context, String STR, String leadCode) {
            // The PDF is written in the same way as for email, then passed to the File overload
            // with true.
            openWhatsAppByPdf(context,true, new File(CRMAppUtil.savePdfOnlyWhats(context, STR, leadCode)));
    }

}
