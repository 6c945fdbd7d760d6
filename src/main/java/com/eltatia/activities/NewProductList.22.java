package com.eltatia.activities;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewProductList extends MassistActivity
        implements View.OnClickListener,
        OnItemSelection,
        OnDialogClick,
        OrderListener, CategoryAdapter.CategoryBrandListener {
    protected Context context;
    protected GeneralDao generalDao;
    protected Location location;
    protected double latitude, longitude;
    protected String addressValue;
    protected String clientIDSource;
    protected String clientId = "", clientType = "", clientTypeSource = "";
    protected View schemeDetailsNameIconRecurring;
    protected TextView schemeDetailsNameRecuring;
    protected View schemeTargetViewItem;
    String sourceSubClientType = "", destinationSubClientType = "";
    int orderType;
    List<GeneralDataEntity> tempOutOfRangeList = new ArrayList<>();
    protected String remarks;
    private Map<String, LinkedHashMap<Integer, String>> listOfData = new LinkedHashMap<>();
    private Map<String, LinkedHashMap<Integer, ResultActivityDynamicParentEntity>> depthListOfData = new LinkedHashMap<>();

    @Override
    public void updateProductUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, String unitType) {

    }

    /**
     * Perform submit.
     *
     * @param userId the client id sent with the submitted form
     */
    private void performSubmit(String userId) {
        try {
            String customId = CRMStringUtil.getUniqueId(this);
            JSONArray jsonArrayDynamicValueType = new JSONArray();
            // Pages keep insertion order. Within each page, plain values are added before the
            // entries that are read from views.
            Iterator<String> pageKeyIterator = listOfData.keySet().iterator();
            while (pageKeyIterator.hasNext()) {
                String pageName = pageKeyIterator.next();

                LinkedHashMap<Integer, String> mTempHashMap = listOfData.get(pageName);
                if (mTempHashMap != null) {
                    Iterator<Integer> hashIterator = mTempHashMap.keySet().iterator();
                    while (hashIterator.hasNext()) {
                        int hashId = hashIterator.next();
                        if (mTempHashMap.containsKey(hashId)) {
                            jsonArrayDynamicValueType.put(CRMAppUtil.getJSONStringCategory(String.valueOf(hashId), mTempHashMap.get(hashId), generalDao, pageName));

                        }
                    }
                }

                LinkedHashMap<Integer, ResultActivityDynamicParentEntity> mTempDepthHashMap = depthListOfData.get(pageName);
                if (mTempDepthHashMap != null) {
                    Iterator<Integer> hashIterator = mTempDepthHashMap.keySet().iterator();
                    while (hashIterator.hasNext()) {
                        int hashId = hashIterator.next();
                        ResultActivityDynamicParentEntity dynamicParentEntity = mTempDepthHashMap.get(hashId);
                        View view = dynamicParentEntity.getView();
                        // EditText and CheckBox both extend TextView, so they must be tested
                        // before the TextView branch. Otherwise their values would go out as plain
                        // view text.
                        if (view instanceof EditText) {
                            String value = CRMStringUtil.getTextFromView((EditText) view);
                            jsonArrayDynamicValueType.put(CRMAppUtil.getJSONStringCategory(String.valueOf(hashId), value, generalDao, pageName));

                        } else if (view instanceof CheckBox) {
                            String value = String.valueOf(view.isSelected());
                            jsonArrayDynamicValueType.put(CRMAppUtil.getJSONStringCategory(String.valueOf(hashId), value, generalDao, pageName));

                        } else if (view instanceof TextView) {
                            ActivityDynamicWorkFlow activityDynamicWorkFlow = dynamicParentEntity.getActivityDynamicWorkFlow();
                            // For file, image and liveimage fields, the stored value is sent
                            // instead of the visible text. A null data type throws here and aborts
                            // the whole submit through the outer catch.
                            if (activityDynamicWorkFlow.getDataType().equalsIgnoreCase("file") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("image") || activityDynamicWorkFlow.getDataType().equalsIgnoreCase("liveimage")) {
                                jsonArrayDynamicValueType.put(CRMAppUtil.getJSONStringCategory(String.valueOf(hashId), dynamicParentEntity.getValue(), generalDao, pageName));

                            } else {
                                String value = CRMStringUtil.getTextFromView((TextView) view);
                                jsonArrayDynamicValueType.put(CRMAppUtil.getJSONStringCategory(String.valueOf(hashId), value, generalDao, pageName));

                            }
                        }
                    }
                }
            }

            JSONObject jsonObjectDynamicValueType = new JSONObject();
            jsonObjectDynamicValueType.put("DynamicValuetype", jsonArrayDynamicValueType);
            jsonObjectDynamicValueType.put("Comm_Date", CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmm());
            jsonObjectDynamicValueType.put("Comm_Event", "ProductCategory");
            jsonObjectDynamicValueType.put("EmpId", SessionUtil.getEmpId(this));
            jsonObjectDynamicValueType.put("Client_Id", userId);
            jsonObjectDynamicValueType.put("CustomId", customId);
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestId) {
                }

                @Override
                public void onFail(String message, int requestId) {
                }
            };
            // Both response callbacks are empty, so the local record below is written whatever the
            // request's outcome.
            CRMBuildQueries.performDynamic(this, listener, customId, jsonObjectDynamicValueType, 1018);

            List<ClientFormLastNodeSubmittedEntity> clientFormLastNodeSubmittedEntitieList = new ArrayList<>();
            ClientFormLastNodeSubmittedEntity clientFormLastNodeSubmittedEntity = new ClientFormLastNodeSubmittedEntity();
            // The saved record uses the clientId field, not the userId parameter sent in the
            // request.
            clientFormLastNodeSubmittedEntity.setClient_Id(clientId);
            clientFormLastNodeSubmittedEntity.setDynamicTableValueId(clientId);
            clientFormLastNodeSubmittedEntity.setCreateDate(CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            clientFormLastNodeSubmittedEntity.setCustomId(customId);
            clientFormLastNodeSubmittedEntity.setPageName("Product_Category_ActivityForm");
            clientFormLastNodeSubmittedEntitieList.add(clientFormLastNodeSubmittedEntity);
            generalDao.insertClientFormLastNodeSubmitted(clientFormLastNodeSubmittedEntitieList);
            CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientId, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check either address available or not.
     *
     * @param clientId the client id
     */
    private void checkEitherAddressAvailableOrNot(String clientId) {
        // An empty client id does nothing.
        if (CRMStringUtil.isNonEmptyStr(clientId)) {
            // Stored addresses are used first. The network is asked only when none are stored and
            // a connection exists.
            List<AddressBean> addressBeanList = generalDao.getAllAddressBean(clientId, clientId);
            if (addressBeanList == null || addressBeanList.size() == 0) {
                if (!DialogUtil.checkInternetConnection(context)) {
                    DialogUtil.showNoConnectionDialog(context);
                    return;
                }
                CRMNetworkUtil.LoadSingleClientData
                        (
                                context,
                                true,
                                clientId,
                                new CRMResponseListener() {
                                    @Override
                                    public void onResponse(Object response, int requestId) {
                                        List<AddressBean> loadedAddressBeanList = generalDao.getAllAddressBean(clientId, clientId);
                                        // If the load still leaves no address, the check stops
                                        // without a message.
                                        if (loadedAddressBeanList == null || loadedAddressBeanList.size() == 0) {
                                            return;
                                        }
                                        checkCurrentLocation(loadedAddressBeanList);
                                    }

                                    @Override
                                    public void onFail(String message, int requestId) {

                                    }
                                },
                                R.string.loading_address,
                                1048,
                                false
                        );
            } else {
                checkCurrentLocation(addressBeanList);
            }
        }
    }

    private void checkCurrentLocation(final List<AddressBean> listOfAddress) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When GPS is off, this only asks to enable it and returns. The location check has to be
        // started again afterwards.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
        progressDialog.show();
        // The dialog is not cancelable, so it stays up until the location callback dismisses it.
        progressDialog.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(this, (locations, addressText) -> {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reading of exactly 0.0 in either axis is treated as a failed fix. A genuine point
            // on the equator or prime meridian is therefore rejected too.
            if (locations == null || locations.getLatitude() == 0.0 || locations.getLongitude() == 0.0) {
                CRMAppUtil.showToast(context, R.string.unable_get_location);
                return;
            }
            location = locations;
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            NewProductList.this.addressValue = addressText;

            performCheckInCheckOut(listOfAddress, clientIDSource);
        }, true);
    }

    /*
     *--------------------CheckIn/CheckOut complete entire activity------------------
     * */
    protected void performCheckInCheckOut(List<AddressBean> listOfAddress, final String placeHolder) {

        // Only the first address is used. Callers must have set the location field first, as
        // checkCurrentLocation does.
        if (listOfAddress != null && listOfAddress.size() > 0 && listOfAddress.get(0).getAddressId() != null) {
            try {
                // all coordinates validation -----------
                String coordinate = listOfAddress.get(0).getCoordinates();
                // Coordinates are expected as "lat,lon". A value without a comma, or a null one,
                // throws and is swallowed by the catch below, so no check-in happens.
                String lat = coordinate.split(",")[0];
                String lon = coordinate.split(",")[1];
                Log.d("TAG", "performCheckInCheckOut: " + listOfAddress.get(0).getCoordinates());
                // Only the latitude is checked for a missing value. Submitting this dialog still
                // continues with request 2212.
                if (CRMStringUtil.isEmptyStr(lat) || lat.equalsIgnoreCase("0")) {
                    DialogUtil.showDialog(context, "Please Specify the Geo Coordinates.", new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object response, final int requestId) {
                            ((OnDialogClick) context).onSubmitClick(null, 2212);
                        }

                        @Override
                        public void onDismiss(int requestId) {
                        }
                    });
                    return;
                }

                Location clientLocation = new Location("");
                clientLocation.setLatitude(Double.parseDouble(lat));
                clientLocation.setLongitude(Double.parseDouble(lon));
                Location deviceCurrentLocation = new Location("");
                deviceCurrentLocation.setLatitude(location.getLatitude());
                deviceCurrentLocation.setLongitude(location.getLongitude());

                AdminSetting adminSetting = generalDao.getAdminSettingFlag("CheckInDiscrepancyLimit");
                String range = "";

                if (adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder())) {
                    range = adminSetting.getDisplayOrder();
                }

                double distanceBetweenPoints = clientLocation.distanceTo(deviceCurrentLocation);
                // distanceTo gives metres, so the admin limit is read as metres. With a limit of
                // "200", 150 m checks in directly and 350 m asks for a comment. An empty limit
                // means no radius check. A non-numeric limit throws and is swallowed, so nothing
                // happens.
                if (CRMStringUtil.isEmptyStr(range) || distanceBetweenPoints <= Double.parseDouble(range)) {
                    ((OnDialogClick) context).onSubmitClick(null, 2212);
                } else {
                    OnDialogClick dialogClick = new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object response, int requestId) {
                            // Check-in goes ahead only when the popup returns a comment. That
                            // comment is kept in remarks.
                            if (response != null) {
                                remarks = response.toString();
                                ((OnDialogClick) context).onSubmitClick(null, 2212);
                            }
                        }

                        @Override
                        public void onDismiss(int requestId) {

                        }
                    };
                    CRMDynamicView.showDynamicPopup(tempOutOfRangeList, context, null, dialogClick, "Comments", "", null, true, "<font color='#ff0000'></br>You are out of radius Do you want to force check in?</font>", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * Recurring Order Amount On grid For Purchase And Sale
     * */

    protected void checkRecurringScheme() {
        StringBuilder orderForAction = new StringBuilder();
        StringBuilder orderFromAction = new StringBuilder();
        // Tester purchases look up a different client-type key. Both actions stay empty strings
        // when nothing is found.
        GeneralDataEntity generalDataEntityActionFor = generalDao.getActionForInventory(orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal() ? "ClientTypeForTester" : "ClientTypeForOrder", clientType);
        if (generalDataEntityActionFor != null) {
            orderForAction.append(generalDataEntityActionFor.getAction());
            // The "from" action is keyed by the uid of the "for" entry, so it exists only when the
            // "for" lookup succeeded.
            GeneralDataEntity generalDataEntityActionFrom = generalDao.getActionForInventory(String.valueOf(generalDataEntityActionFor.getUid()), clientTypeSource);
            if (generalDataEntityActionFrom != null) {
                orderFromAction.append(generalDataEntityActionFrom.getAction());
            }
        }
        List targetSchemeList = generalDao.getTargetScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientId, clientType, destinationSubClientType, "fullfillamount");
        if (targetSchemeList != null && targetSchemeList.size() > 0) {
            // Scheme views are shown only when target schemes exist. Their click listeners are
            // replaced on every call.
            schemeTargetViewItem.setVisibility(View.VISIBLE);
            schemeDetailsNameRecuring.setVisibility(View.VISIBLE);
            schemeDetailsNameIconRecurring.setVisibility(View.VISIBLE);
            schemeDetailsNameRecuring.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
            showSchemeRecurringAmount();
            // particular scheme showing on popup
            schemeDetailsNameRecuring.setOnClickListener(view -> DialogUtil.showSchemeProductShowMultiOnMonthly(context, targetSchemeList, true, clientIDSource));
            // Only purchase orders load client scheme data automatically, and only when a
            // connection is available.
            if (OrderTypeEnum.PURCHASE.ordinal() == orderType && DialogUtil.checkInternetConnection(context)) {  // client scheme data loaded only for purchase order
                loadClientData(orderForAction.toString(), orderFromAction.toString(), clientId, false);
            }
            //scheme amount view changes and amount rupees on image hit
            schemeDetailsNameIconRecurring.setOnClickListener(view -> loadClientData(orderForAction.toString(), orderFromAction.toString(), clientId, false));
        }
        // Sale orders load the budget (flag true) whether or not schemes exist.
        if (OrderTypeEnum.SALE.ordinal() == orderType && DialogUtil.checkInternetConnection(context)) {        // Budget  only  called hit    in  sale order
            loadClientData(orderForAction.toString(), orderFromAction.toString(), clientId, true);
        }
    }

    /*
     * Loads client data; the recurring amount is refreshed unless the budget is loaded
     * */
    private void loadClientData(String orderForAction, String orderFromAction, String clientId, boolean val) {
        // The last flag selects a budget load. For scheme loads, the recurring amount is refreshed
        // on both success and failure.
        CRMNetworkUtil.getClient(context, clientId, true, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestId) {
                        if (!val)
                            showSchemeRecurringAmount();
                    }

                    @Override
                    public void onFail(String message, int requestId) {
                        if (!val)
                            showSchemeRecurringAmount();
                    }
                }
                , orderForAction, orderFromAction, val);
    }

}
