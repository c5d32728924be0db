package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a

object ErUriHelperDelegate : IErUriHelper {
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErUriHelper::class)!!

    /**
     * Read from the delegate on each access, never cached in this object.
     */
    override val minddanceBaseUrl: String
        get() = delegate.minddanceBaseUrl

    override val practiceUrl: String
        get() = delegate.practiceUrl
}
