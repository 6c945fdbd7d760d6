package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.adapters.AlongWithCheckBoxAdapter;
import com.eltatia.adapters.BeatEntitySelectionAdapter;
import com.eltatia.adapters.ClientTypeSelectionAdapter;
import com.eltatia.adapters.DynamicItemAdapter;
import com.eltatia.adapters.ProductCategorySelectionDataAdaptor;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CRMDynamicView {

    public static void AlongWithEmployeeSelectionCheckBoxAdapter(Context context, RecyclerView selectionLayoutRecyclerView, ArrayList<TagsBean> productCategoryList, List<Category> designationList, Dialog alertDialog, int visibility, OnDialogClick onDialogClick, HashSet<String> ids) {
        CheckBox select_all_checkbox = alertDialog.findViewById(R.id.select_all_check_box);
        select_all_checkbox.setVisibility(visibility);
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        ArrayList<TagsBean> finalEmployeeList = new ArrayList<>(productCategoryList);
        AlongWithCheckBoxAdapter adapter = new AlongWithCheckBoxAdapter(context, finalEmployeeList, selectedEmployeeFilter -> {
            // The changed bean is written back into the source list by equals-based lookup. Beans
            // not found there (index -1) are left out.
            int index = productCategoryList.indexOf(selectedEmployeeFilter);
            if (index != -1) {
                productCategoryList.set(index, selectedEmployeeFilter);
            }
            // The select-all state is synced only while the box is visible.
            if (select_all_checkbox.getVisibility() == View.VISIBLE)
                performSelectAllCheckBox(finalEmployeeList, select_all_checkbox);
            if (ids != null) {
                if (selectedEmployeeFilter.isSelected())
                    ids.add(selectedEmployeeFilter.getId());
                else
                    ids.remove(selectedEmployeeFilter.getId());
            }
            // With a callback set, the dialog works as a single pick. The tapped bean is reported
            // with request code 7013 and the dialog closes at once.
            if (onDialogClick != null) {
                onDialogClick.onSubmitClick(selectedEmployeeFilter, 7013);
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


                String des = SharedPrefManager.getPreferences(context, "emp_designation");
                // Every "0" character is stripped, so a stored "0" counts the same as no
                // designation filter.
                des = des.replace("0", "");

                // The select-all box is shown only while both the search text and the designation
                // filter are empty; otherwise it is hidden so it cannot act on a partial list.
                if (!(CRMStringUtil.isEmptyStr(s.toString()) && (CRMStringUtil.isEmptyStr(des)))) {
                    select_all_checkbox.setVisibility(View.GONE);
                } else {
                    select_all_checkbox.setVisibility(visibility);
                }

                // A copy is needed because des is reassigned above, and the filter lambda may only
                // capture an effectively final variable.
                String finalDes = des;
                try {
                    // The list is refilled in place rather than replaced, because this same
                    // instance was handed to the adapter and is walked by the select-all handler
                    // and the hint observer.
                    finalEmployeeList.clear();
                    finalEmployeeList.addAll(Collections2.filter(productCategoryList, (TagsBean input) -> {
                        if (input == null) {
                            return false;
                        }
                        // A row matches when its trimmed name starts with the query (ignoring
                        // case) or its trimmed phone starts with it. If a designation filter is
                        // set, the designation must also match it, ignoring case.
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
                                    Category Category = (Category) selected;
                                    // Choosing "all" clears the stored designation, which turns
                                    // off the designation filter.
                                    if (Category.getValue().equalsIgnoreCase("all")) {
                                        SharedPrefManager.SetPreferences(context, "emp_designation", "");
                                    } else {
                                        SharedPrefManager.SetPreferences(context, "emp_designation", Category.getValue());
                                    }

                                    // Setting the field to its own text fires afterTextChanged
                                    // again, so the list is re-filtered with the designation just
                                    // stored.
                                    search_view.setText(CRMStringUtil.getTextFromView(search_view));
                                }

                                @Override
                                public void onDismiss(int requestCode) {

                                }
                            }, R.drawable.filter_back_header_drawable_green, "0"));
            catList.setVisibility(View.VISIBLE);

            // A designation stored from an earlier use of the dialog is applied on open by
            // re-running the filter.
            String des = SharedPrefManager.getPreferences(context, "emp_designation");
            des = des.replace("0", "");
            if (CRMStringUtil.isNonEmptyStr(des)) {
                search_view.setText(CRMStringUtil.getTextFromView(search_view));
            }

        }

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The hint shows how many rows are currently listed, e.g. "Search (12) " after a
                // filter leaves 12 rows.
                search_view.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + finalEmployeeList.size() + ") ");
            }
        });


        adapter.notifyDataSetChanged();

        // Select-all changes only the rows that pass the current filter, not the whole source
        // list.
        select_all_checkbox.setOnClickListener(view -> {
            for (TagsBean d : finalEmployeeList) {
                d.setSelected(select_all_checkbox.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
        performSelectAllCheckBox(finalEmployeeList, select_all_checkbox);

    }

    /**
     * Single-pick dialog with search. Client entities match on name or full address, beat entities
     * on toString() or employee name, and anything else on toString(). All matching is
     * case-insensitive "contains", not prefix.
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
                // The dismiss is posted 200 ms later and runs even when nothing was selected.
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
        // This count comes from the full list and is not updated as the filter narrows it.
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

        if (isSearchBarHide) {
            search_view.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the box only if every bean is selected. An empty list leaves it checked.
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
     * Horizontal, display-only list. Toggles are written back into productCategoryList by
     * equals-based lookup.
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
     * Inflates a fresh selection row, appends it to parentLL and returns its RecyclerView so the
     * caller can reach the adapter.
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
     * Inflates a spinner row, appends it to parentLL and returns only the spinner. The wrapper is
     * tagged with the hint, and the mandatory marker shows only when isRequired is true.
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



    public static Spinner autoSpinnerLayout(Activity context, LinearLayout parentLL, List<String> range, String hint, boolean isRequired, OnSpinnerItemClickListener listener) {
        Spinner dynamicSpinner = init(context, parentLL, hint, isRequired);
        return autoSpinnerLayoutSetup(context, range, dynamicSpinner, hint, listener);
    }

    /**
     * Here the hint only tags the wrapper; no placeholder row is inserted.
     */
    public static Spinner autoSpinnerLayoutWithoutTitle(Activity context, LinearLayout parentLL, List<String> range, String hint, boolean isRequired, OnSpinnerItemClickListener listener) {
        Spinner dynamicSpinner = init(context, parentLL, hint, isRequired);
        return autoSpinnerLayoutSetup(context, range, dynamicSpinner, "", listener);
    }

    public static Spinner autoSpinnerLayoutSetup(Activity context, List<String> range, Spinner dynamicSpinner, OnSpinnerItemClickListener listener) {
        return autoSpinnerLayoutSetup(context, range, dynamicSpinner, "", listener);
    }


    /**
     * A non-empty hint is inserted at index 0 of the caller's list. The list must therefore be
     * modifiable, and listener positions count the hint as item 0. Passing the same list twice
     * adds the hint twice.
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
                    // A Spinner also reports its initial selection, so this can fire without any
                    // user action.
                    listener.onItemClick(parent, position);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return dynamicSpinner;
    }




    public static Spinner autoSpinnerLayoutGeneralData(Activity context, LinearLayout parentLL, List<GeneralDataEntity> range, String hint, boolean isRequired, OnSpinnerItemClickListener listener) {
        Spinner dynamicSpinner = init(context, parentLL, hint, isRequired);
        return autoSpinnerLayoutSetupGeneralData(context, range, dynamicSpinner, hint, listener);
    }



    /**
     * Works the same as the String version, but the hint is wrapped in a new entity holding only a
     * name. ArrayAdapter renders each row with toString().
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
        // NewCartActivity gets its own item and drop-down layouts; all other activities use the
        // standard ones.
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


    public static BeatEntitySelectionAdapter showBeatSelection(Activity context, RecyclerView selectionLayoutRecyclerView, List<BeatEntity> productCategoryList, int linearLayoutManager) {
        selectionLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(context, linearLayoutManager, false));
        // The adapter is told whether the list is horizontal. The orientation value is passed
        // straight to LinearLayoutManager.
        BeatEntitySelectionAdapter beatEntitySelectionAdapter = new BeatEntitySelectionAdapter(context, productCategoryList, linearLayoutManager == LinearLayout.HORIZONTAL);
        selectionLayoutRecyclerView.setAdapter(beatEntitySelectionAdapter);
        beatEntitySelectionAdapter.notifyDataSetChanged();
        return beatEntitySelectionAdapter;
    }

    /**
     * Builds and shows the employee picker dialog. When isSubmitVisible equals View.VISIBLE, rows
     * get no callback, so several can be ticked and sent with the submit button. Otherwise one tap
     * submits and closes.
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

        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            hdrName.setText(R.string.my_team);
        }

        ImageView changeView = alertDialog.findViewById(R.id.change_view);

        close.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            CRMAppUtil.hideSoftKeyboard(context, hdrName);
        });

        // This is a working copy. The submit handler reads isSelected from employeeList itself, so
        // a tick counts only through bean objects that list shares.
        ArrayList<TagsBean> finalEmployeeList = new ArrayList<>(employeeList);

        // This set is shared by the first binding and every re-binding, so collected ids survive
        // switching between lists.
        HashSet<String> empIDs = new HashSet<>();

        AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, finalEmployeeList, designationList, alertDialog, View.GONE, isSubmitVisible == View.VISIBLE ? null : onDialogClick, empIDs);

        if (childrenEmployeeList != null && childrenEmployeeList.size() > 0) {
            changeView.setVisibility(View.VISIBLE);
            // Switches between the full employee list and the child employee list
            changeView.setOnClickListener(v -> {
                finalEmployeeList.clear();

                // The tag only tracks which icon is showing: "rotation" means the person icon is
                // up.
                if (changeView.getTag() == null) {
                    changeView.setImageResource(R.drawable.ic_baseline_person);
                    changeView.setTag("rotation");
                } else {
                    changeView.setImageResource(R.drawable.ic_rotation);
                    changeView.setTag(null);
                }

                if (recyclerView.getAdapter() != null) {

                    AlongWithCheckBoxAdapter adapter = (AlongWithCheckBoxAdapter) recyclerView.getAdapter();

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
            });
        }

        ok.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, hdrName);

            // Submitting needs a connection. When offline, only a toast is shown and the dialog
            // stays open.
            if (DialogUtil.checkInternetConnection(context)) {
                StringBuilder selectedIDs = new StringBuilder();
                StringBuilder selectedNames = new StringBuilder();
                int selectedCount = 0;
                for (TagsBean tagsBean : employeeList) {
                    if (tagsBean.isSelected()) {
                        selectedIDs.append(tagsBean.getId()).append(",");
                        selectedCount++;
                        selectedNames.append(tagsBean.getName()).append(",");
                    }
                }
                if (selectedNames.length() > 0) {
                    // Stores a summary such as "3 of 10 Selected", or an empty string when nothing
                    // is ticked.
                    SharedPrefManager.SetPreferences(context, "emp_Name_filer_Dashboard", selectedCount + " of " + employeeList.size() + " Selected");
                } else {
                    SharedPrefManager.SetPreferences(context, "emp_Name_filer_Dashboard", "");
                }

                if (selectedIDs.length() > 0) {
                    // Ids are joined with commas and the trailing comma is dropped, e.g. ids 5 and
                    // 9 give "5,9". "0" is stored when none are selected.
                    SharedPrefManager.SetPreferences(context, "emp_filer_Dashboard", selectedIDs.substring(0, selectedIDs.length() - 1));
                } else {
                    SharedPrefManager.SetPreferences(context, "emp_filer_Dashboard", "0");
                }
                // The same code 7013 is used as for a single pick, but with a null payload.
                if (onDialogClick != null)
                    onDialogClick.onSubmitClick(null, 7013);
                alertDialog.dismiss();
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });
    }
}
