package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetails implements Parcelable {


    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PaymentDetails> CREATOR = new Parcelable.Creator<PaymentDetails>() {
        public PaymentDetails createFromParcel(Parcel source) {
            return new PaymentDetails(source);
        }

        public PaymentDetails[] newArray(int size) {
            return new PaymentDetails[size];
        }
    };
    /**
     * Returns 0 because no field is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
    @PrimaryKey(autoGenerate = true)
    private int Payment_Id;
    private String Order_Id;
    private String Paid_Amt;
    private String Payment_Date;
    private String Bank_Name;
    private String Branch_Code;
    private String Payment_Mode;
    private String ChequeNo;
    private String Added_Date;
    private String Added_By;
    private String IsActive;
    private String IsDeleted;
    private String TeamID;
    private String PaymentRemarks;
    /**
     * Starts true, so objects from the no-argument constructor count as synced unless changed.
     */
    private boolean isSync = true;

    public PaymentDetails(){}
    public int getPayment_Id() {
        return Payment_Id;
    }

    public void setPayment_Id(int payment_Id) {
        Payment_Id = payment_Id;
    }

    public String getOrder_Id() {
        return Order_Id;
    }

    public void setOrder_Id(String order_Id) {
        Order_Id = order_Id;
    }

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

    public String getBank_Name() {
        return Bank_Name;
    }

    public void setBank_Name(String bank_Name) {
        Bank_Name = bank_Name;
    }

    public String getBranch_Code() {
        return Branch_Code;
    }

    public void setBranch_Code(String branch_Code) {
        Branch_Code = branch_Code;
    }

    public String getPayment_Mode() {
        return Payment_Mode;
    }

    public void setPayment_Mode(String payment_Mode) {
        Payment_Mode = payment_Mode;
    }

    public String getChequeNo() {
        return ChequeNo;
    }

    public void setChequeNo(String chequeNo) {
        ChequeNo = chequeNo;
    }

    public String getAdded_Date() {
        return Added_Date;
    }

    public void setAdded_Date(String added_Date) {
        Added_Date = added_Date;
    }

    public String getAdded_By() {
        return Added_By;
    }

    public void setAdded_By(String added_By) {
        Added_By = added_By;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getPaymentRemarks() {
        return PaymentRemarks;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        PaymentRemarks = paymentRemarks;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    /**
     * Builds a payment entered on the device. Only mode, date, amount and order id are set,
     * Payment_Id stays 0 for auto-generation, and isSync is false.
     */
    public PaymentDetails(String payment_Mode, String payment_Date, String paid_Amt, String order_Id) {
        Order_Id = order_Id;
        Payment_Date = payment_Date;
        Payment_Mode = payment_Mode;
        Paid_Amt = paid_Amt;
        isSync = false;
    }


    /**
     * Builds the JSON body for this payment with the session's Emp_Id. Blank fields, as judged by
     * isNonEmptyStr, become "", except Paid_Amt, which becomes "0.0". Payment_Id, Added_Date,
     * Added_By, IsActive, IsDeleted, TeamID and isSync are not included. Returns null on a
     * JSONException or any other exception, so callers must check for null.
     */
    public JSONObject getPaymentDetailsJSONObject(Context context) {
        try {
            JSONObject paymentJson = new JSONObject();
            try {
                // With org.json, putting a null value removes the key, so a null employee id
                // leaves Emp_Id out instead of sending null.
                paymentJson.put("Emp_Id", SessionUtil.getEmpId(context));
                paymentJson.put("Order_Id", CRMStringUtil.isNonEmptyStr(getOrder_Id()) ? getOrder_Id() : "");
                paymentJson.put("Paid_Amt", CRMStringUtil.isNonEmptyStr(getPaid_Amt()) ? getPaid_Amt() : "0.0");
                paymentJson.put("Payment_Mode", CRMStringUtil.isNonEmptyStr(getPayment_Mode()) ? getPayment_Mode() : "");
                paymentJson.put("Bank_Name", CRMStringUtil.isNonEmptyStr(getBank_Name()) ? getBank_Name() : "");
                paymentJson.put("Branch_Code", CRMStringUtil.isNonEmptyStr(getBranch_Code()) ? getBranch_Code() : "");
                paymentJson.put("ChequeNo", CRMStringUtil.isNonEmptyStr(getChequeNo()) ? getChequeNo() : "");
                paymentJson.put("Payment_Date", CRMStringUtil.isNonEmptyStr(getPayment_Date()) ? getPayment_Date() : "");
                paymentJson.put("PaymentRemarks", CRMStringUtil.isNonEmptyStr(getPaymentRemarks()) ? getPaymentRemarks() : "");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            return paymentJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads in exactly the order writeToParcel writes; the boolean comes back from a byte, and any
     * non-zero value means true.
     */
    protected PaymentDetails(Parcel in) {
        Payment_Id = in.readInt();
        Order_Id = in.readString();
        Paid_Amt = in.readString();
        Payment_Date = in.readString();
        Bank_Name = in.readString();
        Branch_Code = in.readString();
        Payment_Mode = in.readString();
        ChequeNo = in.readString();
        Added_Date = in.readString();
        Added_By = in.readString();
        IsActive = in.readString();
        IsDeleted = in.readString();
        TeamID = in.readString();
        PaymentRemarks = in.readString();
        this.isSync = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(Payment_Id);
        parcel.writeString(Order_Id);
        parcel.writeString(Paid_Amt);
        parcel.writeString(Payment_Date);
        parcel.writeString(Bank_Name);
        parcel.writeString(Branch_Code);
        parcel.writeString(Payment_Mode);
        parcel.writeString(ChequeNo);
        parcel.writeString(Added_Date);
        parcel.writeString(Added_By);
        parcel.writeString(IsActive);
        parcel.writeString(IsDeleted);
        parcel.writeString(TeamID);
        parcel.writeString(PaymentRemarks);
        parcel.writeByte(this.isSync ? (byte) 1 : (byte) 0);
    }
}
