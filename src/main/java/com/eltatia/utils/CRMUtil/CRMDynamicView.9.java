package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.DynamicItemAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ZoneSelectionDynamic;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class CRMDynamicView {

    /**
     * Two-step picker. First the client types are chosen, then the clients of those types are
     * shown. The chosen client's text is shown, and its id is stored under the workflow's dynamic
     * id.
     */
    public static void showClientVisitValue(AppCompatActivity appCompatActivity, TextView textView, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow, LinearLayout parentLinearLayout) {
        OnDialogClick onDialogClick = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int optionCode) {
                CRMOfflineDataUtil.loadClientListData(appCompatActivity, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int restCode) {
                        // A null result means no client list could be loaded, so only a toast is
                        // shown.
                        if (object != null) {
                            ArrayList<ClientEntity> clientEntityList = new ArrayList<>();
                            clientEntityList.addAll((Collection<? extends ClientEntity>) object);
                            showDynamicPopup(clientEntityList, appCompatActivity, textView, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int optionCode) {
                                    textView.setText(object.toString());
                                    ClientEntity clientEntity = ((ClientEntity) object);
                                    firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), clientEntity.getClientId());
                                    // If the form has a zone selector whose tag holds a
                                    // ZoneSelectionDynamic, its country, state and city are
                                    // prefilled from the chosen client's stored address.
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
                List clientTypeEntityList = new ArrayList<>((List) object);
                // With no client types there is nothing to filter by, so the dialog is not opened.
                if (clientTypeEntityList.size() > 0)
                    DialogUtil.showClientTypes(appCompatActivity, "Please Select Your Client Type", clientTypeEntityList, onDialogClick, null, null);
                else {
                    CRMAppUtil.showToast(appCompatActivity, "No Client Type Found." );
                }
            }

            @Override
            public void onFail(String error, int restCode) {

            }
        }, true, 1053, false, false, "", "ClientType");
    }

    /**
     * Product multi-pick that keeps its state in the shared EltaTiaConstants maps keyed by
     * variant id.
     */
    public static void showFocusPopVisitProduct(AppCompatActivity appCompatActivity, OnDynamicClick onDynamicClick, final TextView selectTextView, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        // An empty field starts a fresh selection by clearing the shared order maps. Otherwise
        // earlier picks stay in the maps.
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
                // An empty cart list shows a toast instead of an empty dialog.
                if (productVariantInventoryEntityArrayList.size() > 0) {
                    CRMDynamicProductSelection.showDynamicPopupFocus(productVariantInventoryEntityArrayList, appCompatActivity, "Product List", "", new OrderListener() {
                        @Override
                        public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

                        }

                        @Override
                        public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, boolean isFreeSchemeProduct) {
                            ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityArrayList.get(pos);
                            EltaTiaConstants.orderLinkedHashMap.remove(productVariantInventoryEntity.getVariantId());
                            EltaTiaConstants.productLinkedHashMap.remove(productVariantInventoryEntity.getVariantId());

                        }

                        @Override
                        public void addProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, int purchaseQuantity, int isInventory, String unitTypeId) {

                        }

                        // Only the entity is recorded in the new Order. purchaseQuantity and
                        // isInventory are not stored.
                        @Override
                        public void addProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int pos, int purchaseQuantity, int isInventory) {
                            Order order = new Order();
                            ProductVariantInventoryEntity productVariantInventoryEntity1 = productVariantInventoryEntityArrayList.get(pos);
                            order.setProductVariantInventoryEntity(productVariantInventoryEntity1);
                            EltaTiaConstants.productLinkedHashMap.put(productVariantInventoryEntity1.getVariantId(), productVariantInventoryEntity1);
                            EltaTiaConstants.orderLinkedHashMap.put(productVariantInventoryEntity1.getVariantId(), order);
                        }

                        @Override
                        public Order getPurchaseQuantity(ProductVariantInventoryEntity productVariantInventoryEntity1) {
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
                            // Walks the chosen products in the map's iteration order. One string
                            // collects "Product-Variant" labels for display and the other collects
                            // variant ids. For example, variants v1 (Soap-Small) and v2 (Oil-1L)
                            // show "Soap-Small,Oil-1L" and store "v1,v2".
                            StringBuilder builder = new StringBuilder();
                            StringBuilder builder2 = new StringBuilder();
                            for (ProductVariantInventoryEntity productVariantInventoryEntity : EltaTiaConstants.productLinkedHashMap.values()) {
                                builder2.append(productVariantInventoryEntity.getVariantId()).append(",");
                                builder.append(productVariantInventoryEntity.getProductName()).append("-").append(productVariantInventoryEntity.getVariantName()).append(",");
                            }
                            // Cleared first, so an empty selection leaves the field blank. In that
                            // case neither map is written.
                            selectTextView.setText("");
                            if (builder.length() > 0)
                                selectTextView.setText(builder.substring(0, builder.length() - 1));
                            if (builder2.length() > 0) {
                                // firstValueHashMap keeps the ids, while valueHashMap keeps the
                                // visible labels.
                                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), builder2.substring(0, builder2.length() - 1));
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
     * Options are the general-data names for the workflow's group name.
     */
    public static void showMultiSelect(AppCompatActivity appCompatActivity, TextView textView, Map<Integer, String> firstValueHashMap, ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        List<String> generalDataList = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getGeneralDataName(activityDynamicWorkFlow.getGroupName());
        // Existing text is written to both maps before the dialog opens, so a prefilled value is
        // kept even if the dialog is closed without submitting.
        if (CRMStringUtil.isNonEmptyStr(textView)) {
            firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(textView));
            EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), CRMStringUtil.getTextFromView(textView));
        }
        CRMDynamicView.showDynamicPopupMulti(generalDataList, appCompatActivity, textView, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int optionCode) {
                // Receives the comma-joined selection text from showDynamicPopupMulti.
                firstValueHashMap.put(activityDynamicWorkFlow.getDynamicId(), object.toString());
                EltaTiaConstants.valueHashMap.put(activityDynamicWorkFlow.getDynamicId(), object.toString());
            }


            @Override
            public void onDismiss(int optionCode) {

            }
        }, textView.getHint().toString(), "");
    }

    /**
     * Inflated with no parent, so the XML root's layout_ attributes take effect only once the
     * caller adds it to a container.
     */
    public static View valueProductSelection(Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.unit_type_quantity_selection_order, null);
    }

    public static View valueProductSelectionWithInvnentory(Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.unit_type_quantity_selection_order_with_inventory, null);
    }

    /**
     * Multi-select bottom sheet. The selection is seeded from the comma-separated text already in
     * preSelectionString. On submit that view gets the joined choices and onDialogClick receives
     * the same text with code 7015.
     */
    public static synchronized void showDynamicPopupMulti(final List<?> multiValueSelectionObj, final Context multiValueAFullActivity, TextView preSelectionString, OnDialogClick onDialogClick, String title, String source_ClintId) {
        final Dialog openSDialog = new Dialog(multiValueAFullActivity);
        openSDialog.setContentView(R.layout.dialog_dynamic_search_with_recycler);
        openSDialog.show();
        openSDialog.setCancelable(true);
        // getWindow can return null, so gravity and background are only set when a window exists.
        if (openSDialog.getWindow() != null) {
            openSDialog.getWindow().setGravity(Gravity.BOTTOM);
            openSDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        RecyclerView recyclerView = openSDialog.findViewById(R.id.recycler_view);
        ((TextView) openSDialog.findViewById(R.id.title)).setText(title);
        openSDialog.findViewById(R.id.close).setOnClickListener(v -> openSDialog.dismiss());
        final View submitButton = openSDialog.findViewById(R.id.submit_products);
        submitButton.setVisibility(View.VISIBLE);
        // This one set is shared by the adapter's tap handler and the submit button. Toggles in
        // the list change exactly what submit will join.
        HashSet<String> selectedList = new HashSet<>();
        if (CRMStringUtil.isNonEmptyStr(preSelectionString)) {
            String textViewData = CRMStringUtil.getTextFromView(preSelectionString);
            String[] stringData = textViewData.split(",");
            for (String selectionValue : stringData) {
                // The placeholder text is dropped so it never becomes a preselected value.
                if (!selectionValue.equalsIgnoreCase("please select"))
                    selectedList.add(selectionValue);
            }
        }
        submitButton.setOnClickListener(view -> {
            StringBuilder updateValue = new StringBuilder();
            // A HashSet has no defined order, so the joined text can list choices in a different
            // order than they were tapped.
            for (String select : selectedList) {
                updateValue.append(select).append(",");
            }
            // With nothing selected the dialog stays open and a toast asks for a choice.
            if (CRMStringUtil.isNonEmptyStr(updateValue.toString())) {
                // Strips the trailing comma, e.g. {"A","B"} builds "A,B," and sets "A,B".
                preSelectionString.setText(updateValue.substring(0, updateValue.length() - 1));
                onDialogClick.onSubmitClick(CRMStringUtil.getTextFromView(preSelectionString), 7015);
                openSDialog.dismiss();
            } else
                CRMAppUtil.showToast(multiValueAFullActivity, "Please Select " + title);
        });
        // The adapter is wired after the submit listener, and both share selectedList.
        DynamicSelectionCheckBoxAdapterMulti(multiValueAFullActivity, recyclerView, multiValueSelectionObj, openSDialog, selectedList, null, source_ClintId);
    }

    private static void DynamicSelectionCheckBoxAdapterMulti(final Context cxt, final RecyclerView recyclerView, final List<?> chooseSelectionType, final Dialog dialog, HashSet<String> selectedList, OnDialogClick onDialogClick, String source_ClintId) {
        recyclerView.setLayoutManager(new LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false));
        // This copy is what the adapter displays and what the filter rewrites. chooseSelectionType
        // stays untouched as the full source for every filter pass.
        final List<Object> tempEmployeeList = new ArrayList<>(chooseSelectionType);
        recyclerView.setAdapter(new DynamicItemAdapter(cxt, tempEmployeeList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int optionCode) {
                if (object != null) {
                    // Tapping an already selected item deselects it.
                    if (selectedList.contains(object.toString())) {
                        selectedList.remove(object.toString());
                    } else {
                        // Choosing "All" drops every other choice; any other choice drops "All"
                        if (object.toString().equalsIgnoreCase("All")) {
                            selectedList.clear();
                            selectedList.add(object.toString());
                        } else
                            selectedList.remove("All");
                        // When "All" was chosen it was just added above, and adding it again
                        // leaves the set unchanged.
                        selectedList.add(object.toString());
                    }
                    // showDynamicPopupMulti passes null here, so in that flow a tap only changes
                    // the set.
                    if (onDialogClick != null)
                        onDialogClick.onSubmitClick(object, optionCode);
                }
            }

            @Override
            public void onDismiss(int optionCode) {

            }
        }, true, source_ClintId, selectedList));
        EditText search_client_search_view = dialog.findViewById(R.id.search_client_search_view);
        // The count is the size of the full list and is not updated when filtering shrinks the
        // visible list.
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
                    // Matching is case-insensitive substring search. ClientEntity matches on name
                    // or full address, BeatEntity on its toString text or employee name, and
                    // anything else on toString. An empty query is contained in every string, so
                    // clearing the box brings back every item whose text is non-empty.
                    tempEmployeeList.addAll(Collections2.filter(chooseSelectionType, s -> {
                        if (s instanceof ClientEntity) {
                            ClientEntity clientEntity = (ClientEntity) s;
                            return (CRMStringUtil.isNonEmptyStr(clientEntity.getClientName()) && clientEntity.getClientName().toLowerCase().contains(editable.toString().toLowerCase())) || (CRMStringUtil.isNonEmptyStr(clientEntity.getFullAddress()) && clientEntity.getFullAddress().toLowerCase().contains(editable.toString().toLowerCase()));
                        } else if (s instanceof BeatEntity) {
                            BeatEntity clientEntity = (BeatEntity) s;
                            return (CRMStringUtil.isNonEmptyStr(clientEntity.toString()) && clientEntity.toString().toLowerCase().contains(editable.toString().toLowerCase())) || (CRMStringUtil.isNonEmptyStr(clientEntity.getEmpName()) && clientEntity.getEmpName().toLowerCase().contains(editable.toString().toLowerCase()));
                        } else {
                            String s1 = s.toString().toLowerCase();
                            return CRMStringUtil.isNonEmptyStr(s1) && s1.contains(editable.toString().toLowerCase());
                        }

                    }));
                    // The adapter was built over this same list object, so the list is refilled in
                    // place and the adapter only needs to be told it changed.
                    Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * For each form field, the view tagged with its db field name is read, and its value is put
     * into the JSON under that same name. Each control-type check has its own try, so a missing or
     * mistyped view skips only that part. The outer catch returns whatever was collected so far.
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
                            // If no view has this tag, getText throws and the catch skips this
                            // field.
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
                        // "autocomplete" is also listed here, so for that control type this later
                        // put overwrites the value written by the block above.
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
        // A zero resource id means no drawable, so without status only the search icon appears.
        editText.setCompoundDrawablesWithIntrinsicBounds(status ? R.drawable.ic_star : 0, 0, R.drawable.ic_baseline_search, 0);
        editText.setTypeface(editText.getTypeface(), Typeface.NORMAL);
        return editText;
    }


    /**
     * Single-select counterpart that uses the same dialog layout. The submit button is left in its
     * layout state, and selection handling is passed to DynamicSelectionCheckBoxAdapter.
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

}
