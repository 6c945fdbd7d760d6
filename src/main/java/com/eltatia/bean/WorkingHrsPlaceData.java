/*
 * Holds one entry with display text, an area, ids, client details, coordinates as text and a
 * selection flag, and lets Android pass it between components as a Parcelable. writeToParcel and
 * the Parcel constructor form a pair: the constructor must read exactly the values written, in the
 * same order and with the same types. Only nine of the seventeen fields travel this way.
 * ClientName, Lat, Lng, Client_Type, Sub_ClientType, CustomAddressId, ClientSource and GroupName
 * are not written, so an object rebuilt from a Parcel has them null.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkingHrsPlaceData implements Parcelable {
    private String ViewText;
    private String Id;
    private String Address_Id;
    private String PreferredArea;
    private String type;
    private boolean isSelected;
    private String CustomClientId;
    private String ClientName;
    private String client_id;
    private String IsVerified;
    private String Lat;
    private String Lng;
    private String Client_Type;
    private String Sub_ClientType;
    private String CustomAddressId;
    private String ClientSource;
    private String GroupName;

    /**
     * Reads the values in the order writeToParcel writes them. Adding a parceled field means
     * adding a read here and a write there at the same position; otherwise every later value is
     * read into the wrong field.
     */
    protected WorkingHrsPlaceData(Parcel in) {
        ViewText = in.readString();
        Id = in.readString();
        Address_Id = in.readString();
        PreferredArea = in.readString();
        type = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        isSelected = in.readByte() != 0;
        CustomClientId = in.readString();
        client_id = in.readString();
        IsVerified = in.readString();
    }

    /**
     * Public no-argument constructor for building an entry in code; all fields start null and
     * isSelected starts false.
     */
    public WorkingHrsPlaceData() {

    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects and arrays from a
     * Parcel; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<WorkingHrsPlaceData> CREATOR = new Creator<WorkingHrsPlaceData>() {
        @Override
        public WorkingHrsPlaceData createFromParcel(Parcel in) {
            return new WorkingHrsPlaceData(in);
        }

        @Override
        public WorkingHrsPlaceData[] newArray(int size) {
            return new WorkingHrsPlaceData[size];
        }
    };

    public String getViewText() {
        return ViewText;

    }

    public void setViewText(String viewText) {
        ViewText = viewText;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAddress_Id() {
        return Address_Id;
    }

    public void setAddress_Id(String address_Id) {
        Address_Id = address_Id;
    }

    public String getPreferredArea() {
        return PreferredArea;
    }

    public void setPreferredArea(String preferredArea) {
        PreferredArea = preferredArea;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getIsVerified() {
        return IsVerified;
    }

    public void setIsVerified(String isVerified) {
        IsVerified = isVerified;
    }

    public String getCustomClientId() {
        return CustomClientId;
    }

    public void setCustomClientId(String customClientId) {
        CustomClientId = customClientId;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getClient_Type() {
        return Client_Type;
    }

    public void setClient_Type(String client_Type) {
        Client_Type = client_Type;
    }

    public String getSub_ClientType() {
        return Sub_ClientType;
    }

    public void setSub_ClientType(String sub_ClientType) {
        Sub_ClientType = sub_ClientType;
    }

    public String getCustomAddressId() {
        return CustomAddressId;
    }

    public void setCustomAddressId(String customAddressId) {
        CustomAddressId = customAddressId;
    }

    public String getClientSource() {
        return ClientSource;
    }

    public void setClientSource(String clientSource) {
        ClientSource = clientSource;
    }
    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Joins ViewText and PreferredArea with no separator, so Office and North give OfficeNorth. A
     * null part prints as the text null, as in Officenull.
     */
    @Override
    public String toString() {
        return (ViewText) + (PreferredArea);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(ViewText);
        parcel.writeString(Id);
        parcel.writeString(Address_Id);
        parcel.writeString(PreferredArea);
        parcel.writeString(type);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeString(CustomClientId);
        parcel.writeString(client_id);
        // IsVerified is the last value written and read; a new parceled field would go after it in
        // both methods.
        parcel.writeString(IsVerified);
    }


}
