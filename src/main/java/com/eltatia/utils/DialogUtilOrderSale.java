/*
 * Builds the order dialogs: each show method inflates a Dialog, reads admin-setting flags and
 * counts from GeneralDao, and wires listeners that close over per-dialog StringBuilders and lists.
 * Client, source, category and division lists arrive through CRMOfflineDataUtil calls that answer
 * one CRMResponseListener per dialog; it branches on the request code and chains the next load,
 * from a client to its sources and divisions. Listener classes such as
 * ClientDialogBoxSubmitClickListener forward taps into the public on...Click methods, which read
 * those shared holders as they stand at tap time. Submits check fields in a fixed order, toast and
 * stop at the first failure, and only then dismiss and hand on the result.
 */
package com.eltatia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.OrderListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.GuestRegistrationForm;
import com.eltatia.activities.NewProductList;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.SelectionItemEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.interfaces.AddQuantityListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order-taking dialogs: the client and source of an order, the sale's customer, payment
 * entry, receiving details, van unload and returns, and the small pickers the order screens
 * share. Dialogs that hand their result to a screen either start NewProductList with the chosen
 * extras or report a Map under 3001 to the OnDialogClick of a screen already open.
 */
public class DialogUtilOrderSale {

    /*---------------------------------------Place order (purchase)-----------------------------*/

    public static void showPlaceOrderDialog(Context context, Fragment fragment, OnDialogClick onDialogClick, String clientId, String clientSource, boolean fromMyData, boolean isFromActivityFlow, String isCallOnlyOrder) {
        // Fills the options this overload does not expose with defaults: PURCHASE order type,
        // theme "0" (the default colours in themeSetting), no shipping id, no order id and
        // fromHomePage false.
        showPlaceOrderDialog(context, fragment, onDialogClick, clientId, clientSource, fromMyData, isFromActivityFlow, isCallOnlyOrder, OrderTypeEnum.PURCHASE.ordinal(), "0", "", "", false);
    }

    /**
     * Passing an OnDialogClick selects the path for a screen already open, so submit returns the
     * Map instead of starting NewProductList; activity flow and call-only are off.
     */
    public static void showPlaceOrderDialog(Context context, OnDialogClick onDialogClick, String clientId, String clientSource, boolean fromMyData, int orderType) {
        showPlaceOrderDialog(context, null, onDialogClick, clientId, clientSource, fromMyData, false, "", orderType, "0", "", "", false);
    }

    /**
     * The screen edits the stored order orderId: its bill number, order-by, info and remark come
     * filled in.
     */
    public static void showPlaceOrderDialog(Context context, OnDialogClick onDialogClick, String clientId, String clientSource, boolean fromMyData, int orderType, String orderId) {
        // Of all the overloads, only this one can read a stored order back into the form, because
        // the private method loads it only when both an OnDialogClick and a non-empty orderId are
        // present.
        showPlaceOrderDialog(context, null, onDialogClick, clientId, clientSource, fromMyData, false, "", orderType, "0", "", orderId, false);
    }

    /**
     * Converts an order taken by image: the product list opens on that order id.
     */
    public static void showPlaceOrderDialog(Context context, Fragment fragment, String clientId, String clientSource, boolean fromMyData, String orderId) {
        // No OnDialogClick, so submit starts NewProductList; orderId reaches it only as the
        // order_id extra, and no stored order is read into the form.
        showPlaceOrderDialog(context, fragment, null, clientId, clientSource, fromMyData, false, "", OrderTypeEnum.PURCHASE.ordinal(), "0", "", orderId, false);
    }

    /**
     * shippingId is the client the order is shipped to when it differs from clientId.
     */
    public static void showPlaceOrderDialog(Context context, Fragment fragment, String clientId, String clientSource, boolean fromMyData, String themeColor, String isCallOnlyOrder, String shippingId) {
        // shippingId reaches the intent only when the partyToshipForShipingAddress setting exists
        // and the id is non-empty; otherwise it is dropped.
        showPlaceOrderDialog(context, fragment, null, clientId, clientSource, fromMyData, false, isCallOnlyOrder, OrderTypeEnum.PURCHASE.ordinal(), themeColor, shippingId, "", false);
    }

    public static void showPlaceOrderDialog(Context context, Fragment fragment, String clientId, String clientSource, boolean fromMyData, String themeColor, String isCallOnlyOrder, String shippingId, boolean fromHomePage) {
        // Same as the overload above, with fromHomePage copied into the fromHomePage extra.
        showPlaceOrderDialog(context, fragment, null, clientId, clientSource, fromMyData, false, isCallOnlyOrder, OrderTypeEnum.PURCHASE.ordinal(), themeColor, shippingId, "", fromHomePage);
    }

    /**
     * The client the order is for (fixed when clientId is given) and the client it is ordered
     * from. With an OnDialogClick the screen is already open: the bill number, remark, order-by
     * and info fields are asked and the Map goes back under 3001. Without one, NewProductList
     * opens for the chosen pair (for result 1111 when a fragment is given).
     */
    private static void showPlaceOrderDialog(Context context, Fragment fragment, OnDialogClick onDialogClick, String clientId, String clientSource, boolean fromMyData, boolean isFromActivityFlow, String isCallOnlyOrder,
                                             int orderType, String themeColor, String shippingId, String orderId, boolean fromHomePage) {
        // Admin flags, the division count and an edited order are read from the DAO directly while
        // the dialog is built; client, category, source and division lists arrive later through
        // crmResponseListener.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // A fixed client counts as chosen from the start: submit only checks that clientID is
        // non-empty, so it does not depend on the client's record having loaded.
        StringBuilder clientID = new StringBuilder(CRMStringUtil.isNonEmptyStr(clientId) ? clientId : "");
        // The callbacks below capture these locals, which Java requires to be effectively final,
        // so picks are kept in StringBuilders and lists that are emptied and refilled in place
        // instead of reassigned.
        StringBuilder sourceID = new StringBuilder();
        StringBuilder clientTypeValue = new StringBuilder();
        List<ClientEntity> clientNameList = new ArrayList<>();
        List<ClientEntity> sourceNameList = new ArrayList<>();
        List<Category> categoryList = new ArrayList<>();
        ArrayList<String> divisionList = new ArrayList<>();
        // Filled only on the screen-open path of submit, and then handed to onDialogClick as the
        // result.
        Map<String, Object> stringObjectMap = new HashMap<>();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_place_order);
        // Back and outside taps cannot close the dialog, so it ends only through the cancel icon,
        // which reports onDismiss when a screen is open, or through a submit that passes every
        // check.
        dialog.setCancelable(false);
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        View clientTypeLayout = dialog.findViewById(R.id.client_type_selection);
        TextView clientName = dialog.findViewById(R.id.et_client_name);
        View sourceLayout = dialog.findViewById(R.id.source_layout);
        TextView sourceName = dialog.findViewById(R.id.distributor_name);
        RadioGroup orderTypeRadioGroup = dialog.findViewById(R.id.order_type_radio_group);
        View orderModeLayout = dialog.findViewById(R.id.order_mode_layout);
        RadioGroup orderModeRadioGroup = dialog.findViewById(R.id.order_mode_radio_group);
        View orderDetailsLayout = dialog.findViewById(R.id.order_details_layout);
        EditText billNo = dialog.findViewById(R.id.bill_no);
        EditText remark = dialog.findViewById(R.id.remark_edit_text);
        EditText orderBy = dialog.findViewById(R.id.order_by);
        EditText info3 = dialog.findViewById(R.id.info3);
        View divisionLayout = dialog.findViewById(R.id.division_layout);
        Spinner divisionSpinner = dialog.findViewById(R.id.division_for_auto_complete_text);
        TextView multiSelectTextView = dialog.findViewById(R.id.division_for_auto_complete_text_multi_selection);
        Button submit = dialog.findViewById(R.id.submit_order);
        // Colours the header and the submit button and switches the context theme according to
        // themeColor.
        themeSetting(context, themeColor, headerTextView, submit);
        headerTextView.setText(R.string.order_place_title);

        // Each setting is null when absent; everywhere below a non-null setting counts as switched
        // on, and its contents are read only for a description or a display order.
        AdminSetting divisionWiseProduct = generalDao.getAdminSettingFlag("DivisionWiseProduct");
        AdminSetting showAllDivisionProduct = generalDao.getAdminSettingFlag("ShowAllDivisionProduct");
        AdminSetting saleOrderPunchOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        AdminSetting orderByImage = generalDao.getAdminSettingFlag("orderByImage");
        AdminSetting partyToShipForShipingAddress = generalDao.getAdminSettingFlag("partyToshipForShipingAddress");
        // Used by setDivision: the division row appears only when more than one division exists,
        // or at least one together with ShowAllDivisionProduct.
        int countDivision = generalDao.countDivision();
        // setDivision and fillDivision clear and refill this same adapter, so the spinner follows
        // the chosen client's divisions.
        ArrayAdapter<String> adapter = ViewModelController.setUpAutoCompleteText(context, divisionSpinner);
        divisionSpinner.setAdapter(adapter);

        // The screen already open knows its division and order mode; only a new screen asks them.
        boolean isScreenOpen = onDialogClick != null;
        // Bill number, remark, order-by and info fields are asked only when a screen is already
        // open; a new screen gets none of them from this dialog.
        orderDetailsLayout.setVisibility(isScreenOpen ? View.VISIBLE : View.GONE);
        // editedOrder stays null for a new screen or an empty orderId, leaving the detail fields
        // blank.
        OrderDetailsEntity editedOrder = isScreenOpen && CRMStringUtil.isNonEmptyStr(orderId) ? generalDao.getOrderDetails(orderId) : null;
        if (editedOrder != null) {
            billNo.setText(editedOrder.getBillNo());
            orderBy.setText(editedOrder.getSalesTaxApplicableOn());
            info3.setText(editedOrder.getInfo3());
            remark.setText(editedOrder.getOrderRemarks());
        }
        // Ordering by image is offered only for a new screen and when the orderByImage setting
        // exists; submit honours the choice only while this row is visible.
        orderModeLayout.setVisibility(!isScreenOpen && orderByImage != null ? View.VISIBLE : View.GONE);
        // The tester choice stays hidden until updateTesterVisibility runs after the client's
        // sources have loaded.
        orderTypeRadioGroup.setVisibility(View.GONE);
        // setDivision shows the division row once a client is picked and the division settings
        // call for it.
        divisionLayout.setVisibility(View.GONE);
        // The client-type chips are offered only when no client is fixed.
        clientTypeLayout.setVisibility(CRMStringUtil.isEmptyStr(clientId) ? View.VISIBLE : View.GONE);
        // The preset matters only if the group is later shown; while it is hidden, submit falls
        // back to orderType, which already says PURCHASE_TESTER here.
        if (orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal()) {
            ((RadioButton) dialog.findViewById(R.id.radio_tester)).setChecked(true);
        }

        // The fixed extras of the product list; the dialog adds the chosen client and source.
        Intent intent = new Intent(context, NewProductList.class);
        // Only the fixed extras go in now; onPlaceOrderSubmitClick adds the chosen client, source,
        // division and order type to this same Intent before starting it.
        intent.putExtra("fromHomePage", fromHomePage);
        intent.putExtra("fromMyData", fromMyData);
        intent.putExtra("isFromActivityFlow", isFromActivityFlow);
        intent.putExtra("order_id", CRMStringUtil.isNonEmptyStr(orderId) ? orderId : "");
        if (partyToShipForShipingAddress != null && CRMStringUtil.isNonEmptyStr(shippingId)) {
            intent.putExtra("shippingId", shippingId);
        }

