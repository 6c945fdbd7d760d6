/*
 * Holds the program's shared values in one interface: numeric codes grouped in bands of thousands,
 * string keys and table names, and six collections that keep state for the whole process. Every
 * field is implicitly public, static and final, so callers read each one by name, or by
 * implementing the interface, and can never reassign it. The int and String fields are
 * compile-time constants that javac copies into each class that reads them, so a changed value
 * reaches only the classes that are recompiled. The collections work differently: their references
 * are fixed, but their contents are mutable, shared by all callers, unsynchronized, and kept until
 * some code clears them.
 */
package com.eltatia.common;

import com.eltatia.Model.Order;
import com.eltatia.bean.ProductVariantInventoryEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No methods are declared, so implementing the interface adds only these names to a class, and a
 * field of the same name in that class hides the one here. Reading an int or String field does not
 * initialize the interface, because those reads are constant expressions. The first use of a
 * collection field does initialize it, and that is when the maps and the list are created empty.
 */
public interface EltaTiaConstants {

    /**
     * With myDataInitialLast this fixes the first range at 0 to 100, a width of 100. Editing only
     * one bound also changes that width: raising this value to 20 leaves a width of 80.
     */
    int myDataInitialStart = 0;
    int myDataInitialLast = 100;
    /**
     * Most int codes below sit in bands of thousands (1xxx, 2xxx, 3xxx, 5xxx, 6xxx, 7xxx and
     * 8xxx), with small request codes and one five-digit value as exceptions. A new code needs a
     * value that no other field holds, because a receiver that compares numbers sees two equal
     * codes as one.
     */
    int loadNotificationCount = 1012;
    int loadGeneralDataList = 1001;
    int loadFileCollection = 1004;
    int loadClientData = 1005;
    int loadGetClientsDetails = 1006;
    /**
     * Holds 1005, the same value as loadClientData. Code that branches on the number takes one
     * path for both names and cannot tell which one was sent. A switch that lists both as case
     * labels does not compile, because Java rejects duplicate constant labels.
     */
    int loadSingleClientData = 1005;
    int loadMyDataBean = 1007;
    int loadCustomPrice = 1008;
    int favouriteOrder = 1009;
    int loadOrderDetails = 1010;
    int loadOrderProduct = 1011;
    int loadProductVariantList = 1030;
    int loadAdminSetting = 1031;
    int loadProductListOnline = 1032;
    int loadProductListOnlineBySearch = 1033;
    int loadProductListByVariant = 1034;
    int loadPaymentDetails = 1035;
    int loadDynamicFormContent = 1027;
    int performSaveInventory = 1028;
    int performExportData = 1029;
    int performDynamicAction = 1018;
    int updateInventoryProduct = 1015;
    int loadInventoryProduct = 1014;
    int loadActivityFlowData = 1017;
    int updateNotificationCount = 1013;
    int performDynamicActionOffForm = 1036;
    int performDynamicActionShowToast = 1019;
    int loadActivityFlowDataOffline = 1020;
    int showHalfDayDialog = 1021;
    int loadAuditInventory = 1022;
    int loadStartWorkingQuestion = 1024;
    int loadProductONUIONMRP = 1090;
    int loadProductONUI = 1025;
    int loadProductONUIOffSet = 1083;
    int loadProductONUISwitch = 1084;
    int loadDynamicFormContentCompanyQuotationForm = 1052;
    int loadDynamicTableContent = 1051;
    int loadPoList = 1057;
    int insertOrderDetailsFav = 2094;
    int loadOrderDetailsFav = 1081;
    int loadClientForm = 1044;
    int loadClientLastActivity = 1046;
    int loadPreviousOrder = 2057;
    int loadSLASystem = 1047;
    int loadAddressDetails = 1048;
    int loadAddressData = 1065;
    int loadOrderTrack = 1045;
    int loadClientRights = 1064;
    int loadPhoneList = 1067;
    int loadDynamicActivityClient = 1069;
    int loadDynamicActivityClientNextActivity = 1070;
    int loadMyDataBeanByScroll = 1071;
    int loadClientTypeFilter = 1073;
    int performStageDispositionFilter = 1075;
    int loadFieldActivity = 1079;
    int loadFieldActivityOffline = 1080;
    int performOrderOnlineInventoryAPI = 1082;
    int loadOrderbyClient = 1096;
    /**
     * At 10968 this is the only five-digit code. It lies outside every thousand band, so a band
     * test such as 1000 to 1999 excludes it, even though its digits begin with loadOrderbyClient's
     * 1096.
     */
    int loadOrderbyClientDmsvanloaded = 10968;
    int productVariantProductList = 1086;
    int loadRequiredField = 2082;
    int loadMBQ = 2024;
    int loadDataDynamicField = 2080;
    int insertProductVariantOffline = 2081;
    int loadDataDynamicFieldFormByPart = 2101;
    int insertVariantDataOffline = 2053;
    int loadAllEmployees = 7017;
    int insertDisplayImage = 7033;
    /**
     * Equals loadProductListByVariant, 1034. Both names box to the same Integer, so in a map keyed
     * by code a put under one name replaces the value stored under the other.
     */
    int insertPaymentDetails = 1034;
    int insertScheme = 2084;
    int insertSchemeDetails = 2085;
    int insertClientLastActivity = 2086;
    int insertSLASystem = 2083;
    int insertLocationStatusEntity = 2069;
    int updateClients = 2061;
    int loadFileForm = 7002;
    /**
     * Starts the 2201 to 2218 run, which continues at deleteOrder and in later blocks. 2206 is not
     * held by any field here, so it is the one free value inside that run.
     */
    int buildOrder = 2201;
    int performMBQ = 2088;
    int updateSyncDataStatus = 1058;
    int insertOrderDetails = 2062;
    /**
     * Opens the 3001 to 3011 run. Exactly one field here holds each value in it, so a new code in
     * this band needs 3012 or higher to stay distinct.
     */
    int onOrderSaleDialog = 3001;
    int onDialogOk = 3002;
    int onDialogGoBack = 3003;
    int performCheckInCheckOut = 2073;
    int loadPaymentMode = 2013;
    int insertDynamicFormContentCompanyQuotationForm = 1072;
    int loadEmployeePreference = 1038;
    int updatePaymentDetailsOrder = 2207;
    int loadGeneralCollectionList = 2028;
    int loadProfileDetails = 5014;
    int loadDataBannerList = 2029;
    int loadAdditionalInfo = 2030;
    int saveMBQProduct = 2026;
    int getFieldActivityData = 7038;
    int performSubmitFieldActivity = 2027;

    int OCRUpload = 7031;
    int fieldActivityActivityPopupSubmit = 2090;
    int productSelectionCategoryItem = 5009;
    int loadClientStatusFilter = 7028;
    int loadMrpProductList = 2104;
    int insertProductOffline = 2052;
    /**
     * String keys are mixed in among the int codes from here on. Each key matches only by its
     * exact text, and String.equals is case-sensitive, so "OnlyBeatWiseCheckClient" would be a
     * different key from this one.
     */
    String onlyBeatWiseCheckClient = "onlyBeatWiseCheckClient";
    int uploadOrderInventoryAPI = 1077;
    int loadCompetitorsProducts = 1095;
    int loadSyncDataApi = 1049;
    int insertOrderProduct = 2063;
    int insertGeneralDataOffline = 2051;
    int performLogin = 8002;
    int getOrderDetailsForSaleAgainstOrder = 2107;
    int getFromDataSale = 8022;

