/*
 * Represents one item inside an exercise: audio and image lists, an HTML body, an id, plain text,
 * a video list, and a PositionStyle read from the JSON "style" object. toString, equals and
 * hashCode first defer to a Robust patch when one applies. They then fall back to Gson output, or
 * to comparisons over all nine properties.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The audio list holds VideoResource elements, while images hold MediaResource. Every parameter
 * has a default, so Gson can use the generated no-argument constructor.
 */
class Question(
    @SerializedName("audio")
    val audios: List<VideoResource>? = null,

    @SerializedName("explain")
    private val explain: List<Any>? = null,

    @SerializedName("html")
    val html: String? = null,

    @SerializedName("id")
    val id: String = "",

    @SerializedName("image")
    val images: List<MediaResource>? = null,

    @SerializedName("knowledge")
    private val knowledge: List<Any>? = null,

    @SerializedName("text")
    private val text: String? = null,

    @SerializedName("video")
    private val video: List<Any>? = null,

    @SerializedName("style")
    val positionStyle: PositionStyle? = null
){
    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            170
        )
        if (proxyResult.isSupported) return proxyResult.result as String
        return Gson().toJson(this)
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            patchRedirect,
            false,
            175
        )
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if(this===other)
            return true
        // List equality compares elements in order using each element's own equals. Images
        // therefore match field by field through MediaResource.equals, and positionStyle through
        // PositionStyle.equals.
        return other is Question && audios == other.audios && explain == other.explain && html == other.html && id == other.id && images == other.images && knowledge == other.knowledge && text == other.text && video == other.video && positionStyle == other.positionStyle
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            174
        )
        if (proxyResult.isSupported) return proxyResult.result as Int
        // Null lists, strings and positionStyle each add 0 via Any?.hashCode(). The hash covers
        // the same nine fields as equals, so equal questions hash alike.
        var result: Int = (((((((audios.hashCode()) * 31+explain.hashCode()) * 31 + html.hashCode()) * 31 + id.hashCode()) * 31 + images.hashCode()) * 31 + knowledge.hashCode()) * 31 + text.hashCode()) * 31 + video.hashCode()
        result = 31 * result + positionStyle.hashCode()
        return result
    }

    companion object {
        // Robust hotfix redirect, consulted before each proxied method body runs.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
