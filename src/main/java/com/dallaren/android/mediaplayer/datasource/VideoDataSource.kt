/*
 * Gives the engine a playback URL for one video id by passing each fetch request to UrlBuilder.
 */
package com.dallaren.android.mediaplayer.datasource

import com.ss.ttvideoengine.DataSource

class VideoDataSource(private var vid: String) : DataSource {

    private val urlBuilder = UrlBuilder()

    override fun apiForFetcher(queryParams: MutableMap<String, String>?, fetchPos: Int): String {
        return urlBuilder.buildPlayUrl(vid, queryParams)
    }
}
