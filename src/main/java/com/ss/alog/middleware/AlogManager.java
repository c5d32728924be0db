/*
 * Static logging entry points that forward each call to a single subclass instance kept in
 * sInstance, which supplies the AlogWriter methods. Each static method copies sInstance into a
 * local, then either calls the matching writer method or, when nothing is registered, drops the
 * call silently or throws a RuntimeException if sRequireInstance is set. Calls made before
 * sInstance is assigned are lost, not queued, so registration must come first.
 */
package com.ss.alog.middleware;

public abstract class AlogManager implements AlogWriter {

    /**
     * Registered writer; only subclasses or same-package code can assign it, and every static
     * method reads it once per call.
     */
    protected static AlogManager sInstance;
    /**
     * When true, a missing instance is treated as a setup error instead of an ignorable one;
     * volatile so a change made on one thread is seen by logging calls on others.
     */
    protected static volatile boolean sRequireInstance;

    public static void logVerbose(String TAG, String msg) {
        // Reading the field once means the null check and the delegation use the same reference
        // even if sInstance is reassigned meanwhile.
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeVerbose(TAG, msg);
    }

    public static void logDebug(String TAG, String msg) {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeDebug(TAG, msg);
    }

    public static void logInfo(String TAG, String msg) {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeInfo(TAG, msg);
    }

    public static void logWarn(String TAG, String msg) {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeWarn(TAG, msg);
    }

    public static void logError(String TAG, String msg, Throwable exp) {
        // Error and throwable calls pass the Throwable through untouched; a null exp is forwarded
        // as is.
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeError(TAG, msg, exp);
    }

    public static void logFatal(String TAG, String msg) {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeFatal(TAG, msg);
    }

    public static void logThrowable(String TAG, String msg, Throwable exp) {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.writeThrowable(TAG, msg, exp);
    }

    public static void flushLog() {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.flush();
    }

    public static void closeLog() {
        AlogManager instance = sInstance;
        if (instance == null) {
            if (sRequireInstance) {
                throw new RuntimeException("implement AlogService and set sInstance first");
            }
            return;
        }
        instance.close();
    }

}
