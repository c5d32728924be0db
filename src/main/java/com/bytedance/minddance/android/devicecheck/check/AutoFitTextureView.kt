/*
 * Sizes a TextureView to fill the width or height it is given while keeping the
 * ratioWidth:ratioHeight proportions, and uses the given size unchanged while either ratio part is
 * zero.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // For example 1080x1920 with ratio 3:4: 1920*3/4=1440 is not below 1080, so the else
            // branch measures 1440x1920; integer division truncates.
            if (width > height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }

        }
    }
}
