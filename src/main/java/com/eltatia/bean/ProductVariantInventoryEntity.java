/*
 * Holds one product variant row: its catalogue details, five inventory slots (c1 to c5, each with
 * info, last-activity and "for" companions), pricing, tax and scheme or discount state, and nested
 * lists of free-product and child variants of the same type. Gson fills fields from JSON keys
 * given by @SerializedName. The whole object, nested lists included, travels between Android
 * components as a Parcelable, and its parcel constructor must read values in exactly the order
 * writeToParcel writes them. Some getters derive values instead of returning a field: in-hand
 * totals, slot lookups by a form field name or button key, and defaults that replace empty strings
 * with "0" or "".
 */
package com.eltatia.bean;

import static com.eltatia.utils.CRMUtil.CRMStringUtil.isEmptyStr;
import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;

import java.util.ArrayList;

/**
 * Several fields hold lists of this same class, so parceling and unparcelling recurse into every
 * nested element through the same writeToParcel and parcel constructor.
 */
public class ProductVariantInventoryEntity implements Parcelable {
    /**
     * Android locates this static field by the name CREATOR when it unparcels the type. The parcel
     * constructor also passes it explicitly to createTypedArrayList so that nested lists of this
     * class can be rebuilt.
     */
    public static final Creator<ProductVariantInventoryEntity> CREATOR = new Creator<ProductVariantInventoryEntity>() {
        @Override
        public ProductVariantInventoryEntity createFromParcel(Parcel in) {
            // Delegates to the protected parcel constructor, which consumes values in the same
            // order writeToParcel produced them.
            return new ProductVariantInventoryEntity(in);
        }

        @Override
        public ProductVariantInventoryEntity[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them when it reads an array of this type.
            return new ProductVariantInventoryEntity[size];
        }
    };
    /**
     * Declared first but parcelled as a byte right after schemeDetailId, with 1 for true and 0 for
     * false. The parcel layout follows the order of the write and read calls, not the order of
     * these declarations.
     */
    private boolean isSelected;
    @SerializedName("Product_Id")
    private String productId;
    @SerializedName("Product_Category")
    private String productCategory;
    @SerializedName("Product_Name")
    private String productName;
    @SerializedName("Product_Extension1")
    private String productExtension1;
    @SerializedName("Info1")
    private String info1;
    @SerializedName("Description")
    private String description;
    @SerializedName("GST")
    private String gst;
    @SerializedName("ProductRoute")
    private String productRoute;
    @SerializedName("Manufacturer")
    private String manufacturer;
    @SerializedName("VSKU_Code")
    private String vskuCode;
    @SerializedName("clientid")
    private String clientId;
    @SerializedName("Product_Code")
    private String productCode;
    /**
     * The capitalised field name does not affect JSON mapping, because the annotation supplies
     * "Variant_Id" as the key.
     */
    @SerializedName("Variant_Id")
    private String VariantId;
    @SerializedName("Variant_Name")
    private String variantName;
    private String primaryUnitPrice;
    @Expose
    @SerializedName("Price")
    private String price;
    @SerializedName("SalePrice")
    private String salePrice;
    @SerializedName("Color")
    private String color;
    @SerializedName("Variant_Extension1")
    private String variantExtension1;
    @SerializedName("Variant_Extension2")
    private String variantExtension2;
    @SerializedName("Variant_Extension3")
    private String variantExtension3;
    @SerializedName("FileURL")
    private String FileURL;

