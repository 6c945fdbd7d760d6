/*
 * Holds the server bases and endpoint paths that the app joins into request and web-view
 * addresses. As interface fields, they are all public static final compile-time constants.
 * BASE_URL, WEB_VIEW_BASE_URL and logoUrl are built from targetHttp, and callers append a relative
 * path and then any query values or token. A trailing "?", "=" or "/" shows what the caller must
 * add next: whole key=value pairs, a bare value, or a path segment. Some entries are complete
 * public-service addresses that are used without any base.
 */
package com.eltatia.common;

public interface URLConstants {

    String tokenVersion = "";


    /*BASE URL*/
    String targetHttp = "https://";
    /**
     * Concatenation of constants is folded at compile time. Changing targetHttp changes all three
     * bases, but only after recompiling the classes that use them.
     */
    String WEB_VIEW_BASE_URL = targetHttp+ "admin.fieldsales.example/";
    /**
     * Ends in "/api/", so a path without a leading slash joins directly: BASE_URL +
     * CHECK_APP_VERSION ends in "/api/login/AppVersion".
     */
    String BASE_URL = targetHttp+ "api.fieldsales.example/api/";

    //LOGO URL
    String logoUrl = targetHttp+ "api.fieldsales.example/Template/";

    /*LOGIN URL*/
    String IsUser_Active = "Employee/IsUserAuthorize?";
    /**
     * Ends in "=", so the value follows directly: validateUser + "user1" gives
     * "login/ValidateUser?Username=user1". Nothing here encodes the value, so any special
     * characters must be encoded by the caller.
     */
    String validateUser = "login/ValidateUser?Username=";
    String getTravelPlanById = "Calendar/GetTravelPlanById?Id=";
    String CHECK_APP_VERSION = "login/AppVersion";
    /**
     * Starts with "/api/" itself, so the base it is joined to must end at the host rather than
     * already in "/api/". GetClientOrderDetails, getOrderbyClient and similar paths follow the
     * same rule.
     */
    String GetTableStructureData = "/api/Employee/GetTableStructureData";
    String LOGIN_USER = "/Login/Validate_User/";
    String GET_TOKEN = "/token";
    String ValidateToken = "/login/ValidateToken";
    //profile url
    String UPLOAD_PROFILE_DATA = "FileUpload/EmpBase64FileUpload";
    String GET_PROFILE_DATA = "employee/GetEmployeeFullDetails";
    String CHANGE_PWD = "employee/ResetPasswordForcely";
    String FORGOT_PASSWORD = "/Login/ForgotPassword";
    String REGISTER_DEVICE = "/Graph/SP_InsertDeviceTokenId";
    String DELETE_TOKEN = "/Login/DeleteDeviceTokenId";
    String SEND_BATTERY_AND_LOCATION = "Employee/Insert_BatterynLocation_Status";
    String InsertBulkLocation="Employee/InsertBulkLocationStatus";
    String GET_LOCATION_STATUS = "Employee/Get_Battery_Location_Status";
    /**
     * Unlike most relative paths, this one carries its own "api/" prefix.
     */
    String MODIFY_NOTIFICATIONS = "api/Notification/Modify_Noticification";
    //dashboard URL
    String GET_ALL_EMPLOYEE = "Employee/GetAllEmployees";
    /**
     * The trailing slash means an id or other segment is appended as the next path part.
     */
    String NEW_DASHBOARD = "Employee/GetUpdates/";
    String GET_MY_GRAPHS_LIST = "Employee/GetMyGraphsList";
    String GET_WIDGET_DETAIL = "Widget/GetDeshBoardWidgetData";
    String GET_COMMENTS_LIST = "Update/GetComments";
    String GET_LIKER_LIST = "Update/GetLikes";
    String GET_DISLIKER_LIST = "Update/GetDisLikes";
    String ADD_LIKE_DISLIKE = "Update/Add_like_dislike/";
    String ADD_COMMENT = "Update/Add_Comment/";
    String GET_TAGS = "Employee/GetMyTeam/";
    String GET_NOTIFICATIONS = "Notification/GetNotifications/";
    String READ_NOTIFICATIONS = "Notification/ReadNotification";
    /**
     * Differs from READ_NOTIFICATIONS only by the "api/" prefix; which one is correct depends on
     * the base it is joined to.
     */
    String READ_NOTIFICATION="api/Notification/ReadNotification";
    String GetMapRouteLocation="Employee/GetLocationDailyStatus";
    String GET_NOTIFICATIONS_DETAILS = "/Update/GetUpdateByUpdateID/";
    String UPDATE_TAG = "/Employee/TagUpdate";
    //client url
    String GET_MY_CLIENTS_LIST = "Client/GetAllPhoneEmail?SessionId=";
    String GET_CLIENTS_DETAIL = "Client/GetClientsDetails/";
    String GET_PRODUCTS = "Client/GetProduct";
    String GET_PRODUCTS_FOR_LEAD = "MyCandidate/GetAssignedRequirement";
    String GetALLCountingForDashboard = "/api/Dashboard/GetALLCountingForDashboard";
    String GetEmployeeAssignedWork="Employee/GetEmployeeAssignedWork";
    String GET_MY_CLIENTS_RIGHTS = "Employee/GetEmployeesRights?SessionId=";
    String SHARE_CLIENTS = "Common/ShareClient";
    String CLIENT_DELETE = "Common/DeleteClient";
    String TRANSFER_CLIENTS = "Common/TransferClient";
    String ADD_PROPERTY = "Client/PropertyData";
    String ADD_NEW_CLIENT = "Client/SaveConversation/";
    String GET_CLIENT_HISTORY = "Client/GetClientHistory";
    String GET_PAYMENT_HISTORY = "Client/GetClientPayment";
    String SAVE_CLIENT_CONVERSATION = "Client/SaveClientConversation";
    String GET_ACTIVITY_DYNAMIC_DATA = "Client/GetActivityFormDynamic";
    String INSERT_ORDER = "Client/InsertOrder";
    String GET_VISITING_CARD = "Client/GetClientVCard/";
    String GET_CLIENT_ID_FROM_UPDATE_ID = "Dashboard/GetClientDtlsByUpdateID";
    String GET_PROPERTY_LIST = "Client/Get_Property_List";
    String GET_PROPERTY = "Client/Get_Property";
    String GET_ORDER_IMAGES = "FileUpload/GetClientFile";
    String DELETE_ORDER_IMAGES = "FileUpload/DeleteClientFile";
    String DynamicClientDtlsById = "Client/DynamicClientDtlsById?";
    String INSERT_ADDRESS_IMAGE = "Client/Insert_Address_Master";
    String UPDATE_ADDRESS_IMAGE = "Client/Update_Address_Master";
    String GET_CLIENT_CONTACT = "Client/GetClientContact";
    String ADD_CONTACT_DETAILS = "Client/AddContactPersonFromMobile";
    String GetClientOrderDetails = "/api/Order/GetClientOrderDetails";
    String  CALENDAR_GET_MYCALENDAR = "Calendar/GetMyCalendar";
    String  GET_CLIENT_ORDER_RETURNS = "Client/GetReturnProducts";
    String AddUpdateExpenseDetails = "Client/AddUpdateExpenseDetails";
    String RETURN_ORDER = "Client/ReturnOrderPoduct";
    String  UPDATE_GET_CLIENT= "Client/GetClient?";
    String UPDATE_CLIENT_DYNAMIC = "Client/GetDynamicClientById?";
    String UPLOAD_CLIENT_FILE = "Client/UploadClientFiles";
    String performEditOrder = "Client/EditOrderMobile";

