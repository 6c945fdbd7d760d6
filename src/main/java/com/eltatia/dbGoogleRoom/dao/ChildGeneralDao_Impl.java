package com.eltatia.dbGoogleRoom.dao;

import androidx.room.RoomDatabase;

import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import java.util.List;

/**
 * The DAO used when the admin setting "PaginationOnlineProducts" applies: product lists come from
 * the page of products fetched online (ProductVariantInventorySchemeCustomPriceEntity) instead of
 * the synced product tables; everything else is GeneralDao_Impl's.
 */
@SuppressWarnings({"unchecked", "unused"})
public final class ChildGeneralDao_Impl extends GeneralDao_Impl implements ChildGeneralDao {

    public ChildGeneralDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    /** The page of products fetched online, filtered by keyword. */
    private List<ProductVariantInventoryEntity> pageProducts(String keyword) {
        String like = keyword == null || keyword.trim().isEmpty() ? null : "%" + keyword.trim() + "%";
        return list(ProductVariantInventoryEntity.class, "SELECT * FROM `" + table(ProductVariantInventorySchemeCustomPriceEntity.class)
                + "` WHERE ? IS NULL OR productName LIKE ? OR variantName LIKE ? OR productCode LIKE ? OR VSKU_Code LIKE ?",
                like, like, like, like, like);
    }

    /** The product from the page fetched online. */
    private ProductVariantInventoryEntity pageProduct(String productVariantId) {
        return one(ProductVariantInventoryEntity.class, "SELECT * FROM `" + table(ProductVariantInventorySchemeCustomPriceEntity.class)
                + "` WHERE variantId = ?", productVariantId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductVariantData(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        return pageProduct(productVariantId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWise(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgradeInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataFROM(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        return pageProduct(productVariantId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTarget(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgradeBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        return pageProduct(productVariantId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgradeFrom(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        return pageProduct(productVariantId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavourite(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgrade(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgradeMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }
}
