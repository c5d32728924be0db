/*
 * A function object that builds, for a given card view, an unstarted animator shifting it one card
 * width to the left.
 */
package com.dallaren.android.ui.cardslide

import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MakeSlideAnimator(private val cardWidth: Float) : Function1<View, ObjectAnimator> {
    override fun invoke(it: View): ObjectAnimator {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(it),
            this,
            changeQuickRedirect,
            false,
            13816
        )
        if(proxy.isSupported) {
            return (proxy.result as ObjectAnimator)
        }
        // With one value, ofFloat animates from the current translationX to a target fixed when
        // the animator is made: translationX 0 and cardWidth 300 go to −300.
        return ObjectAnimator.ofFloat(it, "translationX", it.translationX - cardWidth)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
