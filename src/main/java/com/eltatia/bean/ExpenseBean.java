/*
 * Holds one expense entry as a Serializable holder: text fields for ids, date, name, meter
 * readings, totals, images, approval details and vehicle type, plus a list of ExpenseImageBean
 * objects. Each accessor stores or returns its field directly, with no arithmetic or
 * cross-checking, so a caller must parse and compute any derived value itself. Null values are
 * accepted and returned unchanged.
 */
package com.eltatia.bean;

import java.io.Serializable;
import java.util.List;

public class ExpenseBean implements Serializable {
    /**
     * ExpenseId, reportId and expenseReportID are three independent identifiers, each with its own
     * accessor; setting one never changes the others.
     */
    private String ExpenseId;
    private String reportId;
    private String expenseReportID;
    /**
     * The list is stored by reference and included in default serialization, so ExpenseImageBean
     * must be serializable for writing an ExpenseBean to succeed; a null list stays null.
     */
    private List<ExpenseImageBean> expenseImageBeans;
    private String ExpenseDate;
    private String ExpenseName;
    private String StartMeter;
    /**
     * StartMeter, EndMeter and TotalDistance are set independently, and nothing here keeps
     * TotalDistance in line with the two readings. Text such as "1250" and "1200" has to be parsed
     * before any subtraction, for example giving 50.
     */
    private String EndMeter;
    private String MeterType;
    private String TotalDistance;
    /**
     * TotalExpense and ApprovedExpense are separate strings; nothing compares the approved amount
     * with the claimed one.
     */
    private String TotalExpense;
    /**
     * ExpenseImage and Image are two separate String fields, stored apart from the
     * expenseImageBeans list; filling one does not fill the others.
     */
    private String ExpenseImage;
    private String Description;
    private String ApprovedExpense;
    private String Approved;
    private String Image;

    public String getExpenseId() {
        return ExpenseId;
    }

    public void setExpenseId(String expenseId) {
        ExpenseId = expenseId;
    }

    public List<ExpenseImageBean> getExpenseImageBeans() {
        return expenseImageBeans;
    }

    public void setExpenseImageBeans(List<ExpenseImageBean> expenseImageBeans) {
        this.expenseImageBeans = expenseImageBeans;
    }

    public String getExpenseDate() {
        return ExpenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        ExpenseDate = expenseDate;
    }

    public String getExpenseName() {
        return ExpenseName;
    }

    public void setExpenseName(String expenseName) {
        ExpenseName = expenseName;
    }

    public String getStartMeter() {
        return StartMeter;
    }

    public void setStartMeter(String startMeter) {
        StartMeter = startMeter;
    }

    public String getEndMeter() {
        return EndMeter;
    }

    public void setEndMeter(String endMeter) {
        EndMeter = endMeter;
    }

    public String getMeterType() {
        return MeterType;
    }

    public void setMeterType(String meterType) {
        MeterType = meterType;
    }

    public String getTotalDistance() {
        return TotalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        TotalDistance = totalDistance;
    }

    public String getTotalExpense() {
        return TotalExpense;
    }

    public void setTotalExpense(String totalExpense) {
        TotalExpense = totalExpense;
    }

    public String getExpenseImage() {
        return ExpenseImage;
    }

    public void setExpenseImage(String expenseImage) {
        ExpenseImage = expenseImage;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getApprovedExpense() {
        return ApprovedExpense;
    }

    public void setApprovedExpense(String approvedExpense) {
        ApprovedExpense = approvedExpense;
    }

    public String getApproved() {
        return Approved;
    }

    public void setApproved(String approved) {
        Approved = approved;
    }

    public String getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(String approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getApprovedDate() {
        return ApprovedDate;
    }

    public void setApprovedDate(String approvedDate) {
        ApprovedDate = approvedDate;
    }

    public String getApprovedRemark() {
        return ApprovedRemark;
    }

    public void setApprovedRemark(String approvedRemark) {
        ApprovedRemark = approvedRemark;
    }

    /**
     * ApprovedBy and ApprovedDate are declared after their accessors. A field is in scope
     * throughout its class body, so this placement changes nothing at runtime, and default
     * serialization writes these fields like any other.
     */
    private String ApprovedBy;
    private String ApprovedDate;

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    /**
     * ApprovedRemark and VehicleType are likewise declared after the methods that use them, which
     * has no effect on behaviour.
     */
    private String ApprovedRemark;
    private String VehicleType;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getExpenseReportID() {
        return expenseReportID;
    }

    public void setExpenseReportID(String expenseReportID) {
        this.expenseReportID = expenseReportID;
    }
}
