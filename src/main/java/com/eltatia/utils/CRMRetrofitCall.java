/*
 * Builds one Retrofit request for a CRM download API, chosen by an integer API code. Each request
 * starts as a string map holding the session id. The order, payment and order-track codes then get
 * employee and date-range fields, and every other code gets the caller's data as GroupName. A
 * switch adds the table name and any per-API filters, then asks the service from CRMRetrofit for
 * the matching endpoint method. The call is only created, not sent, so the caller must execute or
 * enqueue it.
 */
package com.eltatia.utils;

import android.content.Context;

import com.eltatia.common.EltaTiaConstants;
import com.eltatia.utils.CRMUtil.CRMRetrofit;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Stateless holder: all work happens in the static factory method, so separate requests share no
 * state.
 */
public class CRMRetrofitCall {
    /**
     * Returns null when apiName matches no case, so callers must check before running it. For most
     * codes data is only the GroupName, while the two order-by-client codes also send it as
     * Order_Id.
     */
    public static Call<?> getCRMRetrofitCall(Context mContext, int apiName, String data) {

        // Stays null unless one of the switch cases assigns it.
        Call<?> call = null;
        // In a HashMap a later put with the same key replaces the earlier value, so the second
        // SessionId put in the activity and order-by-client cases still leaves a single entry.
        Map<String, String> optionsMap = new HashMap<>();
        optionsMap.put("SessionId", SessionUtil.getSessionId(mContext));
        // Order and payment lists are filtered by employee and the last seven days instead of a group
        if (apiName == EltaTiaConstants.loadOrderDetails
                || apiName == EltaTiaConstants.loadOrderProduct
                || apiName == EltaTiaConstants.loadPaymentDetails
                || apiName == EltaTiaConstants.loadOrderTrack) {
            optionsMap.put("Emp_Id", SessionUtil.getEmpId(mContext));
            optionsMap.put("Client_Id", "");
            // The range runs from the date CRMStringUtil gives for seven days back to today's
            // date, both as strings. Client_Id and Type are sent as empty strings rather than
            // being left out of the map.
            optionsMap.put("StartDate", CRMStringUtil.getCurrentDateTimeMMDDYLast7Day());
            optionsMap.put("EndDate", CRMStringUtil.getCurrentDateMMDDYYYY());
            optionsMap.put("Type", "");
        } else {
            // Every code outside the four above lands here, including the activity, competitor and
            // order-by-client codes, which then add their own fields on top of GroupName.
            optionsMap.put("GroupName", data);
        }
        // Case labels must be compile-time constants with distinct values, so a new API code needs
        // a unique constant in EltaTiaConstants and its own case here.
        switch (apiName) {
            case EltaTiaConstants.loadAdminSetting:
                optionsMap.put("TableName", "AdminSetting");
                call = CRMRetrofit.getCRMCallServices(mContext).getAdminSetting(optionsMap);
                break;
            case EltaTiaConstants.loadClientFormLastNodeSubmitted:
                optionsMap.put("TableName", "ClientFormLastNodeSubmitted");
                call = CRMRetrofit.getCRMCallServices(mContext).getClientFormLastNodeSubmittedEntity(optionsMap);
                break;
            // Both competitor codes build the same request: records created by the current
            // employee, with the zone, state, city and client type filters left blank and Action
            // set to mobile.
            case EltaTiaConstants.loadCompetitorsProducts:
            case EltaTiaConstants.getCompetitorsProduct:
                optionsMap.put("CreatedBy", SessionUtil.getEmpId(mContext));
                optionsMap.put("Zone", "");
                optionsMap.put("State", "");
                optionsMap.put("City", "");
                optionsMap.put("ClientType", "");
                optionsMap.put("SubClientType", "");
                optionsMap.put("Action", "mobile");
                call = CRMRetrofit.getCRMCallServices(mContext).getProductCompetitorEntityDataList(optionsMap);
                break;
            case EltaTiaConstants.loadEmployeePreference:
                optionsMap.put("TableName", "EmployeePreference");
                call = CRMRetrofit.getCRMCallServices(mContext).getEmployeePreference(optionsMap);
                break;
            case EltaTiaConstants.loadPhoneList:
                optionsMap.put("TableName", "Contact_Master");
                call = CRMRetrofit.getCRMCallServices(mContext).getClientContactCallBean(optionsMap);
                break;
            case EltaTiaConstants.loadDisplayImage:
                optionsMap.put("TableName", "Client_Credit_Info");
                call = CRMRetrofit.getCRMCallServices(mContext).getDisplayEntity(optionsMap);
                break;
            case EltaTiaConstants.loadBeat:
                optionsMap.put("TableName", "Beat");
                call = CRMRetrofit.getCRMCallServices(mContext).getBeatEntity(optionsMap);
                break;
            case EltaTiaConstants.loadBeatDetails:
                optionsMap.put("TableName", "BeatDetails");
                call = CRMRetrofit.getCRMCallServices(mContext).getBeatDetailsEntity(optionsMap);
                break;
            case EltaTiaConstants.loadFocusProduct:
                optionsMap.put("TableName", "FocusProducts");
                call = CRMRetrofit.getCRMCallServices(mContext).getFocusProductList(optionsMap);
                break;
            case EltaTiaConstants.loadScheme:
                optionsMap.put("TableName", "Scheme");
                call = CRMRetrofit.getCRMCallServices(mContext).getScheme(optionsMap);
                break;
            case EltaTiaConstants.loadSchemeDetails:
                optionsMap.put("TableName", "Scheme_Details");
                call = CRMRetrofit.getCRMCallServices(mContext).getSchemeDetails(optionsMap);
                break;
            case EltaTiaConstants.loadPaymentDetails:
                // The four order and payment endpoints take the key Table, not TableName as the
                // other table-based cases do, so a case moved between the two groups must keep its
                // key.
                optionsMap.put("Table", "Payment_Dtls");
                call = CRMRetrofit.getCRMCallServices(mContext).getPaymentDetailsList(optionsMap);
                break;
            case EltaTiaConstants.loadOrderTrack:
                optionsMap.put("Table", "OrderTrack");
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderTrackEntityList(optionsMap);
                break;
            case EltaTiaConstants.loadProductVariantList:
                optionsMap.put("TableName", "ProductVariant");
                call = CRMRetrofit.getCRMCallServices(mContext).getProductVariantDataList(optionsMap);
                break;
            case EltaTiaConstants.loadOrderDetails:
                optionsMap.put("Table", "Order_Dtls");
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderDetailsList(optionsMap);
                break;
            case EltaTiaConstants.loadOrderProduct:
                optionsMap.put("Table", "Order_Products");
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderProductList(optionsMap);
                break;
            case EltaTiaConstants.loadCustomPrice:
                optionsMap.put("TableName", "CustomPrice");
                call = CRMRetrofit.getCRMCallServices(mContext).getCustomPriceDataList(optionsMap);
                break;
            case EltaTiaConstants.loadFileCollection:
                optionsMap.put("TableName", "FileCollection");
                call = CRMRetrofit.getCRMCallServices(mContext).getGeneralCollectDataList(optionsMap);
                break;
            case EltaTiaConstants.loadGeneralDataList:
                optionsMap.put("TableName", "GeneralData");
                call = CRMRetrofit.getCRMCallServices(mContext).getGeneralDataList(optionsMap);
                break;
            case EltaTiaConstants.loadPoList:
                optionsMap.put("TableName", "PO_list");
                call = CRMRetrofit.getCRMCallServices(mContext).getGeneralDataPoListList(optionsMap);
                break;
            case EltaTiaConstants.loadDataBannerList:
                optionsMap.put("TableName", "tblContentManagement");
                call = CRMRetrofit.getCRMCallServices(mContext).getDataBannerList(optionsMap);
                break;
            case EltaTiaConstants.syncDataApi:
                optionsMap.put("TableName", "SyncApi");
                call = CRMRetrofit.getCRMCallServices(mContext).getSyncDataEntity(optionsMap);
                break;
            case EltaTiaConstants.loadDynamicTableContent:
                optionsMap.put("TableName", "DynamicTableContent");
                call = CRMRetrofit.getCRMCallServices(mContext).getDynamicTableContent(optionsMap);
                break;
            case EltaTiaConstants.loadDynamicFormContent:
            // Both form codes hit the same table and endpoint, and only the data passed in as
            // GroupName tells them apart.
            case EltaTiaConstants.loadDynamicFormContentCompanyQuotationForm:
                optionsMap.put("TableName", "DynamicFormContent");
                call = CRMRetrofit.getCRMCallServices(mContext).getDynamicFormContent(optionsMap);
                break;
            // This case keeps GroupName from data and adds an ActivityPlan query for the current
            // employee, with empty start and end dates.
            case EltaTiaConstants.getFieldActivityData:
                optionsMap.put("Type", "ActivityPlan");
                optionsMap.put("Emp_Listing", SessionUtil.getEmpId(mContext));
                optionsMap.put("StartDate", "");
                optionsMap.put("EndDate", "");
                optionsMap.put("SessionId", SessionUtil.getSessionId(mContext));
                call = CRMRetrofit.getCRMCallServices(mContext).getDynamicFormContentList(optionsMap);
                break;
            // Here data is sent twice, as GroupName and as Order_Id, and the date range covers
            // today only because start and end are both set to the current date.
            case EltaTiaConstants.loadOrderbyClient:
                optionsMap.put("EndDate", CRMStringUtil.getCurrentDateMMDDYYYY());
                optionsMap.put("StartDate", CRMStringUtil.getCurrentDateMMDDYYYY());
                optionsMap.put("Order_Id", data);
                optionsMap.put("EmpList", "");
                optionsMap.put("Division", "");
                optionsMap.put("Emp_Id", SessionUtil.getEmpId(mContext));
                optionsMap.put("ParentId", "");
                optionsMap.put("IsActive", "");
                optionsMap.put("BeatList", "");
                optionsMap.put("Action", "dmsvanloadedForMobile");
                optionsMap.put("SessionId", SessionUtil.getSessionId(mContext));
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderByClientEntityDataList(optionsMap);
                break;
            case EltaTiaConstants.loadSLASystem:
                optionsMap.put("TableName", "SLASystem");
                call = CRMRetrofit.getCRMCallServices(mContext).getSLASystem(optionsMap);
                break;

            case EltaTiaConstants.loadClientLastActivity:
                optionsMap.put("TableName", "ClientLastActivity");
                call = CRMRetrofit.getCRMCallServices(mContext).getClientLastActivity(optionsMap);
                break;

            // Same request as loadOrderbyClient except for the Action value, which is dmsvanloaded
            // instead of dmsvanloadedForMobile. Both use the same endpoint method.
            case EltaTiaConstants.loadOrderbyClientDmsvanloaded:
                optionsMap.put("EndDate", CRMStringUtil.getCurrentDateMMDDYYYY());
                optionsMap.put("StartDate", CRMStringUtil.getCurrentDateMMDDYYYY());
                optionsMap.put("Order_Id", data);
                optionsMap.put("EmpList", "");
                optionsMap.put("Division", "");
                optionsMap.put("Emp_Id", SessionUtil.getEmpId(mContext));
                optionsMap.put("ParentId", "");
                optionsMap.put("IsActive", "");
                optionsMap.put("BeatList", "");
                optionsMap.put("Action", "dmsvanloaded");
                optionsMap.put("SessionId", SessionUtil.getSessionId(mContext));
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderByClientEntityDataList(optionsMap);
                break;

        }
        // Null for an unknown code, otherwise an unexecuted call that can be run once with execute
        // or enqueue, or cloned to repeat it.
        return call;
    }
}
