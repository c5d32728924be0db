/*
 * Immutable snapshot of playback progress (buffer percent, total duration and played time) whose
 * equality covers all three fields. toString and hashCode yield to a Robust patch when one is
 * installed, but equals does not.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class VideoProgressRenderModel(
    //缓冲进度以百分比表示 0-100
    val bufferPercent: Int = 0,
    val totalDuration: Int = 100,
    //已经播放的时长
    val videoPlayTime: Int = 0,
) {
    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4410)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "VideoProgressRenderModel(" +
                "bufferPercent=$bufferPercent, " +
                "totalDuration=$totalDuration, " +
                "videoPlayTime=$videoPlayTime" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoProgressRenderModel) return false
        if (bufferPercent != other.bufferPercent) return false
        if (totalDuration != other.totalDuration) return false
        return videoPlayTime == other.videoPlayTime
    }

    /**
     * A standard 31-multiplier fold. bufferPercent 50, totalDuration 100 and videoPlayTime 30 give
     * (50*31+100)*31+30 = 51180, which is consistent with the field-by-field equals.
     */
    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4411)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        var result = bufferPercent.hashCode()
        result = 31 * result + totalDuration.hashCode()
        result = 31 * result + videoPlayTime.hashCode()
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
