/*
 * Builds the client-selection dialog shown before the tester, stock-transfer and inventory
 * screens, checks the user's choices and opens the next activity with them as Intent extras. Both
 * public methods inflate the same dialog_choose_client layout and keep their selections in local
 * StringBuilders and lists, which their anonymous listeners share and change. Data comes from
 * CRMOfflineDataUtil loads that all report to one CRMResponseListener per dialog, which branches
 * on the request code and often starts the next load: a client-type response starts the
 * client-list load, and the client-list response makes its first entry the default client and
 * starts the division and distributor loads. The submit handler finds the chosen client again in
 * the loaded list, checks the visible required fields and builds the extras. themeSetting colours
 * the second dialog by a theme code.
 */
package com.eltatia.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.GodownStockTransferTypeActivity;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.activities.TesterTypeActivity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Has only static methods and no fields, so each dialog's state lives in the locals of the call
 * that built it, and its listeners reach that state through lambda capture.
 */
public class DialogUtilTester {
    /**
     * Shows the client dialog for the tester flow, or for godown stock transfer when
     * isStockTransfer is true. The remark, inventory-type and product-category sections are
     * hidden, and client types load under the key "stockInClientType" or "ClientTypeForTester". A
     * valid submit opens GodownStockTransferTypeActivity or TesterTypeActivity with the client,
     * division and a "||"-joined comments extra, then dismisses the dialog. The dialog is not
     * cancelable, so only the cancel icon or a successful submit closes it.
     */
    public static void showClientDialogBoxOnlyTester(Context context, String header, boolean isStockTransfer) {

        // client selection
        StringBuilder clientID = new StringBuilder();
        // StringBuilders act as mutable holders because the listeners below can only capture
        // effectively final locals. Each update clears the holder with delete(0, length()) and
        // then appends.
        StringBuilder distributorID = new StringBuilder();
        // Nothing in this method changes categoryStr, so the select_category extra is always
        // "Regular".
        StringBuilder categoryStr = new StringBuilder("Regular");
        //initialize the dialog
        final Dialog dialog = new Dialog(context);
        //request for the window
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set the view
        dialog.setContentView(R.layout.dialog_choose_client);
        //set not cancelable
        dialog.setCancelable(false);
        //show dialog
        dialog.show();
        //setup the dialog for view

        TextView headerTextView = dialog.findViewById(R.id.header);
        // With setCancelable(false) the back key does not close the dialog, so this icon is the
        // only way to leave without submitting.
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);


        // In this method the return-date views keep the visibility the layout gives them. Submit
        // requires a return date only while stockInReturnDate is not GONE.
        TextView stockInRetDateHeader = dialog.findViewById(R.id.stock_return_in_date_header);
        TextView stockInReturnDate = dialog.findViewById(R.id.stock_in_return_date);

        TextView stockInReturnDateStar = dialog.findViewById(R.id.stock_return_date_star);

        TextView clientName = dialog.findViewById(R.id.et_client_name);
        TextView distributorName = dialog.findViewById(R.id.distributor_name);
        TextView distributorNameStar = dialog.findViewById(R.id.distributor_name_star);
        TextView distributorNameHeader = dialog.findViewById(R.id.distributor_name_header);


        TextView remark = dialog.findViewById(R.id.remark);
        TextView remarkHeader = dialog.findViewById(R.id.remark_header);
        EditText remark_et = dialog.findViewById(R.id.remark_edit_text);

        // The remark views are hidden in this flow. Because remark is GONE, submit takes the
        // remark part of the comments extra from remark_et instead.
        remark_et.setVisibility(View.GONE);
        remark.setVisibility(View.GONE);
        remarkHeader.setVisibility(View.GONE);


        TextView invoiceStar = dialog.findViewById(R.id.invoice_star);
        EditText invoice = dialog.findViewById(R.id.invoice);
        TextView invoiceHeader = dialog.findViewById(R.id.invoice_name_header);

        // The bill-date layout keeps the visibility set in the layout file, but bill_date's text
        // is still appended as the last comments field at submit.
        View billDateLayout = dialog.findViewById(R.id.bill_date_layout); //bill_date_layout
        TextView bill_date = dialog.findViewById(R.id.bill_date);

        Button submit = dialog.findViewById(R.id.submit_inventory);

        // Holds the predefined remark names offered by the remark popup. It stays empty if the
        // query below fails.
        List<String> data = new ArrayList<>();

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // A non-null row means the setting is present. When it is null, a visible distributor
        // field is mandatory at submit.
        AdminSetting stock_in_distributor_non_mandatory = generalDao.getAdminSettingFlag("stock_in_distributor_non_mandatory");

