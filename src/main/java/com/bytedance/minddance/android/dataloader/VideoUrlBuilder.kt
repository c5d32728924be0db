package com.bytedance.minddance.android.dataloader

import android.net.Uri

/** Builds the play-info URL the video preloader asks for: the given host with the engine's query. */
class VideoUrlBuilder {

    fun buildPlayUrl(vundle: String, param: Map<String, String>): String {
        val base = if (vundle.startsWith("http")) vundle else "https://$vundle"
        val builder = Uri.parse(base).buildUpon()
        param.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
