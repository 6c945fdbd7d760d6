package com.eltatia.activities;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.NumberProgressBar;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import org.json.JSONObject;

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
    protected String preSelectedManufacture;
    protected RecyclerView selectionTypeSubType;
    protected SelectionAdapter selectionAdapterSubType;
    protected RecyclerView productOrderCategoryType;
    protected View icReturnLayout;
    protected View icCamera;
    protected View icGallery;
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
    int orderType;
    private double outstandingCreditLimit;
    protected TextView outstandingLimit;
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

    private LinkedHashMap<Integer, String> firstValueHashMap = new LinkedHashMap<>();
    private Map<String, LinkedHashMap<Integer, String>> listOfData = new LinkedHashMap<>();
    private final ArrayList<ActivityDynamicWorkFlow> totalActivityFormArrayList = new ArrayList<>();
    private LinkedHashMap<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();
    private Map<String, LinkedHashMap<Integer, ResultActivityDynamicParentEntity>> depthListOfData = new LinkedHashMap<>();

    // refreshes search hints, cart summary, credit limits and scheme offer banner
    public void showCurrentNumber() {        // for set hint text in search edit text
        // Each hint carries the current list size, so the product search hint reads like "Search
        // products (12)". The null checks allow layouts that lack either search field.
        if (searchViewText != null) {
            String s = CRMStringUtil.getString(this, R.string.search_products) + " (" + productAdaptorArrayList.size() + ")";
            searchViewText.setHint(s);
        }
        if (categorySearchViewText != null) {
            String s = CRMStringUtil.getString(this, R.string.search_category) + " (" + categoryArrayList.size() + ")";
            categorySearchViewText.setHint(s);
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
        String s = CRMStringUtil.getString(context, R.string.view_cart) + " " + "(" + 0 + ")";
        viewCart.setText(s);
        themeSettingSubmitCart();

        // The count is the number of order lines, meaning distinct map keys, not the total
        // quantity.
        if (orderLinkedHashMap.size() > 0) {
            String s2 = CRMStringUtil.getString(context, R.string.view_cart) + " ( Lines : " + orderLinkedHashMap.size() + " )";
            viewCart.setText(s2);
            addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
        } else {
            // Visibility 0 is View.VISIBLE. A suggested-order button is only reset, tagged "0" and
            // restyled while it is shown and the cart is empty.
            if (suggestedOrder.getVisibility() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                suggestedOrder.setTag("0");
                themeSetting();
            } else if (suggestedOrder.getVisibility() == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                suggestedOrder.setTag("0");
                suggestedOrder.setBackgroundColor(Color.BLUE);
            }
        }
        // The value label is reset to 0.00 on every call and replaced only for a non-zero total,
        // so a stale value never stays after the cart empties.
        String s3 = "Value : " + CRMStringUtil.getCurrency(this) + " " + "0.00";
        totalPayment.setText(s3);
        noOfSkus.setText("T.Qty : 0");
        if (totalPrice != 0) {
            String s4 = "Value : " + CRMStringUtil.getCurrency(this) + " " + CRMStringUtil.getValue(totalPrice);
            totalPayment.setText(s4);
        }
        // Visibility is restored before the company check, so the company-specific hiding is
        // applied afresh each time rather than relying on earlier state.
        totalPayment.setVisibility(View.VISIBLE);
        // The order value stays hidden for company id "294".
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            totalPayment.setVisibility(View.GONE);
        }
        String s5 = "T.Qty : " + totalNoOfSkus;
        noOfSkus.setText(s5);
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
}
