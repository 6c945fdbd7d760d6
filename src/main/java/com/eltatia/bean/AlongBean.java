package com.eltatia.bean;

import java.io.Serializable;

/**
 * A team member who can go along on an activity. Sent as a Serializable list in the
 * "alongWith" extra.
 */
public class AlongBean implements Serializable {

    private int id;
    private String image;
    private String name;
    private boolean isSelected;
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
