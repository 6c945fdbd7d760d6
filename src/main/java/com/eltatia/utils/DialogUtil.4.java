package com.eltatia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.SearchMyDataClientActivity;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtil {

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
        voiceIV.setOnClickListener(v -> CRMUtilSpeechToText.speechToText(context, fragment, 7001));
        submit.setOnClickListener(v -> {
            if (!searchData.getText().toString().trim().equalsIgnoreCase("")) {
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
            if (adminSettingFlag.getDisplayOrder() != null && !adminSettingFlag.getDisplayOrder().equalsIgnoreCase("")
                    && CRMAppUtil.isSingleCheckOutAllow(SharedPrefManager.getPreferences(context, "OTPTime"), adminSettingFlag.getDisplayOrder())) {
                CRMAppUtil.showToast(context, "OTP Expired !! Please Resend OTP.");
            } else if (CRMStringUtil.isEmptyStr(otp)) {
                CRMAppUtil.showToast(context, "Please Enter OTP.");
            } else if (!CRMStringUtil.getTextFromView(otp).equalsIgnoreCase(value)) {
                CRMAppUtil.showToast(context, "Please Enter Correct OTP.");
            } else {
                CRMNetworkUtil.OTPVerificationSubmit(context, previousNewOrderBean.getServerOrderId(), dialog, "Successfully verified by OTP", previousNewOrdersActivity);
            }
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        return otp;
    }

    public static EditText clientVerifyOTP(final MyDataBean clientBean,
                                           final Context context,
                                           final Activity previousNewOrdersActivity, String value1, GeneralDao generalDao, CRMResponseListener crmResponseListener) {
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
        final StringBuilder[] value = {new StringBuilder().append(value1)};
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value[0].delete(0, value[0].length());
                value[0].append(CRMAppUtil.getOTP());
                ((MainActivity) context).OTPVerificationAgainstClient(clientBean, value[0].toString());
            }
        });
        submit.setOnClickListener(v -> {
            if (CRMStringUtil.isEmptyStr(otp)) {
                CRMAppUtil.showToast(context, "Please Enter OTP.");
            } else if (!CRMStringUtil.getTextFromView(otp).equalsIgnoreCase(value[0].toString())) {
                CRMAppUtil.showToast(context, "Please Enter Correct OTP.");
            } else {
                clientBean.setOTP_Verified("True");
                JSONObject saveClientJsonObject = new JSONObject();
                try {
                    saveClientJsonObject.put("SessionId", SessionUtil.getSessionId(context));
                    saveClientJsonObject.put("Client_Id", clientBean.getClient_Id());
                    saveClientJsonObject.put("CustomClientId", clientBean.getCustomClientId());
                    saveClientJsonObject.put("OTP_Verified", "True");
                    saveClientJsonObject.put("OTP_VerifiedDate", CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS());
                    saveClientJsonObject.put("OTP_VerifiedBy", SessionUtil.getEmpId(context));
                    saveClientJsonObject.put("historyData", new JSONArray());
                    saveClientJsonObject.put("contactData", new JSONArray());
                    saveClientJsonObject.put("BeatDetails", new JSONArray());
                    saveClientJsonObject.put("customerEmployee", new JSONArray());
                    saveClientJsonObject.put("AddressList", new JSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CRMAppUtil.hideSoftKeyboard(context, v);
                CRMNetworkUtil.proceedSaveClient(saveClientJsonObject, clientBean.getClient_Id(), context, clientBean, dialog, crmResponseListener);

            }

        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        return otp;
    }


    private static void showActivityWorkFlow(Context context, List<ActivityWorkFlow> activityWorkFlowList, final OnActivityWorkFlowPerform onActivityWorkFlowPerform, String isActivityStageListCancelable) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_activity_work_flow);
        dialog.show();
        dialog.setCancelable(false);
        View close = dialog.findViewById(R.id.close);
        View submit = dialog.findViewById(R.id.submit_stage);
        if (isActivityStageListCancelable.equalsIgnoreCase("1")) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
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
            radioButton.setId(activityWorkFlowList.indexOf(activityWorkFlow));
            radioButton.setText(activityWorkFlow.getStepName());
            if (actionNode1 == activityWorkFlow.getActionId())
                radioButton.setSelected(true);
            linearLayout.addView(radioButton);
        }
        linearLayout.setOnCheckedChangeListener((radioGroup, i) -> {
            ActivityWorkFlow activityWorkFlow = activityWorkFlowList.get(i);
            if (activityWorkFlow.getChildList() != null && activityWorkFlow.getChildList().size() > 0) {
                showActivityWorkFlowDes(context, activityWorkFlow.getChildList(), new OnActivityWorkFlowPerform() {
                    @Override
                    public void onDynamicSelection(ActivityWorkFlow activityWorkFlow1) {
                        dialog.dismiss();
                        onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow);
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

}
