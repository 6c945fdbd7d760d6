package com.eltatia.bean;

/**
 * One choice of a multi-option dialog: the request code it answers with, its text (given as
 * text or as a string resource), its icon and extra information such as a phone number.
 */
public class SelectionItemEntity {

    private int requestCode;
    private String text;
    private int textId;
    private int drawableId;
    private String extraInfo;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText(int textId) {
        this.textId = textId;
    }

    public int getTextId() {
        return textId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
