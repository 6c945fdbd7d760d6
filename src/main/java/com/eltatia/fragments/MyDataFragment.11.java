package com.eltatia.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.eltatia.R;
import com.eltatia.activities.ClientSingleStageDispositionActivity;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.SessionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {

    EditText et_Info1;
    EditText et_Info1Remark;
    EditText et_Info2;
    EditText et_Info2Remark;
    TextView textViewProduct;
    TextView tv_NextContactPerson;
    TextView tv_InviteOther;
    TextView tv_crnt_cont_prsn;


    public static View view;
    TextView AlongWith;

    GeneralDao generalDao;
    protected TextView stageTextView;
    protected TextView dispositionTextView;
    protected View parentView;
    protected RecyclerView recyclerViewActivity;
    protected TextView targetTextView;
    protected String[] nextValueArray;
    protected List<TagsBean> tagsList;
    protected String nextDate, nextTime;

    protected String[] dateArray, nexdateArray;
    protected EditText et_Remark, et_NextRemark;


    String clientType;
    ArrayList<ActivityWorkFlow> activityWorkFlowLeadArrayDispositionList, activityWorkFlowClientStage;


    private int StageClick=0, DispositionClick=0;
    private boolean isUpdateClient;
    private List<ClientContactCallBean> contactBeanArrayList;


    // Builds the activity form views from the dynamic field definitions.
    protected void parseDataWithDynamicBindUi(final List<DynamicFormBean> targetDynamicFormBeanArrayList, String radioText, final String clientID,
                                              final String strNextActivity, final String isActivityFlag) {


        // The container is cleared first, so binding again replaces the form instead of appending
        // a second copy.
        layoutAlongWith.removeAllViews();
        try {
            for (int i = 0; i < targetDynamicFormBeanArrayList.size(); i++) {
                final DynamicFormBean targetDynamicFormBean = targetDynamicFormBeanArrayList.get(i);
                // These five fields never get a view in this form, not even a caption.
                if (!targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityDate") &&
                        !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityTime") &&
                        !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivity")
                        && !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivityStage") &&
                        !targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextActivityStage")) {
                    TextView textViewDisplayName = new TextView(context);
                    textViewDisplayName.setTextSize(14);
                    textViewDisplayName.setPadding(0, 3, 0, 5);
                    // These fields get no generic caption. The caption is hidden, and several of
                    // them build their own caption, with its red star, in their branch below. The
                    // required-star step that follows still rewrites the hidden caption's text,
                    // but it stays GONE.
                    if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("AlongWith") ||
                            targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ContactPerson") ||
                            targetDynamicFormBean.getDbFeild().equalsIgnoreCase("InviteOther")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextContactPerson")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ProductName") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextActivity")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("RemarkList") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Remark")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextRemarkList") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextTime")
                            || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextDate") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextRemark")) {
                        textViewDisplayName.setText("");
                        textViewDisplayName.setVisibility(View.GONE);
                    } else {
                        textViewDisplayName.setVisibility(View.VISIBLE);
                        textViewDisplayName.setText(targetDynamicFormBean.getDisplayName());
                        textViewDisplayName.setTextColor(getResources().getColor(R.color.colorPrimary));
                        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                        textViewParams.setMargins(0, 0, 0, 10);
                        textViewDisplayName.setLayoutParams(textViewParams);
                    }

                    // Appends "*" and turns every asterisk in the caption red. For example,
                    // "Budget" becomes "Budget<font color='#ff0000'>*</font>". An asterisk already
                    // present in the display name would be coloured too.
                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                        textViewDisplayName.setText(targetDynamicFormBean.getDisplayName() + "*");
                        textViewDisplayName.setText(Html.fromHtml(textViewDisplayName.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
                    }


                    // Each caption is added before its control, so it appears directly above it in
                    // the vertical order.
                    layoutAlongWith.addView(textViewDisplayName);

                    if (targetDynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                        // Disposition and stage are read-only TextViews. Tapping one opens
                        // ClientSingleStageDispositionActivity to pick a value; it cannot be typed
                        // into.
                        if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("DispositionList") || targetDynamicFormBean.getDbFeild().equalsIgnoreCase("StageList")) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 20);
                            final TextView textView = CRMDynamicView.textView(getActivity());
                            textView.setLayoutParams(params);
                            if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("DispositionList")) {
                                dispositionTextView = textView;
                                // For company id "282", the disposition field is disabled instead
                                // of showing the edit icon.
                                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                    textView.setEnabled(false);
                                } else {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                }
                                // This prefills the field from the client's last recorded
                                // Disposition status. No status leaves it blank.
                                String lastActivity = generalDao.getStatusClientLastActivity(clientID, "Disposition");
                                if (CRMStringUtil.isNonEmptyStr(lastActivity)) {
                                    textView.setText(lastActivity);
                                    // A prefilled disposition is greyed out unless the
                                    // mandatory-can-edit flag is exactly "1". An empty disposition
                                    // keeps the default background.
                                    if (CRMStringUtil.isEmptyStr(isActivityFormDespostionMandatoryCanEdit) || !isActivityFormDespostionMandatoryCanEdit.equalsIgnoreCase("1")) {
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                            textView.setEnabled(false);
                                        } else {
                                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                        }
                                        textView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                    }
                                }
                            } else if
                            (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("StageList")) {
                                stageTextView = textView;
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                // This prefills from the client's last recorded Stage status;
                                // blank when none exists.
                                String lastActivity = generalDao.getStatusClientLastActivity(clientID, "Stage");
                                if (CRMStringUtil.isNonEmptyStr(lastActivity)) {
                                    textView.setText(lastActivity);
                                }
                                // Unlike disposition, the stage field is greyed whether or not a
                                // previous stage exists, unless the mandatory-can-edit flag is
                                // "1".
                                if (CRMStringUtil.isEmptyStr(isActivityFormDespostionMandatoryCanEdit) || !isActivityFormDespostionMandatoryCanEdit.equalsIgnoreCase("1")) {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                    textView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                }

                            } else {
                                String lastActivity = generalDao.getStatusClientLastActivity(clientID, "Stage");
                                if (CRMStringUtil.isNonEmptyStr(lastActivity)) {
                                    textView.setText(lastActivity);
                                }
                                if (CRMStringUtil.isEmptyStr(isActivityFormDespostionMandatoryCanEdit) || !isActivityFormDespostionMandatoryCanEdit.equalsIgnoreCase("1")) {
                                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                    textView.setBackgroundColor(Color.parseColor("#c6c6c6"));
                                }

                                ClientLastActivityEntity clientLastActivityEntity = generalDao.getClientLastActivity(clientID, "Disposition");
                                if (clientLastActivityEntity != null && CRMStringUtil.isNonEmptyStr(clientLastActivityEntity.getStatus())
                                        &&
                                        (clientLastActivityEntity.getStatus().equalsIgnoreCase("Interested") || clientLastActivityEntity.getStatus().startsWith("Interested") ||
                                                clientLastActivityEntity.getFeedback().contains("PDD") || clientLastActivityEntity.getFeedback().contains("Physical File") || clientLastActivityEntity.getFeedback().contains("Physical") ||
                                                clientLastActivityEntity.getStatus().contains("PDD") || clientLastActivityEntity.getStatus().contains("Physical File") || clientLastActivityEntity.getStatus().contains("Physical"))
                                        ||
                                        isDispositionRequiredNOTForStage.equalsIgnoreCase("1")
                                ) {
                                    textView.setBackgroundColor(Color.WHITE);

                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                        textView.setEnabled(false);
                                    } else {
                                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                    }
                                }
                            }

                            textView.setOnClickListener(v -> {
                                if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("DispositionList")) {

                                    // Because && binds tighter than ||, the picker opens when the
                                    // client has no recorded disposition, or when the company id
                                    // is neither "282" nor "329". For those two companies, a
                                    // disposition already on record cannot be reopened from here.
                                    if (!CRMStringUtil.isNonEmptyStr(generalDao.getStatusClientLastActivity(clientID, "Disposition"))
                                            || !SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                                            && !SessionUtil.getCompanyId(context).equalsIgnoreCase("329")) {

                                        targetTextView = textView;
                                        DispositionClick = 1;
                                        // When the disposition workflow list is empty,
                                        // getActivityType is called first. The picker opens only
                                        // if the list is non-empty right after that call;
                                        // otherwise the tap does nothing further.
                                        if (activityWorkFlowLeadArrayDispositionList.size() == 0) {
                                            getActivityType(clientTypeOne, true);
                                        }

                                        if (activityWorkFlowLeadArrayDispositionList.size() > 0) {
                                            Intent leadDispIntent = new Intent(getContext(),
                                                    ClientSingleStageDispositionActivity.class);
                                            leadDispIntent.putParcelableArrayListExtra("target_list", activityWorkFlowLeadArrayDispositionList);
                                            leadDispIntent.putExtra("client_id", clientID);
                                            leadDispIntent.putExtra("isUpdateClient", isUpdateClient);
                                            leadDispIntent.putExtra("from", "DispositionList");
                                            leadDispIntent.putExtra("title",
                                                    targetDynamicFormBean.getDisplayName());
                                            leadDispIntent.putExtra("groupName",
                                                    targetDynamicFormBean.getDbFeild());
                                            leadDispIntent.putParcelableArrayListExtra(
                                                    "result_value_list", currentDispositionActionList);
                                            // onActivityResult tells the two pickers apart by
                                            // request code: 2074 for disposition and 2015 for
                                            // stage. targetTextView and DispositionClick are set
                                            // before launch so the result can be tied to this
                                            // view.
                                            startActivityForResult(leadDispIntent, 2074);
                                        }
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("StageList")) {

                                    if (activityWorkFlowClientStage.size() == 0) {
                                        // Only companies "268", "231" and "281", and only while
                                        // the stage list is still empty, switch clientTypeOne to
                                        // "Company" before getActivityType runs.
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") ||
                                                SessionUtil.getCompanyId(context).equalsIgnoreCase("231") ||
                                                SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                                            clientTypeOne = "Company";
                                            stageTextView = textView;
                                            textView.setTag(targetDynamicFormBean.getDbFeild());
                                            StageClick = 1;
                                        }
                                        getActivityType(clientTypeOne, true);
                                    }

                                    // targetTextView, stageTextView, StageClick and the tag are
                                    // set before launching. This lets the stage result be tied
                                    // back to this TextView.
                                    if (activityWorkFlowClientStage.size() > 0) {
                                        targetTextView = textView;
                                        stageTextView = textView;
                                        StageClick = 1;
                                        textView.setTag(targetDynamicFormBean.getDbFeild());
                                        Intent leadStageIntent = new Intent(getContext(), ClientSingleStageDispositionActivity.class);
                                        leadStageIntent.putParcelableArrayListExtra("target_list", activityWorkFlowClientStage);
                                        leadStageIntent.putExtra("client_id", clientID);
                                        leadStageIntent.putExtra("from", "StageList");
                                        leadStageIntent.putExtra("isUpdateClient", isUpdateClient);
                                        leadStageIntent.putExtra("title", targetDynamicFormBean.getDisplayName());
                                        leadStageIntent.putExtra("selection", true);
                                        leadStageIntent.putParcelableArrayListExtra("result_value_list", currentStageActionList);
                                        startActivityForResult(leadStageIntent, 2015);
                                    }
                                } else if (CRMStringUtil.isNonEmptyStr(isActivityFormDespostionMandatoryRequired) && isActivityFormDespostionMandatoryRequired.equalsIgnoreCase("1")
                                        && isFlagAllow("activity_form_despostion_mandatory_edit", targetDynamicFormBean.getClientType())) {
                                    View viewWithTag = layoutAlongWith.findViewWithTag("DispositionList");
                                    if (viewWithTag instanceof TextView && CRMStringUtil.isEmptyStr((TextView) viewWithTag)) {
                                        CRMAppUtil.showToast(context, "Please Select Disposition");
                                        return;
                                    }
                                }
                                textView.setTag(targetDynamicFormBean.getDbFeild());
                            });

                            // The tag equals DbFeild, so
                            // layoutAlongWith.findViewWithTag("DispositionList") finds this view.
                            // The caption above carries no tag and cannot match first.
                            textView.setTag(targetDynamicFormBean.getDbFeild());
                            layoutAlongWith.addView(textView);

                        }
                    }

                    // A failure while building one field's widgets is caught here, so only that
                    // field is skipped and the loop continues. An exception outside this inner
                    // try, such as a null DbFeild in the checks above, reaches the outer catch and
                    // stops the rest of the form.
                    try {
                        if (targetDynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            if (targetDynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                                if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("AlongWith")) {
                                    // tagsList must be non-null here. The old list object is
                                    // emptied, then replaced by the offline employee list.
                                    // Anything still holding the old list sees it empty.
                                    tagsList.clear();
                                    tagsList = SessionUtil.getAllEmployeeListOffline(context);
                                    TextView tv_clientgroup_ctvts_click = new TextView(context);
                                    tv_clientgroup_ctvts_click.setTextSize(14);
                                    tv_clientgroup_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_clientgroup_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_clientgroup_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_clientgroup_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_clientgroup_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                    tv_clientgroup_ctvts_click.setPadding(0, 0, 0, 5);
                                    tv_clientgroup_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                    // The caption and the value view below both carry the DbFeild
                                    // tag. findViewWithTag on the layout returns the first match
                                    // in child order, which is this caption.
                                    tv_clientgroup_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_clientgroup_ctvts_click);
                                    tv_clientgroup_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // A fresh empty builder is passed on each tap, so a
                                            // popup never starts with ids from an earlier tap.
                                            StringBuilder alongwithId = new StringBuilder();
                                            if (tagsList != null && tagsList.size() > 0) {
                                                showPopupAlongWith(tagsList, context, alongwithId);
                                            } else {
                                                CRMAppUtil.showToast(context, R.string.error_msg_along_with_team_member);
                                            }
                                        }
                                    });

                                    // The AlongWith field is replaced on every bind and always
                                    // points at the latest value view. The value view is disabled
                                    // when IsDisable is "True".
                                    AlongWith = new TextView(context);
                                    AlongWith.setPadding(5, 5, 5, 5);
                                    AlongWith.setTextColor(context.getResources().getColor(R.color.black));
                                    AlongWith.setBackgroundResource(R.drawable.btn_without_border);
                                    AlongWith.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        AlongWith.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        AlongWith.setEnabled(false);
                                    }
                                    layoutAlongWith.addView(AlongWith);

                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ContactPerson")) {
                                    // The shared list is emptied before the lookup. When clientID
                                    // is empty or "0", the query is skipped, and the list stays
                                    // empty instead of keeping another client's contacts. A tap
                                    // then shows "No Contacts Available".
                                    if (contactBeanArrayList.size() > 0) {
                                        contactBeanArrayList.clear();
                                    }

                                    if (CRMStringUtil.isNonEmptyStr(clientID) && !clientID.equalsIgnoreCase("0")) {
                                        contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(clientID);
                                        // This runs when no contacts are found by clientID. It
                                        // falls back to the MyDataBean row for the client and
                                        // retries with that row's Client_Id and CustomClientId.
                                        if (contactBeanArrayList == null || contactBeanArrayList.size() == 0) {
                                            MyDataBean data = generalDao.getMyDataBeanByClient(clientID, clientID);
                                            if (data != null)
                                                contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(data.getClient_Id(), data.getCustomClientId());
                                        }
                                    }

                                    TextView tv_current_contact_person = new TextView(context);
                                    tv_current_contact_person.setTextSize(14);
                                    tv_current_contact_person.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_current_contact_person.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_current_contact_person.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_current_contact_person.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_current_contact_person.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    tv_current_contact_person.setPadding(0, 0, 0, 3);
                                    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    linearLayoutParams.setMargins(0, 20, 0, 0);
                                    tv_current_contact_person.setLayoutParams(linearLayoutParams);
                                    tv_current_contact_person.setTextColor(context.getResources().getColor(R.color.grey));
                                    tv_current_contact_person.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_current_contact_person);

                                    tv_crnt_cont_prsn = new TextView(context);
                                    tv_crnt_cont_prsn.setPadding(3, 3, 3, 3);
                                    tv_crnt_cont_prsn.setTextColor(context.getResources().getColor(R.color.black));
                                    tv_crnt_cont_prsn.setBackgroundResource(R.drawable.btn_without_border);
                                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    params5.setMargins(0, 0, 0, 10);
                                    tv_crnt_cont_prsn.setLayoutParams(params5);
                                    tv_crnt_cont_prsn.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        tv_crnt_cont_prsn.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        tv_crnt_cont_prsn.setEnabled(false);
                                    }
                                    // The list is read when the user taps, not when the view is
                                    // built. ContactPerson and NextContactPerson both reassign
                                    // contactBeanArrayList, so both popups see whichever of the
                                    // two was bound last.
                                    tv_crnt_cont_prsn.setOnClickListener(view -> {
                                        if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                                            StringBuilder alongcurrentContactId = new StringBuilder();
                                            showPopupContactsList(contactBeanArrayList, context, clientID, alongcurrentContactId, targetDynamicFormBean.getDbFeild(), tv_crnt_cont_prsn);
                                        } else {
                                            Toast.makeText(context, "No Contacts Available", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    layoutAlongWith.addView(tv_crnt_cont_prsn);

                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("InviteOther")) {//invite other
                                    tagsList.clear();
                                    tagsList = SessionUtil.getAllEmployeeListOffline(context);
                                    TextView tv_InviteOther_ctvts_click = new TextView(context);
                                    tv_InviteOther_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_InviteOther_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                    tv_InviteOther_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_InviteOther_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_InviteOther_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_InviteOther_ctvts_click.setPadding(0, 0, 0, 3);
                                    tv_InviteOther_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                    tv_InviteOther_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_InviteOther_ctvts_click);
                                    tv_InviteOther_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            StringBuilder alongwithId = new StringBuilder();
                                            if (tagsList != null && tagsList.size() > 0) {
                                                showPopupInviteOtherWith(tagsList, context, alongwithId);
                                            } else {
                                                Toast.makeText(context, "There is No Invite Other", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                    tv_InviteOther = new TextView(context);
                                    tv_InviteOther.setPadding(3, 3, 3, 3);
                                    tv_InviteOther.setTextColor(context.getResources().getColor(R.color.black));
                                    tv_InviteOther.setBackgroundResource(R.drawable.btn_without_border);
                                    tv_InviteOther.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        tv_InviteOther.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        tv_InviteOther.setEnabled(false);
                                    }
                                    layoutAlongWith.addView(tv_InviteOther);
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextContactPerson")) {//next contactperson
                                    if (contactBeanArrayList.size() > 0) {
                                        contactBeanArrayList.clear();
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(clientID) && !clientID.equalsIgnoreCase("0")) {
                                        contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(clientID);
                                        if (contactBeanArrayList == null || contactBeanArrayList.size() == 0) {
                                            MyDataBean data = generalDao.getMyDataBeanByClient(clientID, clientID);
                                            if (data != null)
                                                contactBeanArrayList = generalDao.getClientContactCallBeanByClientIdwithouphone(data.getClient_Id(), data.getCustomClientId());
                                        }
                                    }
                                    TextView tv_next_contact_person = new TextView(context);
                                    tv_next_contact_person.setGravity(Gravity.CENTER_VERTICAL);
                                    tv_next_contact_person.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                    if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                        tv_next_contact_person.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                    } else {
                                        tv_next_contact_person.setText(targetDynamicFormBean.getDisplayName());
                                    }
                                    tv_next_contact_person.setPadding(0, 0, 0, 3);
                                    tv_next_contact_person.setTextColor(context.getResources().getColor(R.color.grey));
                                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params5.setMargins(10, 0, 0, 0);
                                    tv_next_contact_person.setLayoutParams(params5);
                                    tv_next_contact_person.setTag(targetDynamicFormBean.getDbFeild());
                                    layoutAlongWith.addView(tv_next_contact_person);

                                    tv_NextContactPerson = new TextView(context);
                                    tv_NextContactPerson.setPadding(3, 3, 3, 3);
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    params1.setMargins(0, 0, 0, 10);
                                    tv_NextContactPerson.setLayoutParams(params1);
                                    tv_NextContactPerson.setTextColor(context.getResources().getColor(R.color.black));
                                    tv_NextContactPerson.setBackgroundResource(R.drawable.btn_without_border);
                                    tv_NextContactPerson.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        tv_NextContactPerson.setText(targetDynamicFormBean.getValueForItem());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        tv_NextContactPerson.setEnabled(false);
                                    }
                                    tv_NextContactPerson.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            StringBuilder alongcurrentContactId = new StringBuilder();
                                            if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                                                showPopupContactsList(contactBeanArrayList, context, clientID, alongcurrentContactId, targetDynamicFormBean.getDbFeild(), tv_NextContactPerson);
                                            } else {
                                                Toast.makeText(context, "No Contacts Available", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    layoutAlongWith.addView(tv_NextContactPerson);
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("ProductName")) {//Products
                                    // The product list is read from the session up to three times.
                                    // When it is null or empty, ProductName adds nothing at all,
                                    // because the generic caption is also hidden for this field.
                                    if (SessionUtil.getAllProductOffline(context) != null && SessionUtil.getAllProductOffline(context).size() > 0) {
                                        productList = SessionUtil.getAllProductOffline(context);
                                        TextView tv_product_ctvts_click = new TextView(context);
                                        tv_product_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                        tv_product_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                            tv_product_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                        } else {
                                            tv_product_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                        }
                                        tv_product_ctvts_click.setPadding(0, 0, 0, 3);
                                        tv_product_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                        tv_product_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                        tv_product_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(tv_product_ctvts_click);
                                        tv_product_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                StringBuilder productid = new StringBuilder();
                                                if (productList != null && productList.size() > 0) {
                                                    showPopupProducts(productList, context, productid);
                                                } else {
                                                    Toast.makeText(context, "There is No Products", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        textViewProduct = new TextView(context);
                                        textViewProduct.setPadding(3, 3, 3, 3);
                                        textViewProduct.setTextColor(context.getResources().getColor(R.color.black));
                                        textViewProduct.setBackgroundResource(R.drawable.btn_without_border);
                                        textViewProduct.setTag(targetDynamicFormBean.getDbFeild());
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            textViewProduct.setText(targetDynamicFormBean.getValueForItem());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                            textViewProduct.setEnabled(false);
                                        }
                                        layoutAlongWith.addView(textViewProduct);
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {//Multi Select Info Api
                                    et_Info2 = new EditText(context);
                                    et_Info2Remark = new EditText(context);
                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        // Options come from the "conversations_info2" list for
                                        // clientType. When that is empty, the form's own
                                        // generalData is appended to it. Nothing is built when
                                        // generalData is null, even if the query has options.
                                        List<PropertyTypeBean> propertyTypeBeans = CRMBuildQueries.getDevisionTypeBeanArrayList(context, clientType, "conversations_info2");
                                        if (propertyTypeBeans.size() == 0) {
                                            propertyTypeBeans.addAll(targetDynamicFormBean.getGeneralData());
                                        }
                                        LinearLayout et_Info2Layout = new LinearLayout(context);
                                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                        et_Info2Layout.setOrientation(LinearLayout.VERTICAL);
                                        params5.setMargins(0, 10, 0, 10);
                                        et_Info2Remark.setLayoutParams(params5);
                                        et_Info2Remark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_Info2Remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_Info2Remark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info2Remark.setSingleLine(false);
                                        et_Info2Remark.setHint("Choose " + targetDynamicFormBean.getDisplayName());
                                        et_Info2Remark.setTextSize(14);
                                        et_Info2Remark.setClickable(true);
                                        // Clickable but not focusable, so a tap opens the
                                        // multi-select popup without raising the keyboard.
                                        et_Info2Remark.setFocusable(false);
                                        et_Info2Remark.setBackgroundResource(R.drawable.btn_without_border);
                                        et_Info2Layout.addView(et_Info2Remark);
                                        et_Info2Layout.setTag(targetDynamicFormBean.getDbFeild());

                                        et_Info2Remark.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopupMultiSelect(propertyTypeBeans, context, et_Info2Remark, targetDynamicFormBean.getDisplayName(), et_Info2, targetDynamicFormBean.getDbFeild());
                                                } else {
                                                    Toast.makeText(context, "There is No Data Available", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_Info2Remark.setText(targetDynamicFormBean.getValueForItem());
                                        }

                                        LinearLayout et_InfoValueLayout = new LinearLayout(context);
                                        et_InfoValueLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f));
                                        et_InfoValueLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_InfoValueLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                        et_Info2.setHint(targetDynamicFormBean.getDisplayName());
                                        et_Info2.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                                        et_Info2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info2.setSingleLine(false);
                                        et_Info2.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

                                        et_InfoValueLayout.addView(et_Info2);
                                        et_InfoValueLayout.setTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                        // The free-text row is hidden at first. Its tag is DbFeild
                                        // plus "_spinner", for example "Info2_spinner".
                                        et_InfoValueLayout.setVisibility(View.GONE);
                                        et_Info2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mic_none_black, 0);
                                        // a tap on the trailing mic icon starts speech input
                                        et_Info2.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                                    // getRawX is a screen coordinate, while getRight is
                                                    // relative to the parent. The check treats taps
                                                    // within the trailing icon's width of the right edge
                                                    // as mic taps. For example, with a right edge of
                                                    // 1000 and a 48-px icon, taps at x ≥ 952 count. This
                                                    // lines up only while the parent starts at screen x
                                                    // 0. Index 2 is the end drawable set just above; if
                                                    // that icon is removed, the lookup returns null.
                                                    if (event.getRawX() >= (et_Info2.getRight() - et_Info2.getCompoundDrawables()[2].getBounds().width())) {
                                                        targetTextView = et_Info2;
                                                        // Request codes separate the speech results: 1002
                                                        // for Info2, 1001 for Info1, 1011 for the current
                                                        // remark and 1012 for the next remark.
                                                        // targetTextView is set only for the two Info
                                                        // fields.
                                                        CRMUtilSpeechToText.speechToText(context, MyDataFragment.this, 1002);
                                                        return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
                                        et_Info2Layout.addView(et_InfoValueLayout);
                                        layoutAlongWith.addView(et_Info2Layout);
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info1")) {
                                    et_Info1 = new EditText(context);
                                    et_Info1Remark = new EditText(context);

                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        // Same source rule as Info2, with the
                                        // "conversations_info1" list. Nothing is built when the
                                        // form's generalData is null.
                                        List<PropertyTypeBean> propertyTypeBeans = CRMBuildQueries.getDevisionTypeBeanArrayList(context, clientType, "conversations_info1");
                                        if (propertyTypeBeans.size() == 0) {
                                            propertyTypeBeans.addAll(targetDynamicFormBean.getGeneralData());
                                        }


                                        LinearLayout et_InfoLayout = new LinearLayout(context);
                                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                        et_InfoLayout.setOrientation(LinearLayout.VERTICAL);
                                        params5.setMargins(0, 10, 0, 10);

                                        et_Info1Remark.setLayoutParams(params5);
                                        et_Info1Remark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_Info1Remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_Info1Remark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info1Remark.setSingleLine(false);
                                        et_Info1Remark.setHint("Choose " + targetDynamicFormBean.getDisplayName());
                                        et_Info1Remark.setTextSize(14);
                                        et_Info1Remark.setClickable(true);
                                        et_Info1Remark.setFocusable(false);
                                        et_Info1Remark.setBackgroundResource(R.drawable.btn_without_border);
                                        et_InfoLayout.addView(et_Info1Remark);
                                        et_InfoLayout.setTag(targetDynamicFormBean.getDbFeild());

                                        et_Info1Remark.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopupMultiSelect(propertyTypeBeans, context, et_Info1Remark, targetDynamicFormBean.getDisplayName(), et_Info1, targetDynamicFormBean.getDbFeild());
                                                } else {
                                                    Toast.makeText(context, "There is No Data Available", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_Info1Remark.setText(targetDynamicFormBean.getValueForItem());
                                            Log.d("TAG", "parseDataWithDynamicBindUi: "+targetDynamicFormBean.getPageName());
                                            // A prefilled Info1 value is locked when the form's
                                            // page name is "ActivityForm"; on other pages it stays
                                            // editable.
                                            if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getPageName()) && targetDynamicFormBean.getPageName().equalsIgnoreCase("ActivityForm")){
                                                et_Info1Remark.setEnabled(false);
                                            }

                                        }
                                        LinearLayout et_InfoValueLayout = new LinearLayout(context);
                                        et_InfoValueLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16.0f));
                                        et_InfoValueLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_InfoValueLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                        et_Info1.setHint(targetDynamicFormBean.getDisplayName());
                                        et_Info1.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
                                        et_Info1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Info1.setSingleLine(false);
                                        et_Info1.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                                        et_InfoValueLayout.addView(et_Info1);
                                        et_InfoValueLayout.setTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                        et_InfoValueLayout.setVisibility(View.GONE);
                                        et_Info1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mic_none_black, 0);
                                        // a tap on the trailing mic icon starts speech input
                                        et_Info1.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                                    // Same right-edge hit test as the Info2 field. It
                                                    // depends on the mic drawable staying at compound
                                                    // index 2 and on the parent starting at screen x 0.
                                                    if (event.getRawX() >= (et_Info1.getRight() - et_Info1.getCompoundDrawables()[2].getBounds().width())) {
                                                        targetTextView = et_Info1;
                                                        CRMUtilSpeechToText.speechToText(context, MyDataFragment.this, 1001);
                                                        return true;
                                                    }
                                                }
                                                return false;
                                            }
                                        });
                                        et_InfoLayout.addView(et_InfoValueLayout);
                                        layoutAlongWith.addView(et_InfoLayout);
                                    }

                                }
                                else if (targetDynamicFormBean.getGeneralData() != null && targetDynamicFormBean.getGeneralData().size() > 0) {
                                    final List<PropertyTypeBean> propertyTypeBeans = targetDynamicFormBean.getGeneralData();
                                    // The placeholder goes in at index 0, so spinner position 0 is
                                    // "please select" and real options start at 1.
                                    propertyTypeBeans.add(0, CRMAppUtil.getPleaseSelect(targetDynamicFormBean.getGroupName()));

                                    CompanyTypeAdapter mAdapter = new CompanyTypeAdapter(context, propertyTypeBeans);
                                    final Spinner spinnerTypeKRA = CRMDynamicView.spinner(getActivity());
                                    spinnerTypeKRA.setAdapter(mAdapter);
                                    // Passing false selects without animating. This keeps the
                                    // initial position at the placeholder before any stored value
                                    // is applied.
                                    spinnerTypeKRA.setSelection(0, false);

                                    // choosing "other" reveals the matching free-text field
                                    spinnerTypeKRA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            String displayName = propertyTypeBeans.get(position).getName();

                                            // Only Info1 and Info2 have the free-text row toggled
                                            // here. The row is shown when the chosen name is
                                            // "other", ignoring case, and hidden otherwise.
                                            if (CRMStringUtil.isNonEmptyStr(displayName) && CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getDbFeild()) &&
                                                    (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")|| targetDynamicFormBean.getDbFeild().equalsIgnoreCase("Info1"))) {
                                                TextInputLayout et_InfoSpinner = (TextInputLayout) layoutAlongWith.findViewWithTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                                if (et_InfoSpinner != null) {
                                                    et_InfoSpinner.setVisibility(View.GONE);
                                                    if (displayName.equalsIgnoreCase("other")) {
                                                        et_InfoSpinner.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {
                                        }
                                    });
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                    params1.setMargins(10, 0, 0, 10);
                                    spinnerTypeKRA.setTag(targetDynamicFormBean.getDbFeild());
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                        final String languageToCompare = targetDynamicFormBean.getValueForItem();
                                        // The stored value is matched by name, ignoring case,
                                        // including against the placeholder at 0. The first match
                                        // wins.
                                        int spinnerPosition = -1;
                                        for (int position = 0; position < propertyTypeBeans.size(); position++) {
                                            if (propertyTypeBeans.get(position).getName().equalsIgnoreCase(languageToCompare)) {
                                                spinnerPosition = position;
                                                break;
                                            }
                                        }
                                        spinnerTypeKRA.setSelection(spinnerPosition);
                                    }

                                    spinnerTypeKRA.setLayoutParams(params1);
                                    layoutAlongWith.addView(spinnerTypeKRA);

                                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                    TextInputLayout inputLayout = new TextInputLayout(context);
                                    EditText edittext = new EditText(context);
                                    edittext.setHint(targetDynamicFormBean.getDisplayName());
                                    edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                                    edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    inputLayout.addView(edittext);
                                    inputLayout.setTag(targetDynamicFormBean.getDbFeild() + "_spinner");
                                    if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                        edittext.setEnabled(false);
                                    }
                                    inputLayout.setLayoutParams(params2);
                                    inputLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                    // This free-text entry starts hidden and shares the "_spinner"
                                    // tag suffix that the selection listener looks up.
                                    inputLayout.setVisibility(View.GONE);
                                    layoutAlongWith.addView(inputLayout);
                                }
                            }
                        } else if (targetDynamicFormBean.getControlType().equalsIgnoreCase("select")
                                && targetDynamicFormBean.getGeneralData() != null && targetDynamicFormBean.getGeneralData().size() > 0) {
                            continue;
                        } else if (targetDynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayoutParams.topMargin = 3;
                            linearLayoutParams.bottomMargin = 3;

                            if (targetDynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                                if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("RemarkList")) {

                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        final List<PropertyTypeBean> propertyTypeBeans = targetDynamicFormBean.getGeneralData();
                                        TextView tv_remark_ctvts_click = new TextView(context);
                                        tv_remark_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                        tv_remark_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                            tv_remark_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                        } else {
                                            tv_remark_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                        }
                                        tv_remark_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                        tv_remark_ctvts_click.setPadding(0, 0, 0, 3);
                                        tv_remark_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));
                                        tv_remark_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopChooseCurrentRemark(context, propertyTypeBeans);
                                                } else {
                                                    Toast.makeText(context, "There is No Remark List", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        tv_remark_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(tv_remark_ctvts_click);

                                        ImageView currentRemarkMic = new ImageView(context);
                                        currentRemarkMic.setImageResource(R.drawable.ic_mic_none_black);
                                        currentRemarkMic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CRMUtilSpeechToText.speechToText(getContext(), MyDataFragment.this, 1011);
                                            }
                                        });

                                        LinearLayout cur_remarkLayout = new LinearLayout(context);
                                        cur_remarkLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        cur_remarkLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_Remark = new EditText(context);
                                        et_Remark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_Remark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_Remark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_Remark.setSingleLine(false);
                                        et_Remark.setTextSize(14);
                                        et_Remark.setFocusable(true);
                                        et_Remark.setBackgroundResource(R.drawable.btn_without_border);
                                        cur_remarkLayout.addView(et_Remark);
                                        cur_remarkLayout.addView(currentRemarkMic);
                                        cur_remarkLayout.setTag(targetDynamicFormBean.getDbFeild());
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_Remark.setText(targetDynamicFormBean.getValueForItem());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                            et_Remark.setEnabled(false);
                                        }

                                        layoutAlongWith.addView(cur_remarkLayout);
                                    }
                                } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextRemarkList")) {
                                    if (targetDynamicFormBean.getGeneralData() != null) {
                                        final List<PropertyTypeBean> propertyTypeBeans = targetDynamicFormBean.getGeneralData();
                                        TextView tv_remark_ctvts_click = new TextView(context);
                                        tv_remark_ctvts_click.setGravity(Gravity.CENTER_VERTICAL);
                                        tv_remark_ctvts_click.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        tv_remark_ctvts_click.setText(targetDynamicFormBean.getDisplayName());
                                        if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                            // The caption text is set twice: plain first, then
                                            // overwritten with the red star only when the field is
                                            // required.
                                            tv_remark_ctvts_click.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                        }
                                        tv_remark_ctvts_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_blue, 0);
                                        tv_remark_ctvts_click.setPadding(0, 0, 0, 3);
                                        tv_remark_ctvts_click.setTextColor(context.getResources().getColor(R.color.grey));

                                        tv_remark_ctvts_click.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (propertyTypeBeans != null && propertyTypeBeans.size() > 0) {
                                                    showPopChooseNextRemark(context, propertyTypeBeans);
                                                } else {
                                                    Toast.makeText(context, "There is No Remark List", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                        tv_remark_ctvts_click.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(tv_remark_ctvts_click);

                                        ImageView currentRemarkMic = new ImageView(context);
                                        currentRemarkMic.setImageResource(R.drawable.ic_mic_none_black);
                                        currentRemarkMic.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CRMUtilSpeechToText.speechToText(getContext(), MyDataFragment.this, 1012);
                                            }
                                        });

                                        LinearLayout cur_remarkLayout = new LinearLayout(context);
                                        cur_remarkLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        cur_remarkLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        et_NextRemark = new EditText(context);
                                        et_NextRemark.setInputType(InputType.TYPE_CLASS_TEXT);
                                        et_NextRemark.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        et_NextRemark.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                                        et_NextRemark.setSingleLine(false);
                                        et_NextRemark.setTextSize(14);
                                        et_NextRemark.setFocusable(true);
                                        et_NextRemark.setBackgroundResource(R.drawable.btn_without_border);
                                        cur_remarkLayout.addView(et_NextRemark);
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                            et_NextRemark.setText(targetDynamicFormBean.getValueForItem());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                            et_NextRemark.setEnabled(false);
                                        }
                                        // The mic is added after the edit text, so it sits at the
                                        // right end of the horizontal row.
                                        cur_remarkLayout.addView(currentRemarkMic);
                                        cur_remarkLayout.setTag(targetDynamicFormBean.getDbFeild());
                                        layoutAlongWith.addView(cur_remarkLayout);
                                    }
                                }
                            }
                        } else if (targetDynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                            TextInputLayout inputLayout = new TextInputLayout(context);
                            if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextDate")) {
                                TextView textView = new TextView(context);
                                textView.setTextColor(context.getResources().getColor(R.color.grey));
                                textView.setTextSize(14);
                                if (targetDynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                    textView.setText(Html.fromHtml(targetDynamicFormBean.getDisplayName() + "<font color='#ff0000'>*</font>"));
                                } else {
                                    textView.setText(targetDynamicFormBean.getDisplayName());
                                }
                                // The NextTime branch reads the date stored here from slot 1. The
                                // form's date reaches it only when NextDate comes before NextTime
                                // in the list; otherwise NextTime fills slot 1 itself.
                                // nextValueArray needs at least three slots, because slots 0 to 2
                                // are written below.
                                nextDate = targetDynamicFormBean.getValueForItem();
                                nextValueArray[1] = nextDate;

                                textView.setPadding(3, 3, 3, 3);
                                layoutAlongWith.addView(textView);
                                RecyclerView recyclerViewDates = new RecyclerView(context);
                                // The date strip is a RecyclerView wrapped in a TextInputLayout
                                // and tagged with DbFeild. Its visible caption is the separate
                                // TextView added above.
                                bindActivityDaysAdapter(dateArray, recyclerViewDates, isActivityFlag);
                                inputLayout.addView(recyclerViewDates);
                                recyclerViewDates.setTag(targetDynamicFormBean.getDbFeild());
                                layoutAlongWith.addView(inputLayout);
                            } else if (targetDynamicFormBean.getDbFeild().equalsIgnoreCase("NextTime")) {
                                recyclerViewActivity = new RecyclerView(context);
                                // The time is always the current "HH:mm". Only the date part can
                                // come from the form; when no date was set, it falls back to
                                // today.
                                String nexttimeNow = new SimpleDateFormat("HH:mm", java.util.Locale.US).format(new Date());
                                // Slot 0 holds the activity flag, slot 1 the next date as
                                // "MM/dd/yyyy", and slot 2 the next time as "HH:mm".
                                // bindNextActivityDaysAdapter receives this array below.
                                nextValueArray[0] = isActivityFlag;
                                String nextDateNow = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
                                if (CRMStringUtil.isNonEmptyStr(nextValueArray[1])) {
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                                    SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                                    // Parsing and re-formatting normalises the stored date to
                                    // "MM/dd/yyyy". For example, a month or day written as "1"
                                    // becomes "01". Input not in that pattern throws a
                                    // ParseException. The inner catch takes it, so this field's
                                    // recycler view is never added.
                                    Date date = inputFormat.parse(nextValueArray[1]);
                                    String strDate = inputFormat.format(date);
                                    nextTime = nexttimeNow;
                                    nextValueArray[1] = strDate;
                                    nextDate = strDate;
                                    nextValueArray[2] = nexttimeNow;
                                } else {
                                    nextValueArray[1] = nextDateNow;
                                    nextDate = nextDateNow;
                                    nextTime = nexttimeNow;
                                    nextValueArray[2] = nexttimeNow;
                                }
                                if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                    nextValueArray[1] = targetDynamicFormBean.getValueForItem();
                                    nextDate = targetDynamicFormBean.getValueForItem();
                                }
                                bindNextActivityDaysAdapter(nexdateArray, nextValueArray, recyclerViewActivity);
                                inputLayout.addView(recyclerViewActivity);
                                recyclerViewActivity.setTag(targetDynamicFormBean.getDbFeild());
                                layoutAlongWith.addView(inputLayout);
                            } else {
                                // Generic textboxes show no caption; the display name appears only
                                // as the hint. A required field's red star is therefore not
                                // visible here.
                                textViewDisplayName.setVisibility(View.GONE);
                                EditText edittext = new EditText(context);
                                edittext.setHint(targetDynamicFormBean.getDisplayName());
                                edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                                edittext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                inputLayout.addView(edittext);
                                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                                // For plain textboxes the tag goes on the EditText itself, not on
                                // its TextInputLayout wrapper.
                                edittext.setTag(targetDynamicFormBean.getDbFeild());
                                if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getValueForItem())) {
                                    edittext.setText(targetDynamicFormBean.getValueForItem());
                                }
                                if (CRMStringUtil.isNonEmptyStr(targetDynamicFormBean.getIsDisable()) && targetDynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                                    edittext.setEnabled(false);
                                }
                                inputLayout.setLayoutParams(params2);
                                inputLayout.setBackground(context.getResources().getDrawable(R.drawable.all_cell));
                                layoutAlongWith.addView(inputLayout);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
