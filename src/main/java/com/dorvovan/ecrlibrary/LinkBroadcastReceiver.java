/*
 * Receives the broadcast that EcrServiceApi.sendPayResponse(Context, String) sends, and hands the
 * hex-encoded frame in its data extra to the Listener given at construction.
 */
package com.dorvovan.ecrlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LinkBroadcastReceiver extends BroadcastReceiver {

    private Listener mListener;

    public LinkBroadcastReceiver(Listener listener){
        mListener = listener;
    }

    /**
     * 定义一个回调接口
     */
    public interface Listener {
        void onReceiveData(String data);
    }

    /**
     * 接收广播
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Matches the same action string that EcrServiceApi broadcasts, and ignores other actions.
        if (intent.getAction().equals("com.dorvovan.ecrlibrary.LOCAL_BROADCAST")) {
            String message = intent.getStringExtra("data");
            // 处理接收到的消息
            mListener.onReceiveData(message);
        }
    }
}
