/*
 * Process-wide singleton that fans each log event out to the registered LogListener objects.
 * Registration, removal and dispatch all synchronize on the listener list, so a change from
 * another thread waits until the current dispatch ends. A listener that throws has its stack trace
 * printed, and the remaining listeners still run. Overloads without an extraInfo argument pass -1,
 * and those without a Throwable pass null.
 */
package com.bytedance.mira.monitor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class LogHub {

    private final List<LogListener> listeners = new ArrayList<>();
    private static volatile LogHub instance;

    public static LogHub getInstance() {
        if (instance == null) {
            synchronized (LogHub.class) {
                if (instance == null) {
                    instance = new LogHub();
                }
            }
        }
        return instance;
    }

    private LogHub() {
    }

    public void addLogListener(@NonNull LogListener listener) {
        synchronized (listeners) {
            // Duplicates are detected with equals, so a listener added twice is still called once
            // per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeLogListener(@NonNull LogListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void log(int level, @NonNull String tag, int errorCode, long costTime) {
        dispatchLog(level, tag, errorCode, -1, null, costTime);
    }

    public void log(int level, @NonNull String tag, int errorCode, long extraInfo, long costTime) {
        dispatchLog(level, tag, errorCode, extraInfo, null, costTime);
    }

    public void log(int level, @NonNull String tag, int errorCode, @Nullable Throwable throwable, long costTime) {
        dispatchLog(level, tag, errorCode, -1, throwable, costTime);
    }

    /**
     * Listeners run in registration order on the logging thread while the lock is held, so a slow
     * listener delays every other logger and any add or remove from other threads.
     */
    private void dispatchLog(int level, @NonNull String tag, int errorCode, long extraInfo, @Nullable Throwable throwable, long costTime) {
        synchronized (listeners) {
            for (LogListener listener : listeners) {
                try {
                    listener.onLog(level, tag, errorCode, extraInfo, throwable, costTime);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
