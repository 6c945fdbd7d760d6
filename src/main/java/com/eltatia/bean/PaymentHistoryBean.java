/*
 * Records one payment against an order: its ids, date, amount, mode, remarks and the bank, branch
 * and cheque details, all as strings. The setters overwrite fields and the getters return them
 * unchanged, so no amount arithmetic or date parsing happens here.
 */
package com.eltatia.bean;

/**
 * One payment made against an order.
 */
public class PaymentHistoryBean {

    private String paymentId;
    private String orderId;
    private String payDate;
    /**
     * Paid amount kept as text; a blank or non-numeric value is stored as given, and any numeric
     * check is left to the code that reads it.
     */
    private String paidAmt;
    private String payMode;
    private String payRemarks;
    /**
     * Bank name, branch code and cheque number start as null and stay null until their setters are
     * called.
     */
    private String bankName;
    private String branchCode;
    private String chequeNo;

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayRemarks() {
        return payRemarks;
    }

    public void setPayRemarks(String payRemarks) {
        this.payRemarks = payRemarks;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }
}
