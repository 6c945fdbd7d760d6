/*
 * Builds one inventory audit record for a product variant and turns it into a JSONObject for
 * upload. The order-line constructor fills a plain record with zero movements and a given in-hand
 * count. The inventory constructor starts from the saved entity's five godown counts C1 to C5. It
 * then applies a stock transfer, a godown list or a single godown taken from DynamicFormContent
 * objects, followed by a stock-out, damage or received movement chosen from the inventory type
 * string, and finally sums the U1 to U5 slots into Inhand. getAuditInventoryJSONObject reads
 * everything back through the getters and fills defaults for empty values, so it is meant to run
 * after a constructor or the setters have filled the record.
 */
package com.eltatia.dbGoogleRoom.entities;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;

/**
 * Mutable record whose quantity fields are kept as strings and parsed with Integer.parseInt
 * wherever arithmetic is needed, so a non-numeric count makes the inventory constructor throw
 * NumberFormatException; most serialized names match the keys written by
 * getAuditInventoryJSONObject.
 */
public class AuditInventoryTemp {

    @SerializedName("ProductId")
    @Expose
    private String productId;

    /**
     * Starts as "0" so a record built with the no-argument constructor still reports a count; the
     * inventory constructor overwrites it with the sum of U1 to U5.
     */
    @SerializedName("Inhand")
    @Expose
    private String inhand="0";

    /**
     * Set to the bean's in-hand quantity by a stock-out and to "0" by the order-line constructor;
     * the JSON sends "0" when it is empty.
     */
    @SerializedName("sold")
    @Expose
    private String sold;

    @SerializedName("purchase")
    @Expose
    private String purchase;

    /**
     * Holds the bean's in-hand quantity for a received movement, on both the correction and the
     * normal path.
     */
    @SerializedName("Received")
    @Expose
    private String received;

    /**
     * For a damage entry this is the total of the five bean slot counts rather than the bean's
     * in-hand value.
     */
    @SerializedName("Damage")
    @Expose
    private String damage;

    /**
     * Both constructors store the session employee id here, but the JSON output reads the session
     * again instead of this field.
     */
    @SerializedName("CreatedBy")
    @Expose
    private String CreatedBy;

    @SerializedName("CreatedDate")
    @Expose
    private String CreatedDate;

    @SerializedName("clientid")
    @Expose
    private String clientid;

    /**
     * Defaults to 0 and is sent in the JSON as text under CustomAuditInventoryID, not under this
     * serialized name.
     */
    @SerializedName("AuditInventoryID")
    @Expose
    private int auditInventoryID = 0;

    /**
     * Holds the part after the first colon of the caller's type, or the whole type when there is
     * no colon; the inventory constructor also copies it into each C*LastActivity it touches and
     * into the info texts.
     */
    @SerializedName("InventoryType")
    @Expose
    private String inventoryType;

    /**
     * Built from pipe-separated parts ending in "||Online" or "||Offline", depending on the
     * network check at the moment of construction; a stock-out appends the source and target
     * client ids.
     */
    @SerializedName("Comments")
    @Expose
    private String comments;

    @SerializedName("Category")
    @Expose
    private String category;

    /**
     * The inventory constructor stores the product id here, replaced by fileCameFrom for a
     * stock-out; the JSON output sends an empty string when it is empty.
     */
    @SerializedName("Info1")
    @Expose
    private String info1;

    /**
     * Holds the order id from the order-line constructor or a fresh unique id from the inventory
     * constructor.
     */
    @SerializedName("Info2")
    @Expose
    private String info2;

    /**
     * Set to "mobile" by the order-line constructor and to a "Done by" summary with the in-hand
     * total by the inventory constructor, yet the JSON output writes "mobile" whatever this holds.
     */
    @SerializedName("Info3")
    @Expose
    private String info3;

