// Stand-in for the TTVideoEngine video/audio engine (not served): the streams of a video.
package com.ss.ttvideoengine.model;

import java.util.ArrayList;
import java.util.List;

public class VideoRef {
    private final List<VideoInfo> videoInfos = new ArrayList<>();

    public List<VideoInfo> getVideoInfoList() {
        return videoInfos;
    }
}