    /**
     * The "0" initializer applies only to objects made with the no-arg constructor. The parcel
     * constructor overwrites it with whatever was written, which can be null. getInhand does not
     * return this field; it recomputes a total from c1 to c5.
     */
    @Expose
    @SerializedName("Inhand")
    private String inhand = "0";
    @Expose
    @SerializedName("Received")
    private String received;
    /**
     * The JSON key "CreatedDate" lands in a field whose Java name differs from the key, so look up
     * this property by the annotation string.
     */
    @Expose
    @SerializedName("CreatedDate")
    private String createdDateAuditInventory;
    /**
     * getDefaultInventory returns this value when no form content is given or when the form's
     * field name matches none of c1 to c5.
     */
    @Expose
    @SerializedName("InventoryType")
    private String inventoryType;
    @Expose
    @SerializedName("Comments")
    private String comments;
    @Expose
    @SerializedName("Category")
    private String category;
    @Expose
    @SerializedName("MinInventory")
    private String minInventory;
    /**
     * Has no annotation. getFocusId returns "" in place of a value that isEmptyStr treats as
     * empty.
     */
    private String FocusId;
    /**
     * getDefaultInfo falls back to this value when the form field name is not one of c1 to c5 or
     * when the form content is null.
     */
    @SerializedName("Info3")
    private String info3;
    @SerializedName("Info4")
    private String info4;
    @SerializedName("Info5")
    private String info5;
    /**
     * The five slot counts c1 to c5 are kept as strings. getTotalInHand parses each one with
     * Integer.parseInt, and getC1 to getC5 return "0" where isNonEmptyStr rejects the stored
     * value.
     */
    @Expose
    @SerializedName("C1")
    private String c1;
    @Expose
    @SerializedName("C2")
    private String c2;
    @Expose
    @SerializedName("C3")
    private String c3;
    @Expose
    @SerializedName("C4")
    private String c4;
    @Expose
    @SerializedName("C5")
    private String c5;
    /**
     * Separate from the availableFreeQuantityPackageInfo fields further down. Only this one is
     * part of the parcel layout.
     */
    @Expose
    @SerializedName("PackageInfo")
    private String packageInfo;
    @Expose
    @SerializedName("WeightMeasure")
    private String weightMeasure;
    private String primaryMrpValue;
    /**
     * SchemeId, SchemeCode and SchemeLabel are parcelled but resetScheme does not clear them.
     * getSchemeId returns "" where isEmptyStr reports the field empty.
     */
    private String SchemeId;
    private String SchemeCode;
    private String SchemeLabel;
    private String sourcePriceLevelId;
    private String destinationPriceLevelId;
    private String sourceCustomUnitPrice;
    private String destinationCustomUnitPrice;
    /**
     * The per-slot text fields c1Info to c5Info are chosen by getDefaultInfo according to the
     * lowercased form field name.
     */
    @Expose
    @SerializedName("c1_info")
    private String c1Info;
    @Expose
    @SerializedName("c2_info")
    private String c2Info;
    @Expose
    @SerializedName("c3_info")
    private String c3Info;
    @Expose
    @SerializedName("c4_info")
    private String c4Info;
    @Expose
    @SerializedName("c5_info")
    private String c5Info;
    /**
     * C1LastActivity to C5LastActivity are chosen by getDefaultInventory in the same way as the
     * info fields are chosen by getDefaultInfo.
     */
    @Expose
    @SerializedName("C1_LastActivity")
    private String C1LastActivity;
    @Expose
    @SerializedName("C2_LastActivity")
    private String C2LastActivity;
    @Expose
    @SerializedName("C3_LastActivity")
    private String C3LastActivity;
    @Expose
    @SerializedName("C4_LastActivity")
    private String C4LastActivity;
    @Expose
    @SerializedName("C5_LastActivity")
    private String C5LastActivity;
    /**
     * Scheme results from here down to returnIssue are mostly cleared by resetScheme. The double
     * and int fields among them start at 0 by Java default.
     */
    private String schemeDetailId;
    private boolean isGift;
    private String DiscountType;
    private String Discount;
    private double DiscountPercentage;
    private double qpsDiscount;
    private double qpsAmount;
    private double primaryDiscountAmount;
    private double secondaryDiscountAmount;
    private double schemeDiscountAmount;
    private double productDiscountQuantity;
    /**
     * An int parcelled between doubles. Because the parcel stores raw typed values, moving it
     * within the write order without moving the matching read shifts every later value.
     */
    private int schemeFreeQuantity;
    private String schemeQPSDiscountType;
    private double primaryDiscountPercentage;
    private double secondaryDiscountPercentage;
    private String freeQuantityDescription;
    private String schemeDiscountDescription;
    /**
     * resetScheme sets this string to "0.00", not "", so code that reads it after a reset gets a
     * formatted zero.
     */
    private String primarySecSchemeDiscount;
    private String receivedQuantity;
    private String returnDesc;
    private String returnIssue;
    /**
     * Package-private rather than private, so classes in com.eltatia.bean can read or write it
     * directly as well as through its accessors.
     */
    boolean isCartCustomPriceApplied;
    private int availableFreeQuantity;
    /**
     * The five scheme free-product lists and childArrayList start as empty lists for objects built
     * with the no-arg constructor. After unparcelling they hold whatever was written, which is
     * null if a null list was parcelled.
     */
    private ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList = new ArrayList<>();
    private ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList2 = new ArrayList<>();
    private ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList3 = new ArrayList<>();
    private ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList4 = new ArrayList<>();
    private ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList5 = new ArrayList<>();
    private ArrayList<ProductVariantInventoryEntity> childArrayList = new ArrayList<>();
    /**
     * These totals and tax figures are plain strings. This class never parses or formats them, so
     * the string a setter receives is exactly what is parcelled and returned.
     */
    private String TotalValue;
    private String WithoutGSTAmt;
    private String GST_VALUE;
    private String TotalDisc;
    private String OP1;
    private String OP2;
    private String OP3;
    private String OP4;
    private String OP5;
    /**
     * DiscountKey and DiscountValue fields form five key and value pairs, parcelled in interleaved
     * order (key1, value1, key2, value2 and so on), so the read side must interleave the same way.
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
    private String upcomingSchemeMessage;
    private String returnMonth;
    private String returnYear;
    /**
     * The three "Show" amounts are doubles zeroed by resetScheme alongside the discount amounts
     * they sit next to.
     */
    private double primarySchemeDiscountAmountShow;
    private double secSchemeDiscountAmountShow;
    private double qpsDiscountAmountShow;
    /**
     * These three edit quantities are ints parcelled right after the three "Show" doubles.
     */
    private int editableQuantity;
    private int editOrderQuantity;
    private int editOrderFreeQuantity;
    /**
     * getSuggestedqty returns "0" where isNonEmptyStr rejects the stored value, so callers never
     * receive null or an empty string from it.
     */
    @Expose
    @SerializedName("suggestedqty")
    private String suggestedqty;
    @Expose
    @SerializedName("PurchaseInvoice")
    private String purchaseInvoice;
    @Expose
    @SerializedName("PurchaseDate")
    private String purchaseDate;
    /**
     * c1For to c5For are summed by getTotalInHandFor and picked one at a time by
     * getDefaultInHandForValue. Their getters return the raw value with no "0" default.
     */
    @Expose
    @SerializedName("C1_For")
    private String c1For;
    @Expose
    @SerializedName("C2_For")
    private String c2For;
    @Expose
    @SerializedName("C3_For")
    private String c3For;
    @Expose
    @SerializedName("C4_For")
    private String c4For;
    @Expose
    @SerializedName("C5_For")
    private String c5For;
    @Expose
    @SerializedName("ProDivision")
    private String proDivision;
    @Expose
    @SerializedName("Summary")
    private String summary;
    @Expose
    @SerializedName("ProductType")
    private String productType;
    @Expose
    @SerializedName("IsDefault")
    private String isDefault;
    @Expose
    @SerializedName("BatchNo")
    private String batchNo;
    @Expose
    @SerializedName("ExpiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("MfgDate")
    private String mfgDate;
    @Expose
    @SerializedName("P3M")
    private String p3M;
    @Expose
    @SerializedName("LM")
    private String LM;
    @Expose
    @SerializedName("Billed")
    private String billed;
    @Expose
    @SerializedName("QtyTarget")
    private String qtyTarget;
    @Expose
    @SerializedName("QtyTargetAch")
    private String qtyTargetAch;
    @Expose
    @SerializedName("QtyTargetPending")
    private String qtyTargetPending;
    @Expose
    @SerializedName("LastOrder")
    private String lastOrder;
    @Expose
    @SerializedName("GST_calc")
    private String gstCalc;
    /**
     * getFavourite returns "" in place of a value that isNonEmptyStr rejects, while
     * getFavouriteType returns its field unchanged.
     */
    private String favourite;
    private String favouriteType;
    /**
     * Parcelled as a single byte between favouriteType and PDSummary.
     */
    private boolean isComboInventoryOnDemand;

    private String PDSummary;
    private String VDSummary;
    private String CreatedBy;
    /**
     * getInventory returns "0" where isNonEmptyStr rejects the stored value. ComboInventory,
     * declared next, has no such default.
     */
    private String Inventory;
    private String ComboInventory;
    /**
     * These "BeforeEdit" values are independent strings. No method here copies primaryMrpValue or
     * primaryUnitPrice into them, so they change only through their setters or unparcelling.
     */
    private String primaryMrpValueBeforeEdit;
    private String primaryUnitPriceBeforeEdit;
    private String preVoucherSchemeId;
    /**
     * Four ints parcelled as a group after preVoucherSchemeId. resetScheme sets
     * availableFreeQuantity2 to zero.
     */
    private int availableFreeQuantity2;
    private int availableFreeQuantity3;
    private int availableFreeQuantity4;
    private int availableFreeQuantity5;
    /**
     * Although declared late, info2 is parcelled near the end, after availableFreeQuantity5, and
     * not next to info1.
     */
    @SerializedName("Info2")
    private String info2;
    @Expose
    @SerializedName("Summary1")
    private String summary1;
    /**
     * The two view references are not written by writeToParcel, and Android views are not
     * Parcelable. Any copy created from a parcel has both set to null.
     */
    private RecyclerView childRecyclerView;
    private LinearLayout childLinearLayout;
    /**
     * The three scheme ids are the last values written and read in the parcel layout, and
     * resetScheme sets all three to "".
     */
    private String freeQuantityDiscountSchemeId;
    private String productDiscountSchemeId;
    private String fixedDiscountSchemeId;
    /**
     * The five package-info strings and five FreeQuantityDisc strings are not part of the parcel
     * layout, so they are null on an unparcelled copy. In that case
     * getAvailableFreeQuantityPackageInfo returns "" while the numbered variants return null.
     */
    private String availableFreeQuantityPackageInfo;
    private String availableFreeQuantityPackageInfo2;
    private String availableFreeQuantityPackageInfo3;
    private String availableFreeQuantityPackageInfo4;
    private String availableFreeQuantityPackageInfo5;
    private String FreeQuantityDisc;
    private String FreeQuantityDisc2;
    private String FreeQuantityDisc3;
    private String FreeQuantityDisc4;
    private String FreeQuantityDisc5;

    /**
     * Gson uses a no-arg constructor when one exists, so field initializers such as inhand = "0"
     * and the empty lists run before JSON values are applied. Without it, Gson may allocate the
     * object without running those initializers.
     */
    public ProductVariantInventoryEntity() {

    }

    protected ProductVariantInventoryEntity(Parcel in) {
        // Every read below must match writeToParcel one for one, in both type and position. An
        // added, removed or reordered field on only one side makes all later reads consume the
        // wrong bytes. For example, a readDouble landing where a string was written yields a
        // meaningless number.
        productId = in.readString();
        productCategory = in.readString();
        productName = in.readString();
        productExtension1 = in.readString();
        info1 = in.readString();
        description = in.readString();
        gst = in.readString();
        productRoute = in.readString();
        manufacturer = in.readString();
        vskuCode = in.readString();
        clientId = in.readString();
        productCode = in.readString();
        VariantId = in.readString();
        variantName = in.readString();
        primaryUnitPrice = in.readString();
        price = in.readString();
        salePrice = in.readString();
        color = in.readString();
        variantExtension1 = in.readString();
        variantExtension2 = in.readString();
        variantExtension3 = in.readString();
        FileURL = in.readString();
        inhand = in.readString();
        received = in.readString();
        createdDateAuditInventory = in.readString();
        inventoryType = in.readString();
        comments = in.readString();
        category = in.readString();
        minInventory = in.readString();
        FocusId = in.readString();
        info3 = in.readString();
        info4 = in.readString();
        info5 = in.readString();
        c1 = in.readString();
        c2 = in.readString();
        c3 = in.readString();
        c4 = in.readString();
        c5 = in.readString();
        packageInfo = in.readString();
        weightMeasure = in.readString();
        primaryMrpValue = in.readString();
        SchemeId = in.readString();
        SchemeCode = in.readString();
        SchemeLabel = in.readString();
        sourcePriceLevelId = in.readString();
        destinationPriceLevelId = in.readString();
        sourceCustomUnitPrice = in.readString();
        destinationCustomUnitPrice = in.readString();
        c1Info = in.readString();
        c2Info = in.readString();
        c3Info = in.readString();
        c4Info = in.readString();
        c5Info = in.readString();
        C1LastActivity = in.readString();
        C2LastActivity = in.readString();
        C3LastActivity = in.readString();
        C4LastActivity = in.readString();
        C5LastActivity = in.readString();
        schemeDetailId = in.readString();
        // Booleans come back from a byte, and any nonzero byte reads as true. They sit here in the
        // stream, not where the fields are declared.
        isSelected = in.readByte() != 0;
        isGift = in.readByte() != 0;
        DiscountType = in.readString();
        Discount = in.readString();
        // This run of seven doubles, then an int, then a string, then two more doubles mirrors the
        // write side exactly. Swapping two neighbours of different types corrupts everything that
        // follows.
        DiscountPercentage = in.readDouble();
        qpsDiscount = in.readDouble();
        qpsAmount = in.readDouble();
        primaryDiscountAmount = in.readDouble();
        secondaryDiscountAmount = in.readDouble();
        schemeDiscountAmount = in.readDouble();
        productDiscountQuantity = in.readDouble();
        schemeFreeQuantity = in.readInt();
        schemeQPSDiscountType = in.readString();
        primaryDiscountPercentage = in.readDouble();
        secondaryDiscountPercentage = in.readDouble();
        freeQuantityDescription = in.readString();
        schemeDiscountDescription = in.readString();
        primarySecSchemeDiscount = in.readString();
        receivedQuantity = in.readString();
        returnDesc = in.readString();
        returnIssue = in.readString();
        isCartCustomPriceApplied = in.readByte() != 0;
        availableFreeQuantity = in.readInt();
        // createTypedArrayList reads a count, then builds each element with CREATOR, which runs
        // this constructor recursively. A count of -1, written for a null list, gives null instead
        // of an empty list.
        schemeFreeProductVariantInventoryEntityList = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        schemeFreeProductVariantInventoryEntityList2 = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        schemeFreeProductVariantInventoryEntityList3 = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        schemeFreeProductVariantInventoryEntityList4 = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        schemeFreeProductVariantInventoryEntityList5 = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        // childArrayList is read right after the fifth scheme list, matching the position of its
        // writeTypedList call.
        childArrayList = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        TotalValue = in.readString();
        WithoutGSTAmt = in.readString();
        GST_VALUE = in.readString();
        TotalDisc = in.readString();
        OP1 = in.readString();
        OP2 = in.readString();
        OP3 = in.readString();
        OP4 = in.readString();
        OP5 = in.readString();
        DiscountKey1 = in.readString();
        DiscountValue1 = in.readString();
        DiscountKey2 = in.readString();
        DiscountValue2 = in.readString();
        DiscountKey3 = in.readString();
        DiscountValue3 = in.readString();
        DiscountKey4 = in.readString();
        DiscountValue4 = in.readString();
        DiscountKey5 = in.readString();
        DiscountValue5 = in.readString();
        CGST = in.readString();
        SGST = in.readString();
        IGST = in.readString();
        upcomingSchemeMessage = in.readString();
        returnMonth = in.readString();
        returnYear = in.readString();
        // The three "Show" doubles and the three edit-order ints are read in a fixed block,
        // mirroring their writes.
        primarySchemeDiscountAmountShow = in.readDouble();
        secSchemeDiscountAmountShow = in.readDouble();
        qpsDiscountAmountShow = in.readDouble();
        editableQuantity = in.readInt();
        editOrderQuantity = in.readInt();
        editOrderFreeQuantity = in.readInt();
        suggestedqty = in.readString();
        purchaseInvoice = in.readString();
        purchaseDate = in.readString();
        c1For = in.readString();
        c2For = in.readString();
        c3For = in.readString();
        c4For = in.readString();
        c5For = in.readString();
        proDivision = in.readString();
        summary = in.readString();
        productType = in.readString();
        isDefault = in.readString();
        batchNo = in.readString();
        expiryDate = in.readString();
        mfgDate = in.readString();
        p3M = in.readString();
        LM = in.readString();
        billed = in.readString();
        qtyTarget = in.readString();
        qtyTargetAch = in.readString();
        qtyTargetPending = in.readString();
        lastOrder = in.readString();
        gstCalc = in.readString();
        favourite = in.readString();
        favouriteType = in.readString();
        // Another byte-encoded boolean, placed between favouriteType and PDSummary in the stream.
        isComboInventoryOnDemand = in.readByte() != 0;
        PDSummary = in.readString();
        VDSummary = in.readString();
        CreatedBy = in.readString();
        Inventory = in.readString();
        ComboInventory = in.readString();
        primaryMrpValueBeforeEdit = in.readString();
        primaryUnitPriceBeforeEdit = in.readString();
        preVoucherSchemeId = in.readString();
        // The four extra free quantities are read as ints in numeric order, 2 to 5.
        availableFreeQuantity2 = in.readInt();
        availableFreeQuantity3 = in.readInt();
        availableFreeQuantity4 = in.readInt();
        availableFreeQuantity5 = in.readInt();
        info2 = in.readString();
        summary1 = in.readString();
        freeQuantityDiscountSchemeId = in.readString();
        productDiscountSchemeId = in.readString();
        // The final read. The package-info and FreeQuantityDisc fields and the view references are
        // never read, so they keep their Java default of null.
        fixedDiscountSchemeId = in.readString();
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public String getReturnYear() {
        return returnYear;
    }

    public void setReturnYear(String returnYear) {
        this.returnYear = returnYear;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productCategory);
        dest.writeString(productName);
        dest.writeString(productExtension1);
        dest.writeString(info1);
        dest.writeString(description);
        dest.writeString(gst);
        dest.writeString(productRoute);
        dest.writeString(manufacturer);
        dest.writeString(vskuCode);
        dest.writeString(clientId);
        dest.writeString(productCode);
        dest.writeString(VariantId);
        dest.writeString(variantName);
        dest.writeString(primaryUnitPrice);
        dest.writeString(price);
        dest.writeString(salePrice);
        dest.writeString(color);
        dest.writeString(variantExtension1);
        dest.writeString(variantExtension2);
        dest.writeString(variantExtension3);
        dest.writeString(FileURL);
        dest.writeString(inhand);
        dest.writeString(received);
        dest.writeString(createdDateAuditInventory);
        dest.writeString(inventoryType);
        dest.writeString(comments);
        dest.writeString(category);
        dest.writeString(minInventory);
        dest.writeString(FocusId);
        dest.writeString(info3);
        dest.writeString(info4);
        dest.writeString(info5);
        dest.writeString(c1);
        dest.writeString(c2);
        dest.writeString(c3);
        dest.writeString(c4);
        dest.writeString(c5);
        dest.writeString(packageInfo);
        dest.writeString(weightMeasure);
        dest.writeString(primaryMrpValue);
        dest.writeString(SchemeId);
        dest.writeString(SchemeCode);
        dest.writeString(SchemeLabel);
        dest.writeString(sourcePriceLevelId);
        dest.writeString(destinationPriceLevelId);
        dest.writeString(sourceCustomUnitPrice);
        dest.writeString(destinationCustomUnitPrice);
        dest.writeString(c1Info);
        dest.writeString(c2Info);
        dest.writeString(c3Info);
        dest.writeString(c4Info);
        dest.writeString(c5Info);
        dest.writeString(C1LastActivity);
        dest.writeString(C2LastActivity);
        dest.writeString(C3LastActivity);
        dest.writeString(C4LastActivity);
        dest.writeString(C5LastActivity);
        dest.writeString(schemeDetailId);
        // A boolean is stored as one byte, 1 for true and 0 for false, because Parcel is used here
        // without a dedicated boolean call.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isGift ? 1 : 0));
        dest.writeString(DiscountType);
        dest.writeString(Discount);
        // The type of each write decides how many bytes it occupies, so the matching read must use
        // the same type: readDouble for writeDouble, readInt for writeInt.
        dest.writeDouble(DiscountPercentage);
        dest.writeDouble(qpsDiscount);
        dest.writeDouble(qpsAmount);
        dest.writeDouble(primaryDiscountAmount);
        dest.writeDouble(secondaryDiscountAmount);
        dest.writeDouble(schemeDiscountAmount);
        dest.writeDouble(productDiscountQuantity);
        dest.writeInt(schemeFreeQuantity);
        dest.writeString(schemeQPSDiscountType);
        dest.writeDouble(primaryDiscountPercentage);
        dest.writeDouble(secondaryDiscountPercentage);
        dest.writeString(freeQuantityDescription);
        dest.writeString(schemeDiscountDescription);
        dest.writeString(primarySecSchemeDiscount);
        dest.writeString(receivedQuantity);
        dest.writeString(returnDesc);
        dest.writeString(returnIssue);
        // Same 1 or 0 byte encoding as the other booleans, written with a different cast style.
        dest.writeByte(isCartCustomPriceApplied ? (byte) 1 : (byte) 0);
        dest.writeInt(availableFreeQuantity);
        // writeTypedList writes the list size and then each element through its own writeToParcel,
        // recursing into nested lists. A null list is written as -1, which the reader turns back
        // into null.
        dest.writeTypedList(schemeFreeProductVariantInventoryEntityList);
        dest.writeTypedList(schemeFreeProductVariantInventoryEntityList2);
        dest.writeTypedList(schemeFreeProductVariantInventoryEntityList3);
        dest.writeTypedList(schemeFreeProductVariantInventoryEntityList4);
        dest.writeTypedList(schemeFreeProductVariantInventoryEntityList5);
        dest.writeTypedList(childArrayList);
        // From here to the end, the sequence must stay aligned with the read side, ending with
        // fixedDiscountSchemeId.
        dest.writeString(TotalValue);
        dest.writeString(WithoutGSTAmt);
        dest.writeString(GST_VALUE);
        dest.writeString(TotalDisc);
        dest.writeString(OP1);
        dest.writeString(OP2);
        dest.writeString(OP3);
        dest.writeString(OP4);
        dest.writeString(OP5);
        dest.writeString(DiscountKey1);
        dest.writeString(DiscountValue1);
        dest.writeString(DiscountKey2);
        dest.writeString(DiscountValue2);
        dest.writeString(DiscountKey3);
        dest.writeString(DiscountValue3);
        dest.writeString(DiscountKey4);
        dest.writeString(DiscountValue4);
        dest.writeString(DiscountKey5);
        dest.writeString(DiscountValue5);
        dest.writeString(CGST);
        dest.writeString(SGST);
        dest.writeString(IGST);
        dest.writeString(upcomingSchemeMessage);
        dest.writeString(returnMonth);
        dest.writeString(returnYear);
        dest.writeDouble(primarySchemeDiscountAmountShow);
        dest.writeDouble(secSchemeDiscountAmountShow);
        dest.writeDouble(qpsDiscountAmountShow);
        dest.writeInt(editableQuantity);
        dest.writeInt(editOrderQuantity);
        dest.writeInt(editOrderFreeQuantity);
        dest.writeString(suggestedqty);
        dest.writeString(purchaseInvoice);
        dest.writeString(purchaseDate);
        dest.writeString(c1For);
        dest.writeString(c2For);
        dest.writeString(c3For);
        dest.writeString(c4For);
        dest.writeString(c5For);
        dest.writeString(proDivision);
        dest.writeString(summary);
        dest.writeString(productType);
        dest.writeString(isDefault);
        dest.writeString(batchNo);
        dest.writeString(expiryDate);
        dest.writeString(mfgDate);
        dest.writeString(p3M);
        dest.writeString(LM);
        dest.writeString(billed);
        dest.writeString(qtyTarget);
        dest.writeString(qtyTargetAch);
        dest.writeString(qtyTargetPending);
        dest.writeString(lastOrder);
        dest.writeString(gstCalc);
        dest.writeString(favourite);
        dest.writeString(favouriteType);
        // The last boolean in the layout, written as a byte between favouriteType and PDSummary.
        dest.writeByte((byte) (isComboInventoryOnDemand ? 1 : 0));
        dest.writeString(PDSummary);
        dest.writeString(VDSummary);
        dest.writeString(CreatedBy);
        dest.writeString(Inventory);
        dest.writeString(ComboInventory);
        dest.writeString(primaryMrpValueBeforeEdit);
        dest.writeString(primaryUnitPriceBeforeEdit);
        dest.writeString(preVoucherSchemeId);
        // The four ints are written in numeric order, matching the order of the reads.
        dest.writeInt(availableFreeQuantity2);
        dest.writeInt(availableFreeQuantity3);
        dest.writeInt(availableFreeQuantity4);
        dest.writeInt(availableFreeQuantity5);
        dest.writeString(info2);
        dest.writeString(summary1);
        dest.writeString(freeQuantityDiscountSchemeId);
        dest.writeString(productDiscountSchemeId);
        // The last value in the parcel. Fields declared after fixedDiscountSchemeId are not
        // written.
        dest.writeString(fixedDiscountSchemeId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents include no file descriptors.
        return 0;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductExtension1() {
        return productExtension1;
    }

    public void setProductExtension1(String productExtension1) {
        this.productExtension1 = productExtension1;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getProductRoute() {
        return productRoute;
    }

    public void setProductRoute(String productRoute) {
        this.productRoute = productRoute;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getVskuCode() {
        return vskuCode;
    }

    public void setVskuCode(String vskuCode) {
        this.vskuCode = vskuCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getVariantId() {
        return VariantId;
    }

    public void setVariantId(String variantId) {
        VariantId = variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrimaryUnitPrice() {
        return primaryUnitPrice;
    }

    public void setPrimaryUnitPrice(String primaryUnitPrice) {
        this.primaryUnitPrice = primaryUnitPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getVariantExtension1() {
        return variantExtension1;
    }

    public void setVariantExtension1(String variantExtension1) {
        this.variantExtension1 = variantExtension1;
    }

    public String getVariantExtension2() {
        return variantExtension2;
    }

    public void setVariantExtension2(String variantExtension2) {
        this.variantExtension2 = variantExtension2;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getInhand() {
        // Returns the computed slot total as text, not the inhand field. For example, c1 = "3", c2
        // = "4", c4 = "2" and the other two slots rejected by isNonEmptyStr give 3 + 4 + 0 + 2 + 0
        // = 9, returned as "9".
        return String.valueOf(getTotalInHand());
    }

    public int getTotalInHand() {
        // Each slot is parsed with Integer.parseInt after rejected values are replaced by "0". A
        // value such as "2.5" or " 3" makes parseInt throw NumberFormatException, which propagates
        // to getInhand and getDefaultInHandValue. A sum beyond Integer.MAX_VALUE wraps silently to
        // a negative number.
        return Integer.parseInt(isNonEmptyStr(c1) ? c1 : "0")
                + Integer.parseInt(isNonEmptyStr(c2) ? c2 : "0")
                + Integer.parseInt(isNonEmptyStr(c3) ? c3 : "0")
                + Integer.parseInt(isNonEmptyStr(c4) ? c4 : "0")
                + Integer.parseInt(isNonEmptyStr(c5) ? c5 : "0");
    }

    public void setInhand(String inhand) {
        // The stored value is parcelled, but getInhand ignores it and returns the total of c1 to
        // c5.
        this.inhand = inhand;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getCreatedDateAuditInventory() {
        return createdDateAuditInventory;
    }

    public void setCreatedDateAuditInventory(String createdDateAuditInventory) {
        this.createdDateAuditInventory = createdDateAuditInventory;
    }

    public String getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMinInventory() {
        return minInventory;
    }

    public void setMinInventory(String minInventory) {
        this.minInventory = minInventory;
    }

    public String getFocusId() {
        // Returns "" in place of a value that isEmptyStr treats as empty, so callers get a
        // non-null string even when the field is null.
        return isEmptyStr(FocusId) ? "" : FocusId;
    }

    public void setFocusId(String focusId) {
        FocusId = focusId;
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

    public String getC1() {
        // getC1 to getC5 return "0" where isNonEmptyStr rejects the raw field. getTotalInHand
        // reads the raw fields directly but applies the same substitution.
        return isNonEmptyStr(c1) ? c1 : "0";
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return isNonEmptyStr(c2) ? c2 : "0";
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return isNonEmptyStr(c3) ? c3 : "0";
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return isNonEmptyStr(c4) ? c4 : "0";
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return isNonEmptyStr(c5) ? c5 : "0";
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public String getPrimaryMrpValue() {
        return primaryMrpValue;
    }

    public void setPrimaryMrpValue(String primaryMrpValue) {
        this.primaryMrpValue = primaryMrpValue;
    }

    public String getSchemeId() {
        // Returns "" in place of a value that isEmptyStr treats as empty. SchemeCode and
        // SchemeLabel have no such default.
        return isEmptyStr(SchemeId) ? "" : SchemeId;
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

    public String getSchemeLabel() {
        return SchemeLabel;
    }

    public void setSchemeLabel(String schemeLabel) {
        SchemeLabel = schemeLabel;
    }

    public String getSourcePriceLevelId() {
        return sourcePriceLevelId;
    }

    public void setSourcePriceLevelId(String sourcePriceLevelId) {
        this.sourcePriceLevelId = sourcePriceLevelId;
    }

    public String getDestinationPriceLevelId() {
        return destinationPriceLevelId;
    }

    public void setDestinationPriceLevelId(String destinationPriceLevelId) {
        this.destinationPriceLevelId = destinationPriceLevelId;
    }

    public String getSourceCustomUnitPrice() {
        return sourceCustomUnitPrice;
    }

    public void setSourceCustomUnitPrice(String sourceCustomUnitPrice) {
        this.sourceCustomUnitPrice = sourceCustomUnitPrice;
    }

    public String getDestinationCustomUnitPrice() {
        return destinationCustomUnitPrice;
    }

    public void setDestinationCustomUnitPrice(String destinationCustomUnitPrice) {
        this.destinationCustomUnitPrice = destinationCustomUnitPrice;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public double getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        DiscountPercentage = discountPercentage;
    }

    public double getQpsAmount() {
        return qpsAmount;
    }

    public void setQpsAmount(double qpsAmount) {
        this.qpsAmount = qpsAmount;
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

    public double getProductDiscountQuantity() {
        return productDiscountQuantity;
    }

    public void setProductDiscountQuantity(double productDiscountQuantity) {
        this.productDiscountQuantity = productDiscountQuantity;
    }

    public int getSchemeFreeQuantity() {
        return schemeFreeQuantity;
    }

    public void setSchemeFreeQuantity(int schemeFreeQuantity) {
        this.schemeFreeQuantity = schemeFreeQuantity;
    }

    public String getSchemeQPSDiscountType() {
        return schemeQPSDiscountType;
    }

    public void setSchemeQPSDiscountType(String schemeQPSDiscountType) {
        this.schemeQPSDiscountType = schemeQPSDiscountType;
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

    public String getSchemeDetailId() {
        return schemeDetailId;
    }

    public void setSchemeDetailId(String schemeDetailId) {
        this.schemeDetailId = schemeDetailId;
    }

    public String getFreeQuantityDescription() {
        return freeQuantityDescription;
    }

    public void setFreeQuantityDescription(String freeQuantityDescription) {
        this.freeQuantityDescription = freeQuantityDescription;
    }

    public String getSchemeDiscountDescription() {
        return schemeDiscountDescription;
    }

    public void setSchemeDiscountDescription(String schemeDiscountDescription) {
        this.schemeDiscountDescription = schemeDiscountDescription;
    }

    public String getPrimarySecSchemeDiscount() {
        return primarySecSchemeDiscount;
    }

    public void setPrimarySecSchemeDiscount(String primarySecSchemeDiscount) {
        this.primarySecSchemeDiscount = primarySecSchemeDiscount;
    }

    public String getReceivedQuantity() {
        return receivedQuantity;
    }

    public void setReceivedQuantity(String receivedQuantity) {
        this.receivedQuantity = receivedQuantity;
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

    public boolean isCartCustomPriceApplied() {
        return isCartCustomPriceApplied;
    }

    public void setCartCustomPriceApplied(boolean cartCustomPriceApplied) {
        isCartCustomPriceApplied = cartCustomPriceApplied;
    }

    public int getAvailableFreeQuantity() {
        return availableFreeQuantity;
    }

    public void setAvailableFreeQuantity(int availableFreeQuantity) {
        this.availableFreeQuantity = availableFreeQuantity;
    }

    public ArrayList<ProductVariantInventoryEntity> getSchemeFreeProductVariantInventoryEntityList() {
        // Returns the stored list itself, so changes a caller makes to it alter this object's list
        // and what is parcelled next. The setter stores the passed list in the same way, including
        // null.
        return schemeFreeProductVariantInventoryEntityList;
    }

    public void setSchemeFreeProductVariantInventoryEntityList(ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList) {
        this.schemeFreeProductVariantInventoryEntityList = schemeFreeProductVariantInventoryEntityList;
    }

    public ArrayList<ProductVariantInventoryEntity> getSchemeFreeProductVariantInventoryEntityList2() {
        return schemeFreeProductVariantInventoryEntityList2;
    }

    public void setSchemeFreeProductVariantInventoryEntityList2(ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList2) {
        this.schemeFreeProductVariantInventoryEntityList2 = schemeFreeProductVariantInventoryEntityList2;
    }

    public ArrayList<ProductVariantInventoryEntity> getSchemeFreeProductVariantInventoryEntityList3() {
        return schemeFreeProductVariantInventoryEntityList3;
    }

    public void setSchemeFreeProductVariantInventoryEntityList3(ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList3) {
        this.schemeFreeProductVariantInventoryEntityList3 = schemeFreeProductVariantInventoryEntityList3;
    }

    public ArrayList<ProductVariantInventoryEntity> getSchemeFreeProductVariantInventoryEntityList4() {
        return schemeFreeProductVariantInventoryEntityList4;
    }

    public void setSchemeFreeProductVariantInventoryEntityList4(ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList4) {
        this.schemeFreeProductVariantInventoryEntityList4 = schemeFreeProductVariantInventoryEntityList4;
    }

    public ArrayList<ProductVariantInventoryEntity> getSchemeFreeProductVariantInventoryEntityList5() {
        return schemeFreeProductVariantInventoryEntityList5;
    }

    public void setSchemeFreeProductVariantInventoryEntityList5(ArrayList<ProductVariantInventoryEntity> schemeFreeProductVariantInventoryEntityList5) {
        this.schemeFreeProductVariantInventoryEntityList5 = schemeFreeProductVariantInventoryEntityList5;
    }

    public String getOP1() {
        return OP1;
    }

    public void setOP1(String OP1) {
        this.OP1 = OP1;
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

    public String getOP2() {
        return OP2;
    }

    public void setOP2(String OP2) {
        this.OP2 = OP2;
    }

    public String getOP3() {
        return OP3;
    }

    public void setOP3(String OP3) {
        this.OP3 = OP3;
    }

    public String getOP4() {
        return OP4;
    }

    public void setOP4(String OP4) {
        this.OP4 = OP4;
    }

    public String getOP5() {
        return OP5;
    }

    public void setOP5(String OP5) {
        this.OP5 = OP5;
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

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getWeightMeasure() {
        return weightMeasure;
    }

    public void setWeightMeasure(String weightMeasure) {
        this.weightMeasure = weightMeasure;
    }

    public String getC1Info() {
        return c1Info;
    }

    public void setC1Info(String c1Info) {
        this.c1Info = c1Info;
    }

    public String getC2Info() {
        return c2Info;
    }

    public void setC2Info(String c2Info) {
        this.c2Info = c2Info;
    }

    public String getC3Info() {
        return c3Info;
    }

    public void setC3Info(String c3Info) {
        this.c3Info = c3Info;
    }

    public String getC4Info() {
        return c4Info;
    }

    public void setC4Info(String c4Info) {
        this.c4Info = c4Info;
    }

    public String getC5Info() {
        return c5Info;
    }

    public void setC5Info(String c5Info) {
        this.c5Info = c5Info;
    }

    public String getC1LastActivity() {
        return C1LastActivity;
    }

    public void setC1LastActivity(String c1LastActivity) {
        C1LastActivity = c1LastActivity;
    }

    public String getC2LastActivity() {
        return C2LastActivity;
    }

    public void setC2LastActivity(String c2LastActivity) {
        C2LastActivity = c2LastActivity;
    }

    public String getC3LastActivity() {
        return C3LastActivity;
    }

    public void setC3LastActivity(String c3LastActivity) {
        C3LastActivity = c3LastActivity;
    }

    public String getC4LastActivity() {
        return C4LastActivity;
    }

    public void setC4LastActivity(String c4LastActivity) {
        C4LastActivity = c4LastActivity;
    }

    public String getC5LastActivity() {
        return C5LastActivity;
    }

    public void setC5LastActivity(String c5LastActivity) {
        C5LastActivity = c5LastActivity;
    }

    public String getPurchaseInvoice() {
        return purchaseInvoice;
    }

    public void setPurchaseInvoice(String purchaseInvoice) {
        this.purchaseInvoice = purchaseInvoice;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getSuggestedqty() {
        // Returns "0" in place of a value that isNonEmptyStr rejects.
        return isNonEmptyStr(suggestedqty) ? suggestedqty : "0";
    }

    public void setSuggestedqty(String suggestedqty) {
        this.suggestedqty = suggestedqty;
    }

    public String getC1For() {
        return c1For;
    }

    public void setC1For(String c1For) {
        this.c1For = c1For;
    }

    public String getC2For() {
        return c2For;
    }

    public void setC2For(String c2For) {
        this.c2For = c2For;
    }

    public String getC3For() {
        return c3For;
    }

    public void setC3For(String c3For) {
        this.c3For = c3For;
    }

    public String getC4For() {
        return c4For;
    }

    public void setC4For(String c4For) {
        this.c4For = c4For;
    }

    public String getC5For() {
        return c5For;
    }

    public void setC5For(String c5For) {
        this.c5For = c5For;
    }

    public double getQpsDiscount() {
        return qpsDiscount;
    }

    public void setQpsDiscount(double qpsDiscount) {
        this.qpsDiscount = qpsDiscount;
    }

    public String getProDivision() {
        return proDivision;
    }

    public void setProDivision(String proDivision) {
        this.proDivision = proDivision;
    }

    public int getEditableQuantity() {
        return editableQuantity;
    }

    public void setEditableQuantity(int editableQuantity) {
        this.editableQuantity = editableQuantity;
    }

    public int getEditOrderQuantity() {
        return editOrderQuantity;
    }

    public void setEditOrderQuantity(int editOrderQuantity) {
        this.editOrderQuantity = editOrderQuantity;
    }

    public int getEditOrderFreeQuantity() {
        return editOrderFreeQuantity;
    }

    public void setEditOrderFreeQuantity(int editOrderFreeQuantity) {
        this.editOrderFreeQuantity = editOrderFreeQuantity;
    }

    public double getQpsDiscountAmountShow() {
        return qpsDiscountAmountShow;
    }

    public void setQpsDiscountAmountShow(double qpsDiscountAmountShow) {
        this.qpsDiscountAmountShow = qpsDiscountAmountShow;
    }

    public double getPrimarySchemeDiscountAmountShow() {
        return primarySchemeDiscountAmountShow;
    }

    public void setPrimarySchemeDiscountAmountShow(double primarySchemeDiscountAmountShow) {
        this.primarySchemeDiscountAmountShow = primarySchemeDiscountAmountShow;
    }

    public double getSecSchemeDiscountAmountShow() {
        return secSchemeDiscountAmountShow;
    }

    public void setSecSchemeDiscountAmountShow(double secSchemeDiscountAmountShow) {
        this.secSchemeDiscountAmountShow = secSchemeDiscountAmountShow;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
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

    public String getUpcomingSchemeMessage() {
        return upcomingSchemeMessage;
    }

    public void setUpcomingSchemeMessage(String upcomingSchemeMessage) {
        this.upcomingSchemeMessage = upcomingSchemeMessage;
    }

    public String getP3M() {
        return p3M;
    }

    public void setP3M(String p3M) {
        this.p3M = p3M;
    }

    public String getLM() {
        return LM;
    }

    public void setLM(String LM) {
        this.LM = LM;
    }

    public String getBilled() {
        return billed;
    }

    public void setBilled(String billed) {
        this.billed = billed;
    }

    public String getFavourite() {
        // Returns "" in place of a value that isNonEmptyStr rejects.
        return isNonEmptyStr(favourite) ? favourite : "";
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public boolean isComboInventoryOnDemand() {
        return isComboInventoryOnDemand;
    }

    public void setComboInventoryOnDemand(boolean comboInventoryOnDemand) {
        isComboInventoryOnDemand = comboInventoryOnDemand;
    }

    public String getPDSummary() {
        return PDSummary;
    }

    public void setPDSummary(String PDSummary) {
        this.PDSummary = PDSummary;
    }

    public String getVDSummary() {
        return VDSummary;
    }

    public void setVDSummary(String VDSummary) {
        this.VDSummary = VDSummary;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getInventory() {
        // Returns "0" in place of a value that isNonEmptyStr rejects.
        return isNonEmptyStr(Inventory) ? Inventory : "0";
    }

    public void setInventory(String inventory) {
        Inventory = inventory;
    }

    public String getComboInventory() {
        return ComboInventory;
    }

    public void setComboInventory(String comboInventory) {
        ComboInventory = comboInventory;
    }

    public String getFavouriteType() {
        return favouriteType;
    }

    public void setFavouriteType(String favouriteType) {
        this.favouriteType = favouriteType;
    }

    public ArrayList<ProductVariantInventoryEntity> getChildArrayList() {
        // Returns the live child list. After unparcelling, this can be null if a null list was
        // written.
        return childArrayList;
    }

    public void setChildArrayList(ArrayList<ProductVariantInventoryEntity> childArrayList) {
        this.childArrayList = childArrayList;
    }

    public String getPrimaryMrpValueBeforeEdit() {
        return primaryMrpValueBeforeEdit;
    }

    public void setPrimaryMrpValueBeforeEdit(String primaryMrpValueBeforeEdit) {
        this.primaryMrpValueBeforeEdit = primaryMrpValueBeforeEdit;
    }

    public String getPrimaryUnitPriceBeforeEdit() {
        return primaryUnitPriceBeforeEdit;
    }

    public void setPrimaryUnitPriceBeforeEdit(String primaryUnitPriceBeforeEdit) {
        this.primaryUnitPriceBeforeEdit = primaryUnitPriceBeforeEdit;
    }

    public int getAvailableFreeQuantity2() {
        return availableFreeQuantity2;
    }

    public void setAvailableFreeQuantity2(int availableFreeQuantity2) {
        this.availableFreeQuantity2 = availableFreeQuantity2;
    }

    public int getAvailableFreeQuantity3() {
        return availableFreeQuantity3;
    }

    public void setAvailableFreeQuantity3(int availableFreeQuantity3) {
        this.availableFreeQuantity3 = availableFreeQuantity3;
    }

    public int getAvailableFreeQuantity4() {
        return availableFreeQuantity4;
    }

    public void setAvailableFreeQuantity4(int availableFreeQuantity4) {
        this.availableFreeQuantity4 = availableFreeQuantity4;
    }

    public int getAvailableFreeQuantity5() {
        return availableFreeQuantity5;
    }

    public void setAvailableFreeQuantity5(int availableFreeQuantity5) {
        this.availableFreeQuantity5 = availableFreeQuantity5;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getDefaultInventory(DynamicFormContent dynamicFormContent) {
        // Chooses the last-activity text for the slot named by the form field. For example,
        // getDbFeild() returning "C3" is lowercased to "c3" and selects C3LastActivity. Any other
        // name, or null form content, falls back to inventoryType. An empty choice gives "".
        if (dynamicFormContent != null) {
            // Starts from "" and appends exactly one chosen value, so the result is either that
            // value or "".
            String inventory = "";
            switch (dynamicFormContent.getDbFeild().toLowerCase()) {
                case "c1":
                    inventory += isNonEmptyStr(getC1LastActivity()) ? getC1LastActivity() : "";
                    break;
                case "c2":
                    inventory += isNonEmptyStr(getC2LastActivity()) ? getC2LastActivity() : "";
                    break;
                case "c3":
                    inventory += isNonEmptyStr(getC3LastActivity()) ? getC3LastActivity() : "";
                    break;
                case "c4":
                    inventory += isNonEmptyStr(getC4LastActivity()) ? getC4LastActivity() : "";
                    break;
                case "c5":
                    inventory += isNonEmptyStr(getC5LastActivity()) ? getC5LastActivity() : "";
                    break;
                default:
                    inventory += isNonEmptyStr(getInventoryType()) ? getInventoryType() : "";
                    break;
            }
            return inventory;
        } else {
            return isNonEmptyStr(getInventoryType()) ? getInventoryType() : "";
        }
    }

    public String getDefaultInfo(DynamicFormContent dynamicFormContent) {
        // Mirrors getDefaultInventory, but chooses among c1Info to c5Info and falls back to info3
        // for unknown field names or null form content.
        if (dynamicFormContent != null) {
            String inventory = "";
            switch (dynamicFormContent.getDbFeild().toLowerCase()) {
                case "c1":
                    inventory += isNonEmptyStr(getC1Info()) ? getC1Info() : "";
                    break;
                case "c2":
                    inventory += isNonEmptyStr(getC2Info()) ? getC2Info() : "";
                    break;
                case "c3":
                    inventory += isNonEmptyStr(getC3Info()) ? getC3Info() : "";
                    break;
                case "c4":
                    inventory += isNonEmptyStr(getC4Info()) ? getC4Info() : "";
                    break;
                case "c5":
                    inventory += isNonEmptyStr(getC5Info()) ? getC5Info() : "";
                    break;
                default:
                    inventory += isNonEmptyStr(getInfo3()) ? getInfo3() : "";
                    break;
            }
            return inventory;
        } else {
            return isNonEmptyStr(getInfo3()) ? getInfo3() : "";
        }
    }

    public String getDefaultInHandValue(String defButton) {
        // A defButton value of "c1" to "c5", in any letter case, returns that slot's count string
        // unparsed. Any other non-empty key, or one that isNonEmptyStr rejects, returns the parsed
        // total. For example, "C2" with c2 = "" returns "0", while "all" with c1 = "5" and c3 =
        // "1" returns "6".
        if (isNonEmptyStr(defButton)) {
            switch (defButton.toLowerCase()) {
                case "c1":
                    // getC1 already substitutes "0", so this returns the stored slot string or
                    // "0". A single-slot answer is not parsed, so it cannot throw, unlike the
                    // total path.
                    return isNonEmptyStr(getC1()) ? getC1() : "0";
                case "c2":
                    return isNonEmptyStr(getC2()) ? getC2() : "0";
                case "c3":
                    return isNonEmptyStr(getC3()) ? getC3() : "0";
                case "c4":
                    return isNonEmptyStr(getC4()) ? getC4() : "0";
                case "c5":
                    return isNonEmptyStr(getC5()) ? getC5() : "0";
                default:
                    return String.valueOf(getTotalInHand());
            }
        }
        return String.valueOf(getTotalInHand());
    }

    public String getDefaultInHandForValue(String defButton) {
        // Works like getDefaultInHandValue but uses the c1For to c5For values. Because their
        // getters have no default, the "0" substitution happens here. Unknown or rejected keys
        // return getTotalInHandFor as text.
        if (isNonEmptyStr(defButton)) {
            switch (defButton.toLowerCase()) {
                case "c1":
                    return isNonEmptyStr(getC1For()) ? getC1For() : "0";
                case "c2":
                    return isNonEmptyStr(getC2For()) ? getC2For() : "0";
                case "c3":
                    return isNonEmptyStr(getC3For()) ? getC3For() : "0";
                case "c4":
                    return isNonEmptyStr(getC4For()) ? getC4For() : "0";
                case "c5":
                    return isNonEmptyStr(getC5For()) ? getC5For() : "0";
                default:
                    return String.valueOf(getTotalInHandFor());
            }
        }
        return String.valueOf(getTotalInHandFor());
    }

    public String getPreVoucherSchemeId() {
        return preVoucherSchemeId;
    }

    public void setPreVoucherSchemeId(String preVoucherSchemeId) {
        this.preVoucherSchemeId = preVoucherSchemeId;
    }

    public String getQtyTarget() {
        return qtyTarget;
    }

    public void setQtyTarget(String qtyTarget) {
        this.qtyTarget = qtyTarget;
    }

    public String getQtyTargetAch() {
        return qtyTargetAch;
    }

    public void setQtyTargetAch(String qtyTargetAch) {
        this.qtyTargetAch = qtyTargetAch;
    }

    public String getQtyTargetPending() {
        return qtyTargetPending;
    }

    public void setQtyTargetPending(String qtyTargetPending) {
        this.qtyTargetPending = qtyTargetPending;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public void setLastOrder(String lastOrder) {
        this.lastOrder = lastOrder;
    }

    public String getGstCalc() {
        return gstCalc;
    }

    public void setGstCalc(String gstCalc) {
        this.gstCalc = gstCalc;
    }

    public String getVariantExtension3() {
        return variantExtension3;
    }

    public void setVariantExtension3(String variantExtension3) {
        this.variantExtension3 = variantExtension3;
    }

    public RecyclerView getChildRecyclerView() {
        return childRecyclerView;
    }

    public void setChildRecyclerView(RecyclerView childRecyclerView) {
        this.childRecyclerView = childRecyclerView;
    }

    public LinearLayout getChildLinearLayout() {
        return childLinearLayout;
    }

    public void setChildLinearLayout(LinearLayout childLinearLayout) {
        this.childLinearLayout = childLinearLayout;
    }

    public String getSummary1() {
        return summary1;
    }

    public void setSummary1(String summary1) {
        this.summary1 = summary1;
    }

    public void resetScheme() {

        setFreeQuantityDescription("");
        setSchemeDiscountDescription("");
        setSchemeDetailId("");
        setSchemeQPSDiscountType("");

        // Numeric scheme results go back to zero through their setters, so a later recalculation
        // starts from a clean base rather than adding to old amounts.
        setAvailableFreeQuantity(0);
        setSchemeFreeQuantity(0);
        setProductDiscountQuantity(0);
        setPrimaryDiscountAmount(0);
        setSecondaryDiscountAmount(0);
        // Set to the string "0.00" instead of "", so readers of this field get a formatted zero
        // after a reset.
        setPrimarySecSchemeDiscount("0.00");
        setSchemeDiscountAmount(0);
        setPrimarySchemeDiscountAmountShow(0);
        setSecSchemeDiscountAmountShow(0);
        setQpsDiscountAmountShow(0);
        setQpsDiscount(0);
        setQpsAmount(0);

        //Reset Upcoming Scheme Information
        setUpcomingSchemeMessage("");

        // The scheme-id fields are cleared to "" rather than null, matching the string fields
        // reset above.
        setAvailableFreeQuantity2(0);
        setFreeQuantityDiscountSchemeId("");
        setProductDiscountSchemeId("");
        setFixedDiscountSchemeId("");
    }

    @Override
    public String toString() {
        // Builds one lowercased, trimmed text from ten catalogue fields separated by single
        // spaces. A field that isNonEmptyStr rejects contributes "", which leaves adjacent spaces.
        // For example, name " Soap" and category "Bath" with the rest empty give "soap bath"
        // followed by eight spaces.
        return (isNonEmptyStr(getProductName()) ? getProductName().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getProductCategory()) ? getProductCategory().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getProductExtension1()) ? getProductExtension1().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getVskuCode()) ? getVskuCode().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getProductRoute()) ? getProductRoute().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getManufacturer()) ? getManufacturer().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getVariantName()) ? getVariantName().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getVariantExtension1()) ? getVariantExtension1().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getVariantExtension2()) ? getVariantExtension2().trim().toLowerCase() : "") + " " +
                (isNonEmptyStr(getVariantExtension3()) ? getVariantExtension3().trim().toLowerCase() : "");
    }

    public int getTotalInHandFor() {
        // Sums c1For to c5For under the same rules as getTotalInHand. Rejected values count as 0,
        // non-integer text throws NumberFormatException, and overflow wraps. For example, "2", "",
        // "3", "", "1" gives 6.
        return Integer.parseInt(isNonEmptyStr(c1For) ? c1For : "0")
                + Integer.parseInt(isNonEmptyStr(c2For) ? c2For : "0")
                + Integer.parseInt(isNonEmptyStr(c3For) ? c3For : "0")
                + Integer.parseInt(isNonEmptyStr(c4For) ? c4For : "0")
                + Integer.parseInt(isNonEmptyStr(c5For) ? c5For : "0");
    }

    public String getFreeQuantityDiscountSchemeId() {
        return freeQuantityDiscountSchemeId;
    }

    public void setFreeQuantityDiscountSchemeId(String freeQuantityDiscountSchemeId) {
        this.freeQuantityDiscountSchemeId = freeQuantityDiscountSchemeId;
    }

    public String getProductDiscountSchemeId() {
        return productDiscountSchemeId;
    }

    public void setProductDiscountSchemeId(String productDiscountSchemeId) {
        this.productDiscountSchemeId = productDiscountSchemeId;
    }

    public String getFixedDiscountSchemeId() {
        return fixedDiscountSchemeId;
    }

    public void setFixedDiscountSchemeId(String fixedDiscountSchemeId) {
        this.fixedDiscountSchemeId = fixedDiscountSchemeId;
    }

    public String getAvailableFreeQuantityPackageInfo() {
        // Returns "" when the value is rejected by isNonEmptyStr or is exactly "0", so a zero free
        // quantity shows no package text. The numbered variants 2 to 5 return their fields
        // unchanged.
        return isNonEmptyStr(availableFreeQuantityPackageInfo) && !availableFreeQuantityPackageInfo.equalsIgnoreCase("0") ? availableFreeQuantityPackageInfo : "";
    }

    public void setAvailableFreeQuantityPackageInfo(String availableFreeQuantityPackageInfo) {
        this.availableFreeQuantityPackageInfo = availableFreeQuantityPackageInfo;
    }

    public String getAvailableFreeQuantityPackageInfo2() {
        // Unlike the first package-info getter, this returns the raw field, including null or "0".
        return availableFreeQuantityPackageInfo2;
    }

    public void setAvailableFreeQuantityPackageInfo2(String availableFreeQuantityPackageInfo2) {
        this.availableFreeQuantityPackageInfo2 = availableFreeQuantityPackageInfo2;
    }

    public String getAvailableFreeQuantityPackageInfo3() {
        return availableFreeQuantityPackageInfo3;
    }

    public void setAvailableFreeQuantityPackageInfo3(String availableFreeQuantityPackageInfo3) {
        this.availableFreeQuantityPackageInfo3 = availableFreeQuantityPackageInfo3;
    }

    public String getAvailableFreeQuantityPackageInfo4() {
        return availableFreeQuantityPackageInfo4;
    }

    public void setAvailableFreeQuantityPackageInfo4(String availableFreeQuantityPackageInfo4) {
        this.availableFreeQuantityPackageInfo4 = availableFreeQuantityPackageInfo4;
    }

    public String getAvailableFreeQuantityPackageInfo5() {
        return availableFreeQuantityPackageInfo5;
    }

    public void setAvailableFreeQuantityPackageInfo5(String availableFreeQuantityPackageInfo5) {
        this.availableFreeQuantityPackageInfo5 = availableFreeQuantityPackageInfo5;
    }

    public String getFreeQuantityDisc() {
        // The FreeQuantityDisc fields are not parcelled, so these getters return null on a copy
        // created from a parcel unless a setter has been called since.
        return FreeQuantityDisc;
    }

    public void setFreeQuantityDisc(String freeQuantityDisc) {
        FreeQuantityDisc = freeQuantityDisc;
    }

    public String getFreeQuantityDisc2() {
        return FreeQuantityDisc2;
    }

    public void setFreeQuantityDisc2(String freeQuantityDisc2) {
        FreeQuantityDisc2 = freeQuantityDisc2;
    }

    public String getFreeQuantityDisc3() {
        return FreeQuantityDisc3;
    }

    public void setFreeQuantityDisc3(String freeQuantityDisc3) {
        FreeQuantityDisc3 = freeQuantityDisc3;
    }

    public String getFreeQuantityDisc4() {
        return FreeQuantityDisc4;
    }

    public void setFreeQuantityDisc4(String freeQuantityDisc4) {
        FreeQuantityDisc4 = freeQuantityDisc4;
    }

    public String getFreeQuantityDisc5() {
        return FreeQuantityDisc5;
    }

    public void setFreeQuantityDisc5(String freeQuantityDisc5) {
        FreeQuantityDisc5 = freeQuantityDisc5;
    }
}
