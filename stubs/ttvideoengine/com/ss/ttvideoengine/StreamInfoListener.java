// Stand-in for the TTVideoEngine video/audio engine (not served): receiver of stream info.
package com.ss.ttvideoengine;

public interface StreamInfoListener {
    void onStreamInfoChanged(int type);
}
