// Stand-in for the common.utility SDK's obfuscated thread pool a: a() answers the shared background
// executor.
package com.bytedance.common.utility.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "utility-pool");
        thread.setDaemon(true);
        return thread;
    });

    private a() {
    }

    public static ExecutorService a() {
        return EXECUTOR;
    }
}
