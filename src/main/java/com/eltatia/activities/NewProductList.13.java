package com.eltatia.activities;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    protected View totalPaymentLayout,searchViewLayout,categorySearchViewLayout;
    protected RecyclerView productListRecyclerView,categoryRecyclerView;
    protected CategoryAdapter categoryAdapter;
    protected EditText searchViewText,categorySearchViewText;
    protected TextView viewCart,sortProduct,suggestedOrder,searchCompanyText,previousOrderImage;
    protected RecyclerView selectionTypeSubType;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> allCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> availableCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> focusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> nonFocusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> inStockCategoryArrayList = new ArrayList<>();
    protected String clientId="", clientType="", clientTypeSource="", divisionTargetType="";
    protected String clientIDSource,forGift,stockInventoryTitle;
    protected Context context;
    protected String selectedCategory = "all";

    int orderType;
    boolean isForCategoryAvailability;
    boolean isPurchaseTester;
    boolean isFromActivityFlow;



    /**
    * This method is calculate total qty
    **/
    protected void calculateUnitTypeValues() {
        // Per-unit totals keyed by unit name. iTypeHashMap maps each unit's type number back to
        // its name so the summary can be printed in type order.
        HashMap<String, Double> iConstantHashMap = new HashMap<>();
        HashMap<Integer, String> iTypeHashMap = new HashMap<>();
        // An empty cart returns without showing any dialog.
        if (orderLinkedHashMap.size() == 0) {
            return;
        }

        HashMap<String, String> weightMeasureValueHashMap = new HashMap<>();

        for (Order order : orderLinkedHashMap.values()) {
            Set<String> keySet = order.getUnitTypeValueHashMap().keySet();
            for (String key : keySet) {
                if (iConstantHashMap.containsKey(key)) {
                    double count = iConstantHashMap.get(key);
                    if (order.getUnitTypeValueHashMap() != null && order.getUnitTypeValueHashMap().containsKey(key)) {
                        // A non-zero part-unit quantity replaces the order's per-unit value, and
                        // it is added under every unit key of that order.
                        count = count + (order.getOrderQuantityPartUnityValue() != 0 ?  order.getOrderQuantityPartUnityValue() : order.getUnitTypeValueHashMap().get(key));
                    }

                    iConstantHashMap.put(key, count);
                    // If several unit names share one type number, the last one seen wins. Only
                    // that name is printed in the sorted summary.
                    if (order.getUnitTypeHashMap().containsKey(key))
                        iTypeHashMap.put(order.getUnitTypeHashMap().get(key), key);
                } else {
                    double count = (order.getOrderQuantityPartUnityValue() != 0 ? order.getOrderQuantityPartUnityValue() : order.getUnitTypeValueHashMap().get(key));
                    iConstantHashMap.put(key, count);
                    if (order.getUnitTypeHashMap().containsKey(key))
                        iTypeHashMap.put(order.getUnitTypeHashMap().get(key), key);
                }
            }
            if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasureTypeSelection())) {
                // This is the total weight or volume of the line in the order's selected unit,
                // computed in int arithmetic. For example, 250 g times 4 gives 1000.
                int Measurement = order.getWeightMeasureTypeValue() * order.getQuantity();
                // Unit names match case-insensitively. A selection other than gram, Kg or ml adds
                // nothing to the weight summary.
                if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("gram")) {
                    int leftGram = Measurement % 1000;
                    // An exact whole number of kilograms goes straight to Kg, or to MT once it
                    // reaches 1000 kg. Nothing is added to Gram.
                    if (leftGram == 0) {
                        long totalSupplyMt = Measurement / 1000;
                        if (totalSupplyMt >= 1000) {
                            // Only whole metric tons are added here.
                            totalSupplyMt = (totalSupplyMt / 1000);
                            if (weightMeasureValueHashMap.containsKey("MT")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("MT"));
                                totalSupplyMt = totalSupplyMt + totalSupply;
                            }
                            weightMeasureValueHashMap.put("MT", String.valueOf(totalSupplyMt));

                        } else {
                            if (weightMeasureValueHashMap.containsKey("Kg")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                totalSupplyMt = totalSupplyMt + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Kg", String.valueOf(totalSupplyMt));
                        }
                    } else {
                        // measurement/ 1000 = converted Kg
                        // first check if measurment is greater than 1 kg or not
                        int KgIntFromGram = Measurement / 1000;
                        if (KgIntFromGram > 0) {
                            long totalKg = KgIntFromGram;
                            if (weightMeasureValueHashMap.containsKey("Kg")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                totalKg = totalKg + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Kg", String.valueOf(totalKg));
                            long totalGram = (leftGram);
                            if (weightMeasureValueHashMap.containsKey("Gram")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Gram"));
                                totalGram = totalGram + totalSupply;
                            }
                            long remainderGram = 0;
                            // Grams carry into kilograms once the running total reaches 1000. For
                            // example, an existing 700 plus 500 gives 1200, which stores Gram 200
                            // and adds 1 to Kg.
                            if (totalGram >= 1000) {
                                remainderGram = totalGram / 1000;
                                totalGram = totalGram % 1000;
                            }
                            weightMeasureValueHashMap.put("Gram", String.valueOf(totalGram));
                            // now convert gram to kg make increment in kg

                            if (remainderGram != 0) {
                                // Kg was written just above, so this adds the carry to the updated
                                // kilogram total.
                                if (weightMeasureValueHashMap.containsKey("Kg")) {
                                    long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                    remainderGram = remainderGram + totalSupply;
                                }
                                weightMeasureValueHashMap.put("Kg", String.valueOf(remainderGram));
                            }

                        } else {
                            // not greater than 1 kg
                           //directly add gram
                            long totalGram = (Measurement);
                            // The carry check runs only when a Gram total already exists. A first
                            // amount under 1000 needs no carry.
                            if (weightMeasureValueHashMap.containsKey("Gram")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Gram"));
                                totalGram = totalGram + totalSupply;
                                long remainderGram = 0;
                                if (totalGram >= 1000) {
                                    remainderGram = totalGram / 1000;
                                    totalGram = totalGram % 1000;

                                }
                                weightMeasureValueHashMap.put("Gram", String.valueOf(totalGram));
                                // now convert gram to kg make incerement in kg
                                if (remainderGram != 0) {
                                    if (weightMeasureValueHashMap.containsKey("Kg")) {
                                        totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                                        remainderGram = remainderGram + totalSupply;
                                    }
                                    weightMeasureValueHashMap.put("Kg", String.valueOf(remainderGram));
                                }
                            }else{
                                weightMeasureValueHashMap.put("Gram", String.valueOf(totalGram));
                            }



                        }
                    }
                } else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("Kg")) {
                    // meaurement >= 1000 , add it as mt , or add it as kg
                    if (Measurement >= 1000) {
                        long totalSupplyMt = Measurement / 1000;
                        if (weightMeasureValueHashMap.containsKey("MT")) {
                            long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("MT"));
                            totalSupplyMt = totalSupplyMt + totalSupply;
                        }
                        weightMeasureValueHashMap.put("MT", String.valueOf(totalSupplyMt));

                    } else {
                        long totalKg = Measurement;
                        if (weightMeasureValueHashMap.containsKey("Kg")) {
                            long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Kg"));
                            totalKg = totalKg + totalSupply;
                        }
                        weightMeasureValueHashMap.put("Kg", String.valueOf(totalKg));
                    }
                } else if (order.getWeightMeasureTypeSelection().equalsIgnoreCase("ml")) {
                    int leftML = Measurement % 1000;
                    // An exact multiple of 1000 ml is added to L. Otherwise whole litres go to L
                    // and the remainder goes to Ml, for example 1500 ml gives 1 L and 500 Ml.
                    if (leftML == 0) {
                        long totalSupplyMt = Measurement / 1000;
                        if (weightMeasureValueHashMap.containsKey("L")) {
                            long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("L"));
                            totalSupplyMt = totalSupplyMt + totalSupply;
                        }
                        weightMeasureValueHashMap.put("L", String.valueOf(totalSupplyMt));

                    } else {
                        int leftLtInt = Measurement / 1000;
                        if (leftLtInt > 0) {
                            long totalL = leftLtInt;
                            if (weightMeasureValueHashMap.containsKey("L")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("L"));
                                totalL = totalL + totalSupply;
                            }
                            weightMeasureValueHashMap.put("L", String.valueOf(totalL));
                            long totalML = (leftML);
                            // Unlike grams, Ml totals are not carried into litres.
                            if (weightMeasureValueHashMap.containsKey("Ml")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Ml"));
                                totalML = totalML + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Ml", String.valueOf(totalML));
                        } else {
                            // not greater than 1 L
                            //directly add ml
                            long totalML = (Measurement);
                            if (weightMeasureValueHashMap.containsKey("Ml")) {
                                long totalSupply = Integer.valueOf(weightMeasureValueHashMap.get("Ml"));
                                totalML = totalML + totalSupply;
                            }
                            weightMeasureValueHashMap.put("Ml", String.valueOf(totalML));
                        }
                    }
                }
            }

        }
        StringBuilder builder = new StringBuilder();
        builder.append("Total Quantity Description : ").append("\n");
        builder.append("--------------------------------------------------").append("\n");
        // When unit type numbers are known, lines are printed in ascending type order. Otherwise
        // the order follows HashMap iteration, which is unspecified.
        if (iTypeHashMap.size()>0) {
            List<Integer> typeList = new ArrayList<>(iTypeHashMap.keySet());
            Collections.sort(typeList);
            for (int key : typeList) {
                String unitKey = iTypeHashMap.get(key);
                double unitCount = iConstantHashMap.get(unitKey);
                // Units that total zero are left out of the summary.
                if (unitCount != 0) {
                    builder.append(unitKey).append(" : ").append(unitCount).append("\n");
                }
            }
        }else {
            for (String unitKey : iConstantHashMap.keySet()) {
                double unitCount = iConstantHashMap.get(unitKey);
                if (unitCount != 0) {
                    builder.append(unitKey).append(" : ").append(unitCount).append("\n");
                }
            }
        }

        if (weightMeasureValueHashMap.size() > 0) {
            builder.append("\n").append("Weight Description : ").append("\n");
            // Weight lines follow HashMap iteration order, and entries that total zero are
            // skipped.
            for (String unitKey : weightMeasureValueHashMap.keySet()) {
                String unitCount = weightMeasureValueHashMap.get(unitKey);
                // Stored weight values are whole-number strings, so they are printed as doubles,
                // for example "3" prints as 3.0.
                if (Double.parseDouble(unitCount) != 0) {
                    builder.append(unitKey).append(" : ").append(Double.parseDouble(unitCount)).append("\n");
                }
            }
        }
        String str = builder.toString();
        DialogUtil.showDialogInfoDialog(context,str);
    }

    /**
     * This method is for show and hide search view
     */
    protected void categoryProductVariantEntitySection(){
        CRMAppUtil.hideSoftKeyboard(context,searchViewText);
        // The view switches from product search to category browsing. The company filter and the
        // category search text are cleared first, so the list is not shown pre-filtered.
        searchCompanyText.setVisibility(View.GONE);
        searchCompanyText.setText("");
        categorySearchViewText.setText("");
        categoryRecyclerView.setVisibility(View.VISIBLE);
        productListRecyclerView.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.GONE);
        categorySearchViewLayout.setVisibility(View.VISIBLE);
        sortProduct.setVisibility(View.GONE);
        suggestedOrder.setVisibility(View.GONE);
        selectionTypeSubType.setVisibility(View.GONE);
        viewCart.setVisibility(View.VISIBLE);
        // In category-availability mode every ordering control is hidden, including ones made
        // visible just above.
        if(isForCategoryAvailability){
            suggestedOrder.setVisibility(View.GONE);
            totalPaymentLayout.setVisibility(View.GONE);
            viewCart.setVisibility(View.GONE);
            findViewById(R.id.repeat_pending_avg_layout).setVisibility(View.GONE);
            previousOrderImage.setVisibility(View.GONE);
        }

        // Nothing is refilled until the adapter exists.
        if(categoryAdapter != null) {
            // The displayed list is rebuilt from scratch each time.
            categoryArrayList.clear();
            if(allCategoryArrayList.size() > 0) {
                // The selectedCategory value picks which pre-split list is shown, compared
                // case-insensitively. "all" or any unrecognised value shows every category.
                if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("availablecategory")) {
                    categoryArrayList.addAll(availableCategoryArrayList);
                } else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("focuscategory")) {
                    categoryArrayList.addAll(focusCategoryArrayList);
                } else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("othercategory")) {
                    categoryArrayList.addAll(nonFocusCategoryArrayList);
                } else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instockcategory")) {
                    categoryArrayList.addAll(inStockCategoryArrayList);
                } else {
                    categoryArrayList.addAll(allCategoryArrayList);
                }
            }else{
                // When no categories are cached, the adapter is first told about the now-empty
                // list, and then categories are loaded.
                categoryAdapter.notifyDataSetChanged();
                // This is always true at this point because the list was cleared above.
                if (categoryArrayList.size() == 0) {
                    // Category-availability mode passes -1 instead of the order type. A non-empty
                    // forGift selects "GWP", otherwise "Regular". In the boolean argument, &&
                    // binds tighter than ||, so a SALE_MAKEUP_ARTIST order always passes true
                    // whatever the other conditions are.
                    CRMOfflineDataUtil.loadCompleteCategories(context, this, true, 0, R.string.loading, 2001, "Product_Category", clientIDSource, clientTypeSource, isForCategoryAvailability ? -1 : orderType, clientId, clientType, CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular",
                            CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !(orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester,selectedCategory);
                }
            }
        }
    }
}
