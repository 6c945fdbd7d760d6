package com.eltatia.bean;

import android.view.View;

/**
 * One step of an on-screen guide: the view to point at, with its title and description.
 */
public class GuideViewEntity {

    private int targetId;
    private View targetView;
    private String title;
    private String description;

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
