package com.eltatia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.adapters.BeatEntitySelectionAdapter;
import com.eltatia.adapters.ClientTypeSelectionAdapter;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.SelectionItemEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.fragments.TodaysFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.viewslayout.TextViewPlus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Static helpers that build the app's share intents, the beat picker, the client-type picker and
 * the system-off remark dialog.
 */
public class DialogUtil {
    /*---------------------------------------Open Pdf For share by watsApp---------------------------*/
    public static void openWhatsAppByPdf(Context context, boolean isOpenWhatsAppDirectly, File pdfPath) {
        try {
            Intent intent = new Intent();
            // These grant the receiving app access to the content URI; without them it cannot open
            // the file.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match the one declared for GenericFileProvider, or
            // getUriForFile throws and the toast below is shown.
            Uri uri = GenericFileProvider.getUriForFile(context, "com.eltatia.utils.GenericFileProvider", pdfPath);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without a package the system lets any app that handles a PDF send take the intent.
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
        // The chosen document comes back in the activity's result handler under requestCode.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        context.startActivityForResult(intent, requestCode);
    }

    /*----------------------------------------Sell Bill Share From WhatsApp-----------------------------*/
    public static void shareSellWhatsApp(AppCompatActivity context, Intent intent, ClientEntity customerEntity, ClientEntity sellerCounterEntity) {
        ArrayList<SelectionItemEntity> selectionItemEntities = CRMStringUtil.getWhatsClientNameList(context, customerEntity, sellerCounterEntity);
        // With no contact the chooser is skipped.
        if (selectionItemEntities.size() == 0) {
            CRMAppUtil.showToast(context, R.string.no_contact_details);
        } else {
            DialogUtilOrderSale.showMultiOptionDialog(context, new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object value, int code) {
                            switch (code) {
                                // Codes 7008 and 7009 are handled the same way. The picked entry's
                                // extra info is used as the phone number.
                                case 7008:
                                case 7009:
                                    SelectionItemEntity selectionItemEntity = (SelectionItemEntity) value;
                                    if (selectionItemEntity != null) {
                                        shareSellWhatsApp(context, intent, selectionItemEntity.getExtraInfo());
                                    }
                                    break;
                                case 7010:
                                    CRMAppUtil.showToast(context, R.string.no_contact_details);
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss(int code) {
                            // Code 7010 shows the same no-contact toast whether it arrives as a
                            // submit or a dismiss.
                            if (code == 7010) {
                                CRMAppUtil.showToast(context, R.string.no_contact_details);
                            }

                        }
                    }, selectionItemEntities, "0"
            );

        }
    }

    public static void shareSellWhatsApp(AppCompatActivity context, Intent intent, String phoneNumber) {
        try {
            // The number gets the +91 country code. The bill text is added to the query as
            // returned by onGetBill.
            String url = "https://api.whatsapp.com/send?phone=+91" + phoneNumber + "&text=" + CRMBillGenerateUtil.onGetBill(context, intent, false);
            Intent sendIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            sendIntent.setPackage("com.whatsapp");
            // The result comes back under request code 7004.
            context.startActivityForResult(sendIntent, 7004);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks by package name. A lookup miss falls back to scanning the installed package and
     * application lists before returning false.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        boolean app_installed;
        try {
            // This throws NameNotFoundException when the package cannot be found, which sends
            // control to the scans.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            List<PackageInfo> list = pm.getInstalledPackages(0);
            for (PackageInfo packageInfo : list) {
                if (packageInfo.packageName.equals(uri)) {
                    return true;
                }
            }
            List<ApplicationInfo> list1 = pm.getInstalledApplications(0);
            for (ApplicationInfo packageInfo : list1) {
                if (packageInfo.packageName.equals(uri)) {
                    return true;
                }
            }
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Loads beats off the cart-building path, orders them with saved selections first, then opens
     * the picker. The last argument, 0, is passed through as given.
     */
    public static void performFetchShowBeatPopup(final Activity activity, final OnDialogClick onDialogClick, String isVisibleRecClientType) {
        CRMOfflineDataUtil.buildOrderCart(activity, true,new CRMResponseListener() {
            @Override
            public void onResponse(Object responseObject, int requestCode) {
                if (responseObject != null) {
                    // The cast assumes the response is a collection of BeatEntity. A null
                    // response, like onFail, shows nothing.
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
            String isMyData = SharedPrefManager.getPreferences(activity, "emp_filer_my_data");
            // Empty or "0" means no employee filter is saved, so the list falls back to the
            // signed-in employee's own id.
            if (CRMStringUtil.isEmptyStr(isMyData) || isMyData.equalsIgnoreCase("0")) {
                isMyData = SessionUtil.getEmpId(activity);
            }
            List<BeatEntity> beatEntities;
            // A comma list of employee ids selects beats for all of them; only an empty or "0" id
            // reaches the unfiltered query.
            if (CRMStringUtil.isNonEmptyStr(isMyData) && !isMyData.equalsIgnoreCase("0")) {
                beatEntities = generalDao.getBeatEntity(isMyData.split(","));
            } else {
                beatEntities = generalDao.getBeatEntityBeatWise("");
            }
            String searchBeatItem = SharedPrefManager.getPreferences(activity, "beat_search_my_data");
            BeatEntity defaultBeatEntity = new BeatEntity();
            // "-1" marks the synthetic "ALL Beat" row; submit skips it, so it is never stored as a
            // beat id.
            defaultBeatEntity.setID("-1");
            defaultBeatEntity.setBeatName("ALL Beat");
            if (CRMStringUtil.isEmptyStr(searchBeatItem) || searchBeatItem.equalsIgnoreCase("0")) {
                defaultBeatEntity.setSelected(true);
            }
            ArrayList<BeatEntity> tempBeatList = new ArrayList<>(beatEntities);
            // Stored beat ids are comma separated; "0" or empty means nothing was chosen, and "ALL
            // Beat" is then pre-selected above.
            String[] beatIdArray = searchBeatItem.split(",");
            for (String beatId : beatIdArray) {
                // Binary search needs tempBeatList sorted by comparatorBeatEntity. Sorting the
                // copy leaves the order of beatEntities untouched.
                Collections.sort(tempBeatList, BinarySearchPerform.comparatorBeatEntity);
                BeatEntity beatEntity = BinarySearchPerform.searchBeatEntity(tempBeatList, beatId);
                if (beatEntity != null) {
                    beatEntity.setSelected(true);
                    // Each matched beat is moved to the front, so the last id ends up first. For
                    // example, "12,7" gives [7, 12, rest...].
                    beatEntities.remove(beatEntity);
                    beatEntities.add(0, beatEntity);
                }
            }
            // "ALL Beat" is added last so it always sits at index 0, above the pre-selected beats.
            beatEntities.add(0, defaultBeatEntity);
            return beatEntities;
        }, 0);
    }

    /**
     * Shows a non-cancelable beat picker; the close icon, submit with a callback, or a refresh
     * dismiss it. Submit reports the chosen ids through code 7014.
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
        iv_cancel.setOnClickListener(v -> {
            if (checkInternetConnection(activity)) {
                CRMNetworkUtil.loadBeat(activity, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object responseObject, int requestCode) {
                                bottomSheet.dismiss();
                                // After a successful network reload the dialog is rebuilt from the
                                // local data through a fresh fetch.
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

        beatSelectionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The count leaves out the "ALL Beat" row, so a list of 1 + 5 entries shows "(5)".
                search_client_search_view.setHint(CRMStringUtil.getString(activity, R.string.search) + " (" + (beatEntityArrayList.size() - 1) + ") ");
            }
        });
        // This fires the observer once so the hint shows the count before any search is typed.
        beatSelectionAdapter.notifyDataSetChanged();

        // This snapshot holds every beat. The search clears and refills beatEntityArrayList, which
        // the adapter shows, so the full list must live elsewhere.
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
                    beatEntityArrayList.clear();
                    // The filter is a case-insensitive substring match on toString(). An empty
                    // query matches every non-null row and restores the full list.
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
        selectedButton.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(activity, search_client_search_view);
            // The builder is shared by every click of the button, so it is emptied first.
            approvedBeatUser.delete(0, approvedBeatUser.length());
            // This reads the snapshot, not the filtered list, so beats selected and then hidden by
            // the search still count.
            for (BeatEntity beatEntity : tempBeatEntityArrayList) {
                if (beatEntity.isSelected() && !beatEntity.getID().equalsIgnoreCase("-1")) {
                    approvedBeatUser.append(beatEntity.getID());
                    approvedBeatUser.append(",");
                }
            }
            if (approvedBeatUser.length() > 0) {
                // This drops the trailing comma, so "12,7," is stored as "12,7".
                SharedPrefManager.SetPreferences(activity, "beat_search_my_data", approvedBeatUser.substring(0, approvedBeatUser.length() - 1));
            } else {
                // Storing "0" makes the next fetch pre-select "ALL Beat".
                SharedPrefManager.SetPreferences(activity, "beat_search_my_data", "0");
            }
            // With no callback the choice is still saved, but the dialog stays open.
            if (onDialogClick != null) {
                if (CRMStringUtil.isEmptyStr(approvedBeatUser.toString())) {
                    onDialogClick.onSubmitClick("", 7014);
                } else {
                    onDialogClick.onSubmitClick(approvedBeatUser.substring(0, approvedBeatUser.length() - 1), 7014);
                }
                bottomSheet.dismiss();
            }
        });
    }

    public static void showClientTypes(final Context context, final String title, final List<PropertyTypeBean> clientTypeBeanArrayList,
                                       final OnDialogClick onDialogClick, Fragment fragment, PropertyTypeBean clientTypePropertyBean) {
        // This overload reports the picked type with request code 1053.
        showClientTypes(context, title, clientTypeBeanArrayList, onDialogClick, fragment, 1053, clientTypePropertyBean);
    }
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

        // A missing "themeColor" setting leaves the title colour and the context theme as they
        // are.
        AdminSetting adminStatus = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("themeColor");

        if (adminStatus != null) {

            String themeColor = adminStatus.getType();


            // Values "2" and "3" share one look. null or any value outside 0 to 7 gets the default
            // theme.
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
                        // With no callback, picking a type opens DynamicFieldActivity directly
                        // instead of returning the value.
                        if (onDialogClick == null) {
                            Intent intent = new Intent(context, DynamicFieldActivity.class);
                            intent.putExtra("client_type_value", clientTypeBean.getValue());
                            // beat_selection is true only when the picker was opened from
                            // TodaysFragment.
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
                            // The callback and the dismiss run 100 ms later on the looper of the
                            // thread that built this Handler.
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

    public static RecyclerView ClientTypeSelectionDataAdaptor(Context context, LinearLayout
            llMainRecyclerContainer, List<PropertyTypeBean> productCategoryBeanList,
                                                              RecyclerViewSelection onDialogClick, int orientation) {
        RecyclerView newRecyclerView = new RecyclerView(context);
        newRecyclerView.setLayoutManager(
                new LinearLayoutManager(
                        context,
                        orientation,
                        false));
        // Each call adds a new RecyclerView to the container, so calling it twice on one container
        // shows two lists.
        llMainRecyclerContainer.addView(newRecyclerView);

        ClientTypeSelectionAdapter productCategorySelectionAdapter = new ClientTypeSelectionAdapter(
                context,
                productCategoryBeanList,
                onDialogClick,
                orientation == LinearLayoutManager.VERTICAL
        );
        newRecyclerView.setAdapter(productCategorySelectionAdapter);
        return newRecyclerView;
    }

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
        voiceSearch.setOnClickListener(v -> {
            // The speech request uses code 7001, so the fragment must handle that code.
            CRMUtilSpeechToText.speechToText(activity, context, 7001);
        });
        submitInventory.setOnClickListener(v -> {
            // The trimmed remark must be non-empty, but the untrimmed text is what gets stored.
            if (!remark.getText().toString().trim().equalsIgnoreCase("")) {
                // The badge broadcast is sent before the status row is written.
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
        // Returned so the caller keeps a handle on the remark field after this method returns.
        return remark;
    }

}
