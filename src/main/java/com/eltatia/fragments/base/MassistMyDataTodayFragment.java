/*
 * Turns the user's offline rights entries into flags for a client list screen and, from those
 * flags, drives order, sale, van-sale, MBQ, schedule and multi-select flows. getRequiredFields
 * must run first, with context already set: it clears the flags, loads the rights list, fills the
 * fields, records client-type limits in targetFlagBean and opens generalDao. The isFlagAllow
 * variants and isParentFlagAllow read targetFlagBean, and setTheme and the van-sale paths read
 * generalDao. The van-sale flow goes from performVanSalesCheck through the vanSales overloads to
 * vanSalesReturn and openDeliveryPage. It calls getMyWorkingHoursOnOffPlace when no working place
 * is stored offline.
 */
package com.eltatia.fragments.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.MBQProductList;
import com.eltatia.activities.NewProductList;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.RequiredFieldChildListData;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract base that also acts as a click listener. context, aq and layoutAlongWith are read here
 * but never assigned in this class, so they must be set before getPullDownAssistDataForPJP,
 * showPopupMultiSelect or getRequiredFields run.
 */
public abstract class MassistMyDataTodayFragment extends MassistFragment implements View.OnClickListener {

    public static EditText tempEditText;
    protected CRMAQuery aq;

    protected Context context;
    /**
     * Number of clients returned by the last schedule request. It is reset to 0 before each
     * request and set to the list size in the callback, so it reads 0 while a request is pending
     * or after a null response.
     */
    protected int fetchScheduleLimit;
    protected String clientTagToEmployee;
    protected LinearLayout layoutActivity;
    protected LinearLayout layoutAlongWith;
    protected LinearLayout layoutContact;
    protected LinearLayout layoutNextScheduleFollowUp;
    protected LinearLayout layoutProduct;
    /**
     * The String flags hold the raw isVisible, displayOrder, displayName or navigateURL text of
     * the matching rights entry. An empty string means no matching entry was seen since the last
     * reset.
     */
    protected String isGlobalSearch="";
    protected String isActivityFormDespostionMandatoryRequired="";
    protected String isActivityFormDespostionMandatoryCanEdit="";
    protected String isDispositionRequiredNOTForStage="";
    protected String isActivityStageListVisiblePopup= "";
    protected String isActivityStageListCancelable= "";
    protected String isCheckInCheckOutMapVisible= "";
    protected String clientDetailsShowVisible= "";
    protected String isEmployeeWithClientMessage= "";
    protected String isCountWiseSale= "";
    protected String isMyClientFileCollection= "";
    protected String isPhysicalFileDetailsPdd= "";
    protected String myClientFileCollectionClientTypeOne= "";
    public String fieldActivity;
    public String fieldActivityAllowCheckIn;
    public boolean isWorkingHoursEnable;
    public boolean isClientMobileShow;
    public boolean isSkipOrderDetailsDialogSaleOrder;
    public boolean isCheckInCheckOutEnableWhenWorkingHoursOn;
    public boolean isOrderColorOnClientLayout;
    public boolean isDisableMockDialog;
    public boolean isClientValueId;
    protected String isVisiblePopup = "";
    protected String isCancelable = "";
    protected String isActivityCheckIn = "";
    protected String isActivityDirectOpen = "";
    protected String isActivitySwipeCallOpen = "";


    protected String checkOutMandatoryIsVisible = "";
    protected String strPermissionCheckIn = "";
    protected String strPermissionDisplayName = "";

    protected String isActivityQuestion="";
    protected String CheckInDiscrepancyLimitIsVisible = "";
    protected String strDiscrepancyCheckIn = "";
    protected String strCheckInDiscrepancyDisplayName = "";


    protected String CheckOutDiscrepancyLimitIsVisible = "";
    protected String strDiscrepancyCheckOut = "";
    protected String strCheckOutDiscrepancyDisplayName = "";

    protected String checkInoutIntervalIsVisible = "";
    protected String singleCheckInInterval = "";
    protected String strCheckoutToastMsg = "";

    protected String multipleCheckInIntervalIsVisible = "";
    protected String multipleCheckInInterval = "";
    protected String strMultipleCheckInInterval = "";
    protected String isVisiblePopupCheckOut = "";
    protected String isCancelableCheckOut = "";
    protected String isVisiblePopupCheckIn = "";
    protected String isCancelableCheckIn  = "";
    protected String isVisiblePopupCall = "";
    protected String isCancelableCall = "";
    protected String clientLastStageDisposition = "";
    protected String isBeatVisible = "";
    protected String isBeatType = "";
    protected String isVisibleBeatPopup = "";
    protected  String iSBeatReportVisible = "";
    protected  String rangeMaximumBeatSelection = "";
    protected  String isMaximumBeatSelectionVisible = "";
    protected  String messageMaximumBeatSelection = "";
    protected String isVisibleDoorToDoorSale = "";
    protected String isVisibleMBQ = "";
    public String displayOrderMyBeatChange;
    protected String isVisibleChangeBeat;

    protected String isVanSales = "";
    protected String iscounterSale = "";
    protected String isnearestClientSortingOnMyData = "";
    protected String isnearByMeClientSortingOnMyData = "";
    protected String isAddClientFromCounter = "";
    protected String isClientActivityHistory;
    protected String isUserTicket;
    protected String isCounterWiseMakeUpArtistSale;
    /**
     * Boolean flags are true only when the matching entry's isVisible equals "1", ignoring case.
     * The exceptions are isCategoryBrandAvailable, isTsCall and isTeleSalesSaleAgainstOrder, which
     * become true as soon as their entry exists.
     */
    protected boolean isSale = false;
    protected boolean isCategoryBrandAvailable;
    protected   boolean isTsCall;
    protected   boolean isTeleSalesSaleAgainstOrder;
    protected boolean isPurchase = false;
    protected boolean isOrderOnlyVisitedClient = false;
    protected boolean isKYCMandateonClientList = false;
    protected boolean isBeatShow = false;
    protected boolean isVerificationRequired = false;
    protected boolean isPurchaseReturn = false;
    protected HomeMenuBean additionalFeedbackFormHomeBean;
    protected String additionalFeedbackFormUrl;
    protected String isAdditionalFeedbackForm = "";
    protected HomeMenuBean clientFeedBackUrl;
    protected HomeMenuBean rmisForm;

    /**
     * Whole rights entries kept for later use. They stay null when no entry with that menu name is
     * present, so callers such as showTheScheduleDialog test them for null to decide whether a
     * feature is on.
     */
    protected HomeMenuBean clientDataContribution = null;
    protected HomeMenuBean userTicketData;
    protected HomeMenuBean fileUploadHomeBean;
    protected HomeMenuBean homeMenuBeanForKYC = null;
    protected HomeMenuBean fileStatusFilter;
    protected HomeMenuBean dispositionStageFilter;
    protected HomeMenuBean onlyBeatWiseCheckClient;
    protected HomeMenuBean nearestClientSortingOnMyData;
    protected HomeMenuBean nearByMeClientSortingOnMyData;
    protected HomeMenuBean shareClientSelectionType;
    protected HomeMenuBean vansalebean;
    protected HomeMenuBean myDataCheckInDisable;
    protected HomeMenuBean counterSale;
    protected HomeMenuBean clientSelectionLimitOnPJP;
    protected HomeMenuBean inventoryUpdationBeforeSale;
    protected String pageName = "";
    protected HomeMenuBean clientActivityHistoryHomeMenuBean;
    /**
     * Replaced by the result of SessionUtil.getUserRightsoffline on every getRequiredFields call,
     * so it reflects only the latest load.
     */
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    /**
     * Maps a menu name to its rights entry, but only for entries that name client types. An absent
     * key means the feature applies to every client type, which is why the isFlagAllow methods
     * return true for unknown names.
     */
    protected LinkedHashMap<String,HomeMenuBean> targetFlagBean = new LinkedHashMap<>();
    protected String outGoingNumber = "";
    protected String clientTypeOne = "";

