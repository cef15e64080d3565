/*
 * Binds to the external ECR service app, enables it with the JSON-serialized configuration, and
 * relays its callbacks to the caller's listeners. connectEcrService stores the listener, context
 * and configuration, then binds. onServiceConnected then calls connectToEcr, which passes the
 * configuration and the onEcrTransRequest callback object to enableEcrService. Requests and
 * connection codes come back through that callback. Responses go out through
 * paymentRespMessage2Ecr, with receiptAck reporting delivery, or as a framed broadcast. All state
 * lives in one lazily created singleton.
 */
package com.dorvovan.ecrlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.dorvovan.ecrservice.IDorvovanEcrService;
import com.dorvovan.ecrservice.OnEcrTransRequest;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class EcrServiceApi implements ApiInterface {
    private String TAG = EcrServiceApi.class.getSimpleName();
    private Context mContext;
    private static EcrServiceApi ecrServiceApi;
    /**
     * Set in onServiceConnected. It is cleared on disconnect, binding death, null binding or a
     * successful disableEcrService, and service calls are skipped while it is null.
     */
    private IDorvovanEcrService dorvovanEcrService;
    private EcrConnectListener ecrConnectListener;
    private EcrListener disconnectListener;
    private EcrListener payListener;
    private EcrConfigurationEntity configurationEntity;
    /**
     * True once the service is connected, or immediately in inner-APK mode, where no binding
     * happens.
     */
    private boolean connected;
    /**
     * Holds the result of Context.bindService; disconnectEcr unbinds only while this is true and
     * then clears it.
     */
    private boolean bound;
    private String sdkVersion = "v1.8.0";

    private EcrServiceApi(){}

    public static synchronized EcrServiceApi getInstance() {
        if (ecrServiceApi == null) {
            ecrServiceApi = new EcrServiceApi();
        }
        return ecrServiceApi;
    }

    /**
     * These callbacks are the only place that sets dorvovanEcrService, so connectToEcr runs only
     * after a successful bind.
     */
    private final ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG,"onServiceConnected");
            dorvovanEcrService = IDorvovanEcrService.Stub.asInterface(service);
            connected = true;
            // configurationEntity already holds the settings, because connectEcrService always
            // sets it before binding.
            connectToEcr(configurationEntity);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG,"onServiceDisconnected");
            // bound stays true here, so the binding remains registered until disconnectEcr unbinds
            // it.
            connected = false;
            dorvovanEcrService = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.d(TAG,"onBindingDied");
            connected = false;
            dorvovanEcrService = null;
            ServiceConnection.super.onBindingDied(name);
        }

        @Override
        public void onNullBinding(ComponentName name) {
            connected = false;
            dorvovanEcrService = null;
            ServiceConnection.super.onNullBinding(name);
        }
    };

    private void bindService(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.android.intent.action.DORVOVAN_ECR_SERVICE");
        intent.setPackage("com.dorvovan.ecrservice");

        // Checks that the service package is installed before binding, so a missing app is
        // reported as SERVICE_NOT_INSTALLED rather than as a binding failure.
        try {
            context.getPackageManager().getPackageInfo("com.dorvovan.ecrservice", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "NameNotFoundException:" + e.getMessage());
            ecrConnectListener.connectResult(Constant.SERVICE_NOT_INSTALLED,"service not installed");
            return;
        }

        // BIND_AUTO_CREATE starts the service if needed. A false return is reported as
        // BINDING_EXCEPTION and leaves connected false.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            ecrConnectListener.connectResult(Constant.BINDING_EXCEPTION,"Binding service failed");
            connected = false;
        }
    }

    /**
     * Connect Ecr service.
     *
     * @param context     the context
     * @param ecrConfiguration the ecr parameter configration
     */
    @Override
    public void connectEcrService(@NonNull Context context, @NonNull EcrConfigurationEntity ecrConfiguration, @NonNull EcrConnectListener listener){
        ecrConnectListener = listener;
        mContext = context;
        configurationEntity = ecrConfiguration;
        // Inner-APK mode marks the session connected without binding. The listener variant of
        // sendPayResponse rejects this mode, leaving only the broadcast variant.
        if (configurationEntity.ecrTypeEnum != null && Objects.equals(configurationEntity.ecrTypeEnum,EcrCommuniTypeEnum.ECR_TYPE_INNER_APK.getName())){
            connected = true;
            return;
        }
        // An already connected session is torn down first, so a repeated call rebinds with the new
        // configuration.
        if (!connected) {
            bindService(context);
        }else {
            disconnectEcr();
            bindService(context);
        }
    }


    /**
     * Send pay response.
     *
     * @param payResponse  pay response message
     * @param listener listener
     */
    @Override
    public void sendPayResponse(String payResponse, @NonNull EcrListener listener){
        payListener = listener;
        // This reads configurationEntity, so connectEcrService must have been called first.
        if (Objects.equals(configurationEntity.ecrTypeEnum, EcrCommuniTypeEnum.ECR_TYPE_INNER_APK.getName())) {
            Log.e(TAG,"error function,it don't support app to app mode!!");
            listener.onResult("FFF","error function,it don't support app to app mode!!");
            return;
        }
        if (dorvovanEcrService != null) {
            try {
                // The delivery outcome arrives later through receiptAck, which reports it to
                // payListener.
                dorvovanEcrService.paymentRespMessage2Ecr(payResponse);
            } catch (RemoteException e) {
                Log.d(TAG, "onEcrTransRequest requestMessage:" + e.getMessage());
                listener.onResult(Constant.FAIL, e.getMessage());
            }
        } else {
            listener.onResult("FFF","service is not bound");
        }
    }

    /**
     * disconnect service.
     *
     * @param listener listener
     */
    @Override
    public void disConnectEcrService(@NonNull EcrListener listener){
        // When connected, the listener is stored and answered with SUCCESS at the end of
        // disconnectEcr; otherwise it is answered at once with FFF.
        if (connected){
            disconnectListener = listener;
            disconnectEcr();
        }else {
            listener.onResult("FFF","service is not bound");
        }

    }



    /**
     * Send pay response.
     *
     * @param context  the context
     * @param payResponse pay response
     */
    @Override
    public void sendPayResponse(Context context, String payResponse) {
        Log.d(TAG,"payResponse:"+payResponse);
        // Null or empty responses are dropped silently, with no frame and no broadcast.
        if (TextUtils.isEmpty(payResponse)){
            return;
        }
        Log.e(TAG,"sdkVersion:"+sdkVersion);

        // frame: STX, 2-byte length, 0xF1, payload, ETX, LRC
        byte[] data = payResponse.getBytes(StandardCharsets.UTF_8);
        // The frame is the payload plus six bytes. For a 300-byte payload, the length field is
        // 303, so the high byte is 1 and the low byte is 47. The payload fills indexes 4 to 303,
        // ETX goes at 304 and the LRC at 305.
        byte[] sendbuf = new byte[data.length + 6];
        int j = 0;
        sendbuf[j++] = 0x02;
        sendbuf[j++] = (byte) (((data.length + 3) / 256));
        sendbuf[j++] = (byte) ((data.length + 3) % 256);
        sendbuf[j++] = (byte) 0xF1;
        System.arraycopy(data, 0, sendbuf, j, data.length);
        // Moves j past the payload explicitly, because arraycopy does not advance it.
        j = data.length + 4;
        sendbuf[j++] = 0x03;
        // calculateLrc receives the whole buffer while its last byte is still zero.
        sendbuf[j] = ToolUtils.calculateLrc(sendbuf);
        Log.d(TAG,"payResponse send:"+ToolUtils.byteArray2HexString(sendbuf));

        // Any receiver registered for this action, such as LinkBroadcastReceiver, gets the frame
        // as a hex string under the data extra.
        Intent intent = new Intent("com.dorvovan.ecrlibrary.LOCAL_BROADCAST");
        intent.putExtra("data", ToolUtils.byteArray2HexString(sendbuf));
        context.sendBroadcast(intent);
    }


    /**
     * Callback object handed to enableEcrService; the service calls it with incoming requests,
     * connection results and receipt acknowledgements.
     */
    final OnEcrTransRequest onEcrTransRequest = new OnEcrTransRequest.Stub() {

        @Override
        public void onEcrTransRequest(String requestMessage) {
            Log.d(TAG, "onEcrTransRequest requestMessage:" + requestMessage);
            ecrConnectListener.payRequest(requestMessage);
        }

        @Override
        public void onEcrConnectResult(String code, String msg) {
            Log.d(TAG,"onEcrConnectResult():"+code+"\tmsg:"+msg+"\tsupportReconnect:"+configurationEntity.supportReConnect);
            // A failure code reaches the listener only while the session is connected and a
            // context is held. With supportReConnect, the session is then torn down and rebound,
            // which repeats the whole connect sequence.
            if (!code.equals(Constant.SUCCESS)) {
                if (connected && mContext != null) {
                    if (configurationEntity.supportReConnect) {
                        ecrConnectListener.connectResult(code, msg);
                        disconnectEcr();
                        bindService(mContext);
                    }else {
                        ecrConnectListener.connectResult(code, msg);
                    }
                }
            } else {
                ecrConnectListener.connectResult(code, msg);
            }
        }

        @Override
        public void receiptAck(byte[] buf) {
            // Ignored until the listener variant of sendPayResponse has set payListener. A null
            // buffer maps to FAIL and any other buffer to SUCCESS.
            if (payListener != null){
                if (buf != null){
                    payListener.onResult(Constant.SUCCESS,"");
                }else {
                    payListener.onResult(Constant.FAIL,"");
                }

            }
        }
    };

    private void connectToEcr(EcrConfigurationEntity entity) {
        Log.d(TAG,"connectToEcr");
        if (dorvovanEcrService != null) {
            // Gson serializes every public field of the configuration. HTML escaping is off, so
            // characters such as < and = pass through unescaped.
            String json = new GsonBuilder().disableHtmlEscaping().create().toJson(entity);
            try {
                dorvovanEcrService.enableEcrService(json,onEcrTransRequest);
            } catch (RemoteException e) {
                Log.d(TAG,"call connectToEcr error");
                // A remote failure here is reported with the same BINDING_EXCEPTION code as a
                // failed bind.
                ecrConnectListener.connectResult(Constant.BINDING_EXCEPTION,"Enabling ecr service failed");
            }
        }
    }

    private void disconnectEcr() {
        // Cleared first, so the session counts as down even if disabling the service fails.
        connected = false;
        if (dorvovanEcrService != null){
            try {
                int ret = dorvovanEcrService.disableEcrService();
                // The service reference is kept when disableEcrService returns nonzero.
                if (0 == ret){
                    dorvovanEcrService = null;
                }
            } catch (RemoteException e) {
                Log.d(TAG,"call disableEcrService error:"+e.getMessage());
            }
        }

        if (mContext != null && bound) {
            mContext.unbindService(connection);
            bound = false;
        }
        // Each stored disconnect listener is answered once and then forgotten.
        if (disconnectListener != null) {
            disconnectListener.onResult(Constant.SUCCESS,"");
            disconnectListener = null;
        }
    }

}
