// Stand-in for the TTVideoEngine video/audio engine (not served): one info event of the engine (key and cache figures).
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final String key;
    private final String usingMDLPlayTaskKey;
    private final long usingMDLHitCacheSize;

    public VideoEngineInfos(String key, String usingMDLPlayTaskKey, long usingMDLHitCacheSize) {
        this.key = key;
        this.usingMDLPlayTaskKey = usingMDLPlayTaskKey;
        this.usingMDLHitCacheSize = usingMDLHitCacheSize;
    }

    public String getKey() {
        return key;
    }

    public String getUsingMDLPlayTaskKey() {
        return usingMDLPlayTaskKey;
    }

    public long getUsingMDLHitCacheSize() {
        return usingMDLHitCacheSize;
    }
}
