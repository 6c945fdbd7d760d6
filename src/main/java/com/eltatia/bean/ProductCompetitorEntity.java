/*
 * Serves both as a Room table row and as a Gson-mapped record of one competitor product tied to a
 * product variant. Room names the table after the class and the columns after the fields. Gson
 * uses the capitalized field names as JSON keys, since none has @SerializedName. The fields are
 * private, so Room reads and writes them through the getters and setters.
 */
package com.eltatia.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Competitor product mapped to a product variant (/api/Employee/Get_CompetitorsProducts).
 */
@Entity
public class ProductCompetitorEntity {
    /**
     * uid is 0 until Room inserts the row; with autoGenerate, an insert whose uid is 0 is given a
     * new key, so new rows should leave uid unset.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ProductVariantId;
    @Expose
    private String ProductVariantName;
    @Expose
    private String Manufacturer;
    @Expose
    private String Category;
    @Expose
    private String Brand;
    @Expose
    private String Name;
    @Expose
    private String Value;
    /**
     * Info1 to Info3 are free-text columns; the class gives them no fixed meaning.
     */
    @Expose
    private String Info1;
    @Expose
    private String Info2;
    @Expose
    private String Info3;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getProductVariantId() {
        return ProductVariantId;
    }

    public void setProductVariantId(String productVariantId) {
        this.ProductVariantId = productVariantId;
    }

    public String getProductVariantName() {
        return ProductVariantName;
    }

    public void setProductVariantName(String productVariantName) {
        this.ProductVariantName = productVariantName;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.Manufacturer = manufacturer;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        this.Brand = brand;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        this.Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        this.Info3 = info3;
    }
}
