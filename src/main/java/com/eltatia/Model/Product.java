/*
 * Holds one order line item (identity, price, tax, discount, scheme, return and stock values,
 * mostly as strings) and moves it between storage rows, JSON and Android parcels. Three mapping
 * constructors fill it from an order plus an inventory entity, from a stored order-product row, or
 * from an online order bean plus a custom-price entity. Each of them marks a "GWP" category line
 * as a gift with a 100.0 percentage discount. writeToParcel and the Parcel constructor must keep
 * the same field order and types. toString flattens the descriptive fields into one lowercase
 * string.
 */
package com.eltatia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

/**
 * Implements Parcelable so a whole line item can be put into a Bundle or Intent and rebuilt on the
 * other side through CREATOR.
 */
public class Product implements Parcelable {

    private String variantProductId;
    private String companyId;
    private String orderId;
    /**
     * Capitalised field; the mapping constructors copy it from their source and overwrite it with
     * "Percentage" for gift lines.
     */
    private String DiscountType;
    /**
     * Kept as a string. It comes from the inventory entity's discount, or from Param1 of a stored
     * row, and is only set when that source is non-empty.
     */
    private String Discount;
    private String productTotDiscount;
    /**
     * Stored separately from the Discount string. It comes from the order, is parsed from a stored
     * row's discount text, or is forced to 100.0 for gift lines.
     */
    private double DiscountPercentage;
    private String customPriceDescription;
    private String creationDate;
    private String lastModified;
    private String isdeleted;
    private String fileUrl;
    private String variantImg;
    private String finalSchemeDiscount;
    private String focusId;
    private String schemeCode;
    private String schemeId;
    private String isReturn;
    private String returnDesc;
    private String returnIssue;
    /**
     * Only the OrderProductEntity constructor fills this; the other constructors leave it null.
     */
    private String returnQuantity;
    private String receivedQuantity;
    /**
     * Parceled as one byte, with 1 for true and 0 for false, as is isGift.
     */
    private boolean isSelected;
    private boolean isGift;
    private String youLinkUrl;
    private String schemeDetailId;
    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("productName")
    private String productName;
    @Expose
    @SerializedName("productCategory")
    private String productCategory;
    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("salePrice")
    private String salePrice;
    /**
     * The JSON key "Unit_price" lands in primaryUnitPrice. This value is also part of the toString
     * text.
     */
    @Expose
    @SerializedName("Unit_price")
    private String primaryUnitPrice;
    @Expose
    @SerializedName("GST")
    private String gst;
    /**
     * The JSON key "HSNcode" is read into the field named VSKUCode, so the name in JSON and the
     * name in Java differ.
     */
    @Expose
    @SerializedName("HSNcode")
    private String VSKUCode;
    @Expose
    @SerializedName("Remark")
    private String remarks;
    @Expose
    @SerializedName("Quantity")
    private String quantity;
    @Expose
    @SerializedName("Product_Extension1")
    private String productExtensionValue;
    @Expose
    @SerializedName("productRoute")
    private String productRoute;
    private String companyName;
    private String primaryMrpValue;
    private String mrpValueBeforeDestinationCustomPrice;
    private double primaryDiscountPercentage;
    private double secondaryDiscountPercentage;
    /**
     * An int, unlike most quantities here, and parceled with writeInt. The Order-based constructor
     * adds the entity's free quantity into quantity but does not set this field.
     */
    private int schemeFreeQuantity;
    private String schemeDiscountType;
    private String inHand;
    private String miniInventory;
    private double productDiscountQuantity;
    private double primaryDiscountAmount;
    private double secondaryDiscountAmount;
    private double schemeDiscountAmount;
    private double qpsAmount;
    private String variantName;
    private String variantId;

    /**
     * Sets only the id, name, category, sale price and unit price. Every other string stays null,
     * numbers stay 0 and flags stay false.
     */
    public Product(String product_Id, String product_Name, String product_Category, String salePrice, String unit_price) {
        productId = product_Id;
        productName = product_Name;
        productCategory = product_Category;
        this.salePrice = salePrice;
        primaryUnitPrice = unit_price;
    }

    /**
     * Leaves every field at its Java default, so strings are null and numbers are zero, for
     * callers that fill the object through setters or deserialization.
     */
    public Product() {
    }