    protected List<ProductBean> productList = new ArrayList<>();
    protected String isRequiredGrooming;
    protected String isRequiredSaleAfterGrooming;
    protected String isRequiredSaleAfterWorkingHoursOn;
    protected HomeMenuBean AddClientFromCounter;
    protected HomeMenuBean editClientOnMyData;
    protected HomeMenuBean clientCodeValue;
    protected HomeMenuBean clientAdditionalUrlOnClient;
    protected HomeMenuBean clientFeedbackFormOnActivity;
    protected HomeMenuBean orderSaleHistory;

    protected ArrayList<ActivityWorkFlow> currentDispositionActionList = new ArrayList<>();
    protected ArrayList<ActivityWorkFlow> currentStageActionList = new ArrayList<>();

    protected String afterCheckInClientInfoPopup;
    protected boolean isAfterCheckinClientInfoPopup;
    protected boolean isClientOrderSaleHistoryAfterCheckIn;
    protected  String isClientVerifiedByUserDisplayOrder;
    protected String afterCheckoutClientInfoPopup;
    protected boolean isAfterCheckoutClientInfoPopup;
    protected String isClientVerifiedByUser,clientVerifiedByUserDisplayNavigation,clientVerifiedByUserDisplayName,clientAuditQuizDisplayOrder,clientAuditQuizNavigationUrl,clientAuditQuizDisplayName;
    protected String isClientAuditQuiz;
    protected String ClientAuditQuiz;
    protected String saleOrderPunchOnlineDescription;
    protected String targetUrlClientOrderSaleHistoryAfterCheckIn;
    protected boolean isPreviousOrder;
    protected boolean isSaleOrderPunchOnline = false;

