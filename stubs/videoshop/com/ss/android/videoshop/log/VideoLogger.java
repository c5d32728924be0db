// Stand-in for the videoshop player SDK (not served): where the SDK log lines go (the app sets the sink).
package com.ss.android.videoshop.log;

import com.ss.android.videoshop.entity.VideoEntity;

public final class VideoLogger {
    private static ILogCallback logger;

    public interface ILogCallback {
        void debug(String tag, String msg);

        void logFlag(String tag, boolean flag);

        void info(String tag, String msg);

        void error(String tag, String msg);

        void reportVideoLog(VideoEntity entity, String msg);
    }

    public static void setLogger(ILogCallback callback) {
        logger = callback;
    }

    public static ILogCallback getLogger() {
        return logger;
    }
}
