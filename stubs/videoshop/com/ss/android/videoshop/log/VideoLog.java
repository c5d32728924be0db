// Stand-in for the videoshop player SDK (not served): log lines of the SDK, handed to the VideoLogger sink.
package com.ss.android.videoshop.log;

public final class VideoLog {
    public static void debug(String tag, String msg) {
        if (VideoLogger.getLogger() != null) {
            VideoLogger.getLogger().debug(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (VideoLogger.getLogger() != null) {
            VideoLogger.getLogger().info(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (VideoLogger.getLogger() != null) {
            VideoLogger.getLogger().error(tag, msg);
        }
    }
}
