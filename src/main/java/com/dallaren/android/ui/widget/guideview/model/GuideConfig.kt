/*
 * Settings for one guide display, read-only outside the class because every setter is private.
 * relativeGuides walks the highlight items and collects the guides placed beside them.
 */
package com.dallaren.android.ui.widget.guideview.model

import android.view.animation.Animation
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.widget.guideview.support.GuideController

class GuideConfig {
    var isCancelable = false
        private set
    var offsetX = 0
        private set
    var offsetY = 0
        private set
    var location: IntArray? = null
        private set
    var controller: GuideController? = null
        private set
    var enterAnimation: Animation? = null
        private set
    var exitAnimation: Animation? = null
        private set
    /**
     * Starts as an empty list, so relativeGuides yields an empty list until items changes.
     */
    var items: List<Highlight> = ArrayList()
        private set

    /**
     * Builds a new list on every read, in items order, and skips items whose componentInfo or
     * guide is null. When a patch handles the call, its list is returned instead.
     */
    val relativeGuides: List<RelativeGuide>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14484)
            if (result.isSupported) {
                return result.result as List<RelativeGuide>
            }
            val guides = ArrayList<RelativeGuide>()
            for (high in items) {
                val highInfo = high.componentInfo
                if (highInfo != null && highInfo.guide != null) {
                    guides.add(highInfo.guide!!)
                }
            }
            return guides
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