        // A failing remark query is only logged, so data stays empty and the dialog still opens.
        try {
            List<String> remarkData = generalDao.getGeneralDataName("ProductStockInRemark");
            data.addAll(remarkData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Preselects the first predefined remark, so the field is not blank when choices exist.
        if (data.size() > 0) {
            remark.setText(data.get(0));
        }


        // Puts the edit icon at the end of each tappable field. The four arguments are the left,
        // top, right and bottom drawable ids, and 0 means none.
        clientName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        distributorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        stockInReturnDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

        remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

        headerTextView.setText(header);

        // The inventory-type and product-category pickers belong to showClientDialogBox and are
        // hidden here.
        View stockInHeaderSelection=dialog.findViewById(R.id.stock_in_header_selection);//stock_in_header_selection
        stockInHeaderSelection.setVisibility(View.GONE);

        View productCategorySelection=dialog.findViewById(R.id.selection_category_type); //selection_category_type
        productCategorySelection.setVisibility(View.GONE);

        // This recycler inside the client-type section is kept so the 2000 branch of the listener
        // can refresh it after filling categoryList.
        View clientTypeLayout = dialog.findViewById(R.id.client_type_selection);
        RecyclerView clientTypeRecyclerView = clientTypeLayout.findViewById(R.id.selection_layout);

        // Division
        TextView addedBy = dialog.findViewById(R.id.division_for_spinner_text);
        // This spinner lists divisions despite its name. It and multiSelectTextView are
        // alternatives, and submit reads whichever one is visible.
        Spinner categor_spinner = dialog.findViewById(R.id.division_for_auto_complete_text);
        TextView multiSelectTextView = dialog.findViewById(R.id.division_for_auto_complete_text_multi_selection);
        multiSelectTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        View divisionLayout = dialog.findViewById(R.id.division_layout);
        divisionLayout.setVisibility(View.GONE);
        // Here division handling depends on the "DivisionWiseProduct" setting, while
        // showClientDialogBox uses "DivisionWiseProductOnInventory".
        AdminSetting divisionWiseProduct = generalDao.getAdminSettingFlag("DivisionWiseProduct");
        AdminSetting showAllDivisionProduct = generalDao.getAdminSettingFlag("ShowAllDivisionProduct");
        // One adapter backs the spinner for the whole life of the dialog. The listener clears and
        // refills it rather than replacing it, so the spinner stays bound.
        ArrayAdapter<String> adapter = ViewModelController.setUpAutoCompleteText(context, categor_spinner);
        //set adapter to division spinner
        categor_spinner.setAdapter(adapter);
        int countDivision = generalDao.countDivision();
        // The division section appears only when the setting exists, the context is not
        // NewCartActivity or NewProductList, and there are either at least two divisions or at
        // least one with "ShowAllDivisionProduct" set. Example: countDivision 1 without the
        // show-all row gives false and the section stays GONE; countDivision 1 with the row gives
        // true. The same test guards every later place that shows the section.
        if (divisionWiseProduct != null && !(context instanceof NewCartActivity || context instanceof NewProductList) && (countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
            divisionLayout.setVisibility(View.VISIBLE);
            // A display order of "1" replaces the single-choice spinner with the multi-select text
            // view.
            if (CRMStringUtil.isNonEmptyStr(divisionWiseProduct.getDisplayOrder()) && divisionWiseProduct.getDisplayOrder().equalsIgnoreCase("1")) {
                categor_spinner.setVisibility(View.GONE);
                multiSelectTextView.setVisibility(View.VISIBLE);
            }
        }
        // Holds the division choices shared by the spinner adapter and the multi-select popup.
        List<String> divisionList = new ArrayList<>();


        //category list
        // Client Category
        List<Category> clientTypeArrayList = new ArrayList<>();
        // categoryList is the same object as clientTypeArrayList. It is the list handed to the
        // client-type adaptor below, so refilling it in place in the 2000 branch and calling
        // notifyDataSetChanged redraws the choices.
        List<Category> categoryList = clientTypeArrayList;
        // Holds the loaded clients. Submit searches this list to confirm the chosen clientID.
        List<ClientEntity> clientNameList = new ArrayList<>();
        // Holds the current client-type string. It filters client loads and is added to the title
        // extra.
        StringBuilder clientTypeValue = new StringBuilder();



       // One listener serves every load in this dialog and dispatches on requestCode: getForData
       // delivers clients, 2000 delivers client types and loadDivision delivers divisions. Other
       // codes are ignored. Branches that start a follow-up load pass this, so the follow-up
       // response comes back here.
       CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // Replaces the client list. A null or empty response leaves the fields unchanged,
                // because only a non-empty list updates them.
                if (requestCode == EltaTiaConstants.getForData) {
                    try {
                        clientNameList.clear();
                        if (response != null) {
                            clientNameList.addAll((List<ClientEntity>) response);
                        }
                        // The first loaded client becomes the default choice. Any distributor
                        // choice is cleared because it belonged to the previous client.
                        if (clientNameList.size() > 0) {
                            ClientEntity clientEntity = clientNameList.get(0);
                            if (divisionWiseProduct != null && !(context instanceof NewCartActivity || context instanceof NewProductList) && (countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
                                divisionLayout.setVisibility(View.VISIBLE);
                                adapter.clear();
                                divisionList.clear();
                                // A client with its own division offers only that division,
                                // followed by "All" when "ShowAllDivisionProduct" is set. For
                                // example, division "North" gives ["North", "All"]. Without a
                                // client division, the full division list is requested and arrives
                                // in the loadDivision branch.
                                if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
                                    divisionList.add(clientEntity.getClientDivision());
                                    if (showAllDivisionProduct != null) {
                                        divisionList.add("All");
                                    }
                                    adapter.addAll(divisionList);
                                    // Showing entry 0 preselects the client's own division rather
                                    // than "All".
                                    multiSelectTextView.setText(divisionList.get(0));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    CRMOfflineDataUtil.loadDivision(context, this, false);
                                }
                            }
                            clientName.setText(clientEntity.toString());
                            clientID.delete(0, clientID.length());
                            clientID.append(clientEntity.getClientId());
                            distributorName.setText("");
                            distributorID.delete(0, distributorID.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == 2000) {
                    // Client types replace the contents of categoryList in place, so the adaptor's
                    // reference to the list stays valid.
                    categoryList.clear();
                    if (response != null) {
                        categoryList.addAll((List<Category>) response);
                    }
                    if (categoryList.size() > 0) {
                        Category category = categoryList.get(0);
                        // The first type is flagged with setExpended(true), and its toString() is
                        // appended to clientTypeValue, which then filters the client load.
                        category.setExpended(true);
                        clientTypeValue.append(category);
                        // Objects.requireNonNull throws a NullPointerException if the recycler has
                        // no adapter when this response arrives.
                        Objects.requireNonNull(clientTypeRecyclerView.getAdapter()).notifyDataSetChanged();
                        CRMOfflineDataUtil.loadClientListData(context, this, null, new String[]{clientTypeValue.toString()}, EltaTiaConstants.getForData, true);
                    } else {
                        // With no client types, the client list is requested with a null type
                        // array instead of a filter.
                        CRMOfflineDataUtil.loadClientListData(context, this, null, null, EltaTiaConstants.getForData, true);
                    }
                } else if (requestCode == EltaTiaConstants.loadDivision) {
                    // When "ShowAllDivisionProduct" is set, "All" goes first and becomes the
                    // default text. Without that setting the text becomes "Please Select", which
                    // submit refuses with a toast. Example: response ["East", "West"] with the
                    // setting gives ["All", "East", "West"] and the text "All".
                    adapter.clear();
                    divisionList.clear();
                    if (response != null) {
                        divisionList.addAll((List<String>) response);
                    }
                    if (showAllDivisionProduct != null) {
                        divisionList.add(0, "All");
                    }
                    adapter.addAll(divisionList);
                    multiSelectTextView.setText(divisionList.get(0));
                    if (showAllDivisionProduct == null) {
                        multiSelectTextView.setText("Please Select");
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            // Failed loads are ignored here, so the affected list keeps its earlier contents.
            @Override
            public void onFail(String msg, int requestCode) {

            }
        };


        // Starts the load chain. Types arrive under request code 2000, and that branch then loads
        // the clients. isStockTransfer picks the settings key.
        CRMOfflineDataUtil.loadCompleteCategoriesGeneral(context, crmResponseListener, false, 0, R.string.loading_message, 2000, isStockTransfer ? "stockInClientType" : "ClientTypeForTester");

        // Client Category
        DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, clientTypeLayout, R.id.selection_layout, R.string.client_type, categoryList, new OnDialogClick() {
            // Choosing a client type clears the client and distributor picks and reloads the
            // clients for that type; the getForData branch then preselects the first one. A manual
            // pick stores the type's getValue(), while the initial load stores the category's
            // toString().
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                Category category = (Category) object;
                clientTypeValue.delete(0, clientTypeValue.length());
                clientTypeValue.append(category.getValue());

                clientName.setText("");
                clientID.delete(0, clientID.length());
                distributorName.setText("");
                distributorID.delete(0, distributorID.length());

                CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, null, new String[]{clientTypeValue.toString()}, EltaTiaConstants.getForData, true);

            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, R.drawable.filter_back_header_drawable_green, "0");



        //on Date Click
        stockInReturnDate.setOnClickListener(v -> CRMAppUtil.showDataSelection(context, stockInReturnDate));
        // Both date fields call CRMAppUtil.showDataSelection with the TextView that should receive
        // the date.
        bill_date.setOnClickListener(v -> CRMAppUtil.showDataSelection(context, bill_date));
        //on Client Name Select
        clientName.setOnClickListener(v -> {
            // The popup lists clientNameList. A pick updates clientID and, if the division test
            // passes, refills the divisions from the picked client; the distributor fields are not
            // touched. Submit later requires the TextView text to match the picked client's
            // trimmed name, ignoring case.
            CRMDynamicView.showDynamicPopup(clientNameList, context, clientName, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    if (object != null) {
                        ClientEntity clientEntity = (ClientEntity) object;

                        clientID.delete(0, clientID.length());
                        clientID.append(clientEntity.getClientId());
                        if (divisionWiseProduct != null && !(context instanceof NewCartActivity || context instanceof NewProductList) && (countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
                            divisionLayout.setVisibility(View.VISIBLE);

                            adapter.clear();
                            divisionList.clear();
                            if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
                                divisionList.add(clientEntity.getClientDivision());
                                if (showAllDivisionProduct != null) {
                                    divisionList.add("All");
                                }
                                adapter.addAll(divisionList);
                                multiSelectTextView.setText(divisionList.get(0));
                                adapter.notifyDataSetChanged();
                            } else {
                                CRMOfflineDataUtil.loadDivision(context, crmResponseListener, false);
                            }
                        }
                    }
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, CRMStringUtil.getString(context, R.string.counter_name), "");
        });

        // No callback is passed. The remark exists only as the TextView text, which submit reads.
        remark.setOnClickListener(v -> {
            CRMDynamicView.showDynamicPopup(data, context, remark, null, CRMStringUtil.getString(context, R.string.remark), "");
        });

        //divisionList
        multiSelectTextView.setOnClickListener(view -> {
            // The multi-selection arrives as one object, and its toString() becomes the text.
            // Submit sends that text as the division extra, or "" when it equals "All".
            CRMDynamicView.showDynamicPopupMulti(divisionList, context, multiSelectTextView, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    if (object != null) {
                        String name = object.toString();
                        multiSelectTextView.setText(name);
                    }
                }

                @Override
                public void onDismiss(int requestCode) {
                }
            }, addedBy.getText().toString(), "");
        });

        //on cancel click
        cancel.setOnClickListener(v -> {
            // Hides the keyboard for the tapped view, then closes the dialog without opening
            // anything.
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });


        //on submit click
        submit.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            //check if client is selected or not
            if (CRMStringUtil.isNonEmptyStr(clientID.toString())) {
                // A client counts as selected only if clientID is non-empty, BinarySearchPerform
                // finds it in clientNameList, the entity has a name, and that trimmed name equals
                // the field text ignoring case. Each failure shows the same "Please Select
                // Counter." toast.
                ClientEntity clientEntity = BinarySearchPerform.searchClientEntity(clientNameList, clientID.toString());
                if (clientEntity != null && !CRMStringUtil.isEmptyStr(clientEntity.getClientName())) {
                    if (clientEntity.getClientName().trim().equalsIgnoreCase(CRMStringUtil.getTextFromView(clientName))) {
                        // distributor, invoice and date are filled or not
                        if (((distributorName.getVisibility() != View.GONE && stock_in_distributor_non_mandatory == null && !CRMStringUtil.isNonEmptyStr(distributorName)) || (invoice.getVisibility() != View.GONE && !CRMStringUtil.isNonEmptyStr(invoice)) || (stockInReturnDate.getVisibility() != View.GONE && !CRMStringUtil.isNonEmptyStr(stockInReturnDate)))) {
                            Toast.makeText(context, R.string.error_fill_details, Toast.LENGTH_SHORT).show();
                        } else {
                            // open the next screen
                            CRMAppUtil.hideSoftKeyboard(context, v);
                            // The target activity and the label that starts the title depend only
                            // on isStockTransfer.
                            Intent intent = new Intent(context, isStockTransfer ? GodownStockTransferTypeActivity.class : TesterTypeActivity.class);
                            // The title joins the flow label, the client type when set, and the
                            // client name with "/". For example, stock transfer with type "Retail"
                            // and client "Shop A" gives "Stock Transfer/Retail/Shop A".
                            intent.putExtra("title", (isStockTransfer ? "Stock Transfer" : "Testerselected@InventoryType") + (CRMStringUtil.isNonEmptyStr(clientTypeValue.toString()) ? ("/" + clientTypeValue) : "") + "/" + CRMStringUtil.getTextFromView(clientName));
                            intent.putExtra("select_category", CRMStringUtil.isNonEmptyStr(categoryStr.toString()) ? categoryStr.toString() : "Regular");
                            intent.putExtra("clientId", clientID.toString());
                            // sourceId and the distributor part of comments are sent only while
                            // the distributor field is VISIBLE. An INVISIBLE field counts as
                            // hidden here, although the check above treats anything but GONE as
                            // shown.
                            intent.putExtra("sourceId", distributorName.getVisibility() == View.VISIBLE ? distributorID.toString() : "");
                            intent.putExtra("clientName", CRMStringUtil.getTextFromView(clientName));
                            intent.putExtra("inventory_type", isStockTransfer ? "stock_transfer:stock_transfer:0" : "selected@InventoryType");
                            // Six fields are joined by "||": distributor, invoice, return date,
                            // flow label, remark and bill date. Example in the tester flow with
                            // the distributor hidden, invoice "12", date "d", remark "r" and an
                            // empty bill date: "||12||d||selected@InventoryType||r||".
                            intent.putExtra("comments", (distributorName.getVisibility() == View.VISIBLE ? CRMStringUtil.getTextFromView(distributorName) : "") + "||" + CRMStringUtil.getTextFromView(invoice) + "||" + CRMStringUtil.getTextFromView(stockInReturnDate) + "||" +
                                    (isStockTransfer ? "Stock Godown Transfer" : "selected@InventoryType") +
                                    "||" + (remark.getVisibility() == View.VISIBLE ? CRMStringUtil.getTextFromView(remark) : CRMStringUtil.getTextFromView(remark_et)) + "||" + CRMStringUtil.getTextFromView(bill_date));
                            intent.putExtra("invoice", CRMStringUtil.getTextFromView(invoice));
                            intent.putExtra("stock_godown_transfer", isStockTransfer);

                            // Only the tester flow attaches the "PRODUCTLISTING" form, and only
                            // when that row exists.
                            if (!isStockTransfer) {
                                DynamicFormContent dynamicFormContentInventoryTester = generalDao.getDynamicFormContentInventoryTester("PRODUCTLISTING");
                                if (dynamicFormContentInventoryTester != null) {
                                    intent.putExtra("target_type", dynamicFormContentInventoryTester);
                                }
                            }

                            // The division is read from whichever of the spinner and the
                            // multi-select view is visible. "All" becomes an empty string. "Please
                            // Select" returns with a toast before startActivity, so the dialog
                            // stays open and the intent built so far is dropped.
                            if (divisionLayout.getVisibility() == View.VISIBLE) {
                                String divisionForIntent;
                                if (categor_spinner.getVisibility() == View.VISIBLE) {
                                    divisionForIntent = categor_spinner.getSelectedItem() != null ? categor_spinner.getSelectedItem().toString() : "";
                                } else {
                                    divisionForIntent = CRMStringUtil.getTextFromView(multiSelectTextView);
                                }
                                if (CRMStringUtil.isNonEmptyStr(divisionForIntent) && divisionForIntent.equalsIgnoreCase("All")) {
                                    divisionForIntent = "";
                                }
                                if (divisionForIntent.equalsIgnoreCase("Please Select")) {
                                    CRMAppUtil.showToast(context, "Please select division.");
                                    return;
                                }
                                intent.putExtra("divisionTargetType", divisionForIntent);
                            }

                            // The activity starts before the dialog is dismissed, both from the
                            // same click.
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                    } else {
                        Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Shows the inventory client dialog, optionally fixed to the client clientIDTarget and
     * coloured through themeSetting. Besides client and division, it adds an inventory-type picker
     * and a product-category picker filled from "product_order_category". The chosen inventory
     * type decides which distributor, invoice, date, remark and bill-date fields appear. Submit
     * opens PreviousNewOrdersActivity when the type name starts with "receiving", otherwise
     * InventoryProductList, sometimes after refreshing the employee schedule.
     */
    public static void showClientDialogBox(Context context, String title, String clientIDTarget, String theme) {
        // client selection
        StringBuilder clientID = new StringBuilder();
        // distributorID holds the chosen distributor's client id. This dialog's submit checks the
        // ID rather than the field text.
        StringBuilder distributorID = new StringBuilder();
        // categoryStr holds the product category and starts empty, unlike in the tester flow.
        // inventoryType holds "name:value:addedBy" for the chosen inventory type, for example
        // "Opening:OP:1".
        StringBuilder categoryStr = new StringBuilder();
        StringBuilder inventoryType = new StringBuilder();
        //initialize the dialog
        final Dialog dialog = new Dialog(context);
        //request for the window
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set the view
        dialog.setContentView(R.layout.dialog_choose_client);
        //set not cancelable
        dialog.setCancelable(false);
        //show dialog
        dialog.show();
        //setup the dialog for view

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);


        TextView stockInRetDateHeader = dialog.findViewById(R.id.stock_return_in_date_header);
        TextView stockInReturnDate = dialog.findViewById(R.id.stock_in_return_date);

        TextView stockInReturnDateStar = dialog.findViewById(R.id.stock_return_date_star);
        // Stays hidden until an inventory type with a visible inventory view shows it.
        stockInReturnDateStar.setVisibility(View.GONE);

        TextView clientName = dialog.findViewById(R.id.et_client_name);
        TextView distributorName = dialog.findViewById(R.id.distributor_name);
        TextView distributorNameStar = dialog.findViewById(R.id.distributor_name_star);
        TextView distributorNameHeader = dialog.findViewById(R.id.distributor_name_header);

        TextView remark = dialog.findViewById(R.id.remark);
        TextView remarkHeader = dialog.findViewById(R.id.remark_header);
        EditText remark_et = dialog.findViewById(R.id.remark_edit_text);

        remark_et.setVisibility(View.GONE);
        // Both remark inputs start hidden. The chosen inventory type later shows one of them.
        remark.setVisibility(View.GONE);

        TextView invoiceStar = dialog.findViewById(R.id.invoice_star);
        EditText invoice = dialog.findViewById(R.id.invoice);
        TextView invoiceHeader = dialog.findViewById(R.id.invoice_name_header);

        // For company id "101" the invoice field is labelled and hinted "Challan No.". Validation
        // and extras do not change.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("101")) {
            invoiceHeader.setText("Challan No.");
            invoice.setHint("Challan No.");
        }
        View billDateLayout = dialog.findViewById(R.id.bill_date_layout); //bill_date_layout
        TextView bill_date = dialog.findViewById(R.id.bill_date);

        Button submit = dialog.findViewById(R.id.submit_inventory);
        // Colours the header and the submit button and sets the context theme before the rest of
        // the setup.
        themeSetting(context, theme, headerTextView, submit);
        List<String> data = new ArrayList<>();

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting stock_in_distributor_non_mandatory = generalDao.getAdminSettingFlag("stock_in_distributor_non_mandatory");

        try {
            List<String> remarkData = generalDao.getGeneralDataName("ProductStockInRemark");
            data.addAll(remarkData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data.size() > 0) {
            remark.setText(data.get(0));
        }


        clientName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        distributorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        stockInReturnDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

        headerTextView.setText(title);

        // Division
        TextView addedBy = dialog.findViewById(R.id.division_for_spinner_text);
        Spinner categor_spinner = dialog.findViewById(R.id.division_for_auto_complete_text);
        TextView multiSelectTextView = dialog.findViewById(R.id.division_for_auto_complete_text_multi_selection);
        multiSelectTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
        View divisionLayout = dialog.findViewById(R.id.division_layout);
        divisionLayout.setVisibility(View.GONE);
        // In this dialog the division section depends on "DivisionWiseProductOnInventory".
        AdminSetting divisionWiseProduct = generalDao.getAdminSettingFlag("DivisionWiseProductOnInventory");
        AdminSetting showAllDivisionProduct = generalDao.getAdminSettingFlag("ShowAllDivisionProduct");
        ArrayAdapter<String> adapter = ViewModelController.setUpAutoCompleteText(context, categor_spinner);
        //set adapter to division spinner
        categor_spinner.setAdapter(adapter);
        int countDivision = generalDao.countDivision();
        // Uses the same visibility test as the tester dialog: the setting is present, the context
        // is not the cart or product list, and there are two or more divisions, or at least one
        // when showing all is allowed.
        if (divisionWiseProduct != null && !(context instanceof NewCartActivity || context instanceof NewProductList) && (countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
            divisionLayout.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(divisionWiseProduct.getDisplayOrder()) && divisionWiseProduct.getDisplayOrder().equalsIgnoreCase("1")) {
                categor_spinner.setVisibility(View.GONE);
                multiSelectTextView.setVisibility(View.VISIBLE);
            }
        }

        // headerSelection
        View headerSelection = dialog.findViewById(R.id.stock_in_header_selection);
        // The client-type, inventory-type and product-category sections reuse one selection
        // layout, each with its own recycler under R.id.selection_layout.
        View clientTypeLayout = dialog.findViewById(R.id.client_type_selection);
        RecyclerView clientTypeRecyclerView = clientTypeLayout.findViewById(R.id.selection_layout);
        View productCategorySelection = dialog.findViewById(R.id.selection_category_type); //selection_category_type
        //category
        List<Category> stockInHeaderSelectionList = new ArrayList<>();
        // The listener fills each list in place, and the list is shared with the adaptor or popup
        // that displays it.
        List<Category> productCategoryList = new ArrayList<>();
        List<Category> categoryList = new ArrayList<>();
        List<ClientEntity> distributorNameList = new ArrayList<>();
        List<ClientEntity> clientNameList = new ArrayList<>();
        List<String> divisionList = new ArrayList<>();
        StringBuilder clientTypeValue = new StringBuilder();

        // A preset client hides the client-type chooser because the client list is loaded directly
        // for that id below.
        if (CRMStringUtil.isNonEmptyStr(clientIDTarget)) {
            clientTypeLayout.setVisibility(View.GONE);
        }


        // A manual product-category pick stores getValue(), while the default from the loaded list
        // stores the first category's toString().
        OnDialogClick onDialogClick = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                Category category = (Category) object;
                categoryStr.delete(0, categoryStr.length());
                categoryStr.append(category.getValue());
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        };
        // The returned recycler is kept so the getProductOrderCategory branch can refresh it after
        // filling productCategoryList.
        RecyclerView productCategoryRecyclerView = DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, productCategorySelection, R.id.selection_layout, R.string.product_category, productCategoryList, onDialogClick, R.drawable.filter_back_header_drawable_green, theme);
        // Inventory type
        RecyclerView stockInHeaderSelectionRecyclerView = DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, headerSelection, R.id.selection_layout, R.string.select_inventory_type, stockInHeaderSelectionList, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                Category category = (Category) object;
                inventoryType.delete(0, inventoryType.length());
                inventoryType.append(category.getCategoryName()).append(":").append(category.getValue()).append(":").append(category.getAddedBy());
                distributorName.setText("");
                distributorID.delete(0, distributorID.length());
                distributorNameList.clear();
                if (category.isInventoryViewVisible()) {
                    // The client is read again from the DAO by clientID. If that returns null, the
                    // last branch below leaves the distributor empty.
                    ClientEntity selectedClient = generalDao.getClientEntity(clientID.toString());
                    if (category.getAddedBy().equalsIgnoreCase("-2")) {
                        stockInReturnDate.setVisibility(View.GONE);
                        stockInRetDateHeader.setVisibility(View.GONE);
                        invoice.setVisibility(View.GONE);
                        invoiceStar.setVisibility(View.GONE);
                        invoiceHeader.setVisibility(View.GONE);
                        stockInReturnDateStar.setVisibility(View.GONE);
                        remark.setVisibility(View.GONE);
                        remarkHeader.setVisibility(View.GONE);
                        remark_et.setVisibility(View.GONE);
                        billDateLayout.setVisibility(View.GONE);
                        distributorNameHeader.setText(R.string.transfer_to_counter);
                    } else {
                        // The return date resets to today each time such a type is picked,
                        // replacing any earlier date.
                        stockInReturnDate.setText(CRMStringUtil.getCurrentDate());
                        stockInReturnDate.setVisibility(View.VISIBLE);
                        invoice.setVisibility(View.VISIBLE);
                        invoiceStar.setVisibility(View.VISIBLE);
                        invoiceHeader.setVisibility(View.VISIBLE);
                        stockInReturnDateStar.setVisibility(View.VISIBLE);
                        stockInRetDateHeader.setVisibility(View.VISIBLE);
                        if (category.getAddedBy().equalsIgnoreCase("1")) {
                            distributorNameHeader.setText(R.string.distributor_name);
                            billDateLayout.setVisibility(View.VISIBLE);
                            // If predefined remarks exist, the remark dropdown is shown; otherwise
                            // the free-text remark field is used.
                            if (data.size() > 0) {
                                remark.setVisibility(View.VISIBLE);
                                remarkHeader.setVisibility(View.VISIBLE);
                            } else {
                                remark_et.setVisibility(View.VISIBLE);
                            }
                        } else {
                            remark.setVisibility(View.GONE);
                            remarkHeader.setVisibility(View.GONE);
                            remark_et.setVisibility(View.GONE);
                            billDateLayout.setVisibility(View.GONE);
                            distributorNameHeader.setText(R.string.return_to);
                        }
                    }
                    // Every type with a visible inventory view shows the distributor field, so
                    // submit checks it unless the non-mandatory setting exists.
                    distributorName.setVisibility(View.VISIBLE);
                    distributorNameHeader.setVisibility(View.VISIBLE);
                    distributorNameStar.setVisibility(View.VISIBLE);
                    // This listener only serves the distributor load started by this pick. A
                    // single result is selected at once. Several results leave the ID empty under
                    // "Please Select", except for company id "160", which preselects the first. An
                    // empty or null result leaves the field and ID as cleared above.
                    CRMResponseListener distributorListener = new CRMResponseListener() {
                        @Override
                        public void onFail(String msg, int requestCode) {
                            if (requestCode == EltaTiaConstants.getProductOrderCategory) {
                                productCategorySelection.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onResponse(Object response, int requestCode) {
                            if (requestCode == EltaTiaConstants.getFromData || requestCode == EltaTiaConstants.getFromSourceData) {
                                distributorNameList.clear();
                                if (response != null) {
                                    distributorNameList.addAll((List<ClientEntity>) response);
                                }
                                if (distributorNameList.size() != 0) {
                                    distributorID.delete(0, distributorID.length());
                                    if (distributorNameList.size() == 1) {
                                        distributorID.append(distributorNameList.get(0).getClientId());
                                        distributorName.setText(distributorNameList.get(0).getClientName());
                                    } else {
                                        distributorName.setText("Please Select");
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("160")) {
                                            distributorName.setText(distributorNameList.get(0).toString());
                                            distributorID.delete(0, distributorID.length());
                                            distributorID.append(distributorNameList.get(0).getClientId());
                                        }
                                    }
                                }
                            }
                        }
                    };
                    // The distributor source is chosen in order. A type containing "-2" passes the
                    // picked client's id and its own type. Otherwise a non-empty client source
                    // loads by that source id. Otherwise a non-empty client type loads with the
                    // child values of "ClientTypeForOrder" for that type. Otherwise the
                    // distributor is cleared. contains("-2") tests the whole "name:value:addedBy"
                    // string, so "-2" anywhere in it takes the first path.
                    if (selectedClient != null && inventoryType.toString().contains("-2")) {
                        String[] clientType = {selectedClient.getClientType()};
                        CRMOfflineDataUtil.loadClientListData(context, distributorListener, selectedClient.getClientId(), clientType, EltaTiaConstants.getFromData, true);
                    } else if (selectedClient != null && CRMStringUtil.isNonEmptyStr(selectedClient.getClientSource())) {
                        CRMOfflineDataUtil.loadClientListData(context, distributorListener, selectedClient.getClientSource(), null, EltaTiaConstants.getFromSourceData, true);
                    } else if (selectedClient != null && CRMStringUtil.isNonEmptyStr(selectedClient.getClientType())) {
                        CRMOfflineDataUtil.loadClientListData(context, distributorListener, selectedClient.getClientId(), CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValue("ClientTypeForOrder", selectedClient.getClientType()), EltaTiaConstants.getFromData, false);
                    } else {
                        distributorName.setText("");
                        distributorID.delete(0, distributorID.length());
                        distributorNameList.clear();
                    }
                } else {
                    // All these fields become GONE, so submit skips their checks.
                    stockInReturnDate.setVisibility(View.GONE);
                    invoice.setVisibility(View.GONE);
                    distributorName.setVisibility(View.GONE);
                    distributorNameHeader.setVisibility(View.GONE);
                    distributorNameStar.setVisibility(View.GONE);
                    invoiceStar.setVisibility(View.GONE);
                    invoiceHeader.setVisibility(View.GONE);
                    stockInReturnDateStar.setVisibility(View.GONE);
                    stockInRetDateHeader.setVisibility(View.GONE);
                    remark.setVisibility(View.GONE);
                    remarkHeader.setVisibility(View.GONE);
                    billDateLayout.setVisibility(View.GONE);
                    remark_et.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, R.drawable.filter_back_header_drawable_green, theme);
        // One listener serves every load in this dialog and branches on requestCode: product
        // categories, client types (2000), inventory types, clients, distributors by id or by
        // source, and divisions. Loads it starts itself pass this, so their responses return here.
        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // For product categories, the first is preselected into categoryStr when the
                // recycler already has an adapter. The section is shown only for a non-empty list.
                // A null or empty response hides it, which also removes it from submit validation.
                if (requestCode == EltaTiaConstants.getProductOrderCategory) {
                    if (response != null) {
                        productCategoryList.clear();
                        productCategoryList.addAll((List<Category>) response);
                        if (productCategoryList.size() > 0) {
                            if (productCategoryRecyclerView.getAdapter() != null) {
                                Category category1 = productCategoryList.get(0);
                                category1.setExpended(true);
                                categoryStr.delete(0, categoryStr.length());
                                categoryStr.append(category1);
                                productCategoryRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                            productCategorySelection.setVisibility(View.VISIBLE);
                        } else {
                            productCategorySelection.setVisibility(View.GONE);
                        }
                    } else {
                        productCategorySelection.setVisibility(View.GONE);
                    }
                } else if (requestCode == 2000) {
                    // For client types, the first is preselected and its toString() filters the
                    // client load. With no types, all clients load when no client is preset;
                    // otherwise only clientIDTarget loads. The inventory types are then requested
                    // for the current clientTypeValue, which is empty when there were no types.
                    categoryList.clear();
                    if (response != null) {
                        categoryList.addAll((List<Category>) response);
                    }
                    if (categoryList.size() > 0) {
                        Category category = categoryList.get(0);
                        category.setExpended(true);
                        clientTypeValue.delete(0, clientTypeValue.length());
                        clientTypeValue.append(category);
                        Objects.requireNonNull(clientTypeRecyclerView.getAdapter()).notifyDataSetChanged();

                        CRMOfflineDataUtil.loadClientListData(context, this, null, new String[]{clientTypeValue.toString()}, EltaTiaConstants.getForData, true);
                    } else if (CRMStringUtil.isEmptyStr(clientIDTarget)) {
                        CRMOfflineDataUtil.loadClientListData(context, this, null, null, EltaTiaConstants.getForData, true);
                    } else {
                        CRMOfflineDataUtil.loadClientListData(context, this, clientIDTarget, null, EltaTiaConstants.getForData, true);
                    }
                    CRMOfflineDataUtil.loadAdminSettingTester(context, this, false, 0, R.string.loading_message, EltaTiaConstants.getProductInventoryType, "product_inventory_type_tester", clientTypeValue.toString());
                } else if (requestCode == EltaTiaConstants.getProductInventoryType) {
                    if (response != null) {
                        stockInHeaderSelectionList.clear();
                        stockInHeaderSelectionList.addAll((List<Category>) response);
                        if (stockInHeaderSelectionList.size() > 0) {
                            Category category1 = stockInHeaderSelectionList.get(0);
                            category1.setExpended(true);
                            // The getForData branch reads inventoryType to choose the distributor
                            // source. If the clients arrive before this response, that branch sees
                            // an empty string and does not take the "-2" path.
                            inventoryType.delete(0, inventoryType.length());
                            inventoryType.append(category1.getCategoryName()).append(":").append(category1.getValue()).append(":").append(category1.getAddedBy());
                            if (category1.isInventoryViewVisible()) {
                                if (category1.getAddedBy().equalsIgnoreCase("-2")) {
                                    stockInReturnDate.setVisibility(View.GONE);
                                    invoice.setVisibility(View.GONE);
                                    invoiceStar.setVisibility(View.GONE);
                                    invoiceHeader.setVisibility(View.GONE);
                                    stockInReturnDateStar.setVisibility(View.GONE);
                                    stockInRetDateHeader.setVisibility(View.GONE);
                                    remarkHeader.setVisibility(View.GONE);
                                    remark.setVisibility(View.GONE);
                                    billDateLayout.setVisibility(View.GONE);
                                    remark_et.setVisibility(View.GONE);
                                    distributorNameHeader.setText(R.string.transfer_to_counter);
                                } else {
                                    stockInReturnDate.setText(CRMStringUtil.getCurrentDate());
                                    stockInReturnDate.setVisibility(View.VISIBLE);
                                    invoice.setVisibility(View.VISIBLE);
                                    invoiceStar.setVisibility(View.VISIBLE);
                                    invoiceHeader.setVisibility(View.VISIBLE);
                                    stockInReturnDateStar.setVisibility(View.VISIBLE);
                                    stockInRetDateHeader.setVisibility(View.VISIBLE);
                                    if (category1.getAddedBy().equalsIgnoreCase("1")) {
                                        billDateLayout.setVisibility(View.VISIBLE);
                                        distributorNameHeader.setText(R.string.distributor_name);
                                        if (data.size() > 0) {
                                            remark.setVisibility(View.VISIBLE);
                                            remarkHeader.setVisibility(View.VISIBLE);
                                        } else {
                                            remark_et.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        remark.setVisibility(View.GONE);
                                        remarkHeader.setVisibility(View.GONE);
                                        remark_et.setVisibility(View.GONE);
                                        billDateLayout.setVisibility(View.GONE);

                                        distributorNameHeader.setText(R.string.return_to);
                                    }
                                }
                                distributorName.setVisibility(View.VISIBLE);
                                distributorNameHeader.setVisibility(View.VISIBLE);
                                distributorNameStar.setVisibility(View.VISIBLE);
                            } else {
                                stockInReturnDate.setVisibility(View.GONE);
                                invoice.setVisibility(View.GONE);
                                distributorName.setVisibility(View.GONE);
                                distributorNameStar.setVisibility(View.GONE);
                                distributorNameHeader.setVisibility(View.GONE);
                                invoiceStar.setVisibility(View.GONE);
                                invoiceHeader.setVisibility(View.GONE);
                                stockInReturnDateStar.setVisibility(View.GONE);
                                stockInRetDateHeader.setVisibility(View.GONE);
                                remark.setVisibility(View.GONE);
                                remark_et.setVisibility(View.GONE);
                                billDateLayout.setVisibility(View.GONE);

                                remarkHeader.setVisibility(View.GONE);

                            }

                            if (stockInHeaderSelectionRecyclerView.getAdapter() != null) {
                                stockInHeaderSelectionRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                            headerSelection.setVisibility(View.VISIBLE);
                        } else {
                            headerSelection.setVisibility(View.GONE);
                        }
                    } else {
                        headerSelection.setVisibility(View.GONE);
                    }
                } else if (requestCode == EltaTiaConstants.getForData) {
                    // For clients, the first becomes the default client and its division is
                    // offered as in the tester dialog. Its distributors load through this
                    // listener, so they arrive in the getFromData or getFromSourceData branch.
                    // Exceptions are only logged, leaving whatever was set before the failure.
                    try {
                        clientNameList.clear();
                        if (response != null) {
                            clientNameList.addAll((List<ClientEntity>) response);
                        }
                        if (clientNameList.size() > 0) {
                            ClientEntity clientEntity = clientNameList.get(0);
                            if (divisionWiseProduct != null && !(context instanceof NewCartActivity || context instanceof NewProductList) && (countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
                                divisionLayout.setVisibility(View.VISIBLE);
                                adapter.clear();
                                divisionList.clear();
                                if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
                                    divisionList.add(clientEntity.getClientDivision());
                                    if (showAllDivisionProduct != null) {
                                        divisionList.add("All");
                                    }
                                    adapter.addAll(divisionList);
                                    multiSelectTextView.setText(divisionList.get(0));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    CRMOfflineDataUtil.loadDivision(context, this, false);
                                }
                            }
                            clientName.setText(clientEntity.toString());
                            clientID.delete(0, clientID.length());
                            clientID.append(clientEntity.getClientId());
                            // The same substring test as in the inventory-type pick: "-2" anywhere
                            // in inventoryType lists clients with the default client's id and
                            // type.
                            if (inventoryType.toString().contains("-2")) {
                                String[] clientType = {clientEntity.getClientType()};
                                CRMOfflineDataUtil.loadClientListData(context, this, clientEntity.getClientId(), clientType, EltaTiaConstants.getFromData, true);
                            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientSource())) {
                                CRMOfflineDataUtil.loadClientListData(context, this, clientEntity.getClientSource(), null, EltaTiaConstants.getFromSourceData, true);
                            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientType())) {
                                String[] allgClientType = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValue("ClientTypeForOrder", clientEntity.getClientType());
                                CRMOfflineDataUtil.loadClientListData(context, this, clientEntity.getClientId(), allgClientType, EltaTiaConstants.getFromData, false);
                            } else {
                                distributorName.setText("");
                                distributorID.delete(0, distributorID.length());
                                distributorNameList.clear();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (requestCode == EltaTiaConstants.getFromData) {
                    // For distributors loaded by client id, a single result is selected outright.
                    // Several results leave the ID empty under "Please Select", so a mandatory
                    // distributor must be picked from the popup; company id "160" is the exception
                    // and preselects the first. An empty result changes nothing. Example: three
                    // results for another company give "Please Select" and an empty distributorID.
                    distributorNameList.clear();
                    if (response != null) {
                        distributorNameList.addAll((List<ClientEntity>) response);
                    }
                    if (distributorNameList.size() != 0) {
                        distributorID.delete(0, distributorID.length());
                        if (distributorNameList.size() == 1) {
                            distributorID.delete(0, distributorID.length());
                            distributorID.append(distributorNameList.get(0).getClientId());
                            distributorName.setText(distributorNameList.get(0).toString());
                        } else {
                            distributorName.setText("Please Select");
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("160")) {
                                distributorName.setText(distributorNameList.get(0).toString());
                                distributorID.delete(0, distributorID.length());
                                distributorID.append(distributorNameList.get(0).getClientId());
                            }
                        }
                    }
                } else if (requestCode == EltaTiaConstants.getFromSourceData) {
                    // Distributors loaded by client source are handled the same way as in the
                    // getFromData branch.
                    distributorNameList.clear();
                    if (response != null) {
                        distributorNameList.addAll((List<ClientEntity>) response);
                    }
                    if (distributorNameList.size() != 0) {
                        distributorID.delete(0, distributorID.length());
                        if (distributorNameList.size() == 1) {
                            distributorID.delete(0, distributorID.length());
                            distributorID.append(distributorNameList.get(0).getClientId());
                            distributorName.setText(distributorNameList.get(0).toString());
                        } else {
                            distributorName.setText("Please Select");
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("160")) {
                                distributorName.setText(distributorNameList.get(0).toString());
                                distributorID.delete(0, distributorID.length());
                                distributorID.append(distributorNameList.get(0).getClientId());
                            }
                        }
                    }
                } else if (requestCode == EltaTiaConstants.loadDivision) {
                    // Divisions follow the tester dialog: "All" goes first when allowed, otherwise
                    // the text is "Please Select" and submit refuses it.
                    adapter.clear();
                    divisionList.clear();
                    if (response != null) {
                        divisionList.addAll((List<String>) response);
                    }
                    if (showAllDivisionProduct != null) {
                        divisionList.add(0, "All");
                    }
                    adapter.addAll(divisionList);
                    multiSelectTextView.setText(divisionList.get(0));
                    if (showAllDivisionProduct == null) {
                        multiSelectTextView.setText("Please Select");
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int requestCode) {
                // Only a failed product-category load changes the UI. It hides that section, so
                // submit no longer requires a category.
                if (requestCode == EltaTiaConstants.getProductOrderCategory) {
                    productCategorySelection.setVisibility(View.GONE);
                }
            }
        };
        // A preset client's inventory types load for its own client type, or for "" when the DAO
        // has no such client.
        if (CRMStringUtil.isNonEmptyStr(clientIDTarget)) {
            ClientEntity clientEntity = generalDao.getClientEntity(clientIDTarget);
            CRMOfflineDataUtil.loadAdminSettingTester(context, crmResponseListener, false, 0, R.string.loading_message, EltaTiaConstants.getProductInventoryType, "product_inventory_type_tester", clientEntity != null ? clientEntity.getClientType() : "");
        }

        // A preset client cannot be changed: the field is disabled so taps do not open the popup,
        // and only that client is loaded. Otherwise the chain starts from the client types under
        // "stockInClientTypeOnTester".
        if (CRMStringUtil.isNonEmptyStr(clientIDTarget)) {
            clientName.setEnabled(false);
            CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, clientIDTarget, null, EltaTiaConstants.getForData, true);
        } else {
            CRMOfflineDataUtil.loadCompleteCategoriesGeneral(context, crmResponseListener, false, 0, R.string.loading_message, 2000, "stockInClientTypeOnTester");
        }
        // Product categories load in every case, whatever the client.
        CRMOfflineDataUtil.loadGeneralData(context, crmResponseListener, false, 0, R.string.loading_message, EltaTiaConstants.getProductOrderCategory, "product_order_category");
        // Client Category
        DialogUtilOrderSale.ProductCategorySelectionDataAdaptor(context, clientTypeLayout, R.id.selection_layout, R.string.client_type, categoryList, new OnDialogClick() {
            // A new client type clears the client and distributor choices, then reloads both the
            // clients and the inventory types for that type.
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                Category category = (Category) object;
                clientTypeValue.delete(0, clientTypeValue.length());
                clientTypeValue.append(category.getValue());

                clientName.setText("");
                clientID.delete(0, clientID.length());
                distributorName.setText("");
                distributorID.delete(0, distributorID.length());

                CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, null, new String[]{clientTypeValue.toString()}, EltaTiaConstants.getForData, true);
                CRMOfflineDataUtil.loadAdminSettingTester(context, crmResponseListener, false, 0, R.string.loading_message, EltaTiaConstants.getProductInventoryType, "product_inventory_type_tester", clientTypeValue.toString());
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, R.drawable.filter_back_header_drawable_green, theme);

        //on Date Click
        stockInReturnDate.setOnClickListener(v -> CRMAppUtil.performDateSelection(context, stockInReturnDate, true));
        // Both date fields call performDateSelection with the flag true and the TextView that
        // should receive the date.
        bill_date.setOnClickListener(v -> CRMAppUtil.performDateSelection(context, bill_date, true));
        distributorName.setOnClickListener(v -> {
            // The popup title is the current distributor header, which the inventory type sets to
            // distributor, return-to or transfer-to-counter. A pick stores only the ID, and submit
            // checks that ID.
            CRMDynamicView.showDynamicPopup(distributorNameList, context, distributorName, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    if (object != null) {
                        ClientEntity clientEntity = (ClientEntity) object;
                        distributorID.delete(0, distributorID.length());
                        distributorID.append(clientEntity.getClientId());
                    }
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, distributorNameHeader.getText().toString(), "");
        });
        //on Client Name Select
        clientName.setOnClickListener(v -> {
            // Picking a client stores its ID, reloads its distributors by the same source rules as
            // the listener, and refreshes the division choices. Unlike the default-client path, a
            // client with no source and no type keeps the previous distributor text and ID.
            CRMDynamicView.showDynamicPopup(clientNameList, context, clientName, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    if (object != null) {
                        ClientEntity clientEntity = (ClientEntity) object;
                        clientID.delete(0, clientID.length());
                        try {
                            clientID.append(clientEntity.getClientId());
                            if (inventoryType.toString().contains("-2")) {
                                String[] clientType = {clientEntity.getClientType()};
                                CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, clientEntity.getClientId(), clientType, EltaTiaConstants.getFromData, true);
                            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientSource())) {
                                CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, clientEntity.getClientSource(), null, EltaTiaConstants.getFromSourceData, true);
                            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientType())) {
                                String[] allgClientType = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValue("ClientTypeForOrder", clientEntity.getClientType());
                                CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, clientEntity.getClientId(), allgClientType, EltaTiaConstants.getFromData, false);
                            }
                            if (divisionWiseProduct != null && !(context instanceof NewCartActivity || context instanceof NewProductList) && (countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
                                divisionLayout.setVisibility(View.VISIBLE);
                                adapter.clear();
                                divisionList.clear();
                                if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
                                    divisionList.add(clientEntity.getClientDivision());
                                    if (showAllDivisionProduct != null) {
                                        divisionList.add("All");
                                    }
                                    adapter.addAll(divisionList);
                                    multiSelectTextView.setText(divisionList.get(0));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    CRMOfflineDataUtil.loadDivision(context, crmResponseListener, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, CRMStringUtil.getString(context, R.string.counter_name), "");
        });
        remark.setOnClickListener(v -> {
            // No callback is passed. Submit reads the remark from the TextView text.
            CRMDynamicView.showDynamicPopup(data, context, remark, null, CRMStringUtil.getString(context, R.string.remark), "");
        });
        //divisionList
        multiSelectTextView.setOnClickListener(view -> {
            // The chosen divisions become the view text, and submit sends that text, or "" for
            // "All".
            CRMDynamicView.showDynamicPopupMulti(divisionList, context, multiSelectTextView, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    if (object != null) {
                        String name = object.toString();
                        multiSelectTextView.setText(name);
                    }
                }

                @Override
                public void onDismiss(int requestCode) {
                }
            }, addedBy.getText().toString(), "");
        });
        //on cancel click
        cancel.setOnClickListener(v -> {
            // Hides the keyboard for the tapped view and closes the dialog without navigating.
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });
        //on submit click
        submit.setOnClickListener(v -> {

            CRMAppUtil.hideSoftKeyboard(context, v);
            //check if client is selected or not
            if (CRMStringUtil.isNonEmptyStr(clientID.toString())) {

                // The client check matches the tester dialog: clientID must be found in
                // clientNameList, and that client's trimmed name must equal the field text
                // ignoring case.
                ClientEntity clientEntity = BinarySearchPerform.searchClientEntity(clientNameList, clientID.toString());
                if (clientEntity != null && !CRMStringUtil.isEmptyStr(clientEntity.getClientName())) {
                    if (clientEntity.getClientName().trim().equalsIgnoreCase(CRMStringUtil.getTextFromView(clientName))) {
                        // inventoryType is selected or not
                        // distributor, invoice, date and product category are filled or not
                        if (!CRMStringUtil.isNonEmptyStr(inventoryType.toString()) || ((distributorName.getVisibility() != View.GONE && stock_in_distributor_non_mandatory == null && !CRMStringUtil.isNonEmptyStr(distributorID.toString())) || (invoice.getVisibility() != View.GONE && !CRMStringUtil.isNonEmptyStr(invoice)) || (stockInReturnDate.getVisibility() != View.GONE && !CRMStringUtil.isNonEmptyStr(stockInReturnDate)) || (productCategorySelection.getVisibility() != View.GONE && !CRMStringUtil.isNonEmptyStr(categoryStr.toString())))) {
                            // Shown when no inventory type is set, or when a visible field is
                            // empty: the distributor ID (if stock_in_distributor_non_mandatory is
                            // null), invoice, return date, or the product category while its
                            // section is shown.
                            Toast.makeText(context, R.string.error_fill_details, Toast.LENGTH_SHORT).show();
                        } else {
                            // A "-2" type needs a distributor even when the non-mandatory setting
                            // exists. Example: with the setting present, type "Transfer:TR:-2" and
                            // no distributor picked, the toast reads "Please Select " followed by
                            // the header text.
                            if (inventoryType.toString().contains("-2")) {
                                if (CRMStringUtil.isEmptyStr(distributorID.toString())) {
                                    CRMAppUtil.showToast(context, "Please Select " + CRMStringUtil.getTextFromView(distributorNameHeader));
                                    return;
                                }
                            }
                            // open the next screen
                            CRMAppUtil.hideSoftKeyboard(context, v);
                            // A type name starting with "receiving", ignoring case, opens the
                            // client's purchase list instead of the product list. orderType is the
                            // ordinal of OrderTypeEnum.PURCHASE.
                            if (inventoryType.toString().toLowerCase().startsWith("receiving")) {
                                Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
                                intent.putExtra("clientId", clientID.toString());
                                intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                                intent.putExtra("fromHomePage", true);
                                intent.putExtra("fromMyData", false);
                                intent.putExtra("perform_back", true);
                                intent.putExtra("perform_back", true);
                                intent.putExtra("purchase_tester", true);
                                context.startActivity(intent);
                            } else {
                                // target_type is attached even when the "PRODUCTLISTING" row is
                                // missing; in that case it carries null.
                                DynamicFormContent dynamicFormContentInventoryTester = generalDao.getDynamicFormContentInventoryTester("PRODUCTLISTING");
                                Intent intent = new Intent(context, InventoryProductList.class);
                                intent.putExtra("target_type", dynamicFormContentInventoryTester);
                                intent.putExtra("All_inventory", "");
                                // Only the name part of inventoryType is used in the title.
                                // Example: category "Regular", type "Opening:OP:1", client type
                                // "Retail" and client "Shop A" give
                                // "Inventory/Regular/Opening/Retail/Shop A".
                                intent.putExtra("title", "Inventory" + (CRMStringUtil.isNonEmptyStr(categoryStr.toString()) ? ("/" + categoryStr.toString()) : "Tester") + "/" + inventoryType.toString().split(":")[0] + (CRMStringUtil.isNonEmptyStr(clientTypeValue.toString()) ? ("/" + clientTypeValue) : "") + "/" + CRMStringUtil.getTextFromView(clientName));
                                intent.putExtra("select_category", CRMStringUtil.isNonEmptyStr(categoryStr.toString()) ? categoryStr.toString() : "Regular");
                                intent.putExtra("clientId", clientID.toString());
                                intent.putExtra("sourceId", distributorName.getVisibility() == View.VISIBLE ? distributorID.toString() : "");
                                intent.putExtra("clientName", CRMStringUtil.getTextFromView(clientName));
                                // The whole lowercased "name:value:addedBy" string is sent, for
                                // example "opening:op:1".
                                intent.putExtra("inventory_type", inventoryType.toString().toLowerCase());
                                // The value part names the type inside comments, and a string
                                // without ":" is used whole. Example: "Opening:OP:1" gives "OP".
                                String[] split = inventoryType.toString().split(":");
                                String type = split.length > 1 ? split[1] : split[0];
                                // Uses the same six "||" fields as the tester dialog, with the
                                // type value as the fourth field.
                                intent.putExtra("comments", (distributorName.getVisibility() == View.VISIBLE ? CRMStringUtil.getTextFromView(distributorName) : "") + "||" + CRMStringUtil.getTextFromView(invoice) + "||" +
                                        CRMStringUtil.getTextFromView(stockInReturnDate) + "||" + type + "||" + (remark.getVisibility() == View.VISIBLE ? CRMStringUtil.getTextFromView(remark) : CRMStringUtil.getTextFromView(remark_et)) + "||" + CRMStringUtil.getTextFromView(bill_date));
                                intent.putExtra("invoice", CRMStringUtil.getTextFromView(invoice));
                                intent.putExtra("billDate", CRMStringUtil.getTextFromView(bill_date));

                                // Division rules match the tester dialog. A "Please Select"
                                // division returns before any schedule refresh or navigation.
                                if (divisionLayout.getVisibility() == View.VISIBLE) {
                                    String divisionForIntent;
                                    if (categor_spinner.getVisibility() == View.VISIBLE) {
                                        divisionForIntent = categor_spinner.getSelectedItem() != null ? categor_spinner.getSelectedItem().toString() : "";

                                    } else {
                                        divisionForIntent = CRMStringUtil.getTextFromView(multiSelectTextView);
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(divisionForIntent) && divisionForIntent.equalsIgnoreCase("All")) {
                                        divisionForIntent = "";
                                    }
                                    if (divisionForIntent.equalsIgnoreCase("Please Select")) {
                                        CRMAppUtil.showToast(context, "Please select division.");
                                        return;
                                    }
                                    intent.putExtra("divisionTargetType", divisionForIntent);
                                }
                                // An opening or closing inventory with no stored "AuditInventory"
                                // rows and an internet connection first refreshes the employee
                                // preference for "OpeningSchedule" or "ClosingSchedule"; "opening"
                                // wins when both words appear. Otherwise the product list opens at
                                // once.
                                int auditInventoryCount = generalDao.countDataStorageEntity("AuditInventory");
                                // refresh the employee schedule before an opening or closing inventory
                                if (auditInventoryCount == 0 && (inventoryType.toString().toLowerCase().trim().contains("closing") || inventoryType.toString().toLowerCase().trim().contains("opening")) && CRMAppUtil.checkInternetConnection(context)) {
                                    // Submit is disabled and a progress bar is shown while the
                                    // refresh runs, so another tap cannot start a second one.
                                    submit.setEnabled(false);
                                    // Created in the click listener, so it is bound to the main
                                    // thread's Looper and the delayed runnables update views
                                    // there.
                                    Handler handler = new Handler();
                                    CRMProgressBar crmProgressBar = new CRMProgressBar(context);
                                    crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
                                    crmProgressBar.show();
                                    CRMNetworkUtil.loadEmployeePreference(context, new CRMResponseListener() {
                                        @Override
                                        public void onResponse(Object response, int requestCode) {
                                            // Success and failure both wait 2000 ms, then
                                            // re-enable the button, close the progress bar and the
                                            // dialog, and open the product list. A failed refresh
                                            // therefore never blocks the inventory.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    submit.setEnabled(true);
                                                    crmProgressBar.dismiss();
                                                    dialog.dismiss();
                                                    context.startActivity(intent);
                                                }
                                            }, 2000);
                                        }

                                        @Override
                                        public void onFail(String msg, int requestCode) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    submit.setEnabled(true);
                                                    crmProgressBar.dismiss();
                                                    dialog.dismiss();
                                                    context.startActivity(intent);
                                                }
                                            }, 2000);
                                        }
                                    }, inventoryType.toString().toLowerCase().trim().contains("opening") ? "OpeningSchedule" : "ClosingSchedule", false);
                                } else {
                                    // Without a refresh, the activity starts first and the dialog
                                    // is dismissed in the same click.
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Maps the theme code to a header colour, applied to both views, and sets a style on the
     * context. "0" uses colorPrimaryDark with AppTheme, "1" rsm_header with AppThemeRSM, "2" and
     * "3" share ba_bg with AppThemeBA, "4" brown_header with AppThemeZBM, "5" indo_header, "6"
     * fnp_header and "7" red_header with their styles. Null or any other code falls back to the
     * "0" look. Example: "3" gives ba_bg and AppThemeBA.
     */
    private static void themeSetting(Context context, String theme, View topBackground, View background) {
        if (theme != null && theme.equalsIgnoreCase("0")) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        } else if (theme != null && theme.equalsIgnoreCase("1")) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        } else if (theme != null && (theme.equalsIgnoreCase("2") || theme.equalsIgnoreCase("3"))) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            context.setTheme(R.style.AppThemeBA);
        } else if (theme != null && theme.equalsIgnoreCase("4")) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        } else if (theme != null && theme.equalsIgnoreCase("5")) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            context.setTheme(R.style.AppThemeINDO);
        } else if (theme != null && theme.equalsIgnoreCase("6")) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            context.setTheme(R.style.AppThemeFNP);
        } else if (theme != null && theme.equalsIgnoreCase("7")) {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            context.setTheme(R.style.AppThemeRED);
        } else {
            topBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            background.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }
}
