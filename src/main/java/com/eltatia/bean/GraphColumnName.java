package com.eltatia.bean;

/**
 * One x-axis entry of a graph, stored offline through SessionUtil.
 */
public class GraphColumnName {

    private String month;
    private String year;
    private String productName;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
