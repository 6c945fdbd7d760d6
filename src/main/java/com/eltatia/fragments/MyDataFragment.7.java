package com.eltatia.fragments;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.SignPadActivity;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import retrofit2.Response;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    protected TextView txtSelectedDate, txtActvityTime, textVisitActivity, txtActvityDate;
    protected Spinner addressSpinner;
    protected String activityTypeData;
    protected LinearLayout linearLayoutSubAct;
    protected EditText filterText;
    protected ImageView imgDatePicker, distanceClose;
    private Button submit;
    protected String[] dateArray;
    protected File mediaFile;
    protected String mediaFileName;
    protected String clientID;
    protected MyDataClientDataAdapter mAdapter;
    protected ImageView targetImageView;
    protected TextView targetTextView;
    protected RecyclerView parentItemDynamicListView;
    protected View parentView;
    String subClientType, postCheckOutUniqueKey, clientType;
    GeneralDao generalDao;
    ActivityWorkFlow currentStageAction, currentDispositionAction;
    private EditText targetEditText;
    private LinearLayout currentLinearLayout;
    private ActivityWorkFlowSelectionAdaptor dynamicFieldListAdaptor;
    private AdminSetting closedLeadOnActivityForm;
    private Button btnNextActivity;
    private final ArrayList<ActivityDynamicWorkFlow> dataArrayList = new ArrayList<>();
    /**
     * Maps a parent dynamic id to a comma-separated list of the child dynamic ids currently chosen
     * under it. For example, parent 10 with children 11 and 14 chosen holds "11,14".
     */
    private final Map<Integer, String> firstValueHashMap = new HashMap<>();
    /**
     * Maps each field's dynamic id to the result entity built from its current value. Entries are
     * removed when a value is cleared or unchecked.
     */
    private final Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new HashMap<>();
    private final Map<Integer, File> filesObject = new HashMap<>();
    private final Map<Integer, Location> filesObjectLocation = new HashMap<>();
    private final HashSet<ActivityDynamicWorkFlow> displayItemActivityDynamicWorkFlowSet = new HashSet<>();
    private final ArrayList<ActivityDynamicWorkFlow> totalActivityFormArrayList = new ArrayList<>();
    private ActivityDynamicWorkFlow currentActivityDynamicWorkFlow;
    private RadioGroup radio_client_type;
    private RadioButton radio_lead, radio_client;

    /**
     * Only one of the two loaders gets a listener, chosen by whether the company id equals "282";
     * the other gets null. That way the popup is opened exactly once, on success or failure alike.
     */
    protected void showPopupVisitStatus(String clientID, String clientTypeOne, String clientName, Context context, String isActivityFlag, String openFrom, long total_time, CallLogBean callLogBean, String isCancelable, String themeColor, String pageName) {
        CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientID, SessionUtil.getCompanyId(context).equalsIgnoreCase("282") ? null : new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }
        });
        CRMNetworkUtil.loadClientLastActivityEntity(context, clientID, SessionUtil.getCompanyId(context).equalsIgnoreCase("282") ? new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                showPopupVisitStatusPopUp(clientID, clientTypeOne, clientName, context, isActivityFlag, openFrom, total_time, callLogBean, isCancelable, themeColor, pageName);
            }
        } : null);
    }

    /**
     * Every per-dialog field and map is reset before anything else, because they are instance
     * state shared across dialogs. A value left from the previous client would otherwise end up in
     * this submission.
     */
    protected void showPopupVisitStatusPopUp(String clientID, String clientTypeOne, String clientName, Context context, String isActivityFlag, String openFrom, long total_time, CallLogBean callLogBean, String isCancelable, String themeColor, String pageName) {
        dataArrayList.clear();
        mediaFile = null;
        mediaFileName = "";
        currentDispositionAction = null;
        currentStageAction = null;
        firstValueHashMap.clear();
        depthValueResultActivityDynamic.clear();
        filesObject.clear();
        filesObjectLocation.clear();
        displayItemActivityDynamicWorkFlowSet.clear();
        this.clientID = clientID;
        this.clientTypeOne = clientTypeOne;
        this.pageName = pageName;
        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientID, clientID);
        // An inactive client gets no dialog and no database writes. The state above has already
        // been cleared.
        if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().trim().equalsIgnoreCase("InActive")) {
            return;
        }
        UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
        uniqueIdClientEntity.setClientId(clientID);
        uniqueIdClientEntity.setClientName(clientName);
        uniqueIdClientEntity.setClientType1(clientTypeOne);
        uniqueIdClientEntity.setLastActivity(pageName);
        uniqueIdClientEntity.setClientType(clientType);
        uniqueIdClientEntity.setNumberOfRetailersServiced(subClientType);
        // "MyClient" marks records written by this method. The fallback lookup below only accepts
        // a record carrying this marker.
        uniqueIdClientEntity.setAddressId("MyClient");
        uniqueIdClientEntity.setBillNo(isActivityFlag);
        uniqueIdClientEntity.setGstIn(isCancelable);
        if (myDataBean != null) {
            // A "postCheckIn" record is consumed here: its key becomes postCheckOutUniqueKey and
            // the new record's fullAddress, and it is then deleted. Without one, the key is taken
            // from an earlier record for the same page.
            UniqueIdClientEntity uniqueIdClientEntityTemp = generalDao.getUniqueIdClientEntity(clientID, "postCheckIn");
            if (uniqueIdClientEntityTemp != null) {
                postCheckOutUniqueKey = uniqueIdClientEntityTemp.getNumberOfRetailersServiced();
                uniqueIdClientEntity.setFullAddress(uniqueIdClientEntityTemp.getNumberOfRetailersServiced());
            } else {
                uniqueIdClientEntityTemp = generalDao.getUniqueIdClientEntity(clientID, pageName);
                if (uniqueIdClientEntityTemp != null && CRMStringUtil.isNonEmptyStr(uniqueIdClientEntityTemp.getAddressId()) && uniqueIdClientEntityTemp.getAddressId().equalsIgnoreCase("MyClient")) {
                    postCheckOutUniqueKey = uniqueIdClientEntityTemp.getFullAddress();
                    uniqueIdClientEntity.setFullAddress(uniqueIdClientEntityTemp.getFullAddress());
                }
            }
            generalDao.deleteUniqueIdClientEntity(clientID, "postCheckIn");
        }
        // The record is only stored when isCancelable is "1". The dismiss listener further down
        // deletes by clientID and pageName in every case.
        if (CRMStringUtil.isNonEmptyStr(isCancelable) && isCancelable.equalsIgnoreCase("1")) {
            generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
        }
        Dialog activitySheet = new Dialog(context);
        activitySheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activitySheet.setContentView(R.layout.activity_type);
        activitySheet.setCancelable(false);
        linearLayoutSubAct = (LinearLayout) activitySheet.findViewById(R.id.subactivity_spinner_layout);
        addressSpinner = (Spinner) activitySheet.findViewById(R.id.visit_status_spinner);
        RecyclerView mRecyclerView = (RecyclerView) activitySheet.findViewById(R.id.schedule_recycler_view);
        bindActivityDaysAdapter(dateArray, mRecyclerView, isActivityFlag);
        LinearLayout activityLayout = (LinearLayout) activitySheet.findViewById(R.id.activity_layout);
        TextView textViewTitle = (TextView) activitySheet.findViewById(R.id.title);
        RelativeLayout relativeLayoutDate = (RelativeLayout) activitySheet.findViewById(R.id.relative_layout_date_filter);
        RelativeLayout headLayout = (RelativeLayout) activitySheet.findViewById(R.id.top_layout);
        ImageView mImageClose = (ImageView) activitySheet.findViewById(R.id.close);
        mImageClose.setOnClickListener(v -> activitySheet.dismiss());
        relativeLayoutDate.setVisibility(View.VISIBLE);
        LinearLayout mark_closed_lead = (LinearLayout) activitySheet.findViewById(R.id.mark_closed_lead);
        CheckBox closed_lead_check_box = (CheckBox) activitySheet.findViewById(R.id.closed_lead_check_box);
        EditText closed_lead_remark = (EditText) activitySheet.findViewById(R.id.closed_lead_remark);
        closed_lead_remark.setHint(R.string.remark);
        mark_closed_lead.setVisibility(View.GONE);
        closed_lead_remark.setVisibility(View.GONE);
        // The closed-lead option stays hidden unless the admin setting allows it for this client
        // type and the page is "ActivityForm".
        if (closedLeadOnActivityForm != null && CRMAppUtil.isFlagAllow(closedLeadOnActivityForm, clientType) && pageName.equalsIgnoreCase("ActivityForm")) {
            if (CRMStringUtil.isNonEmptyStr(closedLeadOnActivityForm.getDisplayName())) {
                closed_lead_check_box.setText(closedLeadOnActivityForm.getDisplayName());
            }
            mark_closed_lead.setVisibility(View.VISIBLE);
        }
        // A checked-in client never sees the closed-lead option, whatever the admin setting says.
        if (myDataBean != null && myDataBean.getCheckIn().equalsIgnoreCase("1")) {
            mark_closed_lead.setVisibility(View.GONE);
        }
        // Each click flips the remark's visibility and the visibility of both Next and Submit, so
        // they stay in step only while clicks alternate. The hint is a won reason when the last
        // order starts with "Last order" and a lost reason otherwise. submit and btnNextActivity
        // are assigned further down, before any click can reach this listener.
        closed_lead_check_box.setOnClickListener(v -> {
            closed_lead_remark.setVisibility(closed_lead_remark.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            closed_lead_remark.setText("");
            if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().startsWith("Last order")) {
                if (CRMStringUtil.isNonEmptyStr(closedLeadOnActivityForm.getSubGroup())) {
                    closed_lead_remark.setHint(closedLeadOnActivityForm.getSubGroup());
                } else {
                    closed_lead_remark.setHint("Please Enter won reason");
                }
            } else {
                if (CRMStringUtil.isNonEmptyStr(closedLeadOnActivityForm.getNavigateURL())) {
                    closed_lead_remark.setHint(closedLeadOnActivityForm.getNavigateURL());
                } else {
                    closed_lead_remark.setHint("Please Enter lost reason");
                }
            }
            btnNextActivity.setVisibility(btnNextActivity.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            submit.setVisibility(submit.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        ImageView viewClientActivityHistory = (ImageView) activitySheet.findViewById(R.id.client_activity_history);
        ImageView mImageRefresh = (ImageView) activitySheet.findViewById(R.id.refresh_form);
        // One listener serves every loader started from this dialog. 1020 replaces the item list,
        // 1017 appends to it, and 2060 marks the tapped button as an order placed.
        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String errorMsg, int requestCode) {
            }

            @Override
            public void onResponse(Object response, int requestCode) {
                switch (requestCode) {
                    case 1020:
                        if (response != null) {
                            dataArrayList.clear();
                            // For 1020 the response is the collection itself. For 1017 it is
                            // wrapped in a Retrofit Response and the body is taken.
                            dataArrayList.addAll((Collection<? extends ActivityDynamicWorkFlow>) response);
                            totalActivityFormArrayList.clear();
                            fillDataArrayList(dataArrayList);
                            // The sheet is shown from here only when parentView is hidden, which
                            // is the case for pages other than the two activity forms, and only
                            // when at least one item arrived. Form pages are shown directly
                            // further down.
                            if (parentView.getVisibility() == View.GONE && dataArrayList.size() != 0) {
                                activitySheet.show();
                            }
                            if (dynamicFieldListAdaptor != null) {
                                dynamicFieldListAdaptor.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 1017:
                        if (response != null) {
                            // This local list shadows the field, which is why the field is reached
                            // through MyDataFragment.this.
                            ArrayList<ActivityDynamicWorkFlow> dataArrayList = new ArrayList<>((Collection<? extends ActivityDynamicWorkFlow>) ((Response<?>) response).body());
                            MyDataFragment.this.dataArrayList.addAll(dataArrayList);
                            totalActivityFormArrayList.clear();
                            fillDataArrayList(MyDataFragment.this.dataArrayList);
                            if (dynamicFieldListAdaptor != null) {
                                dynamicFieldListAdaptor.notifyDataSetChanged();
                            }
                            if (parentView.getVisibility() == View.GONE && MyDataFragment.this.dataArrayList.size() != 0) {
                                activitySheet.show();
                            }
                        }
                        break;
                    case 2060:
                        if (targetTextView != null) {
                            targetTextView.setEnabled(false);
                            targetTextView.setTextColor(Color.WHITE);
                            targetTextView.setText(R.string.order_place_title);
                            // Uses whichever item was last passed to onDynamicClick. The order
                            // result is recorded against that item and its id is appended to its
                            // parent's list.
                            depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow, currentActivityDynamicWorkFlow.getDisplayName(), targetTextView, currentActivityDynamicWorkFlow.getDataType()));
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String displayName = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId()) + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), displayName);
                            } else {
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // When distanceClose is visible, the stored DistanceFilter preference is cleared. The list
        // is then filtered again by disposition stage and the current filter text only.
        if (distanceClose.getVisibility() == View.VISIBLE) {
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            if (mAdapter != null) {
                String filterText = this.filterText.getText().toString().toLowerCase(Locale.getDefault());
                performDispositionStage();
                performClientTypeFilter(filterText);
            }
        }
        mImageRefresh.setVisibility(View.VISIBLE);
        // Refresh needs a connection. It clears the stage and disposition lists and the extra
        // views, flags ActivityDynamicForm as "1", and reloads both the activity types and the
        // form items.
        mImageRefresh.setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(context)) {
                currentStageActionList.clear();
                currentDispositionActionList.clear();
                layoutAlongWith.removeAllViews();
                SharedPrefManager.SetPreferences(context, "ActivityDynamicForm", "1");
                callDynamicActivity(clientTypeOne, clientID, isActivityFlag);
                CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, pageName, 1020, clientID);
            } else {
                DialogUtil.showNoConnectionDialog(context);
            }
        });
        viewClientActivityHistory.setOnClickListener(v -> {
            activitySheet.dismiss();
        });
        viewClientActivityHistory.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(isClientActivityHistory) && isClientActivityHistory.equalsIgnoreCase("1") && isFlagAllow("ClientActivityHistory", clientType)) {
            viewClientActivityHistory.setVisibility(View.VISIBLE);
        }
        // A view holds one click listener, so this one replaces the dismiss-only listener set
        // above. Nothing happens when no navigate URL is configured.
        viewClientActivityHistory.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(clientActivityHistoryHomeMenuBean.getNavigateURL())) {
                String urlWithValues = URLConstants.WEB_VIEW_BASE_URL + clientActivityHistoryHomeMenuBean.getNavigateURL();
                // The placeholders @Session, @EmpId and @Client_Id in the configured path are
                // replaced with the current session, employee and client.
                urlWithValues = urlWithValues.replace("@Session", SessionUtil.getSessionId(context));
                urlWithValues = urlWithValues.replace("@EmpId", SessionUtil.getEmpId(context));
                urlWithValues = urlWithValues.replace("@Client_Id", clientID);
                CRMAppUtil.openVerticalWebViewActivity(context, urlWithValues, clientActivityHistoryHomeMenuBean.getDisplayName());
            }
        });
        // The title reads "type/name". For example, "Retailer" and "Shop A" give "Retailer/Shop
        // A"; with no type it is just the name, and with neither it is empty.
        StringBuilder clientNameStringBuilder = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(clientType)) {
            clientNameStringBuilder.append(clientType).append("/");
        }
        if (CRMStringUtil.isNonEmptyStr(clientName)) {
            clientNameStringBuilder.append(clientName);
        }
        textViewTitle.setText(clientNameStringBuilder.toString());
        submit = (Button) activitySheet.findViewById(R.id.submit);
        imgDatePicker = (ImageView) activitySheet.findViewById(R.id.select_date);
        imgDatePicker.setOnClickListener(this);
        layoutAlongWith = (LinearLayout) activitySheet.findViewById(R.id.main_layout);
        layoutAlongWith.removeAllViews();
        layoutAlongWith.setGravity(Gravity.CENTER_VERTICAL);
        txtActvityTime = (TextView) activitySheet.findViewById(R.id.txt_Time);
        txtSelectedDate = (TextView) activitySheet.findViewById(R.id.txt_selected_date);
        textVisitActivity = (TextView) activitySheet.findViewById(R.id.txt_activity);
        textVisitActivity.setOnClickListener(this);
        txtActvityDate = (TextView) activitySheet.findViewById(R.id.txt_date);
        radio_client_type = (RadioGroup) activitySheet.findViewById(R.id.radio_client_type);
        radio_lead = (RadioButton) activitySheet.findViewById(R.id.radio_lead);
        btnNextActivity = (Button) activitySheet.findViewById(R.id.btnNextActivity);
        radio_client = (RadioButton) activitySheet.findViewById(R.id.radio_client);
        radio_lead.setVisibility(View.GONE);
        radio_client.setVisibility(View.GONE);
        AdminSetting closedLeadAdminSetting = generalDao.getAdminSettingFlag("NextActivityButton");
        // The lead/client radios are shown only when the NextActivityButton setting has display
        // order "1".
        if (closedLeadAdminSetting != null && CRMStringUtil.isNonEmptyStr(closedLeadAdminSetting.getDisplayOrder()) && closedLeadAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
            radio_lead.setVisibility(View.VISIBLE);
            radio_client.setVisibility(View.VISIBLE);
        }
        // Client is preselected and lead is never clickable. For company id "282", client is also
        // disabled.
        radio_client.setChecked(true);
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
            radio_client.setEnabled(false);
        }
        radio_lead.setClickable(false);
        radio_client.setOnClickListener(view -> {
            radio_lead.setChecked(false);
            if (isActivityFlag.length() > 0) {
                if (isActivityFlag.equalsIgnoreCase("Missed Beat Plan")) {
                    textVisitActivity.setText(isActivityFlag);
                }
            } else {
                textVisitActivity.setText("");
            }
            closed_lead_remark.setVisibility(View.GONE);
            mark_closed_lead.setVisibility(View.GONE);
            // The check-in form loads activities with the client type "Company" instead of the
            // client's own type.
            if (pageName.equalsIgnoreCase("ActivityForm") || pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
                if (pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
                    callDynamicActivity("Company", clientID, isActivityFlag);
                } else {
                    callDynamicActivity(clientTypeOne, clientID, isActivityFlag);
                }
                getActivityType(clientTypeOne, false);
            }
            CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, pageName, 1020, clientID);
            performDispositionStage();
        });
        ImageView mImageCancel = (ImageView) activitySheet.findViewById(R.id.iv_cancel);
        // isCancelable is dereferenced directly here, so callers must pass a non-null value. "1"
        // hides the cancel icon.
        if (isCancelable.equalsIgnoreCase("1")) {
            mImageCancel.setVisibility(View.GONE);
        } else {
            mImageCancel.setVisibility(View.VISIBLE);
        }
        // The sheet is dismissed before the next-activity dialog opens. That dialog reports back
        // through the same listener.
        btnNextActivity.setOnClickListener(v -> {
            activitySheet.dismiss();
            DialogUtilOrderSale.openNextActivityLogDialog(context, this.clientID, clientName, isActivityFlag, openFrom, crmResponseListener);
            mImageCancel.setVisibility(View.GONE);
            mImageRefresh.setVisibility(View.GONE);
            mark_closed_lead.setVisibility(View.GONE);
        });
        getCurrentTime();
        txtActvityDate.setText(CRMStringUtil.getCurrentDateMMDDYY());
        // By Java precedence this reads as (non-empty and "ActivityForm") or
        // "client_Checkin_ActivityForm".
        if (CRMStringUtil.isNonEmptyStr(pageName) && pageName.equalsIgnoreCase("ActivityForm") || pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
            if (pageName.equalsIgnoreCase("client_Checkin_ActivityForm")) {
                callDynamicActivity("Company", clientID, isActivityFlag);
            } else {
                callDynamicActivity(clientTypeOne, clientID, isActivityFlag);
            }
            getActivityType(clientTypeOne, false);
        }
        // A fixed activity flag locks the activity choice to that value.
        if (!isActivityFlag.equalsIgnoreCase("")) {
            textVisitActivity.setText(isActivityFlag);
            textVisitActivity.setEnabled(false);
            activityLayout.setEnabled(false);
        }
        // Theme codes "0" to "7" pick the header colour, button background and activity theme. "2"
        // and "3" share a style, and null or any other value falls back to the same look as "0".
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.rsm_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.green_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.green_button_bg));
            getActivity().setTheme(R.style.AppThemeRSM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ba_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pink_button_bg));
            getActivity().setTheme(R.style.AppThemeBA);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brown_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.brown_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.brown_button_bg));
            getActivity().setTheme(R.style.AppThemeZBM);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.indo_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            getActivity().setTheme(R.style.AppThemeINDO);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fnp_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.indo_button_bg));
            getActivity().setTheme(R.style.AppThemeFNP);
        } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_header));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_button_bg));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.red_button_bg));
            getActivity().setTheme(R.style.AppThemeRED);
        } else {
            headLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            submit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            btnNextActivity.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_background));
            getActivity().setTheme(R.style.AppTheme);
        }
        activityLayout.setOnClickListener(view -> {
            showPopChooseActivity(context, clientTypeOne, isActivityFlag);
        });
        textVisitActivity.setOnClickListener(view -> {
            showPopChooseActivity(context, clientTypeOne, isActivityFlag);
        });
        addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Stores the trimmed step name of the selected row. Any failure is logged and
                    // leaves the previous value in place.
                    activityTypeData = ((ActivityWorkFlow) parent.getItemAtPosition(position)).getStepName().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Cancel asks for confirmation first and dismisses only on confirm. The close icon above
        // dismisses at once.
        mImageCancel.setOnClickListener(v -> {
            DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.activity_not_submitted_form), new OnDialogClick() {
                @Override
                public void onSubmitClick(Object result, int requestCode) {
                    activitySheet.dismiss();
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            });
        });

        // The order matters: the location flag is set first, then a closed-lead submission
        // short-circuits everything else. A normal submission needs a stage action selected before
        // client criteria are verified.
        submit.setOnClickListener(view -> {
            addLocationServiceFlag(SessionUtil.getCompanyId(context), isActivityFlag, context);
            if (checkMarkClosedLead(context, this.clientID, this.clientTypeOne, myDataBean, closed_lead_check_box, closed_lead_remark)) {
                directMarkClose(activitySheet, btnNextActivity, openFrom, crmResponseListener, closed_lead_check_box, closed_lead_remark, context, myDataBean);
                return;
            }
            if (currentStageAction == null) {
                Toast.makeText(context, R.string.select_activity, Toast.LENGTH_SHORT).show();
                return;
            }
            verifyClientCriteria(crmResponseListener, currentStageAction);
        });
        // Any dismissal deletes this client's record for the page, including the one inserted
        // above.
        activitySheet.setOnDismissListener(dialog -> {
            generalDao.deleteUniqueIdClientEntity(clientID, pageName);
        });
        // Dispatches by the kind of view tapped. A LinearLayout is a single choice under its
        // parent; an EditText is text input, or speech input when no layout is passed; a CheckBox
        // is a multi choice; another TextView is a button, date, time or file field; a
        // RelativeLayout is an image field.
        OnDynamicClick onDynamicClick = (activityDynamicWorkFlow, view, linearLayoutTemp) -> {
            if (linearLayoutTemp != null) {
                this.currentLinearLayout = linearLayoutTemp;
            }
            // Stored before dispatch because the 2060 response handler and the date/time helpers
            // read this field later.
            this.currentActivityDynamicWorkFlow = activityDynamicWorkFlow;
            if (view instanceof LinearLayout) {
                // Parent id 0 marks a top-level item, which is never reset here. For a child, the
                // rest of the parent's branch is reset and the parent's value is replaced by this
                // single id, so only one option stays chosen.
                if (activityDynamicWorkFlow.getParentId() != 0) {
                    resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), activityDynamicWorkFlow.getParentId()));
                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                    for (ActivityDynamicWorkFlow dynamicWorkFlowTemp : activityDynamicWorkFlow.getChild()) {
                        depthValueResultActivityDynamic.remove(dynamicWorkFlowTemp.getDynamicId());
                        resetValue(activityDynamicWorkFlow);
                    }
                }
            } else if (view instanceof TextView) {
                // EditText and CheckBox are both TextView subclasses, so they must be tested
                // inside this branch before the plain TextView case below. Moving the plain case
                // first would send text fields and check boxes down the button/date path.
                if(view instanceof EditText){
                    targetEditText = (EditText) view;
                    if(linearLayoutTemp != null){
                        // Empty text takes this field's id out of its parent's list. For example,
                        // "11,14" minus 14 gives "11", and "11" minus 11 gives "". An empty result
                        // drops the parent entry and resets that branch.
                        if(CRMStringUtil.isEmptyStr(targetEditText)){
                            ///Remove object
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                            if(CRMStringUtil.isNonEmptyStr(value)){
                                if (value.split(",").length > 1) {
                                    value = value.replace("," + currentActivityDynamicWorkFlow.getDynamicId(), "").replace(currentActivityDynamicWorkFlow.getDynamicId() + ",", "");
                                } else {
                                    value = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                }
                                if(CRMStringUtil.isEmptyStr(value)){
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId()));
                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getParentId());
                                }else{
                                    String displayName = value + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), displayName);
                                }
                            }
                        }else{
                            // Non-empty text stores the value and moves this id to the end of the
                            // parent's list without duplicating it. For example, "11,14,15" with
                            // id 14 becomes "11,15" and then "11,15,14".
                            depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(activityDynamicWorkFlow, CRMStringUtil.getTextFromView(targetEditText), targetEditText, currentActivityDynamicWorkFlow.getDataType()));
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if(CRMStringUtil.isNonEmptyStr(value)){
                                    if (value.split(",").length > 1) {
                                        value = value.replace("," + currentActivityDynamicWorkFlow.getDynamicId(), "").replace(currentActivityDynamicWorkFlow.getDynamicId() + ",", "");
                                    } else {
                                        value = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                    }
                                    if(CRMStringUtil.isEmptyStr(value)){
                                        value = "" + currentActivityDynamicWorkFlow.getDynamicId();
                                    }else{
                                        value =  value + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                    }
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), value);
                                }else{
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                                }
                            } else {
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                    }else{
                        // Without a layout, the tap starts speech input. The result comes back
                        // under request code 7001.
                        CRMUtilSpeechToText.speechToText(getContext(), this, 7001);
                    }
                }else if (view instanceof CheckBox) {
                    CheckBox normalCheckBox = ((CheckBox) view);
                    depthValueResultActivityDynamic.put(activityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(activityDynamicWorkFlow, String.valueOf(normalCheckBox.isSelected()), normalCheckBox, currentActivityDynamicWorkFlow.getDataType()));
                    // Checking appends this id to the parent's list. Unchecking removes it from
                    // both maps and from the list, and resets the parent's branch once the list is
                    // empty.
                    if (normalCheckBox.isChecked()) {
                        if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                            String displayName = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId()) + "," + currentActivityDynamicWorkFlow.getDynamicId();
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), displayName);
                        } else {
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                        }
                    } else {
                        // Any exception while undoing the selection is logged and swallowed, so
                        // the maps can be left partly updated.
                        try {
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if (CRMStringUtil.isNonEmptyStr(value)) {
                                    if (value.split(",").length > 1) {
                                        value = value.replace("," + currentActivityDynamicWorkFlow.getDynamicId(), "").replace(currentActivityDynamicWorkFlow.getDynamicId() + ",", "");
                                    } else {
                                        value = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                    }
                                    if (CRMStringUtil.isEmptyStr(value)) {
                                        firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                        resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId()));
                                    } else {
                                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), value);
                                    }
                                } else {
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    resetActivityForm(BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    targetTextView = (TextView) view;
                    // Button actions are matched case-insensitively, and an unknown action does
                    // nothing.
                    if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("button")) {
                        if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())) {
                            switch (activityDynamicWorkFlow.getAction().toLowerCase()) {
                                case "product_category":
                                    openOrderActivityBrand(CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "", true);
                                    break;
                                case "orderbyimage":
                                    openOrderActivity(CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "");
                                    break;
                                case "orderdetails":
                                    ClientEntity clientEntityTemp = generalDao.getClientEntity(clientID);

                                    // The product list opens only when categories or brands are
                                    // available and the client has a source. The source client's
                                    // id and type are added when that client is found, and the
                                    // result returns under 1111. Otherwise the place-order dialog
                                    // is shown.
                                    if (isCategoryBrandAvailable && clientEntityTemp != null && CRMStringUtil.isNonEmptyStr(clientEntityTemp.getClientSource())) {
                                        Intent intent = new Intent(getContext(), NewProductList.class);
                                        intent.putExtra("clientName", clientName);
                                        intent.putExtra("clientId", clientID);
                                        intent.putExtra("ClientType", clientType);
                                        intent.putExtra("isFromActivityFlow", true);
                                        intent.putExtra("isOrderByImage", false);
                                        intent.putExtra("fromMyData", true);
                                        intent.putExtra("isCallOnlyOrder", CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "");
                                        intent.putExtra("category_availability", false);
                                        ClientEntity clientEntity = generalDao.getClientEntity(clientEntityTemp.getClientSource());
                                        if (clientEntity != null) {
                                            intent.putExtra("clientIdSource", clientEntity.getClientId());
                                            intent.putExtra("client_type_source", clientEntity.getClientType());
                                        }
                                        startActivityForResult(intent, 1111);
                                    } else {
                                        DialogUtilOrderSale.showPlaceOrderDialog(context, this, null, clientID, "", false, true, CRMStringUtil.isNonEmptyStr(isActivityFlag) ? isActivityFlag : "");
                                        //to show call only order
                                    }
                                    break;
                                case "payment":
                                    DialogUtilOrderSale.openPaymentDialog(this.getContext(), targetTextView);
                                    break;
                            }
                        }
                    } else {
                        // Data types here are matched case-sensitively, unlike "button" above.
                        // "file" and "image" share the collection picker, and other types do
                        // nothing.
                        switch (activityDynamicWorkFlow.getDataType()) {
                            case "date":
                                CRMAppUtil.performDateSelection(getContext(), targetTextView, false, currentActivityDynamicWorkFlow, firstValueHashMap);
                                break;
                            case "time":
                                CRMAppUtil.performTimeSelection(getContext(), targetTextView, currentActivityDynamicWorkFlow, firstValueHashMap);
                                break;
                            case "file":
                            case "image":
                                openImageCollection();
                                break;
                        }
                    }
                }
            } else if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                targetTextView = (TextView) relativeLayout.findViewWithTag("child_text");
                targetImageView = (ImageView) relativeLayout.findViewById(R.id.child_image_view);
                // A new file name is generated on every tap so captures do not overwrite each
                // other.
                mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                    // Without camera hardware, a live-image tap does nothing.
                    if (CRMImageUtil.checkCameraHardware(getContext())) {
                        // Camera permission is asked first (request 1), then read-media-images on
                        // API 33 and up or write-storage below (request 2). Capture starts only
                        // when both are already granted.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                        } else if (ContextCompat.checkSelfPermission(getContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                        } else {
                            // A live image whose display name contains "Signature" opens the sign
                            // pad (2086) instead of the camera (5002).
                            if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") && activityDynamicWorkFlow.getDisplayName().contains("Signature")) {
                                mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                                Intent intent = new Intent(context, SignPadActivity.class);
                                intent.putExtra("media_name", mediaFileName);
                                startActivityForResult(intent, 2086);
                            } else {
                                CRMImageUtil.openCamera(getActivity(), this, mediaFileName, 5002);
                            }
                        }
                    }
                } else {
                    if ((activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") && activityDynamicWorkFlow.getDisplayName().contains("Signature"))) {
                        mediaFileName = CRMStringUtil.getUniqueId(getContext()) + ".jpg";
                        Intent intent = new Intent(context, SignPadActivity.class);
                        intent.putExtra("media_name", mediaFileName);
                        startActivityForResult(intent, 2086);
                    } else {
                        openImageCollection();
                    }
                }
            }
        };
        dataArrayList.clear();
        CRMOfflineDataUtil.loadActivityFlowData(getContext(), crmResponseListener, clientType, subClientType, pageName, 1020, clientID);
        parentItemDynamicListView = (RecyclerView) activitySheet.findViewById(R.id.parent_list);
        parentView = activitySheet.findViewById(R.id.head_linear_layout);
        parentView.setVisibility(View.VISIBLE);
        // For any non-empty page other than the two activity forms, the header and refresh are
        // hidden and the sheet waits for data in the listener. Otherwise it is shown now, and a
        // failure to show is logged and leaves it hidden.
        if (CRMStringUtil.isNonEmptyStr(pageName) && (!pageName.equalsIgnoreCase("ActivityForm") && !pageName.equalsIgnoreCase("client_Checkin_ActivityForm"))) {
            parentView.setVisibility(View.GONE);
            mImageRefresh.setVisibility(View.GONE);
        } else {
            try {
                activitySheet.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adaptor is set up last, once parentItemDynamicListView has been looked up.
        setUpAdaptor(onDynamicClick);
    }
}
