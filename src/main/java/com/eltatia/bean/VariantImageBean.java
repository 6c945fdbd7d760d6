/*
 * Holder of one variant image's id, name, type and URL, each a text value that is null until its
 * setter runs.
 */
package com.eltatia.bean;

/**
 * An image file of a product variant.
 */
public class VariantImageBean {

    private String fileId;
    private String fileName;
    private String fileType;
    private String fileUrl;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
