/*
 * Plays Lottie animations layered over one another, each turned by its own random angle about the
 * view's center. A DrawableProvider must be set first. Each setNumber call then gets that number's
 * composition, either returned at once or passed later to a callback, and adds a cell to a shared
 * list. onDraw paints that list in order, and a cell leaves it when its animation ends, hiding the
 * view once the list is empty. Most methods first call PatchProxy and skip their own body when it
 * reports the call as supported.
 */
package com.bytedance.minddance.android.ui.anim.lottie

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.Random
import kotlin.math.min

class MultiLottieView(context: Context) : View(context) {
    /**
     * Holds the last requested number, so composition callbacks that arrive late can be compared
     * against it and dropped.
     */
    private var number: Long = 0
    private var drawableProvider: DrawableProvider? = null

    fun setDrawableProvider(provider: DrawableProvider) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(provider),
                this,
                changeQuickRedirect,
                false,
                10831
            ).isSupported
        ) {
            return
        }
        drawableProvider = provider
    }

    /**
     * Holds the cells now playing, in draw order; addCell grows it and the end of each animation
     * shrinks it.
     */
    private val drawableCells = mutableListOf<LottieDrawableCell>()
    fun setNumber(number: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(number),
                this,
                changeQuickRedirect,
                false,
                10834
            ).isSupported
        ) {
            return
        }
        // Without a provider the call does nothing, and the stored number stays unchanged.
        val provider = drawableProvider ?: return
        // This is stored before the existence check, so even an unknown number makes earlier
        // pending callbacks stale.
        this.number = number
        if (!provider.hasComposition(number)) return
        val lottieDrawable = LottieDrawable()
        val random = Random()
        // Random rotation of up to a full turn, in either direction
        val rotate: Float =
            360f * random.nextFloat() * (if (random.nextInt(1000) <= 500) -1 else 1)
        val drawableCell = LottieDrawableCell(rotate, lottieDrawable)
        // With this view as callback, frame updates reach invalidateDrawable, which redraws only
        // if verifyDrawable accepts the drawable.
        lottieDrawable.setCallback(this)
        lottieDrawable.setImagesAssetsFolder(provider.getCompositionKey(number))
        // Both paths below set the composition, scale it and add the cell: the returned value when
        // it is non-null, and the block whenever the provider calls it.
        val target = provider.loadComposition(number) { number, composition ->
            if (PatchProxy.proxy(
                    arrayOf<Any?>(number, composition),
                    this,
                    changeQuickRedirect,
                    false,
                    10846
                ).isSupported
            ) {
                return@loadComposition
            }
            // Ignore a composition that arrives after the number has changed
            if (this.number != number) return@loadComposition
            lottieDrawable.setComposition(composition)
            lottieDrawable.setScale(computeScale(lottieDrawable))
            addCell(drawableCell)
        }
        if (target != null) {
            lottieDrawable.setComposition(target)
            lottieDrawable.setScale(computeScale(lottieDrawable))
            addCell(drawableCell)
        }
    }

    /**
     * Fits the drawable inside the view while keeping its aspect ratio. For a 600x400 view and a
     * 300x300 composition, min(2.0, 1.33) gives 1.33. It reads the measured size, so a view that
     * has not been measured yields 0.
     */
    private fun computeScale(drawable: LottieDrawable): Float {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(drawable),
            this,
            changeQuickRedirect,
            false,
            10835
        )
        if (result.isSupported) {
            return result.result as Float
        }
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        return min(
            measuredWidth / intrinsicWidth.toFloat(),//ktlint-disable
            measuredHeight / intrinsicHeight.toFloat()//ktlint-disable
        )
    }

    private fun addCell(cell: LottieDrawableCell) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cell),
                this,
                changeQuickRedirect,
                false,
                10836
            ).isSupported
        ) {
            return
        }
        // Each call adds one more cell, so several animations can overlap at once.
        drawableCells.add(cell)
        startAnimation(cell)
    }

    private fun startAnimation(cell: LottieDrawableCell) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(cell),
                this,
                changeQuickRedirect,
                false,
                10837
            ).isSupported
        ) {
            return
        }
        // This shows the view again, since the last cell to finish sets it to GONE.
        visibility = VISIBLE
        val target = cell.drawable
        target.playAnimation()
        target.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(p0),
                        this,
                        changeQuickRedirect,
                        false,
                        10845
                    ).isSupported
                ) {
                    return
                }
                // Removal uses data-class equality, and each cell holds its own new drawable.
                drawableCells.remove(cell)
                if (drawableCells.isEmpty()) {
                    visibility = GONE
                }
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
    }

    public override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas),
                this,
                changeQuickRedirect,
                false,
                10839
            ).isSupported
        ) {
            return
        }
        canvas ?: return
        drawableCells.forEach {//ktlint-disable
            // save and restore keep one cell's rotation from adding onto the next.
            canvas.save()
            // Rotating about the center makes each animation turn in place rather than about the
            // top-left corner.
            canvas.rotate(it.rotate.toFloat(), width / 2f, height / 2f)
            it.drawable.draw(canvas)
            canvas.restore()
        }
    }

    public override fun verifyDrawable(who: Drawable): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(who),
            this,
            changeQuickRedirect,
            false,
            10840
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        super.verifyDrawable(who)
        // Only drawables of cells still in the list are accepted, so a finished cell's
        // invalidations no longer redraw the view.
        drawableCells.forEach {//ktlint-disable
            if (who == it.drawable) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