        // One listener serves every load of this dialog and branches on requestCode; loads started
        // from inside it pass this, so their answers come back here too.
        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                if (requestCode == 2000) {
                    // client types for an order without a fixed client
                    categoryList.clear();
                    if (response != null) {
                        categoryList.addAll((List<Category>) response);
                    }
                    RecyclerView recyclerView = clientTypeLayout.findViewById(R.id.selection_layout);
                    // The chip adapter exists only when no client is fixed, which is also the only
                    // case that requests this load.
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    // Without client types every client may be picked.
                    if (categoryList.size() == 0) {
                        // Clients of every type are requested under getForData, with neither an id
                        // nor a type filter.
                        CRMOfflineDataUtil.loadClientListData(context, this, null, null, EltaTiaConstants.getForData, false);
                    }
                } else if (requestCode == EltaTiaConstants.getForData) {
                    // Replaces the client list in place; the clientName picker and submit's
                    // findClient both read this list.
                    clientNameList.clear();
                    if (response != null) {
                        clientNameList.addAll((List<ClientEntity>) response);
                    }
                    // A fixed client is shown at once and its sources are loaded.
                    if (CRMStringUtil.isNonEmptyStr(clientId) && clientNameList.size() > 0) {
                        // The fixed client's load is by its single id, so the first entry is that
                        // client.
                        ClientEntity clientEntity = clientNameList.get(0);
                        clientName.setText(clientEntity.getClientName());
                        // clientTypeValue is the fallback type at submit when the client record
                        // has no type; a missing type adds nothing.
                        clientTypeValue.append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : "");
                        // With a screen open no division is asked, so setDivision is skipped and
                        // the row stays hidden, making getDivision return "".
                        if (!isScreenOpen) {
                            setDivision(context, this, clientNameList, clientID.toString(), divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView);
                        }
                        // The client's sources load under getFromSourceData and are handled in the
                        // next branch.
                        CRMOfflineDataUtil.loadMultiClientListData(context, this, EltaTiaConstants.getFromSourceData, false, "", getSourceIds(clientEntity));
                    }
                } else if (requestCode == EltaTiaConstants.getFromSourceData) {
                    sourceNameList.clear();
                    if (response != null) {
                        sourceNameList.addAll((List<ClientEntity>) response);
                    }
                    // The previous source is cleared first, so an empty answer leaves no source
                    // selected and submit stops while the source row is visible.
                    sourceName.setText("");
                    sourceID.delete(0, sourceID.length());
                    // The caller's source is kept when it is among the sources, else the first
                    // source is taken.
                    ClientEntity selected = sourceNameList.size() > 0 ? sourceNameList.get(0) : null;
                    // Example: sources [A, B] with clientSource "b" selects B, since the match
                    // ignores case; clientSource "x" or empty keeps A. When two ids match, the
                    // later one wins.
                    for (ClientEntity clientEntity : sourceNameList) {
                        if (CRMStringUtil.isNonEmptyStr(clientSource) && clientSource.equalsIgnoreCase(clientEntity.getClientId())) {
                            selected = clientEntity;
                        }
                    }
                    if (selected != null) {
                        sourceName.setText(selected.getClientName());
                        sourceID.append(selected.getClientId());
                    } else {
                        // This client has no source; submit refuses while the source row is shown.
                        CRMAppUtil.showToast(context, R.string.no_source_available);
                    }
                    // Tester visibility waits until here because it needs the client's type; when
                    // the client is not in clientNameList, the type chosen on the chips is used.
                    ClientEntity client = findClient(clientNameList, clientID.toString());
                    updateTesterVisibility(generalDao, orderTypeRadioGroup, client != null ? client.getClientType() : clientTypeValue.toString(), isScreenOpen);
                } else if (requestCode == EltaTiaConstants.loadDivision) {
                    // Division names requested by setDivision when the client has no division of
                    // its own.
                    fillDivision(response, showAllDivisionProduct, adapter, divisionList, multiSelectTextView);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        };

        // A fixed client is loaded alone by id under getForData, and neither the category chips
        // nor a client picker are set up.
        if (CRMStringUtil.isNonEmptyStr(clientId)) {
            CRMOfflineDataUtil.loadMultiClientListData(context, crmResponseListener, EltaTiaConstants.getForData, false, "", clientId);
        } else {
            // Client-type chips for an order without a fixed client; each pick narrows the client
            // list to that type.
            ProductCategorySelectionDataAdaptor(context, clientTypeLayout, R.id.selection_layout, R.string.client_type, categoryList, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    // Another client type drops the chosen client and its sources.
                    Category category = (Category) object;
                    clientTypeValue.delete(0, clientTypeValue.length());
                    clientTypeValue.append(category.getValue());
                    clientName.setText("");
                    clientID.delete(0, clientID.length());
                    sourceName.setText("");
                    sourceID.delete(0, sourceID.length());
                    // The new type goes in as the only filter value; the answer lands in the
                    // getForData branch, which with no fixed client selects nothing by itself.
                    CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, null, new String[]{clientTypeValue.toString()}, EltaTiaConstants.getForData, false);
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, R.drawable.filter_back_header_drawable, themeColor);
            // Requests the categories stored under "ClientTypeForOrder" with request code 2000,
            // answered by the first branch above, where an empty answer falls back to loading
            // every client.
            CRMOfflineDataUtil.loadCompleteCategoriesGeneral(context, crmResponseListener, false, 0, R.string.loading_message, 2000, "ClientTypeForOrder");
            // divisionWiseProduct is passed as null when a screen is open, so setDivision returns
            // early and no division is asked there; the picked client's sources come back under
            // getFromSourceData.
            clientName.setOnClickListener(new PlaceOrderClientNameClickListener(clientNameList, context, clientName, CRMStringUtil.getString(context, R.string.counter_name), sourceName, sourceID, billNo, info3, EltaTiaConstants.getFromSourceData, partyToShipForShipingAddress,
                    crmResponseListener, "", sourceNameList, headerTextView, clientID, isScreenOpen ? null : divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView));
        }

        // Picks another source from sourceNameList; a null pick leaves the current source
        // unchanged.
        sourceName.setOnClickListener(v -> CRMDynamicView.showDynamicPopup(sourceNameList, context, sourceName, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                if (object != null) {
                    ClientEntity clientEntity = (ClientEntity) object;
                    sourceName.setText(clientEntity.getClientName());
                    sourceID.delete(0, sourceID.length());
                    sourceID.append(clientEntity.getClientId());
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, CRMStringUtil.getString(context, R.string.return_to), ""));

        // Offers divisionList in a multi-choice popup that writes into multiSelectTextView, the
        // field getDivision reads when the spinner is hidden.
        multiSelectTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopupMulti(divisionList, context, multiSelectTextView, null, CRMStringUtil.getString(context, R.string.select_division), ""));

        // onDismiss goes only to a screen already open, since a new-screen caller passed no
        // OnDialogClick.
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
            if (onDialogClick != null) {
                onDialogClick.onDismiss(EltaTiaConstants.onOrderSaleDialog);
            }
        });

        submit.setOnClickListener(new PlaceOrderSubmitClickListener(context, clientID, sourceID, clientNameList, sourceNameList, divisionList, divisionLayout, divisionWiseProduct, billNo, orderType, stringObjectMap,
                saleOrderPunchOnline, sourceLayout, remark, orderBy, info3, showAllDivisionProduct, orderTypeRadioGroup, orderByImage, onDialogClick, clientTypeValue, orderModeRadioGroup, categoryList, dialog,
                orderModeLayout, divisionSpinner, multiSelectTextView, intent, isCallOnlyOrder, fragment));
    }

    /**
     * Client name click of the place-order dialog: the picked client replaces the order's client,
     * the fields of the previous one are cleared and its sources are loaded under
     * sourceRequestCode. divisionWiseProduct is null where no division is asked.
     */
    public static void onPlaceOrderClientNameClick(List clientNameList, Context context, TextView clientName, String title, TextView sourceName, StringBuilder sourceID, EditText billNo, EditText info3, int sourceRequestCode,
                                                                      AdminSetting partyToShipForShipingAddress, CRMResponseListener crmResponseListener, String flag, List sourceNameList, TextView headerTextView, StringBuilder clientID,
                                                                      AdminSetting divisionWiseProduct, int countDivision, AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter, ArrayList divisionList, TextView multiSelectTextView, View view) {
        CRMAppUtil.hideSoftKeyboard(context, view);
        // Lists clientNameList as loaded by the dialog's listener; a pick replaces the client, and
        // a null pick changes nothing.
        CRMDynamicView.showDynamicPopup(clientNameList, context, clientName, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                if (object != null) {
                    ClientEntity clientEntity = (ClientEntity) object;
                    clientName.setText(clientEntity.getClientName());
                    clientID.delete(0, clientID.length());
                    clientID.append(clientEntity.getClientId());
                    // The header becomes the place-order title, a slash and the client's name.
                    headerTextView.setText(CRMStringUtil.getString(context, R.string.order_place_title) + "/" + clientEntity.getClientName());
                    // The old client's source, source list, bill number and info3 are cleared so
                    // nothing of it is submitted with the new client; an emptied sourceNameList
                    // also keeps findClient from matching an old source at submit.
                    sourceName.setText("");
                    sourceID.delete(0, sourceID.length());
                    sourceNameList.clear();
                    billNo.setText("");
                    info3.setText("");
                    // Returns without showing a division row when divisionWiseProduct is null,
                    // which is how the screen-open path skips it.
                    setDivision(context, crmResponseListener, clientNameList, clientEntity.getClientId(), divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView);
                    // The new client's sources arrive under sourceRequestCode at the dialog's
                    // listener, which then picks the default source.
                    CRMOfflineDataUtil.loadMultiClientListData(context, crmResponseListener, sourceRequestCode, false, "", getSourceIds(clientEntity));
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, title, flag, partyToShipForShipingAddress, true, "", false);
    }

    /**
     * Submit of the place-order dialog.
     */
    public static void onPlaceOrderSubmitClick(Context context, StringBuilder clientID, StringBuilder sourceID, List clientNameList, List sourceNameList, ArrayList divisionList, View divisionLayout,
                                                                      AdminSetting divisionWiseProduct, EditText billNo, int orderType, Map map, AdminSetting saleOrderPunchOnline, View sourceLayout, EditText remark,
                                                                      EditText orderBy, EditText info3, AdminSetting showAllDivisionProduct, RadioGroup orderTypeRadioGroup, AdminSetting orderByImage, OnDialogClick onDialogClick,
                                                                      StringBuilder clientTypeValue, RadioGroup orderModeRadioGroup, List categoryList, Dialog dialog, View orderModeLayout, Spinner divisionSpinner,
                                                                      TextView multiSelectTextView, Intent intent, String isCallOnlyOrder, Fragment fragment, View view) {
        // Checks run in this order and the first failure toasts and returns, leaving the dialog
        // open: client type, client, source, connection, division.
        CRMAppUtil.hideSoftKeyboard(context, view);
        // A client type is required only when type chips were offered, that is when categoryList
        // has entries.
        if (categoryList.size() > 0 && CRMStringUtil.isEmptyStr(clientTypeValue.toString())) {
            CRMAppUtil.showToast(context, "Please Select " + CRMStringUtil.getString(context, R.string.client_type));
            return;
        }
        if (CRMStringUtil.isEmptyStr(clientID.toString())) {
            Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The source is required only while its row is visible.
        if (sourceLayout.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(sourceID.toString())) {
            CRMAppUtil.showToast(context, R.string.no_source_available);
            return;
        }
        // With SaleOrderPunchOnline set the order needs a connection; the toast shows the
        // setting's description, or the default no-connection text when it has none.
        if (saleOrderPunchOnline != null && !DialogUtil.checkInternetConnection(context)) {
            CRMAppUtil.showToast(context, CRMStringUtil.isNonEmptyStr(saleOrderPunchOnline.getDescription()) ? saleOrderPunchOnline.getDescription()
                    : CRMStringUtil.getString(context, R.string.no_internet_connection));
            return;
        }
        // Without DivisionWiseProduct no division is asked and "" is used. Null means the row is
        // shown but nothing valid is chosen, for example the spinner still on "Please Select".
        String divisionTargetType = divisionWiseProduct != null ? getDivision(divisionLayout, divisionSpinner, multiSelectTextView, showAllDivisionProduct) : "";
        if (divisionTargetType == null) {
            CRMAppUtil.showToast(context, R.string.please_select_division);
            return;
        }
        // Either lookup may give null, for example when sourceID is empty; the types then fall
        // back to clientTypeValue and "" respectively.
        ClientEntity client = findClient(clientNameList, clientID.toString());
        ClientEntity source = findClient(sourceNameList, sourceID.toString());
        String clientType = client != null && CRMStringUtil.isNonEmptyStr(client.getClientType()) ? client.getClientType() : clientTypeValue.toString();
        String sourceType = source != null && CRMStringUtil.isNonEmptyStr(source.getClientType()) ? source.getClientType() : "";
        // The tester choice counts only while it is offered.
        boolean isTester = orderTypeRadioGroup.getVisibility() == View.VISIBLE ? orderTypeRadioGroup.getCheckedRadioButtonId() == R.id.radio_tester
                : orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal();
        // Screen-open path: the picks go back as a Map and no activity is started.
        if (onDialogClick != null) {
            map.put("order_for", clientID.toString());
            map.put("order_from", sourceID.toString());
            map.put("store_name", client != null ? client.getClientName() : "");
            map.put("bill_no", CRMStringUtil.getTextFromView(billNo));
            map.put("remark", CRMStringUtil.getTextFromView(remark));
            map.put("order_by", CRMStringUtil.getTextFromView(orderBy));
            map.put("info3", CRMStringUtil.getTextFromView(info3));
            // The client entity goes in only when it was found in the loaded list.
            if (client != null) {
                map.put("client", client);
            }
            // Adds order_for_action and order_from_action when matching rows exist for the two
            // types.
            putOrderActions(CRMGoogleRoomDatabase.getInstance(context).generalDao(), map, isTester, clientType, sourceType);
            // The dialog is dismissed before the callback, so the screen receives the Map with the
            // dialog already closed.
            dialog.dismiss();
            onDialogClick.onSubmitClick(map, EltaTiaConstants.onOrderSaleDialog);
        } else {
            // New-screen path: a checked tester choice turns the order type into PURCHASE_TESTER,
            // whatever type was passed in.
            intent.putExtra("orderType", isTester ? OrderTypeEnum.PURCHASE_TESTER.ordinal() : orderType);
            intent.putExtra("purchase_tester", isTester);
            intent.putExtra("isCallOnlyOrder", CRMStringUtil.isNonEmptyStr(isCallOnlyOrder) ? isCallOnlyOrder : "");
            // True only when the setting exists, the mode row is showing and the image option is
            // checked.
            intent.putExtra("isOrderByImage", orderByImage != null && orderModeLayout.getVisibility() == View.VISIBLE && orderModeRadioGroup.getCheckedRadioButtonId() == R.id.radio_order_image);
            intent.putExtra("divisionTargetType", divisionTargetType);
            intent.putExtra("clientId", clientID.toString());
            intent.putExtra("clientName", client != null ? client.getClientName() : "");
            intent.putExtra("client_type", clientType);
            intent.putExtra("clientIdSource", sourceID.toString());
            intent.putExtra("client_type_source", sourceType);
            dialog.dismiss();
            // With a fragment the result comes back to it under 1111; otherwise the product list
            // is simply started.
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1111);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /*---------------------------------------Sale order (customer of a counter)-----------------------------*/

    public static void showSaleOrderDialog(AppCompatActivity activity, OnDialogClick onDialogClick, boolean isFromHomePageAndWorkingOnOfForm, String clientIDSource, String customerPhone, String billNo, String themeColor) {
        // Not an invoice return, not cancelable, and the customer fields stay editable.
        showSaleOrderDialog(activity, onDialogClick, isFromHomePageAndWorkingOnOfForm, clientIDSource, false, customerPhone, billNo, false, themeColor, false);
    }

    /**
     * The customer of a sale from the counter clientIDSource, looked up by phone or entered new,
     * and the bill number (required for an invoice return). Off-hours sales from the home page
     * take no customer. The Map goes back under 3001.
     */
    public static void showSaleOrderDialog(AppCompatActivity activity, OnDialogClick onDialogClick, boolean isFromHomePageAndWorkingOnOfForm, String clientIDSource, boolean isInvoiceReturn, String customerPhone, String billNo,
                                           boolean isCancelable, String themeColor, boolean isCustomerLocked) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(activity).generalDao();
        StringBuilder customerID = new StringBuilder();
        ArrayList<ClientEntity> customerList = new ArrayList<>();
        List<ClientEntity> sourceList = new ArrayList<>();
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The counter is looked up once; sourceList then holds it or stays empty, and an unknown
        // id leaves the counter name blank.
        ClientEntity sourceEntity = CRMStringUtil.isNonEmptyStr(clientIDSource) ? generalDao.getClientEntity(clientIDSource) : null;
        if (sourceEntity != null) {
            sourceList.add(sourceEntity);
        }

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sale_order);
        // When cancelable, a back press closes the dialog without onDismiss, which only the cancel
        // icon reports.
        dialog.setCancelable(isCancelable);
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        TextView sourceName = dialog.findViewById(R.id.source_name);
        LinearLayout customerLayout = dialog.findViewById(R.id.customer_layout);
        LinearLayout customerDetailsLayout = dialog.findViewById(R.id.customer_details_layout);
        LinearLayout orderDetailsLayout = dialog.findViewById(R.id.order_details_layout);
        EditText phone = dialog.findViewById(R.id.customer_phone);
        View searchCustomer = dialog.findViewById(R.id.search_customer);
        AutoCompleteTextView customerName = dialog.findViewById(R.id.customer_name);
        EditText email = dialog.findViewById(R.id.customer_email);
        EditText gst = dialog.findViewById(R.id.customer_gst);
        TextView billNoHeader = dialog.findViewById(R.id.bill_no_header);
        EditText billNoEditText = dialog.findViewById(R.id.bill_no);
        Button submit = dialog.findViewById(R.id.submit_order);
        themeSetting(activity, themeColor, headerTextView, submit);
        headerTextView.setText(isInvoiceReturn ? R.string.sale_return : R.string.add_sale);
        sourceName.setText(sourceEntity != null ? sourceEntity.getClientName() : "");
        phone.setText(CRMStringUtil.isNonEmptyStr(customerPhone) ? customerPhone : "");
        billNoEditText.setText(CRMStringUtil.isNonEmptyStr(billNo) ? billNo : "");
        // A locked customer keeps the given phone and name; email and GST stay editable.
        phone.setEnabled(!isCustomerLocked);
        customerName.setEnabled(!isCustomerLocked);
        // Off-hours sales from the home page hide the customer section and show the order details;
        // an invoice return shows the details too, since its bill number is required.
        customerLayout.setVisibility(isFromHomePageAndWorkingOnOfForm ? View.GONE : View.VISIBLE);
        orderDetailsLayout.setVisibility(isFromHomePageAndWorkingOnOfForm || isInvoiceReturn ? View.VISIBLE : View.GONE);

        // Read once here and checked at submit.
        AdminSetting saleOrderPunchOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");

        searchCustomer.setOnClickListener(new SaleOrderSearchCustomerClickListener(phone, activity, customerList, billNoEditText, customerDetailsLayout, orderDetailsLayout, customerName, email, gst));
        // A name picked from the customers found fills that customer's details.
        customerName.setOnItemClickListener((parent, view, position, id) -> {
            // The dropdown holds the ClientEntity items built by the phone search.
            ClientEntity clientEntity = (ClientEntity) parent.getItemAtPosition(position);
            customerName.setText(clientEntity.getClientName());
            email.setText(clientEntity.getEmail());
            gst.setText(clientEntity.getGstIn());
        });
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(activity, v);
            dialog.dismiss();
            // onDialogClick is called here and at submit without a null check, so callers must
            // pass one.
            onDialogClick.onDismiss(EltaTiaConstants.onOrderSaleDialog);
        });
        submit.setOnClickListener(new SaleOrderSubmitClickListener(activity, customerLayout, sourceName, customerID, sourceList, generalDao, stringObjectMap, saleOrderPunchOnline, phone, customerName, email, gst,
                isInvoiceReturn, customerList, orderDetailsLayout, billNoHeader, billNoEditText, onDialogClick, dialog));
    }

    /**
     * Search click of the sale dialog: the customer stored with the phone number fills the form;
     * an unknown number leaves the form empty for a new customer.
     */
    public static void onSaleOrderSearchCustomerClick(EditText phone, AppCompatActivity activity, ArrayList customerList, EditText billNo, LinearLayout customerDetailsLayout, LinearLayout orderDetailsLayout,
                                                                       AutoCompleteTextView customerName, EditText email, EditText gst, View view) {
        CRMAppUtil.hideSoftKeyboard(activity, view);
        String phoneNumber = CRMStringUtil.getTextFromView(phone);
        // An empty phone number is rejected before any lookup.
        if (CRMStringUtil.isEmptyStr(phoneNumber)) {
            CRMAppUtil.showToast(activity, R.string.enter_valid_number);
            return;
        }
        // The list is cleared so it holds at most the one customer found for this number; submit
        // matches against it.
        customerList.clear();
        MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(activity).generalDao().getMyDataBeanByPhone(phoneNumber);
        if (myDataBean != null) {
            // The stored record is copied into a ClientEntity with the phone as typed, so submit's
            // case-insensitive phone match finds it again while the number is unchanged.
            ClientEntity clientEntity = new ClientEntity();
            clientEntity.setClientId(myDataBean.getClient_Id());
            clientEntity.setClientName(myDataBean.getClient_Name());
            clientEntity.setPhoneNumber(phoneNumber);
            clientEntity.setEmail(myDataBean.getEmail_Address());
            clientEntity.setClientType(myDataBean.getClient_Type());
            clientEntity.setFullAddress(myDataBean.getAddress());
            customerList.add(clientEntity);
            customerName.setText(clientEntity.getClientName());
            email.setText(clientEntity.getEmail());
        } else {
            // An unknown number clears the fields for a new customer, whom submit then creates.
            customerName.setText("");
            email.setText("");
            gst.setText("");
        }
        // The dropdown gets its own copy of the list, so a later clearing of customerList does not
        // empty it.
        customerName.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<ClientEntity>(customerList)));
        // Details and bill number are shown after any search, and focus moves to the bill number.
        customerDetailsLayout.setVisibility(View.VISIBLE);
        orderDetailsLayout.setVisibility(View.VISIBLE);
        billNo.requestFocus();
    }

    /**
     * Submit of the sale dialog.
     */
    public static void onSaleOrderSubmitClick(AppCompatActivity activity, LinearLayout customerLayout, TextView sourceName, StringBuilder customerID, List sourceList, GeneralDao generalDao, Map map,
                                                                       AdminSetting saleOrderPunchOnline, EditText phone, AutoCompleteTextView customerName, EditText email, EditText gst, boolean isInvoiceReturn,
                                                                       ArrayList customerList, View orderDetailsLayout, TextView billNoHeader, EditText billNo, OnDialogClick onDialogClick, Dialog dialog, View view) {
        CRMAppUtil.hideSoftKeyboard(activity, view);
        // The connection check comes first here, before any customer field is looked at.
        if (saleOrderPunchOnline != null && !DialogUtil.checkInternetConnection(activity)) {
            CRMAppUtil.showToast(activity, CRMStringUtil.isNonEmptyStr(saleOrderPunchOnline.getDescription()) ? saleOrderPunchOnline.getDescription()
                    : CRMStringUtil.getString(activity, R.string.no_internet_connection));
            return;
        }
        ClientEntity customer = null;
        String phoneNumber = CRMStringUtil.getTextFromView(phone);
        // A customer is built only when the customer section is shown and a phone was entered;
        // otherwise the sale goes without one and store_name falls back to the counter name.
        if (customerLayout.getVisibility() == View.VISIBLE && CRMStringUtil.isNonEmptyStr(phoneNumber)) {
            // A phone without a name is rejected.
            if (CRMStringUtil.isEmptyStr(customerName)) {
                CRMAppUtil.showToast(activity, R.string.error_fill_details);
                return;
            }
            // Example: a search for 98765 fills customerList; if the phone is then edited to
            // 98760, nothing matches and a new customer is created.
            for (Object object : customerList) {
                ClientEntity clientEntity = (ClientEntity) object;
                if (phoneNumber.equalsIgnoreCase(clientEntity.getPhoneNumber())) {
                    customer = clientEntity;
                }
            }
            // A new customer gets its own id and belongs to the counter of the sale.
            if (customer == null) {
                // A new customer gets a fresh id, type "Customer", the typed phone, and the
                // counter as its source ("" without a counter).
                customer = new ClientEntity();
                customer.setClientId(CRMStringUtil.getUniqueId(activity));
                customer.setClientType("Customer");
                customer.setPhoneNumber(phoneNumber);
                customer.setClientSource(sourceList.size() > 0 ? ((ClientEntity) sourceList.get(0)).getClientId() : "");
            }
            // The typed name, email and GST overwrite the found customer's values, so edits made
            // after the search reach the Map.
            customer.setClientName(CRMStringUtil.getTextFromView(customerName));
            customer.setEmail(CRMStringUtil.getTextFromView(email));
            customer.setGstIn(CRMStringUtil.getTextFromView(gst));
        }
        // An invoice return needs the bill number while the details are shown; the toast names the
        // field by its header text.
        if (isInvoiceReturn && orderDetailsLayout.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(billNo)) {
            CRMAppUtil.showToast(activity, "Please enter " + CRMStringUtil.getTextFromView(billNoHeader));
            return;
        }
        // customerID is set afresh on each submit and stays "" when the sale has no customer.
        customerID.delete(0, customerID.length());
        customerID.append(customer != null ? customer.getClientId() : "");
        ClientEntity source = sourceList.size() > 0 ? (ClientEntity) sourceList.get(0) : null;
        // order_for is "" for a sale without a customer; order_from is added only when the counter
        // exists.
        map.put("order_for", customerID.toString());
        if (source != null) {
            map.put("order_from", source.getClientId());
        }
        // store_name is the customer's name, else the counter name shown in the dialog.
        map.put("store_name", customer != null ? customer.getClientName() : CRMStringUtil.getTextFromView(sourceName));
        map.put("bill_no", CRMStringUtil.getTextFromView(billNo));
        if (customer != null) {
            map.put("client", customer);
        }
        // Sales are never tester orders; a missing customer or counter type becomes "".
        putOrderActions(generalDao, map, false, customer != null ? customer.getClientType() : "", source != null && CRMStringUtil.isNonEmptyStr(source.getClientType()) ? source.getClientType() : "");
        dialog.dismiss();
        onDialogClick.onSubmitClick(map, EltaTiaConstants.onOrderSaleDialog);
    }

    /*---------------------------------------Source of a sale-----------------------------*/

    public static void showClientSourceSelection(Context context, String clientId, int orderType, String themeColor) {
        // No fragment, so submit starts the activity directly and marks it fromMyData; no image
        // mode, no activity flow and no client-type filter.
        showClientSourceSelection(context, clientId, null, false, false, "", orderType, themeColor);
    }

    /**
     * The counter a sale is made from (preselected when clientId is given), then NewProductList
     * for the sale (for result 1111 when a fragment is given). isFromHomePage marks a sale taken
     * from the home page; clientType narrows the counters to that type.
     */
    public static void showClientSourceSelection(Context context, String clientId, Fragment fragment, boolean isOrderByImage, boolean isFromActivityFlow, String clientType, int orderType, String themeColor) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        StringBuilder clientID = new StringBuilder();
        StringBuilder distributorID = new StringBuilder();
        // Preset with clientType so the type starts from it; a chip pick replaces it.
        StringBuilder clientTypeValue = new StringBuilder(CRMStringUtil.isNonEmptyStr(clientType) ? clientType : "");
        List<Category> categoryList = new ArrayList<>();
        List<ClientEntity> clientNameList = new ArrayList<>();
        ArrayList<String> divisionList = new ArrayList<>();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_client);
        dialog.setCancelable(false);
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        TextView clientName = dialog.findViewById(R.id.et_client_name);
        TextView distributorName = dialog.findViewById(R.id.distributor_name);
        Button submit = dialog.findViewById(R.id.submit_inventory);
        View clientTypeLayout = dialog.findViewById(R.id.client_type_selection);
        View divisionLayout = dialog.findViewById(R.id.division_layout);
        Spinner divisionSpinner = dialog.findViewById(R.id.division_for_auto_complete_text);
        TextView multiSelectTextView = dialog.findViewById(R.id.division_for_auto_complete_text_multi_selection);
        themeSetting(context, themeColor, headerTextView, submit);
        // The makeup-artist sale type adds "/MakeUpArtist" to the header.
        headerTextView.setText(orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? CRMStringUtil.getString(context, R.string.add_sale) + "/MakeUpArtist" : CRMStringUtil.getString(context, R.string.add_sale));
        // A sale needs only its counter: the rows of the shared chooser for distributor, invoice,
        // dates, remark and inventory type stay hidden.
        hideViews(dialog, R.id.distributor_name, R.id.distributor_name_star, R.id.distributor_name_header, R.id.invoice, R.id.invoice_star, R.id.invoice_name_header,
                R.id.bill_date_layout, R.id.stock_return_in_date_header, R.id.stock_in_return_date, R.id.stock_return_date_star, R.id.remark, R.id.remark_header,
                R.id.remark_edit_text, R.id.stock_in_header_selection, R.id.selection_category_type, R.id.division_layout);
        // Chips are offered only without a fixed counter.
        clientTypeLayout.setVisibility(CRMStringUtil.isNonEmptyStr(clientId) ? View.GONE : View.VISIBLE);

        AdminSetting divisionWiseProduct = generalDao.getAdminSettingFlag("DivisionWiseProduct");
        AdminSetting showAllDivisionProduct = generalDao.getAdminSettingFlag("ShowAllDivisionProduct");
        int countDivision = generalDao.countDivision();
        ArrayAdapter<String> adapter = ViewModelController.setUpAutoCompleteText(context, divisionSpinner);
        divisionSpinner.setAdapter(adapter);

        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // Unlike the place-order dialog, an empty category answer starts no extra load,
                // because the client list is requested anyway below.
                if (requestCode == 2000) {
                    categoryList.clear();
                    if (response != null) {
                        categoryList.addAll((List<Category>) response);
                    }
                    RecyclerView recyclerView = clientTypeLayout.findViewById(R.id.selection_layout);
                    if (recyclerView.getAdapter() != null) {
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else if (requestCode == EltaTiaConstants.getForData) {
                    clientNameList.clear();
                    if (response != null) {
                        clientNameList.addAll((List<ClientEntity>) response);
                    }
                    // The given counter, or the only one of the type, is taken at once.
                    if (clientNameList.size() > 0 && (CRMStringUtil.isNonEmptyStr(clientId) || clientNameList.size() == 1)) {
                        // Example: a type with a single counter selects that counter at once; with
                        // two counters nothing is selected until the name is tapped.
                        ClientEntity clientEntity = clientNameList.get(0);
                        clientName.setText(clientEntity.getClientName());
                        clientID.delete(0, clientID.length());
                        clientID.append(clientEntity.getClientId());
                        // Passing this makes a division load answer the loadDivision branch of
                        // this listener.
                        setDivision(context, this, clientNameList, clientID.toString(), divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView);
                    }
                } else if (requestCode == EltaTiaConstants.loadDivision) {
                    fillDivision(response, showAllDivisionProduct, adapter, divisionList, multiSelectTextView);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        };
        // A fixed counter is loaded alone by id, and no picker is attached to the name.
        if (CRMStringUtil.isNonEmptyStr(clientId)) {
            CRMOfflineDataUtil.loadMultiClientListData(context, crmResponseListener, EltaTiaConstants.getForData, false, "", clientId);
        } else {
            ProductCategorySelectionDataAdaptor(context, clientTypeLayout, R.id.selection_layout, R.string.client_type, categoryList, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    Category category = (Category) object;
                    clientTypeValue.delete(0, clientTypeValue.length());
                    clientTypeValue.append(category.getValue());
                    clientName.setText("");
                    clientID.delete(0, clientID.length());
                    // The chip's value becomes the only type filter; the counter is reset first so
                    // submit cannot use one of the old type.
                    CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, null, new String[]{clientTypeValue.toString()}, EltaTiaConstants.getForData, false);
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, R.drawable.filter_back_header_drawable, themeColor);
            // Categories and clients are requested together; the clients are filtered by
            // clientType when one was given, else every type is loaded.
            CRMOfflineDataUtil.loadCompleteCategoriesGeneral(context, crmResponseListener, false, 0, R.string.loading_message, 2000, "ClientTypeForOrder");
            CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, null, CRMStringUtil.isNonEmptyStr(clientType) ? new String[]{clientType} : null, EltaTiaConstants.getForData, false);
            // The picker replaces the counter, clears the unused distributor holders and runs
            // setDivision for the new counter.
            clientName.setOnClickListener(new ClientSourceSelectionClientNameClickListener(clientNameList, context, clientName, clientID, distributorName, distributorID, divisionWiseProduct, countDivision, showAllDivisionProduct,
                    divisionLayout, adapter, divisionList, multiSelectTextView, crmResponseListener));
        }
        multiSelectTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopupMulti(divisionList, context, multiSelectTextView, null, CRMStringUtil.getString(context, R.string.select_division), ""));
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });
        // Submit needs the counter in the loaded list, not just an id, because the intent uses its
        // id and type.
        submit.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            ClientEntity clientEntity = findClient(clientNameList, clientID.toString());
            if (clientEntity == null) {
                Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Null blocks submit; "" goes through when no division row is shown, or when "All" was
            // picked with ShowAllDivisionProduct.
            String divisionTargetType = getDivision(divisionLayout, divisionSpinner, multiSelectTextView, showAllDivisionProduct);
            if (divisionTargetType == null) {
                CRMAppUtil.showToast(context, R.string.please_select_division);
                return;
            }
            Intent intent = new Intent(context, NewProductList.class);
            // The counter goes as the source; the client name and type extras are empty.
            intent.putExtra("clientName", "");
            intent.putExtra("ClientType", "");
            intent.putExtra("clientIdSource", clientEntity.getClientId());
            intent.putExtra("client_type_source", clientEntity.getClientType());
            intent.putExtra("isFromActivityFlow", isFromActivityFlow);
            // A fragment caller counts as the home page (both home-page extras true, fromMyData
            // false); without one it is the reverse.
            intent.putExtra("fromHomePage", fragment != null);
            intent.putExtra("isFromHomePage", fragment != null);
            intent.putExtra("fromMyData", fragment == null);
            intent.putExtra("orderType", orderType);
            intent.putExtra("isOrderByImage", isOrderByImage);
            intent.putExtra("divisionTargetType", divisionTargetType);
            dialog.dismiss();
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1111);
            } else {
                context.startActivity(intent);
            }
        });
    }

    /**
     * Client name click of the sale source chooser.
     */
    public static void onClientSourceSelectionClientNameClick(List clientNameList, Context context, TextView clientName, StringBuilder clientID, TextView distributorName, StringBuilder distributorID,
                                                                            AdminSetting divisionWiseProduct, int countDivision, AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter,
                                                                            ArrayList divisionList, TextView multiSelectTextView, CRMResponseListener crmResponseListener, View view) {
        CRMAppUtil.hideSoftKeyboard(context, view);
        CRMDynamicView.showDynamicPopup(clientNameList, context, clientName, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                if (object != null) {
                    ClientEntity clientEntity = (ClientEntity) object;
                    clientName.setText(clientEntity.getClientName());
                    clientID.delete(0, clientID.length());
                    clientID.append(clientEntity.getClientId());
                    distributorName.setText("");
                    distributorID.delete(0, distributorID.length());
                    setDivision(context, crmResponseListener, clientNameList, clientEntity.getClientId(), divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView);
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, CRMStringUtil.getString(context, R.string.counter_name), "");
    }

    /*---------------------------------------Van unload and returns-----------------------------*/

    public static void showVanUnloadOrderDialog(Context context, GeneralDao generalDao, String themeColor, String clientId) {
        // Van unload uses the shared chooser with the previous-van-unload title.
        showClientDialogBox(context, generalDao, CRMStringUtil.getString(context, R.string.previous_van_unload), clientId, themeColor, OrderTypeEnum.VAN_UNLOAD);
    }

    public static void showReturnOrderDialog(Context context, GeneralDao generalDao, String themeColor, String clientId) {
        showClientDialogBox(context, generalDao, CRMStringUtil.getString(context, R.string.return_title), clientId, themeColor, OrderTypeEnum.RETURN);
    }

    /**
     * The client (fixed when clientId is given) and the client it goes back to, then
     * NewProductList for the van unload or return. A return also asks the invoice it is against
     * and that invoice's date.
     */
    private static void showClientDialogBox(Context context, GeneralDao generalDao, String title, String clientId, String themeColor, OrderTypeEnum orderTypeEnum) {
        StringBuilder clientID = new StringBuilder();
        StringBuilder distributorID = new StringBuilder();
        StringBuilder clientTypeValue = new StringBuilder();
        StringBuilder distributorTypeValue = new StringBuilder();
        // orderTypeName keeps the enum's name so submit can rebuild the enum with valueOf.
        StringBuilder orderTypeName = new StringBuilder(orderTypeEnum.name());
        List<ClientEntity> clientNameList = new ArrayList<>();
        List<ClientEntity> distributorNameList = new ArrayList<>();
        ArrayList<String> divisionList = new ArrayList<>();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_client);
        dialog.setCancelable(false);
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        TextView stockInReturnDate = dialog.findViewById(R.id.stock_in_return_date);
        TextView clientName = dialog.findViewById(R.id.et_client_name);
        TextView distributorName = dialog.findViewById(R.id.distributor_name);
        TextView distributorNameHeader = dialog.findViewById(R.id.distributor_name_header);
        TextView remark = dialog.findViewById(R.id.remark);
        EditText remarkEditText = dialog.findViewById(R.id.remark_edit_text);
        EditText invoice = dialog.findViewById(R.id.invoice);
        View billDateLayout = dialog.findViewById(R.id.bill_date_layout);
        TextView billDate = dialog.findViewById(R.id.bill_date);
        Button submit = dialog.findViewById(R.id.submit_inventory);
        View clientTypeLayout = dialog.findViewById(R.id.client_type_selection);
        View divisionLayout = dialog.findViewById(R.id.division_layout);
        Spinner divisionSpinner = dialog.findViewById(R.id.division_for_auto_complete_text);
        TextView multiSelectTextView = dialog.findViewById(R.id.division_for_auto_complete_text_multi_selection);
        themeSetting(context, themeColor, headerTextView, submit);
        headerTextView.setText(title);
        // The second client's header reads return-to for both order types.
        distributorNameHeader.setText(R.string.return_to);
        boolean isReturn = orderTypeEnum == OrderTypeEnum.RETURN;
        // The remark is asked by the product list when the order is submitted.
        hideViews(dialog, R.id.stock_in_header_selection, R.id.selection_category_type, R.id.division_layout, R.id.stock_return_in_date_header, R.id.stock_in_return_date, R.id.stock_return_date_star,
                R.id.remark, R.id.remark_header, R.id.remark_edit_text);
        // The client it goes back to, and for a return the invoice and its date.
        showViews(dialog, R.id.distributor_name_header, R.id.distributor_name_star, R.id.distributor_name);
        if (isReturn) {
            showViews(dialog, R.id.invoice, R.id.invoice_star, R.id.invoice_name_header, R.id.bill_date_layout);
        }
        // No client-type chips here; the client list is loaded unfiltered or by fixed id.
        clientTypeLayout.setVisibility(View.GONE);

        AdminSetting divisionWiseProduct = generalDao.getAdminSettingFlag("DivisionWiseProduct");
        AdminSetting showAllDivisionProduct = generalDao.getAdminSettingFlag("ShowAllDivisionProduct");
        int countDivision = generalDao.countDivision();
        ArrayAdapter<String> adapter = ViewModelController.setUpAutoCompleteText(context, divisionSpinner);
        divisionSpinner.setAdapter(adapter);

        CRMResponseListener crmResponseListener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // Both the fixed-id load and the full list end here, and the first client is
                // always taken, so without a fixed id the first client of the list is preselected.
                if (requestCode == EltaTiaConstants.getForData) {
                    clientNameList.clear();
                    if (response != null) {
                        clientNameList.addAll((List<ClientEntity>) response);
                    }
                    if (clientNameList.size() > 0) {
                        ClientEntity clientEntity = clientNameList.get(0);
                        clientName.setText(clientEntity.getClientName());
                        clientID.delete(0, clientID.length());
                        clientID.append(clientEntity.getClientId());
                        clientTypeValue.delete(0, clientTypeValue.length());
                        clientTypeValue.append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : "");
                        // Division and sources of the preselected client are requested together,
                        // both answering this listener.
                        setDivision(context, this, clientNameList, clientEntity.getClientId(), divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView);
                        CRMOfflineDataUtil.loadMultiClientListData(context, this, EltaTiaConstants.getFromSourceData, false, "", getSourceIds(clientEntity));
                    }
                } else if (requestCode == EltaTiaConstants.getFromSourceData) {
                    distributorNameList.clear();
                    if (response != null) {
                        distributorNameList.addAll((List<ClientEntity>) response);
                    }
                    // Earlier source fields are cleared, then the first source is preselected; an
                    // empty answer leaves them empty and submit stops with the no-source toast.
                    distributorName.setText("");
                    distributorID.delete(0, distributorID.length());
                    distributorTypeValue.delete(0, distributorTypeValue.length());
                    if (distributorNameList.size() > 0) {
                        ClientEntity clientEntity = distributorNameList.get(0);
                        distributorName.setText(clientEntity.getClientName());
                        distributorID.append(clientEntity.getClientId());
                        distributorTypeValue.append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : "");
                    }
                } else if (requestCode == EltaTiaConstants.loadDivision) {
                    fillDivision(response, showAllDivisionProduct, adapter, divisionList, multiSelectTextView);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        };
        if (CRMStringUtil.isNonEmptyStr(clientId)) {
            CRMOfflineDataUtil.loadMultiClientListData(context, crmResponseListener, EltaTiaConstants.getForData, false, "", clientId);
        } else {
            // Clients of every type; the first becomes the preselection through the branch above.
            CRMOfflineDataUtil.loadClientListData(context, crmResponseListener, null, null, EltaTiaConstants.getForData, false);
            // The picker reuses this listener, so the picked client's sources come back to its
            // getFromSourceData branch.
            clientName.setOnClickListener(new ClientDialogBoxClientNameClickListener(clientNameList, context, clientName, clientID, distributorID, crmResponseListener, divisionWiseProduct, countDivision,
                    showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView));
        }
        // Picks another return-to client and keeps its type for the intent; a null pick changes
        // nothing.
        distributorName.setOnClickListener(v -> CRMDynamicView.showDynamicPopup(distributorNameList, context, distributorName, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                if (object != null) {
                    ClientEntity clientEntity = (ClientEntity) object;
                    distributorName.setText(clientEntity.getClientName());
                    distributorID.delete(0, distributorID.length());
                    distributorID.append(clientEntity.getClientId());
                    distributorTypeValue.delete(0, distributorTypeValue.length());
                    distributorTypeValue.append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : "");
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, CRMStringUtil.getString(context, R.string.return_to), ""));
        // The date picker writes into billDate, which a return must fill before submit.
        billDate.setOnClickListener(v -> CRMAppUtil.showDataSelection(context, billDate));
        multiSelectTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopupMulti(divisionList, context, multiSelectTextView, null, CRMStringUtil.getString(context, R.string.select_division), ""));
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });
        submit.setOnClickListener(new ClientDialogBoxSubmitClickListener(context, clientID, clientNameList, clientName, distributorID, distributorName, divisionWiseProduct, clientTypeValue, invoice, billDate,
                billDateLayout, distributorTypeValue, stockInReturnDate, generalDao, orderTypeName, remark, remarkEditText, headerTextView, divisionLayout, divisionSpinner, multiSelectTextView, submit, dialog));
    }

    /**
     * Client name click of the van unload / return chooser: the picked client's return-to
     * clients are loaded through crmResponseListener (2014).
     */
    public static void onClientDialogBoxClientNameClick(List clientNameList, Context context, TextView clientName, StringBuilder clientID, StringBuilder distributorID, CRMResponseListener crmResponseListener,
                                                                       AdminSetting divisionWiseProduct, int countDivision, AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter,
                                                                       ArrayList divisionList, TextView multiSelectTextView, View view) {
        CRMAppUtil.hideSoftKeyboard(context, view);
        CRMDynamicView.showDynamicPopup(clientNameList, context, clientName, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                if (object != null) {
                    ClientEntity clientEntity = (ClientEntity) object;
                    clientName.setText(clientEntity.getClientName());
                    clientID.delete(0, clientID.length());
                    clientID.append(clientEntity.getClientId());
                    // Only the id is cleared here; when the new sources arrive, the listener's
                    // source branch clears the name and preselects the first. Until then submit
                    // stops because distributorID is empty.
                    distributorID.delete(0, distributorID.length());
                    setDivision(context, crmResponseListener, clientNameList, clientEntity.getClientId(), divisionWiseProduct, countDivision, showAllDivisionProduct, divisionLayout, adapter, divisionList, multiSelectTextView);
                    // Loads the picked client's sources; getSourceIds gives "" when its source is
                    // empty or "0".
                    CRMOfflineDataUtil.loadMultiClientListData(context, crmResponseListener, EltaTiaConstants.getFromSourceData, false, "", getSourceIds(clientEntity));
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, CRMStringUtil.getString(context, R.string.counter_name), "");
    }

    /**
     * Submit of the van unload / return chooser.
     */
    public static void onClientDialogBoxSubmitClick(Context context, StringBuilder clientID, List clientNameList, TextView clientName, StringBuilder distributorID, TextView distributorName,
                                                                       AdminSetting divisionWiseProduct, StringBuilder clientTypeValue, EditText invoice, TextView billDate, View billDateLayout,
                                                                       StringBuilder distributorTypeValue, TextView stockInReturnDate, GeneralDao generalDao, StringBuilder orderTypeName, TextView remark,
                                                                       EditText remarkEditText, TextView headerTextView, View divisionLayout, Spinner divisionSpinner, TextView multiSelectTextView, Button submit,
                                                                       Dialog dialog, View view) {
        CRMAppUtil.hideSoftKeyboard(context, submit);
        // A client missing from the loaded list is looked up by id in the DAO before the counter
        // counts as not chosen.
        ClientEntity clientEntity = findClient(clientNameList, clientID.toString());
        if (clientEntity == null) {
            clientEntity = CRMStringUtil.isNonEmptyStr(clientID.toString()) ? generalDao.getClientEntity(clientID.toString()) : null;
        }
        if (clientEntity == null) {
            Toast.makeText(context, "Please Select Counter.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both the return-to id and its shown name must be set.
        if (CRMStringUtil.isEmptyStr(distributorID.toString()) || CRMStringUtil.isEmptyStr(distributorName)) {
            CRMAppUtil.showToast(context, R.string.no_source_available);
            return;
        }
        // Each field is required only while visible. With the layout set up by showClientDialogBox
        // only a return shows the invoice and bill date, and the other fields stay hidden, so a
        // van unload passes this check.
        if ((invoice.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(invoice)) || (billDateLayout.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(billDate))
                || (stockInReturnDate.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(stockInReturnDate)) || (remark.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(remark))
                || (remarkEditText.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(remarkEditText))) {
            Toast.makeText(context, R.string.error_fill_details, Toast.LENGTH_SHORT).show();
            return;
        }
        // getDivision gets no ShowAllDivisionProduct here, so a picked "All" comes back as is and
        // is blanked below whatever the setting.
        String divisionTargetType = getDivision(divisionLayout, divisionSpinner, multiSelectTextView, null);
        if (divisionTargetType == null) {
            CRMAppUtil.showToast(context, R.string.please_select_division);
            return;
        }
        // The client's own division is used when the products go by division and none was asked.
        if (divisionWiseProduct != null && divisionLayout.getVisibility() != View.VISIBLE && CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
            divisionTargetType = clientEntity.getClientDivision();
        }
        // Example: a picked "all" becomes "", so the product list gets no division filter.
        if (divisionTargetType.equalsIgnoreCase("All")) {
            divisionTargetType = "";
        }
        // valueOf succeeds because orderTypeName was built from the enum's own name.
        OrderTypeEnum orderTypeEnum = OrderTypeEnum.valueOf(orderTypeName.toString());
        Intent intent = new Intent(context, NewProductList.class);
        intent.putExtra("fromHomePage", false);
        intent.putExtra("orderType", orderTypeEnum.ordinal());
        String clientTypeChosen = CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : clientTypeValue.toString();
        // A van unload goes back from the van (the counter chosen), which is the order's source
        // whose stock is checked, as Home's direct van unload opens it; a return comes from the
        // counter, its source the client it goes back to.
        boolean isVanUnload = orderTypeEnum == OrderTypeEnum.VAN_UNLOAD;
        // Example: a van unload with chosen counter C and return-to D sends clientId D and
        // clientIdSource C; a return sends clientId C and clientIdSource D.
        intent.putExtra("client_type", isVanUnload ? distributorTypeValue.toString() : clientTypeChosen);
        intent.putExtra("clientId", isVanUnload ? distributorID.toString() : clientEntity.getClientId());
        intent.putExtra("clientName", CRMStringUtil.getTextFromView(isVanUnload ? distributorName : clientName));
        intent.putExtra("clientIdSource", isVanUnload ? clientEntity.getClientId() : distributorID.toString());
        intent.putExtra("client_type_source", isVanUnload ? clientTypeChosen : distributorTypeValue.toString());
        intent.putExtra("fromMyData", true);
        intent.putExtra("isFromActivityFlow", false);
        intent.putExtra("order_id", "");
        intent.putExtra("divisionTargetType", divisionTargetType);
        // The invoice row is visible only for a return, so only returns carry order_id_return and
        // sale_date.
        if (invoice.getVisibility() == View.VISIBLE) {
            // the invoice the goods come back against, and its date
            intent.putExtra("order_id_return", CRMStringUtil.getTextFromView(invoice));
            intent.putExtra("sale_date", CRMStringUtil.getTextFromView(billDate));
        }
        dialog.dismiss();
        // Started without asking for a result; the dialog is already closed.
        context.startActivity(intent);
    }

    /*---------------------------------------Payment-----------------------------*/

    /**
     * A payment against orderId: stored as an unsynced PaymentDetails row (Client/AddOrderPayment
     * uploads it with the pending rows), then reported to crmResponseListener under 2207. The
     * amount cannot exceed remainAmount.
     */
    public static void openPaymentDialog(Context context, String orderId, String remainAmount, String clientId, CRMResponseListener crmResponseListener, String themeColor) {
        // Ordinary payment path: targetTextView is null, so submit stores the row.
        openPaymentDialog(context, orderId, remainAmount, clientId, crmResponseListener, themeColor, null);
    }

    /**
     * The payment of an activity form: the mode and amount entered are written to targetTextView.
     */
    public static void openPaymentDialog(Context context, TextView targetTextView) {
        // No order, remain amount or listener, and theme "0"; submit only writes the text and
        // closes.
        openPaymentDialog(context, "", "", "", null, "0", targetTextView);
    }

    private static void openPaymentDialog(Context context, String orderId, String remainAmount, String clientId, CRMResponseListener crmResponseListener, String themeColor, TextView targetTextView) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_payment);
        dialog.setCancelable(false);
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        TextView remainAmountText = dialog.findViewById(R.id.payment_remain_amount);
        Spinner paymentModeSpinner = dialog.findViewById(R.id.payment_mode_spinner);
        EditText paidAmount = dialog.findViewById(R.id.paid_amount);
        View chequeLayout = dialog.findViewById(R.id.cheque_layout);
        EditText chequeNo = dialog.findViewById(R.id.cheque_no);
        EditText bankName = dialog.findViewById(R.id.bank_name);
        EditText branchCode = dialog.findViewById(R.id.branch_code);
        TextView paymentDate = dialog.findViewById(R.id.payment_date);
        EditText paymentRemark = dialog.findViewById(R.id.payment_remark);
        Button submit = dialog.findViewById(R.id.submit_payment);
        themeSetting(context, themeColor, headerTextView, submit);
        // The header carries the order id when there is one.
        headerTextView.setText(CRMStringUtil.isNonEmptyStr(orderId) ? "Payment (" + orderId + ")" : "Payment");
        // The remaining-amount row shows only when an amount was given, as the currency text, a
        // space and the amount.
        remainAmountText.setVisibility(CRMStringUtil.isNonEmptyStr(remainAmount) ? View.VISIBLE : View.GONE);
        remainAmountText.setText(CRMStringUtil.getCurrency(context) + " " + remainAmount);
        // The payment date defaults to today and can be changed through the picker.
        paymentDate.setText(CRMStringUtil.getCurrentDateMMDDYYYY());

        // The modes are copied into a new list so "Cash" can be added when none are stored; that
        // list is also the spinner's data, so positions line up in the listener below.
        List<String> paymentModes = new ArrayList<>(generalDao.getGeneralDataName(EltaTiaConstants.paymentMode));
        if (paymentModes.size() == 0) {
            paymentModes.add("Cash");
        }
        paymentModeSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, paymentModes));
        // Cash needs no instrument details.
        paymentModeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Any mode other than cash, compared ignoring case, shows the cheque fields.
                chequeLayout.setVisibility(paymentModes.get(position).equalsIgnoreCase("cash") ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
        paymentDate.setOnClickListener(v -> CRMAppUtil.showDataSelection(context, paymentDate));
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            dialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, v);
            // Unparseable or empty text counts as 0 and, like a negative amount, is rejected
            // below.
            double amount;
            try {
                amount = Double.parseDouble(CRMStringUtil.getTextFromView(paidAmount));
            } catch (Exception e) {
                amount = 0;
            }
            if (amount <= 0) {
                CRMAppUtil.showToast(context, R.string.enter_valid_number);
                return;
            }
            // Example: remain "500" and an amount of 600 is refused; an unparseable remainAmount
            // skips this limit instead of blocking submit.
            if (CRMStringUtil.isNonEmptyStr(remainAmount)) {
                try {
                    if (amount > Double.parseDouble(remainAmount)) {
                        CRMAppUtil.showToast(context, R.string.partial_payment_message);
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String paymentMode = paymentModeSpinner.getSelectedItem() != null ? paymentModeSpinner.getSelectedItem().toString() : "";
            // A non-cash mode needs a cheque number; bank and branch are optional.
            if (chequeLayout.getVisibility() == View.VISIBLE && CRMStringUtil.isEmptyStr(chequeNo)) {
                CRMAppUtil.showToast(context, R.string.error_fill_details);
                return;
            }
            String paid = CRMStringUtil.getTextFromView(paidAmount);
            // Activity-form path: writes the mode, " : " and the amount, for example "Cash : 250",
            // and closes without storing anything.
            if (targetTextView != null) {
                targetTextView.setText(paymentMode + " : " + paid);
                dialog.dismiss();
                return;
            }
            // Mode, date, amount text and order id go to the constructor; cheque fields are set
            // only for non-cash modes.
            PaymentDetails paymentDetails = new PaymentDetails(paymentMode, CRMStringUtil.getTextFromView(paymentDate), paid, orderId);
            if (chequeLayout.getVisibility() == View.VISIBLE) {
                paymentDetails.setChequeNo(CRMStringUtil.getTextFromView(chequeNo));
                paymentDetails.setBank_Name(CRMStringUtil.getTextFromView(bankName));
                paymentDetails.setBranch_Code(CRMStringUtil.getTextFromView(branchCode));
            }
            paymentDetails.setPaymentRemarks(CRMStringUtil.getTextFromView(paymentRemark));
            // The row is stamped with the employee and the current date and time.
            paymentDetails.setAdded_By(SessionUtil.getEmpId(context));
            paymentDetails.setAdded_Date(CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            ArrayList<PaymentDetails> paymentDetailsList = new ArrayList<>();
            paymentDetailsList.add(paymentDetails);
            // The dialog closes before the insert answers; a failure is shown only as a toast.
            dialog.dismiss();
            CRMOfflineDataUtil.insertPaymentDetailsData(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // When the insert answers, a sync is started, then the listener, if any, gets
                    // the PaymentDetails under updatePaymentDetailsOrder.
                    CRMAppUtil.startSyncService(context, "");
                    if (crmResponseListener != null) {
                        crmResponseListener.onResponse(paymentDetails, EltaTiaConstants.updatePaymentDetailsOrder);
                    }
                }

                @Override
                public void onFail(String message, int requestCode) {
                    CRMAppUtil.showToast(context, message);
                }
            }, paymentDetailsList);
        });
    }

    /*---------------------------------------Receiving details-----------------------------*/

    /**
     * The invoice a purchase order is received against. Submit puts invoice_no, invoice_date and
     * received_date into intent and reports it under 2075; a tap on the image reports the
     * ImageView under 2074 for the screen to fill. The image is required when the form's display
     * order is "1".
     */
    public static void showReceivingDetailsForm(AppCompatActivity activity, String title, String themeColor, Intent intent, String billingId, OnDialogClick onDialogClick, AdminSetting receivingDetailsForm) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_receiving_details);
        dialog.setCancelable(false);
        dialog.show();

        TextView headerTextView = dialog.findViewById(R.id.header);
        ImageView cancel = dialog.findViewById(R.id.iv_cancel);
        EditText invoiceNo = dialog.findViewById(R.id.invoice);
        TextView invoiceDate = dialog.findViewById(R.id.invoice_date);
        TextView receivedDate = dialog.findViewById(R.id.received_date);
        TextView imageHeader = dialog.findViewById(R.id.invoice_image_header);
        View imageLayout = dialog.findViewById(R.id.invoice_image_layout);
        ImageView invoiceImage = dialog.findViewById(R.id.invoice_image);
        Button submit = dialog.findViewById(R.id.submit_receiving);
        themeSetting(activity, themeColor, headerTextView, submit);
        headerTextView.setText(title);
        // The invoice number starts as billingId and stays editable.
        invoiceNo.setText(CRMStringUtil.isNonEmptyStr(billingId) ? billingId : "");
        // The received date defaults to today; the invoice date starts empty and must be picked.
        receivedDate.setText(CRMStringUtil.getCurrentDateMMDDYYYY());
        invoiceDate.setOnClickListener(v -> CRMAppUtil.showDataSelection(activity, invoiceDate));
        receivedDate.setOnClickListener(v -> CRMAppUtil.showDataSelection(activity, receivedDate));
        invoiceImage.setOnClickListener(v -> onDialogClick.onSubmitClick(invoiceImage, 2074));
        cancel.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(activity, v);
            dialog.dismiss();
            // Cancel reports onDismiss with the submit's code, so the caller can tell this dialog
            // closed without details.
            onDialogClick.onDismiss(2075);
        });
        submit.setOnClickListener(new ReceivingDetailsFormSubmitClickListener(receivingDetailsForm, invoiceNo, activity, invoiceDate, receivedDate, imageHeader, imageLayout, invoiceImage, intent, onDialogClick, dialog));
    }

    /**
     * Checks the fields and the image, then returns the caller's intent under the same code that
     * cancel reports.
     */
    public static void onReceivingDetailsFormSubmitClick(AdminSetting receivingDetailsForm, EditText invoiceNo, AppCompatActivity activity, TextView invoiceDate, TextView receivedDate, TextView imageHeader,
                                                                            View imageLayout, ImageView invoiceImage, Intent intent, OnDialogClick onDialogClick, Dialog dialog, View view) {
        CRMAppUtil.hideSoftKeyboard(activity, view);
        // All three fields are required before the image is checked.
        if (CRMStringUtil.isEmptyStr(invoiceNo) || CRMStringUtil.isEmptyStr(invoiceDate) || CRMStringUtil.isEmptyStr(receivedDate)) {
            Toast.makeText(activity, R.string.error_fill_details, Toast.LENGTH_SHORT).show();
            return;
        }
        // The image is required only when the setting's display order is "1" and the image row is
        // visible; an ImageView without a drawable counts as no image.
        boolean isImageRequired = receivingDetailsForm != null && CRMStringUtil.isNonEmptyStr(receivingDetailsForm.getDisplayOrder()) && receivingDetailsForm.getDisplayOrder().equalsIgnoreCase("1");
        if (isImageRequired && imageLayout.getVisibility() == View.VISIBLE && invoiceImage.getDrawable() == null) {
            CRMAppUtil.showToast(activity, "Please add " + CRMStringUtil.getTextFromView(imageHeader));
            return;
        }
        // The details go into the caller's Intent, which is then handed back as the result object.
        intent.putExtra("invoice_no", CRMStringUtil.getTextFromView(invoiceNo));
        intent.putExtra("invoice_date", CRMStringUtil.getTextFromView(invoiceDate));
        intent.putExtra("received_date", CRMStringUtil.getTextFromView(receivedDate));
        dialog.dismiss();
        onDialogClick.onSubmitClick(intent, 2075);
    }

    /*---------------------------------------Pickers-----------------------------*/

    /**
     * One row per choice; a tap reports the choice under its own request code. Closing without
     * a choice reports onDismiss(2211).
     */
    public static void showMultiOptionDialog(Context context, OnDialogClick onDialogClick, ArrayList<SelectionItemEntity> selectionItemEntities, String themeColor) {
        // An empty title hides the header.
        Dialog dialog = showListDialog(context, "", themeColor);
        LinearLayout optionContainer = dialog.findViewById(R.id.option_container);
        for (SelectionItemEntity selectionItemEntity : selectionItemEntities) {
            // Row text: the entity's text, else its string resource when the id is not 0, else "".
            String text = CRMStringUtil.isNonEmptyStr(selectionItemEntity.getText()) ? selectionItemEntity.getText()
                    : selectionItemEntity.getTextId() != 0 ? CRMStringUtil.getString(context, selectionItemEntity.getTextId()) : "";
            TextView row = addRow(context, optionContainer, text);
            // A drawable id of 0 draws no icon.
            row.setCompoundDrawablesWithIntrinsicBounds(selectionItemEntity.getDrawableId(), 0, 0, 0);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                // Each row reports its own entity and request code, so one dialog can lead to
                // different actions.
                onDialogClick.onSubmitClick(selectionItemEntity, selectionItemEntity.getRequestCode());
            });
        }
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            // Only the cancel icon reports onDismiss; a back press closes the cancelable list
            // silently.
            onDialogClick.onDismiss(EltaTiaConstants.cancelAlertWhatsPrint);
        });
    }

    /**
     * The clients a search found, by name and phone; the picked one is reported under 2008.
     */
    public static void showCustomerClientList(Context context, OnDialogClick onDialogClick, List<ClientEntity> clientEntityList, String title, String subClientType) {
        // The title becomes the title, a slash and subClientType when a subtype is given.
        Dialog dialog = showListDialog(context, CRMStringUtil.isNonEmptyStr(subClientType) ? title + "/" + subClientType : title, "0");
        LinearLayout optionContainer = dialog.findViewById(R.id.option_container);
        for (ClientEntity clientEntity : clientEntityList) {
            // Name, then the phone on a second line when there is one.
            TextView row = addRow(context, optionContainer, clientEntity.getClientName() + (CRMStringUtil.isNonEmptyStr(clientEntity.getPhoneNumber()) ? "\n" + clientEntity.getPhoneNumber() : ""));
            row.setOnClickListener(v -> {
                dialog.dismiss();
                onDialogClick.onSubmitClick(clientEntity, 2008);
            });
        }
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onDismiss(2008);
        });
    }

    /**
     * The customers of the company: the picked one opens the sale product list. With none stored
     * a new customer registers first.
     */
    public static void showCustomerSelection(Context context) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<ClientEntity> customers = generalDao.getClientDataWithASC("", "customer");
        // With no customer stored, registration opens instead of an empty list.
        if (customers == null || customers.size() == 0) {
            context.startActivity(new Intent(context, GuestRegistrationForm.class));
            return;
        }
        showCustomerClientList(context, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                ClientEntity clientEntity = (ClientEntity) object;
                Intent intent = new Intent(context, NewProductList.class);
                // The picked customer opens a SALE from the home page, with its own source as the
                // counter ("" when it has none).
                intent.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                intent.putExtra("fromHomePage", true);
                intent.putExtra("clientId", clientEntity.getClientId());
                intent.putExtra("clientName", clientEntity.getClientName());
                intent.putExtra("client_type", clientEntity.getClientType());
                intent.putExtra("clientIdSource", CRMStringUtil.isNonEmptyStr(clientEntity.getClientSource()) ? clientEntity.getClientSource() : "");
                context.startActivity(intent);
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        }, customers, CRMStringUtil.getString(context, R.string.search_client_title), "");
    }

    /**
     * The divisions, the client's own first; the picked one is reported under 2091.
     */
    public static void showSelectDivision(Context context, GeneralDao generalDao, String themeColor, OnDialogClick onDialogClick, String clientDivision) {
        // Copied so the client's division can move to the front. Example: [North, South, East]
        // with "South" gives [South, North, East]; a division not in the list is simply put first.
        List<String> divisions = new ArrayList<>(generalDao.getDivision());
        if (CRMStringUtil.isNonEmptyStr(clientDivision)) {
            divisions.remove(clientDivision);
            divisions.add(0, clientDivision);
        }
        Dialog dialog = showListDialog(context, CRMStringUtil.getString(context, R.string.select_division), themeColor);
        LinearLayout optionContainer = dialog.findViewById(R.id.option_container);
        for (String division : divisions) {
            addRow(context, optionContainer, division).setOnClickListener(v -> {
                dialog.dismiss();
                // The division name is reported under loadDivision; cancel reports onDismiss with
                // the same code.
                onDialogClick.onSubmitClick(division, EltaTiaConstants.loadDivision);
            });
        }
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onDismiss(EltaTiaConstants.loadDivision);
        });
    }

    /**
     * The client an order is billed from: the order's source or one of the clients under it. The
     * picked client's id is reported under 2014.
     */
    public static void showPlaceOrderSourceSelection(Context context, String clientFrom, GeneralDao generalDao, OnDialogClick onDialogClick) {
        List<ClientEntity> sources = new ArrayList<>();
        // The source itself comes first when it exists, then each client whose source equals
        // clientFrom ignoring case.
        ClientEntity source = generalDao.getClientEntity(clientFrom);
        if (source != null) {
            sources.add(source);
        }
        for (ClientEntity clientEntity : generalDao.getClientData()) {
            if (CRMStringUtil.isNonEmptyStr(clientFrom) && clientFrom.equalsIgnoreCase(clientEntity.getClientSource())) {
                sources.add(clientEntity);
            }
        }
        Dialog dialog = showListDialog(context, CRMStringUtil.getString(context, R.string.select_depot), "0");
        LinearLayout optionContainer = dialog.findViewById(R.id.option_container);
        for (ClientEntity clientEntity : sources) {
            addRow(context, optionContainer, clientEntity.getClientName()).setOnClickListener(v -> {
                dialog.dismiss();
                // The picked client's id, not the entity, is reported.
                onDialogClick.onSubmitClick(clientEntity.getClientId(), EltaTiaConstants.getFromSourceData);
            });
        }
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            onDialogClick.onDismiss(EltaTiaConstants.getFromSourceData);
        });
    }

    /**
     * The activity to log next for the client; the picked one, made out for the client and the
     * session, is reported under 1070.
     */
    public static void openNextActivityLogDialog(Context context, String clientId, String clientName, String isActivityFlag, String openFrom, CRMResponseListener crmResponseListener) {
        Dialog dialog = showListDialog(context, CRMStringUtil.isNonEmptyStr(clientName) ? clientName : CRMStringUtil.getString(context, R.string.select_activity), "0");
        LinearLayout optionContainer = dialog.findViewById(R.id.option_container);
        // The picked workflow step is stamped with the session, employee and client before it is
        // reported; cancel reports nothing.
        for (ActivityWorkFlow activityWorkFlow : SessionUtil.getAllActivityOffline(context)) {
            addRow(context, optionContainer, activityWorkFlow.getStepName()).setOnClickListener(v -> {
                dialog.dismiss();
                activityWorkFlow.setSessionId(SessionUtil.getSessionId(context));
                activityWorkFlow.setEmpId(SessionUtil.getEmpId(context));
                activityWorkFlow.setClient_Id(clientId);
                crmResponseListener.onResponse(activityWorkFlow, EltaTiaConstants.loadDynamicActivityClientNextActivity);
            });
        }
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Fills parent's RecyclerView recyclerId with the choices as a horizontal row of chips; a tap
     * reports the Category under 5009.
     */
    public static RecyclerView ProductCategorySelectionDataAdaptor(Context context, View parent, int recyclerId, int titleRes, List<Category> categoryList, OnDialogClick onDialogClick, int drawable, String themeColor) {
        RecyclerView recyclerView = parent.findViewById(recyclerId);
        // The chips scroll horizontally; the content description carries the title string.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setContentDescription(CRMStringUtil.getString(context, titleRes));
        recyclerView.setAdapter(new com.eltatia.adapters.ProductCategorySelectionDataAdaptor(context, categoryList, onDialogClick, drawable, themeColor));
        return recyclerView;
    }

    /*---------------------------------------Unit types of a product row-----------------------------*/

    /**
     * One row per unit type of the product list line: the count held in that unit with minus and
     * plus (or typed). A change goes to the OrderListener as a count in that unit. A van unload
     * with the vanUnload setting also shows the whole units in hand.
     */
    public static void showProductSelectionView(Context context, ArrayList<ProductVariantInventoryEntity> productList, int position, Order order, OrderListener orderListener, LinearLayout layout,
                                                RecyclerView.Adapter adapter, int orderType, AdminSetting vanUnload) {
        // The rows are rebuilt from scratch on each call.
        layout.removeAllViews();
        // In-hand counts appear only for a van unload with the vanUnload setting.
        boolean isInHandShown = orderType == OrderTypeEnum.VAN_UNLOAD.ordinal() && vanUnload != null;
        for (Map.Entry<String, Integer> unitType : order.getUnitTypeHashMap().entrySet()) {
            View row = isInHandShown ? CRMDynamicView.valueProductSelectionWithInvnentory((Activity) context) : CRMDynamicView.valueProductSelection((Activity) context);
            if (isInHandShown) {
                // The map value is the unit's multiplier; a null or non-positive one counts as 1,
                // so the division never divides by zero.
                int multiplier = unitType.getValue() != null && unitType.getValue() > 0 ? unitType.getValue() : 1;
                ((TextView) row.findViewById(R.id.in_hand_inventory)).setText(String.valueOf(productList.get(position).getTotalInHand() / multiplier));
            }
            addUnitTypeRow(layout, row, order, unitType.getKey(), count -> {
                // Example: box 1 and piece 3; minus on box sends 0 while piece still holds 3, so
                // addProduct sets box to 0 instead of removing the line. The line is removed only
                // when this unit reaches 0 and every other unit is 0.
                if (count <= 0 && unitTotal(order, unitType.getKey()) == 0) {
                    orderListener.removeProduct(productList, position, false, unitType.getKey());
                } else {
                    orderListener.addProduct(productList, position, Math.max(count, 0), 1, unitType.getKey());
                }
                // Only this line of the list is refreshed.
                adapter.notifyItemChanged(position);
            });
        }
    }

    /**
     * The same rows for a cart line; a change goes to the AddQuantityListener.
     */
    public static void showProductSelectionView(Context context, Order order, int position, AddQuantityListener addQuantityListener, LinearLayout layout, RecyclerView.Adapter adapter) {
        layout.removeAllViews();
        for (String unitType : order.getUnitTypeList()) {
            // Cart rows never remove the line; each change sets the count for its unit, clamped at
            // 0.
            addUnitTypeRow(layout, CRMDynamicView.valueProductSelection((Activity) context), order, unitType, count -> {
                addQuantityListener.itemAddQuantity(order.getProductVariantInventoryEntity(), Math.max(count, 0), position, unitType);
                adapter.notifyItemChanged(position);
            });
        }
    }

    /**
     * Lets the two row builders share addUnitTypeRow while each handles a new count its own way.
     */
    private interface UnitCountChange {
        void onCount(int count);
    }

    private static void addUnitTypeRow(LinearLayout layout, View row, Order order, String unitType, UnitCountChange unitCountChange) {
        TextView unitName = row.findViewById(R.id.title);
        EditText unitQuantity = row.findViewById(R.id.product_quantity);
        // The count is read once when the row is built; plus and minus step from that value, and a
        // unit with no stored count starts at 0.
        int count = order.getUnitTypeValueHashMap() != null && order.getUnitTypeValueHashMap().containsKey(unitType) ? order.getUnitTypeValueHashMap().get(unitType) : 0;
        unitName.setText(unitType);
        unitQuantity.setText(String.valueOf(count));
        row.findViewById(R.id.ic_plus).setOnClickListener(v -> unitCountChange.onCount(count + 1));
        row.findViewById(R.id.ic_minus).setOnClickListener(v -> {
            // Minus at 0 does nothing, so the buttons never step below 0.
            if (count > 0) {
                unitCountChange.onCount(count - 1);
            }
        });
        // On an editor action the typed number is sent; text that is not a number restores the
        // shown count. Returning false leaves the action to the default handling.
        unitQuantity.setOnEditorActionListener((textView, actionId, event) -> {
            try {
                unitCountChange.onCount(Integer.parseInt(CRMStringUtil.getTextFromView(unitQuantity)));
            } catch (NumberFormatException e) {
                unitQuantity.setText(String.valueOf(count));
            }
            return false;
        });
        layout.addView(row);
    }

    /**
     * The counts held in the other unit types of the line.
     */
    private static int unitTotal(Order order, String exceptUnitType) {
        // Example: counts {Box: 2, Piece: 5} with exceptUnitType "box" gives 5, since the key
        // match ignores case; null values are skipped.
        int total = 0;
        if (order.getUnitTypeValueHashMap() != null) {
            for (Map.Entry<String, Integer> entry : order.getUnitTypeValueHashMap().entrySet()) {
                if (!entry.getKey().equalsIgnoreCase(exceptUnitType) && entry.getValue() != null) {
                    total += entry.getValue();
                }
            }
        }
        return total;
    }

    /*---------------------------------------Theme and shared helpers-----------------------------*/

    public static void themeSetting(Context context, String theme, View topBackground, View background) {
        // Maps the theme code to a colour for both views and an app style: "0" and any unknown or
        // null code use the primary-dark default, and "2" and "3" share one style.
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

    /**
     * Shared list dialog: cancelable, header hidden when the title is empty, and themed on the
     * header and the option header layout.
     */
    private static Dialog showListDialog(Context context, String title, String themeColor) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_option);
        dialog.setCancelable(true);
        dialog.show();
        TextView headerTextView = dialog.findViewById(R.id.header);
        headerTextView.setText(title);
        headerTextView.setVisibility(CRMStringUtil.isNonEmptyStr(title) ? View.VISIBLE : View.GONE);
        themeSetting(context, themeColor, headerTextView, dialog.findViewById(R.id.option_header_layout));
        return dialog;
    }

    private static TextView addRow(Context context, LinearLayout container, String text) {
        // Inflated against the container without attaching, so the row gets the container's layout
        // params, then added once.
        TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_multi_option, container, false);
        row.setText(text);
        container.addView(row);
        return row;
    }

    /**
     * Unlike hideViews, every id must exist in the dialog's layout, since a missing view is not
     * skipped.
     */
    private static void showViews(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Missing ids are skipped, so one list of ids can serve layouts that lack some of them.
     */
    private static void hideViews(Dialog dialog, int... ids) {
        for (int id : ids) {
            View view = dialog.findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the first client whose id matches ignoring case; an empty id returns null without
     * scanning.
     */
    private static ClientEntity findClient(List clientList, String clientId) {
        if (CRMStringUtil.isEmptyStr(clientId)) {
            return null;
        }
        for (Object object : clientList) {
            ClientEntity clientEntity = (ClientEntity) object;
            if (clientId.equalsIgnoreCase(clientEntity.getClientId())) {
                return clientEntity;
            }
        }
        return null;
    }

    /**
     * The order-for action of the client's type and the order-from action of the source's type
     * under it, as the product list reads them.
     */
    private static void putOrderActions(GeneralDao generalDao, Map map, boolean isTester, String clientType, String sourceType) {
        // The order-for row is keyed by the tester or order category and the client type; its uid
        // then keys the order-from lookup for the source type, so order_from_action is set only
        // when order_for_action is.
        GeneralDataEntity orderDataEntity = generalDao.getActionForInventory(isTester ? "ClientTypeForTester" : "ClientTypeForOrder", clientType);
        if (orderDataEntity != null) {
            map.put("order_for_action", String.valueOf(orderDataEntity.getAction()));
            GeneralDataEntity orderFromDataEntity = generalDao.getActionForInventory(String.valueOf(orderDataEntity.getUid()), sourceType);
            if (orderFromDataEntity != null) {
                map.put("order_from_action", String.valueOf(orderFromDataEntity.getAction()));
            }
        }
    }

    /**
     * Tester orders are offered for a client type that has a tester row.
     */
    private static void updateTesterVisibility(GeneralDao generalDao, RadioGroup orderTypeRadioGroup, String clientType, boolean isScreenOpen) {
        // Shown only for a new screen, a non-empty client type and a tester row for that type.
        orderTypeRadioGroup.setVisibility(!isScreenOpen && CRMStringUtil.isNonEmptyStr(clientType) && generalDao.getActionForInventory("ClientTypeForTester", clientType) != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The ids of the client's sources, "" (every client may be the source) when it has none.
     */
    private static String getSourceIds(ClientEntity clientEntity) {
        // Example: a source of "0" or empty gives ""; "C12" is returned as is.
        return CRMStringUtil.isNonEmptyStr(clientEntity.getClientSource()) && !clientEntity.getClientSource().equalsIgnoreCase("0") ? clientEntity.getClientSource() : "";
    }

    /**
     * The division row: shown when products go by division and there is a choice; the client's
     * own division (and "All" when every division may be shown) or else every division (2091).
     */
    private static void setDivision(Context context, CRMResponseListener crmResponseListener, List clientNameList, String clientId, AdminSetting divisionWiseProduct, int countDivision,
                                    AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter, ArrayList divisionList, TextView multiSelectTextView) {
        // Hidden first so every early return below leaves the row hidden.
        divisionLayout.setVisibility(View.GONE);
        ClientEntity clientEntity = findClient(clientNameList, clientId);
        // Example: with DivisionWiseProduct set, two divisions show the row; one division shows it
        // only with ShowAllDivisionProduct; zero never does.
        if (clientEntity == null || divisionWiseProduct == null || !(countDivision > 1 || (showAllDivisionProduct != null && countDivision > 0))) {
            return;
        }
        divisionLayout.setVisibility(View.VISIBLE);
        // Display order "1" swaps the spinner for the multi-select text.
        if (CRMStringUtil.isNonEmptyStr(divisionWiseProduct.getDisplayOrder()) && divisionWiseProduct.getDisplayOrder().equalsIgnoreCase("1")) {
            divisionLayout.findViewById(R.id.division_for_auto_complete_text).setVisibility(View.GONE);
            multiSelectTextView.setVisibility(View.VISIBLE);
        }
        adapter.clear();
        divisionList.clear();
        // A client with its own division gets only that one, plus "All" with the show-all setting,
        // and the text shows the first. Otherwise every division is requested and fillDivision
        // fills the row when it arrives.
        if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
            divisionList.add(clientEntity.getClientDivision());
            if (showAllDivisionProduct != null) {
                divisionList.add("All");
            }
            adapter.addAll(divisionList);
            multiSelectTextView.setText(divisionList.get(0).toString());
            adapter.notifyDataSetChanged();
        } else {
            CRMOfflineDataUtil.loadDivision(context, crmResponseListener, false);
        }
    }

    /**
     * Example: divisions [North, South] with ShowAllDivisionProduct become [All, North, South]
     * with "All" shown; without it the text reads "Please Select", which getDivision treats as no
     * choice.
     */
    private static void fillDivision(Object response, AdminSetting showAllDivisionProduct, ArrayAdapter adapter, ArrayList divisionList, TextView multiSelectTextView) {
        adapter.clear();
        divisionList.clear();
        if (response != null) {
            divisionList.addAll((List<String>) response);
        }
        if (showAllDivisionProduct != null) {
            divisionList.add(0, "All");
        }
        adapter.addAll(divisionList);
        multiSelectTextView.setText(showAllDivisionProduct == null || divisionList.size() == 0 ? "Please Select" : divisionList.get(0).toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * The division chosen in a visible division row ("" when the row is hidden, null while
     * nothing is chosen); "All" becomes "" when every division may be shown.
     */
    private static String getDivision(View divisionLayout, Spinner divisionSpinner, TextView multiSelectTextView, AdminSetting showAllDivisionProduct) {
        // A hidden row means no division is asked; otherwise the spinner is read when visible,
        // else the multi-select text.
        if (divisionLayout.getVisibility() != View.VISIBLE) {
            return "";
        }
        String division = divisionSpinner.getVisibility() == View.VISIBLE ? (divisionSpinner.getSelectedItem() != null ? divisionSpinner.getSelectedItem().toString() : "")
                : CRMStringUtil.getTextFromView(multiSelectTextView);
        // An empty value or "Please Select" means nothing is chosen.
        if (CRMStringUtil.isEmptyStr(division) || division.equalsIgnoreCase("Please Select")) {
            return null;
        }
        // Example: "All" with the show-all setting gives ""; "North" is returned as is.
        return showAllDivisionProduct != null && division.equalsIgnoreCase("All") ? "" : division;
    }
}
