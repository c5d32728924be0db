/*
 * Inflates a guide layout and places it on one side of a highlighted area, inside a parent whose
 * children use FrameLayout.LayoutParams. createView inflates without attaching. computeMargin then
 * reads the highlight's rect and turns limitGravity and offset into a gravity and margins that pin
 * the view against that side, and these are added to the layout's own margins. MarginInfo carries
 * the computed values and prints them through toString.
 */
package com.dallaren.android.ui.widget.guideview.model

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.widget.guideview.core.GuideViewCallback

class RelativeGuide(
    @LayoutRes private val layoutRes: Int,
    @LimitGravity private val limitGravity: Int,
    private val offset: Int,
    private val highlight: Highlight
) {
    /**
     * Kept only in source. computeMargin handles START/LEFT, END/RIGHT, TOP and BOTTOM, and any
     * other value leaves zero margins and gravity 0.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class LimitGravity

    class MarginInfo {
        var leftMargin = 0
        var topMargin = 0
        var rightMargin = 0
        var bottomMargin = 0
        var gravity = 0
        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14495)
            if (result.isSupported) {
                return result.result as String
            }
            return ("MarginInfo{" +
                    "leftMargin=" + leftMargin +
                    ", topMargin=" + topMargin +
                    ", rightMargin=" + rightMargin +
                    ", bottomMargin=" + bottomMargin +
                    ", gravity=" + gravity +
                    "}")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun createView(parent: ViewGroup, cbk: GuideViewCallback?): View {
        val result = PatchProxy.proxy(arrayOf(parent, cbk), this, changeQuickRedirect, false, 14493)
        if (result.isSupported) {
            return result.result as View
        }
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(layoutRes, parent, false)
        // The cast holds only when parent creates FrameLayout.LayoutParams for inflated children;
        // otherwise it throws ClassCastException.
        val params = view.layoutParams as FrameLayout.LayoutParams

        //redress params
        val marginInfo = computeMargin(limitGravity, parent, view)
        // Replaces any gravity from the layout XML. END/RIGHT and BOTTOM leave it at 0, which
        // FrameLayout lays out from the top-left.
        params.gravity = marginInfo.gravity
        // Adds to the layout's own margins, so margins from the XML shift the view further.
        params.leftMargin = params.leftMargin + marginInfo.leftMargin
        params.topMargin = params.topMargin + marginInfo.topMargin
        params.rightMargin = params.rightMargin + marginInfo.rightMargin
        params.bottomMargin = params.bottomMargin + marginInfo.bottomMargin

        view.layoutParams = params
        return view
    }

    private fun computeMargin(limitGravity: Int, parent: ViewGroup, view: View): MarginInfo {
        val result = PatchProxy.proxy(arrayOf(limitGravity, parent, view), this, changeQuickRedirect, false, 14494)
        if (result.isSupported) {
            return result.result as MarginInfo
        }
        val info = MarginInfo()
        // A null rect returns zero margins and gravity 0.
        val rectF = highlight.getRect(parent)
        if (rectF == null) return info
        when (limitGravity) {
            // Right-anchored, so the view ends offset pixels left of rect.left, with its top
            // aligned to rect.top. Example: width 1080, rect.left 200 and offset 20 give
            // rightMargin 900, so the right edge sits at x=180.
            Gravity.START, Gravity.LEFT -> {
                info.gravity = Gravity.RIGHT
                info.rightMargin = (parent.width - rectF.left + offset).toInt()
                info.topMargin = rectF.top.toInt()
            }
            Gravity.END, Gravity.RIGHT -> {
                info.leftMargin = (rectF.right + offset).toInt()
                info.topMargin = rectF.top.toInt()
            }
            // Bottom-anchored above the rect. Example: height 1920, rect.top 600 and offset 30
            // give bottomMargin 1350, so the bottom edge sits at y=570.
            Gravity.TOP -> {
                info.gravity = Gravity.BOTTOM
                info.bottomMargin = (parent.height - rectF.top + offset).toInt()
                info.leftMargin = rectF.left.toInt()
            }
            Gravity.BOTTOM -> {
                // toInt() drops the fraction, so rect.bottom 480.7 with offset 0 becomes 480.
                info.topMargin = (rectF.bottom + offset).toInt()
                info.leftMargin = rectF.left.toInt()
            }
        }
        return info
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
