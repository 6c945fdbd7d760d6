/*
 * Holds one order row for a local Room table keyed on Order_Id. Each row carries amounts, tax and
 * discount slots, scheme data, billing and shipping addresses, party contact details, invoice
 * document data and van/route details. Almost every member is a plain getter or setter, so nothing
 * is recalculated when a field changes; callers keep related values, such as order, paid and
 * remaining amounts, consistent. An empty constructor exists alongside one that seeds a new cart
 * order with remaining amount, timestamp and flags. Three flags are @Ignore and never reach the
 * table, while isSync is a stored column.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.eltatia.utils.CRMUtil.CRMStringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Order_Id alone is the primary key, so two objects with the same Order_Id map to one row; an
 * insert or update keyed on it targets that row rather than adding another. Column names come from
 * the field names as written, mixed case included (latitude beside Longitude), so renaming a field
 * renames its column and changes the table schema.
 */
@Entity(primaryKeys = {"Order_Id"})
public class OrderDetailsEntity {
    // Key field, marked non-null, yet the empty constructor leaves it null; set it through
    // setOrder_Id before the object is written.
    @NotNull
    private String Order_Id;
    private String QuotationID;
    // VAT2ApplicableOn and OrderType start as empty strings rather than null, so objects from the
    // empty constructor already hold a value for these non-null-marked fields.
    @NotNull
    private String VAT2ApplicableOn="";
    private String Client_Id;

    // Tax names and values are parallel String pairs, TAX1 with TAX1VALUES through TAX5 with
    // TAX5VALUES; values are stored as text, so any arithmetic needs parsing by the caller.
    private String MISC1,MISC2,MISC3,TAX1,TAX1VALUES,TAX2,TAX2VALUES,TAX3,TAX3VALUES,TAX4,TAX4VALUES,TAX5,TAX5VALUES;
    // Scheme data, including discount amount and free quantity, is kept as text; nothing here
    // validates or converts it.
    private String SchemeId,SchCode,SchDetailsId,SchDisc,SchDiscType,SchDiscAmt,SchFreeQty;

    @NotNull
    private String OrderType="";

    // Five free info slots plus the first five DiscountKey/DiscountValue pairs (pairs six to ten
    // are declared further down); each key belongs with the value of the same number and both are
    // plain text.
    private String info1, info2, info3, info4, info5,DiscountKey1, DiscountValue1, DiscountKey2, DiscountValue2,
            DiscountKey3, DiscountValue3, DiscountKey4, DiscountValue4, DiscountKey5, DiscountValue5;

    // GST components as text, independent of the double VAT, SalesTax and ServiceTax fields.
    private String SGST,CGST,IGST;


    // Amounts are doubles stored as REAL columns, so sums can carry binary rounding (0.1 + 0.2
    // gives 0.30000000000000004); round before display or comparison.
    private double Order_Amt;
    // Paid amount starts at 0.00; with the second constructor setting Rem_Amount to the full order
    // amount, a new order begins fully unpaid, e.g. order amount 500.0 gives paid 0.0 and
    // remaining 500.0.
    private double Paid_Amount=0.00;
    private double Rem_Amount,Discount,SalesTax,ServiceTax;
    private double OrderDiscount,ProductDiscount,VAT;
    // Product count as a long, stored as an INTEGER column.
    private long NoOfProducts;
    // Dates here and below are strings in whatever format the writer used, so sorting or comparing
    // them as text only works if every writer uses the same format.
    private String Order_Date;
    private String Added_By;
    private String Added_Date;
    private String Location;
    private String latitude;
    private String Longitude;
    // IsActive is a free string with no default, unlike IsDeleted below.
    private String IsActive;
    // Non-null column defaulting to the text "FALSE", so the deleted flag is compared as a string,
    // not a boolean; a lower-case "false" would not match a case-sensitive equals check.
    @NonNull
    private String IsDeleted= "FALSE";
    private double Param1;
    private String DiscountType;//Type of discount
    private String Contact_Id;
    private String TeamID;
    private String VAT2, VATApplicableOn, ServiceTaxApplicableOn, SalesTaxApplicableOn, OrderRemarks;
    private String ShippingAddress, BillingAddress, Billing_State, Billing_City, Billing_Zone, Shipping_State, Shipping_City, Shipping_Zone,
            Shipping_Client_Id, Billing_Client_Id;

