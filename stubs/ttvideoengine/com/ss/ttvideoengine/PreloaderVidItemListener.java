// Stand-in for the TTVideoEngine video/audio engine (not served): what the preloader asks of the app for a video id.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfo;

import java.util.List;
import java.util.Map;

public interface PreloaderVidItemListener {
    void onUsingUrlInfos(List<VideoInfo> infos);

    String apiString(Map<String, String> param, String vid, int apiVersion);

    String authString(String videoId, int apiVersion);
}