    int getRestrictClientOffline = 2000;
    int loadGetScheduledBeatDetails = 1063;
    int getGeneralDataOffline = 2001;
   int editOrderInventoryAPI = 1078;

    int insertOrderTrack = 2072;

    int loadFocusProduct = 1041;
    int getFromData = 2007;
    int getForData = 2008;
    int getOrderByData = 2006;
    int getOrderReturns = 2009;
    int loadCompanyList = 2003;
    int getTags = 5030;
    int getProductInventoryType = 2010;
    int getMobileClientType = 2011;
    int getMobileClientTypeTodays = 2012;
    int getFromDataForReturn = 2103;

    int loadclientTypeForReferred = 1097;
    int getFromSourceData = 2014;
    int getClientStageData = 2015;
    int getCompanyDetailsCode = 2016;
    int getCalenderData = 2017;
    int performSaveBeat = 2018;
    int getSelectBillForOrderData = 2019;
    int revokeClientData = 2020;
    int viewOrderCart = 2021;
    int getOrderDetailsForEdit = 2022;
    int payWithOtpVerification = 2023;
    int performEmployeeUpdateSelection = 7013;
    int performBeatUpdateSelection = 7014;
    int choosePinCode = 7015;
    int getTeamDataWithUpperLevel = 7016;

    int getDynamicClientListFromName = 1092;

    int beatChange = 5028;
    int inHandClickForValue = 5023;
    int paidAmountValue = 7006;

    int performReceiveReturnAuditInventory = 2075;
    int performClientDesposition = 2074;
    int performTransferInventory = 2077;
    int updateSyncData = 1059;
    int performSelectAllInventory = 2078;
    int checkInventoryFormServer = 2079;
    int loadDataDynamicFieldT0 = 2087;
    /**
     * performLogin 8002, this 8003, getMyGraphSList 8004, refreshToken 8005 and
     * GOOGLE_SIGN_IN_REQUEST_CODE 8006 fill 8002 to 8006 with one value each. refreshToken is
     * declared on the next line but skips 8004.
     */
    int performToken = 8003;
    int refreshToken = 8005;
    int fieldActivityActivityPopupFinalSubmit = 2095;

    /**
     * Reuses 2011, the value of getMobileClientType. In an if-else chain that tests both, only the
     * first matching test ever runs for this code.
     */
    int getProductOrderCategory = 2011;

    int syncDataApi = 1050;
    int createMBQJSON = 2089;

    int multiPaymentModeSelection = 2071;
    int checkErrorStatus = 1068;
    int deleteAllOrder = 2203;
    int fetchOrder = 2202;
    int buildOrderByImage = 2060;
    int buildEditOrderToServer = 2217;
    int buildOrderSaleAgainst = 2216;
    int buildOrderToServer = 2204;
    int deleteOrder = 2205;
    /**
     * The value reverses the order of the name's parts: it is "SchemeFreeQuantity_workingHrsOff".
     * Only the string text counts when keys are compared, so the field name cannot be used to
     * guess it.
     */
    String workingHoursOffSchemeFreeQuantity = "SchemeFreeQuantity_workingHrsOff";
    String showClientParentChild = "showClientParentChild";
    String workOnOffSameAddressCheck = "workOnOffSameAddressCheck";
    String showPreviousOrderRemark = "showPreviousOrderRemark";
    /**
     * The value starts with a capital M and the field name does not. String.equals compares case,
     * so "myDataCheckInDisable" would not match this key, though equalsIgnoreCase would.
     */
    String myDataCheckInDisable = "MyDataCheckInDisable";
    String showAllDivisionProduct = "ShowAllDivisionProduct";
    /**
     * The name and the value differ: the text matched is "DiscountTypes". A text search for the
     * field name will not find places that write that string as a literal.
     */
    String cashDiscountType = "DiscountTypes";
    String orderReturnPackageInformation = "OrderReturn_PackageInformation";

    String productSaleTrendYearWise = "ProductSaleTrendYearWise";
    String perthreemonthavg = "perthreemonthavg";

    String categoryAvailableWithProduct = "categoryAvailableWithProduct";
    String checkInoutInterval = "checkinoutinterval";
    String multipleCheckInInterval = "multiplecheckininterval";
    String paymentMode = "PaymentMode";
    String billDiscountEnableSale = "bill_discount_enable";
    String orderRemarkMandatory = "order_remark_mandatory";
    String billDiscountPer = "BillDiscountPer";
    String billDiscountEnableOrder = "bill_discount_enable_order";
    String refundLayoutEnableSale = "refund_layout_Enable";
    String refundLayoutEnableOrder = "refundLayoutEnableOrder";
    String productDiscountEnableSale = "product_discount_enable";
    String productDiscountEnableOrder = "product_discount_enable_order";
    String checkInventorySale = "check_inventory";
    /**
     * This is an int, unlike the three string keys with similar names at
     * orderProductSelectionMultiUnitType and the two lines after it. The int 3010 and those
     * strings are different types, so one cannot be passed where the other is expected.
     */
    int adminSettingProductSelectionMultiUnitType = 3010;
    String checkClientCreditLimit = "CheckClientCreditLimit";
    String creditLimitBarOnProductListOnCart = "creditLimitBarOnProductListOnCart";
    String clientForm = "client_form";

    String directClientTypePurchesetesterOrder = "Direct_ClientType_Purchese_tester_Order";

    String referencePaymentMode = "payment_mode_reference_id";

    String maximumBeatSelection = "maximum_beat_selection";
    String retailerApp = "RetailerApp";
    String orderSaleEarning = "OrderSaleEarning";
    String showPreviousSaleRemark = "showPreviousSaleRemark";
    String orderStatus = "OrderStatus";
    String addressType = "AddressType";
    String clientType = "ClientType";
    String activityDefault = "ActivityDefault";
    String counterSaleOnMyData = "counterSaleOnMyData";
    String addClientFromFieldActivity = "addClientFromFieldActivity";
    String clientTypeForOrder = "ClientTypeForOrder";
    String clientTypeForTester = "ClientTypeForTester";
    String visitDefault = "VisitDefault";
    String myOrganizationVisible = "my_organization_visible";
    String myTeamVisible = "my_team_visible";
    String manualReturnPrice = "ManualReturnPrice";
    String salesReport = "SalesReport";
    String salesReportPending = "SalesReport_Pending";
    String serverSyncType = "ServerSync";
    String mobileSyncType = "MobileSync";
    String orderTypeGroup = "Order";
    String purchaseType = "purchase";
    int inHandClick = 5018;
    /**
     * The value is "credit_return" and does not contain the word order, so the field name alone
     * does not show the text that gets compared.
     */
    String returnOrder = "credit_return";
    String manualOrderPrice = "ManualOrderPrice";
    String manualSalePrice = "ManualSalePrice";
    String manufactureOrderDetails = "ManufactureOrderDetails";
    String purchaseReport = "purchasereport";
    /**
     * The field names and values differ here too. notification holds "NOTIFICATION_COUNT" and
     * approval holds "REQUEST_COUNT", both in upper case with underscores, unlike most keys in
     * this interface.
     */
    String notification = "NOTIFICATION_COUNT";
    String approval = "REQUEST_COUNT";
    String comboInventoryOnDemand = "ComboInventoryOnDemand";
    String salePaidAmountRestrict = "sale_paid_amount_restrict";
    String orderPaidAmountRestrict = "order_paid_amount_restrict";
    String editSaleOnPreviousSale = "edit_sale_on_previous_sale";
    String WorkHoursOn = "Work_hours_On";
    String paymentSetting = "PaymentSetting";
    String WorkHoursOff = "Work_hours_Off";
    String clientIdVisible = "clientIdVisible";
    String beat = "Beat";
    String stockInventoryReport = "stock_inventory_report";
    String activityPlan = "ActivityPlan";
    String beatManagement = "BeatManagement";
    String mypurchaseorders = "mypurchaseorders";
    String mydataCounterSaleReports = "mydata_counter_saleReports";
    String stockInClientType = "stockInClientType";
    String clientTypeForScouting = "client_type_for_scouting";

