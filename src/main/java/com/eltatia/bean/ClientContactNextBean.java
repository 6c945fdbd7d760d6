/*
 * Holds one selectable contact for the next activity: its id and name, a stored list position and
 * a selection flag. The fields mirror ClientContactBean, but the two classes are separate types.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * A contact person for the next activity. Sent as a Serializable list in the "currentContact"
 * extra.
 */
public class ClientContactNextBean implements Serializable {

    private int id;
    private String name;
    private int position;
    /**
     * isSelected starts false on a new object and changes only through setSelected.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
