/*
 * Builds the address of a module's interactive H5 page. buildUrlBuilder picks a base URL, falling
 * back to ErUriHelperDelegate.practiceUrl, then appends class, lesson, module and state query
 * parameters. buildH5Url takes these values from a module and its class detail, passes them on,
 * and adds live-session parameters when asked.
 */
package com.bytedance.minddance.android.er.course.url

import android.net.Uri
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.key
import com.bytedance.minddance.android.er.platform.api.ErUriHelperDelegate
import com.dallaren.android.log.LogDelegator

object UrlHelper {

    fun buildH5Url(
        module: Pb_Service.NewModule,
        isVideo: Boolean,
        classDetail: Pb_Service.ClassDetail,
        isFromLive: Boolean,
        session: Int,
    ): String {
        // Drops every "edux-data/" from the key, so "edux-data/abc" becomes "abc".
        val moduleId = module.key().replace("edux-data/", "")
        val h5Url = classDetail.interactiveH5Url
        val isFinished = module.status == 3
        // The module's seqNum fills the moduleId parameter, and the trimmed key fills tosKey.
        val uriBuilder =
            buildUrlBuilder(h5Url, classDetail.classId, classDetail.lessonId,
                module.seqNum.toString(),
                moduleId, isFinished, isVideo, module.moduleType)
        if (isFromLive) {
            uriBuilder.appendQueryParameter("from", "live")
            uriBuilder.appendQueryParameter("session", session.toString())
        }
        LogDelegator.d("UrlHelper", "getH5Url() called with: url = [$uriBuilder]")
        return uriBuilder.toString()
    }

    fun buildUrlBuilder(
        url: String?,
        classId: String?,
        lessonId: String?,
        moduleId: String?,
        tosKey: String?,
        isFinished: Boolean?,
        isVideo: Boolean?,
        moduleType: Int?,
    ): Uri.Builder {
        // A null url and a blank one, such as "  ", both fall back to the practice URL.
        val tmpUrl = url?.let {
            if (it.isBlank()) {
                ErUriHelperDelegate.practiceUrl
            } else {
                url
            }
        } ?: ErUriHelperDelegate.practiceUrl
        return Uri.parse(tmpUrl).buildUpon().apply {
            // A null argument is sent as the text "null", because toString on null returns that.
            appendQueryParameter("classId", classId.toString())
            appendQueryParameter("lessonId", lessonId.toString())
            appendQueryParameter("moduleId", moduleId.toString())
            appendQueryParameter("tosKey", tosKey.toString())
            appendQueryParameter("isFinished", isFinished.toString())
            appendQueryParameter("isVideo", isVideo.toString())
            appendQueryParameter("moduleType", moduleType.toString())
        }
    }
}
