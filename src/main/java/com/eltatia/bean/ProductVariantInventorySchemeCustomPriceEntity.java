/*
 * Holds one product-variant record whose fields carry Gson @SerializedName keys for JSON mapping,
 * and which implements Parcelable so it can be passed between Android components. The Parcel
 * constructor and writeToParcel read and write every field in one shared fixed order, so the two
 * must always change together. Two lookup methods take a location key from "c1" to "c5" and return
 * a stock string: one reads the pc fields and falls back to productInhand, the other reads the c
 * fields and falls back to inventory. toString folds several descriptive fields into one lowercase
 * string.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

/**
 * Every field is a plain mutable value with a getter and setter. There is no validation, and
 * numeric-looking values such as quantity or inventory are kept as strings, so callers must parse
 * them themselves.
 */
public class ProductVariantInventorySchemeCustomPriceEntity implements Parcelable {

    /**
     * Starts as "0" so that an instance made with the no-arg constructor, including one built by
     * Gson when Variant_Id is missing from the JSON, never has a null id. The Parcel constructor
     * overwrites it with whatever was written, which may be null.
     */
    @SerializedName("Variant_Id")
    @Expose
    private String variantId="0";
    @SerializedName("Product_Id")
    @Expose
    private String productId;
    @SerializedName("Product_Name")
    @Expose
    private String productName;
    @SerializedName("Product_Category")
    @Expose
    private String productCategory;
    private String PDInfo2;
    @SerializedName("Info3")
    @Expose
    private String info3;
    @SerializedName("Info4")
    @Expose
    private String info4;
    @SerializedName("Info5")
    @Expose
    private String info5;
    @SerializedName("Product_Extension1")
    @Expose
    private String productExtension1;
    @SerializedName("Product_Extension2")
    @Expose
    private String productExtension2;
    @SerializedName("Product_Extension3")
    @Expose
    private String productExtension3;
    @SerializedName("Manufacturer")
    @Expose
    private String manufacturer;
    /**
     * Unannotated like PDInfo2, so any JSON mapping goes by the exact name VSKU_Code. toString
     * includes it in the combined search text.
     */
    private String VSKU_Code;
    /**
     * Held as a double, while sourceGST and clientGST are strings. If the key is missing, Gson
     * leaves it at 0.0.
     */
    @SerializedName("GST")
    @Expose
    private double gst;
    @SerializedName("Product_Code")
    @Expose
    private String productCode;
    @SerializedName("ProductType")
    @Expose
    private String productType;
    @SerializedName("Variant_Name")
    @Expose
    private String variantName;
    @SerializedName("Color")
    @Expose
    private String color;
    @SerializedName("Variant_Extension1")
    @Expose
    private String variantExtension1;
    @SerializedName("Variant_Extension2")
    @Expose
    private String variantExtension2;
    @SerializedName("Variant_Extension3")
    @Expose
    private String variantExtension3;
    @SerializedName("Summary")
    @Expose
    private String summary;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Price, salePrice, mrp, customPrice and priceWithGST are independent primitives. No method
     * here derives one from another, so a caller that changes one must update the related ones
     * itself.
     */
    @SerializedName("Price")
    @Expose
    private double price;
    @SerializedName("SalePrice")
    @Expose
    private double salePrice;
    /**
     * VPrice and VSalePrice have no JSON annotations and are set only through their setters or the
     * parcel. Each defaults to 0.0 on a fresh instance.
     */
    private double VPrice;
    private double VSalePrice;
    @SerializedName("FileURL")
    @Expose
    private String fileURL;
    @SerializedName("File_Type")
    @Expose
    private String fileType;
    @SerializedName("File_Name")
    @Expose
    private String fileName;
    @SerializedName("FileID")
    @Expose
    private String fileID;
    @SerializedName("MRP")
    @Expose
    private double mrp;
    @SerializedName("CustomPrice")
    @Expose
    private double customPrice;
    @SerializedName("PriceWithGST")
    @Expose
    private double priceWithGST;
    @SerializedName("SchemeId")
    @Expose
    private String schemeId;
    @SerializedName("SchemeCode")
    @Expose
    private String schemeCode;

