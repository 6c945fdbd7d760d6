/*
 * Holds the string values around a column or pie chart: identifiers such as CmpId and Forempid, a
 * date range, axis values, a chart type, a year and month, and several totals. Every field is a
 * String with a direct getter and setter; nothing here validates dates, parses totals or relates
 * one field to another.
 */
package com.eltatia.bean;

public class ColumnAndPieGraphBean {

    private String CmpId;

    /**
     * StartDate and EndDate are free text: no format is enforced and nothing checks that the start
     * comes before the end.
     */
    private String StartDate;
    private String EndDate;
    private String Forempid;
    /**
     * Yaxis and Xaxis hold whatever callers set; ChartType is never consulted by this class to
     * pick between them.
     */
    private String Yaxis;
    private String Xaxis;
    private String ChartType;
  private String ClientType;
  private String CommEvent;
  private String ProductName;
  private String Month;
  /**
   * Totalorder, TotalSales, TotalCollection and Totalamount are independent strings; none is
   * derived from another, so setting one total leaves the others untouched.
   */
  private String Totalorder;
  private String TotalSales;
  private String TotalCollection;
  private String Totalamount;
    /**
     * year is the only lowercase field name; any mapper that matches on Java field names sees year
     * beside Month, so that casing is the key it expects.
     */
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCmpId() {
        return CmpId;
    }

    public void setCmpId(String cmpId) {
        CmpId = cmpId;
    }


    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getForempid() {
        return Forempid;
    }

    public void setForempid(String forempid) {
        Forempid = forempid;
    }

    public String getYaxis() {
        return Yaxis;
    }

    public void setYaxis(String yaxis) {
        Yaxis = yaxis;
    }

    public String getXaxis() {
        return Xaxis;
    }

    public void setXaxis(String xaxis) {
        Xaxis = xaxis;
    }

    public String getChartType() {
        return ChartType;
    }

    public void setChartType(String chartType) {
        ChartType = chartType;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getCommEvent() {
        return CommEvent;
    }

    public void setCommEvent(String commEvent) {
        CommEvent = commEvent;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getTotalorder() {
        return Totalorder;
    }

    public void setTotalorder(String totalorder) {
        Totalorder = totalorder;
    }

    public String getTotalSales() {
        return TotalSales;
    }

    public void setTotalSales(String totalSales) {
        TotalSales = totalSales;
    }

    public String getTotalCollection() {
        return TotalCollection;
    }

    public void setTotalCollection(String totalCollection) {
        TotalCollection = totalCollection;
    }

    public String getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(String totalamount) {
        Totalamount = totalamount;
    }
}
