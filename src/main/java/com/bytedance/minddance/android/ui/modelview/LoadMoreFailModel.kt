/*
 * Epoxy model for the list row shown when loading more fails. It inflates its own layout, takes a
 * full grid row, and forwards throttled taps on the whole row to an optional listener.
 */
package com.bytedance.minddance.android.ui.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.ui.click.setThrottledClickListener

/**
 * 加载更多失败时的item
 */
@EpoxyModelClass
abstract class LoadMoreFailModel : EpoxyModelWithHolder<LoadMoreFailHolder>() {
    @EpoxyAttribute
    var clickListener: View.OnClickListener? = null


    override fun getDefaultLayout(): Int {
        return R.layout.er_biz_ui_load_more_fail_view
    }

    override fun bind(holder: LoadMoreFailHolder) {
        super.bind(holder)
        // clickListener is read when the tap happens, not when the row is bound, so a null
        // listener makes taps do nothing. The throttled handler covers the whole row view.
        holder.view.setThrottledClickListener {
            clickListener?.onClick(it)
        }
    }

    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int) = totalSpanSize

}
