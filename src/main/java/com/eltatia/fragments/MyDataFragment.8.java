package com.eltatia.fragments;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import com.eltatia.R;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {

    private boolean isUpdateClient;
    private final HashSet<ActivityDynamicWorkFlow> displayItemActivityDynamicWorkFlowSet;
    private final ArrayList<ActivityDynamicWorkFlow> totalActivityFormArrayList;
    String clientType;
    protected TextView dispositionTextView;
    private int DispositionClick;
    protected TextView stageTextView;
    private int StageClick;
    protected String nextDate;
    protected String clientID;
    EditText et_Info1Remark;
    String subClientType;
    String fromFieldActivity;
    private AdminSetting closedLeadOnActivityForm;
    protected List<DynamicFormBean> dynamicFormBeanLeadClientArrayList;
    protected View parentView;
    private final Map<Integer, String> firstValueHashMap;
    private final Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic;
    private final ArrayList<ActivityDynamicWorkFlow> dataArrayList;
    private RadioButton radio_lead;

    void onVisitStatusActivityClick(String visitClient, String clientID, String isActivityFlag, EditText et_Objective, String formType,
                                    LinearLayout ll_activity, CRMResponseListener listener, View parentView){
        callDynamicActivity(visitClient, clientID, isActivityFlag);
        et_Objective.setVisibility(View.GONE);
        // The activity layout is shown only when the setting exists, allows this client type, and
        // the form type is "ActivityForm", ignoring case.
        if (closedLeadOnActivityForm != null && CRMAppUtil.isFlagAllow(closedLeadOnActivityForm, clientType) && formType.equalsIgnoreCase("ActivityForm")){
            ll_activity.setVisibility(View.VISIBLE);
        }
        // Cleared before loading so items from an earlier form are not mixed into the new flow.
        dataArrayList.clear();
        CRMOfflineDataUtil.loadActivityFlowData(getContext(), listener, clientType, subClientType, formType, 1020, clientID);
        this.parentView.setVisibility(View.VISIBLE);
    }

    void onVisitStatusSubmitClick(Dialog visitStatusDialog, String isFrom, String isActivityFlag, CRMResponseListener listener, LinearLayout visitStatusLayout, Context context, ImageView iv_strike, ImageView iv_lead, View parentView){
        // A non-empty dynamic form list takes priority; otherwise submission needs at least one
        // flow item. Nothing is hidden when validation fails, so the user can correct the form.
        if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0) {
            if (validate(dynamicFormBeanLeadClientArrayList)){
                submitActivityForm(visitStatusDialog, isFrom, true, isActivityFlag, listener);
                dataArrayList.clear();
                visitStatusLayout.setVisibility(View.GONE);
                // Company id 282 hides both icons here but only iv_strike in the branch below.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                    iv_strike.setVisibility(View.GONE);
                    iv_lead.setVisibility(View.GONE);
                }
                this.parentView.setVisibility(View.GONE);
            }
        } else {
            if (dataArrayList.size() > 0) {
                submitActivityForm(visitStatusDialog, isFrom, true, isActivityFlag, listener);
                dataArrayList.clear();
                visitStatusLayout.setVisibility(View.GONE);
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                    iv_strike.setVisibility(View.GONE);
                }
                this.parentView.setVisibility(View.GONE);
            }
        }
    }

    void onVisitStatusProceedClick(String isActivityFlag, Context context, CheckBox addNeedCheckBox, EditText et_Objective, MyDataBean dayPlanBean, Dialog visitStatusDialog, String isFrom, CRMResponseListener listener, View rootView){
        // The per-day limit is read from the setting's display order, e.g. "5": with 5 already
        // scheduled a lead visit is refused, with 4 it proceeds. A fetchScheduleLimit of 0 skips
        // the check.
        if (radio_lead.isChecked() && clientSelectionLimitOnPJP != null && fetchScheduleLimit != 0 && CRMStringUtil.isNonEmptyStr(clientSelectionLimitOnPJP.getDisplayOrder())) {
            int pjpClientSelectionLimit = Integer.parseInt(clientSelectionLimitOnPJP.getDisplayOrder());
            if (isActivityFlag.equalsIgnoreCase("visit")) {
                if (fetchScheduleLimit >= pjpClientSelectionLimit) {
                    CRMAppUtil.showToast(context, "Please select another date your schedule is packed for the day");
                    return;
                }
            }
        }

        // For company id 282 only, and only when isDatecompare holds for today and nextDate, a
        // visible empty remark blocks a lead.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
            if (CRMStringUtil.isNonEmptyStr(nextDate) && CRMStringUtil.isDatecompare(CRMStringUtil.getCurrentDateMMDDYYYY(), nextDate)) {
                if (radio_lead.isChecked()) {
                    if (et_Info1Remark.getVisibility() == View.VISIBLE) {
                        if (et_Info1Remark.getText().toString().equalsIgnoreCase("")) {
                            CRMAppUtil.showToast(context, "Please select Objective");
                            return;
                        }
                    }
                }
            }
        }

        // The inactive update must have a remark and a connection; its response is not awaited, so
        // submission below continues at once.
        if (addNeedCheckBox.getVisibility() == View.VISIBLE && addNeedCheckBox.isChecked() && closedLeadOnActivityForm != null) {
            if (CRMStringUtil.isEmptyStr(et_Objective)) {
                et_Objective.setError("Please enter the remark.");
                return;
            } else {
                if (!DialogUtil.checkInternetConnection(context)) {
                    DialogUtil.showNoConnectionDialog(context);
                    return;
                }
                CRMBuildQueries.performInActiveUpdateClient(context, dayPlanBean, response -> {
                }, "InActive", CRMStringUtil.getTextFromView(et_Objective));
            }
        }

        // For company id 268 the checks run in this order, and any message ends the chain without
        // submitting. A click counter of 0 means that picker was never used.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && dispositionTextView != null && stageTextView != null && DispositionClick == 0 && StageClick == 0) {
            CRMAppUtil.showToast(context, "Please Select Stage or Disposition first");
        }
        else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && dispositionTextView != null && DispositionClick == 0) {
            CRMAppUtil.showToast(context, "Please Select Disposition first");
        }
        else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && stageTextView != null && StageClick == 0) {
            CRMAppUtil.showToast(context, "Please Select Stage first");
        }else if (!isUpdateClient && SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && CRMStringUtil.isNonEmptyStr(clientType) && (clientType.equalsIgnoreCase("Lead") || clientType.equalsIgnoreCase("Site") || clientType.equalsIgnoreCase("Lead Site"))) {
            CRMAppUtil.showToast(context, "Please Update Disposition first");
        }
        else {
            if (dynamicFormBeanLeadClientArrayList != null && dynamicFormBeanLeadClientArrayList.size() > 0) {
                if (validate(dynamicFormBeanLeadClientArrayList)){
                    submitActivityForm(visitStatusDialog, isFrom, false, isActivityFlag,listener );
                    // These resets run once submitActivityForm returns, whether or not its
                    // required-item check passed.
                    StageClick = 0;
                    DispositionClick = 0;
                    dispositionTextView = null;
                    stageTextView = null;
                    isUpdateClient = false;
                }
            } else {
                if (dataArrayList.size() > 0) {

                    submitActivityForm(visitStatusDialog, isFrom, false,isActivityFlag, listener);

                    StageClick = 0;
                    DispositionClick = 0;
                    dispositionTextView = null;
                    stageTextView = null;
                    isUpdateClient = false;
                } else {
                    // With nothing to submit the dialog just closes; when opened from a field
                    // activity the marker is cleared and the host activity finishes.
                    visitStatusDialog.dismiss();
                    if (CRMStringUtil.isNonEmptyStr(fromFieldActivity)) {
                        fromFieldActivity = "";
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Clears stored answers for every descendant, depth first; the answers of the given node
     * itself are kept.
     */
    private void resetActivityForm(ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        if (activityDynamicWorkFlow != null && activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0) {
            for (ActivityDynamicWorkFlow workFlow : activityDynamicWorkFlow.getChild()) {
                firstValueHashMap.remove(workFlow.getDynamicId());
                depthValueResultActivityDynamic.remove(workFlow.getDynamicId());
                resetActivityForm(workFlow);
            }
        }
    }

    private void submitActivityForm(Dialog visitStatusDialog, String isFrom, boolean isNeedToFollow, String isActivityFlag, CRMResponseListener listener) {
        boolean validate = true;
        for (ActivityDynamicWorkFlow workFlow : dataArrayList) {
            // && binds tighter than ||, so an item is required when isRequired is "True" or when
            // validationType is "RequiredFieldValidator"; either one alone is enough.
            if (CRMStringUtil.isNonEmptyStr(workFlow.getIsRequired()) && workFlow.getIsRequired().equalsIgnoreCase("True") || CRMStringUtil.isNonEmptyStr(workFlow.getValidationType()) && workFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")) {
                // A required item counts as answered only when its dynamic id is a key in
                // firstValueHashMap; the stored value itself is not checked here.
                if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(workFlow.getDynamicId())) {
                    CRMAppUtil.showToast(context, R.string.error_fill_details);
                    validate = false;
                    break;
                } else {
                    // For a radio group, the stored value is the dynamic id of the chosen child,
                    // so only the chosen child's subtree is checked for required answers.
                    if (workFlow.getChild() != null && workFlow.getChild().size() > 0 && workFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio")) {
                        for (ActivityDynamicWorkFlow nestedWorkFlow : workFlow.getChild()) {
                            String ids = firstValueHashMap.get(workFlow.getDynamicId());
                            if (CRMStringUtil.isNonEmptyStr(ids) && Integer.parseInt(ids) == nestedWorkFlow.getDynamicId()) {
                                if (CRMDynamicView.isNotRequiredSubmitted(nestedWorkFlow, firstValueHashMap, depthValueResultActivityDynamic)) {
                                    CRMAppUtil.showToast(context, R.string.error_fill_details);
                                    validate = false;
                                }
                            }
                        }
                    } else if (workFlow.getChild() != null && CRMDynamicView.isNotRequiredSubmitted(workFlow, firstValueHashMap, depthValueResultActivityDynamic)) {
                        CRMAppUtil.showToast(context, R.string.error_fill_details);
                        validate = false;
                    }
                    // Stops at the first failing item, so items after it are neither validated nor
                    // added to the display set.
                    if (!validate) {
                        break;
                    }
                }
            }
            //Check item which are need to add on displayItem Array list.
            if (firstValueHashMap.containsKey(workFlow.getDynamicId()) && CRMStringUtil.isNonEmptyStr(workFlow.getValidationType()) && workFlow.getValidationType().equalsIgnoreCase("single")) {
                displayItemActivityDynamicWorkFlowSet.add(workFlow);
            }
        }

        // performSubmit runs only when every required item in dataArrayList passed.
        if (validate) {
            performSubmit(clientID, visitStatusDialog, isFrom, isNeedToFollow, isActivityFlag, listener);
        }
    }

    /**
     * Collapses every descendant but not the node itself; each node reached must return a non-null
     * child list, with leaves returning an empty one.
     */
    private void resetValue(ActivityDynamicWorkFlow tempValues) {
        for (ActivityDynamicWorkFlow temp : tempValues.getChild()) {
            temp.setExpended(false);
            resetValue(temp);
        }
    }

    /**
     * Flattens the tree in pre-order and appends without clearing, e.g. A with children B (child
     * D) and C gives A, B, D, C.
     */
    private void fillDataArrayList(List<ActivityDynamicWorkFlow> totalChildValue) {
        for (ActivityDynamicWorkFlow temp : totalChildValue) {
            totalActivityFormArrayList.add(temp);
            if (temp.getChild() != null && temp.getChild().size() > 0) {
                fillDataArrayList(temp.getChild());
            }
        }
    }
}
