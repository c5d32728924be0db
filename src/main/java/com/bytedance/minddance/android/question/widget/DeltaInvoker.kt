/*
 * Wraps a callback as a (View?, Int) function that reports each value as its change from the
 * previous call. For example, values 10, 25, 20 yield deltas 10, 15, -5, and the first delta is
 * measured from 0. One lastValue is shared by every view passed in.
 */
package com.bytedance.minddance.android.question.widget

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DeltaInvoker(private val onUpdate: (view: View?, delta: Int) -> Unit) : (View?, Int) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private var lastValue = 0
    override fun invoke(view: View?, value: Int) {
        dispatchDelta(view,value)
    }

    fun dispatchDelta(view: View?, value: Int) {
        if (PatchProxy.proxy(arrayOf(view, value), this, changeQuickRedirect, false, 9641).isSupported) return
        val delta = value - lastValue
        onUpdate.invoke(view, delta)
        lastValue = value
    }
}
