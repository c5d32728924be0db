/*
 * Fills the custom area of a MineItemView with a coin icon followed by a count text, or empties
 * it. setCoinCount clears the area first, so repeated calls replace the icon and text rather than
 * stacking them.
 */
package com.bytedance.minddance.android.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dallaren.android.appcontext.AppConfigDelegate

class MineCoinItemView(context: Context, attrs: AttributeSet?) : MineItemView(context, attrs) {

    fun setCoinCount(scoreStr: String) {
        findViewById<LinearLayout>(com.bytedance.minddance.android.mine.R.id.custom_area_layout).removeAllViews()

        val logo = ImageView(context)
        logo.setImageResource(com.bytedance.minddance.android.mine.R.drawable.ic_coin_logo)
        findViewById<LinearLayout>(com.bytedance.minddance.android.mine.R.id.custom_area_layout).addView(logo)

        val textView = TextView(context)
        // The single-argument setTextSize is in sp, so the text follows the user's font scale.
        textView.setTextSize(16f)
        textView.setTextColor(resources.getColor(com.bytedance.minddance.android.mine.R.color.c_353555_alpha_40))
        textView.setText(scoreStr)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A 4 dp start margin separates the text from the logo: at density 3 that is 12.5,
        // truncated to 12 px.
        lp.marginStart = (4 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        findViewById<LinearLayout>(com.bytedance.minddance.android.mine.R.id.custom_area_layout).addView(textView, lp)
    }

    fun clearCustomArea() {
        findViewById<LinearLayout>(com.bytedance.minddance.android.mine.R.id.custom_area_layout).removeAllViews()
    }
}
