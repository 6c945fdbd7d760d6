package com.eltatia.bean;

import java.util.List;

/**
 * A product category with its products, stored offline through SessionUtil.
 */
public class CategoryBean {

    private String categoryName;
    private List<ProductsBean> productsList;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setProductsList(List<ProductsBean> productsList) {
        this.productsList = productsList;
    }
}
