/*
 * Binds a tip line of text and styles it in code on every bind: centred, 18dp text, a fixed color
 * and a 24dp top margin.
 */
package com.bytedance.minddance.android.game.viewholder

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.game.itemview.GameRecommendDeviceTipItem
import com.bytedance.minddance.android.ui.widget.allfeed.BaseFeedViewHolder
import com.selrirex.android.er.game.R
import com.dallaren.android.appcontext.AppConfigDelegate

class GameRecommendDeviceTipItemViewHolder(private val rootView: View) :
    BaseFeedViewHolder<GameRecommendDeviceTipItem>(rootView) {

    private val textView: TextView = rootView.findViewById(android.R.id.text1)

    @Suppress("ResourceType")
    override fun bindItem(item: GameRecommendDeviceTipItem) {
        textView.text = item.tip

        // Combining the two centre flags gives the same value as Gravity.CENTER.
        textView.gravity = (Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        // The size is in dip rather than sp, so it does not follow the system font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.toFloat())
        textView.setTextColor(ContextCompat.getColor(rootView.context, R.color.c_353555))

        // At density 1.5, 24 * 1.5 + 0.5 = 36.5 becomes 36 px. The margin applies only when the
        // text view's params are RecyclerView.LayoutParams, which holds when the text view is
        // itself the list item root.
        textView.layoutParams.let {
            (it as? RecyclerView.LayoutParams)?.topMargin =
                (0.5f + 24 * AppConfigDelegate.getContext().resources.displayMetrics.density).toInt()
        }
    }
}
