package com.eltatia.utils.CRMUtil;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamic;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public
class

CRMDynamicView {

    /**
     * Builds the input view for one workflow field according to its data type and appends it to
     * linearLayout. mapValue is filled with dynamicId-to-value entries for any preset answers. A
     * data type not listed in the switch adds nothing.
     */
    public static void addMultipleViews(AppCompatActivity appCompatActivity,
                                        ActivityDynamicWorkFlow activityDynamicWorkFlow,
                                        LinearLayout linearLayout,
                                        OnDynamicClick onDynamicClick,
                                        String clientId,
                                        String orderType,
                                        JSONObject userJSONObject,
                                        Map<Integer, String> mapValue,
                                        String themeColor,
                                        String activityType,
                                        boolean isFieldForm) {
        // The margins are in pixels: 10 on the left and top, 0 on the right and bottom. This
        // single params object is shared by the views built in this call.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10,10,0,0);

        // The data type is lower-cased first, so the case labels must stay lower-case and matching
        // is case-insensitive. A null data type throws here.
        switch (activityDynamicWorkFlow.getDataType().toLowerCase()) {
            case "button": {
                TextView buttonView = textView(appCompatActivity, activityDynamicWorkFlow);
                buttonView.setTextColor(Color.WHITE);
                buttonView.setGravity(Gravity.CENTER);
                buttonView.setText(activityDynamicWorkFlow.getDisplayName());

                // Button colour and activity theme follow the "themeColor" admin setting
                AdminSetting themeSetting = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("themeColor");
                // A missing setting, a null type and any unlisted value all fall back to the
                // default colour and AppTheme. Types "2" and "3" share the same colour and theme.
                if (themeSetting != null) {
                    String type = themeSetting.getType();
                    if (type != null && type.equalsIgnoreCase("0")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.colorPrimaryDark));
                        appCompatActivity.setTheme(R.style.AppTheme);
                    } else if (type != null && type.equalsIgnoreCase("1")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.rsm_header));
                        appCompatActivity.setTheme(R.style.AppThemeRSM);
                    } else if (type != null && type.equalsIgnoreCase("2")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.ba_header));
                        appCompatActivity.setTheme(R.style.AppThemeBA);
                    } else if (type != null && type.equalsIgnoreCase("3")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.ba_header));
                        appCompatActivity.setTheme(R.style.AppThemeBA);
                    } else if (type != null && type.equalsIgnoreCase("4")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.brown_header));
                        appCompatActivity.setTheme(R.style.AppThemeZBM);
                    } else if (type != null && type.equalsIgnoreCase("5")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.indo_header));
                        appCompatActivity.setTheme(R.style.AppThemeINDO);
                    } else if (type != null && type.equalsIgnoreCase("6")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.fnp_header));
                        appCompatActivity.setTheme(R.style.AppThemeFNP);
                    } else if (type != null && type.equalsIgnoreCase("7")) {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.red_header));
                        appCompatActivity.setTheme(R.style.AppThemeRED);
                    } else {
                        buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.colorPrimaryDark));
                        appCompatActivity.setTheme(R.style.AppTheme);
                    }
                } else {
                    buttonView.setBackgroundColor(ContextCompat.getColor(appCompatActivity, R.color.colorPrimaryDark));
                    appCompatActivity.setTheme(R.style.AppTheme);
                }
                buttonView.setVisibility(View.VISIBLE);
                buttonView.setLayoutParams(layoutParams);

                LinearLayout buttonLayout = linearLayout(appCompatActivity);
                // The gradient background belongs to the wrapper, which is attached only when a
                // summary is shown.
                buttonLayout.setBackgroundResource(R.drawable.rounded_corner_gradient_btn);

                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        (activityDynamicWorkFlow.getAction().equalsIgnoreCase("orderdetails")
                                || activityDynamicWorkFlow.getAction().equalsIgnoreCase("saledetails")
                                || activityDynamicWorkFlow.getAction().equalsIgnoreCase("product_category"))) {
                    GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
                    String type = orderType;
                    // Only the presence of the MakeUpArtistSale setting is checked, not its value.
                    // Any stored row switches sale totals to the saleMakeUpArtist type.
                    if (orderType.equalsIgnoreCase("sale")) {
                        if (generalDao.getAdminSettingFlag("MakeUpArtistSale") != null) {
                            type = "saleMakeUpArtist";
                        } else {
                            type = "sale";
                        }
                    }
                    // Today's date is passed in both formats CRMStringUtil produces. The count and
                    // the total come from the same type, client, employee and dates, so they
                    // describe the same set of records.
                    int previousCount = generalDao.getPreviousCount(clientId, type, CRMStringUtil.getCurrentDateMMDDYY(),
                            CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(appCompatActivity));
                    // The summary card and the gradient wrapper are built only when earlier
                    // records exist today. Otherwise the button is added on its own.
                    if (previousCount != 0) {
                        double previousValue = generalDao.getPreviousValue(clientId, type, CRMStringUtil.getCurrentDateMMDDYY(),
                                CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(appCompatActivity));
                        TextView summaryView = textView(appCompatActivity, activityDynamicWorkFlow);
                        summaryView.setHint(activityDynamicWorkFlow.getDisplayName());
                        summaryView.setVisibility(View.VISIBLE);
                        summaryView.setLayoutParams(layoutParams);
                        // The type is renamed only for the label, because both queries above have
                        // already run with the original type.
                        if (type.equalsIgnoreCase("purchase")) {
                            type = "Order";
                        }
                        // For example, type "sale", 3 records and a total of 1250.5 give "No. Of
                        // sale : 3" and then "Total Amount : " followed by
                        // CRMStringUtil.getValue(1250.5) on the next line. The type keeps its
                        // stored case, except saleMakeUpArtist, which is shown as "Sale".
                        String summary = "No. Of " + (type.equalsIgnoreCase("saleMakeUpArtist") ? "Sale" : type) + " : "
                                + previousCount + "\nTotal Amount : " + CRMStringUtil.getValue(previousValue);
                        // For product_category a fixed message replaces the count and total
                        // summary.
                        if (activityDynamicWorkFlow.getAction().equalsIgnoreCase("product_category")) {
                            summaryView.setText("Category Availability Done.");
                        } else {
                            summaryView.setText(summary);
                        }
                        buttonLayout.addView(summaryView);
                        textView(appCompatActivity, activityDynamicWorkFlow);
                        // The listener is called twice for this field. The first call passes a
                        // null view before the button is attached, and the second passes the whole
                        // form layout after the summary block has been added.
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, null, linearLayout);
                        buttonLayout.addView(buttonView);
                        // The button carries its action as a tag only in this summary path. The
                        // plain branches below leave it untagged.
                        buttonView.setTag(activityDynamicWorkFlow.getAction());
                        linearLayout.addView(buttonLayout);
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, linearLayout, linearLayout);
                    } else {
                        linearLayout.addView(buttonView);
                    }
                } else {
                    linearLayout.addView(buttonView);
                }

                // The click handler is attached in every branch, so the button always reports
                // itself when tapped, whether or not the summary is shown.
                buttonView.setOnClickListener(v -> {
                    buttonView.requestFocus();
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, buttonView, linearLayout);
                });
                break;
            }
            case "text":
            case "textarea": {
                // The hint carries the display name, while the value comes from prefilling or
                // valueForItem below.
                EditText editText = editText(appCompatActivity, activityDynamicWorkFlow, onDynamicClick);
                editText.setHint(activityDynamicWorkFlow.getDisplayName());
                // Only "text" is forced to a plain text input type. "textarea" keeps whatever
                // input type editText() gave it.
                if(activityDynamicWorkFlow.getDataType().equalsIgnoreCase("text"))
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setVisibility(View.VISIBLE);
                editText.setLayoutParams(layoutParams);
                // Text fields use the same tag key as phone fields (R.string.phone), so code that
                // reads that tag handles both alike.
                editText.setTag(R.string.phone,activityDynamicWorkFlow);

                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    // An isDisable value of "1" makes the field read-only. Any other value leaves
                    // it editable.
                    editText.setEnabled(false);
                }

                microPhoneSetup(editText,appCompatActivity, activityDynamicWorkFlow, onDynamicClick);


                // The watcher is attached before the prefill steps below. Any prefilled or
                // valueForItem text therefore fires afterTextChanged and reports the field through
                // onDynamicSelection while the form is still being built.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, editText, linearLayout);
                    }
                });
                prefilledEditText(activityDynamicWorkFlow, editText, userJSONObject, mapValue);
                // valueForItem is applied after prefilledEditText, so when both supply a value,
                // valueForItem wins.
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    editText.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(editText);
                break;
            }
            case "calender":
            case "datetime":
            case "date": {
                boolean isRequired = false;
                // && binds tighter than ||. The field is required when the validation type is
                // RequiredFieldValidator or when isRequired is "true", and either one is enough.
                if(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator") ||
                        (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"))){
                    isRequired = true;
                }
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setTag(activityDynamicWorkFlow);
                textView.setVisibility(View.VISIBLE);
                textView.setTextColor(Color.BLACK);

                textView.setCompoundDrawablesWithIntrinsicBounds(isRequired ? R.drawable.ic_date_range_red : R.drawable.ic_date_range_black, 0, 0, 0);
                textView.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.all_cell));
                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                // Date fields reuse the shared 10-pixel left and top margins.
                textView.setLayoutParams(layoutParams);
                // Date fields are prefilled from userJSONObject and mapValue. The time case below
                // is not, and takes only valueForItem.
                prefilledEditText(activityDynamicWorkFlow, textView, userJSONObject, mapValue);

                textView.setOnClickListener(v -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout));
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    textView.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(textView);
                break;
            }

            case "time": {
                boolean isRequired = false;
                if(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator") ||
                        (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"))){
                    isRequired = true;
                }
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setTextColor(Color.BLACK);
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequired ? R.drawable.ic_access_time_red : R.drawable.ic_access_time_black, 0, 0, 0);
                textView.setTag(activityDynamicWorkFlow);
                textView.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.all_cell));
                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener(v -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout));
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    textView.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(textView);
                break;
            }
            case "number": {
                EditText editText = editText(appCompatActivity, activityDynamicWorkFlow, onDynamicClick);
                editText.setHint(activityDynamicWorkFlow.getDisplayName());
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setVisibility(View.VISIBLE);
                // Unlike the date, time and image cases, the star shows only for isRequired
                // "true". The validation type is not consulted here.
                editText.setCompoundDrawablesWithIntrinsicBounds(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.drawable.ic_star : 0, 0, 0, 0);
                editText.setLayoutParams(layoutParams);
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    editText.setEnabled(false);
                }

                // The watcher is registered before prefilling, so the listener also sees the
                // initial value when one is set below.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, editText, linearLayout);
                    }
                });
                prefilledEditText(activityDynamicWorkFlow, editText, userJSONObject, mapValue);
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    editText.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(editText);
                break;
            }
            case "mobile":
            case "phone":

            {
                EditText editText = editText(appCompatActivity, activityDynamicWorkFlow, onDynamicClick);
                editText.setHint(activityDynamicWorkFlow.getDisplayName());
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setVisibility(View.VISIBLE);
                editText.setCompoundDrawablesWithIntrinsicBounds(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.drawable.ic_star : 0, 0, 0, 0);
                editText.setTag(R.string.phone,activityDynamicWorkFlow);
                editText.setLayoutParams(layoutParams);
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    editText.setEnabled(false);
                }

                // The watcher is registered before prefilling, so the listener also sees the
                // initial value when one is set below.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, editText, linearLayout);
                    }
                });
                prefilledEditText(activityDynamicWorkFlow, editText, userJSONObject, mapValue);
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    editText.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(editText);
                break;
            }

            case "email":

            {
                EditText editText = editText(appCompatActivity, activityDynamicWorkFlow, onDynamicClick);
                editText.setHint(activityDynamicWorkFlow.getDisplayName());
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setVisibility(View.VISIBLE);
                editText.setCompoundDrawablesWithIntrinsicBounds(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.drawable.ic_star : 0, 0, 0, 0);
                editText.setLayoutParams(layoutParams);
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    editText.setEnabled(false);
                }

                // The watcher is registered before prefilling, so the listener also sees the
                // initial value when one is set below.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, editText, linearLayout);
                    }
                });
                prefilledEditText(activityDynamicWorkFlow, editText, userJSONObject, mapValue);
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    editText.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(editText);
                break;
            }

            case "select": {
                // Only isRequired drives the star on the left. The edit icon on the right is
                // always shown.
                boolean isRequired = CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true");
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                // The required star is drawn on the left and the edit icon on the right.
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequired ? R.drawable.ic_star : 0, 0, R.drawable.ic_edit_black, 0);

                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);

                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList")) {
                    // A non-blank join_status other than "0" is shown as the field text. The three
                    // join_status keys are copied to their "_temp" counterparts at the same
                    // moment, so they match what is displayed.
                    String textValue = SharedPrefManager.getPreferences(appCompatActivity,"join_status");
                    if (CRMStringUtil.isNonEmptyStr(textValue)) {
                        if(!textValue.equalsIgnoreCase("0")){
                            textView.setText(textValue);
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status"));
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_emp_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp"));
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_key_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_key"));
                        }
                    }
                }


                // When an activity type is passed in for the "activitytype" group, it becomes this
                // field's answer. For the Title and activity type actions the field is also
                // locked, so it cannot be changed.
                if(CRMStringUtil.isNonEmptyStr(activityType) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("activitytype")) {
                    CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();

                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())){
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), activityType);
                        if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Title")  || activityDynamicWorkFlow.getAction().equalsIgnoreCase("activity type")) {
                            textView.setText(activityType);
                            textView.setClickable(false);
                            textView.setEnabled(false);
                        }
                    }
                    // The activity type passed in is stored as this field's answer for the form.
                    if(CRMStringUtil.isNonEmptyStr(activityType)){
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), activityType);
                    } else{
                        if (onDynamicClick != null) {
                            onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout);
                        }
                    }
                }


                // A preset valueForItem is decoded according to the field's action to build the
                // text that is shown.
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())) {
                    GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
                    String valueFor = activityDynamicWorkFlow.getValueForItem();
                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())){
                        // A provisional answer is stored here, which later steps in this block may
                        // replace.
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), valueFor);
                        if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("Invite")) {
                            ArrayList<TagsBean> teamBeanArrayList = new ArrayList<>();
                            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getGroupName()) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("AllEmployee")) {
                                teamBeanArrayList.addAll(SessionUtil.getAllEmployeeList(appCompatActivity));
                            } else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getGroupName()) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("MyTeam")) {
                                teamBeanArrayList.addAll(SessionUtil.getTeamData(appCompatActivity));
                            } else {
                                teamBeanArrayList.addAll(SessionUtil.getTeamData(appCompatActivity));
                            }
                            if (teamBeanArrayList.size() > 0) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // The stored value is a comma-separated list of employee ids. Each
                                // id is looked up in the chosen team list, and ids with no match
                                // are silently skipped.
                                String[] myString = valueFor.split(",");
                                for (String s : myString) {
                                    TagsBean teamBean = BinarySearchPerform.searchTagsBeanByEmpId(teamBeanArrayList, s);
                                    if (teamBean != null) {
                                        stringBuilder.append(teamBean.getName()).append(",");
                                    }
                                }
                                if (stringBuilder.length() > 0) {
                                    // This drops the trailing comma. For example, ids "12,15" that
                                    // match names A and B show as the display name followed by " :
                                    // A,B".
                                    String str = stringBuilder.substring(0, stringBuilder.length() - 1);
                                    textView.setText(activityDynamicWorkFlow.getDisplayName() +" : "+str);
                                }
                            }
                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Product")){

                            // These four maps are shared static state. They are emptied before
                            // being refilled, so any products chosen elsewhere are dropped and
                            // only the variants found for valueFor remain, each keyed by its
                            // variant id.
                            List<ProductVariantInventoryEntity> productVariantInventoryEntities = generalDao.getProductDataByVariantIds(valueFor.split(","));
                            EltaTiaConstants.productLinkedHashMap.clear();
                            EltaTiaConstants.orderLinkedHashMap.clear();
                            EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                            EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();


                            StringBuilder productNames = new StringBuilder();
                            StringBuilder variantIds = new StringBuilder();
                            for (ProductVariantInventoryEntity productVariantInventoryEntity : productVariantInventoryEntities) {
                                variantIds.append(productVariantInventoryEntity.getVariantId()).append(",");
                                // Each entry is shown as product name, "-", then variant name, and
                                // the entries are joined by commas.
                                productNames.append(productVariantInventoryEntity.getProductName()).append("-").append(productVariantInventoryEntity.getVariantName()).append(",");

                                Order order = new Order();
                                order.setProductVariantInventoryEntity(productVariantInventoryEntity);

                                EltaTiaConstants.productLinkedHashMap.put(productVariantInventoryEntity.getVariantId(),productVariantInventoryEntity);
                                EltaTiaConstants.orderLinkedHashMap.put(productVariantInventoryEntity.getVariantId(),order);
                            }
                            // The text is cleared first so that no stale value remains when none
                            // of the variant ids are found.
                            textView.setText("");
                            if (productNames.length() > 0) {
                                textView.setText(productNames.substring(0, productNames.length() - 1));
                            }

                            if (variantIds.length() > 0) {
                                mapValue.put(activityDynamicWorkFlow.getDynamicId(), variantIds.substring(0, variantIds.length() - 1));
                                // The display text is recorded in valueHashMap only when at least
                                // one variant was found.
                                EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(),CRMStringUtil.getTextFromView(textView));
                            }

                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Client")) {
                            // An unknown client id leaves the text empty, while the raw id is
                            // still stored further down.
                            ClientEntity clientEntity = generalDao.getClientEntity(valueFor);
                            if(clientEntity != null){
                                mapValue.put(activityDynamicWorkFlow.getDynamicId(), clientEntity.getClientId());

                                textView.setText(clientEntity.getClientName());
                                String clientID = clientEntity.getClientId();
                            }

                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Title")  || activityDynamicWorkFlow.getAction().equalsIgnoreCase("activity type")) {
                            textView.setText(valueFor);
                        } else if(activityDynamicWorkFlow.getPageName().equalsIgnoreCase("ActivityPlan")) {
                            textView.setText(valueFor);
                        }
                    }

                    // For every action this runs last and overwrites the entry with the raw
                    // valueForItem. The variant ids stored at 467 and the client id stored at 474
                    // therefore never survive. Only the displayed text and the shared product and
                    // order maps keep what was looked up.
                    if (CRMStringUtil.isNonEmptyStr(valueFor)) {
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), valueFor);
                    } else{
                        if (onDynamicClick != null) {
                            onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout);
                        }
                    }
                }else if(CRMStringUtil.isEmptyStr(textView)) {
                    if (userJSONObject != null && userJSONObject.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                        ArrayList<TagsBean> teamBeanArrayList = new ArrayList<>();
                        if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getGroupName()) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("AllEmployee")) {
                            teamBeanArrayList.addAll(SessionUtil.getAllEmployeeList(appCompatActivity));
                        } else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getGroupName()) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("MyTeam")) {
                            teamBeanArrayList.addAll(SessionUtil.getTeamData(appCompatActivity));
                        } else {
                            teamBeanArrayList.addAll(SessionUtil.getTeamData(appCompatActivity));
                        }
                        // A failing read of the saved answer is only logged, and the field stays
                        // empty.
                        try {
                            String str = userJSONObject.getString(String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                            if (teamBeanArrayList.size() > 0) {
                                StringBuilder stringBuilder = new StringBuilder();
                                String[] myString = str.split(",");
                                for (String s : myString) {
                                    TagsBean teamBean = BinarySearchPerform.searchTagsBeanByEmpId(teamBeanArrayList, s);
                                    if (teamBean != null) {
                                        stringBuilder.append(teamBean.getName()).append(",");
                                    }
                                }
                                if (stringBuilder.length() > 0) {
                                    str = stringBuilder.substring(0, stringBuilder.length() - 1);
                                    textView.setText(activityDynamicWorkFlow.getDisplayName() +" : "+str);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                linearLayout.addView(textView);

                // A tap opens the picker matching the action. A blank action does nothing, and an
                // empty team list opens no employee popup.
                textView.setOnClickListener(v -> {
                    textView.requestFocus();
                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())) {
                        if (activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("Invite")) {

                            ArrayList<TagsBean> teamBeanArrayList = new ArrayList<>();
                            if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getGroupName()) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("AllEmployee")) {
                                teamBeanArrayList.addAll(SessionUtil.getAllEmployeeList(appCompatActivity));
                            } else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getGroupName()) && activityDynamicWorkFlow.getGroupName().equalsIgnoreCase("MyTeam")) {
                                teamBeanArrayList.addAll(SessionUtil.getTeamData(appCompatActivity));
                            } else {
                                teamBeanArrayList.addAll(SessionUtil.getTeamData(appCompatActivity));
                            }
                            if (teamBeanArrayList.size() > 0) {
                                if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Invite"))
                                    showPopupAlongWithInvite(teamBeanArrayList, appCompatActivity, textView, onDynamicClick, activityDynamicWorkFlow);
                                else {
                                    showPopupAlongWith(teamBeanArrayList, appCompatActivity, textView, onDynamicClick, activityDynamicWorkFlow);
                                    // After the along-with popup, the MyPerformanceJointWorking
                                    // setting with display order "1" also opens a full-screen web
                                    // view. In its navigate URL, "@Session" is replaced by the
                                    // session id and "@date" by today's date.
                                    AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("MyPerformanceJointWorking");
                                    if(adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1")){
                                        DialogUtil.showFullScreenDialogPopup(appCompatActivity,
                                                URLConstants.WEB_VIEW_BASE_URL+adminSetting.getNavigateURL().replace("@Session",SessionUtil.getSessionId(appCompatActivity)).replace("@date",CRMStringUtil.getCurrentDateMMDDYY()), "");
                                    }
                                }
                            }
                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Product")) {
                            showFocusPopVisitProduct(appCompatActivity, onDynamicClick, textView,mapValue, activityDynamicWorkFlow);
                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Client")) {
                            showClientVisitValue(appCompatActivity, textView,mapValue, activityDynamicWorkFlow, linearLayout);

                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Title") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("activity type") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("VisitType") || activityDynamicWorkFlow.getPageName().equalsIgnoreCase("ActivityPlan")) {

                            showActivityTypeValue(appCompatActivity, textView,mapValue, activityDynamicWorkFlow, onDynamicClick);

                        }
                    }

                });


                break;
            }
            case "label": {
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                // Every "*" in the display name is turned red, including any asterisk the name
                // already contained.
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                    String addRedStar = activityDynamicWorkFlow.getDisplayName() + "*";
                    textView.setHint(Html.fromHtml(addRedStar.replace("*", "<font color='#ff0000'>*</font>")));
                }


                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        (activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("AlongWith"))) {
                    String textValue = SharedPrefManager.getPreferences(appCompatActivity,"join_status");
                    if (CRMStringUtil.isNonEmptyStr(textValue)) {
                        if(!textValue.equalsIgnoreCase("0")){
                            textView.setText(textValue);
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status"));
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_emp_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp"));
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_key_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_key"));
                        }
                    }
                    // Saved answers are restored only for the EmployeeList and AlongWith actions.
                    prefilledEditText(activityDynamicWorkFlow, textView, userJSONObject, mapValue);
                }

                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList")) {
                    String textValue = SharedPrefManager.getPreferences(appCompatActivity,"join_status");
                    if (CRMStringUtil.isNonEmptyStr(textValue)) {
                        if(!textValue.equalsIgnoreCase("0")){
                            textView.setText(textValue);
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status"));
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_emp_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_emp"));
                            SharedPrefManager.SetPreferences(appCompatActivity,"join_status_key_temp", SharedPrefManager.getPreferences(appCompatActivity, "join_status_key"));
                        }
                    }
                }
                textView.setLayoutParams(layoutParams);

                // The label is added before its click handler is set, but only EmployeeList and
                // AlongWith labels become clickable.
                linearLayout.addView(textView);

                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        (activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("AlongWith"))) {
                    textView.setOnClickListener(v -> {
                    // The label picker always uses the team list, whatever the group name, and
                    // does nothing when that list is null or empty.
                    ArrayList<TagsBean> teamBeanArrayList = SessionUtil.getTeamData(appCompatActivity);
                    if(teamBeanArrayList != null && teamBeanArrayList.size() > 0){

                            if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Invite"))
                                showPopupAlongWithInvite(teamBeanArrayList, appCompatActivity, textView, onDynamicClick, activityDynamicWorkFlow);
                            else {
                                // Any action that is not Invite opens the along-with popup,
                                // followed by the optional web view below.
                                showPopupAlongWith(teamBeanArrayList, appCompatActivity, textView, onDynamicClick, activityDynamicWorkFlow);
                                AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("MyPerformanceJointWorking");
                                if(adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1")){
                                    DialogUtil.showFullScreenDialogPopup(appCompatActivity,
                                            URLConstants.WEB_VIEW_BASE_URL+adminSetting.getNavigateURL().replace("@Session",SessionUtil.getSessionId(appCompatActivity)).replace("@date",CRMStringUtil.getCurrentDateMMDDYY()), "");
                                }
                            }
                    }
                    });
                }
                break;
            }

            case "file": {
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setTextColor(Color.WHITE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_to_photos_black, 0, 0, 0);
                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                // White hint text sits on the button_shadow background set below.
                textView.setHintTextColor(Color.WHITE);
                textView.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_shadow));
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);

                textView.setOnClickListener(v -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout));
                linearLayout.addView(textView);
                break;
            }
            case "image":
            case "liveimage": {
                RelativeLayout linearLayout1 = textViewWithImageView(appCompatActivity);


                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10,10 ,0, 0);

                // The caption is found by its "child_text" tag and the preview by its id inside
                // the row returned by textViewWithImageView.
                TextView textView = linearLayout1.findViewWithTag("child_text");
                ImageView imageView = linearLayout1.findViewById(R.id.child_image_view);

                textView.setTextColor(Color.WHITE);
                // As with dates, either the validation type or isRequired makes the field
                // required, which selects the red add-photo icon.
                boolean isRequried = false;
                if(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator") ||
                        (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"))){
                    isRequried = true;
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequried ? R.drawable.ic_add_to_photos_black_red : R.drawable.ic_add_to_photos_black, 0, 0, 0);
                // The caption takes the field's dynamicId as its view id, so it can be found again
                // through findViewById.
                textView.setId(activityDynamicWorkFlow.getDynamicId());
                textView.setHint(activityDynamicWorkFlow.getDisplayName());

                textView.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_shadow));
                linearLayout1.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_shadow));
                linearLayout1.setLayoutParams(params);

                textView.setVisibility(View.VISIBLE);
                linearLayout1.setOnClickListener(v -> {
                    linearLayout1.requestFocus();
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, linearLayout1, linearLayout);
                });
                // Tapping the preview calls the listener with null for both the view and the
                // layout, so the listener must accept nulls.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, null, null);

                    }
                });

                // The row is attached before the preview loads, so the image fills in once Picasso
                // finishes loading it.
                linearLayout.addView(linearLayout1);
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    // The stored value is used as a local file path. Picasso loads the preview
                    // from it, and the caption switches to "File Selected.".
                    File imgFile = new  File(activityDynamicWorkFlow.getValueForItem());
                    Picasso.get().load(imgFile).into(imageView);
                    textView.setText("File Selected.");
                }

                break;
            }
            case "multiselect": {
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                // Only isRequired drives the star. The validation type is not consulted for
                // multi-select.
                boolean isRequired = CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true");
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequired ? R.drawable.ic_star : 0, 0, R.drawable.ic_edit_black, 0);

                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);
                // The stored value is shown and stored as-is, with no lookup of its parts.
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())) {
                    String valueFor = activityDynamicWorkFlow.getValueForItem();
                    textView.setText(valueFor);

                    if (CRMStringUtil.isNonEmptyStr(valueFor)) {
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), valueFor);
                    } else{
                        if (onDynamicClick != null) {
                            onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout);
                        }
                    }
                }
                linearLayout.addView(textView);

                textView.setOnClickListener(v -> {
                    textView.requestFocus();
                    // The multi-select dialog opens only when the field has an action.
                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())) {
                        showMultiSelect(appCompatActivity, textView,mapValue, activityDynamicWorkFlow);
                    }

                });
                break;
            }

            case "checkbox": {

                CheckBox checkBox = checkBox(appCompatActivity, activityDynamicWorkFlow);
                checkBox.setText(activityDynamicWorkFlow.getDisplayName());
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setLayoutParams(layoutParams);
                // A checkbox is checked when userJSONObject holds its own id. Otherwise it is
                // checked when its parent's saved answer contains its id.
                if (userJSONObject != null && userJSONObject.length() > 0) {
                    if (userJSONObject.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                        checkBox.setChecked(true);
                    }else{
                        if(activityDynamicWorkFlow.getParentId() != 0 && userJSONObject.has(String.valueOf(activityDynamicWorkFlow.getParentId()))){
                            try {
                                String prevAnswerIds = userJSONObject.getString(String.valueOf(activityDynamicWorkFlow.getParentId()));
                                if(prevAnswerIds.contains(String.valueOf(activityDynamicWorkFlow.getDynamicId()))){
                                    checkBox.setChecked(true);
                                    if(mapValue.containsKey(activityDynamicWorkFlow.getParentId())){
                                        String valueForItem = mapValue.get(activityDynamicWorkFlow.getParentId());
                                        // Checked children are collected under the parent id as a
                                        // comma list. For example, a parent entry "7" becomes
                                        // "7,9" when child 9 is restored.
                                        valueForItem = valueForItem + "," +activityDynamicWorkFlow.getDynamicId();
                                        mapValue.put(activityDynamicWorkFlow.getParentId(),valueForItem);
                                    }else{
                                        mapValue.put(activityDynamicWorkFlow.getParentId(),String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                linearLayout.addView(checkBox);
                // The listener is attached only after the initial setChecked calls. Restoring a
                // saved answer therefore never triggers onDynamicSelection.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, checkBox, linearLayout));
                break;
            }
            case "address": {
                // The field definition is kept as the view's tag so that callers can tell which
                // field this address block belongs to.
                View view = dynamicZoneLayout(appCompatActivity, activityDynamicWorkFlow);
                view.setTag(activityDynamicWorkFlow);

                Spinner city = view.findViewById(R.id.city);
                Spinner state = view.findViewById(R.id.state);
                Spinner country = view.findViewById(R.id.country);
                TextView pinCode = view.findViewById(R.id.pin_code);
                // The pin code view is hidden for dynamic address fields.
                pinCode.setVisibility(View.GONE);

                LinearLayout dynamic_spinner_layout = view.findViewById(R.id.dynamic_spinner_layout);
                // The required flag and isFieldForm are passed through, so the zone selector
                // applies its own checks.
                ZoneSelectionDynamic zoneSelectionDynamic = new ZoneSelectionDynamic(appCompatActivity, country,state,city,pinCode,dynamic_spinner_layout,null, (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")), isFieldForm);


                String valueForItem = activityDynamicWorkFlow.getValueForItem();
                if(CRMStringUtil.isNonEmptyStr(valueForItem)){
                    AddressBean addressBean = new AddressBean();
                    String[] myString = valueForItem.split(",");
                    // For example, "Pune,Maharashtra,India" becomes country India, state
                    // Maharashtra and city Pune. Only nine levels exist, so any parts beyond the
                    // ninth from the end are ignored. String.split drops trailing empty parts.
                    int counter = myString.length-1;
                    // Values are stored most specific first, so fill from country downwards
                    for (int i = counter; i >= 0; i--) {
                        if(CRMStringUtil.isEmptyStr(addressBean.getCountry())){
                            addressBean.setCountry(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getState())){
                            addressBean.setState(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getCity())){
                            addressBean.setCity(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getTerritory())){
                            addressBean.setTerritory(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getDistrict())){
                            addressBean.setDistrict(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getTaluk())){
                            addressBean.setTaluk(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getCircle())){
                            addressBean.setCircle(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getRegion())){
                            addressBean.setRegion(myString[i]);
                        } else   if(CRMStringUtil.isEmptyStr(addressBean.getDivision())){
                            addressBean.setDivision(myString[i]);
                        }
                    }
                    // Country, state and city are passed individually. Territory and the deeper
                    // levels reach the zone selector only through the bean.
                    zoneSelectionDynamic.setUpZoneSelection(addressBean.getCountry(),addressBean.getState(),addressBean.getCity(),"",addressBean);
                } else{
                    zoneSelectionDynamic.setUpZoneSelection();
                }

                // This is applied after setup, so both the prefilled and the empty address paths
                // get it.
                zoneSelectionDynamic.setPreSelectedDistributorAddressDisable(true);
                // The zone selector is stored on the spinner layout's tag so that code reading the
                // form later can retrieve the chosen address.
                dynamic_spinner_layout.setTag(zoneSelectionDynamic);
                linearLayout.addView(view);
                break;
            }
            case "toggle":
                SwitchCompat toggleSpinner = new SwitchCompat(appCompatActivity);
                // The label always starts as "Start Activity", regardless of any earlier state.
                toggleSpinner.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, 30 on every side.
                params1.setMargins(30,30,30,30);
                // The switch uses its own wrap-content params rather than the full-width params
                // shared by the other fields.
                toggleSpinner.setLayoutParams(params1);
                toggleSpinner.setText("Start Activity");
                toggleSpinner.setOnClickListener(v -> {
                    // Briefly disable to ignore rapid repeated taps
                    toggleSpinner.setEnabled(false);
                    // The handler is created on the thread running this method, so re-enabling 200
                    // ms later runs on that same thread.
                    new Handler().postDelayed(() -> toggleSpinner.setEnabled(true), 200);
                    // CompoundButton toggles before the click listener runs, so isChecked already
                    // holds the new state and the label matches it.
                    toggleSpinner.setText(""+(toggleSpinner.isChecked() ? "End Activity" : "Start Activity"));
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, toggleSpinner, linearLayout);
                });

                linearLayout.addView(toggleSpinner);

                break;
        }
    }

}
