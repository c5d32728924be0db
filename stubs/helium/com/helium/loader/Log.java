// Stand-in for the Helium mini-game engine (not served): engine log lines, handed to the logger the host registers.
package com.helium.loader;

/**
 * The static methods pass each line to the registered logger and drop it while none is set.
 */
public final class Log {
    private static ILogger logger;

    public interface ILogger {
        void logD(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void logE(String tag, String msg, Throwable throwable);

        void logI(String tag, String msg);

        void flush();
    }

    public static void registerLogger(ILogger l) {
        logger = l;
    }

    public static void d(String tag, String msg) {
        if (logger != null) logger.logD(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (logger != null) logger.logI(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logger != null) logger.logW(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logger != null) logger.logE(tag, msg);
    }
}
