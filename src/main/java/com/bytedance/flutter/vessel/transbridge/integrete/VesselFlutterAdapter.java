/*
 * Bridges Flutter's MethodChannel to the MethodChannel2 interface in both directions.
 * createMethodChannel wraps the single channel given to the constructor. Outgoing invokeMethod
 * calls and their results pass straight through. Incoming Flutter calls are wrapped in
 * MethodCallStubImpl and ResultImpl before they reach a MethodChannel2 handler. When that handler
 * answers notImplemented, ResultImpl hands the same call to a fallback handler held in a static
 * field, so one fallback is shared by every adapter and each constructor call replaces it.
 */
package com.bytedance.flutter.vessel.transbridge.integrete;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.channel.MethodCall2;
import com.bytedance.channel.MethodChannel2;
import com.bytedance.channel.PlatformChannelFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 将 Flutter 的 MethodChannel 适配为 vessel 的 channel 接口
 */
public class VesselFlutterAdapter implements PlatformChannelFactory {
    private MethodChannel vesselChannel;
    /**
     * Static: each new adapter replaces the fallback for every ResultImpl, including those created
     * by earlier adapters.
     */
    private static MethodChannel2.MethodCallHandler vesselMethodCallHandlerMk;

    public VesselFlutterAdapter(MethodChannel vesselChannel,
        MethodChannel2.MethodCallHandler vesselMethodCallHandlerMk) {
        this.vesselChannel = vesselChannel;
        VesselFlutterAdapter.vesselMethodCallHandlerMk = vesselMethodCallHandlerMk;
    }

    @Override
    public MethodChannel2 createMethodChannel(String name, View mountView) {
        // Name and mountView are ignored, and every returned MethodChannel2 wraps the same Flutter
        // channel, so setting a handler on one replaces the handler on all of them.
        return new MethodChannelImpl(vesselChannel);
    }

    public static class ResultImpl extends MethodChannel2.ResultStub {
        private MethodChannel.Result mResult;
        private MethodCall mMethod;

        public ResultImpl(MethodChannel.Result result, MethodCall method) {
            mResult = result;
            mMethod = method;
        }

        @Override
        public void success(@Nullable Object result) {
            mResult.success(result);
        }

        @Override
        public void error(String errorCode, @Nullable String errorMessage,
            @Nullable Object errorDetails) {
            mResult.error(errorCode, errorMessage, errorDetails);
        }

        /**
         * Instead of telling Flutter the method is missing, the call is sent to the fallback
         * handler with a new ResultImpl around the same Flutter result, so the answer still
         * reaches the original caller.
         */
        @Override
        public void notImplemented() {
            vesselMethodCallHandlerMk
                .onMethodCall(new MethodCallStubImpl(mMethod), new ResultImpl(mResult, mMethod));
        }
    }

    public class MethodChannelImpl extends MethodChannel2.MethodChannelStub {
        private MethodChannel mMethodChannel;

        public MethodChannelImpl(MethodChannel methodChannel) {
            mMethodChannel = methodChannel;
        }

        @Override
        public void invokeMethod(@NonNull String method, Object arguments) {
            mMethodChannel.invokeMethod(method, arguments);
        }

        @Override
        public void invokeMethod(@NonNull String method, Object arguments,
            final MethodChannel2.Result resultMt) {
            // Adapts the Flutter callback so each of its three outcomes reaches the MethodChannel2
            // result unchanged.
            mMethodChannel.invokeMethod(method, arguments, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    resultMt.success(result);
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    resultMt.error(errorCode, errorMessage, errorDetails);
                }

                @Override
                public void notImplemented() {
                    resultMt.notImplemented();
                }
            });
        }

        @Override
        public void setMethodCallHandler(
            final MethodChannel2.MethodCallHandler methodCallHandlerMt) {
            mMethodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                @Override
                public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                    // A fresh wrapper pair is made for each call; ResultImpl keeps the call so
                    // notImplemented can send it on again.
                    methodCallHandlerMt.onMethodCall(new MethodCallStubImpl(call),
                        new ResultImpl(result, call));
                }
            });
        }
    }

    /**
     * Read-only view of a Flutter MethodCall; every accessor delegates to the wrapped call.
     */
    public static class MethodCallStubImpl extends MethodCall2.MethodCallStub {

        private final MethodCall call;

        public MethodCallStubImpl(MethodCall call) {
            this.call = call;
        }

        @Override
        public String name() {
            return this.call.method;
        }

        @Nullable
        @Override
        public <T> T argument(String key) {
            return this.call.argument(key);
        }

        @Override
        public boolean hasArgument(String key) {
            return this.call.hasArgument(key);
        }

        @Override
        public Object arguments() {
            return this.call.arguments;
        }
    }
}
