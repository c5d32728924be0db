/*
 * Binds one lesson-title row of a popup list. A full bind wires the row's click to the item's
 * listener, sizes and styles the text view in code, and picks the background from the item's
 * selection state. A partial rebind that carries a Boolean payload swaps only that background.
 */
package com.bytedance.minddance.android.course.viewholder

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.minddance.android.common.extend.setTextSizeSp
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.itemview.CourseLessonTitlePopupItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.dallaren.android.appcontext.AppConfigDelegate

class CourseLessonTitlePopupItemViewHolder(private val rootView: View) :
    BaseFeedViewHolder<CourseLessonTitlePopupItem>(rootView) {

    private val textView = rootView.findViewById<TextView>(R.id.tv_item)
    private val rootLayout = rootView.findViewById<RelativeLayout>(R.id.rly_root)

    override fun bindItem(item: CourseLessonTitlePopupItem) {
        super.bindItem(item)
        // The listener captures the item being bound, so it is replaced on every bind and cleared
        // in recycle.
        rootLayout.setOnClickListener(createClickListener { view ->
            item.mOnClickListener.invoke(view)
        })

        (textView.layoutParams as RelativeLayout.LayoutParams).apply {
            width = RelativeLayout.LayoutParams.MATCH_PARENT
            // Converts dp to pixels by rounding, for example 48 at density 3 gives 144 + 0.5 =
            // 144.5, which truncates to 144 px. The margins below use the same formula.
            height =
                (48f * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            topMargin =
                (6f * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            marginStart =
                (38f * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            marginEnd =
                (38f * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            bottomMargin =
                (6f * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        }

        textView.text = item.mInfo.name
        textView.gravity = Gravity.CENTER
        textView.setTextColor(
            ContextCompat.getColor(
                AppConfigDelegate.application,
                R.color.c_353555_alpha_70
            )
        )

        // mIsSelected is invoked, so selection is read fresh at each bind rather than stored in
        // the holder.
        if (item.mIsSelected()) {
            applySelectedStyle()
        } else {
            applyUnselectedStyle()
        }
        setTextSizeSp(textView, 16f)
    }

    override fun bindWithPayloads(item: CourseLessonTitlePopupItem, payloads: MutableList<Any?>) {
        // With no payloads, the call falls back to the base class's full-bind path.
        if (payloads.isNullOrEmpty()) {
            super.bindWithPayloads(item, payloads)
        } else {
            // Only the latest payload matters: it carries the selection state
            val payLoadData = payloads[payloads.size - 1]
            // Payloads that are not Boolean are ignored, so the view keeps its current look.
            when (payLoadData) {
                is Boolean -> {
                    MLogger.logWarning("$this.onBind: $payLoadData")
                    if (payLoadData) {
                        applySelectedStyle()
                    } else {
                        applyUnselectedStyle()
                    }
                }
            }
        }
    }

    private fun applyUnselectedStyle() {
        textView.setBackgroundResource(R.drawable.shape_border_r1_c_edf0f5_r8_white_background)
    }

    private fun applySelectedStyle() {
        textView.setBackgroundResource(R.drawable.shape_rect_r8_c_353555_alpha_6_background)
    }

    override fun recycle() {
        super.recycle()
        // Prevents a recycled holder from firing the previous item's click lambda.
        rootLayout.setOnClickListener(null)
    }
}
