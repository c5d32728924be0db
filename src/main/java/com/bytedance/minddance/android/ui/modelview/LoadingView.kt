/*
 * An Epoxy model view built on CommonLoadingView that only adds a by-id view cache. The map is
 * created on first use, and a view found by findViewById is stored for later calls, while a null
 * result is never kept.
 */
package com.bytedance.minddance.android.ui.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.ModelView
import com.bytedance.minddance.android.ui.widget.view.CommonLoadingView

@ModelView
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CommonLoadingView(context, attrs, defStyleAttr) {

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }
}
