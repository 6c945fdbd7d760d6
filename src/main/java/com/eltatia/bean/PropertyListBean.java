/*
 * Carries one property of a list, with every value as a string, including the counts, flags and
 * ids that PropertyDetailsBean holds as ints and booleans. Besides the property's own details, it
 * has fields for a job id and title, a location, a client id and name, a share status, a role, a
 * disable flag and a parent id. Setters replace the stored value and the getters return it
 * unchanged. Unset fields are null, so a missing count reads as null here rather than 0.
 */
package com.eltatia.bean;

/**
 * One property of the property list, every value kept as text.
 */
public class PropertyListBean {

    private String propertyId;
    private String propertyCode;
    private String propertyBy;
    private String propertyFor;
    private String propertyType;
    private String builderName;
    private String projectName;
    private String address;
    private String streetAddr;
    private String city;
    private String zipcode;
    private String state;
    private String country;
    /**
     * Price as text, stored exactly as given.
     */
    private String price;
    /**
     * All-inclusive flag kept as text, so unlike the boolean in PropertyDetailsBean it has no
     * false default; an unset value is null, and the meaning of any other string is left to the
     * reader.
     */
    private String isAllInclusive;
    private String possession;
    private String overlooking;
    private String facing;
    /**
     * Bedroom, bathroom and balcony counts are strings; for example, "3" is stored and returned as
     * text, and a count never set comes back as null.
     */
    private String noOfBedrooms;
    private String noOfBathrooms;
    private String noOfBalconies;
    private String addOtherRooms;
    /**
     * Floor counts are text and are not compared with each other.
     */
    private String totalFloors;
    private String propertyOnFloor;
    private String resParking;
    private String waterSource;
    private String stage;
    private String availiblity;
    private String amenities;
    private String powerBackup;
    private String furnishing;
    /**
     * isActive and isDisable are two separate text flags; nothing here keeps them in step.
     */
    private String isActive;
    /**
     * productId, empId and clientId are text, unlike the int ids of PropertyDetailsBean, so their
     * values are never converted or range-checked.
     */
    private String productId;
    private String empId;
    private String mobile;
    /**
     * jobId and jobTitle are set independently; setting one does not change the other.
     */
    private String jobId;
    private String jobTitle;
    private String location;
    private String clientId;
    private String shareStatus;
    private String role;
    private String isDisable;
    private String parentId;
    /**
     * clientName is set separately from clientId; the bean does not look one up from the other.
     */
    private String clientName;

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    public void setPropertyBy(String propertyBy) {
        this.propertyBy = propertyBy;
    }

    public String getPropertyFor() {
        return propertyFor;
    }

    public void setPropertyFor(String propertyFor) {
        this.propertyFor = propertyFor;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setBuilderName(String builderName) {
        this.builderName = builderName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStreetAddr(String streetAddr) {
        this.streetAddr = streetAddr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIsAllInclusive(String isAllInclusive) {
        this.isAllInclusive = isAllInclusive;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public void setOverlooking(String overlooking) {
        this.overlooking = overlooking;
    }

    public void setFacing(String facing) {
        this.facing = facing;
    }

    /**
     * Returns the count text as stored, or null if it was never set; a caller turning it into a
     * number must handle both null and non-numeric text.
     */
    public String getNoOfBedrooms() {
        return noOfBedrooms;
    }

    public void setNoOfBedrooms(String noOfBedrooms) {
        this.noOfBedrooms = noOfBedrooms;
    }

    public String getNoOfBathrooms() {
        return noOfBathrooms;
    }

    public void setNoOfBathrooms(String noOfBathrooms) {
        this.noOfBathrooms = noOfBathrooms;
    }

    public String getNoOfBalconies() {
        return noOfBalconies;
    }

    public void setNoOfBalconies(String noOfBalconies) {
        this.noOfBalconies = noOfBalconies;
    }

    public void setAddOtherRooms(String addOtherRooms) {
        this.addOtherRooms = addOtherRooms;
    }

    public void setTotalFloors(String totalFloors) {
        this.totalFloors = totalFloors;
    }

    public void setPropertyOnFloor(String propertyOnFloor) {
        this.propertyOnFloor = propertyOnFloor;
    }

    public void setResParking(String resParking) {
        this.resParking = resParking;
    }

    public void setWaterSource(String waterSource) {
        this.waterSource = waterSource;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setAvailiblity(String availiblity) {
        this.availiblity = availiblity;
    }

    public void setAmenities(String amenities) {
        this.amenities = amenities;
    }

    public void setPowerBackup(String powerBackup) {
        this.powerBackup = powerBackup;
    }

    public void setFurnishing(String furnishing) {
        this.furnishing = furnishing;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