    /**
     * Room data access object. It is assigned only in resetFields, so setTheme, openDeliveryPage
     * and vanSalesReturn depend on getRequiredFields having run first.
     */
    private GeneralDao generalDao;
    /**
     * Last theme code read by setTheme from the "themeColor" admin setting. It keeps its old value
     * when that setting is missing.
     */
    private String themeColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the parent's view unchanged; this class adds no view setup of its own.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    /*
     * Reads the offline user rights and stores the flags used by the client list.
     * Flags restricted to client types are kept in targetFlagBean.
     */
    protected void getRequiredFields() {
        // Clearing first keeps values from an earlier load from leaking into this one, and it also
        // opens generalDao. Flags that resetFields does not clear keep their earlier value unless
        // a matching entry appears below.
        resetFields();
        homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
        // Menu names match ignoring case, and each entry is checked against the branches in order.
        // If two entries share a menu name, the later one overwrites the fields and the
        // targetFlagBean value.
        if (homeMenuBeanArrayList.size() > 0) {
            for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {
                HomeMenuBean homeMenuBean = homeMenuBeanArrayList.get(i);
                // For the popup entries, isVisible says whether the popup shows and displayOrder
                // is reused as its cancelable setting.
                if (homeMenuBean.getMenu().equalsIgnoreCase("ActivityPopUp")) {
                    isVisiblePopup = homeMenuBean.getIsVisible();
                    isCancelable = homeMenuBean.getDisplayOrder();
                    // An entry is recorded as client-type limited only when its clientType is
                    // non-empty. Without this, isFlagAllow would treat the flag as open to every
                    // client type.
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ActivityPopUp",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("ActivityPopUp_Checkout")) {
                    isVisiblePopupCheckOut = homeMenuBean.getIsVisible();
                    isCancelableCheckOut = homeMenuBean.getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ActivityPopUp_Checkout",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("ActivityPopUp_CheckIn")) {
                    isVisiblePopupCheckIn = homeMenuBean.getIsVisible();
                    isCancelableCheckIn = homeMenuBean.getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ActivityPopUp_CheckIn",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ActivityPopUp_Call")) {
                    isVisiblePopupCall = homeMenuBean.getIsVisible();
                    isCancelableCall = homeMenuBean.getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ActivityPopUp_Call",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("VisitDefault")) {
                    // VisitDefault and ActivityDefault store displayName. vanSales later passes
                    // one of them as isCallOnlyOrder, choosing by whether the client is checked
                    // in.
                    isActivityCheckIn = homeMenuBean.getDisplayName();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("VisitDefault",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ActivityDefault")) {
                    isActivityDirectOpen = homeMenuBean.getDisplayName();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ActivityDefault",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("MobileSwipeDefault")) {
                    isActivitySwipeCallOpen = homeMenuBean.getDisplayName();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MobileSwipeDefault",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("CheckOutMandatory")) {
                    checkOutMandatoryIsVisible = homeMenuBean.getIsVisible();
                    strPermissionCheckIn = homeMenuBean.getDisplayOrder();
                    strPermissionDisplayName = homeMenuBean.getDisplayName();
                    // A non-empty type in the child list overrides displayOrder, and the last such
                    // child wins. For example, displayOrder "10" with children "", "15" and ""
                    // gives strPermissionCheckIn "15".
                    if (!(homeMenuBean.getList() == null || homeMenuBean.getList().size() == 0)) {
                        for (int index = 0; homeMenuBean.getList().size() > index; index++) {
                            if (((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType() != null && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase(""))
                                strPermissionCheckIn = ((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType();
                        }
                    }
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("CheckOutMandatory",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("CheckInDiscrepancyLimit")) {
                    CheckInDiscrepancyLimitIsVisible = homeMenuBean.getIsVisible();
                    strDiscrepancyCheckIn = homeMenuBean.getDisplayOrder();
                    strCheckInDiscrepancyDisplayName = homeMenuBean.getDisplayName();
                    if (!(homeMenuBean.getList() == null || homeMenuBean.getList().size() == 0)) {
                        for (int index = 0; homeMenuBean.getList().size() > index; index++) {
                            // The discrepancy and interval entries also skip a child type of "0".
                            // For example, displayOrder "5" with children "0" and "20" gives "20",
                            // while children "0" and "" keep "5".
                            if (((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType() != null && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("") && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("0"))
                                strDiscrepancyCheckIn = ((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType();
                        }
                    }
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("CheckInDiscrepancyLimit",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("CheckOutDiscrepancyLimit")) {
                    CheckOutDiscrepancyLimitIsVisible = homeMenuBean.getIsVisible();
                    strDiscrepancyCheckOut = homeMenuBean.getDisplayOrder();
                    strCheckOutDiscrepancyDisplayName = homeMenuBean.getDisplayName();
                    if (!(homeMenuBean.getList() == null || homeMenuBean.getList().size() == 0)) {
                        for (int index = 0; homeMenuBean.getList().size() > index; index++) {
                            if (((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType() != null && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("") && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("0"))
                                strDiscrepancyCheckOut = ((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType();
                        }
                    }
                    // Unlike the other branches, the key is the menu text as received, so it keeps
                    // the server's letter case. Lookups by the exact name
                    // "CheckOutDiscrepancyLimit" find it only when the case matches.
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put(homeMenuBean.getMenu(),homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("checkinoutinterval")) {
                    checkInoutIntervalIsVisible = homeMenuBean.getIsVisible();
                    singleCheckInInterval = homeMenuBean.getDisplayOrder();
                    strCheckoutToastMsg = homeMenuBean.getDisplayName();
                    if (!(homeMenuBean.getList() == null || homeMenuBean.getList().size() == 0)) {
                        for (int index = 0; homeMenuBean.getList().size() > index; index++) {
                            if (((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType() != null && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("") && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("0"))
                                singleCheckInInterval = ((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType();
                        }
                    }
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("checkinoutinterval",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("multiplecheckininterval")) {
                    multipleCheckInIntervalIsVisible = homeMenuBean.getIsVisible();
                    multipleCheckInInterval = homeMenuBean.getDisplayOrder();
                    strMultipleCheckInInterval = homeMenuBean.getDisplayName();
                    if (!(homeMenuBean.getList() == null || homeMenuBean.getList().size() == 0)) {
                        for (int index = 0; homeMenuBean.getList().size() > index; index++) {
                            if (((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType() != null && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("") && !((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType().equalsIgnoreCase("0"))
                                multipleCheckInInterval = ((RequiredFieldChildListData) homeMenuBean.getList().get(index)).getType();
                        }
                    }
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("multiplecheckininterval",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("activityquestionnaire")) {
                    isActivityQuestion = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("activityquestionnaire",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("SalesReport")) {
                    // Only "1", ignoring case, turns the flag on; "0", "" or any other text leaves
                    // it false.
                    isSale = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("SalesReport",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("purchasereport")) {
                    isPurchase = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("purchasereport",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("BeatManagement_Filter_MyData")) {
                    isBeatShow = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("BeatManagement_Filter_MyData",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("client_verification_required_for_order")) {
                    isVerificationRequired = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("client_verification_required_for_order",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("take_order_only_visited_client")) {
                    isOrderOnlyVisitedClient = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("take_order_only_visited_client",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("KYCMandateonClientList")) {
                    isKYCMandateonClientList = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    // Both the boolean and the whole entry are kept, so later code can read other
                    // attributes of the KYC rule.
                    homeMenuBeanForKYC = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("KYCMandateonClientList",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("ActivityStageList")) {
                    isActivityStageListVisiblePopup = homeMenuBean.getIsVisible();
                    isActivityStageListCancelable = homeMenuBean.getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ActivityStageList",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("check_in_check_out_map_visible")) {
                    isCheckInCheckOutMapVisible = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("check_in_check_out_map_visible",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("client_details_show")) {
                    clientDetailsShowVisible = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("client_details_show",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("employee_details_with_client")) {
                    isEmployeeWithClientMessage = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("employee_details_with_client",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("mydata_counter_saleReports")) {
                    isCountWiseSale = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("mydata_counter_saleReports",homeMenuBean);
                }
                else if(homeMenuBean.getMenu().equalsIgnoreCase("MyClient_FileCollection")) {
                    isMyClientFileCollection = homeMenuBean.getIsVisible();
                    // The navigateURL attribute is stored as a client-type value rather than a
                    // URL, and the full entry is kept as fileUploadHomeBean.
                    myClientFileCollectionClientTypeOne = homeMenuBean.getNavigateURL();
                    fileUploadHomeBean=homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MyClient_FileCollection",homeMenuBean);
                }
                else if(homeMenuBean.getMenu().equalsIgnoreCase("activity_form_despostion_mandatory_edit")) {
                    isActivityFormDespostionMandatoryRequired = homeMenuBean.getIsVisible();
                    isActivityFormDespostionMandatoryCanEdit = homeMenuBean.getDisplayOrder();
                    // One entry feeds three settings: isVisible for required, displayOrder for
                    // editable, and navigateURL for the stage exception.
                    isDispositionRequiredNOTForStage = homeMenuBean.getNavigateURL();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("activity_form_despostion_mandatory_edit",homeMenuBean);
                }
                else if(homeMenuBean.getMenu().equalsIgnoreCase("client_last_disposition_stage")) {
                    clientLastStageDisposition = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("client_last_disposition_stage",homeMenuBean);
                }
                else if(homeMenuBean.getMenu().equalsIgnoreCase("physicalFileDetailsPdd")) {
                    isPhysicalFileDetailsPdd = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("physicalFileDetailsPdd",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("client_data_80_per_contribution")) {

                    clientDataContribution = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("client_data_80_per_contribution",homeMenuBean);
                }
                else if(homeMenuBean.getMenu().equalsIgnoreCase("ClientGlobalSearch")){
                    isGlobalSearch = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientGlobalSearch",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("MyBeats_todays")) {
                    isBeatVisible = homeMenuBean.getIsVisible();
                    isBeatType = homeMenuBean.getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MyBeats_todays",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("BeatManagement")) {
                    isVisibleBeatPopup = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("BeatManagement",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("shareClientSelectionType")) {
                    shareClientSelectionType = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("shareClientSelectionType",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("onlyBeatWiseCheckClient")) {
                    onlyBeatWiseCheckClient = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("onlyBeatWiseCheckClient",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("MyDataCheckInDisable")) {
                    myDataCheckInDisable = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MyDataCheckInDisable",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("MakeUpArtistSale")) {
                    isCounterWiseMakeUpArtistSale = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MakeUpArtistSale",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("FileStatusFilter")) {
                    fileStatusFilter = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("FileStatusFilter",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("DespositionStageFilter")) {
                    dispositionStageFilter = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("DespositionStageFilter",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("maximum_beat_selection")) {
                    isMaximumBeatSelectionVisible = homeMenuBean.getIsVisible();
                    rangeMaximumBeatSelection = homeMenuBean.getDisplayOrder();
                    messageMaximumBeatSelection = homeMenuBean.getDisplayName();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("maximum_beat_selection",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("BeatReport")) {
                    // BeatReport is taken into account only when visible. When it is not visible,
                    // iSBeatReportVisible stays "" and no client-type limit is recorded.
                    if(homeMenuBean.getIsVisible().equalsIgnoreCase("1")){
                        iSBeatReportVisible = homeMenuBean.getIsVisible();
                        if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                            targetFlagBean.put("BeatReport",homeMenuBean);
                    }
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("grooming_picture")) {
                    isRequiredGrooming = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("grooming_picture",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("SaleAfterGrooming")) {
                    isRequiredSaleAfterGrooming = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("SaleAfterGrooming",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("SaleAfterWorkingHoursOn")) {
                    isRequiredSaleAfterWorkingHoursOn = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("SaleAfterWorkingHoursOn",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("door_to_door_sale")) {
                    isVisibleDoorToDoorSale = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("door_to_door_sale",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("MBQ_suggest_order")) {
                    isVisibleMBQ = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MBQ_suggest_order",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("MyBeatChange")) {
                    isVisibleChangeBeat = homeMenuBean.getIsVisible();
                    // Reads the same entry as homeMenuBean through the list index.
                    displayOrderMyBeatChange = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MyBeatChange",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("field_activity")) {
                    fieldActivity = homeMenuBean.getIsVisible();
                    fieldActivityAllowCheckIn = homeMenuBean.getDisplayOrder();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("field_activity",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("clientIdVisible")) {
                    // These flags guard against an empty isVisible before comparing with "1", so a
                    // missing value gives false.
                    isClientValueId = CRMStringUtil.isNonEmptyStr(homeMenuBean.getIsVisible()) && homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("clientIdVisible",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("checkinwhenworkinghouron")) {
                    isCheckInCheckOutEnableWhenWorkingHoursOn = CRMStringUtil.isNonEmptyStr(homeMenuBean.getIsVisible()) && homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("checkinwhenworkinghouron",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("UserTicket")) {
                    userTicketData = homeMenuBean;
                    isUserTicket = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("UserTicket",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientActivityHistory")) {
                    clientActivityHistoryHomeMenuBean = homeMenuBean;
                    isClientActivityHistory = homeMenuBean.getIsVisible();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientActivityHistory",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("previousOrderVisibleOnClient")) {
                    isPreviousOrder = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("previousOrderVisibleOnClient",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientOrderSaleHistoryAfterCheckIn")) {
                    isClientOrderSaleHistoryAfterCheckIn = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    targetUrlClientOrderSaleHistoryAfterCheckIn = homeMenuBean.getNavigateURL();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientOrderSaleHistoryAfterCheckIn",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("AfterCheckinClientInfoPopup")) {
                    isAfterCheckinClientInfoPopup = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    afterCheckInClientInfoPopup = homeMenuBean.getNavigateURL();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("AfterCheckinClientInfoPopup",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("AfterCheckoutClientInfoPopup")) {
                    afterCheckoutClientInfoPopup = homeMenuBean.getNavigateURL();
                    isAfterCheckoutClientInfoPopup = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("AfterCheckoutClientInfoPopup",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientVerifiedbyUser")) {
                    isClientVerifiedByUser = homeMenuBean.getIsVisible();
                    isClientVerifiedByUserDisplayOrder = homeMenuBean.getDisplayOrder();
                    clientVerifiedByUserDisplayNavigation = homeMenuBean.getNavigateURL();
                    clientVerifiedByUserDisplayName = homeMenuBean.getDisplayName();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientVerifiedbyUser",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientAuditQuiz")) {
                    isClientAuditQuiz = homeMenuBean.getIsVisible();
                    clientAuditQuizDisplayOrder = homeMenuBean.getDisplayOrder();
                    clientAuditQuizNavigationUrl = homeMenuBean.getNavigateURL();
                    clientAuditQuizDisplayName = homeMenuBean.getDisplayName();
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientAuditQuiz",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientFeedbackForm")) {
                    clientFeedBackUrl = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientFeedbackForm",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("MyDataClientCode")) {
                    clientCodeValue = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("MyDataClientCode",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("clientAdditionalUrlOnClient")) {
                    clientAdditionalUrlOnClient = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("clientAdditionalUrlOnClient",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("credit_return")) {
                    isPurchaseReturn = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("credit_return",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("working_hrs_button")) {
                    // These three entries are never put in targetFlagBean, so isFlagAllow always
                    // allows them for every client type.
                    isWorkingHoursEnable = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("OrderColorOnClientLayout")) {
                    isOrderColorOnClientLayout = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("SaleOrderPunchOnline")) {
                    isSaleOrderPunchOnline = homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    // Description of the online sale/order punch setting, kept alongside its
                    // on/off flag.
                    saleOrderPunchOnlineDescription = homeMenuBean.getDescription();
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientMobileShow")) {
                    isClientMobileShow = CRMStringUtil.isNonEmptyStr(homeMenuBean.getIsVisible()) && homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientMobileShow",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("SkipOrderDetailsDialogSaleOrder")) {
                    isSkipOrderDetailsDialogSaleOrder = CRMStringUtil.isNonEmptyStr(homeMenuBean.getIsVisible()) && homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("SkipOrderDetailsDialogSaleOrder",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("DisableMockLocationDialog")) {
                    isDisableMockDialog = CRMStringUtil.isNonEmptyStr(homeMenuBean.getIsVisible()) && homeMenuBean.getIsVisible().equalsIgnoreCase("1");
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("DisableMockLocationDialog",homeMenuBean);
                }else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientFeedbackForm_OnActivity")) {
                    clientFeedbackFormOnActivity = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientFeedbackForm_OnActivity",homeMenuBean);
                } else if (homeMenuBean.getMenu().equalsIgnoreCase("EditClientOnMyData")) {
                    editClientOnMyData = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("EditClientOnMyData",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("categoryBrandAvailable")) {
                    // The entry's presence alone sets the flag; its isVisible value is not read.
                    isCategoryBrandAvailable = true;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("categoryBrandAvailable",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("Van_Sales")) {
                    isVanSales = homeMenuBean.getIsVisible();
                    vansalebean = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("Van_Sales",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("counterSaleOnMyData")) {
                    iscounterSale = homeMenuBean.getIsVisible();
                    counterSale = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("counterSaleOnMyData",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("NearestClientSortingOnMyData")) {
                    isnearestClientSortingOnMyData = homeMenuBean.getIsVisible();
                    nearestClientSortingOnMyData = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("NearestClientSortingOnMyData",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("NearByMeClientSortingOnMyData")) {
                    isnearByMeClientSortingOnMyData = homeMenuBean.getIsVisible();
                    nearByMeClientSortingOnMyData = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("NearByMeClientSortingOnMyData",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("AddClientFromCounter")) {
                    isAddClientFromCounter = homeMenuBean.getIsVisible();
                    AddClientFromCounter = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("AddClientFromCounter",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("ClientSelectionLimitOnPJP")) {
                    clientSelectionLimitOnPJP = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("ClientSelectionLimitOnPJP",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("inventoryUpdationBeforeSale")) {
                    inventoryUpdationBeforeSale = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("inventoryUpdationBeforeSale",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("tele_sales_caller_on_rcp")) {
                    // As with categoryBrandAvailable, the presence of this entry alone sets the
                    // tele-sales flags to true.
                    isTsCall = true;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("tele_sales_caller_on_rcp",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("teleSales_SaleAgainstOrder")) {
                    isTeleSalesSaleAgainstOrder = true;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("teleSales_SaleAgainstOrder",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("Client_RMIS_Form")) {
                    rmisForm = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("Client_RMIS_Form",homeMenuBean);
                }
                else if (homeMenuBean.getMenu().equalsIgnoreCase("Additional_FeedbackForm")) {
                    isAdditionalFeedbackForm = homeMenuBean.getIsVisible();
                    additionalFeedbackFormUrl = homeMenuBean.getNavigateURL();
                    additionalFeedbackFormHomeBean = homeMenuBean;
                    if(CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType()))
                        targetFlagBean.put("Additional_FeedbackForm",homeMenuBean);
                }
            }
        }
    }

    /**
     * Clears most flags to "" or false and the optional entries to null, and empties
     * targetFlagBean. Fields not listed here, such as isWorkingHoursEnable and isClientMobileShow,
     * keep their values across reloads until a matching entry overwrites them.
     */
    private void resetFields() {
        iscounterSale= "";
        isVanSales = "";
        isClientActivityHistory = "";
        isUserTicket = "";
        iSBeatReportVisible="";
        isGlobalSearch="";
        isActivityFormDespostionMandatoryRequired="";
        isActivityFormDespostionMandatoryCanEdit="";
        isDispositionRequiredNOTForStage="";
        isActivityStageListCancelable= "";
        isActivityStageListVisiblePopup= "";
        isCheckInCheckOutMapVisible= "";
        clientDetailsShowVisible= "";
        isEmployeeWithClientMessage= "";
        isCountWiseSale= "";
        isMyClientFileCollection= "";
        isPhysicalFileDetailsPdd= "";
        myClientFileCollectionClientTypeOne= "";
        isVisiblePopup = "";
        isCancelable = "";
        isActivityCheckIn = "";
        isActivityDirectOpen = "";
        isActivitySwipeCallOpen = "";

        strPermissionCheckIn = "";
        checkOutMandatoryIsVisible = "";
        strPermissionDisplayName = "";

        strDiscrepancyCheckIn = "";
        singleCheckInInterval = "";
        multipleCheckInInterval = "";

        CheckInDiscrepancyLimitIsVisible = "";
        strCheckInDiscrepancyDisplayName = "";

        CheckOutDiscrepancyLimitIsVisible = "";
        strDiscrepancyCheckOut = "";
        strCheckOutDiscrepancyDisplayName = "";

        checkInoutIntervalIsVisible = "";
        strCheckoutToastMsg = "";

        multipleCheckInIntervalIsVisible = "";
        strMultipleCheckInInterval = "";
        isActivityQuestion = "";
        isVisiblePopupCheckOut = "";
        isCancelableCheckOut = "";
        isVisiblePopupCall = "";
        isCancelableCall = "";
        isBeatVisible = "";
        isBeatType = "";
        isVisibleBeatPopup = "";
        isVisibleDoorToDoorSale =  "";
        isAddClientFromCounter = "";
        isPreviousOrder = false;
        isClientOrderSaleHistoryAfterCheckIn = false;
        isSale = false;
        isPurchase = false;
        isBeatShow = false;
        isVerificationRequired = false;
        isOrderOnlyVisitedClient = false;
        isKYCMandateonClientList = false;
        clientDataContribution = null;
        fileStatusFilter = null;
        dispositionStageFilter = null;
        onlyBeatWiseCheckClient = null;
        myDataCheckInDisable = null;
        shareClientSelectionType= null;
        // Emptying the map means a client-type limit removed from the rights list stops applying
        // after reload.
        targetFlagBean.clear();
        isMaximumBeatSelectionVisible = "";
        rangeMaximumBeatSelection = "";
        messageMaximumBeatSelection = "";
        targetUrlClientOrderSaleHistoryAfterCheckIn = "";
        clientFeedBackUrl=null;
        // Opening the Room DAO here ties its availability to getRequiredFields, so context must be
        // non-null before that call.
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
    }

    /**
     * Colours the dialog toolbar and button and sets the context theme from the "themeColor" admin
     * setting. It needs generalDao, so it fails if getRequiredFields has not run.
     */
    private void setTheme(Toolbar toolbar, Button button) {
        AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("themeColor");
        if (adminSettingFlag != null) {
            themeColor = adminSettingFlag.getType();
            // Codes map to colour and style pairs. For example, "1" gives rsm_header with
            // AppThemeRSM, and "4" gives brown_header with AppThemeZBM.
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            } else {
                if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsm_header));
                    button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rsm_header));
                    context.setTheme(R.style.AppThemeRSM);
                } else {
                    // Codes "2" and "3" both produce the ba_header colour and AppThemeBA style.
                    if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ba_header));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ba_header));
                        context.setTheme(R.style.AppThemeBA);
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ba_header));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.ba_header));
                        context.setTheme(R.style.AppThemeBA);
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brown_header));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.brown_header));
                        context.setTheme(R.style.AppThemeZBM);
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.indo_header));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.indo_header));
                        context.setTheme(R.style.AppThemeINDO);
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fnp_header));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fnp_header));
                        context.setTheme(R.style.AppThemeFNP);
                    } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_header));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_header));
                        context.setTheme(R.style.AppThemeRED);
                    } else {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        context.setTheme(R.style.AppTheme);
                    }
                }
            }
        } else {
            // A missing themeColor setting uses the same default as an unknown code.
            toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            button.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        }
    }

    /*
     * Checks whether a flag restricted to client types applies to the given client type.
     */
    public boolean isFlagAllow(String flagName, String targetClientType, String targetClintName) {
        // Three-argument check. A flag with no recorded client-type limit is allowed, and a
        // recorded flag is allowed only when targetClientType appears in its comma-separated
        // client types.
        if(targetFlagBean.containsKey(flagName)){
            HomeMenuBean homeMenuBean = targetFlagBean.get(flagName);
            if(homeMenuBean != null && CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType())){
                // Each part is trimmed and compared ignoring case. For example, "Retailer,
                // Distributor" allows "distributor" and rejects "Lead".
                String[] strings = homeMenuBean.getClientType().split(",");
                if(strings.length>0){
                    for(String s: strings){
                        if(s.trim().equalsIgnoreCase(targetClientType))
                            return  true;
                    }
                    // The flag is limited and the client type is not in its list, so it is
                    // refused.
                    return false;
                }
                // Reached when the split gives no parts, as with a client type of ",", because
                // Java's split drops trailing empty strings. The flag is then allowed.
                return  true;
            }
            // A key mapped to null or to an entry with an empty client type is refused here. The
            // two-argument overload allows the same case.
            return  false;
        }
        return  true;
    }

    /**
     * Same as the three-argument form except for a key whose entry is null or has an empty client
     * type: that case falls through to return true instead of false.
     */
    public boolean isFlagAllow(String flagName, String targetClientType) {
        if(targetFlagBean.containsKey(flagName)){
            HomeMenuBean homeMenuBean = targetFlagBean.get(flagName);
            if(homeMenuBean != null && CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType())){
                String[] strings = homeMenuBean.getClientType().split(",");
                if(strings.length>0){
                    for(String s: strings){
                        if(s.trim().equalsIgnoreCase(targetClientType))
                            return  true;
                    }
                    return false;
                }
            }
        }
        return  true;
    }

    /*
     * Like isFlagAllow, but matches the child client types stored under "ClientTypeForOrder".
     */
    public boolean isParentFlagAllow(String flagName, String targetClientType, GeneralDao generalDao){
        // Each configured client type is expanded through the "ClientTypeForOrder" general child
        // values, and the flag is allowed when any child equals targetClientType, ignoring case.
        // An unrecorded flag is allowed outright.
        if(targetFlagBean.containsKey(flagName)){
            HomeMenuBean homeMenuBean = targetFlagBean.get(flagName);
            if(homeMenuBean != null && CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType())){
                String[] strings = homeMenuBean.getClientType().split(",");
                if(strings.length>0){
                    for(String s: strings){
                        // The configured part is passed untrimmed, so "A, B" looks up "A" and "
                        // B".
                        String[] childClientTypes = generalDao.getGeneralChildValue("ClientTypeForOrder", s);
                        int flag = 0 ;
                        for(String clientType: childClientTypes){
                            if(clientType.toLowerCase().equalsIgnoreCase(targetClientType))
                                flag = 1;
                        }
                        if(flag == 1)
                            return true;
                    }
                }
            }
        } else
            return  true;
        // Reached when the flag is recorded but no child type of any configured type matches, or
        // when the entry has no usable client type.
        return  false;
    }

    /**
     * Checks the client type of the entry passed in, not the one stored in targetFlagBean; the map
     * only decides whether the flag is limited at all. An unlimited flag or an empty client type
     * returns true.
     */
    public boolean isFlagAllow(HomeMenuBean homeMenuBean, String targetClintName) {
        if(targetFlagBean.containsKey(homeMenuBean.getMenu()) && CRMStringUtil.isNonEmptyStr(homeMenuBean.getClientType())){
            String[] strings = homeMenuBean.getClientType().split(",");
            if(strings.length>0){
                for(String s: strings){
                    if(s.trim().equalsIgnoreCase(targetClintName))
                        return  true;
                }
                return false;
            }
        }
        return  true;
    }

    /**
     * Opens the MBQ product list for a client, first asking for a division when divisions exist
     * and division-wise products are enabled. Otherwise it opens the list directly with an empty
     * division.
     */
    protected void openMBQDetails(final MyDataBean myDataBean) {
        OnDialogClick divisionSelectionClick = new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int targetId) {

                // Connectivity is checked when the division is submitted, not when the dialog
                // opens, so a user who goes offline meanwhile gets the toast.
                if(DialogUtil.checkInternetConnection(context)) {
                    Intent intent = new Intent(context, MBQProductList.class);
                    intent.putExtra("title", "Update MBQ/"+myDataBean.getClient_Name());
                    intent.putExtra("clientId", myDataBean.getClient_Id());
                    intent.putExtra("clientName", myDataBean.getClient_Name());
                    intent.putExtra("client", myDataBean);
                    // The chosen division object becomes the divisionTargetType extra. On the
                    // direct path it is "", so the product list receives an empty division.
                    intent.putExtra("divisionTargetType", object.toString());
                    startActivity(intent);
                }else{
                    CRMAppUtil.showToast(context,R.string.no_internet_connection);
                }

            }

            @Override
            public void onDismiss(int targetId) {

            }

        };
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context)
                .generalDao();

        int divisionCount = generalDao.countDivision();
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");
        // With zero divisions, or with no "DivisionWiseProductOnSale" admin setting row, the
        // selection dialog is skipped and the callback runs at once.
        if(divisionCount == 0 || adminSetting == null) {
            divisionSelectionClick.onSubmitClick("", 0);
        }
        else{
            // The client's division is passed so the dialog can reflect it, and the same callback
            // receives the user's choice.
            DialogUtilOrderSale.showSelectDivision(context,generalDao, "0", divisionSelectionClick, myDataBean.getClientDivision());
        }
    }

    /**
     * Shows the day's schedule only when a ClientSelectionLimitOnPJP entry exists; otherwise the
     * call does nothing.
     */
    protected void showTheScheduleDialog(final String filterValue, String visitOrActivity){
        if(clientSelectionLimitOnPJP != null) {
            getPullDownAssistDataForPJP("", filterValue,visitOrActivity);
        }
    }

    /**
     * Posts a schedule request for the given date and shows the returned clients in a read-only
     * popup. For visits it adds a warning when the day has reached the configured client limit.
     * Without a connection nothing is sent.
     */
    public void getPullDownAssistDataForPJP(final String docId, final String filterText, final String isVisitOrAcivity) {
        if(DialogUtil.checkInternetConnection(context))
        {
            String allList_url = URLConstants.BASE_URL+"Scheduler/GetTodayScheduleClients";
            final ProgressDialog progressBar = new ProgressDialog(context);
            progressBar.setMessage(CRMStringUtil.getString(context,R.string.please_wait_data_sync));
            progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressBar.setIndeterminate(true);
            progressBar.setCancelable(false);

            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                // Client types, page length 250, ordering by time and the "All" work assignment
                // are fixed. Only the date and location vary with the call.
                jsonObject.put("Client_Type", "Company,Individual,Lead");
                jsonObject.put("Filter", "");
                jsonObject.put("Length", "250");
                jsonObject.put("OrderBy", "Time");
                // Start is sent as 0 whether or not docId is empty.
                if(docId.equalsIgnoreCase(""))
                {
                    jsonObject.put("Start", 0);
                }
                else {
                    jsonObject.put("Start", 0);
                }
                jsonObject.put("workAssign", "All");
                jsonObject.put("Cmp_Id",SessionUtil.getCompanyId(context));
                jsonObject.put("Emp_Id",SessionUtil.getEmpId(context));
                jsonObject.put("Date",filterText);
                // Uses the location field from the parent fragment. Without a fix, latitude and
                // longitude are sent as the string "0" instead of numbers.
                if(location != null) {
                    jsonObject.put("Lat", location.getLatitude());
                    jsonObject.put("Lng", location.getLongitude());
                }
                else{
                    jsonObject.put("Lat", "0");
                    jsonObject.put("Lng", "0");
                }

            }catch (Exception e)
            {
                // A JSON build error is only printed, and the request is still posted with
                // whatever fields were added.
                e.printStackTrace();
            }
            // Reset before posting so a null response leaves the count at 0 instead of the
            // previous date's value.
            fetchScheduleLimit = 0;
            aq.progress(progressBar).post(allList_url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // A null response, such as a network failure, shows no popup and no toast.
                    if(object != null){
                        List<MyDataBean> list = ConversionHelper.getMyDataList(object,getContext());
                        fetchScheduleLimit = list.size();
                        if(list.size() > 0)
                        {
                            int scheduleLimit = 0;
                            if(clientSelectionLimitOnPJP != null && CRMStringUtil.isNonEmptyStr(clientSelectionLimitOnPJP.getDisplayOrder())){
                                // The limit comes from the entry's displayOrder. An empty value
                                // leaves it 0, which turns the warning off.
                                scheduleLimit = Integer.parseInt(clientSelectionLimitOnPJP.getDisplayOrder());
                            }
                            String scheduleDate = "Schedule Details Of "+filterText;
                            // The warning is added only for "visit" calls with a non-zero limit
                            // that the list size has reached. For example, limit 5 with 5 or 6
                            // clients warns, limit 5 with 4 does not, and an "activity" call never
                            // warns.
                            String errorMessageString = isVisitOrAcivity.equalsIgnoreCase("visit") && scheduleLimit != 0 && scheduleLimit <= fetchScheduleLimit ? "<font color='#ff0000'></br>Please select another date your schedule is packed for the day.</font>":"";
                            // Both callbacks are empty, so the popup only displays the list and
                            // the warning.
                            CRMDynamicView.showDynamicPopup(list, context, null, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int targetId) {

                                }

                                @Override
                                public void onDismiss(int targetId) {
                                }
                            }, scheduleDate, "", null, false, errorMessageString, false);
                        }
                        else {
                            CRMAppUtil.showToast(context, "No Schedule Available.");
                        }
                    }
                }
            });

        }
    }

    /**
     * Opens the product list to edit or deliver an existing order. The working-hours place's
     * client is the stock source and must exist in the local client table, or a toast is shown
     * instead.
     */
    protected void openDeliveryPage(MyDataBean myDataBean,WorkingHrsPlaceData workingHrsPlaceData, GeneralDao generalDao, OrderDetailsEntity orderDetailsEntity, int orderType) {
        ClientEntity clientEntity = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
        if(clientEntity != null) {
            Intent intent = new Intent(context, NewProductList.class);
            intent.putExtra("fromHomePage", false);
            intent.putExtra("orderType", orderType);
            intent.putExtra("client_type", myDataBean.getClient_Type());
            intent.putExtra("clientId", myDataBean.getClient_Id());
            intent.putExtra("clientName", myDataBean.getClient_Name());
            intent.putExtra("clientIdSource", clientEntity.getClientId());
            intent.putExtra("client_type_source", clientEntity.getClientType());
            intent.putExtra("fromMyData", false);
            intent.putExtra("isFromActivityFlow", false);
            intent.putExtra("order_id", orderDetailsEntity.getOrder_Id());
            intent.putExtra("edit_order", true);
            intent.putExtra("purchase_tester", false);
            // Purchase-type calls add perform_action, and only sale-type calls mark the screen as
            // a van sale.
            if(orderType == OrderTypeEnum.PURCHASE.ordinal()){
                intent.putExtra("perform_action", true);
            }
            intent.putExtra("divisionTargetType", orderDetailsEntity.getInfo5());
            intent.putExtra("isVenSales", orderType == OrderTypeEnum.SALE.ordinal());
            if(orderType == OrderTypeEnum.SALE.ordinal()) {
                AdminSetting restrictions = generalDao.getAdminSettingFlag("restrictVanSalesQuantityOnEditSale");
                // Quantity decrease is enabled only for sales whose order has a modifiedBy value
                // other than "" or "0" and when the "restrictVanSalesQuantityOnEditSale" admin
                // setting row exists. For example, modifiedBy "0" gives false whatever the
                // setting.
                intent.putExtra("quantityDecrease", CRMStringUtil.isEmptyStr(orderDetailsEntity.getModifiedBy()) || orderDetailsEntity.getModifiedBy().equalsIgnoreCase("0") || restrictions == null ? false : true);
            }
            // Started for a result, so the outcome returns to this fragment's onActivityResult
            // with request code 2022.
            startActivityForResult(intent, 2022);
        } else
            CRMAppUtil.showToast(context, "You can't perform order delivery now.");
    }

    /**
     * Opens previous orders for the client as a purchase-type list, with perform_back set.
     */
    protected void openPreviousNewOrderActivity(MyDataBean myDataBean) {
        Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
        intent.putExtra("perform_back", true);
        intent.putExtra("clientId", myDataBean.getClient_Id());
        intent.putExtra("clientName", myDataBean.getClient_Name());
        intent.putExtra("ClientType", myDataBean.getClient_Type());
        intent.putExtra("orderType", OrderTypeEnum.valueOf("PURCHASE").ordinal());
        startActivity(intent);
    }

    /**
     * Joins the selected names with " || ". For example, [A, B, C] becomes "A || B || C", one item
     * gives just its name, and an empty list gives "".
     */
    protected String getCommonSeperatedMultiSelect(List<PropertyTypeBean> finalMyltiselectBeanArrayList) {

        StringBuffer stringBuffer = new StringBuffer();
        if (finalMyltiselectBeanArrayList.size() > 0) {
            PropertyTypeBean propertyTypeBeanLast = finalMyltiselectBeanArrayList.get(finalMyltiselectBeanArrayList.size() - 1);
            for (PropertyTypeBean propertyTypeBean : finalMyltiselectBeanArrayList) {
                stringBuffer.append(propertyTypeBean.getName());

                // The separator is left out only for the element that is the same object as the
                // last one, compared by reference and not by name.
                if (propertyTypeBeanLast != propertyTypeBean)
                    stringBuffer.append(" || ");
            }
        }


        return stringBuffer.toString();
    }

    /**
     * Shows a checkbox dialog over the given options, pre-checks names already in otherViewInfo,
     * and on submit writes the joined selection back into it. While Info1 or Info2 is edited, it
     * also toggles the matching "other" spinner row.
     */
    protected void showPopupMultiSelect(final List<PropertyTypeBean> productList, final Context context, final TextView otherViewInfo, String title, EditText dependentFeild, String dbField) {
        // The selection list is a shared field, so each popup starts empty and only one popup's
        // choices can be held at a time.
        finalMyltiselectBeanArrayList.clear();
        final Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_product_choose);
        bottomSheet.show();
        bottomSheet.setCancelable(true);
        LinearLayout linearLayoutProducts = bottomSheet.findViewById(R.id.linear_layout_product_type);
        Button buttonSelect = bottomSheet.findViewById(R.id.submit_products);
        Toolbar toolbar = bottomSheet.findViewById(R.id.tool_bar);
        TextViewPlus title_text_view = toolbar.findViewById(R.id.title);
        ImageView close = bottomSheet.findViewById(R.id.close);
        // Needs generalDao, so getRequiredFields must have run before this dialog is shown.
        setTheme(toolbar,buttonSelect);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        title_text_view.setText("Select " + title);

        // values already selected in the text view are shown checked
        final List<String> items = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(otherViewInfo))
            try {
                // The split pattern is the regex form of the " || " separator written by
                // getCommonSeperatedMultiSelect, so a saved value such as "A || B" turns back into
                // A and B.
                items.addAll(Arrays.asList(CRMStringUtil.getTextFromView(otherViewInfo).split(" \\|\\| ")));
            } catch (Exception e) {
                e.printStackTrace();
            }

        for (int i = 0; i < productList.size(); i++) {
            CheckBox myCheckBox = new CheckBox(context);
            myCheckBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Each checkbox is tagged with its option id. Unchecking matches on id, while
            // pre-checking matches on the displayed name.
            myCheckBox.setTag(productList.get(i).getId());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 3;
            lp.bottomMargin = 3;
            String feildName = productList.get(i).getName();
            final int j = i;
            myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            finalMyltiselectBeanArrayList.add(productList.get(j));
                            // For Info1 or Info2 fields, the "<dbField>_spinner" row inside
                            // layoutAlongWith is hidden and then shown again only if some selected
                            // option is named "other", ignoring case. For example, selecting
                            // "Other" shows the Info2_spinner row.
                            if (productList.get(j) != null && CRMStringUtil.isNonEmptyStr(productList.get(j).getName()) && CRMStringUtil.isNonEmptyStr(dbField) && (dbField.equalsIgnoreCase("Info2") || dbField.equalsIgnoreCase("Info1"))) {
                                LinearLayout linearLayout = layoutAlongWith.findViewWithTag(dbField + "_spinner");
                                if (linearLayout != null) {
                                    linearLayout.setVisibility(View.GONE);
                                    for (PropertyTypeBean propertyTypeBean : finalMyltiselectBeanArrayList) {
                                        if (propertyTypeBean.getName().equalsIgnoreCase("other")) {
                                            linearLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Iterating over a copy lets matching items be removed from the shared
                            // list without a ConcurrentModificationException, and it removes every
                            // entry with that id.
                            List<PropertyTypeBean> propertyTypeBeans = new ArrayList<>(finalMyltiselectBeanArrayList);
                            if (propertyTypeBeans.size() > 0) {
                                for (PropertyTypeBean propertyTypeBean : propertyTypeBeans) {
                                    if (propertyTypeBean.getId().equalsIgnoreCase(productList.get(j).getId())) {
                                        finalMyltiselectBeanArrayList.remove(propertyTypeBean);
                                    }
                                }
                            }
                            // After the removal, the same "other" rule runs again, so unchecking
                            // the last "other" option hides the spinner row.
                            if (productList.get(j) != null && CRMStringUtil.isNonEmptyStr(productList.get(j).getName()) && CRMStringUtil.isNonEmptyStr(dbField) && (dbField.equalsIgnoreCase("Info2") || dbField.equalsIgnoreCase("Info1"))) {
                                LinearLayout linearLayout = layoutAlongWith.findViewWithTag(dbField + "_spinner");
                                if (linearLayout != null) {
                                    linearLayout.setVisibility(View.GONE);
                                    for (PropertyTypeBean propertyTypeBean : finalMyltiselectBeanArrayList) {
                                        if (propertyTypeBean.getName().equalsIgnoreCase("other")) {
                                            linearLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // setChecked runs after the listener is attached, so pre-selected names go into the
            // selection list. Without this order, submitting without changes would clear them.
            if (items.contains(feildName))
                myCheckBox.setChecked(true);
            myCheckBox.setText(feildName);
            linearLayoutProducts.addView(myCheckBox);
        }
        // Submit closes the dialog and writes the joined selection, or "" when nothing is checked.
        // Any exception while writing also leaves the field empty.
        buttonSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                try {
                    if (finalMyltiselectBeanArrayList != null && finalMyltiselectBeanArrayList.size() > 0) {
                        otherViewInfo.setText(getCommonSeperatedMultiSelect(finalMyltiselectBeanArrayList));
                    } else {
                        otherViewInfo.setText("");
                    }
                } catch (Exception ex) {
                    otherViewInfo.setText("");
                }
            }
        });


    }


    /**
     * Options currently checked in the open multi-select dialog. The checkbox listeners add and
     * remove items, and submit reads the list.
     */
    protected ArrayList<PropertyTypeBean> finalMyltiselectBeanArrayList = new ArrayList<>();


    /**
     * Decides how a van sale starts from today's local van-sale orders. Exactly one order opens
     * that order, several open a fresh sale, and none triggers a download of today's orders before
     * deciding again.
     */
    protected void performVanSalesCheck(MyDataBean myDataBean, GeneralDao generalDao) {
        List<OrderDetailsEntity> orderDetailsEntity = new ArrayList<>();
        // Today's date is passed in two formats, presumably because stored orders may use either.
        orderDetailsEntity.addAll(generalDao.getOrderDetailsVanSale(myDataBean.getClient_Id(), CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY()));
        if(orderDetailsEntity.size() > 0) {
            // With one order, it is passed on so vanSalesReturn can open it for delivery. With
            // several, no order is passed and a new van sale starts.
            if(orderDetailsEntity.size()  == 1)
                vanSales(myDataBean, false, false, false, orderDetailsEntity.get(0));
            else
                vanSales(myDataBean, false);
        }
        else
        {
            // No local order yet, so today's orders are fetched from the server with a listener
            // that repeats the decision.
            CRMNetworkUtil.loadOrderDetails(context, myDataBean.getClient_Id(), CRMStringUtil.getCurrentDateMMDDYYYY(), CRMStringUtil.getCurrentDateMMDDYYYY(), new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int targetId) {
                    Log.d("TAG", "onResponse: "+object);
                    // When the response carries target id 2063 and one order is held, that order
                    // is opened. With any other count nothing happens on this path.
                    if(targetId == 2063)
                    {
                        if(orderDetailsEntity != null && orderDetailsEntity.size() == 1)
                            vanSales(myDataBean, false, false, false, orderDetailsEntity.get(0));
                    }
                    else {
                        // Re-reads the local table after the download, since the response object
                        // itself is not used.
                        orderDetailsEntity.clear();
                        orderDetailsEntity.addAll(generalDao.getOrderDetailsVanSale(myDataBean.getClient_Id(), CRMStringUtil.getCurrentDateMMDDYY(), CRMStringUtil.getCurrentDateMDYY()));
                        if(orderDetailsEntity != null && orderDetailsEntity.size() == 1){
                            // The same listener is passed on, so the product download's response
                            // comes back here and can reach the 2063 branch with the single order.
                            CRMNetworkUtil.loadOrderProduct(context, myDataBean.getClient_Id(), CRMStringUtil.getCurrentDateMMDDYYYY(), CRMStringUtil.getCurrentDateMMDDYYYY(), this, true);
                        }
                        else {
                            // Zero or several orders after the download start a fresh van sale
                            // without an order.
                            vanSales(myDataBean, false);
                        }
                    }
                }

                @Override
                public void onFail(String reason, int targetId) {
                }
            }, true, false);
        }
    }

    /**
     * Overload chain: each shorter form fills the missing arguments with false or null and ends in
     * the five-argument vanSales.
     */
    protected void vanSales(MyDataBean myDataBean, boolean isVanReturn) {
        vanSales(myDataBean, isVanReturn, false);
    }

    protected void vanSales(MyDataBean myDataBean, boolean isVanReturn, boolean isPreviousOrder) {
        vanSales(myDataBean, isVanReturn, isPreviousOrder, false, null);
    }

    /**
     * Chooses the stock source for a van sale. When the Van_Sales entry's displayOrder is "1" or
     * "3" and this is neither a previous-order nor a delivery call, the client's own source is
     * used. Otherwise the working-hours place is used through vanSalesReturn.
     */
    protected void vanSales(MyDataBean myDataBean, boolean isVanReturn, boolean isPreviousOrder, boolean isPerformDelivery, OrderDetailsEntity orderDetailsEntity) {
        // This branch ignores isVanReturn and any order passed in, so a single order from
        // performVanSalesCheck is not opened for delivery under display order "1" or "3".
        if(!isPreviousOrder && !isPerformDelivery && vansalebean != null && CRMStringUtil.isNonEmptyStr(vansalebean.getDisplayOrder()) &&
                (vansalebean.getDisplayOrder().equalsIgnoreCase("1") || vansalebean.getDisplayOrder().equalsIgnoreCase("3"))) {

            // The client must carry a source other than "" or "0", otherwise a toast is shown and
            // nothing opens.
            if(CRMStringUtil.isNonEmptyStr(myDataBean.getClientSource()) && !myDataBean.getClientSource().equalsIgnoreCase("0")) {
                Intent intent = new Intent(context, NewProductList.class);
                intent.putExtra("fromHomePage", false);
                intent.putExtra("isVenSales", true);
                intent.putExtra("orderType", OrderTypeEnum.valueOf("SALE").ordinal());
                intent.putExtra("fromMyData", false);
                intent.putExtra("isFromActivityFlow",false);
                // A checked-in client (check-in "1") passes the VisitDefault name, and any other
                // client passes the ActivityDefault name.
                intent.putExtra("isCallOnlyOrder", CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
                intent.putExtra("order_id", "");
                intent.putExtra("purchase_tester", false);
                intent.putExtra("divisionTargetType", "");
                intent.putExtra("client_type", myDataBean.getClient_Type());
                intent.putExtra("clientId", myDataBean.getClient_Id());
                intent.putExtra("clientName", myDataBean.getClient_Name());
                ClientEntity clientEntity = generalDao.getClientEntity(myDataBean.getClient_Id());
                intent.putExtra("clientIdSource", myDataBean.getClientSource());
                // The source type comes from the local client row, and "" is sent when that row is
                // missing.
                intent.putExtra("client_type_source", clientEntity != null ? clientEntity.getClientType() : "");
                // avoid_dialog is set only on this client-source path; the working-hours path does
                // not send it.
                intent.putExtra("avoid_dialog", true);
                context.startActivity(intent);
            }
            else
                CRMAppUtil.showToast(context, "Client Source not available .");
        }
        else{
            // Only the first stored working-hours place is used, and its client id must not be
            // "0".
            ArrayList<WorkingHrsPlaceData> workingHrsPlaceDataList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
            if(workingHrsPlaceDataList.size() > 0){
                WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataList.get(0);
                if(workingHrsPlaceData != null && !workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")){
                    vanSalesReturn(myDataBean, workingHrsPlaceData, isVanReturn, isPreviousOrder, isPerformDelivery, orderDetailsEntity);
                }
                else
                    CRMAppUtil.showToast(context, "Client Source not available .");
            }
            else if(DialogUtil.checkInternetConnection(context)){
                getMyWorkingHoursOnOffPlace("", "", new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int targetId) {
                        if(object != null){
                            List<WorkingHrsPlaceData> workingHrsPlaceDataList = (List<WorkingHrsPlaceData>) object;
                            if(workingHrsPlaceDataList != null){
                                if(workingHrsPlaceDataList.size() > 0){
                                    WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataList.get(0);
                                    if(workingHrsPlaceData != null && !workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")){
                                        vanSalesReturn(myDataBean, workingHrsPlaceData, isVanReturn, isPreviousOrder, isPerformDelivery, orderDetailsEntity);
                                    }
                                    else
                                        CRMAppUtil.showToast(context, "Client Source not available .");
                                }
                                else
                                    CRMAppUtil.showToast(context, "Client Source not available .");
                            }
                            else
                                CRMAppUtil.showToast(context, "Client Source not available .");
                        }
                        else
                            CRMAppUtil.showToast(context, "Client Source not available .");
                    }

                    @Override
                    public void onFail(String reason, int targetId) {
                        CRMAppUtil.showToast(context, "Client Source not available .");
                    }
                });
            }
        }
    }

    /**
     * Opens the van-sale screen for a working-hours place in order of priority: delivery first,
     * then previous orders, then an existing order for editing, then a new sale or return.
     */
    protected void vanSalesReturn(MyDataBean myDataBean, WorkingHrsPlaceData workingHrsPlaceData, boolean isVanReturn, boolean isPreviousOrder, boolean isPerformDelivery, OrderDetailsEntity orderDetailsEntity) {
        if(isPerformDelivery) {
            // Delivery is opened as a purchase-type order, so openDeliveryPage sets perform_action
            // and marks it as not a van sale.
            openDeliveryPage(myDataBean, workingHrsPlaceData, generalDao, orderDetailsEntity, OrderTypeEnum.PURCHASE.ordinal());
        }
        else if(isPreviousOrder){
            Intent intent = new Intent(context, PreviousNewOrdersActivity.class);
            intent.putExtra("clientId", myDataBean.getClient_Id());
            // Previous orders list returns when isVanReturn is set, and sales otherwise.
            intent.putExtra("orderType", (isVanReturn ? OrderTypeEnum.INVOICE_RETURN : OrderTypeEnum.SALE).ordinal());
            intent.putExtra("fromHomePage", false);
            intent.putExtra("fromMyData",false);
            intent.putExtra("perform_back", true);
            intent.putExtra("purchase_tester", false);
            intent.putExtra("isVenSales", true);
            startActivity(intent);
        }
        else if(orderDetailsEntity != null){
            openDeliveryPage(myDataBean, workingHrsPlaceData, generalDao, orderDetailsEntity, OrderTypeEnum.SALE.ordinal());
        }
        else {
            // New order: returns set isVenReturn and sales set isVenSales, never both, with the
            // order type matching the flag.
            Intent intent = new Intent(context, NewProductList.class);
            intent.putExtra("fromHomePage", false);
            if(isVanReturn)
                intent.putExtra("isVenReturn", true);
            else
                intent.putExtra("isVenSales", true);
            intent.putExtra("orderType", (isVanReturn ? OrderTypeEnum.INVOICE_RETURN : OrderTypeEnum.SALE).ordinal());
            intent.putExtra("fromMyData", false);
            intent.putExtra("isFromActivityFlow",false);
            intent.putExtra("isCallOnlyOrder", CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") ? isActivityCheckIn : isActivityDirectOpen);
            intent.putExtra("order_id", "");
            intent.putExtra("purchase_tester", false);
            intent.putExtra("divisionTargetType", "");
            ClientEntity clientEntity = generalDao.getClientEntity(workingHrsPlaceData.getClient_id());
            intent.putExtra("client_type", myDataBean.getClient_Type());
            intent.putExtra("clientId", myDataBean.getClient_Id());
            intent.putExtra("clientName", myDataBean.getClient_Name());
            // The working-hours place's client is the stock source here, unlike the client-source
            // path in vanSales.
            intent.putExtra("clientIdSource", workingHrsPlaceData.getClient_id());
            intent.putExtra("client_type_source", clientEntity != null ? clientEntity.getClientType() : "");
            context.startActivity(intent);
        }
    }

    /**
     * Downloads the employee's working places, replaces the offline copy, and passes the list to
     * the listener with target id 0. Nothing is requested, and the listener is not called, when
     * offline or when onn_off is anything other than "" or "onn".
     */
    protected void getMyWorkingHoursOnOffPlace(String clientId, String onn_off, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(getContext()) && (CRMStringUtil.isEmptyStr(onn_off) || onn_off.equalsIgnoreCase("onn"))) {
            final CRMProgressBar progressDialog = new CRMProgressBar(getContext());
            progressDialog.setMessage(CRMStringUtil.getString(getContext(), R.string.loading_address));
            // The progress bar shows only for an explicit on/off call or when a listener waits. A
            // silent refresh with neither shows none.
            if(CRMStringUtil.isNonEmptyStr(onn_off) || crmResponseListener != null)
                progressDialog.show();
            String workingAreaURL = URLConstants.BASE_URL + "Scheduler/GetEmployeeWorkingAreas?SessionId=" + SessionUtil.getSessionId(context);
            // Uses its own query object, so this method does not depend on the aq field being set.
            final CRMAQuery aq = new CRMAQuery(getContext());

            aq.ajax(workingAreaURL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (object != null) {
                        // The stored places are cleared only after a non-null response, so a
                        // failed request keeps the previous offline list.
                        SessionUtil.clearWorkingHour(getContext());
                        final List<WorkingHrsPlaceData> list = ConversionHelper.getWorkingHoursePlace(object);
                        SessionUtil.addAllWorkingHrsPlaceOffline(getContext(), list);
                        if(crmResponseListener != null)
                            crmResponseListener.onResponse(list, 0);
                    }
                    else{
                        // A null response reports failure with an empty reason and target id 0.
                        if(crmResponseListener != null)
                            crmResponseListener.onFail("", 0);
                    }
                }
            });
        }
    }
}
