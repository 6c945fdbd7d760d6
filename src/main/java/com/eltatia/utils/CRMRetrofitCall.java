package com.eltatia.utils;

import android.content.Context;

import com.eltatia.utils.CRMUtil.CRMRetrofit;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Maps a numeric API code to a prepared Retrofit call whose query options are built from the
 * session, the current date and the caller's data string.
 */
public class CRMRetrofitCall {
    /**
     * Returns null when apiName matches no case, so callers must check before enqueueing. The data
     * argument goes to GroupName for most codes, and also to Order_Id for 1096 and 10968.
     */
    public static Call<?> getCRMRetrofitCall(Context mContext, int apiName, String data) {

        Call<?> call = null;
        Map<String, String> optionsMap = new HashMap<>();
        // Every request carries SessionId. Cases that put it again just replace it with the same
        // session value, since map keys are unique.
        optionsMap.put("SessionId", SessionUtil.getSessionId(mContext));
        // Order and payment lists are filtered by employee and the last seven days instead of a group
        if (apiName == 1010
                || apiName == 1011
                || apiName == 1035
                || apiName == 1045) {
            optionsMap.put("Emp_Id", SessionUtil.getEmpId(mContext));
            optionsMap.put("Client_Id", "");
            // The window runs from seven days back to today, so these four lists never cover older
            // records.
            optionsMap.put("StartDate", CRMStringUtil.getCurrentDateTimeMMDDYLast7Day());
            optionsMap.put("EndDate", CRMStringUtil.getCurrentDateMMDDYYYY());
            optionsMap.put("Type", "");
        } else {
            // For codes outside the four above, data is sent as GroupName even when a case also
            // uses it under another key.
            optionsMap.put("GroupName", data);
        }
        // Only keys put before or inside the matching case are sent. The shared prefix above must
        // stay ahead of this switch.
        switch (apiName) {
            case 1031:
                optionsMap.put("TableName", "AdminSetting");
                call = CRMRetrofit.getCRMCallServices(mContext).getAdminSetting(optionsMap);
                break;
            case 7040:
                optionsMap.put("TableName", "ClientFormLastNodeSubmitted");
                call = CRMRetrofit.getCRMCallServices(mContext).getClientFormLastNodeSubmittedEntity(optionsMap);
                break;
            // Codes 1095 and 1098 send an identical request.
            case 1095:
            case 1098:
                optionsMap.put("CreatedBy", SessionUtil.getEmpId(mContext));
                optionsMap.put("Zone", "");
                optionsMap.put("State", "");
                optionsMap.put("City", "");
                optionsMap.put("ClientType", "");
                optionsMap.put("SubClientType", "");
                optionsMap.put("Action", "mobile");
                call = CRMRetrofit.getCRMCallServices(mContext).getProductCompetitorEntityDataList(optionsMap);
                break;
            case 1038:
                optionsMap.put("TableName", "EmployeePreference");
                call = CRMRetrofit.getCRMCallServices(mContext).getEmployeePreference(optionsMap);
                break;
            case 1067:
                optionsMap.put("TableName", "Contact_Master");
                call = CRMRetrofit.getCRMCallServices(mContext).getClientContactCallBean(optionsMap);
                break;
            case 7032:
                optionsMap.put("TableName", "Client_Credit_Info");
                call = CRMRetrofit.getCRMCallServices(mContext).getDisplayEntity(optionsMap);
                break;
            case 1039:
                optionsMap.put("TableName", "Beat");
                call = CRMRetrofit.getCRMCallServices(mContext).getBeatEntity(optionsMap);
                break;
            case 1040:
                optionsMap.put("TableName", "BeatDetails");
                call = CRMRetrofit.getCRMCallServices(mContext).getBeatDetailsEntity(optionsMap);
                break;
            case 1041:
                optionsMap.put("TableName", "FocusProducts");
                call = CRMRetrofit.getCRMCallServices(mContext).getFocusProductList(optionsMap);
                break;
            case 1042:
                optionsMap.put("TableName", "Scheme");
                call = CRMRetrofit.getCRMCallServices(mContext).getScheme(optionsMap);
                break;
            case 1043:
                optionsMap.put("TableName", "Scheme_Details");
                call = CRMRetrofit.getCRMCallServices(mContext).getSchemeDetails(optionsMap);
                break;
            // The four date-filtered codes (1035, 1045, 1010, 1011) name their table under
            // "Table", while the rest use "TableName". The key must match what each endpoint
            // reads.
            case 1035:
                optionsMap.put("Table", "Payment_Dtls");
                call = CRMRetrofit.getCRMCallServices(mContext).getPaymentDetailsList(optionsMap);
                break;
            case 1045:
                optionsMap.put("Table", "OrderTrack");
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderTrackEntityList(optionsMap);
                break;
            case 1030:
                optionsMap.put("TableName", "ProductVariant");
                call = CRMRetrofit.getCRMCallServices(mContext).getProductVariantDataList(optionsMap);
                break;
            case 1010:
                optionsMap.put("Table", "Order_Dtls");
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderDetailsList(optionsMap);
                break;
            case 1011:
                optionsMap.put("Table", "Order_Products");
                call = CRMRetrofit.getCRMCallServices(mContext).getOrderProductList(optionsMap);
                break;
            case 1008:
                optionsMap.put("TableName", "CustomPrice");
                call = CRMRetrofit.getCRMCallServices(mContext).getCustomPriceDataList(optionsMap);
                break;
            case 1004:
                optionsMap.put("TableName", "FileCollection");
                call = CRMRetrofit.getCRMCallServices(mContext).getGeneralCollectDataList(optionsMap);
                break;
            case 1001:
                optionsMap.put("TableName", "GeneralData");
                call = CRMRetrofit.getCRMCallServices(mContext).getGeneralDataList(optionsMap);
                break;
            case 1057:
                optionsMap.put("TableName", "PO_list");
                call = CRMRetrofit.getCRMCallServices(mContext).getGeneralDataPoListList(optionsMap);
                break;
            case 2029:
                optionsMap.put("TableName", "tblContentManagement");
                call = CRMRetrofit.getCRMCallServices(mContext).getDataBannerList(optionsMap);
                break;
            case 1050:
                optionsMap.put("TableName", "SyncApi");
                call = CRMRetrofit.getCRMCallServices(mContext).getSyncDataEntity(optionsMap);
                break;
            case 1051:
                optionsMap.put("TableName", "DynamicTableContent");
                call = CRMRetrofit.getCRMCallServices(mContext).getDynamicTableContent(optionsMap);
                break;
            // Codes 1027 and 1052 send an identical request.
            case 1027:
            case 1052:
                optionsMap.put("TableName", "DynamicFormContent");
                call = CRMRetrofit.getCRMCallServices(mContext).getDynamicFormContent(optionsMap);
                break;
            // 7038 is not in the date-filtered group, so Type, StartDate and EndDate are set only
            // here. Empty dates leave the range unset.
            case 7038:
                optionsMap.put("Type", "ActivityPlan");
                optionsMap.put("Emp_Listing", SessionUtil.getEmpId(mContext));
                optionsMap.put("StartDate", "");
                optionsMap.put("EndDate", "");
                optionsMap.put("SessionId", SessionUtil.getSessionId(mContext));
                call = CRMRetrofit.getCRMCallServices(mContext).getDynamicFormContentList(optionsMap);
                break;
            // 1096 and 10968 build the same options and hit the same endpoint, differing only in
            // the Action value. Start and end are both today, so the range is a single day.
            case 1096:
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
            case 1047:
                optionsMap.put("TableName", "SLASystem");
                call = CRMRetrofit.getCRMCallServices(mContext).getSLASystem(optionsMap);
                break;

            case 1046:
                optionsMap.put("TableName", "ClientLastActivity");
                call = CRMRetrofit.getCRMCallServices(mContext).getClientLastActivity(optionsMap);
                break;

            case 10968:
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
        // Null here means an unhandled code rather than a failed request.
        return call;
    }
}
