package com.eltatia.utils.CRMUtil;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDialogClick;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Helpers that validate form fields and build dynamic input views from form definitions.
 */
public class CRMDynamicView {

    /**
     * Returns true when this field fails validation, after showing the error and moving focus to
     * the view; false means the field passes. The input is found by its tag, which must equal
     * getDbFeild() as set when the form was built. If no view is found, or it is not the expected
     * widget type, the field passes.
     */
    public static boolean isInvalidateCommon(DynamicFormContent dynamicFormBean, LinearLayout targetLinearLayout,
                                             Context context) {


        // Only a required "select" field goes to the spinner check. A select field that is not
        // required falls through to the text checks below, which skip it because a Spinner is not
        // a TextView.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsRequired())
                && (dynamicFormBean.getControlType().equalsIgnoreCase("select"))
                && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {

            View v = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
            if ((v instanceof Spinner)) {

                return isInvalidateSpinner((Spinner) v, dynamicFormBean.getDisplayName(), context);
            }

        } else {


            if (dynamicFormBean.getIsRequired() != null && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {

                // Any exception while validating a required field is logged and the field is
                // treated as valid.
                try {
                    //-- getting textview
                    View v = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());


                    if ((v instanceof TextView)) {
                        TextView et = ((TextView) v);
                        // The emptiness check runs first, so the name, email and phone format
                        // checks below only ever see non-empty text.
                        if (CRMStringUtil.isEmptyStr(et)) {

                            Toast.makeText(context,
                                    "Please Fill All details",
                                    Toast.LENGTH_SHORT).show();

                            // Only an EditText gets inline error text. Other TextViews, such as
                            // date and time pickers, rely on the toast and the focus change.
                            if (et instanceof EditText) {

                                et.setError(CRMStringUtil.getString(context, R.string.error_field_required));

                            }

                            et.requestFocus();

                            return true;
                        } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("client_name") && !CRMStringUtil.isValidName(et)) {


                            et.setError("Enter valid " + dynamicFormBean.getDisplayName() + "(Special Character Not Allowed ex. @#$%  ");


                            et.requestFocus();

                            return true;
                        } else if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("email") && !CRMStringUtil.isValidMail(et)) {

                            et.setError("Enter valid email address.");
                            et.requestFocus();

                            return true;
                        } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone1")
                                || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone2")) && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {

                            if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(et))) {

                                et.setError("Enter valid phone number.");
                                et.requestFocus();

                                return true;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }

            } else {

                View v = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());


                if ((v instanceof TextView)) {
                    TextView et = ((TextView) v);

                    // Optional fields are format-checked only when they hold text, so a blank
                    // optional field always passes.
                    if (CRMStringUtil.isNonEmptyStr(et) && dynamicFormBean.getControlType().equalsIgnoreCase("email") && !CRMStringUtil.isValidMail(et)) {

                        et.setError("Enter valid email address.");
                        et.requestFocus();

                        return true;
                    } else if (CRMStringUtil.isNonEmptyStr(et) && (dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone")
                            || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone1")
                            || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone2"))) {

                        if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(et))) {

                            et.setError("Enter valid phone number.");
                            et.requestFocus();

                            return true;
                        }

                    } else if (CRMStringUtil.isNonEmptyStr(et) && dynamicFormBean.getDbFeild().equalsIgnoreCase("client_name") && !CRMStringUtil.isValidName(et)) {


                        et.setError("Enter valid " + dynamicFormBean.getDisplayName() + "(Special Character Not Allowed ex. @#$%  ");


                        et.requestFocus();

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds one label plus one input per form entry, in list order, and appends them to
     * targetLinearView. Each input is tagged with its getDbFeild() value so isInvalidateCommon can
     * find it later. Each control type is built in its own try block, so a failure is logged and
     * that entry's input is left out while the loop goes on.
     */
    public static void parseDateWithDynamicUi(AppCompatActivity appCompatActivity, List<DynamicFormContent> dynamicFormContentArrayList, LinearLayout targetLinearView, OnDialogClick onDialogClick,
                                              JSONObject transportDetails) {

        for (DynamicFormContent dynamicFormBean : dynamicFormContentArrayList) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 10, 0, 0);


            TextView tv = new TextView(appCompatActivity);
            tv.setTextSize(15);
            tv.setLayoutParams(params);
            tv.setText(dynamicFormBean.getDisplayName());
            tv.setTextColor(appCompatActivity.getResources().getColor(R.color.colorPrimary));

            // A required field's label gets a red asterisk, for example "Name" becomes "Name<font
            // color='#ff0000'> *</font>". The replace affects every asterisk in the label,
            // including any already in the display name.
            if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                tv.setText(dynamicFormBean.getDisplayName() + "*");
                tv.setText(Html.fromHtml(tv.getText().toString().replace("*", "<font color='#ff0000'> *</font>")));
            }

