// Stand-in for the TTVideoEngine video/audio engine (not served): receiver of engine info events.
package com.ss.ttvideoengine;

public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos infos);
}
