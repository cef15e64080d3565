/*
 * Stand-in for the ECR service app (package com.dorvovan.ecrservice), another program that links the
 * terminal to the cash register (the ECR) over serial or TCP. It is not rebuilt here: this plain
 * stand-in answers the library over the service's AIDL interface, and plays the ECR's side
 * (ecrSends, linkLost) for the example and the tests.
 */
package com.dorvovan.ecrservice;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;

public class EcrServiceStandIn extends IDorvovanEcrService.Stub {
    private final Context context;
    private OnEcrTransRequest listener;
    private String config;

    public EcrServiceStandIn(Context context) {
        this.context = context;
    }

    /** The config JSON that the library handed over, or null before it did. */
    public String getConfig() {
        return config;
    }

    @Override
    public void enableEcrService(String config, OnEcrTransRequest listener) throws RemoteException {
        this.config = config;
        this.listener = listener;
        listener.onEcrConnectResult("000", "connected to ECR");
        broadcastStatus(1);
    }

    @Override
    public int disableEcrService() {
        listener = null;
        broadcastStatus(0);
        return 0;
    }

    /** The ECR acknowledges each response with its bytes; a null response gives no bytes. */
    @Override
    public void paymentRespMessage2Ecr(String payResponse) throws RemoteException {
        listener.receiptAck(payResponse == null ? null : payResponse.getBytes(StandardCharsets.UTF_8));
    }

    /** The ECR sends a pay request. */
    public void ecrSends(String request) throws RemoteException {
        listener.onEcrTransRequest(request);
    }

    /** The link to the ECR is lost. */
    public void linkLost(String code, String msg) throws RemoteException {
        listener.onEcrConnectResult(code, msg);
        broadcastStatus(0);
    }

    private void broadcastStatus(int status) {
        Intent intent = new Intent("com.dorvovan.ecrservice.CONNECT_STATUS_BROADCAST");
        intent.putExtra("connect_status", status);
        context.sendBroadcast(intent);
    }
}