            targetLinearView.addView(tv);

            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                    Spinner spinner = spinner(appCompatActivity);

                    Spinner dynamicSpinner = spinner;

                    params.bottomMargin = 5;


                    // The selection defaults to position 0. When both a name and a value match the
                    // prefill, the last matching entry in the list wins. Both comparisons ignore
                    // case.
                    int selectedIndex = 0;
                    List<PropertyTypeBean> propertyTypeList = CRMBuildQueries.getPropertyTypeList(appCompatActivity, dynamicFormBean.getGroupName());

                    autoSpinnerLayoutSetupPropertyTypeBean(appCompatActivity, propertyTypeList, dynamicSpinner, null);
                    dynamicSpinner.setTag(dynamicFormBean.getDbFeild());
                    // transportDetails must be non-null here. A null throws, and the catch below
                    // leaves out the whole spinner for this field.
                    if (transportDetails.has(dynamicFormBean.getDbFeild())) {

                        String preFillVaule = transportDetails.getString(dynamicFormBean.getDbFeild());

                        if (CRMStringUtil.isNonEmptyStr(preFillVaule)) {

                            for (PropertyTypeBean propertyTypeBean : propertyTypeList) {
                                if (propertyTypeBean.getName().equalsIgnoreCase(preFillVaule)) {
                                    selectedIndex = propertyTypeList.indexOf(propertyTypeBean);
                                } else if (propertyTypeBean.getValue().equalsIgnoreCase(preFillVaule)) {
                                    selectedIndex = propertyTypeList.indexOf(propertyTypeBean);
                                }
                            }

                            if (selectedIndex != -1) {
                                dynamicSpinner.setSelection(selectedIndex);
                            } else {
                                // When there is no usable prefill value, a placeholder from
                                // getPleaseSelect goes to position 0 of the list and the selection
                                // stays at 0.
                                propertyTypeList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                            }

                        } else {
                            propertyTypeList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                        }
                    } else {
                        propertyTypeList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                    }
                    // The second argument false selects without animation.
                    dynamicSpinner.setSelection(selectedIndex, false);

                    targetLinearView.addView(dynamicSpinner);
                    targetLinearView.addView(viewLine(appCompatActivity));

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {


                    List<PropertyTypeBean> list = CRMBuildQueries.getPropertyTypeList(appCompatActivity, dynamicFormBean.getGroupName());
                    LinearLayout.LayoutParams paramsCategory = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsCategory.topMargin = 3;
                    paramsCategory.bottomMargin = 3;

                    if (list != null && list.size() > 0) {
                        if (list.get(0) != null) {
                            list.get(0).setExpended(true);
                            list.add(list.get(0));
                        }
                    }


                    LinearLayout layout1 = new LinearLayout(appCompatActivity);
                    LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);


                    layout1.setLayoutParams(layout1Params);


                    layout1.setOrientation(LinearLayout.HORIZONTAL);


                    RecyclerView recycler_view_product_category = ProductCategorySelectionDataAdaptor(appCompatActivity, layout1, list, null);

                    recycler_view_product_category.setTag(dynamicFormBean.getDbFeild());

