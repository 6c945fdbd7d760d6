/*
 * Works out scheme benefits for order lines and stores them on each line's
 * ProductVariantInventoryEntity: primary and secondary percentages, first and second free
 * quantities, product-discount units, fixed or percentage qps discounts, upcoming-slab messages
 * and auto-added free products. performSchemeDetails sorts the lines, rebuilds the shared
 * EltaTiaConstants.orderVariantSchemeProductHashMapList, totals quantity and line count per scheme
 * id, then for matching lines reads slabs through GeneralDao and runs the benefit helpers. Those
 * helpers must run before performFinalSchemeAmount, which reads the discount type and amounts they
 * set. performTotalSaleAmountScheme separately grants free products by order total to an
 * OrderDetailModel, repeating on the leftover amount for multiple schemes.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.util.Log;

import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Has no fields and only static methods; the one piece of shared state it touches is the static
 * map in EltaTiaConstants, which performSchemeDetails clears and refills on each non-null call.
 */
public class CRMSchemeBuildQueries {


    /**
     * Recalculates scheme benefits for every line sharing the scheme ids of
     * productVariantInventoryEntityFrom. A null list does nothing. The list is reordered, and the
     * shared scheme map in EltaTiaConstants is rebuilt.
     */
    public static void performSchemeDetails(Context context, ArrayList<Order> orderVariantSchemeProductHashMapList, GeneralDao generalDaoWrapper, boolean isCheckInventory, boolean isInventoryContinue, ProductVariantInventoryEntity productVariantInventoryEntityFrom, boolean isBillBuster, int schemeFreeQuantityRecalculated, AdminSetting freeQuantityAutoApplicable, String inhandValueFree, String mClientId, OrderEditModel orderEditModel, String proDivision) {
        // When the list is non-null, productVariantInventoryEntityFrom is dereferenced at once, so
        // callers must pass a non-null trigger entity; its scheme id string later decides which
        // lines are recalculated.
        if (orderVariantSchemeProductHashMapList != null) {

            productVariantInventoryEntityFrom.resetScheme();
            // Sorting fixes the order in which lines are processed below. The first matching line
            // of a scheme becomes the carrier that later lines copy from, and the indexes saved in
            // the run maps point into this sorted order. A one-element list is left as it is.
            if (orderVariantSchemeProductHashMapList.size() > 1)
                Collections.sort(orderVariantSchemeProductHashMapList, BinarySearchPerform.comparatorProductMRP);

            // Per scheme id: the first free-product list taken off a line, and the index in the
            // sorted list of the first line processed for that scheme. Both are read back only
            // when schemeFreeQuantityRecalculated is 2.
            HashMap<String, ArrayList<ProductVariantInventoryEntity>> schemeFreeProductVariantInventoryEntity = new HashMap<>();
            HashMap<String, Integer> schemeIdOrderRunMap = new HashMap<>();

            // Same pair for the second free-product list; its index map is filled with the same
            // values as the first one.
            HashMap<String, ArrayList<ProductVariantInventoryEntity>> schemeFreeProductVariantInventoryEntity2 = new HashMap<>();
            HashMap<String, Integer> schemeIdOrderRunMap2 = new HashMap<>();

            // Per scheme id: the total ordered quantity over all lines carrying it, and the number
            // of such lines. The quantity map feeds most slab lookups, the count map those of
            // TotalNoOfItem schemes.
            HashMap<String, Integer> schemeIdQuantityMap = new HashMap<>();
            HashMap<String, Integer> schemeIdCount = new HashMap<>();

            // The shared map is cleared before the tally so that it ends up holding only the lines
            // of this list, keyed by each scheme id they carry.
            EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
            ArrayList<Order> orderArrayList = new ArrayList<>();
            // Tallies every line with a non-empty scheme id, including lines that will not be
            // recalculated below. Example: line A with quantity 5 and "S1,S2" and line B with
            // quantity 3 and "S1" give quantity S1=8, S2=5, count S1=2, S2=1, and the shared map
            // S1 -> [A, B], S2 -> [A].
            for (Order order : orderVariantSchemeProductHashMapList) {
                ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();

                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId())) {
                    orderArrayList.add(order);
                    // Ids are split on commas without trimming, so the keys are exactly the pieces
                    // of the stored string, the same pieces later passed to getSchemeSingle.
                    String[] schemeIdArray = productVariantInventoryEntity.getSchemeId().split(",");
                    for (String schemeId : schemeIdArray) {
                        int quantity = order.getQuantity();
                        int count = 1;
                        // The count map is written together with the quantity map, so whenever the
                        // quantity key exists the count lookup finds a value. A line that lists
                        // the same id twice adds its quantity and its count twice.
                        if (schemeIdQuantityMap.containsKey(schemeId)) {
                            quantity += schemeIdQuantityMap.get(schemeId);
                            count = schemeIdCount.get(schemeId);
                            count += 1;
                        }

                        schemeIdQuantityMap.put(schemeId, quantity);
                        schemeIdCount.put(schemeId, count);

                        // A new list is built from the stored one each time and put back; the
                        // contains check, which uses Order equality, keeps a line from appearing
                        // twice under one id.
                        ArrayList<Order> orderArrayList1 = new ArrayList<>();
                        if (EltaTiaConstants.orderVariantSchemeProductHashMapList.containsKey(schemeId)) {
                            orderArrayList1.addAll(EltaTiaConstants.orderVariantSchemeProductHashMapList.get(schemeId));
                        }
                        if (!orderArrayList1.contains(order)) {
                            orderArrayList1.add(order);
                            EltaTiaConstants.orderVariantSchemeProductHashMapList.put(schemeId, orderArrayList1);
                        }
                    }
                }
            }
            //here we get all schemeId with quantity map
            //here check the whether applied scheme is applicable for the calculation or not
            // if applicable then calculate scheme product quantity discount and other things and update the product one by one whether any one the product has applied scheme is applicable for the other product to apply the scheme
            //else remove scheme from that list
            ProductVariantInventoryEntity productVariantInventoryEntityFreeQty = null;
            // Carrier references: the first line in this run that received free quantity,
            // product-discount units or a Fixed discount. They live for the whole loop, across
            // lines and schemes, and later lines copy the carrier's slab instead of earning the
            // benefit again. The discount carrier is swapped for a new holder entity as its units
            // are handed out, and the fixed carrier is cleared once a line absorbs it.
            ProductVariantInventoryEntity productVariantInventoryEntityDiscount = null;
            ProductVariantInventoryEntity productVariantInventoryEntityFixedDiscount = null;
            // Runs over only the lines that had a scheme id in the tally, in sorted order.
            for (Order order : orderArrayList) {

                ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
                // Only lines whose whole scheme id string equals the trigger's, ignoring case, are
                // recalculated; "S1,S2" does not match a trigger holding "S1". Other lines are not
                // reset or recalculated in this loop but still count toward the scheme totals
                // above.
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityFrom.getSchemeId()) && productVariantInventoryEntity.getSchemeId().equalsIgnoreCase(productVariantInventoryEntityFrom.getSchemeId())) {

                    productVariantInventoryEntity.resetScheme();
                    // Value 1 zeroes the line's free-quantity price discount before recalculation;
                    // value 2 restores the moved free-product lists at the end; any other value
                    // does neither.
                    if (schemeFreeQuantityRecalculated == 1) {
                        order.setProductPriceFreeQuantityPriceDisc(0.0);
                    }
                    // Sets the summed primary and secondary percentages and the starting discount
                    // description first; the helpers below append to that description and
                    // performFinalSchemeAmount reads the percentages.
                    performDefaultSchemePrimarySecondary(generalDaoWrapper, productVariantInventoryEntity);

                    // Loads every scheme on the line; null entries are skipped inside the loop,
                    // and each scheme is evaluated against the totals stored under its own id.
                    List<Scheme> schemeList = generalDaoWrapper.getSchemeSingle(productVariantInventoryEntity.getSchemeId().split(","));
                    for (Scheme scheme : schemeList) {

                        if (scheme != null) {
                            int schemeQuantity = 0;
                            // TotalNoOfItem slabs are matched on how many lines carry the scheme,
                            // others on the summed quantity. With the tally example, S1 is looked
                            // up with 2 for TotalNoOfItem and with 8 otherwise; an id missing from
                            // the maps leaves 0.
                            if (scheme.getSchBenefitDiscountType().equalsIgnoreCase("TotalNoOfItem")) {
                                if (schemeIdCount.containsKey(scheme.getSchemeId())) {
                                    schemeQuantity = schemeIdCount.get(scheme.getSchemeId());
                                }
                            } else {
                                if (schemeIdQuantityMap.containsKey(scheme.getSchemeId())) {
                                    schemeQuantity = schemeIdQuantityMap.get(scheme.getSchemeId());
                                }
                            }
                            // Converts the quantity into the scheme's purchase unit, only when the
                            // line's selected unit is that unit and both appear in the line's unit
                            // map, by integer division by the map's factor. Example: a selected
                            // unit with factor 12 and quantity 30 gives 2. Any exception leaves
                            // the quantity unconverted.
                            try {
                                if (CRMStringUtil.isNonEmptyStr(scheme.getSchPurchaseQuantity())) {
                                    if (order.getUnitTypeSelection() != null && order.getUnitTypeHashMap().containsKey(order.getUnitTypeSelection())) {
                                        if (order.getUnitTypeHashMap().containsKey(scheme.getSchPurchaseQuantity())) {
                                            if (order.getUnitTypeSelection().equalsIgnoreCase(scheme.getSchPurchaseQuantity())) {
                                                schemeQuantity = (schemeQuantity / order.getUnitTypeHashMap().get(order.getUnitTypeSelection()));
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Number of slab rows matching the quantity; a positive count sends
                            // the scheme through the recursive helpers, while zero falls back to
                            // the single slab fetched next.
                            int minimumScheme = generalDaoWrapper.getSchemeDetailsCount(scheme.getSchemeId(), schemeQuantity);

                            // Slab for the quantity, used both to copy free-quantity discounts
                            // onto lines that follow the carrier and as the fallback slab when the
                            // count is zero; it is null when no slab matches.
                            SchemeDetails schemeDetails = generalDaoWrapper.getSchemeDetails(scheme.getSchemeId(), schemeQuantity);


                            // Free quantity is granted once per scheme per run. Later lines of the
                            // same scheme get the label and the earlier line's slab, but their own
                            // free quantities are set to zero. The free quantity discounts come
                            // from schemeDetails and stay unset when no slab matches the quantity.
                            if (productVariantInventoryEntityFreeQty != null && scheme.getSchemeId().equalsIgnoreCase(productVariantInventoryEntityFreeQty.getFreeQuantityDiscountSchemeId())) {
                                productVariantInventoryEntity.setFreeQuantityDescription("Free Quantity Offer Applied. ");
                                productVariantInventoryEntity.setSchemeDetailId(productVariantInventoryEntityFreeQty.getSchemeDetailId());
                                productVariantInventoryEntity.setAvailableFreeQuantity(0);
                                productVariantInventoryEntity.setAvailableFreeQuantity2(0);
                                productVariantInventoryEntity.setAvailableFreeQuantityPackageInfo("");
                                productVariantInventoryEntity.setAvailableFreeQuantityPackageInfo2("");
                                productVariantInventoryEntity.setFreeQuantityDiscountSchemeId(scheme.getSchemeId());
                                if (schemeDetails != null) {
                                    productVariantInventoryEntity.setFreeQuantityDisc(schemeDetails.getFreeQuantityDisc());
                                    productVariantInventoryEntity.setFreeQuantityDisc2(schemeDetails.getFreeQuantityDisc2());
                                }
                            }
                            // A line following the product-discount carrier starts with the
                            // carrier's remaining units and slab; the split further down then
                            // trims them to the line's own ordered quantity.
                            if (productVariantInventoryEntityDiscount != null && scheme.getSchemeId().equalsIgnoreCase(productVariantInventoryEntityDiscount.getProductDiscountSchemeId())) {
                                productVariantInventoryEntity.setSchemeDiscountDescription("Product Discount Offer Applied.");
                                productVariantInventoryEntity.setProductDiscountQuantity(productVariantInventoryEntityDiscount.getProductDiscountQuantity());

                                if (productVariantInventoryEntity.getProductDiscountQuantity() > 0) {
                                    productVariantInventoryEntity.setSchemeDiscountDescription(productVariantInventoryEntityDiscount.getProductDiscountQuantity() + " Product Discount.");
                                    productVariantInventoryEntity.setSchemeQPSDiscountType(productVariantInventoryEntityDiscount.getSchemeQPSDiscountType());
                                }
                                productVariantInventoryEntity.setSchemeDetailId(productVariantInventoryEntityDiscount.getSchemeDetailId());
                                productVariantInventoryEntity.setProductDiscountSchemeId(productVariantInventoryEntityDiscount.getProductDiscountSchemeId());
                            }
                            // A line following the fixed-discount carrier takes its slab id and
                            // scheme id, while the discount type comes from this line's own slab;
                            // the price check further down may then re-tag it and clear the
                            // carrier.
                            if (productVariantInventoryEntityFixedDiscount != null && scheme.getSchemeId().equalsIgnoreCase(productVariantInventoryEntityFixedDiscount.getFixedDiscountSchemeId())) {
                                productVariantInventoryEntity.setSchemeDetailId(productVariantInventoryEntityFixedDiscount.getSchemeDetailId());
                                productVariantInventoryEntity.setSchemeDiscountDescription("Scheme discount Applied.");
                                if (schemeDetails != null) {
                                    productVariantInventoryEntity.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                                }
                                productVariantInventoryEntity.setFixedDiscountSchemeId(productVariantInventoryEntityFixedDiscount.getFixedDiscountSchemeId());
                            }

                            // With matching slabs, each benefit helper runs only while no carrier
                            // exists for it, so a benefit is computed once per run and then
                            // shared. performSubSchemeDetails then gets freeQuantity false, which
                            // leaves only its Percentage case able to act; the fallback branch
                            // passes true, so free quantities, Fixed and ProductDiscount can apply
                            // there too.
                            if (minimumScheme > 0) {
                                if (productVariantInventoryEntityFreeQty == null) {
                                    /* For Free Quantity */
                                    performFreeQuantity(schemeQuantity, productVariantInventoryEntity, generalDaoWrapper, 0, scheme);
                                }
                                if (productVariantInventoryEntityDiscount == null) {
                                    /* For Product Discount */
                                    performRecursiveProductDiscount(schemeQuantity, productVariantInventoryEntity, generalDaoWrapper, 0, scheme);
                                    if (productVariantInventoryEntity.getProductDiscountQuantity() != 0) {
                                        productVariantInventoryEntity.setSchemeDiscountDescription(productVariantInventoryEntity.getSchemeDiscountDescription() + productVariantInventoryEntity.getProductDiscountQuantity() + " Product Discount.");
                                    }
                                }
                                if (productVariantInventoryEntityFixedDiscount == null) {
                                    /* For Fixed Discount */
                                    performRecursiveProductFixedDiscount(schemeQuantity, productVariantInventoryEntity, generalDaoWrapper, 0, scheme);
                                    // A fixed qps amount is added to the description only when no
                                    // product-discount units were set on the line.
                                    if (productVariantInventoryEntity.getQpsDiscountAmountShow() != 0 && productVariantInventoryEntity.getProductDiscountQuantity() == 0) {
                                        productVariantInventoryEntity.setSchemeDiscountDescription(productVariantInventoryEntity.getSchemeDiscountDescription() + CRMStringUtil.getValue(productVariantInventoryEntity.getQpsDiscountAmountShow()) + " " + CRMStringUtil.getCurrency(context) + " qps discount Applied.");
                                    }
                                }
                                // Same query as the slab fetched before the helpers ran; a null
                                // result skips the sub-scheme step.
                                SchemeDetails schemeDetails1 = generalDaoWrapper.getSchemeDetails(scheme.getSchemeId(), schemeQuantity);
                                if (schemeDetails1 != null) {
                                    performSubSchemeDetails(context, productVariantInventoryEntity, schemeDetails1, generalDaoWrapper, false, productVariantInventoryEntityFreeQty != null, productVariantInventoryEntityDiscount != null, productVariantInventoryEntityFixedDiscount != null, scheme);
                                }
                            } else if (schemeDetails != null) {
                                performSubSchemeDetails(context, productVariantInventoryEntity, schemeDetails, generalDaoWrapper, true, productVariantInventoryEntityFreeQty != null, productVariantInventoryEntityDiscount != null, productVariantInventoryEntityFixedDiscount != null, scheme);
                            }
                            // The first line to hold a positive free quantity, positive
                            // product-discount units or a Fixed type becomes that benefit's
                            // carrier for the rest of the run; existing carriers are not replaced.
                            if (productVariantInventoryEntityFreeQty == null && productVariantInventoryEntity.getAvailableFreeQuantity() > 0) {
                                productVariantInventoryEntityFreeQty = productVariantInventoryEntity;
                            }
                            if (productVariantInventoryEntityDiscount == null && productVariantInventoryEntity.getProductDiscountQuantity() > 0) {
                                productVariantInventoryEntityDiscount = productVariantInventoryEntity;
                            }
                            if (productVariantInventoryEntityFixedDiscount == null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeQPSDiscountType()) && productVariantInventoryEntity.getSchemeQPSDiscountType().equalsIgnoreCase("Fixed")) {
                                productVariantInventoryEntityFixedDiscount = productVariantInventoryEntity;
                            }

                            // Records the sorted-list index of the first line processed for each
                            // scheme; indexOf uses Order equality and returns the first equal
                            // line. This index is where the final restore puts the scheme's
                            // free-product lists.
                            if (!schemeIdOrderRunMap.containsKey(scheme.getSchemeId())) {
                                schemeIdOrderRunMap.put(scheme.getSchemeId(), orderVariantSchemeProductHashMapList.indexOf(order));
                            }
                            if (!schemeIdOrderRunMap2.containsKey(scheme.getSchemeId())) {
                                schemeIdOrderRunMap2.put(scheme.getSchemeId(), orderVariantSchemeProductHashMapList.indexOf(order));
                            }

                            // The first non-empty free-product list seen for a scheme is moved off
                            // its line into the map and the line gets an empty list, so followers
                            // do not repeat the free products. It comes back only when
                            // schemeFreeQuantityRecalculated is 2, onto the line recorded in the
                            // index map, which is the first line processed for the scheme and not
                            // necessarily the line the list came from.
                            if (!schemeFreeProductVariantInventoryEntity.containsKey(scheme.getSchemeId())) {
                                if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList() != null) {
                                    if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                                        schemeFreeProductVariantInventoryEntity.put(scheme.getSchemeId(), productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList());
                                        productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
                                    }
                                }
                            }
                            // Same move for the second free-product list.
                            if (!schemeFreeProductVariantInventoryEntity2.containsKey(scheme.getSchemeId())) {
                                if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2() != null) {
                                    if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2().size() > 0) {
                                        schemeFreeProductVariantInventoryEntity2.put(scheme.getSchemeId(), productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2());
                                        productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(new ArrayList<>());
                                    }
                                }
                            }
                            // Splits the carrier's product-discount units across lines so that no
                            // line gets more units than it ordered; the remainder rides on a fresh
                            // holder entity that becomes the new carrier.
                            if (productVariantInventoryEntityDiscount != null) {
                                // First case: the line holds more units than it ordered. Example:
                                // the carrier line itself has 5 units and ordered 3; it keeps 3
                                // and a new holder carries 5 - 3 = 2 for later lines. The
                                // remainder is taken from the carrier's units, which for the
                                // carrier line are its own.
                                if (order.getQuantity() < productVariantInventoryEntity.getProductDiscountQuantity()) {

                                    ProductVariantInventoryEntity productVariantInventoryEntity1 = new ProductVariantInventoryEntity();
                                    productVariantInventoryEntity1.setSchemeId(scheme.getSchemeId());
                                    productVariantInventoryEntity1.setSchemeDetailId(productVariantInventoryEntityDiscount.getSchemeDetailId());
                                    productVariantInventoryEntity1.setProductDiscountQuantity(productVariantInventoryEntityDiscount.getProductDiscountQuantity() - order.getQuantity());
                                    productVariantInventoryEntity1.setSchemeQPSDiscountType(productVariantInventoryEntityDiscount.getSchemeQPSDiscountType());

                                    productVariantInventoryEntity.setProductDiscountQuantity(Math.min(order.getQuantity(), productVariantInventoryEntity.getProductDiscountQuantity()));
                                    productVariantInventoryEntity.setSchemeDiscountDescription(productVariantInventoryEntity.getProductDiscountQuantity() + " Product Discount.");
                                    productVariantInventoryEntity.setSchemeDetailId(productVariantInventoryEntity1.getSchemeDetailId());
                                    productVariantInventoryEntity.setProductDiscountSchemeId(scheme.getSchemeId());
                                    productVariantInventoryEntity.setSchemeQPSDiscountType(productVariantInventoryEntity1.getSchemeQPSDiscountType());

                                    productVariantInventoryEntityDiscount = productVariantInventoryEntity1;

                                } else if (productVariantInventoryEntityDiscount.getProductDiscountQuantity() > 0) {

                                    // Second case: a follower takes min(ordered, remaining) and
                                    // the holder keeps the rest. Example: 2 units remain and the
                                    // line ordered 4, so it takes 2 and the new holder has 0,
                                    // after which later lines fall into neither case.
                                    productVariantInventoryEntity.setProductDiscountQuantity(Math.min(order.getQuantity(), productVariantInventoryEntityDiscount.getProductDiscountQuantity()));
                                    productVariantInventoryEntity.setSchemeDiscountDescription(productVariantInventoryEntity.getProductDiscountQuantity() + " Product Discount.");
                                    productVariantInventoryEntity.setSchemeDetailId(productVariantInventoryEntityDiscount.getSchemeDetailId());
                                    productVariantInventoryEntity.setProductDiscountSchemeId(scheme.getSchemeId());
                                    productVariantInventoryEntity.setSchemeQPSDiscountType(productVariantInventoryEntityDiscount.getSchemeQPSDiscountType());

                                    ProductVariantInventoryEntity productVariantInventoryEntity1 = new ProductVariantInventoryEntity();
                                    productVariantInventoryEntity1.setSchemeId(scheme.getSchemeId());
                                    productVariantInventoryEntity1.setSchemeDetailId(productVariantInventoryEntityDiscount.getSchemeDetailId());
                                    productVariantInventoryEntity1.setProductDiscountQuantity(productVariantInventoryEntityDiscount.getProductDiscountQuantity() - productVariantInventoryEntity.getProductDiscountQuantity());
                                    productVariantInventoryEntity1.setSchemeQPSDiscountType(productVariantInventoryEntityDiscount.getSchemeQPSDiscountType());

                                    productVariantInventoryEntityDiscount = productVariantInventoryEntity1;
                                }
                            }
                            // A Fixed-type line whose gross value is below the carrier's shown
                            // discount absorbs the carrier's slab, and the carrier is cleared so
                            // the next Fixed line can become a new one. Example: unit price 100,
                            // quantity 2 and GST 18 give 200 + 36 = 236; against a carrier showing
                            // 300 the line is tagged and the carrier dropped.
                            if (productVariantInventoryEntityFixedDiscount != null) {
                                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeQPSDiscountType()) && productVariantInventoryEntity.getSchemeQPSDiscountType().equalsIgnoreCase("Fixed")) {
                                    double productPrice = Double.parseDouble(productVariantInventoryEntity.getPrimaryUnitPrice()) * order.getQuantity();
                                    productPrice = productPrice + (productPrice * Double.parseDouble(productVariantInventoryEntity.getGst())) / 100;
                                    if (productPrice < productVariantInventoryEntityFixedDiscount.getQpsDiscountAmountShow()) {
                                        productVariantInventoryEntity.setSchemeDetailId(productVariantInventoryEntityFixedDiscount.getSchemeDetailId());
                                        productVariantInventoryEntity.setFixedDiscountSchemeId(scheme.getSchemeId());
                                        productVariantInventoryEntity.setSchemeDiscountDescription("Scheme discount Applied.");
                                        productVariantInventoryEntity.setSchemeQPSDiscountType(productVariantInventoryEntityFixedDiscount.getSchemeQPSDiscountType());
                                        productVariantInventoryEntityFixedDiscount = null;
                                    }
                                }
                            }
                            // Rewrites the unit price as a parsed number and sets the
                            // GST-inclusive MRP before the final amounts are computed from that
                            // same unit price.
                            performNormalMRPCalculationAfterScheme(productVariantInventoryEntity, productVariantInventoryEntity.getPrimaryUnitPrice());
                            // Called for the discount amounts it stores on the entity; the
                            // returned net price is not used here. The line price passed in is
                            // unit price times ordered quantity.
                            performFinalSchemeAmount(isBillBuster, productVariantInventoryEntity, Double.parseDouble(productVariantInventoryEntity.getPrimaryUnitPrice()), Double.parseDouble(productVariantInventoryEntity.getPrimaryUnitPrice()) * order.getQuantity(), order.getQuantity());

                            // Looks up the upcoming slab for the line's current slab id and scheme
                            // ids; if its minimum exceeds the quantity used for this scheme, the
                            // line gets a prompt with the shortfall. Example: minimum "10" and
                            // quantity 7 give "add 3 more"; the cast drops fractions, so 10.5
                            // against 7 also gives 3. A non-numeric minimum is caught and no
                            // message is set.
                            SchemeDetails schemeDetails1 = generalDaoWrapper.getSchemeDetailsUpComing(productVariantInventoryEntity.getSchemeDetailId(), productVariantInventoryEntity.getSchemeId().split(","));
                            if (schemeDetails1 != null && CRMStringUtil.isNonEmptyStr(schemeDetails1.getMinimum())) {
                                try {
                                    double value1 = Double.parseDouble(schemeDetails1.getMinimum());
                                    double value2 = schemeQuantity;
                                    if (value1 > value2) {
                                        productVariantInventoryEntity.setUpcomingSchemeMessage("Important : Please add " + (int) (value1 - value2) + " more to get Excited Offer.");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // Auto free products are built only when the auto setting is present. For each line
            // holding a nonzero first free quantity and a slab id, the slab's Variant names the
            // free product; an empty Variant or "0" adds nothing, and a Variant listing several
            // ids is only logged.
            if (freeQuantityAutoApplicable != null) {
                for (Order order : orderArrayList) {
                    if (order.getProductVariantInventoryEntity().getAvailableFreeQuantity() != 0 && CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getSchemeDetailId())) {
                        SchemeDetails schemeDetails = generalDaoWrapper.getSchemeDetails(order.getProductVariantInventoryEntity().getSchemeDetailId());
                        if (schemeDetails != null && CRMStringUtil.isNonEmptyStr(schemeDetails.getVariant())) {
                            if (!schemeDetails.getVariant().equalsIgnoreCase("0")) {
                                ArrayList<ProductVariantInventoryEntity> orderDetailsSchemeFreeProductVariantInventoryEntityList = new ArrayList<>();
                                String[] splitVariantId = schemeDetails.getVariant().split(",");
                                if (splitVariantId.length == 1) {
                                    // Products for the single variant sorted by price; the first
                                    // one is taken as the free product. If none come back, the
                                    // line's list is still replaced, by an empty one.
                                    List<ProductVariantInventoryEntity> productVariantInventoryEntityList = generalDaoWrapper.getProductDataByVariantIdSorthByPrice(splitVariantId, mClientId, proDivision);
                                    if (productVariantInventoryEntityList != null && productVariantInventoryEntityList.size() > 0) {
                                        ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityList.get(0);

                                        /*In Case order is Edited.*/
                                        if (orderEditModel != null && orderEditModel.getProductVariantInventoryEntityLinkedHashMap().size() > 0) {
                                            // When editing an order, the free product's Inhand and
                                            // C1 to C5 values are taken from the edited order's
                                            // entity for the same variant before the inventory
                                            // check below reads the entity.
                                            if (orderEditModel.getProductVariantInventoryEntityLinkedHashMap().containsKey(productVariantInventoryEntity.getVariantId())) {
                                                ProductVariantInventoryEntity productVariantInventoryEntityNew = orderEditModel.getProductVariantInventoryEntityLinkedHashMap().get(productVariantInventoryEntity.getVariantId());
                                                if (productVariantInventoryEntityNew != null) {
                                                    productVariantInventoryEntity.setInhand(productVariantInventoryEntityNew.getInhand());
                                                    productVariantInventoryEntity.setC1(productVariantInventoryEntityNew.getC1());
                                                    productVariantInventoryEntity.setC2(productVariantInventoryEntityNew.getC2());
                                                    productVariantInventoryEntity.setC3(productVariantInventoryEntityNew.getC3());
                                                    productVariantInventoryEntity.setC4(productVariantInventoryEntityNew.getC4());
                                                    productVariantInventoryEntity.setC5(productVariantInventoryEntityNew.getC5());
                                                }
                                            }
                                        }

                                        if (productVariantInventoryEntity != null) {
                                            productVariantInventoryEntity.setSchemeFreeQuantity(order.getProductVariantInventoryEntity().getAvailableFreeQuantity());
                                            int freeQty = productVariantInventoryEntity.getSchemeFreeQuantity();
                                            // With inventory checking on and continuing without
                                            // stock off, the free quantity is capped at
                                            // getDefaultInHandValue for the slab's Info1, or for
                                            // inhandValueFree when Info1 is empty. Example: 5 free
                                            // against "3" gives 3; against "0" it gives 0 and the
                                            // product is not added.
                                            if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree))) {

                                                freeQty = Math.min(freeQty, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree)));

                                            }

                                            // Only a positive quantity is tagged with the slab's
                                            // scheme id, code and detail id, the
                                            // Info1-or-inhandValueFree value in OP5 and Info1
                                            // "Auto", and then added.
                                            if (freeQty > 0) {
                                                productVariantInventoryEntity.setSchemeFreeQuantity(freeQty);
                                                productVariantInventoryEntity.setSchemeId(schemeDetails.getSchemeId());
                                                productVariantInventoryEntity.setSchemeCode(schemeDetails.getSchemeIdCode());
                                                productVariantInventoryEntity.setSchemeDetailId(schemeDetails.getId());
                                                productVariantInventoryEntity.setOP5(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree);
                                                productVariantInventoryEntity.setInfo1("Auto");
                                                Log.d("TAG1001", "performSchemeDetailsFree: " + productVariantInventoryEntity.getSchemeFreeQuantity());
                                                orderDetailsSchemeFreeProductVariantInventoryEntityList.add(productVariantInventoryEntity);
                                            }
                                        }
                                    }
                                    // Replaces whatever first free-product list the line held with
                                    // the auto-built one, which holds at most one product.
                                    order.getProductVariantInventoryEntity().setSchemeFreeProductVariantInventoryEntityList(orderDetailsSchemeFreeProductVariantInventoryEntityList);
                                }

                                Log.d("TAG1001", "performSchemeDetailsFree: " + orderDetailsSchemeFreeProductVariantInventoryEntityList.size());

                            }
                        }
                    }
                }
            }
            // Value 2 puts each moved free-product list back on the line at the saved index of the
            // sorted list. This runs after the auto step, so on a line that holds an auto list and
            // is also a restore target, the restored list wins. An exception is logged and skips
            // all remaining restores.
            if (schemeFreeQuantityRecalculated == 2) {
                try {
                    for (String s : schemeFreeProductVariantInventoryEntity.keySet()) {
                        if (schemeIdOrderRunMap.containsKey(s)) {
                            Order order1 = orderVariantSchemeProductHashMapList.get(schemeIdOrderRunMap.get(s));
                            if (order1 != null) {
                                if (order1.getProductVariantInventoryEntity() != null) {
                                    order1.getProductVariantInventoryEntity().setSchemeFreeProductVariantInventoryEntityList(schemeFreeProductVariantInventoryEntity.get(s));
                                }
                            }
                        }
                    }
                    // Second lists are restored the same way through the second index map.
                    for (String s : schemeFreeProductVariantInventoryEntity2.keySet()) {
                        if (schemeIdOrderRunMap2.containsKey(s)) {
                            Order order1 = orderVariantSchemeProductHashMapList.get(schemeIdOrderRunMap2.get(s));
                            if (order1 != null) {
                                if (order1.getProductVariantInventoryEntity() != null) {
                                    order1.getProductVariantInventoryEntity().setSchemeFreeProductVariantInventoryEntityList2(schemeFreeProductVariantInventoryEntity2.get(s));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sums the primary and secondary discount percentages of all schemes applied to the product.
     **/
    private static void performDefaultSchemePrimarySecondary(GeneralDao generalDaoWrapper, ProductVariantInventoryEntity productVariantInventoryEntityFreeQty) {
        List<Scheme> schemeList = generalDaoWrapper.getSchemeSingle(productVariantInventoryEntityFreeQty.getSchemeId().split(","));
        // Zeroed first so the totals reflect only the schemes now on the line and repeated calls
        // do not add up.
        productVariantInventoryEntityFreeQty.setPrimaryDiscountPercentage(0);
        productVariantInventoryEntityFreeQty.setSecondaryDiscountPercentage(0);
        for (Scheme scheme : schemeList) {
            if (scheme != null) {
                // A scheme counts when its primary or its secondary discount is non-empty and not
                // the string "0"; && binds tighter than ||, so each pair is tested on its own. A
                // value such as "0.0" passes the test but adds nothing.
                if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount()) && !scheme.getPrimaryDiscount().equalsIgnoreCase("0") || CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount()) && !scheme.getSecondaryDiscount().equalsIgnoreCase("0")) {

                    // Empty parts add nothing; the others are summed onto the running totals.
                    // Example: one scheme with primary 5 and secondary 2, then one with primary 3,
                    // give primary 8, secondary 2 and PrimarySecSchemeDiscount "10.0".
                    double primary = 0;
                    if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount()))
                        primary = Double.parseDouble(scheme.getPrimaryDiscount()) + productVariantInventoryEntityFreeQty.getPrimaryDiscountPercentage();
                    else
                        primary = productVariantInventoryEntityFreeQty.getPrimaryDiscountPercentage();

                    double secondary = 0;
                    if (CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount()))
                        secondary = Double.parseDouble(scheme.getSecondaryDiscount()) + productVariantInventoryEntityFreeQty.getSecondaryDiscountPercentage();
                    else
                        secondary = productVariantInventoryEntityFreeQty.getSecondaryDiscountPercentage();

                    productVariantInventoryEntityFreeQty.setPrimaryDiscountPercentage(primary);
                    productVariantInventoryEntityFreeQty.setSecondaryDiscountPercentage(secondary);
                    productVariantInventoryEntityFreeQty.setPrimarySecSchemeDiscount(String.valueOf(primary + secondary));
                    // The description is rewritten for each counted scheme, so after the loop it
                    // shows the running totals; the secondary part appears only when it is above
                    // 0.
                    productVariantInventoryEntityFreeQty.setSchemeDiscountDescription(CRMStringUtil.getValue(primary) + "% Primary " + (secondary > 0 ? "& " + secondary + "% Secondary " : "") + "scheme discount Applied.");
                }
            }
        }
    }

    /**
     * Adds the first free quantity of the slab found for the quantity: whole blocks of the slab
     * size earn its free quantity each, and the remainder is looked up again or recursed on. It
     * then hands the same quantity and minimum to performFreeQuantity2 for the second free
     * quantity.
     */
    private static void performFreeQuantity(int schemeQuantity, ProductVariantInventoryEntity productVariantInventoryEntityFreeQty, GeneralDao generalDaoWrapper, int minimum, Scheme scheme) {
        try {
            // The block size of the calling level is passed as minimum; the first call passes 0.
            SchemeDetails schemeDetails = generalDaoWrapper.getSchemeDetailsFreeQuantityScheme(scheme.getSchemeId(), schemeQuantity, minimum);
            if (schemeDetails != null) {

                // Block size is the slab's Maximum, or its Minimum when Maximum is 0; the cast
                // truncates, so "10.5" gives 10.
                int minimumWithProductQuantity = (int) Double.parseDouble(schemeDetails.getMaximum());
                if (minimumWithProductQuantity == 0)
                    minimumWithProductQuantity = (int) Double.parseDouble(schemeDetails.getMinimum());
                // Example: block size 10 with 2 free and quantity 25 gives 2 blocks, 4 free added
                // to any free quantity already held, and a remainder of 5.
                int quantity1 = (schemeQuantity / minimumWithProductQuantity); //Number of time applied maximum
                int quantity2 = (schemeQuantity % minimumWithProductQuantity);
                int freeQuantity = Integer.parseInt(schemeDetails.getFreeQuantity()) * quantity1;
                if (freeQuantity != 0) {
                    freeQuantity += productVariantInventoryEntityFreeQty.getAvailableFreeQuantity();
                    productVariantInventoryEntityFreeQty.setAvailableFreeQuantity(freeQuantity);
                    productVariantInventoryEntityFreeQty.setAvailableFreeQuantityPackageInfo(schemeDetails.getFreepackageInfo1());
                    productVariantInventoryEntityFreeQty.setFreeQuantityDescription("Offer Applied " + freeQuantity + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo()) ? " " + productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo() : "") + " Free Quantity available.");
                    productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                    productVariantInventoryEntityFreeQty.setFreeQuantityDiscountSchemeId(schemeDetails.getSchemeId());
                    productVariantInventoryEntityFreeQty.setFreeQuantityDisc(schemeDetails.getFreeQuantityDisc());
                }

                // The remainder's own slab adds its free quantity once, while package info, detail
                // id, scheme id and disc come from the outer slab. In the example, a slab for 5
                // giving 1 free brings the total to 5. With no slab row but a nonzero count for
                // the remainder, the method recurses on it with the block size as minimum.
                if (quantity2 != 0) {
                    SchemeDetails schemeDetails1 = generalDaoWrapper.getSchemeDetails(scheme.getSchemeId(), quantity2);
                    if (schemeDetails1 != null) {
                        int freeQuantity1 = Integer.parseInt(schemeDetails1.getFreeQuantity());
                        if (freeQuantity1 != 0) {
                            freeQuantity1 += productVariantInventoryEntityFreeQty.getAvailableFreeQuantity();
                            productVariantInventoryEntityFreeQty.setAvailableFreeQuantity(freeQuantity1);
                            productVariantInventoryEntityFreeQty.setAvailableFreeQuantityPackageInfo(schemeDetails.getFreepackageInfo1());
                            productVariantInventoryEntityFreeQty.setFreeQuantityDescription("Offer Applied " + freeQuantity1 + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo()) ? " " + productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo() : "") + " Free Quantity available.");
                            productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                            productVariantInventoryEntityFreeQty.setFreeQuantityDiscountSchemeId(schemeDetails.getSchemeId());
                            productVariantInventoryEntityFreeQty.setFreeQuantityDisc(schemeDetails.getFreeQuantityDisc());
                        }
                    } else {
                        int count = generalDaoWrapper.getSchemeDetailsCount(scheme.getSchemeId(), quantity2);
                        if (count != 0) {
                            performFreeQuantity(quantity2, productVariantInventoryEntityFreeQty, generalDaoWrapper, minimumWithProductQuantity, scheme);
                        }
                    }
                } else {
                    Log.d("TAG", "performFreeQuantity: " + schemeDetails.getVariant());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the second free quantity is computed even if the first part throws;
        // each recursive call of this method also reaches it with its own remainder and minimum.
        performFreeQuantity2(schemeQuantity, productVariantInventoryEntityFreeQty, generalDaoWrapper, minimum, scheme);
    }

    /**
     * Computes the fixed qps discount for the quantity from block slabs, like the free-quantity
     * helper, and stores it in two forms: QpsDiscount, and QpsAmount with QpsDiscountAmountShow.
     * Which form carries GST depends on the scheme's billed amount.
     */
    private static void performRecursiveProductFixedDiscount(int schemeQuantity, ProductVariantInventoryEntity productVariantInventoryEntityDiscount, GeneralDao generalDaoWrapper, int minimum, Scheme scheme) {
        try {
            SchemeDetails schemeDetails = generalDaoWrapper.getSchemeDetailsProductFixedDiscount(scheme.getSchemeId(), schemeQuantity, minimum);
            if (schemeDetails != null) {

                // Block size as in the free-quantity helper: Maximum, or Minimum when Maximum is
                // 0, truncated to an int.
                int maximum = (int) Double.parseDouble(schemeDetails.getMaximum());
                if (maximum == 0) {
                    maximum = (int) Double.parseDouble(schemeDetails.getMinimum());
                }
                int quantity = schemeQuantity / maximum;
                int quantity1 = schemeQuantity % maximum;
                // Any whole block tags the line with the slab id and fixed scheme id, even when
                // the slab's discount is 0.
                if (quantity != 0) {
                    productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails.getId());
                    productVariantInventoryEntityDiscount.setFixedDiscountSchemeId(schemeDetails.getSchemeId());
                    // Example: slab discount 50 and 2 blocks give 100. With billed amount "unit
                    // price" and GST 18, QpsDiscount becomes 118 while the shown amount and
                    // QpsAmount stay 100.
                    double discount = Double.parseDouble(schemeDetails.getDiscount()) * quantity;
                    if (discount != 0) {
                        // Billed amounts other than empty, MRP and sale price set values only for
                        // "unit price"; any other text leaves just the ids set.
                        if (!CRMStringUtil.isEmptyStr(scheme.getSchBilledAmount()) && !scheme.getSchBilledAmount().equalsIgnoreCase("MRP") && !scheme.getSchBilledAmount().equalsIgnoreCase("sale price")) {
                            if (CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount()) && scheme.getSchBilledAmount().equalsIgnoreCase("unit price")) {
                                productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails.getId());
                                discount = discount + ((discount * Double.parseDouble(productVariantInventoryEntityDiscount.getGst())) / 100);
                                productVariantInventoryEntityDiscount.setQpsDiscount(discount);
                                if (discount != 0) {
                                    productVariantInventoryEntityDiscount.setQpsDiscountAmountShow(Double.parseDouble(schemeDetails.getDiscount() + "") * quantity);
                                    productVariantInventoryEntityDiscount.setQpsAmount(Double.parseDouble(schemeDetails.getDiscount() + "") * quantity);
                                    productVariantInventoryEntityDiscount.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                                }
                            }
                        } else {
                            // Empty, MRP or sale price treat the discount as GST-inclusive: in the
                            // example QpsDiscount keeps 100 and the shown amount and QpsAmount
                            // become 100 / 1.18, about 84.75.
                            productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails.getId());
                            productVariantInventoryEntityDiscount.setQpsDiscount(discount);
                            discount = discount / ((Double.parseDouble(productVariantInventoryEntityDiscount.getGst()) + 100) / 100);
                            productVariantInventoryEntityDiscount.setQpsAmount(discount);
                            productVariantInventoryEntityDiscount.setQpsDiscountAmountShow(discount);
                            productVariantInventoryEntityDiscount.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                        }
                    }
                }
                // The remainder slab adds one application of its discount on top of the
                // QpsDiscount already stored. The same billed-amount rules then apply, with unit
                // price adding GST to the remainder's own discount only.
                if (quantity1 != 0) {
                    SchemeDetails schemeDetails1 = generalDaoWrapper.getSchemeDetails(scheme.getSchemeId(), quantity1);
                    if (schemeDetails1 != null) {
                        double discount1 = Double.parseDouble(schemeDetails1.getDiscount());
                        if (discount1 != 0) {
                            productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails.getId());
                            productVariantInventoryEntityDiscount.setFixedDiscountSchemeId(schemeDetails.getSchemeId());
                            // discount1 now holds the prior QpsDiscount plus the remainder slab's
                            // discount. Example: 118 from the blocks plus 30 gives 148.
                            discount1 += productVariantInventoryEntityDiscount.getQpsDiscount();
                            if (!CRMStringUtil.isEmptyStr(scheme.getSchBilledAmount()) && !scheme.getSchBilledAmount().equalsIgnoreCase("MRP") && !scheme.getSchBilledAmount().equalsIgnoreCase("sale price")) {
                                if (CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount()) && scheme.getSchBilledAmount().equalsIgnoreCase("unit price")) {
                                    productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails.getId());
                                    // Only the remainder's discount gets GST here, since the prior
                                    // part already carries it: 148 + 30 × 18 / 100 = 153.4, and
                                    // QpsAmount is 153.4 / 1.18 = 130. In this branch the shown
                                    // amount is the GST-inclusive 153.4.
                                    double discountWithGst = discount1 + ((Double.parseDouble(schemeDetails1.getDiscount()) * Double.parseDouble(productVariantInventoryEntityDiscount.getGst())) / 100);
                                    productVariantInventoryEntityDiscount.setQpsDiscount(discountWithGst);
                                    if (discountWithGst != 0) {
                                        productVariantInventoryEntityDiscount.setQpsDiscountAmountShow(discountWithGst);
                                        productVariantInventoryEntityDiscount.setQpsAmount(discountWithGst / ((Double.parseDouble(productVariantInventoryEntityDiscount.getGst()) + 100) / 100));
                                        productVariantInventoryEntityDiscount.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                                    }
                                }
                            } else {
                                // GST-inclusive case: with a prior 100 and a remainder of 30,
                                // QpsDiscount is 130 and the shown amount and QpsAmount are 130 /
                                // 1.18, about 110.17.
                                productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails.getId());
                                productVariantInventoryEntityDiscount.setQpsDiscount(discount1);
                                discount1 = discount1 / ((Double.parseDouble(productVariantInventoryEntityDiscount.getGst()) + 100) / 100);
                                productVariantInventoryEntityDiscount.setQpsDiscountAmountShow(discount1);
                                productVariantInventoryEntityDiscount.setQpsAmount(discount1);
                                productVariantInventoryEntityDiscount.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                            }
                        }
                    } else {
                        // No slab row for the remainder but a nonzero count: recurse on the
                        // remainder with this block size as the minimum.
                        int count1 = generalDaoWrapper.getSchemeDetailsCount(scheme.getSchemeId(), quantity1);
                        if (count1 != 0) {
                            /*Recursive implementation*/
                            performRecursiveProductFixedDiscount(quantity1, productVariantInventoryEntityDiscount, generalDaoWrapper, maximum, scheme);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accumulates product-discount units onto the entity from block slabs: each whole block earns
     * the slab's units through performProductDiscount, and the remainder adds one more application
     * or recurses.
     */
    private static void performRecursiveProductDiscount(int schemeQuantity, ProductVariantInventoryEntity productVariantInventoryEntityDiscount, GeneralDao generalDaoWrapper, int minimum, Scheme scheme) {
        try {
            SchemeDetails schemeDetails = generalDaoWrapper.getSchemeDetailsProductDiscount(scheme.getSchemeId(), schemeQuantity, minimum);
            if (schemeDetails != null) {

                int maximum = (int) Double.parseDouble(schemeDetails.getMaximum());
                if (maximum == 0) {
                    maximum = (int) Double.parseDouble(schemeDetails.getMinimum());
                }
                int quantity = schemeQuantity / maximum;
                int quantity1 = schemeQuantity % maximum;
                // Example: block size 6 with discount 1 and quantity 14 adds 2 units and leaves a
                // remainder of 2.
                if (quantity != 0) {
                    performProductDiscount(productVariantInventoryEntityDiscount, schemeDetails, quantity);
                }
                if (quantity1 != 0) {
                    SchemeDetails schemeDetails1 = generalDaoWrapper.getSchemeDetails(scheme.getSchemeId(), quantity1);
                    if (schemeDetails1 != null) {
                        // The remainder slab's discount is parsed as an int, so a fractional value
                        // throws and is caught; when it is nonzero, the outer slab's units are
                        // added once, giving 3 in the example.
                        int freeQuantity1 = Integer.parseInt(schemeDetails1.getDiscount());
                        if (freeQuantity1 != 0) {
                            performProductDiscount(productVariantInventoryEntityDiscount, schemeDetails, 1);
                        }
                    } else {
                        // No slab row for the remainder but a nonzero count: recurse with this
                        // block size as the minimum.
                        int count1 = generalDaoWrapper.getSchemeDetailsCount(scheme.getSchemeId(), quantity1);
                        if (count1 != 0)
                            performRecursiveProductDiscount(quantity1, productVariantInventoryEntityDiscount, generalDaoWrapper, maximum, scheme);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds discount × multiply to the entity's product-discount units and sets the slab id, scheme
     * id and type; slabs of any other discount type are ignored.
     */
    private static void performProductDiscount(ProductVariantInventoryEntity productVariantInventoryEntityDiscount, SchemeDetails schemeDetails1, int multiply) {
        if (schemeDetails1.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
            try {
                productVariantInventoryEntityDiscount.setSchemeDetailId(schemeDetails1.getId());
                productVariantInventoryEntityDiscount.setProductDiscountSchemeId(schemeDetails1.getSchemeId());
                // An empty discount still sets the ids and type but leaves the units unchanged; a
                // non-numeric one throws before the type is set and is caught.
                if (CRMStringUtil.isNonEmptyStr(schemeDetails1.getDiscount())) {
                    productVariantInventoryEntityDiscount.setProductDiscountQuantity(Double.parseDouble(schemeDetails1.getDiscount()) * multiply + productVariantInventoryEntityDiscount.getProductDiscountQuantity());
                }
                productVariantInventoryEntityDiscount.setSchemeQPSDiscountType(schemeDetails1.getDiscountType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies a single slab to the entity. freeQuantity says whether the caller is in the
     * no-slab-count fallback; the next three flags say whether a free-quantity, product-discount
     * or fixed-discount carrier exists, and each blocks its matching case here.
     */
    private static void performSubSchemeDetails(Context context, ProductVariantInventoryEntity productVariantInventoryEntityFreeQty, SchemeDetails schemeDetails, GeneralDao generalDaoWrapper, boolean freeQuantity, boolean availableFreeQuantity, boolean productDiscountQuantity, boolean schemeQPSDiscountType, Scheme scheme) {

        // Both free quantities are parsed before anything else, so an empty or non-numeric value
        // throws out of this method, which has no surrounding catch here.
        int freeQ1 = Integer.parseInt(schemeDetails.getFreeQuantity());
        int freeQ2 = Integer.parseInt(schemeDetails.getFreeQuantity2());

        // Unlike the block helpers, this sets the free quantity to the slab's value instead of
        // adding to it.
        if (freeQ1 != 0 && freeQuantity && !availableFreeQuantity) {
            productVariantInventoryEntityFreeQty.setAvailableFreeQuantity(freeQ1);
            productVariantInventoryEntityFreeQty.setAvailableFreeQuantityPackageInfo(schemeDetails.getFreepackageInfo1());
            productVariantInventoryEntityFreeQty.setFreeQuantityDescription("Offer Applied " + freeQ1 + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo()) ? " " + productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo() : "") + " Free Quantity available.");
            productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
            productVariantInventoryEntityFreeQty.setFreeQuantityDiscountSchemeId(schemeDetails.getSchemeId());
            productVariantInventoryEntityFreeQty.setFreeQuantityDisc(schemeDetails.getFreeQuantityDisc());
        }

        if (freeQ2 != 0 && freeQuantity && !availableFreeQuantity) {
            // Example: 2 first and 1 second free give "Offer Applied 2 + 1 Free Quantity
            // available."
            productVariantInventoryEntityFreeQty.setFreeQuantityDescription("Offer Applied " + (freeQ1 > 0 ? freeQ1 + " + " : "") + freeQ2 + " Free Quantity available.");
            productVariantInventoryEntityFreeQty.setAvailableFreeQuantity2(freeQ2);
            productVariantInventoryEntityFreeQty.setAvailableFreeQuantityPackageInfo2(schemeDetails.getFreepackageInfo2());
            productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
            productVariantInventoryEntityFreeQty.setFreeQuantityDiscountSchemeId(schemeDetails.getSchemeId());
            productVariantInventoryEntityFreeQty.setFreeQuantityDisc2(schemeDetails.getFreeQuantityDisc2());
        }

        // A discount is applied only when both discount and type are set and the discount parses
        // above 0.
        if (CRMStringUtil.isNonEmptyStr(schemeDetails.getDiscount()) && CRMStringUtil.isNonEmptyStr(schemeDetails.getDiscountType())) {
            if (Double.parseDouble(schemeDetails.getDiscount()) > 0) {
                // Percentage applies whatever the carrier flags; QpsDiscount holds the percentage
                // itself, which performFinalSchemeAmount later applies to the line price.
                if (schemeDetails.getDiscountType().equalsIgnoreCase("Percentage")) {
                    try {
                        productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                        double discountPercentage = Double.parseDouble(CRMStringUtil.getValue(schemeDetails.getDiscount()));
                        productVariantInventoryEntityFreeQty.setQpsDiscount(discountPercentage);
                        productVariantInventoryEntityFreeQty.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                        if (discountPercentage != 0) {
                            productVariantInventoryEntityFreeQty.setSchemeDiscountDescription(productVariantInventoryEntityFreeQty.getSchemeDiscountDescription() + CRMStringUtil.getValue(discountPercentage) + "% qps discount Applied.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (schemeDetails.getDiscountType().equalsIgnoreCase("Fixed")) {
                    // Fixed applies only in the fallback case when no fixed carrier exists, and
                    // only with a non-null scheme.
                    if (!schemeQPSDiscountType) {
                        if (freeQuantity) {
                            try {
                                // Empty, MRP or sale price treat the discount as GST-inclusive.
                                // Example: 59 with GST 18 keeps QpsDiscount 59 and sets the shown
                                // amount and QpsAmount to 50.
                                if (scheme != null && (CRMStringUtil.isEmptyStr(scheme.getSchBilledAmount()) || scheme.getSchBilledAmount().equalsIgnoreCase("MRP") || scheme.getSchBilledAmount().equalsIgnoreCase("sale price"))) {
                                    productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                                    productVariantInventoryEntityFreeQty.setFixedDiscountSchemeId(schemeDetails.getSchemeId());
                                    double discount = Double.parseDouble(schemeDetails.getDiscount());
                                    productVariantInventoryEntityFreeQty.setQpsDiscount(discount);
                                    if (discount != 0) {
                                        productVariantInventoryEntityFreeQty.setSchemeDiscountDescription(productVariantInventoryEntityFreeQty.getSchemeDiscountDescription() + CRMStringUtil.getValue(discount) + " " + CRMStringUtil.getCurrency(context) + " qps discount Applied.");
                                    }
                                    if (discount != 0) {
                                        discount = discount / ((Double.parseDouble(productVariantInventoryEntityFreeQty.getGst()) + 100) / 100);
                                        productVariantInventoryEntityFreeQty.setQpsDiscountAmountShow(discount);
                                        productVariantInventoryEntityFreeQty.setQpsAmount(discount);
                                        productVariantInventoryEntityFreeQty.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                                    }
                                } else if (scheme != null && CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount()) && scheme.getSchBilledAmount().equalsIgnoreCase("unit price")) {
                                    // Unit price adds GST to the discount instead. Example: 50
                                    // with GST 18 sets QpsDiscount and the shown amount to 59,
                                    // while QpsAmount keeps 50.
                                    productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                                    productVariantInventoryEntityFreeQty.setFixedDiscountSchemeId(schemeDetails.getSchemeId());
                                    double discount1 = Double.parseDouble(schemeDetails.getDiscount());
                                    double discount2 = Double.parseDouble(schemeDetails.getDiscount());
                                    discount2 = discount2 + ((discount2 * Double.parseDouble(productVariantInventoryEntityFreeQty.getGst())) / 100);
                                    productVariantInventoryEntityFreeQty.setQpsDiscount(discount2);
                                    if (discount2 != 0) {
                                        productVariantInventoryEntityFreeQty.setSchemeDiscountDescription(productVariantInventoryEntityFreeQty.getSchemeDiscountDescription() + CRMStringUtil.getValue(discount2) + " " + CRMStringUtil.getCurrency(context) + " qps discount Applied.");
                                    }
                                    if (discount2 != 0) {
                                        productVariantInventoryEntityFreeQty.setQpsDiscountAmountShow(discount2);
                                        productVariantInventoryEntityFreeQty.setQpsAmount(discount1);
                                        productVariantInventoryEntityFreeQty.setSchemeQPSDiscountType(schemeDetails.getDiscountType());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (schemeDetails.getDiscountType().equalsIgnoreCase("ProductDiscount") && !productDiscountQuantity && freeQuantity) {
                    // ProductDiscount adds one application of the slab's units, only in the
                    // fallback case and when no discount carrier exists.
                    try {
                        performProductDiscount(productVariantInventoryEntityFreeQty, schemeDetails, 1);
                        if (productVariantInventoryEntityFreeQty.getProductDiscountQuantity() != 0) {
                            productVariantInventoryEntityFreeQty.setSchemeDiscountDescription(productVariantInventoryEntityFreeQty.getSchemeDiscountDescription() + productVariantInventoryEntityFreeQty.getProductDiscountQuantity() + " Product Discount.");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Normalises the price string and sets the GST-inclusive MRP: an empty price becomes "0.0",
     * "100" becomes "100.0", and with GST "18" the MRP value is 118 formatted by
     * CRMStringUtil.getValue. An empty GST leaves the MRP equal to the price.
     */
    public static void performNormalMRPCalculationAfterScheme(ProductVariantInventoryEntity cRMOrderDetailInfo, String price) {

        double primaryUnitPrice = 0;
        if (CRMStringUtil.isNonEmptyStr(price))
            primaryUnitPrice = Double.parseDouble(price);
        cRMOrderDetailInfo.setPrimaryUnitPrice(String.valueOf(primaryUnitPrice));

        double unitPrice = 0;
        if (CRMStringUtil.isNonEmptyStr(cRMOrderDetailInfo.getGst()))
            unitPrice = primaryUnitPrice + (Double.parseDouble(cRMOrderDetailInfo.getGst()) * primaryUnitPrice) / 100;
        else
            unitPrice = primaryUnitPrice;
        cRMOrderDetailInfo.setPrimaryMrpValue(CRMStringUtil.getValue(unitPrice));
    }

    /**
     * Applies the scheme discounts to a line price in order, primary percentage, secondary
     * percentage, then the qps discount, storing each amount on the entity and returning the
     * resulting price. With isBillBuster the percentage and fixed amounts are added to the price
     * instead of subtracted.
     */
    public static double performFinalSchemeAmount(boolean isBillBuster, ProductVariantInventoryEntity cRMOrderDetailInfo, double productUnitPrice, double productPrice, int quantity) {

        // The primary and secondary steps run only when the entity has a scheme id.
        if (CRMStringUtil.isNonEmptyStr(cRMOrderDetailInfo.getSchemeId())) {

            double primaryDiscount = (cRMOrderDetailInfo.getPrimaryDiscountPercentage() * productPrice) / 100;
            cRMOrderDetailInfo.setPrimaryDiscountAmount(primaryDiscount);
            double primaryAmount;
            if (!isBillBuster) {
                primaryAmount = productPrice - primaryDiscount;
            } else {
                primaryAmount = productPrice + primaryDiscount;
            }

            // Secondary is taken on the post-primary amount, so the two compound. Example: price
            // 1000, primary 10 and secondary 5 take 100, then 45 off 900, leaving 855 with a
            // scheme discount of 145; with bill buster it goes 1100, then 1155.
            double secondaryDiscount = (cRMOrderDetailInfo.getSecondaryDiscountPercentage() * primaryAmount) / 100;
            cRMOrderDetailInfo.setSecondaryDiscountAmount(secondaryDiscount);

            if (!isBillBuster) {
                productPrice = primaryAmount - secondaryDiscount;
            } else {
                productPrice = primaryAmount + secondaryDiscount;
            }

            cRMOrderDetailInfo.setSchemeDiscountAmount(primaryDiscount + secondaryDiscount);

            cRMOrderDetailInfo.setPrimarySchemeDiscountAmountShow(primaryDiscount);
            cRMOrderDetailInfo.setSecSchemeDiscountAmountShow(secondaryDiscount);
        }
        // The qps step needs a slab id and picks its formula by the stored discount type; any
        // other type leaves the price as it is.
        if (CRMStringUtil.isNonEmptyStr(cRMOrderDetailInfo.getSchemeDetailId())) {

            if (CRMStringUtil.isNonEmptyStr(cRMOrderDetailInfo.getSchemeQPSDiscountType()) && cRMOrderDetailInfo.getSchemeQPSDiscountType().equalsIgnoreCase("ProductDiscount")) {

                // Units times unit price is subtracted whether or not bill buster is set, and
                // QpsDiscount is overwritten with the unit count. Example: 2 units at 50 take 100
                // off.
                double qpsDiscountPercentage = cRMOrderDetailInfo.getProductDiscountQuantity();
                double qpsDiscountAmount = qpsDiscountPercentage * productUnitPrice;
                cRMOrderDetailInfo.setQpsDiscountAmountShow(qpsDiscountAmount);
                cRMOrderDetailInfo.setQpsAmount(qpsDiscountAmount);
                cRMOrderDetailInfo.setQpsDiscount(cRMOrderDetailInfo.getProductDiscountQuantity());

                productPrice = productPrice - qpsDiscountAmount;
            } else if (CRMStringUtil.isNonEmptyStr(cRMOrderDetailInfo.getSchemeQPSDiscountType()) && cRMOrderDetailInfo.getSchemeQPSDiscountType().equalsIgnoreCase("Fixed")) {

                // A zero price records a zero qps amount and leaves the price. Otherwise
                // QpsDiscount is treated as GST-inclusive and capped at the current price: 118
                // with GST 18 is 100, and a price of 80 takes only 80.
                if (productPrice == 0) {
                    cRMOrderDetailInfo.setQpsDiscountAmountShow(0);
                    cRMOrderDetailInfo.setQpsAmount(0);
                } else {
                    double qpsDiscount = cRMOrderDetailInfo.getQpsDiscount();
                    double fixedDiscount = qpsDiscount / ((Double.parseDouble(cRMOrderDetailInfo.getGst()) + 100) / 100);

                    double discountAmount = productPrice > fixedDiscount ? fixedDiscount : productPrice;
                    if (!isBillBuster) {
                        productPrice = productPrice - discountAmount;
                    } else {
                        productPrice = productPrice + discountAmount;
                    }
                    cRMOrderDetailInfo.setQpsDiscountAmountShow(discountAmount);
                    cRMOrderDetailInfo.setQpsAmount(discountAmount);
                }

            } else if (CRMStringUtil.isNonEmptyStr(cRMOrderDetailInfo.getSchemeQPSDiscountType()) && cRMOrderDetailInfo.getSchemeQPSDiscountType().equalsIgnoreCase("Percentage")) {
                // Percentage takes QpsDiscount percent of the price left after primary and
                // secondary; 10 percent of 855 is 85.5. A zero percentage stores nothing.
                double qpsDiscount = cRMOrderDetailInfo.getQpsDiscount();
                if (qpsDiscount != 0) {
                    double productAmount = (qpsDiscount * productPrice) / 100;
                    if (!isBillBuster) {
                        productPrice = productPrice - productAmount;
                    } else {
                        productPrice = productPrice + productAmount;
                    }
                    cRMOrderDetailInfo.setQpsDiscountAmountShow(productAmount);
                    cRMOrderDetailInfo.setQpsAmount(productAmount);
                }
            }
        }
        // The net price; performSchemeDetails ignores it and relies on the amounts stored on the
        // entity.
        return productPrice;
    }

    /**
     * Counterpart of performFreeQuantity for the second free quantity, using the second-free slab
     * query and the FreeQuantity2, package info 2 and disc 2 fields; it is reached from
     * performFreeQuantity with the same quantity and minimum.
     */
    private static void performFreeQuantity2(int schemeQuantity, ProductVariantInventoryEntity productVariantInventoryEntityFreeQty, GeneralDao generalDaoWrapper, int minimum, Scheme scheme) {
        try {
            SchemeDetails schemeDetails = generalDaoWrapper.getSchemeDetailsFreeQuantityScheme2(scheme.getSchemeId(), schemeQuantity, minimum);
            if (schemeDetails != null) {

                int minimumWithProductQuantity = (int) Double.parseDouble(schemeDetails.getMaximum());
                if (minimumWithProductQuantity == 0)
                    minimumWithProductQuantity = (int) Double.parseDouble(schemeDetails.getMinimum());
                int quantity1 = (schemeQuantity / minimumWithProductQuantity); //Number of time applied maximum
                int quantity2 = (schemeQuantity % minimumWithProductQuantity);
                // Example: block size 10 with 1 second free and quantity 25 adds 2 to
                // AvailableFreeQuantity2 and leaves a remainder of 5.
                int freeQuantity = Integer.parseInt(schemeDetails.getFreeQuantity2()) * quantity1;
                if (freeQuantity != 0) {
                    freeQuantity += productVariantInventoryEntityFreeQty.getAvailableFreeQuantity2();
                    // The description is rebuilt to include the first free quantity when it is
                    // above 0, as in "Offer Applied 4 + 2 ...", and uses the first package info.
                    productVariantInventoryEntityFreeQty.setFreeQuantityDescription("Offer Applied " + (productVariantInventoryEntityFreeQty.getAvailableFreeQuantity() > 0 ? productVariantInventoryEntityFreeQty.getAvailableFreeQuantity() + " + " : "") + freeQuantity + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo()) ? " " + productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo() : "") + " Free Quantity available.");
                    productVariantInventoryEntityFreeQty.setAvailableFreeQuantity2(freeQuantity);
                    productVariantInventoryEntityFreeQty.setAvailableFreeQuantityPackageInfo2(schemeDetails.getFreepackageInfo2());
                    productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                    productVariantInventoryEntityFreeQty.setFreeQuantityDiscountSchemeId(schemeDetails.getSchemeId());
                    productVariantInventoryEntityFreeQty.setFreeQuantityDisc2(schemeDetails.getFreeQuantityDisc2());
                }
                // Remainder handling matches performFreeQuantity: a slab for the remainder adds
                // its second free quantity once under the outer slab's ids, otherwise a nonzero
                // count recurses with the block size as minimum.
                if (quantity2 != 0) {
                    SchemeDetails schemeDetails1 = generalDaoWrapper.getSchemeDetails(scheme.getSchemeId(), quantity2);
                    if (schemeDetails1 != null) {
                        int freeQuantity1 = Integer.parseInt(schemeDetails1.getFreeQuantity2());
                        if (freeQuantity1 != 0) {
                            freeQuantity1 += productVariantInventoryEntityFreeQty.getAvailableFreeQuantity2();
                            productVariantInventoryEntityFreeQty.setFreeQuantityDescription("Offer Applied " + (productVariantInventoryEntityFreeQty.getAvailableFreeQuantity() > 0 ? productVariantInventoryEntityFreeQty.getAvailableFreeQuantity() + " + " : "") + freeQuantity1 + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo()) ? " " + productVariantInventoryEntityFreeQty.getAvailableFreeQuantityPackageInfo() : "") + " Free Quantity available.");
                            productVariantInventoryEntityFreeQty.setAvailableFreeQuantity2(freeQuantity1);
                            productVariantInventoryEntityFreeQty.setAvailableFreeQuantityPackageInfo2(schemeDetails.getFreepackageInfo2());
                            productVariantInventoryEntityFreeQty.setSchemeDetailId(schemeDetails.getId());
                            productVariantInventoryEntityFreeQty.setFreeQuantityDiscountSchemeId(schemeDetails.getSchemeId());
                            productVariantInventoryEntityFreeQty.setFreeQuantityDisc2(schemeDetails.getFreeQuantityDisc2());
                        }
                    } else {
                        int count = generalDaoWrapper.getSchemeDetailsCount(scheme.getSchemeId(), quantity2);
                        if (count != 0) {
                            performFreeQuantity2(quantity2, productVariantInventoryEntityFreeQty, generalDaoWrapper, minimumWithProductQuantity, scheme);
                        }
                    }
                } else {
                    Log.d("TAG", "performFreeQuantity: " + schemeDetails.getVariant());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Grants free products for the order's total sale amount: finds the matching total-sale slab,
     * adds its free quantity to the order's SchFreeQty, builds free product entities capped by
     * stock and merges them into the order's free-product list. For multiple slabs with a maximum
     * it calls itself on the amount left after that maximum.
     */
    public static void performTotalSaleAmountScheme(OrderDetailModel orderDetail, StringBuilder totalSaleAmountSchemeId, StringBuilder schemeAvoidId, double totalSaleAmount, GeneralDao generalDaoWrapper, String mClientId, boolean isCheckInventory, boolean isInventoryContinue, String inhandValueFree, AdminSetting freeQuantityAutoApplicable, AdminSetting value_round_off, Set set, double discountPercentage, String proDivision) {

        // A discountPercentage of -1 turns the whole step off; any other value is passed along
        // unchanged on recursion.
        if (discountPercentage != -1) {
            // The presence of the round-off setting rounds the amount to the nearest whole number
            // on each call, e.g. 1499.6 to 1500.
            if (value_round_off != null) {
                totalSaleAmount = Math.round(totalSaleAmount);
            }
            // The id list is passed without its last character, so it must hold at least one;
            // "S1,S2," becomes "S1,S2". Ids in schemeAvoidId are passed as the split array to the
            // lookup.
            SchemeDetails schemeDetails = generalDaoWrapper.getTotalSaleAmtScheme(totalSaleAmount, totalSaleAmountSchemeId.substring(0, totalSaleAmountSchemeId.length() - 1), schemeAvoidId.toString().split(","));
            if (schemeDetails != null) {

                // A missing or "0" free quantity counts as 0, which adds no free products below.
                int freeQuantity = 0;
                if (CRMStringUtil.isNonEmptyStr(schemeDetails.getFreeQuantity()) && !schemeDetails.getFreeQuantity().equalsIgnoreCase("0")) {
                    freeQuantity = Integer.parseInt(schemeDetails.getFreeQuantity());
                }

                // SchFreeQty accumulates across calls and recursions: a stored "3" plus a slab
                // giving 2 stores 5.
                orderDetail.setSchFreeQty(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(orderDetail.getSchFreeQty()) ? Integer.parseInt(orderDetail.getSchFreeQty()) : 0) + freeQuantity));
                try {
                    ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList = new ArrayList<>();
                    String[] splitVariantId = schemeDetails.getVariant().split(",");
                    // A single variant loads that product by id and gives it the whole free
                    // quantity, capped by stock as in the line-level step; any exception in this
                    // block is caught below, which also skips the merge and the repeat.
                    if (splitVariantId.length == 1) {
                        ProductVariantInventoryEntity productVariantInventoryEntity = generalDaoWrapper.getProductDataByVariantId(splitVariantId[0], mClientId);
                        productVariantInventoryEntity.setSchemeFreeQuantity(freeQuantity);
                        int freeQty = productVariantInventoryEntity.getSchemeFreeQuantity();
                        if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree))) {

                            freeQty = Math.min(freeQty, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree)));

                        }

                        if (freeQty > 0) {
                            productVariantInventoryEntity.setSchemeFreeQuantity(freeQty);
                            productVariantInventoryEntity.setSchemeId(schemeDetails.getSchemeId());
                            productVariantInventoryEntity.setSchemeCode(schemeDetails.getSchemeIdCode());
                            productVariantInventoryEntity.setSchemeDetailId(schemeDetails.getId());
                            productVariantInventoryEntity.setOP5(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree);
                            productVariantInventoryEntity.setInfo1("Auto");
                            productVariantInventoryEntityArrayList.add(productVariantInventoryEntity);
                        }
                    } else {
                        /*Auto Free Quantity*/
                        if (Integer.parseInt(orderDetail.getSchFreeQty()) >= splitVariantId.length && freeQuantityAutoApplicable != null) {

                            /*Products of the scheme variants sorted by price*/
                            List<ProductVariantInventoryEntity> productVariantInventoryEntityList = generalDaoWrapper.getProductDataByVariantIdSorthByPrice(splitVariantId, mClientId, proDivision);
                            // Several variants are handled only when the order's accumulated
                            // SchFreeQty is at least the number of variants and the auto setting
                            // is present. Each product found gets this slab's free quantity
                            // divided by the variant count: 5 over 2 variants gives 2 each, and
                            // the leftover 1 is not handed out.
                            int schemeFreeQuantity = freeQuantity / splitVariantId.length;
                            for (ProductVariantInventoryEntity productVariantInventoryEntity : productVariantInventoryEntityList) {
                                productVariantInventoryEntity.setSchemeFreeQuantity(schemeFreeQuantity);

                                int freeQty = productVariantInventoryEntity.getSchemeFreeQuantity();

                                if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree))) {

                                    freeQty = Math.min(freeQty, Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree)));
                                }

                                // Only products with a positive capped quantity are tagged and
                                // added.
                                if (freeQty > 0) {
                                    productVariantInventoryEntity.setSchemeId(schemeDetails.getSchemeId());
                                    productVariantInventoryEntity.setSchemeCode(schemeDetails.getSchemeIdCode());
                                    productVariantInventoryEntity.setSchemeDetailId(schemeDetails.getId());
                                    productVariantInventoryEntity.setOP5(CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : inhandValueFree);
                                    productVariantInventoryEntity.setInfo1("Auto");
                                    productVariantInventoryEntity.setSchemeFreeQuantity(freeQty);
                                    productVariantInventoryEntityArrayList.add(productVariantInventoryEntity);
                                }
                            }
                        }
                    }
                    /* Merge the free quantity products into the order details */
                    ArrayList<ProductVariantInventoryEntity> variantInventoryEntities = orderDetail.getOrderDetailsSchemeFreeProductVariantInventoryEntityList();

                    // The order's existing list must be non-null. When it has entries, each new
                    // product is looked up by variant id through BinarySearchPerform: a hit adds
                    // its free quantity to the existing entry, a miss appends it. An empty list is
                    // replaced by the new one.
                    if (variantInventoryEntities.size() > 0) {
                        for (ProductVariantInventoryEntity productVariantInventoryEntity : productVariantInventoryEntityArrayList) {
                            int index = BinarySearchPerform.searchProductVariantInventoryEntity(variantInventoryEntities, productVariantInventoryEntity.getVariantId());
                            if (index != -1) {
                                ProductVariantInventoryEntity productVariantInventoryEntity1 = variantInventoryEntities.get(index);
                                productVariantInventoryEntity1.setSchemeFreeQuantity(productVariantInventoryEntity1.getSchemeFreeQuantity() + productVariantInventoryEntity.getSchemeFreeQuantity());
                            } else {
                                variantInventoryEntities.add(productVariantInventoryEntity);
                            }
                        }
                        orderDetail.setOrderDetailsSchemeFreeProductVariantInventoryEntityList(variantInventoryEntities);
                    } else {
                        orderDetail.setOrderDetailsSchemeFreeProductVariantInventoryEntityList(productVariantInventoryEntityArrayList);
                    }
                    // With a positive Maximum and IsMultiple "true", the amount above the maximum
                    // runs through the same steps again. Example: 2500 with maximum 1000 recurses
                    // on 1500, and that call may recurse on 500 if its slab also has a maximum of
                    // 1000.
                    if (CRMStringUtil.isNonEmptyStr(schemeDetails.getMaximum()) && Double.parseDouble(schemeDetails.getMaximum()) > 0) {
                        if (CRMStringUtil.isNonEmptyStr(schemeDetails.getIsMultiple()) && schemeDetails.getIsMultiple().equalsIgnoreCase("true")) {
                            /*If a maximum is set and the scheme is multiple, apply it again on the remaining amount*/
                            double finalSaleAmount = totalSaleAmount - Double.parseDouble(schemeDetails.getMaximum());
                            if (finalSaleAmount > 0) {
                                performTotalSaleAmountScheme(orderDetail, totalSaleAmountSchemeId, schemeAvoidId, finalSaleAmount, generalDaoWrapper, mClientId, isCheckInventory, isInventoryContinue, inhandValueFree, freeQuantityAutoApplicable, value_round_off, set, discountPercentage, proDivision);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
