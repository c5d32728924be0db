/*
 * Gson-mapped lecturer material that nests an ImageInfo picture and an AudioInfo clip beside its
 * name. The class is open, so subclasses can add to it.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class LecturerBaseInfo {

    @SerializedName("material_name")
    var materialName: String? = null

    @SerializedName("material_picture")
    var materialPicture: ImageInfo? = null

    @SerializedName("material_audio")
    var materialAudio: AudioInfo? = null

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4407)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        // Embeds the nested objects' own toString output, so a null picture or audio prints as
        // null.
        return "LecturerBaseInfo(materialName=$materialName, materialPicture=$materialPicture, materialAudio=$materialAudio)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
