/*
 * Binds a device entry with a single name, then chooses line visibility and root background from
 * spanCount, following the same three cases as the two-name cell. Unlike that cell, case 2 also
 * sets a bottom margin on the root.
 */
package com.bytedance.minddance.android.game.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceSingleNameItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.selrirex.android.er.game.R
import com.dallaren.android.appcontext.AppConfigDelegate

class GameRecommendDeviceSingleNameItemViewHolder(private val rootView: View) :
    BaseFeedViewHolder<GameRecommendDeviceSingleNameItem>(rootView) {

    private val nameView: TextView = rootView.findViewById(R.id.name)

    private val topLineView: View = rootView.findViewById(R.id.lineTop)
    private val leftLineView: View = rootView.findViewById(R.id.lineLeft)
    private val rightLineView: View = rootView.findViewById(R.id.lineRight)

    @Suppress("ResourceType")
    override fun bindItem(item: GameRecommendDeviceSingleNameItem) {
        nameView.text = item.deviceName

        // Values outside 0 to 2 skip every branch, so the line views, background and margin keep
        // the state they had before this call.
        when (item.spanCount) {
            0 -> {
                ViewUtils.setGone(topLineView)
                ViewUtils.show(leftLineView)
                ViewUtils.show(rightLineView)
                rootView.setBackgroundResource(R.color.transparent)
            }
            1 -> {
                ViewUtils.show(topLineView)
                ViewUtils.show(leftLineView)
                ViewUtils.show(rightLineView)
                rootView.setBackgroundResource(R.color.transparent)
            }
            2 -> {
                // The side lines are set gone while the top line is only made invisible, and the
                // rounded-bottom drawable replaces the transparent background.
                ViewUtils.setInvisible(topLineView)
                ViewUtils.setGone(leftLineView)
                ViewUtils.setGone(rightLineView)
                rootView.setBackgroundResource(R.drawable.shape_border_r12_bottom_c_d2eee0_white_background)
                // Converts 20dp to pixels, rounding to nearest: at density 2.75, 20 * 2.75 + 0.5 =
                // 55.5, truncated to 55 px. The margin is set only when the root's params are
                // RecyclerView.LayoutParams; otherwise the cast yields null and nothing changes.
                rootView.layoutParams.let {
                    (it as? RecyclerView.LayoutParams)?.bottomMargin =
                        (0.5f + 20 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt()
                }
            }
        }
    }
}