    /**
     * Holds "TravelReport", which shares no words with the field name. travelPlan further down
     * holds the separate value "TravelPlan".
     */
    String preJourneyPlan = "TravelReport";

    String productInventoryType = "product_inventory_type";
    String productInventoryTypeTester = "product_inventory_type_tester";

    String returnAllStock = "returnAllStock";
    String stockGodownTransfer = "stock_godown_transfer";
    String stockCalculationAudit = "stockCalculationAudit";
    String sRBAManufacturerSale = "SRBAManufacturerSale";
    String newClient = "NewClient";

    /**
     * "Stock In" contains a space, like the other plain-word values around it. Whitespace counts
     * in String.equals, so neither "Stock In " nor "StockIn" would match.
     */
    String receivedInventory = "Stock In";
    String returnInventory = "Return";
    String purchaseTester = "purchase_tester";
    String cancelInventory = "Cancel";
    String closingTester = "Closing_Tester";
    String openingTester = "Opening_Tester";
    String divisionWiseProduct = "DivisionWiseProduct";

    String requestButtonOnHomePage = "RequestButtonOnHomePage";
    String userRequest = "user_request";
    String giftProductCartSale = "gift_product_cart_sale";
    String giftProductCartOrder = "gift_product_cart_order";
    String counterClosingDone = "counter_closing_done";
    String counterOpeningDone = "counter_opening_done";
    String applyVoucherWithOutScheme = "ApplyVoucherWithoutScheme";
    String freezeOpeningWithoutSchedule = "freezeOpeningWithoutSchedule";
    String freezeClosingWithoutSchedule = "freezeClosingWithoutSchedule";
    int CAMTAKESELFIEE = 5010;
    int profilePicUploaded = 5012;
    int GalleryACTION = 5001;
    /**
     * The small request codes 1, 2, 3, 4, 11 and 12 are each held by exactly one field.
     * LOCATION_PERMISSIONS_REQUEST holds 1000, a different value from this location code 12, so a
     * check against one does not match the other.
     */
    int MY_PERMISSIONS_REQUEST_LOCATION = 12;
    int WORKINGHOURSONPOPUP = 5011;
    int WORKINGHOURSOFFPOPUP = 5013;
    int WORKINGHOURSOFFPERFORMOFF = 5033;
    int addDeleteBeat = 1016;
    int syncByClick = 1060;
    int updateMBQProduct = 2025;
    int applyLeaveTravalPlan = 2213;
    int LOCATION_PERMISSIONS_REQUEST = 1000;
    int GOOGLE_SIGN_IN_REQUEST_CODE = 8006;
    int SYSTEM_ALERT_PERMISSION = 3;
    String rmisForm = "Client_RMIS_Form";
    String tableAuditInventory = "AuditInventory";
    String tableMyDataOption = "GetClientsDetails";
    String tableOrderTrack = "OrderTrack";
    String tableOrderById = "OrderById";
    /**
     * Table-name values differ from similar keys. This holds "Order_Dtls", orderDetails further
     * down holds "OrderDetails", and tableOrderProduct holds "Order_Products". Picking the wrong
     * one of two similar names yields a different string.
     */
    String tableOrderDetails = "Order_Dtls";
    String tableOrderProduct = "Order_Products";
    String tablePaymentDetails = "Payment_Dtls";
    String tableProductVariant = "ProductVariant";
    String tableActivityDynamicFormForm = "DynamicFormContent";
    String tableDynamicTableContent = "DynamicTableContent";
    String tableSyncApi = "SyncApi";
    String tablePoList = "PO_list";
    String tableClientLastActivity = "ClientLastActivity";
    String tableAddressList = "AddressList";
    String tableSLASystem = "SLASystem";
    String tableClientFormLastNodeSubmitted = "ClientFormLastNodeSubmitted";
    String tableGeneralData = "GeneralData";
    String tableMbq = "MBQ";
    String tableAdminSetting = "AdminSetting";
    String tableCustomPrice = "CustomPrice";
    String tableFileCollection = "FileCollection";
    /**
     * Holds "Client_Credit_Info", which is unrelated in wording to the field name.
     * loadDisplayImage and insertDisplayImage are int codes, not this string. Use the value, not
     * the name, when matching.
     */
    String tableDisplayImage = "Client_Credit_Info";
    String tableScheme = "Scheme";
    String tableSchemeDetails = "Scheme_Details";
    /**
     * Holds "Beat", exactly the value of the field beat declared earlier. The two fields are equal
     * strings, so a check against either gives the same result.
     */
    String tableBeat = "Beat";
    String tableBeatDetails = "BeatDetails";
    String tableContactMaster = "Contact_Master";
    String tableCompetitorsProducts = "CompetitorsProducts";
    String tableEmployeePreference = "EmployeePreference";
    String tableFocusProduct = "FocusProducts";

    String clientTypeForGlobalSearch = "ClientTypeForGlobalSearch";
    String mobileClientFilter = "MobileClientFilter";
    String productCategory = "Product_Category";
    String orderDetails = "OrderDetails";
    String product = "Product";


    String clientDetails = "ClientDetails";
    int micText = 7001;

    String addActivityOnScouting = "AddActivityOnScouting";
    String addClientFromCounter = "AddClientFromCounter";

    String generalSetting = "GeneralSetting";
    String clientTagToEmployee = "ClientTagToEmployee";
    String saleOrderApproved = "saleorderapproved";

    /**
     * Each OFF key here has a DisplayName key below with the same middle word: Home, Stats, Today,
     * Dashboard, and Mydata at massistMyData. The field names mix styles, such as MassistStatsOFF
     * and Massist_Today_OFF, but all the values follow the form Massist_X_OFF.
     */
    String MassistStatsOFF = "Massist_Stats_OFF";
    String Massist_Today_OFF = "Massist_Today_OFF";
    String Massist_Dashboard_OFF = "Massist_Dashboard_OFF";
    String Massist_Home_OFF = "Massist_Home_OFF";
    String massistHomeDisplayName = "Massist_Home_DisplayName";
    String massistStatsDisplayName = "Massist_Stats_DisplayName";
    String massistTodayDisplayName = "Massist_Today_DisplayName";
    String massistDashboardDisplayName = "Massist_Dashboard_DisplayName";
    String massistMyData = "Massist_Mydata_OFF";
    String massistMyDataDisplayName = "Massist_Mydata_DisplayName";
    String employeeSalary = "EmployeeSalary";
    String keywordSalifee = "Selfiee";
    String teleSalesCaller = "tele_sales_caller_on_rcp";
    String orderIdAndClientCodeWhatsappBill = "OrderIdAndClientCodeWhatsappBill";
    String myBeats = "MyBeats";
    String myBeatsTodaySch = "MyBeats_todays";
    String BeatEdit_MyBeat = "BeatEdit_MyBeat";
    String disableWorkingHrsOfFieldActivity = "disableWorkingHrsOfFieldActivity";
    String disableWorkingHrsSystemOffRemark = "disableWorkingHrsSystemOffRemark";
    String todaysBeatCalendar = "TodaysBeatCalendar";

