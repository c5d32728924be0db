/*
 * Describes one uploaded feedback image: its pixel size, format, web URI and the URLs it can be
 * fetched from, filled from the JSON keys given by SerializedName. equals, hashCode and toString
 * are written out by hand but cover all five fields in constructor order. Each of them first
 * defers to the Robust patch proxy and returns the proxy's result whenever it reports support.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 用于解析服务端返回的图片上传信息，这里可能会有多个 urlList
 */
data class FeedbackImageUploadInfo(
    @SerializedName("format")
    private val format: String? = null,
    @SerializedName("height")
    val height: Int = 0,
    @SerializedName("url_list")
    val urlList: List<FeedbackImageUrl>? = null,
    @SerializedName("web_uri")
    private val webUri: String? = null,
    @SerializedName("width")
    val width: Int = 0
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8617)
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        if (this === other) return true
        if (other !is FeedbackImageUploadInfo) return false

        // All five fields must match; the URL lists compare element by element through
        // FeedbackImageUrl.equals.
        if (format != other.format) return false
        if (height != other.height) return false
        if (urlList != other.urlList) return false
        if (webUri != other.webUri) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8616)
        if (patchProxy.isSupported) {
            return patchProxy.result as Int
        }
        // Fields are folded in the same order that equals checks them, multiplying by 31 at each
        // step; an instance with every default value hashes to 0.
        var result = format?.hashCode() ?: 0
        result = 31 * result + height.hashCode()
        result = 31 * result + (urlList?.hashCode() ?: 0)
        result = 31 * result + (webUri?.hashCode() ?: 0)
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 8615)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        return "FeedbackImageUploadInfo(" +
            "format=$format, " +
            "height=$height, " +
            "urlList=$urlList, " +
            "webUri=$webUri, " +
            "width=$width)"
    }
}
