/*
 * Builds and validates the dynamic question-form dialogs that the app shows when working hours
 * change and for field activities, including editing an existing field activity. Each entry point
 * asks CRMOfflineDataUtil to load a list of ActivityDynamicWorkFlow items. On a non-empty result
 * it opens a dialog whose RecyclerView rows come from ActivityWorkFlowSelectionAdaptor, and on an
 * empty result it calls onDismiss. Answers collect in the caller's firstValueHashMap, keyed by
 * dynamic id, which the adaptor and the submit checks share. Submit walks both the item list and
 * the rendered rows, shows a toast at the first gap it finds, and reports success through
 * OnDialogClick.onSubmitClick. Join-status values move through SharedPrefManager keys: a temp copy
 * is promoted to the live and home keys when the form is closed or an employee list is answered.
 */
package com.eltatia.utils.CRMUtil;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.bean.AddressBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.MyApplication;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds only static helpers and no fields, so every piece of dialog state lives in the dialogs,
 * their listeners and the maps and sets the callers pass in.
 */
public class CRMQuestionFormDialog {

    /**
     * Clears the temp and home join-status preferences when working hours turn on, then loads the
     * work-hours flow and opens the question dialog through getTheDynamicDialog. isWorkingHoursOn
     * selects the page name ("Work_hours_On" or "Work_hours_Off"), the dialog title and the path
     * constant, and the path is echoed back in every callback. On load failure onDismiss receives
     * the listener's request code. On an empty or null result it receives
     * WORKINGHOURSOFFPERFORMOFF when hours are off and the listener's request code when they are
     * on.
     */
    public static void startWorkingTheDynamicFormQuestionForm(AppCompatActivity appCompatActivity, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, boolean isQuestionFormCancelDisable, boolean isWorkingHoursOn, Map<Integer, String> firstValueHashMap, String themeColor) {

        if (isWorkingHoursOn) {
            // Wiping these five keys before the form opens means the close or submit handlers
            // later promote only join-status values written while this form was showing.
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_home", "");
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp_home", "");
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_temp", "");
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp_temp", "");
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_key_temp", "");
        }

        CRMOfflineDataUtil.loadActivityFlowData(appCompatActivity, new CRMResponseListener() {
            @Override
            public void onFail(String failureMsg, int requestCode) {
                onDialogClick.onDismiss(requestCode);
            }

            @Override
            public void onResponse(Object resultantData, int requestCode) {
                if (resultantData != null) {
                    ArrayList<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList = new ArrayList<>();
                    // The unchecked cast assumes the loader hands back a Collection of
                    // ActivityDynamicWorkFlow; copying it into a fresh list keeps the dialog off
                    // the loader's own collection.
                    activityDynamicWorkFlowArrayList.addAll((Collection<ActivityDynamicWorkFlow>) resultantData);
                    if (activityDynamicWorkFlowArrayList.size() > 0) {
                        getTheDynamicDialog(appCompatActivity, activityDynamicWorkFlowArrayList, (isWorkingHoursOn ? "Working Hours On" : "Working Hours Off"), onDynamicClick, onDialogClick, isQuestionFormCancelDisable, (isWorkingHoursOn ? EltaTiaConstants.WORKINGHOURSONPOPUP : EltaTiaConstants.WORKINGHOURSOFFPOPUP), firstValueHashMap, themeColor);
                    } else {
                        // With working hours off, an empty form reports WORKINGHOURSOFFPERFORMOFF
                        // so the caller can continue with the off action without showing a dialog;
                        // with hours on, the loader's request code passes through unchanged.
                        onDialogClick.onDismiss((!isWorkingHoursOn?EltaTiaConstants.WORKINGHOURSOFFPERFORMOFF:requestCode));
                    }
                } else {
                    onDialogClick.onDismiss((!isWorkingHoursOn?EltaTiaConstants.WORKINGHOURSOFFPERFORMOFF:requestCode));
                }
            }
        }, "", "", (isWorkingHoursOn ? "Work_hours_On" : "Work_hours_Off"), (isWorkingHoursOn ? EltaTiaConstants.WORKINGHOURSONPOPUP : EltaTiaConstants.WORKINGHOURSOFFPOPUP), "1");
    }

    /*Activity flow data*/
    public static void getTheDynamicDialog(AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList, String header, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, boolean isQuestionFormDisableTemp, int path, Map<Integer, String> firstValueHashMap, String themeColor) {
        // Created once for each dialog and captured by the submit listener, this raw map is handed
        // to CRMDynamicView.isNotRequiredSubmitted on every submit click, so anything that call
        // stores in it carries over between clicks on the same dialog.
        LinkedHashMap activityDynamicWorkSetForCheckingForm = new LinkedHashMap<>();

        Dialog dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dynamic_view_question);

        // The dialog cannot be cancelled by back press or an outside touch, so the close icon and
        // submit are the only ways out, and each of them calls back through onDialogClick.
        dialog.setCancelable(false);

        RecyclerView parentItemDynamicListView = dialog.findViewById(R.id.parent_list);
        RelativeLayout tool_bar = dialog.findViewById(R.id.tool_bar);
        Button button = dialog.findViewById(R.id.submit);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(header);

