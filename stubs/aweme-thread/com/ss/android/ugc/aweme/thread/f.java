// Stand-in for the thread-pool SDK: hands out the shared IO and default pools and builds pools on request;
// tasks that throw or are rejected are reported to the registered monitor.
package com.ss.android.ugc.aweme.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class f {
    private static volatile g config;
    private static volatile c monitor;
    private static volatile ExecutorService io;
    private static volatile ExecutorService def;

    private f() {
    }

    public static void a(g g) {
        config = g;
    }

    public static void a(c c) {
        monitor = c;
    }

    public static synchronized ExecutorService c() {
        if (io == null) {
            io = Executors.newCachedThreadPool(factory("io"));
        }
        return io;
    }

    public static synchronized ExecutorService d() {
        if (def == null) {
            int n = Math.max(2, Runtime.getRuntime().availableProcessors());
            def = Executors.newFixedThreadPool(n, factory("default"));
        }
        return def;
    }

    /** A new pool of the requested type. */
    public static ExecutorService a(h h) {
        String name = h.type.name().toLowerCase();
        switch (h.type) {
            case SCHEDULED:
            case SERIAL: {
                ScheduledThreadPoolExecutor p = new ScheduledThreadPoolExecutor(
                        h.type == ThreadPoolType.SERIAL ? 1 : h.coreSize, factory(name));
                p.setRejectedExecutionHandler(rejected());
                return p;
            }
            case IO:
                return c();
            case DEFAULT:
                return d();
            default: {
                ThreadPoolExecutor p = (ThreadPoolExecutor) Executors.newFixedThreadPool(h.coreSize, factory(name));
                p.setRejectedExecutionHandler(rejected());
                return p;
            }
        }
    }

    private static RejectedExecutionHandler rejected() {
        return (r, executor) -> {
            c m = monitor;
            if (m != null && m.d()) {
                try {
                    m.d(new JSONObject().put("task", String.valueOf(r)));
                } catch (Exception ignored) {
                }
            }
        };
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, "pool-" + name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }
}
