/*
 * Carries a transaction result as a Parcelable: status, amounts, card and terminal data, and debit
 * and credit totals. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them. Ints use readInt and writeInt, booleans travel as bytes, and everything else goes as
 * strings. CREATOR wraps that constructor so Android can rebuild instances in another process.
 */
package com.dorvovan.ecrlibrary;

import android.os.Parcel;
import android.os.Parcelable;

public class EcrResponseMessageEntity implements Parcelable {
    public String TransType;
    public String StatusCode;
    public String Msg;
    public String TranAmt;
    public String CashbackTranAmt;
    public String TraceNo;
    public String BatchNo;
    public String ECRTransactionID;
    public String CardNo;
    public String TerminalId;
    public String MerchantId;
    public String MerchantName;
    public String TranDateTime;
    public String OriginalTraceNo;
    public String OriginalBatchNo;
    public String SysRefNo;
    public String SysAuthCode;
    public String OriginalTranDateTime;
    public String Aid;
    public String AppLabel;
    public String TVR;
    public String CSN;
    /**
     * The counts are ints rather than strings, so they use writeInt and readInt and default to 0
     * when not set.
     */
    public int DebitCount;
    public String DebitAmount;
    public int CreditCount;
    public String CreditAmount;
    /**
     * Both copy flags default to true for instances built with the no-argument constructor; the
     * Parcel constructor overwrites them with whatever the parcel holds.
     */
    public boolean MerchantCopy = true;
    public boolean CustomerCopy = true;
    public String ProtocolVersion;

    public String rfu1;
    public String rfu2;
    public String rfu3;

    public EcrResponseMessageEntity() {}

    /**
     * The read sequence must match writeToParcel one for one. For example, DebitCount is the 23rd
     * item, and reading it as a string would shift every later field.
     */
    protected EcrResponseMessageEntity(Parcel in) {
        this.TransType = in.readString();
        this.StatusCode = in.readString();
        this.Msg = in.readString();
        this.TranAmt = in.readString();
        this.CashbackTranAmt = in.readString();
        this.TraceNo = in.readString();
        this.BatchNo = in.readString();
        this.ECRTransactionID = in.readString();
        this.CardNo = in.readString();
        this.TerminalId = in.readString();
        this.MerchantId = in.readString();
        this.MerchantName = in.readString();
        this.TranDateTime = in.readString();
        this.OriginalTraceNo = in.readString();
        this.OriginalBatchNo = in.readString();
        this.SysRefNo = in.readString();
        this.SysAuthCode = in.readString();
        this.OriginalTranDateTime = in.readString();
        this.Aid = in.readString();
        this.AppLabel = in.readString();
        this.TVR = in.readString();
        this.CSN = in.readString();
        this.DebitCount = in.readInt();
        this.DebitAmount = in.readString();
        this.CreditCount = in.readInt();
        this.CreditAmount = in.readString();
        // Any nonzero byte decodes as true.
        this.MerchantCopy = in.readByte() != 0;
        this.CustomerCopy = in.readByte() != 0;
        this.ProtocolVersion = in.readString();
        this.rfu1 = in.readString();
        this.rfu2 = in.readString();
        this.rfu3 = in.readString();
    }

    /**
     * Defines the parcel layout: a new field must be written here and read at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.TransType);
        dest.writeString(this.StatusCode);
        dest.writeString(this.Msg);
        dest.writeString(this.TranAmt);
        dest.writeString(this.CashbackTranAmt);
        dest.writeString(this.TraceNo);
        dest.writeString(this.BatchNo);
        dest.writeString(this.ECRTransactionID);
        dest.writeString(this.CardNo);
        dest.writeString(this.TerminalId);
        dest.writeString(this.MerchantId);
        dest.writeString(this.MerchantName);
        dest.writeString(this.TranDateTime);
        dest.writeString(this.OriginalTraceNo);
        dest.writeString(this.OriginalBatchNo);
        dest.writeString(this.SysRefNo);
        dest.writeString(this.SysAuthCode);
        dest.writeString(this.OriginalTranDateTime);
        dest.writeString(this.Aid);
        dest.writeString(this.AppLabel);
        dest.writeString(this.TVR);
        dest.writeString(this.CSN);
        dest.writeInt(this.DebitCount);
        dest.writeString(this.DebitAmount);
        dest.writeInt(this.CreditCount);
        dest.writeString(this.CreditAmount);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.MerchantCopy ? 1 : 0));
        dest.writeByte((byte) (this.CustomerCopy ? 1 : 0));
        dest.writeString(this.ProtocolVersion);
        dest.writeString(this.rfu1);
        dest.writeString(this.rfu2);
        dest.writeString(this.rfu3);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling, so it must remain public, static and
     * called CREATOR.
     */
    public static final Parcelable.Creator<EcrResponseMessageEntity> CREATOR = new Parcelable.Creator<EcrResponseMessageEntity>() {
        @Override
        public EcrResponseMessageEntity createFromParcel(Parcel in) {
            return new EcrResponseMessageEntity(in);
        }

        @Override
        public EcrResponseMessageEntity[] newArray(int size) {
            // Returns an array of nulls sized for typed array unparcelling.
            return new EcrResponseMessageEntity[size];
        }
    };
}
