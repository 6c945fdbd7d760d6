/*
 * Carries the text details of one product, including prices, tax fields, discount, quantity, file
 * and remark, as String properties behind plain getters and setters. It implements Serializable so
 * an instance can be written with Java serialization, and every field is a String, which keeps the
 * whole object serializable.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * Every field starts as null, and no setter checks or parses its input, so numeric text such as a
 * price or quantity stays exactly as given.
 */
public class ProductDetailBean  implements Serializable
{

    /**
     * Fields use capitalized names, so most setters assign without this. and avoid shadowing only
     * because each parameter starts with a lower-case letter; for example, product_Id is the
     * parameter and Product_Id is the field.
     */
    private String Product_Id;
    private String ProductName;
    private String VariantName;
    private String Description;
    private String SalesPrice;
    private String Unit_Price;
    private String Status;
    /**
     * GST and hSNcode are the two fields whose setters need this., because their parameters have
     * exactly the field's name.
     */
    private String GST;
    private String hSNcode;
    private String FileName;
    private String Category;
    private String Quantity;
    private String Discount;
    private String DiscountType;

    private String FileURL;
    private String Remark;
    /**
     * ProductList is a single String, not a collection, so any list it holds stays in text form
     * here.
     */
    private String ProductList;

    public String getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(String product_Id) {
        Product_Id = product_Id;
    }

    public String getUnit_Price() {
        return Unit_Price;
    }

    public void setUnit_Price(String unit_Price) {
        Unit_Price = unit_Price;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getVariantName() {
        return VariantName;
    }

    public void setVariantName(String variantName) {
        VariantName = variantName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        SalesPrice = salesPrice;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    /**
     * These accessor names follow the field's lower-case first letter, gethSNcode and sethSNcode,
     * so callers must use that exact spelling.
     */
    public String gethSNcode() {
        return hSNcode;
    }

    public void sethSNcode(String hSNcode) {
        this.hSNcode = hSNcode;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getProductList() {
        return ProductList;
    }

    public void setProductList(String productList) {
        ProductList = productList;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }
}
