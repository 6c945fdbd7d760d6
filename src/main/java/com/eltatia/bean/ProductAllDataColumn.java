/*
 * Gson fills AllData from the JSON key "AllData" by reflection, so no setter is needed; if the key
 * is absent, the getter returns null rather than an empty list.
 */
package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of DMS/GetALLProductByPaging, filled by Gson.
 */
public class ProductAllDataColumn {

    @SerializedName("AllData")
    @Expose
    private ArrayList<ProductVariantInventorySchemeCustomPriceEntity> AllData;

    public ArrayList<ProductVariantInventorySchemeCustomPriceEntity> getAllData() {
        return AllData;
    }
}
