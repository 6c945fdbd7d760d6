package com.eltatia.fragments;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.collect.Collections2;
import com.eltatia.R;
import com.eltatia.activities.DMSOrderList;
import com.eltatia.activities.GodownTypeActivity;
import com.eltatia.activities.InventoryProductList;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.adapters.BeatSelectionAdapter;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.BeatAllSelectionListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Home screen fragment. It serves as its own click handler, dialog callback and network response
 * listener.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    private Context context;
    private View view;

    public boolean isWorkingHours;
    private String addressValue = "";
    private int batteryLevel;
    private String Location_Type;

    private Location excatLocation;
    private GeneralDao generalDao;
    private List<BeatBean> beatBeanList;
    String isBeatType;
    String themeColor;
    CRMResponseListener crmResponseListener;

    @Override
    public void onSubmitClick(Object object, int position) {
        performTakeSelfiee(false, "");
    }

    @Override
    public void onDismiss(int position) {
        performCancel();
    }


    private void getAllBeatData(final Context context, final RecyclerView rv_beat_list, Dialog bottomSheet, BeatAllSelectionListener beatAllSelectionListener, TextView txtSubmitMethod, CRMResponseListener crmResponseListener) {
        // The server is asked only when online and the "BeatList" preference is "1". In every
        // other case the beats come from the offline copy stored for today.
        if (DialogUtil.checkInternetConnection(context) && SharedPrefManager.getPreferences(context, "BeatList").equalsIgnoreCase("1")) {
            ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage(getString(R.string.loading));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            CRMLoadDataIntoSharedPreferences.getAllBeatData(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int type) {
                    // The spinner cannot be cancelled by the user, so it is dismissed on both
                    // success and failure.
                    progress.dismiss();
                    if (response != null) {
                        // The dialog list is refreshed only when both the list and the sheet
                        // exist. With no sheet, the caller is told through crmResponseListener
                        // with type 5028 instead.
                        if (beatBeanList != null && bottomSheet != null) {
                            beatBeanList.clear();
                            beatBeanList.addAll((Collection<BeatBean>) response);
                            bindAdapter(beatBeanList, rv_beat_list, bottomSheet, beatAllSelectionListener);
                            CRMNetworkUtil.loadBeat(context, null);
                            CRMNetworkUtil.loadBeatDetails(context, null);
                        }
                        if (bottomSheet == null) {
                            crmResponseListener.onResponse("", 5028);
                        }
                    }
                }

                @Override
                public void onFail(String msg, int type) {
                    progress.dismiss();
                }


            });
        } else {
            try {
                beatBeanList = SessionUtil.getTodayBeatListOffline(context);
                // A null or empty offline list leaves the sheet unchanged, with no adapter bound.
                if (beatBeanList != null && beatBeanList.size() > 0) {
                    bindAdapter(beatBeanList, rv_beat_list, bottomSheet, beatAllSelectionListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
                bottomSheet.dismiss();
            }
        }
    }

    /**
     * A null list only dismisses the sheet. Otherwise the sheet must contain the search box and
     * the clear button, because both are looked up and used without a null check.
     */
    private void bindAdapter(List<BeatBean> beatBeanList, final RecyclerView rv_beat_list, Dialog bottomSheet, BeatAllSelectionListener beatAllSelectionListener) {
        if (beatBeanList != null) {
            int count = 0;
            for (BeatBean beatBean : beatBeanList) {
                if (beatBean.isSelected()) {
                    count++;
                }
            }
            // Reports "all selected" only when every beat is selected. An empty list gives 0 == 0,
            // so it reports true.
            beatAllSelectionListener.beatAllSelection(count == beatBeanList.size());
            // This snapshot of every beat is taken before any search text applies. Each filter
            // pass rebuilds from it, so a beat hidden by one query comes back once the query
            // changes or is cleared.
            final List<BeatBean> tempBeatEntityArrayList = new ArrayList<>(beatBeanList);
            final BeatSelectionAdapter beatSelectionAdapter = new BeatSelectionAdapter(beatBeanList, null, true, isBeatType, context, tempBeatEntityArrayList, themeColor, getActivity(), false);
            rv_beat_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false));
            rv_beat_list.setAdapter(beatSelectionAdapter);
            EditText search_view = bottomSheet.findViewById(R.id.search_client_search_view);
            search_view.setVisibility(View.VISIBLE);
            ImageView clear_search = bottomSheet.findViewById(R.id.clear_search);
            clear_search.setOnClickListener(view -> search_view.setText(""));
            // The observer is registered before the notifyDataSetChanged below so the hint shows a
            // count on first bind. It refreshes after every filter pass with the number of rows
            // currently shown, e.g. "Search (12) ".
            beatSelectionAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    search_view.setHint(CRMStringUtil.getString(context, R.string.search) + " (" + beatBeanList.size() + ") ");
                }
            });
            beatSelectionAdapter.notifyDataSetChanged();
            search_view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        beatBeanList.clear();
                        // The adapter was built over this same list, so the filter clears and
                        // refills it in place. The rows come from the unfiltered snapshot each
                        // time, which means narrowing the query never loses beats for later
                        // queries.
                        beatBeanList.addAll(Collections2.filter(tempBeatEntityArrayList, beatBean -> {
                            if (beatBean == null)
                                return false;
                            // A beat matches when its toString or its employee name contains the
                            // query, ignoring case. An empty query matches every beat that has a
                            // non-empty text or name. Null beats are never shown.
                            if (CRMStringUtil.isNonEmptyStr(beatBean.toString()) && beatBean.toString().toLowerCase().contains(editable.toString().toLowerCase())) {
                                return true;
                            } else
                                return CRMStringUtil.isNonEmptyStr(beatBean.getEmp_Name()) && beatBean.getEmp_Name().toLowerCase().contains(editable.toString().toLowerCase());
                        }));
                        Objects.requireNonNull(rv_beat_list.getAdapter()).notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            bottomSheet.dismiss();
        }
    }

    public void application_Access() {
        // When this setting exists, the status goes to the server at once. When it is absent, the
        // status is queued offline instead.
        AdminSetting offBackgroundLocation = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("OffBackgroundLocation");
        if (!isWorkingHours) {
            try {
                // Permissions are joined as "location,camera,storage". The position uses
                // excatLocation and falls back to the shared CRMLocation fix when it is null.
                LocationStatusEntity locationStatusEntity = new LocationStatusEntity(context, String.valueOf(batteryLevel),
                        isWorkingHours, CRMBuildQueries.getDeviceName(), Location_Type,
                        CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context), excatLocation != null ? excatLocation : CRMLocation.crmLocation.location, "", "");
                if (CRMStringUtil.isNonEmptyStr(addressValue))
                    locationStatusEntity.setLocation(addressValue);
                else
                    locationStatusEntity.setLocation("");
                if (offBackgroundLocation == null) {
                    CRMOfflineDataUtil.insertLocationStatusEntity(context, null, false, locationStatusEntity);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray.put(CRMBuildQueries.getLocationStatusJSONObject(context, locationStatusEntity));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CRMNetworkUtil.updateLocationStatus(context, jsonArray, false, new String[]{String.valueOf(locationStatusEntity.getLocationStatusID())}, crmResponseListener);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens the previous orders screen without a client filter.
     */
    private void openPreviousSaleOrderPageDirect() {
        Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
        intent.putExtra("perform_back", true);
        startActivity(intent);
    }

    /**
     * Unlike the direct variant, this one filters by the client ID saved in preferences and sends
     * "Customer" as the client type.
     */
    private void openPreviousSaleOrderPage() {
        Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
        intent.putExtra("clientId", SharedPrefManager.getPreferences(context, "clientId"));
        intent.putExtra("ClientType", "Customer");
        intent.putExtra("orderType", 1);
        intent.putExtra("perform_back", true);
        startActivity(intent);
    }

    /**
     * Builds rows from retailer_menu_list for the given home menu beans. The list is kept by
     * reference, not copied.
     */
    class RetailerAdapter extends RecyclerView.Adapter<RetailerAdapter.MyViewHolder> {

        private final List<HomeMenuBean> widgetsBeanList;

        public RetailerAdapter(List<HomeMenuBean> widgetsBeanList) {
            this.widgetsBeanList = widgetsBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.retailer_menu_list, viewGroup, false);
            return new MyViewHolder(view);
        }

    }

    /**
     * Hides the soft keyboard for the given view.
     */
    public void hideSoftKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void performIncomingOrder(List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList, boolean isIncomingOrder) {
        if (workingHrsPlaceDataArrayList.size() > 1) {
            for (WorkingHrsPlaceData data : workingHrsPlaceDataArrayList) {
            }
        } else if (workingHrsPlaceDataArrayList.size() > 0) {
            WorkingHrsPlaceData data = workingHrsPlaceDataArrayList.get(0);
            String clientId = data.getClient_id();
            String customClientId = data.getCustomClientId();
            ClientEntity clientSource = generalDao.getClientEntity(clientId);
            if (clientSource == null) {
                clientSource = generalDao.getClientEntity(customClientId);
            }
            if (clientSource != null) {
                Intent previousOrderListIntent = new Intent(context, DMSOrderList.class);
                previousOrderListIntent.putExtra("clientId", clientSource.getClientId());
                previousOrderListIntent.putExtra("ClientType", clientSource.getClientType());
                // orderType is sent as the enum ordinal, so the receiving screens depend on the
                // declaration order of OrderTypeEnum.
                previousOrderListIntent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                previousOrderListIntent.putExtra("fromHomePage", true);
                previousOrderListIntent.putExtra("fromMyData", false);
                previousOrderListIntent.putExtra("perform_back", true);
                previousOrderListIntent.putExtra("isIncoming_order", isIncomingOrder);
                if (isIncomingOrder) {
                    previousOrderListIntent.putExtra("title", "Incoming Order");
                } else {
                    previousOrderListIntent.putExtra("title", "My Purchase Order");
                }
                startActivity(previousOrderListIntent);
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_data_available);
        }
    }

    public void performPlacePurchaseOrder(List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList) {
        AdminSetting orderInternetOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        // When "SaleOrderPunchOnline" exists, ordering needs a connection. The toast shows the
        // setting's description, or the generic no-internet text when that description is empty.
        if (orderInternetOnline != null && !DialogUtil.checkInternetConnection(context)) {
            CRMAppUtil.showToast(context, (CRMStringUtil.isNonEmptyStr(orderInternetOnline.getDescription())) ? orderInternetOnline.getDescription()
                    : CRMStringUtil.getString(context, R.string.no_internet_connection));
            return;
        }
        // With more than one working-hours place no single client can be chosen, so the generic
        // product list opens. The same happens with none.
        if (workingHrsPlaceDataArrayList.size() > 1) {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
        } else if (workingHrsPlaceDataArrayList.size() > 0) {
            WorkingHrsPlaceData data = workingHrsPlaceDataArrayList.get(0);
            String clientId = data.getClient_id();
            String customClientId = data.getCustomClientId();
            // The client is looked up by client_id first, then by customClientId when that finds
            // nothing.
            ClientEntity clientSource = generalDao.getClientEntity(clientId);
            if (clientSource == null) {
                clientSource = generalDao.getClientEntity(customClientId);
            }
            // The source value holds another client's ID. An empty value or "0" means there is no
            // source client.
            if (clientSource != null && CRMStringUtil.isNonEmptyStr(clientSource.getClientSource()) && !clientSource.getClientSource().equalsIgnoreCase("0")) {
                ClientEntity clientEntity = generalDao.getClientEntity(clientSource.getClientSource());
                // For the BASE_URL and company ID pairs checked here, and only when the source
                // client has type "Company", the order dialog opens instead of the product list.
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168"))   || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) && clientEntity != null && clientEntity.getClientType().equalsIgnoreCase("Company")) {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, clientSource.getClientId(), "", false, themeColor, "", "", true);
                } else if (clientEntity != null) {
                    Intent intent = new Intent(context, NewProductList.class);
                    intent.putExtra("fromHomePage", true);
                    intent.putExtra("orderType", OrderTypeEnum.PURCHASE.ordinal());
                    intent.putExtra("fromMyData", false);
                    intent.putExtra("isFromActivityFlow", false);
                    intent.putExtra("isCallOnlyOrder", "");
                    intent.putExtra("order_id", "");
                    intent.putExtra("purchase_tester", false);
                    intent.putExtra("divisionTargetType", "");
                    intent.putExtra("client_type", clientSource.getClientType());
                    intent.putExtra("clientId", clientSource.getClientId());
                    intent.putExtra("clientName", clientSource.getClientName());
                    intent.putExtra("clientIdSource", clientEntity.getClientId());
                    intent.putExtra("client_type_source", clientEntity.getClientType());
                    context.startActivity(intent);
                } else {
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
                }
            } else {
                if (clientSource != null) {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, null, clientSource.getClientId(), "", false, themeColor, "", "", true);
                } else
                    CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
            }
        } else {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.PURCHASE.ordinal(), themeColor);
        }
    }

    public void findWorkingHoursClientOnSale() {
        // Stored places are used first. The server is asked only when none are stored and the
        // device is online. A failed request falls back to the stored list, which can be empty and
        // so leads to the generic product list.
        ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
        if (workingHrsPlaceDataArrayList.size() > 0) {
            performPlaceSale(workingHrsPlaceDataArrayList);
        } else if (DialogUtil.checkInternetConnection(context)) {
            getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int type) {
                    List<WorkingHrsPlaceData> workingHrsPlaceDataList = (List<WorkingHrsPlaceData>) object;
                    performPlaceSale(workingHrsPlaceDataList);
                }

                @Override
                public void onFail(String msg, int type) {
                    ArrayList<WorkingHrsPlaceData> data = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                    performPlaceSale(data);
                }

            });
        } else {
            // Offline with nothing stored, an empty list is passed. performPlaceSale then opens
            // the generic product list unless online ordering is required.
            performPlaceSale(workingHrsPlaceDataArrayList);
        }
    }

    public void performPlaceSale(List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList) {
        AdminSetting orderInternetOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
        if (orderInternetOnline != null && !DialogUtil.checkInternetConnection(context)) {
            CRMAppUtil.showToast(context, (CRMStringUtil.isNonEmptyStr(orderInternetOnline.getDescription())) ? orderInternetOnline.getDescription()
                    : CRMStringUtil.getString(context, R.string.no_internet_connection));
            return;
        }
        if (workingHrsPlaceDataArrayList.size() > 1) {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
        } else if (workingHrsPlaceDataArrayList.size() > 0) {
            WorkingHrsPlaceData data = workingHrsPlaceDataArrayList.get(0);
            String clientId = data.getClient_id();
            String customClientId = data.getCustomClientId();
            ClientEntity clientSource = generalDao.getClientEntity(clientId);
            if (clientSource == null) {
                clientSource = generalDao.getClientEntity(customClientId);
            }
            // For a sale, the working-hours client's own ID and type are sent under the source
            // keys, clientIdSource and client_type_source.
            if (clientSource != null && CRMStringUtil.isNonEmptyStr(clientSource.getClientSource()) && !clientSource.getClientSource().equalsIgnoreCase("0")) {
                Intent intent = new Intent(context, NewProductList.class);
                intent.putExtra("fromHomePage", true);
                intent.putExtra("orderType", OrderTypeEnum.SALE.ordinal());
                intent.putExtra("fromMyData", false);
                intent.putExtra("isFromActivityFlow", false);
                intent.putExtra("isCallOnlyOrder", "");
                intent.putExtra("order_id", "");
                intent.putExtra("purchase_tester", false);
                intent.putExtra("divisionTargetType", "");
                intent.putExtra("clientIdSource", clientSource.getClientId());
                intent.putExtra("client_type_source", clientSource.getClientType());
                context.startActivity(intent);
            } else {
                CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
            }
        } else {
            CRMAppUtil.openNewProductListActivity(context, OrderTypeEnum.SALE.ordinal(), themeColor);
        }
    }

    private void openInventoryListWithGodown(WorkingHrsPlaceData workingHrsPlaceData) {
        // GodownTypeActivity opens when a "PRODUCTLISTING" inventory form exists for this client.
        // Otherwise InventoryProductList opens.
        boolean computationDetailFlag = generalDao.countDynamicFormContentInventory("PRODUCTLISTING", workingHrsPlaceData.getClient_id().toString()) > 0;
        Intent intent = new Intent(context, computationDetailFlag ? GodownTypeActivity.class : InventoryProductList.class);
        ClientEntity client = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
        // Nothing opens when the client is not stored locally.
        if (client != null) {
            intent.putExtra("title", "Inventory/Regular/stockout/" + client.getClientType() + "/" + client.getClientName());
            intent.putExtra("select_category", "Regular");
            intent.putExtra("clientId", client.getClientId());
            intent.putExtra("sourceId", client.getClientSource());
            intent.putExtra("clientName", client.getClientName());

            String inventory_type = "Van Unload:stockout:-2";
            intent.putExtra("inventory_type", inventory_type);

            // "Van Unload:stockout:-2" splits into three parts, so reasonName is "stockout". A
            // value with no colon would use the whole string.
            String[] invetoryType = inventory_type.split(":");
            String reasonName = invetoryType.length > 1 ? invetoryType[1] : invetoryType[0];
            ClientEntity clientEntity = generalDao.getClientEntity(client.getClientSource());
            // The fields are joined by "||" in this order: source client name (empty when not
            // found), an empty field, the current date, the reason, "AutoVanUnload", and a
            // trailing empty field.
            String comments = (clientEntity != null ? clientEntity.getClientName() : "") + "||||" + CRMStringUtil.getCurrentDate() + "||" + reasonName + "||" + "AutoVanUnload" + "||";
            intent.putExtra("comments", comments);

            intent.putExtra("invoice", "");
            intent.putExtra("billDate", "");
            context.startActivity(intent);
        }
    }
}
