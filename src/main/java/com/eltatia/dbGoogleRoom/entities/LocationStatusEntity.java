package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import android.content.Context;
import android.location.Location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

public class LocationStatusEntity {

    /**
     * Gson reads and writes this key as "Id"; Room assigns it on insert when it is left at 0, and
     * neither filling constructor sets it.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey(autoGenerate = true)
    private int locationStatusID;
    @Expose
    private String sessionId;
    @Expose
    private String empId;
    @Expose
    private String clientId;
    @Expose
    private String battery;
    @Expose
    private String addressType;
    /**
     * Holds "latitude,longitude" as joined by the constructors, e.g. 12.5 and 77.25 give
     * "12.5,77.25"; "0.0,0.0" when no fix was passed.
     */
    @Expose
    private String cordinates;
    @Expose
    private String remarks;
    /**
     * Connectivity prefix plus a mode suffix, such as "Online_Off" or "Offline_startNightTravel".
     */
    @Expose
    private String offlineMode;
    @Expose
    private String description2;
    @Expose
    private String location;
    /**
     * Slash-separated trail built by the constructors; the last segments are the provider name
     * and, for a mock fix, "/Mock".
     */
    @Expose
    private String source;
    @Expose
    private String device;
    @Expose
    private String locationTime;
    @Expose
    private String description3;
    @Expose
    private String isDeleted;
    @Expose
    private String totalDistance;
    @Expose
    private String fileName;
    @Expose
    private String file;
    @Expose
    private String uniqueId;

    public int getLocationStatusID() {
        return locationStatusID;
    }

