/*
 * Holds every detail of one property with typed values: counts and floor numbers as ints, the
 * all-inclusive and active flags as booleans, and the rest as strings. Callers fill it field by
 * field through setters and read it back through getters, and no field is derived from another.
 * Because ints and booleans are primitives, an unset count reads as 0 and an unset flag as false,
 * which looks the same as a real zero or false. productId, empId and clientId are ints here, while
 * propertyId stays a string, unlike PropertyListBean, where every id is text.
 */
package com.eltatia.bean;

/**
 * Full details of one property.
 */
public class PropertyDetailsBean {

    /**
     * Property id and code are separate strings; neither is derived from the other.
     */
    private String propertyId;
    private String propertyCode;
    private String propertyBy;
    private String propertyFor;
    private String propertyType;
    private String builderName;
    private String projectName;
    /**
     * address and streetAddr are separate fields, so setting one leaves the other as it was.
     */
    private String address;
    private String streetAddr;
    private String city;
    private String zipcode;
    private String state;
    private String country;
    /**
     * Price is text, so no arithmetic or format check is done; whatever string the caller gives,
     * an empty one included, comes back unchanged from getPrice.
     */
    private String price;
    /**
     * Primitive boolean read through isAllInclusive; it is false both when set to false and when
     * never set.
     */
    private boolean allInclusive;
    private String possession;
    private String overlooking;
    private String facing;
    /**
     * Bedroom, bathroom and balcony counts default to 0, and the setters accept any int, negatives
     * included, with no range check.
     */
    private int noOfBedrooms;
    private int noOfBathrooms;
    private int noOfBalconies;
    private String addOtherRooms;
    /**
     * totalFloors and propertyOnFloor are independent ints that the class never compares, so a
     * caller that needs propertyOnFloor to be at most totalFloors must check this itself; for
     * example, 12 and 10 are both stored as given.
     */
    private int totalFloors;
    private int propertyOnFloor;
    private String resParking;
    private String waterSource;
    private String stage;
    private String availiblity;
    /**
     * Amenities are held as one string and are not split into items here.
     */
    private String amenities;
    private String powerBackup;
    private String furnishing;
    /**
     * Active flag, false until setActive(true) is called.
     */
    private boolean active;
    /**
     * productId, empId and clientId default to 0 when unset, so 0 cannot be told apart from a
     * missing id.
     */
    private int productId;
    private int empId;
    /**
     * Mobile number is text, so any leading zero or plus sign is kept.
     */
    private String mobile;
    private int clientId;
    private String description;

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyCode(String propertyCode) {
        this.propertyCode = propertyCode;
    }

    public String getPropertyBy() {
        return propertyBy;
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

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getBuilderName() {
        return builderName;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreetAddr() {
        return streetAddr;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isAllInclusive() {
        return allInclusive;
    }

    public void setAllInclusive(boolean allInclusive) {
        this.allInclusive = allInclusive;
    }

    public String getPossession() {
        return possession;
    }

    public void setPossession(String possession) {
        this.possession = possession;
    }

    public String getOverlooking() {
        return overlooking;
    }

    public void setOverlooking(String overlooking) {
        this.overlooking = overlooking;
    }

    public String getFacing() {
        return facing;
    }

    public void setFacing(String facing) {
        this.facing = facing;
    }

    /**
     * Returns 0 for a property whose bedroom count was never set.
     */
    public int getNoOfBedrooms() {
        return noOfBedrooms;
    }

    public void setNoOfBedrooms(int noOfBedrooms) {
        this.noOfBedrooms = noOfBedrooms;
    }

    public int getNoOfBathrooms() {
        return noOfBathrooms;
    }

    public void setNoOfBathrooms(int noOfBathrooms) {
        this.noOfBathrooms = noOfBathrooms;
    }

    public int getNoOfBalconies() {
        return noOfBalconies;
    }

    public void setNoOfBalconies(int noOfBalconies) {
        this.noOfBalconies = noOfBalconies;
    }

    public String getAddOtherRooms() {
        return addOtherRooms;
    }

    public void setAddOtherRooms(String addOtherRooms) {
        this.addOtherRooms = addOtherRooms;
    }

    public int getTotalFloors() {
        return totalFloors;
    }

    public void setTotalFloors(int totalFloors) {
        this.totalFloors = totalFloors;
    }

    public int getPropertyOnFloor() {
        return propertyOnFloor;
    }

    public void setPropertyOnFloor(int propertyOnFloor) {
        this.propertyOnFloor = propertyOnFloor;
    }

    public String getResParking() {
        return resParking;
    }

    public void setResParking(String resParking) {
        this.resParking = resParking;
    }

    public String getWaterSource() {
        return waterSource;
    }

    public void setWaterSource(String waterSource) {
        this.waterSource = waterSource;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getAvailiblity() {
        return availiblity;
    }

    public void setAvailiblity(String availiblity) {
        this.availiblity = availiblity;
    }

    public String getAmenities() {
        return amenities;
    }

    public void setAmenities(String amenities) {
        this.amenities = amenities;
    }

    public String getPowerBackup() {
        return powerBackup;
    }

    public void setPowerBackup(String powerBackup) {
        this.powerBackup = powerBackup;
    }

    public String getFurnishing() {
        return furnishing;
    }

    public void setFurnishing(String furnishing) {
        this.furnishing = furnishing;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getDescription() {
        return description;
    }
}
