/*
 * Links one user to one society in plain fields behind getters and setters. It holds the two ids,
 * the society name, a house number, an image path and two verification flags.
 */
package com.eltatia.bean;

public class UserSocietyBean {

    /**
     * The ids are primitive longs that start at 0, so an object whose ids were never set cannot be
     * told apart from one whose ids are 0.
     */
    private long userSocietyId;

    private long userId;
    /**
     * The boolean fields start false. Their getters reuse the field name, as in isAdminVerified(),
     * while the setters drop the is prefix.
     */
    private boolean isAdminVerified;
    private boolean isNeighborgoodVerified;
    private String societyName;
    private long societyId;
    private String houseNumber;
    private String imagePath;

    public long getUserSocietyId() {
        return userSocietyId;
    }

    public void setUserSocietyId(long userSocietyId) {
        this.userSocietyId = userSocietyId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isAdminVerified() {
        return isAdminVerified;
    }

    public void setAdminVerified(boolean adminVerified) {
        isAdminVerified = adminVerified;
    }

    public boolean isNeighborgoodVerified() {
        return isNeighborgoodVerified;
    }

    public void setNeighborgoodVerified(boolean neighborgoodVerified) {
        isNeighborgoodVerified = neighborgoodVerified;
    }

    public String getSocietyName() {
        return societyName;
    }

    public void setSocietyName(String societyName) {
        this.societyName = societyName;
    }

    public long getSocietyId() {
        return societyId;
    }

    public void setSocietyId(long societyId) {
        this.societyId = societyId;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
