/*
 * Forwards the ECR service's connection-status broadcasts, read from the connect_status integer
 * extra, to the Listener supplied at construction.
 */
package com.dorvovan.ecrlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

/**
 * @Desc: ecr service's online status
 */
public class ServiceStatusReceiver extends BroadcastReceiver {

    private Listener mListener;

    public ServiceStatusReceiver(Listener listener) {
        mListener = listener;
    }

    /**
     * 定义一个回调接口
     */
    public interface Listener {
        void onConnectStatus(int status);
    }

    /**
     * 接收广播
     *
     * @param context
     * @param intent
     */

    @Override
    public void onReceive(Context context, Intent intent) {
        // Objects.equals tolerates an intent with no action, which then does not match.
        if (Objects.equals(intent.getAction(), "com.dorvovan.ecrservice.CONNECT_STATUS_BROADCAST")) {
            // A missing extra reads as 0.
            int connectStatus = intent.getIntExtra("connect_status", 0);
            mListener.onConnectStatus(connectStatus);
        }
    }
}
