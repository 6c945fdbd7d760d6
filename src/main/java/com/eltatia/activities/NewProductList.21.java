package com.eltatia.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Product list screen that loads products by category and collects an activity form for each
 * category.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection,
        OnDialogClick, OrderListener , CategoryAdapter.CategoryBrandListener {


    /**
     * A non-empty value sends "GWP" instead of "Regular" to the loaders.
     */
    protected String forGift;

    protected String clientId = "" , clientType = "", clientTypeSource = "",
            divisionTargetType = "", defaultGodownSelectedInHandType = "" , stockInventoryTitle;

    /**
     * Compared against OrderTypeEnum ordinals, so it only holds meaning while the enum keeps its
     * order.
     */
    int orderType;
    boolean isForCategoryAvailability, isFromActivityFlow, isPurchaseTester;

    protected String clientIDSource;
    protected Context context;
    protected LinearLayout currentLinearLayout;
    protected CategoryAdapter categoryAdapter;

    private ActivityDynamicWorkFlow currentActivityDynamicWorkFlow;

    private EditText targetEditText;
    private TextView targetTextView;
    private final ArrayList<ActivityDynamicWorkFlow> totalActivityFormArrayList = new ArrayList<>();
    /**
     * The key is a parent field's dynamic id and the value is its selected child ids as a
     * comma-separated string, e.g. 12 -> "3,5". The map is reset for each form and copied into
     * listOfData on submit.
     */
    private LinkedHashMap<Integer, String> firstValueHashMap = new LinkedHashMap<>();
    // todo: Result of Activity Form
    private Map<String, LinkedHashMap<Integer, String>> listOfData = new LinkedHashMap<>();
    // todo: Result of Dynamic Form
    private LinkedHashMap<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();
    /**
     * Keyed by category value; each entry is a copy of the dynamic results taken at submit.
     */
    private Map<String, LinkedHashMap<Integer, ResultActivityDynamicParentEntity>> depthListOfData = new LinkedHashMap<>();

    @Override
    public void loadCategoryProducts(Category category, CRMResponseListener crmResponseListener) {

        // todo: First Level of Children of Category
        if (category.getCategoryProductCount() == 0 && category.getChildArrayList().size() == 0) {
            // When isForCategoryAvailability is set, -1 is passed in place of the order type. A
            // failed load is ignored and leaves the category unchanged.
            CRMOfflineDataUtil.loadCompleteCategoriesChild(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        Category category1 = (Category) object;
                        // When children are found, they are attached and the category is expanded
                        // instead of loading products.
                        if (category1.getChildArrayList() != null && category1.getChildArrayList().size() > 0) {
                            category.setChild(category1.getChildArrayList());
                            category.setExpended(true);
                            categoryAdapter.notifyDataSetChanged();
                        } else {
                            // No children came back, so the products of this category itself are
                            // listed.
                            CRMOfflineDataUtil.loadProductList(context, crmResponseListener, true,
                                    clientIDSource, clientTypeSource, 1089, 11, orderType,
                                    CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular", clientId, clientType,
                                    defaultGodownSelectedInHandType,
                                    CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)
                                            && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()
                                            && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                                    divisionTargetType, isPurchaseTester, category);
                        }
                    }

                }

                @Override
                public void onFail(String string, int requestCode) {

                }
            },  true, 0, R.string.loading,
                    2001, String.valueOf(category.getId()), clientIDSource, clientTypeSource, isForCategoryAvailability ? -1 : orderType, clientId, clientType, CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular",
                    CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal()
                            && !isPurchaseTester || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                    divisionTargetType, isPurchaseTester, category.getCategoryName());
        } else if (category.getCategoryProductCount() > 0) {
            CRMOfflineDataUtil.loadProductList(context, crmResponseListener, true,
                    clientIDSource, clientTypeSource, 1089, 11, orderType,
                    CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular", clientId, clientType, defaultGodownSelectedInHandType,
                    CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)
                            && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()
                            && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                    divisionTargetType, isPurchaseTester, category);
        }
    }

    @Override
    public void showActivityForm(Category category, String status, OnDynamicClick onDynamicClick) {
        /*todo: ActivityForm on Product List*/
        firstValueHashMap.clear();
        totalActivityFormArrayList.clear();
        depthValueResultActivityDynamic.clear();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_client_selection);
        // Back presses and outside taps cannot close the dialog, and the cancel icon is hidden, so
        // submit is the only way out.
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.header);
        RecyclerView recyclerView = dialog.findViewById(R.id.order_for_child);
        View tv_place_order = dialog.findViewById(R.id.place_order);
        View iv_cancel = dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setVisibility(View.GONE);
        textView.setText(category.getCategoryName());

        OnDynamicClick onClick = (activityDynamicWorkFlow, objectInView, linearLayout) -> {
            // TODO Here open date, time Dialogs
            if (linearLayout != null)
                currentLinearLayout = linearLayout;
            currentActivityDynamicWorkFlow = activityDynamicWorkFlow;
            // The view type decides the action: a LinearLayout is an option selection, an EditText
            // is text entry, a CheckBox is a tick, and any other TextView opens a date or time
            // picker.
            if (objectInView instanceof LinearLayout) {

                // Here Reset Child Nodes
                if (activityDynamicWorkFlow.getParentId() != 0) {
                    // The parent is looked up by id in a copy of totalActivityFormArrayList.
                    ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), activityDynamicWorkFlow.getParentId());
                    resetActivityForm(activityDynamicWorkFlowTemp);
                    // TODO Add Again for a selected Item
                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));

                    // TODO Remove Child data available
                    for (ActivityDynamicWorkFlow activityDynamicWorkFlowC : activityDynamicWorkFlow.getChild()) {
                        depthValueResultActivityDynamic.remove(activityDynamicWorkFlowC.getDynamicId());
                        resetValue(activityDynamicWorkFlow);
                    }
                }

            } else if (objectInView instanceof TextView) {
                if (objectInView instanceof EditText) {
                    targetEditText = (EditText) objectInView;
                    if (linearLayout != null) {

                        //TODO for Checking Text Empty
                        if (CRMStringUtil.isEmptyStr(targetEditText)) {
                            // An emptied text field drops its result and removes its id from the
                            // parent's list. When that list becomes empty, the parent's entry, its
                            // form state and its result are removed as well.
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                            if (CRMStringUtil.isNonEmptyStr(value)) {
                                String remainingData = "";
                                if (value.split(",").length > 1) {
                                    remainingData = value.replace("," + currentActivityDynamicWorkFlow.getDynamicId(), "").replace(currentActivityDynamicWorkFlow.getDynamicId() + ",", "");
                                } else {
                                    remainingData = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                }
                                if (CRMStringUtil.isEmptyStr(remainingData)) {
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    // TODO To Remove child Id and related
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId());
                                    resetActivityForm(activityDynamicWorkFlowTemp);

                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    // TODO Remove Parent Information
                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getParentId());

                                } else {
                                    String remainingDataFinal = remainingData + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), remainingDataFinal);
                                }
                            }
                        } else {
                            depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(activityDynamicWorkFlow, CRMStringUtil.getTextFromView(targetEditText), targetEditText, currentActivityDynamicWorkFlow.getDataType()));
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String intId = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if (CRMStringUtil.isNonEmptyStr(intId)) {
                                    String remainingData = "";
                                    if (intId.split(",").length > 1) {
                                        // Moves this field's id to the end of the parent's list so
                                        // it appears only once. Example: "4,7,9" with id 7 becomes
                                        // "4,9" and then "4,9,7"; a lone "7" becomes "" and then
                                        // "7".
                                        remainingData = intId.replace("," + currentActivityDynamicWorkFlow.getDynamicId(), "").replace(currentActivityDynamicWorkFlow.getDynamicId() + ",", "");
                                    } else {
                                        remainingData = intId.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                    }
                                    String concatString = !CRMStringUtil.isEmptyStr(remainingData) ? remainingData + "," + currentActivityDynamicWorkFlow.getDynamicId() : "" + currentActivityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), concatString);
                                } else {
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                                }
                            } else {
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                    } else {
                        // Without a layout, the edit text event starts speech input with request
                        // code 7001 instead of recording a value.
                        CRMUtilSpeechToText.speechToText(NewProductList.this, 7001);
                    }
                } else if (objectInView instanceof CheckBox) {
                    CheckBox ck = (CheckBox) objectInView;
                    // The result is stored whether the box is being checked or unchecked; the
                    // unchecked branch removes it again.
                    depthValueResultActivityDynamic.put(activityDynamicWorkFlow.getDynamicId(),
                            getResultActivityDynamicParentEntity(activityDynamicWorkFlow, String.valueOf(ck.isSelected()), ck, currentActivityDynamicWorkFlow.getDataType()));
                    if (ck.isChecked()) {
                        if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                            String concatString = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId()) + "," + currentActivityDynamicWorkFlow.getDynamicId();
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), concatString);
                        } else {
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                        }
                    } else {
                        // Any exception while undoing the selection is printed and swallowed, and
                        // the maps stay as far as the changes got.
                        try {
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String remainingData = "";
                                String intId = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if (CRMStringUtil.isNonEmptyStr(intId)) {
                                    String value = intId;
                                    if (value.split(",").length > 1) {
                                        remainingData = value.replace("," + currentActivityDynamicWorkFlow.getDynamicId(), "").replace(currentActivityDynamicWorkFlow.getDynamicId() + ",", "");
                                    } else {
                                        remainingData = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                    }
                                    if (CRMStringUtil.isEmptyStr(remainingData)) {
                                        // Unchecking the last child removes the parent's entry and
                                        // resets the parent's form.
                                        firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                        ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId());
                                        resetActivityForm(activityDynamicWorkFlowTemp);
                                    } else {
                                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), remainingData);
                                    }
                                } else {
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId());
                                    resetActivityForm(activityDynamicWorkFlowTemp);
                                }
                            }
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                    }

                } else {
                    targetTextView = (TextView) objectInView;
                    // Switching on a null data type throws NullPointerException. Data types other
                    // than "date" and "time" do nothing.
                    switch (currentActivityDynamicWorkFlow.getDataType()) {
                        case "date":
                            CRMAppUtil.performDateSelection(NewProductList.this, targetTextView, false, currentActivityDynamicWorkFlow, firstValueHashMap);
                            break;
                        case "time":
                            CRMAppUtil.performTimeSelection(NewProductList.this, targetTextView, currentActivityDynamicWorkFlow, firstValueHashMap);
                            break;
                    }
                }
            }

        };

        iv_cancel.setOnClickListener(view -> dialog.dismiss());
        final ArrayList<ActivityDynamicWorkFlow> dataArrayList = new ArrayList<>();
        // The adapter starts on an empty list, which the load callback fills.
        ActivityWorkFlowSelectionAdaptor adapter = new ActivityWorkFlowSelectionAdaptor(NewProductList.this, dataArrayList, onClick, clientId, "purchase", 0, firstValueHashMap, "0", "", false);
        recyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(NewProductList.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CRMOfflineDataUtil.loadActivityWorkFlowProductCategory(NewProductList.this, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    dataArrayList.clear();
                    dataArrayList.addAll((Collection<? extends ActivityDynamicWorkFlow>) object);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();

                    // The dialog appears only when the form has at least one field. Otherwise
                    // onFail handles the category without showing anything.
                    if (dataArrayList.size() > 0)
                        dialog.show();

                }
                if (object == null || dataArrayList.size() == 0) {
                    onFail("", 0);
                }
            }

            @Override
            public void onFail(String string, int requestCode) {
                // With an empty status nothing happens and no listener is called. With any
                // non-empty status an empty result is stored for the category, and "yes" and other
                // values are handled alike.
                if (CRMStringUtil.isNonEmptyStr(status)) {
                    listOfData.put(category.getValue(), new LinkedHashMap<>());
                    if (status.equalsIgnoreCase("yes")) {
                        category.setExpended(false);
                        onDynamicClick.onDynamicSelection(null, null, null);
                    } else {
                        category.setExpended(false);
                        onDynamicClick.onDynamicSelection(null, null, null);
                    }
                }
            }
        }, true, 0, R.string.loading,
                1020,
                clientType, "", "Product_Category_ActivityForm", status, category, clientId, depthValueResultActivityDynamic);

        tv_place_order.setOnClickListener(view -> submitActivityForm(dialog, dataArrayList, onDynamicClick, category));
    }

    /**
     * Checks the required fields of the form. On success it closes the dialog, collapses the
     * category and stores copies of the answers under the category value.
     */
    private void submitActivityForm(Dialog dialog, ArrayList<ActivityDynamicWorkFlow> dataArrayList,
            OnDynamicClick onDynamicClick, Category category) {
        boolean isDataSubmitted = true;
        for (ActivityDynamicWorkFlow activityDynamicWorkFlow : dataArrayList) {
            // This if has no braces, so it governs only the nested if/else. The failure check
            // below still runs for every field, required or not.
            if ((CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("True")) || (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")))
                if (firstValueHashMap.size() != 0) {
                    if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                        // Whether the field is a radio group is judged from the data type of its
                        // first child alone.
                        if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio")) {

                            // TODO Radio Button
                            for (ActivityDynamicWorkFlow activityDynamicWorkFlow1 : activityDynamicWorkFlow.getChild()) {
                                String selectedId = firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId());
                                // parseInt relies on the single id that the option handler stores;
                                // a comma-separated value would throw NumberFormatException. Only
                                // the nested fields of the selected option are validated.
                                if (CRMStringUtil.isNonEmptyStr(selectedId) && Integer.parseInt(selectedId) == activityDynamicWorkFlow1.getDynamicId()) {
                                    if (CRMDynamicView.isNotRequiredSubmitted(activityDynamicWorkFlow1, firstValueHashMap, depthValueResultActivityDynamic))
                                        isDataSubmitted = false;
                                }
                            }
                        } else if (activityDynamicWorkFlow.getChild() != null) {
                            if (CRMDynamicView.isNotRequiredSubmitted(activityDynamicWorkFlow, firstValueHashMap, depthValueResultActivityDynamic))
                                isDataSubmitted = false;
                        }
                    } else {
                        isDataSubmitted = false;
                    }
                } else {
                    isDataSubmitted = false;
                }
            // Stops at the first failing field and leaves the dialog open; nothing is stored.
            if (!isDataSubmitted) {
                DialogUtil.showHalfDayDialog(context, "Please fill the doctor name", ", in case of no doctor information type \u2018NA");
                break;
            }

        }
        if (isDataSubmitted) {
            dialog.dismiss();
            category.setExpended(false);
            // The listener runs before listOfData and depthListOfData hold this category's
            // results.
            onDynamicClick.onDynamicSelection(null, null, null);
            // The maps are copied into new LinkedHashMaps because the working maps are cleared
            // just below. Storing them directly would leave the category with empty results. A
            // later submit for the same category value replaces the earlier copy.
            listOfData.put(category.getValue(), new LinkedHashMap<>(firstValueHashMap));
            depthListOfData.put(category.getValue(), new LinkedHashMap<>(depthValueResultActivityDynamic));
            firstValueHashMap.clear();
            depthValueResultActivityDynamic.clear();
            CRMAppUtil.showToast(context, "Data Submitted");
        }
    }

}
