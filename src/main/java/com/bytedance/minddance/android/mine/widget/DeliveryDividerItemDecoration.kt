/*
 * Draws a vertical timeline in a left gutter beside each RecyclerView item: line segments joining
 * the items, plus either a supplied bitmap or a filled dot for each one. getItemOffsets reserves
 * the gutter and a top gap, and onDraw places everything from those same insets, so the two must
 * stay in step. Nothing is drawn until setBitmaps has supplied a list whose size equals the number
 * of attached child views.
 */
package com.bytedance.minddance.android.mine.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.minddance.android.mine.R
import com.dallaren.android.appcontext.AppConfigDelegate

class DeliveryDividerItemDecoration(private var context: Context? = null) : RecyclerView.ItemDecoration() {

    private val leftInset = (60 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
    private val topInset = (10 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
    private val lineWidth = (1 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
    private val dotPaint = Paint()
    private val linePaint = Paint()
    private val dotRadius = (3 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()

    private var bitmaps: List<Bitmap?>? = null

    /**
     * Colors are set only when a context is given; otherwise both paints keep Paint's default
     * black.
     */
    init {
        context?.let {
            dotPaint.color = context!!.resources.getColor(R.color.c_d4d8df)
            linePaint.color = context!!.resources.getColor(R.color.c_eeecf6)
        }
    }

    fun setBitmaps(bitmaps: List<Bitmap?>?) {
        this.bitmaps = bitmaps
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(leftInset, topInset, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val itemCount = parent.childCount

        // The list is matched against parent.childCount, which counts the attached children rather
        // than the adapter's items, so entry i belongs to the i-th visible child.
        if (bitmaps == null || bitmaps?.size != itemCount) {
            return
        }

        for (i in 0 until itemCount) {
            val view = parent.getChildAt(i)
            // 3.toFloat() binds before the division, so this is float math: at density 2, a
            // leftInset of 120 puts the axis 40 px left of the item.
            val leftX = view.left - leftInset / 3.toFloat()
            // This is the vertical middle of the item together with its top gap: with top 100, gap
            // 20 and height 80 it gives 80 + 50 = 130.
            val centerY = view.top - topInset + (topInset + view.height) / 2.toFloat()

            // draw top line
            if (i != 0) {
                c.drawRect(
                    leftX - lineWidth / 2,
                    view.top.toFloat() - topInset,
                    leftX + lineWidth / 2,
                    centerY - dotRadius,
                    linePaint
                )
            }

            val bitmap: Bitmap? = if (bitmaps!!.size > i) bitmaps!![i] else null

            // draw bottom line
            if (i != itemCount - 1) {
                c.drawRect(
                    leftX - lineWidth / 2,
                    if (i == 0) view.top.toFloat() + dotRadius / 2 else centerY - dotRadius / 2,
                    leftX + lineWidth / 2,
                    view.bottom.toFloat(),
                    linePaint
                )
            }

            if (bitmap != null) {
                val centerYPic = if (i == 0) view.top.toFloat() else centerY - bitmap.height / 2
                c.drawBitmap(bitmap, leftX - bitmap.width / 2, centerYPic, dotPaint)
            } else {
                c.drawCircle(
                    leftX,
                    centerY,
                    dotRadius.toFloat(),
                    dotPaint
                )
            }
        }
    }
}
