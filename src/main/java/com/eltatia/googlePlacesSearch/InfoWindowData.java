/*
 * Holds the strings one map marker's info window shows: a name, an address, an image, check-in and
 * check-out times and a stay time, each set and read as a plain field.
 */
package com.eltatia.googlePlacesSearch;

/**
 * What a map marker's info window shows.
 */
public class InfoWindowData {

    private String name;
    private String address;
    private String image;
    /**
     * The times and the stay time are kept as strings exactly as set; nothing here parses or
     * formats them, and any field never set stays null.
     */
    private String check_in_time;
    private String check_out_time;
    private String stayTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getCheck_out_time() {
        return check_out_time;
    }

    public void setCheck_out_time(String check_out_time) {
        this.check_out_time = check_out_time;
    }

    public String getStayTime() {
        return stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }
}
