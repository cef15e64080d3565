/*
 * Callbacks that deliver incoming payment requests and connection status codes.
 */
package com.dorvovan.ecrlibrary;

public interface EcrConnectListener {
    void payRequest(String requestMsg);
    void connectResult(String statusCode,String msg);
}
