package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import org.json.JSONObject;

public class NewProductList extends MassistActivity
        implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener{
    protected Context context;
    protected  CategoryAdapter categoryAdapter;
    protected ProductVariantAdapter productAdapter;
    /**
     * Keyed by string. LinkedHashMap keeps insertion order, and that order is the order sent to
     * the server.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    protected String myCustomOrderId;
    protected String remarks, clientId = "", clientName = "",
           clientIDSource, clientType = "";
    boolean isPerformActionMakeSaleAgainstOrder,isVanSales;
    protected double latitude, longitude;
    protected CheckBox noSaleForTodayCheckBox;
    protected String addressValue, info3, orderBy, orderFromAction, orderForAction, orderIdByImage;
    protected ProductVariantInventoryEntity preScanProductVariantInventoryEntity;
    protected ClientEntity customerClientEntity;
    protected JSONObject customerClientTargetJSON;
    StringBuilder productOrderCategoryString = new StringBuilder();
    protected File mediaFile;
    protected GeneralDao generalDao;
    protected OrderDetailModel orderDetailModel;
    boolean isEditOrder;
    int orderType;
    boolean isFromActivityFlow, isPurchaseTester, isPurchaseConsumer;
    boolean isFromHomePageAndWorkingOnOfForm,isRefundEnable;
    protected DynamicFormContent godownTargetType;
    double totalPrice= 0, totalOrderMrpAmount = 0;
    private String tempDeliverySourceId;
    private VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity;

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
        if (requestCode == 5009) {
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }

        } else if (requestCode == 3001) {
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

        } else if (requestCode == 2021) {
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

        } else if (requestCode == 3004) {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 8021) {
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
                (requestCode == 2217 && tempOrderList != null) ? tempOrderList : new ArrayList<>(orderLinkedHashMap.values()),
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
}
