// Stand-in for the TTVideoEngine video/audio engine (not served): receiver of the fetched play info of a video id.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public interface VideoInfoListener {
    boolean onFetchedVideoInfo(VideoModel videoModel);
}
