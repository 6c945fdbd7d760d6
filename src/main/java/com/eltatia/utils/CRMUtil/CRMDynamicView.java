/*
 * Builds, fills, reads back and validates the views of dynamic forms, working from two kinds of
 * definition: workflow entries (ActivityDynamicWorkFlow), whose views are keyed by dynamic id, and
 * form contents (DynamicFormContent, DynamicFormBean), whose views are tagged with their db field.
 * The form builders attach listeners that report user actions to the host through OnDynamicClick
 * or OnDialogClick. The collectors and validators later find the same views again by those tags,
 * so a field's tag must match between building and reading. Answers are kept in a caller-owned map
 * keyed by dynamic id, and some are mirrored into static maps on EltaTiaConstants. Joint-working,
 * invite, employee-filter and sort choices are saved in shared preferences under fixed keys that
 * other screens read. The remaining helpers build popups (single pick, multi pick, employee
 * checklists and sort), payment-mode rows, and quantity or weight summaries for orders.
 */
package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;
import android.os.Handler;
import android.os.AsyncTask;
import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import com.eltatia.R;
import com.eltatia.activities.FullImageActivity;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.activities.DynamicFieldActivity;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.TextChangeListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;
import com.eltatia.Model.Order;
import com.eltatia.Model.Category;
import com.eltatia.Model.OrderOnlineBean;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamic;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Controller.OrderListener;
import com.eltatia.adapters.AlongWithCheckBoxAdapter;
import com.eltatia.adapters.BeatEntitySelectionAdapter;
import com.eltatia.adapters.ClientTypeSelectionAdapter;
import com.eltatia.adapters.DynamicItemAdapter;
import com.eltatia.adapters.ProductCategorySelectionDataAdaptor;
import com.eltatia.adapters.ActivityWorkFlowAdaptor;
import com.eltatia.adapters.SKUsSelectionAdapter;
import com.eltatia.viewslayout.TextViewPlus;
import com.eltatia.service.MyTeamOnlyEmpListAsync;
import com.squareup.picasso.Picasso;
import com.google.common.collect.Collections2;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.regex.Pattern;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.HashSet;
import java.util.Calendar;
import java.util.Collection;
import org.json.JSONObject;

/**
 * Factory methods that inflate and configure the dynamic form views (text, edit, spinner,
 * switch, check box and so on).
 */
public class CRMDynamicView {

