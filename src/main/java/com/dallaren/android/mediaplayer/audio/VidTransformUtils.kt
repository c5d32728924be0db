/*
 * Turns a vid into a playable URL: a UrlRequester returns JSON, one main_url is picked from
 * video_info.data.video_list, and that value is Base64-decoded into text.
 */
package com.dallaren.android.mediaplayer.audio

import android.text.TextUtils
import android.util.Base64
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.mediaplayer.request.UrlRequester
import org.json.JSONObject

class VidTransformUtils {

    companion object {
        /**
         * Request, parsing and lookup errors are caught and logged, so callers always get a
         * string, empty on a null response or any failure.
         */
        fun transform(vid: String, defaultVideo3: Boolean, requestCallback: UrlRequester): String {
            try {
                val response = requestCallback.request(vid)
                if (response != null) {
                    val jsonObject = JSONObject(response)
                    return decodeBase64(pickVideoUrl(jsonObject, defaultVideo3))
                } else {
                    LogDelegator.e("TranformVidUtils", "response = null")
                }
            } catch (t: Throwable) {
                LogDelegator.e("TranformVidUtils", "${t.message} ")
            }
            return ""
        }

        private fun decodeBase64(encoded: String): String {
            if (TextUtils.isEmpty(encoded)) return ""
            return try {
                // Invalid input throws and becomes empty. The bytes are read as UTF-8.
                val decoded = Base64.decode(encoded, Base64.DEFAULT)
                String(decoded)
            } catch (e: Throwable) {
                ""
            }
        }

        /**
         * Order: video_3 first only when defaultVideo3 is true, then video_2, video_1, and video_3
         * as the last fallback. Example: with keys video_1 and video_3 and defaultVideo3 false,
         * video_1 is used. A missing path or main_url gives an empty string.
         */
        private fun pickVideoUrl(response: JSONObject?, defaultVideo3: Boolean): String {
            val videoInfo = response?.optJSONObject("video_info")
            val data = videoInfo?.optJSONObject("data")
            val videoList = data?.optJSONObject("video_list")
            when {
                (defaultVideo3
                        && videoList != null
                        && videoList.has("video_3")) -> {
                    return videoList.getJSONObject("video_3").optString("main_url") ?: ""
                }

                videoList != null && videoList.has("video_2") -> {
                    return videoList.getJSONObject("video_2").optString("main_url") ?: ""
                }

                videoList != null && videoList.has("video_1") -> {
                    return videoList.getJSONObject("video_1").optString("main_url") ?: ""
                }

                videoList != null && videoList.has("video_3") -> {
                    return videoList.getJSONObject("video_3").optString("main_url") ?: ""
                }
            }
            return ""
        }
    }
}
