package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Screen for editing an existing client or lead. It builds one label and one input per dynamic
 * form field at runtime, and fills each input from the record at index 0 of
 * dynamicNewClientBeanList.
 */
public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {

    /**
     * Id of the client being edited. It is passed on to FileUploadActivity when the FileCollection
     * button is tapped.
     */
    public String client_id;
    /**
     * source_ClintId holds the id of the chosen source client. tempBNPBRange holds the truncated
     * BNPBRange value read earlier in the same form-building pass, and the Info2 field reads it.
     */
    private String source_ClintId, tempBNPBRange;
    private LinearLayout linearLayoutLabel;
    private Context context;
    private boolean isMultipleAddress = false;
    private RadioButton radio_client, radio_lead;
    private TextView textView;
    /**
     * Raw ReferedClient value from the record. It is kept apart from the display text because that
     * text shows a name and type, not the id.
     */
    private Object Refered_clientId;
    private GeneralDao generalDao;

    private Button yes;
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList;
    private final List<DynamicFormBean> dynamicFormBeanArrayList;
    public String clientName;
    public String clientType;
    public String clientTypeOne;
    private final String clientTypeCode;
    /**
     * Only element 0 is ever read; it is the record being edited. Every field builder needs it to
     * be present.
     */
    private List<MyDataBean> dynamicNewClientBeanList;
    InputFilter filter;

    /**
     * Plain date picker that writes the picked date into the given EditText. It opens on today's
     * date.
     */
    public static class SelectDateFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        private final EditText edit;

        public SelectDateFragment(EditText edit) {
            this.edit = edit;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Uses the device's current date and default time zone as the picker's starting point.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are 0-based, so one is added before formatting. For example,
            // picking March arrives as 2 and is passed on as 3.
            populateSetDate(edit, year, month+1, day);
        }
    }


    // Builds one label and input view per dynamic form field, filled from the client being edited.
    private void setClientData() {
        // One outer catch covers the whole build. A failure outside the per-control try blocks,
        // such as in the label or radio code, stops all remaining fields, but the button and
        // address steps after the catch still run.
        try {
            // clientTypeOne must be set before this runs. "Lead" (any case) builds from the lead
            // form list, and any other value builds from the client form list.
            if (!clientTypeOne.equalsIgnoreCase("Lead")) {
                for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {

                    DynamicFormBean dynamicFormBean = dynamicFormBeanArrayList.get(i);

                    // Address, contact and history sections, plus the Contact_Master and
                    // Client_Type fields, never get a label or control in this loop.
                    if (dynamicFormBean.getLableId().equalsIgnoreCase("AddressList") || dynamicFormBean.getLableId().equalsIgnoreCase("ContactList") || dynamicFormBean.getLableId().equalsIgnoreCase("History") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Contact_Master") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Type")) {
                        continue;
                    }

                    // Sets the radio on every pass of the loop, so the last field decides. It
                    // needs Client_Type1 on the record.
                    if (dynamicNewClientBeanList.get(0).getClient_Type1().equalsIgnoreCase("Company")) {
                        radio_client.setChecked(true);
                    } else {
                        radio_lead.setChecked(true);
                    }
                    // A Company value in clientTypeOne forces the client radio, even if the
                    // record's Client_Type1 said otherwise.
                    if (CRMStringUtil.isNonEmptyStr(clientTypeOne)) {
                        if (clientTypeOne.equalsIgnoreCase("Company")) {
                            radio_client.setChecked(true);
                        }
                    }

                    TextView tv = new TextView(context);
                    tv.setTextSize(15f);
                    tv.setPadding(5, 5, 5, 5);
                    tv.setText(dynamicFormBean.getDisplayName());
                    tv.setTextColor((getResources().getColor(R.color.colorPrimaryDark)));

                    // The check is case-insensitive, so both "True" and "true" mark the field as
                    // required.
                    if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                        tv.setText(dynamicFormBean.getDisplayName() + "*");
                        // Every '*' in the text is wrapped in red. A display name of "Name"
                        // becomes "Name" plus a red star, and any '*' already in the display name
                        // also turns red.
                        tv.setText(Html.fromHtml(tv.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
                    }
                    // The label is added before the input so it sits above it. The FileCollection
                    // case below removes it again.
                    linearLayoutLabel.addView(tv);

                    // Each control type has its own try block. A failure builds no input for that
                    // type but still lets later checks and later fields run.
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            setUpSpinner(dynamicFormBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Matches only a ClientSource field whose group is clientlist and whose
                        // control is autocomplete.
                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist") && dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource")) {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                    /**
                                     * FETCHING CLIENT LIST DATA.
                                     * */
                                    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
                                    TextInputLayout textInputLayout = new TextInputLayout(context);
                                    AutoCompleteTextView actv = new AutoCompleteTextView(context);
                                    actv.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));


                                    actv.setTypeface(font);
                                    final ArrayAdapter<ClientEntity> clientAdapter = ViewModelController.setUpAutoCompleteText(context, actv, R.drawable.button_background);
                                    actv.setOnItemClickListener((parent, view, position, id) -> {
                                        final ArrayList<ClientEntity> selected_zone = new ArrayList<>();
                                        source_ClintId = ((ClientEntity) parent.getAdapter().getItem(position)).getClientId();
                                    });


                                    if (CRMStringUtil.isEmptyStr(this.clientType)) {
                                        this.clientType = dynamicNewClientBeanList.size() > 0 && dynamicNewClientBeanList.get(0) != null ? dynamicNewClientBeanList.get(0).getClient_Type() : "";
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(this.clientType)) {
                                        CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {

                                            @Override
                                            public void onResponse(Object response, int apiId) {
                                                if (clientAdapter != null) {
                                                    clientAdapter.clear();
                                                    ArrayList<ClientEntity> clientListData = new ArrayList<>();
                                                    clientListData.addAll((Collection<ClientEntity>) response);
                                                    clientAdapter.addAll(clientListData);
                                                    clientAdapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg, int apiId) {
                                            }

                                        }, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2007, true);

                                    }

                                    if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                        actv.setText(dynamicNewClientBeanList.get(0).getClientSourceName());
                                        source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                    } else {
                                        actv.setHint("Enter " + dynamicFormBean.getDisplayName());
                                    }

                                    actv.setThreshold(1);
                                    actv.setAdapter(clientAdapter);

                                    textInputLayout.addView(actv);
                                    actv.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textInputLayout);
                                }
                            } else if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                /**
                                 * FETCHING REFERENCE LIST DATA.
                                 * */
                                TextInputLayout textinput = new TextInputLayout(context);
                                // A plain TextView stands in for the input so that tapping opens
                                // the selection popup instead of a keyboard.
                                TextView edittext = new TextView(context);
                                edittext.setTextSize(16f);

                                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                edittext.setHint("Please Select");
                                edittext.setHintTextColor(Color.BLACK);
                                edittext.setTextColor(Color.BLACK);
                                edittext.setPadding(5, 5, 10, 5);
                                edittext.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                textinput.addView(edittext);

                                // Filled asynchronously by the load below. Until the response
                                // arrives, the popup opens with an empty list.
                                final ArrayList<ClientEntity> tempClientTypeList = new ArrayList<>();
                                CRMResponseListener responseListener = new CRMResponseListener() {
                                    @Override
                                    public void onResponse(Object response, int apiId) {
                                        // Entries are appended. If the listener were called more
                                        // than once, the list would hold duplicates.
                                        tempClientTypeList.addAll((Collection<ClientEntity>) response);

                                        // The stored source name is shown with the record's
                                        // function in brackets, for example "Acme( Retail)". The
                                        // stored source id becomes the current selection.
                                        if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                            edittext.setText(dynamicNewClientBeanList.get(0).getClientSourceName() + "( " + dynamicNewClientBeanList.get(0).getFunction() + ")");
                                            source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                            // For company id 282, an existing source is shown
                                            // read-only and the edit icon is removed.
                                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                                edittext.setEnabled(false);
                                                edittext.setClickable(false);
                                                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            }
                                        } else {
                                            // With no stored source, the hint asks for the field
                                            // by its display name.
                                            edittext.setHint("Enter " + dynamicFormBean.getDisplayName());
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg, int apiId) {
                                    }

                                };
                                // Loads the list for the ClientTypeForOrder setting that matches
                                // clientType, under request id 2098. The box's text and the list
                                // are both set only in the response.
                                CRMOfflineDataUtil.loadClientListData(context, responseListener, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2098, false);
                                edittext.setOnClickListener(v -> {
                                    edittext.setError(null);
                                    // source_ClintId is read when the tap happens, so the popup
                                    // gets the latest choice as its current selection.
                                    CRMDynamicView.showDynamicPopup(tempClientTypeList, context, edittext, new OnDialogClick() {
                                        @Override
                                        public void onSubmitClick(Object itemSelect, int apiId) {
                                            if (itemSelect != null) {
                                                ClientEntity clientEntity = (ClientEntity) itemSelect;
                                                // Only the id is stored here. The displayed text is
                                                // left to the popup.
                                                source_ClintId = clientEntity.getClientId();
                                                try {
                                                    // Moves the chosen entry to the front so it appears
                                                    // first the next time the popup opens. If the entry
                                                    // is not in the list, remove does nothing and the
                                                    // entry is still inserted.
                                                    tempClientTypeList.remove(clientEntity);
                                                    tempClientTypeList.add(0, clientEntity);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }

                                        @Override
                                        public void onDismiss(int apiId) {
                                        }
                                    }, CRMStringUtil.getString(context, R.string.distributor_name), source_ClintId);
                                });
                                // The tag goes on the TextView, not on the TextInputLayout
                                // wrapper.
                                edittext.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(textinput);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                            setupRadioSelect(dynamicFormBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Checkbox and multiselect fields both become one CheckBox per option in
                        // generalData.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox") || (dynamicFormBean.getControlType().equalsIgnoreCase("multiselect"))) {
                            LinearLayout.LayoutParams checkparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            checkparams.topMargin = 3;
                            checkparams.bottomMargin = 3;

                            List<PropertyTypeBean> generalData = dynamicFormBean.getGeneralData();

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                // getDeclaredField needs the exact, case-sensitive field name
                                // declared on the bean's own class. If no such field exists,
                                // fieldValue stays "" and nothing is pre-filled.
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                // Needed because the bean's fields are read directly rather than
                                // through getters.
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            for (int p = 0; p < generalData.size(); p++) {
                                CheckBox chkbox = new CheckBox(context);
                                chkbox.setLayoutParams(checkparams);
                                // This first tag holds the option value. It is replaced further
                                // down.
                                chkbox.setTag(generalData.get(p).getValue());
                                chkbox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                chkbox.setText(generalData.get(p).getName());
                                // The stored value is a comma-separated list compared
                                // case-insensitively. For example, "red,Blue" checks the options
                                // whose values are red and blue.
                                String[] myreadValues = fieldValue.split(",");

                                if (myreadValues.length > 0) {
                                    for (int j = 0; j < myreadValues.length; j++) {
                                        if (myreadValues[j].equalsIgnoreCase(generalData.get(p).getValue())) {
                                            chkbox.setChecked(true);
                                        }

                                    }
                                } else {
                                    if (generalData.get(p).getValue().equalsIgnoreCase(fieldValue)) {
                                        chkbox.setChecked(true);
                                    }
                                }

                                chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                 boolean isChecked) {
                                        chkbox.getTag().toString();
                                    }
                                });

                                // The field name replaces the option value as the tag, so every
                                // box of one field carries the same tag.
                                chkbox.setTag(dynamicFormBean.getDbFeild());
                                // In this branch the boxes go straight into the form. The lead
                                // branch wraps them in a group.
                                linearLayoutLabel.addView(chkbox);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("email")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText Email = new EditText(context);

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Text class plus the email variation brings up an email-oriented
                            // keyboard.
                            Email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            Email.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                            Email.setText(fieldValue);

                            textinput.addView(Email);

                            Email.setTextColor(getResources().getColor(R.color.black));

                            Email.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText Mobile = new EditText(context);

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            Mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // Mobile numbers are capped at 10 characters on top of the shared
                            // filter.
                            Mobile.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                            Mobile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            Mobile.setText(fieldValue);
                            textinput.addView(Mobile);
                            Mobile.setTextColor(getResources().getColor(R.color.black));

                            Mobile.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("date")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText edt_date = new EditText(context);
                            // Not focusable, so a tap opens the picker instead of a keyboard.
                            // Clickable stays true so the click listener fires.
                            edt_date.setFocusable(false);
                            edt_date.setClickable(true);
                            edt_date.setOnClickListener(v -> {
                                DialogFragment newFragment = new SelectDateFragment(edt_date);
                                newFragment.show(getSupportFragmentManager(), "DatePicker");
                            });
                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // A View has only one click listener, so setting it again replaces
                                // the plain date picker with the DynamicFieldActivity picker for
                                // this field.
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("TotalExperience")) {
                                    edt_date.setOnClickListener(v -> {
                                        DialogFragment newFragment = new DynamicFieldActivity.SelectDateFragment(edt_date, linearLayoutLabel);
                                        newFragment.show(getSupportFragmentManager(), "DatePicker");
                                    });
                                    edt_date.setTag(dynamicFormBean.getDbFeild());

                                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("HeighestQualification")) {
                                    edt_date.setOnClickListener(v -> {
                                        DialogFragment newFragment = new DynamicFieldActivity.SelectDateByRangeFragment(edt_date, linearLayoutLabel);
                                        newFragment.show(getSupportFragmentManager(), "DatePicker");
                                    });
                                    edt_date.setTag(dynamicFormBean.getDbFeild());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            // The stored value is shown as it is stored; no date formatting is
                            // applied.
                            edt_date.setText(fieldValue);
                            textinput.addView(edt_date);
                            edt_date.setTextColor(getResources().getColor(R.color.black));

                            edt_date.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText edt_date = new EditText(context);
                            edt_date.setFocusable(false);
                            edt_date.setClickable(true);
                            edt_date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // One tap opens both the time picker and the date picker.
                                    showTruitonTimePickerDialog(v, edt_date);
                                    showTruitonDatePickerDialog(v, edt_date);
                                }
                            });

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            edt_date.setText(fieldValue);
                            textinput.addView(edt_date);
                            edt_date.setTextColor(getResources().getColor(R.color.black));

                            edt_date.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("time")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText et = new EditText(context);
                            et.setFocusable(false);
                            et.setClickable(true);
                            et.setOnClickListener(v -> {
                                Calendar calendar = Calendar.getInstance();
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar.get(Calendar.MINUTE);
                                TimePickerDialog mTimePicker;
                                // The third-to-last argument false shows a 12-hour dial. onTimeSet
                                // still delivers the hour as 0 to 23.
                                mTimePicker = new TimePickerDialog(ClientUpdateActivity.this, new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        String hr__ = selectedHour + "";
                                        String min__ = selectedMinute + "";
                                        // Pads to two digits. For example, 9:05 becomes "09:05"
                                        // and 14:30 stays "14:30".
                                        if (hr__.length() == 1) {
                                            hr__ = "0" + hr__;
                                        }
                                        if (min__.length() == 1) {
                                            min__ = "0" + min__;
                                        }
                                        et.setText(hr__ + ":" + min__);
                                    }
                                }, hour, minute, false);
                                mTimePicker.show();

                            });
                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            et.setText(fieldValue);
                            textinput.addView(et);
                            et.setTextColor(getResources().getColor(R.color.black));

                            et.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText TextArea = new EditText(context);


                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            TextArea.setInputType(InputType.TYPE_CLASS_TEXT);
                            TextArea.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            TextArea.setText(fieldValue);
                            textinput.addView(TextArea);
                            TextArea.setTextColor(getResources().getColor(R.color.black));
                            TextArea.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                            // For company id 268, the Degree and ExpectedBasicSalary fields get a
                            // three-digit input. All other number fields take the branch below.
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && (dynamicFormBean.getDbFeild().equalsIgnoreCase("Degree") || dynamicFormBean.getDbFeild().equalsIgnoreCase("ExpectedBasicSalary"))) {
                                TextInputLayout textinput = new TextInputLayout(context);
                                EditText ed_number = new EditText(context);

                                MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                Class<?> myDataBeanClass = myDataBean.getClass();
                                String fieldValue = "";
                                try {
                                    Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                    field.setAccessible(true);
                                    fieldValue = String.valueOf(field.get(myDataBean));
                                    if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                        // Stored numbers are shown without decimals. longValue
                                        // truncates toward zero, so "12.75" shows as "12" and
                                        // "-3.7" as "-3".
                                        Double result = Double.valueOf(fieldValue);
                                        Long truncated = result.longValue();
                                        fieldValue = String.valueOf(truncated);
                                    }
                                } catch (Exception e) {
                                    // A value that does not parse as a number leaves the box empty
                                    // instead of showing the raw text.
                                    e.printStackTrace();
                                    fieldValue = "";
                                }

                                ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                // Three characters at most, so the highest value that can be typed
                                // is 999.
                                ed_number.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                                ed_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                ed_number.setText(fieldValue);
                                textinput.addView(ed_number);
                                ed_number.setTextColor(getResources().getColor(R.color.black));

                                ed_number.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(textinput);


                                ed_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            // The error appears only when focus arrives and the
                                            // box holds fewer than three characters after
                                            // trimming. Typing later does not re-check it.
                                            if (ed_number.getText().toString().trim().length() < 3) {
                                                ed_number.setError("Enter valid price Input (100 to 999)");
                                            }
                                        }
                                    }
                                });
                            } else {
                                // The range is read before Info2. Info2 depends on tempBNPBRange
                                // being set by this branch earlier in the same pass.
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("BNPBRange")) {
                                    TextInputLayout textinput2 = new TextInputLayout(context);
                                    EditText ed_number2 = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fieldValue = "";
                                    }
                                    // Saved as the truncated text, for example "250000" from a
                                    // stored "250000.0". An unreadable value saves "".
                                    tempBNPBRange = fieldValue;

                                    ed_number2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // Number fields outside the company 268 case allow up to 12
                                    // characters.
                                    ed_number2.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    ed_number2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    ed_number2.setText(fieldValue);
                                    textinput2.addView(ed_number2);
                                    ed_number2.setTextColor(getResources().getColor(R.color.black));

                                    ed_number2.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput2);
                                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {
                                    TextInputLayout textInputLayout = new TextInputLayout(context);
                                    EditText et = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        // The default is a double rendered as text. For example, a
                                        // range of "5000" gives "2000.0". If the range is empty or
                                        // unset, the parse throws and the outer catch skips this
                                        // field.
                                        e.printStackTrace();
                                        // Without a stored value, default to 40% of the BNPB range.
                                        fieldValue = String.valueOf(Integer.parseInt(tempBNPBRange) * 0.4);
                                    }

                                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    et.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});

                                    et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    et.setText(fieldValue);
                                    // performCalculation2 gets the range and this box only when
                                    // BNPBRange supplied a value. It runs after the initial text
                                    // is set.
                                    if (CRMStringUtil.isNonEmptyStr(tempBNPBRange)) {
                                        performCalculation2(tempBNPBRange, et);
                                    }
                                    textInputLayout.addView(et);
                                    et.setTextColor(getResources().getColor(R.color.black));
                                    et.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textInputLayout);


                                } else {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText ed_number = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fieldValue = "";
                                    }

                                    ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    ed_number.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    ed_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    ed_number.setText(fieldValue);
                                    textinput.addView(ed_number);
                                    ed_number.setTextColor(getResources().getColor(R.color.black));

                                    ed_number.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText edt_Phone = new EditText(context);

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            edt_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // Phone fields allow 12 characters, two more than mobile fields.
                            edt_Phone.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});

                            edt_Phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            edt_Phone.setText(fieldValue);
                            textinput.addView(edt_Phone);
                            edt_Phone.setTextColor(getResources().getColor(R.color.black));

                            edt_Phone.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Chosen by field name, not control type. A FileCollection field whose
                        // control type is textbox would also get a text box below.
                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("FileCollection")) {
                            // The button shows the display name itself, so the label added above
                            // is removed to avoid showing it twice.
                            linearLayoutLabel.removeView(tv);
                            TextView text_info = CRMDynamicView.textView(this);
                            text_info.setTextColor(Color.WHITE);
                            text_info.setGravity(Gravity.CENTER);
                            text_info.setText(dynamicFormBean.getDisplayName());
                            text_info.setBackground(getResources().getDrawable(R.drawable.button_shadow));
                            text_info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_to_photos_black, 0);
                            text_info.setTag(dynamicFormBean.getDbFeild());

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 10, 0, 0);
                            text_info.setLayoutParams(params);
                            linearLayoutLabel.addView(text_info);

                            text_info.setOnClickListener(view -> {
                                Intent intent = new Intent(context, FileUploadActivity.class);
                                intent.putExtra("clientId", client_id);
                                intent.putExtra("clientName", clientName);
                                intent.putExtra("ClientType", clientType);
                                // FileUploadActivity always receives "Company" and new_client true
                                // from this screen, whatever the record's actual type.
                                intent.putExtra("ClientTypeOne", "Company");
                                intent.putExtra("new_client", true);
                                startActivity(intent);
                            });

                        }

                        if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                            // Client_Name uses the same text setup as any other textbox. It has
                            // its own branch so the two can differ.
                            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name")) {
                                TextInputLayout textinput = new TextInputLayout(context);
                                EditText Name = new EditText(context);

                                MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                Class<?> myDataBeanClass = myDataBean.getClass();
                                String fieldValue = "";

                                try {
                                    Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                    field.setAccessible(true);
                                    fieldValue = String.valueOf(field.get(myDataBean));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Name.setInputType(InputType.TYPE_CLASS_TEXT);
                                Name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                Name.setText(fieldValue);
                                textinput.addView(Name);
                                Name.setTextColor(getResources().getColor(R.color.black));
                                Name.setTag(dynamicFormBean.getDbFeild());

                                linearLayoutLabel.addView(textinput);

                            } else {
                                TextInputLayout textinput = new TextInputLayout(context);
                                EditText textbox = new EditText(context);

                                MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                Class<?> myDataBeanClass = myDataBean.getClass();
                                String fieldValue = "";

                                try {
                                    Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                    field.setAccessible(true);
                                    fieldValue = String.valueOf(field.get(myDataBean));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                textbox.setInputType(InputType.TYPE_CLASS_TEXT);
                                textbox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                textbox.setText(fieldValue);
                                textinput.addView(textbox);
                                textbox.setTextColor(getResources().getColor(R.color.black));
                                textbox.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(textinput);

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // The lead form list may be null or empty, and then no fields are built.
                if (dynamicFormLeadBeanArrayList != null) {
                    if (dynamicFormLeadBeanArrayList.size() > 0) {
                        for (int i = 0; i < dynamicFormLeadBeanArrayList.size(); i++) {

                            DynamicFormBean dynamicFormBean = dynamicFormLeadBeanArrayList.get(i);

                            if (dynamicFormBean.getLableId().equalsIgnoreCase("AddressList") || dynamicFormBean.getLableId().equalsIgnoreCase("ContactList") || dynamicFormBean.getLableId().equalsIgnoreCase("History") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Contact_Master") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Type")) {
                                continue;
                            }
                            // Unlike the client branch, clientTypeOne never overrides this radio,
                            // since this branch runs only for leads.
                            if (dynamicNewClientBeanList.get(0).getClient_Type1().equalsIgnoreCase("Company")) {
                                radio_client.setChecked(true);
                            } else {
                                radio_lead.setChecked(true);
                            }

                            TextView tv = new TextView(context);
                            tv.setTextSize(15f);
                            tv.setPadding(5, 5, 5, 5);
                            tv.setText(dynamicFormBean.getDisplayName());
                            tv.setTextColor((getResources().getColor(R.color.colorPrimaryDark)));
                            if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                tv.setText(dynamicFormBean.getDisplayName() + "*");
                                tv.setText(Html.fromHtml(tv.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
                            }
                            linearLayoutLabel.addView(tv);

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                                    setUpSpinner(dynamicFormBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Same reference-list handling as the client branch. The
                                // difference is that the displayed type here comes from a local
                                // lookup instead of the record's function.
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist") && dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                    if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource")) {
                                        if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                            /**
                                             * FETCHING CLIENT LIST DATA.
                                             * */
                                            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
                                            TextInputLayout textInputLayout = new TextInputLayout(context);
                                            AutoCompleteTextView actv = new AutoCompleteTextView(context);
                                            actv.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT));


                                            actv.setTypeface(font);
                                            final ArrayAdapter<ClientEntity> clientAdapter = ViewModelController.setUpAutoCompleteText(context, actv, R.drawable.button_background);
                                            actv.setOnItemClickListener((parent, view, position, id) -> {
                                                final ArrayList<ClientEntity> selected_zone = new ArrayList<>();
                                                source_ClintId = ((ClientEntity) parent.getAdapter().getItem(position)).getClientId();
                                            });


                                            if (CRMStringUtil.isEmptyStr(this.clientType)) {
                                                this.clientType = dynamicNewClientBeanList.size() > 0 && dynamicNewClientBeanList.get(0) != null ? dynamicNewClientBeanList.get(0).getClient_Type() : "";
                                            }
                                            if (CRMStringUtil.isNonEmptyStr(this.clientType)) {
                                                CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {

                                                    @Override
                                                    public void onResponse(Object response, int apiId) {
                                                        if (clientAdapter != null) {
                                                            clientAdapter.clear();
                                                            ArrayList<ClientEntity> clientListData = new ArrayList<>();
                                                            clientListData.addAll((Collection<ClientEntity>) response);
                                                            clientAdapter.addAll(clientListData);
                                                            clientAdapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String msg, int apiId) {
                                                    }

                                                }, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2007, true);

                                            }

                                            if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                                actv.setText(dynamicNewClientBeanList.get(0).getClientSourceName() + "  (" + dynamicNewClientBeanList.get(0).getFunction() + ")");
                                                source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                            } else {
                                                actv.setHint("Enter " + dynamicFormBean.getDisplayName());
                                            }

                                            actv.setThreshold(1);
                                            actv.setAdapter(clientAdapter);

                                            textInputLayout.addView(actv);
                                            actv.setTag(dynamicFormBean.getDbFeild());
                                            linearLayoutLabel.addView(textInputLayout);
                                        }
                                    } else if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                        /**
                                         * FETCHING REFERENCE LIST DATA.
                                         * */
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        TextView edittext = new TextView(context);
                                        edittext.setTextSize(16f);

                                        edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                        edittext.setHint("Please Select");
                                        edittext.setHintTextColor(Color.BLACK);
                                        edittext.setTextColor(Color.BLACK);
                                        edittext.setPadding(5, 5, 10, 5);
                                        edittext.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT));
                                        textinput.addView(edittext);

                                        final ArrayList<ClientEntity> tempClientTypeList = new ArrayList<>();
                                        CRMResponseListener responseListener = new CRMResponseListener() {
                                            @Override
                                            public void onResponse(Object response, int apiId) {
                                                tempClientTypeList.addAll((Collection<ClientEntity>) response);

                                                if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                                    // Looks up the record by its own client id and shows
                                                    // that entity's client type in brackets. The result
                                                    // must not be null for the text to be set.
                                                    ClientEntity clientEntity = generalDao.getClientEntityDoorToDoorSaleSourceCounter(dynamicNewClientBeanList.get(0).getClient_Id(), dynamicNewClientBeanList.get(0).getClient_Id());
                                                    edittext.setText(dynamicNewClientBeanList.get(0).getClientSourceName() + " (" + clientEntity.getClientType() + ")");
                                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                                        edittext.setEnabled(false);
                                                        edittext.setClickable(false);
                                                        edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                    }
                                                    // In this branch the source id is stored after the
                                                    // 282 lock, unlike the client branch, where it is
                                                    // stored before.
                                                    source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                                } else {
                                                    edittext.setHint("Enter " + dynamicFormBean.getDisplayName());
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg, int apiId) {
                                            }

                                        };

                                        CRMOfflineDataUtil.loadClientListData(context, responseListener, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2098, false);
                                        edittext.setOnClickListener(v -> {
                                            edittext.setError(null);
                                            CRMDynamicView.showDynamicPopup(tempClientTypeList, context, edittext, new OnDialogClick() {
                                                @Override
                                                public void onSubmitClick(Object itemSelect, int apiId) {
                                                    if (itemSelect != null) {
                                                        ClientEntity clientEntity = (ClientEntity) itemSelect;
                                                        source_ClintId = clientEntity.getClientId();
                                                        try {
                                                            tempClientTypeList.remove(clientEntity);
                                                            tempClientTypeList.add(0, clientEntity);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onDismiss(int apiId) {
                                                }
                                            }, CRMStringUtil.getString(context, R.string.distributor_name), source_ClintId);
                                        });
                                        edittext.setTag(dynamicFormBean.getDbFeild());
                                        linearLayoutLabel.addView(textinput);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                                    setupRadioSelect(dynamicFormBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox") || (dynamicFormBean.getControlType().equalsIgnoreCase("multiselect"))) {
                                    LinearLayout.LayoutParams checkparams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    checkparams.topMargin = 3;
                                    checkparams.bottomMargin = 3;


                                    // Lead checkboxes are grouped in one vertical container per
                                    // field rather than added to the form directly.
                                    LinearLayout ll = new LinearLayout(context);
                                    ll.setOrientation(LinearLayout.VERTICAL);

                                    List<PropertyTypeBean> generalData = dynamicFormBean.getGeneralData();

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    for (int p = 0; p < generalData.size(); p++) {
                                        CheckBox chkbox = new CheckBox(context);
                                        chkbox.setLayoutParams(checkparams);
                                        chkbox.setTag(generalData.get(p).getValue());
                                        chkbox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                        chkbox.setText(generalData.get(p).getName());
                                        String[] myreadValues = fieldValue.split(",");

                                        if (myreadValues.length > 0) {
                                            for (int i1 = 0; i1 < myreadValues.length; i1++) {
                                                if (myreadValues[i1].equalsIgnoreCase(generalData.get(p).getValue())) {
                                                    chkbox.setChecked(true);
                                                }

                                            }
                                        } else {
                                            if (generalData.get(p).getValue().equalsIgnoreCase(fieldValue)) {
                                                chkbox.setChecked(true);
                                            }
                                        }

                                        // As in the client branch, the field name replaces the
                                        // option value, so all boxes in the group share this tag.
                                        chkbox.setTag(dynamicFormBean.getDbFeild());
                                        ll.addView(chkbox);
                                    }
                                    // The container carries the "multiselect" tag, while each box
                                    // inside carries the field name.
                                    ll.setTag("multiselect");
                                    linearLayoutLabel.addView(ll, checkparams);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("email")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText Email = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Only the email variation is set here, without the text class
                                    // that the client branch adds.
                                    Email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                    Email.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                                    Email.setText(fieldValue);

                                    textinput.addView(Email);

                                    Email.setTextColor(getResources().getColor(R.color.black));

                                    Email.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText Mobile = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    Mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // Same 10-character limit on mobile numbers as in the client
                                    // branch.
                                    Mobile.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                                    Mobile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    Mobile.setText(fieldValue);
                                    textinput.addView(Mobile);
                                    Mobile.setTextColor(getResources().getColor(R.color.black));

                                    Mobile.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("date")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText edt_date = new EditText(context);
                                    edt_date.setFocusable(false);
                                    edt_date.setClickable(true);
                                    edt_date.setOnClickListener(v -> {
                                        DialogFragment newFragment = new SelectDateFragment(edt_date);
                                        newFragment.show(getSupportFragmentManager(), "DatePicker");
                                    });
                                    // Same per-field override of the date picker as in the client
                                    // branch. Here it runs before the stored value is read; the
                                    // order does not matter.
                                    try {
                                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("TotalExperience")) {
                                            edt_date.setOnClickListener(v -> {
                                                DialogFragment newFragment = new DynamicFieldActivity.SelectDateFragment(edt_date, linearLayoutLabel);
                                                newFragment.show(getSupportFragmentManager(), "DatePicker");
                                            });
                                            edt_date.setTag(dynamicFormBean.getDbFeild());

                                        } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("HeighestQualification")) {
                                            edt_date.setOnClickListener(v -> {
                                                DialogFragment newFragment = new DynamicFieldActivity.SelectDateByRangeFragment(edt_date, linearLayoutLabel);
                                                newFragment.show(getSupportFragmentManager(), "DatePicker");
                                            });
                                            edt_date.setTag(dynamicFormBean.getDbFeild());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edt_date.setText(fieldValue);
                                    textinput.addView(edt_date);
                                    edt_date.setTextColor(getResources().getColor(R.color.black));

                                    edt_date.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText edt_date = new EditText(context);
                                    edt_date.setFocusable(false);
                                    edt_date.setClickable(true);
                                    edt_date.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showTruitonTimePickerDialog(v, edt_date);
                                            showTruitonDatePickerDialog(v, edt_date);
                                        }
                                    });

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edt_date.setText(fieldValue);
                                    textinput.addView(edt_date);
                                    edt_date.setTextColor(getResources().getColor(R.color.black));

                                    edt_date.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("time")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText et = new EditText(context);
                                    et.setFocusable(false);
                                    et.setClickable(true);
                                    et.setOnClickListener(v -> {
                                        Calendar calendar = Calendar.getInstance();
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minute = calendar.get(Calendar.MINUTE);
                                        TimePickerDialog mTimePicker;
                                        // Same zero-padded 24-hour output as the client branch,
                                        // for example 7:03 becomes "07:03".
                                        mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {
                                            String hr__ = selectedHour + "";
                                            String min__ = selectedMinute + "";
                                            if (hr__.length() == 1) {
                                                hr__ = "0" + hr__;
                                            }
                                            if (min__.length() == 1) {
                                                min__ = "0" + min__;
                                            }
                                            et.setText(hr__ + ":" + min__);
                                        }, hour, minute, false);
                                        mTimePicker.show();

                                    });
                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    et.setText(fieldValue);
                                    textinput.addView(et);
                                    et.setTextColor(getResources().getColor(R.color.black));

                                    et.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText TextArea = new EditText(context);


                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    TextArea.setInputType(InputType.TYPE_CLASS_TEXT);
                                    TextArea.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    TextArea.setText(fieldValue);
                                    textinput.addView(TextArea);
                                    TextArea.setTextColor(getResources().getColor(R.color.black));
                                    TextArea.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                // Lead number fields have no company-specific cases. All of them
                                // truncate to whole numbers and allow 12 characters.
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText ed_number = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            // Truncates like the client branch: "99.9" shows as
                                            // "99".
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fieldValue = "";
                                    }

                                    ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    ed_number.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    ed_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    ed_number.setText(fieldValue);
                                    textinput.addView(ed_number);
                                    ed_number.setTextColor(getResources().getColor(R.color.black));

                                    ed_number.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText edt_Phone = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    edt_Phone.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    edt_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    edt_Phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edt_Phone.setText(fieldValue);
                                    textinput.addView(edt_Phone);
                                    edt_Phone.setTextColor(getResources().getColor(R.color.black));

                                    edt_Phone.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("FileCollection")) {
                                    // Removes the label added above, because the button carries
                                    // the display name.
                                    linearLayoutLabel.removeView(tv);
                                    TextView text_info = CRMDynamicView.textView(this);
                                    text_info.setTextColor(Color.WHITE);
                                    text_info.setGravity(Gravity.CENTER);
                                    text_info.setText(dynamicFormBean.getDisplayName());
                                    text_info.setBackground(getResources().getDrawable(R.drawable.button_shadow));
                                    text_info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_to_photos_black, 0);
                                    text_info.setTag(dynamicFormBean.getDbFeild());

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 10, 0, 0);
                                    text_info.setLayoutParams(params);
                                    linearLayoutLabel.addView(text_info);

                                    text_info.setOnClickListener(view -> {
                                        Intent intent = new Intent(context, FileUploadActivity.class);
                                        intent.putExtra("clientId", client_id);
                                        intent.putExtra("clientName", clientName);
                                        intent.putExtra("ClientType", clientType);
                                        // As in the client branch, the upload screen is told
                                        // "Company" even when the record being edited is a lead.
                                        intent.putExtra("ClientTypeOne", "Company");
                                        intent.putExtra("new_client", true);
                                        startActivity(intent);
                                    });

                                }

                                if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                                    if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name")) {
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        EditText Name = new EditText(context);

                                        MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                        Class<?> myDataBeanClass = myDataBean.getClass();
                                        String fieldValue = "";

                                        try {
                                            Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                            field.setAccessible(true);
                                            fieldValue = String.valueOf(field.get(myDataBean));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Name.setInputType(InputType.TYPE_CLASS_TEXT);
                                        Name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        Name.setText(fieldValue);
                                        textinput.addView(Name);
                                        Name.setTextColor(getResources().getColor(R.color.black));
                                        Name.setTag(dynamicFormBean.getDbFeild());

                                        linearLayoutLabel.addView(textinput);
                                    } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ReferedClient")) {
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        EditText Name = new EditText(context);

                                        MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                        Class<?> myDataBeanClass = myDataBean.getClass();
                                        String fieldValue = "";

                                        try {
                                            Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                            field.setAccessible(true);
                                            fieldValue = String.valueOf(field.get(myDataBean));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Name.setInputType(InputType.TYPE_CLASS_TEXT);
                                        Name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            ClientEntity clientEntity = generalDao.getClientEntity(fieldValue);
                                            // If the referenced client is not found locally, the
                                            // box stays blank but the id is still kept.
                                            if (clientEntity != null) {
                                                Name.setText(clientEntity.getClientName() + "(" + clientEntity.getClientType() + ")");
                                            }
                                            Refered_clientId = myDataBean.getReferedclient();
                                        } else {
                                            // An empty reference leaves Refered_clientId
                                            // unchanged.
                                            Name.setText("");
                                        }
                                        // Disabled so the reference cannot be edited from this
                                        // screen.
                                        Name.setEnabled(false);
                                        textinput.addView(Name);
                                        Name.setTextColor(getResources().getColor(R.color.black));
                                        Name.setTag(dynamicFormBean.getDbFeild());

                                        linearLayoutLabel.addView(textinput);
                                    } else {
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        EditText textbox = new EditText(context);

                                        MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                        Class<?> myDataBeanClass = myDataBean.getClass();
                                        String fieldValue = "";

                                        try {
                                            Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                            field.setAccessible(true);
                                            fieldValue = String.valueOf(field.get(myDataBean));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        textbox.setInputType(InputType.TYPE_CLASS_TEXT);
                                        textbox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        textbox.setText(fieldValue);
                                        textinput.addView(textbox);
                                        textbox.setTextColor(getResources().getColor(R.color.black));
                                        textbox.setTag(dynamicFormBean.getDbFeild());
                                        linearLayoutLabel.addView(textinput);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The save button is enabled once building ends, even if the build stopped early in the
        // outer catch.
        yes.setEnabled(true);
        yes.setClickable(true);
        //Set Address
        if (SharedPrefManager.getPreferences(context, "IsFormAddress").equalsIgnoreCase("1") && !isMultipleAddress && addressBeanArrayList.size() >= 1) {
            findViewById(R.id.add_address).setVisibility(View.GONE);
        }


    }

}
