/*
 * Shows an image scaled to fill the view while keeping its top-left corner fixed, so any overflow
 * is cropped on the right or at the bottom. The scale is recomputed whenever the view's frame is
 * set, after the parent has applied the new bounds.
 */
package com.dallaren.android.ef.coursedetail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // MATRIX mode is required here; without it, the platform ignores the imageMatrix that
        // setFrame installs.
        super.setScaleType(ImageView.ScaleType.MATRIX)
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(l, t, r, b), this, changeQuickRedirect, false, 10726)
        if (result.isSupported) {
            return result.result as Boolean
        }

        return super.setFrame(l, t, r, b).also {
            // Scale to cover the view; no translation, so the image stays anchored at the top
            val matrix = imageMatrix
            val width = width - paddingLeft - paddingRight
            val height = height - paddingTop - paddingBottom
            // With no drawable, only the parent's frame change applies and no matrix is set.
            val currentDrawable = drawable ?: return@also
            val drawableWidth = currentDrawable.intrinsicWidth
            val drawableHeight = currentDrawable.intrinsicHeight

            // The ratios are compared by cross-multiplying. Example: in a 100x100 view, a 200x100
            // image gives 20000 > 10000, so the scale is 1.0 and the right half is cropped. A
            // 100x200 image is instead scaled by width, and its bottom is cropped.
            val scale = if (drawableWidth * height > drawableHeight * width) {
                height.toFloat() / drawableHeight
            } else {
                width.toFloat() / drawableWidth
            }
            matrix.setScale(scale, scale)
            imageMatrix = matrix
        }
    }

}
