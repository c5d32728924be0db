/*
 * Gson-mapped description of an audio clip whose four fields stay null when the JSON omits them.
 * toString lists vid first and defers to a Robust patch if one is installed.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AudioInfo {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("vid")
    var vid: String? = null

    /**
     * A nullable Double, so a missing value stays distinct from zero.
     */
    @SerializedName("duration")
    var duration: Double? = null

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4403)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "AudioInfo(vid=$vid, name=$name, type=$type,duration=$duration)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
