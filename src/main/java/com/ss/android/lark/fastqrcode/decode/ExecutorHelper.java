/*
 * Shared thread pool for decode work. It runs processors−1 core threads, grows to twice the
 * processor count, and holds up to 128 waiting tasks. When the pool is saturated, the oldest
 * waiting task is discarded to admit the newest.
 */
package com.ss.android.lark.fastqrcode.decode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 执行器辅助类。
 */
public class ExecutorHelper {

    private static final int corePoolSize = Runtime.getRuntime().availableProcessors() - 1;
    private static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2;

    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);

    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 10L, TimeUnit.SECONDS, taskQueue, new ThreadPoolExecutor.DiscardOldestPolicy());

    public static void submit(FutureTask task) {
        executor.submit(task);
    }

    public static void clearQueue() {
        if (taskQueue.isEmpty()) {
            return;
        }
        Runnable runnable;
        // Tasks taken off the queue here never run, and tasks already running are not interrupted.
        while((runnable = taskQueue.poll()) != null) {
            executor.remove(runnable);
        }
    }

}
