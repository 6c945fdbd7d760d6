/*
 * Declares the Retrofit HTTP endpoints used to fetch server data; each method returns a Call that
 * the caller must execute or enqueue. Most methods POST a string map as the request body to the
 * same GetTableStructureData path. They differ only in the type the response is parsed into, so
 * the map must request data shaped like that type. The other methods target order, location,
 * notification, dashboard, dynamic form, competitor and scheme endpoints. The notification and
 * dashboard methods are GETs whose session and ID arguments become query parameters.
 */
package com.eltatia.utils.CRMUtil.serviceListener;

import com.eltatia.Model.NotificationEntity;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.DisplayImageEntity;
import com.eltatia.bean.FieldActivityDataEntity;
import com.eltatia.bean.ProductCompetitorEntity;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AllCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.AuditInventoryTemp;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.FocusProductEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.MBQ;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderFavourite;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.dbGoogleRoom.entities.SLASystemEntity;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.SchemePattern;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CRMCallServices {
    /**
     * For this shared endpoint, the keys in details decide which data the server returns. Retrofit
     * only fixes the element type, so the response is parsed as GeneralDataEntity whatever table
     * the map asks for.
     */
    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<GeneralDataEntity>> getGeneralDataList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<GeneralDataPoListEntity>> getGeneralDataPoListList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<DisplayImageEntity>> getDisplayEntity(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<GeneralCollectEntity>> getGeneralCollectDataList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<ClientContactCallBean>> getClientContactCallBean(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<AdminSetting>> getAdminSetting(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<ClientLastActivityEntity>> getClientLastActivity(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<BeatDetailsEntity>> getBeatDetailsEntity(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<AllScheme>> getScheme(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<SchemeDetails>> getSchemeDetails(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<ClientFormLastNodeSubmittedEntity>> getClientFormLastNodeSubmittedEntity(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<SyncDataEntity>> getSyncDataEntity(@Body Map<String, String> details);

    /**
     * Gets ActivityDynamicWorkFlow rows from the shared table endpoint. loadActivityFlowData below
     * gets the same type from the dynamic question form endpoint instead.
     */
    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<ActivityDynamicWorkFlow>> getDynamicTableContent(@Body Map<String, String> details);

    @POST("/api/DynamicForm/GetDynamicQuestionForm")
    Call<ArrayList<ActivityDynamicWorkFlow>> loadActivityFlowData(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<AllCustomPriceEntity>> getCustomPriceDataList(@Body Map<String, String> details);

    /**
     * The GetClientOrderDetails path is shared by several methods with different element types:
     * OrderTrackEntity, OrderProductEntity, OrderDetailsEntity, PaymentDetails and OrderFavourite.
     * For each one, the body map must ask for the matching kind of data.
     */
    @POST("/api/Order/GetClientOrderDetails")
    Call<ArrayList<OrderTrackEntity>> getOrderTrackEntityList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<BeatEntity>> getBeatEntity(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<ProductVariantEntity>> getProductVariantDataList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<EmployeePreferenceEntity>> getEmployeePreference(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<MBQ>> getMBQ(@Body Map<String, String> details);

    /**
     * The response is parsed as one FieldActivityDataEntity object, not a list as in the
     * neighbouring methods.
     */
    @POST("/api/import/GetFieldActivityEventData")
    Call<FieldActivityDataEntity> getDynamicFormContentList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<AuditInventory>> getAuditInventory(@Body Map<String, String> details);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * that start with a slash keep only the base URL's host. With a base path of /app/, this
     * becomes /app/DMS/GetComboProductInventory, while the /api/... paths stay at the host root.
     */
    @POST("DMS/GetComboProductInventory")
    Call<ArrayList<ProductVariantInventoryEntity>> getProductVariantInventoryEntity(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<DataBanner>> getDataBannerList(@Body Map<String, String> details);

    /**
     * Client rows here come from the location service's nearest-clients endpoint, not from the
     * shared table endpoint.
     */
    @POST("/api/location/GetNearestClients")
    Call<ArrayList<ClientEntity>> getClientDataList(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<AuditInventoryTemp>> getAuditInventoryTemp(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<SLASystemEntity>> getSLASystem(@Body Map<String, String> details);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<DynamicFormContent>> getDynamicFormContent(@Body Map<String, String> details);

    /**
     * This one-argument overload calls Modify_Noticification with only the session. The
     * two-argument overload below calls ReadNotification instead. Both are GETs that return a
     * Boolean.
     */
    @GET("api/Notification/Modify_Noticification")
    Call<Boolean> updateNotificationCount(@Query("SessionId") String sessionId);

    /**
     * NotificationIDs is sent as one query value and Retrofit does not split it, so any list of
     * IDs must already be encoded into this single string.
     */
    @GET("api/Notification/ReadNotification")
    Call<Boolean> updateNotificationCount(@Query("SessionId") String sessionId,@Query("NotificationID")String NotificationIDs);

    /**
     * Reads from the dashboard counting endpoint, and the session is its only input.
     */
    @GET("/api/Dashboard/GetALLCountingForDashboard")
    Call<ArrayList<NotificationEntity>> getNotificationCount(@Query("SessionId") String sessionId);

    @POST("/api/Employee/GetTableStructureData")
    Call<ArrayList<FocusProductEntity>> getFocusProductList(@Body Map<String, String> details);

    @POST("/api/Order/GetOrderbyClient")
    Call<ArrayList<VanLoadUnloadDetailsEntity>> getOrderByClientEntityDataList(@Body Map<String, String> details);

    @POST("/api/Employee/Get_CompetitorsProducts")
    Call<ArrayList<ProductCompetitorEntity>> getProductCompetitorEntityDataList(@Body Map<String, String> details);

    /**
     * Relative path like the DMS endpoint above, so it resolves under the base URL's path.
     */
    @POST("SchemeDetails/GetSchemeForPattern")
    Call<ArrayList<SchemePattern>> getSchemeForPatternList(@Body Map<String, String> details);

    @POST("/api/Order/GetClientOrderDetails")
    Call<ArrayList<OrderProductEntity>> getOrderProductList(@Body Map<String, String> details);

    @POST("/api/Order/GetClientOrderDetails")
    Call<ArrayList<OrderDetailsEntity>> getOrderDetailsList(@Body Map<String, String> details);

    @POST("/api/Order/GetClientOrderDetails")
    Call<ArrayList<PaymentDetails>> getPaymentDetailsList(@Body Map<String, String> details);

    @POST("/api/Order/GetClientOrderDetails")
    Call<ArrayList<OrderFavourite>> getOrderDetailsFavList(@Body Map<String, String> details);
}
