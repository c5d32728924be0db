/*
 * Entry point of the animation DSL: runs block on a new AnimatorSetBuilder and wraps it in a
 * Controller without starting it, so nothing plays until start is called.
 */
package com.dallaren.android.ui.anim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun animators(block: AnimatorSetBuilder.() -> Unit): AnimatorSetBuilder.Controller {
    val proxy = PatchProxy.proxy(
        arrayOf<Any?>(block),
        null,
        changeQuickRedirect,
        true,
        13752
    )
    return if(proxy.isSupported) {
        (proxy.result as AnimatorSetBuilder.Controller)
    } else {
        AnimatorSetBuilder().apply(block).let { AnimatorSetBuilder.Controller(it) }
    }
}
