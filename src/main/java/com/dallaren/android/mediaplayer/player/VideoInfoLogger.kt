/*
 * Writes cache-hit details reported by the engine to the log under the VideoPlayer tag.
 */
package com.dallaren.android.mediaplayer.player

import com.dallaren.android.log.LogDelegator
import com.ss.ttvideoengine.VideoEngineInfoListener
import com.ss.ttvideoengine.VideoEngineInfos

class VideoInfoLogger : VideoEngineInfoListener {
    override fun onVideoEngineInfos(videoEngineInfos: VideoEngineInfos?) {
        // A null info object, or any key other than mdlhitcachesize, is ignored.
        if (videoEngineInfos != null && videoEngineInfos.key == "mdlhitcachesize") {
            // Log cache hit info.
            LogDelegator.i(
                "VideoPlayer",
                "hit cache ${videoEngineInfos.usingMDLPlayTaskKey} ${videoEngineInfos.usingMDLHitCacheSize}"
            )
        }
    }
}