    // Room skips @Ignore fields, so the cart flag set by the second constructor is never written
    // and cannot be recovered from a stored row.
    @Ignore
    private boolean isCart=false;;
    // Stored flag defaulting to true, so an object from the empty constructor counts as synced
    // until set otherwise; the second constructor sets it false.
    private boolean isSync=true;
    // Like isCart, these two flags live only in memory and are never written to the table.
    @Ignore
    private boolean isAdded,isUpdated;

    //Invoice
    private String BillNo;
    // Invoice document fields (numbers, dates, reference codes, MRP total) are all text and are
    // set only through their setters; nothing here checks them against one another.
    private String SourceClientId, IsChildBilling, TotalMRP, DocNO, DocDate, DocType, IRN, EwayBill, AckNo, AckDt;

    //Client Details:
    private String Client_Name, Client_Phone, Client_Email, Client_GST, Client_Type, ClientSubType;

    //Source Details
    private String Source_Name, Source_Phone, Source_Email, Source_GST, Source_Type, SourceSubType;

    //Shipper Details
    private String Shipper_Name, Shipper_Phone, Shipper_Email, Shipper_DOB, Shipper_Anniversary;

    //Biller_Details
    private String Biller_Email, Biller_Phone, Biller_Name, Biller_DOB, Biller_Anniversary, CustomerReferece;

    //Employee Details
    private String Emp_Name, TLName, Emp_Phone;

    //OtherDetails
    private String VanStatus, VehicleNo, BeatId, Beat_Name, VanSmeterReading, VanEmeterReading, MarketVDatetime, MarketVDay, LicenExpDate, RoutesEmpId, ModifiedBy, ModifiedDate;


    // Every field takes its declared default: null for most strings, 0 for numbers, and the
    // literals above for initialised fields, so Order_Id stays null until set.
    public OrderDetailsEntity() {
    }

