// Stand-in for the thread-pool SDK: the request for one pool (its type and core size).
package com.ss.android.ugc.aweme.thread;

public final class h {
    public final ThreadPoolType type;
    public final int coreSize;

    private h(ThreadPoolType type, int coreSize) {
        this.type = type;
        this.coreSize = coreSize;
    }

    public static a a(ThreadPoolType type) {
        return new a(type);
    }

    public static final class a {
        private final ThreadPoolType type;
        private int coreSize = 1;

        a(ThreadPoolType type) {
            this.type = type;
        }

        public a a(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public h a() {
            return new h(type, coreSize);
        }
    }
}
