/*
 * Bridges a Flutter method channel named "monitor" to a MonitorProtocol service looked up in a
 * ServiceRegistry. Each call first resolves the service, registering a default factory by
 * reflection when none exists, then switches on the method name, copies the channel arguments into
 * a ProtocolBuilder and hands the built request to the matching protocol method. JSON-text
 * arguments become JSONObject fields and are dropped without error if malformed. Most methods
 * reply success(null) at once, while reportDartError and uploadAlog reply later through a callback
 * that moves the reply onto the main thread.
 */
package com.android.monitor.flutter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valneren.flutter.em.ServiceRegistry;
import com.valneren.flutter.em.MonitorFactory;
import com.valneren.flutter.commonprotocol.ResultCallback;
import com.valneren.flutter.monitorprotocol.MonitorProtocol;
import com.valneren.flutter.monitorprotocol.ProtocolBuilders;
import com.valneren.flutter.monitorprotocol.ProtocolBuilders.ProtocolBuilder;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MonitorPlugin2 implements MethodChannel.MethodCallHandler {

    private Context appContext;
    /**
     * Set by the first call that finds no service and never cleared, so the reflective setup runs
     * at most once per plugin instance, even when it fails.
     */
    private volatile boolean initializing = false;
    /**
     * Used to deliver asynchronous callback replies, because Flutter expects Result replies on the
     * platform (main) thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MonitorPlugin2(Context context) {
        // Only the application context is kept, so the plugin holds no reference to an activity
        // context passed at registration.
        appContext = context.getApplicationContext();
    }

    public static void register(PluginRegistry.Registrar registrar) {
        // Uses the v1 embedding Registrar, and the channel name must match the one the Dart side
        // opens.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "monitor");
        channel.setMethodCallHandler(new MonitorPlugin2(registrar.context()));
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        // If no monitor is registered yet, try once to create the default factory via reflection.
        MonitorProtocol protocol = (MonitorProtocol) ServiceRegistry.getInstance().getService("protocol_monitor");
        if (protocol == null) {
            // Inside the lock, the initializing flag lets a single thread perform the reflective
            // setup; other callers skip it and keep whatever their own lookup returned.
            synchronized (this) {
                if (!initializing) {
                    initializing = true;
                    try {
                        // The factory class is loaded by name and built with the application
                        // context; if the class is absent or its constructor fails, the exception
                        // is printed and protocol stays null.
                        Class clazz = Class.forName("com.valneren.flutter.defaultmonitor.DefaultMonitorFactory");
                        Constructor constructor = clazz.getConstructor(Context.class);
                        MonitorFactory monitorFactory = (MonitorFactory) constructor.newInstance(appContext);
                        ServiceRegistry.getInstance().registerFactory("protocol_monitor", monitorFactory);
                        protocol = (MonitorProtocol) ServiceRegistry.getInstance().getService("protocol_monitor");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A service that is still missing gets the same notImplemented reply as an unknown method
        // name.
        if (protocol == null) {
            Log.e("flutter", "MonitorProtocol is null");
            result.notImplemented();
        } else if (call.method.equals("monitorCommonLog")) {
            String logType = call.argument("logType");
            String extraLog = call.argument("extraLog");
            ProtocolBuilder pb = ProtocolBuilders.newBuilder();
            // extraLog is optional: empty or unparsable text leaves the builder without an extra
            // log and does not fail the call.
            if (!TextUtils.isEmpty(extraLog)) {
                try {
                    pb.setExtraLog(new JSONObject(extraLog));
                } catch (Exception e) {
                }
            }
            protocol.monitorCommonLog(pb.setLogType(logType).build());
            result.success(null);
        } else if (call.method.equals("monitorStatusRate")) {
            String serviceName = call.argument("serviceName");
            Integer status = call.argument("status");
            String extraLog = call.argument("extraLog");
            // A missing status defaults to 0, so the builder always receives a primitive int.
            ProtocolBuilder pb = ProtocolBuilders.newBuilder()
                    .setServiceName(serviceName)
                    .setStatus(status != null ? status : 0);
            if (!TextUtils.isEmpty(extraLog)) {
                try {
                    pb.setExtraLog(new JSONObject(extraLog));
                } catch (Exception e) {
                }
            }
            protocol.monitorStatusRate(pb.build());
            result.success(null);
        } else if (call.method.equals("monitorDuration")) {
            String serviceName = call.argument("serviceName");
            String duration = call.argument("duration");
            String extraLog = call.argument("extraLog");
            ProtocolBuilder pb = ProtocolBuilders.newBuilder()
                    .setServiceName(serviceName);
            // Duration arrives as JSON text, not as a number, and is parsed with the same
            // tolerance as extraLog.
            if (!TextUtils.isEmpty(duration)) {
                try {
                    pb.setDuration(new JSONObject(duration));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(extraLog)) {
                try {
                    pb.setExtraLog(new JSONObject(extraLog));
                } catch (Exception e) {

                }
            }
            protocol.monitorDuration(pb.build());
            result.success(null);
        } else if (call.method.equals("monitorStatusAndDuration")) {
            String serviceName = call.argument("serviceName");
            Integer status = call.argument("status");
            String duration = call.argument("duration");
            String extraLog = call.argument("extraLog");
            ProtocolBuilder pb = ProtocolBuilders.newBuilder()
                    .setServiceName(serviceName)
                    .setStatus(status != null ? status : 0);
            if (!TextUtils.isEmpty(duration)) {
                try {
                    pb.setDuration(new JSONObject(duration));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(extraLog)) {
                try {
                    pb.setExtraLog(new JSONObject(extraLog));
                } catch (Exception e) {

                }
            }
            protocol.monitorStatusAndDuration(pb.build());
            result.success(null);
        } else if (call.method.equals("monitorPerformance")) {
            String serviceName = call.argument("serviceName");
            // The Dart argument names differ from the local ones: extraValues carries the metrics,
            // extraStatus the dimensions and extValue the category values, and each is passed on
            // as parsed JSON.
            String metrics = call.argument("extraValues");
            String dimension = call.argument("extraStatus");
            String categoryValues = call.argument("extValue");
            String metricSwitchName = call.argument("metricSwitchName");
            ProtocolBuilder pb = ProtocolBuilders.newBuilder()
                    .setServiceName(serviceName)
                    .setMetricSwitchName(metricSwitchName);
            if (!TextUtils.isEmpty(metrics)) {
                try {
                    pb.setExtraValues(new JSONObject(metrics));
                } catch (Exception e) {}
            }
            if (!TextUtils.isEmpty(dimension)) {
                try {
                    pb.setExtraStatus(new JSONObject(dimension));
                } catch (Exception e) {}
            }
            if (!TextUtils.isEmpty(categoryValues)) {
                try {
                    pb.setExtValue(new JSONObject(categoryValues));
                } catch (Exception e) {}
            }
            protocol.monitorPerformance(pb.build());
            result.success(null);
        } else if (call.method.equals("reportDartError")) {
            Map<String, Object> extra = new HashMap<>();
            String errorString = call.argument("errorString");
            // An empty or missing errorString gets a success reply carrying a map with code -1 and
            // a message, not an error, and nothing is reported.
            if (TextUtils.isEmpty(errorString)) {
                Map<String, Object> map = new HashMap<>();
                map.put("code", -1);
                map.put("errMsg", "errorString is empty");
                result.success(map);
                return;
            }
            extra.put("errorString", errorString);
            // customData and customLongData are copied as given, null included, without parsing.
            extra.put("customData", call.argument("customData"));
            extra.put("customLongData", call.argument("customLongData"));

            // The reply is deferred until the protocol invokes the callback, and it is true only
            // when the callback's code is 0.
            protocol.reportDartError(ProtocolBuilders.newBuilder().setErrorInfo(extra).setCallback(new ResultCallback() {
                @Override
                public void onResult(final Map data) {
                    // A callback that fires off the main thread has its reply posted to
                    // mainHandler; on the main thread the reply is sent directly.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The code entry is unboxed to int, so the callback map must carry
                                // an Integer under "code".
                                int code = (int) data.get("code");
                                result.success(code == 0);
                            }
                        });
                    } else {
                        int code = (int) data.get("code");
                        result.success(code == 0);
                    }

                }
            }).build());
        } else if ("monitorEvent".equals(call.method)) {
            String serviceName =  call.argument("serviceName");
            String category = call.argument("category");
            String metrics = call.argument("metric");
            String extraLog = call.argument("extraLog");
            ProtocolBuilder pb = ProtocolBuilders.newBuilder().setServiceName(serviceName);
            if (!TextUtils.isEmpty(category)) {
                try {
                    pb.setCategory(new JSONObject(category));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(metrics)) {
                try {
                    pb.setMetric(new JSONObject(metrics));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(extraLog)) {
                try {
                    pb.setExtraLog(new JSONObject(extraLog));
                } catch (Exception e) {
                }
            }
            protocol.monitorEvent(pb.build());
            result.success(null);
        } else if ("uploadAlog".equals(call.method)) {
            String scene = call.argument("scene");
            Long beginTime = call.argument("beginTime");
            Long endTime = call.argument("endTime");
            // Missing begin or end times default to 0, scene is passed as given, and the reply
            // uses the same main-thread callback pattern as reportDartError.
            protocol.uploadAlog(ProtocolBuilders.newBuilder().setBeginTime(beginTime == null ? 0 : beginTime)
                    .setEndTime(endTime == null ? 0 : endTime)
                    .setScene(scene)
                    .setCallback(new ResultCallback() {
                        @Override
                        public void onResult(final Map data) {
                            if (Looper.myLooper() != Looper.getMainLooper()) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int code = (int) data.get("code");
                                        result.success(code == 0);
                                    }
                                });
                            } else {
                                int code = (int) data.get("code");
                                result.success(code == 0);
                            }
                        }
                    }).build());
        } else {
            // Unmatched method names are logged and answered with notImplemented, which the Dart
            // side sees as a MissingPluginException.
            Log.e("flutter", "MonitorPlugin can not find method");
            result.notImplemented();
        }
    }
}
