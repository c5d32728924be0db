// Stand-in for the account/passport sign-in SDK (not served): SDK timing settings (a(ms) the token polling interval).
package com.ss.android;

public class c {
    private long interval = 60000L;

    public c a(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
