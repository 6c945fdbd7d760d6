/*
 * Serializable pair of a right id and its active value, both held as text; any check of whether a
 * right is active is left to callers.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class ClientRightsBean implements Serializable {

    private String Right_Id;
    private String Active_Value;

    public String getRight_Id() {
        return Right_Id;
    }

    public void setRight_Id(String right_Id) {
        Right_Id = right_Id;
    }

    public String getActive_Value() {
        return Active_Value;
    }

    public void setActive_Value(String active_Value) {
        Active_Value = active_Value;
    }
}
