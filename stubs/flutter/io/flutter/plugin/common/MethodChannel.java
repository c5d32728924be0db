// Stand-in for the Flutter engine (not served): a named channel of method calls over a BinaryMessenger and a MethodCodec.
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, final Result callback) {
        messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : new BinaryMessenger.BinaryReply() {
                    @Override
                    public void reply(ByteBuffer reply) {
                        try {
                            if (reply == null) {
                                callback.notImplemented();
                            } else {
                                reply.rewind();
                                callback.success(codec.decodeEnvelope(reply));
                            }
                        } catch (FlutterException e) {
                            callback.error(e.code, e.getMessage(), e.details);
                        } catch (RuntimeException e) {
                            Log.e("MethodChannel#" + name, "Failed to handle method call result", e);
                        }
                    }
                });
    }

    public void setMethodCallHandler(final MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
            @Override
            public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
                final MethodCall call;
                try {
                    message.rewind();
                    call = codec.decodeMethodCall(message);
                } catch (RuntimeException e) {
                    Log.e("MethodChannel#" + name, "Failed to decode method call", e);
                    reply.reply(null);
                    return;
                }
                try {
                    handler.onMethodCall(call, new Result() {
                        @Override
                        public void success(Object result) {
                            reply.reply(codec.encodeSuccessEnvelope(result));
                        }

                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {
                            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                        }

                        @Override
                        public void notImplemented() {
                            reply.reply(null);
                        }
                    });
                } catch (RuntimeException e) {
                    Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                    // Flutter's channel also puts the exception's stack trace in this error
                    // envelope; this one sends only code, message and null details.
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
