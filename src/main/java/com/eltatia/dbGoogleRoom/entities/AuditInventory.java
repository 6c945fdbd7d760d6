/*
 * Builds and serializes one inventory audit record for a product variant: five per-godown stock
 * columns (C1–C5), a matching set of U values, movement counters (sold, received, damage,
 * purchase) and descriptive text. The main constructor starts from a
 * ProductVariantInventoryEntity's stored columns and the quantities entered in an
 * InventoryProductVariantBean. It first applies either a transfer between two columns or an
 * absolute set of the chosen columns, then adjusts the C columns for stock-out, damage or receive
 * types, and finally derives Inhand, Info3, the per-column Info text and DefaultGodown from the U
 * values. The order constructor makes a simpler record from an OrderProductEntity.
 * getAuditInventoryJSONObject turns either kind into a JSONObject and fills in defaults for
 * missing values.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;

public class AuditInventory {

    /**
     * Product key; the main constructor also copies it into Info1, and a stock-out then replaces
     * Info1 with the source id.
     */
    @SerializedName("ProductId")
    @Expose
    private String productId;

    /**
     * Defaults to "0", so a record built by the no-arg constructor still holds a number; the main
     * constructor overwrites it with the sum of U1–U5.
     */
    @SerializedName("Inhand")
    @Expose
    private String inhand = "0";

    /**
     * Set by the main constructor only on a stock-out, to the scaled in-hand quantity, and to "0"
     * by the order constructor; otherwise it stays null, which the JSON step sends as "0".
     */
    @SerializedName("sold")
    @Expose
    private String sold;

    /**
     * The scaled in-hand quantity on every receive-type record, corrections included; "0" from the
     * order constructor.
     */
    @SerializedName("Received")
    @Expose
    private String received;

    /**
     * The main constructor never sets this; only the order constructor does, to "0".
     */
    @SerializedName("purchase")
    @Expose
    private String purchase;

    /**
     * Scaled in-hand quantity on a damage record; "0" from the order constructor.
     */
    @SerializedName("Damage")
    @Expose
    private String damage;

    /**
     * Employee id read from SessionUtil at construction time.
     */
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;

    /**
     * Date-time text from CRMStringUtil.getCurrentDateTime at construction; the JSON step
     * substitutes the current time if it is empty.
     */
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("clientid")
    @Expose
    private String clientid;

    @SerializedName("Category")
    @Expose
    private String category;

    /**
     * Product id by default, or the source id on a stock-out.
     */
    @SerializedName("Info1")
    @Expose
    private String info1;

    /**
     * A fresh CRMStringUtil.getUniqueId value in the main constructor, or the order id in the
     * order constructor.
     */
    @SerializedName("Info2")
    @Expose
    private String info2;

    /**
     * Summary text "<type> Done  by <name> On <date> : <inhand>" in the main constructor and
     * "mobile" in the order constructor, although the JSON step sends "mobile" in every case.
     */
    @SerializedName("Info3")
    @Expose
    private String info3;

    /**
     * Copied unchanged from the stored entity.
     */
    @SerializedName("MinInventory")
    @Expose
    private String minInventory;

    /**
     * Holds the part after the first colon of the raw type string, or the whole string when it has
     * no colon.
     */
    @SerializedName("InventoryType")
    @Expose
    private String inventoryType;

    /**
     * Ends with "||Online" or "||Offline", depending on DialogUtil.checkInternetConnection at
     * construction time; a stock-out appends a from/to note after that suffix.
     */
    @SerializedName("Comments")
    @Expose
    private String comments;

    @SerializedName("variantid")
    @Expose
    private String variantId;

    /**
     * Starts true; the main constructor sets it false and the order constructor sets it true.
     */
    @SerializedName("isSync")
    @Expose
    private boolean isSync = true;

    /**
     * With autoGenerate, Room treats the default 0 as unset and assigns a key on insert; the JSON
     * step sends it as CustomAuditInventoryID.
     */
    @SerializedName("auditInventoryId")
    @Expose
    @PrimaryKey(autoGenerate = true)
    private int auditInventoryID = 0;

    /**
     * Stock count for godown column c1, kept as a decimal string. Every calculation parses it with
     * Integer.parseInt, and getC1 reports "0" when it is empty. C2–C5 follow the same pattern.
     */
    @SerializedName("C1")
    @Expose
    private String c1;

    /**
     * Text "<type> Done  by <name> On <date> : <U1>", set only when column c1 was the one chosen;
     * c2Info–c5Info work the same way for their columns.
     */
    @SerializedName("c1_info")
    @Expose
    private String c1Info;

    @SerializedName("C2")
    @Expose
    private String c2;

    @SerializedName("c2_info")
    @Expose
    private String c2Info;

    @SerializedName("C3")
    @Expose
    private String c3;

    @SerializedName("c3_info")
    @Expose
    private String c3Info;

    @SerializedName("C4")
    @Expose
    private String c4;

    @SerializedName("c4_info")
    @Expose
    private String c4Info;

    @SerializedName("C5")
    @Expose
    private String c5;

    @SerializedName("c5_info")
    @Expose
    private String c5Info;

    private String u1;
    private String u2;
    private String u3;
    private String u4;
    private String u5;

    /**
     * The godown column or columns the record concerns, in lowercase, e.g. "c2", "c1,c3" or
     * "c1||c2" for a transfer.
     */
    @SerializedName("DefaultGodown")
    @Expose
    private String defaultGodown;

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
     * Parsed inventory type of the last godown step that raised or set column c1; the C2–C5
     * variants mirror it.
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

    /**
     * Leaves every field at its declared default (inhand "0", isSync true, id 0) so that the
     * values can be filled in afterwards through the setters.
     */
    public AuditInventory() {
    }


    /**
     * Builds an unsynced audit record from a variant's stored columns and the quantities just
     * entered. Each entered quantity is multiplied by the bean's getUnitTypeValueMultipleCation,
     * e.g. InHand 3 with a factor of 12 gives 36. The steps run in a fixed order: parse the type,
     * copy identity and current columns, apply the godown step (C and U), apply the type step (C
     * only), then derive Inhand and the texts from U. A non-numeric stored column makes
     * Integer.parseInt throw NumberFormatException out of the constructor.
     */
    public AuditInventory(Context context, ProductVariantInventoryEntity productVariantInventoryEntity, String inventoryType, String comments,
                          String selectCategory, InventoryProductVariantBean inventoryProductVariantBean, String clientId, String sourceId, DynamicFormContent godownTargetType, String inHandInventoryTypeArrayList, DynamicFormContent godownToTransfer, boolean isStockTransfer) {

        // Keeps the second colon-separated part, so "A:B" and "A:B:C" both give "B" and "B" alone
        // gives "B". A string made only of colons splits to an empty array, matches neither branch
        // and leaves inventoryType null. The stock-out, damage and receive tests further down use
        // the raw parameter, not this parsed value.
        if (CRMStringUtil.isNonEmptyStr(inventoryType)) {
            String[] inventoryTypes = inventoryType.split(":");
            if (inventoryTypes.length >= 2) {
                setInventoryType(inventoryTypes[1]);
            } else if (inventoryTypes.length >= 1) {
                setInventoryType(inventoryTypes[0]);
            }
        } else {
            setInventoryType("");
        }

        setClientid(clientId);
        // Info1 starts as the product id; a stock-out later overwrites it with sourceId.
        setInfo1(productVariantInventoryEntity.getProductId());
        setInfo2(CRMStringUtil.getUniqueId(context));

        setMinInventory(productVariantInventoryEntity.getMinInventory());
        setCreatedBy(SessionUtil.getEmpId(context));
        setProductId(productVariantInventoryEntity.getProductId());
        setCreatedDate(CRMStringUtil.getCurrentDateTime());
        // Concatenating with "" turns the returned variant id into a string, whatever its type.
        setVariantId(productVariantInventoryEntity.getVariantId() + "");

        // The connectivity suffix is fixed here; the stock-out note and the correction path both
        // build on or replace this text later.
        setComments(comments + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));

        // The C columns start as the stored values; the transfer arithmetic reads them back
        // through getC1–getC5, which turn empty values into "0".
        setC1(productVariantInventoryEntity.getC1());
        setC2(productVariantInventoryEntity.getC2());
        setC3(productVariantInventoryEntity.getC3());
        setC4(productVariantInventoryEntity.getC4());
        setC5(productVariantInventoryEntity.getC5());

        // All six values use the same factor, e.g. a bean C2 of 4 with a factor of 6 gives 24; int
        // multiplication wraps silently on overflow.
        int inHandQty = inventoryProductVariantBean.getInHand() * inventoryProductVariantBean.getUnitTypeValueMultipleCation();

        int c1Qty = inventoryProductVariantBean.getC1() * inventoryProductVariantBean.getUnitTypeValueMultipleCation();
        int c2Qty = inventoryProductVariantBean.getC2() * inventoryProductVariantBean.getUnitTypeValueMultipleCation();
        int c3Qty = inventoryProductVariantBean.getC3() * inventoryProductVariantBean.getUnitTypeValueMultipleCation();
        int c4Qty = inventoryProductVariantBean.getC4() * inventoryProductVariantBean.getUnitTypeValueMultipleCation();
        int c5Qty = inventoryProductVariantBean.getC5() * inventoryProductVariantBean.getUnitTypeValueMultipleCation();

        // Tracks which column or columns the record concerns; it is reassigned below and finally
        // stored as DefaultGodown.
        String dbField;
        // godownToTransfer must be non-null here, since its getDbFeild is called without a check;
        // godownTargetType is used only once a transfer column matches. Example: stored C1 50, C2
        // 10, transfer c2, target c1, inHandQty 5 gives C2 = U2 = 15 and C1 = U1 = 45. Each inner
        // test skips the transfer column itself, so a target equal to the transfer column only
        // adds.
        if (isStockTransfer) {
            // Moves the in-hand quantity into the transfer godown and out of the target godown
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c1")) {
                // U and C get the same new value; U keeps it even if the type step later rewrites
                // C.
                setU1(String.valueOf(Integer.parseInt(getC1()) + inHandQty));
                setC1(String.valueOf(Integer.parseInt(getC1()) + inHandQty));
                // Only the receiving column records the inventory type as its last activity; the
                // LastActivity of the reduced target column is left unchanged.
                setC1LastActivity(getInventoryType());
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                }
            }

            // These blocks are separate ifs, not else-ifs, but a dbFeild value can equal at most
            // one of c1–c5, so only one block runs.
            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c2")) {
                setU2(String.valueOf(Integer.parseInt(getC2()) + inHandQty));
                setC2(String.valueOf(Integer.parseInt(getC2()) + inHandQty));
                setC2LastActivity(getInventoryType());
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                }
            }

            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c3")) {
                setU3(String.valueOf(Integer.parseInt(getC3()) + inHandQty));
                setC3(String.valueOf(Integer.parseInt(getC3()) + inHandQty));
                setC3LastActivity(getInventoryType());
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                }
            }

            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c4")) {
                setU4(String.valueOf(Integer.parseInt(getC4()) + inHandQty));
                setC4(String.valueOf(Integer.parseInt(getC4()) + inHandQty));
                setC4LastActivity(getInventoryType());
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                    setC5(String.valueOf(Integer.parseInt(getC5()) - inHandQty));
                }
            }

            if (godownToTransfer.getDbFeild().equalsIgnoreCase("c5")) {
                setU5(String.valueOf(Integer.parseInt(getC5()) + inHandQty));
                setC5(String.valueOf(Integer.parseInt(getC5()) + inHandQty));
                setC5LastActivity(getInventoryType());
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                    setC1(String.valueOf(Integer.parseInt(getC1()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                    setC2(String.valueOf(Integer.parseInt(getC2()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                    setC3(String.valueOf(Integer.parseInt(getC3()) - inHandQty));
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                    setC4(String.valueOf(Integer.parseInt(getC4()) - inHandQty));
                }
            }

            // In transfer mode this holds the transfer column for now; the closing section
            // replaces it with the target||transfer pair.
            dbField = godownToTransfer.getDbFeild();
        } else {
            // Without a transfer, the chosen column is set to its scaled entered value instead of
            // being adjusted. For example, target c3 with a bean C3 of 4 and a factor of 1 gives
            // C3 = U3 = "4". The other columns keep their stored C values and a null U.
            if (godownTargetType != null) {
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                    setU1(String.valueOf(c1Qty));
                    setC1(String.valueOf(c1Qty));
                    setC1LastActivity(getInventoryType());
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                    setU2(String.valueOf(c2Qty));
                    setC2(String.valueOf(c2Qty));
                    setC2LastActivity(getInventoryType());
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                    setU3(String.valueOf(c3Qty));
                    setC3(String.valueOf(c3Qty));
                    setC3LastActivity(getInventoryType());
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                    setU4(String.valueOf(c4Qty));
                    setC4(String.valueOf(c4Qty));
                    setC4LastActivity(getInventoryType());
                }
                if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                    setU5(String.valueOf(c5Qty));
                    setC5(String.valueOf(c5Qty));
                    setC5LastActivity(getInventoryType());
                }
                dbField = godownTargetType.getDbFeild();
            } else {
                // Falls back to a text list of columns, lowercased and matched with contains.
                // "C1,C3" sets C1 and C3 and becomes dbField "c1,c3"; a column counts wherever its
                // name appears in the text.
                if (CRMStringUtil.isNonEmptyStr(inHandInventoryTypeArrayList)) {
                    inHandInventoryTypeArrayList = inHandInventoryTypeArrayList.toLowerCase();
                    if (inHandInventoryTypeArrayList.contains("c1")) {
                        setU1(String.valueOf(c1Qty));
                        setC1(String.valueOf(c1Qty));
                        setC1LastActivity(getInventoryType());
                    }
                    if (inHandInventoryTypeArrayList.contains("c2")) {
                        setU2(String.valueOf(c2Qty));
                        setC2(String.valueOf(c2Qty));
                        setC2LastActivity(getInventoryType());
                    }
                    if (inHandInventoryTypeArrayList.contains("c3")) {
                        setU3(String.valueOf(c3Qty));
                        setC3(String.valueOf(c3Qty));
                        setC3LastActivity(getInventoryType());
                    }
                    if (inHandInventoryTypeArrayList.contains("c4")) {
                        setU4(String.valueOf(c4Qty));
                        setC4(String.valueOf(c4Qty));
                        setC4LastActivity(getInventoryType());
                    }
                    if (inHandInventoryTypeArrayList.contains("c5")) {
                        setU5(String.valueOf(c5Qty));
                        setC5(String.valueOf(c5Qty));
                        setC5LastActivity(getInventoryType());
                    }
                    dbField = inHandInventoryTypeArrayList;
                } else {
                    // With neither a target nor a list, column c1 is chosen.
                    setU1(String.valueOf(c1Qty));
                    setC1(String.valueOf(c1Qty));
                    setC1LastActivity(getInventoryType());
                    dbField = "c1";
                }
            }
        }

        //-2 Stock out
        //-1 Damage
        if (CRMStringUtil.isNonEmptyStr(inventoryType) && inventoryType.contains("-2")) {//Stock Out
            // Types are matched with contains on the raw parameter and tested in order: stock-out
            // ("-2"), then damage ("-1"), then receive ("1"). Sold takes the scaled in-hand
            // quantity.
            setSold(String.valueOf(inHandQty));
            // Info1 changes from the product id to sourceId, which also appears as the destination
            // in the comment note below.
            setInfo1(sourceId);

            // When the entity has a stored Inhand, each column drops by its scaled quantity from
            // the stored value, e.g. stored C1 20 with a bean C1 of 2 and a factor of 5 gives
            // "10". These results replace whatever the godown step put in C; U is unchanged.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand())) {
                setC1(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC1()) - c1Qty));
                setC2(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC2()) - c2Qty));
                setC3(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC3()) - c3Qty));
                setC4(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC4()) - c4Qty));
                setC5(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC5()) - c5Qty));
            } else {
                // With no stored Inhand, each column becomes the negative of its scaled quantity,
                // e.g. 10 gives "-10" and 0 gives "0".
                setC1(String.valueOf(c1Qty));
                if (c1Qty != 0) {
                    setC1(String.valueOf(-c1Qty));
                }

                setC2(String.valueOf(c2Qty));
                if (c2Qty != 0) {
                    setC2(String.valueOf(-c2Qty));
                }

                setC3(String.valueOf(c3Qty));
                if (c3Qty != 0) {
                    setC3(String.valueOf(-c3Qty));
                }

                setC4(String.valueOf(c4Qty));
                if (c4Qty != 0) {
                    setC4(String.valueOf(-c4Qty));
                }

                setC5(String.valueOf(c5Qty));
                if (c5Qty != 0) {
                    setC5(String.valueOf(-c5Qty));
                }
            }
            // Built on this.comments, which already carries the suffix, so the text reads
            // "<comments>||Online : || Stock Out From <clientId> To <sourceId>".
            setComments(this.comments + " : || Stock Out From " + clientId + " To " + sourceId);

        } else if (CRMStringUtil.isNonEmptyStr(inventoryType) && inventoryType.contains("-1")) {//Damage

            // The damage test runs before the receive test because "-1" also contains "1";
            // reordering them would book damage as a receipt. Damage records the scaled in-hand
            // quantity, while every column is reduced from the entity's stored value.
            setDamage(String.valueOf(inHandQty));

            // Example: stored C2 30 with a bean C2 of 3 and a factor of 2 gives C2 = "24"; the U
            // values from the godown step stay as they were.
            setC1(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC1()) - c1Qty));
            setC2(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC2()) - c2Qty));
            setC3(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC3()) - c3Qty));
            setC4(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC4()) - c4Qty));
            setC5(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC5()) - c5Qty));

        } else if (CRMStringUtil.isNonEmptyStr(inventoryType) && inventoryType.contains("1")) {
            // Receive normally adds the entered quantities to the stored columns, e.g. stored C1 7
            // plus a bean C1 of 3 with a factor of 4 gives "19". When the stored entity's own type
            // contains "1" or "stock-in" and its comments mention "correction" in any case,
            // nothing is added and C keeps the godown-step values.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInventoryType()) &&
                    (productVariantInventoryEntity.getInventoryType().contains("1") ||
                            productVariantInventoryEntity.getInventoryType().contains("stock-in"))) {

                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getComments()) && productVariantInventoryEntity.getComments().toLowerCase().contains("correction")) {

                    int alreadyReceivedQty = Integer.parseInt(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getReceived()) ? productVariantInventoryEntity.getReceived() : "0");
                    // The correction path takes the stored entity's comments, not the comments
                    // argument, and adds a fresh connectivity suffix.
                    setComments(productVariantInventoryEntity.getComments() + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
                    setReceived(String.valueOf(inHandQty));
                } else {
                    setReceived(String.valueOf(inHandQty));

                    setC1(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC1()) + c1Qty));
                    setC2(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC2()) + c2Qty));
                    setC3(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC3()) + c3Qty));
                    setC4(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC4()) + c4Qty));
                    setC5(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC5()) + c5Qty));
                }
            } else {
                // An entity whose own type is empty or has neither marker also gets the entered
                // quantities added.
                setReceived(String.valueOf(inHandQty));

                setC1(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC1()) + c1Qty));
                setC2(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC2()) + c2Qty));
                setC3(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC3()) + c3Qty));
                setC4(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC4()) + c4Qty));
                setC5(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getC5()) + c5Qty));
            }
        }

        // A type that matches none of the three tests leaves C as the godown step set it. Inhand
        // is the sum of U1–U5 with unset values counted as 0, so it reflects only the godown step;
        // the transfer example above gives 45 + 15 = 60.
        int actualInHand = 0;
        actualInHand = (Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")
                + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "0")
                + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "0")
                + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "0")
                + Integer.parseInt(CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "0"));

        setInhand(String.valueOf(actualInHand));
        // The double space in "Done  by" is part of the text. A null parsed type prints as "null".
        setInfo3(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " + actualInHand);

        // Per-column Info uses the same column choice as the non-transfer godown step but shows
        // each column's U value. In a transfer only the target column gets an Info text, because
        // this checks godownTargetType rather than godownToTransfer.
        if (godownTargetType != null) {
            if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                setC1Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                        Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")));
            }
            if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                setC2Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                        Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "0")));
            }
            if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                setC3Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                        Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "0")));
            }
            if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                setC4Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                        Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "0")));
            }
            if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                setC5Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                        Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "0")));
            }

            // Overrides the transfer column chosen earlier with the target column; the transfer
            // section below then combines both.
            dbField = godownTargetType.getDbFeild();
        } else {
            // In the list case dbField keeps the lowercased list set during the godown step.
            if (CRMStringUtil.isNonEmptyStr(inHandInventoryTypeArrayList)) {
                inHandInventoryTypeArrayList = inHandInventoryTypeArrayList.toLowerCase();
                if (inHandInventoryTypeArrayList.contains("c1")) {
                    setC1Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                            Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")));
                }
                if (inHandInventoryTypeArrayList.contains("c2")) {
                    setC2Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                            Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "0")));
                }
                if (inHandInventoryTypeArrayList.contains("c3")) {
                    setC3Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                            Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "0")));
                }
                if (inHandInventoryTypeArrayList.contains("c4")) {
                    setC4Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                            Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "0")));
                }
                if (inHandInventoryTypeArrayList.contains("c5")) {
                    setC5Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                            Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "0")));
                }
            } else {
                // The default column c1 gets its Info text, matching the c1 fallback of the godown
                // step.
                setC1Info(getInventoryType() + " Done  by " + SessionUtil.getEmpName(context) + " On " + CRMStringUtil.getCurrentDayMonthYear() + " : " +
                        Integer.parseInt((CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "0")));
            }
        }

        setCategory(selectCategory);


        // Examples: target c1 and transfer c2 give "c1||c2"; with no target the value is just the
        // transfer column; with neither it is an empty string.
        if (isStockTransfer) {
            // Default godown of a transfer is "target||transfer"
            String targetDbField = (godownTargetType != null && CRMStringUtil.isNonEmptyStr(godownTargetType.getDbFeild()) ? godownTargetType.getDbFeild() : "");
            dbField = targetDbField
                    + (CRMStringUtil.isNonEmptyStr(targetDbField) ? "||" : "")
                    + (godownToTransfer != null && CRMStringUtil.isNonEmptyStr(godownToTransfer.getDbFeild()) ? godownToTransfer.getDbFeild() : "");
        }
        // The value is stored as given and then lowercased only when it is non-empty, so an empty
        // or null value is kept unchanged.
        setDefaultGodown(dbField);
        if (CRMStringUtil.isNonEmptyStr(dbField)) {
            setDefaultGodown(dbField.toLowerCase());
        }

        // Marks the record as not yet synced, unlike the declared default and the order
        // constructor, which both use true.
        setSync(false);
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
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
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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


    /**
     * Returns "0" when the field is empty so that callers can pass the result straight to
     * Integer.parseInt, while the field itself may still be null; getC2–getC5 do the same.
     */
    public String getC1() {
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
     * Returns the raw value, which may be null, unlike getC1; callers substitute "0" or the JSON
     * placeholder themselves.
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
     * Maps a column name, in any case, to that column's count, e.g. "C3" gives getC3 (or "0" if
     * empty); any other name gives Inhand. A null argument throws NullPointerException from
     * toLowerCase.
     */
    public String getDefaultInHandValue(String targetValue) {
        switch (targetValue.toLowerCase()) {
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
            default:
                return getInhand();
        }
    }

    /**
     * Joins six values without separators, with nulls printed as "null"; e.g. product "P1",
     * category "A", client "9", no received or sold, and inhand "0" give "P1A9nullnull0".
     */
    @Override
    public String toString() {
        String stringClient = getProductId() + getCategory() + getClientid() + getReceived() + getSold() + getInhand();
        return stringClient;
    }


    /**
     * Builds a record that is already flagged as synced from an order line. Inhand is taken as
     * given, with no scaling, and all four counters are "0". No C or U column is set, so
     * getC1–getC5 report "0" and the JSON step uses its U placeholder. Info2 holds the order id
     * and Info3 is "mobile".
     */
    public AuditInventory(Context context, OrderProductEntity orderProductEntity, String clientId, int inHandValue, String inventoryType) {
        setInhand(String.valueOf(inHandValue));
        setReceived("0");
        setDamage("0");
        setPurchase("0");
        setSold("0");
        setProductId(orderProductEntity.getProduct_Id());
        setVariantId(orderProductEntity.getVariant_Id());
        setMinInventory("0");

        setCreatedDate(CRMStringUtil.getCurrentDateTime());
        setCreatedBy(SessionUtil.getEmpId(context));
        // Six pipes come before the type, then the connectivity suffix, e.g.
        // "||||||<type>||Offline".
        setComments("||||||" + inventoryType + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        setInfo3("mobile");
        setInfo2(orderProductEntity.getOrder_Id());
        setCategory(orderProductEntity.getCategoryType());
        setClientid(clientId);

        setSync(true);
        setInventoryType(inventoryType);
    }


    public JSONObject getAuditInventoryJSONObject(Context context) {
        try {
            JSONObject auditInventoryJsonObj = new JSONObject();

            auditInventoryJsonObj.put("ProductId", getProductId());
            auditInventoryJsonObj.put("variantid", getVariantId());
            // Empty counters go out as "0", so records from either constructor always carry a
            // numeric value for these four keys.
            auditInventoryJsonObj.put("Inhand", CRMStringUtil.isNonEmptyStr(getInhand()) ? getInhand() : "0");
            auditInventoryJsonObj.put("sold", CRMStringUtil.isNonEmptyStr(getSold()) ? getSold() : "0");
            auditInventoryJsonObj.put("Received", CRMStringUtil.isNonEmptyStr(getReceived()) ? getReceived() : "0");
            auditInventoryJsonObj.put("purchase", CRMStringUtil.isNonEmptyStr(getPurchase()) ? getPurchase() : "0");
            auditInventoryJsonObj.put("Damage", CRMStringUtil.isNonEmptyStr(getDamage()) ? getDamage() : "0");
            // CreatedBy comes from the stored createdBy, falling back to the current session when
            // it is missing.
            auditInventoryJsonObj.put("CreatedBy", CRMStringUtil.isNonEmptyStr(getCreatedBy()) ? getCreatedBy() : SessionUtil.getEmpId(context));
            // CreatedDate falls back to the current time in the same way that CreatedBy falls back
            // to the session.
            auditInventoryJsonObj.put("CreatedDate", CRMStringUtil.isNonEmptyStr(getCreatedDate()) ? getCreatedDate() : CRMStringUtil.getCurrentDateTime());
            auditInventoryJsonObj.put("clientid", getClientid());
            auditInventoryJsonObj.put("Category", getCategory());

            // Missing Info1 and Info2 are sent as empty strings rather than left out.
            auditInventoryJsonObj.put("Info1", CRMStringUtil.isNonEmptyStr(getInfo1()) ? getInfo1() : "");
            auditInventoryJsonObj.put("Info2", CRMStringUtil.isNonEmptyStr(getInfo2()) ? getInfo2() : "");

            // Marks the entry as created on mobile
            auditInventoryJsonObj.put("Info3", "mobile");
            auditInventoryJsonObj.put("InventoryType", getInventoryType().trim());
            auditInventoryJsonObj.put("Comments", getComments());

            // These six go out as stored; org.json's put removes the key when the value is null,
            // so unset batch or purchase details are absent from the object.
            auditInventoryJsonObj.put("DefaultGodown", getDefaultGodown());
            auditInventoryJsonObj.put("BatchNo", getBatchNo());
            auditInventoryJsonObj.put("ExpiryDate", getExpiryDate());
            auditInventoryJsonObj.put("PurchaseInvoice", getPurchaseInvoice());
            auditInventoryJsonObj.put("PurchaseDate", getPurchaseDate());
            auditInventoryJsonObj.put("PurchaseFromClient", getPurchaseFromClient());

            // The getC fallbacks already supply "0", so each C key is always present with a
            // number.
            auditInventoryJsonObj.put("C1", CRMStringUtil.isNonEmptyStr(getC1()) ? getC1() : "0");
            auditInventoryJsonObj.put("C2", CRMStringUtil.isNonEmptyStr(getC2()) ? getC2() : "0");
            auditInventoryJsonObj.put("C3", CRMStringUtil.isNonEmptyStr(getC3()) ? getC3() : "0");
            auditInventoryJsonObj.put("C4", CRMStringUtil.isNonEmptyStr(getC4()) ? getC4() : "0");
            auditInventoryJsonObj.put("C5", CRMStringUtil.isNonEmptyStr(getC5()) ? getC5() : "0");

            // An unset U column is sent as "999999999" instead of "0", unlike the C columns; only
            // columns reached by the godown step carry real values.
            auditInventoryJsonObj.put("U1", CRMStringUtil.isNonEmptyStr(getU1()) ? getU1() : "999999999");
            auditInventoryJsonObj.put("U2", CRMStringUtil.isNonEmptyStr(getU2()) ? getU2() : "999999999");
            auditInventoryJsonObj.put("U3", CRMStringUtil.isNonEmptyStr(getU3()) ? getU3() : "999999999");
            auditInventoryJsonObj.put("U4", CRMStringUtil.isNonEmptyStr(getU4()) ? getU4() : "999999999");
            auditInventoryJsonObj.put("U5", CRMStringUtil.isNonEmptyStr(getU5()) ? getU5() : "999999999");

            // The local key is sent as text; a record that was never given a key sends the default
            // "0".
            auditInventoryJsonObj.put("CustomAuditInventoryID", String.valueOf(getAuditInventoryID()));
            return auditInventoryJsonObj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
