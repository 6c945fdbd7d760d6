/*
 * Bundles one employee location or visit entry as thirty text fields: employee and client
 * identity, location, battery and device details, stay time, and order and payment amounts with
 * their dates. Every field is initialized to the empty string, so a freshly built bean returns ""
 * rather than null from each getter until a setter stores something else. Amounts, dates and
 * coordinates are kept as text, leaving parsing and formatting to callers.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * Serializable with the serial version computed from the class shape, so changing the set of
 * members makes instances written earlier unreadable; field names are also the names written into
 * the stream.
 */
public class LocationRouteBean implements Serializable {
    /**
     * One declaration covers all thirty fields, each given "", so string operations on a getter's
     * result need no null check unless a setter was passed null.
     */
    private String
            Emp_Photo="",
            LocationTime="",
            Id="",
            Emp_Id="",
            EmployeeName="",
            BatteryStatus="",
            Client_Name="",
            ClientAddress="",
            CheckInLocation="",
            OfflineMode="",
            Device="",
            Client_Id="",
            Photo="",
            Cordinates="",
            Location="",
            Source="",
            Current_DateTime="",
            AddressCordinates="",
            OutTime="",
            OutBattery="",
            OutLocation="",
            OutCordinates="",
            StayTime="",
            Order="",
            Payment="",
            Paid_Amt="",
            Payment_Date="",
            Order_Amt="",
            Order_Date="",
            DType="";

    /**
     * Amounts are held as text, so a caller adding them up must parse first, and parsing the
     * default "" with Double.parseDouble throws NumberFormatException.
     */
    public String getPaid_Amt() {
        return Paid_Amt;
    }

    public void setPaid_Amt(String paid_Amt) {
        Paid_Amt = paid_Amt;
    }

    public String getPayment_Date() {
        return Payment_Date;
    }

    public void setPayment_Date(String payment_Date) {
        Payment_Date = payment_Date;
    }

    public String getOrder_Amt() {
        return Order_Amt;
    }

    public void setOrder_Amt(String order_Amt) {
        Order_Amt = order_Amt;
    }

    public String getOrder_Date() {
        return Order_Date;
    }

    public void setOrder_Date(String order_Date) {
        Order_Date = order_Date;
    }

    public String getDType() {
        return DType;
    }

    /**
     * The parameter has exactly the field's name, so this is needed for the field to change.
     */
    public void setDType(String DType) {
        this.DType = DType;
    }

    public String getEmp_Photo() {
        return Emp_Photo;
    }

    public void setEmp_Photo(String emp_Photo) {
        Emp_Photo = emp_Photo;
    }

    public String getLocationTime() {
        return LocationTime;
    }

    public void setLocationTime(String locationTime) {
        LocationTime = locationTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getBatteryStatus() {
        return BatteryStatus;
    }

    public void setBatteryStatus(String batteryStatus) {
        BatteryStatus = batteryStatus;
    }

    public String getClient_Name() {
        return Client_Name;
    }

    public void setClient_Name(String client_Name) {
        Client_Name = client_Name;
    }

    public String getClientAddress() {
        return ClientAddress;
    }

    public void setClientAddress(String clientAddress) {
        ClientAddress = clientAddress;
    }

    public String getCheckInLocation() {
        return CheckInLocation;
    }

    public void setCheckInLocation(String checkInLocation) {
        CheckInLocation = checkInLocation;
    }

    public String getOfflineMode() {
        return OfflineMode;
    }

    public void setOfflineMode(String offlineMode) {
        OfflineMode = offlineMode;
    }

    public String getDevice() {
        return Device;
    }

    public void setDevice(String device) {
        Device = device;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getCordinates() {
        return Cordinates;
    }

    public void setCordinates(String cordinates) {
        Cordinates = cordinates;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getCurrent_DateTime() {
        return Current_DateTime;
    }

    public void setCurrent_DateTime(String current_DateTime) {
        Current_DateTime = current_DateTime;
    }

    public String getAddressCordinates() {
        return AddressCordinates;
    }

    public void setAddressCordinates(String addressCordinates) {
        AddressCordinates = addressCordinates;
    }

    /**
     * The four Out-prefixed fields have their own setters and are filled independently of
     * LocationTime, BatteryStatus, Location and Cordinates; the bean never copies or links one set
     * to the other.
     */
    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getOutBattery() {
        return OutBattery;
    }

    public void setOutBattery(String outBattery) {
        OutBattery = outBattery;
    }

    public String getOutLocation() {
        return OutLocation;
    }

    public void setOutLocation(String outLocation) {
        OutLocation = outLocation;
    }

    public String getOutCordinates() {
        return OutCordinates;
    }

    public void setOutCordinates(String outCordinates) {
        OutCordinates = outCordinates;
    }

    public String getStayTime() {
        return StayTime;
    }

    public void setStayTime(String stayTime) {
        StayTime = stayTime;
    }

    /**
     * Order and Payment are separate from the amount and date fields above; setting one leaves the
     * others as they were.
     */
    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }
}
