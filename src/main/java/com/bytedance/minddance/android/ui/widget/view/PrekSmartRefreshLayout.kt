package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import com.dallaren.android.log.LogDelegator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PrekSmartRefreshLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {


    init {
        b(400)
        a(DecelerateInterpolator())

    }

    companion object{
        private val TAG = "PrekSmartRefreshLayout"
    }


    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        LogDelegator.i(TAG, "$this.setEnableRefresh 27: $enabled")
        val wasEnabled = D
        return super.setEnableRefresh(enabled).also {
            // A new layout is requested only when refresh is being turned on and D, as it was
            // before the super call, differs from the new value.
            if (enabled && wasEnabled != enabled) {
                requestLayout()
            }
        }
    }
}
