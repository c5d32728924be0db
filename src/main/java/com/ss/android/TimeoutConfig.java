/*
 * Millisecond timeout, 600000 (ten minutes) by default; the setter accepts any value and returns
 * this for chaining.
 */
package com.ss.android;

public class TimeoutConfig {
    private long timeoutMillis = 600000L;

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public TimeoutConfig setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }
}
