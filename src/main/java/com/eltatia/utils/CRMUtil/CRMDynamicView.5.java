package com.eltatia.utils.CRMUtil;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.adapters.ActivityWorkFlowAdaptor;
import com.eltatia.adapters.AlongWithCheckBoxAdapter;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CRMDynamicView {

    /**
     * Builds and shows the employee filter dialog. The selection is written to the
     * "emp_filer_my_data" preference only when Submit is pressed. Because the method is static
     * synchronized, it locks on the class only while the dialog is being built. The click handlers
     * run later, outside that lock.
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
        submit.setVisibility(isSubmitVisible);
        ImageView changeView = dialog.findViewById(R.id.change_view);
        // The admin setting is read once, when the dialog opens. Its display order value is used
        // as the maximum number of employees that can be selected. If the setting changes later,
        // the dialog only sees it after being reopened.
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
        themeSetting(context, themeColor, toolbar, submit);

        // This copies the list so that clearing and refilling it on toggle never changes the
        // caller's allEmployeeList.
        ArrayList<TagsBean> employeeList = new ArrayList<>(allEmployeeList);
        // One set is shared by every adapter built in this dialog, so ticked employees survive
        // switching between the full list and the parent list.
        HashSet<String> selectedEmployees = new HashSet<>();
        // The callback goes to the adapter only when Submit is hidden. With Submit visible, the
        // callback fires only from the Submit handler.
        AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, employeeList, designationList, dialog, 8, isSubmitVisible == View.VISIBLE ? null : onDialogClick, selectedEmployees);

        if (parentEmployeeList != null && parentEmployeeList.size() > 0) {
            changeView.setVisibility(View.VISIBLE);
            changeView.setOnClickListener(view -> {
                // The tag only tracks which icon is shown. Which list gets loaded is decided by
                // the current adapter's isChildShow flag.
                if (changeView.getTag() == null) {
                    changeView.setImageResource(R.drawable.ic_baseline_person);
                    changeView.setTag("rotation");
                } else {
                    changeView.setImageResource(R.drawable.ic_rotation);
                    changeView.setTag(null);
                }
                employeeList.clear();
                if (recyclerView.getAdapter() != null) {
                    // Keep a reference to the current adapter before it is replaced, because its
                    // isChildShow value decides both the next list and the flag of the new
                    // adapter.
                    AlongWithCheckBoxAdapter adapter = (AlongWithCheckBoxAdapter) recyclerView.getAdapter();
                    // Switch between the full employee list and the parent employee list
                    if (adapter.isChildShow()) {
                        employeeList.addAll(allEmployeeList);
                    } else {
                        employeeList.addAll(parentEmployeeList);
                    }
                    AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, employeeList, designationList, dialog, 8, isSubmitVisible == View.VISIBLE ? null : onDialogClick, selectedEmployees);
                    if (recyclerView.getAdapter() != null) {
                        ((AlongWithCheckBoxAdapter) recyclerView.getAdapter()).setChildShow(!adapter.isChildShow());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }

        submit.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            // With no connection, only a toast is shown. The dialog stays open and the stored
            // filter is not changed.
            if (DialogUtil.checkInternetConnection(context)) {
                StringBuilder builder = new StringBuilder();
                if (selectionCountSetting != null) {
                    try {
                        int max;
                        if (CRMStringUtil.isNonEmptyStr(selectionCountSetting.getDisplayOrder())) {
                            // The limit is never below 1. For example, "0" or "-2" gives 1, and
                            // "3" gives 3. Non-numeric text throws, is caught below, and then the
                            // count check is skipped for this submit.
                            max = Math.max(1, Integer.parseInt(selectionCountSetting.getDisplayOrder()));
                        } else {
                            max = 1;
                        }
                        // Example: with max 3 and 4 employees ticked, a toast is shown and the
                        // method returns. The dialog stays open and nothing is saved.
                        if (selectedEmployees.size() > max) {
                            CRMAppUtil.showToast(context, "Please Select " + max + " employee only");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // HashSet iteration order is not defined, so the order of ids in the stored string
                // can vary.
                for (String employee : selectedEmployees) {
                    builder.append(employee);
                    builder.append(",");
                }
                // Drop the trailing comma. For example, {"12","40"} builds "12,40," and stores
                // "12,40".
                if (builder.length() > 0) {
                    SharedPrefManager.SetPreferences(context, "emp_filer_my_data", builder.substring(0, builder.length() - 1));
                } else {
                    // An empty selection stores "" and clears any earlier filter.
                    SharedPrefManager.SetPreferences(context, "emp_filer_my_data", "");
                }
                if (onDialogClick != null) {
                    // The caller receives request code 7013 and a null value. It must read the
                    // selection back from preferences.
                    onDialogClick.onSubmitClick(null, 7013);
                }
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });
    }

    /**
     * This overload passes no admin setting, keeps the list visible and shows the search view.
     * Here the title is set as plain text, not HTML.
     */
    public static synchronized void showDynamicPopup(final List employeeList, final Context context, TextView targetValue, OnDialogClick onDialogClick, String res, String flag) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_dynamic_search_with_recycler);
        dialog.show();
        dialog.setCancelable(true);

        // getWindow can return null. Only when a window exists is the dialog pinned to the bottom
        // with a transparent background.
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
     * Both the title and any message are parsed as HTML. The message row stays hidden unless
     * messageFlag is non-empty, and then it shows a warning icon.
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

        if (CRMStringUtil.isNonEmptyStr(messageFlag)) {
            messageError.setText(Html.fromHtml(messageFlag));
            messageError.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            messageError.setVisibility(View.VISIBLE);
        }

        TextView title = dialog.findViewById(R.id.title);
        title.setText(Html.fromHtml(res));
        View close = dialog.findViewById(R.id.close);
        // For company "294", the close icon is hidden when there is no message. The dialog can
        // then still be dismissed by back or an outside tap, since it is cancelable.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            if (CRMStringUtil.isEmptyStr(messageFlag)) {
                close.setVisibility(View.GONE);
            }
        }
        close.setOnClickListener(view -> dialog.dismiss());

        DynamicSelectionCheckBoxAdapter(context, recyclerView, employeeList, dialog, targetValue, onDialogClick, flag, partyToShipForShipingAddress, isVisible, isHideSearchView);
    }

    /**
     * Attaches a vertical list of workflow actions. The dialog is passed on so the adapter can act
     * on it.
     */
    public static void dynamicSelectionLayout(Dialog dialog, Context context, List<ActivityWorkFlow> activityWorkFlowList, RecyclerView recyclerView, OnActivityWorkFlowPerform onActivityWorkFlowPerform) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ActivityWorkFlowAdaptor(context, activityWorkFlowList, onActivityWorkFlowPerform,dialog));
    }

    /**
     * Returns true and shows a "Please Select" toast when the spinner has no adapter, has no
     * items, has no selection, or has a placeholder selected. A selected item whose text starts
     * with "Please Select", such as "Please Select State", counts as unselected.
     */
    public static boolean isInvalidateSpinner(Spinner spinner, String data, Context context) {
        boolean invalidate = false;

        if (spinner.getAdapter() == null || spinner.getAdapter().getCount() == 0 || (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0 && spinner.getSelectedItem() == null) || (spinner.getSelectedItem() != null && spinner.getSelectedItem().toString().startsWith("Please Select"))) {
            invalidate = true;
            Toast.makeText(context, "Please Select " + data, Toast.LENGTH_SHORT).show();
        }
        return invalidate;
    }


    /**
     * Returns true and shows a toast when the box is unchecked, and false when it is checked.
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
     * Returns true when the field fails validation, after showing an error on it and requesting
     * focus. The field view is found by a tag equal to its db field name. If no view has that tag,
     * or the view is not of the expected type, the field passes. A required select is checked only
     * as a Spinner. Any other required field must be non-empty, and then only the first matching
     * format rule runs. The order is email, then phone, then client_name, then name.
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
            // isRequired is compared case-insensitively to "True". Any other value, or null, makes
            // the field optional.
            if (dynamicFormBean.getIsRequired() != null && dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                String required = dynamicFormBean.getIsRequired();
                try {
                    if (required.equalsIgnoreCase("True")) {

                        View childAt = targetLinearLayout.findViewWithTag(dynamicFormBean.getDbFeild());

                        if (childAt instanceof TextView) {
                            TextView textView = (TextView) childAt;
                            // An empty required field always shows a toast. The inline error is
                            // set only on an EditText, but focus is requested either way.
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
                // Optional fields are format-checked only when they hold text. An empty optional
                // field always passes.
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

    /**
     * This overload uses no stored client, so no existing value is exempt from the format checks.
     */
    public static boolean isInvalidateCommon(DynamicFormBean dynamicFormBean, LinearLayout targetLinearLayout, Context context) {
        return isInvalidateCommon(dynamicFormBean, targetLinearLayout, context, null);
    }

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
                                    // For company "327", mobile numbers are never format-checked.
                                    if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("327")) {
                                        if (tempBrowerClient != null && CRMStringUtil.isNonEmptyStr(tempBrowerClient.getPhoneNumber()) && tempBrowerClient.getPhoneNumber().equalsIgnoreCase(CRMStringUtil.getTextFromView(textView))) {
                                        } else {
                                            // The "@msg" token is replaced with the display name.
                                            // For example, "Mobile" gives "Enter valid Mobile.".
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
                                if (!CRMStringUtil.isValidOnlyName(textView)) {
                                    if (tempBrowerClient != null && CRMStringUtil.isNonEmptyStr(tempBrowerClient.getClientName()) && tempBrowerClient.getClientName().equalsIgnoreCase(CRMStringUtil.getTextFromView(textView))) {
                                    } else {
                                        textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                        textView.requestFocus();
                                        isInvalidate = true;
                                    }
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Adhar"))) {
                                if (!CRMStringUtil.isValidAadhaarNumber(((TextView) textView).getText().toString())) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("PanCard"))) {
                                if (!CRMStringUtil.isValidPanCardNo(((TextView) textView).getText().toString())) {
                                    textView.setError("Enter valid " + dynamicFormBean.getDisplayName());
                                    textView.requestFocus();
                                    isInvalidate = true;
                                }
                            } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("Info4"))) { // Info4--->GST No
                                if (!CRMStringUtil.isValidGSTNo(((TextView) textView).getText().toString())) {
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
                        if (!CRMStringUtil.isValidGSTNo(((TextView) textView).getText().toString())) {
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
}
