/*
 * Drives the library end to end inside Robolectric and prints every callback to standard output.
 * Installing the package and registering the bind target make the library's bind reach the
 * EcrServiceStandIn object in-process, so service calls and listener callbacks run in this JVM.
 * The run keeps a fixed order: connect, then each request, then disconnect. The main looper is
 * idled after every step, because Robolectric queues service connections and broadcasts there and
 * they would not otherwise run before the next step.
 */
package com.dorvovan.ecrlibrary.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dorvovan.ecrlibrary.EcrCommuniTypeEnum;
import com.dorvovan.ecrlibrary.EcrConfigurationEntity;
import com.dorvovan.ecrlibrary.EcrConnectListener;
import com.dorvovan.ecrlibrary.EcrRequestMessageEntity;
import com.dorvovan.ecrlibrary.EcrResponseMessageEntity;
import com.dorvovan.ecrlibrary.EcrServiceApi;
import com.dorvovan.ecrlibrary.LinkBroadcastReceiver;
import com.dorvovan.ecrlibrary.ServiceStatusReceiver;
import com.dorvovan.ecrservice.EcrServiceStandIn;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The library's one example: the host installs the ECR service (its stand-in in stubs/), then a
 * payment app connects, answers each request of -Decr.requests and disconnects.
 * Config: the JSON file named by -Decr.config, or the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class EcrExample {
    private final Gson gson = new Gson();

    @Test
    public void run() throws Exception {
        // The host's part: the ECR service app and the two receivers.
        Application context = RuntimeEnvironment.getApplication();
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = "com.dorvovan.ecrservice";
        // Without this package the connect reports 101 instead of binding, as
        // EcrServiceApiTest.connectErrors shows.
        shadowOf(context.getPackageManager()).installPackage(serviceApp);
        EcrServiceStandIn service = new EcrServiceStandIn(context);
        // Binding to this component hands back the service object itself, so the library calls it
        // directly.
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName("com.dorvovan.ecrservice", "EcrService"), service);
        context.registerReceiver(new ServiceStatusReceiver(status -> System.out.println("service status: " + status)),
                new IntentFilter("com.dorvovan.ecrservice.CONNECT_STATUS_BROADCAST"), Context.RECEIVER_EXPORTED);
        context.registerReceiver(new LinkBroadcastReceiver(data -> System.out.println("app-to-app frame: " + data)),
                new IntentFilter("com.dorvovan.ecrlibrary.LOCAL_BROADCAST"), Context.RECEIVER_EXPORTED);

        // The payment app's part.
        String configFile = System.getProperty("ecr.config");
        // With no property the default config is used; an unreadable path or bad JSON throws and
        // ends the run.
        EcrConfigurationEntity config = configFile == null ? new EcrConfigurationEntity()
                : gson.fromJson(Files.readString(Paths.get(configFile)), EcrConfigurationEntity.class);
        // This compares strings against the enum's name, so a null or any other ecrTypeEnum sends
        // requests through the service.
        boolean appToApp = EcrCommuniTypeEnum.ECR_TYPE_INNER_APK.getName().equals(config.ecrTypeEnum);
        EcrServiceApi api = EcrServiceApi.getInstance();
        api.connectEcrService(context, config, new EcrConnectListener() {
            @Override
            public void payRequest(String requestMsg) {
                System.out.println("payRequest: " + requestMsg);
                // The response is built and sent while still inside payRequest, and its ack comes
                // back through the lambda.
                api.sendPayResponse(respondTo(requestMsg),
                        (statusCode, msg) -> System.out.println("ack: " + statusCode));
            }

            @Override
            public void connectResult(String statusCode, String msg) {
                System.out.println("connectResult: " + statusCode + " " + msg);
            }
        });
        // Without this idle the bind has not completed, so getConfig would still print null.
        idle();
        System.out.println("config the service got: " + service.getConfig());

        for (String request : Files.readAllLines(Paths.get(System.getProperty("ecr.requests", "example/requests.txt")))) {
            // Blank lines are skipped because Gson gives null for empty input, and respondTo would
            // then throw on request.TransType.
            if (request.isBlank()) {
                continue;
            }
            if (appToApp) {
                // App-to-app mode bypasses the service: the response is made here and broadcast as
                // a frame, which the link receiver prints at the next idle.
                api.sendPayResponse(context, respondTo(request));
            } else {
                // Plays the ECR sending the line; payRequest runs within this call.
                service.ecrSends(request);
            }
            idle();
        }

        api.disConnectEcrService((statusCode, msg) -> System.out.println("disconnect: " + statusCode + " " + msg));
        idle();
    }

    /**
     * Echoes the request's type, amount, transaction ID and terminal ID, and marks success with
     * 000, the same code the tests see on connect and ack.
     */
    private String respondTo(String requestMsg) {
        EcrRequestMessageEntity request = gson.fromJson(requestMsg, EcrRequestMessageEntity.class);
        EcrResponseMessageEntity response = new EcrResponseMessageEntity();
        response.TransType = request.TransType;
        response.TranAmt = request.TranAmt;
        response.ECRTransactionID = request.ECRTransactionID;
        response.TerminalId = request.TerminalId;
        response.StatusCode = "000";
        return gson.toJson(response);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