    /**
     * Copied from the saved entity by the inventory constructor and set to "0" by the order-line
     * constructor.
     */
    @SerializedName("MinInventory")
    @Expose
    private String minInventory;

    /**
     * Defaults to true and the order-line constructor keeps it true, while the inventory
     * constructor ends by setting it false.
     */
    @SerializedName("isSync")
    @Expose
    private boolean isSync = true;

    /**
     * The five C fields hold per-godown counts as strings; their getters return "0" for null or
     * empty, so arithmetic on them does not see a missing value.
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

    /**
     * Set to the current inventory type for each godown slot the inventory constructor selects or
     * transfers into; other slots keep null.
     */
    @SerializedName("C1_LastActivity")
    @Expose
    private String C1LastActivity;

    @SerializedName("C2_LastActivity")
    @Expose
    private String C2LastActivity;

    @SerializedName("C3_LastActivity")
    @Expose
    private String C3LastActivity;

    @SerializedName("C4_LastActivity")
    @Expose
    private String C4LastActivity;

    @SerializedName("C5_LastActivity")
    @Expose
    private String C5LastActivity;

    //InHand for each godown:
    private String u1;
    private String u2;
    private String u3;
    private String u4;
    private String u5;

    /**
     * The inventory constructor stores the saved variant id through string concatenation, so a
     * numeric id becomes its decimal text.
     */
    @SerializedName("variantid")
    @Expose
    private String variantId;

    /**
     * Each C*Info text repeats the type, employee name, date and that slot's U count, and is
     * written only for the slots chosen by beanGodown, by the godown list or by the c1 fallback.
     */
    @SerializedName("c1_info")
    @Expose
    private String c1Info;

    @SerializedName("c2_info")
    @Expose
    private String c2Info;

    @SerializedName("c3_info")
    @Expose
    private String c3Info;

    @SerializedName("c4_info")
    @Expose
    private String c4Info;

    @SerializedName("c5_info")
    @Expose
    private String c5Info;

    /**
     * Godown field name, or list of names, chosen by the inventory constructor, for example "c2"
     * or "c1,c3"; it is lowercased when non-empty.
     */
    @SerializedName("DefaultGodown")
    @Expose
    private String defaultGodown;

    /**
     * Batch, expiry and purchase fields are filled only through their setters; neither constructor
     * sets them, and the JSON sends them as stored.
     */
    @SerializedName("BatchNo")
    @Expose
    private String batchNo;

    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;

    @SerializedName("PurchaseInvoice")
    @Expose
    private String purchaseInvoice;

    @SerializedName("PurchaseDate")
    @Expose
    private String purchaseDate;

    @SerializedName("PurchaseFromClient")
    @Expose
    private String purchaseFromClient;

