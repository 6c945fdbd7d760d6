package com.eltatia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.adapters.SKUsSelectionAdapter;
import com.eltatia.adapters.SliderInfiniteAdapter;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.partialloading.LoopingViewPager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * Helpers that build and show dialogs for banners, confirmations, product summaries,
 * full-screen web popups, SKU details and final submission.
 */
public class DialogUtil {

    /**
     * Confirmation dialog with a checkbox. Submit calls onSubmitClick(null, requestCode) only when
     * the box is ticked, otherwise onDismiss(requestCode). The change button closes the dialog
     * without any callback.
     */
    public static void showFinalSubmissionDialog(final Context context, final OnDialogClick onDialogClick, final int requestCode, final boolean isCheck) {
        final Dialog dialog;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_final_submission);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // Set after show() but still in effect, because the flag is checked when back or an
        // outside touch happens. Only the two buttons can close this dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final Button btn_submit = (Button) dialog.findViewById(R.id.submit);
        final Button change_mind = (Button) dialog.findViewById(R.id.change);
        final TextView head = (TextView) dialog.findViewById(R.id.header);
        final TextView final_submit_text_msg = (TextView) dialog.findViewById(R.id.final_submit_msg);
        final_submit_text_msg.setVisibility(View.GONE);
        if (isCheck) {
            head.setText(R.string.final_submission_change);
        }
        final CheckBox final_submission_check_box = (CheckBox) dialog.findViewById(R.id.final_submission_check_box);
        // With isCheck the box is locked in the ticked state, so submitting always reports
        // onSubmitClick. The disabled box cannot be clicked, so the extra message stays hidden.
        if (isCheck) {
            final_submission_check_box.setChecked(true);
            final_submission_check_box.setEnabled(false);
            change_mind.setVisibility(View.VISIBLE);
        }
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
                if (final_submission_check_box.isChecked())
                    onDialogClick.onSubmitClick(null, requestCode);
                else
                    onDialogClick.onDismiss(requestCode);
                dialog.dismiss();
            }
        });
        change_mind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Name line format is "Product-Variant (Color) ". For product "Soap", variant "100g" and color
     * "Red" it reads "Soap-100g (Red) ". The dash appears only when both parts are present, and
     * the color is added even with no name, giving " (Red) ".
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
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType())) {
            header.setText(productVariantInventoryEntity.getProductType() + " " +  CRMStringUtil.getString(context,R.string.p_discription));
        }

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
        // When no part is present, the layout's own text in product_name is left unchanged.
        if (products.length() > 0) {
            product_name.setText(products);
        }
        // The builder is emptied and reused for the summary. Html.fromHtml(...).toString() keeps
        // only the text, so tags and styling are dropped.
        products.delete(0, products.length());
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPDSummary())) {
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



    public static void showSkuDetailsPopup(final Context context, final OnDialogClick onDialogClick,Object response) {


        final Dialog focusDialog;



        focusDialog = new Dialog(context);
        focusDialog.setContentView(R.layout.before_order_popup);
        focusDialog.setCancelable(false);
        focusDialog.show();

        TextView clinetInfo =  focusDialog.findViewById(R.id.client_info);

        // The response must be a HashMap holding the three count keys with non-null values, or the
        // toString() calls below throw. The unbilled list must also be non-null, because it is
        // copied at once.
        HashMap<String,Object> bookingDetails = (HashMap<String, Object>) response;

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

        // The adapter holds this separate list, not either source list. The tabs clear and refill
        // it in place, so the source lists are never emptied, and notifyDataSetChanged is enough
        // to switch the rows. The unbilled SKUs show first.
        List<ProductVariantInventoryEntity> tempFocusProductList = new ArrayList<>();
        tempFocusProductList.addAll(tempFocusProductListUnBilled);


        Button btn_more_skus =  focusDialog.findViewById(R.id.more_sku);
        Button proceed_to_cart =  focusDialog.findViewById(R.id.proceed_to_cart);

        RecyclerView fav_sku_list= focusDialog.findViewById(R.id.fav_sku_list);
        RecyclerView focus_sku_list= focusDialog.findViewById(R.id.focus_sku_list);

        clinetInfo.setText("You still have unbilled Focus SKUs in this outlet");

        fav_sku_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        focus_sku_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        final SKUsSelectionAdapter productVariantInventoryAdapter2 = new SKUsSelectionAdapter(context, tempFocusProductList, false);
        focus_sku_list.setAdapter(productVariantInventoryAdapter2);

        // Billed tab: highlights itself, greys the other tab and swaps the adapter's rows to the
        // billed list. That list must be non-null by the time this is tapped.
        ll_focus_billed.setOnClickListener(view -> {
            ll_focus_billed.setBackgroundColor(Color.WHITE);
            ll_focus_unbilled.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFocusProductList.clear();
            tempFocusProductList.addAll(tempFocusProductListBilled);
            productVariantInventoryAdapter2.setBilled(true);
            productVariantInventoryAdapter2.notifyDataSetChanged();
        });

        ll_focus_unbilled.setOnClickListener(view -> {
            ll_focus_unbilled.setBackgroundColor(Color.WHITE);
            ll_focus_billed.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempFocusProductList.clear();
            tempFocusProductList.addAll(tempFocusProductListUnBilled);
            productVariantInventoryAdapter2.setBilled(false);
            productVariantInventoryAdapter2.notifyDataSetChanged();
        });

        // The dialog is not cancelable, so these two buttons are the only ways out. "More SKUs"
        // reports onDismiss(0) and proceeding reports onSubmitClick(null, 0). Both close the
        // dialog before calling back.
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
     * Permission prompt that cannot be cancelled. "SETTINGS" reports onSubmitClick(null, 0) and
     * "NOT NOW" reports onDismiss(0). The callback runs before the dialog closes.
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
     * Full-screen web popup. Every open resets the "AfterBeatSelectionPopup" preference to "0". If
     * url is null nothing is loaded and the page stays blank.
     */
    public static void showFullScreenDialogPopup(final Activity context, final String url, final String fragment, final OnDialogClick onDialogClick) {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dialog.setContentView(R.layout.full_screen_popup);
        dialog.show();

        final WebView webView = (WebView) dialog.findViewById(R.id.webView1);

        SharedPrefManager.SetPreferences(context,"AfterBeatSelectionPopup", "0");

        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(v -> {

            // "Home" is matched ignoring case. The bottom navigation is switched through the
            // static MainActivity.navigation before the popup closes.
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

        // Clearing the cache together with LOAD_NO_CACHE makes every open fetch the page again
        // instead of showing a stored copy.
        webView.clearCache(true);
        webView.setWebViewClient(new MyWebClient(webView, new ProgressBar(context), dialog));
        WebSettings webSettings = webView.getSettings();

        if (webSettings != null) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true);
            webView.requestFocus();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(false);
            // Registers the bridge under the name "app", so page scripts call app.taskDone() and
            // app.dismiss().
            webView.addJavascriptInterface(webViewJavaScriptInterface, "app");
            webSettings.setLightTouchEnabled(true);
        }


        if (url != null) {
            if (checkInternetConnection(context))
                webView.loadUrl(url);
            else {
                // The dialog is dismissed, not cancelled, and its cancel listener is attached only
                // further down, so onDialogClick hears nothing when there is no connection.
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                dialog.dismiss();
            }
        }

        // Only a cancel reaches onDialogClick: the back key, or the page calling app.taskDone(),
        // which cancels the dialog. Closing through iv_cancel or the no-internet branch uses
        // dismiss(), which does not fire this listener, so the caller gets no onDismiss in those
        // cases.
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
     * Same popup as above, but with no cancel listener and no caller callback. Any exception
     * during setup is printed and swallowed, which can leave a dialog already shown.
     */
    public static void showFullScreenDialogPopup(final Activity context, final String url, final String fragment) {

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


    public static class WebViewJavaScriptInterface {

        private final Dialog bottomSheet;
        private OnDialogClick onDialogClick;

        public WebViewJavaScriptInterface(OnDialogClick onDialogClick, Dialog bottomSheet, String clientID, Fragment fragment, String themeColor) {
            this.bottomSheet = bottomSheet;
            this.onDialogClick = onDialogClick;
        }

        /**
         * Uses cancel() rather than dismiss() so that any cancel listener on the dialog runs. In
         * the callback overload of showFullScreenDialogPopup, that listener is what reports
         * onDismiss(0).
         */
        @JavascriptInterface
        public void taskDone() {
            bottomSheet.cancel();
            Log.d("TAG", "taskDone: ");
        }

        /**
         * Forwards to the callback given at construction. Both full-screen popups pass a callback
         * with empty bodies, so there this call only logs.
         */
        @JavascriptInterface
        public void dismiss(){
            Log.d("TAG", "dismiss: ");
            onDialogClick.onDismiss(0);

        }

    }

    /**
     * Yes/No question that cannot be cancelled, so each showing fires exactly one callback with
     * the caller's requestCode: onSubmitClick for Yes, onDismiss for No.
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
     * Same name line as above, except the variant is skipped when it equals the product name
     * ignoring case. For "Soap" and "soap" it shows "Soap". The summary comes from getSummary() in
     * a separate builder.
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
     * The caller supplies the name line. The summary is always set, so an empty summary clears
     * text_message instead of leaving the layout's text.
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
        product_name.setText(productName);
        StringBuilder summary = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSummary())) {
            summary.append(Html.fromHtml(productVariantInventoryEntity.getSummary()).toString());
        }
        final TextView text_message = (TextView) dialog.findViewById(R.id.text_message);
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
     * Same name line format as the product summary, under a fixed batch description header.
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
     * Banner pager dialog with a transparent background, closed only by the submit view. With an
     * empty list no adapter is set and only the close control is usable.
     */
    public static void showBannerView(Context context, List<DataBanner> bannerList, int lisPosition) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_banner_view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        dialog.setCancelable(false);
        LoopingViewPager sliderViewPager = dialog.findViewById(R.id.viewPager_banner);
        if (bannerList.size() > 0) {
            sliderViewPager.setAdapter(new SliderInfiniteAdapter(context, bannerList, true, true));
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
            // Turning off clipping, together with a 50 px page margin and two offscreen pages,
            // lets neighbouring banners be drawn beside the current one.
            sliderViewPager.setClipChildren(false);
            sliderViewPager.setClipToPadding(false);
            sliderViewPager.setOffscreenPageLimit(2);
            sliderViewPager.setPageMargin(50);
            // The pager item selected is one past lisPosition. For lisPosition 0, item 1 is
            // selected.
            sliderViewPager.setCurrentItem(lisPosition+1);
        }

        dialog.findViewById(R.id.submit).setOnClickListener(v -> dialog.dismiss());
    }
}
