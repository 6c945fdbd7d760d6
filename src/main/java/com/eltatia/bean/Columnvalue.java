/*
 * Serializable holder for one column value: an x-axis value and total amount plus year, month and
 * product name values, each a String with a plain getter and setter.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class Columnvalue implements Serializable {
    /**
     * Xaxis and Totalamount reuse the names found in ColumnAndPieGraphBean, but the two classes
     * share no type, so nothing links their values.
     */
    private String Xaxis;
    private String Totalamount;
    private String yearNameValue;
    private String monthNameValue;
    private String productNameValue;

    public String getXaxis() {
        return Xaxis;
    }

    public void setXaxis(String xaxis) {
        Xaxis = xaxis;
    }

    public String getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(String totalamount) {
        Totalamount = totalamount;
    }

    public String getYearNameValue() {
        return yearNameValue;
    }

    public void setYearNameValue(String yearNameValue) {
        this.yearNameValue = yearNameValue;
    }

    public String getMonthNameValue() {
        return monthNameValue;
    }

    public void setMonthNameValue(String monthNameValue) {
        this.monthNameValue = monthNameValue;
    }

    public String getProductNameValue() {
        return productNameValue;
    }

    public void setProductNameValue(String productNameValue) {
        this.productNameValue = productNameValue;
    }
}
