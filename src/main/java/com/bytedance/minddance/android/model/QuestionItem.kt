/*
 * Describes one question item with optional text or html, media lists and a style. Some property
 * names differ from their JSON keys: audio maps to audios, image to images, video to videos and
 * style to positionStyle. The overrides first ask PatchProxy with the shared quickRedirect and run
 * their own logic only when no patch reports support.
 */
package com.bytedance.minddance.android.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * When Gson finds no such keys, checked stays -1 and both ids stay empty strings, because the
 * all-default constructor also yields a no-argument one.
 */
data class QuestionItem(

    @SerializedName("audio")
    var audios: List<VideoResource>? = null,
    @SerializedName("checked")
    var checked: Int = -1,
    @SerializedName("html")
    var html: String? = null,
    @SerializedName("id")
    var id: String = "",
    @SerializedName("image")
    var images: List<MediaResource>? = null,
    @SerializedName("knowledge")
    var knowledge: List<Any>? = null,
    @SerializedName("positionIndex")
    var positionIndex: Any? = null,
    @SerializedName("questionId")
    var questionId: String = "",
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("video")
    var videos: List<Any>? = null,
    @SerializedName("style")
    var positionStyle: PositionStyle? = null
){
    override fun toString(): String = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 154)
        .let{if(it.isSupported) it.result as String
        else com.google.gson.Gson().toJson(this)}

    /**
     * knowledge, videos and positionIndex are typed Any, so Gson fills them with generic maps,
     * lists, strings or Doubles. Their equality rests on those runtime objects, so an index of 1
     * arrives as 1.0.
     */
    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 160)
        .let{if(it.isSupported) it.result as Boolean
        else this === other || (other is QuestionItem
            && this.audios == other.audios
            && this.checked == other.checked
            && this.html == other.html
            && this.id == other.id
            && this.images == other.images
            && this.knowledge == other.knowledge
            && this.positionIndex == other.positionIndex
            && this.questionId == other.questionId
            && this.text == other.text
            && this.videos == other.videos
            && this.positionStyle == other.positionStyle)}

    /**
     * Eleven fields fold as h * 31 + fieldHash in declaration order, each null counting as 0.
     */
    override fun hashCode(): Int = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 159)
        .let{if(it.isSupported) it.result as Int
        else ((((((((((((audios?.hashCode() ?: 0) * 31 + checked.hashCode()) * 31 + (html?.hashCode() ?: 0)) * 31 + id.hashCode()) * 31 + (images?.hashCode() ?: 0)) * 31 + (knowledge?.hashCode() ?: 0)) * 31 + (positionIndex?.hashCode() ?: 0)) * 31 + questionId.hashCode()) * 31 + (text?.hashCode() ?: 0)) * 31 + (videos?.hashCode() ?: 0)) * 31 + (positionStyle?.hashCode() ?: 0)))}
      // Hot-patch redirect, assigned by Robust at runtime
      companion object {
  @JvmField var quickRedirect :ChangeQuickRedirect? = null
      }
}
