package com.bytedance.minddance.android.er.course.interaction.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.common.component.MainThreadScheduler
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.roundToInt

/**
 * Draws a bar wave mirrored around the horizontal center. Sizes and spacing can be changed by
 * calling [applyConfig] with a [WaveConfig].
 */
class RecordWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var visible: Boolean = false
    private val rect = RectF()
    private var barWidth = DimensionUtils.dpToPx(4).toFloat()
    private var barSpacing = barWidth
    private var barCount = 10

    private var sideMargin = DimensionUtils.dpToPx(30).toFloat()
    private var minHeight = DimensionUtils.dpToPx(5).toFloat()
    private var maxHeight = DimensionUtils.dpToPx(30).toFloat()
    /**
     * Serves as the height band in updateLevel. At 1
     * px per dp: (30 - 5) / 5 = 5.
     */
    private var alphaStep = ((maxHeight - minHeight) / 5).roundToInt()

    private val paint = Paint().apply {
        color = Color.parseColor("#16CE74")
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val runningAnimators = hashSetOf<ValueAnimator>()
    private var animationRunning: Boolean = false
    private var startAlpha = 255
    private var alphaRange = 25

    /**
     * When a Robust patch handles this method, the body below is skipped.
     */
    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4781).isSupported) return
        super.onDetachedFromWindow()
        visible = false
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 4782).isSupported) return
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs. At 1 px per dp with the defaults: 30 * 2 + (4 + 4) * 20 = 220
        // wide and 30 high.
        val measureWidth = (sideMargin * 2 + (barWidth + barSpacing) * (barCount * 2)).toInt()
        val measureHeight = maxHeight.toInt()
        setMeasuredDimension(measureWidth, measureHeight)
    }

    private var targetHeights = FloatArray(barCount) { minHeight }

    private val peakHeight: Float = DimensionUtils.dpToPx(6).toFloat()

    private var barHeights = FloatArray(barCount)

    public override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 4783).isSupported) return
        super.onDraw(canvas)
        if (!visible) {
            return
        }

        val centerX = width / 2
        val centerY = height / 2

        // Left bars grow outward from just left of center. Bar 0 is the innermost and most opaque.
        var left = centerX * 1f - sideMargin - barSpacing
        var alpha = startAlpha
        for (height in barHeights) {
            paint.alpha = alpha
            // Alpha drops by alphaRange for every array slot, zero-height slots included, so a
            // bar's fade depends on its index and not on how many bars were drawn.
            alpha -= alphaRange
            // Bars at 0 are not drawn and do not advance the position, so after show() the bars
            // appear from the center outward as their animators start.
            if (height > 0) {
                rect.left = left - barWidth
                rect.right = left
                rect.top = centerY * 1f - height / 2
                rect.bottom = centerY * 1f + height / 2

                canvas?.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
                left -= barWidth + barSpacing
            }
        }

        alpha = startAlpha
        // Mirror of the left side, growing to the right.
        var right = centerX * 1f + sideMargin + barSpacing
        for (height in barHeights) {
            paint.alpha = alpha
            alpha -= alphaRange
            if (height > 0) {
                rect.left = right
                rect.right = right + barWidth
                rect.top = centerY * 1f - height / 2
                rect.bottom = centerY * 1f + height / 2

                canvas?.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
                right += barWidth + barSpacing
            }
        }
    }

    /**
     * make RecordWaveView visible. and wave animation will be started in default behaviour.
     */
    fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4778).isSupported) return
        MLogger.logDebug(TAG, "show")
        visible = true
        animationRunning = true
        // Fresh arrays make the entry animation start from empty bars, even when show() runs
        // again.
        targetHeights = FloatArray(barCount) { minHeight }
        barHeights = FloatArray(barCount)
        // Each bar rises to the peak height and settles at the minimum, one after another.
        targetHeights.forEachIndexed { i, _ ->
            createAnimator(i, 200, 0f, peakHeight, minHeight).apply {
                // The last bar starts last, at (barCount - 1) * 100 ms, so its end marks the end
                // of the entry animation. With 10 bars that is 900 + 200 = 1100 ms. Cancelling in
                // hide() also ends it, which clears animationRunning.
                if (i == targetHeights.size - 1) {
                    addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 4794).isSupported) return
                                MLogger.logDebug(TAG, "onAnimationEnd")
                                animationRunning = false
                            }
                        }
                    )
                }
            }
        }
        invalidateIfNeeded()
        ViewUtils.show(this)
    }

    fun hide() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4779).isSupported) return
        MLogger.logDebug(TAG, "hide")
        ViewUtils.setInvisible(this)
        visible = false
        ViewUtils.safeRun {
            // Iterates a copy because cancel() calls onAnimationEnd, which removes the animator
            // from runningAnimators during the loop.
            runningAnimators.toHashSet().forEach { it.cancel() }
        }
    }

    /**
     * Redraws about once per frame for as long as the view is visible.
     */
    private fun invalidateIfNeeded() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 4780).isSupported) return
        // The loop stops itself once hide() or onDetachedFromWindow() sets visible to false.
        if (visible) {
            invalidate()
            // 1000 / 60 is integer division, so the delay is 16 ms.
            MainThreadScheduler.instance.scheduleFunctionDelayed(
                { invalidateIfNeeded() },
                1000 / 60
            )
        }
    }

    /**
     * Picks a random bar height for the given sound level and animates all bars to it.
     */
    fun updateLevel(level: Int) {
        if (PatchProxy.proxy(arrayOf(level), this, changeQuickRedirect, false, 4784).isSupported) return
        // Levels are dropped until the entry animation of show() has finished.
        if (animationRunning) return
        val baseHeight = minHeight.toInt()
        val target =
            when {
                // At 1 px per dp with the default step of 5: 70+ gives 31..35, 60+ gives 26..30,
                // 52+ gives 21..26, 46+ gives 16..20, and anything lower gives 5..15. With a step
                // of 0 the upper bands are empty ranges, and random() throws.
                level >= 70 -> (baseHeight + alphaStep * 5 + 1..baseHeight + alphaStep * 6).random()
                level >= 60 -> (baseHeight + alphaStep * 4 + 1..baseHeight + alphaStep * 5).random()
                level >= 52 -> (baseHeight + alphaStep * 3 + 1..baseHeight + alphaStep * 4 + 1).random()
                level >= 46 -> (baseHeight + alphaStep * 2 + 1..baseHeight + alphaStep * 3).random()
                else -> (baseHeight..baseHeight + alphaStep * 2).random()
            }.toFloat()
        // All bars get the same target, and the per-index delay makes it ripple outward. Each
        // animation starts from the last recorded target, not from the height currently drawn.
        targetHeights.forEachIndexed { i, current ->
            createAnimator(i, 250, current, target).apply {
                targetHeights[i] = target
            }
        }
    }

    /**
     * api provided, inorder to change the color of the wave view.
     */
    fun setWaveColor(color: Int) {
        if (PatchProxy.proxy(arrayOf(color), this, changeQuickRedirect, false, 4786).isSupported) return
        paint.color = color
    }

    /**
     * Applies the sizes of [config] and resets the bar heights.
     */
    fun applyConfig(config: WaveConfig) {
        if (PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 4777).isSupported) return
        barWidth = config.barWidth
        minHeight = config.minHeight
        maxHeight = config.maxHeight
        sideMargin = config.sideMargin
        // Uses a sixth of the height range, so the top band of updateLevel ends at about
        // maxHeight.
        alphaStep = ((maxHeight - minHeight) / 6).roundToInt()
        barCount = config.barCount
        barSpacing = config.spacing
        startAlpha = (255 * config.startAlpha).toInt()
        // With endAlpha 0.3 and 8 bars: 255 * 0.7 / 7 = 25.5, stored as 25. A barCount of 1 makes
        // the divisor 0, giving Infinity, which toInt() turns into Int.MAX_VALUE.
        alphaRange = (255 * (config.startAlpha - config.endAlpha) / (barCount - 1)).toInt()
        // The arrays must match the new barCount, since the animators and onDraw index them by
        // bar.
        targetHeights = FloatArray(barCount) { minHeight }
        barHeights = FloatArray(barCount)
    }

    /**
     * Size and spacing settings for [RecordWaveView].
     */
    class WaveConfig {
        /**
         * width of each bar drawn in onDraw.
         */
        var barWidth: Float = 0f

        /**
         * amount of the bar
         */
        var barCount: Int = 0

        /**
         * gap between the horizontal center and the innermost bar on each side.
         */
        var sideMargin: Float = 0f

        /**
         * [minHeight] and [maxHeight] refers to the min and max height of the wave-bar.
         */
        var minHeight: Float = 0f
        var maxHeight: Float = 0f

        /**
         * The space between each bar.
         */
        var spacing: Float = 0f

        /**
         * fixed transparency range of the bars.
         */
        val startAlpha: Float = 1f
        val endAlpha: Float = 0.3f
    }

    /**
     * Animates the height of the bar at [index] through [values], delayed by the bar's position.
     */
    fun createAnimator(index: Int, duration: Long, vararg values: Float): Animator {
        // When a Robust patch handles this call, its result is returned and no animator is
        // started.
        PatchProxy.proxy(arrayOf(index, duration, values), this, changeQuickRedirect, false, 4785).run {
            if (isSupported) return result as Animator
        }
        return ValueAnimator.ofFloat(*values).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 4790).isSupported) return@addUpdateListener
                // Writes into whatever array barHeights holds at update time. Nothing is
                // invalidated here; the invalidateIfNeeded loop picks up the change.
                barHeights[index] = animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 4791).isSupported) return
                    // This also runs on cancel, so the set holds only animators that have not yet
                    // ended or been cancelled.
                    runningAnimators.remove(animation)
                }

            })
            // Bar 3 starts 300 ms after bar 0.
            startDelay = index * 100L
            this.duration = duration
            start()
            runningAnimators.add(this)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "RecordWaveView"
    }
}
