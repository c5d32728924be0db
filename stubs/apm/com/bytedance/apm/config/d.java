// Stand-in for the APM SDK: the start config (common params header, switches, the host's info, the
// start listener, the memory widget and its top listener).
package com.bytedance.apm.config;

import com.bytedance.memory.MemoryWidget;

import org.json.JSONObject;

/**
 * A plain holder filled by its builder, whose setters return the builder itself; a() hands back
 * that same instance, so builder calls made later still change the built config.
 */
public final class d {
    public JSONObject header;
    public boolean debug;
    public boolean switchC;
    public boolean switchD;
    public Object cloudMessage;
    public com.bytedance.apm.core.b hostInfo;
    public com.bytedance.apm.f.b startListener;
    public MemoryWidget memoryWidget;
    public com.bytedance.apm.f.c memoryTopListener;

    private d() {
    }

    public static a a() {
        return new a();
    }

    public static final class a {
        private final d config = new d();

        public a a(JSONObject header) {
            config.header = header;
            return this;
        }

        public a b(boolean debug) {
            config.debug = debug;
            return this;
        }

        public a c(boolean on) {
            config.switchC = on;
            return this;
        }

        public a d(boolean on) {
            config.switchD = on;
            return this;
        }

        public a a(com.monitor.cloudmessage.b_2 cloudMessage) {
            config.cloudMessage = cloudMessage;
            return this;
        }

        public a a(com.bytedance.apm.core.b hostInfo) {
            config.hostInfo = hostInfo;
            return this;
        }

        public a a(com.bytedance.apm.f.b listener) {
            config.startListener = listener;
            return this;
        }

        public a a(MemoryWidget widget) {
            config.memoryWidget = widget;
            return this;
        }

        public a a(com.bytedance.apm.f.c listener) {
            config.memoryTopListener = listener;
            return this;
        }

        public d a() {
            return config;
        }
    }
}
