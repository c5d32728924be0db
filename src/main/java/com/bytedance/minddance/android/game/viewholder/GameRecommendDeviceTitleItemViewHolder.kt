/*
 * Binds a section title as a styled header. bindItem sets the text, centres it at 16dp in a fixed
 * color, pads it 15dp above and below, applies the rounded-top tinted background and adds a 24dp
 * top margin. All of this styling is redone on each bind.
 */
package com.bytedance.minddance.android.game.viewholder

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceTitleItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.selrirex.android.er.game.R
import com.dallaren.android.appcontext.AppConfigDelegate

class GameRecommendDeviceTitleItemViewHolder(private val rootView: View) :
    BaseFeedViewHolder<GameRecommendDeviceTitleItem>(rootView) {

    private val textView: TextView = rootView.findViewById(android.R.id.text1)

    @Suppress("ResourceType")
    override fun bindItem(item: GameRecommendDeviceTitleItem) {
        textView.text = item.title

        textView.gravity = (Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat())
        textView.setTextColor(ContextCompat.getColor(rootView.context, R.color.c_16ce74))
        // Both paddings use the same rounding: at density 2, 15 * 2 + 0.5 = 30.5 gives 30 px. Left
        // and right padding are reset to 0.
        textView.setPadding(0, (0.5f + 15 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt(), 0, (0.5f + 15 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt())

        textView.setBackgroundResource(R.drawable.shape_border_r12_top_c_d2eee0_c_16ce74_alpha_10_background)
        // As with the tip, the margin changes only if the text view's params are
        // RecyclerView.LayoutParams, which means it is the item root.
        textView.layoutParams.let {
            (it as? RecyclerView.LayoutParams)?.topMargin =
                (0.5f + 24 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt()
        }
    }
}
