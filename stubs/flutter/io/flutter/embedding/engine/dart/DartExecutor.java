// Stand-in for the Flutter engine (not served): the messenger between the app's channels and the Dart side. No Dart runs; a Dart-side handler can be set per channel, and messages for the app's handlers are delivered on the main looper.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> platformHandlers = new HashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean executingDart;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        executingDart = true;
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** a message from the app to the Dart side; with no Dart handler the reply is empty */
    @Override
    public void send(final String channel, final ByteBuffer message, final BinaryReply callback) {
        final BinaryMessageHandler dart;
        synchronized (dartHandlers) {
            dart = dartHandlers.get(channel);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (dart != null) {
                    dart.onMessage(message, callback == null ? NO_REPLY : callback);
                } else if (callback != null) {
                    callback.reply(null);
                }
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (platformHandlers) {
            if (handler == null) {
                platformHandlers.remove(channel);
            } else {
                platformHandlers.put(channel, handler);
            }
        }
    }

    /** what stands for the Dart side of a channel */
    public void setDartMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (dartHandlers) {
            if (handler == null) {
                dartHandlers.remove(channel);
            } else {
                dartHandlers.put(channel, handler);
            }
        }
    }

    /** a message from the Dart side to the handler the app set on the channel; an unhandled channel gets an empty reply */
    public void dispatchMessageToPlatform(final String channel, final ByteBuffer message, final BinaryReply reply) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BinaryMessageHandler handler;
                synchronized (platformHandlers) {
                    handler = platformHandlers.get(channel);
                }
                BinaryReply r = reply == null ? NO_REPLY : reply;
                if (handler == null) {
                    r.reply(null);
                } else {
                    handler.onMessage(message, r);
                }
            }
        });
    }

    private static final BinaryReply NO_REPLY = new BinaryReply() {
        @Override
        public void reply(ByteBuffer reply) {
        }
    };

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }
    }
}