    /**
     * Inflates the shared spinner layout with no parent. The caller must add the spinner to a
     * container and give it layout params. parseDateWithDynamicUi uses this for select fields and
     * tags the spinner with the db field afterwards.
     */
    public static Spinner spinner(Activity appCompatActivity) {
        return (Spinner) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_spinner, null);
    }

    /**
     * Inflates a single radio button from its layout. Setting the style to Typeface.NORMAL on the
     * current typeface keeps the font family from the layout but drops any bold or italic style
     * the layout may have set.
     */
    public static RadioButton radio(Activity appCompatActivity) {
        RadioButton radioButton = (RadioButton) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_radio_inflate, null);
        radioButton.setTypeface(radioButton.getTypeface(), Typeface.NORMAL);
        return radioButton;
    }



    /**
     * Input filter shared by the number, tel and mobile edit texts below. It tests each inserted
     * character on its own against ASCII letters and digits. A single character outside that set
     * rejects the whole inserted chunk, because returning "" replaces the chunk with nothing. For
     * example, pasting "12-3" inserts nothing, while typing "123" one key at a time is accepted.
     */
    static InputFilter filter = (source, start, end, dest, destStart, destEnd) -> {
        for (int i = start; i < end; i++) {
            if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                return "";
            }
        }
        // Returning null tells the framework to keep the inserted text unchanged.
        return null;
    };

    /**
     * Text view for workflow fields. Its view id is the field's dynamic id and its tag is the
     * workflow entry itself, so listeners and later lookups can get the field definition back from
     * the view. The date, time, select, label and file cases below all start from this view.
     */
    public static TextView textView(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate_background, null);
        textView.setId(activityDynamicWorkFlow.getDynamicId());
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTag(activityDynamicWorkFlow);
        return textView;
    }

    /**
     * Plain text view with no id or tag, used for labels, titles and summaries where nothing needs
     * to find the view again.
     */
    public static TextView textView(Activity appCompatActivity) {
        TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate, null);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        return textView;
    }

    /**
     * Uses the same background layout as the workflow text view but sets no id or tag. The
     * DynamicFormContent and DynamicFormBean builders use it for date and time pickers and tag it
     * with the db field themselves.
     */
    public static TextView textViewWithBackground(Activity appCompatActivity) {
        TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate_background, null);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        return textView;
    }

    /**
     * Inflates a card that holds a linear layout with the id linear_layout. addDynamicView fills
     * that inner layout rather than the card.
     */
    public static CardView cardView(Activity appCompatActivity) {
        return (CardView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_card_view_with_linear, null);
    }

    /**
     * Inflates a thin separator. parseDateWithDynamicUi adds one under each spinner.
     */
    public static View viewLine(Activity appCompatActivity) {
        return appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_view_line, null);
    }

    public static LinearLayout linearLayout(Activity appCompatActivity) {
        return (LinearLayout) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_linear_layout, null);
    }

    /**
     * Auto-complete field with no id, hint or listeners. The caller is expected to tag it with a
     * db field so the collectors can read it.
     */
    public static AutoCompleteTextView autoCompleteTextView(Activity appCompatActivity) {
        return (AutoCompleteTextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_auto_text_inflate, null);
    }


    /**
     * Gives the auto-complete view the field's dynamic id and uses the display name as its hint.
     */
    public static AutoCompleteTextView autoCompleteTextView(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_auto_text_inflate, null);
        autoCompleteTextView.setId(activityDynamicWorkFlow.getDynamicId());
        autoCompleteTextView.setHint(activityDynamicWorkFlow.getDisplayName());
        return autoCompleteTextView;
    }

    public static EditText editText(Activity appCompatActivity) {
        return (EditText) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_edit_text_inflate, null);
    }


    /**
     * Builds the edit text that the workflow text, textarea, number, phone and email cases start
     * from. The plain tag (no key) holds a Boolean that is true when the field is required,
     * meaning validation type RequiredFieldValidator or isRequired "true", both compared ignoring
     * case. The cases below keep the workflow entry under a keyed tag so they do not overwrite
     * this flag.
     */
    public static EditText editText(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick) {
        EditText editTextView = (EditText) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_edit_text_inflate, null);
        editTextView.setId(activityDynamicWorkFlow.getDynamicId());
        editTextView.setHint(activityDynamicWorkFlow.getDisplayName());
        editTextView.setTag(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")
                || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"));
        // Enter leaves the field by making the view non-focusable, which drops its focus, and then
        // turns focusable-in-touch-mode back on so a later tap can focus it again. The key event
        // is consumed, so no newline is inserted, even in a textarea.
        editTextView.setOnKeyListener((v, keyCode, event) -> {
            boolean processed = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                editTextView.setFocusable(false);
                processed = true;
                editTextView.setFocusableInTouchMode(true);
            }
            return processed;
        });
        // Click, focus change in either direction and editor actions each record this view in the
        // static MassistMyDataTodayFragment.tempEditText, so that fragment can tell which field
        // was touched last. The editor-action listener returns false so the IME's default handling
        // still runs.
        editTextView.setOnClickListener(v -> MassistMyDataTodayFragment.tempEditText = editTextView);
        editTextView.setOnFocusChangeListener((view, hasFocus) -> MassistMyDataTodayFragment.tempEditText = editTextView);
        editTextView.setOnEditorActionListener((v, actionId, event) -> {
            MassistMyDataTodayFragment.tempEditText = editTextView;
            return false;
        });
        return editTextView;
    }


    /**
     * Places the microphone icon on the right of a text field and turns a tap on that icon into an
     * onDynamicSelection call with this field's workflow entry and a null parent. The host decides
     * what the microphone does.
     */
    public static void microPhoneSetup(EditText editTextView, Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick) {
        // The left drawable is a star for required fields (0 means none) and the right drawable is
        // the microphone. The touch check below reads slot 2, which is only filled because it is
        // set here.
        editTextView.setCompoundDrawablesWithIntrinsicBounds(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.drawable.ic_star : 0, 0, R.drawable.ic_mic_none_black, 0);
        editTextView.setOnTouchListener((v, event) -> {
            // Only the finger-up event is checked. A release whose raw x lies within the
            // microphone's width of the view's right edge is forwarded and consumed. Any other
            // touch returns false so normal cursor placement and editing continue.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // index 2 is the right-hand (microphone) drawable
                if (event.getRawX() >= (editTextView.getRight() - editTextView.getCompoundDrawables()[2].getBounds().width())) {
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, editTextView, null);
                    return true;
                }
            }
            return false;
        });
    }


    /**
     * Switch for a workflow field, with the dynamic id as its view id and the workflow entry as
     * its tag, the same scheme as the workflow text view.
     */
    public static SwitchCompat switchView(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        SwitchCompat switchCompat = (SwitchCompat) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_switch_inflate, null);
        switchCompat.setId(activityDynamicWorkFlow.getDynamicId());
        switchCompat.setTypeface(switchCompat.getTypeface(), Typeface.NORMAL);
        switchCompat.setTag(activityDynamicWorkFlow);
        return switchCompat;
    }

    /**
     * Row with a label and a thumbnail, used by the image and liveimage cases. A thumbnail whose
     * tag is a File is treated as the picked image: tapping it opens FullImageActivity with the
     * file path in the imageUrl extra when the file still exists, and shows a no-data toast
     * otherwise. Tags of any other type are ignored. Inflation errors inside the try are only
     * logged, and the row is returned anyway.
     */
    public static RelativeLayout textViewWithImageView(Activity appCompatActivity) {
        RelativeLayout relativeLayout = (RelativeLayout) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_image_view_text_view, null);
        try {
            ImageView imageView = relativeLayout.findViewById(R.id.child_image_view);
            imageView.setOnClickListener(v -> {
                if (imageView.getTag() != null && imageView.getTag() instanceof File) {
                    File file = (File) imageView.getTag();
                    if (file != null && file.exists() && CRMStringUtil.isNonEmptyStr(file.getPath())) {
                        Intent intent = new Intent(appCompatActivity, FullImageActivity.class);
                        intent.putExtra("imageUrl", file.getPath());
                        appCompatActivity.startActivity(intent);
                    } else
                        CRMAppUtil.showToast(appCompatActivity, R.string.no_data_available);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relativeLayout;
    }


    /**
     * Required fields use dynamic_zone_layout and the others use the non-mandatory variant. Both
     * layouts must contain map_layout, which is hidden here. The address case also looks up city,
     * state, country, pin_code and dynamic_spinner_layout in them.
     */
    public static View dynamicZoneLayout(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        View view = appCompatActivity.getLayoutInflater().inflate(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) &&
                activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.layout.dynamic_zone_layout : R.layout.dynamic_zone_layout_non_mandatory_new, null);
        View mMapView = view.findViewById(R.id.map_layout);
        mMapView.setVisibility(View.GONE);
        return view;
    }


    /**
     * Check box whose view id is the field's dynamic id. Text, checked state and listener are set
     * by the checkbox case.
     */
    public static CheckBox checkBox(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        CheckBox checkBox = (CheckBox) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_check_box, null);
        checkBox.setId(activityDynamicWorkFlow.getDynamicId());
        return checkBox;
    }

    /**
     * Appends the view or views for one workflow field to linearLayout, chosen by the field's
     * lower-cased data type. Data types that have no case add nothing. mapValue is the form's
     * answer map keyed by dynamic id, and this method writes preset answers into it.
     * userJSONObject holds earlier answers keyed by the dynamic id as a string. Most cases forward
     * later user actions to onDynamicClick together with the field, the view and linearLayout.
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
        // Full width and wrap height, with 10 px left and top margins (setMargins takes pixels).
        // Most cases below share this object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10,10,0,0);

        // getDataType() must be non-null here because toLowerCase is called on it directly.
        // Lower-casing makes the case labels match data types in any letter case.
        switch (activityDynamicWorkFlow.getDataType().toLowerCase()) {
            // A button is a text view styled to look like one. Its colour and the activity's theme
            // come from the themeColor admin setting, and for order-like actions a summary of
            // today's entries can be shown above it.
            case "button": {
                TextView buttonView = textView(appCompatActivity, activityDynamicWorkFlow);
                buttonView.setTextColor(Color.WHITE);
                buttonView.setGravity(Gravity.CENTER);
                buttonView.setText(activityDynamicWorkFlow.getDisplayName());

                // Button colour and activity theme follow the "themeColor" admin setting
                AdminSetting themeSetting = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("themeColor");
                // Type codes "0" to "7" each select a background colour and theme; "2" and "3"
                // share the BA pair. A missing setting or any other code falls back to
                // colorPrimaryDark and AppTheme.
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

                // Wrapper with a rounded gradient background that holds the summary and the button
                // together. It is only added to the form when a summary is shown.
                LinearLayout buttonLayout = linearLayout(appCompatActivity);
                buttonLayout.setBackgroundResource(R.drawable.rounded_corner_gradient_btn);

                // The summary is only considered for the actions orderdetails, saledetails and
                // product_category. Any other action adds the plain button.
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        (activityDynamicWorkFlow.getAction().equalsIgnoreCase("orderdetails")
                                || activityDynamicWorkFlow.getAction().equalsIgnoreCase("saledetails")
                                || activityDynamicWorkFlow.getAction().equalsIgnoreCase("product_category"))) {
                    GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
                    // For sale, the lookup type becomes saleMakeUpArtist when the MakeUpArtistSale
                    // admin setting exists. Other order types are used as given. orderType must be
                    // non-null because equalsIgnoreCase is called on it.
                    String type = orderType;
                    if (orderType.equalsIgnoreCase("sale")) {
                        if (generalDao.getAdminSettingFlag("MakeUpArtistSale") != null) {
                            type = "saleMakeUpArtist";
                        } else {
                            type = "sale";
                        }
                    }
                    // Counts today's entries for this client, type and signed-in employee. Today's
                    // date is passed in both the MMDDYY and MDYY forms that CRMStringUtil
                    // produces.
                    int previousCount = generalDao.getPreviousCount(clientId, type, CRMStringUtil.getCurrentDateMMDDYY(),
                            CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(appCompatActivity));
                    // With no earlier entry today, the else branch adds the plain button directly
                    // and no summary is shown.
                    if (previousCount != 0) {
                        double previousValue = generalDao.getPreviousValue(clientId, type, CRMStringUtil.getCurrentDateMMDDYY(),
                                CRMStringUtil.getCurrentDateMDYY(), SessionUtil.getEmpId(appCompatActivity));
                        TextView summaryView = textView(appCompatActivity, activityDynamicWorkFlow);
                        summaryView.setHint(activityDynamicWorkFlow.getDisplayName());
                        summaryView.setVisibility(View.VISIBLE);
                        summaryView.setLayoutParams(layoutParams);
                        // purchase is shown as Order and saleMakeUpArtist as Sale. For example,
                        // type purchase with a count of 2 gives "No. Of Order : 2", followed on
                        // the next line by the total amount formatted by CRMStringUtil.getValue.
                        if (type.equalsIgnoreCase("purchase")) {
                            type = "Order";
                        }
                        String summary = "No. Of " + (type.equalsIgnoreCase("saleMakeUpArtist") ? "Sale" : type) + " : "
                                + previousCount + "\nTotal Amount : " + CRMStringUtil.getValue(previousValue);
                        // product_category shows a fixed completion message instead of counts and
                        // amounts.
                        if (activityDynamicWorkFlow.getAction().equalsIgnoreCase("product_category")) {
                            summaryView.setText("Category Availability Done.");
                        } else {
                            summaryView.setText(summary);
                        }
                        buttonLayout.addView(summaryView);
                        textView(appCompatActivity, activityDynamicWorkFlow);
                        // The callback runs twice here: first with a null view, then, after the
                        // button has been put in the wrapper, tagged with its action and added to
                        // the form, with the form layout passed as both the view and the parent.
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, null, linearLayout);
                        buttonLayout.addView(buttonView);
                        buttonView.setTag(activityDynamicWorkFlow.getAction());
                        linearLayout.addView(buttonLayout);
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, linearLayout, linearLayout);
                    } else {
                        linearLayout.addView(buttonView);
                    }
                } else {
                    linearLayout.addView(buttonView);
                }

                // Requesting focus first takes focus away from any edit text the user was typing
                // in before the selection callback runs.
                buttonView.setOnClickListener(v -> {
                    buttonView.requestFocus();
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, buttonView, linearLayout);
                });
                break;
            }
            // text and textarea share one edit text with a microphone. They differ only in the
            // input type set below.
            case "text":
            case "textarea": {
                EditText editText = editText(appCompatActivity, activityDynamicWorkFlow, onDynamicClick);
                editText.setHint(activityDynamicWorkFlow.getDisplayName());
                // Only text gets the plain text input type. textarea keeps whatever input type the
                // inflated layout declares.
                if(activityDynamicWorkFlow.getDataType().equalsIgnoreCase("text"))
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setVisibility(View.VISIBLE);
                editText.setLayoutParams(layoutParams);
                // The keyed tag R.string.phone holds the workflow entry, which leaves the plain
                // tag free for the required flag set in editText.
                editText.setTag(R.string.phone,activityDynamicWorkFlow);

                // isDisable "1" makes the field read-only. The text can still be prefilled
                // afterwards.
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    editText.setEnabled(false);
                }

                microPhoneSetup(editText,appCompatActivity, activityDynamicWorkFlow, onDynamicClick);


                // The watcher is attached before any prefill, so prefilled text also reaches
                // onDynamicSelection and gives the host the field's starting value.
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
                // Earlier answers from userJSONObject are written first. A non-empty valueForItem
                // then overwrites them, so valueForItem wins when both are present.
                prefilledEditText(activityDynamicWorkFlow, editText, userJSONObject, mapValue);
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    editText.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(editText);
                break;
            }
            // calender, datetime and date share a clickable text view. Opening the picker and
            // formatting the value are left to onDynamicSelection.
            case "calender":
            case "datetime":
            case "date": {
                boolean isRequired = false;
                // Required means validation type RequiredFieldValidator or isRequired "true". Here
                // it only decides between the red and the black calendar icon.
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
                textView.setLayoutParams(layoutParams);
                // prefilledEditText can also disable the view when isDisable is "1". A non-empty
                // valueForItem set later replaces the prefilled text.
                prefilledEditText(activityDynamicWorkFlow, textView, userJSONObject, mapValue);

                textView.setOnClickListener(v -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout));
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    textView.setText(activityDynamicWorkFlow.getValueForItem());
                }
                linearLayout.addView(textView);
                break;
            }

            // Time field built like the date field but with a clock icon. Only valueForItem
            // prefills it.
            case "time": {
                boolean isRequired = false;
                if(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator") ||
                        (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"))){
                    isRequired = true;
                }
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setTextColor(Color.BLACK);
                // The red clock icon marks a required field and the black one an optional field.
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
            // Number field with a star for required fields but no microphone. Otherwise it is
            // wired like the text case.
            case "number": {
                EditText editText = editText(appCompatActivity, activityDynamicWorkFlow, onDynamicClick);
                editText.setHint(activityDynamicWorkFlow.getDisplayName());
                // TYPE_CLASS_NUMBER brings up the numeric keyboard. Unlike the form-content
                // builders, no length or character filter is added here.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setVisibility(View.VISIBLE);
                editText.setCompoundDrawablesWithIntrinsicBounds(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.drawable.ic_star : 0, 0, 0, 0);
                editText.setLayoutParams(layoutParams);
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    editText.setEnabled(false);
                }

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
            // mobile and phone share a phone-keyboard edit text. Like text fields, they keep the
            // workflow entry under the R.string.phone tag key.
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

            // Email field, wired like the number field, with a star when required.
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

            // Select fields show the current choice as text. Depending on the action, tapping
            // opens an employee checklist, a product picker, a client picker or a general-data
            // list.
            case "select": {
                // Here required means isRequired "true" only. The edit icon on the right marks the
                // view as tappable.
                boolean isRequired = CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true");
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequired ? R.drawable.ic_star : 0, 0, R.drawable.ic_edit_black, 0);

                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);

                // For EmployeeList, joint-working text saved earlier in the join_status preference
                // is shown unless it is empty or "0". The current join_status, join_status_emp and
                // join_status_key are then copied to their _temp keys, the same snapshot
                // showPopupAlongWith takes before it overwrites them.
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


                // When the host passes an activity type and the field's group is activitytype,
                // that type becomes the field's answer. For the Title or activity type actions it
                // is also shown and the view is locked against taps. getGroupName() must be
                // non-null here.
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
                    if(CRMStringUtil.isNonEmptyStr(activityType)){
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), activityType);
                    } else{
                        if (onDynamicClick != null) {
                            onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout);
                        }
                    }
                }


                // A preset valueForItem is turned into display text according to the action:
                // employee ids become names, variant ids become product names, a client id becomes
                // the client name, and titles are shown as they are.
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())) {
                    GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
                    String valueFor = activityDynamicWorkFlow.getValueForItem();
                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())){
                        mapValue.put(activityDynamicWorkFlow.getDynamicId(), valueFor);
                        if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("Invite")) {
                            // AllEmployee uses the full employee list. MyTeam and any other group
                            // use the team list.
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
                                // The value is a comma-separated list of employee ids. Each id is
                                // looked up in the list, and ids that are not found are skipped.
                                // For example, "12,40" with only 12 in the list gives "DisplayName
                                // : " followed by the name of 12.
                                String[] myString = valueFor.split(",");
                                for (String s : myString) {
                                    TagsBean teamBean = BinarySearchPerform.searchTagsBeanByEmpId(teamBeanArrayList, s);
                                    if (teamBean != null) {
                                        stringBuilder.append(teamBean.getName()).append(",");
                                    }
                                }
                                if (stringBuilder.length() > 0) {
                                    // Drops the trailing comma the loop leaves behind.
                                    String str = stringBuilder.substring(0, stringBuilder.length() - 1);
                                    textView.setText(activityDynamicWorkFlow.getDisplayName() +" : "+str);
                                }
                            }
                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Product")){

                            // The shared product and order maps are cleared and then refilled with
                            // the preset variants, each wrapped in a new Order. The product picker
                            // opened later from this field reads the same maps, so it starts from
                            // this selection.
                            List<ProductVariantInventoryEntity> productVariantInventoryEntities = generalDao.getProductDataByVariantIds(valueFor.split(","));
                            EltaTiaConstants.productLinkedHashMap.clear();
                            EltaTiaConstants.orderLinkedHashMap.clear();
                            EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                            EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();


                            StringBuilder productNames = new StringBuilder();
                            StringBuilder variantIds = new StringBuilder();
                            for (ProductVariantInventoryEntity productVariantInventoryEntity : productVariantInventoryEntities) {
                                variantIds.append(productVariantInventoryEntity.getVariantId()).append(",");
                                // The display text is productName-variantName for each variant,
                                // joined with commas.
                                productNames.append(productVariantInventoryEntity.getProductName()).append("-").append(productVariantInventoryEntity.getVariantName()).append(",");

                                Order order = new Order();
                                order.setProductVariantInventoryEntity(productVariantInventoryEntity);

                                EltaTiaConstants.productLinkedHashMap.put(productVariantInventoryEntity.getVariantId(),productVariantInventoryEntity);
                                EltaTiaConstants.orderLinkedHashMap.put(productVariantInventoryEntity.getVariantId(),order);
                            }
                            textView.setText("");
                            if (productNames.length() > 0) {
                                textView.setText(productNames.substring(0, productNames.length() - 1));
                            }

                            // The joined variant ids become the answer, and the display text is
                            // copied to EltaTiaConstants.valueHashMap under the same dynamic id.
                            if (variantIds.length() > 0) {
                                mapValue.put(activityDynamicWorkFlow.getDynamicId(), variantIds.substring(0, variantIds.length() - 1));
                                EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(),CRMStringUtil.getTextFromView(textView));
                            }

                        } else if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Client")) {
                            // A known client id shows the client's name and stores its id. An
                            // unknown id leaves the text empty.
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
                        // A JSON error is only logged, and the field keeps whatever text it
                        // already had.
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

                // Tapping dispatches on the action. EmployeeList and Invite open the employee
                // checklist for the field's group. Product opens the product picker. Client opens
                // the client-type picker and then the client picker. Title, activity type,
                // VisitType and any field on an ActivityPlan page open a single-choice list of
                // general data. An empty employee list opens nothing.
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
                                    // When the MyPerformanceJointWorking admin setting exists with
                                    // display order "1", a full-screen web page also opens. Its
                                    // URL is WEB_VIEW_BASE_URL followed by the setting's navigate
                                    // URL, with @Session replaced by the session id and @date by
                                    // today's MMDDYY date.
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
            // A label shows its display name as the hint. For required labels every "*" in the
            // hint is rewritten as a red HTML font tag, so "Remarks" becomes "Remarks" followed by
            // a red star.
            case "label": {
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                if (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")) {
                    String addRedStar = activityDynamicWorkFlow.getDisplayName() + "*";
                    textView.setHint(Html.fromHtml(addRedStar.replace("*", "<font color='#ff0000'>*</font>")));
                }


                // EmployeeList and AlongWith labels show the saved joint-working text and can also
                // be prefilled from userJSONObject.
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

                linearLayout.addView(textView);

                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) &&
                        (activityDynamicWorkFlow.getAction().equalsIgnoreCase("EmployeeList") || activityDynamicWorkFlow.getAction().equalsIgnoreCase("AlongWith"))) {
                    // Clicking opens the joint-working checklist over the team list only, whatever
                    // the group. Nothing opens when the team list is null or empty.
                    textView.setOnClickListener(v -> {
                    ArrayList<TagsBean> teamBeanArrayList = SessionUtil.getTeamData(appCompatActivity);
                    if(teamBeanArrayList != null && teamBeanArrayList.size() > 0){

                            if(activityDynamicWorkFlow.getAction().equalsIgnoreCase("Invite"))
                                showPopupAlongWithInvite(teamBeanArrayList, appCompatActivity, textView, onDynamicClick, activityDynamicWorkFlow);
                            else {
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

            // A file field is a white-text button with an add-photos icon. Choosing and attaching
            // the file is left to onDynamicSelection.
            case "file": {
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                textView.setTextColor(Color.WHITE);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_to_photos_black, 0, 0, 0);
                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setHintTextColor(Color.WHITE);
                textView.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_shadow));
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);

                textView.setOnClickListener(v -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, textView, linearLayout));
                linearLayout.addView(textView);
                break;
            }
            // image and liveimage use the label-and-thumbnail row. The row must contain a view
            // tagged child_text and an ImageView with the id child_image_view.
            case "image":
            case "liveimage": {
                RelativeLayout linearLayout1 = textViewWithImageView(appCompatActivity);


                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10,10 ,0, 0);

                TextView textView = linearLayout1.findViewWithTag("child_text");
                ImageView imageView = linearLayout1.findViewById(R.id.child_image_view);

                textView.setTextColor(Color.WHITE);
                // Required means RequiredFieldValidator or isRequired "true". It picks the red
                // add-photos icon instead of the plain one.
                boolean isRequried = false;
                if(CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator") ||
                        (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"))){
                    isRequried = true;
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequried ? R.drawable.ic_add_to_photos_black_red : R.drawable.ic_add_to_photos_black, 0, 0, 0);
                // The inner label carries the dynamic id, not the row, so a lookup by dynamic id
                // finds the label.
                textView.setId(activityDynamicWorkFlow.getDynamicId());
                textView.setHint(activityDynamicWorkFlow.getDisplayName());

                textView.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_shadow));
                linearLayout1.setBackground(appCompatActivity.getResources().getDrawable(R.drawable.button_shadow));
                linearLayout1.setLayoutParams(params);

                textView.setVisibility(View.VISIBLE);
                // Tapping the row passes the row itself and the form layout. Tapping the thumbnail
                // passes nulls for both, which leaves the host only the workflow entry to act on.
                linearLayout1.setOnClickListener(v -> {
                    linearLayout1.requestFocus();
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, linearLayout1, linearLayout);
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, null, null);

                    }
                });

                linearLayout.addView(linearLayout1);
                // A preset value is a local file path. Picasso loads it into the thumbnail, and
                // the label reads File Selected.
                if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValueForItem())){
                    File imgFile = new  File(activityDynamicWorkFlow.getValueForItem());
                    Picasso.get().load(imgFile).into(imageView);
                    textView.setText("File Selected.");
                }

                break;
            }
            // The preset value is the comma-joined choices text and is stored as the answer
            // unchanged. Taps open showMultiSelect only when an action is set.
            case "multiselect": {
                TextView textView = textView(appCompatActivity, activityDynamicWorkFlow);
                boolean isRequired = CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true");
                textView.setCompoundDrawablesWithIntrinsicBounds(isRequired ? R.drawable.ic_star : 0, 0, R.drawable.ic_edit_black, 0);

                textView.setHint(activityDynamicWorkFlow.getDisplayName());
                textView.setVisibility(View.VISIBLE);
                textView.setLayoutParams(layoutParams);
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
                    if(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction())) {
                        showMultiSelect(appCompatActivity, textView,mapValue, activityDynamicWorkFlow);
                    }

                });
                break;
            }

            // A checkbox answer is either its own key in userJSONObject or its id inside the
            // parent's comma-separated answer. Both cases are checked before the listener is
            // attached.
            case "checkbox": {

                CheckBox checkBox = checkBox(appCompatActivity, activityDynamicWorkFlow);
                checkBox.setText(activityDynamicWorkFlow.getDisplayName());
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setLayoutParams(layoutParams);
                // An answer stored under the box's own id checks it. Otherwise the parent's answer
                // is read as a comma-separated list of ids, and wrapping both strings in commas
                // avoids partial matches. For example, the parent answer "12,7" becomes ",12,7,",
                // which contains ",7," but not ",1,".
                if (userJSONObject != null && userJSONObject.length() > 0) {
                    if (userJSONObject.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                        checkBox.setChecked(true);
                    }else{
                        if(activityDynamicWorkFlow.getParentId() != 0 && userJSONObject.has(String.valueOf(activityDynamicWorkFlow.getParentId()))){
                            try {
                                String prevAnswerIds = userJSONObject.getString(String.valueOf(activityDynamicWorkFlow.getParentId()));
                                if(("," + prevAnswerIds + ",").contains("," + activityDynamicWorkFlow.getDynamicId() + ",")){
                                    checkBox.setChecked(true);
                                    // A box that is checked this way adds its id to the parent's
                                    // entry in mapValue, so answers from sibling boxes build up:
                                    // "5" becomes "5,7" for the box with id 7, and a missing entry
                                    // starts as "7".
                                    if(mapValue.containsKey(activityDynamicWorkFlow.getParentId())){
                                        String valueForItem = mapValue.get(activityDynamicWorkFlow.getParentId());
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
                // The listener is attached after setChecked, so checking a box from a prefilled
                // answer does not fire the callback. Only user changes do.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, checkBox, linearLayout));
                break;
            }
            // The address field builds a ZoneSelectionDynamic over the country, state and city
            // spinners, plus extra zone spinners inside dynamic_spinner_layout. The pin code view
            // is hidden. The helper is told whether the field is required and whether this is a
            // field form.
            case "address": {
                View view = dynamicZoneLayout(appCompatActivity, activityDynamicWorkFlow);
                view.setTag(activityDynamicWorkFlow);

                Spinner city = view.findViewById(R.id.city);
                Spinner state = view.findViewById(R.id.state);
                Spinner country = view.findViewById(R.id.country);
                TextView pinCode = view.findViewById(R.id.pin_code);
                pinCode.setVisibility(View.GONE);

                LinearLayout dynamic_spinner_layout = view.findViewById(R.id.dynamic_spinner_layout);
                ZoneSelectionDynamic zoneSelectionDynamic = new ZoneSelectionDynamic(appCompatActivity, country,state,city,pinCode,dynamic_spinner_layout,null, (CRMStringUtil.isNonEmptyStr( activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true")), isFieldForm);


                // valueForItem is a comma-separated address. Walking it from the end fills the
                // first field that is still empty, in the order country, state, city, territory,
                // district, taluk, circle, region, division. For example, "City1,State1,Country1"
                // gives country Country1, state State1 and city City1. An empty piece leaves its
                // field empty, so the next piece fills that same field.
                String valueForItem = activityDynamicWorkFlow.getValueForItem();
                if(CRMStringUtil.isNonEmptyStr(valueForItem)){
                    AddressBean addressBean = new AddressBean();
                    String[] myString = valueForItem.split(",");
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
                    // The stored country, state and city preselect the spinners. The pin code is
                    // passed as an empty string, and the bean carries the deeper zone levels.
                    zoneSelectionDynamic.setUpZoneSelection(addressBean.getCountry(),addressBean.getState(),addressBean.getCity(),"",addressBean);
                } else{
                    zoneSelectionDynamic.setUpZoneSelection();
                }

                zoneSelectionDynamic.setPreSelectedDistributorAddressDisable(true);
                // The zone helper is stored as the layout's tag. showClientVisitValue later finds
                // dynamic_spinner_layout by id and refills it from the chosen client's address.
                dynamic_spinner_layout.setTag(zoneSelectionDynamic);
                linearLayout.addView(view);
                break;
            }
            // The toggle is built in code, not inflated, with 30 px margins on every side. It
            // starts as Start Activity, and its label reads End Activity while it is checked.
            case "toggle":
                SwitchCompat toggleSpinner = new SwitchCompat(appCompatActivity);
                toggleSpinner.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params1.setMargins(30,30,30,30);
                toggleSpinner.setLayoutParams(params1);
                toggleSpinner.setText("Start Activity");
                toggleSpinner.setOnClickListener(v -> {
                    // Briefly disable to ignore rapid repeated taps
                    toggleSpinner.setEnabled(false);
                    new Handler().postDelayed(() -> toggleSpinner.setEnabled(true), 200);
                    // isChecked already holds the new state when the click listener runs, because
                    // a compound button toggles before it calls its click listener.
                    toggleSpinner.setText(""+(toggleSpinner.isChecked() ? "End Activity" : "Start Activity"));
                    onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, toggleSpinner, linearLayout);
                });

                linearLayout.addView(toggleSpinner);

                break;
        }
    }

    /**
     * Prefilled edit text
     */

    public static void prefilledEditText(ActivityDynamicWorkFlow activityDynamicWorkFlow, TextView targetEditText, JSONObject editableJson, Map<Integer, String> firstValueHashMap) {
        // Reads the earlier answer keyed by the dynamic id as a string and shows its toString, so
        // numbers and booleans appear as text. A field with isDisable "1" is then disabled. Null
        // or empty JSON, or a missing key, leaves the view untouched. JSON errors are only logged.
        try {
            if (editableJson != null && editableJson.length() > 0 && editableJson.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                targetEditText.setText(editableJson.get(String.valueOf(activityDynamicWorkFlow.getDynamicId())).toString());
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    targetEditText.setEnabled(false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a label row for the given form content to the linear layout.
     */

    public static void addMultipleViews(AppCompatActivity appCompatActivity, DynamicFormContent activityDynamicWorkFlow, LinearLayout linearLayout, OnDynamicClick onDynamicClick) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 0, 0);
        switch (activityDynamicWorkFlow.getControlType()) {
            case "label":
                TextView editText = textView(appCompatActivity);
                // Only the label control type is handled, and its text reads "DisplayName :
                // targetValue". Any other control type adds nothing.
                editText.setText(activityDynamicWorkFlow.getDisplayName() + " : " + activityDynamicWorkFlow.getTargetValue());
                editText.setVisibility(View.VISIBLE);
                editText.setLayoutParams(layoutParams);
                linearLayout.addView(editText);
                break;}
    }

    /**
     * Adds one payment-mode row to parentLinearLayout. Each row has a mode spinner, an amount
     * field and a reference-id field, and amount and reference edits are reported through
     * textChangeListener. Rows are added and removed by the buttons each row carries.
     */
    public static void autoPaymentDynamicMode(AppCompatActivity appCompatActivity, LinearLayout parentLinearLayout, List<Category> listPaymentMode, TextChangeListener textChangeListener, String targetValue, Category category, int position, AdminSetting referenceAdminSetting) {
        View partial_payment_view = appCompatActivity.getLayoutInflater().inflate(R.layout.layout_dynamic_payment_mode, null);
        EditText editText = partial_payment_view.findViewById(R.id.paid_reference_amount);
        editText.setFocusable(true);
        EditText paidReferenceId = partial_payment_view.findViewById(R.id.paid_reference_id);
        paidReferenceId.setVisibility(View.GONE);
        // Copies the modes and drops any already chosen in existing rows, relying on Category
        // equality, so each new row offers only modes not yet used. Every child of
        // parentLinearLayout must contain payment_mode_spinner with a selected item.
        List<Category> tempList = new ArrayList<>(listPaymentMode);
        for (int i = 0; i < parentLinearLayout.getChildCount(); i++) {
            View view = parentLinearLayout.getChildAt(i);
            Spinner paymentModeSpinner = view.findViewById(R.id.payment_mode_spinner);
            tempList.remove(paymentModeSpinner.getSelectedItem());
        }
        Spinner paymentModeSpinner = partial_payment_view.findViewById(R.id.payment_mode_spinner);

        ArrayAdapter<Category> adapter = ViewModelController.setUpAutoCompleteText(appCompatActivity, paymentModeSpinner);
        adapter.clear();
        adapter.addAll(tempList);
        adapter.notifyDataSetChanged();
        // position != -1 marks a preset row. The second setSelection, using the category's index
        // in the reduced list, is the selection that stays.
        if (position != -1) {

            paymentModeSpinner.setSelection(position);
            paymentModeSpinner.setSelection(tempList.indexOf(category));
        }


        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If another row already shows the same mode, this spinner falls back to position
                // 0. The row being edited is skipped by comparing each row view with the spinner's
                // direct parent.
                String selectedValue = parent.getItemAtPosition(position).toString();
                for (int i = 0; i < parentLinearLayout.getChildCount(); i++) {
                    View rowView = parentLinearLayout.getChildAt(i);
                    Spinner childSpinner = rowView.findViewById(R.id.payment_mode_spinner);
                    if (childSpinner.getSelectedItem().toString().equalsIgnoreCase(selectedValue)) {
                        if (!rowView.equals(paymentModeSpinner.getParent())) {
                            paymentModeSpinner.setSelection(0);
                        }
                    }
                }

                // When a reference admin setting exists, any mode other than cash shows the
                // reference-id field and cash hides it. Without the setting the field stays
                // hidden.
                if (CRMStringUtil.isNonEmptyStr(selectedValue) && referenceAdminSetting != null) {
                    if (!selectedValue.equalsIgnoreCase("cash")) {
                        paidReferenceId.setVisibility(View.VISIBLE);
                    } else {
                        paidReferenceId.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the first row carries the add button. Later rows carry a remove button instead.
        if (parentLinearLayout.getChildCount() > 0) {
            partial_payment_view.findViewById(R.id.add_partial_payment).setVisibility(View.GONE);
            partial_payment_view.findViewById(R.id.minus_partial_payment).setVisibility(View.VISIBLE);
        } else {
            partial_payment_view.findViewById(R.id.add_partial_payment).setVisibility(View.VISIBLE);
            partial_payment_view.findViewById(R.id.minus_partial_payment).setVisibility(View.GONE);
        }


        partial_payment_view.findViewById(R.id.add_partial_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Another row is allowed only while there are fewer rows than payment modes. With
                // 3 modes and 3 rows, the toast is shown instead.
                if (listPaymentMode.size() > parentLinearLayout.getChildCount()) {
                    autoPaymentDynamicMode(appCompatActivity, parentLinearLayout, listPaymentMode, textChangeListener, "", null, -1, referenceAdminSetting);
                } else {
                    CRMAppUtil.showToast(appCompatActivity, R.string.partial_payment_message);
                }

            }
        });

        partial_payment_view.findViewById(R.id.minus_partial_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row reports a paid amount of "0" under paidAmountValue so the host
                // can recalculate its totals.
                parentLinearLayout.removeView(partial_payment_view);
                textChangeListener.afterTextChanged(EltaTiaConstants.paidAmountValue, "0");
            }
        });

        parentLinearLayout.addView(partial_payment_view);
        // Each amount change is reported under EltaTiaConstants.paidAmountValue with the full
        // current text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangeListener.afterTextChanged(EltaTiaConstants.paidAmountValue, s.toString());
            }
        });

        // Each reference-id change is reported under EltaTiaConstants.paymentModeReference.
        paidReferenceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangeListener.afterTextChanged(EltaTiaConstants.paymentModeReference, s.toString());
            }
        });
        // The amount is set after the watcher is attached, so the initial amount is reported once.
        // The cursor is then moved to the end.
        editText.setText(targetValue);
        editText.setSelection(editText.getText().length());
        // Set cursor  to the last position.

        if (parentLinearLayout.getChildCount() == 1) {
            // The keyboard is requested only for the first row, when it is the only child.
            InputMethodManager imm = (InputMethodManager) appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        }

    }

    /**
     * This method is used for popuplist along with
     *
     * @param employeeList
     * @param context
     * @param editText
     * @param onCategory
     */
    public static void showPopupAlongWith(final ArrayList<TagsBean> employeeList, final Context context, TextView editText, OnDynamicClick onCategory, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        // Opens the joint-working checklist. Employees whose ids are saved in join_status_emp
        // start checked, and the submit button saves the new choice to the join_status
        // preferences.
        Dialog mBottomSheetDialog = new Dialog(context);
        mBottomSheetDialog.setContentView(R.layout.dialog_along_with);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCancelable(true);

        LinearLayout selectionLayout = mBottomSheetDialog.findViewById(R.id.linear_layout_product_type);
        Button submit = mBottomSheetDialog.findViewById(R.id.submit_products);
        Toolbar toolbar = mBottomSheetDialog.findViewById(R.id.tool_bar);
        ImageView closeButton = mBottomSheetDialog.findViewById(R.id.close);
        RecyclerView selectionLayoutRecyclerView = mBottomSheetDialog.findViewById(R.id.recycler_view);
        closeButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        TextViewPlus title = toolbar.findViewById(R.id.title);

        title.setText(R.string.choose_along_with);
        // Sets up the list, the preselection and the search over employeeList. The submit loop
        // below reads the selection flags from the same list.
        AlongWithCheckBoxAdapter(context, selectionLayoutRecyclerView, employeeList, mBottomSheetDialog);


        submit.setOnClickListener(view -> {
            StringBuffer arrayListOfId = new StringBuffer();

            StringBuffer arrayList = new StringBuffer();
            // Checked employees other than the signed-in one (compared by id) are collected into a
            // list of names and a list of ids, each ending with a comma that is trimmed later.
            for (TagsBean categories : employeeList) {
                if (categories.isSelected() && !SessionUtil.getEmpId(context).equalsIgnoreCase(categories.getId())) {
                    arrayList.append(categories.getName()).append(",");
                    arrayListOfId.append(categories.getId()).append(",");
                }
            }
            if (editText != null) {
                // The current preferences are copied into the _temp keys before they are
                // overwritten.
                SharedPrefManager.SetPreferences(context, "join_status_temp", SharedPrefManager.getPreferences(context, "join_status"));
                SharedPrefManager.SetPreferences(context,"join_status_emp_temp",SharedPrefManager.getPreferences(context,"join_status_emp"));
                SharedPrefManager.SetPreferences(context, "join_status_key_temp", SharedPrefManager.getPreferences(context, "join_status_key"));
                editText.setText("");
                if (arrayList.length() > 0) {
                    String categoriesString = arrayList.substring(0, arrayList.length() - 1);
                    // The text is the joint_working_with string followed by the names. With
                    // nothing checked, the view is left empty.
                    editText.setText(CRMStringUtil.getString(context,R.string.joint_working_with) + categoriesString);

                }
                // emptext is a spare view that carries the comma-joined ids to the callback.
                // join_status_emp and join_status_emp_home get the same ids, or empty strings when
                // nothing is checked.
                TextView emptext = new TextView(context);
                if (arrayListOfId.length() > 0) {
                    String categoriesString2 = arrayListOfId.substring(0, arrayListOfId.length() - 1);
                    emptext.setText(categoriesString2);
                    SharedPrefManager.SetPreferences(context,"join_status_emp",categoriesString2);
                    SharedPrefManager.SetPreferences(context,"join_status_emp_home",categoriesString2);
                } else { SharedPrefManager.SetPreferences(context,"join_status_emp","");
                    SharedPrefManager.SetPreferences(context,"join_status_emp_home","");

                }
                // join_status holds the display text and join_status_key the field's dynamic id.
                // The _temp keys are then copied again so they match the new values.
                SharedPrefManager.SetPreferences(context, "join_status", CRMStringUtil.getTextFromView(editText));
                SharedPrefManager.SetPreferences(context, "join_status_key", String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                SharedPrefManager.SetPreferences(context, "join_status_home",CRMStringUtil.getTextFromView(editText));
                SharedPrefManager.SetPreferences(context, "join_status_temp", SharedPrefManager.getPreferences(context, "join_status"));
                SharedPrefManager.SetPreferences(context,"join_status_emp_temp",SharedPrefManager.getPreferences(context,"join_status_emp"));
                SharedPrefManager.SetPreferences(context, "join_status_key_temp", SharedPrefManager.getPreferences(context, "join_status_key"));

                if (onCategory != null){
                    // The dialog's selectionLayout is passed as the parent argument.
                    onCategory.onDynamicSelection(activityDynamicWorkFlow, emptext, selectionLayout);
                }}
            mBottomSheetDialog.dismiss();
        });
    }

    /**
     * This method is used to show invite
     *
     * @param employeeList
     * @param context
     * @param editText
     * @param onCategory
     */
    public static void showPopupAlongWithInvite(final ArrayList<TagsBean> employeeList, final Context context, TextView editText, OnDynamicClick onCategory, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        // Invite version of the checklist. The title comes from the target view's hint, and the
        // choices are saved in Invite_emp and Invite_value instead of the join_status keys.
        Dialog mBottomSheetDialog = new Dialog(context);
        mBottomSheetDialog.setContentView(R.layout.dialog_along_with);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCancelable(true);


        LinearLayout selectionLayout = mBottomSheetDialog.findViewById(R.id.linear_layout_product_type);
        Button submit = mBottomSheetDialog.findViewById(R.id.submit_products);
        Toolbar toolbar = mBottomSheetDialog.findViewById(R.id.tool_bar);
        ImageView closeButton = mBottomSheetDialog.findViewById(R.id.close);
        RecyclerView selectionLayoutRecyclerView = mBottomSheetDialog.findViewById(R.id.recycler_view);
        closeButton.setOnClickListener(v -> mBottomSheetDialog.dismiss());

        TextViewPlus title = toolbar.findViewById(R.id.title);

        title.setText(editText.getHint());
        AlongWithCheckBoxAdapterInvite(context, selectionLayoutRecyclerView, employeeList, mBottomSheetDialog,editText);
        submit.setOnClickListener(view -> {
            StringBuffer arrayListOfId = new StringBuffer();

            StringBuffer arrayList = new StringBuffer();
            for (TagsBean tagsBean : employeeList) {
                // The signed-in employee is left out by id, as in the joint-working checklist.
                if (tagsBean.isSelected() && !SessionUtil.getEmpId(context).equalsIgnoreCase(tagsBean.getId())) {
                    arrayList.append(tagsBean.getName()).append(",");
                    arrayListOfId.append(tagsBean.getId()).append(",");
                }
            }
            editText.setText("");
            if (arrayList.length() > 0) {
                String categoriesString = arrayList.substring(0, arrayList.length() - 1);
                // The text reads "DisplayName : names". With nothing checked the view is left
                // empty.
                editText.setText(activityDynamicWorkFlow.getDisplayName() + " : " + categoriesString);

            }
            TextView emptext = new TextView(context);
            if (arrayListOfId.length() > 0) {
                String categoriesString2 = arrayListOfId.substring(0, arrayListOfId.length() - 1);
                emptext.setText(categoriesString2);
                // Invite_value holds the display text. Both keys are cleared when nothing is
                // checked.
                SharedPrefManager.SetPreferences(context, "Invite_emp",categoriesString2);
                SharedPrefManager.SetPreferences(context, "Invite_value",CRMStringUtil.getTextFromView(editText));
            } else { SharedPrefManager.SetPreferences(context, "Invite_emp","");
                SharedPrefManager.SetPreferences(context, "Invite_value","");
            }




            if (onCategory != null) {
                onCategory.onDynamicSelection(activityDynamicWorkFlow, emptext, selectionLayout);
            }

            mBottomSheetDialog.dismiss();
        });
    }
    /**
     * This method id used to show home jointworking selection
     */

    public synchronized static void showPopupAlongWithHome(final ArrayList<TagsBean> employeeList, final Context context, TextView editText, HomeFragment.OnJointWorkingSubmit onJointWorkingSubmit) {
        // Home-screen version of the checklist. The close button reports a cancel. Submit reports
        // the stored join_status_key together with the chosen ids, and saves the text and ids to
        // the preferences.
        Dialog mBottomSheetDialog = new Dialog(context);
        mBottomSheetDialog.setContentView(R.layout.dialog_along_with);
        mBottomSheetDialog.show();
        mBottomSheetDialog.setCancelable(true);


        LinearLayout selectionLayout = mBottomSheetDialog.findViewById(R.id.linear_layout_product_type);
        Button submit = mBottomSheetDialog.findViewById(R.id.submit_products);
        Toolbar toolbar = mBottomSheetDialog.findViewById(R.id.tool_bar);
        ImageView closeButton = mBottomSheetDialog.findViewById(R.id.close);
        RecyclerView selectionLayoutRecyclerView = mBottomSheetDialog.findViewById(R.id.recycler_view);
        closeButton.setOnClickListener(v -> {
            onJointWorkingSubmit.onJointWorkingCancel();
            mBottomSheetDialog.dismiss();
        });

        TextViewPlus title = toolbar.findViewById(R.id.title);


        title.setText(R.string.choose_along_with);
        AlongWithCheckBoxAdapter(context, selectionLayoutRecyclerView, employeeList, mBottomSheetDialog);

        submit.setOnClickListener(view -> {
            editText.setText("");
            StringBuffer arrayListOfId = new StringBuffer();

            StringBuffer arrayList = new StringBuffer();
            for (TagsBean categories : employeeList) {
                // Here the signed-in employee is left out by comparing names, not ids.
                if (categories.isSelected() && !SessionUtil.getEmpName(context).equalsIgnoreCase(categories.getName())) {
                    arrayList.append(categories.getName() + ",");
                    arrayListOfId.append(categories.getId() + ",");
                }
            }
            if (arrayList.length() > 0) {
                String categoriesString = arrayList.substring(0, arrayList.length() - 1);
                // The text is the fixed prefix "Joint Working With : " followed by the names.
                editText.setText("Joint Working With : " + categoriesString);

            }
            SharedPrefManager.SetPreferences(context, "join_status", CRMStringUtil.getTextFromView(editText));
            SharedPrefManager.SetPreferences(context, "join_status_home", CRMStringUtil.getTextFromView(editText));
            // The key comes from the preference last written by showPopupAlongWith, not from a
            // form field.
            String join_status_key = SharedPrefManager.getPreferences(context, "join_status_key");
            if (arrayListOfId.length() > 0) {
                String categoriesString2 = arrayListOfId.substring(0, arrayListOfId.length() - 1);
                // The callback gets the comma-joined ids, or an empty string when nothing is
                // checked.
                onJointWorkingSubmit.onJointWorkingSubmit(join_status_key, categoriesString2);
                SharedPrefManager.SetPreferences(context,"join_status_emp",categoriesString2);
                SharedPrefManager.SetPreferences(context,"join_status_emp_home",categoriesString2);
            } else { onJointWorkingSubmit.onJointWorkingSubmit(join_status_key, "");
                SharedPrefManager.SetPreferences(context,"join_status_emp","");
                SharedPrefManager.SetPreferences(context,"join_status_emp_home","");
            }
            mBottomSheetDialog.dismiss();
        });
    }

    /**
     * Sets up the selectable employee list, marks the saved joint working employees
     * as selected and filters the list by the search text.
     */
    private static void AlongWithCheckBoxAdapter(Context context, RecyclerView selectionLayoutRecyclerView, ArrayList<TagsBean> productCategoryList, Dialog bottomSheetDialog) {
        // The saved ids mark the matching TagsBean objects as selected. These are the caller's own
        // objects, so the submit loop reading the caller's list sees the flags.
        String savedEmpIds = SharedPrefManager.getPreferences(context, "join_status_emp");
        String arrayEmp[] = savedEmpIds.split(",");
        // performing in linear
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        for (String empId : arrayEmp){
           TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(productCategoryList, empId);

            if (tagsBean != null) {
                tagsBean.setSelected(true);
            }

        }


        // The adapter shows a copy that the search rewrites. Its callback writes a changed item
        // back at that item's index in the full list.
        ArrayList<TagsBean> tempEmployeeList = new ArrayList<>(productCategoryList);

        selectionLayoutRecyclerView.setAdapter(new AlongWithCheckBoxAdapter(context, tempEmployeeList, tags -> productCategoryList.set(productCategoryList.indexOf(tags), tags)));
        ImageView closeButton = bottomSheetDialog.findViewById(R.id.clear_search);
        EditText searchClients = bottomSheetDialog.findViewById(R.id.search_client_search_view);
        closeButton.setOnClickListener(view -> {
            // Clearing the search text fires the watcher, which shows the full list again.
            searchClients.setText("");
        });
        searchClients.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        searchClients.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    tempEmployeeList.clear();
                    // Search keeps employees whose trimmed, lower-cased name starts with the typed
                    // text, which is lower-cased but not trimmed. For example, "ra" keeps "Ravi"
                    // but not "Kiran".
                    tempEmployeeList.addAll(Collections2.filter(productCategoryList, tags -> tags != null && CRMStringUtil.isNonEmptyStr(tags.getName()) && tags.getName().trim().toLowerCase().startsWith(s.toString().toLowerCase())));
                    Objects.requireNonNull(selectionLayoutRecyclerView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This method is used for invite
     * @param context
     * @param selectionLayoutRecyclerView
     * @param productCategoryList
     * @param bottomSheetDialog
     * @param editText
     */
    private static void AlongWithCheckBoxAdapterInvite(Context context, RecyclerView selectionLayoutRecyclerView, ArrayList<TagsBean> productCategoryList, Dialog bottomSheetDialog,TextView editText) {
        String invitedEmpIds = SharedPrefManager.getPreferences(context, "Invite_emp");
        // An empty target view means no invite is shown, so the saved Invite_emp ids are cleared
        // and nobody starts checked.
        if (CRMStringUtil.isEmptyStr(editText)){
            SharedPrefManager.SetPreferences(context, "Invite_emp","");
            invitedEmpIds ="";
        }
        String arrayEmp[] = invitedEmpIds.split(",");
        // performing in linear
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        for (String empId : arrayEmp){
            TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(productCategoryList, empId);

            if (tagsBean != null) {
                tagsBean.setSelected(true);
            }

        }


        ArrayList<TagsBean> tempEmployeeList = new ArrayList<>(productCategoryList);

        selectionLayoutRecyclerView.setAdapter(new AlongWithCheckBoxAdapter(context, tempEmployeeList, tags -> productCategoryList.set(productCategoryList.indexOf(tags), tags)));
        ImageView closeButton = bottomSheetDialog.findViewById(R.id.clear_search);
        EditText searchClients = bottomSheetDialog.findViewById(R.id.search_client_search_view);
        closeButton.setOnClickListener(view -> {
            searchClients.setText("");
        });
        // The hint shows the full list size at setup and is not updated while searching.
        searchClients.setHint(CRMStringUtil.getString(context,R.string.search)+" ("+tempEmployeeList.size()+") ");
        searchClients.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        searchClients.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    tempEmployeeList.clear();
                    // Same prefix search on names as the joint-working list.
                    tempEmployeeList.addAll(Collections2.filter(productCategoryList, tags -> tags != null && CRMStringUtil.isNonEmptyStr(tags.getName()) && tags.getName().trim().toLowerCase().startsWith(s.toString().toLowerCase())));
                    Objects.requireNonNull(selectionLayoutRecyclerView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Employee checklist with search, a designation filter and an optional select-all box. Chosen
     * ids are mirrored into ids when one is given. When onDialogClick is given, a single tap
     * forwards that employee and closes the dialog.
     */
    public static void AlongWithEmployeeSelectionCheckBoxAdapter(Context context, RecyclerView selectionLayoutRecyclerView, ArrayList<TagsBean> productCategoryList, List<Category> designationList, Dialog alertDialog, int visibility, OnDialogClick onDialogClick, HashSet<String> ids) {
        CheckBox select_all_checkbox = alertDialog.findViewById(R.id.select_all_check_box);
        // visibility is the starting and resting state of the select-all box. The callers in this
        // file pass View.GONE.
        select_all_checkbox.setVisibility(visibility);
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        ArrayList<TagsBean> finalEmployeeList = new ArrayList<>(productCategoryList);
        // Each toggle writes the item back into the full list, refreshes select-all when it is
        // shown, and mirrors the choice into ids. When onDialogClick is given it forwards the item
        // and closes the dialog, so that mode works as a single pick.
        AlongWithCheckBoxAdapter adapter = new AlongWithCheckBoxAdapter(context, finalEmployeeList, selectedEmployeeFilter -> {
            int index = productCategoryList.indexOf(selectedEmployeeFilter);
            if (index != -1) {
                productCategoryList.set(index, selectedEmployeeFilter);
            }
            if (select_all_checkbox.getVisibility() == View.VISIBLE)
                performSelectAllCheckBox(finalEmployeeList, select_all_checkbox);
            if (ids != null) {
                if (selectedEmployeeFilter.isSelected())
                    ids.add(selectedEmployeeFilter.getId());
                else
                    ids.remove(selectedEmployeeFilter.getId());
            }
            if (onDialogClick != null) {
                onDialogClick.onSubmitClick(selectedEmployeeFilter, EltaTiaConstants.performEmployeeUpdateSelection);
                alertDialog.dismiss();
            }
        }, true, true);
        selectionLayoutRecyclerView.setAdapter(adapter);

        EditText search_view = alertDialog.findViewById(R.id.search_client_search_view);
        search_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // The designation filter is kept in the emp_designation preference. Every '0'
                // character is removed, so a stored "0" means no filter.
                String des = SharedPrefManager.getPreferences(context, "emp_designation");
                des = des.replace("0", "");

                // Select-all is hidden while a search text or designation filter is active, and
                // goes back to its starting visibility otherwise.
                if (!(CRMStringUtil.isEmptyStr(s.toString()) && (CRMStringUtil.isEmptyStr(des)))) {
                    select_all_checkbox.setVisibility(View.GONE);
                } else {
                    select_all_checkbox.setVisibility(visibility);
                }

                String finalDes = des;
                try {
                    finalEmployeeList.clear();
                    // An employee stays when its name starts with the text (ignoring case) or its
                    // phone starts with it. When a designation filter is set, its designation must
                    // also equal the filter, ignoring case.
                    finalEmployeeList.addAll(Collections2.filter(productCategoryList, (TagsBean input) -> {
                        if (input == null) {
                            return false;
                        }
                        return ((CRMStringUtil.isNonEmptyStr(input.getName()) && input.getName().trim().toLowerCase().startsWith(s.toString().toLowerCase()))
                                || (CRMStringUtil.isNonEmptyStr(input.getPhone()) && input.getPhone().trim().startsWith(s.toString())))
                                && (CRMStringUtil.isEmptyStr(finalDes) || (CRMStringUtil.isNonEmptyStr(input.getDesignation()) && input.getDesignation().equalsIgnoreCase(finalDes)));
                    }));
                    selectionLayoutRecyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView clear_search = alertDialog.findViewById(R.id.clear_search);
        clear_search.setOnClickListener(v -> search_view.setText(""));

        if (designationList != null) {
            RecyclerView catList = alertDialog.findViewById(R.id.designation_recycler_view);
            catList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            catList.setAdapter(
                    new ProductCategorySelectionDataAdaptor(context, designationList,
                            new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object selected, int requestCode) {
                                    // Choosing all clears the filter. Setting the search text to
                                    // its own value fires the watcher again, so the list is
                                    // filtered once more under the new designation.
                                    Category Category = (Category) selected;
                                    if (Category.getValue().equalsIgnoreCase("all")) {
                                        SharedPrefManager.SetPreferences(context, "emp_designation", "");
                                    } else {
                                        SharedPrefManager.SetPreferences(context, "emp_designation", Category.getValue());
                                    }

                                    search_view.setText(CRMStringUtil.getTextFromView(search_view));
                                }

                                @Override
                                public void onDismiss(int requestCode) {

                                }
                            }, R.drawable.filter_back_header_drawable_green, "0"));
            catList.setVisibility(View.VISIBLE);

            // A designation left from an earlier visit is applied at once by the same
            // self-assignment.
            String des = SharedPrefManager.getPreferences(context, "emp_designation");
            des = des.replace("0", "");
            if (CRMStringUtil.isNonEmptyStr(des)) {
                search_view.setText(CRMStringUtil.getTextFromView(search_view));
            }

        }

        // The observer keeps the count in the search hint equal to the size of the filtered list.
        // The notify call below sets it for the first time.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                search_view.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + finalEmployeeList.size() + ") ");
            }
        });


        adapter.notifyDataSetChanged();

        // Select-all checks or clears only the items shown at that moment.
        select_all_checkbox.setOnClickListener(view -> {
            for (TagsBean d : finalEmployeeList) {
                d.setSelected(select_all_checkbox.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
        // Sets the starting state: checked only when every shown item is selected.
        performSelectAllCheckBox(finalEmployeeList, select_all_checkbox);

    }

    /**
     * Single-choice list with search. A pick writes its text into categoryTv when one is given,
     * forwards to onDialogClick, and closes the dialog 200 ms later. A null pick only closes it.
     */
    private static void DynamicSelectionCheckBoxAdapter(Context context, RecyclerView selectionLayoutRecyclerView, List productCategoryList, Dialog alertDialog, TextView categoryTv, OnDialogClick onDialogClick, String srcRefID, AdminSetting adminSetting, boolean isCheckBoxVisible, boolean isSearchBarHide) {
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ArrayList<Object> finalEmployeeList = new ArrayList<>(productCategoryList);
        selectionLayoutRecyclerView.setAdapter(new DynamicItemAdapter(context, finalEmployeeList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object selected, int requestCode) {
                if (selected != null) {
                    if (categoryTv != null) {
                        categoryTv.setText(selected.toString());
                    }
                    if (onDialogClick != null)
                        onDialogClick.onSubmitClick(selected, requestCode);
                }
                new Handler().postDelayed(() -> {
                    alertDialog.dismiss();
                    alertDialog.cancel();
                }, 200);
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, isCheckBoxVisible, srcRefID, adminSetting));

        EditText search_view = alertDialog.findViewById(R.id.search_client_search_view);
        // The count in the hint is the unfiltered size and does not change while searching.
        search_view.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + productCategoryList.size() + ")");
        search_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    finalEmployeeList.clear();
                    finalEmployeeList.addAll(Collections2.filter(productCategoryList, (Object inputIn) -> {
                        boolean isAddToList = false;
                        // Clients match on name or full address, beats on their text or employee
                        // name, and anything else on toString. All of these are case-insensitive
                        // substring matches, unlike the prefix match in the employee lists.
                        if (inputIn instanceof ClientEntity) {
                            ClientEntity input = (ClientEntity) inputIn;
                            isAddToList = (CRMStringUtil.isNonEmptyStr(input.getClientName()) && input.getClientName().toLowerCase().contains(s.toString().toLowerCase()))
                                    || (CRMStringUtil.isNonEmptyStr(input.getFullAddress()) && input.getFullAddress().toLowerCase().contains(s.toString().toLowerCase()));
                        } else if (inputIn instanceof BeatEntity) {
                            BeatEntity input = (BeatEntity) inputIn;
                            isAddToList = (CRMStringUtil.isNonEmptyStr(input.toString()) && input.toString().toLowerCase().contains(s.toString().toLowerCase()))
                                    || (CRMStringUtil.isNonEmptyStr(input.getEmpName()) && input.getEmpName().toLowerCase().contains(s.toString().toLowerCase()));
                        } else {
                            String data = inputIn.toString().toLowerCase();
                            isAddToList = CRMStringUtil.isNonEmptyStr(data) && data.contains(s.toString().toLowerCase());

                        }

                        return isAddToList;

                    }));
                    selectionLayoutRecyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The search bar is still set up but is hidden when isSearchBarHide is true.
        if (isSearchBarHide) {
            search_view.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the box only when every item is selected. An empty list leaves it checked, because no
     * item fails the test.
     */
    private static void performSelectAllCheckBox(ArrayList<TagsBean> productCategoryList,
                                                 CheckBox select_all_checkbox) {
        boolean all_selected = true;
        for (TagsBean tagsBean : productCategoryList) {
            if (!tagsBean.isSelected()) {
                all_selected = false;
                break;
            }
        }
        select_all_checkbox.setChecked(all_selected);
    }

    /**
     * Horizontal employee strip with no submit button. Toggles are written back into
     * productCategoryList at the item's index.
     */
    public static void ShowEmployeeSelection(Context context, RecyclerView selectionLayoutRecyclerView, ArrayList<TagsBean> productCategoryList) {
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));

        ArrayList<TagsBean> finalEmployeeList = new ArrayList<>(productCategoryList);
        AlongWithCheckBoxAdapter adapter = new AlongWithCheckBoxAdapter(context, finalEmployeeList, selectedEmployeeFilter -> {
            int index = productCategoryList.indexOf(selectedEmployeeFilter);
            productCategoryList.set(index, selectedEmployeeFilter);

        }, false);
        selectionLayoutRecyclerView.setAdapter(adapter);
    }

    /**
     * Inflates client_type_selection, adds it to parentLL and returns its horizontal RecyclerView
     * so the caller can tag it. The adapter is created with false as its last flag.
     */
    public static RecyclerView ProductCategorySelectionDataAdaptor(final AppCompatActivity context, final LinearLayout parentLL, final List<PropertyTypeBean> productCategoryList, RecyclerViewSelection onDialogClick) {
        LinearLayout view = (LinearLayout) context.getLayoutInflater().inflate(R.layout.client_type_selection, null);
        RecyclerView selectionLayoutRecyclerView = (RecyclerView) view.findViewById(R.id.selection_layout);
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
        parentLL.addView(view);
        selectionLayoutRecyclerView.setAdapter(new ClientTypeSelectionAdapter(context, productCategoryList, onDialogClick, false));
        return selectionLayoutRecyclerView;
    }


    /**
     * Adds a spinner row to parentLL and returns the spinner. The row, not the spinner, is tagged
     * with the hint, and the mandatory marker is visible only when isRequired is true.
     */
    public static Spinner init(Activity context, LinearLayout parentLL, String hint, boolean isRequired) {
        LinearLayout layout = (LinearLayout) context.getLayoutInflater().inflate(R.layout.dynamic_spinner_creation, null);
        Spinner dynamicSpinner = layout.findViewById(R.id.dynamic_spinner);
        TextView textView_mandatory = layout.findViewById(R.id.spinner_mandatory);
        textView_mandatory.setVisibility(isRequired ? View.VISIBLE : View.GONE);

        layout.setTag(hint);

        parentLL.addView(layout);
        return dynamicSpinner;
    }



    /**
     * Creates a row and fills it. A non-empty hint becomes item 0 of the list.
     */
    public static Spinner autoSpinnerLayout(Activity context, LinearLayout parentLL, List<String> range, String hint, boolean isRequired, OnSpinnerItemClickListener listener) {
        Spinner dynamicSpinner = init(context, parentLL, hint, isRequired);
        return autoSpinnerLayoutSetup(context, range, dynamicSpinner, hint, listener);
    }

    /**
     * Same row, but no hint is added to the list. The row's tag still holds the hint.
     */
    public static Spinner autoSpinnerLayoutWithoutTitle(Activity context, LinearLayout parentLL, List<String> range, String hint, boolean isRequired, OnSpinnerItemClickListener listener) {
        Spinner dynamicSpinner = init(context, parentLL, hint, isRequired);
        return autoSpinnerLayoutSetup(context, range, dynamicSpinner, "", listener);
    }

    /**
     * Fills an existing spinner without a hint item.
     */
    public static Spinner autoSpinnerLayoutSetup(Activity context, List<String> range, Spinner dynamicSpinner, OnSpinnerItemClickListener listener) {
        return autoSpinnerLayoutSetup(context, range, dynamicSpinner, "", listener);
    }


    /**
     * A non-empty hint is inserted at index 0 of the caller's list, which is changed in place, so
     * calling this twice on the same list inserts it twice. Positions passed to the listener
     * include that hint, so the first real item is at position 1.
     */
    public static Spinner autoSpinnerLayoutSetup(Activity context, List<String> range, Spinner dynamicSpinner, String hint, OnSpinnerItemClickListener listener) {
        if (CRMStringUtil.isNonEmptyStr(hint)) {
            range.add(0, hint);
        }
        ArrayAdapter<String> stockAllocationAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, range);
        stockAllocationAdapter.setDropDownViewResource(R.layout.spinner_item_inflate_white_bg);
        dynamicSpinner.setAdapter(stockAllocationAdapter);

        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The listener gets the parent and position only. It also fires for the first
                    // selection the spinner makes after its adapter is set.
                    listener.onItemClick(parent, position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return dynamicSpinner;
    }




    /**
     * GeneralDataEntity version of autoSpinnerLayout.
     */
    public static Spinner autoSpinnerLayoutGeneralData(Activity context, LinearLayout parentLL, List<GeneralDataEntity> range, String hint, boolean isRequired, OnSpinnerItemClickListener listener) {
        Spinner dynamicSpinner = init(context, parentLL, hint, isRequired);
        return autoSpinnerLayoutSetupGeneralData(context, range, dynamicSpinner, hint, listener);
    }



    /**
     * The hint becomes a new GeneralDataEntity whose name is the hint. ArrayAdapter displays each
     * entity through its toString.
     */
    public static Spinner autoSpinnerLayoutSetupGeneralData(Activity context, List<GeneralDataEntity> range, Spinner dynamicSpinner, String hint, OnSpinnerItemClickListener listener) {
        if (CRMStringUtil.isNonEmptyStr(hint)) {
            GeneralDataEntity gde = new GeneralDataEntity();
            gde.setName(hint);
            range.add(0, gde);
        }
        ArrayAdapter<GeneralDataEntity> stockAllocationAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, range);
        stockAllocationAdapter.setDropDownViewResource(R.layout.spinner_item_inflate_white_bg);
        dynamicSpinner.setAdapter(stockAllocationAdapter);

        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return dynamicSpinner;
    }



    public static void autoSpinnerLayoutSetupPropertyTypeBean(Activity context, List<PropertyTypeBean> range, Spinner dynamicSpinner, OnSpinnerItemClickListener listener) {
        // Inside NewCartActivity the _12 layouts are used for both the closed spinner and the
        // drop-down. Elsewhere the platform item and the white-background drop-down are used. No
        // hint item is added here.
        int resId = context instanceof NewCartActivity ? R.layout.dynamic_text_inflate_12 : android.R.layout.simple_spinner_item;
        ArrayAdapter<PropertyTypeBean> stockAllocationAdapter = new ArrayAdapter<>(context, resId, range);
        if(context instanceof NewCartActivity){
            stockAllocationAdapter.setDropDownViewResource(R.layout.spinner_item_inflate_white_bg_12);
        }else {
            stockAllocationAdapter.setDropDownViewResource(R.layout.spinner_item_inflate_white_bg);
        }
        dynamicSpinner.setAdapter(stockAllocationAdapter);

        dynamicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * linearLayoutManager is a LinearLayout orientation constant. The adapter is told it is
     * horizontal when that constant equals LinearLayout.HORIZONTAL.
     */
    public static BeatEntitySelectionAdapter showBeatSelection(Activity context, RecyclerView selectionLayoutRecyclerView, List<BeatEntity> productCategoryList, int linearLayoutManager) {
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, linearLayoutManager, false));
        BeatEntitySelectionAdapter beatEntitySelectionAdapter = new BeatEntitySelectionAdapter(context, productCategoryList, linearLayoutManager == LinearLayout.HORIZONTAL);
        selectionLayoutRecyclerView.setAdapter(beatEntitySelectionAdapter);
        beatEntitySelectionAdapter.notifyDataSetChanged();
        return beatEntitySelectionAdapter;
    }

    /**
     * Dashboard employee filter. The chosen ids are saved in emp_filer_Dashboard and a count label
     * in emp_Name_filer_Dashboard, then the host is notified.
     */
    public synchronized static void showDashboardEmployeeSelectionPopup(final ArrayList<TagsBean> employeeList,
                                                                        final List<Category> designationList,
                                                                        final ArrayList<TagsBean> childrenEmployeeList, final Context context,
                                                                        OnDialogClick onDialogClick, int isSubmitVisible) {

        final Dialog alertDialog = new Dialog(context);
        alertDialog.setContentView(R.layout.dialog_along_with);
        alertDialog.show();

        alertDialog.setCancelable(true);

        Button ok = alertDialog.findViewById(R.id.submit_products);
        Toolbar toolbar = alertDialog.findViewById(R.id.tool_bar);
        ImageView close = alertDialog.findViewById(R.id.close);
        RecyclerView recyclerView = alertDialog.findViewById(R.id.recycler_view);
        TextViewPlus hdrName = toolbar.findViewById(R.id.title);
        hdrName.setText(R.string.employee_list_title);

        // The session company id "294" shows the my_team title instead of the employee list title.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            hdrName.setText(R.string.my_team);
        }

        ImageView changeView = alertDialog.findViewById(R.id.change_view);

        close.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            CRMAppUtil.hideSoftKeyboard(context, hdrName);
        });

        // The checklist works on a copy of employeeList. Both lists hold the same TagsBean
        // objects.
        ArrayList<TagsBean> finalEmployeeList = new ArrayList<>(employeeList);

        HashSet<String> empIDs = new HashSet<>();

        // When isSubmitVisible equals View.VISIBLE, no callback is passed, so toggles wait for the
        // OK button. Otherwise each toggle is forwarded at once and closes the dialog.
        AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, finalEmployeeList, designationList, alertDialog, View.GONE, isSubmitVisible == View.VISIBLE ? null : onDialogClick, empIDs);

        // The switch icon appears only when there are child employees to switch to.
        if (childrenEmployeeList != null && childrenEmployeeList.size() > 0) {
            changeView.setVisibility(View.VISIBLE);
            // Switches between the full employee list and the child employee list
            changeView.setOnClickListener(new DashboardEmployeeSelectionChangeClickListener(finalEmployeeList, changeView, recyclerView, employeeList, childrenEmployeeList, context, designationList, alertDialog, isSubmitVisible, onDialogClick, empIDs));
        }

        ok.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, hdrName);

            // Submitting needs a connection. Offline, a toast is shown and the dialog stays open.
            if (DialogUtil.checkInternetConnection(context)) {
                StringBuilder selectedIDs = new StringBuilder();
                StringBuilder selectedNames = new StringBuilder();
                int selectedCount = 0;
                // Reads the selection flags on the original list. For example, 2 of 10 checked
                // stores "2 of 10 Selected" and the two ids joined with commas. With none checked,
                // an empty label and "0" are stored.
                for (TagsBean tagsBean : employeeList) {
                    if (tagsBean.isSelected()) {
                        selectedIDs.append(tagsBean.getId()).append(",");
                        selectedCount++;
                        selectedNames.append(tagsBean.getName()).append(",");
                    }
                }
                if (selectedNames.length() > 0) {
                    SharedPrefManager.SetPreferences(context, "emp_Name_filer_Dashboard", selectedCount + " of " + employeeList.size() + " Selected");
                } else {
                    SharedPrefManager.SetPreferences(context, "emp_Name_filer_Dashboard", "");
                }

                if (selectedIDs.length() > 0) {
                    SharedPrefManager.SetPreferences(context, "emp_filer_Dashboard", selectedIDs.substring(0, selectedIDs.length() - 1));
                } else {
                    SharedPrefManager.SetPreferences(context, "emp_filer_Dashboard", "0");
                }
                if (onDialogClick != null)
                    onDialogClick.onSubmitClick(null, EltaTiaConstants.performEmployeeUpdateSelection);
                alertDialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });
    }

    /**
     * Toggle of the dashboard employee picker: switches between the full employee list and the
     * child employee list.
     */
    public static void onDashboardEmployeeSelectionChangeClick(ArrayList finalEmployeeList, ImageView changeView, RecyclerView recyclerView, ArrayList employeeList, ArrayList childrenEmployeeList, Context context, List designationList, Dialog alertDialog, int isSubmitVisible, OnDialogClick onDialogClick, HashSet empIDs, View v) {
        // The shown list is emptied and refilled in place, so every holder of that list sees the
        // switch.
        finalEmployeeList.clear();

        // The image tag records which icon is shown: null means the rotation icon and "rotation"
        // means the person icon.
        if (changeView.getTag() == null) {
            changeView.setImageResource(R.drawable.ic_baseline_person);
            changeView.setTag("rotation");
        } else {
            changeView.setImageResource(R.drawable.ic_rotation);
            changeView.setTag(null);
        }

        if (recyclerView.getAdapter() != null) {

            AlongWithCheckBoxAdapter adapter = (AlongWithCheckBoxAdapter) recyclerView.getAdapter();

            // The old adapter's isChildShow decides the list: while children are shown the next
            // click switches back to everyone, otherwise to the children. The list helper then
            // installs a new adapter, and its flag is set to the opposite of the old one.
            if (adapter.isChildShow()) {
                finalEmployeeList.addAll(employeeList);

            } else {
                finalEmployeeList.addAll(childrenEmployeeList);
            }
            AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, finalEmployeeList, designationList, alertDialog, View.GONE, isSubmitVisible == View.VISIBLE ? null : onDialogClick, empIDs);
            if (recyclerView.getAdapter() != null) {
                ((AlongWithCheckBoxAdapter) recyclerView.getAdapter()).setChildShow(!adapter.isChildShow());
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Toggle of the employee filter dialog: switches between the full employee list and the parent
     * employee list.
     */
    public static void onEmployeeSelectionChangeClick(ImageView changeView, ArrayList employeeList, RecyclerView recyclerView, ArrayList allEmployeeList, ArrayList parentEmployeeList, Context context, List designationList, Dialog dialog, int isSubmitVisible, OnDialogClick onDialogClick, HashSet selectedEmployees, View view) {
        // Same icon and tag switch as the dashboard version.
        if (changeView.getTag() == null) {
            changeView.setImageResource(R.drawable.ic_baseline_person);
            changeView.setTag("rotation");
        } else {
            changeView.setImageResource(R.drawable.ic_rotation);
            changeView.setTag(null);
        }
        employeeList.clear();
        if (recyclerView.getAdapter() != null) {
            AlongWithCheckBoxAdapter adapter = (AlongWithCheckBoxAdapter) recyclerView.getAdapter();
            // Switch between the full employee list and the parent employee list
            if (adapter.isChildShow()) {
                employeeList.addAll(allEmployeeList);
            } else {
                employeeList.addAll(parentEmployeeList);
            }
            // 8 is View.GONE, the starting state of the select-all box.
            AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, employeeList, designationList, dialog, 8, isSubmitVisible == View.VISIBLE ? null : onDialogClick, selectedEmployees);
            if (recyclerView.getAdapter() != null) {
                ((AlongWithCheckBoxAdapter) recyclerView.getAdapter()).setChildShow(!adapter.isChildShow());
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Employee filter for the my-data screen. Chosen ids are collected in a set, limited by an
     * admin setting, saved in emp_filer_my_data, and reported to the host.
     */
    public static synchronized void showEmployeeSelectionPopup(final ArrayList<TagsBean> allEmployeeList, final List<Category> designationList, final ArrayList<TagsBean> parentEmployeeList, final Context context, OnDialogClick onDialogClick, int isSubmitVisible, String themeColor) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_along_with);
        dialog.show();
        dialog.setCancelable(true);

        Button submit = dialog.findViewById(R.id.submit_products);
        Toolbar toolbar = dialog.findViewById(R.id.tool_bar);
        ImageView closeImage = dialog.findViewById(R.id.close);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        // isSubmitVisible is also used directly as the submit button's visibility.
        submit.setVisibility(isSubmitVisible);
        ImageView changeView = dialog.findViewById(R.id.change_view);
        // The myDataEmployeeSelectionCount setting, when present, limits how many employees may be
        // submitted.
        AdminSetting selectionCountSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("myDataEmployeeSelectionCount");

        closeImage.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            dialog.dismiss();
        });

        TextView title = toolbar.findViewById(R.id.title);
        title.setText(R.string.employee_list_title);
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            title.setText(R.string.my_team);
        }
        // Header and submit colours and the theme follow themeColor; see themeSetting.
        themeSetting(context, themeColor, toolbar, submit);

        ArrayList<TagsBean> employeeList = new ArrayList<>(allEmployeeList);
        // Chosen ids collect here through the list helper's ids set. Submit reads this set, not
        // the flags on the list.
        HashSet<String> selectedEmployees = new HashSet<>();
        AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, employeeList, designationList, dialog, 8, isSubmitVisible == View.VISIBLE ? null : onDialogClick, selectedEmployees);

        if (parentEmployeeList != null && parentEmployeeList.size() > 0) {
            changeView.setVisibility(View.VISIBLE);
            changeView.setOnClickListener(new EmployeeSelectionChangeClickListener(changeView, employeeList, recyclerView, allEmployeeList, parentEmployeeList, context, designationList, dialog, isSubmitVisible, onDialogClick, selectedEmployees));
        }

        submit.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            if (DialogUtil.checkInternetConnection(context)) {
                StringBuilder builder = new StringBuilder();
                // The limit is the setting's display order, but at least 1, and an empty value
                // means 1. For example, "3" allows three and "0" allows one. A non-numeric value
                // throws, is logged, and the limit is skipped.
                if (selectionCountSetting != null) {
                    try {
                        int max;
                        if (CRMStringUtil.isNonEmptyStr(selectionCountSetting.getDisplayOrder())) {
                            max = Math.max(1, Integer.parseInt(selectionCountSetting.getDisplayOrder()));
                        } else {
                            max = 1;
                        }
                        if (selectedEmployees.size() > max) {
                            CRMAppUtil.showToast(context, "Please Select " + max + " employee only");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // HashSet order is not defined, so the order of the saved ids can vary between
                // runs.
                for (String employee : selectedEmployees) {
                    builder.append(employee);
                    builder.append(",");
                }
                if (builder.length() > 0) {
                    // The ids are joined with commas and saved, or an empty string is saved when
                    // none are chosen.
                    SharedPrefManager.SetPreferences(context, "emp_filer_my_data", builder.substring(0, builder.length() - 1));
                } else {
                    SharedPrefManager.SetPreferences(context, "emp_filer_my_data", "");
                }
                if (onDialogClick != null) {
                    onDialogClick.onSubmitClick(null, EltaTiaConstants.performEmployeeUpdateSelection);
                }
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });
    }

    /**
     * Bottom-aligned single-choice list on a transparent window. The pick is written into
     * targetValue and passed to onDialogClick. flag is handed to the item adapter as its source
     * reference.
     */
    public static synchronized void showDynamicPopup(final List employeeList, final Context context, TextView targetValue, OnDialogClick onDialogClick, String res, String flag) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_dynamic_search_with_recycler);
        dialog.show();
        dialog.setCancelable(true);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(res);
        View close = dialog.findViewById(R.id.close);
        close.setOnClickListener(view -> dialog.dismiss());

        DynamicSelectionCheckBoxAdapter(context, recyclerView, employeeList, dialog, targetValue, onDialogClick, flag, null, true, false);
    }


    /**
     * Extended version: the title and warning message are HTML, the admin setting and checkbox
     * visibility are passed to the item adapter, and the search bar can be hidden.
     */
    public static synchronized void showDynamicPopup(final List employeeList, final Context context, TextView targetValue, OnDialogClick onDialogClick, String res, String flag, AdminSetting partyToShipForShipingAddress, boolean isVisible, String messageFlag, boolean isHideSearchView) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_dynamic_search_with_recycler);
        dialog.show();
        dialog.setCancelable(true);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        final TextView messageError = dialog.findViewById(R.id.message_error);
        messageError.setVisibility(View.GONE);

        // A non-empty messageFlag is shown as HTML with a warning icon. Otherwise the message view
        // stays hidden.
        if (CRMStringUtil.isNonEmptyStr(messageFlag)) {
            messageError.setText(Html.fromHtml(messageFlag));
            messageError.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            messageError.setVisibility(View.VISIBLE);
        }

        TextView title = dialog.findViewById(R.id.title);
        title.setText(Html.fromHtml(res));
        View close = dialog.findViewById(R.id.close);
        // For the session company id "294", the close button is hidden unless a message is shown.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            if (CRMStringUtil.isEmptyStr(messageFlag)) {
                close.setVisibility(View.GONE);
            }
        }
        close.setOnClickListener(view -> dialog.dismiss());

        DynamicSelectionCheckBoxAdapter(context, recyclerView, employeeList, dialog, targetValue, onDialogClick, flag, partyToShipForShipingAddress, isVisible, isHideSearchView);
    }

    /**
     * Vertical list of workflow actions. The adapter receives the dialog as well, so it can close
     * it.
     */
    public static void dynamicSelectionLayout(Dialog dialog, Context context, List<ActivityWorkFlow> activityWorkFlowList, RecyclerView recyclerView, OnActivityWorkFlowPerform onActivityWorkFlowPerform) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ActivityWorkFlowAdaptor(context, activityWorkFlowList, onActivityWorkFlowPerform,dialog));
    }

    public static boolean isInvalidateSpinner(Spinner spinner, String data, Context context) {
        boolean invalidate = false;

        // Invalid when there is no adapter, the adapter is empty, nothing is selected, or the
        // selected text starts with "Please Select" (case-sensitive). The toast names the field.
        if (spinner.getAdapter() == null || spinner.getAdapter().getCount() == 0 || (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0 && spinner.getSelectedItem() == null) || (spinner.getSelectedItem() != null && spinner.getSelectedItem().toString().startsWith("Please Select"))) {
            invalidate = true;
            Toast.makeText(context, "Please Select " + data, Toast.LENGTH_SHORT).show();
        }
        return invalidate;
    }


    /**
     * Invalid when the box is unchecked. The toast names the field.
     */
    public static boolean isInvalidateCheckBox(CheckBox checkBox, String data, Context context) {
        boolean invalidate = false;

        if (!checkBox.isChecked()) {
            invalidate = true;
            Toast.makeText(context, "Please Select " + data, Toast.LENGTH_SHORT).show();
        }
        return invalidate;
    }

    /**
     * Views are found by their db-field tag, and a field with no matching view passes. Required
     * selects use the spinner check. Other required fields must hold text and then pass the email,
     * phone (Phone, Phone1, Phone2), client_name and name checks. Optional fields are checked only
     * when they hold text. Returns true when the field fails.
     */
    @SuppressLint("ResourceType")
    public static boolean isInvalidateOnlyCommon(DynamicFormBean dynamicFormBean, LinearLayout targetLinearLayout, Context context) {
        boolean isInvalidate = false;
        if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("select") && CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsRequired()) && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
            View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

            if (childAt instanceof Spinner) {
                Spinner spinner = (Spinner) childAt;
                isInvalidate = CRMDynamicView.isInvalidateSpinner(spinner, dynamicFormBean.getDisplayName(), context);

            }
        }else {
            if (dynamicFormBean.getIsRequired() != null && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                String required = dynamicFormBean.getIsRequired();
                try {
                    if (required.equalsIgnoreCase("True")) {

                        View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

                        if (childAt instanceof TextView) {
                            TextView textView = (TextView) childAt;
                            // For empty required text: a toast, an error message on edit texts
                            // only, and focus moved to the field.
                            if (CRMStringUtil.isEmptyStr(textView)) {
                                Toast.makeText(context, "Please Fill All details", Toast.LENGTH_SHORT).show();
                                if (textView instanceof EditText) {
                                    textView.setError(CRMStringUtil.getString(context, R.string.error_field_required));
                                }
                                textView.requestFocus();
                                isInvalidate = true;
                            } else if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("email") && !CRMStringUtil.isValidMail(textView)) {
                                textView.setError("Enter valid email address.");
                                textView.requestFocus();
                                isInvalidate = true;
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone1") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone2"))) {
                                if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                    if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(textView))) {
                                        textView.setError("Enter valid phone number.");
                                        textView.requestFocus();
                                        isInvalidate = true;

                                    }

                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("client_name"))) {
                                // client_name is checked with isValidOnlyName and name with
                                // isValidName.
                                if (!CRMStringUtil.isValidOnlyName(textView)) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName() + "(Special Character Not Allowed ex. @#$%  ");
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("name"))) {
                                if (!CRMStringUtil.isValidName(textView)) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Optional fields: email, phone and client_name are checked only when the view
                // holds text. getControlType() must be non-null here.
                View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;

                    if (CRMStringUtil.isNonEmptyStr(textView) && dynamicFormBean.getControlType().equalsIgnoreCase("email") && !CRMStringUtil.isValidMail(textView)) {
                        textView.setError("Enter valid email address.");
                        textView.requestFocus();
                        isInvalidate = true;
                    } else if (CRMStringUtil.isNonEmptyStr(textView) && (dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone1") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone2"))) {
                        if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(textView))) {
                            textView.setError("Enter valid phone number.");
                            textView.requestFocus();
                            isInvalidate = true;

                        }
                    } else if (CRMStringUtil.isNonEmptyStr(textView) && (dynamicFormBean.getDbFeild().equalsIgnoreCase("client_name"))) {
                        if (!CRMStringUtil.isValidOnlyName(textView)) {
                            textView.setError("Enter valid " + dynamicFormBean.getDisplayName() + "(Special Character Not Allowed ex. @#$%  ");
                            textView.requestFocus();
                            isInvalidate = true;
                        }
                    }
                }
            }
        }
        return isInvalidate;
    }

    public static boolean isInvalidateCommon(DynamicFormBean dynamicFormBean, LinearLayout targetLinearLayout, Context context) {
        return isInvalidateCommon(dynamicFormBean, targetLinearLayout, context, null);
    }

    /**
     * Works like isInvalidateOnlyCommon with more checks: the mobile control type, Adhar, PanCard
     * and Info4. tempBrowerClient, when given, lets a phone or name that equals the client's
     * stored value pass even if it fails the format check, so an existing record can be saved
     * unchanged.
     */
    @SuppressLint("ResourceType")
    public static boolean isInvalidateCommon(DynamicFormBean dynamicFormBean, LinearLayout targetLinearLayout, Context context, ClientEntity tempBrowerClient) {
        boolean isInvalidate = false;
        if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("select") && CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsRequired()) && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
            View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

            if (childAt instanceof Spinner) {
                Spinner spinner = (Spinner) childAt;
                isInvalidate = CRMDynamicView.isInvalidateSpinner(spinner, dynamicFormBean.getDisplayName(), context);
            }
        } else {
            if (dynamicFormBean.getIsRequired() != null && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                String required = dynamicFormBean.getIsRequired();
                try {
                    if (required.equalsIgnoreCase("True")) {

                        View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

                        if (childAt instanceof TextView) {
                            TextView textView = (TextView) childAt;
                            if (CRMStringUtil.isEmptyStr(textView)) {
                                Toast.makeText(context, "Please Fill All details", Toast.LENGTH_SHORT).show();
                                if (textView instanceof EditText) {
                                    textView.setError(CRMStringUtil.getString(context, R.string.error_field_required));
                                }
                                textView.requestFocus();
                                isInvalidate = true;
                            } else if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("email") && !CRMStringUtil.isValidMail(textView)) {
                                textView.setError("Enter valid email address.");
                                textView.requestFocus();
                                isInvalidate = true;
                            } else if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && (dynamicFormBean.getControlType().equalsIgnoreCase("mobile"))) {
                                if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(textView))) {
                                    // The session company id "327" skips the mobile format check
                                    // entirely.
                                    if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("327")) {
                                        if (tempBrowerClient != null && CRMStringUtil.isNonEmptyStr(tempBrowerClient.getPhoneNumber()) && tempBrowerClient.getPhoneNumber().equalsIgnoreCase(CRMStringUtil.getTextFromView(textView))) {
                                        } else {
                                            textView.setError("Enter valid @msg.".replace("@msg", dynamicFormBean.getDisplayName()));
                                            textView.requestFocus();
                                            isInvalidate = true;
                                        }
                                    }
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone1") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone2"))) {
                                if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                    if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(textView))) {
                                        textView.setError("Enter valid phone number.");
                                        textView.requestFocus();
                                        isInvalidate = true;

                                    }

                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("client_name") && dynamicFormBean.getControlType().equalsIgnoreCase("textbox"))) {
                                if (!CRMStringUtil.isValidName(textView)) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName() + "(Special Character Not Allowed ex. @#$%  ");
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("name"))) {
                                // name uses isValidOnlyName, with the same exemption for the
                                // browsed client's stored name.
                                if (!CRMStringUtil.isValidOnlyName(textView)) {
                                    if (tempBrowerClient != null && CRMStringUtil.isNonEmptyStr(tempBrowerClient.getClientName()) && tempBrowerClient.getClientName().equalsIgnoreCase(CRMStringUtil.getTextFromView(textView))) {
                                    } else {
                                        textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                        textView.requestFocus();
                                        isInvalidate = true;
                                    }
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Adhar"))) {
                                // Adhar, PanCard and Info4 each use their own CRMStringUtil
                                // validator on the raw text.
                                if (!CRMStringUtil.isValidAadhaarNumber(textView.getText().toString())) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("PanCard"))) {
                                if (!CRMStringUtil.isValidPanCardNo(textView.getText().toString())) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Info4"))) { // Info4--->GST No
                                if (!CRMStringUtil.isValidGSTNo(textView.getText().toString())) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Optional fields: the email, mobile, phone, client_name and Info4 checks run only
                // when the view holds text.
                View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;

                    if (CRMStringUtil.isNonEmptyStr(textView) && dynamicFormBean.getControlType().equalsIgnoreCase("email") && !CRMStringUtil.isValidMail(textView)) {
                        textView.setError("Enter valid email address.");
                        textView.requestFocus();
                        isInvalidate = true;
                    } else if (CRMStringUtil.isNonEmptyStr(textView) && (dynamicFormBean.getControlType().equalsIgnoreCase("mobile"))) {
                        if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(textView))) {
                            if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("327")) {
                                if (tempBrowerClient != null && CRMStringUtil.isNonEmptyStr(tempBrowerClient.getPhoneNumber()) && tempBrowerClient.getPhoneNumber().equalsIgnoreCase(CRMStringUtil.getTextFromView(textView))) {
                                } else {
                                    textView.setError("Enter valid @msg.".replace("@msg", dynamicFormBean.getDisplayName()));
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            }
                        }
                    } else if (CRMStringUtil.isNonEmptyStr(textView) && (dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone1") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Phone2"))) {
                        if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(textView))) {
                            textView.setError("Enter valid phone number.");
                            textView.requestFocus();
                            isInvalidate = true;

                        }
                    } else if (CRMStringUtil.isNonEmptyStr(textView) && (dynamicFormBean.getDbFeild().equalsIgnoreCase("client_name"))) {
                        if (!CRMStringUtil.isValidName(textView)) {
                            textView.setError("Enter valid " + dynamicFormBean.getDisplayName() + "(Special Character Not Allowed ex. @#$%  ");
                            textView.requestFocus();
                            isInvalidate = true;
                        }
                    } else if (CRMStringUtil.isNonEmptyStr(textView) && ( (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info4")))) { // Info4--->GST No
                        if (!CRMStringUtil.isValidGSTNo(textView.getText().toString())) {
                            textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                            textView.requestFocus();
                            isInvalidate = true;
                        }
                    }
                }
            }

        }
        return isInvalidate;
    }

    /*
     * Helpers that validate form fields and build dynamic input views from form definitions.
     */

    public static boolean isInvalidateCommon(DynamicFormContent dynamicFormBean, LinearLayout targetLinearLayout,
                                             Context context) {


        // Returns at the first failing check. An exception while checking a required field is
        // logged and counts as valid.
        if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsRequired())
                && (dynamicFormBean.getControlType().equalsIgnoreCase("select"))
                && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {

            View v = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());
            if ((v instanceof Spinner)) {

                return isInvalidateSpinner((Spinner) v, dynamicFormBean.getDisplayName(), context);
            }

        } else {


            if (dynamicFormBean.getIsRequired() != null && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {

                try {
                    //-- getting textview
                    View v = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());


                    if ((v instanceof TextView)) {
                        TextView et = ((TextView) v);
                        if (CRMStringUtil.isEmptyStr(et)) {

                            Toast.makeText(context,
                                    "Please Fill All details",
                                    Toast.LENGTH_SHORT).show();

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

                // Optional fields are checked only when they hold text, in the order email, phone,
                // client_name.
                View v = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());


                if ((v instanceof TextView)) {
                    TextView et = ((TextView) v);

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
     * Builds each DynamicFormContent field, in list order, into targetLinearView: a coloured
     * title, with a red star when required, then the input, tagged with the field's db field so
     * getDataFromDynamicViews and isInvalidateCommon can find it. Each control type is tried in
     * its own block, so one failing field does not stop the rest. transportDetails holds earlier
     * values keyed by db field.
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

            // getIsRequired() must be non-null here. The star is turned red by replacing "*" with
            // an HTML font tag.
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


                    int selectedIndex = 0;
                    // The options come from the property list for the field's group.
                    List<PropertyTypeBean> propertyTypeList = CRMBuildQueries.getPropertyTypeList(appCompatActivity, dynamicFormBean.getGroupName());

                    autoSpinnerLayoutSetupPropertyTypeBean(appCompatActivity, propertyTypeList, dynamicSpinner, null);
                    dynamicSpinner.setTag(dynamicFormBean.getDbFeild());
                    // transportDetails must be non-null here. A prefilled value may match an
                    // option's name or value, and the last matching option wins. If no option
                    // matches, the index stays 0. With no key, or an empty value, a Please Select
                    // item is put first in the list.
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
                                propertyTypeList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                            }

                        } else {
                            propertyTypeList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                        }
                    } else {
                        propertyTypeList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                    }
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

                    // The first option is marked expanded before the horizontal option strip is
                    // built.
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


                    // The returned RecyclerView is tagged with the db field rather than any edit
                    // text.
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
                    // The contact icon passes the edit text to the host with mobileContact.
                    // getContactInfo below writes a picked contact's number into a given view.
                    imageView.setOnClickListener(v -> onDialogClick.onSubmitClick(editText, EltaTiaConstants.mobileContact));
                    LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    layout1.setLayoutParams(layout1Params);

                    layout1.setOrientation(LinearLayout.HORIZONTAL);

                    // The mobile field uses the numeric keyboard, with no length filter here.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    editText.setLayoutParams(layout);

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

                    // Email field with Next as its IME action, prefilled from transportDetails.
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


                    // A click opens DynamicFieldActivity's date fragment, which is bound to this
                    // view.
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

                    // This listener replaces the one set just above, so a click opens a
                    // TimePickerDialog seeded with the current hour and minute. Single digits are
                    // zero-padded, so 9 and 5 become "09:05".
                    textView.setOnClickListener(v -> {

                        final Calendar c = Calendar.getInstance();
                        int mHour = c.get(Calendar.HOUR_OF_DAY);
                        int mMinute = c.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(appCompatActivity,
                                (view, hourOfDay, minute) -> {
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


                    textView.setOnClickListener(v -> {

                        // Both the time and the date fragment are shown from one click, and each
                        // is bound to the same text view.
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

                    // Number input is limited to 10 characters, and each one must pass the ASCII
                    // letter-or-digit filter.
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

                    // tel allows up to 12 characters under the same filter.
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

                    // The area row is 200 px high, and the edit text inside can wrap over several
                    // lines.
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
                    // The microphone icon passes the edit text to the host with micText.
                    imageView.setOnClickListener(v -> onDialogClick.onSubmitClick(editText, EltaTiaConstants.micText));
                    LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    layout1.setLayoutParams(layout1Params);

                    layout1.setOrientation(LinearLayout.HORIZONTAL);

                    editText.setInputType(InputType.TYPE_CLASS_TEXT);

                    editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17f);

                    editText.setLayoutParams(layout);
                    editText.setSingleLine(false);
                    // isDisable "1" makes the text field read-only, but it can still be prefilled.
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

                    // One CheckBox is created per option. The value tag is then replaced by the db
                    // field, so every box for the field shares that tag and findViewWithTag
                    // returns the first box.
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
     * Each content is a collapsible group: a header with the display name, and a boxed child
     * layout built by parseDateWithDynamicUi from the content's child data.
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

            // Groups start closed. Only displayPosition "0" opens a group at first.
            childLinearLayout.setVisibility(View.GONE);

            if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDisplayPosition()) && dynamicFormContent.getDisplayPosition().equalsIgnoreCase("0"))
                childLinearLayout.setVisibility(View.VISIBLE);


            customOptionsName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Tapping the header toggles the group and switches between the up and down
                    // arrows.
                    childLinearLayout.setVisibility(childLinearLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    customOptionsName.setCompoundDrawablesWithIntrinsicBounds(0, 0, childLinearLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down, 0);

                }
            });
            customOptionsName.setCompoundDrawablesWithIntrinsicBounds(0, 0, childLinearLayout.getVisibility() == View.VISIBLE ? R.drawable.ic_action_up : R.drawable.ic_action_down, 0);

            targetLinearView.addView(linearLayout);

        }

    }


    /**
     * With non-empty JSON, the text is set to the stored value, or to "" when the key is missing,
     * which clears any existing text. Null or empty JSON leaves the view alone. JSON errors are
     * logged.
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


    /**
     * Shows DynamicFieldActivity's time picker fragment, bound to the given view.
     */
    public static void showTruitonTimePickerDialog(AppCompatActivity appCompatActivity, View v, TextView editText) {

        DialogFragment newFragment = new DynamicFieldActivity.TimePickerFragment(editText);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "timePicker");
    }


    /**
     * Shows DynamicFieldActivity's date picker fragment, bound to the given view.
     */
    public static void showTruitonDatePickerDialog(AppCompatActivity appCompatActivity, View v, TextView editTextDateTime) {

        DialogFragment newFragment = new DynamicFieldActivity.DatePickerFragment(editTextDateTime);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Variant that uses the DatePickerFragmentMin fragment.
     */
    public static void showTruitonDatePickerDialogMin(AppCompatActivity appCompatActivity, View v, TextView editTextDateTime) {
        DialogFragment newFragment = new DynamicFieldActivity.DatePickerFragmentMin(editTextDateTime);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
    }


    /**
     * Variant that uses the combined DateTimePickerFragmentMin fragment, which also receives the
     * activity.
     */
    public static void showDateTimePickerDialogMin(AppCompatActivity appCompatActivity, View v, TextView editTextDateTime) {
        DialogFragment newFragment = new DynamicFieldActivity.DateTimePickerFragmentMin(editTextDateTime, appCompatActivity);
        newFragment.show(appCompatActivity.getSupportFragmentManager(), "datePicker");
    }


    /**
     * Reads the phone number of a picked contact from the result intent and writes it into
     * tempContactSelection, with spaces removed and a leading country code cut off. Any failure is
     * only logged and leaves the view unchanged.
     */
    public static void getContactInfo(Intent data, AppCompatActivity appCompatActivity, TextView tempContactSelection) {
        try {
            Uri result = data.getData();
            Cursor cursor = null;
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
            // Queries only the NUMBER column of the picked contact's URI.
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
                        // Only numbers 13 or 14 characters long are cut, keeping the last 10. For
                        // example, "+123456789012" (13 characters) becomes "3456789012". Other
                        // lengths are kept whole.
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
            if (cursor != null)
                cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Collects the values of the dynamic views into a JSON object keyed by db field.
     */
    public static JSONObject getDataFromDynamicViews(List<DynamicFormContent> dynamicFormBeanArrayList, LinearLayout targetLinearLayout) {
        // Values are keyed by db field: selects through CRMDynamicBuild.addJSonObject on the
        // tagged spinner, and text-like types through their text. Each field is read in its own
        // try, so a missing view only drops that field.
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                DynamicFormContent dynamicFormBean = dynamicFormBeanArrayList.get(i);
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
                        // Autocomplete is read here and again by the text block below, which
                        // stores the same text.
                        jsonObject.put(dynamicFormBean.getDbFeild(), "" + text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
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
        return jsonObject;
    }

    /**
     * Checks visible views whose tag is a DynamicFormBean. A required field that is empty gets an
     * error message and true is returned. getIsRequired() must be non-null.
     */
    public static boolean checkRequired(Context context,TextView tv){
        if(tv!=null && tv.getVisibility()== View.VISIBLE
                && tv.getTag()!=null){
            DynamicFormBean dynamicFormBean=(DynamicFormBean)tv.getTag();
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

        linearParamsWrapWrap.setMargins(0, 10, 0, 0);
        TextView tvTitle = new TextView(context);
        tvTitle.setTextSize(15);
        tvTitle.setPadding(5, 5, 5, 5);
        tvTitle.setLayoutParams(linearParamsWrapWrap);
        tvTitle.setText(dynamicFormBean.getDisplayName());
        tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // For makeup-artist sales, mobile fields and the Client_Name field are made required on
        // the bean itself, and the validation code later reads that flag.
        if (isMakeUpArtistSale) {
            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("mobile") ||
                    CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()) && dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name"))
            dynamicFormBean.setIsRequired("True");

        }
        // getIsRequired() must be non-null here. Required titles get a red star.
        if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
            tvTitle.setText(dynamicFormBean.getDisplayName() + "*");
            tvTitle.setText(Html.fromHtml(tvTitle.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
        }
        targetLinearView.addView(tvTitle);

        try {
            // Address_Master always gets a plain text field and returns before the control-type
            // blocks.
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

                // One CheckBox per generalData option, each added straight to the target layout.
                final List<PropertyTypeBean> listValue = new ArrayList<>(dynamicFormBean.getGeneralData());
                for (int j = 0; j < listValue.size(); j++) {
                    CheckBox checkBox = new CheckBox(context);
                    checkBox.setLayoutParams(params);
                    checkBox.setTag(listValue.get(j).getValue());
                    checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    checkBox.setText(listValue.get(j).getName());
                    // A change shows a toast with the box's tag as it is when the change happens.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        String selectedChkboxValPos = ""+checkBox.getTag().toString();
                            Toast.makeText(context, selectedChkboxValPos,Toast.LENGTH_SHORT).show();
                    });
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
                // Mobile is limited to 10 characters under the letter-or-digit filter, with the
                // numeric keyboard.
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
                // The date field opens DynamicFieldActivity's date fragment, bound to this view.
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
                // This listener replaces the one above, so a click opens a TimePickerDialog.
                // Values are zero-padded, so 7 and 3 give "07:03".
                textView.setOnClickListener(view -> {
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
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
                // Both the time and the date fragment are shown from one click.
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
                // Number is limited to 10 characters and tel to 12, both under the letter-or-digit
                // filter.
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
                // The area wrapper is 200 px high.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 200);
                EditText editText = new EditText(context);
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
        // Same collection as getDataFromDynamicViews, keyed by db field, with one try for each
        // control-type block.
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
                    // For checkboxes, the first view tagged with the field is read. While it is
                    // checked, each option's value is written to the same key in turn.
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getControlType()) && dynamicFormBean.getControlType().equalsIgnoreCase("checkbox")) {
                        String checkboxValue="";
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
     * Runs MyTeamOnlyEmpListAsync on the thread pool. A performEmployeeUpdateSelection result is
     * stored as the view's tag and shown as its text. A dismiss shows no data and clears the tag.
     */
    public static void showTheListSelectionEmployeeForMyData(Context context, TextView textView, String themeColor){
        new MyTeamOnlyEmpListAsync(context, null, true, new OnDialogClick(){
            @Override
            public void onSubmitClick(Object data, int requestCode) {
                if(requestCode==EltaTiaConstants.performEmployeeUpdateSelection){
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
     * Bottom sheet of sort options. The current sort is preselected from preferences, and choosing
     * an option saves it, reports it and closes the sheet. The flags decide which optional options
     * are visible.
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
        String sortEvent ;
        // InventoryProductList keeps its sort in SortType_Inventory. Other screens share SortType.
        if(context instanceof InventoryProductList)
             sortEvent =SharedPrefManager.getPreferences(context,"SortType_Inventory");
        else
            sortEvent =SharedPrefManager.getPreferences(context,"SortType");
        RadioButton rbMyData = dialog.findViewById(R.id.inventory_menu);
        if(isCheckInventory)
            rbMyData.setVisibility(View.VISIBLE);
        // The default option is checked when nothing is saved or "0" is saved.
        if (CRMStringUtil.isEmptyStr(sortEvent) || sortEvent.equalsIgnoreCase("0")) {
            rbMyData.setChecked(true);
        }
        // Each option saves its key, "" for the default, reports it with sortPerform, and closes
        // the sheet.
        rbMyData.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof InventoryProductList)  SharedPrefManager.SetPreferences(context, "SortType_Inventory", "");
                else SharedPrefManager.SetPreferences(context, "SortType", "");
                onDialogClick.onSubmitClick("", EltaTiaConstants.sortPerform);
                dialog.dismiss();
            }
        });

        RadioButton rbCurrent = dialog.findViewById(R.id.name_menu);
        if (CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("name")) {
            rbCurrent.setChecked(true);
        }
        rbCurrent.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof InventoryProductList)   SharedPrefManager.SetPreferences(context, "SortType_Inventory", "Name");
                else SharedPrefManager.SetPreferences(context, "SortType", "Name");
                // The saved and reported keys can differ in case, such as Name saved and name
                // reported. The saved value is compared ignoring case when the sheet reopens.
                onDialogClick.onSubmitClick("name", EltaTiaConstants.sortPerform);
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
                onDialogClick.onSubmitClick("focus", EltaTiaConstants.sortPerform);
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
                onDialogClick.onSubmitClick("scheme", EltaTiaConstants.sortPerform);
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
                onDialogClick.onSubmitClick("MBQ", EltaTiaConstants.sortPerform);
                dialog.dismiss();

            }
        });

        // Recommended is always visible.
        RadioButton rbRecommended = dialog.findViewById(R.id.recommended);
        rbRecommended.setVisibility(View.VISIBLE);
        if(CRMStringUtil.isNonEmptyStr(sortEvent) && sortEvent.equalsIgnoreCase("recommended")){
            rbRecommended.setChecked(true);
        }
        rbRecommended.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                if(context instanceof  InventoryProductList)   SharedPrefManager.SetPreferences(context, "SortType_Inventory", "recommended");
                else SharedPrefManager.SetPreferences(context, "SortType", "recommended");
                onDialogClick.onSubmitClick("recommended", EltaTiaConstants.sortPerform);
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
    }

	/**
	 * Card with a bold title and a block of client details. A null client gives an empty card. For
	 * example, id 7, name Shop, type Retail and contact Owner give "7-Shop (Retail - Owner)", then
	 * the address, then Category and Zone lines when present.
	 */
	public static CardView addDynamicView(Activity appCompatActivity, int titleID, ClientEntity client, GeneralDao generalDao)
	{
		CardView cardView = cardView(appCompatActivity);
		if (client != null)
		{
			LinearLayout containerLinearLayout = cardView.findViewById(R.id.linear_layout);
			TextView textView = textView(appCompatActivity);
			textView.setTypeface(Typeface.DEFAULT_BOLD);
			textView.setText(titleID);
			
			containerLinearLayout.addView(textView);
			
			TextView clientDetailTextView = textView(appCompatActivity);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(client.getClientId()).append("-").append(client.getClientName()).append(" (").append(client.getClientType()).append(CRMStringUtil.isNonEmptyStr(client.getContactType()) ? " - " + client.getContactType() : "").append(")\n").append(client.getFullAddress()).append("\n");
			
			// The address bean is looked up with the client id in both parameters.
			AddressBean addressBean = generalDao.getAddressBean(client.getClientId(), client.getClientId());
			if (addressBean != null)
			{
				if (CRMStringUtil.isNonEmptyStr(addressBean.getCategory()))
				{
					stringBuilder.append("Category : ").append(addressBean.getCategory()).append("\n");
				}
				if (CRMStringUtil.isNonEmptyStr(addressBean.getZone()))
				{
					stringBuilder.append("Zone : ").append(addressBean.getZone());
				}
			}
			// An inactive client gets its status appended and both texts turn grey.
			if (CRMStringUtil.isNonEmptyStr(client.getClientStatus()) && client.getClientStatus().equalsIgnoreCase("inactive"))
			{
				stringBuilder.append("\n").append(client.getClientStatus());
				textView.setTextColor(Color.GRAY);
				clientDetailTextView.setTextColor(Color.GRAY);
			}
			clientDetailTextView.setText(stringBuilder.toString());
			containerLinearLayout.addView(clientDetailTextView);
		}
		return cardView;
	}
	
	/**
	 * Writes the order's total quantity and total weight or volume into the given views, and saves
	 * the weight text on the order. Nothing happens unless a unit type is selected.
	 */
	public static void showUnitTypeSelectionWithWeightMeasure(TextView tvUnitSelectionTypeDescription, TextView tv_total_weight, TextView unitTypeSelectionValue, Order order)
	{
		if (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelection()))
		{
			StringBuilder sbDESC = new StringBuilder();
			StringBuilder sbDESCValueForOtherUses = new StringBuilder();
			long unitTypeTotalQuantity = 0;

			unitTypeTotalQuantity = order.getQuantity();
			sbDESC.append(" Total Quantity ").append(" = ").append(order.getQuantity()).append(" ");
			// Plural unit: with multiplication flag 1 the selected unit gets an "s"; otherwise the
			// default unit gets an "s", or "Pieces " is used.
			if (order.getQuantity() > 1)
			{
				sbDESC.append(order.getUnitTypeValueMultipleCation() == 1 ? order.getUnitTypeSelection() + "s" : (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelectionDefault()) ? order.getUnitTypeSelectionDefault() + "s" : "Pieces "));
			}
			else
			{
				sbDESC.append(order.getUnitTypeValueMultipleCation() == 1 ? order.getUnitTypeSelection() : (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelectionDefault()) ? order.getUnitTypeSelectionDefault() : "Piece "));
			}
			// With a separate weight view, the quantity goes to the description view and the
			// builder is emptied, so the weight goes to tv_total_weight. Without one, both go into
			// the description, separated by a newline.
			if (tv_total_weight != null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
				tvUnitSelectionTypeDescription.setPadding(0, 0, 10, 0);
				sbDESC.delete(0, sbDESC.length());
			}
			else
			{
				sbDESC.append("\n");
			}
			if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection()))
			{
				// total is quantity × unit weight value, in the selected unit.
				long total = unitTypeTotalQuantity * order.getWeightMeasureTypeValue();
				// Grams: 3 × 500 = 1500 gives "1 Kg 500 Gram", 4 × 500 = 2000 gives "2 Kg", and
				// 2,500,000 g gives "2.5 MT". Below 1000 the value stays in grams.
				if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram"))
				{
					sbDESC.append(" Total Weight").append(" = ");
					long remainder = total % 1000;
					if (remainder == 0)
					{
						long kgValue = total / 1000;
						if (kgValue >= 1000)
						{
							sbDESC.append(kgValue / 1000.0).append(" MT");
							sbDESCValueForOtherUses.append(kgValue / 1000.0).append(" MT");
						}
						else
						{
							sbDESC.append(kgValue).append(" Kg");
							sbDESCValueForOtherUses.append(kgValue).append(" Kg");
						}
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" Kg ").append(remainder).append(" Gram");
							sbDESCValueForOtherUses.append(quotient).append(" Kg ").append(remainder).append(" Gram");
						}
						else
						{
							sbDESC.append(total).append(" Gram");
							sbDESCValueForOtherUses.append(total).append(" Gram");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg"))
				{
					sbDESC.append(" Total Weight").append(" = ");
					// Kg: 1500 gives "1.5 MT" and 800 gives "800 Kg".
					if (total >= 1000)
					{
						sbDESC.append(total / 1000.0).append(" MT");
						sbDESCValueForOtherUses.append(total / 1000.0).append(" MT");
					}
					else
					{
						sbDESC.append(total).append(" Kg");
						sbDESCValueForOtherUses.append(total).append(" Kg");
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml"))
				{
					sbDESC.append(" Total Volume").append(" = ");
					// ml: 2500 gives "2 L 500 Ml", 3000 gives "3 L" and 400 gives "400 ml".
					long remainder = total % 1000;
					if (remainder == 0)
					{
						sbDESC.append(total / 1000).append(" L");
						sbDESCValueForOtherUses.append(total / 1000).append(" L");
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" L ").append(remainder).append(" Ml");
							sbDESCValueForOtherUses.append(quotient).append(" L ").append(remainder).append(" Ml");
						}
						else
						{
							sbDESC.append(total).append(" ml");
							sbDESCValueForOtherUses.append(total).append(" ml");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("l"))
				{
					// Litres are shown as they are, after a newline.
					sbDESC.append("\n");
					sbDESC.append(" Total Volume").append(" = ");
					sbDESC.append(total).append(" L");
					sbDESCValueForOtherUses.append(total).append(" L");
				}
				else
				{
					// Any other unit is shown as the total followed by the unit's name.
					sbDESC.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
					sbDESCValueForOtherUses.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
				}
			}
			if (tv_total_weight == null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
			}
			else if (sbDESC.length() > 0)
			{
				tv_total_weight.setText(sbDESC.toString());
				tv_total_weight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tv_total_weight.setVisibility(View.VISIBLE);
			}
			// The weight text, without the quantity line, is saved on the order.
			if (CRMStringUtil.isNonEmptyStr(sbDESCValueForOtherUses.toString()) && sbDESCValueForOtherUses.length() > 0)
			{
				order.setWeightMeasureTypeSelectionValue(sbDESCValueForOtherUses.toString());
			}
		}
	}
	
	
	/**
	 * Same as the Order version, except the quantity always ends in Piece, grams never become MT,
	 * and the Kg, ml and l lines start with a newline.
	 */
	public static void showUnitTypeSelectionWithWeightMeasure(TextView tvUnitSelectionTypeDescription, TextView tv_total_weight, TextView unitTypeSelectionValue, OrderOnlineBean order)
	{
		if (CRMStringUtil.isNonEmptyStr(order.getUnitTypeSelection()))
		{
			StringBuilder sbDESC = new StringBuilder();
			StringBuilder sbDESCValueForOtherUses = new StringBuilder();
			long unitTypeTotalQuantity = 0;
			unitTypeTotalQuantity = order.getQuantity();
			sbDESC.append(" Total Quantity ").append(" = ").append(order.getQuantity()).append(" ").append(" Piece ");
			if (tv_total_weight != null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
				tvUnitSelectionTypeDescription.setPadding(0, 0, 10, 0);
				sbDESC.delete(0, sbDESC.length());
			}
			else
			{
				sbDESC.append("\n");
			}
			if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection()))
			{
				long total = unitTypeTotalQuantity * order.getWeightMeasureTypeValue();
				if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram"))
				{
					sbDESC.append(" Total Weight").append(" = ");
					long mod = total % 1000;
					if (mod == 0)
					{
						sbDESC.append(total / 1000).append(" Kg");
						sbDESCValueForOtherUses.append(total / 1000).append(" Kg");
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" Kg ").append(mod).append(" Gram");
							sbDESCValueForOtherUses.append(quotient).append(" Kg ").append(mod).append(" Gram");
						}
						else
						{
							sbDESC.append(total).append(" Gram");
							sbDESCValueForOtherUses.append(total).append(" Gram");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg"))
				{
					sbDESC.append("\n");
					sbDESC.append(" Total Weight").append(" = ");
					sbDESC.append(total).append(" Kg");
					sbDESCValueForOtherUses.append(total).append(" Kg");
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml"))
				{
					sbDESC.append("\n");
					sbDESC.append(" Total Volume").append(" = ");
					long mod = total % 1000;
					if (mod == 0)
					{
						sbDESC.append(total / 1000).append(" L");
						sbDESCValueForOtherUses.append(total / 1000).append(" L");
					}
					else
					{
						long quotient = total / 1000;
						if (quotient > 0)
						{
							sbDESC.append(quotient).append(" L ").append(mod).append(" Ml");
							sbDESCValueForOtherUses.append(quotient).append(" L ").append(mod).append(" Ml");
						}
						else
						{
							sbDESC.append(total).append(" ml");
							sbDESCValueForOtherUses.append(total).append(" ml");
						}
					}
				}
				else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("l"))
				{
					sbDESC.append("\n");
					sbDESC.append(" Total Volume").append(" = ");
					sbDESC.append(total).append(" L");
					sbDESCValueForOtherUses.append(total).append(" L");
				}
				else
				{
					sbDESC.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
					sbDESCValueForOtherUses.append(total).append(" ").append(order.getWeightMeasureTypeSelection());
				}
			}
			if (tv_total_weight == null)
			{
				tvUnitSelectionTypeDescription.setText(sbDESC.toString());
				tvUnitSelectionTypeDescription.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tvUnitSelectionTypeDescription.setVisibility(View.VISIBLE);
			}
			else if (sbDESC.length() > 0)
			{
				tv_total_weight.setText(sbDESC.toString());
				tv_total_weight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warehouse_storage_distribution_logistic_box_icon, 0, 0, 0);
				tv_total_weight.setVisibility(View.VISIBLE);
			}
			if (CRMStringUtil.isNonEmptyStr(sbDESCValueForOtherUses.toString()) && sbDESCValueForOtherUses.length() > 0)
			{
				order.setWeightMeasureTypeSelectionValue(sbDESCValueForOtherUses.toString());
			}
		}
	}
	
	/**
	 * Returns the weight of unitTypeValue units as text. A missing unit or zero weight value on
	 * the order is first filled from the variant's weight measure.
	 */
	public static String calculatedItemWeight(Order order, int unitTypeValue)
	{
		StringBuilder sb = new StringBuilder();
		if (CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getWeightMeasure()))
		{
			String weightMeasure = order.getProductVariantInventoryEntity().getWeightMeasure();
			// A trailing ";" is dropped before splitting. Only the first "unit-value" pair is
			// used, and only to fill a missing unit or a zero value. For example, "gram-250;kg-1;"
			// gives unit gram and value 250.
			String[] weightMeasureSplit = weightMeasure.endsWith(";") ? weightMeasure.substring(0, order.getProductVariantInventoryEntity().getWeightMeasure().length() - 1).split(";") : weightMeasure.split(";");
			if (weightMeasureSplit.length > 0)
			{
				String[] values = weightMeasureSplit[0].split("-");
				if (CRMStringUtil.isEmptyStr(order.getWeightMeasureTypeSelection()))
				{
					order.setWeightMeasureTypeSelection(values[0]);
				}
				if (order.getWeightMeasureTypeValue() == 0)
				{
					// parseInt throws on a value that is not a number; this method does not catch
					// it.
					order.setWeightMeasureTypeValue(Integer.parseInt(values[1]));
				}
			}
		}
		int unityTypeSelectionSum = 0;
		// For example, value 250 with unitTypeValue 6 gives 1500, shown as "1 Kg 500 Gram", while
		// 2000 gives "2 Kg". The arithmetic is int.
		unityTypeSelectionSum = order.getWeightMeasureTypeValue() * unitTypeValue;
		if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection()))
		{
			if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram"))
			{
				int mod = unityTypeSelectionSum % 1000;
				if (mod == 0)
				{
					sb.append(unityTypeSelectionSum / 1000).append(" Kg");
				}
				else
				{
					int quotient = unityTypeSelectionSum / 1000;
					if (quotient > 0)
					{
						sb.append(quotient).append(" Kg ").append(mod).append(" Gram");
					}
					else
					{
						sb.append(unityTypeSelectionSum).append(" Gram");
					}
				}
			}
			else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg"))
			{
				sb.append(unityTypeSelectionSum).append(" Kg");
			}
			else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml"))
			{
				int mod = unityTypeSelectionSum % 1000;
				if (mod == 0)
				{
					sb.append(unityTypeSelectionSum / 1000).append(" L");
				}
				else
				{
					int quotient = unityTypeSelectionSum / 1000;
					if (quotient > 0)
					{
						sb.append(quotient).append(" L ").append(mod).append(" Ml");
					}
					else
					{
						sb.append(unityTypeSelectionSum).append(" ml");
					}
				}
			}
			else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("l"))
			{
				sb.append(unityTypeSelectionSum).append(" L");
			}
			else
			{
				sb.append(unityTypeSelectionSum).append(" ").append(order.getWeightMeasureTypeSelection());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Returns true when a required answer or attachment is missing under this workflow node.
	 * firstValueHashMap holds answers by dynamic id, and depthValueResultActivityDynamic holds
	 * results from deeper levels.
	 */
	public static boolean isNotRequiredSubmitted(ActivityDynamicWorkFlow activityDynamicWorkFlow, Map<Integer, String> firstValueHashMap, Map<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic)
	{
		// A node whose first child is a radio is a radio group, and its answer is the chosen
		// child's id.
		if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio"))
		{
			String value = firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId());
			if (CRMStringUtil.isNonEmptyStr(value))
			{
				for (ActivityDynamicWorkFlow childActivityDynamicWorkFlow : activityDynamicWorkFlow.getChild())
				{
					// The answer must be a radio child's id as text; parseInt throws on anything
					// else. The chosen child is checked recursively.
					if (Integer.parseInt(value) == childActivityDynamicWorkFlow.getDynamicId())
					{
						boolean b = isNotRequiredSubmitted(childActivityDynamicWorkFlow, firstValueHashMap, depthValueResultActivityDynamic);
						if (b)
						{
							return b;
						}
					}
					// Every child, chosen or not, is also checked for missing required
					// attachments.
					if (CRMDynamicView.checkFIleUploadOrNot(childActivityDynamicWorkFlow, firstValueHashMap))
					{
						return true;
					}
				}
			}
			else
			{
				// A radio group with no answer counts as missing.
				return true;
			}
		}
		else if (activityDynamicWorkFlow.getChild() != null)
		{
			for (ActivityDynamicWorkFlow activityDynamicWorkFlow2 : activityDynamicWorkFlow.getChild())
			{
				if (activityDynamicWorkFlow2.getChild() != null && activityDynamicWorkFlow2.getChild().size() > 0 && activityDynamicWorkFlow2.getChild().get(0).getDataType().equalsIgnoreCase("radio"))
				{
					String value = firstValueHashMap.get(activityDynamicWorkFlow2.getDynamicId());
					if (CRMStringUtil.isNonEmptyStr(value))
					{
						for (ActivityDynamicWorkFlow childActivityDynamicWorkFlow : activityDynamicWorkFlow2.getChild())
						{
							if (Integer.parseInt(value) == childActivityDynamicWorkFlow.getDynamicId())
							{
								// Re-enters with the child itself, which then takes the
								// radio-group branch above.
								boolean b = isNotRequiredSubmitted(activityDynamicWorkFlow2, firstValueHashMap, depthValueResultActivityDynamic);
								if (b)
								{
									return b;
								}
							}
							if (CRMDynamicView.checkFIleUploadOrNot(childActivityDynamicWorkFlow, firstValueHashMap))
							{
								return true;
							}
						}
					}
					else
					{
						return true;
					}
				}
				else if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow2.getIsRequired()) && activityDynamicWorkFlow2.getIsRequired().equalsIgnoreCase("true") || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow2.getValidationType()) && activityDynamicWorkFlow2.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))
				{
					// A required child is missing when neither map holds it. With several siblings
					// only its own id counts; with one child the parent's id also counts. A
					// missing required attachment also makes it missing.
					if ((firstValueHashMap.size() == 0 || (activityDynamicWorkFlow.getChild().size() > 1 ? !firstValueHashMap.containsKey(activityDynamicWorkFlow2.getDynamicId()) : (!firstValueHashMap.containsKey(activityDynamicWorkFlow2.getDynamicId()) && !firstValueHashMap.containsKey(activityDynamicWorkFlow2.getParentId()))))
							&& (depthValueResultActivityDynamic.size() == 0 || (!depthValueResultActivityDynamic.containsKey(activityDynamicWorkFlow2.getDynamicId()) && !depthValueResultActivityDynamic.containsKey(activityDynamicWorkFlow2.getParentId())))
							|| checkFIleUploadOrNot(activityDynamicWorkFlow2, firstValueHashMap))
					{
						return true;
					}
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Returns true when a required file, image or liveimage child has no value of its own and the
	 * parent's comma-separated value does not cover it.
	 */
	public static boolean checkFIleUploadOrNot(ActivityDynamicWorkFlow childImageActivityDynamicWorkFlow, Map<Integer, String> firstValueHashMap)
	{
		if (childImageActivityDynamicWorkFlow.getChild() != null)
		{
			// checkValue counts the required attachment children.
			int checkValue = 0;
			for (ActivityDynamicWorkFlow activityDynamicWorkFlow : childImageActivityDynamicWorkFlow.getChild())
			{
				if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))
				{
					if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")))
					{
						checkValue = checkValue + 1;
					}
				}
			}
			// Only the first required attachment without its own value decides the result
			for (ActivityDynamicWorkFlow activityDynamicWorkFlow : childImageActivityDynamicWorkFlow.getChild())
			{
				if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator"))
				{
					if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getDataType()) && (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")))
					{
						if (firstValueHashMap.size() == 0 || !firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId()))
						{
							String attachmentText = "";
							if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getParentId()))
							{
								attachmentText = firstValueHashMap.get(activityDynamicWorkFlow.getParentId());
							}
							// For example, required images 41 and 42 under parent 40 with the
							// answers {40: "41"}: child 41 has no own key, and "41" contains 41
							// but splits into 1 item, fewer than 2, so the result is true.
							return !CRMStringUtil.isNonEmptyStr(attachmentText) || !attachmentText.contains(String.valueOf(activityDynamicWorkFlow.getDynamicId())) || attachmentText.split(",").length < checkValue;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * tv_activity_type must have a hint, since its text is passed to the popup. The chosen value
	 * is stored both in firstValueHashMap and in the shared EltaTiaConstants.valueHashMap.
	 */
	public static void showActivityTypeValue(AppCompatActivity appCompatActivity, TextView tv_activity_type, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick)
	{
		// Lists the general-data names of the field's group. A pick stores the text as the answer,
		// and for the title action it also notifies onDynamicClick with the view and a null
		// parent.
		showDynamicPopup(CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getGeneralDataName(activityDynamicWorkFlow.getGroupName()), appCompatActivity, tv_activity_type, new OnDialogClick()
		{
			@Override
			public void onSubmitClick(Object value, int value_id)
			{
				firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), value.toString());
				if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getAction()) && activityDynamicWorkFlow.getAction().equalsIgnoreCase("title"))
				{
					onDynamicClick.onDynamicSelection(activityDynamicWorkFlow, tv_activity_type, null);
				}
				EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), value.toString());
			}
			
			@Override
			public void onDismiss(int value)
			{
			
			}
		}, tv_activity_type.getHint().toString(), "");
	}

    /**
     * Two-step client picker: first a client type, then a client of that type. The chosen client
     * id becomes the answer, and any address block in the form is refilled.
     */
    public static void showClientVisitValue(AppCompatActivity appCompatActivity, TextView textView, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow, LinearLayout parentLinearLayout) {
        OnDialogClick onDialogClick = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int optionCode) {
                // The chosen types, from the pick's text split on commas, decide which clients
                // load. 2014 is the request code sent with them.
                CRMOfflineDataUtil.loadClientListData(appCompatActivity, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int restCode) {
                        if (object != null) {
                            ArrayList<ClientEntity> clientEntityList = new ArrayList<>();
                            clientEntityList.addAll((Collection<? extends ClientEntity>) object);
                            showDynamicPopup(clientEntityList, appCompatActivity, textView, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int optionCode) {
                                    textView.setText(object.toString());
                                    ClientEntity clientEntity = ((ClientEntity) object);
                                    // The answer is the client id, while the text shows the
                                    // client's toString.
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), clientEntity.getClientId());
                                    // The address block built by the address case is found by id,
                                    // and its zone helper is refilled from the client's stored
                                    // address.
                                    LinearLayout linearLayout = parentLinearLayout.findViewById(R.id.dynamic_spinner_layout);
                                    if (linearLayout != null) {
                                        if (linearLayout.getTag() != null) {
                                            try {
                                                ZoneSelectionDynamic zoneSelection = (ZoneSelectionDynamic) linearLayout.getTag();
                                                AddressBean addressBean;
                                                if (zoneSelection != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientId())) {
                                                    addressBean = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAddressByClientID(clientEntity.getClientId());
                                                    zoneSelection.setUpZoneSelection(addressBean.getCountry(), addressBean.getState(), addressBean.getCity(), "", addressBean);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }


                                @Override
                                public void onDismiss(int optionCode) {

                                }
                            }, textView.getHint().toString(), "");
                        } else {
                            CRMAppUtil.showToast(appCompatActivity, R.string.no_data_available);
                        }
                    }

                    @Override
                    public void onFail(String error, int restCode) {

                    }
                }, "", object.toString().split(","), 2014, true);
            }

            @Override
            public void onDismiss(int optionCode) {

            }
        };
        CRMOfflineDataUtil.loadClientType(appCompatActivity, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int restCode) {
                // An empty type list shows a toast instead of the type picker.
                List clientTypeEntityList = new ArrayList<>((List) object);
                if (clientTypeEntityList.size() > 0)
                    DialogUtil.showClientTypes(appCompatActivity, "Please Select Your Client Type", clientTypeEntityList, onDialogClick, null, null);
                else {
                    CRMAppUtil.showToast(appCompatActivity, "No Client Type Found." );
                }
            }

            @Override
            public void onFail(String error, int restCode) {

            }
        }, true, EltaTiaConstants.loadClientType, false, false, "", "ClientType");
    }

    /**
     * Product multi-pick that keeps its state in the shared EltaTiaConstants maps keyed by
     * variant id.
     */
    public static void showFocusPopVisitProduct(AppCompatActivity appCompatActivity, OnDynamicClick onDynamicClick, final TextView selectTextView, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        // With no text shown, the shared maps are cleared so the picker starts empty. Otherwise
        // earlier picks, including any restored by the select case, stay selected.
        if (CRMStringUtil.isEmptyStr(selectTextView)) {
            EltaTiaConstants.orderLinkedHashMap.clear();
            EltaTiaConstants.productLinkedHashMap.clear();
            EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
            EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
        }


        CRMOfflineDataUtil.viewCart(appCompatActivity, new CRMResponseListener() {

            @Override
            public void onResponse(Object myInterface, int restCode) {
                ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList = new ArrayList<ProductVariantInventoryEntity>();
                productVariantInventoryEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) myInterface);
                if (productVariantInventoryEntityArrayList.size() > 0) {
                    CRMDynamicProductSelection.showDynamicPopupFocus(productVariantInventoryEntityArrayList, appCompatActivity, "Product List", "", new OrderListener() {
                        @Override
                        public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

                        }

                        @Override
                        public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, boolean isFreeSchemeProduct) {
                            // Removing a product drops its variant from both shared maps.
                            ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityArrayList.get(pos);
                            EltaTiaConstants.orderLinkedHashMap.remove(productVariantInventoryEntity.getVariantId());
                            EltaTiaConstants.productLinkedHashMap.remove(productVariantInventoryEntity.getVariantId());

                        }

                        @Override
                        public void addProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, int purchaseQuantity, int isInventory, String unitTypeId) {

                        }

                        @Override
                        public void addProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, int purchaseQuantity, int isInventory) {
                            // Adding a product stores the variant and a new Order for it under its
                            // variant id.
                            Order order = new Order();
                            ProductVariantInventoryEntity productVariantInventoryEntity1 = productVariantInventoryEntityArrayList.get(pos);
                            order.setProductVariantInventoryEntity(productVariantInventoryEntity1);
                            EltaTiaConstants.productLinkedHashMap.put(productVariantInventoryEntity1.getVariantId(), productVariantInventoryEntity1);
                            EltaTiaConstants.orderLinkedHashMap.put(productVariantInventoryEntity1.getVariantId(), order);
                        }

                        @Override
                        public Order getPurchaseQuantity(ProductVariantInventoryEntity productVariantInventoryEntity1) {
                            // Returns the Order stored for the variant, or null when the variant
                            // is not picked.
                            return EltaTiaConstants.orderLinkedHashMap.get(productVariantInventoryEntity1.getVariantId());
                        }

                        @Override
                        public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, boolean isFreeSchemeProduct, String unitType) {

                        }

                        @Override
                        public void updateProductUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, String changed_unit_id) {

                        }

                        @Override
                        public void updateProductOrder(Order order) {

                        }

                        @Override
                        public void showBachWiseProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

                        }

                        @Override
                        public void showFreeQuantityProduct(String variantId, int schemeType) {

                        }

                    }, false, false, false, false, false, "", 2021, false, "", "", 4, false, new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object object, int optionCode) {
                            // Submit rebuilds the text and the answer from productLinkedHashMap in
                            // its iteration order. With nothing picked, the text is cleared and
                            // the answer is left as it was.
                            StringBuilder builder = new StringBuilder();
                            StringBuilder variantIdBuilder = new StringBuilder();
                            for (ProductVariantInventoryEntity productVariantInventoryEntity : EltaTiaConstants.productLinkedHashMap.values()) {
                                variantIdBuilder.append(productVariantInventoryEntity.getVariantId()).append(",");
                                builder.append(productVariantInventoryEntity.getProductName()).append("-").append(productVariantInventoryEntity.getVariantName()).append(",");
                            }
                            selectTextView.setText("");
                            if (builder.length() > 0)
                                selectTextView.setText(builder.substring(0, builder.length() - 1));
                            if (variantIdBuilder.length() > 0) {
                                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), variantIdBuilder.substring(0, variantIdBuilder.length() - 1));
                                EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(),CRMStringUtil.getTextFromView(selectTextView));
                            }
                        }

                        @Override
                        public void onDismiss(int optionCode) {

                        }
                    });
                } else
                    CRMAppUtil.showToast(appCompatActivity, "No SKU Available.");

            }

            @Override
            public void onFail(String error, int restCode) {

            }
        }, true, 2021, null);

    }

    /**
     * The current text is stored as the answer before the popup opens, so closing without
     * submitting keeps it. Submit replaces it with the new joined text.
     */
    public static void showMultiSelect(AppCompatActivity appCompatActivity, TextView textView, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        List<String> generalDataList = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getGeneralDataName(activityDynamicWorkFlow.getGroupName());
        if (CRMStringUtil.isNonEmptyStr(textView)) {
            firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(textView));
            EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(textView));
        }
        CRMDynamicView.showDynamicPopupMulti(generalDataList, appCompatActivity, textView, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int optionCode) {
                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), object.toString());
                EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), object.toString());
            }


            @Override
            public void onDismiss(int optionCode) {

            }
        }, textView.getHint().toString(), "");
    }

    public static View valueProductSelection(Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.unit_type_quantity_selection_order, null);
    }

    public static View valueProductSelectionWithInvnentory(Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.unit_type_quantity_selection_order_with_inventory, null);
    }

    /**
     * Multi-choice popup with a submit button. The current comma-separated text decides which
     * items start selected, and submit joins the selection back into the text.
     */
    public static synchronized void showDynamicPopupMulti(final List<?> multiValueSelectionObj, final Context multiValueAFullActivity, TextView preSelectionString, OnDialogClick onDialogClick, String title, String source_ClintId) {
        final Dialog openSDialog = new Dialog(multiValueAFullActivity);
        openSDialog.setContentView(R.layout.dialog_dynamic_search_with_recycler);
        openSDialog.show();
        openSDialog.setCancelable(true);
        if (openSDialog.getWindow() != null) {
            openSDialog.getWindow().setGravity(Gravity.BOTTOM);
            openSDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RecyclerView recyclerView = openSDialog.findViewById(R.id.recycler_view);
        ((TextView) openSDialog.findViewById(R.id.title)).setText(title);
        openSDialog.findViewById(R.id.close).setOnClickListener(v -> openSDialog.dismiss());
        final View submitButton = openSDialog.findViewById(R.id.submit_products);
        submitButton.setVisibility(View.VISIBLE);
        HashSet<String> selectedList = new HashSet<>();
        // Starting choices are the comma-split text, leaving out any "please select" entry,
        // compared ignoring case.
        if (CRMStringUtil.isNonEmptyStr(preSelectionString)) {
            String textViewData = CRMStringUtil.getTextFromView(preSelectionString);
            String[] stringData = textViewData.split(",");
            for (String selectionValue : stringData) {
                if (!selectionValue.equalsIgnoreCase("please select"))
                    selectedList.add(selectionValue);
            }
        }
        // Submit joins the set with commas in HashSet order. For example, choices A and B give
        // "A,B" or "B,A". An empty selection shows a toast and keeps the popup open.
        submitButton.setOnClickListener(view -> {
            StringBuilder updateValue = new StringBuilder();
            for (String select : selectedList) {
                updateValue.append(select).append(",");
            }
            if (CRMStringUtil.isNonEmptyStr(updateValue.toString())) {
                preSelectionString.setText(updateValue.substring(0, updateValue.length() - 1));
                // 7015 is the request code sent with the result.
                onDialogClick.onSubmitClick(CRMStringUtil.getTextFromView(preSelectionString), 7015);
                openSDialog.dismiss();
            } else
                CRMAppUtil.showToast(multiValueAFullActivity, "Please Select " + title);
        });
        DynamicSelectionCheckBoxAdapterMulti(multiValueAFullActivity, recyclerView, multiValueSelectionObj, openSDialog, selectedList, null, source_ClintId);
    }

    private static void DynamicSelectionCheckBoxAdapterMulti(final Context cxt, final RecyclerView recyclerView, final List<?> chooseSelectionType, final Dialog dialog, HashSet<String> selectedList, OnDialogClick onDialogClick, String source_ClintId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false));
        final List<Object> tempEmployeeList = new ArrayList<>(chooseSelectionType);
        recyclerView.setAdapter(new DynamicItemAdapter(cxt, tempEmployeeList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int optionCode) {
                if (object != null) {
                    // Tapping a chosen item removes it from the selection.
                    if (selectedList.contains(object.toString())) {
                        selectedList.remove(object.toString());
                    } else {
                        // Choosing "All" drops every other choice; any other choice drops "All"
                        if (object.toString().equalsIgnoreCase("All")) {
                            // For example, {A, B} followed by All gives {All}, and {All} followed
                            // by C gives {C}.
                            selectedList.clear();
                            selectedList.add(object.toString());
                        } else
                            selectedList.remove("All");
                        selectedList.add(object.toString());
                    }
                    if (onDialogClick != null)
                        onDialogClick.onSubmitClick(object, optionCode);
                }
            }

            @Override
            public void onDismiss(int optionCode) {

            }
        }, true, source_ClintId, selectedList));
        EditText search_client_search_view = dialog.findViewById(R.id.search_client_search_view);
        search_client_search_view.setHint(CRMStringUtil.getString(cxt, R.string.search) + " (" + chooseSelectionType.size() + ")");
        search_client_search_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        search_client_search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    tempEmployeeList.clear();
                    // Same matching as the single-choice search: clients by name or address, beats
                    // by text or employee name, and others by toString.
                    tempEmployeeList.addAll(Collections2.filter(chooseSelectionType, s -> {
                        if (s instanceof ClientEntity) {
                            ClientEntity clientEntity = (ClientEntity) s;
                            return (CRMStringUtil.isNonEmptyStr(clientEntity.getClientName()) && clientEntity.getClientName().toLowerCase().contains(editable.toString().toLowerCase())) || (CRMStringUtil.isNonEmptyStr(clientEntity.getFullAddress()) && clientEntity.getFullAddress().toLowerCase().contains(editable.toString().toLowerCase()));
                        } else if (s instanceof BeatEntity) {
                            BeatEntity beatEntity = (BeatEntity) s;
                            return (CRMStringUtil.isNonEmptyStr(beatEntity.toString()) && beatEntity.toString().toLowerCase().contains(editable.toString().toLowerCase())) || (CRMStringUtil.isNonEmptyStr(beatEntity.getEmpName()) && beatEntity.getEmpName().toLowerCase().contains(editable.toString().toLowerCase()));
                        } else {
                            String text = s.toString().toLowerCase();
                            return CRMStringUtil.isNonEmptyStr(text) && text.contains(editable.toString().toLowerCase());
                        }

                    }));
                    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Same collection as getDataFromDynamicViews, with one try for each control-type block.
     */
    public static JSONObject getDataFromDynamicViewsDynamicFormContent(List<DynamicFormContent> dynamicFormBeanArrayList, LinearLayout targetLinearLayout) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                DynamicFormContent dynamicFormContent = dynamicFormBeanArrayList.get(i);
                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getControlType())) {
                        if (dynamicFormContent.getControlType().equalsIgnoreCase("select")) {
                            Spinner spinner = targetLinearLayout.findViewWithTag(dynamicFormContent.getDbFeild());
                            CRMDynamicBuild.addJSonObject(spinner, jsonObject, dynamicFormContent.getDbFeild());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getControlType())) {
                        if (dynamicFormContent.getControlType().equalsIgnoreCase("autocomplete")) {
                            AutoCompleteTextView autoCompleteTextView = targetLinearLayout.findViewWithTag(dynamicFormContent.getDbFeild());
                            String selection = autoCompleteTextView.getText().toString();
                            jsonObject.put(dynamicFormContent.getDbFeild(), "" + selection);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getControlType())) {
                        if (dynamicFormContent.getControlType().equalsIgnoreCase("email")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("mobile")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("number")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("textbox")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("area")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("tel")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("datetime")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("time")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("date")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("autocomplete")
                                || dynamicFormContent.getControlType().equalsIgnoreCase("text")
                        ) {
                            TextView editText = targetLinearLayout.findViewWithTag(dynamicFormContent.getDbFeild());
                            String text = CRMStringUtil.getTextFromView(editText);
                            jsonObject.put(dynamicFormContent.getDbFeild(), text);
                        }
                        if (CRMStringUtil.isNonEmptyStr(dynamicFormContent.getDbFeild()))
                            if (dynamicFormContent.getDbFeild().equalsIgnoreCase("Address_Master")
                                    && CRMStringUtil.isNonEmptyStr(dynamicFormContent.getControlType())) {
                                if (dynamicFormContent.getControlType().equalsIgnoreCase("")) {
                                    View view = targetLinearLayout.findViewWithTag(dynamicFormContent.getDbFeild());
                                    if (view instanceof TextView) {
                                        TextView editText = (TextView) view;
                                        if (editText.getTag() != null)
                                            if (CRMStringUtil.isNonEmptyStr(editText)) {
                                                jsonObject.put("Address", CRMStringUtil.getTextFromView(editText));
                                            }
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
     * Inflates a background text view with a search icon on the right and, when required, a star on the left.
     */
    public static TextView textViewWithBackgroundSearch(Activity appCompatActivity, boolean status) {
        TextView editText = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate_background, null);
        editText.setCompoundDrawablesWithIntrinsicBounds(status ? R.drawable.ic_star : 0, 0, R.drawable.ic_baseline_search, 0);
        editText.setTypeface(editText.getTypeface(), Typeface.NORMAL);
        return editText;
    }


    /**
     * Variant that passes mDialogRequestCode to the item adapter. The pick is written into
     * preSelectionString.
     */
    public static synchronized void showDynamicPopup(final List<?> multiValueSelectionObj, final Context multiValueAFullActivity, TextView preSelectionString, OnDialogClick onDialogClick, String title, String source_ClintId, int mDialogRequestCode) {
        final Dialog openSDialog = new Dialog(multiValueAFullActivity);
        openSDialog.setContentView(R.layout.dialog_dynamic_search_with_recycler);
        openSDialog.show();
        openSDialog.setCancelable(true);
        if (openSDialog.getWindow() != null) {
            openSDialog.getWindow().setGravity(Gravity.BOTTOM);
            openSDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RecyclerView recyclerView = openSDialog.findViewById(R.id.recycler_view);
        ((TextView) openSDialog.findViewById(R.id.title)).setText(title);
        openSDialog.findViewById(R.id.close).setOnClickListener(v -> openSDialog.dismiss());
        DynamicSelectionCheckBoxAdapter(multiValueAFullActivity, recyclerView, multiValueSelectionObj, openSDialog, preSelectionString, onDialogClick, source_ClintId, mDialogRequestCode);
    }

    // searchable selection layout initialization :-
    private static void DynamicSelectionCheckBoxAdapter(
            Context context, RecyclerView selectionLayoutRecyclerView, List productCategoryList,
            Dialog view, TextView targetValue, OnDialogClick onDialogClick,
            String source_ClintId, int requestCode) {
        // Single choice: the pick's text goes into targetValue, which must be non-null here, and
        // the dialog closes 200 ms later.
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ArrayList tempEmployeeList = new ArrayList(productCategoryList);
        selectionLayoutRecyclerView.setAdapter(new DynamicItemAdapter(
                context, tempEmployeeList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                if (object != null) {
                    targetValue.setText(object.toString());
                    if (onDialogClick != null) {
                        onDialogClick.onSubmitClick(object, requestCode);
                    }
                }
                new Handler().postDelayed(() -> {
                    view.dismiss();
                    view.cancel();
                }, 200);
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, true, source_ClintId, requestCode));
        EditText search_editText = view.findViewById(R.id.search_client_search_view);
        search_editText.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + productCategoryList.size() + ")");
        search_editText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        search_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    tempEmployeeList.clear();
                    tempEmployeeList.addAll(Collections2.filter(productCategoryList, it -> {
                        if (it instanceof ClientEntity) {
                            ClientEntity entity = (ClientEntity) it;
                            return (CRMStringUtil.isNonEmptyStr(entity.getClientName()) && entity.getClientName().
                                    toLowerCase().contains(s.toString().toLowerCase())
                            ) || (CRMStringUtil.isNonEmptyStr(entity.getFullAddress()) && entity.getFullAddress().
                                    toLowerCase().contains(s.toString().toLowerCase()));
                        } else if (it instanceof BeatEntity) {
                            BeatEntity beat = (BeatEntity) it;
                            return (CRMStringUtil.isNonEmptyStr(beat.toString()) &&
                                    beat.toString().toLowerCase().contains(s.toString().toLowerCase())
                            ) || (CRMStringUtil.isNonEmptyStr(beat.getEmpName()) && beat.getEmpName().toLowerCase().
                                    contains(s.toString().toLowerCase()));
                        } else {
                            String value = it.toString().toLowerCase();
                            return (CRMStringUtil.isNonEmptyStr(value) && value.contains(s.toString().toLowerCase()));
                        }
                    }));
                    Objects.requireNonNull(selectionLayoutRecyclerView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Same code-to-colour mapping as the button case, except that codes "2" and "3" use ba_bg.
     * context.setTheme is called as well.
     */
    private static void themeSetting(Context context, String selectedTheme, View dynamicHeaderLayout, View dynamicSubmitLayout) {
        if (selectedTheme != null && selectedTheme.equalsIgnoreCase("0")) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("1")) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        } else if (selectedTheme != null && (selectedTheme.equalsIgnoreCase("2") || selectedTheme.equalsIgnoreCase("3"))) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            context.setTheme(R.style.AppThemeBA);
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("4")) {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("5")) {
            context.setTheme(R.style.AppThemeINDO);
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("6")) {
            context.setTheme(R.style.AppThemeFNP);
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
        } else if (selectedTheme != null && selectedTheme.equalsIgnoreCase("7")) {
            context.setTheme(R.style.AppThemeRED);
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
        } else {
            dynamicHeaderLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            dynamicSubmitLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }

    // used for billed unBilled summary :-
    public static View billedUnBilledSummaryLayoutBuild(AppCompatActivity context, String name, Map tempMap) {
        TextView tempTV;
        View view = context.getLayoutInflater().inflate(R.layout.before_order_billed_unbilled_item, null);
        tempTV = view.findViewById(R.id.fav_skus_title);
        tempTV.setText(name);
        TextView tv_favSkuCount = view.findViewById(R.id.fav_skus_count);
        TextView tv_favBilledCount = view.findViewById(R.id.fav_billed_count);
        TextView tv_favUnBilledCount = view.findViewById(R.id.fav_unbilled_count);

        LinearLayout ll_billed = view.findViewById(R.id.ll_billed);
        LinearLayout ll_unbilled = view.findViewById(R.id.fav_unbilled_layout);
        RecyclerView fav_sku_List = view.findViewById(R.id.fav_sku_list);
        fav_sku_List.setLayoutManager(new LinearLayoutManager(context));

        // The counts come from the TotalCountValue, BilledCountValue and UnbilledCountValue keys.
        // A missing key shows a blank.
        tv_favSkuCount.setText(tempMap.containsKey("TotalCountValue") ? tempMap.get("TotalCountValue").toString() : "");
        tv_favBilledCount.setText(tempMap.containsKey("BilledCountValue") ? tempMap.get("BilledCountValue").toString() : "");
        tv_favUnBilledCount.setText(tempMap.containsKey("UnbilledCountValue") ? tempMap.get("UnbilledCountValue").toString() : "");

        // The product lists are cast to ArrayList. A missing key gives an empty list.
        List tempBilledList = tempMap.containsKey("tempProductListBilled") ? (ArrayList) tempMap.get("tempProductListBilled") : new ArrayList<>();
        List tempUnBilledList = tempMap.containsKey("tempProductListUnBilled") ? (ArrayList) tempMap.get("tempProductListUnBilled") : new ArrayList<>();

        // The adapter starts on the unbilled list. Tapping a tab swaps the shared list's contents,
        // tells the adapter which tab is active, and turns that tab white.
        List tempList = new ArrayList<>();
        tempList.addAll(tempUnBilledList);
        SKUsSelectionAdapter favSkuAdapter = new SKUsSelectionAdapter(context, tempList, true);
        fav_sku_List.setAdapter(favSkuAdapter);
        ll_billed.setOnClickListener(v -> {
            ll_billed.setBackgroundColor(Color.WHITE);
            ll_unbilled.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempList.clear();
            tempList.addAll(tempBilledList);
            favSkuAdapter.setBilled(true);
            favSkuAdapter.notifyDataSetChanged();
        });
        ll_unbilled.setOnClickListener(v -> {
            ll_unbilled.setBackgroundColor(Color.WHITE);
            ll_billed.setBackgroundColor(context.getResources().getColor(R.color.mydata_bg));
            tempList.clear();
            tempList.addAll(tempUnBilledList);
            favSkuAdapter.setBilled(false);
            favSkuAdapter.notifyDataSetChanged();
        });

        return view;
    }

}
