/*
 * Holds one client address both as a Room entity row and as a Gson payload. Every address part,
 * image reference, flag and timestamp is a plain String; only uid and isSync are not. Room stores
 * each field in a column named after the field and reaches the private field through its getter
 * and setter pair, so each field needs both. The local uid key is separate from the server-side
 * AddressId and CustomAddressId, and isSync is kept beside them.
 */
package com.eltatia.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Address of a client (Client/GetAllClientAddressList), or the working on/off address.
 */
@Entity
public class AddressBean {
    /**
     * Local row key. On insert Room treats a uid of 0 as unset and lets SQLite assign the next
     * value, so two new beans inserted with uid 0 get, for example, 1 and then 2. A nonzero uid is
     * inserted as given, so it conflicts with any row already holding that key.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    /**
     * AddressId is the server-side key, stored as text and unrelated to uid. Only uid is enforced
     * as a key, so two rows may carry the same AddressId.
     */
    @Expose
    private String AddressId;
    @Expose
    private String CustomAddressId;
    /**
     * Client_Id and Emp_Id hold ids of other records as plain text with no foreign key, so Room
     * checks neither.
     */
    @Expose
    private String Client_Id;
    @Expose
    private String CustomClientId;
    @Expose
    private String Emp_Id;
    @Expose
    private String SessionId;
    @Expose
    private String AddressType;
    @Expose
    private String Category;
    /**
     * FullAddress, ActualAddress, Address and StreetAddress are separate columns. Nothing here
     * derives one from another, so each must be set on its own.
     */
    @Expose
    private String FullAddress;
    @Expose
    private String ActualAddress;
    @Expose
    private String Address;
    @Expose
    private String StreetAddress;
    @Expose
    private String Landmark;
    @Expose
    private String Locality;
    /**
     * The place fields from Country down to Zone, and Pincode, are free text. No value is checked
     * against a list here, so any string or null is stored as given.
     */
    @Expose
    private String Country;
    @Expose
    private String State;
    @Expose
    private String City;
    @Expose
    private String District;
    @Expose
    private String Taluk;
    @Expose
    private String Territory;
    @Expose
    private String Circle;
    @Expose
    private String Region;
    @Expose
    private String Division;
    @Expose
    private String Zone;
    @Expose
    private String Pincode;
    /**
     * Coordinates keeps the whole position in one String. This class does no splitting or
     * checking, so the reader must parse it in the writer's format.
     */
    @Expose
    private String Coordinates;
    /**
     * AddressImage, Photo and FileName hold image references as strings, and each has a matching
     * name field. Setting one of a pair does not fill the other.
     */
    @Expose
    private String AddressImage;
    @Expose
    private String AdressImgName;
    @Expose
    private String Photo;
    @Expose
    private String PhotoName;
    @Expose
    private String FileName;
    /**
     * IsDefault, Status, Mode and OfflineMode are strings, not booleans, so a comparison must
     * match the exact stored text, including case.
     */
    @Expose
    private String IsDefault;
    @Expose
    private String Status;
    @Expose
    private String Mode;
    @Expose
    private String OfflineMode;
    @Expose
    private String VerifiedRights;
    /**
     * CreatedTime is text, so ordering by this column sorts by character. That matches time order
     * only if every writer uses one fixed-width format.
     */
    @Expose
    private String CreatedTime;
    /**
     * isSync is the only boolean column. Room stores it as an integer, 0 for false and 1 for true,
     * and a new bean starts at false.
     */
    @Expose
    private boolean isSync;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        this.AddressId = addressId;
    }

    public String getCustomAddressId() {
        return CustomAddressId;
    }

    public void setCustomAddressId(String customAddressId) {
        this.CustomAddressId = customAddressId;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        this.Client_Id = client_Id;
    }

    public String getCustomClientId() {
        return CustomClientId;
    }

    public void setCustomClientId(String customClientId) {
        this.CustomClientId = customClientId;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        this.Emp_Id = emp_Id;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        this.SessionId = sessionId;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        this.AddressType = addressType;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.FullAddress = fullAddress;
    }

    public String getActualAddress() {
        return ActualAddress;
    }

    public void setActualAddress(String actualAddress) {
        this.ActualAddress = actualAddress;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getStreetAddress() {
        return StreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.StreetAddress = streetAddress;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        this.Landmark = landmark;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String locality) {
        this.Locality = locality;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        this.Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        this.District = district;
    }

    public String getTaluk() {
        return Taluk;
    }

    public void setTaluk(String taluk) {
        this.Taluk = taluk;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        this.Territory = territory;
    }

    public String getCircle() {
        return Circle;
    }

    public void setCircle(String circle) {
        this.Circle = circle;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        this.Region = region;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        this.Division = division;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        this.Zone = zone;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        this.Pincode = pincode;
    }

    public String getCoordinates() {
        return Coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.Coordinates = coordinates;
    }

    public String getAddressImage() {
        return AddressImage;
    }

    public void setAddressImage(String addressImage) {
        this.AddressImage = addressImage;
    }

    public String getAdressImgName() {
        return AdressImgName;
    }

    public void setAdressImgName(String adressImgName) {
        this.AdressImgName = adressImgName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public String getPhotoName() {
        return PhotoName;
    }

    public void setPhotoName(String photoName) {
        this.PhotoName = photoName;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        this.IsDefault = isDefault;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String mode) {
        this.Mode = mode;
    }

    public String getOfflineMode() {
        return OfflineMode;
    }

    public void setOfflineMode(String offlineMode) {
        this.OfflineMode = offlineMode;
    }

    public String getVerifiedRights() {
        return VerifiedRights;
    }

    public void setVerifiedRights(String verifiedRights) {
        this.VerifiedRights = verifiedRights;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        this.CreatedTime = createdTime;
    }

    /**
     * The getter uses the is-prefix and the setter drops it. Room and Gson both take the name from
     * the field, so the stored column and the JSON key are isSync.
     */
    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }
}