    /**
     * Fallback for getDefaultInHandForValue when the location key is empty or is not "c1" to "c5".
     * Gson reads a JSON number here as its text, so 12 becomes "12".
     */
    @SerializedName("Inventory")
    @Expose
    private String inventory;
    /**
     * c1 to c5 are the values that getDefaultInHandForValue returns for the location keys "c1" to
     * "c5".
     */
    @SerializedName("C1")
    @Expose
    private String c1;
    @SerializedName("C2")
    @Expose
    private String c2;
    @SerializedName("C3")
    @Expose
    private String c3;
    @SerializedName("C4")
    @Expose
    private String c4;
    @SerializedName("C5")
    @Expose
    private String c5;
    @SerializedName("SourceGST")
    @Expose
    private String sourceGST;
    @SerializedName("ClientGST")
    @Expose
    private String clientGST;
    @SerializedName("BatchNo")
    @Expose
    private String batchNo;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;
    @SerializedName("IsDefault")
    @Expose
    private String isDefault;
    @SerializedName("PackageInfo")
    @Expose
    private String packageInfo;
    @SerializedName("WeightMeasure")
    @Expose
    private String weightMeasure;
    private String GDName;
    /**
     * Fallback for getDefaultInHandValue, which is used in the same way that inventory is used for
     * the c fields.
     */
    @SerializedName("ProductInhand")
    @Expose
    private String productInhand;
    /**
     * pc1 to pc5 are what getDefaultInHandValue returns for the location keys "c1" to "c5". The
     * key keeps its "c" prefix even though the field is a pc field.
     */
    @SerializedName("PC1")
    @Expose
    private String pc1;
    @SerializedName("PC2")
    @Expose
    private String pc2;
    @SerializedName("PC3")
    @Expose
    private String pc3;
    @SerializedName("PC4")
    @Expose
    private String pc4;
    @SerializedName("PC5")
    @Expose
    private String pc5;
    @SerializedName("VPC")
    @Expose
    private String vpc;
    /**
     * A string, so it can hold any text the JSON or a caller supplies. Arithmetic on it needs
     * parsing, and parsing fails on null or non-numeric text.
     */
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    @SerializedName("TotalDisc")
    @Expose
    private double totalDisc;
    @SerializedName("TotalValue")
    @Expose
    private double totalValue;
    @SerializedName("WithoutGSTAmt")
    @Expose
    private double withoutGSTAmt;
    @SerializedName("GST_VALUE")
    @Expose
    private double gstValue;
    @SerializedName("ProDivision")
    @Expose
    private String proDivision;
    @SerializedName("Source_Id")
    @Expose
    private String sourceId;
    @SerializedName("SourceName")
    @Expose
    private String sourceName;
    @SerializedName("SourcePhone")
    @Expose
    private String sourcePhone;
    @SerializedName("SourceType")
    @Expose
    private String sourceType;
    @SerializedName("Client_Id")
    @Expose
    private String clientId;
    @SerializedName("ClientName")
    @Expose
    private String clientName;
    @SerializedName("ClientPhone")
    @Expose
    private String clientPhone;
    @SerializedName("ClientType")
    @Expose
    private String clientType;
    private String AI_Info3;
    @SerializedName("MfgDate")
    @Expose
    private String mfgDate;
    @SerializedName("BasicRate")
    @Expose
    private double basicRate;
    @SerializedName("PastSale")
    @Expose
    private String pastSale;
    /**
     * The JSON key is literally "Stringransit", the same as the field name. Renaming either one
     * breaks the mapping with server data that uses this key.
     */
    @SerializedName("Stringransit")
    @Expose
    private String Stringransit;
    @SerializedName("SuggestiveQty")
    @Expose
    private String suggestiveQty;

    private String PDSummary;

    @SerializedName("RN")
    @Expose
    private String rn;

    /**
     * Flag held only on the instance, with no JSON key. It crosses the parcel as a single byte, 1
     * for true and 0 for false.
     */
    private boolean isSelected;
    /**
     * discountType and discount have no JSON annotations. discount is text, so a caller must parse
     * it before using it as a number.
     */
    private String discountType;
    private String discount;

    private  String VDSummary;

    /**
     * Accessor for ComboInventory, which is declared just below. Java fields can be used before
     * the line that declares them.
     */
    public String getComboInventory() {
        return ComboInventory;
    }

    public void setComboInventory(String comboInventory) {
        ComboInventory = comboInventory;
    }

    /**
     * Last value in the parcel stream, both written and read. Any new field must go after it in
     * both places, or in the same position in both.
     */
    private String ComboInventory;

