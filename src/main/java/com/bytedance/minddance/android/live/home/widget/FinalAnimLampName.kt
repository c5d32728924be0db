/*
 * Adds the lamp-and-name step of a final animation to an AnimatorSetBuilder by passing this holder
 * of the lamp image and name text to LampNameAnimSetup.
 */
package com.bytedance.minddance.android.live.home.widget

import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.AnimatorSetBuilder

internal class FinalAnimLampName(
    val lamp: ImageView,
    val name: TextView,
) : (AnimatorSetBuilder) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(p1: AnimatorSetBuilder) {
        // When a Robust patch reports the call as supported, the patched code runs instead and no
        // set is added.
        if (PatchProxy.proxy(arrayOf<Any>(p1), this, changeQuickRedirect, false, 7565).isSupported) {
            return
        }
        p1.addSet(LampNameAnimSetup(this))
    }
}
