package com.eltatia.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.SKUsSelectionAdapter;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class DialogUtil {

    /**
     * Appends one line for each of the five free-quantity slots whose value is non-empty and
     * greater than zero. For example, slot 1 with "2" and info1 "Box", whose PRODUCTLISTING
     * display name is "Boxes", appends "Free Quantity : 2 (Boxes) \n". Zero or negative values add
     * nothing. A non-numeric value makes Integer.parseInt throw NumberFormatException. A missing
     * display name leaves the line without the bracketed label.
     */
    private static void addMoreFreeQuantityData(StringBuilder productFreeQuantityOriginal, SchemeDetails details, GeneralDao generalDao) {
        DynamicFormContent dynamicFormContent;
        if (CRMStringUtil.isNonEmptyStr(details.getFreeQuantity()) && Integer.parseInt(details.getFreeQuantity()) > 0) {
            productFreeQuantityOriginal.append("Free Quantity : ").append(details.getFreeQuantity());
            if (CRMStringUtil.isNonEmptyStr(details.getInfo1())) {
                // The lookup key is the info value lower-cased, so the stored db field must match
                // in lower case.
                dynamicFormContent = generalDao.getDynamicFormContentInventorybyDbField("PRODUCTLISTING", details.getInfo1().toLowerCase());
                if (dynamicFormContent != null && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayName())) {
                    productFreeQuantityOriginal.append(" (").append(dynamicFormContent.getDisplayName()).append(") ");
                }
            }
            productFreeQuantityOriginal.append("\n");
        }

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

    public static void showSkuDetailsPopupWithMsl(Context context1, OnDialogClick onDialogClick, Object results, boolean isFocus) {
        Dialog dialog = new Dialog(context1);
        // results must be a HashMap, otherwise the cast throws ClassCastException. Each absent key
        // falls back to "" or an empty list.
        HashMap<String, Object> propertyMap = (HashMap<String, Object>) results;
        String mslSkuCount = propertyMap.containsKey("mslTotalCountValue") ? propertyMap.get("mslTotalCountValue").toString() : "";
        String focusSkuCount = propertyMap.containsKey("focusTotalCountValue") ? propertyMap.get("focusTotalCountValue").toString() : "";
        // With neither an MSL nor a focus count there is nothing to warn about, so the dialog is
        // skipped and the caller continues exactly as if Proceed had been pressed.
        if (CRMStringUtil.isEmptyStr(mslSkuCount) && CRMStringUtil.isEmptyStr(focusSkuCount)) {
            onDialogClick.onSubmitClick(null, 0);
            return;
        }
        // The nested choice picks the layout. MSL and focus counts both set use
        // before_order_popup, only MSL uses before_order_popup_only_msl, and MSL empty uses
        // before_order_popup_only_focus, which by the check above means the focus count is set.
        dialog.setContentView(!CRMStringUtil.isEmptyStr(mslSkuCount) ? CRMStringUtil.isEmptyStr(focusSkuCount) ? R.layout.before_order_popup_only_msl : R.layout.before_order_popup : R.layout.before_order_popup_only_focus);
        // Back and outside taps cannot close it, so the user has to leave through one of the two
        // buttons.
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
        // MSL sections start hidden and are shown only when an MSL count is present.
        llFavSku.setVisibility(View.GONE);
        mslHeader.setVisibility(View.GONE);
        mslCardView.setVisibility(View.GONE);
        String mslUnBilledCount = propertyMap.containsKey("mslUnbilledCountValue") ? propertyMap.get("mslUnbilledCountValue").toString() : "";
        String mslBilledCount = propertyMap.containsKey("mslBilledCountValue") ? propertyMap.get("mslBilledCountValue").toString() : "";
        ArrayList tempMslProductListBilled = propertyMap.containsKey("tempMslProductListBilled") ? (ArrayList) propertyMap.get("tempMslProductListBilled") : new ArrayList<>();
        ArrayList tempMslProductListUnBilled = propertyMap.containsKey("tempMslProductListUnBilled") ? (ArrayList) propertyMap.get("tempMslProductListUnBilled") : new ArrayList<>();
        // The adapter keeps this list instance. The tab listeners clear and refill it in place, so
        // assigning a new list here or in a listener would leave the adapter showing stale rows.
        // It starts with the unbilled MSL items.
        List tempFavSkuList = new ArrayList<>();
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
        // Focus views are filled whether or not a focus count exists; an absent count shows as an
        // empty string.
        tvFocusSkuCount.setText(focusSkuCount);
        tvFocusBilledCount.setText(focusBilledCount);
        tvFocusUnBilledCount.setText(focusUnBilledCount);
        List tempFocusSkuList = new ArrayList<>();
        tempFocusSkuList.addAll(tempFocusProductListUnBilled);

        final Button btnMoreSKU = dialog.findViewById(R.id.more_sku);
        final Button btnProceedToMyCart = dialog.findViewById(R.id.proceed_to_cart);
        RecyclerView mslSkuListView = dialog.findViewById(R.id.fav_sku_list);
        RecyclerView focusSkuListView = dialog.findViewById(R.id.focus_sku_list);
        // Example: isFocus true with an MSL count gives "You still have unbilled Focus & MSL SKUs
        // in this outlet". isFocus false always says "MSL", whatever the counts.
        lbClientInfo.setText("You still have unbilled " + (isFocus ? ("Focus " + (CRMStringUtil.isNonEmptyStr(mslSkuCount) ? "& MSL" : "")) : "MSL") + " SKUs in this outlet");
        mslSkuListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context1));
        focusSkuListView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context1));
        SKUsSelectionAdapter mslAdapter = new SKUsSelectionAdapter(context1, tempFavSkuList, true);
        mslSkuListView.setAdapter(mslAdapter);
        SKUsSelectionAdapter focusAdapter = new SKUsSelectionAdapter(context1, tempFocusSkuList, false);
        focusSkuListView.setAdapter(focusAdapter);
        // Tapping a tab paints it white and the other tab mydata_bg, swaps the list contents in
        // place and tells the adapter which side is showing. The focus tabs below follow the same
        // pattern.
        llBilledFav.setOnClickListener(v -> {
            llBilledFav.setBackgroundColor(Color.WHITE);
            llUnBilledFav.setBackgroundColor(context1.getResources().getColor(R.color.mydata_bg));
            tempFavSkuList.clear();
            tempFavSkuList.addAll(tempMslProductListBilled);
            mslAdapter.setBilled(true);
            mslAdapter.notifyDataSetChanged();
        });
        llUnBilledFav.setOnClickListener(v -> {
            llUnBilledFav.setBackgroundColor(Color.WHITE);
            llBilledFav.setBackgroundColor(context1.getResources().getColor(R.color.mydata_bg));
            tempFavSkuList.clear();
            tempFavSkuList.addAll(tempMslProductListUnBilled);
            mslAdapter.setBilled(false);
            mslAdapter.notifyDataSetChanged();
        });

        llBilledFocus.setOnClickListener(v -> {
            llBilledFocus.setBackgroundColor(Color.WHITE);
            llUnBilledFocus.setBackgroundColor(context1.getResources().getColor(R.color.mydata_bg));
            tempFocusSkuList.clear();
            tempFocusSkuList.addAll(tempFocusProductListBilled);
            focusAdapter.setBilled(true);
            focusAdapter.notifyDataSetChanged();
        });
        llUnBilledFocus.setOnClickListener(v -> {
            llUnBilledFocus.setBackgroundColor(Color.WHITE);
            llBilledFocus.setBackgroundColor(context1.getResources().getColor(R.color.mydata_bg));
            tempFocusSkuList.clear();
            tempFocusSkuList.addAll(tempFocusProductListUnBilled);
            focusAdapter.setBilled(false);
            focusAdapter.notifyDataSetChanged();
        });
        // Both buttons dismiss before calling back: More SKU reports onDismiss(0), Proceed reports
        // onSubmitClick(null, 0).
        btnMoreSKU.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onDismiss(0);
        });
        btnProceedToMyCart.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onSubmitClick(null, 0);
        });
    }

    public static void showSkuDetailsPopupWithMslNew(AppCompatActivity context, OnDialogClick onDialogClick, Object results, boolean isFocus) {
        Dialog dialog = new Dialog(context);
        // Each outer key becomes one summary row. HashMap iteration order is unspecified, so rows
        // need not appear in insertion order.
        HashMap<String, HashMap<String, String>> propertyMap = (HashMap<String, HashMap<String, String>>) results;
        dialog.setContentView(R.layout.before_order_billed_unbilled_summary);
        dialog.setCancelable(false);
        dialog.show();

        TextView lbClientInfo = dialog.findViewById(R.id.client_info);
        Button btnMoreSKU = dialog.findViewById(R.id.more_sku);
        Button btnProceedToMyCart = dialog.findViewById(R.id.proceed_to_cart);
        LinearLayout billedUnBilledSummaryLayout = dialog.findViewById(R.id.billed_unbilled_summary_layout);
        lbClientInfo.setText("You still have unbilled SKUs in this outlet");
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
     * Shows productName as the message. The only way out is "Update Quantity", which calls
     * onSubmitClick(null, 0) and then closes the dialog.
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
     * Shows the progress bar while a page loads, hides it when loading ends, and then swaps the
     * dialog's close icon to the white variant.
     */
    public static class MyWebClient extends WebViewClient {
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
         * Loads every link in this same WebView and returns true, so the system does not hand the
         * URL to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // If the dialog has no iv_cancel view, the cast fails with an exception that is only
            // printed, and page loading continues unaffected.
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

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public static class WebViewJavaScriptInterface {
        private final Dialog bottomSheet;
        private OnDialogClick onDialogClick;

        /**
         * Only the callback and the sheet are kept; the other arguments are not stored.
         */
        public WebViewJavaScriptInterface(OnDialogClick onDialogClick, Dialog bottomSheet, String clientId, Fragment fragment, String studyPreviewBackgroundColor) {
            this.bottomSheet = bottomSheet;
            this.onDialogClick = onDialogClick;
        }

        /**
         * Closes the sheet without notifying onDialogClick.
         */
        @JavascriptInterface
        public void taskDone() {
            bottomSheet.cancel();
            Log.d("TAG", "taskDone: ");
        }

        /**
         * Notifies onDialogClick with 0 but leaves the sheet open.
         */
        @JavascriptInterface
        public void dismiss() {
            Log.d("TAG", "dismiss: ");
            onDialogClick.onDismiss(0);
        }
    }
}
