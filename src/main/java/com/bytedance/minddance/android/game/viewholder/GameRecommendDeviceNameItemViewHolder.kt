/*
 * Binds a device entry with a name and a model into a list cell, and draws the cell's divider
 * lines and background from the item's spanCount. bindItem is the only entry point: it copies the
 * two strings, then picks one of three fixed setups for the top, left and right line views and the
 * root background. Views are looked up once at construction, so the inflated layout must contain
 * every id used here.
 */
package com.bytedance.minddance.android.game.viewholder

import android.view.View
import android.widget.TextView
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceNameItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.selrirex.android.er.game.R

class GameRecommendDeviceNameItemViewHolder(private val rootView: View) :
    BaseFeedViewHolder<GameRecommendDeviceNameItem>(rootView) {

    private val primaryNameView: TextView = rootView.findViewById(R.id.name1)
    private val secondaryNameView: TextView = rootView.findViewById(R.id.name2)

    private val topLineView: View = rootView.findViewById(R.id.lineTop)
    private val leftLineView: View = rootView.findViewById(R.id.lineLeft)
    private val rightLineView: View = rootView.findViewById(R.id.lineRight)

    /**
     * The suppression covers passing R.color ids to setBackgroundResource, which expects a
     * drawable id.
     */
    @Suppress("ResourceType")
    override fun bindItem(item: GameRecommendDeviceNameItem) {
        primaryNameView.text = item.deviceName
        secondaryNameView.text = item.deviceModel

        // Only 0, 1 and 2 are handled; any other value leaves the line views and background as
        // they were before this call.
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
                ViewUtils.setInvisible(topLineView)
                ViewUtils.setGone(leftLineView)
                ViewUtils.setGone(rightLineView)
                rootView.setBackgroundResource(R.drawable.shape_border_r12_bottom_c_d2eee0_white_background)
            }
        }
    }
}