    /**
     * Leaves every field at its default: variantId "0", numbers 0.0, isSelected false and other
     * strings null. Gson uses this constructor when one is present, so the variantId default also
     * holds for parsed JSON.
     */
    public ProductVariantInventorySchemeCustomPriceEntity() {
    }

    /**
     * Restores fields strictly in the order writeToParcel wrote them. variantId comes after
     * variantName here, not first as it is declared. A missing, extra or reordered read shifts
     * every later value into the wrong field, and a string read where a double was written garbles
     * the stream.
     */
    protected ProductVariantInventorySchemeCustomPriceEntity(Parcel in) {
        productId = in.readString();
        productName = in.readString();
        productCategory = in.readString();
        PDInfo2 = in.readString();
        info3 = in.readString();
        info4 = in.readString();
        info5 = in.readString();
        productExtension1 = in.readString();
        productExtension2 = in.readString();
        productExtension3 = in.readString();
        manufacturer = in.readString();
        VSKU_Code = in.readString();
        gst = in.readDouble();
        productCode = in.readString();
        productType = in.readString();
        variantName = in.readString();
        variantId = in.readString();
        color = in.readString();
        variantExtension1 = in.readString();
        variantExtension2 = in.readString();
        variantExtension3 = in.readString();
        summary = in.readString();
        description = in.readString();
        price = in.readDouble();
        salePrice = in.readDouble();
        VPrice = in.readDouble();
        VSalePrice = in.readDouble();
        fileURL = in.readString();
        fileType = in.readString();
        fileName = in.readString();
        fileID = in.readString();
        mrp = in.readDouble();
        customPrice = in.readDouble();
        priceWithGST = in.readDouble();
        schemeId = in.readString();
        schemeCode = in.readString();
        inventory = in.readString();
        c1 = in.readString();
        c2 = in.readString();
        c3 = in.readString();
        c4 = in.readString();
        c5 = in.readString();
        sourceGST = in.readString();
        clientGST = in.readString();
        batchNo = in.readString();
        expiryDate = in.readString();
        isDefault = in.readString();
        packageInfo = in.readString();
        weightMeasure = in.readString();
        GDName = in.readString();
        productInhand = in.readString();
        pc1 = in.readString();
        pc2 = in.readString();
        pc3 = in.readString();
        pc4 = in.readString();
        pc5 = in.readString();
        vpc = in.readString();
        quantity = in.readString();
        totalDisc = in.readDouble();
        totalValue = in.readDouble();
        withoutGSTAmt = in.readDouble();
        gstValue = in.readDouble();
        proDivision = in.readString();
        sourceId = in.readString();
        sourceName = in.readString();
        sourcePhone = in.readString();
        sourceType = in.readString();
        clientId = in.readString();
        clientName = in.readString();
        clientPhone = in.readString();
        clientType = in.readString();
        AI_Info3 = in.readString();
        mfgDate = in.readString();
        basicRate = in.readDouble();
        pastSale = in.readString();
        Stringransit = in.readString();
        suggestiveQty = in.readString();
        PDSummary = in.readString();
        rn = in.readString();
        // The matching write stores true as 1 and false as 0. Any non-zero byte is read back as
        // true.
        isSelected = in.readByte() != 0;
        discountType = in.readString();
        discount = in.readString();
        // VDSummary and ComboInventory are the last two entries, matching the last two writes in
        // writeToParcel.
        VDSummary=in.readString();
        ComboInventory= in.readString();
    }

