// Stand-in for the TTVideoEngine video/audio engine (not served): a preloaded video (id and resolution index).
package com.ss.ttvideoengine.preloader;

public class TTAVPreloaderItem {
    public String mVideoId;
    public int mResolution;
}
