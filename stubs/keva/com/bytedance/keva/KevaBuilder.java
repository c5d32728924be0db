// Stand-in for the Keva key-value SDK: holds the context the repositories are opened in.
package com.bytedance.keva;

import android.content.Context;

public final class KevaBuilder {
    private static final KevaBuilder INSTANCE = new KevaBuilder();
    private volatile Context context;

    private KevaBuilder() {
    }

    public static KevaBuilder getInstance() {
        return INSTANCE;
    }

    public KevaBuilder setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    Context contextOr(Context fallback) {
        return context != null ? context : fallback;
    }

    Context context() {
        if (context == null) {
            throw new IllegalStateException("KevaBuilder.setContext was not called");
        }
        return context;
    }
}
