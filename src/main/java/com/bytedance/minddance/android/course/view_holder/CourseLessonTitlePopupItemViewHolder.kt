/*
 * Renders one row of the course-lesson title popup list. bind sizes and styles the row's text from
 * the item's courseTableName, sends the row click to the item's onClickListener, and picks a
 * selected or normal rounded background. bindWithPayloads lets the list switch only that
 * background when it receives a Boolean payload, without a full rebind. unbind removes the click
 * listener. Every method first returns early when PatchProxy.proxy reports the call as supported.
 */
package com.bytedance.minddance.android.course.view_holder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.extend.applyTextSize
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.course.item_view.CourseLessonTitlePopupItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.course.R

class CourseLessonTitlePopupItemViewHolder(mRootView: View) :
    BaseFeedViewHolder<CourseLessonTitlePopupItem>(mRootView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val rootView = mRootView
    private val textView = itemView.findViewById<TextView>(R.id.tv_item)
    private val itemLayout = itemView.findViewById<RelativeLayout>(R.id.rly_root)

    override fun bind(item: CourseLessonTitlePopupItem) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 1368).isSupported) {
            return
        }

        super.bind(item)
        // The listener is set on the outer layout, not on the text. It is replaced on every bind,
        // so a recycled row always forwards clicks to the item it currently shows.
        itemLayout.setOnClickListener(ViewClickUtils.createClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 1373).isSupported) return@createClickListener

            item.onClickListener.invoke(it)
        })
        val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Each size is a dp value converted to px by density and rounded. At density 2.75 the
        // height is 48 * 2.75 + 0.5 = 132.5, stored as 132, and each 6 dp margin becomes 16.5 +
        // 0.5 = 17.
        layoutParams.height =
            (48 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.topMargin =
            (6 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.marginStart =
            (38 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.marginEnd =
            (38 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.bottomMargin =
            (6 * AppConfigDelegator.context.resources.displayMetrics.density + 0.5f).toInt()
        textView.text = item.info.courseTableName
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(AppHolder.AppContextHolder.getAppContext(), R.color.c_353555_alpha_70))
        // The background is chosen here only for a full bind; later selection changes arrive
        // through bindWithPayloads instead.
        if(item.isSelected()){
            setSelectedBackground()
        }else{
            setNormalBackground()
        }
        textView.applyTextSize(16f)
    }

    override fun bindWithPayloads(item: CourseLessonTitlePopupItem, payloads: List<Any>) {
        if (PatchProxy.proxy(arrayOf(item, payloads), this, changeQuickRedirect, false, 1369).isSupported) {
            return
        }

        // An empty list means a plain rebind request, so the base class handles it; only a
        // non-empty list is read as a selection update.
        if (payloads.isEmpty()) {
            super.bindWithPayloads(item, payloads)
        } else {
            // The last payload carries the new selection state
            val data = payloads[payloads.size - 1]

            // A non-Boolean payload is ignored and the row stays as it is; true selects the row,
            // and false restores the normal border.
            if (data is Boolean) {
                Logger.log("${toString()}.onBind: $data")

                if (data) {
                    setSelectedBackground()
                } else {
                    setNormalBackground()
                }
            }
        }
    }

    private fun setNormalBackground() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1370).isSupported) {
            return
        }

        textView.setBackgroundResource(R.drawable.shape_border_r1_c_edf0f5_r8_white_background)
    }

    private fun setSelectedBackground() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1371).isSupported) {
            return
        }

        textView.setBackgroundResource(R.drawable.shape_rect_r8_c_353555_alpha_6_background)
    }

    override fun unbind() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1372).isSupported) {
            return
        }

        super.unbind()
        // Clearing the listener stops a detached row from keeping the item's click lambda and
        // firing it.
        itemLayout.setOnClickListener(null)
    }
}