    int performDynamicActionAfterJointEdit = 1074;
    String checkInventoryTester = "check_inventory_tester";
    String checkInventoryReturn = "check_inventory_return";
    String checkInventoryInvoiceReturn = "check_inventory_invoice_return";
    String checkInventoryStockOut = "check_inventory_stock_out";
    String checkInventoryStockIn = "check_inventory_stock_in";
    String checkInventoryOrder = "check_inventory_order";
    String newLeaveApply = "New_Leave_Apply";
    String reportWidght = "report_widght";
    String calenderWidght = "calender_widght";

    String minimumInventorySale = "minimum_inventory";
    String minimumInventoryOrder = "minimum_inventory_order";
    String addEventDetails = "addEventDetails";
    String purchaseReportConsumer = "PurchaseReport_ConsumerOrder";
    String purchaseReportTester = "PurchaseReport_Tester";
    String purchaseReportTesterOrder = "PurchaseReport_TesterOrder";

    /**
     * The value 1035 also belongs to loadPaymentDetails. In a map keyed by code, the later put for
     * 1035 replaces the earlier one.
     */
    int inStockProductList = 1035;
    int insertMultipleCheckInData = 2064;

    int getScanResult = 5004;
    int productShow = 8021;
    int productSelection = 5005;

    String checkDisclaimer = "CartDisclaimer";
    int validateUser = 2092;
    int insertClientForInventory = 3006;
    int CAMERA_PERMISSION_REQUEST = 1;
    int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 2;
    int CamSelectionACTION = 5002;
    /**
     * Shares 1031 with loadAdminSetting. Sending either name delivers the same number, so whatever
     * a receiver does for 1031 happens for both.
     */
    int comboProductList = 1031;
    int CONTACT_PERMISSION_REQUEST = 11;
    int loadClientForInventory = 3005;

    String orderTimeLine = "OrderTimeLine";
    int insertCustomPrice = 2056;
    int FILE_CHOOSER_RESULT_CODE = 7011;
    /**
     * Holds the same value, 2095, as fieldActivityActivityPopupFinalSubmit. To any comparison, the
     * two names are aliases of one number.
     */
    int fieldActivityActivityPopupSubmitProcess = 2095;
    String BeatReport = "BeatReport";
    /**
     * 1090 is also the value of loadProductONUIONMRP. The Part2 suffix has no counterpart in the
     * number, which does not follow productVariantProductList's 1086.
     */
    int productVariantProductListPart2 = 1090;

    int getClientDetailsFromMobile = 7037;
    int whatsOrderToSource = 7008;
    int whatsOrderToReceiver = 7009;
    int whatsOrderNoContact = 7010;
    int sentToWhatsApp = 7004;

    int whatsAppSale = 2209;
    String allRemarks = "AllRemarks";
    int paymentModeReference = 7007;
    int cancelAlertWhatsPrint = 2211;
    /**
     * The value contains spaces and mixed case, like noDelivery and noSurvey below. Matching uses
     * the exact text, so "out of range" would not equal it.
     */
    String outOfRange = "Out of Range";
    String noDelivery = "No Delivery";
    String noSurvey = "No Survey";
    int takePhotoStartActivity = 5025;
    int takePhotoEndActivity = 5026;
    int insertClientData = 2055;
    int stockCalculationClick = 5032;
    String applicationUsageAnalytics = "ApplicationUsageAnalytics";
    String preClientDocument = "pre_client_Creation_doc";
    String pageAfterWorkingOn = "pageAfterWorkingOn";
    int fieldActivityCheckOutPopUp = 2093;
    String clientDetailsShow = "client_details_show";
    String customerInfoRequiredOnMakeUpArtistSale = "Customer_Info_Required_On_MakeUpArtistSale";
    String makeUpArtistSale = "MakeUpArtistSale";

    String orderDtlsContact = "OrderDtlsContact";
    int insertActivityWorkFlow = 2066;
    int leaveStatus = 1026;

    String clientTypeForReferred = "client_type_for_referred";
    String selectBillFor = "SelectBillFor";
    int getSchemeForPattern = 5027;
    int requestQuiz = 2098;
    String exportDataEmployeeWise = "export_data_employee_wise";
    int insertPoList = 1056;
    int insertShowProductOnline = 2096;

    String completeSyncAll = "completeSyncAllButton";
    String dashboardLikeDislike = "dashboardLikeDislike";
    int WRITE_EXTERNAL_STORAGE = 4;
    String preClientDocumentOnReceiving = "pre_client_creation_doc_receive";
    String counterClosingValueZero = "counter_closing_product_value_zero";
    int freeQuantityItemSelection = 7020;
    String scratchCardUrlOnPreviousOrder = "scratchCardUrlOnPreviousOrder";
    /**
     * One LinkedHashMap keyed by Integer serves the whole process. Iteration follows first
     * insertion, and a put on an existing key replaces its value without moving it, so puts for
     * keys 3, 1 and then 3 again iterate as 3, 1. The map is unsynchronized, so threads that share
     * it must coordinate themselves, and entries stay until code removes them.
     */
    Map<Integer, String> valueHashMap = new LinkedHashMap<>();
    /**
     * 2098 is already requestQuiz's value, so a receiver that handles requestQuiz also handles
     * this code the same way.
     */
    int loadClientForSoruce = 2098;
    int INPUT_FILE_REQUEST_CODE = 7012;
    String clientVerifiedbyUser = "ClientVerifiedbyUser";

    String myPerformance = "MyPerformance";
    String myPerformanceWorkingJoint = "MyPerformanceJointWorking";

    String order_AutoWhatsApp = "Order_AutoWhatsApp";
    String sale_AutoWhatsApp = "Sale_AutoWhatsApp";
    String return_AutoWhatsApp = "Bulkreturn_AutoWhatsApp";
    String vCard = "vcard";
    String pkd = "PKD";

    String newQuizCount = "NEW_QUIZ_COUNT";
    String userQuiz = "UserQuiz";
    int beatRequestCode = 6002;
    int clientDetailsRequestCode = 6003;
    int employeeCompanyDetailsRequestCode = 6004;
    int orderDetailsRequestCode = 6005;
    int productRequestCode = 6006;
    /**
     * Takes 6001 although it is declared last. Together with beatRequestCode through
     * productRequestCode above, it completes the run 6001 to 6006, one field per value.
     */
    int generalSettingRequestCode = 6001;

    int forAllEmployee = 5015;
    String taskOfTheDayAdminSetting = "TaskOfTheDay";
    int forOneEmployee = 5016;

    int dailyEmployeeTarget = 5017;
    int sortPerform = 5019;
    int changePassword = 5029;
    int performSearchDisposition = 5020;
    String skipOptionOnCartPage = "SkipOptionOnCartPage";
    String workingPunchOnline = "working_punch_online";
    int performSearchStage = 5021;
    int performSearchFileStatus = 5022;
    int getCompetitorsProduct = 1098;
    String totalOrderValueHideWhatsApp = "total_order_value_hide_on_whats_app";
    int getTeamData = 7005;
    String vanSales = "Van_Sales";
    String vanUnload = "vanUnload";