    /**
     * Writes every field in the exact sequence the Parcel constructor reads. writeString accepts
     * null and the matching readString returns null, so null strings survive the round trip.
     * Primitive doubles always arrive as numbers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeString(productCategory);
        dest.writeString(PDInfo2);
        dest.writeString(info3);
        dest.writeString(info4);
        dest.writeString(info5);
        dest.writeString(productExtension1);
        dest.writeString(productExtension2);
        dest.writeString(productExtension3);
        dest.writeString(manufacturer);
        dest.writeString(VSKU_Code);
        dest.writeDouble(gst);
        dest.writeString(productCode);
        dest.writeString(productType);
        dest.writeString(variantName);
        dest.writeString(variantId);
        dest.writeString(color);
        dest.writeString(variantExtension1);
        dest.writeString(variantExtension2);
        dest.writeString(variantExtension3);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeDouble(price);
        dest.writeDouble(salePrice);
        dest.writeDouble(VPrice);
        dest.writeDouble(VSalePrice);
        dest.writeString(fileURL);
        dest.writeString(fileType);
        dest.writeString(fileName);
        dest.writeString(fileID);
        dest.writeDouble(mrp);
        dest.writeDouble(customPrice);
        dest.writeDouble(priceWithGST);
        dest.writeString(schemeId);
        dest.writeString(schemeCode);
        dest.writeString(inventory);
        dest.writeString(c1);
        dest.writeString(c2);
        dest.writeString(c3);
        dest.writeString(c4);
        dest.writeString(c5);
        dest.writeString(sourceGST);
        dest.writeString(clientGST);
        dest.writeString(batchNo);
        dest.writeString(expiryDate);
        dest.writeString(isDefault);
        dest.writeString(packageInfo);
        dest.writeString(weightMeasure);
        dest.writeString(GDName);
        dest.writeString(productInhand);
        dest.writeString(pc1);
        dest.writeString(pc2);
        dest.writeString(pc3);
        dest.writeString(pc4);
        dest.writeString(pc5);
        dest.writeString(vpc);
        dest.writeString(quantity);
        dest.writeDouble(totalDisc);
        dest.writeDouble(totalValue);
        dest.writeDouble(withoutGSTAmt);
        dest.writeDouble(gstValue);
        dest.writeString(proDivision);
        dest.writeString(sourceId);
        dest.writeString(sourceName);
        dest.writeString(sourcePhone);
        dest.writeString(sourceType);
        dest.writeString(clientId);
        dest.writeString(clientName);
        dest.writeString(clientPhone);
        dest.writeString(clientType);
        dest.writeString(AI_Info3);
        dest.writeString(mfgDate);
        dest.writeDouble(basicRate);
        dest.writeString(pastSale);
        dest.writeString(Stringransit);
        dest.writeString(suggestiveQty);
        dest.writeString(PDSummary);
        dest.writeString(rn);
        // Parcel has no boolean writer used here, so the flag is packed into one byte, which the
        // constructor turns back into a boolean with != 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(discountType);
        dest.writeString(discount);
        dest.writeString(VDSummary);
        dest.writeString(ComboInventory);
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are among the written values.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by its name when unparcelling. Renaming or removing
     * it makes the framework unable to rebuild instances.
     */
    public static final Creator<ProductVariantInventorySchemeCustomPriceEntity> CREATOR = new Creator<ProductVariantInventorySchemeCustomPriceEntity>() {
        @Override
        public ProductVariantInventorySchemeCustomPriceEntity createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which assumes the parcel is
            // positioned at data written by writeToParcel.
            return new ProductVariantInventorySchemeCustomPriceEntity(in);
        }

