/*
 * Holds one employee's location status: name and ids, area up to state, check-in location,
 * battery, online state, device, times, coordinates, distance, stay time and a file URL, all as
 * text. It is Parcelable, so it can travel inside Intents or Bundles; writeToParcel and the Parcel
 * constructor walk the same twenty string fields in the same order, and a Parcel keeps no names,
 * so both sides must change together. Fields start null, and a null written to the Parcel reads
 * back as null.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationStatusBean implements Parcelable {

    /**
     * empName through StayTimeVisible are declared in the same order in which they are written to
     * and read from the Parcel, which makes a mismatch between the two lists easy to spot.
     */
    private String empName;
    private String cDate;
    private String locationTime;
    private String id;
    private String empId;
    private String area;
    private String locality;
    private String city;
    private String state;
    private String checkinLoc;
    private String batteryStatus;
    private String onlineOffline;
    private String deviceName;
    private String clientId;
    private String currentTime;
    private String location;
    private String stayTime;
    private String coordinates;
    private String distance;
    /**
     * Capitalized unlike the other fields, so its setter assigns to it without this.
     */
    private String StayTimeVisible;
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Used when a bean is filled in field by field; every field stays null until its setter runs.
     */
    public LocationStatusBean() {
    }

    /**
     * Each readString takes the next value in the Parcel; reading cDate before empName, for
     * example, would put the name into cDate and shift every later field by one.
     */
    protected LocationStatusBean(Parcel in) {
        empName = in.readString();
        cDate = in.readString();
        locationTime = in.readString();
        id = in.readString();
        empId = in.readString();
        area = in.readString();
        locality = in.readString();
        city = in.readString();
        state = in.readString();
        checkinLoc = in.readString();
        batteryStatus = in.readString();
        onlineOffline = in.readString();
        deviceName = in.readString();
        clientId = in.readString();
        currentTime = in.readString();
        location = in.readString();
        stayTime = in.readString();
        coordinates = in.readString();
        distance = in.readString();
        StayTimeVisible = in.readString();
    }

    public String getStayTimeVisible() {
        return StayTimeVisible;
    }

    public void setStayTimeVisible(String stayTimeVisible) {
        StayTimeVisible = stayTimeVisible;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Distance is text, so numeric ordering needs parsing first: compared as strings, "10" sorts
     * before "9".
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getcDate() {
        return cDate;
    }

    public void setcDate(String cDate) {
        this.cDate = cDate;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCheckinLoc() {
        return checkinLoc;
    }

    public void setCheckinLoc(String checkinLoc) {
        this.checkinLoc = checkinLoc;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public String getOnlineOffline() {
        return onlineOffline;
    }

    public void setOnlineOffline(String onlineOffline) {
        this.onlineOffline = onlineOffline;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStayTime() {
        return stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * The Parcelable contract needs this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<LocationStatusBean> CREATOR = new Creator<LocationStatusBean>() {
        @Override
        public LocationStatusBean createFromParcel(Parcel in) {
            return new LocationStatusBean(in);
        }

        @Override
        public LocationStatusBean[] newArray(int size) {
            return new LocationStatusBean[size];
        }
    };


    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(empName);
        dest.writeString(cDate);
        dest.writeString(locationTime);
        dest.writeString(id);
        dest.writeString(empId);
        dest.writeString(area);
        dest.writeString(locality);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(checkinLoc);
        dest.writeString(batteryStatus);
        dest.writeString(onlineOffline);
        dest.writeString(deviceName);
        dest.writeString(clientId);
        dest.writeString(currentTime);
        dest.writeString(location);
        dest.writeString(stayTime);
        dest.writeString(coordinates);
        dest.writeString(distance);
        dest.writeString(StayTimeVisible);
    }
}
