package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import com.eltatia.R;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Turns the activity bottom sheet into an ActivityWorkFlow record. Dynamic form fields become a
 * JSON object, and the selected products, people and contacts become comma-joined strings held in
 * the StringBuffer fields.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {
    public View fragmentView;
    public static View view;
    protected TextView txtActvityDate, textVisitActivity;
    protected TextView txtActvityTime;
    protected EditText et_Remark;
    protected EditText et_NextRemark;
    protected ArrayList<TagsBean> finalAlongEmpArrayList;
    protected ArrayList<TagsBean> finalInviteOtherEmpArrayList;
    protected String nextTime;
    protected String strNextDate;
    String fromFieldActivity;
    protected StringBuffer strCurrentContactId;
    protected StringBuffer strCurrentContactNmae;
    protected StringBuffer strAlongWithCurrent;
    protected StringBuffer strAlongWithCurrentName;
    protected StringBuffer strInviteOthers;
    protected StringBuffer strInviteOthersNmae;
    protected StringBuffer strProductName;
    protected StringBuffer strNextContactId;
    protected StringBuffer strNextContactName;
    protected StringBuffer strProductList;
    EditText et_Info2;
    EditText et_Info1;
    protected String nextDate;
    EditText et_Info2Remark;
    EditText et_Info1Remark;

    /**
     * Builds one activity record from the sheet's views and the caller's selections, then passes
     * it on for saving. Each part is set in its own try, so one failing part falls back to an
     * empty string instead of dropping the record.
     */
    protected void sendLeadInterest(JSONObject jsonObjectData, String clientTypeOne, Dialog bottomSheet, ArrayList<ProductBean> finalBeanProductArrayList, ArrayList<TagsBean> finalAlongEmpArrayList, String clientID, ArrayList<ClientContactCallBean> finalCurrentContactArrayList, ArrayList<ClientContactCallBean> nextfinalContactArrayList, ArrayList<TagsBean> finalInviteOtherEmpArrayList, String strNextActivity, String customId, boolean isOpenActivityForm) {
        try {
            ActivityWorkFlow activityWorkFlow = new ActivityWorkFlow();
            activityWorkFlow.setSessionId(SessionUtil.getSessionId(context));
            activityWorkFlow.setClient_Id(clientID);
            activityWorkFlow.setComm_Date(txtActvityDate.getText().toString());
            activityWorkFlow.setComm_Time(txtActvityTime.getText().toString());
            activityWorkFlow.setComm_Type(textVisitActivity.getText().toString());
            //add products list
            try {
                // The helper writes into strProductList and leaves it untouched for an empty list,
                // so the value read here is whatever was last built. A buffer that was never built
                // throws here, and the catch sends an empty string. The blocks below follow the
                // same pattern.
                getCommonSeperatedString(finalBeanProductArrayList);
                activityWorkFlow.setProductList(strProductList.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setProductList("");
            }
            //add Along With
            try {
                getCommonSeperatedAlongWithString(finalAlongEmpArrayList);
                activityWorkFlow.setAlongWith(strAlongWithCurrent.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setAlongWith("");
            }
            //set Current Contact Person
            try {
                getCommonSeperatedContactPersonString(finalCurrentContactArrayList);
                activityWorkFlow.setContactPersonList(strCurrentContactId.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setContactPersonList("");
            }
            //set Next Contact Person
            try {
                getCommonSeperatedNextContactPerson(nextfinalContactArrayList);
                activityWorkFlow.setInviteOthers(strInviteOthers.toString());
            } catch (Exception e) {
                e.printStackTrace();
                activityWorkFlow.setInviteOthers("");
            }
            //set Next Invite Others
            try {
                getCommonSeperatedInviteOtherPerson(finalInviteOtherEmpArrayList);

            } catch (Exception e) {
                e.printStackTrace();
            }
            //Add Next Activity, "Call" by default
            if (strNextActivity != null && !strNextActivity.equalsIgnoreCase("")) {
                activityWorkFlow.setNext_Event(strNextActivity);
            } else {
                activityWorkFlow.setNext_Event("Call");
            }
            //add Comments For Current Activity
            try {
                activityWorkFlow.setRemark(et_Remark.getText().toString());
            } catch (Exception e) {
                activityWorkFlow.setRemark("");
            }
            //add comments For Next Activity
            try {
                activityWorkFlow.setNextRemark(et_NextRemark.getText().toString());
            } catch (Exception e) {
                activityWorkFlow.setNextRemark("");
            }
            //Add Next Time
            if (nextTime != null && !nextTime.equalsIgnoreCase("")) {
                activityWorkFlow.setNext_Time(nextTime);
            } else {
                // Written back to the field, so later submits from this fragment reuse this time
                // instead of taking a fresh one.
                nextTime = CRMStringUtil.getCurrentTime();
                activityWorkFlow.setNext_Time(nextTime);
            }
//Add Next Date
            if (CRMStringUtil.isNonEmptyStr(nextDate)) {
                activityWorkFlow.setNext_Date(nextDate);
            } else {
                // Without a chosen next date, the next activity falls on the current activity's
                // date as shown on screen.
                activityWorkFlow.setNext_Date(txtActvityDate.getText().toString());
            }

            activityWorkFlow.setEmpId(SessionUtil.getEmpId(context));
            activityWorkFlow.setNextProductList("");
            activityWorkFlow.setChild_Id(customId);

            // Every workflow field must be set before this line, because the JSON is built from
            // the workflow at this point.
            CRMOfflineDataUtil.performCheckInCheck(context, (activityWorkFlow.getJSOnValue(jsonObjectData))
                    , "saveClientConversation", true);
            // These are the caller's own lists, so clearing them empties the selections the caller
            // still holds. This runs only after the record has been handed off above.
            try {
                if (finalBeanProductArrayList != null) {
                    finalBeanProductArrayList.clear();
                }
                if (finalAlongEmpArrayList != null) {
                    finalAlongEmpArrayList.clear();
                }
                if (finalCurrentContactArrayList != null) {
                    finalCurrentContactArrayList.clear();
                }
                if (nextfinalContactArrayList != null) {
                    nextfinalContactArrayList.clear();
                }
                if (finalInviteOtherEmpArrayList != null) {
                    finalInviteOtherEmpArrayList.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // While the activity form stays open, the sheet is kept and the screen is not closed.
            if (!isOpenActivityForm) {
                bottomSheet.dismiss();
                if (CRMStringUtil.isNonEmptyStr(fromFieldActivity) && fromFieldActivity.equalsIgnoreCase("CreateClient")) {
                    // Cleared before finishing so the flag is not acted on again.
                    fromFieldActivity = "";
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same closing path runs on failure, so the sheet does not stay open after an
            // error.
            if (!isOpenActivityForm) {
                bottomSheet.dismiss();
                if (CRMStringUtil.isNonEmptyStr(fromFieldActivity) && fromFieldActivity.equalsIgnoreCase("CreateClient")) {
                    fromFieldActivity = "";
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Collects the dynamic form values into one object keyed by each bean's db field. Each view is
     * found inside layoutAlongWith by using that field name as its tag. Each control type is read
     * in its own try, so one failing view does not stop the others. An empty list returns an empty
     * object.
     */
    public JSONObject getDataFromDynamicViews(List<DynamicFormBean> targetDynamicFormBeanArrayList, Dialog bottomSheetDialog) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < targetDynamicFormBeanArrayList.size(); i++) {
                DynamicFormBean dynamicFormBean = targetDynamicFormBeanArrayList.get(i);
                // activity date, time and stage fields are not read from the views, only ActivityType is set for them
                boolean isActivityField = dynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityDate")
                        || dynamicFormBean.getDbFeild().equalsIgnoreCase("ActivityTime")
                        || dynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivity")
                        || dynamicFormBean.getDbFeild().equalsIgnoreCase("CommActivityStage");
                if (!isActivityField) {
                    try {
                        if (dynamicFormBean.getGeneralData() != null && dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2") && et_Info2Remark != null) {
                                String strInfo2 = CRMStringUtil.getTextFromView(et_Info2Remark);
                                if (et_Info2 != null) {
                                    // Joins the remark and the extra text. For example, remark
                                    // "abc" and text "xyz" give "abc || ***xyz". An empty extra
                                    // box leaves only the remark.
                                    strInfo2 += CRMStringUtil.isNonEmptyStr(et_Info2) ? " || " + "***" + CRMStringUtil.getTextFromView(et_Info2) : "";
                                }
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + strInfo2);
                            } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info1") && et_Info1Remark != null) {
                                String strInfo1 = CRMStringUtil.getTextFromView(et_Info1Remark);
                                if (et_Info1 != null) {
                                    strInfo1 += CRMStringUtil.isNonEmptyStr(et_Info1) ? " || " + "***" + CRMStringUtil.getTextFromView(et_Info1) : "";
                                }
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + strInfo1);
                            } else {
                                // The spinner position indexes getGeneralData directly, so the
                                // spinner items must be in the same order as that list. With no
                                // selection the position is -1, get throws, and the catch leaves
                                // the key out.
                                View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                                if (viewByTag instanceof Spinner) {
                                    Spinner spinner = (Spinner) viewByTag;
                                    PropertyTypeBean propertyTypeBean = (PropertyTypeBean) dynamicFormBean.getGeneralData().get(spinner.getSelectedItemPosition());
                                    String selectedPropertyType = propertyTypeBean.getValue();
                                    jsonObject.put(dynamicFormBean.getDbFeild(), "" + selectedPropertyType);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof RadioGroup) {
                                int index = ((RadioGroup) viewByTag).getCheckedRadioButtonId();
                                // With no button checked the id is -1, the lookup finds no view,
                                // and the catch leaves the key out. The value sent is the button's
                                // tag, not its label.
                                RadioButton radioButton = bottomSheetDialog.findViewById(index);
                                String selectedPropertyTag = radioButton.getTag().toString();
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + selectedPropertyTag);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof TextView) {
                                TextView textView = (TextView) viewByTag;
                                if (!textView.getText().toString().equalsIgnoreCase("")) {
                                    jsonObject.put(dynamicFormBean.getDbFeild(), "" + textView.getText().toString());
                                } else {
                                    jsonObject.put(dynamicFormBean.getDbFeild(), "" + textView.getText().toString());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof AutoCompleteTextView) {
                                String selectedPropertyTypeValue = ((AutoCompleteTextView) viewByTag).getText().toString();
                                jsonObject.put(dynamicFormBean.getDbFeild(), "" + selectedPropertyTypeValue);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox")) {
                            // The cast fails for any other view type, and the catch then leaves
                            // the key out. While the box is checked, every option value is written
                            // to the same key, so only the last one stays: options with values "A"
                            // and "B" give "B". An unchecked box leaves the key absent.
                            CheckBox viewByTag = (CheckBox) layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            List arrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                            if (arrayList.size() > 0) {
                                for (int j = 0; j < arrayList.size(); j++) {
                                    if (viewByTag.isChecked()) {
                                        String value = ((PropertyTypeBean) arrayList.get(j)).getValue();
                                        jsonObject.put(dynamicFormBean.getDbFeild(), value);
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Textbox and autocomplete fields are read again here. put replaces the
                        // value written above for the same key, so this text is what ends up in
                        // the object.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("email") || dynamicFormBean.getControlType().equalsIgnoreCase("mobile") || dynamicFormBean.getControlType().equalsIgnoreCase("number") || dynamicFormBean.getControlType().equalsIgnoreCase("textbox") || dynamicFormBean.getControlType().equalsIgnoreCase("area") || dynamicFormBean.getControlType().equalsIgnoreCase("tel") || dynamicFormBean.getControlType().equalsIgnoreCase("datetime") || dynamicFormBean.getControlType().equalsIgnoreCase("time") || dynamicFormBean.getControlType().equalsIgnoreCase("date") || dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof TextView) {
                                jsonObject.put(dynamicFormBean.getDbFeild(), CRMStringUtil.getTextFromView((TextView) viewByTag));

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            View viewByTag = layoutAlongWith.findViewWithTag(dynamicFormBean.getDbFeild());
                            if (viewByTag instanceof Spinner) {
                                CRMDynamicBuild.addJSonObject((Spinner) viewByTag, jsonObject, dynamicFormBean.getDbFeild());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String result = jsonObject + "";
                    result = result.replace(",", "\n");
                    result = result.replaceAll("[{}]", "");
                    hideSoftKeyboard(fragmentView.findViewById(R.id.layout));
                }
                // This is put for every bean, activity fields included, so the key holds the page
                // name of the last bean reached.
                jsonObject.put("ActivityType", dynamicFormBean.getPageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Does nothing when no view has focus. Otherwise the keyboard is hidden from the focused
     * view's window.
     */
    public void hideSoftKeyboard(View view1) {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Joins the ids with commas and drops the trailing one, e.g. ids 5 and 9 give "5,9". An empty
     * list keeps the previous buffer, and if none was ever built the return throws.
     */
    protected String getCommonSeperatedString(List<ProductBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strProductList = new StringBuffer();
            for (ProductBean genericTaskBeans : contactPersonData) {
                strProductList.append(genericTaskBeans.getId()).append(",");
            }
            strProductList.deleteCharAt(strProductList.lastIndexOf(","));
        }
        return strProductList.toString();
    }

    //Get IDs of Along With employees
    protected String getCommonSeperatedAlongWithString(List<TagsBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strAlongWithCurrent = new StringBuffer();
            for (TagsBean genericTaskBeans : contactPersonData) {
                strAlongWithCurrent.append(genericTaskBeans.getId()).append(",");
            }
            strAlongWithCurrent.deleteCharAt(strAlongWithCurrent.lastIndexOf(","));
        }
        return strAlongWithCurrent.toString();
    }

    /**
     * There is no size check here. An empty list makes lastIndexOf return -1 and deleteCharAt
     * throw, so callers must pass at least one item.
     */
    protected String getCommonSeperatedNameAlongWithString(List<TagsBean> contactPersonData) {
        strAlongWithCurrentName = new StringBuffer();
        for (TagsBean genericTaskBeans : contactPersonData) {
            strAlongWithCurrentName.append(genericTaskBeans.getName()).append(",");
        }
        strAlongWithCurrentName.deleteCharAt(strAlongWithCurrentName.lastIndexOf(","));
        return strAlongWithCurrentName.toString();
    }

    //Get ID from Contact Data
    protected String getCommonSeperatedContactPersonString(List<ClientContactCallBean> contactPersonData) {
        // Prefers Contact_Id and falls back to CustomContactId; empty values and "0" are skipped.
        // For example, a contact with id "12" and another with id "0" but custom id "40" give
        // "12,40". If nothing qualifies, the buffer stays empty and the length check avoids
        // deleting from it.
        if (contactPersonData.size() > 0) {
            strCurrentContactId = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                if (CRMStringUtil.isNonEmptyStr(genericTaskBeans.getContact_Id()) && !genericTaskBeans.getContact_Id().equalsIgnoreCase("0")) {
                    strCurrentContactId.append(genericTaskBeans.getContact_Id()).append(",");
                } else {
                    if (CRMStringUtil.isNonEmptyStr(genericTaskBeans.getCustomContactId()) && !genericTaskBeans.getCustomContactId().equalsIgnoreCase("0")) {
                        strCurrentContactId.append(genericTaskBeans.getCustomContactId()).append(",");
                    }
                }
            }
            if (strCurrentContactId.length() > 0) {
                strCurrentContactId.deleteCharAt(strCurrentContactId.lastIndexOf(","));
            }
        }
        return strCurrentContactId.toString();
    }

    //Get Name From COntact Data
    protected String getCommonSeperatedContactPersonStringName(List<ClientContactCallBean> contactPersonData) {
        // Joins contact names with commas. An empty list keeps the previous buffer.
        if (contactPersonData.size() > 0) {
            strCurrentContactNmae = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strCurrentContactNmae.append(genericTaskBeans.getName()).append(",");
            }
            strCurrentContactNmae.deleteCharAt(strCurrentContactNmae.lastIndexOf(","));
        }
        return strCurrentContactNmae.toString();
    }

    //Get Name From COntact Data
    protected String getCommonSeperatedContactPersonStringNameFromContactDataean(List<ClientContactCallBean> contactPersonData) {
        // Each entry reads Name(Designation). The commas between entries are the only separators.
        if (contactPersonData.size() > 0) {
            strCurrentContactNmae = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strCurrentContactNmae.append(genericTaskBeans.getName() + "(" + genericTaskBeans.getDesignation() + ")").append(",");
            }
            strCurrentContactNmae.deleteCharAt(strCurrentContactNmae.lastIndexOf(","));
        }
        return strCurrentContactNmae.toString();
    }

    //Get ID from Contact Data
    protected String getCommonSeperatedNextContactPerson(List<ClientContactCallBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strNextContactId = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strNextContactId.append(genericTaskBeans.getContact_Id()).append(",");
            }
            strNextContactId.deleteCharAt(strNextContactId.lastIndexOf(","));
        }
        return strNextContactId.toString();
    }

    //Get Name From Contact Data
    protected String getCommonSeperatedNextContactPersonName(List<ClientContactCallBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strNextContactName = new StringBuffer();
            for (ClientContactCallBean genericTaskBeans : contactPersonData) {
                strNextContactName.append(genericTaskBeans.getName()).append(",");
            }
            strNextContactName.deleteCharAt(strNextContactName.lastIndexOf(","));
        }
        return strNextContactName.toString();
    }

    /**
     * Joins the invited employees' ids with commas. An empty list keeps the previous buffer.
     */
    protected String getCommonSeperatedInviteOtherPerson(List<TagsBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strInviteOthers = new StringBuffer();
            for (TagsBean genericTaskBeans : contactPersonData) {
                strInviteOthers.append(genericTaskBeans.getId()).append(",");
            }
            strInviteOthers.deleteCharAt(strInviteOthers.lastIndexOf(","));
        }
        return strInviteOthers.toString();
    }

    protected String getCommonSeperatedInviteOtherPersonName(List<TagsBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strInviteOthersNmae = new StringBuffer();
            for (TagsBean genericTaskBeans : contactPersonData) {
                strInviteOthersNmae.append(genericTaskBeans.getName()).append(",");
            }
            strInviteOthersNmae.deleteCharAt(strInviteOthersNmae.lastIndexOf(","));
        }
        return strInviteOthersNmae.toString();
    }

    protected String getCommonSeperatedProductName(List<ProductBean> contactPersonData) {
        if (contactPersonData.size() > 0) {
            strProductName = new StringBuffer();
            for (ProductBean genericTaskBeans : contactPersonData) {
                strProductName.append(genericTaskBeans.getName()).append(",");
            }
            strProductName.deleteCharAt(strProductName.lastIndexOf(","));
        }
        return strProductName.toString();
    }

    /**
     * Sets strNextDate to today plus one day in MM/dd/yyyy form. Adding to DAY_OF_YEAR carries
     * across month and year ends, and Locale.US keeps the digits ASCII whatever the device locale.
     */
    protected void getDateOnedayafter() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 1);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);
    }

    /**
     * Same as above, with 7 days added.
     */
    protected void getDateOneWeekAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 7);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);
    }

    /**
     * Same as above, with 2 days added.
     */
    protected void getDateTwoDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 2);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 3 days added.
     */
    protected void getDateThreeDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 3);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 4 days added.
     */
    protected void getDateFourDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 4);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 5 days added.
     */
    protected void getDateFiveDateAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 5);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }

    /**
     * Same as above, with 6 days added.
     */
    protected void getDateSixAgo() {
        java.util.Calendar C = java.util.GregorianCalendar.getInstance();
        C.setTime(new java.util.Date());
        C.add(java.util.Calendar.DAY_OF_YEAR, 6);
        java.util.Date nextdate = C.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strNextDate = format1.format(nextdate);

    }
}