    String  UPLOAD_ORDER_IMAGE = "FileUpload/FileUploadByMobile";
    String  UPDATE_ORDER_IMAGE = "FileUpload/UpdateFileCollection";
    String DELETE_TODAY_BEAT = "Employee/AddDeleteTodayBeat";
    String AddBeatDetails = "Employee/AddBeatDetails";
    String GET_COMPANY_DETAILS = "Employee/GetCompanyDetails";
    String GetAllExpenseDataForMobile = "Client/GetAllExpenseDataForMobile";
    String ADD_ORDER_PAYMENT = "Client/AddOrderPayment";
    //Help Module
    String GET_HELP_VIDEO_LIST = "Employee/GetContentManagementWithFile";
    String GET_BEAT_LIST = "Employee/GetBeatDetails";
    String GET_CHANGE_STATUS = "dashboard/Add_Status";
    //Add Beat URL
    String GET_TEAM_SCHEDULERS = "Client/GetDetailsForTeamSchedular";
    /**
     * Holds the same string as GET_TEAM_SCHEDULERS. They are separate constants, so editing one
     * leaves the other unchanged.
     */
    String GET_MY_SCHEDULERS = "Client/GetDetailsForTeamSchedular";
    String ADD_BEAT_WITH_DETAILS = "Employee/AddBeatWithDetails";
    String GetMapReportLocation="Location/GetCheckInMapDetails";
    //MY TEAM MODULE URL
    String GET_MY_BEATS = "Employee/GetScheduledBeatDetails";
    String SCHEDULE_DETAIL = "Client/GetStatusDetailsForMySchedular";