    String clientTypeForReturn = "clienttypeforreturn";
    String customerNameSearchOnCart = "CustomerNameSearchOnCart";
    String customerSearchOnCart = "CustomerSearchOnCart";

    String defaultNewClientStatus = "defaultNewClientStatus";

    String stockInDistributorNonMandatory = "stock_in_distributor_non_mandatory";
    String myacknowledgement = "myacknowledgement";
    String financialperformance = "financialperformance";

    String FieldActivityCheckInCheckOutLimit = "FieldActivity_checkIn_CheckOut_Limit";
    String Celebration = "Celebration";
    String previousOrder = "previousOrderVisibleOnClient";
    String roicalculator = "roicalculator";
    String premiumcalculator = "premiumcalculator";


    String nextActivityButton = "NextActivityButton";
    int startFieldActivity = 3007;
    String startFieldActivityAfterWorkingOn = "StartFieldActivityAfterWorkingOn";
    int endFieldActivity = 3008;
    String endFieldActivityAfterWorkingOn = "EndFieldActivityAfterWorkingOn";
    int submitFieldActivity = 3009;
    String fileStatusFilter = "FileStatusFilter";
    String additionalFeedbackForm = "Additional_FeedbackForm";


    /**
     * The value uses a hyphen, "Mobile-Widgets", where most keys use underscores or no separator,
     * so "Mobile_Widgets" would be a different key.
     */
    String mobileWidgets = "Mobile-Widgets";
    String getPhoneList = "PhoneList";
    String myClientFileCollection = "MyClient_FileCollection";
    String OrderVia = "Order_Via";

    String ROI_IRR_Grid = "ROI_IRR_Grid";

    /**
     * All three values are in lower case while their names are in camel case; for example,
     * saleProductSelectionMultiUnitType holds "saleproductselectionmultiunittype". A key built by
     * lowercasing the name matches; a key built from the name as written does not.
     */
    String orderProductSelectionMultiUnitType = "orderproductselectionmultiunittype";
    String saleProductSelectionMultiUnitType = "saleproductselectionmultiunittype";
    String vanproductselectionmultiunittype = "vanproductselectionmultiunittype";

    String manualBillingBillSerires = "ManualBillingBillSerires";
    String EMI_Calculator = "EMI_Calculator";
    String Value_Calculator = "Value_Calculator";
    String ICICI_Calculator = "ICICI_Calculator";

    String myDataClientCode = "MyDataClientCode";
    String vanSalePackageInfo = "VanSalePackageInfo";
    String billTemplate1 = "BillTemplate1";

    int downloadFile = 2102;

    String clientWiseTargetOnProduct = "ClientWiseTargetOnProduct";
    String DayOffPopup = "DayOffPopup";
    String DayWelcomePopup = "DayWelcomePopup";
    String dayWelcomePopupAfterAttandence = "DayWelcomePopupAfterAttandence";
    String AfterCheckinClientInfoPopup = "AfterCheckinClientInfoPopup";
    String AfterCheckoutClientInfoPopup = "AfterCheckoutClientInfoPopup";
    String AfterBeatSelectionPopup = "AfterBeatSelectionPopup";
    String dealerPerformanceReportData = "DealerPerformanceReportData";
    String hideWorkingDetails = "hideWorkingDetails";

    String repeat_pending_avg = "RepeatPendingAvgLayoutOnProductList";
    String noOptionForNoSaleForToday = "NoOptionForNoSaleForToday";
    String paginationOnlineProducts = "PaginationOnlineProducts";
    String editAddress = "editAddress";
    String vanSalePackageInfoAdminSetting = "DMSVanSalePackageInfo";
    String clientLedgerData = "ClientLedgerData";
    String groomingPicture = "grooming_picture";
    String groomingMatarialData = "grooming_matarial_data";


    int insertFileCollectionData = 2065;
    String fileClientTypeWise = "FileClientTypeWise";
    String saveBeat = "SaveBeat";
    String employeeWithClientMessage = "employee_details_with_client";

    /**
     * A process-wide LinkedHashMap from a String key to Order. It keeps insertion order and allows
     * one null key, and a second put under the same key replaces the stored Order while keeping
     * its position. As a static field of an interface, it outlives any object that fills it and
     * keeps its entries until code calls remove or clear.
     */
    LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    /**
     * Has the same shape as orderLinkedHashMap but holds ProductVariantInventoryEntity values. The
     * two maps are independent, so clearing one leaves the other's entries in place.
     */
    LinkedHashMap<String, ProductVariantInventoryEntity> productLinkedHashMap = new LinkedHashMap<>();
    String restrictVanSalesQuantityOnEditSale = "restrictVanSalesQuantityOnEditSale";


    String showDiscountValuesOnMRP = "showDiscountValuesOn_MRP";
    String scheduleAddress = "ScheduleAddress";
    String restrictAboveDeliveryQuantity = "restrict_above_delivery_quantity";


    String currencyUpdation = "CurrencyUpdation";
    String changeDistributorAddressBeatWise = "changeDistributorAddressBeatWise";

    String customerFootFall = "customerfootfall";
    String pjpCalendar = "pjp_calendar";

    String customerInfoRequiredOnScheme = "Customer_Info_Required_On_Scheme";
    String WorkingHourFormMandate = "WorkingHourFormMandate";
    String productStockInRemark = "ProductStockInRemark";
    String dMSApp = "DMSApp";
    String fieldActivityDocument = "field_activity_document";
    String shareOrderViaEmailPdf = "ShareOrderViaEmailPdf";
    String allFieldActivityDetails = "allFieldActivityDetails";
    String fieldActivityHome = "fieldActivityHome";

    String activityStageList = "ActivityStageList";
    String clientVerificationRequired = "client_verification_required_for_order";

    String companyWiseSearch = "company_wise_search";

    String activityPopUpCheckin = "ActivityPopUp_CheckIn";
    String activityPopUpCheckout = "ActivityPopUp_Checkout";
    String activityPopUpCall = "ActivityPopUp_Call";
    String activityPopUp = "ActivityPopUp";
    String companyQuotationForm = "Company_QuotationForm";

    String Dmsagreement = "Dmsagreement";
    String fieldActivityInProcessForm = "FieldActivityInProcessForm";

    String manageProductBatchWise = "ManageProductBatchWise";
    String inventoryPageName = "PRODUCTLISTING";

    String UserDetailsUpdate = "UserDetailsUpdate";
    String fieldActivityAutoCreated = "Field_Activity_Auto_Created";
    String fieldActivityItemDetail = "fieldActivityItemDetail";
    String fieldActivityTypeOtherOption = "FieldActivityTypeOtherOption";

    String partyToShipForShipingAddress = "partyToshipForShipingAddress";
    /**
     * Each WhatsApp key here has a _pdf partner whose value is the same text plus "_pdf", for
     * example "order_whats_app" and "order_whats_app_pdf". startsWith on the shorter key matches
     * both, but equals does not. saleWhatsApp further down holds "sale_whats_app", the partner of
     * saleWhatsAppPdf.
     */
    String orderWhatsApp = "order_whats_app";
    String orderWhatsAppPdf = "order_whats_app_pdf";
    String saleWhatsAppPdf = "sale_whats_app_pdf";
    String vanWhatsApp = "van_whats_app";
    String vanWhatsAppPdf = "van_whats_app_pdf";
    String returnWhatsApp = "bulk_return_whats_app";
    String returnWhatsAppPdf = "bulk_return_whats_app_pdf";
    String invoiceWhatsApp = "invoice_whats_app";
    String invoiceWhatsAppPdf = "invoice_whats_app_pdf";

