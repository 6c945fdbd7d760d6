package com.eltatia.utils.CRMUtil;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.eltatia.R;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyTeamOnlyEmpListAsync;
import com.eltatia.utils.CRMDynamicBuild;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds form controls at runtime from field definitions and reads them back. Every input view is
 * tagged with its field's db field name, and the collectors find views only through that tag.
 */
public class CRMDynamicView {

    /**
     * Collects the values of the dynamic views into a JSON object keyed by db field.
     */
    public static JSONObject getDataFromDynamicViews(List<DynamicFormContent> dynamicFormBeanArrayList, LinearLayout targetLinearLayout) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                DynamicFormContent dynamicFormBean = dynamicFormBeanArrayList.get(i);
                // Each control family has its own try, so one missing or mistyped view drops only
                // that field and the rest are still collected.
                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                        Spinner spinner = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        CRMDynamicBuild.addJSonObject(spinner, jsonObject, dynamicFormBean.getDbFeild());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // findViewWithTag returns null when no view carries this tag. The dereference
                    // then throws, and only this field is skipped.
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                        AutoCompleteTextView autoCompleteTextView = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        String text = autoCompleteTextView.getText().toString();
                        jsonObject.put(dynamicFormBean.getDbFeild(), "" + text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // For "autocomplete" this block runs as well as the one above. Its put uses
                    // the same key, so it replaces the value written there.
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && (dynamicFormBean.getControlType().equalsIgnoreCase("email") || dynamicFormBean.getControlType().equalsIgnoreCase("mobile") ||
                            dynamicFormBean.getControlType().equalsIgnoreCase("number") || dynamicFormBean.getControlType().equalsIgnoreCase("textbox") || dynamicFormBean.getControlType().equalsIgnoreCase("area") || dynamicFormBean.getControlType().equalsIgnoreCase("tel") ||
                            dynamicFormBean.getControlType().equalsIgnoreCase("datetime") || dynamicFormBean.getControlType().equalsIgnoreCase("time") || dynamicFormBean.getControlType().equalsIgnoreCase("date")||dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")||dynamicFormBean.getControlType().equalsIgnoreCase("text"))) {
                        TextView editText = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        jsonObject.put(dynamicFormBean.getDbFeild(), CRMStringUtil.getTextFromView(editText));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields whose controls were never built are simply absent from the result. No key is
        // written for them.
        return jsonObject;
    }

    /**
     * Returns true when validation fails, meaning the view is visible, its bean is marked required
     * and its text is empty. The error is then shown on the view. Hidden views and views without a
     * tag always pass. The tag must be a DynamicFormBean, or the cast throws.
     */
    public static boolean checkRequired(Context context,TextView tv){
        if(tv!=null && tv.getVisibility()== View.VISIBLE
                && tv.getTag()!=null){
            DynamicFormBean dynamicFormBean=(DynamicFormBean)tv.getTag();
            // The required flag is compared without case, so "True" and "true" both count.
            if(dynamicFormBean!=null && dynamicFormBean.getIsRequired().equalsIgnoreCase("true")){
                if(CRMStringUtil.isEmptyStr(tv)) {
                    tv.setError("Please enter " + dynamicFormBean.getDisplayName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds the title and input view for a dynamic form field and adds them to the target layout.
     */
    public static void parseDateWithDynamicUiByDynamicFormBean(AppCompatActivity context, DynamicFormBean dynamicFormBean, LinearLayout targetLinearView, boolean isMakeUpArtistSale, OnDialogClick onDialogClick) {
        LinearLayout.LayoutParams linearParamsWrapWrap = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The margin values are raw pixels, as are the 5 px title paddings.
        linearParamsWrapWrap.setMargins(0, 10, 0, 0);
        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(15);
        tvTitle.setPadding(5, 5, 5, 5);
        tvTitle.setLayoutParams(linearParamsWrapWrap);
        tvTitle.setText(dynamicFormBean.getDisplayName());
        tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        if (isMakeUpArtistSale) {
            // && binds tighter than ||, so either a mobile control or the Client_Name field is
            // enough. Setting the flag changes the bean itself, so later required checks against
            // this bean see it as required.
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("mobile") ||
                    CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()) && dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name"))
            dynamicFormBean.setIsRequired("True");

        }
        // The "*" is added first and then swapped for a red HTML font tag. Every "*" already in
        // the display name turns red as well.
        if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
            tvTitle.setText(dynamicFormBean.getDisplayName() + "*");
            tvTitle.setText(Html.fromHtml(tvTitle.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
        }
        // The title is added before any input view, so each control sits directly under its label.
        // The Address_Master early return below still leaves the title in place.
        targetLinearView.addView(tvTitle);

        try {
            // Address_Master always gets a plain text box and returns here, so no other branch
            // builds a control for it, whatever its control type.
            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Address_Master")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                dynamicLayout.addView(editText);
                editText.setTag(dynamicFormBean.getDbFeild());
                targetLinearView.addView(dynamicLayout);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //check box
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("checkbox")) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin=3;
                params.bottomMargin=3;

                // The options are copied into a new list, so the lambda below works on this
                // snapshot and not on the bean's list.
                final List<PropertyTypeBean> listValue = new ArrayList<>(dynamicFormBean.getGeneralData());
                for (int j = 0; j < listValue.size(); j++) {
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setLayoutParams(params);
                    checkBox.setTag(listValue.get(j).getValue());
                    checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    checkBox.setText(listValue.get(j).getName());
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        String selectedChkboxValPos = ""+checkBox.getTag().toString();
                            Toast.makeText(context, selectedChkboxValPos,Toast.LENGTH_SHORT).show();
                    });
                    // This replaces the option value set above. Every box of one field ends up
                    // tagged with the db field, which is the tag the collectors search for.
                    checkBox.setTag(dynamicFormBean.getDbFeild());
                    targetLinearView.addView(checkBox, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //mobile ....
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // The length filter caps input at 10 characters. Any longer paste is cut by the
                // filter instead of being rejected.
                editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                editText.setSingleLine(false);
                editText.setTag(dynamicFormBean.getDbFeild());
                dynamicLayout.addView(editText);
                targetLinearView.addView(dynamicLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //for Email
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("email")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                dynamicLayout.addView(editText);
                editText.setTag(dynamicFormBean.getDbFeild());
                targetLinearView.addView(dynamicLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //date
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("date")) {
                TextView textView = textViewWithBackground(context);
                textView.setTag(dynamicFormBean.getDbFeild());
                textView.setOnClickListener(view -> {
                    DialogFragment fragment = new DynamicFieldActivity.SelectDateFragment(textView);
                    fragment.show(context.getSupportFragmentManager(),
                            "DatePicker");
                });
                targetLinearView.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //time
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("time")) {
                TextView textView = textViewWithBackground(context);
                textView.setTag(dynamicFormBean.getDbFeild());
                textView.setOnClickListener(view -> {
                    DialogFragment fragment = new DynamicFieldActivity.SelectDateFragment(textView);
                    fragment.show(context.getSupportFragmentManager(),
                            "DatePicker");
                });
                textView.setOnClickListener(view -> {
                    // The picker opens at the current time, not at any time already shown in the
                    // view.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    // Hour and minute are zero-padded to two digits. For example 9 and 5 become
                    // "09:05" and 21 and 30 become "21:30", so the text is always 24-hour even
                    // though the picker is created with is24HourView false.
                    TimePickerDialog mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {
                        String houre = String.valueOf(selectedHour);
                        String mintues = String.valueOf(selectedMinute);
                        if (houre.length() == 1) {
                            houre = "0" + houre;
                        }
                        if (mintues.length() == 1) {
                            mintues = "0" + mintues;
                        }
                        textView.setText(houre + ":" + mintues);
                    }, hour, minute, false);
                    mTimePicker.show();
                });
                targetLinearView.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //date time
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {
                TextView textView = textViewWithBackground(context);
                textView.setTag(dynamicFormBean.getDbFeild());
                textView.setOnClickListener(view -> {
                    showTruitonTimePickerDialog(context, view, textView);
                    showTruitonDatePickerDialog(context, view, textView);
                });
                targetLinearView.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //for number
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                dynamicLayout.addView(editText);
                editText.setTag(dynamicFormBean.getDbFeild());
                targetLinearView.addView(dynamicLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //tel
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // "tel" allows up to 12 characters, against 10 for "mobile" and "number".
                editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                dynamicLayout.addView(editText);
                editText.setTag(dynamicFormBean.getDbFeild());
                targetLinearView.addView(dynamicLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //TEXT AREA
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                // The text-area container is a fixed 200 px tall, in raw pixels and not dp, so its
                // size differs between screen densities.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 200);
                EditText editText = new EditText(context);
                // setSingleLine(false) below lets the text area wrap over several lines inside
                // that fixed height.
                editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 80.0f));
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                editText.setSingleLine(false);
                dynamicLayout.addView(editText);
                dynamicLayout.setLayoutParams(p);
                editText.setTag(dynamicFormBean.getDbFeild());
                targetLinearView.addView(dynamicLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //for text box
        try {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                TextInputLayout dynamicLayout = new TextInputLayout(context);
                EditText editText = new EditText(context);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                dynamicLayout.addView(editText);
                editText.setTag(dynamicFormBean.getDbFeild());
                targetLinearView.addView(dynamicLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects the values of the dynamic views into a JSON object keyed by db field.
     */

    public static JSONObject getDataFromDynamicViewsDynamicFormBean(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout targetLinearLayout) {
        // Returns an empty object when the list is null, because the outer catch swallows the
        // failure.
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                DynamicFormBean dynamicFormBean = dynamicFormBeanArrayList.get(i);

                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                        Spinner spinner = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        CRMDynamicBuild.addJSonObject(spinner, jsonObject, dynamicFormBean.getDbFeild());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                        AutoCompleteTextView autoCompleteTextView = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        String text = autoCompleteTextView.getText().toString();
                        jsonObject.put(dynamicFormBean.getDbFeild(), "" + text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("checkbox")) {
                        String checkboxValue="";
                        // When several boxes share this tag, findViewWithTag returns only the
                        // first one in the layout.
                        CheckBox cb = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        final List<PropertyTypeBean> listValue = new ArrayList<>(dynamicFormBean.getGeneralData());
                        if (listValue.size() > 0) {
                            for (int j = 0; j < listValue.size(); j++) {
                                if (cb.isChecked()) {
                                    checkboxValue=listValue.get(j).getValue();
                                    jsonObject.put(dynamicFormBean.getDbFeild(),checkboxValue);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && (dynamicFormBean.getControlType().equalsIgnoreCase("email") || dynamicFormBean.getControlType().equalsIgnoreCase("mobile") ||
                            dynamicFormBean.getControlType().equalsIgnoreCase("number") || dynamicFormBean.getControlType().equalsIgnoreCase("textbox") || dynamicFormBean.getControlType().equalsIgnoreCase("area") || dynamicFormBean.getControlType().equalsIgnoreCase("tel") ||
                            dynamicFormBean.getControlType().equalsIgnoreCase("datetime") || dynamicFormBean.getControlType().equalsIgnoreCase("time") || dynamicFormBean.getControlType().equalsIgnoreCase("date")||
                            dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")||dynamicFormBean.getControlType().equalsIgnoreCase("text"))) {
                        TextView editText = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                        jsonObject.put(dynamicFormBean.getDbFeild(), CRMStringUtil.getTextFromView(editText));
                    }

                    // For Address_Master the text is written under the fixed key "Address", not
                    // under the db field name, and only when it is non-empty.
                    if(CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()) && CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType())){
                        if(dynamicFormBean.getDbFeild().equalsIgnoreCase("Address_Master") && dynamicFormBean.getControlType().equalsIgnoreCase("")){
                            View objV=targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
                            if(objV instanceof TextView){
                                TextView tv=(TextView)objV;
                                if(tv.getTag()!=null && CRMStringUtil.isNonEmptyStr(tv)){
                                    jsonObject.put("Address",  CRMStringUtil.getTextFromView(tv));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }





    /**
     * Only request code 7013 is accepted. The tag holds the selected object and the text holds its
     * toString(). Dismissing resets the text to the no-data string and clears the tag, so a
     * cleared selection reads as a null tag.
     */
    public static void showTheListSelectionEmployeeForMyData(Context context, TextView textView, String themeColor){
        new MyTeamOnlyEmpListAsync(context, null, true, new OnDialogClick(){
            @Override
            public void onSubmitClick(Object data, int requestCode) {
                if(requestCode==7013){
                    textView.setTag(data);
                    textView.setText(data.toString());
                }
            }
            @Override
            public void onDismiss(int requestCode) {
                textView.setText(R.string.no_data_available);
                textView.setTag(null);
            }
        },themeColor).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Being static synchronized, this locks on the class while the dialog is built. Only
     * construction is serialised, not the user's choice.
     */
    public synchronized static void showSortPopup(final Context context,OnDialogClick onDialogClick, boolean isCheckInventory, boolean isFocus, boolean isScheme, boolean isMBQEnable, boolean isRecommended) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_sort_product);
        dialog.show();
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Inventory screens keep their sort choice under "SortType_Inventory" and all other
        // screens under "SortType", so the two choices never overwrite each other.
        String sortEvent ;
        if(context instanceof InventoryProductList)
             sortEvent =SharedPrefManager.getPreferences(context,"SortType_Inventory");
        else
            sortEvent =SharedPrefManager.getPreferences(context,"SortType");
        RadioButton rbMyData = dialog.findViewById(R.id.inventory_menu);
        if(isCheckInventory)
            rbMyData.setVisibility(View.VISIBLE);
        // An empty preference and "0" both select this option. Choosing it stores "" rather than
        // "0".
        if (CRMStringUtil.isEmptyStr(sortEvent) || sortEvent.equalsIgnoreCase("0")) {
            rbMyData.setChecked(true);
        }
        // The listener is attached only after the saved choice has been restored with setChecked.
        // Restoring it therefore does not store the preference again, fire the callback or dismiss
        // the dialog.
        rbMyData.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof InventoryProductList)  SharedPrefManager.SetPreferences(context, "SortType_Inventory", "");
                else SharedPrefManager.SetPreferences(context, "SortType", "");
                // Every option reports through request code 5019. The listener tells the options
                // apart only by the string passed.
                onDialogClick.onSubmitClick("", 5019);
                dialog.dismiss();
            }
        });

        RadioButton rbCurrent = dialog.findViewById(R.id.name_menu);
        // The handlers store capitalised values such as "Name" and "MBQ". The restore checks
        // compare without case, so they still match.
        if (CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("name")) {
            rbCurrent.setChecked(true);
        }
        rbCurrent.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof InventoryProductList)   SharedPrefManager.SetPreferences(context, "SortType_Inventory", "Name");
                else SharedPrefManager.SetPreferences(context, "SortType", "Name");
                onDialogClick.onSubmitClick("name", 5019);
                dialog.dismiss();
            }
        });
        RadioButton rbFocus = dialog.findViewById(R.id.focus_menu);
        if(isFocus)
            rbFocus.setVisibility(View.VISIBLE);
        if(CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("focus")){
            rbFocus.setChecked(true);
        }
        rbFocus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof  InventoryProductList)  SharedPrefManager.SetPreferences(context, "SortType_Inventory", "Focus");
                else SharedPrefManager.SetPreferences(context, "SortType", "Focus");
                onDialogClick.onSubmitClick("focus", 5019);
                dialog.dismiss();
            }
        });
        RadioButton rbScheme = dialog.findViewById(R.id.scheme_menu);
        if(isScheme)
            rbScheme.setVisibility(View.VISIBLE);
        if(CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("scheme")){
            rbScheme.setChecked(true);
        }
        rbScheme.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof  InventoryProductList)   SharedPrefManager.SetPreferences(context, "SortType_Inventory", "Scheme");
                else SharedPrefManager.SetPreferences(context, "SortType", "Scheme");
                onDialogClick.onSubmitClick("scheme", 5019);
                dialog.dismiss();
            }
        });
        RadioButton rbMBQ = dialog.findViewById(R.id.mbq_menu);
        if(isMBQEnable)
            rbMBQ.setVisibility(View.VISIBLE);
        if(CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("mbq")){
            rbMBQ.setChecked(true);
        }
        rbMBQ.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof  InventoryProductList)   SharedPrefManager.SetPreferences(context, "SortType_Inventory", "MBQ");
                else SharedPrefManager.SetPreferences(context, "SortType", "MBQ");
                onDialogClick.onSubmitClick("MBQ", 5019);
                dialog.dismiss();

            }
        });

        RadioButton rbRecommended = dialog.findViewById(R.id.recommended);
        rbRecommended.setVisibility(View.VISIBLE);
        if(CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("recommended")){
            rbRecommended.setChecked(true);
        }
        rbRecommended.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof  InventoryProductList)   SharedPrefManager.SetPreferences(context, "SortType_Inventory", "recommended");
                else SharedPrefManager.SetPreferences(context, "SortType", "recommended");
                onDialogClick.onSubmitClick("recommended", 5019);
                dialog.dismiss();

            }
        });

        // Closing with this button sends no callback, so the caller's sort stays unchanged.
        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
    }

}
