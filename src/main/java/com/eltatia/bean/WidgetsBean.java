/*
 * Describes one dashboard widget and the figures shown in it. It holds the widget's identity and
 * page link, display settings such as image, graph name, x-axis parameter and color, filter and
 * grouping values, and a set of counts and percentages. Every field is a String behind a plain
 * getter and setter, so numbers arrive as text and the class neither parses nor checks them.
 * Nothing ties the fields to each other; a percentage is stored as given, not computed from the
 * counts.
 */
package com.eltatia.bean;

public class WidgetsBean {

    /**
     * Percentages are stored as text exactly as supplied; nothing here derives them from
     * PositiveCounting or AllTotalCounting.
     */
    private String TypePercent;
    private String AllTotalPercent;
    private String widgetId;
    private String widgetName;
    private String value;
    private String clientType;
    private String imageUrl;
    private String graphName;
    /**
     * Keep the lowercase x in getxAxisParam and setxAxisParam. From these names
     * java.beans.Introspector derives the property name xAxisParam, while getXAxisParam would
     * yield XAxisParam, because a name whose first two letters are capitals is not decapitalised.
     */
    private String xAxisParam;
    private String color;
    /**
     * filterData, filterStage and dataFilter are three independent fields; setting one never
     * changes another, so use the accessor for the one you mean.
     */
    private String filterData;
    private String filterStage;
    private String dataFilter;
    /**
     * TargetValue and pageUrl share this declaration but are otherwise unrelated. Because of the
     * capital T, TargetValue's setter assigns without this.
     */
    private String TargetValue,pageUrl;
    private String groupBy;
    private String Flag;
    private String PercentCount;
    private String TemplateId;
    /**
     * The four counting fields are independent text values; no method checks that PositiveCounting
     * and NagativeCounting add up to AllTotalCounting.
     */
    private String AllTotalCounting;
    private String PositiveCounting;
    private String NagativeCounting;
    private String AllCounterCounting;

    public String getTypePercent() {
        return TypePercent;
    }

    public void setTypePercent(String typePercent) {
        TypePercent = typePercent;
    }

    public String getAllTotalPercent() {
        return AllTotalPercent;
    }

    public void setAllTotalPercent(String allTotalPercent) {
        AllTotalPercent = allTotalPercent;
    }

    public String getAllTotalCounting() {
        return AllTotalCounting;
    }

    public void setAllTotalCounting(String allTotalCounting) {
        AllTotalCounting = allTotalCounting;
    }

    public String getPositiveCounting() {
        return PositiveCounting;
    }

    public void setPositiveCounting(String positiveCounting) {
        PositiveCounting = positiveCounting;
    }

    public String getNagativeCounting() {
        return NagativeCounting;
    }

    public void setNagativeCounting(String nagativeCounting) {
        NagativeCounting = nagativeCounting;
    }

    public String getAllCounterCounting() {
        return AllCounterCounting;
    }

    public void setAllCounterCounting(String allCounterCounting) {
        AllCounterCounting = allCounterCounting;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public void setTargetValue(String targetValue) {
        TargetValue = targetValue;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getPercentCount() {
        return PercentCount;
    }

    public void setPercentCount(String percentCount) {
        PercentCount = percentCount;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGraphName() {
        return graphName;
    }

    public void setGraphName(String graphName) {
        this.graphName = graphName;
    }

    public String getxAxisParam() {
        return xAxisParam;
    }

    public void setxAxisParam(String xAxisParam) {
        this.xAxisParam = xAxisParam;
    }


    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFilterData() {
        return filterData;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public String getFilterStage() {
        return filterStage;
    }

    public void setFilterStage(String filterStage) {
        this.filterStage = filterStage;
    }

    public String getDataFilter() {
        return dataFilter;
    }

    public void setDataFilter(String dataFilter) {
        this.dataFilter = dataFilter;
    }
}
