package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import com.eltatia.R;
import com.eltatia.activities.FullImageActivity;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDynamicClick;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Factory methods that inflate and configure the dynamic form views (text, edit, spinner,
 * switch, check box and so on).
 */
public class CRMDynamicView {

    /**
     * Inflating with a null root ignores the layout params of the XML root, so callers must set
     * params when adding the view.
     */
    public static Spinner spinner(Activity appCompatActivity) {
        return (Spinner) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_spinner, null);
    }

    public static RadioButton radio(Activity appCompatActivity) {
        RadioButton radioButton = (RadioButton) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_radio_inflate, null);
        // Passing the current typeface keeps the font family and forces only the normal style.
        radioButton.setTypeface(radioButton.getTypeface(), Typeface.NORMAL);
        return radioButton;
    }



    /**
     * Rejects a whole insertion if any character in it is not an ASCII letter or digit. For
     * example, pasting "ab-c" inserts nothing, not "abc". Returning null keeps the source as
     * typed. Deletions have an empty source, so they always pass.
     */
    static InputFilter filter = (source, start, end, dest, destStart, destEnd) -> {
        for (int i = start; i < end; i++) {
            if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").matcher(String.valueOf(source.charAt(i))).matches()) {
                return "";
            }
        }
        return null;
    };

    public static TextView textView(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate_background, null);
        // The id comes from the workflow so the form can find the view later. The tag carries the
        // workflow entry itself.
        textView.setId(activityDynamicWorkFlow.getDynamicId());
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        textView.setTag(activityDynamicWorkFlow);
        return textView;
    }

    public static TextView textView(Activity appCompatActivity) {
        TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate, null);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        return textView;
    }

    public static TextView textViewWithBackground(Activity appCompatActivity) {
        TextView textView = (TextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_text_inflate_background, null);
        textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        return textView;
    }

    public static CardView cardView(Activity appCompatActivity) {
        return (CardView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_card_view_with_linear, null);
    }

    public static View viewLine(Activity appCompatActivity) {
        return appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_view_line, null);
    }

    public static LinearLayout linearLayout(Activity appCompatActivity) {
        return (LinearLayout) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_linear_layout, null);
    }

    public static AutoCompleteTextView autoCompleteTextView(Activity appCompatActivity) {
        return (AutoCompleteTextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_auto_text_inflate, null);
    }


    public static AutoCompleteTextView autoCompleteTextView(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick) {
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_auto_text_inflate, null);
        autoCompleteTextView.setId(activityDynamicWorkFlow.getDynamicId());
        autoCompleteTextView.setHint(activityDynamicWorkFlow.getDisplayName());
        return autoCompleteTextView;
    }

    public static EditText editText(Activity appCompatActivity) {
        return (EditText) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_edit_text_inflate, null);
    }


    public static EditText editText(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick) {
        EditText editTextView = (EditText) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_edit_text_inflate, null);
        editTextView.setId(activityDynamicWorkFlow.getDynamicId());
        editTextView.setHint(activityDynamicWorkFlow.getDisplayName());
        // The tag is a Boolean required flag. It is true for a "RequiredFieldValidator" validation
        // type or an isRequired of "true", both ignoring case. Null or empty values count as not
        // required. Because && binds tighter than ||, each check is paired with its own non-empty
        // guard.
        editTextView.setTag(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")
                || CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true"));
        // Enter clears focusability, which drops focus from the field, then restores touch-mode
        // focus so a tap can focus it again. Returning true consumes Enter, so no newline is
        // inserted.
        editTextView.setOnKeyListener((v, keyCode, event) -> {
            boolean processed = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                editTextView.setFocusable(false);
                processed = true;
                editTextView.setFocusableInTouchMode(true);
            }
            return processed;
        });
        // Clicks, any focus change and editor actions all record this field as the fragment's
        // current edit text.
        editTextView.setOnClickListener(v -> MassistMyDataTodayFragment.tempEditText = editTextView);
        editTextView.setOnFocusChangeListener((view, hasFocus) -> MassistMyDataTodayFragment.tempEditText = editTextView);
        editTextView.setOnEditorActionListener((v, actionId, event) -> {
            MassistMyDataTodayFragment.tempEditText = editTextView;
            // Returning false lets the default editor action still run.
            return false;
        });
        return editTextView;
    }


    public static void microPhoneSetup(EditText editTextView, Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow, OnDynamicClick onDynamicClick) {
        // The left star shows only when isRequired is "true", ignoring case. A resource id of 0
        // leaves that side without a drawable.
        editTextView.setCompoundDrawablesWithIntrinsicBounds(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.drawable.ic_star : 0, 0, R.drawable.ic_mic_none_black, 0);
        editTextView.setOnTouchListener((v, event) -> {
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


    public static SwitchCompat switchView(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        SwitchCompat switchCompat = (SwitchCompat) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_switch_inflate, null);
        switchCompat.setId(activityDynamicWorkFlow.getDynamicId());
        switchCompat.setTypeface(switchCompat.getTypeface(), Typeface.NORMAL);
        switchCompat.setTag(activityDynamicWorkFlow);
        return switchCompat;
    }

    public static RelativeLayout textViewWithImageView(Activity appCompatActivity) {
        RelativeLayout relativeLayout = (RelativeLayout) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_image_view_text_view, null);
        try {
            ImageView imageView = relativeLayout.findViewById(R.id.child_image_view);
            imageView.setOnClickListener(v -> {
                // Only a File tag opens the full-image screen. No tag or any other tag type makes
                // the click do nothing. A File that does not exist shows a toast instead.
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


    public static View dynamicZoneLayout(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        // Required zones use the mandatory layout and all others use the non-mandatory one. In
        // both, the map starts hidden.
        View view = appCompatActivity.getLayoutInflater().inflate(CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) &&
                activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("true") ? R.layout.dynamic_zone_layout : R.layout.dynamic_zone_layout_non_mandatory_new, null);
        View mMapView = view.findViewById(R.id.map_layout);
        mMapView.setVisibility(View.GONE);
        return view;
    }


    public static CheckBox checkBox(Activity appCompatActivity, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        CheckBox checkBox = (CheckBox) appCompatActivity.getLayoutInflater().inflate(R.layout.dynamic_check_box, null);
        checkBox.setId(activityDynamicWorkFlow.getDynamicId());
        return checkBox;
    }

}
