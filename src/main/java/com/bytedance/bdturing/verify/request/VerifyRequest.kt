/*
 * Base for verification requests: subclasses supply the type, action and extra parameters, and
 * buildQuery combines them with the activity into one query string.
 */
package com.bytedance.bdturing.verify.request

import android.app.Activity
import com.bytedance.bdturing.BdTuring
import com.bytedance.bdturing.common.url.UrlBuilder

abstract class VerifyRequest {

    abstract fun getType(): Int

    abstract fun getAction(): String

    abstract fun appendQuery(queryBuilder: StringBuilder)

    var activity: Activity? = null

    var fullscreen = false

    var pending = false

    /**
     * Runs before any subclass init, so the config first gets false; subclasses that want
     * fullscreen must set it again.
     */
    init {
        BdTuring.getInstance().config?.setFullscreen(fullscreen)
    }

    fun buildQuery(): String {
        val queryBuilder = UrlBuilder.build(getType(), getAction(), activity)
        appendQuery(queryBuilder)
        return queryBuilder.toString()
    }
}
