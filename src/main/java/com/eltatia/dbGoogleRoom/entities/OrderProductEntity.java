/*
 * Holds one product line of an order as a mutable bean whose values are nearly all kept as text,
 * and turns that line into an org.json object. Callers fill it through the default constructor and
 * setters, or through the twelve-argument constructor, which also stamps the added date.
 * getTargetJSONObject then reads every value back through the getters, so the defaults some
 * getters apply reach the JSON: "0" for unset quantities, the product name for a missing variant
 * name, and "c1" for op1. Numeric text is parsed and rewritten with two decimals there. The Gson
 * annotations fix the key names Gson uses for the MRP, batch, date, rate and combo fields.
 */
package com.eltatia.dbGoogleRoom.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are private and reached only through the getters and setters below. Every field is a
 * String except comboId, comboQty and targetQuantity, which are ints. Amounts and quantities
 * therefore stay as whatever text a caller stored until getTargetJSONObject parses them.
 */
public class OrderProductEntity {
    /**
     * Starts as "" under the default constructor; the twelve-argument constructor writes the same
     * order id here and into PId.
     */
    private String Order_Id;
    private String Product_Id;
    private String Discount;
    private String DiscountType;
    private String Quantity;
    private String Unit_Price;
    private String Added_Date;
    private String Added_By;
    private String Remarks;
    private String Description;
    private String VSKU_Code;
    private String Product_Name;
    private String GST;
    /**
     * Declared as "" rather than null, so an instance that never gets a variant id hands
     * getTargetJSONObject empty text, unless a caller passes or sets null; the default constructor
     * sets it to "" again.
     */
    private String Variant_Id = "";
    private String Param1;
    private String TeamID;
    private String Review_Rating;
    private String Review_Remarks;
    private String Delivery_Rating;
    private String Delivery_Remarks;
    private String IsReturn;
    private String Return_Quantity;
    private String Return_Desc;
    private String Return_Issue;
    private String Variant_Name;
    /**
     * Like Variant_Id, starts as "" and only becomes null if a caller passes or sets null.
     */
    private String CategoryType = "";
    /**
     * Copied from the order id by the twelve-argument constructor and set to "" by the default
     * one; getTargetJSONObject does not write it.
     */
    private String PId;
    /**
     * QuantityReceived and ReceivedQty are two independent fields, each with its own getter, its
     * own "0" fallback and its own JSON key.
     */
    private String QuantityReceived;
    private String ReceivedBy;
    private String ReceivedQty;
    private String ReceivedRemarks;
    //For schemes
    private String UnitType;
    /**
     * The discount rates and amounts in this block, through TotalDisc, are stored as text.
     * getTargetJSONObject parses each of them as a double and prints it with two decimals, while
     * the type, name, unit and id fields are passed on as text.
     */
    private String primarydisc;
    private String primarydiscamt;
    private String Secondarydisc;
    private String secondarydiscamt;
    private String QPSDisc;
    private String QPSdiscamt;
    private String Schemediscounts;
    private String schemediscamt;
    private String CashDisc;
    /**
     * Sent to the JSON as stored text, not reformatted; getFreeqty supplies "0" when it is unset.
     */
    private String freeqty;
    private String freeproductname;
    private String SchemeId;
    private String SchemeCode;
    private String AdditionalDiscount;
    private String SchemeDiscountType;
    private String QPSDiscountType;
    private String AdditionalDiscountType;
    private String FileUrl;
    private String primaryMrpValue;
    private String TotalValue;
    private String WithoutGSTAmt;
    private String GST_VALUE;
    private String TotalDisc;
    /**
     * Five free-form text slots. getOp1 substitutes "c1" for a rejected op1, and
     * getTargetJSONObject can copy that op1 value into the OP5 key.
     */
    private String op1;
    private String op2;
    private String op3;
    private String op4;
    private String op5;
    /**
     * Key/value pairs one to five. getTargetJSONObject writes each key as text and each value as a
     * two-decimal number, so an unset pair comes out as an empty key beside "0.00".
     */
    private String DiscountKey1;
    private String DiscountValue1;
    private String DiscountKey2;
    private String DiscountValue2;
    private String DiscountKey3;
    private String DiscountValue3;
    private String DiscountKey4;
    private String DiscountValue4;
    private String DiscountKey5;
    private String DiscountValue5;
    private String CGST;
    private String SGST;
    private String IGST;
    private String ProductDiscAmt;
    private String AdditionalDiscAmt;
    private String WeightMeasure;
    private String FreeUnitType;
    private String FreeWeightMeasure;
    //Order Meta Data////
    private String prodivision;
    @SerializedName("MRP")
    @Expose
    private String productMRP;
    @SerializedName("Manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("BatchNo")
    @Expose
    private String batchNo;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("MfgDate")
    @Expose
    private String mfgDate;
    @SerializedName("BasicRate")
    @Expose
    private String basicRate;

    /**
     * Defaults to 0, the value an int field would get anyway. None of the combo fields is written
     * by getTargetJSONObject, so in this class they are tied to JSON only through their Gson keys.
     */
    @SerializedName("ComboId")
    @Expose
    private int comboId = 0;
    @SerializedName("Combo_Variant_Id")
    @Expose
    private String comboVariantId;
    @SerializedName("ComboMRP")
    @Expose
    private String comboMRP;
    /**
     * Also set to 0 by the default constructor; as an int it can never be null, unlike the String
     * combo fields around it.
     */
    @SerializedName("ComboQty")
    @Expose
    private int comboQty;
    @SerializedName("ComboUnitPrice")
    @Expose
    private String comboUnitPrice;
    @SerializedName("ComboName")
    @Expose
    private String comboName;

    /**
     * Pairs six to ten follow the same output rule in getTargetJSONObject as pairs one to five:
     * text keys and two-decimal values.
     */
    private String DiscountKey6;
    private String DiscountValue6;
    private String DiscountKey7;
    private String DiscountValue7;
    private String DiscountKey8;
    private String DiscountValue8;
    private String DiscountKey9;
    private String DiscountValue9;
    private String DiscountKey10;
    private String DiscountValue10;

    /**
     * Both slab values are written as two-decimal numbers, under keys spelled exactly as the
     * fields are.
     */
    private String SlabAmount;
    private String SlabPercentange;

    /**
     * Plain int held for callers; getTargetJSONObject does not include it.
     */
    private int targetQuantity;

    /**
     * Sets the ids, CategoryType and PId to "" so that code reading them sees empty text instead
     * of null. Every other String field stays null until set, and the getters with fallbacks cover
     * only the quantities, Variant_Name and op1.
     */
    public OrderProductEntity() {
        Order_Id = "";
        Product_Id = "";
        Variant_Id = "";
        CategoryType = "";
        PId = "";
        comboQty = 0;
    }

    /**
     * Builds a line for an order from its main values. PId also gets the order id, Added_Date is
     * stamped now, and the discount, scheme, tax and return fields are left null.
     * getTargetJSONObject turns those nulls into "" or "0.00" wherever it checks a field with
     * isNonEmptyStr.
     */
    public OrderProductEntity(String order_Id, String product_Id, String quantity, String unit_Price, String added_By, String description, String VSKU_Code, String product_Name, String GST, String variant_Id, String categoryType, String variant_Name) {
        Order_Id = order_Id;
        PId = order_Id;
        Product_Id = product_Id;
        Quantity = quantity;
        Unit_Price = unit_Price;
        // Stamped from CRMStringUtil.getCurrentDateTimeMD() when the object is built, so it
        // records construction time; setAdded_Date can overwrite it later.
        Added_Date = CRMStringUtil.getCurrentDateTimeMD();
        Added_By = added_By;
        Description = description;
        this.VSKU_Code = VSKU_Code;
        Product_Name = product_Name;
        this.GST = GST;
        Variant_Id = variant_Id;
        CategoryType = categoryType;
        Variant_Name = variant_Name;
    }

    public String getOrder_Id() {
        return Order_Id;
    }

    public void setOrder_Id(String order_Id) {
        Order_Id = order_Id;
    }

    public String getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(String product_Id) {
        Product_Id = product_Id;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    /**
     * Falls back to "0" whenever CRMStringUtil.isNonEmptyStr rejects the stored text, so an unset
     * quantity reads as "0". The field itself keeps its raw value.
     */
    public String getQuantity() {
        return CRMStringUtil.isNonEmptyStr(Quantity) ? Quantity : "0";
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getUnit_Price() {
        return Unit_Price;
    }

    public void setUnit_Price(String unit_Price) {
        Unit_Price = unit_Price;
    }

    public String getAdded_Date() {
        return Added_Date;
    }

    public void setAdded_Date(String added_Date) {
        Added_Date = added_Date;
    }

    public String getAdded_By() {
        return Added_By;
    }

    public void setAdded_By(String added_By) {
        Added_By = added_By;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getVSKU_Code() {
        return VSKU_Code;
    }

    public void setVSKU_Code(String VSKU_Code) {
        this.VSKU_Code = VSKU_Code;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getVariant_Id() {
        return Variant_Id;
    }

    public void setVariant_Id(String variant_Id) {
        Variant_Id = variant_Id;
    }

    public String getParam1() {
        return Param1;
    }

    public void setParam1(String param1) {
        Param1 = param1;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getReview_Rating() {
        return Review_Rating;
    }

    public void setReview_Rating(String review_Rating) {
        Review_Rating = review_Rating;
    }

    public String getReview_Remarks() {
        return Review_Remarks;
    }

    public void setReview_Remarks(String review_Remarks) {
        Review_Remarks = review_Remarks;
    }

    public String getDelivery_Rating() {
        return Delivery_Rating;
    }

    public void setDelivery_Rating(String delivery_Rating) {
        Delivery_Rating = delivery_Rating;
    }

    public String getDelivery_Remarks() {
        return Delivery_Remarks;
    }

    public void setDelivery_Remarks(String delivery_Remarks) {
        Delivery_Remarks = delivery_Remarks;
    }

    public String getIsReturn() {
        return IsReturn;
    }

    public void setIsReturn(String isReturn) {
        IsReturn = isReturn;
    }

    /**
     * Same "0" fallback as getQuantity, applied to the return quantity.
     */
    public String getReturn_Quantity() {
        return CRMStringUtil.isNonEmptyStr(Return_Quantity)? Return_Quantity: "0";
    }

    public void setReturn_Quantity(String return_Quantity) {
        Return_Quantity = return_Quantity;
    }

    public String getReturn_Desc() {
        return Return_Desc;
    }

    public void setReturn_Desc(String return_Desc) {
        Return_Desc = return_Desc;
    }

    public String getReturn_Issue() {
        return Return_Issue;
    }

    public void setReturn_Issue(String return_Issue) {
        Return_Issue = return_Issue;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        CategoryType = categoryType;
    }

    /**
     * Same "0" fallback, for QuantityReceived; ReceivedQty below is a separate field with its own
     * getter.
     */
    public String getQuantityReceived() {
        return CRMStringUtil.isNonEmptyStr(QuantityReceived)? QuantityReceived: "0";
    }

    public void setQuantityReceived(String quantityReceived) {
        QuantityReceived = quantityReceived;
    }

    public String getReceivedBy() {
        return ReceivedBy;
    }

    public void setReceivedBy(String receivedBy) {
        ReceivedBy = receivedBy;
    }

    /**
     * Reads ReceivedQty, not QuantityReceived; each of the two is set and sent on its own.
     */
    public String getReceivedQty() {
        return CRMStringUtil.isNonEmptyStr(ReceivedQty)? ReceivedQty: "0";
    }

    public void setReceivedQty(String receivedQty) {
        ReceivedQty = receivedQty;
    }

    public String getReceivedRemarks() {
        return ReceivedRemarks;
    }

    public void setReceivedRemarks(String receivedRemarks) {
        ReceivedRemarks = receivedRemarks;
    }

    public String getUnitType() {
        return UnitType;
    }

    public void setUnitType(String unitType) {
        UnitType = unitType;
    }

    public String getPrimarydisc() {
        return primarydisc;
    }

    public void setPrimarydisc(String primarydisc) {
        this.primarydisc = primarydisc;
    }

    public String getPrimarydiscamt() {
        return primarydiscamt;
    }

    public void setPrimarydiscamt(String primarydiscamt) {
        this.primarydiscamt = primarydiscamt;
    }

    public String getSecondarydisc() {
        return Secondarydisc;
    }

    public void setSecondarydisc(String secondarydisc) {
        Secondarydisc = secondarydisc;
    }

    public String getSecondarydiscamt() {
        return secondarydiscamt;
    }

    public void setSecondarydiscamt(String secondarydiscamt) {
        this.secondarydiscamt = secondarydiscamt;
    }

    public String getQPSDisc() {
        return QPSDisc;
    }

    public void setQPSDisc(String QPSDisc) {
        this.QPSDisc = QPSDisc;
    }

    public String getQPSdiscamt() {
        return QPSdiscamt;
    }

    public void setQPSdiscamt(String QPSdiscamt) {
        this.QPSdiscamt = QPSdiscamt;
    }

    public String getSchemediscounts() {
        return Schemediscounts;
    }

    public void setSchemediscounts(String schemediscounts) {
        Schemediscounts = schemediscounts;
    }

    public String getSchemediscamt() {
        return schemediscamt;
    }

    public void setSchemediscamt(String schemediscamt) {
        this.schemediscamt = schemediscamt;
    }

    public String getCashDisc() {
        return CashDisc;
    }

    public void setCashDisc(String cashDisc) {
        CashDisc = cashDisc;
    }

    /**
     * Returns "0" for rejected text, so the matching isNonEmptyStr check in getTargetJSONObject
     * passes this value through.
     */
    public String getFreeqty() {
        return CRMStringUtil.isNonEmptyStr(freeqty) ? freeqty : "0";
    }

    public void setFreeqty(String freeqty) {
        this.freeqty = freeqty;
    }

    public String getFreeproductname() {
        return freeproductname;
    }

    public void setFreeproductname(String freeproductname) {
        this.freeproductname = freeproductname;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getAdditionalDiscount() {
        return AdditionalDiscount;
    }

    public void setAdditionalDiscount(String additionalDiscount) {
        AdditionalDiscount = additionalDiscount;
    }

    public String getAdditionalDiscountType() {
        return AdditionalDiscountType;
    }

    public void setAdditionalDiscountType(String additionalDiscountType) {
        AdditionalDiscountType = additionalDiscountType;
    }

    public String getSchemeDiscountType() {
        return SchemeDiscountType;
    }

    public void setSchemeDiscountType(String schemeDiscountType) {
        SchemeDiscountType = schemeDiscountType;
    }

    public String getQPSDiscountType() {
        return QPSDiscountType;
    }

    public void setQPSDiscountType(String QPSDiscountType) {
        this.QPSDiscountType = QPSDiscountType;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getPrimaryMrpValue() {
        return primaryMrpValue;
    }

    public void setPrimaryMrpValue(String primaryMrpValue) {
        this.primaryMrpValue = primaryMrpValue;
    }

    public int getTargetQuantity() {
        return targetQuantity;
    }

    public void setTargetQuantity(int targetQuantity) {
        this.targetQuantity = targetQuantity;
    }

    /**
     * Uses Product_Name when Variant_Name is rejected, so toString and the variantName JSON key
     * repeat the product name for a line with no variant name. For example, Product_Name "Soap"
     * with a null Variant_Name gives "Soap".
     */
    public String getVariant_Name() {
        return CRMStringUtil.isNonEmptyStr(Variant_Name) ? Variant_Name : Product_Name;
    }

    public void setVariant_Name(String variant_Name) {
        Variant_Name = variant_Name;
    }

    /**
     * Holds the order id when built by the twelve-argument constructor, but setOrder_Id and setPId
     * change the two fields separately.
     */
    public String getPId() {
        return PId;
    }

    public void setPId(String PId) {
        this.PId = PId;
    }

    public String getTotalValue() {
        return TotalValue;
    }

    public void setTotalValue(String totalValue) {
        TotalValue = totalValue;
    }

    public String getWithoutGSTAmt() {
        return WithoutGSTAmt;
    }

    public void setWithoutGSTAmt(String withoutGSTAmt) {
        WithoutGSTAmt = withoutGSTAmt;
    }

    public String getGST_VALUE() {
        return GST_VALUE;
    }

    public void setGST_VALUE(String GST_VALUE) {
        this.GST_VALUE = GST_VALUE;
    }

    public String getTotalDisc() {
        return TotalDisc;
    }

    public void setTotalDisc(String totalDisc) {
        TotalDisc = totalDisc;
    }

    /**
     * Returns the literal "c1" when op1 is rejected, so both the OP1 key and the OP5 fallback in
     * getTargetJSONObject see "c1" for an unset op1.
     */
    public String getOp1() {
        return CRMStringUtil.isNonEmptyStr(op1) ? op1 : "c1";
    }

    public void setOp1(String op1) {
        this.op1 = op1;
    }

    public String getOp2() {
        return op2;
    }

    public void setOp2(String op2) {
        this.op2 = op2;
    }

    public String getOp3() {
        return op3;
    }

    public void setOp3(String op3) {
        this.op3 = op3;
    }

    public String getOp4() {
        return op4;
    }

    public void setOp4(String op4) {
        this.op4 = op4;
    }

    public String getOp5() {
        return op5;
    }

    public void setOp5(String op5) {
        this.op5 = op5;
    }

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

    public String getProductDiscAmt() {
        return ProductDiscAmt;
    }

    public void setProductDiscAmt(String productDiscAmt) {
        ProductDiscAmt = productDiscAmt;
    }

    public String getAdditionalDiscAmt() {
        return AdditionalDiscAmt;
    }

    public void setAdditionalDiscAmt(String additionalDiscAmt) {
        AdditionalDiscAmt = additionalDiscAmt;
    }

    public String getWeightMeasure() {
        return WeightMeasure;
    }

    public void setWeightMeasure(String weightMeasure) {
        WeightMeasure = weightMeasure;
    }

    public String getFreeUnitType() {
        return FreeUnitType;
    }

    public void setFreeUnitType(String freeUnitType) {
        FreeUnitType = freeUnitType;
    }

    public String getFreeWeightMeasure() {
        return FreeWeightMeasure;
    }

    public void setFreeWeightMeasure(String freeWeightMeasure) {
        FreeWeightMeasure = freeWeightMeasure;
    }

    public String getProdivision() {
        return prodivision;
    }

    public void setProdivision(String prodivision) {
        this.prodivision = prodivision;
    }

    public String getProductMRP() {
        return productMRP;
    }

    public void setProductMRP(String productMRP) {
        this.productMRP = productMRP;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getMfgDate() {
        return mfgDate;
    }

    public void setMfgDate(String mfgDate) {
        this.mfgDate = mfgDate;
    }

    public String getBasicRate() {
        return basicRate;
    }

    public void setBasicRate(String basicRate) {
        this.basicRate = basicRate;
    }

    /**
     * Returns 0 unless a caller or Gson has set another id.
     */
    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getComboVariantId() {
        return comboVariantId;
    }

    public void setComboVariantId(String comboVariantId) {
        this.comboVariantId = comboVariantId;
    }

    public String getComboMRP() {
        return comboMRP;
    }

    public void setComboMRP(String comboMRP) {
        this.comboMRP = comboMRP;
    }

    public int getComboQty() {
        return comboQty;
    }

    public void setComboQty(int comboQty) {
        this.comboQty = comboQty;
    }

    public String getComboUnitPrice() {
        return comboUnitPrice;
    }

    public void setComboUnitPrice(String comboUnitPrice) {
        this.comboUnitPrice = comboUnitPrice;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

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

    public void setDiscountValue10(String discountValue10) {
        DiscountValue10 = discountValue10;
    }

    public String getSlabAmount() {
        return SlabAmount;
    }

    public void setSlabAmount(String slabAmount) {
        SlabAmount = slabAmount;
    }

    public String getSlabPercentange() {
        return SlabPercentange;
    }

    public void setSlabPercentange(String slabPercentange) {
        SlabPercentange = slabPercentange;
    }

    /**
     * Joins product name, VSKU code and variant name with no separator. Because getVariant_Name
     * falls back to the product name, and string concatenation prints null as "null", Product_Name
     * "Soap", VSKU "S1" and no variant name give "SoapS1Soap".
     */
    @Override
    public String toString() {
        return getProduct_Name() + getVSKU_Code() + getVariant_Name();
    }

    /**
     * Builds a fresh org.json object for this line on each call, reading every value through its
     * getter so the getter fallbacks apply. Amounts go through Double.parseDouble, so stored text
     * such as "abc" throws NumberFormatException, which is unchecked and is not the declared
     * JSONException. Added_Date, Added_By, PId, TeamID, the review and delivery fields,
     * ReceivedRemarks, FileUrl, primaryMrpValue, targetQuantity and the combo fields are not
     * written.
     */
    public JSONObject getTargetJSONObject() throws JSONException {
        // Later puts on an existing key replace the earlier entry, which the OP5 step below relies
        // on.
        JSONObject productJObject = new JSONObject();
        // Key names are literals that differ in places from the field names (VariantId,
        // variantName, ProductName, OP1 to OP5, proDivision). Renaming a field changes nothing
        // here, but editing a key string changes the output.
        productJObject.put("VariantId", CRMStringUtil.getString(getVariant_Id()));
        productJObject.put("variantName", CRMStringUtil.getString(getVariant_Name()));
        productJObject.put("Product_Id", CRMStringUtil.getString(getProduct_Id()));
        productJObject.put("ProductName", CRMStringUtil.getString(getProduct_Name()));
        productJObject.put("Order_Id", CRMStringUtil.getString(getOrder_Id()));
        // An unset price becomes "0", then is parsed and printed with two decimals: "5" becomes
        // "5.00" and "7.5" becomes "7.50". Locale.US keeps the decimal separator a dot whatever
        // the default locale is.
        productJObject.put("Unit_Price", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getUnit_Price()) ? getUnit_Price() : "0")));
        productJObject.put("Description", CRMStringUtil.getString(getDescription()));
        productJObject.put("Param1", CRMStringUtil.getString(getParam1()));
        productJObject.put("VSKU_Code", CRMStringUtil.getString(getVSKU_Code()));
        productJObject.put("GST", CRMStringUtil.getString(getGST()));
        // Same parse-and-format rule as Unit_Price, so an unset discount is sent as "0.00".
        productJObject.put("Discount", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscount()) ? getDiscount() : "0")));
        // Only null is replaced here, unlike the isNonEmptyStr checks further down, so an empty
        // string is sent as it is.
        productJObject.put("DiscountType", !(getDiscountType() == null) ? getDiscountType() : "");
        // getQuantity already supplies "0" for rejected text, so the value here is non-null.
        // Unlike the amounts it keeps its stored format, so "3" stays "3".
        productJObject.put("Quantity", !(getQuantity() == null) ? getQuantity() : "0");
        // Remarks goes out twice: under Remark here with only a null check, and under Remarks
        // below with an isNonEmptyStr check. Both come out as "" for null.
        productJObject.put("Remark", getRemarks() != null ? getRemarks() : "");
        productJObject.put("CategoryType", CRMStringUtil.getString(getCategoryType()));
        // QuantityReceived and ReceivedQty go out under separate keys, each passed through
        // CRMStringUtil.getString after its getter's "0" fallback.
        productJObject.put("QuantityReceived", CRMStringUtil.getString(getQuantityReceived()));
        productJObject.put("ReceivedQty", CRMStringUtil.getString(getReceivedQty()));
        productJObject.put("ReceivedBy", CRMStringUtil.getString(getReceivedBy()));
        productJObject.put("Return_Desc", CRMStringUtil.getString(getReturn_Desc()));
        productJObject.put("Return_Issue", CRMStringUtil.getString(getReturn_Issue()));
        // Return quantity already defaults to "0" in its getter before CRMStringUtil.getString is
        // applied.
        productJObject.put("Return_Quantity", CRMStringUtil.getString(getReturn_Quantity()));
        //For schemes
        productJObject.put("UnitType", CRMStringUtil.isNonEmptyStr(getUnitType()) ? getUnitType() : "");
        // Second key for the same Remarks field.
        productJObject.put("Remarks", CRMStringUtil.isNonEmptyStr(getRemarks()) ? getRemarks() : "");
        productJObject.put("SchemeDiscountType", CRMStringUtil.isNonEmptyStr(getSchemeDiscountType()) ? getSchemeDiscountType() : "");
        productJObject.put("QPSDiscountType", CRMStringUtil.isNonEmptyStr(getQPSDiscountType()) ? getQPSDiscountType() : "");
        // Each discount rate and amount in this run uses the same parse-and-format step, so an
        // unset value is sent as "0.00" and "2.5" as "2.50".
        productJObject.put("primarydisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getPrimarydisc()) ? getPrimarydisc() : "0")));
        productJObject.put("primarydiscamt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getPrimarydiscamt()) ? getPrimarydiscamt() : "0")));
        productJObject.put("Secondarydisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSecondarydisc()) ? getSecondarydisc() : "0")));
        productJObject.put("secondarydiscamt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSecondarydiscamt()) ? getSecondarydiscamt() : "0")));
        productJObject.put("QPSDisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getQPSDisc()) ? getQPSDisc() : "0")));
        productJObject.put("QPSdiscamt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getQPSdiscamt()) ? getQPSdiscamt() : "0")));
        productJObject.put("Schemediscounts", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSchemediscounts()) ? getSchemediscounts() : "0")));
        productJObject.put("schemediscamt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSchemediscamt()) ? getSchemediscamt() : "0")));
        productJObject.put("CashDisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getCashDisc()) ? getCashDisc() : "0")));
        productJObject.put("AdditionalDiscount", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getAdditionalDiscount()) ? getAdditionalDiscount() : "0")));
        // Free quantity is sent as text, not reformatted; getFreeqty already supplies "0", so an
        // unset free quantity is sent as "0".
        productJObject.put("freeqty", CRMStringUtil.isNonEmptyStr(getFreeqty()) ? getFreeqty() : "0");
        productJObject.put("freeproductname", CRMStringUtil.isNonEmptyStr(getFreeproductname()) ? getFreeproductname() : "");
        productJObject.put("IsReturn", CRMStringUtil.isNonEmptyStr(getIsReturn()) ? getIsReturn() : "");
        // The same scheme id is written again under SchemeIdList further down.
        productJObject.put("SchemeId", CRMStringUtil.isNonEmptyStr(getSchemeId()) ? getSchemeId() : "");
        productJObject.put("SchemeCode", CRMStringUtil.isNonEmptyStr(getSchemeCode()) ? getSchemeCode() : "");
        productJObject.put("AdditionalDiscountType", CRMStringUtil.isNonEmptyStr(getAdditionalDiscountType()) ? getAdditionalDiscountType() : "");
        // Totals and the GST value are formatted as stored by the caller; nothing here recomputes
        // them from quantity, price or discounts.
        productJObject.put("TotalValue", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getTotalValue()) ? getTotalValue() : "0")));
        productJObject.put("WithoutGSTAmt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getWithoutGSTAmt()) ? getWithoutGSTAmt() : "0")));
        productJObject.put("GST_VALUE", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getGST_VALUE()) ? getGST_VALUE() : "0")));
        productJObject.put("TotalDisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getTotalDisc()) ? getTotalDisc() : "0")));
        // OP1 always has a value, because getOp1 returns "c1" for rejected text; OP2 to OP5 fall
        // back to "".
        productJObject.put("OP1", CRMStringUtil.isNonEmptyStr(getOp1()) ? getOp1() : "");
        productJObject.put("OP2", CRMStringUtil.isNonEmptyStr(getOp2()) ? getOp2() : "");
        productJObject.put("OP3", CRMStringUtil.isNonEmptyStr(getOp3()) ? getOp3() : "");
        productJObject.put("OP4", CRMStringUtil.isNonEmptyStr(getOp4()) ? getOp4() : "");
        productJObject.put("OP5", CRMStringUtil.isNonEmptyStr(getOp5()) ? getOp5() : "");

        // Runs after OP5 has been put, so it replaces that entry: when op5 is empty, OP5 takes
        // getOp1, which is op1 or "c1". For example, op1 "x" with op5 null gives "x" under both
        // OP1 and OP5, and both null gives "c1" under both. Placed above the OP5 put, this value
        // would be overwritten.
        if (CRMStringUtil.isNonEmptyStr(getOp1()) && CRMStringUtil.isEmptyStr(getOp5())) {
            productJObject.put("OP5", getOp1());
        }

        // Discount keys are sent as text, with "" for unset ones.
        productJObject.put("DiscountKey1", CRMStringUtil.isNonEmptyStr(getDiscountKey1()) ? getDiscountKey1() : "");
        productJObject.put("DiscountKey2", CRMStringUtil.isNonEmptyStr(getDiscountKey2()) ? getDiscountKey2() : "");
        productJObject.put("DiscountKey3", CRMStringUtil.isNonEmptyStr(getDiscountKey3()) ? getDiscountKey3() : "");
        productJObject.put("DiscountKey4", CRMStringUtil.isNonEmptyStr(getDiscountKey4()) ? getDiscountKey4() : "");
        productJObject.put("DiscountKey5", CRMStringUtil.isNonEmptyStr(getDiscountKey5()) ? getDiscountKey5() : "");
        // Discount values are parsed and sent with two decimals, so an unset one is "0.00" even
        // when its key is "".
        productJObject.put("DiscountValue1", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue1()) ? getDiscountValue1() : "0")));
        productJObject.put("DiscountValue2", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue2()) ? getDiscountValue2() : "0")));
        productJObject.put("DiscountValue3", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue3()) ? getDiscountValue3() : "0")));
        productJObject.put("DiscountValue4", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue4()) ? getDiscountValue4() : "0")));
        productJObject.put("DiscountValue5", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue5()) ? getDiscountValue5() : "0")));

        // CGST, SGST and IGST are each formatted on their own; no sum or cross-check between them
        // is made here.
        productJObject.put("CGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getCGST()) ? getCGST() : "0")));
        productJObject.put("SGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSGST()) ? getSGST() : "0")));
        productJObject.put("IGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getIGST()) ? getIGST() : "0")));
        // Product and additional discount amounts follow the same two-decimal rule as the other
        // amounts.
        productJObject.put("ProductDiscAmt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getProductDiscAmt()) ? getProductDiscAmt() : "0")));
        productJObject.put("AdditionalDiscAmt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getAdditionalDiscAmt()) ? getAdditionalDiscAmt() : "0")));
        // Weight and free-item unit fields are plain text, with "" for unset ones.
        productJObject.put("WeightMeasure", CRMStringUtil.isNonEmptyStr(getWeightMeasure()) ? getWeightMeasure() : "");
        productJObject.put("FreeUnitType", CRMStringUtil.isNonEmptyStr(getFreeUnitType()) ? getFreeUnitType() : "");
        productJObject.put("FreeWeightMeasure", CRMStringUtil.isNonEmptyStr(getFreeWeightMeasure()) ? getFreeWeightMeasure() : "");

        // The key is spelled proDivision, while the field and getter use prodivision.
        productJObject.put("proDivision", CRMStringUtil.isNonEmptyStr(getProdivision()) ? getProdivision() : "");
        // MRP, manufacturer, batch and the two dates are sent as stored text with "" for unset
        // ones, unlike BasicRate below, which is parsed and formatted. MRP uses the same key as
        // the Gson annotation on productMRP.
        productJObject.put("MRP", CRMStringUtil.isNonEmptyStr(getProductMRP()) ? getProductMRP() : "");
        productJObject.put("Manufacturer", CRMStringUtil.isNonEmptyStr(getManufacturer()) ? getManufacturer() : "");
        productJObject.put("BatchNo", CRMStringUtil.isNonEmptyStr(getBatchNo()) ? getBatchNo() : "");
        productJObject.put("ExpiryDate", CRMStringUtil.isNonEmptyStr(getExpiryDate()) ? getExpiryDate() : "");
        productJObject.put("MfgDate", CRMStringUtil.isNonEmptyStr(getMfgDate()) ? getMfgDate() : "");
        // Basic rate is the only value in this group parsed as a number, so "10" is sent as
        // "10.00".
        productJObject.put("BasicRate", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getBasicRate()) ? getBasicRate() : "0")));

        //Schemes optimization
        productJObject.put("SchemeIdList", CRMStringUtil.isNonEmptyStr(getSchemeId()) ? getSchemeId() : "");

        //Dynamic Schemes
        productJObject.put("DiscountKey6", CRMStringUtil.isNonEmptyStr(getDiscountKey6()) ? getDiscountKey6() : "");
        // Keys six to ten follow the same "" fallback as keys one to five.
        productJObject.put("DiscountKey7", CRMStringUtil.isNonEmptyStr(getDiscountKey7()) ? getDiscountKey7() : "");
        productJObject.put("DiscountKey8", CRMStringUtil.isNonEmptyStr(getDiscountKey8()) ? getDiscountKey8() : "");
        productJObject.put("DiscountKey9", CRMStringUtil.isNonEmptyStr(getDiscountKey9()) ? getDiscountKey9() : "");
        productJObject.put("DiscountKey10", CRMStringUtil.isNonEmptyStr(getDiscountKey10()) ? getDiscountKey10() : "");
        // Values six to ten follow the same two-decimal rule as values one to five.
        productJObject.put("DiscountValue6", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue6()) ? getDiscountValue6() : "0")));
        productJObject.put("DiscountValue7", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue7()) ? getDiscountValue7() : "0")));
        productJObject.put("DiscountValue8", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue8()) ? getDiscountValue8() : "0")));
        productJObject.put("DiscountValue9", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue9()) ? getDiscountValue9() : "0")));
        productJObject.put("DiscountValue10", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getDiscountValue10()) ? getDiscountValue10() : "0")));

        //Slabs
        productJObject.put("SlabAmount", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSlabAmount()) ? getSlabAmount() : "0")));
        // Sent under the key spelled SlabPercentange, matching the field; "12.5" becomes "12.50".
        productJObject.put("SlabPercentange", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(getSlabPercentange()) ? getSlabPercentange() : "0")));

        // A new object is returned on each call, so a caller's changes to it do not alter this
        // entity or later calls.
        return productJObject;
    }
}
