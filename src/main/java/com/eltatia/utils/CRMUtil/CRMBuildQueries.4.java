package com.eltatia.utils.CRMUtil;

import android.content.Context;
import com.eltatia.Model.Category;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CRMBuildQueries {

    /**
     * Recursively builds the category tree under groupName. It returns only categories that have
     * children or products, and in the non-paginated "instock" view only those with a non-zero
     * in-hand count. As side effects it appends loaded products to productArrayList, removes each
     * visited category from allProductCategoryList, and fills the focus, available and non-focus
     * lists of subCategory, which is the parent category.
     */
    private static ArrayList<Category> loadCategoryData(Context context, GeneralDao generalDao, String groupName, String categoryName,
                                                        String clientType, String addressSourceCounter, String addressForCounter,
                                                        ArrayList<ProductVariantInventoryEntity> productArrayList,
                                                        ArrayList<Category> allProductCategoryList,
                                                        String clientIdSourceCounter, int orderType, String clientIdForCounter, String clientTypeForCounter,
                                                        Category subCategory,
                                                        String inventoryCategory,
                                                        boolean applyScheme,
                                                        String proDivision,
                                                        AdminSetting paginationAdminSetting,
                                                        String clientStateValue,
                                                        String sourceSubClientType,
                                                        String destinationSubClientType, String schClientCity,
                                                        String schClientZone,
                                                        String schAddressCategory,
                                                        String toClientCity, String toClientZone, String toAddressCategory,
                                                        String toClientStateValue,
                                                        boolean isPurchaseTester, AdminSetting brandAvailability,
                                                        String focusType, String variantFor, String selectedCategory,
                                                        String schContactCategory, String toContactCategory) {
        ArrayList<Category> arraylist;
        ArrayList<GeneralDataEntity> modelList;
        Set<String> productSet = new HashSet<>();
        ArrayList<Category> productList = new ArrayList<>();
        ArrayList<Category> focusCategoryList = new ArrayList<>();
        ArrayList<Category> nonFocusCategoryList = new ArrayList<>();
        // The division is used only for the focus check. It stays empty when the client is missing
        // or has no division.
        ClientEntity clientEntity = generalDao.getClientEntity(clientIdSourceCounter);
        String clientDivo = "";
        if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
            clientDivo = clientEntity.getClientDivision();
        }

        arraylist = new ArrayList<>();
        modelList = new ArrayList<>();

        // Company "154" reads its rows by name instead; every other company uses getGeneralData.
        if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("154")) {
            modelList.addAll(generalDao.getGeneralData(groupName));
        } else {
            modelList.addAll(generalDao.getGeneralDataByName(groupName));
        }

        for (GeneralDataEntity generalDataEntity : modelList) {
            Category category = new Category(generalDataEntity);
            // Entries with uid -1 are skipped entirely: they are not kept and not recursed into.
            if (generalDataEntity.getUid() != -1) {
                // A failing lookup or a non-numeric C1 to C5 value (NumberFormatException) is only
                // printed. The category is still recursed into and may still be kept, with
                // whatever counts were set before the failure.
                try {
                    // With orderType -1 no products or counts are loaded, and the counts stay as
                    // the Category constructor left them.
                    if (orderType != -1) {
                        // Without pagination the in-stock view loads the products themselves, otherwise only their count
                        if (!(paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, clientType)) && selectedCategory.equalsIgnoreCase("instock")) {
                            ArrayList<ProductVariantInventoryEntity> productVariantLists = loadProductList(context, generalDao, String.valueOf(generalDataEntity.getName()), clientType,
                                    addressSourceCounter, addressForCounter,
                                    String.valueOf(generalDataEntity.getUid()), clientIdSourceCounter, orderType,
                                    clientIdForCounter, clientTypeForCounter,
                                    category,
                                    inventoryCategory,
                                    applyScheme,
                                    proDivision,
                                    clientStateValue,
                                    sourceSubClientType,
                                    destinationSubClientType,
                                    schClientCity,
                                    schClientZone,
                                    schAddressCategory,
                                    toClientCity,
                                    toClientZone,
                                    toAddressCategory,
                                    toClientStateValue, isPurchaseTester, focusType, variantFor, selectedCategory, schContactCategory, toContactCategory);

                            productArrayList.addAll(productVariantLists);
                            category.setProductList(productVariantLists);
                            category.setCategoryProductCount(productVariantLists.size());
                        } else {
                            category.setCategoryProductCount(generalDao.getAuditProductVariantDataCount(String.valueOf(generalDataEntity.getName()), String.valueOf(generalDataEntity.getUid()), proDivision, variantFor));
                        }
                        // Inventory totals are read only in the same mode that loads the products
                        // themselves.
                        if (!(paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, clientType)) && selectedCategory.equalsIgnoreCase("instock")) {
                            AuditInventory productCategoryCount = generalDao.getProductCategoryCount(clientIdSourceCounter,
                                    String.valueOf(generalDataEntity.getUid()), proDivision);
                            if (productCategoryCount != null) {
                                category.setCategoryInventoryCountC1(Integer.parseInt(productCategoryCount.getC1()));
                                category.setCategoryInventoryCountC2(Integer.parseInt(productCategoryCount.getC2()));
                                category.setCategoryInventoryCountC3(Integer.parseInt(productCategoryCount.getC3()));
                                category.setCategoryInventoryCountC4(Integer.parseInt(productCategoryCount.getC4()));
                                category.setCategoryInventoryCountC5(Integer.parseInt(productCategoryCount.getC5()));
                                // In-hand is the sum of the five counts, for example 2+0+5+1+0 =
                                // 8.
                                category.setCategoryInventoryCountInHand(category.getCategoryInventoryCountC1() +
                                        category.getCategoryInventoryCountC2() +
                                        category.getCategoryInventoryCountC3() +
                                        category.getCategoryInventoryCountC4() +
                                        category.getCategoryInventoryCountC5());
                            }
                        }
                    }
                    // Recursion below runs outside this try, so children are loaded even when this
                    // step fails.
                    if (brandAvailability != null) {
                        boolean focusCategory = loadProductListFocusCategory(context, generalDao, String.valueOf(generalDataEntity.getName()), clientType,
                                addressSourceCounter, addressForCounter,
                                String.valueOf(generalDataEntity.getUid()), clientIdSourceCounter, orderType,
                                clientIdForCounter, clientTypeForCounter,
                                category,
                                inventoryCategory,
                                applyScheme,
                                proDivision,
                                clientStateValue,
                                sourceSubClientType,
                                destinationSubClientType,
                                schClientCity,
                                schClientZone,
                                schAddressCategory,
                                toClientCity,
                                toClientZone,
                                toAddressCategory,
                                toClientStateValue, isPurchaseTester, clientDivo);
                        category.setFocusCategory(focusCategory);
                        // Action "1" sends the category to the available list and the name set
                        // regardless of the focus result computed above. The set drops repeated
                        // names.
                        if (CRMStringUtil.isNonEmptyStr(generalDataEntity.getAction())
                                && generalDataEntity.getAction().equalsIgnoreCase("1")) {
                            productList.add(category);
                            // The lists are local to this call, so the parent ends up holding only
                            // its direct children. Re-setting on each add keeps the parent
                            // pointing at the current list.
                            subCategory.setAvailableCategoryList(productList);
                            productSet.add(category.getCategoryName());
                            subCategory.setFocusProductList(productSet);
                        } else {
                            if (category.isFocusCategory()) {
                                focusCategoryList.add(category);
                                subCategory.setFocusCategoryList(focusCategoryList);
                            } else {
                                nonFocusCategoryList.add(category);
                                subCategory.setNonFocusCategoryList(nonFocusCategoryList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Builds a slash path such as "Drinks/Juice". At the top level, where categoryName
                // is empty, the path is just the name.
                String hierarchyName = (CRMStringUtil.isEmptyStr(categoryName) ? "" : categoryName + "/")
                        + generalDataEntity.getName();
                // A category's uid is the group name of its children, and this category becomes
                // their subCategory.
                ArrayList<Category> subhierarchyList = loadCategoryData(context, generalDao, "" + generalDataEntity.getUid(),
                        hierarchyName,
                        clientType,
                        addressSourceCounter,
                        addressForCounter,
                        productArrayList,
                        allProductCategoryList,
                        clientIdSourceCounter, orderType,
                        clientIdForCounter,
                        clientTypeForCounter,
                        category,
                        inventoryCategory,
                        applyScheme,
                        proDivision,
                        paginationAdminSetting,
                        clientStateValue,
                        sourceSubClientType,
                        destinationSubClientType,
                        schClientCity,
                        schClientZone,
                        schAddressCategory,
                        toClientCity,
                        toClientZone,
                        toAddressCategory, toClientStateValue,
                        isPurchaseTester, brandAvailability, focusType, variantFor, selectedCategory, schContactCategory, toContactCategory);

                // Children are built first and already include their own descendants, so these
                // sums cover the whole subtree. For example, own in-hand 3 plus kept children of 4
                // and 2 gives 9. Children with zero in-hand were already dropped one level down
                // and add nothing.
                if (!(paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, clientType)) && selectedCategory.equalsIgnoreCase("instock")) {
                    // Child counts roll up into the parent category
                    for (Category child : subhierarchyList) {
                        category.setCategoryInventoryCountInHand(category.getCategoryInventoryCountInHand() +
                                child.getCategoryInventoryCountInHand());
                        category.setCategoryInventoryCountC1(category.getCategoryInventoryCountC1() +
                                child.getCategoryInventoryCountC1());
                        category.setCategoryInventoryCountC2(category.getCategoryInventoryCountC2() +
                                child.getCategoryInventoryCountC2());
                        category.setCategoryInventoryCountC3(category.getCategoryInventoryCountC3() +
                                child.getCategoryInventoryCountC3());
                        category.setCategoryInventoryCountC4(category.getCategoryInventoryCountC4() +
                                child.getCategoryInventoryCountC4());
                        category.setCategoryInventoryCountC5(category.getCategoryInventoryCountC5() +
                                child.getCategoryInventoryCountC5());
                        category.setCategoryProductCount(category.getCategoryProductCount() + child.getCategoryProductCount());
                    }
                    category.setChild(subhierarchyList);
                    // In this view a category needs stock in hand as well as children or products
                    // to be kept.
                    if (!(category.getCategoryInventoryCountInHand() == 0) && (category.getChildArrayList().size() != 0 || category.getCategoryProductCount() != 0)) {
                        arraylist.add(category);
                    }
                } else {
                    category.setChild(subhierarchyList);
                    // Otherwise a category is kept when it has children or its own product count
                    // is non-zero.
                    if (category.getChildArrayList().size() != 0 || category.getCategoryProductCount() != 0) {
                        arraylist.add(category);
                    }
                }
                // Runs for every visited category, whether kept or not. List.remove drops at most
                // one entry, matched by Category.equals.
                allProductCategoryList.remove(category);
            }
        }
        return arraylist;
    }

    /**
     * Builds the tree of categories under parentId without any product or count filtering. Entries
     * with uid -1 are still added, but without children. actionType 2000 stops recursion, so only
     * one level is returned.
     */
    private static ArrayList<Category> loadCategoryData(GeneralDao generalDao, String parentId, String hierarchyName, int actionType) {
        ArrayList<Category> arrayList = new ArrayList<>();
        ArrayList<GeneralDataEntity> list = generalDao.getGeneralData(parentId);
        for (GeneralDataEntity generalDataEntity : list) {
            Category category = new Category(generalDataEntity);
            if (generalDataEntity.getUid() != -1) {
                String childHierarchyName = (CRMStringUtil.isEmptyStr(hierarchyName) ? "" : hierarchyName + "/")
                        + generalDataEntity.getName();
                if (2000 != actionType) {
                    ArrayList<Category> subhierarchyList = loadCategoryData(generalDao, "" + generalDataEntity.getUid(), childHierarchyName, actionType);
                    category.setChild(subhierarchyList);
                }
            }
            arrayList.add(category);
        }
        return arrayList;
    }

    /**
     * Returns one flat Category per name from getProductProductCategoryWise, in the same order and
     * with no children.
     */
    private static ArrayList<Category> loadProductCategoryList(GeneralDao generalDao) {
        ArrayList<Category> categoryList = new ArrayList<>();
        ArrayList<String> productList = generalDao.getProductProductCategoryWise();
        for (String name : productList) {
            Category category = new Category(name);
            categoryList.add(category);
        }
        return categoryList;
    }
}