    String previousOrderPay = "previous_order_pay";
    String previousOrderCancel = "previous_order_cancel";
    String previousSalePay = "previous_sale_pay";
    String previousOrderReceive = "previous_order_receive";
    String previousOrderReceiveOnClientType = "previousOrderReceiveOnClientType";
    String previousOrderReturn = "previous_order_return";
    String previousSaleReturn = "previous_sale_return";
    String previousReturnReceive = "previous_return_receive";

    String MTDWidgets = "MTDWidgets";
    String UserExpense = "UserExpense";
    String FileForm = "file_form";

    int printSale = 2210;
    int placeYourOrder = 2212;
    int mobileContact = 7018;
    int cancelOrderSale = 2215;
    String disableWebViewInApp = "DisableWebViewInApp";
    /**
     * 2217 is also the value of buildEditOrderToServer, so this code and the edit code reach a
     * receiver as the same number.
     */
    int buildOrderToServerOnline = 2217;
    int buildEditOrderToServerBuildPdf = 3011;
    int cancelOrderSaleUpdateSync = 2218;
    String cancelOrderSaleTarget = "cancelOrderSaleTarget";
    String modifyResolution = "modifyResolution";

    String employeeCreateOnClientWhatsApp = "Employee_Create_On_Client_whats_app";

    int scheduler = 2214;

    String locationBasedHeadQuarters = "Location_Based_HeadQuarters";

    String previousOrderReceivingDetailsForm = "previousOrderReceivingDetailsForm";

    int editFieldActivity = 7034;
    int editFieldActivityResponse = 7035;

    /**
     * Reuses 7018, the value of mobileContact, so a comparison on the number cannot separate the
     * two.
     */
    int getFieldFormPhysicalFile = 7018;

    String department = "Department";
    String designation = "Designation";

    String fieldActivityPopupCreateBy = "fieldactivity_popup_createBy";

    String whatsThankMessage = "whats_sale_thanks_message";
    String fullScrollHomePage = "fullPageScrollHomePage";


    String clientAuditQuiz = "ClientAuditQuiz";
    String live_truck_status = "live_truck_status";
    String nightTravelStart = "NightTravelStart";
    String nightTravel = "night_travel";
    String disableMockLocationDialog = "DisableMockLocationDialog";
    String doorToDoorSale = "door_to_door_sale";

    String checkInWhenWorkingHourOn = "checkinwhenworkinghouron";
    String hideProductPrice = "hide_product_price";
    String showProductDescription = "show_product_description";
    String singleManufactureSelection = "SingleManufactureSelection";
    String unitTypeWiseInventory = "UnitTypeWiseInventory";
    String viewClientAllSchemeWhileBilling = "ViewClientAllSchemeWhileBilling";
    String travelPlan = "TravelPlan";
    String stageStepByStep = "stage_step_by_step";
    String despositionStepByStep = "desposition_step_by_step";
    String closingSchedule = "ClosingSchedule";
    String skipOrderDetailsDialogSaleOrder = "SkipOrderDetailsDialogSaleOrder";
    String clientData80PerContribution = "client_data_80_per_contribution";
    String DynamicProduct = "DynamicProduct";
    String EmployeeLoyaltyProgram = "EmployeeLoyaltyProgram";
    String ClientLoyaltyProgram = "ClientLoyaltyProgram";
    String openingSchdule = "OpeningSchedule";
    int nightTravelOn = 5031;
    String activeClientOnMyData = "ActiveClientOnMyData";
    String inactiveClientOnMyData = "InactiveClientOnMyData";
    String skipVanDetailsDialog = "SkipVanDetailsDialog";
    String checkInDiscrepancyLimit = "CheckInDiscrepancyLimit";
    String checkOutDiscrepancyLimit = "CheckOutDiscrepancyLimit";
    String checkOutMandatory = "CheckOutMandatory";
    String working_hours_on_discrepancy = "working_on_discrepancy_limit";
    String working_hours_off_discrepancy = "working_off_discrepancy_limit";
    String stageDispositionSelectionType = "StageDispositionSelectionType";
    String lastmonthDescription = "lastmonthDescription";
    String unitTypeDescription = "unitTypeDescription";

    /**
     * A HashMap from String to a list of Order. Unlike the LinkedHashMaps above, its iteration
     * order is not defined. get returns null for a missing key, so code that adds to a key's list
     * must first create the ArrayList, for example with computeIfAbsent(key, k -> new
     * ArrayList<>()).
     */
    HashMap<String, ArrayList<Order>> orderVariantSchemeProductHashMapList = new HashMap<>();
    /**
     * Maps a String key to an Integer count. For an absent key get returns null, and unboxing that
     * null into an int throws NullPointerException. getOrDefault(key, 0) yields 0 instead, and
     * merge(key, 2, Integer::sum) turns a stored 3 into 5.
     */
    HashMap<String, Integer> orderSchemeProductHashMapQuantity = new HashMap<>();

    /**
     * C1 to C5 hold 7021 to 7025 in order, and InHand follows at 7026. 7027 is not used, and the
     * run resumes at 7028 with loadClientStatusFilter.
     */
    int C1 = 7021;
    int C2 = 7022;
    int C3 = 7023;
    int C4 = 7024;
    int C5 = 7025;
    int InHand = 7026;
    String clientLastDispositionStage = "client_last_disposition_stage";
    String getMyTeam = "GetMyTeam";
    /**
     * The value is getMyTeam's text followed by ":WithUpperlevel", and the colon is part of the
     * key. startsWith("GetMyTeam") is true for both keys, while equals tells them apart.
     */
    String getMyTeamWithUpperlevel = "GetMyTeam:WithUpperlevel";
    String getAllEmployees = "GetAllEmployees";
    String getFieldActivityEventData = "GetFieldActivityEventData";
    String disabledDeletedSourceBeatSelection = "disabled_deleted_source_beat_selection";
    int purchaseReportTesterLoading = 7029;
    int uploadPdfToServer = 7030;
    String stockInClientTypeOnTester = "stockInClientTypeOnTester";

    String dmsMultipleSchemeApplicable = "DmsMultipleSchemeApplicable";
    String dmsEditOrderDuration = "DMSEditOrderDuration";
    String orderColorOnClientLayout = "OrderColorOnClientLayout";
    String clientSelectionLimitOnPJP = "ClientSelectionLimitOnPJP";
    String returnProductIssue = "ReturnProductIssue";
    String orderProductMrp = "orderProductMrp";
    String versionWiseCustomPrice = "VersionWiseCustomPrice";

    String workingHrsButton = "working_hrs_button";

    String lastOrderOnProductList = "LastOrderOnProductList";

    String questionFormEnableWorkingHoursOnCancelEnable = "questionFormEnableWorkingHoursOnCancelEnable";
    String myDataTodayScheduleHideAplhabetBar = "myDataTodayScheduleHideAplhabetBar";
    String myDataEmployeeSelectionCount = "myDataEmployeeSelectionCount";
    String productBilledUnbilledColorOnProductLayout = "ProductBilledUnbilledColorOnProductLayout";


