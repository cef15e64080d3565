/*
 * Carries one payment request's fields as strings plus a receipt flag, and can cross Android
 * process boundaries as a Parcelable. writeToParcel flattens the fields in a fixed order.
 * readFromParcel and the Parcel constructor used by CREATOR both read them back in that same
 * order, so any field change must be made identically in all three places.
 */
package com.dorvovan.ecrlibrary;

import android.os.Parcel;
import android.os.Parcelable;

public class EcrRequestMessageEntity implements Parcelable {
    public String TransType;
    public String TranAmt;
    public String CashbackTranAmt;
    public String DecimalNum;
    public String CurrencyCode;
    public String ECRTransactionID;
    public String TerminalId;
    public String MerchantId;
    public String MerchantName;
    public String OriginalTraceNo;
    public String OriginalSysRefNo;
    public String TranDateTime;
    /**
     * The only non-string field; it is parcelled as a single byte, 1 for true and 0 for false.
     */
    public boolean IsPrintReceipt;
    public String rfu1;
    public String rfu2;
    public String rfu3;

    public EcrRequestMessageEntity() {}

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout, and reads must follow it exactly or later
        // fields receive shifted values.
        dest.writeString(this.TransType);
        dest.writeString(this.TranAmt);
        dest.writeString(this.CashbackTranAmt);
        dest.writeString(this.DecimalNum);
        dest.writeString(this.CurrencyCode);
        dest.writeString(this.ECRTransactionID);
        dest.writeString(this.TerminalId);
        dest.writeString(this.MerchantId);
        dest.writeString(this.MerchantName);
        dest.writeString(this.OriginalTraceNo);
        dest.writeString(this.OriginalSysRefNo);
        dest.writeString(this.TranDateTime);
        // This is the thirteenth item in the sequence; reading it at any other position would
        // misalign rfu1 to rfu3.
        dest.writeByte(this.IsPrintReceipt ? (byte) 1 : (byte) 0);
        dest.writeString(this.rfu1);
        dest.writeString(this.rfu2);
        dest.writeString(this.rfu3);
    }

    /**
     * Refills an existing instance from a parcel, repeating the constructor's read sequence field
     * for field.
     */
    public void readFromParcel(Parcel source) {
        this.TransType = source.readString();
        this.TranAmt = source.readString();
        this.CashbackTranAmt = source.readString();
        this.DecimalNum = source.readString();
        this.CurrencyCode = source.readString();
        this.ECRTransactionID = source.readString();
        this.TerminalId = source.readString();
        this.MerchantId = source.readString();
        this.MerchantName = source.readString();
        this.OriginalTraceNo = source.readString();
        this.OriginalSysRefNo = source.readString();
        this.TranDateTime = source.readString();
        this.IsPrintReceipt = source.readByte() != 0;
        this.rfu1 = source.readString();
        this.rfu2 = source.readString();
        this.rfu3 = source.readString();
    }

    /**
     * Builds a new instance from a parcel; CREATOR calls this when Android unmarshals the object.
     */
    protected EcrRequestMessageEntity(Parcel in) {
        this.TransType = in.readString();
        this.TranAmt = in.readString();
        this.CashbackTranAmt = in.readString();
        this.DecimalNum = in.readString();
        this.CurrencyCode = in.readString();
        this.ECRTransactionID = in.readString();
        this.TerminalId = in.readString();
        this.MerchantId = in.readString();
        this.MerchantName = in.readString();
        this.OriginalTraceNo = in.readString();
        this.OriginalSysRefNo = in.readString();
        this.TranDateTime = in.readString();
        this.IsPrintReceipt = in.readByte() != 0;
        this.rfu1 = in.readString();
        this.rfu2 = in.readString();
        this.rfu3 = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate the object, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<EcrRequestMessageEntity> CREATOR = new Parcelable.Creator<EcrRequestMessageEntity>() {
        @Override
        public EcrRequestMessageEntity createFromParcel(Parcel source) {
            return new EcrRequestMessageEntity(source);
        }

        @Override
        public EcrRequestMessageEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, for typed array unparcelling.
            return new EcrRequestMessageEntity[size];
        }
    };
}
