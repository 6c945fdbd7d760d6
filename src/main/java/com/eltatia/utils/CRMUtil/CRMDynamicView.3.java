package com.eltatia.utils.CRMUtil;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.collect.Collections2;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.AlongWithCheckBoxAdapter;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.TextChangeListener;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class CRMDynamicView {

    /**
     * Prefilled edit text
     */

    public static void prefilledEditText(ActivityDynamicWorkFlow activityDynamicWorkFlow, TextView targetEditText, JSONObject editableJson, Map<Integer, String> firstValueHashMap) {
        try {
            // A value is filled only when the JSON holds the dynamic id as a string key.
            if (editableJson != null && editableJson.length() > 0 && editableJson.has(String.valueOf(activityDynamicWorkFlow.getDynamicId()))) {
                targetEditText.setText(editableJson.get(String.valueOf(activityDynamicWorkFlow.getDynamicId())).toString());
                // A prefilled field becomes read-only only when isDisable is "1".
                if (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsDisable()) && activityDynamicWorkFlow.getIsDisable().equalsIgnoreCase("1")) {
                    targetEditText.setEnabled(false);
                }

            }
        } catch (Exception e) {
            // On any failure the view keeps whatever text it had.
            e.printStackTrace();
        }
    }

    /**
     * Adds a label row for the given form content to the linear layout.
     */

    public static void addMultipleViews(AppCompatActivity appCompatActivity, DynamicFormContent activityDynamicWorkFlow, LinearLayout linearLayout, OnDynamicClick onDynamicClick) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 0, 0);
        // Only "label" produces a view; other control types add nothing. A null control type
        // throws here.
        switch (activityDynamicWorkFlow.getControlType()) {
            case "label":
                TextView editText = textView(appCompatActivity);
                // This shows as "Name : Value", e.g. "Amount : 500".
                editText.setText(activityDynamicWorkFlow.getDisplayName() + " : " + activityDynamicWorkFlow.getTargetValue());
                editText.setVisibility(View.VISIBLE);
                editText.setLayoutParams(layoutParams);
                linearLayout.addView(editText);
                break;}
    }

    public static void autoPaymentDynamicMode(AppCompatActivity appCompatActivity, LinearLayout parentLinearLayout, List<Category> listPaymentMode, TextChangeListener textChangeListener, String targetValue, Category category, int position, AdminSetting referenceAdminSetting) {
        View partial_payment_view = appCompatActivity.getLayoutInflater().inflate(R.layout.layout_dynamic_payment_mode, null);
        EditText editText = partial_payment_view.findViewById(R.id.paid_reference_amount);
        editText.setFocusable(true);
        EditText paidReferenceId = partial_payment_view.findViewById(R.id.paid_reference_id);
        paidReferenceId.setVisibility(View.GONE);
        // Each new row offers only the modes not already chosen in existing rows. This row is
        // added only at the end, so its own spinner is not counted. Every child of
        // parentLinearLayout must hold a payment_mode_spinner.
        List<Category> tempList = new ArrayList<>(listPaymentMode);
        for (int i = 0; i < parentLinearLayout.getChildCount(); i++) {
            View view = parentLinearLayout.getChildAt(i);
            Spinner paymentModeSpinner = view.findViewById(R.id.payment_mode_spinner);
            tempList.remove(paymentModeSpinner.getSelectedItem());
        }
        Spinner paymentModeSpinner = partial_payment_view.findViewById(R.id.payment_mode_spinner);

        // Whatever the helper preloaded is replaced by the unused modes.
        ArrayAdapter<Category> adapter = ViewModelController.setUpAutoCompleteText(appCompatActivity, paymentModeSpinner);
        adapter.clear();
        adapter.addAll(tempList);
        adapter.notifyDataSetChanged();
        if (position != -1) {

            paymentModeSpinner.setSelection(position);
            // This second call overrides the first, so the row ends on category's index within the
            // filtered tempList; position only decides whether a preselection happens at all.
            paymentModeSpinner.setSelection(tempList.indexOf(category));
        }


        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue = parent.getItemAtPosition(position).toString();
                for (int i = 0; i < parentLinearLayout.getChildCount(); i++) {
                    View view2 = parentLinearLayout.getChildAt(i);
                    Spinner childSpinner = view2.findViewById(R.id.payment_mode_spinner);
                    if (childSpinner.getSelectedItem().toString().equalsIgnoreCase(selectedValue)) {
                        // This row's own spinner is skipped by comparing its direct parent with
                        // the row view, so the check relies on the spinner sitting directly inside
                        // the row root. A mode already used in another row resets this one to
                        // index 0.
                        if (!view2.equals(paymentModeSpinner.getParent())) {
                            paymentModeSpinner.setSelection(0);
                        }
                    }
                }

                // The reference id field changes only when referenceAdminSetting is present; then
                // any mode other than "cash" (any case) shows it.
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

        // Only the first row gets the add button; later rows get a minus button, so the first row
        // can never be removed.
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
                // New rows are allowed only while rows are fewer than modes. A new row starts
                // empty and without preselection.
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
                parentLinearLayout.removeView(partial_payment_view);
                // Removing a row reports "0" under the same key the amount field uses, so the
                // listener can recompute totals.
                textChangeListener.afterTextChanged(7006, "0");
            }
        });

        // The row is added before the keyboard check below, so a child count of 1 means this is
        // the first row.
        parentLinearLayout.addView(partial_payment_view);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangeListener.afterTextChanged(7006, s.toString());
            }
        });

        paidReferenceId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textChangeListener.afterTextChanged(7007, s.toString());
            }
        });
        // The watchers are attached before this call, so the initial targetValue is also reported
        // to textChangeListener under key 7006.
        editText.setText(targetValue);
        editText.setSelection(editText.getText().length());
        // Set cursor  to the last position.

        if (parentLinearLayout.getChildCount() == 1) {
            // The keyboard is raised only for the first row, not for rows added later with the
            // plus button.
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
        AlongWithCheckBoxAdapter(context, selectionLayoutRecyclerView, employeeList, mBottomSheetDialog);


        submit.setOnClickListener(view -> {
            StringBuffer arrayListOfId = new StringBuffer();

            StringBuffer arrayList = new StringBuffer();
            for (TagsBean categories : employeeList) {
                // The logged-in employee is never included, matched by id ignoring case.
                if (categories.isSelected() && !SessionUtil.getEmpId(context).equalsIgnoreCase(categories.getId())) {
                    arrayList.append(categories.getName()).append(",");
                    arrayListOfId.append(categories.getId()).append(",");
                }
            }
            // Without a target view, nothing is saved and no callback runs, but the dialog still
            // closes.
            if (editText != null) {
                SharedPrefManager.SetPreferences(context, "join_status_temp", SharedPrefManager.getPreferences(context, "join_status"));
                SharedPrefManager.SetPreferences(context,"join_status_emp_temp",SharedPrefManager.getPreferences(context,"join_status_emp"));
                SharedPrefManager.SetPreferences(context, "join_status_key_temp", SharedPrefManager.getPreferences(context, "join_status_key"));
                editText.setText("");
                if (arrayList.length() > 0) {
                    // This drops the trailing comma, e.g. "Asha,Ravi," becomes "Asha,Ravi".
                    String categoriesString = arrayList.substring(0, arrayList.length() - 1);
                    editText.setText(CRMStringUtil.getString(context,R.string.joint_working_with) + categoriesString);

                }
                // This detached TextView only carries the comma-separated ids to the callback and
                // is never added to a layout.
                TextView emptext = new TextView(context);
                if (arrayListOfId.length() > 0) {
                    String categoriesString2 = arrayListOfId.substring(0, arrayListOfId.length() - 1);
                    emptext.setText(categoriesString2);
                    SharedPrefManager.SetPreferences(context,"join_status_emp",categoriesString2);
                    SharedPrefManager.SetPreferences(context,"join_status_emp_home",categoriesString2);
                } else { SharedPrefManager.SetPreferences(context,"join_status_emp","");
                    SharedPrefManager.SetPreferences(context,"join_status_emp_home","");

                }
                SharedPrefManager.SetPreferences(context, "join_status", CRMStringUtil.getTextFromView(editText));
                // The dynamic id saved here is read back as join_status_key by
                // showPopupAlongWithHome.
                SharedPrefManager.SetPreferences(context, "join_status_key", String.valueOf(activityDynamicWorkFlow.getDynamicId()));
                SharedPrefManager.SetPreferences(context, "join_status_home",CRMStringUtil.getTextFromView(editText));
                // After these three writes, the _temp keys equal the values just saved.
                SharedPrefManager.SetPreferences(context, "join_status_temp", SharedPrefManager.getPreferences(context, "join_status"));
                SharedPrefManager.SetPreferences(context,"join_status_emp_temp",SharedPrefManager.getPreferences(context,"join_status_emp"));
                SharedPrefManager.SetPreferences(context, "join_status_key_temp", SharedPrefManager.getPreferences(context, "join_status_key"));

                if (onCategory != null){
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

        // editText must be non-null here; its hint becomes the dialog title.
        title.setText(editText.getHint());
        AlongWithCheckBoxAdapterInvite(context, selectionLayoutRecyclerView, employeeList, mBottomSheetDialog,editText);
        submit.setOnClickListener(view -> {
            StringBuffer arrayListOfId = new StringBuffer();

            StringBuffer arrayList = new StringBuffer();
            for (TagsBean tagsBean : employeeList) {
                if (tagsBean.isSelected() && !SessionUtil.getEmpId(context).equalsIgnoreCase(tagsBean.getId())) {
                    arrayList.append(tagsBean.getName()).append(",");
                    arrayListOfId.append(tagsBean.getId()).append(",");
                }
            }
            editText.setText("");
            if (arrayList.length() > 0) {
                String categoriesString = arrayList.substring(0, arrayList.length() - 1);
                // The label uses the form's display name, e.g. "Invitees : Asha,Ravi".
                editText.setText(activityDynamicWorkFlow.getDisplayName() + " : " + categoriesString);

            }
            TextView emptext = new TextView(context);
            if (arrayListOfId.length() > 0) {
                String categoriesString2 = arrayListOfId.substring(0, arrayListOfId.length() - 1);
                emptext.setText(categoriesString2);
                SharedPrefManager.SetPreferences(context, "Invite_emp",categoriesString2);
                // Invite_value is written only when someone is selected; otherwise both invite
                // keys are cleared.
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
            // Only this popup notifies a cancel when closed with the close button.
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
                // Unlike the other popups, this one excludes the logged-in user by name, not by
                // id.
                if (categories.isSelected() && !SessionUtil.getEmpName(context).equalsIgnoreCase(categories.getName())) {
                    arrayList.append(categories.getName() + ",");
                    arrayListOfId.append(categories.getId() + ",");
                }
            }
            if (arrayList.length() > 0) {
                String categoriesString = arrayList.substring(0, arrayList.length() - 1);
                editText.setText("Joint Working With : " + categoriesString);

            }
            SharedPrefManager.SetPreferences(context, "join_status", CRMStringUtil.getTextFromView(editText));
            SharedPrefManager.SetPreferences(context, "join_status_home", CRMStringUtil.getTextFromView(editText));
            // The key comes from the last form save in showPopupAlongWith, so it may be empty if
            // none happened.
            String join_status_key = SharedPrefManager.getPreferences(context, "join_status_key");
            if (arrayListOfId.length() > 0) {
                String categoriesString2 = arrayListOfId.substring(0, arrayListOfId.length() - 1);
                // The callback runs before the employee preferences are updated.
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
        String string = SharedPrefManager.getPreferences(context, "join_status_emp");
        String arrayEmp[] = string.split(",");
        // performing in linear
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // This only sets flags to true and never clears them, so beans already marked selected on
        // the list stay selected.
        for (String empId : arrayEmp){
           TagsBean tagsBean = BinarySearchPerform.searchTagsBeanByEmpId(productCategoryList, empId);

            if (tagsBean != null) {
                tagsBean.setSelected(true);
            }

        }


        ArrayList<TagsBean> tempEmployeeList = new ArrayList<>(productCategoryList);

        // The adapter works on a copy so filtering never drops beans from productCategoryList; the
        // callback writes each toggled bean back into the full list at its own index, so choices
        // made while filtered survive and are what submit reads.
        selectionLayoutRecyclerView.setAdapter(new AlongWithCheckBoxAdapter(context, tempEmployeeList, tags -> productCategoryList.set(productCategoryList.indexOf(tags), tags)));
        ImageView closeButton = bottomSheetDialog.findViewById(R.id.clear_search);
        EditText searchClients = bottomSheetDialog.findViewById(R.id.search_client_search_view);
        closeButton.setOnClickListener(view -> {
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
                    // The search is a case-insensitive prefix match on the trimmed name. The query
                    // itself is not trimmed. Null or empty names never appear, and an empty query
                    // shows every named entry.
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
        String string = SharedPrefManager.getPreferences(context, "Invite_emp");
        // With an empty field, the stored invite selection is cleared, so the dialog opens with
        // nobody preselected.
        if (CRMStringUtil.isEmptyStr(editText)){
            SharedPrefManager.SetPreferences(context, "Invite_emp","");
            string ="";
        }
        String arrayEmp[] = string.split(",");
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
        // The count is taken once when the dialog opens and does not follow the filter.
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
                    // The filter is the same as in AlongWithCheckBoxAdapter: a case-insensitive
                    // prefix match on the trimmed name. The list is refilled in place because the
                    // adapter holds this same instance.
                    tempEmployeeList.addAll(Collections2.filter(productCategoryList, tags -> tags != null && CRMStringUtil.isNonEmptyStr(tags.getName()) && tags.getName().trim().toLowerCase().startsWith(s.toString().toLowerCase())));
                    Objects.requireNonNull(selectionLayoutRecyclerView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
