/*
 * Applies one animated integer padding value equally to all four sides of a view. A null view is
 * ignored, and a call returns early when PatchProxy reports a patch.
 */
package com.bytedance.minddance.android.mall.activity

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

object DismissExchangeHistoryPaddingSetter : Lambda<Unit>(2), (View?, Int) -> Unit {
    override fun invoke(view: View?, padding: Int) {
        if (PatchProxy.proxy(arrayOf(view, padding), this, changeQuickRedirect, false, 7071)
                .isSupported
        ) {
            return
        }
        view?.setPadding(padding, padding, padding, padding)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