    String clientAdditionalUrlOnClient = "clientAdditionalUrlOnClient";
    String billedUnblilledDescription = "billedUnbilledDescription";
    String actualAddressPincode = "ActualAddressPincode";

    String backgroundLocation = "backgroundLocation";

    String workingHoursMap = "working_hours_on_off_map";
    String skuQuantityRestrictionOnProduct = "skuQuantityRestrictionOnProduct";
    String sortingIconOnSchedulePage = "sortingIconOnSchedulePage";
    String transferBeat = "transferBeat";
    String closingSelectAllCheckBox = "closingSelectAllCheckBox";
    String showActualAddressOnClientDetail = "showActualAddressOnClientDetail";
    String mbqSuggestOrder = "MBQ_suggest_order";
    String settingLanguagePage = "SettingLanguagePage";
    String settingSelectFirstPage = "SettingSelectFirstPage";
    String clientSourceSelectionBeatWise = "clientSourceSelectionBeatWise";
    String maisyDashboard = "MaisyDashboard";
    String clientFeedbackForm = "ClientFeedbackForm";
    String saveClientConversation = "saveClientConversation";

    String errorOccur = "Error_Occur";
    String clientActivityHistory = "ClientActivityHistory";
    String applyLeaves = "ApplyLeaves";

    String physicalFileDetailsPdd = "physicalFileDetailsPdd";

    int taskOfTheDay = 1093;
    String nearestClientSortingOnMyData = "NearestClientSortingOnMyData";
    String nearByMeClientSortingOnMyData = "NearByMeClientSortingOnMyData";

    String clossBannersOnHomePage = "ClossBannersOnHomePage";
    String mobileBannersOnHomePage = "MobileBannersOnHomePage";

    String jointWorkCalendar = "Joint_Work_Calendar";

    String teleSales_SaleAgainstOrder = "teleSales_SaleAgainstOrder";

    String saleOrderPunchOnline = "SaleOrderPunchOnline";

    String freeQuantitySelectionAuto = "freeQuantitySelectionAuto";

    String termsAndConditionsAndPrivacyPolicy = "TermsAndConditionsAndPrivacyPolicy";

    String resetPassword = "ResetPassword";

    String competitorsProductsCategory = "Competitors_Products_Category";
    String competitorsProductsOnClient = "CompetitorsProductsOnClient";

    String ThemeColor = "themeColor";

    String getDynamicFormByClientType = "GetDynamicFormByClientType";

    String mobileSwipeDefault = "MobileSwipeDefault";

    String KisanRuralFinance = "KisanRuralFinance";

    String hideCustomerInfoOnCart = "HideCustomerInfoOnCart";

    String getActivityFormDynamic = "GetActivityFormDynamic";

    /**
     * The field name and the value share nothing. The key compared is "MyDataMobileFilter", which
     * is close to, but not equal to, mobileClientFilter's "MobileClientFilter".
     */
    String globleSearchDynamicFields = "MyDataMobileFilter";

    /**
     * These five values are phrases with spaces, such as "Total Sale Zone Pie Chart". Every
     * capital letter and every single space must match exactly.
     */
    String TotalSaleZonePieChart = "Total Sale Zone Pie Chart";
    String TotalSaleZoneBarChart = "Total Sale Zone Bar Chart";
    String AttendancePieChart = "Attendance Pie Chart";
    String TotalOrderZonePieChart = "Total Order Zone Pie Chart";
    String TotalOrderZoneBarChart = "Total Order Zone Bar Chart";

    String dispositionStageFilter = "DespositionStageFilter";
    String activityQuestionNaire = "activityquestionnaire";

    String tblContentManagement = "tblContentManagement";

    String makeOverArtistSale = "MakeOverArtistSale";

    String OffBackgroundLocation = "OffBackgroundLocation";

    String fieldActivity = "field_activity";
    /**
     * Holds "MobileUnloadRequestApproval", which lacks the word Load that the field name contains.
     */
    String mobileLoadUnloadRequestApproval = "MobileUnloadRequestApproval";
    /**
     * This field and dmsOnlyCustomPriceAvailable have names starting with dms, but their values
     * begin with SFA, as in "SFACustomPriceLocation". Code that matches on the value sees SFA, not
     * DMS.
     */
    String dmsCustomPriceLocation = "SFACustomPriceLocation";
    String globalSearch = "ClientGlobalSearch";
    String shareDuplicateClient = "shareDuplicateClient";
    String clientLabelFilter = "ClientLabelFilter";

    String dmsOnlyCustomPriceAvailable = "SFAOnlyCustomPriceAvailable";
    String searchGooglePlaceOnAddressLocality = "searchGooglePlaceOnAddressLocality";
    String AddressSearchLocalityMandate = "Address_Search_locality_Mandate";

    int InsertOrderInventoryAPI = 1076;
    /**
     * Holds 1033, the value already held by loadProductListOnlineBySearch.
     */
    int alarmService = 1033;
    int checkInventoryFormDatabase = 2097;
    int competitorsProducts = 1094;
    int customerSelection = 7041;
    int focusProductList = 1037;
    int getMyGraphSList = 8004;
    int getOrderWiseActiveInActiveClients = 7036;
    int info5ProductProductList = 1089;
    /**
     * Has the same number, 1032, as loadProductListOnline. A value can appear only once in a
     * switch's case labels, so these two cannot both be separate cases.
     */
    int insertAdminSetting = 1032;
    int insertAuditInventory = 2067;
    int insertBeat = 1061;
    int insertBeatDetails = 1062;
    int insertCategorySelectionStatus = 2105;
    int insertClientFormLastNodeSubmitted = 7039;
    int insertDynamicFormContent = 1054;
    int insertDynamicFormContentInventory = 1055;
    int insertEmployeePreference = 1066;
    int insertFocusProduct = 2070;
    int insertGeneralCollectDataOffline = 2054;
    int insertLoadDataDynamicField = 2068;
    /**
     * Equal to createMBQJSON's 2089, so both names carry one code.
     */
    int insertMBQ = 2089;
    int loadBeat = 1039;
    int loadBeatDetails = 1040;
    int loadClientForParent = 5034;
    int loadClientFormLastNodeSubmitted = 7040;
    int loadClientSourceParent = 5035;
    int loadClientType = 1053;
    int loadContactMaster = 1099;
    int loadDisplayImage = 7032;
    int loadDivision = 2091;
    int loadGlobleSearchFields = 1091;
    int loadPreviousOrderClientWise = 2058;
    int loadScheme = 1042;
    int loadSchemeDetails = 1043;
    int mslProductProductList = 1088;
    int pdfSelection = 7019;
    int performClosingInventory = 2076;
    int productProductList = 1085;
    /**
     * selectCountry through selectPinCode run from 8011 to 8020 with no gaps, one value per field
     * in declaration order. Subtracting 8011 therefore gives each field's position, for example 0
     * for country and 9 for pin code.
     */
    int selectCountry = 8011;
    int selectState = 8012;
    int selectCity = 8013;
    int selectTerritory = 8014;
    int selectTown = 8015;
    int selectTaluk = 8016;
    int selectCircle = 8017;
    int selectRegion = 8018;
    int selectDivision = 8019;
    int selectPinCode = 8020;
    /**
     * 2086 is shared with insertClientLastActivity.
     */
    int signPadActivity = 2086;
    /**
     * Shares 1097 with loadclientTypeForReferred.
     */
    int submitRmisForm = 1097;
    int updateSuggestedMBQ = 3004;
    int uploadCategorySelectionStatus = 2106;
    int visitingCardDelete = 1087;
    int whatsAppOrder = 2208;
    int whatsAppOrderPdf = 2100;
    int whatsAppSalePdf = 2099;

