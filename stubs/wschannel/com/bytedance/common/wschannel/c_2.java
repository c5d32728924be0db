// Stand-in for the in-house long-connection (wschannel) SDK (not served): registered channels connect to their
// frontier URLs; here that is the polling equivalent of the websocket - each channel asks GET <url>?last_msg_id=..
// (placeholder hosts map to the backend setting) about once a second (the "minddance.ws.poll.ms" setting) and hands
// each channel response to the receiver as a message of service 10002, method 0.
package com.bytedance.common.wschannel;

import android.app.Application;

import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class c_2 {
    private static volatile com.bytedance.common.wschannel.app.a receiver;
    private static volatile boolean enabled;
    private static final Map<Integer, Poller> CHANNELS = new ConcurrentHashMap<>();

    private c_2() {
    }

    /** Sets the receiver of messages and events. */
    public static void a(Application application, com.bytedance.common.wschannel.app.a r) {
        receiver = r;
    }

    /** Enables or disables the connections. */
    public static void a(Application application, boolean enable) {
        enabled = enable;
    }

    /** Registers a channel and connects it. */
    public static synchronized void a(a_2 channel) {
        a(channel.channelId);
        Poller poller = new Poller(channel);
        CHANNELS.put(channel.channelId, poller);
        poller.start();
    }

    /** Unregisters a channel. */
    public static synchronized void a(int channelId) {
        Poller old = CHANNELS.remove(channelId);
        if (old != null) {
            old.close();
        }
    }

    /** Whether the channel is connected. */
    public static boolean b(int channelId) {
        Poller p = CHANNELS.get(channelId);
        return p != null && p.connected;
    }

    private static void event(int channelId, ConnectionState state) {
        com.bytedance.common.wschannel.app.a r = receiver;
        if (r != null) {
            r.onReceiveConnectEvent(new com.bytedance.common.wschannel.event.a(channelId, state), new org.json.JSONObject());
        }
    }

    private static final class Poller extends Thread {
        private final a_2 channel;
        private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
        private volatile boolean closed;
        volatile boolean connected;
        private long lastMsgId;

        Poller(a_2 channel) {
            super("wschannel-" + channel.channelId);
            setDaemon(true);
            this.channel = channel;
        }

        void close() {
            closed = true;
            interrupt();
        }

        private HttpUrl url() {
            String u = channel.urls.isEmpty() ? "wss://classroom.example/ws/v2" : channel.urls.get(0);
            u = u.replaceFirst("^wss:", "https:").replaceFirst("^ws:", "http:");
            HttpUrl parsed = HttpUrl.parse(BackendAddress.map(u));
            HttpUrl.Builder b = parsed.newBuilder().addQueryParameter("last_msg_id", String.valueOf(lastMsgId));
            for (Map.Entry<String, String> h : channel.headers.entrySet()) {
                b.addQueryParameter(h.getKey(), h.getValue());
            }
            return b.build();
        }

        @Override
        public void run() {
            long period = Long.getLong("minddance.ws.poll.ms", 1000L);
            while (!closed) {
                if (enabled) {
                    poll();
                }
                try {
                    Thread.sleep(period);
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (connected) {
                connected = false;
                event(channel.channelId, ConnectionState.CONNECT_CLOSED);
            }
        }

        private void poll() {
            try (Response r = client.newCall(new Request.Builder().url(url()).build()).execute()) {
                if (!r.isSuccessful() || r.body() == null) {
                    throw new java.io.IOException("HTTP " + r.code());
                }
                JsonObject body = JsonParser.parseString(r.body().string()).getAsJsonObject();
                if (!connected) {
                    connected = true;
                    event(channel.channelId, ConnectionState.CONNECTED);
                }
                JsonArray responses = body.has("responses") ? body.getAsJsonArray("responses") : new JsonArray();
                for (JsonElement response : responses) {
                    JsonObject res = response.getAsJsonObject().getAsJsonObject("msgs_res");
                    if (res != null && res.has("msgs")) {
                        for (JsonElement m : res.getAsJsonArray("msgs")) {
                            lastMsgId = Math.max(lastMsgId, m.getAsJsonObject().get("msg_id").getAsLong());
                        }
                    }
                    com.bytedance.common.wschannel.app.a rec = receiver;
                    if (rec != null) {
                        rec.onReceiveMsg(new WsChannelMsg(channel.channelId, 10002, 0, lastMsgId,
                                response.toString().getBytes(StandardCharsets.UTF_8)));
                    }
                }
            } catch (Exception e) {
                if (connected || lastMsgId == 0) {
                    connected = false;
                    event(channel.channelId, ConnectionState.CONNECT_FAILED);
                }
            }
        }
    }
}
