/*
 * Supplies the video preloader with API strings built by VideoUrlBuilder; it ignores URL-info
 * callbacks and returns no auth string.
 */
package com.bytedance.minddance.android.dataloader

import com.ss.ttvideoengine.PreloaderVidItemListener
import com.ss.ttvideoengine.model.VideoInfo

class PreloadApiListener : PreloaderVidItemListener {
    private val apiBuilder = VideoUrlBuilder()
    override fun onUsingUrlInfos(infos: List<VideoInfo>?) {
    }

    override fun apiString(param: Map<String, String>?, vundle: String?, apiVersion: Int): String {
        // Either input missing yields an empty string, not null.
        if (vundle != null && param != null) {
            return apiBuilder.buildPlayUrl(vundle, param)
        }
        return ""
    }

    override fun authString(videoId: String?, apiVersion: Int): String? {
        return null
    }

}
