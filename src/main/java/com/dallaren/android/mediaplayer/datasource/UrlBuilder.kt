/*
 * Builds a playback URL for a video id from the current environment's base URL, a millisecond
 * timestamp and a signature. The signature is a digest of the timestamp, a fixed platform string,
 * the id and a secret. buildPlayUrl assembles the path, appends the caller's query parameters and
 * then aid and device_platform, passes the whole string through AppConfig and returns that call's
 * result.
 */
package com.dallaren.android.mediaplayer.datasource

import android.net.Uri
import android.text.TextUtils
import com.bytedance.common.utility.DigestUtils
import com.bytedance.ttnet.config.AppConfig
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.mediaplayer.env.VideoEnvManager

class UrlBuilder {

    /**
     * Read from VideoEnvManager once, when the builder is created, and never reassigned in this
     * class.
     */
    private var baseUrl = VideoEnvManager.currentEnv.url

    private val appId = AppConfigDelegate.getAid()

    fun buildPlayUrl(vid: String, userQueryParams: Map<String, String>?): String {

        if (TextUtils.isEmpty(vid)) return ""

        // One timestamp feeds both the signature and the path segment, so the two always carry the
        // same value.
        val validTimeMills = System.currentTimeMillis()

        val authKey = buildAuthKey(vid, validTimeMills)

        val platform = getPlatform()

        // For vid abc at timestamp 1000 this gives
        // <base>video/play/1/<platform>/1000/<key>/mp4/abc.
        val playUrl = baseUrl + "video/play/1" + "/$platform/$validTimeMills/$authKey/mp4/$vid"

        val queryParams: Map<String, String> = userQueryParams ?: HashMap()


        val urlBuilder = StringBuilder()


        urlBuilder.append(playUrl)

        if (playUrl.indexOf('?') < 0) {

            urlBuilder.append("?")

        } else {

            urlBuilder.append("&")
        }

        // Pairs with an empty key or value are dropped, and only values are encoded, so q mapped
        // to "a b" becomes q=a%20b&.
        for ((k, value) in queryParams) {

            if (TextUtils.isEmpty(k) || TextUtils.isEmpty(value)) continue

            val encodeValue = Uri.encode(value)

            urlBuilder.append(k).append("=").append(encodeValue).append("&")
        }
        // These two always follow the caller's parameters, so a caller key also named aid appears
        // twice rather than being replaced.
        urlBuilder.append("aid").append("=").append(appId).append("&")
        urlBuilder.append("device_platform").append("=").append("android")
        val lastChar = urlBuilder[urlBuilder.length - 1]

        if (lastChar == '?' || lastChar == '&') {

            urlBuilder.deleteCharAt(urlBuilder.length - 1)
        }
        var urlString = urlBuilder.toString()
        urlString = AppConfig.a(AppConfigDelegate.getContext()).c(urlString)
        return urlString
    }

    /**
     * For vid abc at 1000, the text that is digested is
     * ts1000user<platform>version1videoabcvtypemp4<secret>.
     */
    private fun buildAuthKey(vid: String, validTimeMills: Long): String? {
        // 由时间戳、user、vid 和密钥生成播放鉴权签名
        if (!TextUtils.isEmpty(vid) && validTimeMills > 0) {
            //ts、user、version、video、vtype的key值要注意大小写，要小写
            return digest(
                "ts" + validTimeMills
                        + "user" + getPlatform()
                        + "version1video" + vid
                        + "vtypemp4"
                        + getSecret()
            )
        }
        return null
    }

    private fun digest(input: String): String? {
        return if (!TextUtils.isEmpty(input)) DigestUtils.digest(input) else null
    }

    private fun getPlatform(): String {

        return "toutiao"
    }

    private fun getSecret(): String {

        return "YOUR_VIDEO_SECRET"
    }

    companion object {

    }
}