    String GET_WORK_FLOW = "Client/GetCandidateAllDetails";
    String GET_WORK_FLOW_DATA = "Employee/GetWorkFlowData";
    String getClientStages = "Client/GetClientStages?";
    String Working_hrs_Place = "Scheduler/GetEmployeeWorkingAreas?";
    /**
     * A web page rather than an API call; its query pairs are appended after the "?".
     */
    String GetRouteMapWebView="/ExternalReport/Employee_Schedule.html?";

    String addUpdateInventoryData = "Client/AddUpdateInventoryData";
    //Beat Discrepency
    String GET_BEAT_DISCREPENCY = "Employee/GetBeatDiscrepency";
    String addMBQData = "Client/AddMBQData";

    String getQuotationForCompanyPhysicalPdd="Client/GET_Company_Quotation";
    String saveQuotationForCompanyPhysicalPdd="Client/SaveQuotationForCompany";

    // Leave Apply
    String addEmployeeWorkAssign = "Employee/AddEmployeeWorkAssign";
    String leaveStatus = "Employee/GetEmployeeAllAttendanceData";
    String employee_GetAdminSetting = "Employee/GetAdminSetting?";
    String addAdminSettingEmployee = "Employee/AddAdminSettingEmployee";
    String getTravelEventData = "/import/GetTravelEventData";
    String addEventDetails = "task/AddEventDetails";
    String addOfflineEventDetails = "task/AddOffLineEventDetails";
    String saveDataLog = "Client/SaveDatalogList";
    String addErrorLog = "common/AddErrorLog";

    String LEAD_GET_GENERAL_DATA = "Lead/GetGeneralData";
    String GetActivityEventData = "/api/import/GetFieldActivityEventData";

    String getSchemeForPattern = "SchemeDetails/GetSchemeForPattern";
    String InsertOrderInventory = "Order/InsertOrderInventory";

    String orderTrack = "Order/UpsertOrderTrackMobile";

    String submitRmisFormDataApi = "order/AddUpdateCompetitorsProductsOnClient";
    String competitorsProducts = "/api/Employee/Get_CompetitorsProducts";

    String getOrderbyClient = "/api/Order/GetOrderbyClient";
    String getClientDetailsFromContact = "/client/GetDataBySearchKey?FilterKey=";
    String messageTemplate = "Employee/MessageTemplate";
    String sendAutoWhatsapp = "Message/PostMsgonWhatsup?";
    String getALLProductByPaging = "DMS/GetALLProductByPaging";
    /**
     * Pages ending in "tokenkey=" get the token value appended directly, and the result is opened
     * as a web page.
     */
    String mail = "/EmployeePages/mail.html?tokenkey=";
    String sendSMS = "common/SendSMS";
    String checkUserName = "Employee/checkUserName?UserName=";
    String paymentDetails = "payments/";
    //DYnamic Form
    String GetDynamicForm = "DynamicForm/GetDynamicFormByClientType";
    String GetDynamicQuestionForm = "/api/DynamicForm/GetDynamicQuestionForm";
    String insertDynamicData = "DynamicForm/InsertDynamicValueList";
    String getDynamicClientList = "/client/DynamicClientList";
    String getOrderByOrderId = "/Order/GetOrderDetailedData?Order_Id=@OrderID&Client_Id=@Emp_Id";
    String updateClientDynamicField = "MyCandidate/UpdateClientDynamicField";
    String insertEmployeeDocStatus = "Employee/InsertEmployeeDocStatus";
    String getComboProductInventory = "DMS/GetComboProductInventory";
    //payment
    String razorPay = "https://api.razorpay.com/v1/";
    String razorPayOrder = "orders";
    /**
     * A complete image address, used as is.
     */
    String razorPayImage = "https://s3.amazonaws.com/rzp-mobile/images/rzp.png";
    String baCounterSale = "/ExternalReport/BACounterSale.html?tokenkey=";
    /**
     * Path casing differs between constants ("ExternalReport" against "externalreport"), and each
     * string is sent exactly as written.
     */
    String journeyplan = "/externalreport/journeyplan.html?tokenkey=";
    String GetAllClientAddressList = "Client/GetAllClientAddressList?";
    String getEventCount = "Graph/GetEventCount";
    String ticketSupport = "/externalreport/TicketSupport.html?tokenkey=";  //Help Modyle
    String forgotPass = "/ForgetPassword.html";
    /**
     * Same value as updateClientDynamicField.
     */
    String updateClientDynamicFieldInActive = "MyCandidate/UpdateClientDynamicField";
    String getAttendanceVarificationData = "Employee/GetAttendanceVarificationData";
    String deleteOrder = "Client/DeleteOrderById";
    String previousOrder = "/externalreport/PreviousOrder.html?tokenkey=";
    String loperaUrl = "https://storefront.example/shop/";

