/*
 * Carries two optional string lists under the JSON keys audio and image, with toString, equals and
 * hashCode each deferring to a PatchProxy redirect when one reports support.
 */
package com.bytedance.minddance.android.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class MediaAssets(
    @SerializedName("audio")
    var audio: List<String>? = null,
    @SerializedName("image")
    var image: List<String>? = null
) {
    override fun toString(): String = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 139)
        .let{if(it.isSupported) it.result as String
        else Gson().toJson(this)}

    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 143)
        .let{if(it.isSupported) it.result as Boolean
        else this === other || (other is MediaAssets
            && this.audio == other.audio
            && this.image == other.image)}

    /**
     * Null lists hash as 0, so two nulls give 0, while an empty audio list (hash 1) with a null
     * image gives 1 * 31 + 0 = 31.
     */
    override fun hashCode(): Int = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 142)
        .let{if(it.isSupported) it.result as Int
        else (((audio?.hashCode() ?: 0) * 31 + (image?.hashCode() ?: 0)))}
      // Hot-patch redirect, assigned by Robust at runtime
      companion object { @JvmField var quickRedirect :ChangeQuickRedirect? = null
      }
}
