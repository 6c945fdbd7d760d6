/*
 * Represents one client both as a Room row keyed by its ClientId string and as a Parcelable that
 * can travel between Android components in a Bundle or Intent. All 25 fields are strings, even
 * numeric-looking ones such as Distance and NumberOfRetailersServiced, and Gson maps them by their
 * exact field names. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order, and CREATOR rebuilds instances through that constructor.
 */
package com.eltatia.dbGoogleRoom.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Client row of the client lists (Client/GetClientsDetails).
 */
@Entity
public class ClientEntity implements Parcelable {
    /**
     * ClientId is the primary key, so no two rows can share it; the empty-string default keeps a
     * new object non-null for the NonNull column, and clients saved with no id set all share that
     * empty key, so only one such row can exist at a time.
     */
    @PrimaryKey
    @NonNull
    @Expose
    private String ClientId = "";
    /**
     * ClientName may be null, and toString passes it through unchanged.
     */
    @Expose
    private String ClientName;
    @Expose
    private String ClientType;
    /**
     * ClientType and ClientType1 are separate fields with no link kept between them, so code must
     * pick one explicitly.
     */
    @Expose
    private String ClientType1;
    @Expose
    private String ClientSource;
    @Expose
    private String ClientStatus;
    @Expose
    private String ClientDivision;
    @Expose
    private String ContactType;
    @Expose
    private String ContactCategory;
    /**
     * Email and PhoneNumber are unchecked text; no format is enforced here.
     */
    @Expose
    private String Email;
    @Expose
    private String PhoneNumber;
    @Expose
    private String AddressId;
    @Expose
    private String FullAddress;
    @Expose
    private String State;
    @Expose
    private String District;
    /**
     * Distance is text, so any arithmetic on it needs a parse first, and the caller must handle
     * null or non-numeric values.
     */
    @Expose
    private String Distance;
    @Expose
    private String GstIn;
    @Expose
    private String ParentId;
    @Expose
    private String MaritalStatus;
    @Expose
    private String Degree;
    @Expose
    private String Function;
    @Expose
    private String CommunicationSkills;
    @Expose
    private String NumberOfRetailersServiced;
    @Expose
    private String ClientCheckId;
    /**
     * IsDeleted is a string flag, not a boolean, and nothing in this class acts on it.
     */
    @Expose
    private String IsDeleted;

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        this.ClientName = clientName;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getClientType1() {
        return ClientType1;
    }

    public void setClientType1(String clientType1) {
        this.ClientType1 = clientType1;
    }

    public String getClientSource() {
        return ClientSource;
    }

    public void setClientSource(String clientSource) {
        this.ClientSource = clientSource;
    }

    public String getClientStatus() {
        return ClientStatus;
    }

    public void setClientStatus(String clientStatus) {
        this.ClientStatus = clientStatus;
    }

    public String getClientDivision() {
        return ClientDivision;
    }

    public void setClientDivision(String clientDivision) {
        this.ClientDivision = clientDivision;
    }

    public String getContactType() {
        return ContactType;
    }

    public void setContactType(String contactType) {
        this.ContactType = contactType;
    }

    public String getContactCategory() {
        return ContactCategory;
    }

    public void setContactCategory(String contactCategory) {
        this.ContactCategory = contactCategory;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        this.AddressId = addressId;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.FullAddress = fullAddress;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        this.District = district;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        this.Distance = distance;
    }

    public String getGstIn() {
        return GstIn;
    }

    public void setGstIn(String gstIn) {
        this.GstIn = gstIn;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        this.ParentId = parentId;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.MaritalStatus = maritalStatus;
    }

    public String getDegree() {
        return Degree;
    }

    public void setDegree(String degree) {
        this.Degree = degree;
    }

    public String getFunction() {
        return Function;
    }

    public void setFunction(String functionValue) {
        this.Function = functionValue;
    }

    public String getCommunicationSkills() {
        return CommunicationSkills;
    }

    public void setCommunicationSkills(String communicationSkills) {
        this.CommunicationSkills = communicationSkills;
    }

    public String getNumberOfRetailersServiced() {
        return NumberOfRetailersServiced;
    }

    public void setNumberOfRetailersServiced(String numberOfRetailersServiced) {
        this.NumberOfRetailersServiced = numberOfRetailersServiced;
    }

    public String getClientCheckId() {
        return ClientCheckId;
    }

    public void setClientCheckId(String clientCheckId) {
        this.ClientCheckId = clientCheckId;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.IsDeleted = isDeleted;
    }

    /**
     * Room builds instances through this no-argument constructor, since the Parcel constructor is
     * marked Ignore.
     */
    public ClientEntity() {
    }

    /**
     * Parcel strings carry no names, so values come back purely by position; swapping two reads
     * here, for example ClientName and ClientId, silently puts each value into the other field.
     */
    @Ignore
    protected ClientEntity(Parcel in) {
        ClientId = in.readString();
        ClientName = in.readString();
        ClientType = in.readString();
        ClientType1 = in.readString();
        ClientSource = in.readString();
        ClientStatus = in.readString();
        ClientDivision = in.readString();
        ContactType = in.readString();
        ContactCategory = in.readString();
        Email = in.readString();
        PhoneNumber = in.readString();
        AddressId = in.readString();
        FullAddress = in.readString();
        State = in.readString();
        District = in.readString();
        Distance = in.readString();
        GstIn = in.readString();
        ParentId = in.readString();
        MaritalStatus = in.readString();
        Degree = in.readString();
        Function = in.readString();
        CommunicationSkills = in.readString();
        NumberOfRetailersServiced = in.readString();
        ClientCheckId = in.readString();
        IsDeleted = in.readString();
    }

    /**
     * Writes all 25 fields in declaration order. A new field must be added here and in the Parcel
     * constructor at the same position, or every field after it shifts by one when read back. The
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ClientId);
        dest.writeString(ClientName);
        dest.writeString(ClientType);
        dest.writeString(ClientType1);
        dest.writeString(ClientSource);
        dest.writeString(ClientStatus);
        dest.writeString(ClientDivision);
        dest.writeString(ContactType);
        dest.writeString(ContactCategory);
        dest.writeString(Email);
        dest.writeString(PhoneNumber);
        dest.writeString(AddressId);
        dest.writeString(FullAddress);
        dest.writeString(State);
        dest.writeString(District);
        dest.writeString(Distance);
        dest.writeString(GstIn);
        dest.writeString(ParentId);
        dest.writeString(MaritalStatus);
        dest.writeString(Degree);
        dest.writeString(Function);
        dest.writeString(CommunicationSkills);
        dest.writeString(NumberOfRetailersServiced);
        dest.writeString(ClientCheckId);
        dest.writeString(IsDeleted);
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unparcel a ClientEntity, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ClientEntity> CREATOR = new Creator<ClientEntity>() {
        // Delegates to the Parcel constructor, so the read order is kept in one place.
        @Override
        public ClientEntity createFromParcel(Parcel in) {
            return new ClientEntity(in);
        }

        // Lets Parcel allocate a typed array of the requested size, with every slot null.
        @Override
        public ClientEntity[] newArray(int size) {
            return new ClientEntity[size];
        }
    };

    /** The client's name, as the pickers and text fields show it. */
    @Override
    public String toString() {
        // Returns null when ClientName was never set.
        return ClientName;
    }
}