    /**
     * The value is lower-case "count", while most keys in this block begin with a capital letter
     * or use underscores.
     */
    String COUNT = "count";
    String Calculator = "Calculator";
    String CallToHO = "CallToHO";
    String DMSEditSaleDuration = "DMSEditSaleDuration";
    String FieldActivity_Request_IsApproved = "FieldActivity_Request_IsApproved";
    String KYCMandateonClientList = "KYCMandateonClientList";
    String OrderDMSStatusFilter = "OrderDMSStatusFilter";
    String OrderReview = "OrderReview";
    String QuantityReceived = "QuantityReceived";
    String SaleAfterGrooming = "SaleAfterGrooming";
    String SaleAfterWorkingHoursOn = "SaleAfterWorkingHoursOn";
    String activityFormDespostionMandatoryEdit = "activity_form_despostion_mandatory_edit";
    String addressImageMandatoryOnClientCreation = "AddressImageMandatoryOnClientCreation";
    String addressVerficationSwitchCamera = "AddressVerficationSwitchCamera";
    String beatManagementFilterMyData = "BeatManagement_Filter_MyData";
    /**
     * Holds "BillWithEmployee". The word Flag in the field name appears nowhere in the value.
     */
    String billWithFlag = "BillWithEmployee";
    String billingFromSourceChild = "BillingFromSourceChild";
    String categoryBrandAvailable = "categoryBrandAvailable";
    String checkCustomPriceOnDayBasis = "checkCustomPriceOnDayBasis";
    String checkInCheckOut = "checkInCheckOut";
    String checkInCheckOutMapVisible = "check_in_check_out_map_visible";
    String checkInventorySaleOrder = "checkInventorySaleOrder";
    String clientFeedbackFormOnActivity = "ClientFeedbackForm_OnActivity";
    String clientInfoById = "ClientInfoById";
    String clientMobileShow = "ClientMobileShow";
    String clientOrderSaleHistoryAfterCheckIn = "ClientOrderSaleHistoryAfterCheckIn";
    String closedLeadOnActivityForm = "ClosedLeadOnActivityForm";
    String dataLog = "datalog";
    String defaultUnitTypeByPurchaseQuantity = "defaultUnitTypeByPurchaseQuantity";
    String divisionWiseProductOnInventory = "DivisionWiseProductOnInventory";
    String divisionWiseProductOnSale = "DivisionWiseProductOnSale";
    String dmsManualApplyGSTOnTotal = "DMSManualApplyGSTOnTotal";
    String dmsReturnProductByVariantFor = "DMSReturnProductByVariantFor";
    String editClientOnClientDetails = "EditClientOnClientDetails";
    String editClientOnMyData = "EditClientOnMyData";
    /**
     * Its value, "editFieldActivity", is the same text as the name of the int field
     * editFieldActivity (7034). The two are separate fields of different types, and only this one
     * is a string key.
     */
    String editFieldActivityItem = "editFieldActivity";
    String editOrder = "edit_order";
    String empCreation = "emp_creation";
    String employeeCompanyDetails = "EmployeeCompanyDetails";
    String endImage = "endimage";
    String externalUrlForCompanyRequirement = "ExternalUrlForCompanyRequirement";
    String fieldActivityCalendarView = "Field_Activity_Calendar_View";
    String fieldActivityInProcessSubmitLimit = "FieldActivityInProcessSubmitLimit";
    String fieldActivityPopUp = "FieldActivityPopUp";
    String fieldActivityPopupAfterCheckOut = "FieldActivityPopupAfterCheckOut";
    String fieldActivityStayTime = "FieldActivityStayTime";
    String focusSkuSummary = "FocusSkuSummary";
    String getCompanyDetails = "GetCompanyDetails";
    String getMyCalendar = "GetMyCalendar";
    String getScheduledBeatDetails = "GetScheduledBeatDetails";
    String godownPurchaseBySalable = "GodownPurchaseBySalable";
    String grnInvoiceInWard = "grninvoiceinward";
    String hideUpcomingActivity = "HideUpcomingActivity";
    String homePageLocationAccess = "HomePageLocationAccess";
    String influencerApp = "influencerApp";
    String inprocessFormPreview = "Inprocess_Form_Preview";
    String inventoryUpdationBeforeSale = "inventoryUpdationBeforeSale";
    String inventoryVisible = "inventory_visible";
    String invoiceReturn = "invoice_return";
    String massistCRMContactNumber = "MassistCRMContactNumber";
    String myOrderPrinter = "myorder_printer";
    String orderByImage = "orderByImage";
    /**
     * The value is "total_value_round_off", which contains neither order nor sale.
     */
    String orderSaleValueRoundOff = "total_value_round_off";
    String orderfavorite = "orderfavorite";
    /**
     * Differs from the int payWithOtpVerification (2023) only in the case of OTP. Java names are
     * case-sensitive, so both fields exist. This one holds the string "pay_otp_varification", and
     * matching needs that exact spelling.
     */
    String payWithOTPVerification = "pay_otp_varification";
    String paymentDetails = "PaymentDetails";
    String productCombinationCombo = "ProductCombinationCombo";
    String productListHeaderList = "productListHeaderList";
    String productOrderCategory = "product_order_category";
    String quizStats = "QuizStats";
    String razorPay = "RazorPay";
    String routeMapOnSchedulePage = "routeMapOnSchedulePage";
    String saleAgainstOrder = "saleAgainstOrder";
    String saleOrderPostDetailsDescription = "GreenTickAnimmationSaleOrderDetailsOnCart";
    /**
     * Holds "Sale Product", with a space, unlike the camel-case field name.
     */
    String saleProduct = "Sale Product";
    String saleWhatsApp = "sale_whats_app";
    String saveAddress = "SaveAddress";
    String savePhysicalFileDetails = "savePhysicalFileDetails";
    String schemeCalculationInDMSandSFA = "SchemeCalculationInDMSandSFA";
    String setEmployeeDivision = "setEmployeeDivision";
    String shareClientSelectionType = "shareClientSelectionType";
    String showAllDivisionProductOnStockIn = "ShowAllDivisionProductOnStockIn";
    String showProductVariant = "ShowProductVariant";
    String startActivity = "startactivity";
    String startImage = "startimage";
    String takeOrderVisitClient = "take_order_only_visited_client";
    String targetAndAchievement = "targetAndAchievement";
    String todayScheduleClientTypeFilter = "todayScheduleClientTypeFilter";
    String updateClient = "UpdateClient";
    String userBadges = "UserBadges";
    String userDailyTask = "UserDailyTask";
    String userMonthlyPhoto = "User_Monthly_Photo";
    String userPolicyDocument = "UserPolicyDocument";
    String userTicket = "UserTicket";
    String workingHourOffSaleCheckInventory = "working_hour_off_sale_check_inventory";

    /**
     * A process-wide ArrayList of Strings that keeps insertion order and allows duplicates and
     * nulls, so calling add("a") twice leaves size 2. Its reference cannot change, but any code
     * that sees this interface can change its contents. It is unsynchronized, so concurrent users
     * must coordinate, and its entries persist until they are removed or cleared.
     */
    ArrayList<String> tempClientList = new ArrayList<>();
}
