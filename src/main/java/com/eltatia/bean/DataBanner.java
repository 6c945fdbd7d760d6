package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One home banner, filled by Gson from the tblContentManagement rows.
 */
public class DataBanner {

    @SerializedName("FileURL")
    @Expose
    private String FileURL;

    public String getFileURL() {
        return FileURL;
    }
}
