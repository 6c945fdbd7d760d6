/*
 * Holds one order's header data and its product lines in a single object, filled either field by
 * field through setters or copied from an OrderDetailsEntity by the three-argument constructor.
 * The constructor turns numeric entity values into text, attaches the product list and an image
 * path, and derives a numeric order date by trying two parsers in turn. Fields marked @Expose
 * carry JSON key names for Gson, while the rest, including quantity totals, the status list and
 * linked entities, are plain state set after construction. Lists are held by reference, so a
 * change made through a getter's list reaches every holder of that list.
 */
package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviousNewOrderBean {

    @Expose
    @SerializedName("SessionId")
    private String sessionId;

    @Expose
    @SerializedName("ClientId")
    private String clientId;

    /**
     * The key must match the JSON text exactly for Gson to bind it, including the underscore in
     * "Emp_Id".
     */
    @Expose
    @SerializedName("Emp_Id")
    private String empId;

    @Expose
    @SerializedName("OrderID")
    private String orderID;

    @Expose
    @SerializedName("OrderAmount")
    private String orderAmount;

    @Expose
    @SerializedName("PaidAmount")
    private String paidAmount;

    @Expose
    @SerializedName("RemainAmount")
    private String remainAmount;

    @Expose
    @SerializedName("NoofProducts")
    private String noofProducts;

    @Expose
    @SerializedName("OrderDate")
    private String orderDate;

    @Expose
    @SerializedName("StartDate")
    private String startDate;

    @Expose
    @SerializedName("EndDate")
    private String endDate;

    @Expose
    @SerializedName("ClientName")
    private String clientName;

    @Expose
    @SerializedName("EmployeeName")
    private String employeeName;

    @Expose
    @SerializedName("OrderBy")
    private String orderBy;

    /**
     * This JSON key binds to clientFrom, which the entity constructor fills from
     * getServiceTaxApplicableOn rather than from a client id getter.
     */
    @Expose
    @SerializedName("Order_From_Client_Id")
    private String clientFrom;

    private String discount;
    private String billNo;
    private String serverOrderId;
    private String contactId;

    /**
     * Starts as an empty list and is package-private, so classes in com.eltatia.bean can read or
     * replace it without the accessors; the constructor never adds to it.
     */
    List<String> orderStatusList = new ArrayList<>();
    /**
     * The three order quantity totals start at 0 and change only through their setters; the entity
     * constructor leaves all of them at 0.
     */
    private int totalOrderQuantity,billedTotalOrderQuantity,saleAgainstTotalOrderQuantity;
    private int totalReceivedQuantity;
    /**
     * Numeric form of orderDate, filled by the entity constructor from one of two parsers; it
     * stays 0 when the no-argument constructor is used and nothing sets it.
     */
    private long orderDateValue;
    /**
     * Held as text, not as a boolean, and read back through isDeleted(), which returns this String
     * unchanged.
     */
    private String isDeleted;
    /**
     * Defaults to false, is read through getCancelDisable rather than an is-prefixed getter, and
     * neither constructor sets it.
     */
    private boolean cancelDisable;
    private String quotationId;
    private String orderCategory;
    private String orderType;
    private String percentageDiscountName;
    private String cashDiscountName;
    private String cashDiscountAmount;
    private String proDivision;
    private String orderRemark;
    /**
     * isSync is copied from the entity. isOrderByImage becomes true in the constructor only when
     * the image path passes CRMStringUtil.isNonEmptyStr.
     */
    private boolean isSync;
    private boolean isOrderByImage;
    private String orderImage;

    /**
     * The seven scheme fields are copied one to one from the entity getters of matching names and
     * kept as text without parsing.
     */
    private String SchCode;

    private String SchDetailsId;

    private String SchDisc;

    private String SchDiscAmt;

    private String SchDiscType;

    private String SchFreeQty;

    private String SchemeId;


    private String isActive;

    /**
     * totalDiscount receives the entity's getOrderDiscount value through String.valueOf, separate
     * from discount, which comes from getDiscount.
     */
    private String totalDiscount;
    private String TotalMRP;
    /**
     * The constructor does not set this, so it stays null until setSourceCounter is called.
     */
    private ClientEntity sourceCounter;

    /**
     * Only saleAgainstOrderProductList receives the initializer; productsList starts as null, so
     * on an object built by the no-argument constructor getProductsList returns null until
     * setProductsList is called.
     */
    private List<OrderProductEntity> productsList,saleAgainstOrderProductList = new ArrayList<>();
    /**
     * Null until setSaleAgainstOrderDetails is called; the constructor fills none of the
     * sale-against fields or the matching quantity total.
     */
    private OrderDetailsEntity saleAgainstOrderDetails;
    /**
     * All four start as null; the entity constructor fills them from getTLName, getClient_Type,
     * getModifiedDate and getModifiedBy.
     */
    private String teamLeaderName,clientType,modifyDate,ModifiedBy;

    /**
     * VehicleNo and VanSmeterReading are exposed to Gson like the header fields and are copied in
     * the constructor from the entity getters of the same names.
     */
    @Expose
    @SerializedName("VehicleNo")
    private String vehicleNo;

    @Expose
    @SerializedName("VanSmeterReading")
    private String vanSmeterReading;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVanSmeterReading() {
        return vanSmeterReading;
    }

    public void setVanSmeterReading(String vanSmeterReading) {
        this.vanSmeterReading = vanSmeterReading;
    }

    /**
     * Leaves every String null, every number 0 and every boolean false, with orderStatusList and
     * saleAgainstOrderProductList empty and productsList null. Gson can use this constructor and
     * then fill the exposed fields.
     */
    public PreviousNewOrderBean() {

    }

    /**
     * Copies an order entity into the bean. orderDetailsEntity must not be null because its
     * getters are called at once, while a null productArrayList becomes an empty list and imgPath
     * may be null or empty. If the fallback date parser also throws, that exception leaves the
     * constructor and no bean is produced.
     */
    public PreviousNewOrderBean(OrderDetailsEntity orderDetailsEntity, List<OrderProductEntity> productArrayList, String imgPath) {
        setClientId(orderDetailsEntity.getClient_Id());
        // Order_From_Client_Id therefore carries the entity's getServiceTaxApplicableOn value.
        setClientFrom(orderDetailsEntity.getServiceTaxApplicableOn());
        setEmpId(orderDetailsEntity.getAdded_By());
        // The entity's Order_Id goes to serverOrderId, while the exposed OrderID field receives
        // getVAT2ApplicableOn on the next line, so the two identifiers are kept apart.
        setServerOrderId(orderDetailsEntity.getOrder_Id());
        setOrderID(orderDetailsEntity.getVAT2ApplicableOn());
        // String.valueOf stores these amounts as text. A double 250.0 becomes "250.0", and if a
        // getter returns a null wrapper object the stored text is the four letters null rather
        // than a null reference.
        setDiscount(String.valueOf(orderDetailsEntity.getDiscount()));
        setTotalDiscount(String.valueOf(orderDetailsEntity.getOrderDiscount()));
        setOrderAmount(String.valueOf(orderDetailsEntity.getOrder_Amt()));
        // The percentage discount name comes from getDiscountType, and the cash discount amount
        // and name come from getDiscountValue1 and getDiscountKey1, all stored as given.
        setPercentageDiscountName(orderDetailsEntity.getDiscountType());
        setCashDiscountAmount(orderDetailsEntity.getDiscountValue1());
        setCashDiscountName(orderDetailsEntity.getDiscountKey1());
        setPaidAmount(String.valueOf(orderDetailsEntity.getPaid_Amount()));
        setRemainAmount(String.valueOf(orderDetailsEntity.getRem_Amount()));
        setNoofProducts(String.valueOf(orderDetailsEntity.getNoOfProducts()));
        setOrderDate(orderDetailsEntity.getOrder_Date());
        // A null product list is replaced with a new empty ArrayList, so getProductsList on a bean
        // built here does not return null; a non-null list is stored by reference and shares later
        // changes with the caller.
        setProductsList(productArrayList == null ? new ArrayList<>() : productArrayList);
        setSync(orderDetailsEntity.isSync());
        setOrderImage(imgPath);
        setBillNo(orderDetailsEntity.getBillNo());
        // The order date text is first parsed with getCurrentDateTimeMDYYYY. Any exception from
        // that call is printed, and the same text is then parsed with getCurrentDateTimeTMDYYYY,
        // whose own failure is not caught.
        try {
            setOrderDateValue(CRMStringUtil.getCurrentDateTimeMDYYYY(orderDetailsEntity.getOrder_Date()));
        } catch (Exception e) {
            e.printStackTrace();
            setOrderDateValue(CRMStringUtil.getCurrentDateTimeTMDYYYY(orderDetailsEntity.getOrder_Date()));
        }
        // Without this check isOrderByImage keeps its default of false, even though orderImage
        // already holds the path from the line above.
        if(CRMStringUtil.isNonEmptyStr(imgPath))
            setOrderByImage(true);
        // The deletion and active flags are copied as text with no conversion to boolean, so
        // callers compare the strings themselves.
        setDeleted(orderDetailsEntity.getIsDeleted());
        setOrderRemark(orderDetailsEntity.getOrderRemarks());
        setQuotationId(orderDetailsEntity.getQuotationID());
        setIsActive(orderDetailsEntity.getIsActive());
        setSchCode(orderDetailsEntity.getSchCode());
        setSchDetailsId(orderDetailsEntity.getSchDetailsId());
        setSchDisc(orderDetailsEntity.getSchDisc());
        setSchDiscAmt(orderDetailsEntity.getSchDiscAmt());
        setSchDiscType(orderDetailsEntity.getSchDiscType());
        setSchemeId(orderDetailsEntity.getSchemeId());
        setSchFreeQty(orderDetailsEntity.getSchFreeQty());
        setOrderType(orderDetailsEntity.getOrderType());
        setTotalMRP(orderDetailsEntity.getTotalMRP());
        // The client, employee, team leader and contact values are copied as given; the
        // constructor checks none of them for null.
        setClientName(orderDetailsEntity.getClient_Name());
        setClientType(orderDetailsEntity.getClient_Type());
        setEmployeeName(orderDetailsEntity.getEmp_Name());
        setTeamLeaderName(orderDetailsEntity.getTLName());
        setContactId(orderDetailsEntity.getContact_Id());
        setVehicleNo(orderDetailsEntity.getVehicleNo());
        setVanSmeterReading(orderDetailsEntity.getVanSmeterReading());
        setModifyDate(orderDetailsEntity.getModifiedDate());
        setModifiedBy(orderDetailsEntity.getModifiedBy());
    }

    public List<OrderProductEntity> getSaleAgainstOrderProductList() {
        return saleAgainstOrderProductList;
    }

    /**
     * Replaces the list reference; passing null makes getSaleAgainstOrderProductList return null
     * and undoes the empty-list default.
     */
    public void setSaleAgainstOrderProductList(List<OrderProductEntity> saleAgainstOrderProductList) {
        this.saleAgainstOrderProductList = saleAgainstOrderProductList;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's
     * products and those of any list shared with the constructor's caller.
     */
    public List<OrderProductEntity> getProductsList() {
        return productsList;
    }

    public void setProductsList(List<OrderProductEntity> productsList) {
        this.productsList = productsList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getNoofProducts() {
        return noofProducts;
    }

    public void setNoofProducts(String noofProducts) {
        this.noofProducts = noofProducts;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Defaults to false; the entity constructor copies the entity's isSync value into it.
     */
    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isOrderByImage() {
        return isOrderByImage;
    }

    public void setOrderByImage(boolean orderByImage) {
        isOrderByImage = orderByImage;
    }

    public String getOrderImage() {
        return orderImage;
    }

    public void setOrderImage(String orderImage) {
        this.orderImage = orderImage;
    }

    public String getClientFrom() {
        return clientFrom;
    }

    public void setClientFrom(String clientFrom) {
        this.clientFrom = clientFrom;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getServerOrderId() {
        return serverOrderId;
    }

    public void setServerOrderId(String serverOrderId) {
        this.serverOrderId = serverOrderId;
    }

    /**
     * Returns the stored text, which may be null, rather than testing a condition.
     */
    public String isDeleted() {
        return isDeleted;
    }

    public void setDeleted(String deleted) {
        isDeleted = deleted;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public boolean getCancelDisable() {
        return cancelDisable;
    }

    public void setCancelDisable(boolean cancelDisable) {
        this.cancelDisable = cancelDisable;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public int getTotalOrderQuantity() {
        return totalOrderQuantity;
    }

    public void setTotalOrderQuantity(int totalOrderQuantity) {
        this.totalOrderQuantity = totalOrderQuantity;
    }

    public int getSaleAgainstTotalOrderQuantity() {
        return saleAgainstTotalOrderQuantity;
    }

    public void setSaleAgainstTotalOrderQuantity(int saleAgainstTotalOrderQuantity) {
        this.saleAgainstTotalOrderQuantity = saleAgainstTotalOrderQuantity;
    }

    public int getTotalReceivedQuantity() {
        return totalReceivedQuantity;
    }

    public void setTotalReceivedQuantity(int totalReceivedQuantity) {
        this.totalReceivedQuantity = totalReceivedQuantity;
    }

    /**
     * Returns the live list, so callers that add statuses to it change this bean's state directly.
     */
    public List<String> getOrderStatusList() {
        return orderStatusList;
    }

    public void setOrderStatusList(List<String> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    /**
     * Returns 0 for a bean built by the no-argument constructor until setOrderDateValue is called.
     */
    public long getOrderDateValue() {
        return orderDateValue;
    }

    public void setOrderDateValue(long orderDateValue) {
        this.orderDateValue = orderDateValue;
    }

    public ClientEntity getSourceCounter() {
        return sourceCounter;
    }

    public void setSourceCounter(ClientEntity sourceCounter) {
        this.sourceCounter = sourceCounter;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public int getBilledTotalOrderQuantity() {
        return billedTotalOrderQuantity;
    }

    public void setBilledTotalOrderQuantity(int billedTotalOrderQuantity) {
        this.billedTotalOrderQuantity = billedTotalOrderQuantity;
    }

    /**
     * The scheme fields have capitalized names, so these setters assign without this. and avoid
     * shadowing only because each parameter starts with a lower-case letter, such as schemeId
     * against SchemeId.
     */
    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public String getSchDetailsId() {
        return SchDetailsId;
    }

    public void setSchDetailsId(String schDetailsId) {
        SchDetailsId = schDetailsId;
    }

    public String getSchDisc() {
        return SchDisc;
    }

    public void setSchDisc(String schDisc) {
        SchDisc = schDisc;
    }

    public String getSchDiscType() {
        return SchDiscType;
    }

    public void setSchDiscType(String schDiscType) {
        SchDiscType = schDiscType;
    }

    public String getSchDiscAmt() {
        return SchDiscAmt;
    }

    public void setSchDiscAmt(String schDiscAmt) {
        SchDiscAmt = schDiscAmt;
    }

    public String getSchFreeQty() {
        return SchFreeQty;
    }

    public void setSchFreeQty(String schFreeQty) {
        SchFreeQty = schFreeQty;
    }

    public String getPercentageDiscountName() {
        return percentageDiscountName;
    }

    public void setPercentageDiscountName(String percentageDiscountName) {
        this.percentageDiscountName = percentageDiscountName;
    }

    public String getCashDiscountName() {
        return cashDiscountName;
    }

    public void setCashDiscountName(String cashDiscountName) {
        this.cashDiscountName = cashDiscountName;
    }

    public String getCashDiscountAmount() {
        return cashDiscountAmount;
    }

    public void setCashDiscountAmount(String cashDiscountAmount) {
        this.cashDiscountAmount = cashDiscountAmount;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getProDivision() {
        return proDivision;
    }

    public void setProDivision(String proDivision) {
        this.proDivision = proDivision;
    }

    /**
     * TotalMRP is assigned the same way, relying on the lower-case parameter name totalMRP to tell
     * it apart from the field.
     */
    public String getTotalMRP() {
        return TotalMRP;
    }

    public void setTotalMRP(String totalMRP) {
        TotalMRP = totalMRP;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public OrderDetailsEntity getSaleAgainstOrderDetails() {
        return saleAgainstOrderDetails;
    }

    public void setSaleAgainstOrderDetails(OrderDetailsEntity saleAgainstOrderDetails) {
        this.saleAgainstOrderDetails = saleAgainstOrderDetails;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * ModifiedBy is assigned without this. because the parameter modifiedBy differs from the field
     * in its first letter.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