                    targetLinearView.addView(layout1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                    EditText editText = new EditText(appCompatActivity);
                    LinearLayout layout1 = new LinearLayout(appCompatActivity);
                    ImageView imageView = new ImageView(appCompatActivity);
                    imageView.setImageResource(R.drawable.ic_client_add);
                    // The listener receives this field's EditText with code 7018. Text fields send
                    // 7001 from their mic icon, so the code tells the two sources apart.
                    imageView.setOnClickListener(v -> onDialogClick.onSubmitClick(editText, 7018));
                    LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    layout1.setLayoutParams(layout1Params);

                    layout1.setOrientation(LinearLayout.HORIZONTAL);

                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    editText.setLayoutParams(layout);

                    // showPrefill leaves the text alone when transportDetails is null or empty.
                    // Otherwise it sets the stored value, or "" if the key is absent.
                    showPrefill(transportDetails, dynamicFormBean, editText);

                    layout1.addView(editText);
                    layout1.addView(imageView);

                    editText.setTag(dynamicFormBean.getDbFeild());

                    targetLinearView.addView(layout1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("email")) {


                    LinearLayout layout1 = new LinearLayout(appCompatActivity);
                    EditText editText = new EditText(appCompatActivity);

                    editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                    showPrefill(transportDetails, dynamicFormBean, editText);

                    layout1.addView(editText);
                    editText.setTag(dynamicFormBean.getDbFeild());

                    targetLinearView.addView(layout1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("date")) {

                    TextView textView = textViewWithBackground(appCompatActivity);


                    textView.setOnClickListener(v -> {

                        DialogFragment newFragment = new DynamicFieldActivity.SelectDateFragment(textView);

                        newFragment.show(appCompatActivity.getSupportFragmentManager(), "DatePicker");

                    });
                    textView.setTag(dynamicFormBean.getDbFeild());


                    showPrefill(transportDetails, dynamicFormBean, textView);

                    targetLinearView.addView(textView);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("time")) {


                    TextView textView = textViewWithBackground(appCompatActivity);


                    textView.setOnClickListener(v -> {
                        DialogFragment newFragment = new DynamicFieldActivity.SelectDateFragment(textView);

                        newFragment.show(appCompatActivity.getSupportFragmentManager(), "DatePicker");

                    });

                    // This listener replaces the one set just above, so a click opens only this
                    // TimePickerDialog. It starts at the current hour and minute, and the final
                    // false selects 12-hour display.
                    textView.setOnClickListener(v -> {

                        final Calendar c = Calendar.getInstance();
                        int mHour = c.get(Calendar.HOUR_OF_DAY);
                        int mMinute = c.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(appCompatActivity,
                                (view, hourOfDay, minute) -> {
                                    // hourOfDay is 0–23, so the stored text is always 24-hour
                                    // "HH:mm". For example, 9 and 5 become "09:05", and 21 and 7
                                    // become "21:07".
                                    String hour = String.valueOf(hourOfDay);
                                    String min = String.valueOf(minute);
                                    if (hour.length() == 1) {
                                        hour = "0" + hour;
                                    }
                                    if (min.length() == 1) {
                                        min = "0" + min;
                                    }
                                    textView.setText(hour + ":" + min);
                                }, mHour, mMinute, false);
                        timePickerDialog.show();

                    });

                    textView.setTag(dynamicFormBean.getDbFeild());


                    showPrefill(transportDetails, dynamicFormBean, textView);

                    targetLinearView.addView(textView);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {


                    TextView textView = textViewWithBackground(appCompatActivity);


                    // Both pickers write into the same TextView. The time picker is shown first
                    // and the date picker second.
                    textView.setOnClickListener(v -> {

                        showTruitonTimePickerDialog(appCompatActivity, v, textView);
                        showTruitonDatePickerDialog(appCompatActivity, v, textView);
                    });

                    textView.setTag(dynamicFormBean.getDbFeild());
                    showPrefill(transportDetails, dynamicFormBean, textView);

                    targetLinearView.addView(textView);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {

                if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {

                    LinearLayout layout1 = new LinearLayout(appCompatActivity);

                    EditText editText = new EditText(appCompatActivity);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    // Input is capped at 10 characters, after the shared filter runs. The "tel"
                    // type below allows 12.
                    editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                    showPrefill(transportDetails, dynamicFormBean, editText);

                    layout1.addView(editText);

                    editText.setTag(dynamicFormBean.getDbFeild());


                    targetLinearView.addView(layout1);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                    LinearLayout layout1 = new LinearLayout(appCompatActivity);
                    EditText editText = new EditText(appCompatActivity);

                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    showPrefill(transportDetails, dynamicFormBean, editText);
                    layout1.addView(editText);
                    editText.setTag(dynamicFormBean.getDbFeild());
                    targetLinearView.addView(layout1);

                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {

                    LinearLayout layout1 = new LinearLayout(appCompatActivity);

                    // The container height is fixed at 200 pixels, not dp, so the area's on-screen
                    // size changes with screen density.
                    LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                    EditText editText = new EditText(appCompatActivity);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 80f);

                    editText.setLayoutParams(layout);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                    editText.setSingleLine(false);
                    showPrefill(transportDetails, dynamicFormBean, editText);
                    layout1.addView(editText);
                    layout1.setLayoutParams(layout1Params);
                    editText.setTag(dynamicFormBean.getDbFeild());
                    targetLinearView.addView(layout1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox") ||
                        dynamicFormBean.getControlType().equalsIgnoreCase("text")) {

                    EditText editText = new EditText(appCompatActivity);
                    LinearLayout layout1 = new LinearLayout(appCompatActivity);
                    ImageView imageView = new ImageView(appCompatActivity);
                    imageView.setImageResource(R.drawable.ic_mic_none_black);
                    imageView.setOnClickListener(v -> onDialogClick.onSubmitClick(editText, 7001));
                    LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    layout1.setLayoutParams(layout1Params);

                    layout1.setOrientation(LinearLayout.HORIZONTAL);

                    editText.setInputType(InputType.TYPE_CLASS_TEXT);

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    editText.setLayoutParams(layout);
                    editText.setSingleLine(false);
                    // The field is disabled only when getIsDisable() is exactly "1", ignoring
                    // case. Any other value, including empty, leaves it editable.
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsDisable()) && dynamicFormBean.getIsDisable().equalsIgnoreCase("1"))
                        editText.setEnabled(false);

                    showPrefill(transportDetails, dynamicFormBean, editText);
                    layout1.addView(editText);
                    layout1.addView(imageView);
                    editText.setTag(dynamicFormBean.getDbFeild());
                    targetLinearView.addView(layout1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox")) {

                    LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramss.topMargin = 3;
                    paramss.bottomMargin = 3;

                    List<PropertyTypeBean> propertyTypeList = CRMBuildQueries.getPropertyTypeList(appCompatActivity, dynamicFormBean.getGroupName());
                    for (int index = 0; index < propertyTypeList.size(); index++) {
                        CheckBox checkBox = new CheckBox(appCompatActivity);
                        checkBox.setLayoutParams(paramss);
                        checkBox.setTag(propertyTypeList.get(index).getValue());
                        checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        checkBox.setText(propertyTypeList.get(index).getName());
                        checkBox.setTag(dynamicFormBean.getDbFeild());
                        targetLinearView.addView(checkBox, paramss);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Wraps each entry in a collapsible box. The entry's display name becomes a clickable header,
     * and its children are built by parseDateWithDynamicUi inside the box. Child inputs stay
     * inside targetLinearView even while collapsed, so tag lookups on it still reach them.
     */
    public static void parseDateWithDynamicUiWithGroup(AppCompatActivity appCompatActivity, List<DynamicFormContent> dynamicFormContentArrayList, LinearLayout targetLinearView,
                                                       OnDialogClick onDialogClick,
                                                       JSONObject transportDetails) {
        for (DynamicFormContent dynamicFormContent : dynamicFormContentArrayList) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 10, 0, 0);


            TextView customOptionsName = textView(appCompatActivity);

            customOptionsName.setText(dynamicFormContent.getDisplayName());
            customOptionsName.setTextColor(appCompatActivity.getResources().getColor(R.color.white));
            customOptionsName.setBackground(appCompatActivity.getDrawable(R.drawable.background_with_gradient_light_blue));

            LinearLayout linearLayout = linearLayout(appCompatActivity);

            linearLayout.setBackground(appCompatActivity.getDrawable(R.drawable.background_box_btn));
            linearLayout.setLayoutParams(params);
            linearLayout.setPadding(0, 0, 0, 0);


            LinearLayout childLinearLayout = linearLayout(appCompatActivity);
            linearLayout.setLayoutParams(params);

            parseDateWithDynamicUi(appCompatActivity, dynamicFormContent.getChildData(), childLinearLayout, onDialogClick, transportDetails);
            linearLayout.addView(customOptionsName);
            linearLayout.addView(childLinearLayout);

            // Children start collapsed. Only a display position of "0" opens the group at first.
            childLinearLayout.setVisibility(View.GONE);

            if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayPosition()) && dynamicFormContent.getDisplayPosition().equalsIgnoreCase("0"))
                childLinearLayout.setVisibility(View.VISIBLE);


            customOptionsName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each header click flips the group's visibility and swaps the arrow so it
                    // matches the new state.
                    childLinearLayout.setVisibility(childLinearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    customOptionsName.setCompoundDrawablesWithIntrinsicBounds(0, 0, childLinearLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down, 0);

                }
            });
            // Sets the first arrow after the initial visibility has been decided. Moving this line
            // above that decision would show the wrong arrow until the first click.
            customOptionsName.setCompoundDrawablesWithIntrinsicBounds(0, 0, childLinearLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down, 0);

            targetLinearView.addView(linearLayout);

        }

    }


    /**
     * Writes the stored value for this field into the view. It does nothing when transportDetails
     * is null or has no keys. A missing key, or a failed read, clears the view to "".
     */
    public static void showPrefill(JSONObject transportDetails, DynamicFormContent dynamicFormBean, TextView editText) {
        String preFillVaule = "";
        if (transportDetails != null && transportDetails.length() > 0) {
            try {
                if (transportDetails.has(dynamicFormBean.getDbFeild())) {
                    preFillVaule = transportDetails.getString(dynamicFormBean.getDbFeild());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editText.setText(preFillVaule);
        }

    }


    public static void showTruitonTimePickerDialog(AppCompatActivity appCompatActivity, View v, TextView editText) {

        DialogFragment newFragment = new DynamicFieldActivity.TimePickerFragment(editText);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "timePicker");
    }


    public static void showTruitonDatePickerDialog(AppCompatActivity appCompatActivity, View v, TextView editTextDateTime) {

        DialogFragment newFragment = new DynamicFieldActivity.DatePickerFragment(editTextDateTime);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
    }

    public static void showTruitonDatePickerDialogMin(AppCompatActivity appCompatActivity, View v, TextView editTextDateTime) {
        DialogFragment newFragment = new DynamicFieldActivity.DatePickerFragmentMin(editTextDateTime);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
    }


    public static void showDateTimePickerDialogMin(AppCompatActivity appCompatActivity, View v, TextView editTextDateTime) {
        DialogFragment newFragment = new DynamicFieldActivity.DateTimePickerFragmentMin(editTextDateTime, appCompatActivity);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
    }


    /**
     * Reads the phone number from the contact URI in data and writes it into tempContactSelection.
     * Spaces are removed only when the target view is non-null. Any exception is logged and the
     * view is left unchanged.
     */
    public static void getContactInfo(Intent data, AppCompatActivity appCompatActivity, TextView tempContactSelection) {
        try {
            Uri result = data.getData();
            Cursor cursor = null;
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
            cursor = appCompatActivity.getContentResolver().query(result, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    String number = cursor.getString(numberIndex);

                    if (tempContactSelection != null)
                        number = number.replace(" ", "");

                    // strip the country code, keeping the last 10 digits
                    if (number.startsWith("+")) {
                        int length = number.length();
                        // This runs after spaces are removed, for example "+44 1234 567890"
                        // becomes "+441234567890". Only lengths 13 and 14 are trimmed.
                        // "+441234567890" has 13 characters, so substring(3) keeps "1234567890".
                        // With 14 characters, substring(4) drops a "+" plus a three-digit prefix.
                        // Other lengths are left unchanged.
                        if (length == 13) {
                            int numLen = 10;
                            length = length - numLen;
                            number = number.substring(length);
                        } else if (length == 14) {
                            int numLen = 10;
                            length = length - numLen;
                            number = number.substring(length);

                        }
                    }
                    tempContactSelection.setText(number);
                }
            }
            // The cursor is closed only on this path. An exception thrown before this line skips
            // the close.
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