    // Builds a new cart order: remaining amount is seeded from the order amount, the added date
    // comes from the current time via CRMStringUtil, and the object is marked as in the cart and
    // not yet synced; all other fields keep their defaults.
    public OrderDetailsEntity(String order_Id, String client_Id, double order_Amt, long noOfProducts, String added_By) {
        this.Order_Id = order_Id;
        this.VAT2ApplicableOn = order_Id;
        this.Client_Id = client_Id;
        this.Order_Amt = order_Amt;
        // Remaining equals the full amount because Paid_Amount is still 0.00 here; e.g. an order
        // amount of 1200.0 gives Rem_Amount 1200.0.
        this.Rem_Amount = order_Amt;
        this.NoOfProducts = noOfProducts;
        this.Added_By = added_By;
        // The timestamp is taken at construction, not at insert, so an object built now and
        // written later records when it was built.
        this.Added_Date = CRMStringUtil.getCurrentDateTimeMD();
        // Without isSync = false on the next line the new order would keep the field default true
        // and read as already synced.
        this.isCart = true;
        this.isSync = false;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getOrder_Id() {
        return Order_Id;
    }

    // This changes the primary key, so a later update targets the row with the new id, not the row
    // the object was loaded from.
    public void setOrder_Id(String order_Id) {
        Order_Id = order_Id;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public double getOrder_Amt() {
        return Order_Amt;
    }

    // Changing the order amount does not touch Rem_Amount or Paid_Amount; set those too if they
    // must stay in step.
    public void setOrder_Amt(double order_Amt) {
        Order_Amt = order_Amt;
    }

    public double getPaid_Amount() {
        return Paid_Amount;
    }

    // Stored as given and Rem_Amount is not reduced, so a payment of 200.0 against 500.0 needs a
    // separate setRem_Amount(300.0).
    public void setPaid_Amount(double paid_Amount) {
        Paid_Amount = paid_Amount;
    }

    public double getRem_Amount() {
        return Rem_Amount;
    }

    // No check that the value equals Order_Amt minus Paid_Amount or that it is non-negative.
    public void setRem_Amount(double rem_Amount) {
        Rem_Amount = rem_Amount;
    }

    public long getNoOfProducts() {
        return NoOfProducts;
    }

    // Accepts any long, including zero or negative counts.
    public void setNoOfProducts(long noOfProducts) {
        NoOfProducts = noOfProducts;
    }

    public String getOrder_Date() {
        return Order_Date;
    }

    // Order date is separate from Added_Date; the second constructor fills only Added_Date, so
    // Order_Date stays null until this is called.
    public void setOrder_Date(String order_Date) {
        Order_Date = order_Date;
    }

    public String getAdded_By() {
        return Added_By;
    }

    public void setAdded_By(String added_By) {
        Added_By = added_By;
    }

    public String getAdded_Date() {
        return Added_Date;
    }

    // Overwrites the timestamp the second constructor recorded.
    public void setAdded_Date(String added_Date) {
        Added_Date = added_Date;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    // Coordinates are text in both latitude and Longitude, so any distance math needs them parsed
    // first.
    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    // Stores any text; keep the same spelling as the "FALSE" default so string comparisons on this
    // column stay consistent.
    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public double getParam1() {
        return Param1;
    }

    public void setParam1(double param1) {
        Param1 = param1;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public double getDiscount() {
        return Discount;
    }

    // Discount, OrderDiscount and ProductDiscount are three separate doubles; none is derived from
    // the others here.
    public void setDiscount(double discount) {
        Discount = discount;
    }

    public double getOrderDiscount() {
        return OrderDiscount;
    }

    public void setOrderDiscount(double orderDiscount) {
        OrderDiscount = orderDiscount;
    }

    public double getProductDiscount() {
        return ProductDiscount;
    }

    public void setProductDiscount(double productDiscount) {
        ProductDiscount = productDiscount;
    }

    public String getContact_Id() {
        return Contact_Id;
    }

    public void setContact_Id(String contact_Id) {
        Contact_Id = contact_Id;
    }

    public String getQuotationID() {
        return QuotationID;
    }

    public void setQuotationID(String quotationID) {
        QuotationID = quotationID;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public double getVAT() {
        return VAT;
    }

    // VAT is a numeric amount, while VAT2 is text; the two are not linked.
    public void setVAT(double VAT) {
        this.VAT = VAT;
    }

    public double getServiceTax() {
        return ServiceTax;
    }

    public void setServiceTax(double serviceTax) {
        ServiceTax = serviceTax;
    }

    public double getSalesTax() {
        return SalesTax;
    }

    public void setSalesTax(double salesTax) {
        SalesTax = salesTax;
    }

    public String getVAT2() {
        return VAT2;
    }

    public void setVAT2(String VAT2) {
        this.VAT2 = VAT2;
    }

    public String getVATApplicableOn() {
        return VATApplicableOn;
    }

    public void setVATApplicableOn(String VATApplicableOn) {
        this.VATApplicableOn = VATApplicableOn;
    }

    public String getVAT2ApplicableOn() {
        return VAT2ApplicableOn;
    }

    // May store null even though the field starts as an empty string and is marked non-null.
    public void setVAT2ApplicableOn(String VAT2ApplicableOn) {
        this.VAT2ApplicableOn = VAT2ApplicableOn;
    }

    public String getServiceTaxApplicableOn() {
        return ServiceTaxApplicableOn;
    }

    public void setServiceTaxApplicableOn(String serviceTaxApplicableOn) {
        ServiceTaxApplicableOn = serviceTaxApplicableOn;
    }

    public String getSalesTaxApplicableOn() {
        return SalesTaxApplicableOn;
    }

    public void setSalesTaxApplicableOn(String salesTaxApplicableOn) {
        SalesTaxApplicableOn = salesTaxApplicableOn;
    }

    // Returns only the in-memory value, since the field is not a column.
    public boolean isCart() {
        return isCart;
    }

    // Changes only the in-memory flag; the table never sees it.
    public void setCart(boolean cart) {
        isCart = cart;
    }

    public boolean isSync() {
        return isSync;
    }

    // Persisted flag; callers decide when an order counts as synced.
    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getOrderRemarks() {
        return OrderRemarks;
    }

    public void setOrderRemarks(String orderRemarks) {
        OrderRemarks = orderRemarks;
    }

    public String getOrderType() {
        return OrderType;
    }

    // May store null even though the field starts as an empty string and is marked non-null.
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    // Runtime flag only, reset to false in any newly constructed object.
    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public String getTAX1() {
        return TAX1;
    }

    // Tax name slot; its value goes in TAX1VALUES through setTAX1VALUES, and the two are set
    // independently.
    public void setTAX1(String TAX1) {
        this.TAX1 = TAX1;
    }

    public String getTAX1VALUES() {
        return TAX1VALUES;
    }

    public void setTAX1VALUES(String TAX1VALUES) {
        this.TAX1VALUES = TAX1VALUES;
    }

    public String getTAX2() {
        return TAX2;
    }

    public void setTAX2(String TAX2) {
        this.TAX2 = TAX2;
    }

    public String getTAX2VALUES() {
        return TAX2VALUES;
    }

    public void setTAX2VALUES(String TAX2VALUES) {
        this.TAX2VALUES = TAX2VALUES;
    }

    public String getTAX3() {
        return TAX3;
    }

    public void setTAX3(String TAX3) {
        this.TAX3 = TAX3;
    }

    public String getTAX3VALUES() {
        return TAX3VALUES;
    }

    public void setTAX3VALUES(String TAX3VALUES) {
        this.TAX3VALUES = TAX3VALUES;
    }

    public String getTAX4() {
        return TAX4;
    }

    public void setTAX4(String TAX4) {
        this.TAX4 = TAX4;
    }

    public String getTAX4VALUES() {
        return TAX4VALUES;
    }

    public void setTAX4VALUES(String TAX4VALUES) {
        this.TAX4VALUES = TAX4VALUES;
    }

    public String getTAX5() {
        return TAX5;
    }

    public void setTAX5(String TAX5) {
        this.TAX5 = TAX5;
    }

    public String getTAX5VALUES() {
        return TAX5VALUES;
    }

    public void setTAX5VALUES(String TAX5VALUES) {
        this.TAX5VALUES = TAX5VALUES;
    }

    public String getMISC1() {
        return MISC1;
    }

    public void setMISC1(String MISC1) {
        this.MISC1 = MISC1;
    }

    public String getMISC2() {
        return MISC2;
    }

    public void setMISC2(String MISC2) {
        this.MISC2 = MISC2;
    }

    public String getMISC3() {
        return MISC3;
    }

    public void setMISC3(String MISC3) {
        this.MISC3 = MISC3;
    }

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

    // Scheme discount amount is text; parsing to a number is left to the reader.
    public void setSchDiscAmt(String schDiscAmt) {
        SchDiscAmt = schDiscAmt;
    }

    public String getSchFreeQty() {
        return SchFreeQty;
    }

    public void setSchFreeQty(String schFreeQty) {
        SchFreeQty = schFreeQty;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    // Key of the first discount pair; its value is DiscountValue1, and the pairs run up to
    // DiscountKey10/DiscountValue10.
    public String getDiscountKey1() {
        return DiscountKey1;
    }

    public void setDiscountKey1(String discountKey1) {
        DiscountKey1 = discountKey1;
    }

    public String getDiscountValue1() {
        return DiscountValue1;
    }

    public void setDiscountValue1(String discountValue1) {
        DiscountValue1 = discountValue1;
    }

    public String getDiscountKey2() {
        return DiscountKey2;
    }

    public void setDiscountKey2(String discountKey2) {
        DiscountKey2 = discountKey2;
    }

    public String getDiscountValue2() {
        return DiscountValue2;
    }

    public void setDiscountValue2(String discountValue2) {
        DiscountValue2 = discountValue2;
    }

    public String getDiscountKey3() {
        return DiscountKey3;
    }

    public void setDiscountKey3(String discountKey3) {
        DiscountKey3 = discountKey3;
    }

    public String getDiscountValue3() {
        return DiscountValue3;
    }

    public void setDiscountValue3(String discountValue3) {
        DiscountValue3 = discountValue3;
    }

    public String getDiscountKey4() {
        return DiscountKey4;
    }

    public void setDiscountKey4(String discountKey4) {
        DiscountKey4 = discountKey4;
    }

    public String getDiscountValue4() {
        return DiscountValue4;
    }

    public void setDiscountValue4(String discountValue4) {
        DiscountValue4 = discountValue4;
    }

    public String getDiscountKey5() {
        return DiscountKey5;
    }

    public void setDiscountKey5(String discountKey5) {
        DiscountKey5 = discountKey5;
    }

    public String getDiscountValue5() {
        return DiscountValue5;
    }

    public void setDiscountValue5(String discountValue5) {
        DiscountValue5 = discountValue5;
    }

    public String getCGST() {
        return CGST;
    }

    // GST components are text and are not summed into VAT or SalesTax here.
    public void setCGST(String CGST) {
        this.CGST = CGST;
    }

    public String getSGST() {
        return SGST;
    }

    public void setSGST(String SGST) {
        this.SGST = SGST;
    }

    public String getIGST() {
        return IGST;
    }

    public void setIGST(String IGST) {
        this.IGST = IGST;
    }

    public String getShipping_Client_Id() {
        return Shipping_Client_Id;
    }

    // Shipping and billing client ids are separate from Client_Id and may differ from it; nothing
    // here copies one into another.
    public void setShipping_Client_Id(String shipping_Client_Id) {
        Shipping_Client_Id = shipping_Client_Id;
    }

    public String getBilling_Client_Id() {
        return Billing_Client_Id;
    }

    public void setBilling_Client_Id(String billing_Client_Id) {
        Billing_Client_Id = billing_Client_Id;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        ShippingAddress = shippingAddress;
    }

    public String getBillingAddress() {
        return BillingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        BillingAddress = billingAddress;
    }

    public String getBilling_State() {
        return Billing_State;
    }

    public void setBilling_State(String billing_State) {
        Billing_State = billing_State;
    }

    public String getBilling_City() {
        return Billing_City;
    }

    public void setBilling_City(String billing_City) {
        Billing_City = billing_City;
    }

    public String getBilling_Zone() {
        return Billing_Zone;
    }

    public void setBilling_Zone(String billing_Zone) {
        Billing_Zone = billing_Zone;
    }

    public String getShipping_State() {
        return Shipping_State;
    }

    public void setShipping_State(String shipping_State) {
        Shipping_State = shipping_State;
    }

    public String getShipping_City() {
        return Shipping_City;
    }

    public void setShipping_City(String shipping_City) {
        Shipping_City = shipping_City;
    }

    public String getShipping_Zone() {
        return Shipping_Zone;
    }

    public void setShipping_Zone(String shipping_Zone) {
        Shipping_Zone = shipping_Zone;
    }

    public String getSourceClientId() {
        return SourceClientId;
    }

    public void setSourceClientId(String sourceClientId) {
        SourceClientId = sourceClientId;
    }

    public String getIsChildBilling() {
        return IsChildBilling;
    }

    // Kept as text rather than a boolean, like IsDeleted.
    public void setIsChildBilling(String isChildBilling) {
        IsChildBilling = isChildBilling;
    }

    public String getTotalMRP() {
        return TotalMRP;
    }

    // Total MRP is text, unlike Order_Amt, which is a double.
    public void setTotalMRP(String totalMRP) {
        TotalMRP = totalMRP;
    }

    public String getDocNO() {
        return DocNO;
    }

    public void setDocNO(String docNO) {
        DocNO = docNO;
    }

    public String getDocDate() {
        return DocDate;
    }

    public void setDocDate(String docDate) {
        DocDate = docDate;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getIRN() {
        return IRN;
    }

    // Stored as given, with no format check.
    public void setIRN(String IRN) {
        this.IRN = IRN;
    }

    public String getEwayBill() {
        return EwayBill;
    }

    public void setEwayBill(String ewayBill) {
        EwayBill = ewayBill;
    }

    public String getAckNo() {
        return AckNo;
    }

    public void setAckNo(String ackNo) {
        AckNo = ackNo;
    }

    public String getAckDt() {
        return AckDt;
    }

    public void setAckDt(String ackDt) {
        AckDt = ackDt;
    }

    public String getClient_Name() {
        return Client_Name;
    }

    // Client details are copied values independent of Client_Id; changing the id does not refresh
    // them.
    public void setClient_Name(String client_Name) {
        Client_Name = client_Name;
    }

    public String getClient_Phone() {
        return Client_Phone;
    }

    public void setClient_Phone(String client_Phone) {
        Client_Phone = client_Phone;
    }

    public String getClient_Email() {
        return Client_Email;
    }

    public void setClient_Email(String client_Email) {
        Client_Email = client_Email;
    }

    public String getClient_GST() {
        return Client_GST;
    }

    public void setClient_GST(String client_GST) {
        Client_GST = client_GST;
    }

    public String getClient_Type() {
        return Client_Type;
    }

    public void setClient_Type(String client_Type) {
        Client_Type = client_Type;
    }

    public String getClientSubType() {
        return ClientSubType;
    }

    public void setClientSubType(String clientSubType) {
        ClientSubType = clientSubType;
    }

    public String getSource_Name() {
        return Source_Name;
    }

    public void setSource_Name(String source_Name) {
        Source_Name = source_Name;
    }

    public String getSource_Phone() {
        return Source_Phone;
    }

    public void setSource_Phone(String source_Phone) {
        Source_Phone = source_Phone;
    }

    public String getSource_Email() {
        return Source_Email;
    }

    public void setSource_Email(String source_Email) {
        Source_Email = source_Email;
    }

    public String getSource_GST() {
        return Source_GST;
    }

    public void setSource_GST(String source_GST) {
        Source_GST = source_GST;
    }

    public String getSource_Type() {
        return Source_Type;
    }

    public void setSource_Type(String source_Type) {
        Source_Type = source_Type;
    }

    public String getSourceSubType() {
        return SourceSubType;
    }

    public void setSourceSubType(String sourceSubType) {
        SourceSubType = sourceSubType;
    }

    public String getShipper_Name() {
        return Shipper_Name;
    }

    // Shipper details are kept apart from the shipping address fields; setting one leaves the
    // others unchanged.
    public void setShipper_Name(String shipper_Name) {
        Shipper_Name = shipper_Name;
    }

    public String getShipper_Phone() {
        return Shipper_Phone;
    }

    public void setShipper_Phone(String shipper_Phone) {
        Shipper_Phone = shipper_Phone;
    }

    public String getShipper_Email() {
        return Shipper_Email;
    }

    public void setShipper_Email(String shipper_Email) {
        Shipper_Email = shipper_Email;
    }

    public String getShipper_DOB() {
        return Shipper_DOB;
    }

    public void setShipper_DOB(String shipper_DOB) {
        Shipper_DOB = shipper_DOB;
    }

    public String getShipper_Anniversary() {
        return Shipper_Anniversary;
    }

    public void setShipper_Anniversary(String shipper_Anniversary) {
        Shipper_Anniversary = shipper_Anniversary;
    }

    public String getBiller_Email() {
        return Biller_Email;
    }

    public void setBiller_Email(String biller_Email) {
        Biller_Email = biller_Email;
    }

    public String getBiller_Phone() {
        return Biller_Phone;
    }

    public void setBiller_Phone(String biller_Phone) {
        Biller_Phone = biller_Phone;
    }

    public String getBiller_Name() {
        return Biller_Name;
    }

    // Biller details are independent of BillingAddress and Billing_Client_Id.
    public void setBiller_Name(String biller_Name) {
        Biller_Name = biller_Name;
    }

    public String getBiller_DOB() {
        return Biller_DOB;
    }

    public void setBiller_DOB(String biller_DOB) {
        Biller_DOB = biller_DOB;
    }

    public String getBiller_Anniversary() {
        return Biller_Anniversary;
    }

    public void setBiller_Anniversary(String biller_Anniversary) {
        Biller_Anniversary = biller_Anniversary;
    }

    public String getCustomerReferece() {
        return CustomerReferece;
    }

    public void setCustomerReferece(String customerReferece) {
        CustomerReferece = customerReferece;
    }

    public String getEmp_Name() {
        return Emp_Name;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public String getTLName() {
        return TLName;
    }

    public void setTLName(String TLName) {
        this.TLName = TLName;
    }

    public String getEmp_Phone() {
        return Emp_Phone;
    }

    public void setEmp_Phone(String emp_Phone) {
        Emp_Phone = emp_Phone;
    }

    public String getVanStatus() {
        return VanStatus;
    }

    public void setVanStatus(String vanStatus) {
        VanStatus = vanStatus;
    }

    public String getBeatId() {
        return BeatId;
    }

    public void setBeatId(String beatId) {
        BeatId = beatId;
    }

    public String getBeat_Name() {
        return Beat_Name;
    }

    public void setBeat_Name(String beat_Name) {
        Beat_Name = beat_Name;
    }

    public String getVanSmeterReading() {
        return VanSmeterReading;
    }

    // Start and end meter readings are text; any distance derived from them needs both parsed by
    // the caller.
    public void setVanSmeterReading(String vanSmeterReading) {
        VanSmeterReading = vanSmeterReading;
    }

    public String getVanEmeterReading() {
        return VanEmeterReading;
    }

    public void setVanEmeterReading(String vanEmeterReading) {
        VanEmeterReading = vanEmeterReading;
    }

    public String getMarketVDatetime() {
        return MarketVDatetime;
    }

    public void setMarketVDatetime(String marketVDatetime) {
        MarketVDatetime = marketVDatetime;
    }

    public String getMarketVDay() {
        return MarketVDay;
    }

    // The day is stored separately from MarketVDatetime; nothing keeps the two consistent.
    public void setMarketVDay(String marketVDay) {
        MarketVDay = marketVDay;
    }

    public String getLicenExpDate() {
        return LicenExpDate;
    }

    // Expiry date is text like the other dates, so expiry checks need it parsed in a known format.
    public void setLicenExpDate(String licenExpDate) {
        LicenExpDate = licenExpDate;
    }

    public String getRoutesEmpId() {
        return RoutesEmpId;
    }

    public void setRoutesEmpId(String routesEmpId) {
        RoutesEmpId = routesEmpId;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    // Modification fields change only through these setters; nothing here stamps ModifiedDate
    // automatically.
    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    // The last five discount key/value pairs; field position has no effect on the stored columns,
    // which Room names from the fields.
    private String DiscountKey6, DiscountValue6, DiscountKey7, DiscountValue7, DiscountKey8, DiscountValue8, DiscountKey9, DiscountValue9, DiscountKey10, DiscountValue10;

    public String getDiscountKey6() {
        return DiscountKey6;
    }

    public void setDiscountKey6(String discountKey6) {
        DiscountKey6 = discountKey6;
    }

    public String getDiscountValue6() {
        return DiscountValue6;
    }

    public void setDiscountValue6(String discountValue6) {
        DiscountValue6 = discountValue6;
    }

    public String getDiscountKey7() {
        return DiscountKey7;
    }

    public void setDiscountKey7(String discountKey7) {
        DiscountKey7 = discountKey7;
    }

    public String getDiscountValue7() {
        return DiscountValue7;
    }

    public void setDiscountValue7(String discountValue7) {
        DiscountValue7 = discountValue7;
    }

    public String getDiscountKey8() {
        return DiscountKey8;
    }

    public void setDiscountKey8(String discountKey8) {
        DiscountKey8 = discountKey8;
    }

    public String getDiscountValue8() {
        return DiscountValue8;
    }

    public void setDiscountValue8(String discountValue8) {
        DiscountValue8 = discountValue8;
    }

    public String getDiscountKey9() {
        return DiscountKey9;
    }

    public void setDiscountKey9(String discountKey9) {
        DiscountKey9 = discountKey9;
    }

    public String getDiscountValue9() {
        return DiscountValue9;
    }

    public void setDiscountValue9(String discountValue9) {
        DiscountValue9 = discountValue9;
    }

    public String getDiscountKey10() {
        return DiscountKey10;
    }

    public void setDiscountKey10(String discountKey10) {
        DiscountKey10 = discountKey10;
    }

    public String getDiscountValue10() {
        return DiscountValue10;
    }

    // Last of the ten discount pairs; a value beyond the tenth has no field to go in.
    public void setDiscountValue10(String discountValue10) {
        DiscountValue10 = discountValue10;
    }
}
