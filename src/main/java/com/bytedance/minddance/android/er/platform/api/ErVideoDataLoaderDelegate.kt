package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a

object ErVideoDataLoaderDelegate : IErVideoDataLoader {
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErVideoDataLoader::class)!!

    /**
     * The vid goes to the delegate unchecked, with no deduplication of repeat requests.
     */
    override fun preloadVideoVid(vid: String) = delegate.preloadVideoVid(vid)
}
