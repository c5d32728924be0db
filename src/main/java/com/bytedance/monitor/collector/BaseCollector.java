/*
 * Base for named collectors: each instance registers itself with CollectorRegistry when
 * constructed and takes its executor from AsyncTasks. An integer state gates the work, with start
 * setting it to 2 and stop setting it to 1. refresh queues a task that calls onRefresh only while
 * the state is 2.
 */
package com.bytedance.monitor.collector;

import android.util.Pair;

import androidx.annotation.CallSuper;

import com.bytedance.monitor.util.thread.AsyncExecutor;
import com.bytedance.monitor.util.thread.AsyncTasks;
import com.bytedance.monitor.util.thread.NamedTask;

public abstract class BaseCollector {
    private String name;
    /**
     * Starts at 0 before any start call. A negative value marks the collector as destroyed, and
     * start then throws instead of running.
     */
    protected int state = 0;
    protected AsyncExecutor executor;

    public interface Config {

    }

    public BaseCollector(String name) {
        this.name = name;
        CollectorRegistry.getInstance().register(this);
        executor = AsyncTasks.getExecutor();
    }

    public String getName() {
        return name;
    }

    /**
     * 提供必要的start
     */
    @CallSuper
    void start() {
        if (state < 0) {
            throw new IllegalStateException("collector has destroyed, can not start.");
        }
        state = 2;
    }

    /**
     * 提供必要的stop
     */
    @CallSuper
    void stop() {
        state = 1;
    }

    protected abstract void onRefresh(Config config);

    public final void refresh(final Config config) {
        NamedTask runnable = AsyncTasks.newTask("refreshConfig", new Runnable() {
            @Override
            public void run() {
                // The state is read when the task runs rather than when refresh is called, so a
                // stop that lands in between skips onRefresh.
                if (state <= -1) {
                    return;
                }
                if (state == 2) {
                    onRefresh(config);
                }
            }
        });

        // With no executor, the refresh is dropped without any error.
        if (executor != null) {
            executor.submit(runnable);
        }
    }


    /**
     * 描述信息
     */
    Pair<String, ?> describe() {
        return null;
    }
}