        @Override
        public ProductVariantInventorySchemeCustomPriceEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills it
            // in afterwards.
            return new ProductVariantInventorySchemeCustomPriceEntity[size];
        }
    };

    /**
     * @return The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId The Product_Id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName The Product_Name
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return The productCategory
     */
    public String getProductCategory() {
        return productCategory;
    }

    /**
     * @param productCategory The Product_Category
     */
    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * @return The  PDInfo2
     */
    public String getPDInfo2() {
        return PDInfo2;
    }

    /**
     * @param PDInfo2 The  PDInfo2
     */
    public void setPDInfo2(String PDInfo2) {
        this.PDInfo2 = PDInfo2;
    }

    /**
     * @return The info3
     */
    public String getInfo3() {
        return info3;
    }

    /**
     * @param info3 The Info3
     */
    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    /**
     * @return The info4
     */
    public String getInfo4() {
        return info4;
    }

    /**
     * @param info4 The Info4
     */
    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    /**
     * @return The info5
     */
    public String getInfo5() {
        return info5;
    }

    /**
     * @param info5 The Info5
     */
    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    /**
     * @return The productExtension1
     */
    public String getProductExtension1() {
        return productExtension1;
    }

    /**
     * @param productExtension1 The Product_Extension1
     */
    public void setProductExtension1(String productExtension1) {
        this.productExtension1 = productExtension1;
    }

    /**
     * @return The productExtension2
     */
    public String getProductExtension2() {
        return productExtension2;
    }

    /**
     * @param productExtension2 The Product_Extension2
     */
    public void setProductExtension2(String productExtension2) {
        this.productExtension2 = productExtension2;
    }

    /**
     * @return The productExtension3
     */
    public String getProductExtension3() {
        return productExtension3;
    }

    /**
     * @param productExtension3 The Product_Extension3
     */
    public void setProductExtension3(String productExtension3) {
        this.productExtension3 = productExtension3;
    }

    /**
     * @return The  manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * @param manufacturer The  manufacturer
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * @return The VSKU_Code
     */
    public String getVSKU_Code() {
        return VSKU_Code;
    }

    /**
     * @param VSKU_Code The VSKU_Code
     */
    public void setVSKU_Code(String VSKU_Code) {
        this.VSKU_Code = VSKU_Code;
    }

    /**
     * @return The gst
     */
    public double getGst() {
        return gst;
    }

    /**
     * @param gst The GST
     */
    public void setGst(double gst) {
        this.gst = gst;
    }

    /**
     * @return The productCode
     */
    public String getProductCode() {
        return productCode;
    }

    /**
     * @param productCode The Product_Code
     */
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * @return The productType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @param productType The ProductType
     */
    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * @return The variantName
     */
    public String getVariantName() {
        return variantName;
    }

    /**
     * @param variantName The Variant_Name
     */
    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    /**
     * @return The variantId
     */
    public String getVariantId() {
        return variantId;
    }

    /**
     * @param variantId The Variant_Id
     */
    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    /**
     * @return The color
     */
    public String getColor() {
        return color;
    }

    /**
     * @param color The Color
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * @return The variantExtension1
     */
    public String getVariantExtension1() {
        return variantExtension1;
    }

    /**
     * @param variantExtension1 The Variant_Extension1
     */
    public void setVariantExtension1(String variantExtension1) {
        this.variantExtension1 = variantExtension1;
    }

    /**
     * @return The variantExtension2
     */
    public String getVariantExtension2() {
        return variantExtension2;
    }

    /**
     * @param variantExtension2 The Variant_Extension2
     */
    public void setVariantExtension2(String variantExtension2) {
        this.variantExtension2 = variantExtension2;
    }

    /**
     * @return The variantExtension3
     */
    public String getVariantExtension3() {
        return variantExtension3;
    }

    /**
     * @param variantExtension3 The Variant_Extension3
     */
    public void setVariantExtension3(String variantExtension3) {
        this.variantExtension3 = variantExtension3;
    }

    /**
     * @return The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @param summary The Summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The Description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The price
     */
    public double getPrice() {
        return price;
    }

    /**
     * @param price The Price
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * @return The salePrice
     */
    public double getSalePrice() {
        return salePrice;
    }

    /**
     * @param salePrice The SalePrice
     */
    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * @return The v Price
     */
    public double getVPrice() {
        return VPrice;
    }

    /**
     * @param VPrice The V Price
     */
    public void setVPrice(double VPrice) {
        this.VPrice = VPrice;
    }

    /**
     * @return The v Sale Price
     */
    public double getVSalePrice() {
        return VSalePrice;
    }

    /**
     * @param VSalePrice The V Sale Price
     */
    public void setVSalePrice(double VSalePrice) {
        this.VSalePrice = VSalePrice;
    }

    /**
     * @return The fileURL
     */
    public String getFileURL() {
        return fileURL;
    }

    /**
     * @param fileURL The FileURL
     */
    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    /**
     * @return The fileType
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * @param fileType The File_Type
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * @return The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName The File_Name
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return The fileID
     */
    public String getFileID() {
        return fileID;
    }

    /**
     * @param fileID The FileID
     */
    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    /**
     * @return The mrp
     */
    public double getMrp() {
        return mrp;
    }

    /**
     * @param mrp The mrp
     */
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    /**
     * @return The customPrice
     */
    public double getCustomPrice() {
        return customPrice;
    }

    /**
     * @param customPrice The CustomPrice
     */
    public void setCustomPrice(double customPrice) {
        this.customPrice = customPrice;
    }

    /**
     * @return The priceWithGST
     */
    public double getPriceWithGST() {
        return priceWithGST;
    }

    /**
     * @param priceWithGST The priceWithGST
     */
    public void setPriceWithGST(double priceWithGST) {
        this.priceWithGST = priceWithGST;
    }

    /**
     * @return The schemeId
     */
    public String getSchemeId() {
        return schemeId;
    }

    /**
     * @param schemeId The SchemeId
     */
    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    /**
     * @return The schemeCode
     */
    public String getSchemeCode() {
        return schemeCode;
    }

    /**
     * @param schemeCode The SchemeCode
     */
    public void setSchemeCode(String schemeCode) {
        this.schemeCode = schemeCode;
    }

    /**
     * @return The inventory
     */
    public String getInventory() {
        return inventory;
    }

    /**
     * @param inventory The Inventory
     */
    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    /**
     * @return The c1
     */
    public String getC1() {
        return c1;
    }

    /**
     * @param c1 The C1
     */
    public void setC1(String c1) {
        this.c1 = c1;
    }

    /**
     * @return The c2
     */
    public String getC2() {
        return c2;
    }

    /**
     * @param c2 The C2
     */
    public void setC2(String c2) {
        this.c2 = c2;
    }

    /**
     * @return The c3
     */
    public String getC3() {
        return c3;
    }

    /**
     * @param c3 The C3
     */
    public void setC3(String c3) {
        this.c3 = c3;
    }

    /**
     * @return The c4
     */
    public String getC4() {
        return c4;
    }

    /**
     * @param c4 The C4
     */
    public void setC4(String c4) {
        this.c4 = c4;
    }

    /**
     * @return The c5
     */
    public String getC5() {
        return c5;
    }

    /**
     * @param c5 The C5
     */
    public void setC5(String c5) {
        this.c5 = c5;
    }

    /**
     * @return The sourceGST
     */
    public String getSourceGST() {
        return sourceGST;
    }

    /**
     * @param sourceGST The SourceGST
     */
    public void setSourceGST(String sourceGST) {
        this.sourceGST = sourceGST;
    }

    /**
     * @return The clientGST
     */
    public String getClientGST() {
        return clientGST;
    }

    /**
     * @param clientGST The ClientGST
     */
    public void setClientGST(String clientGST) {
        this.clientGST = clientGST;
    }

    /**
     * @return The batchNo
     */
    public String getBatchNo() {
        return batchNo;
    }

    /**
     * @param batchNo The BatchNo
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * @return The expiryDate
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * @param expiryDate The ExpiryDate
     */
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @return The isDefault
     */
    public String getIsDefault() {
        return isDefault;
    }

    /**
     * @param isDefault The IsDefault
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * @return The packageInfo
     */
    public String getPackageInfo() {
        return packageInfo;
    }

    /**
     * @param packageInfo The PackageInfo
     */
    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * @return The weightMeasure
     */
    public String getWeightMeasure() {
        return weightMeasure;
    }

    /**
     * @param weightMeasure The WeightMeasure
     */
    public void setWeightMeasure(String weightMeasure) {
        this.weightMeasure = weightMeasure;
    }

    /**
     * @return The GDName
     */
    public String getGDName() {
        return GDName;
    }

    /**
     * @param GDName The GDName
     */
    public void setGDName(String GDName) {
        this.GDName = GDName;
    }

    /**
     * @return The productInhand
     */
    public String getProductInhand() {
        return productInhand;
    }

    /**
     * @param productInhand The ProductInhand
     */
    public void setProductInhand(String productInhand) {
        this.productInhand = productInhand;
    }

    /**
     * @return The pc1
     */
    public String getPc1() {
        return pc1;
    }

    /**
     * @param pc1 The PC1
     */
    public void setPc1(String pc1) {
        this.pc1 = pc1;
    }

    /**
     * @return The pc2
     */
    public String getPc2() {
        return pc2;
    }

    /**
     * @param pc2 The PC2
     */
    public void setPc2(String pc2) {
        this.pc2 = pc2;
    }

    /**
     * @return The pc3
     */
    public String getPc3() {
        return pc3;
    }

    /**
     * @param pc3 The PC3
     */
    public void setPc3(String pc3) {
        this.pc3 = pc3;
    }

    /**
     * @return The pc4
     */
    public String getPc4() {
        return pc4;
    }

    /**
     * @param pc4 The PC4
     */
    public void setPc4(String pc4) {
        this.pc4 = pc4;
    }

    /**
     * @return The pc5
     */
    public String getPc5() {
        return pc5;
    }

    /**
     * @param pc5 The PC5
     */
    public void setPc5(String pc5) {
        this.pc5 = pc5;
    }

    /**
     * @return The vpc
     */
    public String getVpc() {
        return vpc;
    }

    /**
     * @param vpc The VPC
     */
    public void setVpc(String vpc) {
        this.vpc = vpc;
    }

    /**
     * @return The quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The Quantity
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * @return The totalDisc
     */
    public double getTotalDisc() {
        return totalDisc;
    }

    /**
     * @param totalDisc The TotalDisc
     */
    public void setTotalDisc(double totalDisc) {
        this.totalDisc = totalDisc;
    }

    /**
     * @return The totalValue
     */
    public double getTotalValue() {
        return totalValue;
    }

    /**
     * @param totalValue The TotalValue
     */
    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * @return The withoutGSTAmt
     */
    public double getWithoutGSTAmt() {
        return withoutGSTAmt;
    }

    /**
     * @param withoutGSTAmt The WithoutGSTAmt
     */
    public void setWithoutGSTAmt(double withoutGSTAmt) {
        this.withoutGSTAmt = withoutGSTAmt;
    }

    /**
     * @return The gstValue
     */
    public double getGstValue() {
        return gstValue;
    }

    /**
     * @param gstValue The GST_VALUE
     */
    public void setGstValue(double gstValue) {
        this.gstValue = gstValue;
    }

    /**
     * @return The proDivision
     */
    public String getProDivision() {
        return proDivision;
    }

    /**
     * @param proDivision The ProDivision
     */
    public void setProDivision(String proDivision) {
        this.proDivision = proDivision;
    }

    /**
     * @return The sourceId
     */
    public String getSourceId() {
        return sourceId;
    }

    /**
     * @param sourceId The Source_Id
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * @return The sourceName
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * @param sourceName The SourceName
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * @return The sourcePhone
     */
    public String getSourcePhone() {
        return sourcePhone;
    }

    /**
     * @param sourcePhone The SourcePhone
     */
    public void setSourcePhone(String sourcePhone) {
        this.sourcePhone = sourcePhone;
    }

    /**
     * @return The sourceType
     */
    public String getSourceType() {
        return sourceType;
    }

    /**
     * @param sourceType The SourceType
     */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @return The clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId The Client_Id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return The clientName
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * @param clientName The ClientName
     */
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * @return The clientPhone
     */
    public String getClientPhone() {
        return clientPhone;
    }

    /**
     * @param clientPhone The ClientPhone
     */
    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    /**
     * @return The clientType
     */
    public String getClientType() {
        return clientType;
    }

    /**
     * @param clientType The ClientType
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * @return The AI_Info3
     */
    public String getAI_Info3() {
        return AI_Info3;
    }

    /**
     * @param AI_Info3 The AI_Info3
     */
    public void setAI_Info3(String AI_Info3) {
        this.AI_Info3 = AI_Info3;
    }

    /**
     * @return The mfgDate
     */
    public String getMfgDate() {
        return mfgDate;
    }

    /**
     * @param mfgDate The MfgDate
     */
    public void setMfgDate(String mfgDate) {
        this.mfgDate = mfgDate;
    }

    /**
     * @return The basicRate
     */
    public double getBasicRate() {
        return basicRate;
    }

    /**
     * @param basicRate The BasicRate
     */
    public void setBasicRate(double basicRate) {
        this.basicRate = basicRate;
    }

    /**
     * @return The pastSale
     */
    public String getPastSale() {
        return pastSale;
    }

    /**
     * @param pastSale The PastSale
     */
    public void setPastSale(String pastSale) {
        this.pastSale = pastSale;
    }

    /**
     * @return The Stringransit
     */
    public String getStringransit() {
        return Stringransit;
    }

    /**
     * @param Stringransit The Stringransit
     */
    public void setStringransit(String Stringransit) {
        this.Stringransit = Stringransit;
    }

    /**
     * @return The suggestiveQty
     */
    public String getSuggestiveQty() {
        return suggestiveQty;
    }

    /**
     * @param suggestiveQty The SuggestiveQty
     */
    public void setSuggestiveQty(String suggestiveQty) {
        this.suggestiveQty = suggestiveQty;
    }

    /**
     * @return The PDSummary
     */
    public String getPDSummary() {
        return PDSummary;
    }

    /**
     * @param PDSummary The PDSummary
     */
    public void setPDSummary(String PDSummary) {
        this.PDSummary = PDSummary;
    }

    /**
     * @return The rn
     */
    public String getRn() {
        return rn;
    }

    /**
     * @param rn The rn
     */
    public void setRn(String rn) {
        this.rn = rn;
    }


    /**
     * Reports the flag stored only on the instance and the parcel, not in the JSON.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The field is named isSelected, so the assignment needs no this qualifier to tell the
     * parameter apart from the field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the raw string as set. Nothing here limits it to a fixed set of values.
     */
    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * Returns the discount as text. It stays null unless set through setDiscount or restored from
     * a parcel.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * VDSummary has no JSON key, so its value comes only from setVDSummary or from a parcel.
     */
    public String getVDSummary() {
        return VDSummary;
    }

    public void setVDSummary(String VDSummary) {
        this.VDSummary = VDSummary;
    }

    /**
     * Picks a stock string by location key. For "c1" to "c5" it returns pc1 to pc5, and for any
     * other key, or an empty one, it returns productInhand. For example "C3" is lower-cased to
     * "c3" and returns pc3, while "north" returns productInhand.
     */
    public String getDefaultInHandValue(String locationName){
        // Rejects names that CRMStringUtil.isNonEmptyStr does not accept before calling
        // toLowerCase, so a null name takes the fallback path instead of throwing.
        if(CRMStringUtil.isNonEmptyStr(locationName)){
            // The match ignores case because the key is lower-cased first. "C1" and "c1" both
            // select pc1.
            switch (locationName.toLowerCase()) {
                case "c1":
                    // String.valueOf on a null String goes to the Object overload and returns the
                    // four-letter text "null", so a missing pc value comes back as "null", not as
                    // a null reference.
                    return String.valueOf(getPc1());
                case "c2":
                    return String.valueOf(getPc2());
                case "c3":
                    return String.valueOf(getPc3());
                case "c4":
                    return String.valueOf(getPc4());
                case "c5":
                    return String.valueOf(getPc5());
                // Any key other than "c1" to "c5" falls back to productInhand, rendered through
                // the same null-to-"null" conversion.
                default:
                    return String.valueOf(getProductInhand());
            }
        }else{
            // An empty or rejected name gives the same result as an unknown key.
            return String.valueOf(getProductInhand());
        }
    }

    /**
     * Same selection as getDefaultInHandValue, but reads the c fields and falls back to inventory.
     * For example "c2" returns c2, and "" or "x" returns inventory. The two methods give different
     * stock strings for the same key.
     */
    public String getDefaultInHandForValue(String locationName){
        if(CRMStringUtil.isNonEmptyStr(locationName)){
            // Lower-casing makes "C5" and "c5" select the same field.
            switch (locationName.toLowerCase()){
                case "c1" :
                    // Reads the field directly rather than through getC1. It gives the same value,
                    // since the getter only returns the field. A null c1 becomes the text "null".
                    return String.valueOf(c1);
                case "c2" :
                    return String.valueOf(c2);
                case "c3" :
                    return String.valueOf(c3);
                case "c4" :
                    return String.valueOf(c4);
                case "c5" :
                    return String.valueOf(c5);
                // Unknown keys fall back to inventory, so callers cannot tell "no match" from a
                // real inventory value.
                default:
                    return String.valueOf(getInventory());
            }
        }else{
            // An empty location name also resolves to inventory, through the same String.valueOf
            // conversion.
            return String.valueOf(getInventory());
        }
    }

    /**
     * Builds one lowercase string from product name, category, first product extension, VSKU code,
     * manufacturer, variant name and first variant extension, in that order. Each value is trimmed
     * before it is lower-cased, and any value that CRMStringUtil.isNonEmptyStr rejects adds an
     * empty string.
     */
    @Override
    public String toString() {
        // The parts are joined with no separator, so one field runs straight into the next. For
        // example name " Soap " and manufacturer "ACME", with the rest empty, give "soapacme", and
        // a substring test on the result can match text that spans two fields.
        return  (CRMStringUtil.isNonEmptyStr(getProductName())?getProductName().trim().toLowerCase(): "")+
               (CRMStringUtil.isNonEmptyStr(getProductCategory())?getProductCategory().trim().toLowerCase(): "")+
               (CRMStringUtil.isNonEmptyStr(getProductExtension1())?getProductExtension1().trim().toLowerCase(): "")+
               (CRMStringUtil.isNonEmptyStr(getVSKU_Code())?getVSKU_Code().trim().toLowerCase(): "")+
               (CRMStringUtil.isNonEmptyStr(getManufacturer())?getManufacturer().trim().toLowerCase(): "")+
               (CRMStringUtil.isNonEmptyStr(getVariantName())?getVariantName().trim().toLowerCase(): "")+
               (CRMStringUtil.isNonEmptyStr(getVariantExtension1())?getVariantExtension1().trim().toLowerCase(): "");
    }
}