    public void setLocationStatusID(int locationStatusID) {
        this.locationStatusID = locationStatusID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getCordinates() {
        return cordinates;
    }

    public void setCordinates(String cordinates) {
        this.cordinates = cordinates;
    }

    public String getOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(String offlineMode) {
        this.offlineMode = offlineMode;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public String getDescription3() {
        return description3;
    }

    public void setDescription3(String description3) {
        this.description3 = description3;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public LocationStatusEntity() {}

    /**
     * Fills a record for a periodic or remark-driven capture. When isWorkingHourOff is true it
     * picks the System/LNF source, sets two preferences and stamps the time using
     * SessionUtil.getWorkingForceTimeStatus. Otherwise culpritClass, compared case-insensitively,
     * picks SystemOffRemark, FieldActivityRemark or, for null or any other value, Access.
     * fileName, file and uniqueId stay null.
     */
    public LocationStatusEntity(Context context, String batteryLevel, boolean isWorkingHourOff, String deviceNameVersion, String Location_Type, String description3, Location location, String remarks, String culpritClass) {
        super();
        setCordinates(location != null ? location.getLatitude() + "," + location.getLongitude() : "0.0,0.0");
        // String concatenation turns a null batteryLevel into the text "null" rather than failing.
        setBattery("" + batteryLevel);
        setLocation("");
        // Example: online with isWorkingHourOff true gives "Online_Off"; offline with it false
        // gives plain "Offline".
        if (DialogUtil.checkInternetConnection(context)) {
            setOfflineMode("Online" + (isWorkingHourOff ? "_Off" : ""));
        } else {
            setOfflineMode("Offline" + (isWorkingHourOff ? "_Off" : ""));
        }
        setSessionId(SessionUtil.getSessionId(context));
        setClientId("0");
        setAddressType("");
        setRemarks(remarks);
        setDevice(deviceNameVersion);
        setEmpId(SessionUtil.getEmpId(context));
        if (isWorkingHourOff) {
            // Example: a mocked fix from the "gps" provider gives "Battery/Location
            // Info/Location/System/LNF/gps/Mock"; a null location stops at LNF.
            setSource("Battery/Location Info/Location/System/LNF" + (location != null ? "/" + location.getProvider() : "") + (location != null && location.isFromMockProvider() ? "/Mock" : ""));
            SharedPrefManager.SetPreferences(context, "System", "System");
            SharedPrefManager.SetPreferences(context, "SystemOffText", "System");
        } else {
            // The null check comes first, so a null culpritClass falls through to the Access
            // branch instead of throwing.
            if (culpritClass != null && culpritClass.equalsIgnoreCase("SystemOffRemark")) {
                SharedPrefManager.SetPreferences(context, "System", "Self");
                setSource("Battery/Location Info/Location/SystemOffRemark" + (location != null ? "/" + location.getProvider() : "") + (location != null && location.isFromMockProvider() ? "/Mock" : ""));
            } else if (culpritClass != null && culpritClass.equalsIgnoreCase("fieldActivityRemark")) {
                // Records today's date under attendanceVerificationData_Date before the source is
                // set.
                SharedPrefManager.SetPreferences(context, "attendanceVerificationData_Date", CRMStringUtil.getCurrentDateDDMMYYYY());
                setSource("Battery/Location Info/Location/FieldActivityRemark" + (location != null ? "/" + location.getProvider() : "") + (location != null && location.isFromMockProvider() ? "/Mock" : ""));
            } else {
                setSource("Battery/Location Info/Location/Access" + (location != null ? "/" + location.getProvider() : "") + (location != null && location.isFromMockProvider() ? "/Mock" : ""));
            }
        }
        // Only working-hour-off captures use the overload fed by getWorkingForceTimeStatus; all
        // others take the plain current time.
        setLocationTime(isWorkingHourOff ? CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS(SessionUtil.getWorkingForceTimeStatus(context)) : CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS());
        // Example: Location_Type "network" gives "gps_network"; null or empty, as judged by
        // isNonEmptyStr, gives plain "gps".
        if (CRMStringUtil.isNonEmptyStr(Location_Type)) {
            setDescription2("gps_" + Location_Type);
        } else {
            setDescription2("gps");
        }
        setDescription3(description3);
        // totalDistance and isDeleted start as "0", matching the "0" clientId and empty location
        // and addressType set above.
        setTotalDistance("0");
        setIsDeleted("0");

    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }



    /**
     * Fills a record for an explicit on/off or visit event. onOff must not be null, since endsWith
     * and startsWith are called on it. status goes into addressType, and a non-empty address goes
     * into location. remarks, isDeleted and uniqueId stay null, and totalDistance is "0.0" here
     * against "0" in the other constructor.
     */
    public LocationStatusEntity(Context context, String onOff, String clientID, String locationCordinatesForPersistence, Location location, int batteryLevel, String typeOfLocation, String address, String deviceNameAndVersionWithBrand, String description3, String fileName, String encodedFile, String status) {
        super();
        setSessionId(SessionUtil.getSessionId(context));
        setEmpId(SessionUtil.getEmpId(context));
        setClientId(clientID);
        setBattery(String.valueOf(batteryLevel));
        setAddressType(status);
        if (location != null)
            setCordinates(location.getLatitude() + "," + location.getLongitude());
        else
            setCordinates("0.0,0.0");
        String offlineKey = "Offline";
        if (DialogUtil.checkInternetConnection(context)) {
            offlineKey = "Online";
        }

        // Stores the current date-time under NightTravelTime whenever onOff ends with
        // startNightTravel, even when something precedes it.
        if (onOff.endsWith("startNightTravel")) {
            SharedPrefManager.SetPreferences(context, "NightTravelTime", CRMStringUtil.getCurrentDateTime());
        }

        // Avoids a doubled separator: "_x" gives "Online_x", and "x" also gives "Online_x".
        if (onOff.startsWith("_"))
            setOfflineMode(offlineKey + onOff);
        else
            setOfflineMode(offlineKey + "_" + onOff);
        // Example: persisted text "abc" with an unmocked "network" fix gives "Battery/Location
        // Info/abc/network"; empty text and a null location give just "Battery/Location Info".
        setSource("Battery/Location Info" +
                (CRMStringUtil.isNonEmptyStr(locationCordinatesForPersistence) ? "/" + locationCordinatesForPersistence : "") +
                (location != null ? "/" + location.getProvider() : "") +
                (location != null && location.isFromMockProvider() ? "/Mock" : ""));
        // There is no empty check here, so a null typeOfLocation yields "gps_null".
        setDescription2("gps_" + typeOfLocation);
        if (CRMStringUtil.isNonEmptyStr(address))
            setLocation(address);
        else
            setLocation("");
        setDevice(deviceNameAndVersionWithBrand);
        setTotalDistance("0.0");
        // A non-empty locationCordinatesForPersistence also switches the timestamp to the overload
        // that takes getWorkingForceTimeStatus.
        setLocationTime(CRMStringUtil.isNonEmptyStr(locationCordinatesForPersistence) ? CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS(SessionUtil.getWorkingForceTimeStatus(context)) : CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS());
        setDescription3(description3);
        setFileName(fileName);
        setFile(encodedFile);
    }

}
