package com.dorvovan.ecrservice;

interface OnEcrTransRequest {
    void onEcrTransRequest(String requestMessage);
    void onEcrConnectResult(String code, String msg);
    void receiptAck(in byte[] buf);
}
