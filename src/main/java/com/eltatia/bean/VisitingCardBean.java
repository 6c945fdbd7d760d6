/*
 * Holder of one uploaded client file, set field by field; every value is text and null until set.
 * fileType and category are kept as given, so the caller decides how a file is shown or grouped,
 * and nothing here checks cardImage or fileId.
 */
package com.eltatia.bean;

/**
 * An uploaded file of a client (visiting card, order image).
 */
public class VisitingCardBean {

    private String cardName;
    private String cardImage;
    private String fileId;
    /**
     * cardId and fileId are separate values, and setting one leaves the other unchanged.
     */
    private String cardId;
    private String fileType;
    private String remarks;
    private String category;

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
