/*
 * A FrameLayout that clips its children to a rounded rectangle built from cornerRadii.
 * onSizeChanged rebuilds clipPath for each new nonzero size, and dispatchDraw applies it as a clip
 * around the children's drawing. onDraw rebuilds the same path from the current size before
 * drawing its own content.
 */
package com.dallaren.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

/**
 * cornerRadii holds eight values, an x and y radius per corner; a layout's view gets square corners.
 */
open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, private val cornerRadii: FloatArray = FloatArray(8)
): FrameLayout(context, attrs) {
    /**
     * Reused between calls and reset before each rebuild, so no Path is allocated per frame.
     */
    private var clipPath: Path = Path()
    private var clipRect: RectF = RectF()


    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 14274).isSupported) {
            return
        }
        LogDelegator.d("RoundedFrameLayout", "onDraw")
        // Saving first and restoring to this count undoes any canvas state that super.onDraw
        // changes.
        val save = canvas.save()
        val width = width.toFloat()
        val height = height.toFloat()
        clipPath.reset()
        // Kotlin's indexed set calls RectF.set(left, top, right, bottom), so the rect covers the
        // whole view.
        clipRect[0f, 0f, width] = height
        // Path expects eight values, an x and y radius per corner.
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
        clipPath.close()
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, patchRedirect, false, 14275)
                .isSupported
        ) {
            return
        }
        LogDelegator.d("RoundedFrameLayout", "onSizeChanged, w = $w, h = $h")
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height keeps the previous path.
        if (w != 0 && h != 0) {
            clipPath.reset()
            clipRect[0f, 0f, w.toFloat()] = h.toFloat()
            clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
            clipPath.close()
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 14276).isSupported) {
            return
        }
        LogDelegator.d("RoundedFrameLayout", "dispatchDraw")
        val save = canvas.save()
        // Children outside the rounded corners are not drawn; restoring afterwards keeps the clip
        // from affecting later drawing.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
