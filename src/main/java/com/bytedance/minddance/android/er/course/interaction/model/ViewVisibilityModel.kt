/*
 * Three visibility flags for the player controls, all false by default. As a data class it gets
 * equals, hashCode and copy from Kotlin, while toString is written by hand and can be replaced by
 * a Robust patch.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 负责视频播放器UI视觉元素的展示渲染
 */
data class ViewVisibilityModel(
    val showControlView: Boolean = false,
    val controlViewLocking: Boolean = false,
    val forceHideSeekBar: Boolean = false,
) {
    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4414)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "ViewVisibilityModel(" +
                "showControlView=$showControlView, " +
                "controlViewLocking=$controlViewLocking, " +
                "forceHideSeekBar=$forceHideSeekBar" +
                ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
