/*
 * Fills a rounded rectangle whose left and right sides each have a half-circle notch at
 * mid-height. The outline is traced as one clockwise path starting from the top-left corner arc.
 * mRoundedCorner is the radius of the four outer corners and mCenterRoundedCorner the radius of
 * each notch. setAlpha and setColorFilter change the shared paint and request a redraw.
 */
package com.bytedance.minddance.android.ui.widget.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** 圆角矩形，左右两侧中部带内凹半圆缺口的 Drawable */
class PillDrawable(
        color: Int,               // 填充色
        private val mRoundedCorner: Float,  // 整体外圆角
        private val mCenterRoundedCorner: Float, // 高度一半的内凹圆角
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
    }

    /**
     * Kept as a field and rewound in draw, so each frame reuses one path instead of allocating a
     * new one.
     */
    private val path = Path()

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent whatever the alpha, since the corners and notches leave parts of the
     * bounds uncovered.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        path.rewind()

        // 顶部边
        path.arcTo(
                0f,
                0f,
                mRoundedCorner * 2,
                mRoundedCorner * 2,
                -180f,
                90f, false
        )
        path.lineTo(bounds.right.toFloat() - mRoundedCorner, 0f)

        // 右上角边
        path.arcTo(
                bounds.right.toFloat() - mRoundedCorner * 2,
                0f,
                bounds.right.toFloat(),
                mRoundedCorner * 2,
                -90f,
                90f,
                false
        )
        // Example: with bounds 200x60, corner 10 and notch 8, the right edge runs down to y 22,
        // and the notch spans y 22 to 38 while reaching in to x 192.
        path.lineTo(
                bounds.right.toFloat(),
                bounds.bottom / 2 - mCenterRoundedCorner
        )

        // 右侧中心边
        path.arcTo(
                bounds.right.toFloat() - mCenterRoundedCorner,
                bounds.bottom / 2 - mCenterRoundedCorner,
                bounds.right.toFloat() + mCenterRoundedCorner,
                bounds.bottom / 2 + mCenterRoundedCorner,
                -90f,
                -180f,
                false
        )

        // 右下角边
        path.lineTo(bounds.right.toFloat(), bounds.bottom.toFloat() - mRoundedCorner)
        // Starts at angle 0 on the right edge and sweeps 90 degrees down to the bottom edge.
        path.arcTo(
                bounds.right.toFloat() - mRoundedCorner * 2,
                bounds.bottom.toFloat() - mRoundedCorner * 2,
                bounds.right.toFloat(),
                bounds.bottom.toFloat(),
                0f,
                90f,
                false
        )

        // 底部边
        path.lineTo(mRoundedCorner, bounds.bottom.toFloat())
        // Bottom-left corner, sweeping from the bottom edge at 90 degrees to the left edge at 180.
        path.arcTo(
                0f,
                bounds.bottom.toFloat() - mRoundedCorner * 2,
                mRoundedCorner * 2,
                bounds.bottom.toFloat(),
                90f,
                90f,
                false
        )

        // 左侧边
        path.lineTo(0f, bounds.bottom.toFloat() / 2 + mCenterRoundedCorner)
        // 左侧中心边
        path.arcTo(
                -mCenterRoundedCorner,
                bounds.bottom / 2 - mCenterRoundedCorner,
                mCenterRoundedCorner,
                bounds.bottom / 2 + mCenterRoundedCorner,
                90f,
                -180f,
                false
        )
        // Ends at the start of the first arc; the path is never closed explicitly, and filling
        // closes it.
        path.lineTo(0f, mRoundedCorner)

        canvas.drawPath(path, paint)
    }
}
