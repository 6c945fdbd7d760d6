package com.eltatia.utils.CRMUtil;

import android.content.Context;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

public class CRMBuildQueries {

    /**
     * This maps one cart line onto an order product row. It only reads scheme data from the
     * database and saves nothing itself.
     */
    public static OrderProductEntity getProductOrderDetailsData(Context context, Order productsList, OrderDetailsEntity productOrder, String fromGSTN,String toGSTN) {
        // productData must be non-null, because it is used before the try block and a failure here
        // propagates to the caller.
        ProductVariantInventoryEntity productData = productsList.getProductVariantInventoryEntity();
        OrderProductEntity data = new OrderProductEntity(productOrder.getOrder_Id(), productData.getProductId(),
                String.valueOf(productsList.getQuantity()), productData.getPrimaryUnitPrice(), SessionUtil.getEmpId(context),
                productData.getDescription(), productData.getVskuCode(), productData.getProductName(), productData.getGst(),
                productData.getVariantId(), productsList.getProductCategory(), productData.getVariantName());
        try {
            data.setWithoutGSTAmt(CRMStringUtil.getValue(productsList.getAmountWithOutGST()));
            data.setTotalValue(CRMStringUtil.getValue(productsList.getAmountWithGST()));
            data.setProductDiscAmt(String.valueOf(productsList.getProductDiscountPercentageValueWithOutGST()));
            data.setProdivision(productData.getProDivision());
            data.setProductMRP(productData.getSalePrice());
            data.setOp1(productData.getOP1());
            data.setOp2(productData.getOP2());
            data.setOp3(productData.getOP3());
            data.setOp4(productData.getOP4());
            data.setOp5(productData.getOP5());
            data.setMfgDate(productData.getMfgDate());
            data.setManufacturer(productData.getManufacturer());
            data.setBatchNo(productData.getBatchNo());
            if(CRMStringUtil.isNonEmptyStr(productData.getReturnMonth()) && CRMStringUtil.isNonEmptyStr(productData.getReturnYear())) {
                // The expiry is stored as the first of the return month, in the form
                // "01/<month>/<year>", and only when both parts are present.
                data.setExpiryDate("01/" + productData.getReturnMonth() + "/" + productData.getReturnYear());
            }
            data.setTotalDisc(CRMStringUtil.getValue(productsList.getTotalDisc()));
            data.setParam1(CRMStringUtil.getValue(productsList.getProductDiscountPercentageValueWithOutGST()));
            data.setDiscount(String.valueOf(productsList.getProductDiscountPercentage()));
            data.setDiscountType(productData.getDiscountType());
            data.setReturn_Desc(productData.getReturnDesc());
            data.setReturn_Issue(productData.getReturnIssue());
            data.setComboName(productData.getSourcePriceLevelId()+":"+productData.getDestinationPriceLevelId());
            data.setReview_Remarks(productData.getSchemeId());
            if (CRMStringUtil.isNonEmptyStr(productData.getReceivedQuantity())) {
                data.setQuantityReceived(productData.getReceivedQuantity());
                data.setReceivedQty(String.valueOf(productData.getSchemeFreeQuantity()));
            }
            // Inter-state (different GST state codes) uses IGST, otherwise CGST + SGST
            if (!CRMStringUtil.isEmptyStr(fromGSTN) && !CRMStringUtil.isEmptyStr(toGSTN) && (fromGSTN.length() <= 2 || toGSTN.length() <= 2 || !fromGSTN.substring(0, 2).equalsIgnoreCase(toGSTN.substring(0, 2)))) {
                data.setIGST(CRMStringUtil.getValue(productsList.getGstAmount()));
            } else {
                data.setCGST(CRMStringUtil.getValue(productsList.getCGST()));
                data.setSGST(CRMStringUtil.getValue(productsList.getSGST()));
            }
            data.setGST_VALUE(CRMStringUtil.getValue(productsList.getGstAmount()));

            if (CRMStringUtil.isNonEmptyStr(productData.getSchemeId()) && !productData.getSchemeId().equalsIgnoreCase("0")) {
                GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                // The scheme id may hold several comma-separated ids, and "0" means no scheme.
                List<Scheme> scheme = dao.getSchemeSingle(productData.getSchemeId().split(","));
                Scheme scheme1;
                for (int i = 0; i < scheme.size(); i++) {
                    scheme1 = scheme.get(i);
                    if (scheme1 != null) {
                        if (CRMStringUtil.isNonEmptyStr(scheme1.getPrimaryDiscount())) {
                            data.setPrimarydisc(scheme1.getPrimaryDiscount());
                            data.setPrimarydiscamt(String.valueOf(productData.getPrimaryDiscountAmount()));
                        }
                        if (CRMStringUtil.isNonEmptyStr(scheme1.getSecondaryDiscount())) {
                            data.setSecondarydisc(scheme1.getSecondaryDiscount());
                            data.setSecondarydiscamt(String.valueOf(productData.getSecondaryDiscountAmount()));
                        }
                        // A non-numeric value makes parseDouble throw. The outer catch then skips
                        // every later field and overwrites the remarks with the error.
                        if (CRMStringUtil.isNonEmptyStr(productData.getPrimarySecSchemeDiscount()) && Double.parseDouble(productData.getPrimarySecSchemeDiscount()) > 0) {
                            data.setSchemeCode(productData.getSchemeCode());
                            data.setSchemeId(productData.getSchemeId());
                            double schemeDiscount = Double.parseDouble(productData.getPrimarySecSchemeDiscount());
                            // This adds the same product-level discount once for every scheme
                            // matched in the loop. For example, ids "3,7" with both found and a
                            // discount of 5 give 10.
                            data.setSchemediscounts(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(data.getSchemediscounts()) ? Double.parseDouble(data.getSchemediscounts()) : 0) + schemeDiscount));
                            data.setSchemediscamt(CRMStringUtil.getValue(productData.getSchemeDiscountAmount()));
                            if (CRMStringUtil.isNonEmptyStr(scheme1.getSchBenefitDiscountType())){
                                data.setSchemeDiscountType(scheme1.getSchBenefitDiscountType());
                            }

                        }
                        if (CRMStringUtil.isNonEmptyStr(productData.getSchemeDetailId())) {
                            SchemeDetails schemeDetail = dao.getSchemeDetails(productData.getSchemeDetailId());
                            // QPS values accumulate per matched scheme, like the scheme discount
                            // above, and only when the QPS discount is positive.
                            if (productData.getQpsDiscount() > 0) {
                                data.setSchemeCode(productData.getSchemeCode());
                                data.setSchemeId(productData.getSchemeId());
                                double qpsDiscount = productData.getQpsDiscount();
                                data.setQPSDisc(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(data.getQPSDisc()) ? Double.parseDouble(data.getQPSDisc()) : 0) + qpsDiscount));
                                double qpsAmount = productData.getQpsAmount();
                                data.setQPSdiscamt(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(data.getQPSdiscamt()) ? Double.parseDouble(data.getQPSdiscamt()) : 0) + qpsAmount));
                                String qpsDiscountType = schemeDetail.getDiscountType();
                                String discountType = "";
                                if (CRMStringUtil.isNonEmptyStr(data.getQPSDiscountType())) {
                                    // QPS discount types from successive schemes are joined with
                                    // "$$". "A" followed by "B" gives "A$$B", and an empty second
                                    // type leaves "A$$".
                                    discountType = data.getQPSDiscountType().concat("$$");
                                }
                                if (CRMStringUtil.isNonEmptyStr(qpsDiscountType)) {
                                    discountType = discountType.concat(qpsDiscountType);
                                }
                                data.setQPSDiscountType(discountType);
                            }

                        }
                    }

                }

            }
            // Any non-zero free quantity, including a negative one, fills the free-item fields.
            if (productData.getSchemeFreeQuantity() != 0) {
                data.setFreeqty(String.valueOf(productData.getSchemeFreeQuantity()));
                data.setFreeproductname(productData.getProductName());
                String freeUnit ="";
                if (CRMStringUtil.isNonEmptyStr(productData.getAvailableFreeQuantityPackageInfo())) {
                    freeUnit  = productData.getAvailableFreeQuantityPackageInfo();
                }
                else {
                    freeUnit = CRMStringUtil.defaultUnitType(context);
                }

                // For example, a free quantity of 3 with package info "Box" gives "3 Box".
                data.setFreeUnitType(productData.getSchemeFreeQuantity() + " " +freeUnit);
                data.setFreeWeightMeasure(CRMDynamicView.calculatedItemWeight(productsList,productData.getSchemeFreeQuantity()));
            }
            // Scheme code and id are set whenever a scheme detail id exists, even if no scheme
            // matched.
            if (CRMStringUtil.isNonEmptyStr(productData.getSchemeDetailId())) {
                data.setSchemeCode(productData.getSchemeCode());
                data.setSchemeId(productData.getSchemeId());
            }
            // A failure while formatting the unit type only leaves it unset and does not stop the
            // remaining fields.
            try {
                // A non-zero part-unit value takes precedence over the per-unit map. It falls back
                // to the default selection when no unit type is chosen.
                if (productsList.getOrderQuantityPartUnityValue()!=0){
                    data.setUnitType(productsList.getOrderQuantityPartUnityValue()+" "+(CRMStringUtil.isNonEmptyStr(productsList.getUnitTypeSelection())?productsList.getUnitTypeSelection():productsList.getUnitTypeSelectionDefault()));
                }else {
                    if (productsList.getUnitTypeValueHashMap() != null && productsList.getUnitTypeValueHashMap().size() > 0) {
                        StringBuilder unitTypeStr = new StringBuilder();
                        // This walks the unit list from last to first and only uses keys present
                        // in the map. With list [Box, Piece] and map {Box=2, Piece=5}, it builds
                        // "5 Piece 2 Box ".
                        for (int i = productsList.getUnitTypeList().size() - 1; i >= 0; i--) {
                            String key = productsList.getUnitTypeList().get(i);
                            if (productsList.getUnitTypeValueHashMap().containsKey(key)) {
                                Integer value = productsList.getUnitTypeValueHashMap().get(key);
                                if (value != null && value > 0) {
                                    unitTypeStr.append(value);
                                    unitTypeStr.append(" ");
                                    unitTypeStr.append(key);
                                }
                                unitTypeStr.append(" ");
                            }
                        }
                        if(unitTypeStr.length()>0) {
                            data.setUnitType(unitTypeStr.toString());
                        }else if(CRMStringUtil.isNonEmptyStr(productsList.getUnitTypeSelection())){
                            data.setUnitType(productsList.getQuantity()+" "+productsList.getUnitTypeSelection());
                        }
                    } else if (CRMStringUtil.isNonEmptyStr(productsList.getUnitTypeSelection())) {
                        data.setUnitType(productsList.getQuantity() +" "+ productsList.getUnitTypeSelection());
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            if (CRMStringUtil.isNonEmptyStr(productsList.getWeightMeasureTypeSelectionValue())) {
                data.setWeightMeasure(productsList.getWeightMeasureTypeSelectionValue());
            }
            if(CRMStringUtil.isNonEmptyStr(productData.getSummary1()) ) {
                data.setDescription(productData.getSummary1());
            }

            if(CRMStringUtil.isNonEmptyStr(productData.getProductCode())) {
                data.setRemarks(productData.getProductCode());
            }

            if(CRMStringUtil.isNonEmptyStr(productsList.getCashDiscountType())) {
                data.setDiscountKey1(productsList.getCashDiscountType());
            }
            // The cash discount value is written only when it is non-zero, so a zero leaves the
            // field untouched.
            if (productsList.getOrderCashDiscountWithOutGST() != 0.0) {
                data.setDiscountValue1(CRMStringUtil.getValue(productsList.getOrderCashDiscountWithOutGST()));
            }
            // This copies whatever unit price the row holds at this point.
            data.setBasicRate(data.getUnit_Price());

            data.setDiscountKey8(CRMStringUtil.getValue(productsList.getProductMandatePercentageDesc()));
            data.setDiscountValue8(CRMStringUtil.getValue(productsList.getProductMandateDescValue()));
            data.setSlabPercentange(CRMStringUtil.getValue(productsList.getProductSlabDesc()));
            data.setSlabAmount(CRMStringUtil.getValue(productsList.getProductSlabDescValue()));

        } catch (Exception e) {
            e.printStackTrace();
            // This replaces any product code set as remarks earlier. The row is still returned
            // with whatever fields were set before the failure.
            data.setRemarks(e + " : " + productData.getSchemeId());
        }
        return data;
    }

    /**
     * This builds the header for an existing order without inserting it. Unlike a new order, it
     * sets no total MRP but copies the quotation id and VAT2ApplicableOn from the stored order
     * when one exists.
     */
    public static OrderDetailsEntity getEditProductOrderData(Context context, String flavor, String orderRemark, String orderType, String orderVia, String clientId, String location, String latitude, String longitude, ArrayList<Order> orders, boolean isCart, boolean isSync, String productOrderCategory, String orderNo, GeneralDao dao, String orderId, OrderDetailModel orderDetailModel) {
        OrderDetailsEntity data = getProductOrderDataNew(context, orders, clientId, orderId, dao, orderDetailModel);
        data.setNoOfProducts(orders.size());
        data.setVAT2(productOrderCategory);
        data.setServiceTaxApplicableOn(flavor);
        data.setSalesTaxApplicableOn(orderVia);
        data.setOrderRemarks(orderRemark);
        data.setOrderType(orderType);
        data.setSync(isSync);
        data.setCart(isCart);
        data.setLatitude(latitude);
        // The online or offline tag reflects connectivity at the moment the order is built.
        data.setLocation("mobile_" + location + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        data.setLongitude(longitude);
        data.setAdded(true);
        data.setOrder_Date(CRMStringUtil.getCurrentDateTimeMD());
        data.setBillNo(orderNo);
        data.setOrderDiscount(orderDetailModel.getAppliedPercentageOrderDiscountValue());
        data.setDiscount(orderDetailModel.getAppliedPercentageOrderDiscount());
        data.setDiscountType(orderDetailModel.getBillDiscountPer());
        data.setDiscountKey1(orderDetailModel.getCashDiscountType());
        data.setDiscountValue1(CRMStringUtil.getValue(orderDetailModel.getAppliedCashOrderDiscountValue()));

        if (orderDetailModel.isTesterOrder()){
            data.setInfo4("tester");
        }
        // When both flags are set, "consumer" wins because it is written last.
        if (orderDetailModel.isConsumerOrder()){
            data.setInfo4("consumer");
        }
        OrderDetailsEntity orderDetails = dao.getOrderDetails(orderId);
        if (orderDetails!=null){
            data.setQuotationID(orderDetails.getQuotationID());
            data.setVAT2ApplicableOn(orderDetails.getVAT2ApplicableOn());
        }
        return data;
    }

    /**
     * Earlier records keyed by the client id and by the flavor are both deleted before the new
     * order is built and inserted.
     */
    public static OrderDetailsEntity getNewProductOrderData(Context context, String flavor, String orderRemark, String orderType, String orderVia, String clientId, String location, String latitude, String longitude, ArrayList<Order> orders, boolean isCart, boolean isSync, String productOrderCategory, String orderNo, GeneralDao dao, String orderId, OrderDetailModel orderDetailModel) {
        dao.deleteProductOrderData(clientId, true);
        dao.deleteProductOrderData(flavor, true);
        OrderDetailsEntity data = getProductOrderDataNew(context, orders, clientId, orderId, dao, orderDetailModel);
        data.setNoOfProducts(orders.size());
        data.setTotalMRP(CRMStringUtil.getValue(orderDetailModel.getTotalMrp()));

        data.setVAT2(productOrderCategory);
        data.setServiceTaxApplicableOn(flavor);
        data.setSalesTaxApplicableOn(orderVia);
        data.setOrderRemarks(orderRemark);
        data.setOrderType(orderType);
        data.setSync(isSync);
        data.setCart(isCart);
        data.setLatitude(latitude);
        // The online or offline tag reflects connectivity at the moment the order is built.
        data.setLocation("mobile_" + location + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        data.setLongitude(longitude);
        data.setAdded(true);
        data.setOrder_Date(CRMStringUtil.getCurrentDateTimeMD());
        data.setBillNo(orderNo);
        data.setOrderDiscount(orderDetailModel.getAppliedPercentageOrderDiscountValue());
        data.setDiscount(orderDetailModel.getAppliedPercentageOrderDiscount());
        data.setDiscountType(orderDetailModel.getBillDiscountPer());
        data.setDiscountKey1(orderDetailModel.getCashDiscountType());
        data.setDiscountValue1(CRMStringUtil.getValue(orderDetailModel.getAppliedCashOrderDiscountValue()));
        if (orderDetailModel.isTesterOrder()){
            data.setInfo4("tester");
        }
        // When both flags are set, "consumer" wins because it is written last.
        if (orderDetailModel.isConsumerOrder()){
            data.setInfo4("consumer");
        }

        // A row id of -1 is treated as a failed insert, so callers must handle a null result.
        if (dao.insertProductOrderData(data)==-1){
            return null;
        }

        return data;
    }




    /**
     * This returns null when no stored order matches. The product count is only updated when a
     * list is given.
     */
    public static OrderDetailsEntity getLastProductOrderData(Context context,GeneralDao generalDao,String orderId,ArrayList<Order> productsLists) {
        OrderDetailsEntity fetchProductOrder = generalDao.getProductOrderData(orderId, true);
        if(fetchProductOrder!=null){
            double d3 = 0.0;
            if(generalDao.getAdminSettingFlag("total_value_round_off") != null){
                d3 = Math.round(d3);
            }
            fetchProductOrder.setOrder_Amt(d3);
            fetchProductOrder.setRem_Amount(d3);
            if( productsLists!=null) {
                fetchProductOrder.setNoOfProducts(productsLists.size());
            }
        }
        return fetchProductOrder;
    }

    /**
     * This sums amount with GST and quantity over all lines. An empty list gives an order of 0
     * amount and 0 items.
     */
    private static OrderDetailsEntity getProductOrderDataNew(Context context, ArrayList<Order> productsLists, String clientId, String orderId, GeneralDao dao, OrderDetailModel orderDetailModel) {
        double totalAmount = 0.0;
        int totalProduct = 0;
        for (Order obj : productsLists) {
            totalAmount = totalAmount + obj.getAmountWithGST();
            totalProduct = totalProduct + obj.getQuantity();
        }
        // Only the presence of the admin flag matters, not its value. For example, line amounts
        // 99.5 and 100.2 give 199.7, which rounds to 200.
        if(dao.getAdminSettingFlag("total_value_round_off") != null){
            totalAmount = Math.round(totalAmount);
        }
        return new OrderDetailsEntity(orderId, clientId, totalAmount, totalProduct, SessionUtil.getEmpId(context));
    }
}
