/*
 * Defines a channel that sends named calls with optional arguments. One handler receives incoming
 * calls and answers each one through a Result with success, error or notImplemented. Handler
 * registration and every Result callback carry the UI-thread annotation. Each nested Stub class
 * implements one interface by throwing UnsupportedOperationException from every method, so code
 * compiles against it but fails on any call.
 */
package com.bytedance.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

public interface MethodChannel2 {

    void invokeMethod(@NonNull String method, @Nullable Object args);

    @UiThread
    void setMethodCallHandler(@Nullable MethodCallHandler handler);

    interface Result {
        @UiThread
        void success(@Nullable Object result);

        @UiThread
        void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        @UiThread
        void notImplemented();
    }


    class ResultStub implements Result {

        @Override
        public void success(@Nullable Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void error(String s, @Nullable String s1, @Nullable Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notImplemented() {
            throw new UnsupportedOperationException();

        }
    }


    /**
     * Gets a non-null MethodCall2 and must reply through the given Result, whose methods are also
     * marked for the UI thread.
     */
    interface MethodCallHandler {
        @UiThread
        void onMethodCall(@NonNull MethodCall2 call, @NonNull Result result);
    }


    class MethodCallHandlerStub implements MethodCallHandler {
        @Override
        public void onMethodCall(@NonNull MethodCall2 call, @NonNull Result result) {
            throw new UnsupportedOperationException();
        }
    }


    class MethodChannelStub implements MethodChannel2 {

        @Override
        public void invokeMethod(@NonNull String method, @Nullable Object args) {
            throw new UnsupportedOperationException("call unsupported method invokeMethod with method name: " + method);
        }


        /**
         * This overload with a Result callback is not in the interface, so only a
         * MethodChannelStub reference can reach it. It throws like the other methods.
         */
        public void invokeMethod(String method, @Nullable Object args, Result callback) {
            throw new UnsupportedOperationException("call unsupported method invokeMethod with method name: " + method);
        }

        @Override
        public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
            // The message appends the handler itself, so a null handler shows as "null".
            throw new UnsupportedOperationException("call set method call handler with method name: " + handler);
        }
    }
}