        // themeColor chooses the header colour, the submit button background and the activity
        // theme. "0", null and any unmatched value all use the primary colours and AppTheme. "2"
        // and "3" produce the same BA look. Note that setTheme applies to the host activity, not
        // only to this dialog.
        if(themeColor!=null && themeColor.equalsIgnoreCase("0")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.colorPrimaryDark));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_background));
            appCompatActivity.setTheme(R.style.AppTheme);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("1")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.rsm_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.green_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeRSM);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("2")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.ba_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.pink_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeBA);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("3")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.ba_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.pink_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeBA);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("4")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.brown_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.brown_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeZBM);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("5")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.indo_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.indo_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeINDO);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("6")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.fnp_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.fnp_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeFNP);
        }else if(themeColor!=null && themeColor.equalsIgnoreCase("7")){
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.red_header));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.red_button_bg));
            appCompatActivity.setTheme(R.style.AppThemeRED);
        }else{
            tool_bar.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.colorPrimaryDark));
            button.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_background));
            appCompatActivity.setTheme(R.style.AppTheme);
        }

        TextView taskOfTheDay = dialog.findViewById(R.id.task_of_the_day);

        // The task-of-the-day line appears only when the TaskOfTheDay admin flag exists. It shows
        // "No Task" unless working hours are on and the stored TaskOfTheDay preference is
        // something other than "0", in which case the stored text follows the label.
        AdminSetting adminSettingTaskOfTheDay = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("TaskOfTheDay");
        taskOfTheDay.setVisibility(View.GONE);
        if (adminSettingTaskOfTheDay!=null) {
            taskOfTheDay.setText("Task Of The Day : No Task");
            if (SessionUtil.getWorkingHoursStatus(appCompatActivity) && !SharedPrefManager.getPreferences(appCompatActivity, "TaskOfTheDay").equalsIgnoreCase("0")) {
                String taskOfTheDayToday = SharedPrefManager.getPreferences(appCompatActivity, "TaskOfTheDay");
                taskOfTheDay.setText("Task Of The Day : " + taskOfTheDayToday);
            }
            taskOfTheDay.setVisibility(View.VISIBLE);
        }
        ImageView close = dialog.findViewById(R.id.close);
        // When the cancel-disable flag is set, the close icon is hidden unless the
        // questionFormEnableWorkingHoursOnCancelEnable admin flag is present. If that flag is
        // absent and WorkingHourFormMandate is present, a placeholder client row is inserted
        // instead. When the cancel-disable flag is clear, close is always shown.
        if (isQuestionFormDisableTemp) {
            close.setVisibility(View.GONE);
            AdminSetting adminSettingCancelEnable = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("questionFormEnableWorkingHoursOnCancelEnable");
            if (adminSettingCancelEnable != null) {
                close.setVisibility(View.VISIBLE);
            } else if(CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("WorkingHourFormMandate") != null){
                // Marks the working hour form as pending until it is submitted
                UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
                uniqueIdClientEntity.setClientId("");
                uniqueIdClientEntity.setClientName("");
                uniqueIdClientEntity.setClientType1("");
                uniqueIdClientEntity.setLastActivity("WorkingHourOnForm");
                uniqueIdClientEntity.setClientType("");
                uniqueIdClientEntity.setNumberOfRetailersServiced("");
                // The address id "WorkingHourOnForm" is the key that deleteUniqueIdClientEntity
                // uses on a successful submit, so the two strings must stay identical.
                uniqueIdClientEntity.setAddressId("WorkingHourOnForm");
                uniqueIdClientEntity.setBillNo("");
                uniqueIdClientEntity.setGstIn("");
                CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().insertUniqueIdClientEntity(uniqueIdClientEntity);
            }
        } else {
            close.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener((view -> {
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp_temp"));
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status", SharedPrefManager.getPreferences(appCompatActivity, "join_status_temp"));
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp_home", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp"));
            SharedPrefManager.SetPreferences(appCompatActivity, "join_status_home", SharedPrefManager.getPreferences(appCompatActivity, "join_status"));
            onDialogClick.onDismiss(path);
            dialog.dismiss();
        }));
        // The client id is read through the application context, not the activity; it feeds the
        // sale-count lookup on submit and the adaptor.
        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
        button.setOnClickListener((view -> {
            // A one-element array is used so that the lambda can change the flag, since a plain
            // local captured by a lambda must be effectively final.
            boolean[] isValid = {true};
            for (ActivityDynamicWorkFlow activityDynamicWorkFlow : activityDynamicWorkFlowArrayList) {
                // An item is checked only if isRequired is "true" or validationType is
                // "RequiredFieldValidator" (both case-insensitive); items with neither skip every
                // check in this loop.
                if (!CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) || !activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                    if (!CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) || !activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")) {
                        continue;
                    }
                }

                // A checked item with no entry in the answer map fails at once, and an empty map
                // fails every checked item.
                if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                    isValid[0] = false;
                    CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                    break;
                }

                if (activityDynamicWorkFlow.getChild() != null) {
                    // Whether the item counts as a radio group is decided by the data type of its
                    // first child only. Each child is an option whose dynamic id must match the
                    // value stored for the parent.
                    if (activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio")) {
                        for (ActivityDynamicWorkFlow activityDynamicWorkFlowChild : activityDynamicWorkFlow.getChild()) {
                            // The parent's stored answer is the id of the chosen option as text.
                            // For example, a map entry 12 -> "57" matches the child whose dynamic
                            // id is 57. A stored value that is not numeric makes parseInt throw.
                            String selectValueById = firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId());
                            if(CRMStringUtil.isNonEmptyStr(selectValueById) && Integer.parseInt(selectValueById) == activityDynamicWorkFlowChild.getDynamicId() )
                            {
                                // When the chosen option has follow-up children and the parent is
                                // required, the option's own id must also have an answer in the
                                // map.
                                if (activityDynamicWorkFlowChild.getChild() != null && activityDynamicWorkFlowChild.getChild().size() > 0 && "true".equalsIgnoreCase(activityDynamicWorkFlow.getIsRequired())) {
                                    if (!firstValueHashMap.containsKey(activityDynamicWorkFlowChild.getDynamicId())) {
                                        isValid[0] = false;
                                        CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                        break;
                                    }
                                }
                                ActivityDynamicWorkFlow getGrandChildData = activityDynamicWorkFlowChild.getChild() != null && (activityDynamicWorkFlowChild.getChild().size() > 0) ? activityDynamicWorkFlowChild.getChild().get(0) : null;
                                if (getGrandChildData != null && CRMStringUtil.isNonEmptyStr(getGrandChildData.getAction()) && getGrandChildData.getAction().equalsIgnoreCase("EmployeeList")) {
                                    if(!activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || firstValueHashMap.containsKey(getGrandChildData.getDynamicId())) {
                                        SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp_temp"));
                                        SharedPrefManager.SetPreferences(appCompatActivity, "join_status", SharedPrefManager.getPreferences(appCompatActivity, "join_status_temp"));
                                        SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp_home", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp"));
                                        SharedPrefManager.SetPreferences(appCompatActivity, "join_status_home", SharedPrefManager.getPreferences(appCompatActivity, "join_status"));
                                    }else{
                                        isValid[0] = false;
                                        CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                        break;
                                    }
                                }
                            }

                        }
                    }
                    else if (CRMDynamicView.isNotRequiredSubmitted(activityDynamicWorkFlow, firstValueHashMap, activityDynamicWorkSetForCheckingForm)) {
                        isValid[0] = false;
                        CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                        break;
                    }
                }
                // Needed because the breaks inside the option loop leave only that loop; without
                // this check the remaining items would still be checked and could raise more
                // toasts.
                if (!isValid[0]) {
                    break;
                }
            }

            // The rendered rows are checked as well, even after a failure above
            for (int i = 0; i < parentItemDynamicListView.getChildCount(); i++) {
                // Each rendered row must contain an answer_selection_all_view layout. Only rows
                // the RecyclerView currently holds as children are walked, and an inner break
                // leaves just that row's views, so the outer loop goes on to the next row.
                LinearLayout answer_selection_all_view = parentItemDynamicListView.getChildAt(i).findViewById(R.id.answer_selection_all_view);
                for (int index = 0; index < answer_selection_all_view.getChildCount(); index++) {
                    View childAt = answer_selection_all_view.getChildAt(index);
                    if (childAt instanceof EditText) {
                        EditText editText = (EditText) childAt;
                        // Editors carry their required flag as a Boolean tag; a tag of any other
                        // type would fail this cast.
                        boolean isRequired = (boolean) editText.getTag();
                        if (isRequired) {

                            // A required editor left empty fails the form and stops checking that
                            // row's remaining views.
                            if (CRMStringUtil.isEmptyStr(editText)) {
                                CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                isValid[0] = false;
                                break;
                            }
                        }
                    } else if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;

                        // Plain TextViews carry their work-flow item as the tag; label views
                        // without one are skipped.
                        ActivityDynamicWorkFlow dynamicWorkFlow = (ActivityDynamicWorkFlow) childAt.getTag();
                        if (dynamicWorkFlow == null) {
                            continue;
                        }

                        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
                        // Applies only on the working-hours-off popup, to RequiredFieldValidator
                        // items whose action is orderbyimage, orderdetails, salebyimage or
                        // saledetails. saledetails counts only when no sale is recorded for today:
                        // getPreviousCount, queried with "saleMakeUpArtist" if the
                        // MakeUpArtistSale flag exists and "sale" otherwise, must return 0.
                        if (path == EltaTiaConstants.WORKINGHOURSOFFPOPUP && CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getValidationType()) && dynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator") && CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) && (dynamicWorkFlow.getAction().equalsIgnoreCase("orderbyimage") || dynamicWorkFlow.getAction().equalsIgnoreCase("orderdetails") || dynamicWorkFlow.getAction().equalsIgnoreCase("salebyimage") || (dynamicWorkFlow.getAction().equalsIgnoreCase("saledetails") && (generalDao.getPreviousCount(clientId, (generalDao.getAdminSettingFlag("MakeUpArtistSale") != null ? "saleMakeUpArtist" : "sale"), CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(appCompatActivity))) == 0))) {
                            // A view whose text still equals the item's display name is taken as
                            // not filled in.
                            if(CRMStringUtil.getTextFromView(textView).equalsIgnoreCase(dynamicWorkFlow.getDisplayName())) {
                                CRMAppUtil.showToast(appCompatActivity, "Please Fill Your Today Sale.");
                                isValid[0] = false;
                                break;
                            }
                        } else if ("product_category".equalsIgnoreCase(dynamicWorkFlow.getAction())) {
                            if(CRMStringUtil.getTextFromView(textView).equalsIgnoreCase(dynamicWorkFlow.getDisplayName())) {
                                CRMAppUtil.showToast(appCompatActivity, "Please Fill Brand Availability.");
                                isValid[0] = false;
                                break;
                            }
                        } else if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) &&  dynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList")) {
                            // An optional EmployeeList, or a required one that has both a map
                            // entry and visible text, promotes the temp join status to the live
                            // and home keys in the same order as the close handler.
                            if(!dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || (firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId()) && !CRMStringUtil.isEmptyStr(textView))) {
                                SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp_temp"));
                                SharedPrefManager.SetPreferences(appCompatActivity, "join_status", SharedPrefManager.getPreferences(appCompatActivity, "join_status_temp"));
                                SharedPrefManager.SetPreferences(appCompatActivity, "join_status_emp_home", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp"));
                                SharedPrefManager.SetPreferences(appCompatActivity, "join_status_home", SharedPrefManager.getPreferences(appCompatActivity, "join_status"));
                            }else{
                                CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                isValid[0] = false;
                                break;
                            }
                        }else if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) &&  dynamicWorkFlow.getAction().equalsIgnoreCase("DailyEmployeeTarget")) {
                            // DailyEmployeeTarget is checked only when required, and then only for
                            // a map entry; the displayed text is not inspected.
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId())) {
                                    CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                    isValid[0] = false;
                                    break;
                                }

                            }
                        }
                    }
                }

                try {
                    // Pairs rendered row i with item i of the list. Any exception here, such as an
                    // index past the end of the list, is printed and the row counts as passing.
                    ActivityDynamicWorkFlow activityDynamicWorkFlow = activityDynamicWorkFlowArrayList.get(i);
                    if (activityDynamicWorkFlow != null && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("True")) {
                        if (!firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                            CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                            isValid[0] = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only a pass through every check clears the pending "WorkingHourOnForm" marker and
            // reports the dialog and path. The dialog is handed to the caller and is not dismissed
            // here.
            if (isValid[0]) {
                CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().deleteUniqueIdClientEntity("WorkingHourOnForm");

                onDialogClick.onSubmitClick(dialog, path);
            }
        }));

        // The adaptor is attached after both listeners are set and before show. It uses the plain
        // overload with an empty visit type and isDynamicForm false.
        setUpAdaptor(onDynamicClick, appCompatActivity, activityDynamicWorkFlowArrayList, parentItemDynamicListView, clientId, path, firstValueHashMap, themeColor, "", false);

        dialog.show();
    }

    /**
     * Overload used for the "Other" field-activity layouts. The three sets and the pre-selected
     * title go to the adaptor, which gets the same set instances the caller keeps, and the record
     * kind is fixed to "Sale".
     */
    public static void setUpAdaptor(OnDynamicClick onDynamicClick, AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList, RecyclerView parentItemDynamicListView, String clientId, int path, Map<Integer, String> firstValueHashMap, String themeColor, HashSet<ActivityDynamicWorkFlow> removeAddView, HashSet<ActivityDynamicWorkFlow> removeAddViewVisitType, HashSet<ActivityDynamicWorkFlow> removeAddViewPerformAction, String preVisitTitle, String preVisitType) {
        ActivityWorkFlowSelectionAdaptor activityWorkFlowSelectionAdaptor = new ActivityWorkFlowSelectionAdaptor(appCompatActivity, activityDynamicWorkFlowArrayList, onDynamicClick, clientId, "Sale", path, firstValueHashMap, themeColor, removeAddView, removeAddViewVisitType, removeAddViewPerformAction, preVisitTitle, preVisitType);
        // Rows are laid out vertically in data order, not reversed, which the submit loops rely on
        // when they pair row i with item i.
        parentItemDynamicListView.setLayoutManager(new LinearLayoutManager(appCompatActivity, RecyclerView.VERTICAL, false));
        parentItemDynamicListView.setAdapter(activityWorkFlowSelectionAdaptor);
    }

    /**
     * Overload without the hide sets; preVisitType and isDynamicForm go straight to the adaptor,
     * again with the kind "Sale".
     */
    public static void setUpAdaptor(OnDynamicClick onDynamicClick, AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList, RecyclerView parentItemDynamicListView, String clientId, int path, Map<Integer, String> firstValueHashMap, String themeColor,String preVisitType, boolean isDynamicForm) {
        ActivityWorkFlowSelectionAdaptor activityWorkFlowSelectionAdaptor = new ActivityWorkFlowSelectionAdaptor(appCompatActivity, activityDynamicWorkFlowArrayList, onDynamicClick, clientId, "Sale", path, firstValueHashMap, themeColor,preVisitType, isDynamicForm);
        parentItemDynamicListView.setLayoutManager(new LinearLayoutManager(appCompatActivity, RecyclerView.VERTICAL, false));
        parentItemDynamicListView.setAdapter(activityWorkFlowSelectionAdaptor);
    }

    /**
     * Loads the field-activity flow for pageName, activityType and eventId, then opens the
     * field-activity dialog with path fieldActivityActivityPopupSubmit and final submit enabled.
     * An empty or null result reports startFieldActivity through onDismiss.
     */
    public static void startFieldActivityPopup(AppCompatActivity appCompatActivity, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, Map<Integer, String> firstValueHashMap, String header, OnDialogClick parentOnDialogClick, String pageName, String activityType, boolean isQuestionFormCancelDisable, String eventId) {

        CRMOfflineDataUtil.loadActivityFlowData(appCompatActivity, new CRMResponseListener() {
            @Override
            public void onFail(String failureMsg, int requestCode) {

            }

            @Override
            public void onResponse(Object resultantData, int requestCode) {
                if (resultantData != null) {
                    ArrayList<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList = new ArrayList<>();
                    activityDynamicWorkFlowArrayList.addAll((Collection<ActivityDynamicWorkFlow>) resultantData);
                    if (activityDynamicWorkFlowArrayList.size() > 0) {
                        // activityType is passed as the dialog's activity type, so it decides
                        // whether the "Other" layout with its hide sets is used.
                        getTheDynamicDialogFiledActivity(appCompatActivity, activityDynamicWorkFlowArrayList, header, onDynamicClick, onDialogClick, EltaTiaConstants.fieldActivityActivityPopupSubmit, firstValueHashMap, parentOnDialogClick, isQuestionFormCancelDisable, activityType, true);
                    } else {
                        onDialogClick.onDismiss(EltaTiaConstants.startFieldActivity);
                    }
                } else {
                    onDialogClick.onDismiss(EltaTiaConstants.startFieldActivity);
                }
            }

        }, activityType, "", pageName, 2086, "1", eventId);

    }

    /**
     * Loads the dynamic activity form for pageName through loadDynamicFormContentActivityForm and
     * opens the same field-activity dialog with path submitFieldActivity, passing preSelected as
     * its activity type. An empty or null result dismisses with that same path.
     */
    public static void startFieldActivity(AppCompatActivity appCompatActivity, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, Map<Integer, String> firstValueHashMap, String header, OnDialogClick parentOnDialogClick, String pageName, boolean isQuestionFormCancelDisable, String preSelected) {
        CRMOfflineDataUtil.loadDynamicFormContentActivityForm(appCompatActivity, new CRMResponseListener() {
            @Override
            public void onFail(String errorMsg, int requestCode) {

            }

            @Override
            public void onResponse(Object resultantData, int requestCode) {
                if (resultantData != null) {
                    ArrayList<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList = new ArrayList<>();
                    activityDynamicWorkFlowArrayList.addAll((Collection<ActivityDynamicWorkFlow>) resultantData);
                    if (activityDynamicWorkFlowArrayList.size() > 0) {
                        getTheDynamicDialogFiledActivity(appCompatActivity, activityDynamicWorkFlowArrayList, header, onDynamicClick, onDialogClick, EltaTiaConstants.submitFieldActivity, firstValueHashMap, parentOnDialogClick, isQuestionFormCancelDisable, preSelected, true);
                    } else {
                        onDialogClick.onDismiss(EltaTiaConstants.submitFieldActivity);
                    }
                } else {
                    onDialogClick.onDismiss(EltaTiaConstants.submitFieldActivity);
                }
            }
        }, true, pageName, "", "", null);
    }

    /*Activity flow data*/
    public static void getTheDynamicDialogFiledActivity(AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList, String header, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, int path, Map<Integer, String> firstValueHashMap, OnDialogClick parentOnDialogClick, boolean isQuestionFormCancelDisable, String activityType, boolean isFormFinalSubmit) {
        // Field-activity dialog: rendered rows are validated first, then each item against the
        // answer map, then each item through the recursive checkActivityDynamicWorkFlow. On
        // success the parent listener hears of it before the form listener.
        Dialog dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dynamic_view_question);

        dialog.setCancelable(false);

        RecyclerView parentItemDynamicListView = dialog.findViewById(R.id.parent_list);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(header);

        ImageView close = dialog.findViewById(R.id.close);
        // The close icon starts hidden and is shown only when isQuestionFormCancelDisable is true.
        close.setVisibility(View.GONE);
        if(isQuestionFormCancelDisable){
            close.setVisibility(View.VISIBLE);
        }

        // Closing reports the path and dismisses without touching any preferences, unlike the
        // working-hours dialog.
        close.setOnClickListener((view -> {
            onDialogClick.onDismiss(path);
            dialog.dismiss();
        }));

        Button button = dialog.findViewById(R.id.submit);
        button.setOnClickListener((view -> {
            boolean[] isValid = {true};
            for (int i = 0; i < parentItemDynamicListView.getChildCount(); i++) {
                LinearLayout answer_selection_all_view = parentItemDynamicListView.getChildAt(i).findViewById(R.id.answer_selection_all_view);
                for (int index = 0; index < answer_selection_all_view.getChildCount(); index++) {
                    View childAt = answer_selection_all_view.getChildAt(index);

                    if (childAt instanceof EditText) {
                        EditText editText = (EditText) childAt;
                        // As in the working-hours form, an editor's plain tag is its Boolean
                        // required flag.
                        boolean isRequired = (boolean) editText.getTag();
                        if (isRequired) {

                            if (CRMStringUtil.isEmptyStr(editText)) {
                                CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                isValid[0] = false;
                                break;
                            }
                        }

                        // Editors may also carry their work-flow item under the R.string.phone tag
                        // key, used here only as a key; editors without it get just the required
                        // check.
                        Object workFlowTag = editText.getTag(R.string.phone);

                        if (workFlowTag == null) {
                            continue;
                        }

                        ActivityDynamicWorkFlow workFlow = (ActivityDynamicWorkFlow) workFlowTag;
                        // Mobile-typed fields must pass CRMStringUtil.isValid. Fields whose action
                        // contains "name" (case-sensitive) must pass isValidOnlyName. Only the
                        // first failing rule is reported.
                        if (CRMStringUtil.isNonEmptyStr(workFlow.getDataType()) && workFlow.getDataType().equalsIgnoreCase("mobile") && !CRMStringUtil.isValid(CRMStringUtil.getTextFromView(editText))) {
                            CRMAppUtil.showToast(appCompatActivity, R.string.enter_valid_number);
                            isValid[0] = false;
                            break;
                        } else if (CRMStringUtil.isNonEmptyStr(workFlow.getAction()) && workFlow.getAction().contains("name") && !CRMStringUtil.isValidOnlyName(editText)) {
                            CRMAppUtil.showToast(appCompatActivity, R.string.invalid_name);
                            isValid[0] = false;
                            break;
                        }
                    } else if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;

                        ActivityDynamicWorkFlow dynamicWorkFlow = (ActivityDynamicWorkFlow) childAt.getTag();
                        if (dynamicWorkFlow == null) {
                            continue;
                        }

                        // Required EmployeeList, Invite and Product pickers need both a map entry
                        // and visible text; the toast names the field by its display name.
                        if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) && (dynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || dynamicWorkFlow.getAction().equalsIgnoreCase("Invite") || dynamicWorkFlow.getAction().equalsIgnoreCase("Product")) ) {
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId()) || CRMStringUtil.isEmptyStr(textView)) {
                                    CRMAppUtil.showToast(appCompatActivity, "Please Select "+dynamicWorkFlow.getDisplayName());
                                    isValid[0] = false;
                                    break;
                                }
                            }
                        }else if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) && dynamicWorkFlow.getAction().equalsIgnoreCase("DailyEmployeeTarget")) {
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId())) {
                                    CRMAppUtil.showToast(appCompatActivity, "Please Select "+dynamicWorkFlow.getDisplayName());
                                    isValid[0] = false;
                                    break;
                                }
                            }
                        }else if(CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getDataType()) && (dynamicWorkFlow.getDataType().equalsIgnoreCase("multiselect") || dynamicWorkFlow.getDataType().equalsIgnoreCase("select")|| dynamicWorkFlow.getDataType().equalsIgnoreCase("date") || dynamicWorkFlow.getDataType().equalsIgnoreCase("calender")|| dynamicWorkFlow.getDataType().equalsIgnoreCase("datetime")|| dynamicWorkFlow.getDataType().equalsIgnoreCase("time")) && CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getPageName()) && dynamicWorkFlow.getPageName().equalsIgnoreCase("ActivityPlan"))
                        {
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId())) {
                                    CRMAppUtil.showToast(appCompatActivity, "Please Select "+dynamicWorkFlow.getDisplayName());
                                    isValid[0] = false;
                                    break;
                                }
                            }
                        }
                    } else if (childAt instanceof RelativeLayout && childAt.getTag() != null) {

                        try {
                            ActivityDynamicWorkFlow dynamicWorkFlow = (ActivityDynamicWorkFlow) childAt.getTag();
                            if (dynamicWorkFlow.getDataType().equalsIgnoreCase("address")) {

                                // The country spinner is always read. State and city are checked
                                // against their "select" placeholder strings only when the item is
                                // required.
                                Spinner countrySelection = childAt.findViewById(R.id.country);
                                AddressBean addressBean = new AddressBean();
                                addressBean.setCountry(countrySelection.getSelectedItem().toString());
                                Spinner state = childAt.findViewById(R.id.state);

                                if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getIsRequired()) && dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") && (state == null || (state.getSelectedItem() == null) || (state.getSelectedItem().toString().equalsIgnoreCase(appCompatActivity.getString(R.string.state_select))))) {
                                    isValid[0] = false;
                                    CRMAppUtil.showToast(appCompatActivity, R.string.select_state);
                                    break;
                                }
                                addressBean.setState(state.getSelectedItem().toString());
                                Spinner city = childAt.findViewById(R.id.city);

                                if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getIsRequired()) && dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") && (city == null || (city.getSelectedItem() == null) || (city.getSelectedItem().toString().equalsIgnoreCase(appCompatActivity.getString(R.string.city_select))))) {
                                    isValid[0] = false;
                                    CRMAppUtil.showToast(appCompatActivity, R.string.select_city);
                                    break;
                                }
                                addressBean.setCity(city.getSelectedItem().toString());

                                LinearLayout dynamic_spinner = childAt.findViewById(R.id.dynamic_spinner_layout);
                                // The zone selector is kept as the tag of dynamic_spinner_layout.
                                // When it reports invalid spinner data the form fails without a
                                // toast of its own here.
                                ZoneSelectionDynamic zoneSelectionDynamic = (ZoneSelectionDynamic) dynamic_spinner.getTag();
                                boolean invalid = zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData();
                                if (invalid) {
                                    isValid[0] = false;
                                    break;
                                }

                                if (zoneSelectionDynamic != null) {
                                    // The bean goes to the zone selector before the string is
                                    // built, so any division, region, circle, taluk, district or
                                    // territory it sets show up in the stored address.
                                    zoneSelectionDynamic.setUpAddressBean(addressBean);
                                }

                                // Parts are joined from the smallest unit up to the country, each
                                // non-empty part followed by a comma except the country. For
                                // example, region "North", city "Alpha", state "Beta" and country
                                // "Gamma" give "North,Alpha,Beta,Gamma". With an empty country the
                                // result ends in a comma, as in "Alpha,Beta,".
                                String addressString = (CRMStringUtil.isNonEmptyStr(addressBean.getDivision()) ? addressBean.getDivision() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getRegion()) ? addressBean.getRegion() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getCircle()) ? addressBean.getCircle() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getTaluk()) ? addressBean.getTaluk() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getDistrict()) ? addressBean.getDistrict() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getTerritory()) ? addressBean.getTerritory() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getCity()) ? addressBean.getCity() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getState()) ? addressBean.getState() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getCountry()) ? addressBean.getCountry() : (""));

                                // The address is written into the shared answer map during
                                // validation, so the required-item check below and
                                // checkActivityDynamicWorkFlow see it; the write stays even if a
                                // later check fails.
                                firstValueHashMap.put(dynamicWorkFlow.getDynamicId(), addressString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    // Same row-to-item pairing as the working-hours form. Exceptions, such as an
                    // index past the list end, are printed and ignored.
                    ActivityDynamicWorkFlow activityDynamicWorkFlow = activityDynamicWorkFlowArrayList.get(i);
                    if (activityDynamicWorkFlow != null && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("True")) {
                        if (!firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                            CRMAppUtil.showToast(appCompatActivity, "Please Select "+activityDynamicWorkFlow.getDisplayName());
                            // An image, live image or file item whose getValueForItem is non-empty
                            // still shows the toast and stops the loop, but leaves isValid true,
                            // so the later checks decide the outcome.
                            if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")) && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                                break;
                            }else{
                                isValid[0] = false;
                                break;
                            }

                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The recursive per-item check runs only when the rendered rows passed, and it stops
            // at the first item that fails.
            if (isValid[0]) {
                for (ActivityDynamicWorkFlow activityDynamicWorkFlow : activityDynamicWorkFlowArrayList) {
                    isValid[0] = checkActivityDynamicWorkFlow(appCompatActivity, activityDynamicWorkFlow, firstValueHashMap);
                    if (!isValid[0]) {
                        break;
                    }
                }
            }

            if (isValid[0]) {
                // The parent listener receives the dialog first; the form listener then receives
                // the children of the first item, so the list must hold at least one item, which
                // the entry points ensure before opening.
                parentOnDialogClick.onSubmitClick(dialog, path);
                onDialogClick.onSubmitClick(activityDynamicWorkFlowArrayList.get(0).getChild(), path);
            }
        }));

        // The "Other" layout is used only when the FieldActivityTypeOtherOption admin flag exists
        // and activityType is "Other" (case-insensitive); otherwise the plain adaptor is built.
        AdminSetting adminSettingFieldActivityOther = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("FieldActivityTypeOtherOption");
        if(adminSettingFieldActivityOther !=null && CRMStringUtil.isNonEmptyStr(activityType) && activityType.equalsIgnoreCase("Other")){
            HashSet<ActivityDynamicWorkFlow> removeAddView = new HashSet<>();
            HashSet<ActivityDynamicWorkFlow> removeAddViewVisitType = new HashSet<>();
            HashSet<ActivityDynamicWorkFlow> removeAddViewPerformAction = new HashSet<>();
            String preSelectedVisitTitle="";
            // Only the first item's children are scanned, and an empty list yields nothing to
            // scan.
            for(ActivityDynamicWorkFlow activityDynamicWorkFlowActivityPlan : (activityDynamicWorkFlowArrayList.size()>0?activityDynamicWorkFlowArrayList.get(0).getChild():new ArrayList<ActivityDynamicWorkFlow>())) {
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getPageName()) && activityDynamicWorkFlowActivityPlan.getPageName().equalsIgnoreCase("ActivityPlan")) {

                    // ActivityPlan children whose action is not Title, VisitType, StartDate or
                    // remarks go into removeAddView; the Title child supplies the pre-selected
                    // title and VisitType children go into their own set. Children with an empty
                    // action, and StartDate or remarks, land in no set.
                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getAction()) && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("Title") && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("VisitType") && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("StartDate") && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("remarks")){
                        removeAddView.add(activityDynamicWorkFlowActivityPlan);
                    }
                    else if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getAction()) && activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("Title")){
                        preSelectedVisitTitle=activityDynamicWorkFlowActivityPlan.getValueForItem();
                    }
                    else if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getAction()) && activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("VisitType")){
                        removeAddViewVisitType.add(activityDynamicWorkFlowActivityPlan);
                    }

                }
            }

            // Client id is empty and the theme is fixed to "0" for field activities.
            setUpAdaptor(onDynamicClick, appCompatActivity, activityDynamicWorkFlowArrayList, parentItemDynamicListView, "", path, firstValueHashMap, "0", removeAddView, removeAddViewVisitType, removeAddViewPerformAction, preSelectedVisitTitle, activityType);
            // The perform-action set is filled after the adaptor has received this same set
            // instance, so it ends up holding every entry of removeAddView.
            removeAddViewPerformAction.addAll(removeAddView);
        }else{
            // Without the "Other" option, the activity type is passed as preVisitType together
            // with the final-submit flag.
            setUpAdaptor(onDynamicClick, appCompatActivity, activityDynamicWorkFlowArrayList, parentItemDynamicListView, "", path, firstValueHashMap, "0",activityType, isFormFinalSubmit);
        }
        dialog.show();
    }

    /**
     * Returns true when the item and the follow-up of its chosen option are satisfied, and false
     * after showing a toast otherwise. An item is checked when isRequired is "true" or
     * validationType is "RequiredFieldValidator", because && binds tighter than || in this
     * condition.
     */
    public static boolean checkActivityDynamicWorkFlow(AppCompatActivity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, Map<Integer, String> firstValueHashMap) {
        if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))) {

            // An image, live image or file item that already has a value passes at once, and its
            // children are not checked.
            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")|| activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file")) && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                return true;
            }else if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                CRMAppUtil.showToast(appCompatActivity, "Please "+activityDynamicWorkFlow.getDisplayName());
                return false;
            } else if(activityDynamicWorkFlow.getChild() != null) {
                // For answered items with children, CRMDynamicView.checkFIleUploadOrNot returning
                // true means an upload is missing, and the item fails.
                if(CRMDynamicView.checkFIleUploadOrNot(activityDynamicWorkFlow,firstValueHashMap)){
                    CRMAppUtil.showToast(appCompatActivity, "Please "+activityDynamicWorkFlow.getDisplayName());
                    return false;
                }
            }
        }

        // Only the first child of the selected option is checked further
        String selectValueById = firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId());
        if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0) {
            for (ActivityDynamicWorkFlow activityDynamicWorkFlowChild : activityDynamicWorkFlow.getChild()) {
                // The chosen option is found by comparing its id as text with the stored answer.
                // For example, answer "57" selects the child with id 57; a null answer matches no
                // child, and the method then returns true.
                if (String.valueOf(activityDynamicWorkFlowChild.getDynamicId()).equalsIgnoreCase(selectValueById) && activityDynamicWorkFlowChild.getChild() != null) {
                    for (ActivityDynamicWorkFlow activityDynamicWorkFlowGrandChild : activityDynamicWorkFlowChild.getChild()) {
                        // The result for the first follow-up of the chosen option becomes the
                        // result for this item, and nesting deeper is handled by the same
                        // recursion.
                        return checkActivityDynamicWorkFlow(appCompatActivity, activityDynamicWorkFlowGrandChild, firstValueHashMap);
                    }
                }
            }
        }

        // Reached when no checked rule failed and no chosen option has follow-ups.
        return true;
    }

    /**
     * Loads the activity form with dynamicFormEvent passed to the loader and opens the edit dialog
     * with path submitFieldActivity and final submit enabled; an empty or null result dismisses
     * with that path.
     */
    public static void editFieldActivity(AppCompatActivity appCompatActivity, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, Map<Integer, String> firstValueHashMap, String header, OnDialogClick parentOnDialogClick, String pageName, JSONObject dynamicFormEvent, String activityType) {
        CRMOfflineDataUtil.loadDynamicFormContentActivityForm(appCompatActivity, new CRMResponseListener() {
            @Override
            public void onFail(String errorMsg, int requestCode) {

            }

            @Override
            public void onResponse(Object resultantData, int requestCode) {
                if (resultantData != null) {
                    ArrayList<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList = new ArrayList<>();
                    activityDynamicWorkFlowArrayList.addAll((Collection<ActivityDynamicWorkFlow>) resultantData);
                    if (activityDynamicWorkFlowArrayList.size() > 0) {
                        getTheDynamicDialogFiledActivityEdit(appCompatActivity, activityDynamicWorkFlowArrayList, header, onDynamicClick, onDialogClick, EltaTiaConstants.submitFieldActivity, firstValueHashMap, parentOnDialogClick, dynamicFormEvent, activityType, true);
                    } else {
                        onDialogClick.onDismiss(EltaTiaConstants.submitFieldActivity);
                    }
                } else {
                    onDialogClick.onDismiss(EltaTiaConstants.submitFieldActivity);
                }
            }
        }, true, pageName, "", "", dynamicFormEvent);
    }

    /**
     * Edit variant of the field-activity dialog. The close icon is always shown, select-type
     * ActivityPlan pickers are the only ones checked by type, the recursive check is not run, and
     * submit also requires a network connection.
     */
    public static void getTheDynamicDialogFiledActivityEdit(AppCompatActivity appCompatActivity, List<ActivityDynamicWorkFlow> activityDynamicWorkFlowArrayList, String header, OnDynamicClick onDynamicClick, OnDialogClick onDialogClick, int path, Map<Integer, String> firstValueHashMap, OnDialogClick parentOnDialogClick, JSONObject dynamicFormEvent, String preSelected, boolean isFormFinalSubmit) {
        Dialog dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dynamic_view_question);

        dialog.setCancelable(false);

        RecyclerView parentItemDynamicListView = dialog.findViewById(R.id.parent_list);
        TextView title = dialog.findViewById(R.id.title);
        title.setText(header);

        ImageView close = dialog.findViewById(R.id.close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener((view -> {
            onDialogClick.onDismiss(path);
            dialog.dismiss();
        }));

        Button button = dialog.findViewById(R.id.submit);
        button.setOnClickListener((view -> {
            // A plain local is enough here because it is declared inside the lambda, not captured
            // by it.
            boolean isValid = true;
            for (int i = 0; i < parentItemDynamicListView.getChildCount(); i++) {
                LinearLayout answer_selection_all_view = parentItemDynamicListView.getChildAt(i).findViewById(R.id.answer_selection_all_view);
                for (int index = 0; index < answer_selection_all_view.getChildCount(); index++) {
                    View childAt = answer_selection_all_view.getChildAt(index);

                    if (childAt instanceof EditText) {
                        EditText editText = (EditText) childAt;
                        boolean isRequired = (boolean) editText.getTag();
                        if (isRequired) {

                            if (CRMStringUtil.isEmptyStr(editText)) {
                                CRMAppUtil.showToast(appCompatActivity, R.string.error_fill_details);
                                isValid = false;
                                break;
                            }
                        }

                        Object workFlowTag = editText.getTag(R.string.phone);

                        if (workFlowTag == null) {
                            continue;
                        }

                        ActivityDynamicWorkFlow workFlow = (ActivityDynamicWorkFlow) workFlowTag;
                        if (CRMStringUtil.isNonEmptyStr(workFlow.getDataType()) && workFlow.getDataType().equalsIgnoreCase("mobile") && !CRMStringUtil.isValid(CRMStringUtil.getTextFromView(editText))) {
                            CRMAppUtil.showToast(appCompatActivity, R.string.enter_valid_number);
                            isValid = false;
                            break;
                        } else if (CRMStringUtil.isNonEmptyStr(workFlow.getAction()) && workFlow.getAction().contains("name") && !CRMStringUtil.isValidOnlyName(editText)) {
                            CRMAppUtil.showToast(appCompatActivity, R.string.invalid_name);
                            isValid = false;
                            break;
                        }
                    } else if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;

                        ActivityDynamicWorkFlow dynamicWorkFlow = (ActivityDynamicWorkFlow) childAt.getTag();
                        if (dynamicWorkFlow == null) {
                            continue;
                        }

                        if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) && (dynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || dynamicWorkFlow.getAction().equalsIgnoreCase("Invite") || dynamicWorkFlow.getAction().equalsIgnoreCase("Product")) ) {
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId()) || CRMStringUtil.isEmptyStr(textView)) {
                                    CRMAppUtil.showToast(appCompatActivity, "Please Select "+dynamicWorkFlow.getDisplayName());
                                    isValid = false;
                                    break;
                                }
                            }
                        }else if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getAction()) && dynamicWorkFlow.getAction().equalsIgnoreCase("DailyEmployeeTarget")) {
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId())) {
                                    CRMAppUtil.showToast(appCompatActivity, "Please Select "+dynamicWorkFlow.getDisplayName());
                                    isValid = false;
                                    break;
                                }
                            }
                        }else if(CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getDataType()) && (dynamicWorkFlow.getDataType().equalsIgnoreCase("select")) && CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getPageName()) && dynamicWorkFlow.getPageName().equalsIgnoreCase("ActivityPlan"))
                        {
                            if(dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                                if (!firstValueHashMap.containsKey(dynamicWorkFlow.getDynamicId())) {
                                    CRMAppUtil.showToast(appCompatActivity, "Please Select "+dynamicWorkFlow.getDisplayName());
                                    isValid = false;
                                    break;
                                }
                            }
                        }
                    } else if (childAt instanceof RelativeLayout && childAt.getTag() != null) {

                        try {
                            ActivityDynamicWorkFlow dynamicWorkFlow = (ActivityDynamicWorkFlow) childAt.getTag();
                            if (dynamicWorkFlow.getDataType().equalsIgnoreCase("address")) {

                                Spinner countrySelection = childAt.findViewById(R.id.country);
                                AddressBean addressBean = new AddressBean();
                                addressBean.setCountry(countrySelection.getSelectedItem().toString());
                                Spinner state = childAt.findViewById(R.id.state);

                                if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getIsRequired()) && dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") && (state == null || (state.getSelectedItem() == null) || (state.getSelectedItem().toString().equalsIgnoreCase(appCompatActivity.getString(R.string.state_select))))) {
                                    isValid = false;
                                    CRMAppUtil.showToast(appCompatActivity, R.string.select_state);
                                    break;
                                }
                                addressBean.setState(state.getSelectedItem().toString());
                                Spinner city = childAt.findViewById(R.id.city);

                                if (CRMStringUtil.isNonEmptyStr(dynamicWorkFlow.getIsRequired()) && dynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") && (city == null || (city.getSelectedItem() == null) || (city.getSelectedItem().toString().equalsIgnoreCase(appCompatActivity.getString(R.string.city_select))))) {
                                    isValid = false;
                                    CRMAppUtil.showToast(appCompatActivity, R.string.select_city);
                                    break;
                                }
                                addressBean.setCity(city.getSelectedItem().toString());

                                LinearLayout dynamic_spinner = childAt.findViewById(R.id.dynamic_spinner_layout);
                                ZoneSelectionDynamic zoneSelectionDynamic = (ZoneSelectionDynamic) dynamic_spinner.getTag();
                                boolean invalid = zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData();
                                if (invalid) {
                                    isValid = false;
                                    break;
                                }

                                if (zoneSelectionDynamic != null) {
                                    zoneSelectionDynamic.setUpAddressBean(addressBean);
                                }

                                String addressString = (CRMStringUtil.isNonEmptyStr(addressBean.getDivision()) ? addressBean.getDivision() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getRegion()) ? addressBean.getRegion() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getCircle()) ? addressBean.getCircle() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getTaluk()) ? addressBean.getTaluk() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getDistrict()) ? addressBean.getDistrict() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getTerritory()) ? addressBean.getTerritory() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getCity()) ? addressBean.getCity() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getState()) ? addressBean.getState() + "," : (""))
                                        + (CRMStringUtil.isNonEmptyStr(addressBean.getCountry()) ? addressBean.getCountry() : (""));

                                firstValueHashMap.put(dynamicWorkFlow.getDynamicId(), addressString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    // Pairs row i with item i. A missing required answer fails the form with no
                    // exception for images or files, unlike the create dialog.
                    ActivityDynamicWorkFlow activityDynamicWorkFlow = activityDynamicWorkFlowArrayList.get(i);
                    if (activityDynamicWorkFlow != null && CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("True")) {
                        if (!firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                            CRMAppUtil.showToast(appCompatActivity, "Please Select "+activityDynamicWorkFlow.getDisplayName());
                            isValid = false;
                            break;
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The connection check runs after all validation, so a user who is offline may see a
            // validation toast followed by the no-internet toast, and nothing is submitted.
            if(!DialogUtil.checkInternetConnection(appCompatActivity)){
                CRMAppUtil.showToast(appCompatActivity, R.string.no_internet_connection);
                return;
            }

            // Success reports the dialog to the parent listener first and then the first item's
            // children to the form listener, the same order as the create dialog.
            if (isValid) {
                parentOnDialogClick.onSubmitClick(dialog, path);
                onDialogClick.onSubmitClick(activityDynamicWorkFlowArrayList.get(0).getChild(), path);
            }
        }));

        AdminSetting adminSettingFieldActivityOther = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("FieldActivityTypeOtherOption");
        // Unlike the create dialog, only the admin flag is checked here, so when the flag exists
        // every edit uses the layout with hide sets whatever the activity type.
        if(adminSettingFieldActivityOther !=null){
            HashSet<ActivityDynamicWorkFlow> removeAddView = new HashSet<>();
            HashSet<ActivityDynamicWorkFlow> removeAddViewVisitType = new HashSet<>();
            HashSet<ActivityDynamicWorkFlow> removeAddViewPerformAction = new HashSet<>();
            String preSelectedVisitTitle="";
            for(ActivityDynamicWorkFlow activityDynamicWorkFlowActivityPlan : (activityDynamicWorkFlowArrayList.size()>0?activityDynamicWorkFlowArrayList.get(0).getChild():new ArrayList<ActivityDynamicWorkFlow>())) {
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getPageName()) && activityDynamicWorkFlowActivityPlan.getPageName().equalsIgnoreCase("ActivityPlan")) {

                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getAction()) && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("Title") && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("VisitType") && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("StartDate") && !activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("remarks")){
                        removeAddView.add(activityDynamicWorkFlowActivityPlan);
                    }
                    else if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getAction()) && activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("Title")){
                        preSelectedVisitTitle=activityDynamicWorkFlowActivityPlan.getValueForItem();
                    }
                    else if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlowActivityPlan.getAction()) && activityDynamicWorkFlowActivityPlan.getAction().equalsIgnoreCase("VisitType")){
                        removeAddViewVisitType.add(activityDynamicWorkFlowActivityPlan);
                    }

                }
            }

            setUpAdaptor(onDynamicClick, appCompatActivity, activityDynamicWorkFlowArrayList, parentItemDynamicListView, "", path, firstValueHashMap, "0", removeAddView, removeAddViewVisitType, removeAddViewPerformAction, preSelectedVisitTitle, preSelected);

            // After the adaptor is built, the perform-action set gets removeAddView when the
            // pre-selected title is "Other" and the visit-type set otherwise.
            if(CRMStringUtil.isNonEmptyStr(preSelectedVisitTitle) && preSelectedVisitTitle.equalsIgnoreCase("Other")){
                removeAddViewPerformAction.addAll(removeAddView);
            }else{
                removeAddViewPerformAction.addAll(removeAddViewVisitType);
            }

        }else{
            // Without the admin flag, preSelected is passed as the adaptor's preVisitType together
            // with the final-submit flag.
            setUpAdaptor(onDynamicClick, appCompatActivity, activityDynamicWorkFlowArrayList, parentItemDynamicListView, "", path, firstValueHashMap, "0", preSelected, isFormFinalSubmit);
        }
        dialog.show();
    }

}
