/*
 * Enumerates the video API environments, production and development, each paired with the base URL
 * string used for it.
 */
package com.dallaren.android.mediaplayer.env

import com.meituan.robust.ChangeQuickRedirect

enum class VideoEnv(val url: String) {
    PRODUCTION("https://api.video.example/"),
    DEV("http://api.video-dev.example/");

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
