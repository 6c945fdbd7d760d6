package com.eltatia.dbGoogleRoom.entities;

import com.google.gson.annotations.Expose;

/**
 * Van load state of a client (DMS van orders).
 */
public class VanLoadUnloadDetailsEntity {
    @Expose
    private String VanStatus;

    public String getVanStatus() {
        return VanStatus;
    }

    public void setVanStatus(String vanStatus) {
        this.VanStatus = vanStatus;
    }
}
