/*
 * Epoxy model for the loading-more footer row, which takes the full grid width. On bind it shows
 * its text and progress bar while loading is true and hides both otherwise. It can also set the
 * row's height from backgroundRes.
 */
package com.bytedance.minddance.android.ui.modelview

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.ui.ScreenUtils
import com.bytedance.minddance.android.common.extend.show
import com.selrirex.android.er.biz.ui.R

@EpoxyModelClass
abstract class LoadMoreModel : EpoxyModelWithHolder<LoadMoreHolder>() {

    /**
     * Passed to ScreenUtils.setViewHeight on bind; 0 or any negative value leaves the height
     * untouched.
     */
    @EpoxyAttribute
    var backgroundRes : Int = 0

    @EpoxyAttribute
    @get:JvmName("isLoading")
    var loading: Boolean = true

    override fun getDefaultLayout(): Int {
        return R.layout.er_biz_ui_load_more_view
    }

    override fun getSpanSize(totalSpanSize: Int, position: Int, itemCount: Int): Int = totalSpanSize

    override fun bind(holder: LoadMoreHolder) {
        super.bind(holder)
        if (loading) {
            holder.loadMoreText.show()
            holder.loadMoreProgressBar.show()
        } else {
            holder.loadMoreText.hide()
            holder.loadMoreProgressBar.hide()
        }
        // The height is only set when the value is positive, so a recycled view bound with 0 keeps
        // the height it already had.
        if (backgroundRes > 0) {
            with(ScreenUtils) { holder.view.setViewHeight(backgroundRes) }
        }
    }
}
