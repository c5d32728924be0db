/*
 * A shared no-argument callback whose invoke does nothing, used where an animation end needs no
 * work.
 */
package com.bytedance.minddance.android.mall.activity

import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda

object DismissExchangeHistoryEmptyAction : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
