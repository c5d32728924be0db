// Stand-in for the APM SDK: the init config (b.r() starts a builder; a(debug) sets the debug switch).
package com.bytedance.apm.config;

public final class b {
    public final boolean debug;

    private b(boolean debug) {
        this.debug = debug;
    }

    public static a r() {
        return new a();
    }

    public static final class a {
        private boolean debug;

        public a a(boolean debug) {
            this.debug = debug;
            return this;
        }

        public b a() {
            return new b(debug);
        }
    }
}
