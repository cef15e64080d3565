/*
 * Single result callback that receives a Constant status code and a message.
 */
package com.dorvovan.ecrlibrary;

public interface EcrListener {
    void onResult(String statusCode,String msg);
}
