/*
 * Declares the operations EcrServiceApi implements: connecting to the ECR service, returning
 * payment responses through the bound service or by broadcast, and disconnecting.
 */
package com.dorvovan.ecrlibrary;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ApiInterface {
    void connectEcrService(@NonNull Context context, @NonNull EcrConfigurationEntity ecrConfiguration, @NonNull EcrConnectListener listener);
    void sendPayResponse(String payResponse,@NonNull  EcrListener listener);
    void disConnectEcrService(@NonNull EcrListener listener);
    void sendPayResponse(Context context,String payResponse);
}
