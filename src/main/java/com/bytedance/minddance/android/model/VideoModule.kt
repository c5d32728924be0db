/*
 * Describes a video entry with its duration, file name, poster and vid, plus the
 * InteractionComponent2 bindings attached to it. equals and hashCode reach into those bindings
 * through List equality, so comparing two modules also compares each nested component and its
 * QuestionInfo. The overrides defer to PatchProxy when the shared quickRedirect reports support.
 */
package com.bytedance.minddance.android.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class VideoModule(

    @SerializedName("binding")
    var bindings: List<InteractionComponent2>? = null,
    @SerializedName("duration")
    var duration: Double = 0.0,
    @SerializedName("file_name")
    var fileName: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("itemId")
    var itemId: Long = 0L,
    @SerializedName("module_type")
    var moduleType: String = "",
    @SerializedName("poster")
    var poster: String = "",
    @SerializedName("stuck_info_list")
    var stuckInfoList: List<Any>? = null,
    @SerializedName("vid")
    var vid: String = ""

) {
    override fun toString(): String = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 144)
        .let{if(it.isSupported) it.result as String
        else com.google.gson.Gson().toJson(this)}

    /**
     * duration uses compareTo, so NaN equals NaN and 0.0 differs from -0.0, matching the
     * Double.hashCode used below.
     */
    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 153)
        .let{if(it.isSupported) it.result as Boolean
        else this === other || (other is VideoModule
            && this.bindings == other.bindings
            && this.duration.compareTo(other.duration) == 0
            && this.fileName == other.fileName
            && this.id == other.id
            && this.itemId == other.itemId
            && this.moduleType == other.moduleType
            && this.poster == other.poster
            && this.stuckInfoList == other.stuckInfoList
            && this.vid == other.vid)}

    /**
     * Nine fields fold as h * 31 + fieldHash, with null lists as 0; an empty bindings list starts
     * the fold at 1.
     */
    override fun hashCode(): Int = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 152)
        .let{if(it.isSupported) it.result as Int
        else ((((((((((bindings?.hashCode() ?: 0) * 31 + duration.hashCode()) * 31 + fileName.hashCode()) * 31 + id.hashCode()) * 31 + itemId.hashCode()) * 31 + moduleType.hashCode()) * 31 + poster.hashCode()) * 31 + (stuckInfoList?.hashCode() ?: 0)) * 31 + vid.hashCode()))}
      // Hot-patch redirect, assigned by Robust at runtime
      companion object {
  /**
   * Shared by all instances; while it stays null, each override runs its local fallback.
   */
  @JvmField var quickRedirect :ChangeQuickRedirect? = null
      }
}
