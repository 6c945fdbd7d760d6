/*
 * Holds one address record: twenty String values covering address parts, coordinates, photo,
 * client details and a default flag, each with a plain getter and setter. Unlike the neighbouring
 * beans, it implements no interface, so it cannot be written with ObjectOutputStream or passed
 * where a Serializable is required. Nothing is parsed or validated; values are stored and returned
 * as given.
 */
package com.eltatia.bean;

public class GeofanceDataBean {
    /**
     * Fields have package access, so any class in com.eltatia.bean can read or change them
     * without the setters.
     */
    String Address_Id;
    String Actual_Address;
    String Landmark;
    String Locality;
    String City;
    String District;
    String State;
    String Country;
    /**
     * Kept as text, so a postcode with leading zeros such as "012345" keeps its digits, which
     * storing it as an int would drop.
     */
    String Pincode;
    /**
     * Photo and FileName are independent strings; setting one does not fill in the other.
     */
    String Photo;
    String FileName;
    /**
     * Latitude and Longitude are strings, so any distance or geofence math needs
     * Double.parseDouble first. For example, "12.97" parses to 12.97, while non-numeric text
     * throws NumberFormatException.
     */
    String Latitude;
    String Longitude;
    String OfflineMode;
    /**
     * Address, FullAddress and Actual_Address are three independent fields; nothing here builds
     * FullAddress from the parts such as City, State or Pincode, so each must be set on its own.
     */
    String Address;
    String FullAddress;
    String Client_Id;
    String Address_Type;
    String Client_Name;
    /**
     * IsDefault and OfflineMode hold flag values as text; no boolean conversion happens here, so
     * readers must compare the strings.
     */
    String IsDefault;

    public String getActual_Address() {
        return Actual_Address;
    }

    public void setActual_Address(String actual_Address) {
        Actual_Address = actual_Address;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddress_Id() {
        return Address_Id;
    }

    public void setAddress_Id(String address_Id) {
        Address_Id = address_Id;
    }

    public String getAddress_Type() {
        return Address_Type;
    }

    public void setAddress_Type(String address_Type) {
        Address_Type = address_Type;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getClient_Name() {
        return Client_Name;
    }

    public void setClient_Name(String client_Name) {
        Client_Name = client_Name;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLocality() {
        return Locality;
    }

    public void setLocality(String locality) {
        Locality = locality;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getOfflineMode() {
        return OfflineMode;
    }

    public void setOfflineMode(String offlineMode) {
        OfflineMode = offlineMode;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
