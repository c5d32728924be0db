// Stand-in for the TTVideoEngine video/audio engine (not served): engine log switch.
package com.ss.ttvideoengine.utils;

public final class TTVideoEngineLog {
    private static int logLevel;
    private static int logType;

    public static void turnOn(int level, int type) {
        logLevel = level;
        logType = type;
    }

    public static boolean isOn() {
        return logLevel != 0;
    }
}
