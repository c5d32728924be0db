/*
 * Scales the image uniformly so that it covers the whole padded area while staying anchored at the
 * top-left, so any overflow is cut off at the bottom or the right. The scale is recomputed in
 * setFrame whenever the view's bounds are set and is applied through the image matrix.
 */
package com.bytedance.minddance.android.er.course.detail.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // MATRIX is required so that the imageMatrix set in setFrame is what drawing uses.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(l, t, r, b), this, patchRedirect, false, 3715
        )
        if (patchProxyResult.isSupported) {
            // A handled call returns the patch's Boolean result instead of laying out.
            return patchProxyResult.result as Boolean
        }
        val frame = super.setFrame(l, t, r, b)

        val matrix: Matrix = imageMatrix
        val containerWidth = width - paddingLeft - paddingRight
        val containerHeight = height - paddingTop - paddingBottom
        // Without a drawable, the bounds are still applied but the matrix is left unchanged.
        val currentDrawable = drawable ?: return frame
        val imageWidth = currentDrawable.intrinsicWidth
        val imageHeight = currentDrawable.intrinsicHeight
        // This picks the larger scale, so both sides are covered: a 200x100 image in a 100x100
        // area gives 100/100 = 1, and its extra 100 px of width hangs off the right.
        val scaleFactor: Float = if (imageWidth * containerHeight > imageHeight * containerWidth) {
            containerHeight / imageHeight.toFloat() // 横向填满
        } else {
            containerWidth / imageWidth.toFloat() // 纵向填满
        }
        matrix.setScale(scaleFactor, scaleFactor)


        imageMatrix = matrix
        return frame
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
