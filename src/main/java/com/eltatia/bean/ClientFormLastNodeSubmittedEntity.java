/*
 * Plain data holder for one submitted dynamic-form value tied to a client and a page, with one
 * getter and setter per field and no logic between them. Each field carries a Gson
 * @SerializedName, so the JSON key is the quoted name, not the Java field name.
 */
package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientFormLastNodeSubmittedEntity {

    @Expose
    @SerializedName("DynamicTableValueId")
    private String dynamicTableValueId;
    @Expose
    @SerializedName("CustomId")
    private String customId;
    @Expose
    @SerializedName("DynamicValue")
    private String dynamicValue;
    @Expose
    @SerializedName("PageName")
    private String pageName;
    /**
     * The Java name client_Id maps to the key Client_Id; renaming the field leaves the JSON
     * unchanged, but editing the annotation string breaks the mapping.
     */
    @Expose
    @SerializedName("Client_Id")
    private String client_Id;
    @Expose
    @SerializedName("CreateDate")
    private String createDate;


    public String getDynamicTableValueId() {
        return dynamicTableValueId;
    }

    public void setDynamicTableValueId(String dynamicTableValueId) {
        this.dynamicTableValueId = dynamicTableValueId;
    }

    public String getClient_Id() {
        return client_Id;
    }

    public void setClient_Id(String client_Id) {
        this.client_Id = client_Id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDynamicValue() {
        return dynamicValue;
    }

    public void setDynamicValue(String dynamicValue) {
        this.dynamicValue = dynamicValue;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

}
