/*
 * Lists transaction types; the constructor gives each one an integer code, a byte tag and a
 * display name.
 */
package com.dorvovan.ecrlibrary;

public enum EcrTransTypeEnum {
    ECR_TRANS_TYPE_SALE(0x00, (byte) 0xA1, "Sale"),
    ECR_TRANS_TYPE_VOID(0x01, (byte) 0xA2, "Void"),
    ECR_TRANS_TYPE_REFUND(0x02, (byte) 0xA3, "Refund"),
    ECR_TRANS_TYPE_SETTLEMENT(0x03, (byte) 0xA4, "Settlement"),
    ECR_TRANS_TYPE_QUERY(0x04, (byte) 0xA5, "Query"),
    ECR_TRANS_TYPE_QUERY_LAST(0x05, (byte) 0xA6, "QueryLast"),
    ECR_TRANS_TYPE_BIND_PAY_DEVICE(0x07, (byte) 0xA7, "Bind"),
    ECR_TRANS_TYPE_CANCEL_TRANSACTION(0x08, (byte) 0xA8, "Cancel"),
    /**
     * The trailing comma before the semicolon is legal Java.
     */
    ECR_TRANS_TYPE_DISP_TRANS_INFO(0x09, (byte) 0xA9, "Show_Info"),;

    private int code;
    private byte aByte;
    private String name;

    public int getCode() {
        return code;
    }

    public byte getaByte() {
        return aByte;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared singletons, so this setter changes the name for every user of the
     * constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    EcrTransTypeEnum(int code, byte aByte, String name) {
        this.code = code;
        this.aByte = aByte;
        this.name = name;
    }
}
