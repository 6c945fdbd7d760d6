package com.eltatia.activities;
import android.content.Context;
import android.util.Log;
import android.view.View;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMSchemeBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Order-entry screen. orderLinkedHashMap keeps one Order per variant id, in insertion order. Each
 * Order holds its total in base units, and its unit type value map holds the count entered for
 * each unit type.
 */
public class NewProductList
        extends MassistActivity
        implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    protected Context context;

    protected GeneralDao generalDao;
    protected String clientIDSource;

    /**
     * Keyed by variant id. addPerformProductWithUnitType adds an entry the first time a variant
     * gets a non-zero change and drops it when its quantity reaches 0.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    /**
     * Maps a product id to the variant ids of that product that have been ordered. Entries are
     * only added here, when a new Order is created.
     */
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    /**
     * Keyed by variant id. The stored text is copied back into the entity's return description on
     * every add.
     */
    protected LinkedHashMap<String, String> orderLinkedHashMapReason = new LinkedHashMap<>();
    /**
     * Keyed by variant id. The stored text is copied back into the entity's return issue on every
     * add.
     */
    protected LinkedHashMap<String, String> orderLinkedHashMapIssue = new LinkedHashMap<>();

    protected String clientId = "";
    protected String divisionTargetType = "";

    /**
     * Stock clamping applies only when isCheckInventory is true and isInventoryContinue is false.
     * Negative changes are also ignored in that state.
     */
    boolean isCheckInventory, isInventoryContinue;
    protected String checkInventoryMessage;

    StringBuilder productOrderCategoryString = new StringBuilder();
    protected AdminSetting schemeCalculationInDMSandSFA, freeQuantityAutoApplied;
    protected OrderEditModel orderEditModel;
    protected AdminSetting adminSettingProductSelectionMultiUnitType;
    protected String defaultGodownSelectedInHandType = "";

    private List<String> P1Order = new ArrayList<>(), vanSalePackageInfo = new ArrayList<>();
    private String P2Order = "";
    protected String forGift;

    /**
     * A quantity count of 0 means no per-SKU quantity cap. The SKU count is used only while
     * skuQuantityRestrictionOnProduct is non-null.
     */
    int skuQuantityRestrictionOnProductSkuCount, skuQuantityRestrictionOnProductSkuQuantityCount;
    private AdminSetting skuQuantityRestrictionOnProduct;

    /**
     * flagClickType 0 adds one unit to the count already held. 1 and 2 set the count to
     * insertQuantity, and 2 skips the stock clamp on existing orders. Quantities passed to
     * setQuantity are base units: the unit count times the unit type multiplier.
     */
    public void addPerformProductWithUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, int insertQuantity, int flagClickType, String insertunitType) {
        try {

            // Once the SKU limit is reached, variants already in the order can still be changed,
            // but new ones are refused.
            if (skuQuantityRestrictionOnProduct != null) {
                if (orderLinkedHashMap.size() >= skuQuantityRestrictionOnProductSkuCount) {
                    if (orderLinkedHashMap.get(productVariantInventoryEntity.getVariantId()) == null) {
                        CRMAppUtil.showToast(context, "You have reached your maximum limit of sku selection.");
                        return;
                    }
                }
            }

            // Clear fields left over from earlier calculations so that schemes and return data are
            // rebuilt from scratch on every add.
            productVariantInventoryEntity.setProductCode("");
            productVariantInventoryEntity.setReturnDesc("");
            productVariantInventoryEntity.setReturnIssue("");
            productVariantInventoryEntity.resetScheme();
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(new ArrayList<>());

            if (orderLinkedHashMapIssue.containsKey(productVariantInventoryEntity.getVariantId()))
                productVariantInventoryEntity.setReturnIssue(orderLinkedHashMapIssue.get(productVariantInventoryEntity.getVariantId()));
            if (orderLinkedHashMapReason.containsKey(productVariantInventoryEntity.getVariantId()))
                productVariantInventoryEntity.setReturnDesc(orderLinkedHashMapReason.get(productVariantInventoryEntity.getVariantId()));

            String key = productVariantInventoryEntity.getVariantId();

            Order orderSaveEntity = orderLinkedHashMap.get(key);

            if (orderSaveEntity != null) {
                // A zero count with no part-unit value and no unit type changes nothing, so return
                // before any state is touched.
                if (insertQuantity == 0 && orderSaveEntity.getOrderQuantityPartUnityValue() == 0f && CRMStringUtil.isEmptyStr(insertunitType))
                    return;

                if (insertQuantity < 0 && isCheckInventory && !isInventoryContinue)
                    return;

                if (skuQuantityRestrictionOnProduct != null) {
                    if (skuQuantityRestrictionOnProductSkuQuantityCount != 0) {
                        if (insertQuantity > skuQuantityRestrictionOnProductSkuQuantityCount) {
                            CRMAppUtil.showToast(context, "You have reached your maximum limit of sku selection.");
                            return;
                        }
                    }
                }
            } else {
                if (insertQuantity == 0 && CRMStringUtil.isEmptyStr(insertunitType))
                    return;

                if (insertQuantity < 0 && isCheckInventory && !isInventoryContinue)
                    return;
            }

            Log.d("TAG", "addPerformProductWithUnitType: BEFORE 1");
            Log.d("TAG", "addPerformProductWithUnitType: 1191 0");
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertQuantity);
            // This count is what ends up stored per unit type for an existing order. A click of
            // type 0 counts one unit more than was passed in.
            int intDefaultMultiplication = insertQuantity;
            if (flagClickType == 0) {
                intDefaultMultiplication += 1;
            }
            int quantity;

            if (orderSaveEntity == null) {

                if (flagClickType == 1 || flagClickType == 2) {
                    orderSaveEntity = new Order(productVariantInventoryEntity, insertQuantity, clientId, productOrderCategoryString.toString(), defaultGodownSelectedInHandType);
                    orderLinkedHashMap.put(key, orderSaveEntity);
                } else {
                    orderSaveEntity = new Order(productVariantInventoryEntity, insertQuantity, clientId, productOrderCategoryString.toString(), defaultGodownSelectedInHandType);
                    orderLinkedHashMap.put(key, orderSaveEntity);
                }

                try {
                    if (orderProductLinkedHashMap.containsKey(productVariantInventoryEntity.getProductId())) {
                        Set<String> set = orderProductLinkedHashMap.get(productVariantInventoryEntity.getProductId());
                        if (set != null) {
                            set.add(productVariantInventoryEntity.getVariantId());
                        }
                        orderProductLinkedHashMap.put(productVariantInventoryEntity.getProductId(), set);
                    } else {
                        Set<String> set = new HashSet<>();
                        set.add(productVariantInventoryEntity.getVariantId());
                        orderProductLinkedHashMap.put(productVariantInventoryEntity.getProductId(), set);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unit types must be filled in before the requested one is applied below, because
                // that lookup reads getUnitTypeHashMap.
                CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, orderSaveEntity, P2Order, P1Order, vanSalePackageInfo);
                performWeightMeasureTypeSelection(productVariantInventoryEntity, orderSaveEntity);

                // If the lookup fails, the exception is swallowed and the unit type picked by
                // performUnitTypeSelection is kept.
                try {
                    if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                        orderSaveEntity.setUnitTypeValueMultipleCation(orderSaveEntity.getUnitTypeHashMap().get(insertunitType));
                        orderSaveEntity.setUnitTypeSelection(insertunitType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Convert the count to base units. For example, 3 units with a multiplier of 12
                // gives 36. A part-unit value takes over from the count: 1.5 × 12 gives 18.
                if (orderSaveEntity.getUnitTypeValueMultipleCation() != 1) {
                    quantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                    if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                        quantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValue() * orderSaveEntity.getUnitTypeValueMultipleCation());
                    }
                } else {
                    quantity = insertQuantity;
                }

                // Without this fallback, the count would not be recorded under any unit type at
                // the end.
                if (CRMStringUtil.isEmptyStr(insertunitType)) {
                    insertunitType = orderSaveEntity.getUnitTypeSelection();
                }

                if (isCheckInventory && !isInventoryContinue) {
                    int inHandQuantity = Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType));
                    // Not enough stock: switch to another unit type that fits the in-hand quantity
                    if (quantity > inHandQuantity) {
                        // Pass a copy, because the helper removes entries from the map it is
                        // given.
                        changeDefaultUnitTypeMultiplication(productVariantInventoryEntity, orderSaveEntity, quantity, insertQuantity,
                                new HashMap<>(orderSaveEntity.getUnitTypeHashMap()), inHandQuantity);
                        // Keep only the whole units that fit in stock. For example, 30 in hand
                        // with a multiplier of 12 gives 2 units, which is 24 base units.
                        insertQuantity = inHandQuantity / orderSaveEntity.getUnitTypeValueMultipleCation();
                        int newQuantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                        // Not even one unit of the current type fits, so the remaining unit types
                        // are tried.
                        if (insertQuantity == 0) {
                            HashMap<String, Integer> hmUnitType = new HashMap<>(orderSaveEntity.getUnitTypeHashMap());
                            hmUnitType.remove(orderSaveEntity.getUnitTypeSelection());
                            for (String strNewUnitType : hmUnitType.keySet()) {
                                orderSaveEntity.setUnitTypeSelection(strNewUnitType);
                                int intUnitTypeValue = orderSaveEntity.getUnitTypeHashMap().get(strNewUnitType);
                                orderSaveEntity.setUnitTypeValueMultipleCation(intUnitTypeValue);
                                quantity *= orderSaveEntity.getUnitTypeValueMultipleCation();
                                if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                                    quantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValue() * orderSaveEntity.getUnitTypeValueMultipleCation());
                                }

                                Log.d("TAG", "changeDefaultUnitTypeMultiplication: q " + quantity);
                                Log.d("TAG", "changeDefaultUnitTypeMultiplication: unit type " + strNewUnitType);
                                Log.d("TAG", "changeDefaultUnitTypeMultiplication: mul " + intUnitTypeValue);

                                if (quantity <= inHandQuantity) {
                                    orderSaveEntity.setQuantity(quantity);
                                }
                            }
                            // Recompute the count and base quantity from whichever unit type the
                            // loop left selected.
                            insertQuantity = inHandQuantity / orderSaveEntity.getUnitTypeValueMultipleCation();
                            quantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                        } else {
                            quantity = newQuantity;
                        }
                        // Keep the part-unit value equal to the clamped count.
                        if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                            orderSaveEntity.setOrderQuantityPartUnityValue(insertQuantity);
                        }
                        // Record the count under the unit type that is actually selected after
                        // clamping.
                        insertunitType = orderSaveEntity.getUnitTypeSelection();
                    }
                }
                orderSaveEntity.setQuantity(quantity);
            } else {

                // Unit type selection for an order that already exists
                if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                    String oldUnitType = orderSaveEntity.getUnitTypeSelection();
                    orderSaveEntity.setUnitTypeSelection(insertunitType);
                    if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(oldUnitType)) {
                        orderSaveEntity.getUnitTypeValueHashMap().get(oldUnitType).intValue();
                    }

                    // With this setting at "1", switching unit type discards the counts held for
                    // other types and resets the total to 0.
                    if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                            adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                        orderSaveEntity.getUnitTypeValueHashMap().clear();
                        orderSaveEntity.setQuantity(0);
                    }

                } else {
                    if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                            adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(orderSaveEntity.getUnitTypeSelection())) {
                        insertunitType = orderSaveEntity.getUnitTypeSelection();
                        if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(insertunitType)) {
                            orderSaveEntity.getUnitTypeValueHashMap().get(insertunitType).intValue();
                        }
                    } else {
                        insertunitType = CRMStringUtil.defaultUnitType(context);
                        orderSaveEntity.getQuantity();
                    }
                }

                if (flagClickType == 1 || flagClickType == 2) {
                    int currentQuantity = orderSaveEntity.getQuantity();
                    int oldQuantity;

                    if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                        if (!(orderSaveEntity.getUnitTypeValueHashMap() == null || orderSaveEntity.getUnitTypeValueHashMap().size() <= 0)) {
                            if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(insertunitType)) {
                                oldQuantity = orderSaveEntity.getUnitTypeValueHashMap().get(insertunitType) * orderSaveEntity.getUnitTypeValueMultipleCation();
                                if (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() != 0f) {
                                    oldQuantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() * orderSaveEntity.getUnitTypeValueMultipleCation());
                                }
                            } else {
                                oldQuantity = 0;
                            }
                        } else {
                            oldQuantity = 0;
                        }

                        if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                                adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                            orderSaveEntity.getUnitTypeValueHashMap().clear();
                            orderSaveEntity.setQuantity(0);
                        }

                    } else {

                        if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                                adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(orderSaveEntity.getUnitTypeSelection())) {
                            insertunitType = orderSaveEntity.getUnitTypeSelection();
                            if (orderSaveEntity.getUnitTypeValueHashMap().containsKey(insertunitType)) {
                                oldQuantity = orderSaveEntity.getUnitTypeValueHashMap().get(insertunitType) * orderSaveEntity.getUnitTypeValueMultipleCation();
                                if (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() != 0f) {
                                    oldQuantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValueOldQuantity() * orderSaveEntity.getUnitTypeValueMultipleCation());
                                }
                            } else {
                                oldQuantity = 0;
                            }
                        } else {
                            insertunitType = CRMStringUtil.defaultUnitType(context);
                            oldQuantity = orderSaveEntity.getQuantity();
                        }
                    }

                    int valueOfAlreadySelectedProduct = 1;
                    valueOfAlreadySelectedProduct = insertQuantity * orderSaveEntity.getUnitTypeValueMultipleCation();
                    if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                        valueOfAlreadySelectedProduct = (int) (orderSaveEntity.getOrderQuantityPartUnityValue()
                                * orderSaveEntity.getUnitTypeValueMultipleCation());
                    }

                    // Replace this unit type's share of the total. For example, a total of 40 with
                    // an old share of 2 × 12 and a new count of 3 gives 40 − 24 + 36 = 52. When no
                    // unit type applies, the old share is the whole total, so the result is just
                    // the new amount.
                    insertQuantity = currentQuantity - (oldQuantity) + valueOfAlreadySelectedProduct;

                    if (flagClickType != 2 && isCheckInventory && !isInventoryContinue &&
                            CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType))) {
                        // Clamp to stock by keeping the other shares and fitting whole units into
                        // the room left. For example, with 50 in hand, others at 20, a multiplier
                        // of 12 and a request for 5 units: the room is 30, which fits 2 units,
                        // giving 44. The clamped count becomes what is stored for this unit type.
                        int tempQuantity = Math.min(insertQuantity, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)));
                        if (insertQuantity > tempQuantity) {
                            int newQuantity2 = insertQuantity - valueOfAlreadySelectedProduct;
                            int diffQuantity = tempQuantity - (newQuantity2);
                            intDefaultMultiplication = diffQuantity / orderSaveEntity.getUnitTypeValueMultipleCation();
                            int newInsertQuantity = orderSaveEntity.getUnitTypeValueMultipleCation() * intDefaultMultiplication;
                            if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                                orderSaveEntity.setOrderQuantityPartUnityValue(intDefaultMultiplication);
                            }

                            insertQuantity = newQuantity2 + (newInsertQuantity);
                        }
                        Log.d("TAG", "addPerformProductWithUnitType: BEFORE 2");
                        Log.d("TAG", "addPerformProductWithUnitType: 1191 " + intDefaultMultiplication);
                        Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertQuantity);
                    }

                    orderSaveEntity.setQuantity(insertQuantity);
                }

                if (flagClickType == 0) {
                    quantity = orderSaveEntity.getQuantity();
                    // insertQuantity is taken as the count already held in this unit type. Adding
                    // one unit changes the total by one multiplier, for example 24 − 24 + 36 = 36.
                    int oldQuantity = orderSaveEntity.getUnitTypeValueMultipleCation() * insertQuantity;
                    insertQuantity++;
                    int newQuantity = quantity - oldQuantity + insertQuantity * orderSaveEntity.getUnitTypeValueMultipleCation();

                    // If one more unit would go over stock, the total stays the same and the
                    // stored count is stepped back to its previous value.
                    if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType))
                            && newQuantity > Math.min(newQuantity, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)))) {
                        intDefaultMultiplication--;
                    } else {
                        quantity = newQuantity;
                    }

                    Log.d("TAG", "addPerformProductWithUnitType: BEFORE 3");
                    Log.d("TAG", "addPerformProductWithUnitType: 1191 " + intDefaultMultiplication);
                    Log.d("TAG", "addPerformProductWithUnitType: 1191 " + quantity);

                    orderSaveEntity.setQuantity(quantity);
                } else {
                    quantity = insertQuantity;
                }

                // A variant whose total drops to 0 is removed from the order, and
                // checkInventoryMessage is shown.
                if (orderSaveEntity.getQuantity() == 0) {
                    orderLinkedHashMap.remove(key);
                    CRMAppUtil.showToast(context, checkInventoryMessage);
                }
                insertQuantity = intDefaultMultiplication;
            }

            Log.d("TAG", "addPerformProductWithUnitType: BEFORE 4");
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertQuantity);
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + orderSaveEntity.getUnitTypeValueMultipleCation());
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + insertunitType);
            Log.d("TAG", "addPerformProductWithUnitType: 1191 " + quantity);

            // A count with a blank unit type is not recorded.
            if (CRMStringUtil.isNonEmptyStr(insertunitType)) {
                orderSaveEntity.getUnitTypeValueHashMap().put(insertunitType, insertQuantity);
            }

            // Schemes are recalculated over all current orders, but only when the variant has a
            // scheme id and forGift is empty. The order list is copied into a new list first.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && CRMStringUtil.isEmptyStr(forGift)) {
                CRMSchemeBuildQueries.performSchemeDetails(context, new ArrayList<>(orderLinkedHashMap.values()), generalDao,
                        isCheckInventory, isInventoryContinue, productVariantInventoryEntity, schemeCalculationInDMSandSFA != null, 1,
                        freeQuantityAutoApplied, defaultGodownSelectedInHandType, clientIDSource, orderEditModel, divisionTargetType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the unit types in hmUnitType for one whose base quantity fits within intQuantity.
     * The selection and multiplier on orderSaveEntity change for every type tried, even if none
     * fits.
     */
    protected void changeDefaultUnitTypeMultiplication(ProductVariantInventoryEntity productVariantInventoryEntity, Order orderSaveEntity, int tempQuantity, int intDefaultQuantity, HashMap<String, Integer> hmUnitType, int intQuantity) {
        if (tempQuantity > intQuantity && hmUnitType != null) {
            // Remove the current type so that each level only tries other types. Depth is
            // therefore bounded by the number of unit types.
            hmUnitType.remove(orderSaveEntity.getUnitTypeSelection());
            for (String strNewUnitType : hmUnitType.keySet()) {
                orderSaveEntity.setUnitTypeSelection(strNewUnitType);
                int intUnitTypeValue = orderSaveEntity.getUnitTypeHashMap().get(strNewUnitType);
                orderSaveEntity.setUnitTypeValueMultipleCation(intUnitTypeValue);
                int newQuantity = intDefaultQuantity * orderSaveEntity.getUnitTypeValueMultipleCation();
                if (orderSaveEntity.getOrderQuantityPartUnityValue() != 0f) {
                    newQuantity = (int) (orderSaveEntity.getOrderQuantityPartUnityValue() * orderSaveEntity.getUnitTypeValueMultipleCation());
                }

                Log.d("TAG", "changeDefaultUnitTypeMultiplication: q " + newQuantity);
                Log.d("TAG", "changeDefaultUnitTypeMultiplication: unit type " + strNewUnitType);
                Log.d("TAG", "changeDefaultUnitTypeMultiplication: mul " + intUnitTypeValue);

                // Stop at the first type that fits and store its base quantity.
                if (newQuantity <= intQuantity) {
                    orderSaveEntity.setQuantity(newQuantity);
                    return;
                }

                // The recursion removes entries from the map it gets, so it needs its own copy.
                // Removing from hmUnitType here would break the loop over its key set.
                HashMap<String, Integer> newhmUnitType = new HashMap<>(hmUnitType);
                changeDefaultUnitTypeMultiplication(productVariantInventoryEntity, orderSaveEntity, newQuantity, intDefaultQuantity, newhmUnitType, intQuantity);
            }
        }
    }

    /**
     * Parses the weight measure string as "name-value" pairs separated by ";". For example,
     * "a-5;b-2;" gives {a=5, b=2}, with a selected and a value of 5 if the order had no selection
     * or value yet.
     */
    protected void performWeightMeasureTypeSelection(ProductVariantInventoryEntity productVariantInventoryEntity, Order orderSaveEntity) {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        try {
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getWeightMeasure())) {
                String weightMeasure = productVariantInventoryEntity.getWeightMeasure();
                if (weightMeasure.endsWith(";")) {
                    weightMeasure = weightMeasure.substring(0, productVariantInventoryEntity.getWeightMeasure().length() - 1);
                }
                String[] strings = weightMeasure.split(";");
                for (String string : strings) {
                    String[] temps = string.split("-");
                    // An entry without "-" or with a non-integer value throws. The entries parsed
                    // before it are still applied below.
                    map.put(temps[0], Integer.parseInt(temps[1]));

                    if (CRMStringUtil.isEmptyStr(orderSaveEntity.getWeightMeasureTypeSelection())) {
                        orderSaveEntity.setWeightMeasureTypeSelection(temps[0]);
                    }

                    // A first value of 0 leaves the value unset, so the next entry's value is used
                    // instead.
                    if (orderSaveEntity.getWeightMeasureTypeValue() == 0) {
                        orderSaveEntity.setWeightMeasureTypeValue(Integer.parseInt(temps[1]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An existing map is kept when nothing was parsed.
        if (map.size() > 0) {
            orderSaveEntity.setWeightMeasureTypeHashMap(map);
        }
    }
}
