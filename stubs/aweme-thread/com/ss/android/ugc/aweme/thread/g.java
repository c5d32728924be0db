// Stand-in for the thread-pool SDK: the pool configuration (debug flag, pools opened, monitor white list, time-outs in ms).
package com.ss.android.ugc.aweme.thread;

import java.util.ArrayList;
import java.util.List;

public final class g {
    public final boolean debug;
    public final List<ThreadPoolType> pools;
    public final List<String> whiteList;
    public final long waitTimeout;
    public final long executeTimeout;
    public final long blockTimeout;

    private g(a b) {
        debug = b.debug;
        pools = b.pools;
        whiteList = b.whiteList;
        waitTimeout = b.waitTimeout;
        executeTimeout = b.executeTimeout;
        blockTimeout = b.blockTimeout;
    }

    public static a g() {
        return new a();
    }

    public static final class a {
        private boolean debug;
        private List<ThreadPoolType> pools = new ArrayList<>();
        private List<String> whiteList = new ArrayList<>();
        private long waitTimeout;
        private long executeTimeout;
        private long blockTimeout;

        public a a(boolean debug) {
            this.debug = debug;
            return this;
        }

        public a a(List<ThreadPoolType> pools) {
            this.pools = new ArrayList<>(pools);
            return this;
        }

        public a b(List<String> whiteList) {
            this.whiteList = new ArrayList<>(whiteList);
            return this;
        }

        public a a(long ms) {
            waitTimeout = ms;
            return this;
        }

        public a b(long ms) {
            executeTimeout = ms;
            return this;
        }

        public a c(long ms) {
            blockTimeout = ms;
            return this;
        }

        public g a() {
            return new g(this);
        }
    }
}
