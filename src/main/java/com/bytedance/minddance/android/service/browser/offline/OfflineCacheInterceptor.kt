/*
 * Serves WebView requests from local files: interceptRequest takes a resource path out of the URL,
 * asks the resource facade service for a matching local file, and wraps that file in a response.
 * The companion guesses a MIME type from the path suffix and builds each WebResourceResponse with
 * an Access-Control-Allow-Origin header set to "*". A file that cannot be found or read, a bad
 * URL, or any other failure gives null.
 */
package com.bytedance.minddance.android.service.browser.offline

import android.content.Context
import android.webkit.WebResourceResponse
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.util.HashMap

class OfflineCacheInterceptor(private val context: Context?) {
    companion object ResponseFactory {
        /**
         * Only the very end of the string is checked, so "a.png?v=1" gives "" because of the
         * query. A suffix not in this list also gives "".
         */
        fun getMimeType(url: String): String {
            if (url.endsWith(".js")) {
                return "application/x-javascript"
            }
            if (url.endsWith(".css")) {
                return "text/css"
            }
            if (url.endsWith(".html")) {
                return "text/html"
            }
            if (url.endsWith(".ico")) {
                return "image/x-icon"
            }
            if (url.endsWith(".jpeg") || url.endsWith(".jpg")) {
                return "image/jpeg"
            }
            if (url.endsWith(".png")) {
                return "image/png"
            }
            if (url.endsWith(".gif")) {
                return "image/gif"
            }
            if (url.endsWith(".woff")) {
                return "font/woff"
            }
            if (url.endsWith(".svg")) {
                return "image/svg+xml"
            }
            return if (url.endsWith(".ttf")) {
                "font/ttf"
            } else ""
        }

        /**
         * A missing file throws here before any response is built. The open stream is handed to
         * the response as its body.
         */
        @Throws(FileNotFoundException::class)
        fun createFileResponse(mimeType: String, encode: String, file: File): WebResourceResponse? {
            val stream = FileInputStream(file)
            return createStreamResponse(mimeType, encode, stream)
        }

        fun createTextResponse(
            mimeType: String,
            encode: String,
            text: String?
        ): WebResourceResponse? {
            if (text != null) {
                // An unsupported or malformed charset name throws from here, because this method
                // catches nothing.
                val charset = Charset.forName(encode)
                val bytes = text.toByteArray(charset)
                val stream = ByteArrayInputStream(bytes)
                return createStreamResponse(mimeType, encode, stream)
            }
            return null
        }

        fun createStreamResponse(
            mimeType: String,
            encode: String,
            stream: InputStream?
        ): WebResourceResponse? {
            if (stream == null) return null
            var response: WebResourceResponse?
            try {
                val map: MutableMap<String, String> = HashMap()
                map["Access-Control-Allow-Origin"] = "*"
                // Only font/ttf uses the constructor that takes status 200 "OK" and the headers
                // together. Every other type uses the three-argument constructor and gets its
                // headers assigned afterwards.
                response = if ("font/ttf" == mimeType) {
                    WebResourceResponse(mimeType, encode, 200, "OK", map, stream)
                } else {
                    val res = WebResourceResponse(mimeType, encode, stream)
                    res.responseHeaders = map
                    res
                }
            } catch (e: Exception) {
                response = null
                e.printStackTrace()
            }
            return response
        }
    }

    /**
     * Calls from several WebView threads take turns here, and the file lookup runs inside the
     * lock.
     */
    @Synchronized
    fun interceptRequest(url: String): WebResourceResponse? {
        try {
            // Only the path part is kept, so the host, query and fragment play no part in the
            // lookup.
            val path = URL(url).path
            // Everything from the first "~" on is dropped, then every "/img/" is removed. For
            // example "/img/edux-data/a.png~v2" becomes "edux-data/a.png".
            val paths = path.split("~")
            val realPath = paths[0].replace("/img/", "")
            // A path without "edux-data" is never looked up and falls through to return null.
            if (realPath.contains("edux-data")) {
                MLogger.logDebug("GameOffCacheHelper", "Path=$realPath")
                // With no context, or no registered IResourceFacadeApi, file stays null and the
                // request is left alone.
                val file = if (context != null) {
                    ServiceLocator.getService(IResourceFacadeApi::class)?.fetchResource(context, realPath)
                } else null
                MLogger.logDebug("GameOffCacheHelper", "localFile=$file")
                if (file != null) {
                    // The type comes from realPath, not from the full URL.
                    val mimeType = ResponseFactory.getMimeType(realPath)
                    // Opening a file that has disappeared throws FileNotFoundException, which the
                    // Throwable branch below logs.
                    val input = FileInputStream(file)
                    MLogger.logDebug("GameOffCacheHelper", "mimeType=$mimeType")
                    return ResponseFactory.createStreamResponse(mimeType, "", input)
                }
            }
        } catch (e: MalformedURLException) {
            MLogger.logWarn("GameOffCacheHelper", "shouldInterceptRequest $e")
        } catch (t: Throwable) {
            MLogger.logWarn("GameOffCacheHelper", "shouldInterceptRequest $t")
        }
        return null
    }
}
