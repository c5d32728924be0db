/*
 * Carries a box's height, left, top and width as integers read from JSON. It gives value equality,
 * a matching hash and a readable toString over those four fields, with hashCode and toString
 * deferring to a Robust patch when one applies.
 */
package com.bytedance.minddance.android.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The no-argument constructor runs the initializers, so a key missing from the JSON leaves that
 * field at 0. Gson fills the keys that are present by reflection.
 */
class PositionStyle {
    @SerializedName("height")
    val height = 0

    @SerializedName("left")
    val left = 0

    @SerializedName("top")
    val top = 0

    @SerializedName("width")
    val width = 0

    /**
     * Unlike hashCode and toString, equals is not routed through PatchProxy.
     */
    override fun equals(other: Any?): Boolean {
        if(this===other)
        return true
        return other is PositionStyle && height == other.height &&  left == other.left && top == other.top && width == other.width
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            169
        )
        if (proxyResult.isSupported) return proxyResult.result as Int
        // For example, height 1 with the rest 0 steps through 1, 31 and 961 to give 29791.
        var result: Int = height.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            patchRedirect,
            false,
            168
        )
        if (proxyResult.isSupported) return proxyResult.result as String
        return "PositionStyle(height=$height, left=$left, top=$top, width=$width)"
    }
    companion object {
        // Robust hotfix redirect, consulted before each proxied method body runs.
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
