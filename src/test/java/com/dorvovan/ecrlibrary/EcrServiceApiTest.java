/*
 * Checks EcrServiceApi against the EcrServiceStandIn object bound in-process, recording every
 * callback as a string in results so each test can assert exact order and content. Before each
 * test the service package is installed and the bind target is set. After each test a disconnect
 * runs, so the shared singleton never carries a connection into the next test. Binds and
 * broadcasts only land when the main looper is idled, while calls answered straight through the
 * binder, such as ecrSends and acks, need no idle.
 */
package com.dorvovan.ecrlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dorvovan.ecrservice.EcrServiceStandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Connect, requests, responses, reconnect, disconnect, app-to-app mode and service status through
 * EcrServiceApi.getInstance(), with the ECR service's stand-in bound.
 */
@RunWith(RobolectricTestRunner.class)
public class EcrServiceApiTest {
    private static final String SERVICE_PACKAGE = "com.dorvovan.ecrservice";

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * One instance serves every test method, hence the disconnect in leaveDisconnected.
     */
    private final EcrServiceApi api = EcrServiceApi.getInstance();
    private final List<String> results = new ArrayList<>();
    private final EcrConnectListener connectListener = new EcrConnectListener() {
        @Override
        public void payRequest(String requestMsg) {
            results.add("payRequest " + requestMsg);
        }

        @Override
        public void connectResult(String statusCode, String msg) {
            results.add("connectResult " + statusCode);
        }
    };
    /**
     * An empty msg still leaves a trailing space, which is why the expectations read "000 ".
     */
    private final EcrListener listener = (statusCode, msg) -> results.add(statusCode + " " + msg);
    private EcrServiceStandIn service;

    @Before
    public void installService() {
        PackageInfo serviceApp = new PackageInfo();
        serviceApp.packageName = SERVICE_PACKAGE;
        shadowOf(context.getPackageManager()).installPackage(serviceApp);
        service = new EcrServiceStandIn(context);
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(SERVICE_PACKAGE, "EcrService"), service);
    }

    @After
    public void leaveDisconnected() {
        // Its result is ignored, so it also serves tests that never connected or already
        // disconnected.
        api.disConnectEcrService((statusCode, msg) -> { });
        idle();
    }

    private void connect(EcrConfigurationEntity config) {
        api.connectEcrService(context, config, connectListener);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectHandsTheConfigToTheService() {
        EcrConfigurationEntity config = new EcrConfigurationEntity();
        config.ecrSocketPort = 9001;
        connect(config);

        assertEquals(List.of("connectResult 000"), results);
        assertEquals(9001, new Gson().fromJson(service.getConfig(), EcrConfigurationEntity.class).ecrSocketPort);
    }

    @Test
    public void connectErrors() {
        // Binding fails for this action, giving 109. With the package then removed, the check
        // fails first, giving 101, and the service never receives a config.
        shadowOf(context).declareActionUnbindable("com.android.intent.action.DORVOVAN_ECR_SERVICE");
        connect(new EcrConfigurationEntity());
        shadowOf(context.getPackageManager()).removePackage(SERVICE_PACKAGE);
        connect(new EcrConfigurationEntity());

        assertEquals(List.of("connectResult 109", "connectResult 101"), results);
        assertNull(service.getConfig());
    }

    @Test
    public void requestFromTheEcrReachesPayRequest() throws Exception {
        connect(new EcrConfigurationEntity());
        // No idle follows, because the request reaches payRequest during this call.
        service.ecrSends("{\"TransType\":\"Sale\"}");

        assertEquals(List.of("connectResult 000", "payRequest {\"TransType\":\"Sale\"}"), results);
    }

    @Test
    public void responseReachesTheEcrAndIsAcknowledged() {
        connect(new EcrConfigurationEntity());
        results.clear();
        api.sendPayResponse("{\"StatusCode\":\"000\"}", listener);
        // A null response makes the service ack with no bytes, which the library reports as -1
        // with an empty message.
        api.sendPayResponse(null, listener);

        assertEquals(List.of("000 ", "-1 "), results);
    }

    @Test
    public void lostLinkIsReportedAndReconnectedOnlyWhenSupported() throws Exception {
        connect(new EcrConfigurationEntity());
        // With the default config the lost link is reported and, once the looper is idled, a
        // reconnect reports 000 again.
        service.linkLost("405", "link lost");
        idle();
        assertEquals(List.of("connectResult 000", "connectResult 405", "connectResult 000"), results);

        // Disconnect first so the next connect starts without the reconnecting link.
        api.disConnectEcrService(listener);
        EcrConfigurationEntity noReconnect = new EcrConfigurationEntity();
        noReconnect.supportReConnect = false;
        // With supportReConnect false, the same loss yields only the 405 report.
        connect(noReconnect);
        results.clear();
        service.linkLost("405", "link lost");
        idle();
        assertEquals(List.of("connectResult 405"), results);
    }

    @Test
    public void disconnectReportsOnceThenNotBound() {
        connect(new EcrConfigurationEntity());
        results.clear();
        api.disConnectEcrService(listener);
        idle();
        // After the idle the first disconnect is complete, so this call finds no binding and
        // reports FFF.
        api.disConnectEcrService(listener);

        assertEquals(List.of("000 ", "FFF service is not bound"), results);
    }

    @Test
    public void serviceStatusReachesItsListener() {
        List<Integer> statuses = new ArrayList<>();
        context.registerReceiver(new ServiceStatusReceiver(statuses::add),
                new IntentFilter("com.dorvovan.ecrservice.CONNECT_STATUS_BROADCAST"), Context.RECEIVER_EXPORTED);
        connect(new EcrConfigurationEntity());
        api.disConnectEcrService(listener);
        idle();

        // The 1 comes from enabling during connect and the 0 from disabling during disconnect, in
        // that order.
        assertEquals(List.of(1, 0), statuses);
    }

    @Test
    public void appToAppModeBroadcastsTheFramedResponse() {
        List<String> frames = new ArrayList<>();
        context.registerReceiver(new LinkBroadcastReceiver(frames::add),
                new IntentFilter("com.dorvovan.ecrlibrary.LOCAL_BROADCAST"), Context.RECEIVER_EXPORTED);
        EcrConfigurationEntity config = new EcrConfigurationEntity();
        config.ecrTypeEnum = EcrCommuniTypeEnum.ECR_TYPE_INNER_APK.getName();
        connect(config);
        // Three app-to-app sends are made, and their broadcasts are delivered at the idle. The
        // empty one produces no frame, so only two frames are expected.
        api.sendPayResponse(context, "{\"StatusCode\":\"000\"}");
        api.sendPayResponse(context, "");
        api.sendPayResponse(context, "9".repeat(1100));
        idle();
        // The service-bound send is refused in this mode; the null getConfig below also shows that
        // no bind happened.
        api.sendPayResponse("{\"StatusCode\":\"000\"}", listener);
        // A device refuses to unbind a connection that was never bound.
        shadowOf(context).setUnbindServiceShouldThrowIllegalArgument(true);
        // This still reports 000 even though unbind throws.
        api.disConnectEcrService(listener);

        assertNull(service.getConfig());
        // Frames are expected as uppercase hex strings, and the 1100-digit response still arrives
        // as a single frame.
        assertEquals(List.of("020017F17B22537461747573436F6465223A22303030227D03F2",
                "02044FF1" + "39".repeat(1100) + "03BB"), frames);
        assertEquals(List.of("FFF error function,it don't support app to app mode!!", "000 "), results);
    }
}