    String SEND_PUSH_NOTIFICATION = "location/SendPushNotificationForLocation";

    String removeClientSharing = "Client/RemoveClientSharing";

    String saveClientDynamicField = "MyCandidate/SaveClientDynamicField";
    String getNearestClients = "/api/location/GetNearestClients";
    String saleOrderStatusTally = "order/saleOrderverify";

    /**
     * The caller appends "latitude,longitude" after "loc:", for example mapLocUrl + "10.0,20.0".
     */
    String mapLocUrl = "http://maps.google.com/maps?q=loc:";
    String downLoadPlayServicesUrl = "https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en";
    /**
     * saddr takes the start point; the caller appends the start and then a daddr parameter for the
     * destination.
     */
    String mapsUrl = "http://maps.google.com/maps?saddr=";
    String mapsQurl = "http://maps.google.com/?q=";
    /**
     * The app's package name is appended after "id=".
     */
    String playStoreUrl = "https://play.google.com/store/apps/details?id=";
    /**
     * The remaining phone digits are appended directly after the prefix already in the string.
     * whatsAppShareURLWeb holds the identical value.
     */
    String whatsAppShareURL = "https://api.whatsapp.com/send?phone=+91";
    String whatsAppShareURLWeb = "https://api.whatsapp.com/send?phone=+91";
    String uploadCategorySelection = "/order/CRUD_CategoryWiseProduct";
    String myOrg = "/externalreport/MyOrg.html?tokenkey=";
    String attendanceDetails = "/EmployeePages/AttendanceDetails.html?tokenkey=";
    String requestManager = "/ExternalReport/RequestMgr.html?tokenkey=";
    String beatManagement = "/EmployeePages/beatmanagement.html?tokenkey=";
    String leaveApply = "/externalreport/LeaveApply.html?tokenkey=";  // Leave Apply
    String preJourneyPlanWorkingHoursOn = "/ExternalReport/SelfTargetSetting.html?tokenkey="; //Pre Journey Plan
    String preTravelReport = "/ExternalReport/TravelReport.html?tokenkey="; //Pre Travel Report
    String myTeam = "/externalreport/myteam.html?tokenkey=";

    String maDashboard = "/ExternalReport/MADashboard.html?tokenkey=";
    String beatReport = "/externalReport/beatreport.html?tokenkey=";
    String employeeClientScheduler = "/externalreport/EmployeeClientScheduler.html?tokenkey=";
    String celebrationUrl = "/ExternalReport/celebration.html?tokenkey=";
    String doctorAddress = "/externalreport/DoctorAddress.aspx?tokenkey=";
    /**
     * Same page as previousOrder; the two constants are kept separately.
     */
    String collection_previous_order = "/externalreport/PreviousOrder.html?tokenkey=";
    String GET_TEAM_REPORTS = "Report/GetTeamReport";

    /**
     * A trailing slash again means a segment such as an id or date key follows.
     */
    String GET_MY_REPORTS = "Report/GetReportingDates/";
    String GET_MY_REPORTS_DETAILS = "Report/GetMyReport/";

    /**
     * Relative, like the other paths without a leading slash, so it is joined after BASE_URL's
     * trailing "/api/".
     */
    String SUBMIT_REPORT = "Report/SubmitReport";
    String GET_TODAY_SCHEDULE = "Scheduler/GetTodayScheduleClients";
}
