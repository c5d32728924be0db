package com.dallaren.android.util.view

import android.view.View
import android.view.ViewGroup

/** Layout helpers on a view's margin layout params. */
object ViewUtils {
    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = margin
        view.layoutParams = params
    }
}
