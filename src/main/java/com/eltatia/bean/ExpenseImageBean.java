package com.eltatia.bean;

import java.io.Serializable;

/**
 * One image attached to an expense. Sent as a Serializable list in the "Files" extra.
 */
public class ExpenseImageBean implements Serializable {

    private String fileURL;
    private String status;
    private String fileID;

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }
}