    /**
     * Creates a record for one order line: all movement counts are "0", Inhand is the passed
     * integer as text, Info2 carries the order id, and both Comments and InventoryType carry
     * fileOpenFor; the record stays marked synced.
     */
    public AuditInventoryTemp(Context context, OrderProductEntity
            orderProductEntity, String clientId, int inhandInventory, String fileOpenFor) {
        setInhand(inhandInventory + "");
        setReceived("0");
        setDamage("0");
        setPurchase("0");
        setSold("0");
        // Product and variant ids come straight from the order line, so they are stored as that
        // entity returns them.
        setProductId(orderProductEntity.getProduct_Id());
        setVariantId(orderProductEntity.getVariant_Id());
        setMinInventory("0");
        setCreatedDate(CRMStringUtil.getCurrentDateTime());
        setCreatedBy(SessionUtil.getEmpId(context));
        // Example: fileOpenFor "X" while online gives "||||||X||Online"; offline gives
        // "||||||X||Offline".
        setComments("||||||" + fileOpenFor + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        setInfo3("mobile");
        setInfo2(orderProductEntity.getOrder_Id());
        setCategory(orderProductEntity.getCategoryType());
        setClientid(clientId);
        setSync(true);
        setInventoryType(fileOpenFor);
    }

    public String getProductId() {

        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Leaves every field at its declared default: Inhand "0", AuditInventoryID 0 and isSync true,
     * with the rest null.
     */
    public AuditInventoryTemp() {
    }

    public String getInhand() {
        return inhand;
    }

    public void setInhand(String inhand) {
        this.inhand = inhand;
    }

    public String getSold() {
        return sold;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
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

    public int getAuditInventoryID() {
        return auditInventoryID;
    }

    public void setAuditInventoryID(int auditInventoryID) {
        this.auditInventoryID = auditInventoryID;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getMinInventory() {
        return minInventory;
    }

    public void setMinInventory(String minInventory) {
        this.minInventory = minInventory;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getC1() {
        // Empty or null counts read as "0", which lets the inventory constructor parse them with
        // Integer.parseInt without a null check; C2 to C5 follow the same rule.
        return CRMStringUtil.isNonEmptyStr(c1) ? c1 : "0";
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return CRMStringUtil.isNonEmptyStr(c2) ? c2 : "0";
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return CRMStringUtil.isNonEmptyStr(c3) ? c3 : "0";
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return CRMStringUtil.isNonEmptyStr(c4) ? c4 : "0";
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return CRMStringUtil.isNonEmptyStr(c5) ? c5 : "0";
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    /**
     * The U getters return the raw value, possibly null; the code here maps empty to 0 when
     * summing and to a fixed fallback string in the JSON.
     */
    public String getU1() {
        return u1;
    }

    public void setU1(String u1) {
        this.u1 = u1;
    }

    public String getU2() {
        return u2;
    }

    public void setU2(String u2) {
        this.u2 = u2;
    }

    public String getU3() {
        return u3;
    }

    public void setU3(String u3) {
        this.u3 = u3;
    }

    public String getU4() {
        return u4;
    }

    public void setU4(String u4) {
        this.u4 = u4;
    }

    public String getU5() {
        return u5;
    }

    public void setU5(String u5) {
        this.u5 = u5;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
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

    public String getDefaultGodown() {
        return defaultGodown;
    }

    public void setDefaultGodown(String defaultGodown) {
        this.defaultGodown = defaultGodown;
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

    public String getPurchaseFromClient() {
        return purchaseFromClient;
    }

    public void setPurchaseFromClient(String purchaseFromClient) {
        this.purchaseFromClient = purchaseFromClient;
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

    /**
     * Builds an audit record for an inventory change from the saved entity, the entered quantities
     * in inventoryProductVariantBean and the godown choices. The steps run in order: parse the
     * type, copy the saved counts, apply one godown path (transfer, godown list or single godown),
     * apply one movement, then total the U slots into Inhand and write the info texts and default
     * godown. Requires existingProductVariantInventoryEntity and inventoryProductVariantBean to be
     * non-null, and both godown objects to be non-null when isStockTransferRequired is true.
     */
    public AuditInventoryTemp(Context context, ProductVariantInventoryEntity existingProductVariantInventoryEntity, String inventoryType, String comments, String category, InventoryProductVariantBean
            inventoryProductVariantBean, String clientId, String fileCameFrom, DynamicFormContent beanGodown, String inventoryTypeVariableForArrayList,
                              DynamicFormContent godownToTransfer, boolean isStockTransferRequired) {

        // Keeps the second colon-separated part when there is one: "Stock:-1" gives "-1", "a:b:c"
        // gives "b" and "-2" gives "-2"; a string of only colons splits into an empty array, so
        // neither branch runs and the type stays unset.
        if (CRMStringUtil.isNonEmptyStr(inventoryType)) {
            String[] invenTypeSplit = inventoryType.split(":");
            if (invenTypeSplit.length >= 2) {
                setInventoryType(invenTypeSplit[1]);
            } else if (invenTypeSplit.length >= 1) {
                setInventoryType(invenTypeSplit[0]);
            }
        } else {
            setInventoryType("");
        }

        setClientid(clientId);
        setInfo1(existingProductVariantInventoryEntity.getProductId());
        // Info2 receives a new unique id on each build; Info1 starts as the product id and may be
        // replaced by a stock-out.
        setInfo2(CRMStringUtil.getUniqueId(context));
        setMinInventory(existingProductVariantInventoryEntity.getMinInventory());
        setCreatedBy(SessionUtil.getEmpId(context));
        setProductId(existingProductVariantInventoryEntity.getProductId());
        setCreatedDate(CRMStringUtil.getCurrentDateTime());
        setVariantId(existingProductVariantInventoryEntity.getVariantId() + "");
        // Comments is the caller's text plus the connection state at this moment; the correction
        // path further down can replace it.
        setComments(comments + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        // Copying the saved counts first gives every later addition or subtraction a starting
        // value; slots that no branch touches keep the saved counts.
        setC1(existingProductVariantInventoryEntity.getC1());
        setC2(existingProductVariantInventoryEntity.getC2());
        setC3(existingProductVariantInventoryEntity.getC3());
        setC4(existingProductVariantInventoryEntity.getC4());
        setC5(existingProductVariantInventoryEntity.getC5());
        // Every branch of the godown step assigns this before it is read, as the compiler
        // requires.
        String defaultGodownField;
        if (isStockTransferRequired) {
            // Add the in-hand quantity to the target godown and take it from the source godown.
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c1")) {
                // U is set before C because both read the current getC1(); with C updated first, U
                // would include the quantity twice. Example: C1 "10", C3 "4", inHand 3, target c1,
                // source c3 gives U1 = C1 = "13" and U3 = C3 = "1".
                setU1(String.valueOf(Integer.parseInt(getC1()) + inventoryProductVariantBean.getInHand()));
                setC1(String.valueOf(Integer.parseInt(getC1()) + inventoryProductVariantBean.getInHand()));
                setC1LastActivity(getInventoryType());
                if (beanGodown.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                }
            }
            // Each target slot has its own block, and the target name equals at most one of c1 to
            // c5, so only one block adds; inside it, at most one other slot is reduced.
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c2")) {
                setU2(String.valueOf(Integer.parseInt(getC2()) + inventoryProductVariantBean.getInHand()));
                setC2(String.valueOf(Integer.parseInt(getC2()) + inventoryProductVariantBean.getInHand()));
                setC2LastActivity(getInventoryType());
                if (beanGodown.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                }
            }
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c3")) {
                setU3(String.valueOf(Integer.parseInt(getC3()) + inventoryProductVariantBean.getInHand()));
                setC3(String.valueOf(Integer.parseInt(getC3()) + inventoryProductVariantBean.getInHand()));
                setC3LastActivity(getInventoryType());
                if (beanGodown.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                }
            }
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c4")) {
                setU4(String.valueOf(Integer.parseInt(getC4()) + inventoryProductVariantBean.getInHand()));
                setC4(String.valueOf(Integer.parseInt(getC4()) + inventoryProductVariantBean.getInHand()));
                setC4LastActivity(getInventoryType());
                if (beanGodown.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inventoryProductVariantBean.getInHand()));
                }
            }
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c5")) {
                setU5(String.valueOf(Integer.parseInt(getC5()) + inventoryProductVariantBean.getInHand()));
                setC5(String.valueOf(Integer.parseInt(getC5()) + inventoryProductVariantBean.getInHand()));
                setC5LastActivity(getInventoryType());
                if (beanGodown.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inventoryProductVariantBean.getInHand()));
                } if (beanGodown.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inventoryProductVariantBean.getInHand()));
                }
            }
            // Records the target slot as the transfer's godown choice.
            defaultGodownField = godownToTransfer.getDbFeild();
        } else if (beanGodown == null) {
            if (CRMStringUtil.isNonEmptyStr(inventoryTypeVariableForArrayList)) {
                // Lowercasing makes the substring checks case-insensitive, and several slots can
                // match: "C1,C3" sets U1, C1, U3 and C3 from the bean and leaves the other slots
                // with the saved counts and no U value.
                String inventoryTypes = inventoryTypeVariableForArrayList.toLowerCase();
                if (inventoryTypes.contains("c1")) {
                    setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                    setC1(String.valueOf(inventoryProductVariantBean.getC1()));
                    setC1LastActivity(getInventoryType());
                }
                if (inventoryTypes.contains("c2")) {
                    setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                    setC2(String.valueOf(inventoryProductVariantBean.getC2()));
                    setC2LastActivity(getInventoryType());
                }
                if (inventoryTypes.contains("c3")) {
                    setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                    setC3(String.valueOf(inventoryProductVariantBean.getC3()));
                    setC3LastActivity(getInventoryType());
                }
                if (inventoryTypes.contains("c4")) {
                    setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                    setC4(String.valueOf(inventoryProductVariantBean.getC4()));
                    setC4LastActivity(getInventoryType());
                }
                if (inventoryTypes.contains("c5")) {
                    setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                    setC5(String.valueOf(inventoryProductVariantBean.getC5()));
                    setC5LastActivity(getInventoryType());
                }
                // The whole lowercased list, such as "c1,c3", becomes the default godown text.
                defaultGodownField = inventoryTypes;
            } else {
                // Without a list, slot c1 takes the bean's c1 count.
                setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                setC1(String.valueOf(inventoryProductVariantBean.getC1()));
                setC1LastActivity(getInventoryType());
                defaultGodownField = "c1";
            }
        } else {
            // The slot named by beanGodown, compared case-insensitively, takes the bean's count; a
            // name outside c1 to c5 sets no slot but still becomes the default godown.
            if (beanGodown.getDbFeild().equalsIgnoreCase("c1")) {
                setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                setC1(String.valueOf(inventoryProductVariantBean.getC1()));
                setC1LastActivity(getInventoryType());
            }
            if (beanGodown.getDbFeild().equalsIgnoreCase("c2")) {
                setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                setC2(String.valueOf(inventoryProductVariantBean.getC2()));
                setC2LastActivity(getInventoryType());
            }
            if (beanGodown.getDbFeild().equalsIgnoreCase("c3")) {
                setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                setC3(String.valueOf(inventoryProductVariantBean.getC3()));
                setC3LastActivity(getInventoryType());
            }
            if (beanGodown.getDbFeild().equalsIgnoreCase("c4")) {
                setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                setC4(String.valueOf(inventoryProductVariantBean.getC4()));
                setC4LastActivity(getInventoryType());
            }
            if (beanGodown.getDbFeild().equalsIgnoreCase("c5")) {
                setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                setC5(String.valueOf(inventoryProductVariantBean.getC5()));
                setC5LastActivity(getInventoryType());
            }
            defaultGodownField = beanGodown.getDbFeild();
        }
        // Checked in the order "-2", "-1", then "1"; these blocks overwrite the C values from the
        // godown step but leave U untouched, so Inhand below reflects the godown step.
        if (CRMStringUtil.isNonEmptyStr(inventoryType) && inventoryType.contains("-2")) {
            setSold(String.valueOf(inventoryProductVariantBean.getInHand()));
            setInfo1(fileCameFrom);
            // With a saved in-hand value, each slot becomes saved count minus bean count, e.g.
            // saved C2 "8" and bean C2 3 gives "5".
            if (CRMStringUtil.isNonEmptyStr(existingProductVariantInventoryEntity.getInhand())) {
                setC1(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC1()) - inventoryProductVariantBean.getC1()));
                setC2(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC2()) - inventoryProductVariantBean.getC2()));
                setC3(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC3()) - inventoryProductVariantBean.getC3()));
                setC4(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC4()) - inventoryProductVariantBean.getC4()));
                setC5(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC5()) - inventoryProductVariantBean.getC5()));
            } else {
                // Without a saved in-hand value, each slot becomes the bean count negated, e.g.
                // bean C1 4 gives "-4" and 0 stays "0".
                setC1(String.valueOf(inventoryProductVariantBean.getC1()));
                if (inventoryProductVariantBean.getC1() != 0) {
                    setC1(String.valueOf(-inventoryProductVariantBean.getC1()));
                }
                setC2(String.valueOf(inventoryProductVariantBean.getC2()));
                if (inventoryProductVariantBean.getC2() != 0) {
                    setC2(String.valueOf(-inventoryProductVariantBean.getC2()));
                }
                setC3(String.valueOf(inventoryProductVariantBean.getC3()));
                if (inventoryProductVariantBean.getC3() != 0) {
                    setC3(String.valueOf(-inventoryProductVariantBean.getC3()));
                }
                setC4(String.valueOf(inventoryProductVariantBean.getC4()));
                if (inventoryProductVariantBean.getC4() != 0) {
                    setC4(String.valueOf(-inventoryProductVariantBean.getC4()));
                }
                setC5(String.valueOf(inventoryProductVariantBean.getC5()));
                if (inventoryProductVariantBean.getC5() != 0) {
                    setC5(String.valueOf(-inventoryProductVariantBean.getC5()));
                }
            }
            // The stock-out note, added after the existing comment text, names the current client
            // as source and fileCameFrom as target.
            setComments(getComments() + " : || Stock Out From " + clientId + " To " + fileCameFrom);
        } else if (CRMStringUtil.isNonEmptyStr(inventoryType) && inventoryType.contains("-1")) {
            // Damage records the total of the five godown quantities, and all five counts are reduced.
            setDamage(String.valueOf(inventoryProductVariantBean.getC1() + inventoryProductVariantBean.getC2() + inventoryProductVariantBean.getC3()
                    + inventoryProductVariantBean.getC4() + inventoryProductVariantBean.getC5()));
            // Example: saved C1 "10" with bean C1 2 and the other bean slots 0 gives Damage "2"
            // and C1 "8".
            setC1(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC1()) - inventoryProductVariantBean.getC1()));
            setC2(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC2()) - inventoryProductVariantBean.getC2()));
            setC3(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC3()) - inventoryProductVariantBean.getC3()));
            setC4(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC4()) - inventoryProductVariantBean.getC4()));
            setC5(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC5()) - inventoryProductVariantBean.getC5()));
        } else if (CRMStringUtil.isNonEmptyStr(inventoryType) && inventoryType.contains("1")) {
            // A saved entry typed with "1" or "stock-in" whose comments mention "correction" in
            // any case takes the correction path: Received is replaced and Comments is rebuilt,
            // but the counts keep the values from the godown step.
            if (CRMStringUtil.isNonEmptyStr(existingProductVariantInventoryEntity.getInventoryType()) &&
                    (existingProductVariantInventoryEntity.getInventoryType().contains("1") || existingProductVariantInventoryEntity.getInventoryType().contains("stock-in"))
                    && CRMStringUtil.isNonEmptyStr(existingProductVariantInventoryEntity.getComments()) && existingProductVariantInventoryEntity.getComments().toLowerCase().contains("correction")) {
                Integer recivedOldValue = Integer.parseInt(CRMStringUtil.isNonEmptyStr(existingProductVariantInventoryEntity.getReceived()) ? existingProductVariantInventoryEntity.getReceived() : "0");
                // The saved entry's comments, plus the current connection state, replace the text
                // built from the comments parameter.
                setComments(existingProductVariantInventoryEntity.getComments() + (!DialogUtil.checkInternetConnection(context) ? "||Offline" : "||Online"));
                setReceived(String.valueOf(inventoryProductVariantBean.getInHand()));
            } else {
                // A normal receipt records the bean's in-hand quantity and adds each bean slot
                // count to the saved count, e.g. saved C4 "2" plus bean C4 5 gives "7".
                setReceived(String.valueOf(inventoryProductVariantBean.getInHand()));
                setC1(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC1()) + inventoryProductVariantBean.getC1()));
                setC2(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC2()) + inventoryProductVariantBean.getC2()));
                setC3(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC3()) + inventoryProductVariantBean.getC3()));
                setC4(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC4()) + inventoryProductVariantBean.getC4()));
                setC5(String.valueOf(Integer.parseInt(existingProductVariantInventoryEntity.getC5()) + inventoryProductVariantBean.getC5()));
            }
        }

        // Sums the U slots, reading null or empty as 0: U1 "5", U3 "2" and the rest unset give 7.
        // Only slots set by the godown step carry a U value.
        int u = Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0") + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "0")
                + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "0") + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "0")
                + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "0");

        setInhand(String.valueOf(u));
        // The Info3 summary ends with that total, e.g. "... : 7".
        setInfo3(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + u);
        // Per-slot info texts follow the godown choice: beanGodown first, then the list, then slot
        // c1, each ending with that slot's U count; in a transfer only the slot named by
        // beanGodown gets one.
        if (beanGodown != null) {
            if (beanGodown.getDbFeild().equalsIgnoreCase("c1")) {
                setC1Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")));
            } if (beanGodown.getDbFeild().equalsIgnoreCase("c2")) {
                setC2Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "0")));
            } if (beanGodown.getDbFeild().equalsIgnoreCase("c3")) {
                setC3Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "0")));
            } if (beanGodown.getDbFeild().equalsIgnoreCase("c4")) {
                setC4Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "0")));
            } if (beanGodown.getDbFeild().equalsIgnoreCase("c5")) {
                setC5Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "0")));
            }
            // Whenever beanGodown is non-null, the default godown ends as its field name.
            defaultGodownField = beanGodown.getDbFeild();
        } else if (CRMStringUtil.isNonEmptyStr(inventoryTypeVariableForArrayList)) {
            inventoryTypeVariableForArrayList = inventoryTypeVariableForArrayList.toLowerCase();
            if (inventoryTypeVariableForArrayList.contains("c1")) {
                setC1Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")));
            }
            if (inventoryTypeVariableForArrayList.contains("c2")) {
                setC2Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "0")));
            }
            if (inventoryTypeVariableForArrayList.contains("c3")) {
                setC3Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "0")));
            }
            if (inventoryTypeVariableForArrayList.contains("c4")) {
                setC4Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "0")));
            }
            if (inventoryTypeVariableForArrayList.contains("c5")) {
                setC5Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "0")));
            }
        } else {
            // With neither beanGodown nor a list, only C1Info is written, matching the c1 fallback
            // above.
            setC1Info((getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")));
        }
        // Category comes from the parameter, not from the saved entity.
        setCategory(category);
        // Stored as given, then lowercased only when non-empty, so a null or empty value passes
        // through unchanged.
        setDefaultGodown(defaultGodownField);
        if (CRMStringUtil.isNonEmptyStr(defaultGodownField)) {
            setDefaultGodown(defaultGodownField.toLowerCase());
        }
        // Marks the record unsynced, unlike the order-line constructor.
        setSync(false);
    }

    /**
     * Returns the count for a godown name given in any case: "C3" returns getC3(), which is "0"
     * when empty; any other name falls back to Inhand. godownName must not be null because it is
     * lowercased first.
     */
    public String getDefaultInHandValue(String godownName) {
        godownName = godownName.toLowerCase();
        switch (godownName) {
            case "c1":
                return getC1();
            case "c2":
                return getC2();
            case "c3":
                return getC3();
            case "c4":
                return getC4();
            case "c5":
                return getC5();
        }
        return getInhand();
    }

    @Override
    public String toString() {
        // Joins six values with no separator, so null parts appear as "null" and neighbouring
        // values can run together.
        return getProductId() + getCategory() + getClientid() + getReceived() + getSold() + getInhand();
    }

    /**
     * Builds the upload payload: missing counts become "0", missing Info1 and Info2 become "", and
     * any exception is printed and yields null, so callers have to check for null.
     */
    public JSONObject getAuditInventoryJSONObject(Context context) {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("ProductId", getProductId());
            jsonData.put("variantid", getVariantId());
            jsonData.put("Inhand", (CRMStringUtil.isNonEmptyStr(getInhand()) ? getInhand() : "0"));
            jsonData.put("sold", (CRMStringUtil.isNonEmptyStr(getSold()) ? getSold() : "0"));
            jsonData.put("Received", (CRMStringUtil.isNonEmptyStr(getReceived()) ? getReceived() : "0"));
            jsonData.put("purchase", (CRMStringUtil.isNonEmptyStr(getPurchase()) ? getPurchase() : "0"));
            jsonData.put("Damage", (CRMStringUtil.isNonEmptyStr(getDamage()) ? getDamage() : "0"));
            // CreatedBy is not read from the field: the session employee id at call time is
            // written instead.
            jsonData.put("CreatedBy", SessionUtil.getEmpId(context));
            // Falls back to the current time when no creation date was stored.
            jsonData.put("CreatedDate", (CRMStringUtil.isNonEmptyStr(getCreatedDate()) ? getCreatedDate() : CRMStringUtil.getCurrentDateTime()));
            jsonData.put("clientid", getClientid());
            jsonData.put("Category", getCategory());
            jsonData.put("Info1", (CRMStringUtil.isNonEmptyStr(getInfo1()) ? getInfo1() : ""));
            jsonData.put("Info2", (CRMStringUtil.isNonEmptyStr(getInfo2()) ? getInfo2() : ""));
            // Info3 is always sent as "mobile", whatever summary the field holds.
            jsonData.put("Info3", "mobile");
            // A null inventory type throws here, and the catch below turns that into a null
            // result.
            jsonData.put("InventoryType", getInventoryType().trim());
            jsonData.put("Comments", getComments());
            jsonData.put("DefaultGodown", getDefaultGodown());
            jsonData.put("BatchNo", getBatchNo());
            jsonData.put("ExpiryDate", getExpiryDate());
            jsonData.put("PurchaseInvoice", getPurchaseInvoice());
            jsonData.put("PurchaseDate", getPurchaseDate());
            jsonData.put("PurchaseFromClient", getPurchaseFromClient());

            // The C getters already return "0" for empty values, so these entries are never empty.
            jsonData.put("C1", (CRMStringUtil.isNonEmptyStr(getC1()) ? getC1() : "0"));
            jsonData.put("C2", (CRMStringUtil.isNonEmptyStr(getC2()) ? getC2() : "0"));
            jsonData.put("C3", (CRMStringUtil.isNonEmptyStr(getC3()) ? getC3() : "0"));
            jsonData.put("C4", (CRMStringUtil.isNonEmptyStr(getC4()) ? getC4() : "0"));
            jsonData.put("C5", (CRMStringUtil.isNonEmptyStr(getC5()) ? getC5() : "0"));

            // An empty U slot is sent as the fixed text "999999999" rather than the "0" used for
            // the counts above.
            jsonData.put("U1", (CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "999999999"));
            jsonData.put("U2", (CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "999999999"));
            jsonData.put("U3", (CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "999999999"));
            jsonData.put("U4", (CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "999999999"));
            jsonData.put("U5", (CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "999999999"));
            // The local numeric id goes out as text under CustomAuditInventoryID.
            jsonData.put("CustomAuditInventoryID", String.valueOf(getAuditInventoryID()));
            return jsonData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
