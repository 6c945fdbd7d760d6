package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Bundle;
import android.view.View;
import android.view.MenuItem;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Button;
import android.widget.Toast;
import android.widget.AdapterView;
import android.util.Log;
import android.app.Dialog;
import android.app.Activity;
import android.app.ProgressDialog;
import android.Manifest;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.ActionBar;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.adapters.ActivityWorkFlowSelectionAdaptor;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMSchemeBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelectionBatchWise;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkSyncUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.NumberProgressBar;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.Sort.BinarySearchPerform;
import com.google.common.collect.Collections2;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Collection;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import org.json.JSONObject;
import org.json.JSONException;
import org.json.JSONArray;
import retrofit2.Response;

/**
 * Product selection screen for building an order. Cart lines live in orderLinkedHashMap, and the
 * summary bar is refreshed through showCurrentNumber().
 */
public class NewProductList extends MassistActivity implements View.OnClickListener,
        OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    /*
     * for order item value linked list
     * */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();

    /* for order product category wise */
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();

    /* for return reason */
    protected LinkedHashMap<String, String> orderLinkedHashMapReason = new LinkedHashMap<>();

    /* for complain reason */
    protected LinkedHashMap<String, String> orderLinkedHashMapIssue = new LinkedHashMap<>();

    /*
    for category search adapter
    * */
    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> allCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> availableCategoryArrayList = new ArrayList<>();

    protected final ArrayList<Category> focusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> nonFocusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> inStockCategoryArrayList = new ArrayList<>();

    /**
     * This is a Set, so each category is held at most once despite the list-style name.
     */
    protected final Set<String> focusProductCategoryArrayList = new HashSet<>();

    /*
   for product list (All Product)
    * */
    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> favouriteProductVariantEntityArrayList = new ArrayList<>();

    /*
     * for focus product
     * */
    protected final ArrayList<ProductVariantInventoryEntity> focusProductVariantEntityArrayList = new ArrayList<>();

    //for Combo Product
    protected final ArrayList<ProductVariantInventoryEntity> comboProductVariantEntityArrayList = new ArrayList<>();

    /*
     * for product adapter in recycler view
     * */
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();

    /*
     * for product in stock
     * */
    protected final ArrayList<ProductVariantInventoryEntity> inStockProductVariantEntityArrayList = new ArrayList<>();

    /*
     * for msl item
     * */
    protected final ArrayList<ProductVariantInventoryEntity> mslProductVariantEntityArrayList = new ArrayList<>();

    /*
     * for product wise
     * */
    protected final ArrayList<ProductVariantInventoryEntity> productWiseEntityArrayList = new ArrayList<>();

    /*
     * for sale against order
     * */
    protected final ArrayList<ProductVariantInventoryEntity> saleAgainstOrderArrayList = new ArrayList<>();

    protected final HashMap<String, ArrayList<ProductVariantInventoryEntity>> info5HashMap = new HashMap<>();
    protected final HashMap<String, ArrayList<ProductVariantInventoryEntity>> mslHashMap = new HashMap<>(); // for msl item

    /* order detail model
     *
     * */
    protected OrderDetailModel orderDetailModel;
    protected OrderEditModel orderEditModel;

    /*
     * for order local id
     * */
    protected String myCustomOrderId;

    /*
     * for category search
     * */
    protected View categorySearchViewLayout;
    protected EditText categorySearchViewText;
    protected ImageView categorySearchCancel;
    protected RecyclerView categoryRecyclerView;
    protected CategoryAdapter categoryAdapter;
    private CheckBox checkBoxSelectAll;

    /*
     * for product tab result search
     * */
    protected View searchViewLayout;
    protected EditText searchViewText;
    protected ImageView search_cancel;
    protected TextView categorySearchMic;

    /*
    for order image by
    * */
    protected String orderFromAction;
    protected String orderBy;
    protected String orderForAction;
    protected File mediaFile;
    protected ImageView previewImg;
    protected String mediaFileName;
    protected String shippingId;
    protected String remarks;

    /*
    for inventory check
    * */
    protected String checkInventoryMessage;

    protected TextView paginationGlobalSearch;

    protected TextView sortProduct;

    /*
     * for add to cart
     * */
    protected TextView addToCart;

    // for order - by - image
    protected double latitude;
    protected double longitude;
    protected Location location;
    protected String addressValue;
    /**
     * Starts at 0 and keeps that value until an order by image sets one.
     */
    protected long approxPriceOrderByImage = 0;
    protected String orderIdByImage;

    protected String clientId = "";
    protected String clientName = "";

    protected String clientSourceName = "";
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected String subClientType = "";
    protected String subClientTypeSource = "";
    protected ClientEntity customerClientEntity;
    /* for focus product */
    protected boolean isFocusItemShow;

    /* for combo product */
    protected boolean isProductComboShow;

    /* for - scheme target level*/
    protected DynamicFormContent godownTargetType;
    protected JSONObject customerClientTargetJSON; //json for scheme target level
    protected String targetStartDate;
    protected String targetEndDate;
    protected String divisionTargetType = "";

    /*
    for product order category wise
    * */
    StringBuilder productOrderCategoryString = new StringBuilder();

    /* view*/
    protected LinearLayout currentLinearLayout;

    // productCountPatternRecyclerView
    protected RecyclerView productCountPatternRecyclerView;
    protected SelectionAdapter productCountPatternRecyclerViewSelectionAdapter;

    protected View refresh;
    protected View retry;
    int totalNoOfSkus;
    double totalPrice = 0, totalOrderMrpAmount = 0;
    /*apply scheme discount */
    protected View applySchemeDiscountLayout;
    protected EditText applySchemeDiscount;

    protected TextView totalPayment;
    protected TextView noOfSkus;

    protected String isCallOnlyOrder;
    /**
     * A non-empty value sends "GWP" instead of "Regular" to the loaders.
     */
    protected String forGift;

    protected SelectionAdapter selectionAdapter;

    /*for product stock inventory */
    protected String stockInventoryTitle;

    protected boolean isMslItemShow;   /* for msl item */

    /*
     * for return order
     * */
    protected String orderIdForReturn;
    protected TextView scanQrCode;
    protected Spinner returnReasonSpinner;
    protected List<String> returnReasonList = new ArrayList<>();
    protected EditText editReturnCommentBox;
    protected View icReturnImageClick;
    protected TextView previousOrderImage;
    protected TagsBean previousAddedBy;
    protected ProductVariantInventoryEntity preScanProductVariantInventoryEntity;
    protected ProductVariantInventoryEntity preSelectedProductVariantInventoryEntity;
    /**
     * Stays null or empty until the first product is added while single-manufacturer mode is on.
     * After that, every later product is compared to it ignoring case.
     */
    protected String preSelectedManufacture;
    protected RecyclerView selectionTypeSubType;
    protected SelectionAdapter selectionAdapterSubType;
    protected RecyclerView productOrderCategoryType;
    protected View icReturnLayout;
    protected View icCamera;
    protected View icGallery;
    /**
     * This names the godown column used for in-hand stock checks and the sale filter.
     */
    protected String defaultGodownSelectedInHandType = "";
    private EditText targetEditText;
    private TextView targetTextView;

    protected AdminSetting adminSettingProductSelectionMultiUnitType;
    protected AdminSetting adminSettingRoundOff;
    protected String billNo;
    protected View bottomLayoutProductList;
    protected AdminSetting checkClientCreditLimit;
    protected String clientIDSource;
    protected Context context;
    protected int countScheme;
    protected TextView creditLimitText;
    private ActivityDynamicWorkFlow currentActivityDynamicWorkFlow;
    protected String customer_clientId;
    protected AdminSetting dmsManualApplyGSTOnTotal;
    protected AdminSetting focusSkuSummary;
    protected AdminSetting freeQuantityAutoApplied;
    boolean fromHomePage;
    boolean fromMyData;
    protected GeneralDao generalDao;
    protected TextView getFreeQuantity;
    protected String info3;
    boolean isAvoidDialog;
    boolean isCategoryBrandAvailable;
    boolean isCheckInventory;
    boolean isCompanyWiseSearch;
    boolean isDecreaseQuantity;
    boolean isDescriptionEnable;
    boolean isEditOrder;
    boolean isForCategoryAvailability;
    boolean isFromActivityFlow;
    boolean isFromHomePageAndWorkingOnOfForm;
    boolean isInventoryContinue;
    boolean isMBQEnable;
    boolean isMineInventoryEnable;
    boolean isOrderByImage;
    boolean isPackageInfoRequired;
    boolean isPackageInfoRequiredMandatory;
    boolean isPerformActionMakeSaleAgainstOrder;
    boolean isPurchaseConsumer;
    boolean isPurchaseTester;
    boolean isRefundEnable;
    boolean isSaleOrderPunchOnline;
    boolean isVanReturn;
    boolean isVanSales;
    private KonfettiView konfettiView;
    protected AdminSetting manualSalePriceAdminSetting;
    protected ProductVariantAdapter myCartProductVariantAdapter;
    protected AdminSetting noOptionForNoSaleForToday;
    protected CheckBox noSaleForTodayCheckBox;
    protected TextView noSurvey;
    /**
     * Compared against OrderTypeEnum ordinals, so it only holds meaning while the enum keeps its
     * order.
     */
    int orderType;
    private double outstandingCreditLimit;
    protected TextView outstandingLimit;
    //pagination
    protected AdminSetting paginationProductLoading;
    protected ProductVariantAdapter productAdapter;
    protected RecyclerView productListRecyclerView;
    protected View retryDialog;
    protected String saleOrderPunchOnlineDescription;
    private NumberProgressBar schemeBudgetProgress;
    protected AdminSetting schemeCalculationInDMSandSFA;
    private SchemeDetails schemeDetails;
    protected TextView schemeDetailsName;
    protected ImageView schemeDetailsNameIcon;
    protected View schemeDetailsNameIconRecurring;
    protected TextView schemeDetailsNameRecuring;
    protected View schemeTargetViewItem;
    protected ArrayAdapter searchCompanyAdaptor;
    protected View searchCompanyLayout;
    protected Spinner searchCompanySpinner;
    protected TextView searchCompanySpinnerImage;
    protected TextView searchCompanyText;
    protected TextView searchProductVariantEntitys;
    protected String selectedCategoryAddedBy;
    protected RecyclerView selectionType;
    protected AdminSetting singleManufactureSelection;
    private AdminSetting skuQuantityRestrictionOnProduct;
    int skuQuantityRestrictionOnProductSkuCount;
    int skuQuantityRestrictionOnProductSkuQuantityCount;
    protected TextView suggestedOrder;
    private String tempDeliverySourceId;
    protected String themeColor;
    protected TextView title;
    private double totalCreditLimit;
    int totalNoOfFeeSkus;
    protected View totalPaymentLayout;
    protected TextView upcomingScheme;
    private SchemeDetails upcomingSchemeDetails;
    protected GifImageView upcomingSchemeImg;
    private VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity;
    protected AdminSetting vanUnload;
    protected TextView viewCart;
    protected AdminSetting workingHoursOffSchemeFreeQuantity;

    protected String previousSaleDate = "";
    /**
     * "all" is the starting category filter, so no category restriction applies at first.
     */
    protected String selectedCategory = "all";
    protected String selectedSubCategory = "";
    ArrayList<Category> tempCompanyList = new ArrayList<>();
    protected ArrayList<Category> countPatternColumnProductCount = new ArrayList<>();
    ArrayList<Category> targetSelectionSubType = new ArrayList<>();
    protected LinkedHashMap<String, CategorySelectionEntity> orderCategoryLinkedHashMap = new LinkedHashMap<>();
    protected ArrayList<Category> targetSelection = new ArrayList<>();
    protected Set<String> targetSelectionClick = new HashSet<>();
    private List<String> tempStringOrderFav = new ArrayList<>();
    private List<String> P1Order = new ArrayList<>();
    private List<String> vanSalePackageInfo = new ArrayList<>();
    private String P2Order = "";
    String clientStateValue = "";
    /**
     * Location and category filters passed to the fulfilled-scheme lookup. They default to empty
     * strings, never null.
     */
    String sourceSubClientType = "";
    String sourceContactCategory = "";
    String schClientCity = "";
    String schClientZone = "";
    String schAddressCategory = "";
    String schClientState = "";
    String destinationSubClientType = "";
    String toClientCityValue = "";
    String toAdddressCategory = "";
    String toClientZone = "";
    String toClientStateValue = "";
    String toContactCategory = "";
    private final StringBuilder tempSchemeId = new StringBuilder();
    // schemes whose celebration animation has already been shown
    private Set animationShowForTheScheme = new HashSet<>();
    /**
     * These lists are filled with the remarks for their type in onCreate.
     */
    List<GeneralDataEntity> tempOutOfRangeList = new ArrayList<>();
    List<GeneralDataEntity> tempNoDeliveryList = new ArrayList<>();
    List<GeneralDataEntity> tempNoSurveyList = new ArrayList<>();
    protected ArrayList<GeneralDataEntity> generalDataEntityArrayList = new ArrayList<>();

    /**
     * Every onChanged() re-runs showCurrentNumber(), so the search hint counts, cart label and
     * totals follow each full refresh of the observed adapter. Partial item-range notifications do
     * not reach this override.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };

    // switches the free quantity icon to edit once scheme free products are present
    OnDialogClick onDialogClick = new OnDialogClick() {
        @Override
        public void onSubmitClick(Object o, int requestCode) {
            getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0);
            // Each link of the chain is null-checked, so a missing model or free-product list
            // leaves the add icon in place.
            if (orderDetailModel != null
                    && orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList() != null
                    && orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black_20, 0, 0, 0);
            }
        }

        @Override
        public void onDismiss(int requestCode) {
            getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0);
            if (orderDetailModel != null
                    && orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList() != null
                    && orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_black_20, 0, 0, 0);
            }
        }
    };

    /**
     * The key is a parent field's dynamic id and the value is its selected child ids as a
     * comma-separated string, e.g. 12 -> "3,5". The map is reset for each form and copied into
     * listOfData on submit.
     */
    private LinkedHashMap<Integer, String> firstValueHashMap = new LinkedHashMap<>();
    // todo: Result of Activity Form
    private Map<String, LinkedHashMap<Integer, String>> listOfData = new LinkedHashMap<>();
    private final ArrayList<ActivityDynamicWorkFlow> totalActivityFormArrayList = new ArrayList<>();
    // todo: Result of Dynamic Form
    private LinkedHashMap<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();
    /**
     * Keyed by category value; each entry is a copy of the dynamic results taken at submit.
     */
    private Map<String, LinkedHashMap<Integer, ResultActivityDynamicParentEntity>> depthListOfData = new LinkedHashMap<>();

    // refreshes search hints, cart summary, credit limits and scheme offer banner
    public void showCurrentNumber() {        // for set hint text in search edit text
        // Each hint carries the current list size, so the product search hint reads like "Search
        // products (12)". The null checks allow layouts that lack either search field.
        if (searchViewText != null) {
            searchViewText.setHint(CRMStringUtil.getString(this, R.string.search_products) + " (" + productAdaptorArrayList.size() + ")");
        }
        if (categorySearchViewText != null) {
            categorySearchViewText.setHint(CRMStringUtil.getString(this, R.string.search_category) + " (" + categoryArrayList.size() + ")");
        }

        // themeSetting() is only called on API 23 (M) and above; older devices fall back to a
        // plain blue cart button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            themeSetting();
        } else {
            viewCart.setBackgroundColor(Color.BLUE);
        }

        // The label starts at a zero count and is replaced only when the cart has entries.
        // themeSettingSubmitCart() runs between the two, so it always sees the zero label first.
        viewCart.setText(CRMStringUtil.getString(context, R.string.view_cart) + " " + "(" + 0 + ")");
        themeSettingSubmitCart();

        // The count is the number of order lines, meaning distinct map keys, not the total
        // quantity.
        if (orderLinkedHashMap.size() > 0) {
            viewCart.setText(CRMStringUtil.getString(context, R.string.view_cart) + " ( Lines : " + orderLinkedHashMap.size() + " )");
            addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
        } else {
            // A suggested-order button is only reset, tagged "0" and restyled while it is shown
            // and the cart is empty.
            if (suggestedOrder.getVisibility() == View.VISIBLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                suggestedOrder.setTag("0");
                themeSetting();
            } else if (suggestedOrder.getVisibility() == View.VISIBLE && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                suggestedOrder.setTag("0");
                suggestedOrder.setBackgroundColor(Color.BLUE);
            }
        }
        // The value label is reset to 0.00 on every call and replaced only for a non-zero total,
        // so a stale value never stays after the cart empties.
        totalPayment.setText("Value : " + CRMStringUtil.getCurrency(this) + " " + "0.00");
        noOfSkus.setText("T.Qty : 0");
        if (totalPrice != 0) {
            totalPayment.setText("Value : " + CRMStringUtil.getCurrency(this) + " " + CRMStringUtil.getValue(totalPrice));
        }
        // Visibility is restored before the company check, so the company-specific hiding is
        // applied afresh each time rather than relying on earlier state.
        totalPayment.setVisibility(View.VISIBLE);
        // The order value stays hidden for company id "294".
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            totalPayment.setVisibility(View.GONE);
        }
        noOfSkus.setText("T.Qty : " + totalNoOfSkus);
        noOfSkus.setVisibility(View.VISIBLE);
        // The quantity label stays hidden for company ids "109" and "314".
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
            noOfSkus.setVisibility(View.GONE);
        }

        String creditLimitValue;
        // A zero limit prints the literal "00" instead of a formatted amount; the outstanding
        // label below follows the same rule.
        if (totalCreditLimit != 0) {
            creditLimitValue = "Credit Limit : " + CRMStringUtil.getValue(totalCreditLimit);
        } else {
            creditLimitValue = "Credit Limit : " + "00";
        }
        //creditLimit
        creditLimitText.setText(creditLimitValue);

        String outstandingCreditLimitValue;
        if (outstandingCreditLimit != 0) {
            outstandingCreditLimitValue = "Outstanding : " + CRMStringUtil.getValue(outstandingCreditLimit);
        } else {
            outstandingCreditLimitValue = "Outstanding : " + "00";
        }
        outstandingLimit.setText(outstandingCreditLimitValue);

        upcomingScheme.setVisibility(View.GONE);
        upcomingSchemeImg.setVisibility(View.GONE);
        // The celebration runs once per scheme id for the life of this activity. The id is
        // recorded before the animation starts, so later refreshes with the same scheme skip it.
        if (schemeDetails != null && !animationShowForTheScheme.contains(schemeDetails.getId())) {
            animationShowForTheScheme.add(schemeDetails.getId());
            // The emitter spans the view width plus 50 px on each side, 50 px above the top edge,
            // and sprays in all directions. It streams 1000 particles per second for 1000 ms, each
            // fading out after 500 ms. getWidth() is 0 until the view has been laid out.
            konfettiView.build()
                    .addColors(Color.YELLOW, Color.GREEN, Color.RED)
                    .setDirection(0.0, 359.0)
                    .setSpeed(10f, 20f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(500L)
                    .addShapes(Shape.RECT, Shape.CIRCLE)
                    .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                    .stream(1000, 1000L);
        }

        if (this.upcomingSchemeDetails != null) {
            //check round off admin setting
            double finalTotalPrice = totalPrice;
            // Only the presence of the round-off setting is checked, not its value. Math.round
            // rounds halves up, so 4200.5 becomes 4201.
            if (adminSettingRoundOff != null) {
                finalTotalPrice = Math.round(totalPrice);
            }
            // Remaining is the next slab minimum minus the order value. With round-off on, a
            // minimum of 5000 and a total of 4200.4 round to 4200 and give 800. getMinimum() must
            // hold a parseable number, or Double.parseDouble throws.
            double remaining = Double.parseDouble(this.upcomingSchemeDetails.getMinimum()) - finalTotalPrice;

            // Once the total passes the next minimum and the applied scheme has a maximum, that
            // maximum is set aside before comparing. With a minimum of 5000, a total of 6000 and a
            // maximum of 2000, remaining is 5000 - (6000 - 2000) = 1000.
            if (remaining < 0 && schemeDetails != null && CRMStringUtil.isNonEmptyStr(schemeDetails.getMaximum())) {
                double maximumAmount = Double.parseDouble(schemeDetails.getMaximum());
                remaining = Double.parseDouble(upcomingSchemeDetails.getMinimum()) - (finalTotalPrice - maximumAmount);
            }

            // The banner shows for any non-zero remaining, including a negative one when no
            // maximum applies. It stays hidden only when remaining is exactly zero, since both
            // views are set to GONE above.
            if (remaining != 0) {
                String displayMessage = "Add " + CRMStringUtil.getValue(remaining) + " " + CRMStringUtil.getCurrency(context) + " more to get Excited Offer.";
                // The wording changes when a scheme already applies, pointing at the next slab
                // instead of a first offer.
                if (schemeDetails != null) {
                    displayMessage = "Scheme Applied.Add " + CRMStringUtil.getValue(remaining) + " " + CRMStringUtil.getCurrency(context) + " more to achieve next slab.";
                }
                upcomingScheme.setText(displayMessage);
                upcomingScheme.setVisibility(View.VISIBLE);
                upcomingSchemeImg.setVisibility(View.VISIBLE);
                upcomingSchemeImg.setGifImageResource(R.drawable.best_offer);
            }
        }
        // For van unload, display order "2" selects every product, but only while the cart is
        // still empty and stock is present. Because this method runs on each adapter change, the
        // empty-cart check stops it from selecting everything again once the cart has lines.
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) { // select all in-stock products for van unload
            if (vanUnload != null && CRMStringUtil.isNonEmptyStr(vanUnload.getDisplayOrder()) && vanUnload.getDisplayOrder().equalsIgnoreCase("2") && orderLinkedHashMap.size() == 0 && inStockProductVariantEntityArrayList.size() > 0) {
                CRMOfflineDataUtil.performIngProductSelectAll(context, this, productAdaptorArrayList, defaultGodownSelectedInHandType, orderLinkedHashMap, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both adapters must be assigned by the time the activity is destroyed, because they are
        // dereferenced here without a check.
        productAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        categoryAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After going back, the event still falls through to super, and its result is
            // returned.
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * init reads orderType, clientIDSource, clientId, clientTypeSource, forGift and
     * stockInventoryTitle, so this method must run before it. The target window is yesterday
     * through today.
     */
    protected void getArgs() {
        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
        if (getIntent() != null) {
            // Each string extra is copied only when present. clientId, clientType, the source
            // fields and divisionTargetType keep their "" defaults, while clientIDSource,
            // orderIdByImage, orderIdForReturn, forGift and customer_clientId stay null when
            // absent.
            if (getIntent().getStringExtra("clientId") != null) {
                clientId = getIntent().getStringExtra("clientId");
            }
            if (getIntent().getStringExtra("clientIdSource") != null) {
                clientIDSource = getIntent().getStringExtra("clientIdSource");
            }
            if (getIntent().getStringExtra("client_type") != null) {
                clientType = getIntent().getStringExtra("client_type");
            }
            if (getIntent().getStringExtra("client_type_source") != null) {
                clientTypeSource = getIntent().getStringExtra("client_type_source");
            }
            if (getIntent().getStringExtra("order_id") != null) {
                orderIdByImage = getIntent().getStringExtra("order_id");
            }
            if (getIntent().getStringExtra("order_id_return") != null) {
                orderIdForReturn = getIntent().getStringExtra("order_id_return");
            }
            if (getIntent().getStringExtra("for") != null) {
                forGift = getIntent().getStringExtra("for");
            }
            if (getIntent().getStringExtra("customer_clientId") != null) {
                customer_clientId = getIntent().getStringExtra("customer_clientId");
            }
            if (getIntent().getStringExtra("divisionTargetType") != null) {
                divisionTargetType = getIntent().getStringExtra("divisionTargetType");
            }
            if (getIntent().getStringExtra("sub_client_type") != null) {
                subClientType = getIntent().getStringExtra("sub_client_type");
            }
            if (getIntent().getStringExtra("sub_client_type_source") != null) {
                subClientTypeSource = getIntent().getStringExtra("sub_client_type_source");
            }
            // The extra keys are "isVenSales" and "isVenReturn"; callers must use these exact
            // spellings.
            isVanSales = getIntent().getBooleanExtra("isVenSales", false);
            isVanReturn = getIntent().getBooleanExtra("isVenReturn", false);

            fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
            fromMyData = getIntent().getBooleanExtra("fromMyData", false);

            // A missing extra yields 0, which matches the enum constant whose ordinal is 0.
            orderType = getIntent().getIntExtra("orderType", 0);

            isFromActivityFlow = getIntent().getBooleanExtra("isFromActivityFlow", false);
            isOrderByImage = getIntent().getBooleanExtra("isOrderByImage", false);
            // This key is "isFromHomePage", which is separate from the "fromHomePage" key read
            // above.
            isFromHomePageAndWorkingOnOfForm = getIntent().getBooleanExtra("isFromHomePage", false);
            // These are read without a presence check and may be null.
            stockInventoryTitle = getIntent().getStringExtra("stockInventoryTitle");
            isPurchaseTester = getIntent().getBooleanExtra("purchase_tester", false);
            isPurchaseConsumer = getIntent().getBooleanExtra("purchase_consumer", false);
            isEditOrder = getIntent().getBooleanExtra("edit_order", false);
            isPerformActionMakeSaleAgainstOrder = getIntent().getBooleanExtra("perform_action", false);
            isCallOnlyOrder = getIntent().getStringExtra("isCallOnlyOrder");
            isAvoidDialog = getIntent().getBooleanExtra("avoid_dialog", false);
            isForCategoryAvailability = getIntent().getBooleanExtra("category_availability", false);
            isDecreaseQuantity = getIntent().getBooleanExtra("quantityDecrease", false);
            if (getIntent().hasExtra("sale_date")) {
                previousSaleDate = getIntent().getStringExtra("sale_date");
            }
            if (getIntent().hasExtra("added_by")) {
                previousAddedBy = (TagsBean) getIntent().getParcelableExtra("added_by");
            }
            if (getIntent().hasExtra("target_type")) {
                godownTargetType = getIntent().getParcelableExtra("target_type");
            }
            if (getIntent().hasExtra("shippingId")) {
                shippingId = getIntent().getStringExtra("shippingId");
            }
        }
        // These shared static scheme maps are cleared on every launch so quantities from an
        // earlier order screen do not carry into this one.
        EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
        EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
    }

    protected void init() {
        categoryRecyclerView = (RecyclerView) findViewById(R.id.rv_category);
        context = this;
        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        // SRC_IN keeps the arrow's shape but paints it a single white color.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        generalDao = CRMGoogleRoomDatabase
                .getInstance(this)
                .generalDao();

        AdminSetting localPreviousOrderFlag = generalDao.getAdminSettingFlag("CurrencyUpdation");
        // The preference is reset to empty before the lookup, so a currency value from an earlier
        // client survives only if it is found again. It is written only when the flag row exists
        // and getDegree returns a non-empty value.
        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", "");
        if (localPreviousOrderFlag != null) {
            // Sales and both return types look up by clientIDSource, while purchase types look up
            // by clientId. Any other order type leaves the preference empty.
            if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.RETURN.ordinal()) {
                if (CRMStringUtil.isNonEmptyStr(clientIDSource)) {
                    // This local clientType shadows the field of the same name; the field keeps
                    // the value read from the intent.
                    String clientType = generalDao.getDegree(clientIDSource);
                    if (CRMStringUtil.isNonEmptyStr(clientType)) {
                        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", clientType);
                    }
                }
            } else if (orderType == OrderTypeEnum.PURCHASE.ordinal() || orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal()) {
                if (CRMStringUtil.isNonEmptyStr(clientId)) {
                    String clientType = generalDao.getDegree(clientId);
                    if (CRMStringUtil.isNonEmptyStr(clientType)) {
                        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", clientType);
                    }
                }
            }
        }

        previousOrderImage = findViewById(R.id.show_previous_order);
        refresh = findViewById(R.id.refresh);
        if (CRMStringUtil.isNonEmptyStr(forGift)) {
            previousOrderImage.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
        }
        // This runs after the gift check, so refresh is hidden in every case, not only for gifts.
        refresh.setVisibility(View.GONE);
        totalPaymentLayout = findViewById(R.id.total_payment_layout);
        creditLimitText = (TextView) findViewById(R.id.credit_limit);
        outstandingLimit = (TextView) findViewById(R.id.outstanding_limit);
        scanQrCode = (TextView) findViewById(R.id.scan_qr_code);
        addToCart = (TextView) findViewById(R.id.add_to_cart_order);
        addToCart.setVisibility(View.VISIBLE);
        viewCart = (TextView) findViewById(R.id.view_cart_order);
        viewCart.setVisibility(View.VISIBLE);
        viewCart.setOnClickListener(this);
        upcomingScheme = (TextView) findViewById(R.id.upcoming_scheme);
        upcomingSchemeImg = (GifImageView) findViewById(R.id.upcoming_scheme_img);
        suggestedOrder = (TextView) findViewById(R.id.suggested_order);
        suggestedOrder.setOnClickListener(this);
        noSurvey = findViewById(R.id.no_survey);
        // Only company id 294 shows noSurvey, and only for purchase or sale orders. Its text
        // becomes "Clear All" for purchases that are not make-sale actions.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                noSurvey.setVisibility(View.VISIBLE);
                if (!isPerformActionMakeSaleAgainstOrder) {
                    noSurvey.setText("Clear All");
                }
            } else if (orderType == OrderTypeEnum.SALE.ordinal()) {
                noSurvey.setVisibility(View.VISIBLE);
                // Editing a sale with decreased quantity hides the control, even though its text
                // is set.
                if (isEditOrder && isDecreaseQuantity) {
                    noSurvey.setText("Clear All");
                    noSurvey.setVisibility(View.GONE);
                }
            }
        }
        totalPayment = (TextView) findViewById(R.id.total_payment);
        noOfSkus = (TextView) findViewById(R.id.no_s_sku);
        noOfSkus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_information_16, 0);
        searchViewText = (EditText) findViewById(R.id.filterText);
        searchProductVariantEntitys = (TextView) findViewById(R.id.search_mic);
        searchProductVariantEntitys.setText("Search");
        search_cancel = (ImageView) findViewById(R.id.search_cancel);

        icCamera = findViewById(R.id.ic_camera);
        icGallery = tool_bar.findViewById(R.id.ic_gallery);
        icReturnLayout = findViewById(R.id.return_comment_layout);

        icReturnImageClick = findViewById(R.id.return_image_click);

        editReturnCommentBox = (EditText) findViewById(R.id.return_comment_edit_text);
        returnReasonSpinner = (Spinner) findViewById(R.id.return_reason_spinner);


        searchCompanySpinner = (Spinner) findViewById(R.id.search_company);
        searchCompanySpinner.setVisibility(View.GONE);
        searchCompanyLayout = findViewById(R.id.search_company_layout);
        searchCompanyLayout.setVisibility(View.GONE);
        sortProduct = (TextView) findViewById(R.id.sort_product);
        sortProduct.setVisibility(View.GONE);
        searchCompanySpinnerImage = (TextView) findViewById(R.id.search_company_item);
        searchCompanySpinnerImage.setVisibility(View.GONE);
        searchCompanyText = findViewById(R.id.search_company_text);
        searchCompanyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enterprise, 0, 0, 0);
        searchCompanyAdaptor = ViewModelController.setUpAutoCompleteText(context, searchCompanySpinner);
        searchCompanySpinner.setSelected(false);

        title = findViewById(R.id.title);
        paginationGlobalSearch = (TextView) findViewById(R.id.product_global_search);
        categorySearchViewText = (EditText) findViewById(R.id.category_filterText);
        categorySearchCancel = (ImageView) findViewById(R.id.category_search_cancel);
        categorySearchMic = (TextView) findViewById(R.id.category_search_mic);
        konfettiView = findViewById(R.id.viewKonfetti);
        noSaleForTodayCheckBox = (CheckBox) findViewById(R.id.no_sale_for_today);
        getFreeQuantity = (TextView) findViewById(R.id.get_free_quantity);
        applySchemeDiscountLayout = findViewById(R.id.apply_discount_layout);
        applySchemeDiscount = (EditText) findViewById(R.id.apply_perentage_discount);
        retryDialog = findViewById(R.id.retry_dialog);
        retry = findViewById(R.id.retry_inventory);
        schemeTargetViewItem = findViewById(R.id.scheme_target_view_item);
        schemeDetailsName = (TextView) findViewById(R.id.scheme_details_name);
        schemeDetailsNameIcon = (ImageView) findViewById(R.id.scheme_details_name_icon);
        schemeDetailsNameRecuring = (TextView) findViewById(R.id.scheme_details_name_recurring);
        schemeDetailsNameIconRecurring = findViewById(R.id.scheme_details_name_icon_recurring);
        checkBoxSelectAll = findViewById(R.id.select_all_check_box);
        checkBoxSelectAll.setVisibility(View.GONE);
        productCountPatternRecyclerView = (RecyclerView) findViewById(R.id.product_count_pattern);
        schemeBudgetProgress = findViewById(R.id.scheme_budget_progress);
        productCountPatternRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productCountPatternRecyclerViewSelectionAdapter = new SelectionAdapter(context, countPatternColumnProductCount, category -> {
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
            // Example: a value of 2 gives a column count of 2000.
            int value = Integer.parseInt(category.getValue());
            int columnCount = 1000 * value;
            loadProductVariantEntitysWithInventory(false, columnCount, EltaTiaConstants.loadProductONUIOffSet);
        }, themeColor);
        productCountPatternRecyclerView.setAdapter(productCountPatternRecyclerViewSelectionAdapter);

        // This clears the static shared map, not the instance orderLinkedHashMap declared on this
        // class; the two are separate.
        EltaTiaConstants.orderLinkedHashMap.clear();
        noOfSkus.setOnClickListener(view -> {
            calculateUnitTypeValues();
        });
        noSurvey.setOnClickListener(view -> {
            // Only an edit of a purchase that is not a make-sale action clears the instance order
            // map and redraws the list. Every other case routes through the no-sale checkbox
            // instead.
            if (isEditOrder && !isPerformActionMakeSaleAgainstOrder && orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                orderLinkedHashMap.clear();
                productAdapter.notifyDataSetChanged();
            } else {
                noSaleForTodayCheckBox.setChecked(false);
                // Unchecking first guarantees a real state change, so the checkbox's change
                // listener fires even when the box was already checked; a plain setChecked(true)
                // on a checked box would do nothing.
                noSaleForTodayCheckBox.setChecked(true);
            }
        });
        bottomLayoutProductList = findViewById(R.id.bottom_layout_product_list);
        // A stock inventory title switches the screen to a view without the bottom order bar.
        if (CRMStringUtil.isNonEmptyStr(stockInventoryTitle)) {
            bottomLayoutProductList.setVisibility(View.GONE);
        }
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            totalPayment.setVisibility(View.GONE);
        }
        AdminSetting defaultUnitTypeByPurchaseQuantity = generalDao.getAdminSettingFlag("defaultUnitTypeByPurchaseQuantity");
        // For a company source, P1Order keeps the whole PurchaseQuantity list, and P2Order takes
        // its first entry only when the flag allows this source.
        if (CRMStringUtil.isNonEmptyStr(clientTypeSource) && clientTypeSource.equalsIgnoreCase("company")) {
            P1Order.addAll(generalDao.getGeneralDataNameByGroupNameP1Order("PurchaseQuantity"));
            if (defaultUnitTypeByPurchaseQuantity != null && CRMAppUtil.isFlagAllow(defaultUnitTypeByPurchaseQuantity, clientTypeSource)) {
                if (P1Order != null && P1Order.size() > 0)
                    this.P2Order = P1Order.get(0);
            }
        } else {
            if (defaultUnitTypeByPurchaseQuantity != null && CRMAppUtil.isFlagAllow(defaultUnitTypeByPurchaseQuantity, clientTypeSource)) {
                // Here the list is loaded only to take its first entry as P2Order, then cleared,
                // so P1Order stays empty for non-company sources. With an empty list P2Order stays
                // "".
                P1Order.addAll(generalDao.getGeneralDataNameByGroupNameP1Order("PurchaseQuantity"));
                if (P1Order != null && P1Order.size() > 0)
                    this.P2Order = P1Order.get(0);
                P1Order.clear();
            }
        }

        AdminSetting vanSalePackageInformation = generalDao.getAdminSettingFlag("DMSVanSalePackageInfo");
        // The comparison uses the ordinal, so only order types with an ordinal above 5 load the
        // package info.
        if (vanSalePackageInformation != null && orderType > 5) {
            vanSalePackageInfo.addAll(generalDao.getGeneralDataNameIgnore("VanSalePackageInfo"));
        }

        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            if (vanUnload != null) {
                // Select-all appears only for van unload when that setting's display order is
                // exactly "1".
                if (CRMStringUtil.isNonEmptyStr(vanUnload.getDisplayOrder()) && vanUnload.getDisplayOrder().equalsIgnoreCase("1")) {
                    checkBoxSelectAll.setVisibility(View.VISIBLE);
                }
            }
        }

        checkBoxSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Block repeated toggling for a second while the selection is applied
            checkBoxSelectAll.setEnabled(false);
            // Handler() binds to the calling thread's looper. Only the re-enable is delayed; the
            // selection below is applied at once.
            new Handler().postDelayed(() -> {
                checkBoxSelectAll.setEnabled(true);
            }, 1000);
            // Selection is written into the instance orderLinkedHashMap, the same map the
            // clear-all path empties.
            CRMOfflineDataUtil.performIngProductSelectAll(context, this, productAdaptorArrayList, defaultGodownSelectedInHandType, orderLinkedHashMap, isChecked);
        });
    }

    /*
     * Product selection screen for orders, sales, returns and van unloads. The title, button labels
     * and feature flags depend on orderType and on admin settings read in onCreate.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_new_product_list);
            // The code below reads the client ids, orderType and the view fields, so the arguments
            // are read and the views set up first.
            getArgs();
            init();
            themeSetting();
            String orderTitle = SharedPrefManager.getPreferences(context, "order_pageTitle");
            // Retry needs a connection. Without one it shows the no-connection dialog and loads
            // nothing.
            retry.setOnClickListener(v -> {
                if (DialogUtil.checkInternetConnection(context))
                    getProductVariantEntityList(false);
                else
                    DialogUtil.showNoConnectionDialog(context);
            });
            String clientNameTemp = "", clientSourceNameTemp = "";
            // The saved order for orderIdByImage is used only as a fallback when the local client
            // table has no name for the id.
            OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderIdByImage);
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                clientNameTemp = generalDao.getClientNameWithClientType(clientId);
                clientName = clientNameTemp;
                if (orderDetailsEntity != null && CRMStringUtil.isEmptyStr(clientNameTemp)) {
                    if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getClient_Name())) {
                        // Fallback name with its type in brackets. For example, name "Shop A" and
                        // type "Dealer" give "Shop A ( Dealer) ".
                        clientName = orderDetailsEntity.getClient_Name() + (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getClient_Type()) ? " ( " + orderDetailsEntity.getClient_Type() + ") " : "");
                    }
                }
            }
            if (CRMStringUtil.isNonEmptyStr(clientIDSource)) {
                clientSourceNameTemp = generalDao.getClientNameWithClientType(clientIDSource);
                clientSourceName = clientSourceNameTemp;
                if (orderDetailsEntity != null && CRMStringUtil.isEmptyStr(clientSourceNameTemp)) {
                    if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSource_Name())) {
                        clientSourceName = orderDetailsEntity.getSource_Name() + (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSource_Type()) ? " ( " + orderDetailsEntity.getSource_Type() + ") " : "");
                    }
                }
            }

            // The title is built in parts. A division prefix comes first, so division "North",
            // title "Order" and client "Shop A" give "North/Order for Shop A".
            StringBuilder text = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(divisionTargetType)) {
                text.append(divisionTargetType).append("/");
            }
            // The cases are raw numbers, while the checks further down compare against
            // OrderTypeEnum ordinals. Reordering the enum changes those later checks but not these
            // cases. Types with no case add nothing to the title beyond the division prefix.
            switch (orderType) {
                case 0:
                    if (isPurchaseTester) {
                        orderTitle = "Order Tester ";
                    } else if (isPerformActionMakeSaleAgainstOrder && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        orderTitle = "Survey ";
                    }
                    text.append(orderTitle);
                    if (CRMStringUtil.isNonEmptyStr(clientName)) {
                        text.append(" for ").append(clientName);
                    }
                    previousOrderImage.setText(R.string.previous_orders);
                    if (isPurchaseTester) {
                        previousOrderImage.setText(R.string.receiving);
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                            previousOrderImage.setText("Supply");
                        }
                    } else if (isPerformActionMakeSaleAgainstOrder && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        previousOrderImage.setText("Previous Survey");
                    }
                    break;
                case 1:
                    // A failure while building the sale title keeps whatever text was already
                    // appended, and the label below is still set.
                    try {
                        if (CRMStringUtil.isNonEmptyStr(stockInventoryTitle)) {
                            text.append(stockInventoryTitle);
                            if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                                text.append(" ( ").append(clientSourceName).append(" )");
                            }
                        } else {

                            if (isVanSales) {
                                text.append(CRMStringUtil.defaultSaleName(context));
                            } else {
                                text.append(CRMStringUtil.getString(context, R.string.sale));
                            }
                            // For this company id the destination client is named, with "for".
                            // Otherwise the source client is named, with "from".
                            if (CRMStringUtil.isNonEmptyStr(clientName) && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                                text.append(" for ").append(clientName);
                            } else if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                                text.append(" from ").append(clientSourceName);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    previousOrderImage.setText(R.string.previous_sale);
                    if (isVanSales) {
                        previousOrderImage.setText("Previous " + CRMStringUtil.defaultSaleName(context));
                    }
                    break;
                case 2:
                    text.append(CRMStringUtil.getString(context, R.string.return_title));
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" from ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_return);
                    break;
                case 3:
                    text.append(CRMStringUtil.getString(context, R.string.sale_return));
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" on ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_return);

                    break;
                case 5:
                    text.append("Make Up Artist Sale ");
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" from ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_sale);
                    break;
                case 8:
                    text.append("Van Unload");
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" from ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_van_unload);
                    break;
            }
            // The title is replaced only when something was appended. Otherwise the text from the
            // layout stays.
            if (CRMStringUtil.isNonEmptyStr(text.toString())) {
                title.setText(text.toString());
            }

            // The first matching branch picks the button label. The gift and brand-availability
            // checks further down run later and overwrite whatever was set here.
            if (orderTitle.equalsIgnoreCase("Collection")) {
                addToCart.setText(R.string.create_packet);
            } else if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm && fromHomePage) {
                addToCart.setText(R.string.add_sale);
                if (isVanSales && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    addToCart.setText("Add Survey");
                }
            } else if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                addToCart.setText(R.string.save_return);
            } else if (orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                addToCart.setText(R.string.accept_return);
            } else if (isPurchaseTester) {
                String addText = CRMStringUtil.getString(context, R.string.place_your) + " " + CRMStringUtil.getString(context, R.string.order);
                addToCart.setText(addText);
            }

            // productOrderCategoryString gets exactly one of "GWP" or "Regular" here. A gift
            // selection also overrides the title and the button label set above.
            if (CRMStringUtil.isNonEmptyStr(forGift)) {
                if (CRMStringUtil.isNonEmptyStr(clientName) && orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                    title.setText(forGift + " for " + clientName);
                } else {
                    title.setText(forGift + " Selection ");
                }
                addToCart.setText(R.string.add_gift);
                productOrderCategoryString.append("GWP");
            } else {
                productOrderCategoryString.append("Regular");
            }
            // Brand-availability mode wins over every other button label, because it is set last.
            if (isForCategoryAvailability) {
                addToCart.setText("Submit Brand Availability");
            }

            // In brand-availability mode the title has no info icon and no inventory dialog.
            if (!isForCategoryAvailability) {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_information, 0);
                title.setOnClickListener(v -> DialogUtil.showClientInventoryDialog(this, clientIDSource, "Cart", clientId));
            }


            // Without a location, latitude and longitude stay 0.0.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            // Both selection maps start empty on each open so no earlier picks carry over.
            orderLinkedHashMap.clear();
            orderProductLinkedHashMap.clear();
            AdminSetting description = generalDao.getAdminSettingFlag("show_product_description");
            AdminSetting companyWiseSearch = generalDao.getAdminSettingFlag("company_wise_search");
            AdminSetting orderByImage = generalDao.getAdminSettingFlag("orderByImage");
            AdminSetting mbqEnable = null;
            AdminSetting checkInventory = null;
            // Each order type reads its own inventory and manual-price settings. Types with no
            // case leave checkInventory null, so isCheckInventory stays false unless the orderType
            // > 6 rule below applies.
            switch (orderType) {
                case 0:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory_order");
                    mbqEnable = generalDao.getAdminSettingFlag("MBQ_suggest_order");
                    // For testers the tester inventory key replaces the order key read just above.
                    if (isPurchaseTester)
                        checkInventory = generalDao.getAdminSettingFlag("check_inventory_tester");
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualOrderPrice");
                    break;
                case 1:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory");
                    // A sale made from the home page outside working hours uses its own inventory
                    // setting instead of the regular sale one.
                    if (isFromHomePageAndWorkingOnOfForm) {
                        checkInventory = generalDao.getAdminSettingFlag("working_hour_off_sale_check_inventory");
                    }
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualSalePrice");
                    break;
                case 2:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory_return");
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualReturnPrice");
                    // Package information is required whenever the setting exists. It becomes
                    // mandatory only when displayOrder is "1".
                    AdminSetting packageAdminSetting = generalDao.getAdminSettingFlag("OrderReturn_PackageInformation");
                    isPackageInfoRequired = packageAdminSetting != null;
                    if (isPackageInfoRequired && CRMStringUtil.isNonEmptyStr(packageAdminSetting.getDisplayOrder())) {
                        isPackageInfoRequiredMandatory = packageAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
                    }
                    break;
                case 3:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory_invoice_return");
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualSalePrice");
                    break;
            }

            checkClientCreditLimit = generalDao.getAdminSettingFlag("CheckClientCreditLimit");
            adminSettingRoundOff = generalDao.getAdminSettingFlag("total_value_round_off");
            dmsManualApplyGSTOnTotal = generalDao.getAdminSettingFlag("DMSManualApplyGSTOnTotal");
            freeQuantityAutoApplied = generalDao.getAdminSettingFlag("freeQuantitySelectionAuto");
            // Sale-like types read the sale multi-unit key and all others the order key. Van
            // unload then replaces either one with its own key.
            adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag(orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "saleproductselectionmultiunittype" : "orderproductselectionmultiunittype");
            if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag("vanproductselectionmultiunittype");
            }
            // Refund is enabled only when the setting exists and its isVisible is "1", ignoring
            // case. A present setting with any other value keeps it off.
            AdminSetting refund = generalDao.getAdminSettingFlag(orderType == OrderTypeEnum.SALE.ordinal() ? "refund_layout_Enable" : "refundLayoutEnableOrder");
            isRefundEnable = refund != null && CRMStringUtil.isNonEmptyStr(refund.getIsVisible()) && refund.getIsVisible().equalsIgnoreCase("1");
            isDescriptionEnable = description != null;
            isCompanyWiseSearch = companyWiseSearch != null;
            isMBQEnable = mbqEnable != null;
            isCheckInventory = checkInventory != null;

            generalDao.countFavProductEntity(clientId);
            // Focus items are looked up against the source client. Sale and make-up-artist sale
            // use "sale" and every other type uses "purchase".
            isFocusItemShow = generalDao.countFocusProductEntity(clientIDSource, orderType != OrderTypeEnum.SALE.ordinal() && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "purchase" : "sale") > 0;
            // A division of "all", ignoring case, is passed as an empty string. Any other value is
            // passed unchanged.
            isMslItemShow = generalDao.countFavProductEntityMsl(clientId, orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "sale" : "purchase", CRMStringUtil.isNonEmptyStr(divisionTargetType) && divisionTargetType.equalsIgnoreCase("all") ? "" : divisionTargetType, "MustSell") > 0;
            isProductComboShow = generalDao.getAdminSettingFlag("ProductCombinationCombo") != null;

            focusSkuSummary = generalDao.getAdminSettingFlag("FocusSkuSummary");


            singleManufactureSelection = generalDao.getAdminSettingFlag("SingleManufactureSelection");
            AdminSetting saleOrderPunchOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
            isSaleOrderPunchOnline = saleOrderPunchOnline != null && CRMStringUtil.isNonEmptyStr(saleOrderPunchOnline.getIsVisible()) && saleOrderPunchOnline.getIsVisible().equalsIgnoreCase("1");
            if (isSaleOrderPunchOnline) {
                saleOrderPunchOnlineDescription = (CRMStringUtil.isNonEmptyStr(saleOrderPunchOnline.getDescription()) ? saleOrderPunchOnline.getDescription() : CRMStringUtil.getString(context, R.string.no_internet_connection));
            }
            isCategoryBrandAvailable = generalDao.getAdminSettingFlag("categoryBrandAvailable") != null;

            // These settings reuse generic columns as options. displayOrder "0" sets
            // isInventoryContinue, displayName is the message, and navigateURL "1" sets
            // isMineInventoryEnable. Empty columns leave the flags false.
            if (checkInventory != null) {
                if (CRMStringUtil.isNonEmptyStr(checkInventory.getDisplayOrder()))
                    isInventoryContinue = checkInventory.getDisplayOrder().equalsIgnoreCase("0");
                checkInventoryMessage = checkInventory.getDisplayName();
                if (CRMStringUtil.isNonEmptyStr(checkInventory.getNavigateURL()))
                    isMineInventoryEnable = checkInventory.getNavigateURL().equalsIgnoreCase("1");
            }
            // Any orderType above 6 forces the inventory check on and disables continuing,
            // whatever the admin setting for that type says or whether one exists.
            if (orderType > 6) {
                isCheckInventory = true;
                isInventoryContinue = false;
            }

            // A godown passed in through the arguments is kept. Otherwise the product-listing
            // default is used, and for testers the tester godown replaces it.
            if (godownTargetType != null) {
                defaultGodownSelectedInHandType = godownTargetType.getDbFeild();
            } else {
                godownTargetType = generalDao.getDynamicFormContentInventoryDefault("PRODUCTLISTING");
                if (godownTargetType != null) {
                    defaultGodownSelectedInHandType = godownTargetType.getDbFeild();
                }
                DynamicFormContent inventoryManageTester = generalDao.getDynamicFormContentInventoryTester("PRODUCTLISTING");
                if (isPurchaseTester && inventoryManageTester != null) {
                    defaultGodownSelectedInHandType = inventoryManageTester.getDbFeild();
                }
            }
            // This override runs after the godown defaults above. For tester or consumer purchases
            // it replaces even a godown passed in through the arguments, and the tester-specific
            // godown.
            AdminSetting godownPurchaseBySalable = generalDao.getAdminSettingFlag("GodownPurchaseBySalable");
            if (godownPurchaseBySalable != null && (isPurchaseTester || isPurchaseConsumer)) {
                godownTargetType = generalDao.getDynamicFormContentInventoryDefault("PRODUCTLISTING");
                if (godownTargetType != null) {
                    defaultGodownSelectedInHandType = godownTargetType.getDbFeild();
                }
            }

            if (isCompanyWiseSearch) {
                searchCompanySpinnerImage.setVisibility(View.VISIBLE);
                searchCompanySpinner.setVisibility(View.VISIBLE);
                searchCompanyLayout.setVisibility(View.VISIBLE);
                searchCompanyText.setVisibility(View.GONE);
                CRMOfflineDataUtil.loadCompanyData(context, NewProductList.this, false, EltaTiaConstants.loadCompanyList);

            }
            paginationGlobalSearch.setVisibility(View.GONE);
            AdminSetting paginationOnline = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
            // Pagination is enabled only when the flag allows the source client type. Otherwise
            // paginationProductLoading stays null.
            if (paginationOnline != null && CRMAppUtil.isFlagAllow(paginationOnline, clientTypeSource)) {
                paginationProductLoading = paginationOnline;
            }
            noOptionForNoSaleForToday = generalDao.getAdminSettingFlag("NoOptionForNoSaleForToday");


            icCamera.setVisibility(View.GONE);
            icGallery.setVisibility(View.GONE);
            if (orderByImage != null) {
                icCamera.setVisibility(View.VISIBLE);
                icGallery.setVisibility(View.VISIBLE);
            }
            // The list views are set up before the first product load so the results have
            // somewhere to go.
            initRecyclerView();
            // The scheme custom-price preference is reset to false every time the screen opens.
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", false);

            // In order-by-image mode the products are not loaded on open.
            if (!isOrderByImage) {
                getProductVariantEntityList(false);
            }

            List targetSchemeList = generalDao.getTargetScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientId, clientType, destinationSubClientType, "schemefornextmonth");
            schemeDetailsNameIcon.setVisibility(View.GONE);
            schemeDetailsName.setVisibility(View.GONE);
            if (targetSchemeList != null && targetSchemeList.size() > 0) {
                schemeTargetViewItem.setVisibility(View.VISIBLE);
                schemeDetailsName.setVisibility(View.VISIBLE);
                AdminSetting contribution = generalDao.getAdminSettingFlag("client_data_80_per_contribution");
                if (contribution != null && CRMAppUtil.isFlagAllow(contribution, clientType)) {
                    schemeDetailsNameIcon.setVisibility(View.VISIBLE);
                    schemeDetailsNameIcon.setOnClickListener(v -> {
                        if (CRMStringUtil.isNonEmptyStr(contribution.getNavigateURL())) {
                            // navigateURL is glued directly to clientId and then the session
                            // token. With navigateURL "page?id=" and client 42 the URL is base +
                            // "page?id=42&tokenkey=<session>", so the setting must end where an id
                            // can follow.
                            String url = URLConstants.WEB_VIEW_BASE_URL + contribution.getNavigateURL() + clientId + "&tokenkey=" + SessionUtil.getSessionId((context));
                            CRMAppUtil.openVerticalWebViewActivity(context, url, contribution.getDisplayName());
                        }
                    });
                }
                schemeDetailsName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
                schemeDetailsName.setText(R.string.monthly_purchase);
                schemeDetailsName.setOnClickListener(v -> DialogUtil.showSchemeProductShowMultiOnMonthly(context, targetSchemeList, true, clientIDSource));
            }
            schemeDetailsNameRecuring.setVisibility(View.GONE);
            schemeDetailsNameIconRecurring.setVisibility(View.GONE);
            checkRecurringScheme();
            // displayOrder gives the SKU count and navigateURL the per-SKU quantity count. A
            // non-numeric value throws, leaves that count at 0, and skips the second parse if the
            // first one failed.
            skuQuantityRestrictionOnProduct = generalDao.getAdminSettingFlag("skuQuantityRestrictionOnProduct");
            try {
                if (skuQuantityRestrictionOnProduct != null && CRMStringUtil.isNonEmptyStr(skuQuantityRestrictionOnProduct.getDisplayOrder())) {
                    skuQuantityRestrictionOnProductSkuCount = Integer.parseInt(skuQuantityRestrictionOnProduct.getDisplayOrder());
                }
                if (skuQuantityRestrictionOnProduct != null && CRMStringUtil.isNonEmptyStr(skuQuantityRestrictionOnProduct.getNavigateURL())) {
                    skuQuantityRestrictionOnProductSkuQuantityCount = Integer.parseInt(skuQuantityRestrictionOnProduct.getNavigateURL());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Refresh collapses every category and expands the first. It then picks the section by
            // company id or order type and reloads with true. Retry above reloads with false.
            refresh.setOnClickListener(v -> {
                if (DialogUtil.checkInternetConnection(context)) {
                    if (selectionAdapter != null && selectionAdapter.mCategories != null && selectionAdapter.mCategories.size() > 0) {
                        for (Category category : selectionAdapter.mCategories) {
                            category.setExpended(false);
                        }
                        selectionAdapter.mCategories.get(0).setExpended(true);
                        selectionAdapter.notifyDataSetChanged();
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
                            setAllProductVariantEntitySection(2);
                        } else if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                            setAllProductVariantEntitySection(6);
                        } else {
                            setAllProductVariantEntitySection(-1);
                        }
                    }
                    // The reload runs even when the adapter has no categories yet.
                    getProductVariantEntityList(true);
                } else DialogUtil.showNoConnectionDialog(context);
            });
            setUpClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This block sits outside the try above, so it runs even if the setup threw partway.
        // Fields the try was meant to fill may then still hold their defaults.
        if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            // The prompt goes in at index 0 only when real reasons exist, so an empty list stays
            // empty.
            if (returnReasonList.size() > 0) {
                returnReasonList.add(0, "Select Return Reason");
            }
        }
        // With a stock-inventory title the screen is view-only: no add button and no previous
        // orders.
        if (CRMStringUtil.isNonEmptyStr(stockInventoryTitle)) {
            addToCart.setVisibility(View.GONE);
            previousOrderImage.setVisibility(View.GONE);
        }
        guideview();
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183") || SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
            totalPaymentLayout.setVisibility(View.GONE);
        }
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            totalPayment.setVisibility(View.GONE);
        }
        // finish() only schedules the close, so the rest of onCreate still runs after it,
        // including the database reads and network loads below.
        if (isForCategoryAvailability) {
            if (!isCategoryBrandAvailable) {
                Intent intent = new Intent();
                setResult(1113, intent);
                finish();
                CRMAppUtil.showToast(context, "Brand Availability Not Available.");
            }
        }
        // The count is read even without a client id. The form data is fetched only for a real
        // client, when brand availability is on and nothing was submitted locally.
        int clientFormResponse = generalDao.countClientFormLastNodeSubmitted(clientId, "Product_Category_ActivityForm");
        if (CRMStringUtil.isNonEmptyStr(clientId) && isCategoryBrandAvailable && clientFormResponse == 0) {
            CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientId, null);
        }

        AdminSetting progress = generalDao.getAdminSettingFlag("creditLimitBarOnProductListOnCart");
        creditLimitText.setVisibility(View.GONE);
        outstandingLimit.setVisibility(View.GONE);
        // The credit views are shown only after both numbers parse. A parse failure jumps to the
        // catch and leaves them hidden, with the limits at 0 or only partly set.
        if (OrderTypeEnum.PURCHASE.ordinal() == orderType && (progress != null)) {
            MyDataBean bean = generalDao.getMyDataBeanByClient(clientId, clientId);
            try {
                if (bean != null) {
                    if (CRMStringUtil.isNonEmptyStr(bean.getCredit_Limit()))
                        totalCreditLimit = Double.parseDouble(bean.getCredit_Limit());
                    if (CRMStringUtil.isNonEmptyStr(bean.getTotalExperience()))
                        outstandingCreditLimit = Double.parseDouble(bean.getTotalExperience());
                }
                outstandingLimit.setVisibility(View.VISIBLE);
                creditLimitText.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        tempStringOrderFav.addAll(generalDao.getOrderFav(clientId));

        // Source client details feed the scheme filters. The contact type falls back to a query
        // and is then lowercased so comparisons ignore case.
        ClientEntity clientEntity = generalDao.getClientEntity(clientIDSource);
        if (clientEntity != null) {
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getState())) {
                clientStateValue = clientEntity.getState();
            }
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getContactType())) {
                sourceSubClientType = clientEntity.getContactType();
            }
            if (CRMStringUtil.isEmptyStr(sourceSubClientType)) {
                sourceSubClientType = CRMBuildQueries.getMyContactType(generalDao, clientIDSource);
            }
            if (CRMStringUtil.isNonEmptyStr(sourceSubClientType)) {
                sourceSubClientType = sourceSubClientType.toLowerCase();
            }
            // The address is found by address id when there is one, otherwise by the client id.
            // Its state replaces the client entity's state.
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                if (addressBean != null) {
                    clientStateValue = addressBean.getState();
                    schClientCity = addressBean.getCity();
                    schClientZone = addressBean.getZone();
                    schClientState = addressBean.getState();
                    schAddressCategory = addressBean.getCategory();
                }
            } else {
                AddressBean addressBean = generalDao.getAddressBean(clientIDSource, clientIDSource);
                if (addressBean != null) {
                    clientStateValue = addressBean.getState();
                    schClientCity = addressBean.getCity();
                    schClientZone = addressBean.getZone();
                    schClientState = addressBean.getState();
                    schAddressCategory = addressBean.getCategory();
                }
            }
            MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientIDSource, clientIDSource);
            if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory())) {
                sourceContactCategory = myDataBean.getContactCategory();
            }
        }
        ClientEntity clientEntity1 = generalDao.getClientEntity(clientId);
        if (clientEntity1 != null) {
            if (CRMStringUtil.isNonEmptyStr(clientEntity1.getContactType())) {
                destinationSubClientType = clientEntity1.getContactType();
            }
            if (CRMStringUtil.isEmptyStr(destinationSubClientType)) {
                destinationSubClientType = CRMBuildQueries.getMyContactType(generalDao, clientId);
            }
            if (CRMStringUtil.isNonEmptyStr(destinationSubClientType)) {
                destinationSubClientType = destinationSubClientType.toLowerCase();
            }
            // The destination client's address is resolved the same way as the source's. Only the
            // address-id branch sets toClientStateValue.
            if (CRMStringUtil.isNonEmptyStr(clientEntity1.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity1.getAddressId());
                if (addressBean != null) {
                    toClientCityValue = addressBean.getCity();
                    toAdddressCategory = addressBean.getCategory();
                    toClientZone = addressBean.getZone();
                    toClientStateValue = addressBean.getState();
                }
            } else {
                AddressBean addressBean = generalDao.getAddressBean(clientId, clientId);
                if (addressBean != null) {
                    toClientCityValue = addressBean.getCity();
                    toAdddressCategory = addressBean.getCategory();
                    toClientZone = addressBean.getZone();
                }
            }
            MyDataBean myDataBean1 = generalDao.getMyDataBeanByClient(clientId, clientId);
            if (myDataBean1 != null) {
                // For these two base-URL and company-id pairs, the marital status field replaces
                // the destination address category.
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) && CRMStringUtil.isNonEmptyStr(myDataBean1.getMaritalStatus())) {
                    toAdddressCategory = myDataBean1.getMaritalStatus();
                }
                if (CRMStringUtil.isNonEmptyStr(myDataBean1.getContactCategory())) {
                    toContactCategory = myDataBean1.getContactCategory();
                }
            }
        }
        vanUnload = generalDao.getAdminSettingFlag("vanUnload");
        schemeCalculationInDMSandSFA = generalDao.getAdminSettingFlag("SchemeCalculationInDMSandSFA");
        // Each list is filled with the remarks of one type for later use on this screen.
        CRMOfflineDataUtil.loadAllRemarks(context, null, true, 0, "Out of Range", tempOutOfRangeList);
        CRMOfflineDataUtil.loadAllRemarks(context, null, true, 0, "No Survey", tempNoSurveyList);
        CRMOfflineDataUtil.loadAllRemarks(context, null, true, 0, "No Delivery", tempNoDeliveryList);
        // The van-unload table structure is requested only when online. Offline, the load is
        // skipped without a message.
        if (OrderTypeEnum.VAN_UNLOAD.ordinal() == orderType) {
            if (DialogUtil.checkInternetConnection(context)) {
                CRMNetworkUtil.loadGetTableStructureData(context, NewProductList.this, EltaTiaConstants.loadOrderbyClientDmsvanloaded, true, clientId);
            }
        }
    }

    /*
     * Product-list screen that keeps the cart in two maps, optionally limits it to one manufacturer,
     * and applies the admin theme colours to the order controls.
     */

    protected void showSchemeRecurringAmount() {

        double totalClaimAmt = 0;
        String totalClaimAmtStr = "";
        // Both amounts are read per client, for example "TotalSaleAmt_" followed by the client id.
        String totalBillAmt=  SharedPrefManager.getPreferences(context, "TotalSaleAmt_" + clientId);
        totalClaimAmtStr =  SharedPrefManager.getPreferences(context, "TotalClaimAmount_" + clientId);
        try {
            // If the claim string fails to parse, the amount stays 0. If the claim parses but the
            // bill amount fails, the exception comes before the lookup, so the parsed claim is
            // kept and shown.
            totalClaimAmt = Double.parseDouble(totalClaimAmtStr);
            // the claim amount is shown only when a fulfilled scheme amount exists
            if(generalDao.getFullFillAmountScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientType, destinationSubClientType, clientId, toClientCityValue, toAdddressCategory, toClientZone,schClientCity,schClientZone,schAddressCategory,schClientState,toClientStateValue,sourceContactCategory,toContactCategory,Double.parseDouble(totalBillAmt))==null)
                totalClaimAmt = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String productDetails =  "Total Received/Billed Amount : " + CRMStringUtil.getValue(totalBillAmt)  + "\nTotal Claim Amount : " + CRMStringUtil.getValue(totalClaimAmt);
        schemeDetailsNameRecuring.setText(productDetails);
    }

    protected void themeSettingSubmitCart() {
        // Cart button colour only. The default colour is set first, so a missing setting, a null
        // type, "0" or any unknown value keeps colorPrimaryDark.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        if (adminSetting != null) {
            themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4"))
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("5"))
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("6")){
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
            }
            else if (themeColor != null && themeColor.equalsIgnoreCase("7")){
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
            }
        }
    }

    /**
     * Applies one colour to the toolbar and all order controls and sets the matching style. A
     * missing setting, a null type, or any value other than "0" to "7" falls back to
     * colorPrimaryDark with AppTheme.
     */
    protected void themeSetting() {
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if(adminSetting!=null){
            themeColor = adminSetting.getType();
            if(themeColor!=null && themeColor.equalsIgnoreCase("0")){
                tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                context.setTheme(R.style.AppTheme);
            }
            else if(themeColor!=null && themeColor.equalsIgnoreCase("1")){
                tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header ));
                addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            }
            else   if(themeColor!=null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))){
                tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header ));
                addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            }
            else
                if(themeColor!=null && themeColor.equalsIgnoreCase("4")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    // Value "4" uses the brown colour with the RSM style.
                    context.setTheme(R.style.AppThemeRSM);
                }
                else if(themeColor!=null && themeColor.equalsIgnoreCase("5")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    context.setTheme(R.style.AppThemeINDO);
                }
                else if(themeColor!=null && themeColor.equalsIgnoreCase("6")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    context.setTheme(R.style.AppThemeFNP);
                }
                else if(themeColor!=null && themeColor.equalsIgnoreCase("7")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    context.setTheme(R.style.AppThemeRED);
                }
                else{
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    context.setTheme(R.style.AppTheme);
                }
        }
        else {
            tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            context.setTheme(R.style.AppTheme);
        }
    }

    /**
     * The tour runs only while the "guideProductList" preference is "1". It is set to "0" right
     * after starting, so the tour is shown once until something sets the flag back.
     */
    protected void guideview() {
        if(SharedPrefManager.getPreferences(context,"guideProductList").equalsIgnoreCase("1")) {
            // Only views visible at this moment get a step. Steps follow the order in which they
            // are added below, so reordering these blocks reorders the tour.
            List<GuideViewEntity> guideViewEntityList = new ArrayList<>();
            if (refresh.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.refresh);
                guideViewEntity.setTargetView(refresh);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_refresh));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_ref_desc_my_data));
                guideViewEntityList.add(guideViewEntity);
            }

            if (previousOrderImage.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.show_previous_order);
                guideViewEntity.setTargetView(previousOrderImage);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_add_client));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_desc_add_client));
                guideViewEntityList.add(guideViewEntity);
            }
            if (icCamera.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.ic_camera);
                guideViewEntity.setTargetView(icCamera);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_filter));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_filter_desc_my_data));
                guideViewEntityList.add(guideViewEntity);
            }

            if (selectionType.getVisibility()==View.VISIBLE){
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.selection_type);
                guideViewEntity.setTargetView(selectionType);
                guideViewEntity.setTitle(getResources().getString(R.string.home_help));
                guideViewEntity.setDescription(getResources().getString(R.string.mydata_help_desc));
                guideViewEntityList.add(guideViewEntity);
            }
            if (icGallery.getVisibility()==View.VISIBLE){
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.ic_gallery);
                guideViewEntity.setTargetView(icGallery);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_beat));
                guideViewEntity.setDescription(getResources().getString(R.string.beat_select));
                guideViewEntityList.add(guideViewEntity);
            }
            if (searchProductVariantEntitys.getVisibility()==View.VISIBLE){
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.search);
                guideViewEntity.setTargetView(searchProductVariantEntitys);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_calender));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_calendrer));
                guideViewEntityList.add(guideViewEntity);
            }
            if(addToCart.getVisibility()==View.VISIBLE){

                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.add_to_cart_order);
                guideViewEntity.setTargetView(addToCart);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_refresh));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_ref_desc_home));
                guideViewEntityList.add(guideViewEntity);
            }
            // Starts the tour with the steps collected; an empty list is passed as is.
            CRMGuideViewUtil.performGuide(context, guideViewEntityList, 0);

            SharedPrefManager.SetPreferences(context,"guideProductList","0");
        }
    }

    @Override
    public Order getPurchaseQuantity(ProductVariantInventoryEntity productInventoryEntity) {
        if (productInventoryEntity == null)
            return null;
        // Variant id is the normal cart key. A product without one falls back to the first key
        // stored for its product id, in the set's iteration order.
        String key = productInventoryEntity.getVariantId();
        if(CRMStringUtil.isEmptyStr(productInventoryEntity.getVariantId())){
            Set<String> productSet = orderProductLinkedHashMap.get(productInventoryEntity.getProductId());
            if(productSet!=null && productSet.size()>0) {
                key = new ArrayList<>(productSet).get(0);
            }
        }
        // Returns null when the product has no order yet.
        return orderLinkedHashMap.get(key);
    }

    @Override
    public void addProduct(ArrayList<ProductVariantInventoryEntity> productArrayList, int productPosition, int quantity, int flag, String quantityType) {
            // Any failure here, such as a bad position, is only logged. The cart and totals are
            // then left as they were.
            try {
                // When the manufacturer-mismatch dialog opens, nothing is added until the user
                // confirms. The two calls below therefore run on the cart as it was before that
                // product.
                addPerformProductManufactureCheck(productArrayList.get(productPosition), quantity, flag, quantityType);
                showHideNoSaleOrSchemeLayout();
               // Totals are recomputed from a copy of the orders, taken after the add and the
               // layout update.
               performCalculation(new ArrayList<>(orderLinkedHashMap.values()), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void addProduct(ArrayList<ProductVariantInventoryEntity> productArrayList, int productPosition, int quantity, int flag) {
            try {
                // products without a variant are not added while the "product" category is selected
                if(!CRMStringUtil.isEmptyStr(productArrayList.get(productPosition).getVariantId()) || !CRMStringUtil.isNonEmptyStr(selectedCategory) || !selectedCategory.equalsIgnoreCase("product")){
                    // An empty quantity type is passed through when the caller does not give one.
                    addProduct(productArrayList, productPosition,quantity, flag,"");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public  void addPerformProduct(ProductVariantInventoryEntity productCatalogueVariantEntity , int quantity, int flag){
        addPerformProductManufactureCheck(productCatalogueVariantEntity,quantity,flag,"");
    }

    public  void addPerformProductManufactureCheck(final ProductVariantInventoryEntity productCatalogueVariantEntity ,final int quantity,final  int flag,final String quantityType){
            // The single-company rule applies only when this setting exists. Otherwise every
            // product is added directly.
            if(singleManufactureSelection!=null){
                //if single manufacture pre selected
                if(CRMStringUtil.isEmptyStr(preSelectedManufacture)){
                    // If the product has no manufacturer, this stays empty and the next product
                    // sets it again. In that case the spinner is not moved.
                    preSelectedManufacture = productCatalogueVariantEntity.getManufacturer();
                    addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                    if(CRMStringUtil.isNonEmptyStr(preSelectedManufacture) && tempCompanyList !=null && tempCompanyList.size()>0){
                        // Selects the first company whose value matches ignoring case. If none
                        // matches, the spinner keeps its current selection.
                        for(int i = 0; i < tempCompanyList.size(); i++){

                            Category category = tempCompanyList.get(i);
                            if(preSelectedManufacture.equalsIgnoreCase(category.getValue())){
                                searchCompanySpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                else if(CRMStringUtil.isNonEmptyStr(preSelectedManufacture)){
                    if(!preSelectedManufacture.equalsIgnoreCase(productCatalogueVariantEntity.getManufacturer())){
                        // Confirming switches the cart to the new company and drops every existing
                        // order. Dismissing adds nothing and keeps the current cart and company.
                        DialogUtil.showDialog(context, "The selected SKU is from other Company, so kindly select all products from the same company itself for billing."+
                                "Afterwards you can make a separate bill for the sku’s of other company.", new OnDialogClick() {
                                    @Override
                                    public void onSubmitClick(Object object,int requestCode) {
                                        preSelectedManufacture = productCatalogueVariantEntity.getManufacturer();
                                        // Both maps are cleared before the add, so the new product
                                        // becomes the only order.
                                        orderLinkedHashMap.clear();
                                        orderProductLinkedHashMap.clear();

                                        addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                                        if(CRMStringUtil.isNonEmptyStr(preSelectedManufacture) && tempCompanyList!=null && tempCompanyList.size()>0){
                                            for(int i = 0; i < tempCompanyList.size(); i++){

                                                Category category = tempCompanyList.get(i);
                                                if(preSelectedManufacture.equalsIgnoreCase(category.getValue())){
                                                    searchCompanySpinner.setSelection(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDismiss(int requestCode) {

                                    }
                                });
                    }
                    else{
                        addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                    }
                }
                else{
                    addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                }
            }
            else{
                addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
            }

    }

    /*
     * Order-entry screen. orderLinkedHashMap keeps one Order per variant id, in insertion order. Each
     * Order holds its total in base units, and its unit type value map holds the count entered for
     * each unit type.
     */

    /**
     * flagClickType 0 adds one unit to the count already held. 1 and 2 set the count to
     * insertQuantity, and 2 skips the stock clamp on existing orders. Quantities passed to
     * setQuantity are base units: the unit count times the unit type multiplier.
     */
    public void addPerformProductWithUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, int insertQuantity, int flagClickType, String insertunitType) {
        try {

            // Once the SKU limit is reached, variants already in the order can still be changed,
            // but new ones are refused.
            if (skuQuantityRestrictionOnProduct != null) {
                if (orderLinkedHashMap.size() >= skuQuantityRestrictionOnProductSkuCount) {
                    if (orderLinkedHashMap.get(productVariantInventoryEntity.getVariantId()) == null) {
                        CRMAppUtil.showToast(context, "You have reached your maximum limit of sku selection.");
                        return;
                    }
                }
            }

            // Clear fields left over from earlier calculations so that schemes and return data are
            // rebuilt from scratch on every add.
            productVariantInventoryEntity.setProductCode("");
            productVariantInventoryEntity.setReturnDesc("");
            productVariantInventoryEntity.setReturnIssue("");
            productVariantInventoryEntity.resetScheme();
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(new ArrayList<>());

            if (orderLinkedHashMapIssue.containsKey(productVariantInventoryEntity.getVariantId()))
                productVariantInventoryEntity.setReturnIssue(orderLinkedHashMapIssue.get(productVariantInventoryEntity.getVariantId()));
            if (orderLinkedHashMapReason.containsKey(productVariantInventoryEntity.getVariantId()))
                productVariantInventoryEntity.setReturnDesc(orderLinkedHashMapReason.get(productVariantInventoryEntity.getVariantId()));

            String key = productVariantInventoryEntity.getVariantId();

            Order orderSaveEntity = orderLinkedHashMap.get(key);

            if (orderSaveEntity != null) {
                // A zero count with no part-unit value and no unit type changes nothing, so return
                // before any state is touched.
                if (insertQuantity == 0 && orderSaveEntity.getOrderQuantityPartUnityValue() == 0f && CRMStringUtil.isEmptyStr(insertunitType))
                    return;

                if (insertQuantity < 0 && isCheckInventory && !isInventoryContinue)
                    return;

                if (skuQuantityRestrictionOnProduct != null) {
                    if (skuQuantityRestrictionOnProductSkuQuantityCount != 0) {
                        if (insertQuantity > skuQuantityRestrictionOnProductSkuQuantityCount) {
                            CRMAppUtil.showToast(context, "You have reached your maximum limit of sku selection.");
                            return;
                        }
                    }
                }
            } else {
                if (insertQuantity == 0 && CRMStringUtil.isEmptyStr(insertunitType))
                    return;

                if (insertQuantity < 0 && isCheckInventory && !isInventoryContinue)
                    return;
            }

            Log.d("TAG", "addPerformProductWithUnitType: BEFORE 1");
            Log.d("TAG", "addPerformProductWithUnitType: 1191 0");
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertQuantity);
            // This count is what ends up stored per unit type for an existing order. A click of
            // type 0 counts one unit more than was passed in.
            int intDefaultMultiplication = insertQuantity;
            if (flagClickType == 0) {
                intDefaultMultiplication += 1;
            }
            int quantity;

            if (orderSaveEntity == null) {

                if (flagClickType == 1 || flagClickType == 2) {
                    orderSaveEntity = new Order(productVariantInventoryEntity, insertQuantity, clientId, productOrderCategoryString.toString(), defaultGodownSelectedInHandType);
                    orderLinkedHashMap.put(key, orderSaveEntity);
                } else {
                    orderSaveEntity = new Order(productVariantInventoryEntity, insertQuantity, clientId, productOrderCategoryString.toString(), defaultGodownSelectedInHandType);
                    orderLinkedHashMap.put(key, orderSaveEntity);
                }

                try {
                    if (orderProductLinkedHashMap.containsKey(productVariantInventoryEntity.getProductId())) {
                        Set<String> set = orderProductLinkedHashMap.get(productVariantInventoryEntity.getProductId());
                        if (set != null) {
                            set.add(productVariantInventoryEntity.getVariantId());
                        }
                        orderProductLinkedHashMap.put(productVariantInventoryEntity.getProductId(), set);
                    } else {
                        Set<String> set = new HashSet<>();
                        set.add(productVariantInventoryEntity.getVariantId());
                        orderProductLinkedHashMap.put(productVariantInventoryEntity.getProductId(), set);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unit types must be filled in before the requested one is applied below, because
                // that lookup reads getUnitTypeHashMap.
                CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, orderSaveEntity, P2Order, P1Order, vanSalePackageInfo);
                performWeightMeasureTypeSelection(productVariantInventoryEntity, orderSaveEntity);

                // If the lookup fails, the exception is swallowed and the unit type picked by
                // performUnitTypeSelection is kept.
                try {
                    if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                        orderSaveEntity.setUnitTypeValueMultipleCation(orderSaveEntity.getUnitTypeHashMap().get(insertunitType));
                        orderSaveEntity.setUnitTypeSelection(insertunitType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Convert the count to base units. For example, 3 units with a multiplier of 12
                // gives 36. A part-unit value takes over from the count: 1.5 × 12 gives 18.
                if (orderSaveEntity.getUnitTypeValueMultipleCation() != 1) {
                    quantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                    if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                        quantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValue() * orderSaveEntity.getUnitTypeValueMultipleCation());
                    }
                } else {
                    quantity = insertQuantity;
                }

                // Without this fallback, the count would not be recorded under any unit type at
                // the end.
                if (CRMStringUtil.isEmptyStr(insertunitType)) {
                    insertunitType = CRMStringUtil.isNonEmptyStr(orderSaveEntity.getUnitTypeSelection()) ? orderSaveEntity.getUnitTypeSelection() : CRMStringUtil.defaultUnitType(context);
                }

                if (isCheckInventory && !isInventoryContinue) {
                    int inHandQuantity = Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType));
                    // Not enough stock: switch to another unit type that fits the in-hand quantity
                    if (quantity > inHandQuantity) {
                        // Pass a copy, because the helper removes entries from the map it is
                        // given.
                        changeDefaultUnitTypeMultiplication(productVariantInventoryEntity, orderSaveEntity, quantity, insertQuantity,
                                new HashMap<>(orderSaveEntity.getUnitTypeHashMap()), inHandQuantity);
                        // Keep only the whole units that fit in stock. For example, 30 in hand
                        // with a multiplier of 12 gives 2 units, which is 24 base units.
                        insertQuantity = inHandQuantity / orderSaveEntity.getUnitTypeValueMultipleCation();
                        int newQuantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                        // Not even one unit of the current type fits, so the remaining unit types
                        // are tried.
                        if (insertQuantity == 0) {
                            HashMap<String, Integer> hmUnitType = new HashMap<>(orderSaveEntity.getUnitTypeHashMap());
                            hmUnitType.remove(orderSaveEntity.getUnitTypeSelection());
                            for (String strNewUnitType : hmUnitType.keySet()) {
                                orderSaveEntity.setUnitTypeSelection(strNewUnitType);
                                int intUnitTypeValue = orderSaveEntity.getUnitTypeHashMap().get(strNewUnitType);
                                orderSaveEntity.setUnitTypeValueMultipleCation(intUnitTypeValue);
                                quantity *= orderSaveEntity.getUnitTypeValueMultipleCation();
                                if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                                    quantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValue() * orderSaveEntity.getUnitTypeValueMultipleCation());
                                }

                                Log.d("TAG", "changeDefaultUnitTypeMultiplication: q " + quantity);
                                Log.d("TAG", "changeDefaultUnitTypeMultiplication: unit type " + strNewUnitType);
                                Log.d("TAG", "changeDefaultUnitTypeMultiplication: mul " + intUnitTypeValue);

                                if (quantity <= inHandQuantity) {
                                    orderSaveEntity.setQuantity(quantity);
                                }
                            }
                            // Recompute the count and base quantity from whichever unit type the
                            // loop left selected.
                            insertQuantity = inHandQuantity / orderSaveEntity.getUnitTypeValueMultipleCation();
                            quantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                        } else {
                            quantity = newQuantity;
                        }
                        // Keep the part-unit value equal to the clamped count.
                        if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                            orderSaveEntity.setOrderQuantityPartUnityValue(insertQuantity);
                        }
                        // Record the count under the unit type that is actually selected after
                        // clamping.
                        insertunitType = orderSaveEntity.getUnitTypeSelection();
                    }
                }
                orderSaveEntity.setQuantity(quantity);
            } else {

                // Unit type selection for an order that already exists
                if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                    String oldUnitType = orderSaveEntity.getUnitTypeSelection();
                    orderSaveEntity.setUnitTypeSelection(insertunitType);
                    if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(oldUnitType)) {
                        orderSaveEntity.getUnitTypeValueHashMap().get(oldUnitType).intValue();
                    }

                    // With this setting at "1", switching unit type discards the counts held for
                    // other types and resets the total to 0.
                    if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                            adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                        orderSaveEntity.getUnitTypeValueHashMap().clear();
                        orderSaveEntity.setQuantity(0);
                    }

                } else {
                    if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                            adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(orderSaveEntity.getUnitTypeSelection())) {
                        insertunitType = orderSaveEntity.getUnitTypeSelection();
                        if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(insertunitType)) {
                            orderSaveEntity.getUnitTypeValueHashMap().get(insertunitType).intValue();
                        }
                    } else {
                        insertunitType = CRMStringUtil.defaultUnitType(context);
                        orderSaveEntity.getQuantity();
                    }
                }

                if (flagClickType == 1 || flagClickType == 2) {
                    int currentQuantity = orderSaveEntity.getQuantity();
                    int oldQuantity;

                    if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                        if (!(orderSaveEntity.getUnitTypeValueHashMap() == null || orderSaveEntity.getUnitTypeValueHashMap().size() <= 0)) {
                            if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(insertunitType)) {
                                oldQuantity = orderSaveEntity.getUnitTypeValueHashMap().get(insertunitType) * orderSaveEntity.getUnitTypeValueMultipleCation();
                                if (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() != 0f) {
                                    oldQuantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() * orderSaveEntity.getUnitTypeValueMultipleCation());
                                }
                            } else {
                                oldQuantity = 0;
                            }
                        } else {
                            oldQuantity = 0;
                        }

                        if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                                adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                            orderSaveEntity.getUnitTypeValueHashMap().clear();
                            orderSaveEntity.setQuantity(0);
                        }

                    } else {

                        if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                                adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(orderSaveEntity.getUnitTypeSelection())) {
                            insertunitType = orderSaveEntity.getUnitTypeSelection();
                            if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(insertunitType)) {
                                oldQuantity = orderSaveEntity.getUnitTypeValueHashMap().get(insertunitType) * orderSaveEntity.getUnitTypeValueMultipleCation();
                                if (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() != 0f) {
                                    oldQuantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() * orderSaveEntity.getUnitTypeValueMultipleCation());
                                }
                            } else {
                                oldQuantity = 0;
                            }
                        } else {
                            insertunitType = CRMStringUtil.defaultUnitType(context);
                            oldQuantity = orderSaveEntity.getQuantity();
                        }
                    }

                    int valueOfAlreadySelectedProduct = 1;
                    valueOfAlreadySelectedProduct = insertQuantity * orderSaveEntity.getUnitTypeValueMultipleCation();
                    if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                        valueOfAlreadySelectedProduct = (int) (orderSaveEntity.getOrderQuantityPartUnityValue()
                                * orderSaveEntity.getUnitTypeValueMultipleCation());
                    }

                    // Replace this unit type's share of the total. For example, a total of 40 with
                    // an old share of 2 × 12 and a new count of 3 gives 40 − 24 + 36 = 52. When no
                    // unit type applies, the old share is the whole total, so the result is just
                    // the new amount.
                    insertQuantity = currentQuantity - (oldQuantity) + valueOfAlreadySelectedProduct;

                    if (flagClickType != 2 && isCheckInventory && !isInventoryContinue &&
                            CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType))) {
                        // Clamp to stock by keeping the other shares and fitting whole units into
                        // the room left. For example, with 50 in hand, others at 20, a multiplier
                        // of 12 and a request for 5 units: the room is 30, which fits 2 units,
                        // giving 44. The clamped count becomes what is stored for this unit type.
                        int tempQuantity = Math.min(insertQuantity, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)));
                        if (insertQuantity > tempQuantity) {
                            int newQuantity2 = insertQuantity - valueOfAlreadySelectedProduct;
                            int diffQuantity = tempQuantity - (newQuantity2);
                            intDefaultMultiplication = diffQuantity / orderSaveEntity.getUnitTypeValueMultipleCation();
                            int newInsertQuantity = orderSaveEntity.getUnitTypeValueMultipleCation() * intDefaultMultiplication;
                            if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                                orderSaveEntity.setOrderQuantityPartUnityValue(intDefaultMultiplication);
                            }

                            insertQuantity = newQuantity2 + (newInsertQuantity);
                        }
                        Log.d("TAG", "addPerformProductWithUnitType: BEFORE 2");
                        Log.d("TAG", "addPerformProductWithUnitType: 1191 " + intDefaultMultiplication);
                        Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertQuantity);
                    }

                    orderSaveEntity.setQuantity(insertQuantity);
                }

                if (flagClickType == 0) {
                    quantity = orderSaveEntity.getQuantity();
                    // insertQuantity is taken as the count already held in this unit type. Adding
                    // one unit changes the total by one multiplier, for example 24 − 24 + 36 = 36.
                    int oldQuantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                    insertQuantity++;
                    int newQuantity = quantity - oldQuantity + insertQuantity * orderSaveEntity.getUnitTypeValueMultipleCation();

                    // If one more unit would go over stock, the total stays the same and the
                    // stored count is stepped back to its previous value.
                    if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType))
                            && newQuantity > Math.min(newQuantity, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)))) {
                        intDefaultMultiplication--;
                    } else {
                        quantity = newQuantity;
                    }

                    Log.d("TAG", "addPerformProductWithUnitType: BEFORE 3");
                    Log.d("TAG", "addPerformProductWithUnitType: 1191 " + intDefaultMultiplication);
                    Log.d("TAG", "addPerformProductWithUnitType: 1191 " + quantity);

                    orderSaveEntity.setQuantity(quantity);
                } else {
                    quantity = insertQuantity;
                }

                // A variant whose total drops to 0 is removed from the order, and
                // checkInventoryMessage is shown.
                if (orderSaveEntity.getQuantity() == 0) {
                    orderLinkedHashMap.remove(key);
                    CRMAppUtil.showToast(context, checkInventoryMessage);
                }
                insertQuantity = intDefaultMultiplication;
            }

            Log.d("TAG", "addPerformProductWithUnitType: BEFORE 4");
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertQuantity);
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + orderSaveEntity.getUnitTypeValueMultipleCation());
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertunitType);
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + quantity);

            // A count with a blank unit type is not recorded.
            if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                orderSaveEntity.getUnitTypeValueHashMap().put(insertunitType, insertQuantity);
            }

            // Schemes are recalculated over all current orders, but only when the variant has a
            // scheme id and forGift is empty. The order list is copied into a new list first.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && CRMStringUtil.isEmptyStr(forGift)) {
                CRMSchemeBuildQueries.performSchemeDetails(context, new ArrayList<>(orderLinkedHashMap.values()), generalDao,
                        isCheckInventory, isInventoryContinue, productVariantInventoryEntity, schemeCalculationInDMSandSFA != null, 1,
                        freeQuantityAutoApplied, defaultGodownSelectedInHandType, clientIDSource, orderEditModel, divisionTargetType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the unit types in hmUnitType for one whose base quantity fits within intQuantity.
     * The selection and multiplier on orderSaveEntity change for every type tried, even if none
     * fits.
     */
    protected void changeDefaultUnitTypeMultiplication(ProductVariantInventoryEntity productVariantInventoryEntity, Order orderSaveEntity, int tempQuantity, int intDefaultQuantity, HashMap<String, Integer> hmUnitType, int intQuantity) {
        if (tempQuantity > intQuantity && hmUnitType != null) {
            // Remove the current type so that each level only tries other types. Depth is
            // therefore bounded by the number of unit types.
            hmUnitType.remove(orderSaveEntity.getUnitTypeSelection());
            for (String strNewUnitType : hmUnitType.keySet()) {
                orderSaveEntity.setUnitTypeSelection(strNewUnitType);
                int intUnitTypeValue = orderSaveEntity.getUnitTypeHashMap().get(strNewUnitType);
                orderSaveEntity.setUnitTypeValueMultipleCation(intUnitTypeValue);
                int newQuantity = intDefaultQuantity * orderSaveEntity.getUnitTypeValueMultipleCation();
                if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                    newQuantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValue() * orderSaveEntity.getUnitTypeValueMultipleCation());
                }

                Log.d("TAG", "changeDefaultUnitTypeMultiplication: q " + newQuantity);
                Log.d("TAG", "changeDefaultUnitTypeMultiplication: unit type " + strNewUnitType);
                Log.d("TAG", "changeDefaultUnitTypeMultiplication: mul " + intUnitTypeValue);

                // Stop at the first type that fits and store its base quantity.
                if (newQuantity <= intQuantity) {
                    orderSaveEntity.setQuantity(newQuantity);
                    return;
                }

                // The recursion removes entries from the map it gets, so it needs its own copy.
                // Removing from hmUnitType here would break the loop over its key set.
                HashMap<String, Integer> newhmUnitType = new HashMap<>(hmUnitType);
                changeDefaultUnitTypeMultiplication(productVariantInventoryEntity, orderSaveEntity, newQuantity, intDefaultQuantity, newhmUnitType, intQuantity);
            }
        }
    }

    /**
     * Parses the weight measure string as "name-value" pairs separated by ";". For example,
     * "a-5;b-2;" gives {a=5, b=2}, with a selected and a value of 5 if the order had no selection
     * or value yet.
     */
    protected void performWeightMeasureTypeSelection(ProductVariantInventoryEntity productVariantInventoryEntity, Order orderSaveEntity) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        try {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getWeightMeasure())) {
                String weightMeasure = productVariantInventoryEntity.getWeightMeasure();
                if (weightMeasure.endsWith(";")) {
                    weightMeasure = weightMeasure.substring(0, productVariantInventoryEntity.getWeightMeasure().length() - 1);
                }
                String[] strings = weightMeasure.split(";");
                for (String string : strings) {
                    String[] temps = string.split("-");
                    // An entry without "-" or with a non-integer value throws. The entries parsed
                    // before it are still applied below.
                    map.put(temps[0], Integer.parseInt(temps[1]));

                    if (CRMStringUtil.isEmptyStr(orderSaveEntity.getWeightMeasureTypeSelection())) {
                        orderSaveEntity.setWeightMeasureTypeSelection(temps[0]);
                    }

                    // A first value of 0 leaves the value unset, so the next entry's value is used
                    // instead.
                    if (orderSaveEntity.getWeightMeasureTypeValue() == 0) {
                        orderSaveEntity.setWeightMeasureTypeValue(Integer.parseInt(temps[1]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An existing map is kept when nothing was parsed.
        if (map.size() > 0) {
            orderSaveEntity.setWeightMeasureTypeHashMap(map);
        }
    }

    @Override
    public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int idx, boolean isFromDynamic, String code) {
        try {

            // The removed row is reset first; only its return issue and reason are put back, from
            // the maps that updateProduct fills.
            ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityArrayList.get(idx);
            productVariantInventoryEntity.setProductCode("");
            productVariantInventoryEntity.setReturnDesc("");
            productVariantInventoryEntity.setReturnIssue("");
            productVariantInventoryEntity.resetScheme();
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(new ArrayList<>());
            if (orderLinkedHashMapIssue.containsKey(productVariantInventoryEntity.getVariantId())) {
                productVariantInventoryEntity.setReturnIssue(orderLinkedHashMapIssue.get(productVariantInventoryEntity.getVariantId()));
            }
            if (orderLinkedHashMapReason.containsKey(productVariantInventoryEntity.getVariantId())) {
                productVariantInventoryEntity.setReturnDesc(orderLinkedHashMapReason.get(productVariantInventoryEntity.getVariantId()));
            }
            String id = productVariantInventoryEntity.getVariantId();
            Order order = orderLinkedHashMap.get(id);
            // A row with no order entry has nothing to remove. Returning here also skips
            // performCalculation below, because the return is inside the try.
            if (order == null) {
                return;
            }
            String selectedUnit;
            int previousQuantity;
            // A non-empty code means the unit type is being switched. The old count must be read
            // under the previous unit before the selection is overwritten.
            if (CRMStringUtil.isNonEmptyStr(code)) {
                // the previous quantity is read from the unit type selected before this change
                String previousUnit = order.getUnitTypeSelection();
                selectedUnit = code;
                order.setUnitTypeSelection(code);
                previousQuantity = order.getUnitTypeValueHashMap().containsKey(previousUnit) ? order.getUnitTypeValueHashMap().get(previousUnit) : 0;
                // With multi-unit display order "1" an order keeps a count for one unit at a time,
                // so switching units clears the per-unit counts and the total quantity.
                if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                    order.getUnitTypeValueHashMap().clear();
                    order.setQuantity(0);
                }
            } else {
                // Without a unit change, display order "1" uses the count stored under the current
                // unit. Otherwise the default unit type is used with the whole order quantity as
                // the previous count.
                if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                    selectedUnit = order.getUnitTypeSelection();
                    previousQuantity = order.getUnitTypeValueHashMap().containsKey(selectedUnit) ? order.getUnitTypeValueHashMap().get(selectedUnit) : 0;
                } else {
                    selectedUnit = CRMStringUtil.defaultUnitType(context);
                    previousQuantity = order.getQuantity();
                }
            }

            int quantityDecrease;
            // A non-dynamic call removes the variant outright, whatever its quantity, and first
            // puts back any prices that were saved before a manual edit or GST change.
            if (!isFromDynamic) {

                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryMrpValue(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit());
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryUnitPrice(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit());
                }
                if (order.getPrimaryUnitPriceValueBeforeManualGst() != 0) {
                    order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(order.getPrimaryUnitPriceValueBeforeManualGst()));
                }
                orderLinkedHashMap.remove(id);
                try {
                    String pId = productVariantInventoryEntity.getProductId();
                    // The product-to-variants set is pruned, and the product key is dropped once
                    // its last variant is gone. The per-product removal in the other overload
                    // depends on this set.
                    if (orderProductLinkedHashMap.containsKey(pId)) {
                        Set<String> tmp = orderProductLinkedHashMap.get(pId);
                        if (tmp != null && tmp.size() > 0) {
                            tmp.remove(productVariantInventoryEntity.getVariantId());
                            if (tmp.size() > 0)
                                orderProductLinkedHashMap.put(pId, tmp);
                            else
                                orderProductLinkedHashMap.remove(pId);
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                orderLinkedHashMapReason.remove(id);
                orderLinkedHashMapIssue.remove(id);
                // Zero is written under the selected unit below, so the detached order reads as
                // empty.
                quantityDecrease = 0;
            } else {
                // quantityDecrease holds the new count for the selected unit, not an amount taken
                // off. With a unit it is the edited quantity, floored at 0. Without one it is the
                // previous count minus one, never below 0.
                if (CRMStringUtil.isNonEmptyStr(selectedUnit)) {
                    quantityDecrease = Math.max(order.getProductVariantInventoryEntity().getEditableQuantity(), 0);
                } else {
                    quantityDecrease = Math.max(previousQuantity == 0 ? 0 : previousQuantity - 1, 0);
                }
                // The old unit count is swapped for the new one, scaled by the unit multiplier.
                // For example, a total of 30 with 2 units of 12 changed to 3 units gives 30 - 24 +
                // 36 = 42.
                int quantity = (order.getQuantity() - (previousQuantity * order.getUnitTypeValueMultipleCation())) + (order.getUnitTypeValueMultipleCation() * quantityDecrease);
                // A total of exactly zero removes the variant from every map, the same as the
                // non-dynamic branch does.
                if (quantity == 0) {
                    if (order.getPrimaryUnitPriceValueBeforeManualGst() != 0) {
                        order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(order.getPrimaryUnitPriceValueBeforeManualGst()));
                    }
                    orderLinkedHashMap.remove(id);
                    orderLinkedHashMapReason.remove(id);
                    orderLinkedHashMapIssue.remove(id);
                    try {
                        String pId = productVariantInventoryEntity.getProductId();
                        if (orderProductLinkedHashMap.containsKey(pId)) {
                            Set<String> tmp = orderProductLinkedHashMap.get(pId);
                            if (tmp != null && tmp.size() > 0) {
                                tmp.remove(productVariantInventoryEntity.getVariantId());
                                if (tmp.size() > 0)
                                    orderProductLinkedHashMap.put(pId, tmp);
                                else
                                    orderProductLinkedHashMap.remove(pId);
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    order.setQuantity(quantity);
                }

            }

            // After a full removal the order is no longer in orderLinkedHashMap, so this write
            // reaches only the detached order.
            if (CRMStringUtil.isNonEmptyStr(selectedUnit)) {
                Log.d("TAG", "removeProduct: " + quantityDecrease);
                order.getUnitTypeValueHashMap().put(selectedUnit, quantityDecrease);
            }
            // Schemes are recomputed only for a product that carries a scheme outside a gift flow.
            // They are recomputed over a copy of the orders that remain.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && CRMStringUtil.isEmptyStr(forGift))
                CRMSchemeBuildQueries.performSchemeDetails(context, new ArrayList<>(orderLinkedHashMap.values()), generalDao,
                        isCheckInventory, isInventoryContinue, productVariantInventoryEntity, schemeCalculationInDMSandSFA != null,
                        1, freeQuantityAutoApplied,
                        defaultGodownSelectedInHandType, clientIDSource, orderEditModel,divisionTargetType);

            showHideNoSaleOrSchemeLayout();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        // Totals are recomputed even when an exception was caught above. They are not recomputed
        // after the early return for a row with no order.
        performCalculation(new ArrayList<>(orderLinkedHashMap.values()), this);
    }

    @Override
    public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int idx, boolean isFromDynamic) {

        ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityArrayList.get(idx);
        // An empty variant id on the "Product" category marks a product-level row. Removing it
        // removes every ordered variant of that product through its child list.
        if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getVariantId()) && CRMStringUtil.isNonEmptyStr(selectedCategory) &&
                selectedCategory.equalsIgnoreCase("Product")) {
            Set<String> tmp = orderProductLinkedHashMap.get(productVariantInventoryEntity.getProductId());
            if (tmp != null && tmp.size() > 0) {
                // The set is copied because each recursive removal deletes from it, and from the
                // map that holds it.
                ArrayList<String> variantIds = new ArrayList<>(tmp);
                for (String variantId : variantIds) {
                    // Each child is found by variant id, and the index is passed to this method
                    // again. Children have variant ids, so each one takes the single-variant path.
                    int childIndex = BinarySearchPerform.searchProductVariantInventoryEntity(productVariantInventoryEntity.getChildArrayList(), variantId);
                    removeProduct(productVariantInventoryEntity.getChildArrayList(), childIndex, isFromDynamic);
                }
            }
        }else
            removeProduct(productVariantInventoryEntityArrayList, idx, isFromDynamic, "");

    }


    private void performScanOpenDialog(ProductVariantInventoryEntity productVariantInventoryEntity) {


        // Child variants already loaded are shown directly, with no further load.
        if (productVariantInventoryEntity.getChildArrayList() != null && productVariantInventoryEntity.getChildArrayList().size() > 0) {
            CRMDynamicProductSelection.showDynamicPopup(productVariantInventoryEntity.getChildArrayList(), this, productVariantInventoryEntity.getProductName(),
                    defaultGodownSelectedInHandType, this, isDescriptionEnable, isCheckInventory, isInventoryContinue
                    , orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(),
                    CRMStringUtil.isNonEmptyStr(stockInventoryTitle),
                    "Submit", EltaTiaConstants.productShow,
                    isMBQEnable, clientTypeSource, clientIDSource, orderType, isMineInventoryEnable, this,
                    manualSalePriceAdminSetting, null, preScanProductVariantInventoryEntity, "", null, clientType);

        } else {
            CRMOfflineDataUtil.loadProductList(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int x) {
                    // Only responses for request code 1086 with a result open the picker. The
                    // loaded list is cached as the child list, so the next scan takes the direct
                    // path.
                    if (x == EltaTiaConstants.productVariantProductList && object != null) {
                        ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities = new ArrayList<>(((Collection<ProductVariantInventoryEntity>) object));
                        productVariantInventoryEntity.setChildArrayList(productVariantInventoryEntities);
                        CRMDynamicProductSelection.showDynamicPopup(productVariantInventoryEntities, NewProductList.this, preSelectedProductVariantInventoryEntity != null ? preSelectedProductVariantInventoryEntity.getProductName() : "Search Product ",
                                defaultGodownSelectedInHandType, NewProductList.this, isDescriptionEnable, isCheckInventory, isInventoryContinue
                                , orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(),
                                CRMStringUtil.isNonEmptyStr(stockInventoryTitle),
                                "Submit", EltaTiaConstants.productShow, isMBQEnable, clientTypeSource, clientIDSource, orderType,
                                isMineInventoryEnable, NewProductList.this,  manualSalePriceAdminSetting, null, preScanProductVariantInventoryEntity
                                , "", null, clientType);

                    }
                }

                @Override
                public void onFail(String exception, int x) {

                }
            }, true, clientIDSource, clientTypeSource, EltaTiaConstants.productVariantProductList, 8,
                    orderType, CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular", clientId, clientType,
                    productVariantInventoryEntity.getProductId(), CRMStringUtil.isEmptyStr(forGift) &&
                            CRMStringUtil.isEmptyStr(stockInventoryTitle) &&
                            !(orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow) &&
                            orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() &&
                            orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),divisionTargetType,isPurchaseTester);

        }
    }

    @Override
    public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

        // A row with no variant id stands for a whole product. It is kept as the pre-selection,
        // and the variant picker is opened instead of recording anything.
        if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getVariantId())) {
            preSelectedProductVariantInventoryEntity = productVariantInventoryEntity;
            performScanOpenDialog(productVariantInventoryEntity);
            return;
        }
        String id = productVariantInventoryEntity.getVariantId();
        // Return reason and issue are stored by variant id so that removeProduct can put them back
        // on the row after a reset.
        orderLinkedHashMapReason.put(id, productVariantInventoryEntity.getReturnDesc());
        orderLinkedHashMapIssue.put(id, productVariantInventoryEntity.getReturnIssue());

    }

    /**
     * The visibility changes apply only to sale orders opened from the home page. The scheme free
     * list is cleared, and dismiss code 7020 is sent, for every order type whenever an order
     * detail model exists.
     */
    public void showHideNoSaleOrSchemeLayout() {
        if (orderType == OrderTypeEnum.SALE.ordinal()&&isFromHomePageAndWorkingOnOfForm) {
            // Free quantity is offered only when at least one product is ordered and the setting
            // is visible. It also needs either an applied scheme or that setting's display order
            // "1".
            if (orderLinkedHashMap.size() > 0 && workingHoursOffSchemeFreeQuantity != null
                    && CRMStringUtil.isNonEmptyStr(workingHoursOffSchemeFreeQuantity.getIsVisible())
                    && workingHoursOffSchemeFreeQuantity.getIsVisible().equalsIgnoreCase("1")
                    && (countScheme>0 || ( CRMStringUtil.isNonEmptyStr(workingHoursOffSchemeFreeQuantity.getDisplayOrder())
                    && workingHoursOffSchemeFreeQuantity.getDisplayOrder().equalsIgnoreCase("1")))
            ) {
                noSaleForTodayCheckBox.setVisibility(View.GONE);
                getFreeQuantity.setVisibility(View.VISIBLE);
                applySchemeDiscount.setVisibility(View.GONE);
                applySchemeDiscountLayout.setVisibility(View.GONE);
                // The discount input is shown only when at least one scheme applies. Otherwise it
                // stays hidden even while free quantity is visible.
                if(countScheme>0) {
                    applySchemeDiscount.setHint(CRMStringUtil.getCurrency(context) + " " +context.getResources().getString(R.string.value_0_0));
                    applySchemeDiscount.setVisibility(View.VISIBLE);
                    applySchemeDiscountLayout.setVisibility(View.VISIBLE);
                }

            } else {
                noSaleForTodayCheckBox.setVisibility(View.VISIBLE);
                applySchemeDiscount.setVisibility(View.GONE);
                applySchemeDiscountLayout.setVisibility(View.GONE);
                getFreeQuantity.setVisibility(View.GONE);
            }
        }
        if (orderDetailModel != null) {
            orderDetailModel.setOrderDetailsSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
            if (onDialogClick != null)
                onDialogClick.onDismiss(EltaTiaConstants.freeQuantityItemSelection);
        }
    }
    @Override
    public void showBachWiseProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {
        CRMDynamicProductSelectionBatchWise.fetchShowProductSelectionBatchDescription(this, clientIDSource,
                clientTypeSource, clientId, clientType, orderType, CRMStringUtil.getString(context, R.string.batch_description),
                productVariantInventoryEntity, onDialogClick, defaultGodownSelectedInHandType,divisionTargetType);
    }

    @Override
    public void updateProductOrder(Order order) {
        // Totals are recomputed from a copy of the order map before both lists redraw, so each
        // list shows the recomputed values.
        performCalculation(new ArrayList<>(orderLinkedHashMap.values()),this);
        productAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
    }

    /*
     * Product list screen for building an order or sale for a client. It handles category selection,
     * scheme free quantities and order-by-image submission.
     */

    /**
     * Recomputes scheme free-item discounts for one order. It zeroes the discount on every order
     * sharing the scheme id (case-insensitive), then reprices each free child. An exception stops
     * the pass, so children after the failing one keep the zero from the first loop.
     */
    private void performCheckFreeQuantity(Order order, ProductVariantInventoryEntity productVariantInventory) {
        try {
            for (String key : orderLinkedHashMap.keySet()) {
                Order order1 = orderLinkedHashMap.get(key);
                if (order1 != null && CRMStringUtil.isNonEmptyStr(
                        order1.getProductVariantInventoryEntity().getSchemeId())
                        && CRMStringUtil.isNonEmptyStr(productVariantInventory.getSchemeId())
                        && order1.getProductVariantInventoryEntity().getSchemeId().equalsIgnoreCase(productVariantInventory.getSchemeId())) {
                    order1.setProductPriceFreeQuantityPriceDisc(0);
                }
            }

            for (ProductVariantInventoryEntity childProductVariantInventoryEntity : order.getProductVariantInventoryEntity().getSchemeFreeProductVariantInventoryEntityList()) {
                int freeQuantity = childProductVariantInventoryEntity.getSchemeFreeQuantity();
                if (CRMStringUtil.isNonEmptyStr(productVariantInventory.getFreeQuantityDisc()) && CRMStringUtil.isNonEmptyStr(childProductVariantInventoryEntity.getPrimaryUnitPrice())) {
                    double freeQuantityDisc = Double.parseDouble(productVariantInventory.getFreeQuantityDisc());
                    // A discount of zero or less skips the child, so a child with an order keeps
                    // the 0 set in the first loop.
                    if (freeQuantityDisc > 0) {
                        // Worked example: a free quantity discount of 30 gives 70 percent. With a
                        // unit price of 50, free quantity 2 and package value 1, df = 70 * 50 * 2
                        // * 1 / 100 = 70.
                        double discountPercent = 100 - freeQuantityDisc;
                        int packageValue = 1;
                        // packageValue stays 1 unless the package info names a key in the order's
                        // unit-type map.
                        if (CRMStringUtil.isNonEmptyStr(productVariantInventory.getAvailableFreeQuantityPackageInfo()) && order.getUnitTypeValueHashMap() != null && order.getUnitTypeValueHashMap().size() > 0 && order.getUnitTypeHashMap().containsKey(productVariantInventory.getAvailableFreeQuantityPackageInfo())) {
                            packageValue = (Integer) order.getUnitTypeHashMap().get(productVariantInventory.getAvailableFreeQuantityPackageInfo());
                        }

                        double df = (discountPercent * Double.parseDouble(childProductVariantInventoryEntity.getPrimaryUnitPrice()) * freeQuantity * packageValue) / (100);
                        Order childOrder = orderLinkedHashMap.get(childProductVariantInventoryEntity.getVariantId());
                        if (childOrder != null) {
                            childOrder.setProductPriceFreeQuantityPriceDisc(df);
                        } else {
                            childProductVariantInventoryEntity.setTotalValue(CRMStringUtil.getValue(df));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void openClickImageOrderDialog() {
        isOrderByImage = true;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_by_image);
        dialog.setCancelable(false);
        dialog.show();

        TextView txtHeader = dialog.findViewById(R.id.header);

        // A "Collection" page title takes precedence over the home-page sale header.
        if (SharedPrefManager.getPreferences(context, "order_pageTitle").equalsIgnoreCase("Collection")) {
            txtHeader.setText(R.string.collection_by_image);
        } else if (isFromHomePageAndWorkingOnOfForm) {
            txtHeader.setText(R.string.today_sale);
        }

        ImageView cancel = dialog.findViewById(R.id.close);
        EditText eTRemarksOrderByImage = dialog.findViewById(R.id.et_remarks);
        TextView txtClickImage = dialog.findViewById(R.id.click_image);
        Button btnSubmit = dialog.findViewById(R.id.submit);
        previewImg = dialog.findViewById(R.id.order_image_preview);
        final CheckBox checkNoSaleForToday = dialog.findViewById(R.id.no_sale_for_today);

        checkNoSaleForToday.setVisibility(View.GONE);
        // The no-sale option is offered only for sale order types opened from the home page.
        if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm) {
            checkNoSaleForToday.setVisibility(View.VISIBLE);
        }

        checkNoSaleForToday.setOnCheckedChangeListener((view, b) -> {
            if (b) {
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int id) {
                        // Id 2212 tells this activity's onSubmitClick that the no-sale
                        // confirmation was chosen.
                        NewProductList.this.onSubmitClick(null, 2212);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(int id) {
                        // Unchecking fires the listener again with false, which does nothing.
                        checkNoSaleForToday.setChecked(false);
                    }
                }, CRMStringUtil.getString(context, R.string.sale_message_no_sale_for_today), R.drawable.ic_bargain, 2212, themeColor);
            }
        });

        previewImg.setOnClickListener(view -> {
            if (mediaFile != null && mediaFile.exists() && CRMStringUtil.isNonEmptyStr(mediaFile.getPath())) {
                Intent intent = new Intent(getApplicationContext(), FullImageActivity.class);
                intent.putExtra("imageUrl", mediaFile.getPath());
                startActivity(intent);
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        });

        // Reset before the dialog is used, so a price from an earlier dialog cannot carry over.
        approxPriceOrderByImage = 0;
        cancel.setOnClickListener(view -> {
            // This is the only place isOrderByImage goes back to false. Submitting leaves it true.
            isOrderByImage = false;
            dialog.dismiss();
            if (isFromActivityFlow) {
                finish();
            }
        });

        txtClickImage.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            // The current time in milliseconds gives each capture its own file name.
            mediaFileName = Calendar.getInstance().getTimeInMillis() + ".png";
            // 5002 / 5001: request codes for camera and gallery
            CRMImageUtil.selectImage(this, R.string.add_photo, EltaTiaConstants.CamSelectionACTION, EltaTiaConstants.GalleryACTION, mediaFileName, null);
        });

        btnSubmit.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            if (CRMStringUtil.isNonEmptyStr(eTRemarksOrderByImage)) {
                // An image is required unless the sale comes from the home-page form.
                if (isFromHomePageAndWorkingOnOfForm || (mediaFile != null && mediaFile.exists())) {
                    try {
                        // The remarks field holds the estimated price as a whole number. Zero is
                        // rejected. A non-numeric entry only prints the exception, and the order
                        // continues with the price at 0.
                        approxPriceOrderByImage = Long.parseLong(CRMStringUtil.getTextFromView(eTRemarksOrderByImage));
                        if (approxPriceOrderByImage == 0) {
                            CRMAppUtil.showToast(context, CRMStringUtil.getString(context, R.string.estimated_price_error));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
                        DialogUtilOrderSale.showSaleOrderDialog(NewProductList.this, NewProductList.this, isFromHomePageAndWorkingOnOfForm, clientIDSource, "", "", themeColor);
                    } else {
                        DialogUtilOrderSale.showPlaceOrderDialog(context, null, this, clientId, clientIDSource, fromMyData, isFromActivityFlow, isCallOnlyOrder);
                    }
                    dialog.dismiss();
                } else {
                    CRMAppUtil.showToast(context, R.string.select_order_image);
                }
            } else {
                CRMAppUtil.showToast(context, R.string.enter_estimated_price);
            }
        });
    }

    @Override
    public void showFreeQuantityProduct(String childVariantId, final int unitType) {
        Order order = orderLinkedHashMap.get(childVariantId);
        if (order != null && order.getProductVariantInventoryEntity() != null) {
            final ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeDetailId())) {
                // This local schemeDetails shadows the field of the same name, and the field is
                // not changed here.
                SchemeDetails schemeDetails = generalDao.getSchemeDetails(productVariantInventoryEntity.getSchemeDetailId());
                if (schemeDetails != null) {
                    int primaryUnitQuantity = 0;
                    String info = "";
                    String variantId = "";
                    schemeDetails.setSchemeIdCode(productVariantInventoryEntity.getSchemeCode());
                    if (CRMStringUtil.isEmptyStr(schemeDetails.getVariant())) {
                        StringBuilder variants = new StringBuilder();
                        ArrayList<Order> mainOrders = EltaTiaConstants.orderVariantSchemeProductHashMapList.get(schemeDetails.getSchemeId());
                        // The variant list is empty when no main order is registered for the
                        // scheme. For example, variants A and B join as "A,B," and the trailing
                        // comma is trimmed to "A,B".
                        if (mainOrders != null) {
                            for (Order mainOrder : mainOrders) {
                                ProductVariantInventoryEntity mainOrderProductVariantInventory = mainOrder.getProductVariantInventoryEntity();
                                if (mainOrderProductVariantInventory != null) {
                                    variants.append(mainOrderProductVariantInventory.getVariantId());
                                    variants.append(",");
                                }
                            }
                        }
                        schemeDetails.setVariant(variants.length() > 0 ? variants.substring(0, variants.length() - 1) : "");
                    }

                    if (CRMStringUtil.isEmptyStr(schemeDetails.getVariant2())) {
                        StringBuilder variants = new StringBuilder();
                        ArrayList<Order> mainOrders = EltaTiaConstants.orderVariantSchemeProductHashMapList.get(schemeDetails.getSchemeId());
                        if (mainOrders != null) {
                            for (Order mainOrder : mainOrders) {
                                ProductVariantInventoryEntity mainOrderProductVariantInventory = mainOrder.getProductVariantInventoryEntity();
                                if (mainOrderProductVariantInventory != null) {
                                    variants.append(mainOrderProductVariantInventory.getVariantId());
                                    variants.append(",");
                                }
                            }
                        }
                        schemeDetails.setVariant2(variants.length() > 0 ? variants.substring(0, variants.length() - 1) : "");
                    }

                    // Only unit types 1 and 2 are handled. Any other value leaves quantity 0, info
                    // "" and variantId "".
                    switch (unitType) {
                        case 1:
                            primaryUnitQuantity = productVariantInventoryEntity.getAvailableFreeQuantity();
                            info = CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : defaultGodownSelectedInHandType;
                            variantId = schemeDetails.getVariant();
                            break;
                        case 2:
                            primaryUnitQuantity = productVariantInventoryEntity.getAvailableFreeQuantity2();
                            info = CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo2()) ? schemeDetails.getInfo2() : defaultGodownSelectedInHandType;
                            variantId = schemeDetails.getVariant2();
                            break;
                    }
                    Log.d("TAG101", "showFreeQuantityProduct: 1" + Calendar.getInstance().getTimeInMillis());
                    CRMDynamicProductSelection.fetchShowProductSelection(this, clientIDSource, clientTypeSource, clientId, clientType, orderType, "Select " + primaryUnitQuantity + " Free Quantity", variantId, 0.0, productVariantInventoryEntity, new OnDialogClick() {
                        // Submit and dismiss both recompute, so discounts match the selection
                        // however the dialog closes.
                        @Override
                        public void onSubmitClick(Object object, int id) {
                            Log.d("TAG", "showFreeQuantityProduct: 4" + Calendar.getInstance().getTimeInMillis());
                            performCheckFreeQuantity(order, productVariantInventoryEntity);
                            productAdapter.notifyDataSetChanged();
                            if (myCartProductVariantAdapter != null) {
                                myCartProductVariantAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onDismiss(int id) {
                            performCheckFreeQuantity(order, productVariantInventoryEntity);
                            productAdapter.notifyDataSetChanged();
                            if (myCartProductVariantAdapter != null) {
                                myCartProductVariantAdapter.notifyDataSetChanged();
                            }
                        }
                    }, null, schemeDetails, info, divisionTargetType, unitType, order);
                }
            }
        }
    }

    protected void getProductVariantEntityList(boolean isForce) {
        retryDialog.setVisibility(View.GONE);
        if (!isForCategoryAvailability) {
            CRMNetworkUtil.loadOrderDetails(context, clientId, targetStartDate, targetEndDate, this, false);
        }
        // Favourites are fetched online only when the stored refresh date for this client is not
        // today's date, so at most once per day.
        if (DialogUtil.checkInternetConnection(context) && !SharedPrefManager.getPreferences(context, "favRefresh_" + clientId).equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY())
                && !isForCategoryAvailability) {
            // Success and failure both reload favourites from the local database before loading
            // products, so product loading never depends on this call.
            CRMNetworkUtil.loadOrderDetailsFav(context, clientId, targetStartDate, targetEndDate, new CRMResponseListener() {
                @Override
                public void onFail(String error, int id) {
                    tempStringOrderFav.clear();
                    tempStringOrderFav.addAll(generalDao.getOrderFav(clientId));
                    loadProducts(isForce);
                }

                @Override
                public void onResponse(Object object, int id) {
                    tempStringOrderFav.clear();
                    tempStringOrderFav.addAll(generalDao.getOrderFav(clientId));
                    loadProducts(isForce);
                }
            }, true);
        } else {
            loadProducts(isForce);
        }
    }

    protected void loadProducts(boolean isForce) {
        // When online, inventory is refreshed first. Every path ends in
        // loadProductVariantEntitysWithInventory.
        if (DialogUtil.checkInternetConnection(context) && !isForCategoryAvailability) {
            loadInventoryDataList(isForce);
        } else {
            loadProductVariantEntitysWithInventory(isForce);
        }
        // Runs right after the product load starts, without waiting for the asynchronous calls to
        // finish.
        loadClientForm();
    }

    private void loadClientForm() {
        try {
            // Dynamic form fields are requested only when local storage holds no entries.
            if (generalDao.getDataStorageEntityCount() == 0) {
                CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(this, new CRMAQuery(this),
                        "", this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadInventoryDataList(boolean isForce) {
        CRMNetworkSyncUtil.loadAuditInventory(context, clientId, clientIDSource, isCheckInventory, isMBQEnable, orderType, isMineInventoryEnable, new CRMResponseListener() {
            @Override
            public void onFail(String error, int id) {
                // On failure the retry view is shown, but products still load from local data.
                retryDialog.setVisibility(View.VISIBLE);
                loadProductVariantEntitysWithInventory(isForce);
            }

            @Override
            public void onResponse(Object object, int id) {
                retryDialog.setVisibility(View.GONE);
                loadProductVariantEntitysWithInventory(isForce);
            }
        });
    }

    protected void loadProductVariantEntitysWithInventory(boolean isForce) {
        loadProductVariantEntitysWithInventory(isForce, 0, EltaTiaConstants.loadProductONUI);
    }

    protected void loadProductVariantEntitysWithInventory(final boolean isForce, int offSet, int productAPIId) {
        // Only when the stored flag is "1" or the caller forces it. The loader also gets a forcing
        // flag when the product list is still empty. In the long boolean argument, && binds
        // tighter than ||, so SALE_MAKEUP_ARTIST makes it true no matter what the other conditions
        // say.
        if (!isForCategoryAvailability && (SharedPrefManager.getPreferences(context, "ProductVariantEntityList").equalsIgnoreCase("1") || isForce)) {
            CRMNetworkUtil.loadProductModuleIntoDatabase(context, new CRMResponseListener() {
                @Override
                public void onFail(String error, int id) {
                    loadProductVariantEntityWithInventorySwitch();
                }

                @Override
                public void onResponse(Object object, int id) {
                    loadProductVariantEntityWithInventorySwitch();
                }
            }, isForce || allProductVariantEntityArrayList.size() == 0, clientIDSource, clientTypeSource, false, orderType,
                    clientId, clientType
                    , CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)
                            && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()
                            && orderType != OrderTypeEnum.RETURN.ordinal()
                            && !isPurchaseTester || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                    divisionTargetType, isPurchaseTester);
        } else {
            loadProductVariantEntityWithInventorySwitch();
        }
    }

    protected void loadProductVariantEntityWithInventorySwitch() {
        // selectedCategory must not be null. It starts as "all" and is matched case-insensitively.
        switch (selectedCategory.toLowerCase()) {
            case "all":
                setAllProductVariantEntitySection(0);
                break;
            case "product":
                setAllProductVariantEntitySection(7);
                break;
            case "combo":
                setAllProductVariantEntitySection(4);
                break;
            case "category":
            case "othercategory":
            case "instockcategory":
            case "availablecategory":
            case "focuscategory":
                categoryProductVariantEntitySection();
                break;
            case "focus":
                setAllProductVariantEntitySection(2);
                break;
            case "in stock":
                setAllProductVariantEntitySection(6);
                break;
            case "favourite":
                setAllProductVariantEntitySection(1);
                break;
            case "order":
                // With no sale-against-order items, this falls back to the full list.
                if (saleAgainstOrderArrayList.size() > 0) {
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(saleAgainstOrderArrayList);
                    productAdapter.notifyDataSetChanged(saleAgainstOrderArrayList);
                } else {
                    setAllProductVariantEntitySection(0);
                }
                break;
            case "mustsell":
                setAllProductVariantEntitySection(9);
                break;
            default:
                // A category added by "msl" gets the same section as "mustsell", and every other
                // category gets section 10.
                if (CRMStringUtil.isNonEmptyStr(selectedCategoryAddedBy) && selectedCategoryAddedBy.equalsIgnoreCase("msl")) {
                    setAllProductVariantEntitySection(9);
                } else {
                    setAllProductVariantEntitySection(10);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the camera request and code 2 the storage or media request. Both must be
        // granted before the camera opens, so a grant for 1 may chain into a request for 2.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 1) {
                    // From Android 13 (TIRAMISU) image access is READ_MEDIA_IMAGES. Older releases
                    // ask for WRITE_EXTERNAL_STORAGE instead.
                    if (ContextCompat.checkSelfPermission(this.context, Build.VERSION.SDK_INT
                                    >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES :
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT
                                        >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES :
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                2);
                    } else {
                        CRMImageUtil.openCamera(this, EltaTiaConstants.CamSelectionACTION);
                    }
                } else {
                    // Reached when code 2 is granted. Camera access was already granted earlier in
                    // the chain.
                    CRMImageUtil.openCamera(this, EltaTiaConstants.CamSelectionACTION);
                }
            } else {
                if (requestCode == 1) {
                    Toast.makeText(this.context, "Permission to access Camera is required to Take a photo using EltaTia."
                            , Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.context, "Permission to access photos, media and files is required to Take a photo using EltaTia."
                            , Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == 1000) {
            // Only a single denied location result shows the hint. An empty result array, such as
            // from a cancelled request, is ignored.
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this.context, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int i = -1;
        if (resultCode == Activity.RESULT_OK) {
            // Codes 13 and 10 are voice input for the category search and the product search. The
            // first recognised phrase replaces the field text.
            if (requestCode == 13) {
                if (data != null) {
                    try {
                        ArrayList<String> arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        categorySearchViewText.setText(arrayList.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 10) {
                if (data != null) {
                    try {
                        ArrayList<String> arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        searchViewText.setText(arrayList.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == EltaTiaConstants.CamSelectionACTION) {
                // The captured photo is looked up by mediaFileName in the app file directory. A
                // missing file only shows a toast.
                if (CRMStringUtil.isEmptyStr(mediaFileName)) {
                    CRMAppUtil.showToast(context, R.string.no_images_selected);
                }
                try {
                    mediaFile = new File(CRMImageUtil.getFileDir(context), mediaFileName);
                    if (mediaFile.exists()) {
                        if (CRMImageUtil.getUriValue(context, mediaFile) != null) {
                            if (previewImg != null) {
                                Picasso.get().load(CRMImageUtil.getUriValue(context, mediaFile))
                                        .resize(256, 256).into(previewImg);
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_images_selected);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == EltaTiaConstants.micText) {
                // Voice input for a dynamic workflow field. The entered value is stored under its
                // dynamic id, replacing any earlier value.
                if (targetEditText != null) {
                    try {
                        ArrayList<String> arrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        targetEditText.setText(arrayList.get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(),
                            getResultActivityDynamicParentEntity(currentActivityDynamicWorkFlow,
                                    CRMStringUtil.getTextFromView(targetEditText),
                                    targetEditText, currentActivityDynamicWorkFlow.getDataType()));
                    // Each parent id collects its child dynamic ids as a comma-joined string. With
                    // parent 4 and children 7 then 9, the value becomes "7,9". Recording the same
                    // child again appends it again, for example "7,9,9".
                    if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                        String firstValue = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                        firstValue = firstValue + "," + currentActivityDynamicWorkFlow.getDynamicId();
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), firstValue);
                    } else {
                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(),
                                String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                    }
                }
            } else if (requestCode == 1015) {
                try {
                    if (data != null && data.hasExtra("variant_Id")) {
                        String variantId = data.getStringExtra("variant_Id");
                        String aduit_text = data.getStringExtra("value_audit");
                        // The binary search assumes allProductVariantEntityArrayList stays sorted
                        // by the key it searches on. An index outside the list makes get throw,
                        // and the catch below swallows it.
                        int index = BinarySearchPerform.searchProductVariantInventoryEntity(allProductVariantEntityArrayList, variantId);
                        ProductVariantInventoryEntity productVariantEntity = allProductVariantEntityArrayList.get(index);
                        // The godown type is matched case-insensitively, so "C3" and "c3" both map
                        // to index 2. Any other value leaves i at -1, so no field is set but the
                        // list still refreshes.
                        switch (defaultGodownSelectedInHandType.toLowerCase()) {
                            case "c1":
                                i = 0;
                                break;
                            case "c2":
                                i = 1;
                                break;
                            case "c3":
                                i = 2;
                                break;
                            case "c4":
                                i = 3;
                                break;
                            case "c5":
                                i = 4;
                                break;
                        }
                        switch (i) {
                            case 0:
                                productVariantEntity.setC1For(aduit_text);
                                break;
                            case 1:
                                productVariantEntity.setC2For(aduit_text);
                                break;
                            case 2:
                                productVariantEntity.setC3For(aduit_text);
                                break;
                            case 3:
                                productVariantEntity.setC4For(aduit_text);
                                break;
                            case 4:
                                productVariantEntity.setC5For(aduit_text);
                                break;
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == EltaTiaConstants.GalleryACTION) {
                if (data != null) {
                    if (data.getData() != null) {
                        Uri selectedImage = data.getData();
                        // Only a File result is previewed. Any other return from the parse is
                        // ignored without a message.
                        Object object = CRMImageUtil.parseUriShowImage(this.context, selectedImage, true);
                        if (object instanceof File) {
                            mediaFile = (File) object;
                            if (selectedImage != null) {
                                if (previewImg != null) {
                                    Picasso.get().load(mediaFile)
                                            .resize(256, 256).into(previewImg);
                                }
                            }
                        }
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_images_selected);
                    }
                } else {
                    CRMAppUtil.showToast(context, R.string.no_images_selected);
                }
            } else if (requestCode == EltaTiaConstants.getScanResult) {
                if (data != null) {
                    // The scanner returns its result under "product_code".
                    performScanner(data.getStringExtra("product_code"));
                } else {
                    Toast.makeText(this.context, "No Product Found !!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 2088) {
                // After the list reloads, the tag "1" marks the suggested-order button as not
                // holding a loaded suggestion.
                getProductVariantEntityList(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    suggestedOrder.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                } else {
                    suggestedOrder.setBackgroundColor(Color.BLUE);
                }
                suggestedOrder.setTag("1");
            } else if (requestCode == 2022) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (resultCode == 1111) {
            if (data == null) {
                data = new Intent();
            }
            data.putExtra("order_placed", true);
            setResult(1111, data);
            finish();
        }
    }

    @Override
    public void onGetLocation(Location location, String addr) {
        // A null location keeps the previous coordinates, but the address is always overwritten,
        // even with null.
        if (location != null) {
            this.location = location;
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
        this.addressValue = addr;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scan_qr_code) {
            CRMAppUtil.callBarcodeScanner(this);
        } else if (v.getId() == R.id.view_cart_order) {
            CRMOfflineDataUtil.viewCart(this, this, true, EltaTiaConstants.viewOrderCart, new ArrayList<>(orderLinkedHashMap.values()));
        } else if (v.getId() == R.id.suggested_order) {
            // Tag "2" means a suggested order is loaded, so a tap offers to clear it. Any other
            // tag, including none, offers to load one.
            if (suggestedOrder.getTag() != null && suggestedOrder.getTag().toString().equalsIgnoreCase("2")) {
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object b, int requestCode1) {
                        suggestedOrder.setTag("0");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestedOrder.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                        } else {
                            suggestedOrder.setBackgroundColor(Color.BLUE);
                        }
                        // The cart is held both here and in the static EltaTiaConstants maps. All
                        // of them and the totals must be reset together, or they drift apart.
                        orderLinkedHashMap.clear();
                        orderProductLinkedHashMap.clear();
                        EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
                        EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                        totalPrice = 0.00;
                        totalNoOfFeeSkus = 0;
                        totalNoOfSkus = 0;
                        if (productAdapter != null) {
                            productAdapter.notifyDataSetChanged();
                        }
                        if (categoryAdapter != null) {
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDismiss(int dialogCode) {

                    }
                }, isVanSales ? CRMStringUtil.getString(context, R.string.suggestive_clear_cart_sale) :
                        CRMStringUtil.getString(context, R.string.suggestive_clear_cart), R.drawable.ic_cart_blue,
                        2212, themeColor);
            } else {
                // The prompt text depends on whether the cart already has items, because loading
                // replaces them.
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object b, int requestCode) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestedOrder.setBackgroundColor(getColor(R.color.blue));
                        } else {
                            suggestedOrder.setBackgroundColor(Color.GRAY);
                        }
                        suggestedOrder.setTag("2");
                        orderLinkedHashMap.clear();
                        orderProductLinkedHashMap.clear();
                        EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
                        EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                        totalPrice = 0.00;
                        totalNoOfFeeSkus = 0;
                        totalNoOfSkus = 0;
                        // The totals are zeroed before loading so the suggestion starts from an
                        // empty cart.
                        CRMOfflineDataUtil.loadSuggestedOrder(context, NewProductList.this, true, clientId, defaultGodownSelectedInHandType, allProductVariantEntityArrayList, orderLinkedHashMap, isCheckInventory, isInventoryContinue, defaultGodownSelectedInHandType);
                    }

                    @Override
                    public void onDismiss(int dialogCode) {

                    }
                }, isVanSales ? CRMStringUtil.getString(context, orderLinkedHashMap.size() > 0 ?
                        R.string.suggestive_sale_message : R.string.suggested_sale_message) :
                        CRMStringUtil.getString(context, orderLinkedHashMap.size() > 0 ?
                                R.string.suggestive_order_message : R.string.suggested_order_message),
                        R.drawable.ic_cart_blue, 2212, themeColor);
            }
        } else if (v.getId() == R.id.repeat_order) {
            // Argument 0 builds a repeat order, 1 a pending order and 2 an average order.
            buildAveragePendingRepeatOrder(0);
        } else if (v.getId() == R.id.pending_order) {
            buildAveragePendingRepeatOrder(1);
        } else if (v.getId() == R.id.average_order) {
            buildAveragePendingRepeatOrder(2);
        }
    }


    /**
     * Narrows the category list for the section named by selectedCategory. A section not listed
     * below, including the default "all", clears the list.
     */
    public void performCategorySearch(String searchQuery) {
        List<Category> tempCategoryArrayList = new ArrayList<>();
        switch (selectedCategory.toLowerCase()) {
            case "category":
                tempCategoryArrayList.addAll(allCategoryArrayList);
                break;
            case "instockcategory":
                tempCategoryArrayList.addAll(inStockCategoryArrayList);
                break;
            case "focuscategory":
                tempCategoryArrayList.addAll(focusCategoryArrayList);
                break;
            case "availablecategory":
                tempCategoryArrayList.addAll(availableCategoryArrayList);
                break;
            case "othercategory":
                tempCategoryArrayList.addAll(nonFocusCategoryArrayList);
                break;
        }
        categoryArrayList.clear();
        // Matching is a case-insensitive substring test on the category's text. The query itself
        // is not trimmed, and an empty query keeps every category whose text is non-empty. A null
        // query throws.
        categoryArrayList.addAll(Collections2.filter(tempCategoryArrayList,
                category -> category != null && CRMStringUtil.isNonEmptyStr(category.toString())
                        && category.toString().toLowerCase().trim().contains(searchQuery.toLowerCase())));
        ((EditText) categorySearchViewText).setVisibility(View.VISIBLE);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Leading and trailing spaces are dropped before filtering, so "  rice " and "rice" give the
     * same result.
     */
    public void performSearch(String searchQuery) {
        productAdapter.getFilter().filter(searchQuery.trim());
    }

    /*
     * Product picker screen for building an order, sale or return. Products added so far sit in
     * orderLinkedHashMap, and the tab rows come from configured header data or from built-in defaults.
     */

    /**
     * Hides both keyboards first. The dialog label depends on orderType: 1 and 5 are sale, 2 is
     * return, 3 is sale return, and any other value keeps "Order".
     */
    public void onBackPressed() {
        CRMAppUtil.hideSoftKeyboard(context, searchViewText);
        CRMAppUtil.hideSoftKeyboard(context, categorySearchViewText);
        String message = "Order";
        switch (orderType) {
            case 1:
                message = isVanSales ? CRMStringUtil.defaultSaleName(context) : "Sale";
                break;
            case 2:
                message = "Return";
                break;
            case 3:
                message = isVanReturn ? "Return " : "Sale Return";
                break;
            case 5:
                message = isVanSales ? CRMStringUtil.defaultSaleName(context) : "Sale";
                break;
        }
        // Leaving is deferred to the dialog while the order still has products.
        if (orderLinkedHashMap.size() > 0)
            DialogUtil.showDialogDynamicAddClient(this, message + " " + CRMStringUtil.getString(NewProductList.this, R.string.sale_order_is_not_placed), EltaTiaConstants.onDialogGoBack);
        else
            super.onBackPressed();
    }



    /**
     * icReturnLayout, categoryRecyclerView and sortProduct are not looked up here or in
     * setUpRecyclerView, so they must be assigned before this runs.
     */
    protected void initRecyclerView() {
        productListRecyclerView = (RecyclerView) findViewById(R.id.product_list);
        selectionType = (RecyclerView) findViewById(R.id.selection_type);
        searchViewLayout = findViewById(R.id.relative_search);
        categorySearchViewLayout = findViewById(R.id.category_search_layout);
        productOrderCategoryType = (RecyclerView) findViewById(R.id.product_order_category);
        selectionTypeSubType = (RecyclerView) findViewById(R.id.selection_type_sub_type);

        LinearLayoutManager categoryLinearHorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        productOrderCategoryType.setLayoutManager(categoryLinearHorizontalLayout);


        // orderType is an int compared against enum ordinals. Reordering OrderTypeEnum constants
        // changes which screen is treated as a return, and renaming RETURN makes valueOf throw.
        if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal())
            icReturnLayout.setVisibility(View.VISIBLE);
        setUpRecyclerView();
    }



    /**
     * Handles a scanned code. On the "product" tab it looks the code up in the database. Otherwise
     * it searches the loaded list by either variant extension. A match is moved to the top of the
     * list.
     */
    public void performScanner(String qrResult) {
        if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("product")) {
            if (CRMStringUtil.isNonEmptyStr(divisionTargetType)) {
                // This rewrites the field itself: it stays lower-cased, and "all" is stored as
                // empty for later scans too.
                divisionTargetType = divisionTargetType.toLowerCase();
                if (divisionTargetType.equalsIgnoreCase("All"))
                    divisionTargetType = "";
            }
            // Same grouping as the client id chosen in setUpRecyclerView: SALE, INVOICE_RETURN and
            // SALE_MAKEUP_ARTIST use "sale", and every other type uses "order".
            String tablName = (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
            || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) ? "sale" : "order";
            preScanProductVariantInventoryEntity = generalDao.getAuditProductDataByVariantExtension1(divisionTargetType, tablName, qrResult);
            if (preScanProductVariantInventoryEntity != null) {
                int position = BinarySearchPerform.searchOrderByProductId(productAdaptorArrayList, preScanProductVariantInventoryEntity.getProductId());
                ProductVariantInventoryEntity productVariantInventoryEntity = productAdaptorArrayList.remove(position);
                productAdaptorArrayList.add(0, productVariantInventoryEntity);
                performScanOpenDialog(productVariantInventoryEntity);
            }
        } else if (productAdaptorArrayList.size() > 0) {
            // Starts at -1 and is incremented before the match test, so after the break it is the
            // matched index. It is never read when nothing matches, because of the early return.
            int position = -1;
            boolean isFound = false;
            for (ProductVariantInventoryEntity scanProductVariantEntity : productAdaptorArrayList) {
                position++;
                // The first row whose extension 1 or extension 2 equals the code, ignoring case,
                // wins.
                if (scanProductVariantEntity.getVariantExtension1().equalsIgnoreCase(qrResult) || scanProductVariantEntity.getVariantExtension2().equalsIgnoreCase(qrResult)) {
                    isFound = true;
                    // With paginated loading, inventory and price are fetched on demand before the product is added
                    if (!scanProductVariantEntity.isComboInventoryOnDemand() && paginationProductLoading != null) {
                        // The response arrives after the row has already been moved to index 0
                        // below, so the callback finds the row with indexOf instead of using the
                        // captured position.
                        CRMOfflineDataUtil.loadAuditInventoryCustomPrice(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                ProductVariantInventoryEntity productVariantInventoryEntity = (ProductVariantInventoryEntity) response;
                                scanProductVariantEntity.setInhand(productVariantInventoryEntity.getInhand());
                                scanProductVariantEntity.setC1(productVariantInventoryEntity.getC1());
                                scanProductVariantEntity.setC2(productVariantInventoryEntity.getC2());
                                scanProductVariantEntity.setC3(productVariantInventoryEntity.getC3());
                                scanProductVariantEntity.setC4(productVariantInventoryEntity.getC4());
                                scanProductVariantEntity.setC5(productVariantInventoryEntity.getC5());
                                scanProductVariantEntity.setPrimaryUnitPrice(productVariantInventoryEntity.getPrimaryUnitPrice());
                                scanProductVariantEntity.setPrimaryMrpValue(productVariantInventoryEntity.getPrimaryMrpValue());
                                scanProductVariantEntity.setSourcePriceLevelId(productVariantInventoryEntity.getSourcePriceLevelId());
                                // Marks this row as fetched. Success and failure both set it, so a
                                // later scan of the same product takes the local path without
                                // fetching again.
                                scanProductVariantEntity.setComboInventoryOnDemand(true);
                                String cell1 = scanProductVariantEntity.getDefaultInHandValue(defaultGodownSelectedInHandType);
                                // An empty in-hand value counts as zero stock. Text that is not an
                                // integer, such as "2.5", makes parseInt throw.
                                int inhandstock = CRMStringUtil.isNonEmptyStr(cell1) ? Integer.parseInt(cell1) : 0;
                                // Stock blocks the add only when inventory checking is on and
                                // continuing without stock is off.
                                if (inhandstock <= 0 && isCheckInventory && !isInventoryContinue) {
                                    CRMAppUtil.showToast(context, "Product inventory not available");
                                } else {
                                    scanProductVariantEntity.setSelected(true);
                                    if (productAdapter != null && productAdapter.mOrderListener != null)
                                        productAdapter.mOrderListener.addProduct(productAdaptorArrayList, productAdaptorArrayList.indexOf(scanProductVariantEntity), 1, 0);
                                }
                                productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(scanProductVariantEntity));
                                showCurrentNumber();

                            }

                            @Override
                            public void onFail(String message, int requestCode) {
                                scanProductVariantEntity.setComboInventoryOnDemand(true);
                                productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(scanProductVariantEntity));
                                showCurrentNumber();
                            }
                        }, true, clientIDSource, clientId, scanProductVariantEntity.getVariantId(), 0);
                    } else {
                        String cell1 = scanProductVariantEntity.getDefaultInHandValue(defaultGodownSelectedInHandType);
                        int inhandstock = CRMStringUtil.isNonEmptyStr(cell1) ? Integer.parseInt(cell1) : 0;
                        if (inhandstock <= 0 && isCheckInventory && !isInventoryContinue) {
                            CRMAppUtil.showToast(context, "Product inventory not available");
                        } else {
                            scanProductVariantEntity.setSelected(true);
                            if (productAdapter != null && productAdapter.mOrderListener != null)
                                productAdapter.mOrderListener.addProduct(productAdaptorArrayList, position, 1, 0);
                        }
                    }
                    break;
                }
            }

            if (!isFound) {
                CRMAppUtil.showToast(context, R.string.no_data_available);
                return;
            }

            // Runs right away, even while an on-demand fetch is still pending.
            ProductVariantInventoryEntity productVariantInventoryEntity = productAdaptorArrayList.get(position);
            productAdaptorArrayList.remove(productVariantInventoryEntity);
            productAdaptorArrayList.add(0, productVariantInventoryEntity);
            productAdapter.notifyDataSetChanged();
            productListRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * Flags and strings are passed to the adapters by value when they are built, so they must be
     * final before this call. Later changes to the booleans do not reach the adapters.
     */
    protected void setUpRecyclerView() {

        productListRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The return flag is set for RETURN and INVOICE_RETURN. Sale-type orders pass
        // clientIDSource as the client id, and all others pass clientId.
        productAdapter = new ProductVariantAdapter(this, productAdaptorArrayList, this, isDescriptionEnable,isCheckInventory,
                orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                , isInventoryContinue,
                CRMStringUtil.isNonEmptyStr(stockInventoryTitle), defaultGodownSelectedInHandType, isMBQEnable, clientTypeSource, clientIDSource
                , orderType, isMineInventoryEnable, manualSalePriceAdminSetting,
                (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()
                        || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) ? clientIDSource : clientId, isPurchaseTester, clientType,
                SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && (isPerformActionMakeSaleAgainstOrder || (isEditOrder && !isDecreaseQuantity)), isDecreaseQuantity, isPerformActionMakeSaleAgainstOrder);
        productListRecyclerView.setAdapter(productAdapter);

        productAdapter.registerAdapterDataObserver(adapterDataObserver);

        categoryAdapter = new CategoryAdapter(this, categoryArrayList, this, isDescriptionEnable,
                orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                , isCheckInventory, isInventoryContinue,
                CRMStringUtil.isNonEmptyStr(stockInventoryTitle), defaultGodownSelectedInHandType, isMBQEnable, clientTypeSource, clientIDSource,
                orderType, isMineInventoryEnable, adapterDataObserver, manualSalePriceAdminSetting, paginationProductLoading, clientId, clientType,
                isForCategoryAvailability);


        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.registerAdapterDataObserver(adapterDataObserver);

        String header;
        // Any orderType above 6, or a van sale, reads the van-sales header list.
        if (orderType > 6 || isVanSales)
            header = "VanSalesProductListHeaderList";
        else
            header = "productListHeaderList";
        generalDataEntityArrayList.clear();
        // Filled from a different query than the loop below, which builds the tabs.
        generalDataEntityArrayList.addAll(generalDao.getGeneralDataByInfo5(header));
        for (GeneralDataEntity generalEntity : generalDao.getGeneralData(header)) {
            // In category-availability mode, only entries whose value contains "availablecategory"
            // become tabs. Returns drop entries whose action is "msl".
            if (isForCategoryAvailability && !generalEntity.getValue().toLowerCase().contains("availablecategory")) {
                continue;
            } else if (orderType == OrderTypeEnum.RETURN.ordinal() && CRMStringUtil.isNonEmptyStr(generalEntity.getAction())
                    && generalEntity.getAction().equalsIgnoreCase("msl")) {
                continue;
            }

            // Known values are shown only when their setting allows it. Any other value becomes a
            // tab, and its action is kept as addedBy.
            switch (generalEntity.getValue().toLowerCase()) {
                case "combo":
                    if (isProductComboShow)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                case "focus":
                    if (isFocusItemShow)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                case "mustsell":
                    // Must-sell appears for PURCHASE when the action is "0" or "Order", and for
                    // SALE when it is "0" or "sale". It never appears for other order types.
                    if (CRMStringUtil.isNonEmptyStr(generalEntity.getValue()) && (generalEntity.getAction().equalsIgnoreCase("0")
                            || generalEntity.getAction().equalsIgnoreCase("Order")) &&
                            (orderType == OrderTypeEnum.PURCHASE.ordinal()))
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    else if (CRMStringUtil.isNonEmptyStr(generalEntity.getValue()) && (generalEntity.getAction().equalsIgnoreCase("0") ||
                            generalEntity.getAction().equalsIgnoreCase("sale")) && (orderType == OrderTypeEnum.SALE.ordinal())) {
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    }
                    break;
                case "in stock":
                    // With paginated loading, in-hand values are fetched on demand, and this tab
                    // is left out.
                    if (paginationProductLoading == null)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                case "favourite":
                    if (orderType == OrderTypeEnum.PURCHASE.ordinal() && !isPurchaseTester)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                default:
                    Category category = new Category(generalEntity.getName(), generalEntity.getValue(), false);
                    category.setAddedBy(generalEntity.getAction());
                    targetSelection.add(category);
                    break;
            }
        }
        selectedCategory = "all";
        // Fallback when configuration yields no tabs. It always adds All and Category. Favourite
        // is added except for sale-type orders and purchase testers, and Focus and Combo follow
        // their settings.
        if (targetSelection.size() == 0) {
            targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.all), false));
            targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.category), false));
            if (orderType != OrderTypeEnum.SALE.ordinal() && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()
            && orderType!=OrderTypeEnum.INVOICE_RETURN.ordinal() && !isPurchaseTester)
                targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.favourite), false));
            if (isFocusItemShow)
                targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.focus), false));
            if (isProductComboShow)
                targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.combo), false));
        }
        // The list holds at least two tabs at this point, and the first one starts selected and
        // expanded.
        try {
            selectedCategory = targetSelection.get(0).getValue().toLowerCase();
            selectedCategoryAddedBy = targetSelection.get(0).getAddedBy();
            targetSelection.get(0).setExpended(true);
            // Editing inserts an "Order" tab at the front and makes it the only expanded tab. This
            // undoes the expansion set just above, and sorting is hidden.
            if (isEditOrder) {
                selectedCategory = "order";
                Category category = new Category("Order", "order", true);
                targetSelection.add(0, category);
                sortProduct.setVisibility(View.GONE);
                for (Category category1 : targetSelection) {
                    category1.setExpended(false);
                    if (category1.getValue().equalsIgnoreCase(selectedCategory)) {
                        category1.setExpended(true);
                        selectedCategoryAddedBy = category1.getAddedBy();
                    }
                }
            }
            // Seeded with the starting tab, so it counts as already opened.
            targetSelectionClick.add(selectedCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectionType.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        selectionAdapter = new SelectionAdapter(context, targetSelection, this, themeColor);
        selectionType.setAdapter(selectionAdapter);

        selectionTypeSubType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The sub-type row starts hidden. Choosing a sub-type stores its value and reloads the
        // products with mode 11.
        selectionAdapterSubType = new SelectionAdapter(context, targetSelectionSubType, category -> {
            selectedSubCategory = category.getValue();
            setAllProductVariantEntitySection(11);
        }, themeColor);
        selectionTypeSubType.setAdapter(selectionAdapterSubType);
        selectionTypeSubType.setVisibility(View.GONE);
    }

    // Switches the product list to the tab at this position: resets the toolbar views, shows the
    // ones this tab needs, then fills the adapter from a cached list or starts a load. Cached
    // positions are 0, 1, 2, 4, 6, 7, 9, 10 and 11; any other position leaves the adapter with an
    // empty list.
    protected void setAllProductVariantEntitySection(final int position) {
        // Everything optional is hidden first so the steps below only have to switch views on.
        // Later steps override earlier ones, so keep this order.
        categoryRecyclerView.setVisibility(View.GONE);
        productListRecyclerView.setVisibility(View.VISIBLE);
        searchCompanyText.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.VISIBLE);
        categorySearchViewLayout.setVisibility(View.GONE);
        searchCompanySpinnerImage.setVisibility(View.GONE);
        searchCompanySpinner.setVisibility(View.GONE);
        searchCompanyLayout.setVisibility(View.GONE);
        searchCompanyText.setVisibility(View.GONE);
        sortProduct.setVisibility(View.GONE);
        productCountPatternRecyclerView.setVisibility(View.GONE);
        suggestedOrder.setVisibility(View.GONE);
        selectionTypeSubType.setVisibility(View.GONE);

        // For van unload with display order "1", select-all shows only on position 6. In every
        // other case its visibility is left as it was.
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            if (vanUnload != null && CRMStringUtil.isNonEmptyStr(vanUnload.getDisplayOrder()) && vanUnload.getDisplayOrder().equalsIgnoreCase("1")) {
                checkBoxSelectAll.setVisibility(View.GONE);
                if (position == 6) {
                    checkBoxSelectAll.setVisibility(View.VISIBLE);
                }
            }
        }
        // Negative positions count as the first tab here, so they also get the count pattern, the
        // company search and sorting.
        if (position <= 0) {
            if (countPatternColumnProductCount.size() > 0) {
                productCountPatternRecyclerView.setVisibility(View.VISIBLE);
            }
            if (isCompanyWiseSearch) {
                searchCompanySpinnerImage.setVisibility(View.VISIBLE);
                searchCompanySpinner.setVisibility(View.VISIBLE);
                searchCompanyLayout.setVisibility(View.VISIBLE);
                searchCompanyText.setVisibility(View.GONE);
            }
            // Runs after the company-wise block has hidden this text, so any text already in it
            // brings it back.
            if (CRMStringUtil.isNonEmptyStr(searchCompanyText)) {
                searchCompanyText.setVisibility(View.VISIBLE);
            }
            sortProduct.setVisibility(View.VISIBLE);
            suggestedOrder.setVisibility(isMBQEnable ? View.VISIBLE : View.GONE);
        }
        // Comes after the first-tab block so that paginated loading always hides sorting, even on
        // position 0.
        if (paginationProductLoading != null) {
            sortProduct.setVisibility(View.GONE);
        }
        scanQrCode.setVisibility(View.VISIBLE);
        if (position == 11) {
            selectionTypeSubType.setVisibility(View.VISIBLE);
        }
        // Overrides the MBQ rule above. For this company's van sales, the suggested order always
        // shows with a relabelled title.
        if (isVanSales && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            suggestedOrder.setVisibility(View.VISIBLE);
            suggestedOrder.setText("Suggestive " + CRMStringUtil.defaultSaleName(context));
        }

        // Results from the loads below pass through here, are trimmed by company and request code,
        // and then go to this activity's onResponse.
        CRMResponseListener mResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                NewProductList.this.onFail(message, requestCode);
            }

            @Override
            public void onResponse(Object arrayList, int requestCode) {
                ArrayList<ProductVariantInventoryEntity> productAdaptorList = new ArrayList<>();
                // Unchecked cast: the loader must hand back a Collection of
                // ProductVariantInventoryEntity.
                productAdaptorList.addAll((Collection<ProductVariantInventoryEntity>) arrayList);
                // Company-specific: sales keep only in-stock items, then restrict to the selected info5 values
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    if (orderType == OrderTypeEnum.SALE.ordinal() && !isEditOrder) {
                        // Collections2.filter returns a live view of its source, so the source is
                        // copied before the list is cleared. Filtering the list itself and then
                        // clearing it would empty the view.
                        ArrayList<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorList);
                        productAdaptorList.clear();
                        // Keeps only items whose in-hand value for the default godown is above
                        // zero. This applies to new sales only; edited orders keep every item.
                        productAdaptorList.addAll(Collections2.filter(tempList, productVariantInventoryEntity -> productVariantInventoryEntity != null && Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)) > 0));
                    }
                    // With no selected values the list passes through unfiltered. Otherwise the
                    // result is the union per value, in the order of generalDataEntityArrayList.
                    // With values A then B, all A matches come first, then all B matches. A value
                    // listed twice adds its matches twice.
                    if (generalDataEntityArrayList.size() > 0) {
                        ArrayList<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorList);
                        productAdaptorList.clear();
                        for (GeneralDataEntity generalDataEntity : generalDataEntityArrayList) {
                            Log.d("TAG4", "onResponse: " + generalDataEntity.getValue());
                            productAdaptorList.addAll(Collections2.filter(tempList, productVariantInventoryEntity -> productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(generalDataEntity.getValue()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInfo5()) && productVariantInventoryEntity.getInfo5().equalsIgnoreCase(generalDataEntity.getValue())));
                        }
                    }
                    NewProductList.this.onResponse(productAdaptorList, requestCode);
                } else {
                    // For other companies only request 1035, which is issued by position 6, gets
                    // the in-hand stock filter.
                    if (requestCode == EltaTiaConstants.inStockProductList) {
                        ArrayList<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorList);
                        productAdaptorList.clear();
                        productAdaptorList.addAll(Collections2.filter(tempList, productVariantInventoryEntity -> productVariantInventoryEntity != null && Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)) > 0));
                    }
                    NewProductList.this.onResponse(productAdaptorList, requestCode);
                }
            }
        };
        // With no adapter nothing is cleared or loaded. The visibility changes above still apply.
        if (productAdapter != null) {
            // Cleared before the switch. When a load starts, the adapter is notified below with
            // this still-empty list, and the loaded items arrive later through the listener.
            productAdaptorArrayList.clear();
            // A non-empty forGift selects "GWP" products, otherwise "Regular".
            final String productType = CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular";
            switch (position) {
                case 0:
                    if (allProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                    } else {
                        // The flag passed here is true only when none of these holds: gift mode, a
                        // stock inventory title, a sale started from the activity flow, an invoice
                        // return, a return, a purchase tester, or a makeup-artist sale. Every load
                        // below repeats the same condition.
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.loadProductONUI, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 1:
                    if (favouriteProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(favouriteProductVariantEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.favouriteOrder, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 2:
                    if (focusProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(focusProductVariantEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.focusProductList, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 4:
                    if (comboProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(comboProductVariantEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.comboProductList, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 6:
                    if (inStockProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(inStockProductVariantEntityArrayList);
                    } else {
                        // Unlike positions 0–7, this load also receives the default godown in-hand
                        // type.
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.inStockProductList, position, orderType, productType, clientId, clientType, defaultGodownSelectedInHandType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 7:
                    if (productWiseEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(productWiseEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.productProductList, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 9:
                    // MSL entries are keyed by the lower-cased category, so lookups must
                    // lower-case selectedCategory too.
                    if (mslHashMap.containsKey(selectedCategory.toLowerCase())) {
                        productAdaptorArrayList.addAll(mslHashMap.get(selectedCategory.toLowerCase()));
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.mslProductProductList, position, orderType, productType, clientId, clientType, defaultGodownSelectedInHandType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester, selectedCategory);
                    }
                    break;
                case 10:
                    // Sale-against-order items take precedence over the info5 cache. They are
                    // matched on trimmed info5, case-insensitively, against the selected category.
                    if (saleAgainstOrderArrayList.size() > 0) {
                        productAdaptorArrayList.addAll(Collections2.filter(saleAgainstOrderArrayList, productVariantInventoryEntity -> productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInfo5()) && productVariantInventoryEntity.getInfo5().trim().equalsIgnoreCase(selectedCategory)));

                    } else if (info5HashMap.containsKey(selectedCategory.toLowerCase())) {
                        productAdaptorArrayList.addAll(info5HashMap.get(selectedCategory.toLowerCase()));
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.info5ProductProductList, position, orderType, productType, clientId, clientType, defaultGodownSelectedInHandType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester, selectedCategory);
                    }
                    break;
                case 11:
                    if (allProductVariantEntityArrayList.size() != 0) {
                        if (CRMStringUtil.isNonEmptyStr(selectedSubCategory)) {
                            // The sub-category is compared with the trimmed sale price, ignoring
                            // case. An empty sub-category shows every product.
                            productAdaptorArrayList.addAll(Collections2.filter(allProductVariantEntityArrayList, productVariantInventoryEntity -> productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice()) && productVariantInventoryEntity.getSalePrice().trim().equalsIgnoreCase(selectedSubCategory)));
                        } else {
                            productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                        }

                    } else {
                        // Loads with position 0 rather than 11, using the same product type as
                        // productType above.
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, EltaTiaConstants.loadProductONUIONMRP, 0, orderType, !CRMStringUtil.isNonEmptyStr(forGift) ? "Regular" : "GWP", clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
            }
            // Called even when a load has only just started, so the adapter may briefly show an
            // empty list.
            productAdapter.notifyDataSetChanged(productAdaptorArrayList);
            // Reapplies any search text already typed, so switching tabs keeps the current search.
            if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                performSearch(CRMStringUtil.getTextFromView(searchViewText));
            }
        }
    }

    /*
     * Product picking screen for one order type; setUpClick wires its search, scroll, camera, no-sale
     * and cart controls, and it needs every view field, context and generalDao set before it runs.
     */

    /**
     * Call once after the views are bound; each call adds another pair of TextWatchers, so a
     * second call would run every search twice per keystroke.
     */
    protected void setUpClick() {

        searchViewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with no delay, including the empty string when the field
                // is cleared.
                performSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        categorySearchViewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                performCategorySearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the visibility changes for companies 109 and 314; the click listener below is still
        // attached.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") ||
                SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
            scanQrCode.setVisibility(View.GONE);
        }

        scanQrCode.setOnClickListener(this);
        View repeat_order = findViewById(R.id.repeat_order);
        repeat_order.setOnClickListener(this);
        View pendingOrder = findViewById(R.id.pending_order);
        pendingOrder.setOnClickListener(this);
        View averageOrder = findViewById(R.id.average_order);
        averageOrder.setOnClickListener(this);

        // Hidden by default and shown only for PURCHASE orders with the
        // RepeatPendingAvgLayoutOnProductList setting present. An empty navigate URL leaves all
        // three buttons visible.
        findViewById(R.id.repeat_pending_avg_layout).setVisibility(View.GONE);
        AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("RepeatPendingAvgLayoutOnProductList");
        if (orderType == OrderTypeEnum.PURCHASE.ordinal() && adminSettingFlag != null) {
            findViewById(R.id.repeat_pending_avg_layout).setVisibility(View.VISIBLE);

            if (CRMStringUtil.isNonEmptyStr(adminSettingFlag.getNavigateURL())) {
                repeat_order.setVisibility(View.GONE);
                pendingOrder.setVisibility(View.GONE);
                averageOrder.setVisibility(View.GONE);

                // Case-sensitive substring matches, so a URL of "repeat,average" shows the repeat
                // and average buttons and hides pending.
                if (adminSettingFlag.getNavigateURL().contains("average")) {
                    averageOrder.setVisibility(View.VISIBLE);
                }
                if (adminSettingFlag.getNavigateURL().contains("pending")) {
                    pendingOrder.setVisibility(View.VISIBLE);
                }
                if (adminSettingFlag.getNavigateURL().contains("repeat")) {
                    repeat_order.setVisibility(View.VISIBLE);
                }
            }
        }

        previousOrderImage.setOnClickListener(view -> openPreviousActivity());

        View upArrow = findViewById(R.id.action_up);
        upArrow.setOnClickListener(view -> {
            try {
                // Prefers the product list when it is visible and non-empty, then the category
                // list. A failed scroll is only logged so a click never closes the screen.
                if (productAdapter != null && productListRecyclerView != null && productListRecyclerView.getVisibility() == View.VISIBLE && productAdaptorArrayList.size() > 0) {
                    productListRecyclerView.scrollToPosition(0);
                } else if (categoryAdapter != null && categoryRecyclerView != null && categoryRecyclerView.getVisibility() == View.VISIBLE && categoryArrayList.size() > 0) {
                    categoryRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        View downArrow = findViewById(R.id.down_up);
        downArrow.setOnClickListener(view -> {
            try {
                if (productAdapter != null && productListRecyclerView != null && productListRecyclerView.getVisibility() == View.VISIBLE && productAdaptorArrayList.size() > 0) {
                    // The last position comes from the adapter's own count, not from the list size
                    // checked in the condition.
                    productListRecyclerView.scrollToPosition(productAdapter.getItemCount() - 1);
                } else if (categoryAdapter != null && categoryRecyclerView != null && categoryRecyclerView.getVisibility() == View.VISIBLE && categoryArrayList.size() > 0) {
                    categoryRecyclerView.scrollToPosition(categoryAdapter.getItemCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        icGallery.setOnClickListener(view -> {
            Intent intent = new Intent(context, ViewOrderImagesActivity.class);
            intent.putExtra("clientId", clientId);
            startActivity(intent);
        });

        search_cancel.setOnClickListener(view -> {
            // Clearing the field fires onTextChanged with "", which reruns performSearch over the
            // current list.
            if (CRMStringUtil.isNonEmptyStr(searchViewText)) {
                searchCompanyText.setText("");
                searchCompanyText.setVisibility(View.GONE);
                searchViewText.setText("");
            }
        });

        categorySearchCancel.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(categorySearchViewText)) {
                categorySearchViewText.setText("");
            }
        });

        // Request codes 10 and 13 differ so the product and category speech results can be told
        // apart.
        searchProductVariantEntitys.setOnClickListener(view -> CRMUtilSpeechToText.speechToText(NewProductList.this, 10));

        categorySearchMic.setOnClickListener(view -> CRMUtilSpeechToText.speechToText(NewProductList.this, 13));

        String titleName = SharedPrefManager.getPreferences(context, "order_pageTitle");
        // Camera and gallery stay visible only for a PURCHASE not opened from home, with no image
        // order id, outside the activity flow, with a page title other than Collection and no
        // gift.
        if (fromHomePage || orderType != OrderTypeEnum.valueOf("PURCHASE").ordinal() || CRMStringUtil.isNonEmptyStr(orderIdByImage) || isFromActivityFlow || (CRMStringUtil.isNonEmptyStr(titleName) && titleName.equalsIgnoreCase("Collection")) || CRMStringUtil.isNonEmptyStr(forGift)) {
            icCamera.setVisibility(View.GONE);
            icGallery.setVisibility(View.GONE);
        }

        AdminSetting adminSettingFlag1 = generalDao.getAdminSettingFlag("returnAllStock");
        // Hidden by default. The same checkbox is relabeled for RETURN with returnAllStock and no
        // paginated loading, and reused below as no-sale-for-today for sale forms opened from
        // home; the two cases never overlap because they need different order types.
        noSaleForTodayCheckBox.setVisibility(View.GONE);
        if (orderType == OrderTypeEnum.RETURN.ordinal() && adminSettingFlag1 != null && paginationProductLoading == null) {
            noSaleForTodayCheckBox.setVisibility(View.VISIBLE);
            noSaleForTodayCheckBox.setText("Return All Stock.");
        }

        // Scheme views start hidden; countScheme and the free quantity setting are loaded only in
        // the sale-from-home branch below.
        applySchemeDiscount.setVisibility(View.GONE);
        applySchemeDiscountLayout.setVisibility(View.GONE);
        getFreeQuantity.setVisibility(View.GONE);

        if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm) {
            noSaleForTodayCheckBox.setVisibility(View.VISIBLE);

            String contactType = CRMBuildQueries.getMyContactTypeOther(generalDao, clientIDSource);
            countScheme = generalDao.countScheme(clientIDSource, clientTypeSource, contactType);
            workingHoursOffSchemeFreeQuantity = generalDao.getAdminSettingFlag("SchemeFreeQuantity_workingHrsOff");
        }

        // Only checking the box acts; unchecking does nothing. VAN_UNLOAD submits with code 2212
        // at once, company 294 first asks for a reason from the survey or delivery list, and
        // everyone else gets a confirmation dialog.
        noSaleForTodayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                    onSubmitClick(null, 2212);
                } else {
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        CRMDynamicView.showDynamicPopup(isVanSales ? tempNoSurveyList : tempNoDeliveryList, context, null, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object dataObject, int responseCode) {
                                // A null result leaves the box checked with nothing submitted;
                                // otherwise the chosen text becomes remarks before the submit
                                // reads it.
                                if (dataObject != null) {
                                    remarks = dataObject.toString();
                                    // Qualified with NewProductList.this because the anonymous
                                    // OnDialogClick has its own onSubmitClick; an unqualified call
                                    // would invoke the dialog's method again instead of the
                                    // screen's submit.
                                    NewProductList.this.onSubmitClick(null, 2212);
                                }
                            }

                            @Override
                            public void onDismiss(int responseCode) {

                            }
                        }, "No Survey", "", null, true, "", true);
                    } else {
                        DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object dataObject, int responseCode) {
                                // In RETURN mode the same box means return all stock, so
                                // confirming loads that stock instead of submitting a no-sale.
                                if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                                    CRMOfflineDataUtil.getReturnAllStockData(context, NewProductList.this, true, allProductVariantEntityArrayList, defaultGodownSelectedInHandType);
                                } else {
                                    // Same qualification as above, so the screen's submit runs
                                    // rather than this dialog callback.
                                    NewProductList.this.onSubmitClick(null, 2212);
                                }
                            }

                            @Override
                            public void onDismiss(int responseCode) {
                                // Cancelling the confirmation unchecks the box, so it never shows
                                // checked without a submit having run.
                                noSaleForTodayCheckBox.setChecked(false);
                            }
                        }, orderType == OrderTypeEnum.RETURN.ordinal() ? CRMStringUtil.getString(context, R.string.return_all_stock) : isVanSales ? CRMStringUtil.getString(context, R.string.survey_message_no_sale_for_today) : CRMStringUtil.getString(context, R.string.sale_message_no_sale_for_today), orderType == OrderTypeEnum.RETURN.ordinal() ? R.drawable.ic_cart_blue : R.drawable.ic_bargain, 2212, themeColor);
                    }
                }
            }
        });

        // A fresh model is built on each call and carries divisionTargetType into the free
        // quantity selection.
        orderDetailModel = new OrderDetailModel();
        orderDetailModel.setProDivisionInfo5(divisionTargetType);
        getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0);
        getFreeQuantity.setOnClickListener(view -> {
            getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0);
            CRMDynamicProductSelection.fetchShowProductSelection(NewProductList.this, clientIDSource, clientTypeSource, clientId, clientType, orderType, "Select Free Quantity", "", 0d, null, onDialogClick, orderDetailModel, null, defaultGodownSelectedInHandType, divisionTargetType);

        });
        // An image order opens its dialog as soon as the controls are wired.
        if (isOrderByImage) {
            openClickImageOrderDialog();
        }

        icCamera.setOnClickListener(v -> openClickImageOrderDialog());

        addToCart.setOnClickListener(v -> {
            // Online-only sale orders are refused before any validation when there is no
            // connection.
            if (isSaleOrderPunchOnline && !DialogUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, saleOrderPunchOnlineDescription);
                return;
            }
            boolean availabletype = true;
            // Brand availability gate: every available category must have an entry keyed by its
            // category name in orderCategoryLinkedHashMap, and a category with focus products must
            // also have a key for each focus product's toString value.
            if (isCategoryBrandAvailable && !isEditOrder) {
                availabletype = true;
                for (Category category : availableCategoryArrayList) {
                    category.setBrandAvailableNotSelected(false);
                    if (!orderCategoryLinkedHashMap.containsKey(category.getCategoryName())) {
                        category.setBrandAvailableNotSelected(true);
                        availabletype = false;
                    }
                    // When focus products exist, the highlight is cleared and then set again only
                    // by the focus product check, so the row marker follows the focus products.
                    if (category.getFocusProductList().size() > 0) {
                        category.setBrandAvailableNotSelected(false);
                        for (Object focusproduct : category.getFocusProductList()) {
                            String value = focusproduct.toString();
                            if (!orderCategoryLinkedHashMap.containsKey(value)) {
                                category.setBrandAvailableNotSelected(true);
                                availabletype = false;
                            }
                        }
                    }
                }
                if (!availabletype) {
                    CRMAppUtil.showToast(context, "Request to please fill the Brand Availability of all the availablity brands.");
                    categoryAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // The category type picker, when shown, is mandatory; an empty
                    // productOrderCategoryString blocks the submit.
                    if (productOrderCategoryType.getVisibility() == View.VISIBLE &&
                            productOrderCategoryString.length() == 0) {
                        CRMAppUtil.showToast(context, R.string.select_product_category);
                        return;
                    }

                    // The first target not yet visited is expanded, scrolled to and selected, and
                    // the submit stops. Values are compared in lower case against
                    // targetSelectionClick, so every target must be opened once before reaching
                    // the cart.
                    Category categoryObj = null;
                    for (Category category : targetSelection) {
                        category.setExpended(false);
                        if (!targetSelectionClick.contains(category.getValue().toLowerCase())
                                && categoryObj == null) {
                            categoryObj = category;
                            category.setExpended(true);
                        }
                    }
                    if (categoryObj != null) {
                        int index = targetSelection.indexOf(categoryObj);
                        if (index >= 0) {
                            selectionType.scrollToPosition(index);
                        }
                        selectionAdapter.notifyDataSetChanged();
                        onItemSelection(categoryObj);
                        return;
                    } else {
                        // Once every target has been visited, expansion goes back to the targets
                        // whose value appears as a substring of selectedCategory, which is "all"
                        // by default.
                        for (Category category : targetSelection) {
                            category.setExpended(false);
                            if (selectedCategory.contains(category.getValue().toLowerCase())) {
                                category.setExpended(true);
                            }
                        }
                        selectionAdapter.notifyDataSetChanged();
                    }
                }
            }
            // In category availability mode nothing goes to the cart. The selection is saved, and
            // result 1112 plus finish happen only when the insert succeeds; on failure the screen
            // stays open.
            if (isForCategoryAvailability) {

                if (orderCategoryLinkedHashMap.size() > 0) {
                    performSubmit(clientId);
                    CRMOfflineDataUtil.insertCategorySelectionStatus(context, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object responseObject, int responseCode) {
                            Intent intent = new Intent();
                            setResult(1112, intent);
                            finish();
                        }

                        @Override
                        public void onFail(String fail, int responseCode) {
                        }
                    }, new ArrayList<>(orderCategoryLinkedHashMap.values()), false);
                } else {
                    CRMAppUtil.showToast(context, "Please Select Category Availability.");
                }
            } else {
                // For company 294, a sale against an order or an edit without decreasing quantity
                // first needs the adapter's pending TSQ check (-1 means none), then a reason for
                // each changed line that has no order entry.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && (isPerformActionMakeSaleAgainstOrder ||
                        (isEditOrder && !isDecreaseQuantity))) {
                    boolean checkFlag = false;
                    if (productAdapter.tempProductVariantInventoryEntity != -1) {
                        productAdapter.showWhenQuantityLessThenTSQ();
                        return;
                    } else {
                        for (ProductVariantInventoryEntity productVariantEntity : saleAgainstOrderArrayList) {
                            Order order = orderLinkedHashMap.get(productVariantEntity.getVariantId());
                            if (order == null) {
                                // A line missing from orderLinkedHashMap, which is keyed by
                                // variant id, with a nonzero edited quantity needs a reason stored
                                // in productCode. The placeholder text counts as missing and is
                                // written back so the row shows it.
                                if (productVariantEntity.getEditOrderQuantity() != 0) {
                                    if (CRMStringUtil.isEmptyStr(productVariantEntity.getProductCode()) ||
                                            productVariantEntity.getProductCode().equalsIgnoreCase("Please Select Reason")) {
                                        checkFlag = true;
                                        productVariantEntity.setProductCode("Please Select Reason");
                                    }
                                    productAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (checkFlag) {
                            CRMAppUtil.showToast(context, "Please Select Reason.");
                            return;
                        }
                    }
                }
                // Reached only when every check above has passed.
                goToCart();
            }
        });
        // The manufacturer spinner is wired only for company-wise search.
        if (isCompanyWiseSearch) {
            searchCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    searchCompanyText.setText(parent.getAdapter().getItem(position).toString());
                    String manufactureSearch = CRMStringUtil.getTextFromView(searchCompanyText);
                    // "All" restores the full list and hides the label.
                    if (manufactureSearch.equalsIgnoreCase("All")) {
                        productAdaptorArrayList.clear();
                        productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                        productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                        searchCompanyText.setText("");
                        searchCompanyText.setVisibility(View.GONE);
                    } else {
                        productAdaptorArrayList.clear();
                        // Collections2.filter returns a live view, so addAll copies the matches at
                        // this moment. Null entries and blank manufacturers are dropped, and names
                        // are trimmed and compared ignoring case.
                        productAdaptorArrayList.addAll(Collections2.filter(allProductVariantEntityArrayList,
                                input -> input != null && CRMStringUtil.isNonEmptyStr(input.getManufacturer()) &&
                                        input.getManufacturer().trim().equalsIgnoreCase(manufactureSearch)
                        ));
                        searchCompanyText.setVisibility(View.VISIBLE);
                    }
                    productAdapter.notifyDataSetChanged(productAdaptorArrayList);
                    // Text search is applied again on top of the manufacturer filter so both stay
                    // in effect.
                    if (CRMStringUtil.isNonEmptyStr(searchViewText))
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        sortProduct.setOnClickListener(v -> {
            // The fifth argument is true only with no gift and no stock title, not a SALE from the
            // activity flow, and not an invoice return, return, purchase tester or makeup artist
            // sale.
            CRMDynamicView.showSortPopup(context, NewProductList.this, isCheckInventory, isFocusItemShow, (CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)) && ((orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow) && (orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? true : false)), isMBQEnable, true);
        });
    }

    protected void goToCart() {
        // totalPrice is the value from the last openDialogWhatsSale run. A credit limit of zero or
        // less never blocks, and an amount equal to the limit still passes.
        if (checkClientCreditLimit != null && (0 < totalCreditLimit && totalCreditLimit < totalPrice)) {
            String menuName;
            // The setting's display name is used as the message only when it differs from its menu
            // name. Otherwise the fixed text is shown.
            if (CRMStringUtil.isNonEmptyStr(checkClientCreditLimit.getDisplayName()) && !checkClientCreditLimit.getDisplayName().equalsIgnoreCase(checkClientCreditLimit.getMenu())) {
                menuName = checkClientCreditLimit.getDisplayName();
            } else {
                menuName = "You have reached maximum limit of Credit limit.";
            }
            CRMAppUtil.showToast(context, menuName);
            return;
        }
        CRMAppUtil.hideSoftKeyboard(context, addToCart);
        if (orderLinkedHashMap != null && orderLinkedHashMap.size() > 0) {/*This condition when we need to add extra products to promotional or scheme item from product page */

            // Gift or promotional selection hands the chosen orders back to the caller with result
            // code 1001 instead of continuing to the cart.
            if (CRMStringUtil.isNonEmptyStr(forGift)) {
                Intent intent = new Intent();
                intent.putExtra("orders", new ArrayList<>(orderLinkedHashMap.values()));
                setResult(1001, intent);
                finish();
            } else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && isVanSales) {//client id passed to check the client address
                checkEitherAddressAvailableOrNot(clientId);
            } else if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm) {
                // The stock check runs only until the user has chosen to continue past it.
                if (isCheckInventory && !isInventoryContinue) {
                    CRMOfflineDataUtil.buildOrderCart(context, true, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object response, int requestCode) {
                            // A non-empty product code names an item that failed the stock check.
                            // An empty code means every item passed, so the sale summary opens.
                            if (response instanceof String) {
                                String productCode = (String) response;
                                if (CRMStringUtil.isNonEmptyStr(productCode)) {
                                    Order order = orderLinkedHashMap.get(productCode);
                                    StringBuilder message = new StringBuilder();
                                    message.append((CRMStringUtil.isNonEmptyStr(checkInventoryMessage) ? checkInventoryMessage : CRMStringUtil.getString(context, R.string.inventory_quantity_error)));
                                    // The code may not be a key in the cart map, in which case
                                    // only the general message is shown.
                                    if (order != null) {
                                        ProductVariantInventoryEntity temp = order.getProductVariantInventoryEntity();
                                        message.append("\n").append("*").append(temp.getProductName()).append("-").append(temp.getVariantName()).append(" (").append(temp.getVskuCode()).append(") ");
                                    }
                                    DialogUtil.showDialog(NewProductList.this, message.toString(), isInventoryContinue);
                                } else {
                                    openDialogWhatsSale(true);
                                }
                            }
                        }

                        @Override
                        public void onFail(String response, int requestCode) {

                        }
                    }, dao -> CRMBuildQueries.isOutOfStock(orderDetailModel, new ArrayList<>(orderLinkedHashMap.values()), defaultGodownSelectedInHandType), 0);
                } else {
                    openDialogWhatsSale(true);
                }
            } else if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || isPurchaseTester || isPurchaseConsumer || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                // Package info is checked only for plain returns when it is both required and
                // mandatory. The first item missing month, year or reason, checked in that order,
                // stops the flow.
                if (orderType == OrderTypeEnum.RETURN.ordinal() && isPackageInfoRequired && isPackageInfoRequiredMandatory) {
                    boolean flag = false;
                    for (Order order : orderLinkedHashMap.values()) {
                        ProductVariantInventoryEntity entity = order.getProductVariantInventoryEntity();
                        if (CRMStringUtil.isEmptyStr(entity.getReturnMonth()) || entity.getReturnMonth().equalsIgnoreCase("Select Month")) {
                            CRMAppUtil.showToast(context, "Please Select The Packing Month Of " + entity.getProductName() + " -" + entity.getVariantName());
                            flag = true;
                            break;
                        } else if (CRMStringUtil.isEmptyStr(entity.getReturnYear()) || entity.getReturnYear().equalsIgnoreCase("Select Year")) {
                            CRMAppUtil.showToast(context, "Please Select The Packing Year Of " + entity.getProductName() + " -" + entity.getVariantName());
                            flag = true;
                            break;
                        } else if (CRMStringUtil.isEmptyStr(entity.getReturnIssue()) || entity.getReturnIssue().equalsIgnoreCase("Select Return Reason")) {
                            CRMAppUtil.showToast(context, "Please Select Return Reason Of " + entity.getProductName() + " -" + entity.getVariantName());
                            flag = true;
                            break;
                        }


                    }
                    if (flag) {
                        return;
                    }
                }
                openDialogWhatsSale(false);
            } else {
                openCartSummaryFirst();
            }
        } else {
            // An empty or null cart never reaches any order flow.
            CRMAppUtil.showToast(context, R.string.add_items_to_cart);
        }
    }

    protected void openDialogWhatsSale(boolean isSale) {
        int quantity = 0, totalQuantity = 0, totalIGST = 0;
        double saleAmount = 0;
        // Reset before summing because goToCart reads this field for the credit limit check.
        totalPrice = 0;
        double schemeDiscount = 0;
        StringBuilder info = new StringBuilder();
        String currency = CRMStringUtil.getCurrency(context);
        for (Order order : orderLinkedHashMap.values()) {
            // A failing item, such as one with an unparsable GST or price, is skipped for amounts.
            // Its quantities were already added above, so the counts can include items whose
            // amounts are missing.
            try {
                ProductVariantInventoryEntity entity = order.getProductVariantInventoryEntity();
                totalQuantity += entity.getSchemeFreeQuantity();
                quantity += order.getQuantity();

                double gst = 0;
                if (CRMStringUtil.isNonEmptyStr(entity.getGst()))
                    gst = Double.parseDouble(CRMStringUtil.getValue(entity.getGst()));

                double primaryUnitPrice = 0;
                if (CRMStringUtil.isNonEmptyStr(entity.getPrimaryUnitPrice()))
                    primaryUnitPrice = Double.parseDouble(CRMStringUtil.getValue(entity.getPrimaryUnitPrice()));

                double amount = primaryUnitPrice * order.getQuantity();

                // Clears the stored GST before the scheme amount is computed, whenever GST is
                // manual for the item or applied on the total.
                if (dmsManualApplyGSTOnTotal != null || (CRMStringUtil.isNonEmptyStr(entity.getGstCalc()) && entity.getGstCalc().equalsIgnoreCase("Manual"))) {
                    entity.setGst("0");
                }

                double schemeAmount = CRMSchemeBuildQueries.performFinalSchemeAmount(schemeCalculationInDMSandSFA != null, entity, primaryUnitPrice, amount, order.getQuantity());

                if (dmsManualApplyGSTOnTotal != null) {
                    // Per-unit price after the scheme picks the slab: above 1000 gives 12,
                    // otherwise 5. For example, schemeAmount 2400 for quantity 2 is 1200 per unit,
                    // so 12 applies, itemGST is 288 and totalItemAmount is 2688.
                    double singleItemPrice = schemeAmount / order.getQuantity();
                    if (singleItemPrice > 1000) {
                        gst = 12;
                    } else {
                        gst = 5;
                    }

                    entity.setGst(String.valueOf(gst));
                }

                double itemGST = ((gst * schemeAmount) / 100d);
                double totalItemAmount = schemeAmount + itemGST;
                totalIGST += itemGST;
                saleAmount += schemeAmount;
                order.setAmountWithOutGST(schemeAmount);
                order.setAmountWithGST(totalItemAmount);
                order.setGstAmount(itemGST);
                // The item's GST is split evenly, so 288 becomes 144 CGST and 144 SGST.
                order.setCGST(itemGST / 2);
                order.setSGST(itemGST / 2);
                totalPrice += totalItemAmount;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (applySchemeDiscount != null && applySchemeDiscount.getVisibility() == View.VISIBLE) {
            String price = CRMStringUtil.getTextFromView(applySchemeDiscount);
            if (CRMStringUtil.isNonEmptyStr(price)) {
                schemeDiscount = Double.parseDouble(price);
                // The discount is only taken off a non-zero total. With nothing priced, the field
                // is cleared and no discount is recorded.
                if (totalPrice != 0) {
                    totalPrice = totalPrice - schemeDiscount;
                } else {
                    applySchemeDiscount.setText("");
                    schemeDiscount = 0d;
                }

            }
        }

        orderDetailModel.setIGST(totalIGST);
        orderDetailModel.setCGST(totalIGST / 2);
        orderDetailModel.setSGST(totalIGST / 2);
        orderDetailModel.setTotalOrderAmountWithoutGST(saleAmount);
        orderDetailModel.setTotalOrderAmount(totalPrice);

        if (orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList() != null &&
                orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList().size() > 0) {
            for (ProductVariantInventoryEntity temp : orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList()) {
                totalQuantity += temp.getSchemeFreeQuantity();
            }
        }
        // Shown quantity is the ordered units plus free units from item schemes and from the
        // order-level free list.
        quantity = quantity + totalQuantity;

        info.append("Total Product          : ").append(orderLinkedHashMap.values().size()).append("\n");
        if (isSale) {
            // Scheme fields are written only for sales. The discount is recorded as a fixed manual
            // scheme tied to myCustomOrderId.
            orderDetailModel.setTotalFreeQuantity(totalQuantity);
            orderDetailModel.setSchDiscAmt(String.valueOf(schemeDiscount));
            orderDetailModel.setSchDisc(String.valueOf(schemeDiscount));
            orderDetailModel.setSchDiscType("Fixed");
            orderDetailModel.setSchCode("Manual");
            orderDetailModel.setSchDetailsId(myCustomOrderId);

            if (totalQuantity != 0) {
                info.append("Free Quantity          : ").append(totalQuantity).append("\n");
                orderDetailModel.setSchFreeQty(String.valueOf(totalQuantity));
            }
            info.append("Total Quantity         : ").append(quantity).append("\n");
            if (schemeDiscount != 0) {
                info.append("Scheme Discount  : ").append(currency).append(" ").append(schemeDiscount).append("\n");
            }
            // Rounding applies only to the displayed amount. The order model keeps the unrounded
            // totalPrice.
            info.append("Sale Amount          : ").append(currency).append(" ").append(CRMStringUtil.getValue((adminSettingRoundOff != null) ? (Math.round(totalPrice)) : totalPrice)).append("\n").append("\n");
        } else {
            info.append("Total Quantity         : ").append(quantity).append("\n");
        }
        String orderMessage = "";
        // Cases are OrderTypeEnum ordinals, since orderType is compared against ordinal()
        // elsewhere. Any other type shows no closing message.
        switch (orderType) {
            case 0:
                orderMessage = CRMStringUtil.getString(this, R.string.order_message);
                break;
            case 1:
            case 5:
                orderMessage = CRMStringUtil.getString(this, R.string.sale_message);
                if (isVanSales && SessionUtil.getCompanyId(context).equalsIgnoreCase("294"))
                    orderMessage = CRMStringUtil.getString(this, R.string.survey_message);
                break;
            case 2:
                orderMessage = CRMStringUtil.getString(this, R.string.return_message);
                break;
            case 8:
                orderMessage = CRMStringUtil.getString(this, R.string.van_unload_message);
                break;
        }
        info.append(orderMessage);
        // The icon depends on whether this is a sale, and 2212 identifies this dialog to its click
        // handler.
        DialogUtil.showDialogDynamic(context, info.toString(), (isSale ? R.drawable.ic_bargain : R.drawable.ic_inventory_blue), 2212);

    }

    /**
    * This method is calculate total qty
    **/
    protected void calculateUnitTypeValues() {
        // Per-unit totals keyed by unit name. iTypeHashMap maps each unit's type number back to
        // its name so the summary can be printed in type order.
        HashMap<String, Double> iConstantHashMap = new HashMap<>();
        HashMap<Integer, String> iTypeHashMap = new HashMap<>();
        // An empty cart returns without showing any dialog.
        if (orderLinkedHashMap.size() == 0) {
            return;
        }

        HashMap<String, String> weightMeasureValueHashMap = new HashMap<>();

        for (Order order : orderLinkedHashMap.values()) {
            Set<String> keySet = order.getUnitTypeValueHashMap().keySet();
            for (String key : keySet) {
                if (iConstantHashMap.containsKey(key)) {
                    double count = iConstantHashMap.get(key);
                    if (order.getUnitTypeValueHashMap() != null && order.getUnitTypeValueHashMap().containsKey(key)) {
                        // A non-zero part-unit quantity replaces the order's per-unit value, and
                        // it is added under every unit key of that order.
                        count = count + (order.getOrderQuantityPartUnityValue() != 0 ?  order.getOrderQuantityPartUnityValue() : order.getUnitTypeValueHashMap().get(key));
                    }

                    iConstantHashMap.put(key, count);
                    // If several unit names share one type number, the last one seen wins. Only
                    // that name is printed in the sorted summary.
                    if (order.getUnitTypeHashMap().containsKey(key))
                        iTypeHashMap.put(order.getUnitTypeHashMap().get(key), key);
                } else {
                    double count = (order.getOrderQuantityPartUnityValue() != 0 ? order.getOrderQuantityPartUnityValue() : order.getUnitTypeValueHashMap().get(key));
                    iConstantHashMap.put(key, count);
                    if (order.getUnitTypeHashMap().containsKey(key))
                        iTypeHashMap.put(order.getUnitTypeHashMap().get(key), key);
                }
            }
            if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection())) {
                // This is the total weight or volume of the line in the order's selected unit,
                // computed in int arithmetic. For example, 250 g times 4 gives 1000.
                int Measurement = order.getWeightMeasureTypeValue() * order.getQuantity();
                // Unit names match case-insensitively. A selection other than gram, Kg or ml adds
                // nothing to the weight summary.
                if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram")) {
                    int leftGram = Measurement % 1000;
                    // An exact whole number of kilograms goes straight to Kg, or to MT once it
                    // reaches 1000 kg. Nothing is added to Gram.
                    if (leftGram == 0) {
                        long totalSupplyMt = Measurement / 1000;
                        if (totalSupplyMt >= 1000) {
                            // Only whole metric tons are added here.
                            totalSupplyMt = (totalSupplyMt / 1000);
                            if (weightMeasureValueHashMap.containsKey("MT")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("MT"));
                                totalSupplyMt = totalSupplyMt + totalSupply;
                            }
                            weightMeasureValueHashMap.put("MT", String.valueOf(totalSupplyMt));

                        } else {
                            if (weightMeasureValueHashMap.containsKey("Kg")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                totalSupplyMt = totalSupplyMt + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Kg", String.valueOf(totalSupplyMt));
                        }
                    } else {
                        // measurement/ 1000 = converted Kg
                        // first check if measurment is greater than 1 kg or not
                        int KgIntFromGram = Measurement / 1000;
                        if (KgIntFromGram > 0) {
                            long totalKg = KgIntFromGram;
                            if (weightMeasureValueHashMap.containsKey("Kg")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                totalKg = totalKg + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Kg", String.valueOf(totalKg));
                            long totalGram = (leftGram);
                            if (weightMeasureValueHashMap.containsKey("Gram")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Gram"));
                                totalGram = totalGram + totalSupply;
                            }
                            long remainderGram = 0;
                            // Grams carry into kilograms once the running total reaches 1000. For
                            // example, an existing 700 plus 500 gives 1200, which stores Gram 200
                            // and adds 1 to Kg.
                            if (totalGram >= 1000) {
                                remainderGram = totalGram / 1000;
                                totalGram = totalGram % 1000;
                            }
                            weightMeasureValueHashMap.put("Gram", String.valueOf(totalGram));
                            // now convert gram to kg make increment in kg

                            if (remainderGram != 0) {
                                // Kg was written just above, so this adds the carry to the updated
                                // kilogram total.
                                if (weightMeasureValueHashMap.containsKey("Kg")) {
                                    long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                    remainderGram = remainderGram + totalSupply;
                                }
                                weightMeasureValueHashMap.put("Kg", String.valueOf(remainderGram));
                            }

                        } else {
                            // not greater than 1 kg
                           //directly add gram
                            long totalGram = (Measurement);
                            // The carry check runs only when a Gram total already exists. A first
                            // amount under 1000 needs no carry.
                            if (weightMeasureValueHashMap.containsKey("Gram")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Gram"));
                                totalGram = totalGram + totalSupply;
                                long remainderGram = 0;
                                if (totalGram >= 1000) {
                                    remainderGram = totalGram / 1000;
                                    totalGram = totalGram % 1000;

                                }
                                weightMeasureValueHashMap.put("Gram", String.valueOf(totalGram));
                                // now convert gram to kg make incerement in kg
                                if (remainderGram != 0) {
                                    if (weightMeasureValueHashMap.containsKey("Kg")) {
                                        totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                        remainderGram = remainderGram + totalSupply;
                                    }
                                    weightMeasureValueHashMap.put("Kg", String.valueOf(remainderGram));
                                }
                            }else{
                                weightMeasureValueHashMap.put("Gram", String.valueOf(totalGram));
                            }



                        }
                    }
                } else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg")) {
                    // meaurement >= 1000 , add it as mt , or add it as kg
                    if (Measurement >= 1000) {
                        long totalSupplyMt = Measurement / 1000;
                        if (weightMeasureValueHashMap.containsKey("MT")) {
                            long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("MT"));
                            totalSupplyMt = totalSupplyMt + totalSupply;
                        }
                        weightMeasureValueHashMap.put("MT", String.valueOf(totalSupplyMt));

                    } else {
                        long totalKg = Measurement;
                        if (weightMeasureValueHashMap.containsKey("Kg")) {
                            long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                            totalKg = totalKg + totalSupply;
                        }
                        weightMeasureValueHashMap.put("Kg", String.valueOf(totalKg));
                    }
                } else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml")) {
                    int leftML = Measurement % 1000;
                    // An exact multiple of 1000 ml is added to L. Otherwise whole litres go to L
                    // and the remainder goes to Ml, for example 1500 ml gives 1 L and 500 Ml.
                    if (leftML == 0) {
                        long totalSupplyMt = Measurement / 1000;
                        if (weightMeasureValueHashMap.containsKey("L")) {
                            long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("L"));
                            totalSupplyMt = totalSupplyMt + totalSupply;
                        }
                        weightMeasureValueHashMap.put("L", String.valueOf(totalSupplyMt));

                    } else {
                        int leftLtInt = Measurement / 1000;
                        if (leftLtInt > 0) {
                            long totalL = leftLtInt;
                            if (weightMeasureValueHashMap.containsKey("L")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("L"));
                                totalL = totalL + totalSupply;
                            }
                            weightMeasureValueHashMap.put("L", String.valueOf(totalL));
                            long totalML = (leftML);
                            // Unlike grams, Ml totals are not carried into litres.
                            if (weightMeasureValueHashMap.containsKey("Ml")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Ml"));
                                totalML = totalML + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Ml", String.valueOf(totalML));
                        } else {
                            // not greater than 1 L
                            //directly add ml
                            long totalML = (Measurement);
                            if (weightMeasureValueHashMap.containsKey("Ml")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Ml"));
                                totalML = totalML + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Ml", String.valueOf(totalML));
                        }
                    }
                }
            }

        }
        StringBuilder builder = new StringBuilder();
        builder.append("Total Quantity Description : ").append("\n");
        builder.append("--------------------------------------------------").append("\n");
        // When unit type numbers are known, lines are printed in ascending type order. Otherwise
        // the order follows HashMap iteration, which is unspecified.
        if (iTypeHashMap.size()>0) {
            List<Integer> typeList = new ArrayList<>(iTypeHashMap.keySet());
            Collections.sort(typeList);
            for (int key : typeList) {
                String unitKey = iTypeHashMap.get(key);
                double unitCount = iConstantHashMap.get(unitKey);
                // Units that total zero are left out of the summary.
                if (unitCount != 0) {
                    builder.append(unitKey).append(" : ").append(unitCount).append("\n");
                }
            }
        }else {
            for (String unitKey : iConstantHashMap.keySet()) {
                double unitCount = iConstantHashMap.get(unitKey);
                if (unitCount != 0) {
                    builder.append(unitKey).append(" : ").append(unitCount).append("\n");
                }
            }
        }

        if (weightMeasureValueHashMap.size() > 0) {
            builder.append("\n").append("Weight Description : ").append("\n");
            // Weight lines follow HashMap iteration order, and entries that total zero are
            // skipped.
            for (String unitKey : weightMeasureValueHashMap.keySet()) {
                String unitCount = weightMeasureValueHashMap.get(unitKey);
                // Stored weight values are whole-number strings, so they are printed as doubles,
                // for example "3" prints as 3.0.
                if (Double.parseDouble(unitCount) != 0) {
                    builder.append(unitKey).append(" : ").append(Double.parseDouble(unitCount)).append("\n");
                }
            }
        }
        DialogUtil.showDialogInfoDialog(context,builder.toString());
    }

    /**
     * This method is for show and hide search view
     */
    protected void categoryProductVariantEntitySection(){
        CRMAppUtil.hideSoftKeyboard(context,searchViewText);
        // The view switches from product search to category browsing. The company filter and the
        // category search text are cleared first, so the list is not shown pre-filtered.
        searchCompanyText.setVisibility(View.GONE);
        searchCompanyText.setText("");
        categorySearchViewText.setText("");
        categoryRecyclerView.setVisibility(View.VISIBLE);
        productListRecyclerView.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.GONE);
        categorySearchViewLayout.setVisibility(View.VISIBLE);
        sortProduct.setVisibility(View.GONE);
        suggestedOrder.setVisibility(View.GONE);
        selectionTypeSubType.setVisibility(View.GONE);
        viewCart.setVisibility(View.VISIBLE);
        // In category-availability mode every ordering control is hidden, including ones made
        // visible just above.
        if(isForCategoryAvailability){
            suggestedOrder.setVisibility(View.GONE);
            totalPaymentLayout.setVisibility(View.GONE);
            viewCart.setVisibility(View.GONE);
            findViewById(R.id.repeat_pending_avg_layout).setVisibility(View.GONE);
            previousOrderImage.setVisibility(View.GONE);
        }

        // Nothing is refilled until the adapter exists.
        if(categoryAdapter != null) {
            // The displayed list is rebuilt from scratch each time.
            categoryArrayList.clear();
            if(allCategoryArrayList.size() > 0) {
                // The selectedCategory value picks which pre-split list is shown, compared
                // case-insensitively. "all" or any unrecognised value shows every category.
                if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("availablecategory")) {
                    categoryArrayList.addAll(availableCategoryArrayList);
                } else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("focuscategory")) {
                    categoryArrayList.addAll(focusCategoryArrayList);
                } else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("othercategory")) {
                    categoryArrayList.addAll(nonFocusCategoryArrayList);
                } else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instockcategory")) {
                    categoryArrayList.addAll(inStockCategoryArrayList);
                } else {
                    categoryArrayList.addAll(allCategoryArrayList);
                }
            }else{
                // When no categories are cached, the adapter is first told about the now-empty
                // list, and then categories are loaded.
                categoryAdapter.notifyDataSetChanged();
                // This is always true at this point because the list was cleared above.
                if (categoryArrayList.size() == 0) {
                    // Category-availability mode passes -1 instead of the order type. A non-empty
                    // forGift selects "GWP", otherwise "Regular". In the boolean argument, &&
                    // binds tighter than ||, so a SALE_MAKEUP_ARTIST order always passes true
                    // whatever the other conditions are.
                    CRMOfflineDataUtil.loadCompleteCategories(context, this, true, 0, R.string.loading, EltaTiaConstants.getGeneralDataOffline, "Product_Category", clientIDSource, clientTypeSource, isForCategoryAvailability ? -1 : orderType, clientId, clientType, CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular",
                            CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !(orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester,selectedCategory);
                }
            }
        }
    }

    /*
     * Product picker for orders, sales, returns and van loads. One onResponse switch, keyed by request
     * code, handles every async result. Most list results replace productAdaptorArrayList, the list
     * the product adapter shows, and then re-run any active search.
     */

    @Override
    public void onResponse(Object response, int method) {
        // Request codes must match the codes the loaders were started with. An unknown code falls
        // through and does nothing.
        switch (method) {
            case EltaTiaConstants.getGeneralDataOffline: {
                if (response != null) {
                    categoryArrayList.clear();
                    allCategoryArrayList.clear();
                    availableCategoryArrayList.clear();
                    focusCategoryArrayList.clear();
                    nonFocusCategoryArrayList.clear();
                    Category category = (Category) response;
                    availableCategoryArrayList.addAll(category.getAvailableCategoryList());
                    focusCategoryArrayList.addAll(category.getFocusCategoryList());
                    nonFocusCategoryArrayList.addAll(category.getNonFocusCategoryList());
                    focusProductCategoryArrayList.addAll(category.getFocusProductList());
                    allCategoryArrayList.addAll(category.getChildArrayList());

                    // selectedCategory picks which of the freshly filled lists feeds the category
                    // adapter. The checks are case-insensitive.
                    if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("availablecategory"))
                        categoryArrayList.addAll(availableCategoryArrayList);
                    else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("focuscategory"))
                        categoryArrayList.addAll(focusCategoryArrayList);
                    else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("othercategory"))
                        categoryArrayList.addAll(nonFocusCategoryArrayList);
                    else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instockcategory")) {
                        // For the in-stock filter, the child list holds in-stock categories only.
                        // It is not kept as "all", so later code must not treat
                        // allCategoryArrayList as the full set.
                        allCategoryArrayList.clear();
                        inStockCategoryArrayList.addAll(category.getChildArrayList());
                        categoryArrayList.addAll(inStockCategoryArrayList);
                    } else
                        categoryArrayList.addAll(allCategoryArrayList);
                    // Notify only after categoryArrayList is rebuilt, so the adapter never sees it
                    // half-filled.
                    categoryAdapter.notifyDataSetChanged();
                }
            }
            break;
            case EltaTiaConstants.loadCompanyList: {
                // Response must be a non-null collection, because addAll(null) throws
                // NullPointerException.
                searchCompanyAdaptor.clear();
                tempCompanyList.clear();
                tempCompanyList.addAll((Collection<? extends Category>) response);
                // The company spinner is only worth showing with more than two entries. With two
                // or fewer, the spinner, its icon and the whole layout are hidden.
                if (tempCompanyList.size() > 2) {
                    searchCompanyAdaptor.addAll(tempCompanyList);
                    searchCompanyAdaptor.notifyDataSetChanged();
                } else {
                    searchCompanySpinnerImage.setVisibility(View.GONE);
                    searchCompanySpinner.setVisibility(View.GONE);
                    searchCompanyLayout.setVisibility(View.GONE);
                }
            }
            break;
            case EltaTiaConstants.loadProductONUI:
            case EltaTiaConstants.loadProductONUIOffSet:
            case EltaTiaConstants.loadProductONUIONMRP: {
                if (response != null) {
                    // 1025 and 1090 replace the full product list. 1083 clears only the displayed
                    // list, so its response is appended to the products already held.
                    if (method == EltaTiaConstants.loadProductONUI || method == EltaTiaConstants.loadProductONUIONMRP) {
                        allProductVariantEntityArrayList.clear();
                        productAdaptorArrayList.clear();
                    } else {
                        productAdaptorArrayList.clear();
                    }
                    // The section reset runs for 1025 and 1083 only, and before the new items are
                    // added.
                    if (method != EltaTiaConstants.loadProductONUIONMRP) {
                        setAllProductVariantEntitySection(-1);
                    }
                    allProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                    // Reapplies the saved sort through the 5019 path. It is skipped while editing
                    // an order.
                    if (!isEditOrder)
                        onSubmitClick(SharedPrefManager.getPreferences(context, "SortType"), EltaTiaConstants.sortPerform);
                    if (method == EltaTiaConstants.loadProductONUIONMRP && CRMStringUtil.isNonEmptyStr(selectedSubCategory)) {
                        productAdaptorArrayList.addAll(Collections2.filter(allProductVariantEntityArrayList, entity -> entity != null && CRMStringUtil.isNonEmptyStr(entity.getSalePrice()) && entity.getSalePrice().trim().equalsIgnoreCase(selectedSubCategory)));
                    }
                    // Keeps a search typed before the reload applied to the new list.
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                    // Once products are loaded, the previous order is fetched so an edited order
                    // or a sale against an order can be rebuilt into the cart.
                    if (CRMStringUtil.isNonEmptyStr(orderIdByImage) && (isEditOrder || isPerformActionMakeSaleAgainstOrder)) {
                        CRMOfflineDataUtil.getPreviousOrderDetails(context, this, true, orderIdByImage);
                    }

                    // Tag "1" on suggestedOrder marks a pending MBQ update. Case 2025 sets it to
                    // "2" or "0", which stops this prompt.
                    if (suggestedOrder.getTag() != null && suggestedOrder.getTag().toString().equalsIgnoreCase("1")) {
                        DialogUtil.showDialogDynamic(context, "Your MBQ has been updated, Please click on yes to see Updated Suggestive order.", R.drawable.ic_inventory_blue, EltaTiaConstants.updateSuggestedMBQ);
                    }
                }
            }
            break;
            case EltaTiaConstants.productVariantProductList: {
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> categoryWiseProductVariantEntityArrayList = new ArrayList<>();
                    categoryWiseProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    // "Search Product " is used as the popup title when nothing was preselected.
                    // The return flag covers both RETURN and INVOICE_RETURN. valueOf throws
                    // IllegalArgumentException if no RETURN constant exists.
                    CRMDynamicProductSelection.showDynamicPopup(categoryWiseProductVariantEntityArrayList, this, preSelectedProductVariantInventoryEntity != null ? preSelectedProductVariantInventoryEntity.getProductName() : "Search Product ", defaultGodownSelectedInHandType, this, isDescriptionEnable, isCheckInventory, isInventoryContinue, orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(),
                            CRMStringUtil.isNonEmptyStr(stockInventoryTitle), "Submit", 0, isMBQEnable, clientTypeSource, clientIDSource, orderType, isMineInventoryEnable, manualSalePriceAdminSetting, null, clientId, clientType);
                }
            }
            break;
            case EltaTiaConstants.viewOrderCart: {
                ArrayList<ProductVariantInventoryEntity> categoryWiseProductVariantEntityArrayList = new ArrayList<>();
                categoryWiseProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                // The cart popup opens only when the cart has items. Its adapter is kept so later
                // cart changes can refresh it.
                if (orderLinkedHashMap.size() > 0) {
                    myCartProductVariantAdapter = CRMDynamicProductSelection.showDynamicPopup(categoryWiseProductVariantEntityArrayList, this, "My Cart", defaultGodownSelectedInHandType, this, isDescriptionEnable, isCheckInventory, isInventoryContinue, false, false, addToCart.getText().toString(), EltaTiaConstants.viewOrderCart,
                            isMBQEnable, clientTypeSource, clientSourceName, orderType, isMineInventoryEnable, manualSalePriceAdminSetting, null, clientId, clientType);
                } else {
                    CRMAppUtil.showToast(context, "No SKU Available.");
                }
            }
            break;
            case EltaTiaConstants.favouriteOrder: {
                if (response != null) {
                    // Each list result below keeps its own backing list for later reuse. It then
                    // copies that list into productAdaptorArrayList, so the active list can be
                    // swapped without a reload.
                    favouriteProductVariantEntityArrayList.clear();
                    favouriteProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(favouriteProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(favouriteProductVariantEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case EltaTiaConstants.focusProductList: {
                if (response != null) {
                    focusProductVariantEntityArrayList.clear();
                    focusProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(focusProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(focusProductVariantEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case EltaTiaConstants.comboProductList: {
                if (response != null) {
                    comboProductVariantEntityArrayList.clear();
                    comboProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(comboProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(comboProductVariantEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case EltaTiaConstants.inStockProductList:
                if (response != null) {
                    inStockProductVariantEntityArrayList.clear();
                    inStockProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(inStockProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(inStockProductVariantEntityArrayList);

                    // Van unload also needs the current load/unload record. It is fetched only
                    // when online, and the result returns under 1096.
                    if (OrderTypeEnum.VAN_UNLOAD.ordinal() == orderType && DialogUtil.checkInternetConnection(context)) {
                        CRMNetworkUtil.loadGetTableStructureData(context, this, EltaTiaConstants.loadOrderbyClient, true, clientId);
                    }

                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
                break;
            case EltaTiaConstants.productProductList:
                if (response != null) {
                    productWiseEntityArrayList.clear();
                    productWiseEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(productWiseEntityArrayList);
                    productAdapter.notifyDataSetChanged(productWiseEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
                break;
            case EltaTiaConstants.mslProductProductList: {
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> surveyProductList = new ArrayList<>();
                    surveyProductList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    // Cached per lowercased category, so switching back to a category can reuse
                    // the list. A new response for the same key replaces the old entry.
                    mslHashMap.put(selectedCategory.toLowerCase(), surveyProductList);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(surveyProductList);
                    productAdapter.notifyDataSetChanged(surveyProductList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case EltaTiaConstants.info5ProductProductList: {
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> surveyProductList = new ArrayList<>();
                    surveyProductList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    // Same per-category cache as 1088, kept in a separate map.
                    info5HashMap.put(selectedCategory.toLowerCase(), surveyProductList);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(surveyProductList);
                    productAdapter.notifyDataSetChanged(surveyProductList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;

            case 1029:
                // A File response is a generated PDF to share. null means there was nothing to
                // export.
                if (response != null) {
                    DialogUtil.openWhatsAppByPdf(this, false, (File) response);
                } else {
                    CRMAppUtil.showToast(context, "No Data To Export.");
                }
                break;
            case 2009: {
                // An empty cart cannot be shared. The info dialog is followed by dismissing
                // through 2212.
                if (orderLinkedHashMap.size() > 0) {
                    openDialogWhatsSale(false);
                    if (productAdapter != null)
                        productAdapter.notifyDataSetChanged();
                    if (categoryAdapter != null)
                        categoryAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showInfoDialog(context, "No SKU Available.");
                    onDismiss(2212);
                }
            }
            break;
            case 2025: {
                if (response != null) {
                    // "2" marks the suggestion check as done. A true response then sets it to "0",
                    // meaning suggestions do not apply to this client.
                    suggestedOrder.setTag("2");
                    if (((Boolean) response)) {
                        // Context.getColor(int) exists only from API 23 (M), so older devices fall
                        // back to a fixed blue.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestedOrder.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                        } else {
                            suggestedOrder.setBackgroundColor(Color.BLUE);
                        }
                        suggestedOrder.setTag("0");
                        CRMAppUtil.showToast(context, isVanSales ? "Suggestive survey is not applicable on this client." : "Suggestive order is not applicable on this client.");
                    }
                }
                // Adapters refresh even for a null response, so rows reflect the new tag state.
                if (productAdapter != null)
                    productAdapter.notifyDataSetChanged();
                if (categoryAdapter != null)
                    categoryAdapter.notifyDataSetChanged();
            }
            break;
            case EltaTiaConstants.buildOrderByImage: {
                // Sync starts before the screen closes, in both branches.
                CRMAppUtil.startSyncService(context, "");
                // When opened from an activity flow, the result goes back to the caller with code
                // 1111. order_id is "" when no id came back. A non-String response would throw
                // ClassCastException.
                if (isFromActivityFlow) {
                    Intent intent = new Intent();
                    intent.putExtra("order_placed", true);
                    intent.putExtra("order_price", approxPriceOrderByImage);
                    // Sales are recorded under the source client's name, and all other order types
                    // under the client's own name.
                    intent.putExtra("order_client_name", orderType == OrderTypeEnum.SALE.ordinal() ? clientSourceName : clientName);
                    intent.putExtra("order_id", response != null ? (String) response : "");
                    setResult(1111, intent);
                    finish();
                } else {
                    afterOrderSaleSaved(response);
                }
            }
            break;
            case EltaTiaConstants.buildOrderToServer: {
                afterOrderSaleSaved(response);
            }
            break;
            case EltaTiaConstants.insertOrderDetails: {
                CRMNetworkUtil.loadOrderProduct(context, clientId, targetStartDate, targetEndDate, null, false);
            }
            break;
            case EltaTiaConstants.getOrderDetailsForEdit: {
                if (response != null) {
                    orderEditModel = (OrderEditModel) response;
                    // The cart is rebuilt only in edit mode, when the order has details and at
                    // least one product line.
                    if (isEditOrder && orderEditModel.getOrderDetailsEntity() != null && orderEditModel.getOrderProductEntityList() != null
                            && orderEditModel.getOrderProductEntityList().size() > 0) {
                        try {
                            CRMOfflineDataUtil.buildOrderCart(context, true, new CRMResponseListener() {
                                @Override
                                public void onResponse(Object responseOut, int method) {
                                    showHideNoSaleOrSchemeLayout();
                                    // Totals are recalculated from a snapshot of the cart after
                                    // buildEditedOrder has refilled it.
                                    performCalculation(new ArrayList<Order>(orderLinkedHashMap.values()), NewProductList.this);
                                    productAdapter.notifyDataSetChanged();
                                }

                                // Failures are ignored, so the cart stays as it was.
                                @Override
                                public void onFail(String message, int method) {

                                }
                            }, new PerformMethods() {
                                @Override
                                public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                                    // Runs with the GeneralDao from buildOrderCart. Any exception
                                    // it throws is handled by that call.
                                    buildEditedOrder();
                                    return null;
                                }
                            }, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
            case EltaTiaConstants.buildEditOrderToServer: {
                // Editing an order is online only. A null response also leads to the no-connection
                // toast.
                if (response != null && CRMAppUtil.checkInternetConnection(context)) {
                    OrderEditModel orderEditModel = (OrderEditModel) response;
                    CRMOfflineDataUtil.editOrderJSON(context, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object responseOut, int method) {
                            // Edit-order chain: 1078 gives the edit JSON, 1076 gives the server
                            // reply, and 2205 ends the flow. Inside this anonymous class, `this`
                            // is the listener itself, so each step's result comes back into this
                            // inner switch, not the activity's.
                            switch (method) {
                                case EltaTiaConstants.editOrderInventoryAPI: {
                                    JSONObject object = (JSONObject) responseOut;
                                    CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Client/EditOrderMobile", object, this, true, 1076);
                                }
                                break;
                                case 1076: {
                                    JSONObject object = (JSONObject) responseOut;
                                    // Both ids must be present. Otherwise nothing happens and the
                                    // screen stays open.
                                    if (object != null && object.has("CustomOrderId") && object.has("OrderId")) {
                                        try {
                                            // An empty OrderId means the server did not accept the
                                            // edit yet, so the user is asked to retry.
                                            if (CRMStringUtil.isNonEmptyStr(object.getString("OrderId"))) {
                                                long orderId = Long.parseLong(object.getString("OrderId"));
                                                // The local copy is deleted only for a positive id,
                                                // using both the server id and the custom order id.
                                                if (orderId > 0L) {
                                                    CRMOfflineDataUtil.deleteOrder(context, true, String.valueOf(orderId), object.getString("CustomOrderId"), this);
                                                }
                                            } else {
                                                CRMAppUtil.showToast(context, "please try after some time.");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                                case EltaTiaConstants.deleteOrder:
                                    // Flags the schedule for reload on the next visit.
                                    SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                                    if (isPerformActionMakeSaleAgainstOrder) {
                                        Intent intent = new Intent(NewProductList.this, MainActivity.class);
                                        // The page type follows this precedence: home page, then
                                        // my-data, then today. CLEAR_TOP drops the screens above
                                        // MainActivity.
                                        intent.putExtra("pageType", fromHomePage ? "Home" : fromMyData ? "MyClient" : "Today");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onFail(String message, int method) {
                            CRMAppUtil.showToast(context, "Please try after some time.");
                        }
                    }, true, EltaTiaConstants.editOrderInventoryAPI, orderEditModel);
                } else {
                    Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case EltaTiaConstants.performSelectAllInventory: {
                productAdapter.notifyDataSetChanged();
            }
            break;

            case EltaTiaConstants.loadOrderbyClient: {
                Log.d("TAG", "onResponse: " + response);
                // Response is a Retrofit Response whose body is a list of load/unload records. A
                // null body throws NullPointerException here.
                ArrayList<VanLoadUnloadDetailsEntity> arrayList = new ArrayList<>((Collection<? extends VanLoadUnloadDetailsEntity>) ((Response) response).body());
                if (arrayList.size() > 0) {
                    // Only the first record is used. It is needed before the unload request can be
                    // sent.
                    vanLoadUnloadDetailsEntity = arrayList.get(0);
                    performVanUnloadUnloadRequest();
                }
            }
            break;
            case EltaTiaConstants.loadOrderbyClientDmsvanloaded: {
                Log.d("TAG", "onResponse: " + response);
                // Same parse as 1096, but it only stores the record and sends no unload request.
                ArrayList<VanLoadUnloadDetailsEntity> arrayList = new ArrayList<>((Collection<? extends VanLoadUnloadDetailsEntity>) ((Response) response).body());
                if (arrayList.size() > 0) {
                    vanLoadUnloadDetailsEntity = arrayList.get(0);
                }
            }
            break;
        }
    }

    private void performVanUnloadUnloadRequest() {
        // This runs only for a van that has a status and has nothing in stock. Statuses are
        // compared ignoring case, and any other status does nothing.
        if (vanLoadUnloadDetailsEntity != null && CRMStringUtil.isNonEmptyStr(vanLoadUnloadDetailsEntity.getVanStatus()) && inStockProductVariantEntityArrayList.size() == 0) {
            if (vanLoadUnloadDetailsEntity.getVanStatus().equalsIgnoreCase("load")) {
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object responseObject, int statusCode) {
                        // Unchecking first makes the second call a real state change, so the
                        // checkbox's change listener fires even if it was already checked.
                        noSaleForTodayCheckBox.setChecked(false);
                        noSaleForTodayCheckBox.setChecked(true);
                    }

                    @Override
                    public void onDismiss(int statusCode) {
                        // Declining the unload closes the screen.
                        finish();
                    }
                }, "No Stock is available in Van.Are you want to mark this van as Unloaded?",
                        R.drawable.ic_delivery_truck, 2212, themeColor);

            } else if (vanLoadUnloadDetailsEntity.getVanStatus().equalsIgnoreCase("VanRequest")) {
                // A van already in an unload request cannot sell. Either button closes the screen.
                DialogUtil.showDialogOK(context, "Van is already trying to unload.Please wait until van is fully unloaded.",
                        new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object responseObject, int statusCode) {
                                finish();
                            }

                            @Override
                            public void onDismiss(int statusCode) {
                                finish();
                            }
                        });
            } else if (vanLoadUnloadDetailsEntity.getVanStatus().equalsIgnoreCase("UnLoad")) {
                // A van that is not loaded has nothing to sell. Either button closes the screen.
                DialogUtil.showDialogOK(context, "This Van is not loaded.Please load van before unload",
                        new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object responseObject, int statusCode) {
                                finish();
                            }

                            @Override
                            public void onDismiss(int statusCode) {
                                finish();
                            }
                        });
            }
        }
    }

    private void buildEditedOrder() throws Exception {
        saleAgainstOrderArrayList.clear();
        orderIdByImage = orderEditModel.getOrderDetailsEntity().getOrder_Id();
        tempDeliverySourceId = orderEditModel.getOrderDetailsEntity().getServiceTaxApplicableOn();
        List<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorArrayList);

        saleAgainstOrderArrayList.clear();
        if (orderType == OrderTypeEnum.SALE.ordinal()) {
            saleAgainstOrderArrayList.addAll(productAdaptorArrayList);
        }

        for (ProductVariantInventoryEntity productVariantInventoryEntity : saleAgainstOrderArrayList) {

            Log.d("TAG4", "buildEditedOrder: " + productVariantInventoryEntity.getProductName());
            break;
        }

        // Binary search needs a list sorted by the same comparator. Sorting a copy keeps the
        // adapter's display order. The entities are shared, so edits made through tempList also
        // show in both other lists.
        Collections.sort(tempList, BinarySearchPerform.comparatorProductVariantInventoryEntity);
        for (ProductVariantInventoryEntity productVariantInventoryEntity : saleAgainstOrderArrayList) {

            Log.d("TAG4", "buildEditedOrder: " + productVariantInventoryEntity.getProductName());
            break;
        }
        GeneralDataEntity generalDataEntity = null, generalDataEntity1 = null;
        String value = "";
        // The action value is looked up only when editing. It stays "" otherwise, which keeps the
        // purchase-quotation branch below off.
        if (isEditOrder) {
            generalDataEntity = generalDao.getGeneralDataAction(clientId);
            if (generalDataEntity != null && generalDataEntity.getUid() > 0) {
                generalDataEntity1 = generalDao.getGeneralDataAction(clientIDSource, String.valueOf(generalDataEntity.getUid()));
                if (generalDataEntity1 != null) {
                    value = generalDataEntity1.getAction();
                }
            }
        }
        for (OrderProductEntity orderProductEntity : orderEditModel.getOrderProductEntityList()) {


            int index = BinarySearchPerform.searchProductVariantInventoryEntity(tempList, orderProductEntity.getVariant_Id());
            // Order lines whose variant is not in the loaded product list are skipped.
            if (index < 0) {
                continue;
            }

            ProductVariantInventoryEntity productVariantInventoryEntity = tempList.get(index);
            productVariantInventoryEntity.setPrimaryMrpValue(orderProductEntity.getPrimaryMrpValue());
            productVariantInventoryEntity.setPrimaryUnitPrice(orderProductEntity.getUnit_Price());
            if (isEditOrder) {
                // An empty quantity counts as 0. A non-numeric one makes parseInt throw, which
                // ends the whole rebuild.
                productVariantInventoryEntity.setEditOrderQuantity(CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) ? Integer.parseInt(orderProductEntity.getQuantity()) : 0);
                productVariantInventoryEntity.setEditOrderFreeQuantity(CRMStringUtil.isNonEmptyStr(orderProductEntity.getFreeqty()) ? Integer.parseInt(orderProductEntity.getFreeqty()) : 0);
            }
            // This puts the edited quantity back into the godown column named by Op1, so the order
            // being edited does not count against its own stock. With c2 in hand 8 and an edited
            // quantity of 3, c2 becomes 11. It applies only when editing a sale, or a purchase
            // with a non-zero quotation whose general-data action is "-1".
            if ((isEditOrder && ((CRMStringUtil.isNonEmptyStr(orderEditModel.getOrderDetailsEntity().getQuotationID()) && !orderEditModel.getOrderDetailsEntity().getQuotationID().equalsIgnoreCase("0") && orderType == OrderTypeEnum.PURCHASE.ordinal() && CRMStringUtil.isNonEmptyStr(value) && value.equalsIgnoreCase("-1")
                    || orderType == OrderTypeEnum.SALE.ordinal()))) && CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())) {
                switch (orderProductEntity.getOp1().toLowerCase()) {
                    case "c1":
                        productVariantInventoryEntity.setC1(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c1")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c2":
                        productVariantInventoryEntity.setC2(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c2")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c3":
                        productVariantInventoryEntity.setC3(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c3")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c4":
                        productVariantInventoryEntity.setC4(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c4")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c5":
                        productVariantInventoryEntity.setC5(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c5")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                }
            }
            // When this is true, every call below passes 0 as the quantity, so products are placed
            // without pre-filled counts.
            boolean isPerformMakeSale = SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && (orderType == OrderTypeEnum.PURCHASE.ordinal() && isPerformActionMakeSaleAgainstOrder);
            if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {
                if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnitType())) {
                    // The unit type is read as "<quantity> <unit>". A value without a space makes
                    // unitType[1] throw.
                    String[] unitType = orderProductEntity.getUnitType().split(" ");
                    Order orderObj = new Order();
                    CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, orderObj, unitType[1], P1Order, vanSalePackageInfo);
                    double partUnit = Double.parseDouble(unitType[0]);
                    // A fractional amount such as 2.5 is added as 2 in mode 2, then the 2.5 is
                    // stored on the purchase entry, and then it is added again in mode 1.
                    if (partUnit != (int) (partUnit)) {
                        addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : (int) partUnit, 2, unitType[1]);
                        Order orderObject = getPurchaseQuantity(productVariantInventoryEntity);
                        if (orderObject != null) {
                            orderObject.setOrderQuantityPartUnityValue(partUnit);
                        }
                        addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : (int) partUnit, 1, unitType[1]);
                    } else {
                        addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : Integer.parseInt(unitType[0]), 2, unitType[1]);
                    }
                }
            } else if (adminSettingProductSelectionMultiUnitType != null && (CRMStringUtil.isEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) || adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("0")) && CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {
                Order orderObj = new Order();
                CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, orderObj, P2Order, P1Order, vanSalePackageInfo);
                if (orderObj.getUnitTypeList() != null && orderObj.getUnitTypeList().size() > 0 && orderObj.getUnitTypeHashMap() != null && orderObj.getUnitTypeHashMap().size() > 0) {
                    int qty = Integer.parseInt(orderProductEntity.getQuantity());
                    if (isCheckInventory && !isInventoryContinue) {
                        // When inventory is checked and over-selling is not allowed, the quantity
                        // is capped at the in-hand stock. A negative in-hand value makes qty
                        // negative, and the product is then skipped.
                        qty = Math.min(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), qty);
                    }
                    if (qty < 0) continue;
                    boolean sequence;
                    if (orderObj.getUnitTypeList() != null && orderObj.getUnitTypeList().size() > 0) {
                        sequence = orderObj.getUnitTypeHashMap().get(orderObj.getUnitTypeList().get(0)) == 1;
                    } else {
                        sequence = true;
                    }
                    if (sequence) {
                        // When the first unit's multiplier is 1, the list runs smallest to
                        // largest, so walk it backwards to fill the biggest packs first. With
                        // Pcs=1 and Box=12, a quantity of 30 gives Box 2, leaves 6, then gives Pcs
                        // 6.
                        for (int unitTypeIndex = orderObj.getUnitTypeList().size() - 1; unitTypeIndex >= 0; unitTypeIndex--) {
                            String packagingUnitType = orderObj.getUnitTypeList().get(unitTypeIndex);
                            int packagingUnitValue = orderObj.getUnitTypeHashMap().get(packagingUnitType);
                            int packagingQty = qty / packagingUnitValue;
                            qty = qty % packagingUnitValue;
                            // The entry keyed by variant id keeps the last unit this loop visits,
                            // even when that unit received no quantity.
                            Order orderProduct = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                            if (orderProduct != null) {
                                orderProduct.setUnitTypeSelection(packagingUnitType);
                                orderProduct.setUnitTypeValueMultipleCation(packagingUnitValue);
                            }
                            if (packagingQty > 0) {
                                addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : packagingQty, 2, packagingUnitType);
                            }
                        }

                    } else {
                        // Otherwise the list is taken to start with the largest pack, so fill it
                        // front to back. Each step keeps only the remainder for the next unit.
                        for (int unitTypeIndex = 0; unitTypeIndex < orderObj.getUnitTypeList().size(); unitTypeIndex++) {
                            String packagingUnitType = orderObj.getUnitTypeList().get(unitTypeIndex);
                            int packagingUnitValue = orderObj.getUnitTypeHashMap().get(packagingUnitType);

                            int packagingQty = qty / packagingUnitValue;
                            qty = qty % packagingUnitValue;
                            Order orderProduct = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                            if (orderProduct != null) {
                                orderProduct.setUnitTypeSelection(packagingUnitType);
                                orderProduct.setUnitTypeValueMultipleCation(packagingUnitValue);
                            }
                            if (packagingQty > 0) {
                                addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : packagingQty, 2, packagingUnitType);

                            }
                        }
                    }
                }
            } else if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {

                addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : Integer.parseInt(orderProductEntity.getQuantity()), 2, "");

            }
            // Removing before inserting at the front keeps one entry per product and lists the
            // edited products first, latest processed on top.
            saleAgainstOrderArrayList.remove(productVariantInventoryEntity);
            saleAgainstOrderArrayList.add(0, productVariantInventoryEntity);
        }
        // For a purchase this list starts empty, so the adapter ends up with only the edited
        // products. If nothing matched, the adapter list stays as it was.
        if (saleAgainstOrderArrayList.size() > 0) {
            productAdaptorArrayList.clear();
            if (orderType == OrderTypeEnum.SALE.ordinal()) {
                List<ProductVariantInventoryEntity> list = new ArrayList<>(saleAgainstOrderArrayList);
                saleAgainstOrderArrayList.clear();
                // Sales show only products with positive stock in the selected godown. Null
                // entries are dropped.
                saleAgainstOrderArrayList.addAll(Collections2.filter(list, productAvailableCondition -> productAvailableCondition == null ? false : Integer.parseInt(productAvailableCondition.getDefaultInHandValue(defaultGodownSelectedInHandType)) > 0));
            }
            productAdaptorArrayList.addAll(saleAgainstOrderArrayList);
        }

    }

    /**
     * @param tempValue notify what is user selected value 0= Repeat Order , 1= pending Order ,2 = average Order ,
     */
    private void buildAveragePendingRepeatOrder(final int tempValue) {

        // A tempValue outside 0 to 2 leaves the message empty but still runs the rebuild.
        String message = "";
        switch (tempValue) {
            case 0:
                message = CRMStringUtil.getString(context, R.string.repeat_order_message);
                break;
            case 1:
                message = CRMStringUtil.getString(context, R.string.pending_order_message);
                break;
            case 2:
                message = CRMStringUtil.getString(context, R.string.avg_order_message);
                break;
        }
        // A non-empty cart is confirmed before being replaced. Dismissing leaves the cart and
        // totals untouched.
        if (orderProductLinkedHashMap.size() > 0) {
            DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object responseObject, int statusCode) {
                    // Both the screen's maps and the shared scheme maps in EltaTiaConstants are
                    // cleared, along with the totals, so nothing from the old cart carries into
                    // the rebuilt order.
                    orderLinkedHashMap.clear();
                    orderProductLinkedHashMap.clear();
                    EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
                    EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                    totalPrice = 0.00;
                    totalNoOfFeeSkus = 0;
                    totalNoOfSkus = 0;
                    buildUsingPreviousOrder(tempValue);
                }

                @Override
                public void onDismiss(int statusCode) {
                }
            }, message, R.drawable.ic_cart_blue, 2212, themeColor);
        } else {
            buildUsingPreviousOrder(tempValue);
        }
    }

    /*
     * Product selection screen for building an order cart. Products can be prefilled from earlier
     * orders, and the screen handles what happens after the order is saved.
     */

    /**
     * Fills the cart from an earlier order of the current client, read on a background DAO call.
     * Every matched product is added to the cart and moved to the top of the product list.
     */
    private void buildUsingPreviousOrder(final int tempValue) {

        CRMOfflineDataUtil.buildOrderCart(NewProductList.this, true, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    // Binary search needs a sorted list, so a sorted copy is searched and the
                    // adapter list keeps its display order. The index found belongs to this copy,
                    // which is why the copy and not the adapter list is passed to addProduct.
                    final ArrayList<ProductVariantInventoryEntity> productEntities = new ArrayList<>(productAdaptorArrayList);
                    Collections.sort(productEntities, BinarySearchPerform.comparatorProductVariantInventoryEntity);
                    for (final OrderProductEntity orderProductEntity : (List<OrderProductEntity>) object) {

                        final int index = BinarySearchPerform.searchProductVariantInventoryEntity(productEntities,
                                orderProductEntity.getVariant_Id());
                        final ProductVariantInventoryEntity productEntity = productEntities.get(index);
                        Order order = new Order();

                        // A display order that is empty or "0" means the saved quantity is split
                        // across the product's unit types. A display order of "1" reuses the unit
                        // saved on the order line. Any other case adds the plain quantity. All
                        // branches skip lines whose quantity is empty or not above 0.
                        if (adminSettingProductSelectionMultiUnitType != null &&
                                ((CRMStringUtil.isEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) || adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("0")) &&
                                        (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0))) {
                            CRMAppUtil.performUnitTypeSelection(context, productEntity, order, P2Order, P1Order, vanSalePackageInfo);

                            if (order.getUnitTypeList() != null && order.getUnitTypeList().size() > 0 && order.getUnitTypeHashMap() != null && order.getUnitTypeHashMap().size() > 0) {

                                int orderQTY = Integer.parseInt(orderProductEntity.getQuantity());
                                // With inventory checking on and continuing past stock not
                                // allowed, the quantity is capped at the in-hand stock of the
                                // default godown. For example, 12 ordered with 5 in hand gives 5.
                                if (isCheckInventory && !isInventoryContinue) {
                                    orderQTY = Math.min(Integer.parseInt(productEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), orderQTY);
                                }
                                // The first unit's factor decides the split direction. A factor of
                                // 1 means the list starts with the smallest unit, so the loop
                                // below walks backwards to fill the largest unit first. Otherwise
                                // the list already starts with the largest unit and is walked
                                // forwards.
                                boolean isAscending = false;
                                if (order.getUnitTypeList() != null && order.getUnitTypeList().size() > 0) {
                                    String unitSelected = order.getUnitTypeList().get(0);
                                    int multipleFactor = order.getUnitTypeHashMap().get(unitSelected);
                                    if (multipleFactor == 1)
                                        isAscending = true;
                                    else
                                        isAscending = false;
                                } else
                                    isAscending = true;

                                if (isAscending) {
                                    int remaining = orderQTY;
                                    // Greedy split from the largest unit down. With units [Pcs=1,
                                    // Box=12] and a quantity of 30: Box gets 30/12 = 2, leaving 6,
                                    // then Pcs gets 6. Whatever is left after the last unit is not
                                    // added.
                                    for (int i = order.getUnitTypeList().size() - 1; i >= 0; i--) {
                                        String unitSelected = order.getUnitTypeList().get(i);
                                        int multipleFactor = order.getUnitTypeHashMap().get(unitSelected);
                                        int quantity = remaining / multipleFactor;
                                        remaining = remaining % multipleFactor;

                                        // Every pass overwrites the unit selection on the existing
                                        // cart entry, so the entry ends up holding the last unit
                                        // visited, even when that unit's quantity is 0.
                                        Order order1 = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                                        if (order1 != null) {
                                            order1.setUnitTypeSelection(unitSelected);
                                            order1.setUnitTypeValueMultipleCation(multipleFactor);
                                        }

                                        if (quantity > 0) {
                                            addProduct(productEntities, index, quantity, 2, unitSelected);
                                        }
                                    }
                                } else {
                                    int remaining = orderQTY;
                                    // Forward walk for lists that start with the largest unit. The
                                    // same rule applies: integer division per unit, with the
                                    // remainder carried to the next unit.
                                    for (int i = 0; i < order.getUnitTypeList().size(); i++) {
                                        String unitSelected = order.getUnitTypeList().get(i);
                                        int multipleFactor = order.getUnitTypeHashMap().get(unitSelected);
                                        int quantity = remaining / multipleFactor;
                                        remaining = remaining % multipleFactor;
                                        Order order1 = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                                        if (order1 != null) {
                                            order1.setUnitTypeSelection(unitSelected);
                                            order1.setUnitTypeValueMultipleCation(multipleFactor);
                                        }
                                        if (quantity > 0) {
                                            addProduct(productEntities, index, quantity, 2, unitSelected);
                                        }
                                    }
                                }
                            }
                        } else if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                                adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0)) {

                            if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnitType())) {
                                // The saved unit type is split on spaces and the second token is
                                // used as the unit name.
                                String[] unitSelected = orderProductEntity.getUnitType().split(" ");
                                CRMAppUtil.performUnitTypeSelection(context, productEntity, order, unitSelected[1], P1Order, vanSalePackageInfo);
                                int orderQTY = Integer.parseInt(orderProductEntity.getQuantity());
                                if (isCheckInventory && !isInventoryContinue) {
                                    orderQTY = Math.min(Integer.parseInt(productEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), orderQTY);
                                }
                                addProduct(productEntities, index, orderQTY, 2, unitSelected[1]);
                            }
                        } else if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {
                            int orderQTY = Integer.parseInt(orderProductEntity.getQuantity());
                            if (isCheckInventory && !isInventoryContinue) {
                                orderQTY = Math.min(Integer.parseInt(productEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), orderQTY);
                            }
                            addProduct(productEntities, index, orderQTY, 2);
                        }

                        // Each prefilled product is moved to the top of the list. Products are
                        // handled one after another, so the last one processed ends up first.
                        productAdaptorArrayList.remove(productEntity);
                        productAdaptorArrayList.add(0, productEntity);


                    }
                }

                // Nothing landed in the cart, either because no earlier order was found or because
                // no line had a usable quantity.
                if (orderLinkedHashMap.size() == 0) {
                    CRMAppUtil.showToast(context, CRMStringUtil.getString(context, R.string.no_data_available));
                }

                // The adapter is refreshed once after all additions and moves, not once per
                // product.
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String response, int requestCode) {

            }
        }, new PerformMethods() {
            @Override
            public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                // tempValue chooses the source of the cart. 2 averages the last five orders of the
                // client, 1 takes the last pending order through its quotation, and 0 repeats an
                // earlier order. Any other value loads nothing.
                Object loadData = null;
                if (tempValue == 2) {
                    loadData = generalDao.getAvgOrderProductEntity(generalDao.getOrderDetailsLast5Order(clientId));
                } else if (tempValue == 1) {
                    OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetailsLastPendingOrder(clientId);
                    // A pending order is only used when it has a quotation ID that is neither
                    // empty nor "0", and that quotation can be found.
                    if (orderDetailsEntity != null && CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getQuotationID()) && !orderDetailsEntity.getQuotationID().equalsIgnoreCase("0")) {

                        OrderDetailsEntity data = generalDao.getOrderDetails(orderDetailsEntity.getQuotationID());

                        if (data != null) {
                            loadData = generalDao.getPendingOrderProductEntity(orderDetailsEntity.getOrder_Id(), data.getOrder_Id());
                        }
                    }

                } else if (tempValue == 0) {
                    OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetailsForRepeatOrder(clientId);
                    loadData = generalDao.getOrderProductEntity(orderDetailsEntity.getVAT2ApplicableOn(),
                            orderDetailsEntity.getOrder_Id());
                }
                return loadData;
            }
        }, 0);
    }

    /**
     * After an order is saved, it is uploaded right away only for online order punching with a
     * connection, and not when working from the home-page form. In every other case a background
     * sync is started and the screen moves on.
     */
    private void afterOrderSaleSaved(final Object object) {
        if (!isFromHomePageAndWorkingOnOfForm && isSaleOrderPunchOnline && DialogUtil.checkInternetConnection(context)) {
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // Request code 1015 follows the inventory upload and reloads order details
                    // from yesterday to today using this same listener. Request code 2062 follows
                    // that reload and finishes the flow.
                    switch (requestCode) {
                        case 1015:
                            CRMNetworkUtil.loadOrderDetails(context, myCustomOrderId, CRMStringUtil.getCurrentDateMMDDYYYYYesterday(),
                                    CRMStringUtil.getCurrentDateMMDDYYYY(), this, true, true);
                            break;

                        case EltaTiaConstants.insertOrderDetails:
                            afterOrderSaleSavedAfterSync(object);
                            break;
                    }
                }

                @Override
                public void onFail(String response, int requestCode) {
                    // A failed upload or reload still finishes the flow, so the user is never left
                    // on this screen.
                    afterOrderSaleSavedAfterSync(object);
                }
            };
            CRMNetworkUtil.uploadOrderInventory(context, generalDao, listener);
        } else {
            CRMAppUtil.startSyncService(context, "");
            afterOrderSaleSavedAfterSync(object);
        }
    }

    /**
     * Marks the schedule for refresh and starts a sync, then leaves this screen in a way that
     * depends on how it was opened and on the order type.
     */
    private void afterOrderSaleSavedAfterSync(Object object) {
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
        CRMAppUtil.startSyncService(context, "");

        if (isFromActivityFlow) {
            Intent intent = new Intent();
            intent.putExtra("order_placed", true);
            // Math.round on a double returns a long, so the price extra is stored as a long.
            intent.putExtra("order_price", Math.round(totalPrice));
            // Sale orders report the source client's name. All other types report the client's
            // name.
            intent.putExtra("order_client_name", (orderType == OrderTypeEnum.SALE.ordinal() ? clientSourceName : clientName));

            // Only a String result is usable as the order ID. A result of any other type throws
            // inside this try, so no order_id extra is added.
            try {
                intent.putExtra("order_id", object != null ? (String) object : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(1111, intent);
            finish();
        } else {
            if (isVanReturn || isVanSales || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                // Van flows reset the favourites refresh flag for this client and return RESULT_OK
                // to the caller instead of opening the order list.
                SharedPrefManager.SetPreferences(context, "favRefresh_" + clientId, "0");
                setResult(RESULT_OK);
                finish();
            } else if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal() ||
                    orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                CRMAppUtil.showToast(context, R.string.save_return_message);
                openPreviousActivityFalse();
            } else if (orderType == OrderTypeEnum.PURCHASE.ordinal() && CRMStringUtil.isNonEmptyStr(orderFromAction) &&
                    orderFromAction.equalsIgnoreCase("-1") && !isPerformActionMakeSaleAgainstOrder) {

                // A purchase created with order action "-1", and not already a sale against an
                // order, also records a sale against it. Navigation happens whether that succeeds
                // or fails.
                CRMOfflineDataUtil.performSaleAgainstOrder(context, myCustomOrderId, orderDetailModel, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int requestCode) {
                        openPreviousActivityFalse();
                    }

                    @Override
                    public void onFail(String response, int requestCode) {
                        openPreviousActivityFalse();
                    }
                });
            } else {
                openPreviousActivityFalse();
            }
        }
    }

    /**
     * Failures reported to this activity are only logged.
     */
    @Override
    public void onFail(String response, int requestCode) {
        Log.d("TAG", "onFail: " + response);
    }



    /**
     * Opens the order list without finishing this activity. Company ID "183" goes to DMSOrderList
     * and every other company goes to PreviousNewOrdersActivity.
     */
    protected void openPreviousActivity() {
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
            Intent prevActivity = new Intent(this, DMSOrderList.class);

            if (isPerformActionMakeSaleAgainstOrder) {

                // For a sale against an incoming order, the source client is replaced by its
                // parent when a parent ID is set and is not "0". This changes the field itself, so
                // later navigation also uses the parent.
                ClientEntity clientEntity = generalDao.getClientEntity(clientIDSource);
                if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getParentId()) &&
                        !clientEntity.getParentId().equalsIgnoreCase("0")) {
                    clientIDSource = clientEntity.getParentId();
                }
            }
            prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientIDSource : clientId);
            prevActivity.putExtra("ClientType", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientTypeSource : clientType);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("isIncoming_order", isPerformActionMakeSaleAgainstOrder);
            prevActivity.putExtra("title", "Incoming Order");
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            startActivity(prevActivity);
        } else {
            Intent prevActivity = new Intent(this, PreviousNewOrdersActivity.class);
            // Van sales always pass the client itself. Source-side order types pass the source
            // client and its type.
            if(isVanSales){
                prevActivity.putExtra("clientId", clientId);
                prevActivity.putExtra("ClientType", clientType);
            }
            else{
                prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal())
                        ? clientIDSource : clientId);
                prevActivity.putExtra("ClientType", (orderType == OrderTypeEnum.RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal())
                        ? clientTypeSource : clientType);
            }
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            prevActivity.putExtra("isVenSales", isVanSales);
            startActivity(prevActivity);
        }
    }

    /**
     * Same routing as openPreviousActivity, but this activity is finished afterwards. Here
     * INVOICE_RETURN is not treated as source-side in the DMS branch, and the other branch sends
     * no ClientType and uses the plain client ID only for purchases.
     */
    protected void openPreviousActivityFalse() {
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
            Intent prevActivity = new Intent(this, DMSOrderList.class);

            if (isPerformActionMakeSaleAgainstOrder) {

                ClientEntity clientEntity = generalDao.getClientEntity(clientIDSource);
                if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getParentId()) &&
                        !clientEntity.getParentId().equalsIgnoreCase("0")) {
                    clientIDSource = clientEntity.getParentId();
                }
            }
            prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientIDSource : clientId);
            prevActivity.putExtra("ClientType", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientTypeSource : clientType);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("isIncoming_order", isPerformActionMakeSaleAgainstOrder);
            prevActivity.putExtra("title", "Incoming Order");
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            startActivity(prevActivity);
            finish();
        } else {
            Intent prevActivity = new Intent(this, PreviousNewOrdersActivity.class);
            prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.PURCHASE.ordinal())
                    ? clientId : clientIDSource);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            prevActivity.putExtra("isVenSales", isVanSales);
            startActivity(prevActivity);
            finish();
        }
    }


    /**
     * With a focus SKU summary setting, the SKU details for the cart are checked first and shown
     * in a popup when there are any. Otherwise, or when the check fails, the cart opens directly.
     */
    protected void openCartSummaryFirst() {
        if (focusSkuSummary != null) {
            CRMOfflineDataUtil.getSkuDetailsNew(context, clientIDSource, clientTypeSource, orderType,
                    clientId, orderLinkedHashMap, productAdaptorArrayList,
                    !CRMStringUtil.isEmptyStr(divisionTargetType) && !divisionTargetType.equalsIgnoreCase("All") ? divisionTargetType : "",
                    new CRMResponseListener() {
                        @Override
                        public void onResponse(Object response, int requestCode) {
                            if (response != null) {
                                try {
                                    if (((Map) response).size() > 0) {
                                        DialogUtil.showSkuDetailsPopupWithMslNew(NewProductList.this, new OnDialogClick() {
                                            @Override
                                            public void onSubmitClick(Object object, int requestCode) {
                                                openCartActivity();
                                            }

                                            @Override
                                            public void onDismiss(int requestCode) {

                                            }
                                        }, response, isFocusItemShow);
                                    } else {
                                        openCartActivity();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFail(String response, int requestCode) {
                            openCartActivity();
                        }
                    }, isFocusItemShow);
        } else {
            openCartActivity();
        }
    }

    /**
     * Category selections are saved and submitted only when at least one exists. The cart opens
     * either way.
     */
    protected void openCartActivity() {
        if (orderCategoryLinkedHashMap.size()>0)
        {
            CRMOfflineDataUtil.insertCategorySelectionStatus(context, null, new ArrayList<>(orderCategoryLinkedHashMap.values()),false);
            performSubmit(clientId);
        }
        Intent intent = new Intent(context, NewCartActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("clientIdSource", clientIDSource);
        intent.putExtra("clientName", clientName);
        intent.putExtra("ClientType", clientType);
        intent.putExtra("ClientTypeSource", clientTypeSource);
        intent.putExtra("fromHomePage", fromHomePage);
        intent.putExtra("fromMyData", fromMyData);
        intent.putExtra("orderType", orderType);
        intent.putExtra("isVenSales", isVanSales);
        intent.putExtra("isFromActivityFlow", isFromActivityFlow);
        intent.putExtra("isCallOnlyOrder", isCallOnlyOrder);
        intent.putExtra("divisionTargetType", divisionTargetType);
        intent.putExtra("avoid_dialog", isAvoidDialog);
        intent.putExtra("purchase_source_client_id", tempDeliverySourceId);

        // Orders reach the cart through these shared static holders, not the intent. Each is
        // cleared first so entries from an earlier launch never mix with this one, and insertion
        // order is kept.
        CRMAppUtil.valueNewProductToNewCart.clear();
        CRMAppUtil.valueNewProductToNewCart.addAll(new ArrayList(orderLinkedHashMap.values()));

        EltaTiaConstants.orderLinkedHashMap.clear();
        EltaTiaConstants.orderLinkedHashMap.putAll(orderLinkedHashMap);

        intent.putExtra("order_id", orderIdByImage);
        intent.putExtra("pageTitle", SharedPrefManager.getPreferences(context, "order_pageTitle"));

        String tempProductOrderCategory = productOrderCategoryString.toString();
        // An empty category string falls back to "Regular".
        intent.putExtra("product_order_category", CRMStringUtil.isNonEmptyStr(tempProductOrderCategory) ? tempProductOrderCategory : "Regular");
        intent.putExtra("defaultSelectedInHandType", defaultGodownSelectedInHandType);
        intent.putExtra("sale_date", previousSaleDate);
        intent.putExtra("added_by", previousAddedBy);
        intent.putExtra("edit_order", isEditOrder);
        intent.putExtra("perform_action", isPerformActionMakeSaleAgainstOrder);
        intent.putExtra("shippingId", shippingId);
        // A plain launch is used only when none of activity flow, edit or make-sale-against-order
        // is set; any of those waits for a result. Request code 2022 marks edit or make-sale, and
        // 1111 marks activity flow alone.
        if (!isFromActivityFlow && !isEditOrder && !isPerformActionMakeSaleAgainstOrder)
            startActivity(intent);
        else {
            // The edit model is attached only when editing or making a sale against an order.
            if (isEditOrder || isPerformActionMakeSaleAgainstOrder)
                intent.putExtra("edit_purchase", orderEditModel);
            startActivityForResult(intent, (isEditOrder || isPerformActionMakeSaleAgainstOrder) ? 2022 : 1111);
        }
    }



    @Override
    public void onItemSelection(Category category) {
        // The lowercased value becomes the current category. Because targetSelectionClick is a
        // set, selecting the same category again adds nothing.
        selectedCategory = category.getValue().toLowerCase();
        targetSelectionClick.add(selectedCategory);
        // addedBy is compared ignoring case. A null or empty value skips every special case and
        // takes the final branch, the inventory-switch load.
        if (CRMStringUtil.isNonEmptyStr(category.getAddedBy())&&category.getAddedBy().equalsIgnoreCase("msl")){
            setAllProductVariantEntitySection(9);
        }
        else if (CRMStringUtil.isNonEmptyStr(category.getAddedBy())&&category.getAddedBy().equalsIgnoreCase("info5")){
            setAllProductVariantEntitySection(10);
        }
        else if (CRMStringUtil.isNonEmptyStr(category.getAddedBy())&&category.getAddedBy().equalsIgnoreCase("mrp")){
            // The sub-type list is shown straight away, before any MRP data arrives.
            selectionTypeSubType.setVisibility(View.VISIBLE);
            // MRP sub-types are loaded once and reused afterwards
            if (targetSelectionSubType.size()==0){
                CRMOfflineDataUtil.loadProductMrpList(context, new CRMResponseListener() {
                    @Override
                    public void onFail(String errorMessage, int requestCode) {
                        // If the MRP load fails, section 0 is used instead of 11.
                        setAllProductVariantEntitySection(0);
                    }

                    @Override
                    public void onResponse(Object responseObject, int requestCode) {
                        ArrayList<Category> listCategory = (ArrayList<Category>) responseObject;
                        targetSelectionSubType.addAll(listCategory);
                        // The adapter is refreshed so the sub-types just appended appear before
                        // section 11 is set.
                        selectionAdapterSubType.notifyDataSetChanged();
                        setAllProductVariantEntitySection(11);
                    }

                },orderType,divisionTargetType);
            }else {
                setAllProductVariantEntitySection(11);
            }
        }
        else {
            loadProductVariantEntityWithInventorySwitch();
        }

    }

    /*
     * Activity holding the product lists for an order. Dialogs and adapters report back through
     * onSubmitClick with a request code that picks the action.
     */

    @Override
    public void onSubmitClick(Object object, int requestCode) {
        switch (requestCode) {
            case EltaTiaConstants.viewOrderCart:
                // performClick runs the cart button's own listener directly, so the cart step
                // finishes before the list is redrawn.
                addToCart.performClick();
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                break;
            case EltaTiaConstants.onDialogGoBack:
                finish();
                break;
            case EltaTiaConstants.onOrderSaleDialog:
                try {
                    // A non-Map object is ignored, and every field stays unchanged.
                    if (object instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) object;
                        // order_for is read only when no client is set yet. If that key is then
                        // missing, requireNonNull throws, the catch below swallows it, and nothing
                        // is saved.
                        if (CRMStringUtil.isEmptyStr(clientId)) {
                            clientId = Objects.requireNonNull(map.get("order_for")).toString();
                        }
                        // Each key below overwrites its field only when present. A map without it
                        // leaves the current value in place.
                        if (map.get("order_from_action") != null) {
                            orderFromAction = Objects.requireNonNull(map.get("order_from_action")).toString();
                        }
                        if (map.get("order_for_action") != null) {
                            orderForAction = Objects.requireNonNull(map.get("order_for_action")).toString();
                        }
                        if (map.get("order_from") != null) {
                            clientIDSource = Objects.requireNonNull(map.get("order_from")).toString();
                        }

                        if (map.get("store_name") != null) {
                            clientName = Objects.requireNonNull(map.get("store_name")).toString();
                        }

                        if (map.get("bill_no") != null) {
                            billNo = Objects.requireNonNull(map.get("bill_no")).toString();
                        }
                        if (map.get("info3") != null) {
                            info3 = Objects.requireNonNull(map.get("info3")).toString();
                        }
                        if (map.get("remark") != null) {
                            remarks = Objects.requireNonNull(map.get("remark")).toString();
                        }
                        if (map.get("order_by") != null) {
                            orderBy = Objects.requireNonNull(map.get("order_by")).toString();
                        }
                        if (map.get("target_json") != null) {
                            // A value of the wrong type here throws ClassCastException. It is
                            // swallowed below, and it stops the save after the fields already
                            // copied.
                            customerClientTargetJSON = (JSONObject) Objects.requireNonNull(map.get("target_json"));
                        }
                        if (map.get("client") != null) {
                            customerClientEntity = (ClientEntity) Objects.requireNonNull(map.get("client"));
                        }

                        // Image orders and no-sale days build orders from getOrders with the
                        // approximate image price instead of saving picked lines. Return orders
                        // never take this path. The check box is read only when isOrderByImage is
                        // false, so it must exist by then.
                        if (orderType != OrderTypeEnum.RETURN.ordinal() && (isOrderByImage || noSaleForTodayCheckBox.isChecked())) {
                            ArrayList<Order> orders = getOrders(approxPriceOrderByImage);
                            FileBean fileBean = getFileBean();
                            String sync = "purchase";
                            // Sync type defaults to "purchase" and becomes "sale" for sales or
                            // off-hours work. It is "saleMakeUpArtist" only for the make-up artist
                            // type. Van unload overrides all of these because it is checked last.
                            if (orderType == OrderTypeEnum.SALE.ordinal() || isFromHomePageAndWorkingOnOfForm) {
                                sync = orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "saleMakeUpArtist" : "sale";
                            }

                            if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                                sync = "VanUnload";
                            }

                            // Editing a van sale keeps the image order id and saves locally under
                            // the edit code 2217 instead of posting a new image order. The remark
                            // is forced to a fixed text.
                            if (isEditOrder && isVanSales) {
                                myCustomOrderId = orderIdByImage;
                                remarks = "No Survey";
                                saveToDatabaseOrderDetailsWIthPaymentDetails(EltaTiaConstants.buildEditOrderToServer, orders);
                            } else {
                                // Off-hours orders get "||working hours off" appended; for
                                // example, remark "late" becomes "late||working hours off". With
                                // no client, the employee id is sent as the client. The linked
                                // order id is sent only for sale-against-order.
                                CRMOfflineDataUtil.createImageOrderAndPost(context, this, addressValue, String.valueOf(latitude), String.valueOf(longitude), clientIDSource, remarks + (isFromHomePageAndWorkingOnOfForm ? "||working hours off" : ""), sync, orderBy, CRMStringUtil.isNonEmptyStr(clientId) ? clientId : SessionUtil.getEmpId(context), "", orders, fileBean, false, false, true, isFromHomePageAndWorkingOnOfForm, isFromActivityFlow, isPerformActionMakeSaleAgainstOrder ? orderIdByImage : "", tempDeliverySourceId, isVanSales, vanLoadUnloadDetailsEntity);
                            }
                        } else {
                            // Editing reuses the image order id, while a new order gets a fresh
                            // unique id. The save code tells the two apart: 2217 for an edit, 2204
                            // for a new order.
                            if (isEditOrder) {
                                myCustomOrderId = orderIdByImage;
                            } else {
                                myCustomOrderId = CRMStringUtil.getUniqueId(context);
                            }
                            saveToDatabaseOrderDetailsWIthPaymentDetails(isEditOrder ? EltaTiaConstants.buildEditOrderToServer : EltaTiaConstants.buildOrderToServer, null);
                        }
                    }
                } catch (Exception exception) {
                    // Any failure above is only logged. Fields already assigned in this case stay
                    // changed.
                    exception.printStackTrace();
                }

                break;
            case 3002:
                // The sale dialog opens only when inventory may be continued; otherwise this code
                // does nothing.
                if (isInventoryContinue) {
                    openDialogWhatsSale(true);
                }
                break;
            case EltaTiaConstants.updateSuggestedMBQ:
                CRMOfflineDataUtil.loadSuggestedOrder(context, this, true, clientId, defaultGodownSelectedInHandType, allProductVariantEntityArrayList, orderLinkedHashMap, isCheckInventory, isInventoryContinue, defaultGodownSelectedInHandType);
                break;
            case EltaTiaConstants.productShow: // refresh category and product lists
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                // The pending scanned item is cleared once the lists are redrawn.
                preScanProductVariantInventoryEntity = null;
                break;
            case EltaTiaConstants.stockCalculationClick:
                openInventoryProductList((ProductVariantInventoryEntity) object);
                break;
            case 2212:
                // Only the presence of the SkipVanDetailsDialog row matters below, not its value.
                AdminSetting isVanDetailsActive = generalDao.getAdminSettingFlag("SkipVanDetailsDialog");
                // when the van details dialog is skipped, the order details are built here and submitted directly
                if (((orderType > 6) || isVanSales || isVanReturn || isPerformActionMakeSaleAgainstOrder) && isVanDetailsActive != null) {
                    // Defaults are written first and overwritten when the source client is found.
                    // Store fields therefore fall back to clientIDSource and the name stored for
                    // clientId.
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("bill_no", "");
                    stringObjectMap.put("info3", "");
                    stringObjectMap.put("order_from", clientIDSource);
                    stringObjectMap.put("order_for", clientId);
                    stringObjectMap.put("client_type", clientId);
                    stringObjectMap.put("store_name", generalDao.getClientName(clientId));
                    ClientEntity clientFrom = generalDao.getClientEntity(clientIDSource);
                    if (clientFrom != null) {
                        stringObjectMap.put("order_from", clientFrom.getClientId());
                        stringObjectMap.put("store_gst_no", clientFrom.getGstIn());
                        stringObjectMap.put("store_name", clientFrom.getClientName());
                        stringObjectMap.put("store_address_id", clientFrom.getAddressId());
                    }
                    ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                    if (clientEntity != null) {
                        stringObjectMap.put("customer_name", clientEntity.getClientName());
                        stringObjectMap.put("customer_email", clientEntity.getEmail());
                        stringObjectMap.put("customer_phone", clientEntity.getPhoneNumber());
                        stringObjectMap.put("customer_gst_no", clientEntity.getGstIn());
                    } else {
                        // With no client record, customer contact comes from the order saved under
                        // orderIdByImage. No customer GST number is put in that case.
                        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderIdByImage);
                        if (orderDetailsEntity != null) {
                            stringObjectMap.put("customer_name", orderDetailsEntity.getClient_Name());
                            stringObjectMap.put("customer_email", orderDetailsEntity.getClient_Email());
                            stringObjectMap.put("customer_phone", orderDetailsEntity.getClient_Phone());
                        }
                    }
                    stringObjectMap.put("order_by", "");
                    stringObjectMap.put("remark", (CRMStringUtil.isNonEmptyStr(remarks)) ? remarks : "");
                    // This is a two-step lookup. The row found by client type gives a uid, and
                    // that uid is the key for the lookup by the source client's type.
                    // order_from_action is put only when both rows exist; otherwise case 3001
                    // keeps the current orderFromAction.
                    GeneralDataEntity orderDataEntity = generalDao.getActionForInventory(orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal() ? "ClientTypeForTester" : "ClientTypeForOrder", clientType);
                    if (orderDataEntity != null) {
                        stringObjectMap.put("order_for_action", String.valueOf(orderDataEntity.getAction()));
                        GeneralDataEntity orderDataEntity2 = generalDao.getActionForInventory(String.valueOf(orderDataEntity.getUid()), clientFrom != null && CRMStringUtil.isNonEmptyStr(clientFrom.getClientType()) ? clientFrom.getClientType() : "");
                        if (orderDataEntity2 != null) {
                            stringObjectMap.put("order_from_action", String.valueOf(orderDataEntity2.getAction()));
                        }
                    }
                    // Re-enters this method as 3001, so the built map goes through the same save
                    // path as a dialog submit.
                    onSubmitClick(stringObjectMap, EltaTiaConstants.onOrderSaleDialog);
                } else if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                    DialogUtilOrderSale.showSaleOrderDialog(this, this, isFromHomePageAndWorkingOnOfForm || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), clientIDSource, orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(), "", "", false, themeColor, false);
                } else {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, this, clientId, clientIDSource, fromMyData, isPurchaseTester ? OrderTypeEnum.PURCHASE_TESTER.ordinal() : orderType);
                }
                break;
            case EltaTiaConstants.inHandClick: {
                ProductVariantInventoryEntity productVariantInventoryEntity = (ProductVariantInventoryEntity) object;
                // Here a missing client id falls back to the source client; case 5023 below uses
                // clientId instead. Category defaults to "GWP" when forGift is set, else
                // "Regular".
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getClientId())) {
                    productVariantInventoryEntity.setClientId(clientIDSource);
                }
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getCategory())) {
                    productVariantInventoryEntity.setCategory(CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular");
                }

                // inventory and price are loaded on demand once, then the item is refreshed
                if (((CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType()) && productVariantInventoryEntity.getProductType().equalsIgnoreCase("combo")) || paginationProductLoading != null) && !productVariantInventoryEntity.isComboInventoryOnDemand()) {
                    CRMOfflineDataUtil.loadAuditInventoryCustomPrice(context, new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            productVariantInventoryEntity.setComboInventoryOnDemand(true);
                            productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(productVariantInventoryEntity));
                            showCurrentNumber();
                        }

                        @Override
                        public void onResponse(Object object, int requestCode) {
                            final ProductVariantInventoryEntity updatedProductVariantInventoryEntity = (ProductVariantInventoryEntity) object;
                            // Only stock columns and price fields are copied from the response.
                            // Other fields of the shown item stay as they were.
                            productVariantInventoryEntity.setInhand(updatedProductVariantInventoryEntity.getInhand());
                            productVariantInventoryEntity.setC1(updatedProductVariantInventoryEntity.getC1());
                            productVariantInventoryEntity.setC2(updatedProductVariantInventoryEntity.getC2());
                            productVariantInventoryEntity.setC3(updatedProductVariantInventoryEntity.getC3());
                            productVariantInventoryEntity.setC4(updatedProductVariantInventoryEntity.getC4());
                            productVariantInventoryEntity.setC5(updatedProductVariantInventoryEntity.getC5());
                            productVariantInventoryEntity.setPrimaryUnitPrice(updatedProductVariantInventoryEntity.getPrimaryUnitPrice());
                            productVariantInventoryEntity.setPrimaryMrpValue(updatedProductVariantInventoryEntity.getPrimaryMrpValue());
                            productVariantInventoryEntity.setSourcePriceLevelId(updatedProductVariantInventoryEntity.getSourcePriceLevelId());
                            productVariantInventoryEntity.setComboInventoryOnDemand(true);
                            productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(productVariantInventoryEntity));
                            showCurrentNumber();
                        }
                    }, true, clientIDSource, clientId, productVariantInventoryEntity.getVariantId(), requestCode);
                } else {
                    CRMAppUtil.openVerticalWebViewActivity(this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/InventoryHistory.html?tokenkey=" + SessionUtil.getSessionId(this) + "&&Client_Id=" + productVariantInventoryEntity.getClientId() + "&&Product_Id=" + productVariantInventoryEntity.getProductId() + "&&Variant_Id=" + productVariantInventoryEntity.getVariantId() + "&&Category=" + productVariantInventoryEntity.getCategory(), CRMStringUtil.getString(this, R.string.details));
                }
                break;
            }
            case EltaTiaConstants.inHandClickForValue: {
                ProductVariantInventoryEntity productVariantInventoryEntity = (ProductVariantInventoryEntity) object;
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getClientId())) {
                    productVariantInventoryEntity.setClientId(clientId);
                }
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getCategory())) {
                    productVariantInventoryEntity.setCategory(CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular");
                }
                CRMAppUtil.openVerticalWebViewActivity(this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/InventoryHistory.html?tokenkey=" + SessionUtil.getSessionId(this) + "&&Client_Id=" + productVariantInventoryEntity.getClientId() + "&&Product_Id=" + productVariantInventoryEntity.getProductId() + "&&Variant_Id=" + productVariantInventoryEntity.getVariantId() + "&&Category=" + productVariantInventoryEntity.getCategory(), CRMStringUtil.getString(this, R.string.details));
                break;
            }
            case EltaTiaConstants.productSelectionCategoryItem:
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                break;

            case EltaTiaConstants.sortPerform:
                if (sortProduct.getVisibility() == View.VISIBLE) {
                    // MBQ sorting applies only when orderType is 0. With any other type, "mbq"
                    // falls through to the default branch below.
                    if (orderType == 0 && object.toString().equalsIgnoreCase("mbq")) {
                        // Name goes first, then the chosen key. Collections.sort is stable, so
                        // items with equal MBQ stay in name order. Every sort below follows this
                        // name-then-key pattern.
                        Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                        // Only the shown list and the full list are re-sorted here. The category
                        // lists (in stock, must sell, favourite, focus, combo and the rest) keep
                        // whatever order they already had.
                        Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                        if (isMBQEnable) {
                            Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByMBQ);
                            Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByMBQ);
                            sortProduct.setText(object.toString());
                        } else {
                            // When this sort is not allowed, the saved SortType preference is
                            // reset to Name so it matches the label shown.
                            SharedPrefManager.SetPreferences((context), "SortType", "Name");
                            sortProduct.setText(R.string.name);
                        }
                    } else {
                        switch (object.toString().toLowerCase()) {
                            case "name":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                sortProduct.setText(R.string.name);
                                break;
                            case "scheme":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                // Scheme sort is refused for gifts, stock inventory screens, sales
                                // from the activity flow, invoice returns, returns, testers and
                                // make-up artist sales.
                                if (CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !(orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow) && !(orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) && !(orderType == OrderTypeEnum.RETURN.ordinal()) && !isPurchaseTester && !(orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByScheme);
                                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByScheme);
                                    sortProduct.setText(object.toString());
                                } else {
                                    SharedPrefManager.SetPreferences((context), "SortType", "Name");
                                    sortProduct.setText(R.string.name);
                                }
                                break;
                            case "recommended":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                                sortProduct.setText(R.string.recommended);
                                break;
                            case "focus":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                if (isFocusItemShow) {
                                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByFocus);
                                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByFocus);
                                    sortProduct.setText(object.toString());
                                } else {
                                    SharedPrefManager.SetPreferences((context), "SortType", "Name");
                                    sortProduct.setText(R.string.name);
                                }
                                break;
                            // Any other text, including "inventory", lands here. It sorts by
                            // inventory only when isCheckInventory is set; otherwise it falls back
                            // to name.
                            default:
                                // A failing name sort is only logged, and the inventory sort still
                                // runs.
                                try {
                                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                if (isCheckInventory) {
                                    if (CRMStringUtil.isNonEmptyStr(defaultGodownSelectedInHandType)) {
                                        // The godown type picks which stock column, c1 to c5,
                                        // orders the list. Any other value uses the general
                                        // inventory comparator.
                                        switch (defaultGodownSelectedInHandType.toLowerCase()) {
                                            case "c1":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC1);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC1);
                                                break;
                                            case "c2":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC2);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC2);
                                                break;
                                            case "c3":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC3);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC3);
                                                break;
                                            case "c4":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC4);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC4);
                                                break;
                                            case "c5":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC5);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC5);
                                                break;
                                            default:
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                                break;
                                        }
                                    } else {
                                        Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                        Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                    }
                                    sortProduct.setText(R.string.inventory);
                                } else {
                                    SharedPrefManager.SetPreferences((context), "SortType", "Name");
                                    sortProduct.setText(R.string.name);
                                }
                        }
                    }
                } else {
                    // With the sort control hidden, the chosen value is ignored, and the order is
                    // always name, then inventory column.
                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                }


                // With the search box empty, the adapter switches to the list for the selected
                // category. An unrecognised category leaves the adapter untouched. While
                // searching, only the current list is redrawn.
                if (CRMStringUtil.isEmptyStr(searchViewText) && CRMStringUtil.isNonEmptyStr(selectedCategory)) {
                    switch (selectedCategory.toLowerCase()) {
                        case "in stock":
                            productAdapter.notifyDataSetChanged(inStockProductVariantEntityArrayList);
                            break;
                        case "mustsell":
                            productAdapter.notifyDataSetChanged(mslProductVariantEntityArrayList);
                            break;
                        case "favourite":
                            productAdapter.notifyDataSetChanged(favouriteProductVariantEntityArrayList);
                            break;
                        case "product":
                            productAdapter.notifyDataSetChanged(productWiseEntityArrayList);
                            break;
                        case "all":
                            productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                            break;
                        case "combo":
                            productAdapter.notifyDataSetChanged(comboProductVariantEntityArrayList);
                            break;
                        case "focus":
                            productAdapter.notifyDataSetChanged(focusProductVariantEntityArrayList);
                            break;
                        case "order":
                            productAdapter.notifyDataSetChanged(saleAgainstOrderArrayList);
                            break;
                    }
                } else {
                    productAdapter.notifyDataSetChanged();
                }


                break;

        }
    }

    /**
     * Opens the audit inventory list filtered to one variant. The title follows the form
     * "Inventory/Regular/Audit/<clientType>/<clientName>", and the result returns under request
     * code 1015.
     */
    protected void openInventoryProductList(ProductVariantInventoryEntity productVariantInventoryEntity) {
        Intent intent = new Intent(context, InventoryProductList.class);
        intent.putExtra("title", "Inventory/" + "Regular" + "/Audit/" + this.clientType + "/" + this.clientName);
        intent.putExtra("select_category", "Regular");
        intent.putExtra("clientId", this.clientId);
        intent.putExtra("sourceId", this.clientIDSource);
        intent.putExtra("clientName", this.clientName);
        intent.putExtra("inventory_type", "audit:audit:0");
        intent.putExtra("target_type", godownTargetType);
        intent.putExtra("variant_id", productVariantInventoryEntity.getVariantId());
        intent.putExtra("comments", "||||||Audit||||");
        intent.putExtra("invoice", "");
        intent.putExtra("billDate", "");
        intent.putExtra("NewProduct", true);
        this.startActivityForResult(intent, 1015);
    }

    @Override
    public void onDismiss(int requestCode) {
        // Every branch refreshes whichever adapters exist, since either may still be null.
        if (requestCode == EltaTiaConstants.productSelectionCategoryItem) {
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == EltaTiaConstants.onOrderSaleDialog) {
            // The no-sale selection and all cart entries are cleared together, so an unchecked box
            // never coexists with orders dropped by an earlier check.
            if (noSaleForTodayCheckBox != null && noSaleForTodayCheckBox.isChecked()){
                noSaleForTodayCheckBox.setChecked(false);
                orderLinkedHashMap.clear();
                orderProductLinkedHashMap.clear();
            }
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }

            // This runs after the refresh, so the screen finishes only when it was opened from an
            // activity flow.
            if (isFromActivityFlow){
                finish();
            }

        } else if (requestCode == EltaTiaConstants.viewOrderCart) {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 2212) {
            if (noSaleForTodayCheckBox != null && noSaleForTodayCheckBox.isChecked()){
                orderLinkedHashMap.clear();
                orderProductLinkedHashMap.clear();
                noSaleForTodayCheckBox.setChecked(false);
            }

            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == EltaTiaConstants.updateSuggestedMBQ) {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == EltaTiaConstants.productShow) {
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            // A pending pre-scan product is dropped once this dialog closes.
            preScanProductVariantInventoryEntity = null;
        }
    }

    /**
     * Builds the order payload and passes it to CRMOfflineDataUtil.buildOrderToServer. A
     * requestCode of 2217 together with a non-null tempOrderList sends that list; any other case
     * sends the orders currently held in orderLinkedHashMap.
     */
    protected void saveToDatabaseOrderDetailsWIthPaymentDetails(int requestCode,
                                                                ArrayList<Order> tempOrderList) {
        String productOrderCategory = productOrderCategoryString.toString();
        String orderCategory = productOrderCategory;
        LinkedHashMap<Category, Double> paymentTypeLinkedHashMap = new LinkedHashMap<>();

        // This local string shadows the int field; the code reads the field explicitly as
        // this.orderType.
        String orderType;
        GeneralDataEntity dataEntity = generalDao.getGeneralDataAction(clientIDSource);
        switch (this.orderType) {
            case 0:
                orderType = "purchase";
                break;
            case 1:
                orderType = "sale";
                Category category = new Category("Cash", false);
                category.setAddedBy("Manual Cash on working hours off");
                // Writes the rounded value back into the field, so every later use sees it. For
                // example, 149.5 becomes 150.0, and the cash entry and the total sent below agree.
                totalPrice = Math.round(totalPrice);
                paymentTypeLinkedHashMap.put(category, totalPrice);
                break;
            case 2:
                orderType = "return";
                // Return orders replace the first lookup with the return-specific one. If nothing
                // is found, orderFromAction and orderForAction keep whatever they held before.
                dataEntity = generalDao.getGeneralDataActionOnReturn(clientIDSource);
                if (dataEntity != null) {
                    orderFromAction = dataEntity.getAction();
                    // The second lookup is keyed by clientId and the uid of the return record.
                    GeneralDataEntity dataEntity1 = generalDao.getGeneralDataAction(clientId, String.valueOf(dataEntity.getUid()));
                    if (dataEntity1 != null){
                        orderForAction = dataEntity1.getAction();
                    }
                }
                break;
            case 3:
                orderType = "InvoiceReturn";
                break;
            case 5:
                orderType = "saleMakeUpArtist";
                break;
            case 8:
                orderType = "VanUnload";
                break;
            // Unlisted types, including 4, 6 and 7, send an empty type string.
            default:
                orderType = "";
        }
        orderDetailModel.setTesterOrder(isPurchaseTester);
        orderDetailModel.setConsumerOrder(isPurchaseConsumer);
        orderDetailModel.setTotalMrp(totalOrderMrpAmount);

        // For type 3 the client id and source id are swapped in the first two arguments.
        CRMOfflineDataUtil.buildOrderToServer(context, this, this.orderType == 3 ? clientIDSource :clientId,
                this.orderType == 3 ? clientId : clientIDSource, addressValue,
                String.valueOf(latitude), String.valueOf(longitude),false,
                (requestCode == EltaTiaConstants.buildEditOrderToServer && tempOrderList != null) ? tempOrderList : new ArrayList<>(orderLinkedHashMap.values()),
                false, orderIdByImage, CRMStringUtil.isNonEmptyStr(orderCategory) ? orderCategory :
                        "Regular", orderType, "", paymentTypeLinkedHashMap,
                CRMStringUtil.getValue(Math.round(totalPrice)), "0.0", "0.0",isRefundEnable, orderFromAction,orderForAction,
                true, orderBy, remarks + ((isFromHomePageAndWorkingOnOfForm) ? "||working hours off" : ""),
                myCustomOrderId, orderDetailModel, info3,isEditOrder,requestCode, false,
                isFromActivityFlow, isPerformActionMakeSaleAgainstOrder, customerClientEntity,
                customerClientTargetJSON,"", this.orderType, isVanSales, godownTargetType, tempDeliverySourceId, vanLoadUnloadDetailsEntity);
    }

    /**
     * Returns null when no media file was captured, so callers must handle a missing bean.
     */
    protected FileBean getFileBean() {
        FileBean imageBean = null;
        File temp = mediaFile;
        if (temp != null) {
            imageBean = new FileBean();
            imageBean.setSessionId(SessionUtil.getSessionId(context));
            imageBean.setRemarks("");
            imageBean.setFileName(temp.getName());
            imageBean.setFile(temp.getPath());
            imageBean.setCategory("PO");
            imageBean.setStatus("");
            imageBean.setLocation(addressValue);
            imageBean.setLatitude(latitude);
            imageBean.setLongitude(longitude);
        }
        return imageBean;
    }

    /**
     * Wraps a bare amount in a single placeholder order whose product and variant ids are "0",
     * with quantity 1 and zero GST. For an amount of 250.0, primaryUnitPrice is "250.0" and
     * amountWithGST is 250.0.
     */
    protected ArrayList<Order> getOrders(double amount) {
        ArrayList<Order> orders = new ArrayList<Order>();
        ProductVariantInventoryEntity productVariantInventoryEntity = new ProductVariantInventoryEntity();
        productVariantInventoryEntity.setProductId("0");
        productVariantInventoryEntity.setVariantId("0");
        productVariantInventoryEntity.setProductName("Order by image");
        productVariantInventoryEntity.setProductCategory("PO");
        productVariantInventoryEntity.setDescription("");
        productVariantInventoryEntity.setSalePrice("0");
        productVariantInventoryEntity.setGst("0.0");
        productVariantInventoryEntity.setVskuCode("0");
        productVariantInventoryEntity.setFileURL("");
        productVariantInventoryEntity.setDiscount("0");
        productVariantInventoryEntity.setDiscountType("Percentage");
        productVariantInventoryEntity.setPrimaryUnitPrice(String.valueOf(amount));
        Order order = new Order();
        order.setQuantity(1);
        order.setGstAmount(0.00);
        order.setAmountWithGST(amount);
        order.setProductVariantInventoryEntity(productVariantInventoryEntity);
        order.setProductCategory("PO");
        orders.add(order);
        return orders;
    }

    /**
     * Does nothing beyond showing a toast when offline. The title adds the client name only when
     * it is non-empty, for example "Update MBQ/<name>" or just "Update MBQ".
     */
    public void openMBQDetails(ProductVariantInventoryEntity productVariantInventoryEntity) {
        if (DialogUtil.checkInternetConnection(context)) {
            Intent intent = new Intent(context, MBQProductList.class);
            String clientName = generalDao.getClientName(clientId);
            String title = "Update MBQ" + (CRMStringUtil.isNonEmptyStr(clientName) ? ("/" + clientName) : "");
            intent.putExtra("title", title);
            intent.putExtra("clientId", clientId);
            // The name travels in the title instead; this extra is always empty.
            intent.putExtra("clientName", "");
            intent.putExtra("variantId", productVariantInventoryEntity.getVariantId());
            this.startActivityForResult(intent, 2088);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Recomputes amounts for every order and the order totals. It updates each Order and its
     * inventory entity in place, and swallows every exception.
     */
    public void performCalculation(ArrayList<Order> orders, CRMResponseListener listener) {
        try {

            double gst = 0;
            int totalNoOfSkus_ = 0;
            int totalNoOfFeeSkus_ = 0;
            double tempPrimaryUnitPrice, amountWithOutGSTScheme;
            // The totals are reset so that repeated calls do not add up.
            totalPrice = 0;
            totalOrderMrpAmount = 0;
            for (Order order : orders) {
                // A failure skips only the rest of this order; it is not added to totalPrice, but
                // fields already changed on it stay changed.
                try {
                    ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
                    totalNoOfFeeSkus_ = totalNoOfFeeSkus_ + productVariantInventoryEntity.getSchemeFreeQuantity();
                    totalNoOfSkus_ = totalNoOfSkus_ + order.getQuantity();
                    gst = 0;
                    tempPrimaryUnitPrice = 0;
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst())) {
                        String gstStr = CRMStringUtil.getValue(productVariantInventoryEntity.getGst());
                        gst = Double.parseDouble(gstStr);
                    }

                    if (dmsManualApplyGSTOnTotal != null) {
                        productVariantInventoryEntity.setGst("0");
                    } else {
                        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGstCalc())) {
                            if (productVariantInventoryEntity.getGstCalc().equalsIgnoreCase("Manual")) {
                                productVariantInventoryEntity.setGst("0");
                                // Restore the price saved before an earlier back-calculation, so
                                // repeated runs (for example from onResume) start from the
                                // GST-inclusive price instead of dividing it again.
                                if (order.getPrimaryUnitPriceValueBeforeManualGst() != 0) {
                                    order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(order.getPrimaryUnitPriceValueBeforeManualGst()));
                                }
                            }
                        }
                    }
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryUnitPrice())) {
                        String primaryUnitPrice = CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryUnitPrice());
                        tempPrimaryUnitPrice = Double.parseDouble(primaryUnitPrice);
                    }

                    double amountWithoutGST = tempPrimaryUnitPrice * order.getQuantity();
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
                        double serverMrp = Double.parseDouble(productVariantInventoryEntity.getSalePrice());
                        double mrpAmount = serverMrp * order.getQuantity();
                        totalOrderMrpAmount = totalOrderMrpAmount + mrpAmount;
                    }
                    amountWithOutGSTScheme = CRMSchemeBuildQueries.performFinalSchemeAmount(schemeCalculationInDMSandSFA != null, productVariantInventoryEntity, tempPrimaryUnitPrice, amountWithoutGST, order.getQuantity());

                    if (dmsManualApplyGSTOnTotal != null) {
                        // GST slab chosen from the per-unit amount after scheme
                        double amtPerQty = amountWithOutGSTScheme / order.getQuantity();
                        double gstPercentage;
                        // This slab is tested on the per-unit amount before GST. For example, 1200
                        // at 12% gives 144, while 800 at 5% gives 40.
                        if (amtPerQty > 1000) {
                            gstPercentage = 12;
                        } else {
                            gstPercentage = 5;
                        }
                        productVariantInventoryEntity.setGst(String.valueOf(gstPercentage));
                        order.setAmountWithOutGST(amountWithOutGSTScheme);
                        double yourAmountWithGST = (gstPercentage * amountWithOutGSTScheme) / 100;
                        order.setAmountWithGST(amountWithOutGSTScheme + yourAmountWithGST);
                        order.setGstAmount(yourAmountWithGST);
                    } else if ((CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getGstCalc())) && order.getProductVariantInventoryEntity().getGstCalc().equalsIgnoreCase("Manual")) {
                        double amtPerQty = amountWithOutGSTScheme / order.getQuantity();
                        // The Manual slab is tested on the GST-inclusive per-unit amount. 1049.50
                        // or less gets 5%, anything above gets 12%.
                        if (amtPerQty > 1049.50) {
                            order.getProductVariantInventoryEntity().setGst("12");
                        } else {
                            order.getProductVariantInventoryEntity().setGst("5");
                        }
                        try {
                            double totalGstPercentage = 100;
                            // With an empty primary unit price the amount is not back-calculated,
                            // and GST is applied to the inclusive amount.
                            if (CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getPrimaryUnitPrice())) {
                                double recentprimaryUnitPrice = Double.parseDouble(order.getProductVariantInventoryEntity().getPrimaryUnitPrice());
                                if (order.getPrimaryUnitPriceValueBeforeManualGst() == 0) {
                                    // set actual primary unit price
                                    order.setPrimaryUnitPriceValueBeforeManualGst(recentprimaryUnitPrice);
                                }
                                // The value is always "12" or "5" from the lines above, so
                                // Integer.parseInt succeeds.
                                double gstVal = CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getGst()) ? Integer.parseInt(order.getProductVariantInventoryEntity().getGst()) : 0;
                                totalGstPercentage = 100 + gstVal;
                                // Manual prices include GST, so the base is taken out. For
                                // example, 1120 at 12% gives 1120 * 100 / 112 = 1000.
                                double finalPrimaryPrice = (recentprimaryUnitPrice * 100) / totalGstPercentage;
                                amountWithOutGSTScheme = (amountWithOutGSTScheme * 100) / totalGstPercentage;
                                order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(finalPrimaryPrice));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // This uses the back-calculated base. For example, 1000 * 12 / 100 = 120,
                        // so the amount with GST is 1120.
                        double yourAmountWithGST = ((Double.parseDouble(CRMStringUtil.getValue(order.getProductVariantInventoryEntity().getGst()))) * amountWithOutGSTScheme) / 100;
                        // set after scheme gst
                        order.setGstAmount(yourAmountWithGST);
                        order.setAmountWithOutGST(amountWithOutGSTScheme);
                        order.setAmountWithGST(amountWithOutGSTScheme + yourAmountWithGST);
                    } else {

                        order.setAmountWithOutGST(amountWithOutGSTScheme);
                        double yourAmountWithGST = (gst * amountWithOutGSTScheme) / 100;
                        order.setAmountWithGST(amountWithOutGSTScheme + yourAmountWithGST);

                        // set after scheme gst
                        order.setGstAmount(yourAmountWithGST);

                    }
                    // after scheme app amount
                    totalPrice = totalPrice + order.getAmountWithGST();
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
                        double serverMrp = Double.parseDouble(order.getProductVariantInventoryEntity().getSalePrice());
                        double mrpAmount = serverMrp * order.getQuantity();
                        // Earning is recorded only when the rounded MRP total is above the rounded
                        // amount with GST; otherwise any earlier value is kept.
                        if (Math.round(mrpAmount) > Math.round(order.getAmountWithGST())) {
                            double mrpEarning = mrpAmount - order.getAmountWithGST();
                            order.setAmountOnMrpProductEarning(mrpEarning);
                        }
                    }
                    SchemeDetails schemeDetails = generalDao.getTotalSaleAmtScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientType, destinationSubClientType,
                            clientId, productVariantInventoryEntity.getVariantId(), toClientCityValue, toAdddressCategory, toClientZone, schClientCity, schClientZone, schAddressCategory,
                            schClientState, toClientStateValue, productVariantInventoryEntity.getProductCategory(), sourceContactCategory, toContactCategory, new String[]{""});
                    List<SchemeDetails> schemeDetailsList = generalDao.getTotalSaleAmtSchemeList(clientIDSource, clientTypeSource, sourceSubClientType, clientType, destinationSubClientType,
                            clientId, productVariantInventoryEntity.getVariantId(), toClientCityValue, toAdddressCategory, toClientZone, schClientCity, schClientZone, schAddressCategory,
                            schClientState, toClientStateValue, productVariantInventoryEntity.getProductCategory(), sourceContactCategory, toContactCategory, "");
                    // The single lookup only decides whether the list is used; the ids come from
                    // schemeDetailsList.
                    if (schemeDetails != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (SchemeDetails scheme : schemeDetailsList) {
                            // Each scheme id is added once, ending with a comma. tempSchemeId is a
                            // field that is not reset in this method, so ids from earlier calls
                            // remain.
                            if (!tempSchemeId.toString().contains(scheme.getSchemeId())) {
                                tempSchemeId.append(scheme.getSchemeId()).append(",");
                            }
                            if (!stringBuilder.toString().contains(scheme.getSchemeId())) {
                                stringBuilder.append(scheme.getSchemeId());
                                stringBuilder.append(",");
                            }
                        }
                        order.setSchemeTotalSaleAmountId(stringBuilder.toString());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            // Cleared first so that no stale result remains when the lookup below does not run.
            schemeDetails = null;
            upcomingSchemeDetails = null;
            double finalTotalAmount;
            if (adminSettingRoundOff != null) {
                // Math.round rounds half up to a whole amount. For example, 1120.5 becomes 1121.
                finalTotalAmount = Math.round(totalPrice);
            } else {
                finalTotalAmount = totalPrice;
            }
            // Total-sale schemes are looked up only for these two company ids, and only when at
            // least one scheme id was collected.
            if (tempSchemeId.length() > 0 && (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314"))) {
                // trailing comma is dropped from the collected scheme ids
                schemeDetails = generalDao.getTotalSaleAmtScheme(finalTotalAmount, tempSchemeId.substring(0, tempSchemeId.length() - 1), "");
                upcomingSchemeDetails = generalDao.getTotalSaleAmtSchemeUpcomingScheme(finalTotalAmount, tempSchemeId.substring(0, tempSchemeId.length() - 1), "");
            }

            // The SKU count includes free quantities. For example, 10 ordered plus 2 free gives
            // 12.
            this.totalNoOfSkus = totalNoOfSkus_ + totalNoOfFeeSkus_;
            this.totalNoOfFeeSkus = totalNoOfFeeSkus_;


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showPlayGif(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.activity_gif);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dialog closes after 3000 ms. The Handler posts to the looper of the thread that
        // called this method.
        new Handler().postDelayed(() -> dialog.dismiss(), 3000);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shared map is copied in only when both maps hold orders. It is then cleared so the
        // same orders are applied once, and the totals are recalculated.
        if (orderLinkedHashMap.size() > 0 && EltaTiaConstants.orderLinkedHashMap.size() > 0) {
            orderLinkedHashMap.clear();
            orderLinkedHashMap.putAll(EltaTiaConstants.orderLinkedHashMap);
            EltaTiaConstants.orderLinkedHashMap.clear();
            performCalculation(new ArrayList<>(orderLinkedHashMap.values()), this);
        }
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void categoryBrandAvailableStatus(String categoryId, CategorySelectionEntity status) {
        status.setClintId(clientId);
        if (orderCategoryLinkedHashMap.containsKey(categoryId)) {
            CategorySelectionEntity oldCategorySelectionEntity = orderCategoryLinkedHashMap.get(categoryId);
            if (oldCategorySelectionEntity != null && status != null && !oldCategorySelectionEntity.getValue().equalsIgnoreCase(status.getValue())) {
                if (depthListOfData.containsKey(categoryId)) {
                    depthListOfData.remove(categoryId);
                }
                if (listOfData.containsKey(categoryId)) {
                    listOfData.remove(categoryId);
                }
            }
        }
        orderCategoryLinkedHashMap.put(categoryId, status);
    }

    @Override
    public CategorySelectionEntity isBrandAvailable(String categoryId) {
        // Returns null when the category has no stored status.
        return (orderCategoryLinkedHashMap.size() > 0 && orderCategoryLinkedHashMap.containsKey(categoryId)) ? orderCategoryLinkedHashMap.get(categoryId) : null;
    }

    @Override
    public boolean isBrandAvailableRequire(Category category) {
        // A brand is required only when the flag is set, the focus set is non-empty and it
        // contains the category value.
        if (isCategoryBrandAvailable && focusProductCategoryArrayList.size() > 0) {
            return focusProductCategoryArrayList.contains(category.getValue());
        }
        return false;
    }

    /**
     * Removes the answers of every descendant, depth first; the entries of the given node itself
     * are kept. Null or childless nodes do nothing.
     */
    private void resetActivityForm(ActivityDynamicWorkFlow activityDynamicWorkFlowTemp) {

        if ((activityDynamicWorkFlowTemp != null) && (activityDynamicWorkFlowTemp.getChild() != null) && (activityDynamicWorkFlowTemp.getChild().size() > 0)) {
            for (ActivityDynamicWorkFlow activityDynamicWorkFlow : activityDynamicWorkFlowTemp.getChild()) {
                firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                depthValueResultActivityDynamic.remove(activityDynamicWorkFlow.getDynamicId());
                resetActivityForm(activityDynamicWorkFlow);
            }
        }
    }


    /**
     * Collapses all descendants. getChild() must not be null at any level, because it is not
     * checked here.
     */
    private void resetValue(ActivityDynamicWorkFlow targetValues) {
        for (ActivityDynamicWorkFlow dynamicWorkFlow : targetValues.getChild()) {
            dynamicWorkFlow.setExpended(false);
            resetValue(dynamicWorkFlow);
        }
    }

    private ResultActivityDynamicParentEntity getResultActivityDynamicParentEntity(ActivityDynamicWorkFlow activityDynamicWorkFlow, String value, View viewSelect, String textInputType) {
        ResultActivityDynamicParentEntity resultActivityDynamicParentEntity = new ResultActivityDynamicParentEntity();
        resultActivityDynamicParentEntity.setView(viewSelect);
        resultActivityDynamicParentEntity.setValue(value);
        resultActivityDynamicParentEntity.setActivityDynamicWorkFlow(activityDynamicWorkFlow);
        resultActivityDynamicParentEntity.setType(textInputType);
        return resultActivityDynamicParentEntity;
    }

    /*
     * Product list screen that loads products by category and collects an activity form for each
     * category.
     */

    @Override
    public void loadCategoryProducts(Category category, CRMResponseListener crmResponseListener) {

        // todo: First Level of Children of Category
        if (category.getCategoryProductCount() == 0 && category.getChildArrayList().size() == 0) {
            // When isForCategoryAvailability is set, -1 is passed in place of the order type. A
            // failed load is ignored and leaves the category unchanged.
            CRMOfflineDataUtil.loadCompleteCategoriesChild(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        Category category1 = (Category) object;
                        // When children are found, they are attached and the category is expanded
                        // instead of loading products.
                        if (category1.getChildArrayList() != null && category1.getChildArrayList().size() > 0) {
                            category.setChild(category1.getChildArrayList());
                            category.setExpended(true);
                            categoryAdapter.notifyDataSetChanged();
                        } else {
                            // No children came back, so the products of this category itself are
                            // listed.
                            CRMOfflineDataUtil.loadProductList(context, crmResponseListener, true,
                                    clientIDSource, clientTypeSource, EltaTiaConstants.info5ProductProductList, 11, orderType,
                                    CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular", clientId, clientType,
                                    defaultGodownSelectedInHandType,
                                    CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)
                                            && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()
                                            && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                                    divisionTargetType, isPurchaseTester, category);
                        }
                    }

                }

                @Override
                public void onFail(String string, int requestCode) {

                }
            },  true, 0, R.string.loading,
                    EltaTiaConstants.getGeneralDataOffline, String.valueOf(category.getId()), clientIDSource, clientTypeSource, isForCategoryAvailability ? -1 : orderType, clientId, clientType, CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular",
                    CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal()
                            && !isPurchaseTester || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                    divisionTargetType, isPurchaseTester, category.getCategoryName());
        } else if (category.getCategoryProductCount() > 0) {
            CRMOfflineDataUtil.loadProductList(context, crmResponseListener, true,
                    clientIDSource, clientTypeSource, EltaTiaConstants.info5ProductProductList, 11, orderType,
                    CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular", clientId, clientType, defaultGodownSelectedInHandType,
                    CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)
                            && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()
                            && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                    divisionTargetType, isPurchaseTester, category);
        }
    }

    @Override
    public void showActivityForm(Category category, String status, OnDynamicClick onDynamicClick) {
        /*todo: ActivityForm on Product List*/
        firstValueHashMap.clear();
        totalActivityFormArrayList.clear();
        depthValueResultActivityDynamic.clear();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_client_selection);
        // Back presses and outside taps cannot close the dialog, and the cancel icon is hidden, so
        // submit is the only way out.
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.header);
        RecyclerView recyclerView = dialog.findViewById(R.id.order_for_child);
        View tv_place_order = dialog.findViewById(R.id.place_order);
        View iv_cancel = dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setVisibility(View.GONE);
        textView.setText(category.getCategoryName());

        OnDynamicClick onClick = (activityDynamicWorkFlow, objectInView, linearLayout) -> {
            // TODO Here open date, time Dialogs
            if (linearLayout != null)
                currentLinearLayout = linearLayout;
            currentActivityDynamicWorkFlow = activityDynamicWorkFlow;
            // The view type decides the action: a LinearLayout is an option selection, an EditText
            // is text entry, a CheckBox is a tick, and any other TextView opens a date or time
            // picker.
            if (objectInView instanceof LinearLayout) {

                // Here Reset Child Nodes
                if (activityDynamicWorkFlow.getParentId() != 0) {
                    // The parent is looked up by id in a copy of totalActivityFormArrayList.
                    ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), activityDynamicWorkFlow.getParentId());
                    resetActivityForm(activityDynamicWorkFlowTemp);
                    // TODO Add Again for a selected Item
                    firstValueHashMap.put(activityDynamicWorkFlow.getParentId(), String.valueOf(activityDynamicWorkFlow.getDynamicId()));

                    // TODO Remove Child data available
                    for (ActivityDynamicWorkFlow activityDynamicWorkFlowC : activityDynamicWorkFlow.getChild()) {
                        depthValueResultActivityDynamic.remove(activityDynamicWorkFlowC.getDynamicId());
                        resetValue(activityDynamicWorkFlow);
                    }
                }

            } else if (objectInView instanceof TextView) {
                if (objectInView instanceof EditText) {
                    targetEditText = (EditText) objectInView;
                    if (linearLayout != null) {

                        //TODO for Checking Text Empty
                        if (CRMStringUtil.isEmptyStr(targetEditText)) {
                            // An emptied text field drops its result and removes its id from the
                            // parent's list. When that list becomes empty, the parent's entry, its
                            // form state and its result are removed as well.
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            String value = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                            if (CRMStringUtil.isNonEmptyStr(value)) {
                                String remainingData = "";
                                if (value.split(",").length > 1) {
                                    remainingData = ("," + value + ",").replace("," + currentActivityDynamicWorkFlow.getDynamicId() + ",", ",").replaceAll("^,|,$", "");
                                } else {
                                    remainingData = value.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                }
                                if (CRMStringUtil.isEmptyStr(remainingData)) {
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    // TODO To Remove child Id and related
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId());
                                    resetActivityForm(activityDynamicWorkFlowTemp);

                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                                    // TODO Remove Parent Information
                                    depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getParentId());

                                } else {
                                    String remainingDataFinal = remainingData + "," + currentActivityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), remainingDataFinal);
                                }
                            }
                        } else {
                            depthValueResultActivityDynamic.put(currentActivityDynamicWorkFlow.getDynamicId(), getResultActivityDynamicParentEntity(activityDynamicWorkFlow, CRMStringUtil.getTextFromView(targetEditText), targetEditText, currentActivityDynamicWorkFlow.getDataType()));
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String intId = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if (CRMStringUtil.isNonEmptyStr(intId)) {
                                    String remainingData = "";
                                    if (intId.split(",").length > 1) {
                                        // Moves this field's id to the end of the parent's list so
                                        // it appears only once. Example: "4,7,9" with id 7 becomes
                                        // "4,9" and then "4,9,7"; a lone "7" becomes "" and then
                                        // "7".
                                        remainingData = ("," + intId + ",").replace("," + currentActivityDynamicWorkFlow.getDynamicId() + ",", ",").replaceAll("^,|,$", "");
                                    } else {
                                        remainingData = intId.replace(String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()), "");
                                    }
                                    String concatString = !CRMStringUtil.isEmptyStr(remainingData) ? remainingData + "," + currentActivityDynamicWorkFlow.getDynamicId() : "" + currentActivityDynamicWorkFlow.getDynamicId();
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), concatString);
                                } else {
                                    firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                                }
                            } else {
                                firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                            }
                        }
                    } else {
                        // Without a layout, the edit text event starts speech input with request
                        // code 7001 instead of recording a value.
                        CRMUtilSpeechToText.speechToText(NewProductList.this, EltaTiaConstants.micText);
                    }
                } else if (objectInView instanceof CheckBox) {
                    CheckBox ck = (CheckBox) objectInView;
                    // The result is stored whether the box is being checked or unchecked; the
                    // unchecked branch removes it again.
                    depthValueResultActivityDynamic.put(activityDynamicWorkFlow.getDynamicId(),
                            getResultActivityDynamicParentEntity(activityDynamicWorkFlow, String.valueOf(ck.isSelected()), ck, currentActivityDynamicWorkFlow.getDataType()));
                    if (ck.isChecked()) {
                        if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                            String concatString = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId()) + "," + currentActivityDynamicWorkFlow.getDynamicId();
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), concatString);
                        } else {
                            firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), String.valueOf(currentActivityDynamicWorkFlow.getDynamicId()));
                        }
                    } else {
                        // Any exception while undoing the selection is printed and swallowed, and
                        // the maps stay as far as the changes got.
                        try {
                            depthValueResultActivityDynamic.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            firstValueHashMap.remove(currentActivityDynamicWorkFlow.getDynamicId());
                            if (firstValueHashMap.containsKey(currentActivityDynamicWorkFlow.getParentId())) {
                                String remainingData = "";
                                String intId = firstValueHashMap.get(currentActivityDynamicWorkFlow.getParentId());
                                if (CRMStringUtil.isNonEmptyStr(intId)) {
                                    String value = intId;
                                    // Whole ids only: unticking 4 leaves "14" in "4,14".
                                    remainingData = ("," + value + ",").replace("," + currentActivityDynamicWorkFlow.getDynamicId() + ",", ",");
                                    remainingData = remainingData.substring(1, Math.max(1, remainingData.length() - 1));
                                    if (CRMStringUtil.isEmptyStr(remainingData)) {
                                        // Unchecking the last child removes the parent's entry and
                                        // resets the parent's form.
                                        firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                        ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId());
                                        resetActivityForm(activityDynamicWorkFlowTemp);
                                    } else {
                                        firstValueHashMap.put(currentActivityDynamicWorkFlow.getParentId(), remainingData);
                                    }
                                } else {
                                    firstValueHashMap.remove(currentActivityDynamicWorkFlow.getParentId());
                                    ActivityDynamicWorkFlow activityDynamicWorkFlowTemp = BinarySearchPerform.searchActivityDynamicWorkFlow(new ArrayList<>(totalActivityFormArrayList), currentActivityDynamicWorkFlow.getParentId());
                                    resetActivityForm(activityDynamicWorkFlowTemp);
                                }
                            }
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                    }

                } else {
                    targetTextView = (TextView) objectInView;
                    // Switching on a null data type throws NullPointerException. Data types other
                    // than "date" and "time" do nothing.
                    switch (currentActivityDynamicWorkFlow.getDataType()) {
                        case "date":
                            CRMAppUtil.performDateSelection(NewProductList.this, targetTextView, false, currentActivityDynamicWorkFlow, firstValueHashMap);
                            break;
                        case "time":
                            CRMAppUtil.performTimeSelection(NewProductList.this, targetTextView, currentActivityDynamicWorkFlow, firstValueHashMap);
                            break;
                    }
                }
            }

        };

        iv_cancel.setOnClickListener(view -> dialog.dismiss());
        final ArrayList<ActivityDynamicWorkFlow> dataArrayList = new ArrayList<>();
        // The adapter starts on an empty list, which the load callback fills.
        ActivityWorkFlowSelectionAdaptor adapter = new ActivityWorkFlowSelectionAdaptor(NewProductList.this, dataArrayList, onClick, clientId, "purchase", 0, firstValueHashMap, "0", "", false);
        recyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(NewProductList.this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        CRMOfflineDataUtil.loadActivityWorkFlowProductCategory(NewProductList.this, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    dataArrayList.clear();
                    dataArrayList.addAll((Collection<? extends ActivityDynamicWorkFlow>) object);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();

                    // The dialog appears only when the form has at least one field. Otherwise
                    // onFail handles the category without showing anything.
                    if (dataArrayList.size() > 0)
                        dialog.show();

                }
                if (object == null || dataArrayList.size() == 0) {
                    onFail("", 0);
                }
            }

            @Override
            public void onFail(String string, int requestCode) {
                // With an empty status nothing happens and no listener is called. With any
                // non-empty status an empty result is stored for the category, and "yes" and other
                // values are handled alike.
                if (CRMStringUtil.isNonEmptyStr(status)) {
                    listOfData.put(category.getValue(), new LinkedHashMap<>());
                    if (status.equalsIgnoreCase("yes")) {
                        category.setExpended(false);
                        onDynamicClick.onDynamicSelection(null, null, null);
                    } else {
                        category.setExpended(false);
                        onDynamicClick.onDynamicSelection(null, null, null);
                    }
                }
            }
        }, true, 0, R.string.loading,
                1020,
                clientType, "", "Product_Category_ActivityForm", status, category, clientId, depthValueResultActivityDynamic);

        tv_place_order.setOnClickListener(view -> submitActivityForm(dialog, dataArrayList, onDynamicClick, category));
    }

    /**
     * Checks the required fields of the form. On success it closes the dialog, collapses the
     * category and stores copies of the answers under the category value.
     */
    private void submitActivityForm(Dialog dialog, ArrayList<ActivityDynamicWorkFlow> dataArrayList,
            OnDynamicClick onDynamicClick, Category category) {
        boolean isDataSubmitted = true;
        for (ActivityDynamicWorkFlow activityDynamicWorkFlow : dataArrayList) {
            // This if has no braces, so it governs only the nested if/else. The failure check
            // below still runs for every field, required or not.
            if ((CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getIsRequired()) && activityDynamicWorkFlow.getIsRequired().equalsIgnoreCase("True")) || (CRMStringUtil.isNonEmptyStr(activityDynamicWorkFlow.getValidationType()) && activityDynamicWorkFlow.getValidationType().equalsIgnoreCase("RequiredFieldValidator")))
                if (firstValueHashMap.size() != 0) {
                    if (firstValueHashMap.containsKey(activityDynamicWorkFlow.getDynamicId())) {
                        // Whether the field is a radio group is judged from the data type of its
                        // first child alone.
                        if (activityDynamicWorkFlow.getChild() != null && activityDynamicWorkFlow.getChild().size() > 0 && activityDynamicWorkFlow.getChild().get(0).getDataType().equalsIgnoreCase("radio")) {

                            // TODO Radio Button
                            for (ActivityDynamicWorkFlow activityDynamicWorkFlow1 : activityDynamicWorkFlow.getChild()) {
                                String selectedId = firstValueHashMap.get(activityDynamicWorkFlow.getDynamicId());
                                // parseInt relies on the single id that the option handler stores;
                                // a comma-separated value would throw NumberFormatException. Only
                                // the nested fields of the selected option are validated.
                                if (CRMStringUtil.isNonEmptyStr(selectedId) && Integer.parseInt(selectedId) == activityDynamicWorkFlow1.getDynamicId()) {
                                    if (CRMDynamicView.isNotRequiredSubmitted(activityDynamicWorkFlow1, firstValueHashMap, depthValueResultActivityDynamic))
                                        isDataSubmitted = false;
                                }
                            }
                        } else if (activityDynamicWorkFlow.getChild() != null) {
                            if (CRMDynamicView.isNotRequiredSubmitted(activityDynamicWorkFlow, firstValueHashMap, depthValueResultActivityDynamic))
                                isDataSubmitted = false;
                        }
                    } else {
                        isDataSubmitted = false;
                    }
                } else {
                    isDataSubmitted = false;
                }
            // Stops at the first failing field and leaves the dialog open; nothing is stored.
            if (!isDataSubmitted) {
                DialogUtil.showHalfDayDialog(context, "Please fill the doctor name", ", in case of no doctor information type \u2018NA");
                break;
            }

        }
        if (isDataSubmitted) {
            dialog.dismiss();
            category.setExpended(false);
            // The listener runs before listOfData and depthListOfData hold this category's
            // results.
            onDynamicClick.onDynamicSelection(null, null, null);
            // The maps are copied into new LinkedHashMaps because the working maps are cleared
            // just below. Storing them directly would leave the category with empty results. A
            // later submit for the same category value replaces the earlier copy.
            listOfData.put(category.getValue(), new LinkedHashMap<>(firstValueHashMap));
            depthListOfData.put(category.getValue(), new LinkedHashMap<>(depthValueResultActivityDynamic));
            firstValueHashMap.clear();
            depthValueResultActivityDynamic.clear();
            CRMAppUtil.showToast(context, "Data Submitted");
        }
    }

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
            CRMBuildQueries.performDynamic(this, listener, customId, jsonObjectDynamicValueType, EltaTiaConstants.performDynamicAction);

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
                                EltaTiaConstants.loadAddressDetails,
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
