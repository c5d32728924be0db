/*
 * Adds vertical spacing around RecyclerView items: the first item gets 16 dp above and 12 dp
 * below, every other item gets 12 dp below, and nothing extra is drawn.
 */
package com.bytedance.minddance.android.mine.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dallaren.android.appcontext.AppConfigDelegate

class DeliveryDecoration : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Layout position 0 is the first item: at density 2 it gets a top of 32 px and a bottom of
        // 24 px, while the rest get only the 24 px bottom gap.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = (16 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            outRect.bottom = (12 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        } else {
            outRect.bottom = (12 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