    /**
     * Reads values in exactly the order writeToParcel writes them, since a Parcel carries no field
     * names. Reading one value out of place shifts every later one and can pair a string read with
     * a double write. The booleans come back as a byte compared against 0.
     */
    protected Product(Parcel in) {
        variantProductId = in.readString();
        companyId = in.readString();
        orderId = in.readString();
        DiscountType = in.readString();
        Discount = in.readString();
        productTotDiscount = in.readString();
        DiscountPercentage = in.readDouble();
        customPriceDescription = in.readString();
        creationDate = in.readString();
        lastModified = in.readString();
        isdeleted = in.readString();
        fileUrl = in.readString();
        variantImg = in.readString();
        finalSchemeDiscount = in.readString();
        focusId = in.readString();
        schemeCode = in.readString();
        schemeId = in.readString();
        isReturn = in.readString();
        returnDesc = in.readString();
        returnIssue = in.readString();
        returnQuantity = in.readString();
        receivedQuantity = in.readString();
        isSelected = in.readByte() != 0;
        isGift = in.readByte() != 0;
        youLinkUrl = in.readString();
        schemeDetailId = in.readString();
        productId = in.readString();
        productName = in.readString();
        productCategory = in.readString();
        description = in.readString();
        salePrice = in.readString();
        primaryUnitPrice = in.readString();
        gst = in.readString();
        VSKUCode = in.readString();
        remarks = in.readString();
        quantity = in.readString();
        productExtensionValue = in.readString();
        productRoute = in.readString();
        companyName = in.readString();
        primaryMrpValue = in.readString();
        mrpValueBeforeDestinationCustomPrice = in.readString();
        primaryDiscountPercentage = in.readDouble();
        secondaryDiscountPercentage = in.readDouble();
        schemeFreeQuantity = in.readInt();
        schemeDiscountType = in.readString();
        inHand = in.readString();
        miniInventory = in.readString();
        productDiscountQuantity = in.readDouble();
        primaryDiscountAmount = in.readDouble();
        secondaryDiscountAmount = in.readDouble();
        schemeDiscountAmount = in.readDouble();
        qpsAmount = in.readDouble();
        variantName = in.readString();
        variantId = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Product objects and arrays
     * from a parcel, so it must stay public static final.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getVariantProductId() {
        return variantProductId;
    }

    public void setVariantProductId(String variantProductId) {
        this.variantProductId = variantProductId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    /**
     * Returns 100.0 for any line built as a gift by the mapping constructors, whatever the source
     * supplied.
     */
    public double getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getProductTotDiscount() {
        return productTotDiscount;
    }

    public void setProductTotDiscount(String productTotDiscount) {
        this.productTotDiscount = productTotDiscount;
    }

    public String getCustomPriceDescription() {
        return customPriceDescription;
    }

    public void setCustomPriceDescription(String customPriceDescription) {
        this.customPriceDescription = customPriceDescription;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getIsdeleted() {
        return isdeleted;
    }

    public void setIsdeleted(String isdeleted) {
        this.isdeleted = isdeleted;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getVariantImg() {
        return variantImg;
    }

    public void setVariantImg(String variantImg) {
        this.variantImg = variantImg;
    }

    public String getFinalSchemeDiscount() {
        return finalSchemeDiscount;
    }

    public void setFinalSchemeDiscount(String finalSchemeDiscount) {
        this.finalSchemeDiscount = finalSchemeDiscount;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public String getSchemeCode() {
        return schemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnIssue() {
        return returnIssue;
    }

    public void setReturnIssue(String returnIssue) {
        this.returnIssue = returnIssue;
    }

    public String getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(String returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    /**
     * The getter and setter drop the "is" prefix of the field, giving isSelected and setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public String getYouLinkUrl() {
        return youLinkUrl;
    }

    public void setYouLinkUrl(String youLinkUrl) {
        this.youLinkUrl = youLinkUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPrimaryUnitPrice() {
        return primaryUnitPrice;
    }

    public void setPrimaryUnitPrice(String primaryUnitPrice) {
        this.primaryUnitPrice = primaryUnitPrice;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getVSKUCode() {
        return VSKUCode;
    }

    public void setVSKUCode(String VSKUCode) {
        this.VSKUCode = VSKUCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductExtensionValue() {
        return productExtensionValue;
    }

    public void setProductExtensionValue(String productExtensionValue) {
        this.productExtensionValue = productExtensionValue;
    }

    public String getProductRoute() {
        return productRoute;
    }

    public void setProductRoute(String productRoute) {
        this.productRoute = productRoute;
    }

    public String getPrimaryMrpValue() {
        return primaryMrpValue;
    }

    public void setPrimaryMrpValue(String primaryMrpValue) {
        this.primaryMrpValue = primaryMrpValue;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getMrpValueBeforeDestinationCustomPrice() {
        return mrpValueBeforeDestinationCustomPrice;
    }

    public void setMrpValueBeforeDestinationCustomPrice(String mrpValueBeforeDestinationCustomPrice) {
        this.mrpValueBeforeDestinationCustomPrice = mrpValueBeforeDestinationCustomPrice;
    }

    public double getPrimaryDiscountPercentage() {
        return primaryDiscountPercentage;
    }

    public void setPrimaryDiscountPercentage(double primaryDiscountPercentage) {
        this.primaryDiscountPercentage = primaryDiscountPercentage;
    }

    public double getSecondaryDiscountPercentage() {
        return secondaryDiscountPercentage;
    }

    public void setSecondaryDiscountPercentage(double secondaryDiscountPercentage) {
        this.secondaryDiscountPercentage = secondaryDiscountPercentage;
    }

    public String getInHand() {
        return inHand;
    }

    public void setInHand(String inHand) {
        this.inHand = inHand;
    }

    public String getMiniInventory() {
        return miniInventory;
    }

    public void setMiniInventory(String miniInventory) {
        this.miniInventory = miniInventory;
    }

    public String getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(String receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
    }

    public int getSchemeFreeQuantity() {
        return schemeFreeQuantity;
    }

    public void setSchemeFreeQuantity(int schemeFreeQuantity) {
        this.schemeFreeQuantity = schemeFreeQuantity;
    }

    public String getSchemeDetailId() {
        return schemeDetailId;
    }

    public void setSchemeDetailId(String schemeDetailId) {
        this.schemeDetailId = schemeDetailId;
    }

    public String getSchemeDiscountType() {
        return schemeDiscountType;
    }

    public void setSchemeDiscountType(String schemeDiscountType) {
        this.schemeDiscountType = schemeDiscountType;
    }

    public double getProductDiscountQuantity() {
        return productDiscountQuantity;
    }

    public void setProductDiscountQuantity(double productDiscountQuantity) {
        this.productDiscountQuantity = productDiscountQuantity;
    }

    public double getPrimaryDiscountAmount() {
        return primaryDiscountAmount;
    }

    public void setPrimaryDiscountAmount(double primaryDiscountAmount) {
        this.primaryDiscountAmount = primaryDiscountAmount;
    }

    public double getSecondaryDiscountAmount() {
        return secondaryDiscountAmount;
    }

    public void setSecondaryDiscountAmount(double secondaryDiscountAmount) {
        this.secondaryDiscountAmount = secondaryDiscountAmount;
    }

    public double getSchemeDiscountAmount() {
        return schemeDiscountAmount;
    }

    public void setSchemeDiscountAmount(double schemeDiscountAmount) {
        this.schemeDiscountAmount = schemeDiscountAmount;
    }

    public double getQpsAmount() {
        return qpsAmount;
    }

    public void setQpsAmount(double qpsAmount) {
        this.qpsAmount = qpsAmount;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    @Override
    public String toString() {
        // Joins trimmed, lowercased name, category, extension value, VSKU code, route, company
        // name, unit price and variant name with no separator, and skips null or empty parts. For
        // example, name " Soap " and category "Bath" with all other parts empty give "soapbath".
        // Because there is no separator, different splits of the same text give equal strings, and
        // an item with every part empty gives "".
        return String.valueOf((CRMStringUtil.isNonEmptyStr(getProductName()) ? getProductName().trim().toLowerCase() : ""))
                + (CRMStringUtil.isNonEmptyStr(getProductCategory()) ? getProductCategory().trim().toLowerCase() : "")
                + (CRMStringUtil.isNonEmptyStr(getProductExtensionValue()) ? getProductExtensionValue().trim().toLowerCase() : "")
                + (CRMStringUtil.isNonEmptyStr(getVSKUCode()) ? getVSKUCode().trim().toLowerCase() : "")
                + (CRMStringUtil.isNonEmptyStr(getProductRoute()) ? getProductRoute().trim().toLowerCase() : "")
                + (CRMStringUtil.isNonEmptyStr(getCompanyName()) ? getCompanyName().trim().toLowerCase() : "")
                + (CRMStringUtil.isNonEmptyStr(getPrimaryUnitPrice()) ? getPrimaryUnitPrice().trim().toLowerCase() : "")
                + (CRMStringUtil.isNonEmptyStr(getVariantName()) ? getVariantName().trim().toLowerCase() : "");
    }

    /**
     * Returns 0 because the parcel holds only strings and primitives and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor. A new field has to be written here and
        // read there at the same position with the same type.
        dest.writeString(variantProductId);
        dest.writeString(companyId);
        dest.writeString(orderId);
        dest.writeString(DiscountType);
        dest.writeString(Discount);
        dest.writeString(productTotDiscount);
        dest.writeDouble(DiscountPercentage);
        dest.writeString(customPriceDescription);
        dest.writeString(creationDate);
        dest.writeString(lastModified);
        dest.writeString(isdeleted);
        dest.writeString(fileUrl);
        dest.writeString(variantImg);
        dest.writeString(finalSchemeDiscount);
        dest.writeString(focusId);
        dest.writeString(schemeCode);
        dest.writeString(schemeId);
        dest.writeString(isReturn);
        dest.writeString(returnDesc);
        dest.writeString(returnIssue);
        dest.writeString(returnQuantity);
        dest.writeString(receivedQuantity);
        // Booleans go in as a single byte, 1 or 0, and the reader turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isGift ? 1 : 0));
        dest.writeString(youLinkUrl);
        dest.writeString(schemeDetailId);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productCategory);
        dest.writeString(description);
        dest.writeString(salePrice);
        dest.writeString(primaryUnitPrice);
        dest.writeString(gst);
        dest.writeString(VSKUCode);
        dest.writeString(remarks);
        dest.writeString(quantity);
        dest.writeString(productExtensionValue);
        dest.writeString(productRoute);
        dest.writeString(companyName);
        dest.writeString(primaryMrpValue);
        dest.writeString(mrpValueBeforeDestinationCustomPrice);
        dest.writeDouble(primaryDiscountPercentage);
        dest.writeDouble(secondaryDiscountPercentage);
        dest.writeInt(schemeFreeQuantity);
        dest.writeString(schemeDiscountType);
        dest.writeString(inHand);
        dest.writeString(miniInventory);
        dest.writeDouble(productDiscountQuantity);
        dest.writeDouble(primaryDiscountAmount);
        dest.writeDouble(secondaryDiscountAmount);
        dest.writeDouble(schemeDiscountAmount);
        dest.writeDouble(qpsAmount);
        dest.writeString(variantName);
        dest.writeString(variantId);
    }

    /**
     * Builds a line from a local order and an inventory row. Identity and pricing come from the
     * entity, while quantity and discount percentage come from the order. Fields it does not set,
     * such as returnQuantity, companyId and the amount fields, keep their defaults.
     */
    public Product(Order order, ProductVariantInventoryEntity productEntity) {
        setProductId(productEntity.getProductId());
        setVariantId(productEntity.getVariantId());
        setProductName(productEntity.getProductName());
        setVariantName(productEntity.getVariantName());
        setProductCategory(productEntity.getProductCategory());
        setDescription(productEntity.getSummary1());
        setGst(productEntity.getGst());
        setVSKUCode(productEntity.getVskuCode());
        setProductExtensionValue(productEntity.getVariantExtension1());
        // Falls back to the second variant extension only when the first is null or empty. If both
        // are empty, the second one still overwrites the value.
        if (!CRMStringUtil.isNonEmptyStr(productEntity.getVariantExtension1())) {
            setProductExtensionValue(productEntity.getVariantExtension2());
        }
        setProductRoute(productEntity.getProductRoute());
        setYouLinkUrl(productEntity.getInfo1());
        // Quantity combines the order's quantity with the entity's scheme free quantity and is
        // stored as text, so the free units count toward the line quantity.
        setQuantity(String.valueOf(order.getQuantity()+productEntity.getSchemeFreeQuantity()));
        setPrimaryMrpValue(productEntity.getPrimaryMrpValue());
        setDiscountType(productEntity.getDiscountType());
        setPrimaryUnitPrice(productEntity.getPrimaryUnitPrice());
        setSalePrice(productEntity.getSalePrice());
        setReturnIssue(productEntity.getReturnIssue());
        setReturnDesc(productEntity.getReturnDesc());
        setReceivedQuantity(productEntity.getReceivedQuantity());
        // The order supplies the percentage here. The gift check below can still replace it with
        // 100.0.
        setDiscountPercentage(order.getProductDiscountPercentage());
        // Discount is copied only when the entity's value is non-empty, so an empty source leaves
        // it null instead of "".
        if (CRMStringUtil.isNonEmptyStr(productEntity.getDiscount())) {
            try {
                setDiscount(productEntity.getDiscount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The gift check runs last, so it overrides the discount type and percentage set above. It
        // matches "GWP" in any letter case, and a null or empty category skips it.
        if (CRMStringUtil.isNonEmptyStr(productEntity.getProductCategory())) {
            if (productEntity.getProductCategory().equalsIgnoreCase("GWP")) {
                setGift(true);
                setDiscountType("Percentage");
                setDiscountPercentage(100.0);
            }
        }
    }

    /**
     * Rebuilds a line from a stored order-product row. The row's MRP becomes salePrice, its
     * Unit_Price becomes primaryUnitPrice, and its total discount becomes productTotDiscount.
     */
    public Product(OrderProductEntity orderProductEntity) {
        setVariantId(orderProductEntity.getVariant_Id());
        setProductId(orderProductEntity.getProduct_Id());
        setProductTotDiscount(orderProductEntity.getTotalDisc());
        setProductName(orderProductEntity.getProduct_Name());
        setVariantName(orderProductEntity.getVariant_Name());
        setDescription(orderProductEntity.getDescription());
        setGst(orderProductEntity.getGST());
        setVSKUCode(orderProductEntity.getVSKU_Code());
        setPrimaryMrpValue(orderProductEntity.getPrimaryMrpValue());
        setDiscountType(orderProductEntity.getDiscountType());
        setPrimaryUnitPrice(orderProductEntity.getUnit_Price());
        // Quantity is first set to the raw stored text so that it keeps a value if the sum below
        // cannot be computed.
        setQuantity(orderProductEntity.getQuantity());
        try {
            // When both quantity and free quantity are non-empty, they are parsed as ints and
            // summed. For example, "5" and "1" give "6". A non-integer such as "2.5" throws
            // NumberFormatException, which is caught, and the raw quantity set above stays.
            if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && CRMStringUtil.isNonEmptyStr(orderProductEntity.getFreeqty())) {
                setQuantity(String.valueOf(Integer.parseInt(orderProductEntity.getQuantity())+Integer.parseInt(orderProductEntity.getFreeqty())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // CategoryType fills productCategory and also drives the gift check at the end of this
        // constructor.
        setProductCategory(orderProductEntity.getCategoryType());
        setReturnQuantity(orderProductEntity.getReturn_Quantity());
        setReturnIssue(orderProductEntity.getReturn_Issue());
        setReturnDesc(orderProductEntity.getReturn_Desc());
        setReceivedQuantity(orderProductEntity.getQuantityReceived());
        setSalePrice(orderProductEntity.getProductMRP());
        // The stored discount text is parsed as a percentage. For example, "12.5" becomes 12.5.
        // Text that does not parse leaves the default 0.0.
        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getDiscount())) {
            try {
                setDiscountPercentage(Double.parseDouble(orderProductEntity.getDiscount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Param1 is the source of the Discount string in this constructor, separate from the
        // percentage parsed just above.
        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getParam1())) {
            try {
                setDiscount(orderProductEntity.getParam1());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The same gift rule as the other constructors, applied after the parsed percentage, so a
        // "GWP" row always ends at 100.0 with type "Percentage".
        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getCategoryType())) {
            if (orderProductEntity.getCategoryType().equalsIgnoreCase("GWP")) {
                setGift(true);
                setDiscountType("Percentage");
                setDiscountPercentage(100.0);
            }
        }
    }

    /**
     * Builds a line from an online order and a custom-price entity. Non-string entity values are
     * turned into text with String.valueOf, and the product code goes into description. Unlike the
     * Order-based constructor, it has no second-extension fallback and copies no route, return or
     * received values. Quantity is the order's quantity alone, with no free quantity added.
     */
    public Product(OrderOnlineBean order, ProductVariantInventorySchemeCustomPriceEntity productEntity) {
        setProductId(String.valueOf(productEntity.getProductId()));
        setVariantId(String.valueOf(productEntity.getVariantId()));
        setProductName(productEntity.getProductName());
        setVariantName(productEntity.getVariantName());
        setProductCategory(productEntity.getProductCategory());
        setDescription(productEntity.getProductCode());
        setGst(String.valueOf(productEntity.getGst()));
        setVSKUCode(productEntity.getVSKU_Code());
        setProductExtensionValue(productEntity.getVariantExtension1());
        setQuantity(String.valueOf(order.getQuantity()));
        setPrimaryMrpValue(String.valueOf(productEntity.getMrp()));
        setPrimaryUnitPrice(String.valueOf(productEntity.getPrice()));
        setSalePrice(String.valueOf(productEntity.getSalePrice()));
        // The order's percentage is applied first so the gift check below can replace it.
        setDiscountPercentage(order.getProductDiscountPercentage());
        // A "GWP" category, in any letter case, marks the line as a gift with type "Percentage"
        // and a 100.0 percentage, replacing the order's value.
        if (CRMStringUtil.isNonEmptyStr(productEntity.getProductCategory())) {
            if (productEntity.getProductCategory().equalsIgnoreCase("GWP")) {
                setGift(true);
                setDiscountType("Percentage");
                setDiscountPercentage(100.0);
            }
        }
    }
}
