package com.dallaren.android.ui.widget.fittext

import android.content.res.Resources
import android.graphics.Point
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.meituan.robust.ChangeQuickRedirect

import kotlin.math.max

class AutoFitTextHelper {

    private var textView: TextView? = null
    private var originalTextSize = 0f
    private var maxLines = 0
    private var minTextSize = 0f
    private var maxTextSize = 0f

    private var enabled = false
    private var updating = false
    /**
     * Scratch paint, overwritten from the view's paint on every fit.
     */
    private val paint: TextPaint

    private var listeners: MutableList<TextSizeListener>? = null

    private var textWatcher: TextWatcher? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null


    init {
        paint = TextPaint()
    }

    interface TextSizeListener {
        /**
         * Called when the text size has changed
         *
         * @param textSize        The new text size.
         * @param previousTextSize The previous text size.
         */
        fun onTextSizeChanged(textSize: Float, previousTextSize: Float)
    }

    /**
     * Returns the minimum text size to enforce, in pixels.
     */
    fun getMinTextSize(): Float {
        return minTextSize
    }

    /**
     * Sets the minimum text size to the given value interpreted as the given unit.
     *
     * @param unit See [TypedValue] for the possible dimension units.
     * @param size The size in the given unit.
     */
    fun setMinTextSize(unit: Int, size: Float): AutoFitTextHelper {
        // Before a TextView is attached, units are converted with the system display metrics.
        val context = textView?.context
        val r: Resources
        r = context?.resources ?: Resources.getSystem()
        setMinTextSizePx(TypedValue.applyDimension(unit, size, r.displayMetrics))
        return this
    }

    /**
     * @see .setMinTextSize
     */
    private fun setMinTextSizePx(minTextSize: Float) {
        // A refit only happens when the value actually changes.
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize
            refit()
        }
    }

    /**
     * Returns the maximum text size to enforce, in pixels.
     */
    fun getMaxTextSize(): Float {
        return maxTextSize
    }

    /**
     * Sets the maximum text size to the given value interpreted as "scaled pixel" units.
     *
     * @param size The scaled pixel size.
     */
    fun setMaxTextSize(size: Float): AutoFitTextHelper {
        return setMaxTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * Sets the maximum text size to the given value interpreted as the given unit.
     *
     * @param unit See [TypedValue] for the possible dimension units.
     * @param size The size in the given unit.
     */
    fun setMaxTextSizeUnit(unit: Int, size: Float): AutoFitTextHelper {
        val context = textView?.context
        val r: Resources
        r = context?.resources ?: Resources.getSystem()
        setMaxTextSizePx(TypedValue.applyDimension(unit, size, r.displayMetrics))
        return this
    }

    /**
     * @see .setMaxTextSize
     */
    private fun setMaxTextSizePx(maxTextSize: Float) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize
            refit()
        }
    }

    /**
     * Sets the maximum number of lines to display.
     */
    fun setMaxLines(lines: Int): AutoFitTextHelper {
        if (maxLines != lines) {
            maxLines = lines
            refit()
        }
        return this
    }

    /**
     * If `enabled` is `true` then auto size will take charge for the text size.
     * otherwise the text size will be set to the original value.
     */
    fun setEnabled(enabled: Boolean): AutoFitTextHelper {
        if (this.enabled != enabled) {
            this.enabled = enabled
            if (enabled) {
                // Listeners are attached only while fitting is enabled and removed again when it
                // is disabled.
                textView?.addTextChangedListener(textWatcher)
                textView?.addOnLayoutChangeListener(layoutChangeListener)
                refit()
            } else {
                textView?.removeTextChangedListener(textWatcher)
                textView?.removeOnLayoutChangeListener(layoutChangeListener)
                // Disabling restores the last size stored outside a refit, in pixels.
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
            }
        }
        return this
    }

    /**
     * Stores the given size as the original text size, unless it is set while a refit is running.
     *
     * @see TextView.setTextSize
     */
    fun setOriginalTextSize(unit: Int, size: Float) {
        // Sizes applied by the fitter itself must not replace the stored original.
        if (updating) return
        val context = textView?.context
        val r: Resources
        r = context?.resources ?: Resources.getSystem()
        storeOriginalTextSize(TypedValue.applyDimension(unit, size, r.displayMetrics))
    }

    /**
     * Sets the original text size
     *
     * @param size the original text size in pixels
     */
    private fun storeOriginalTextSize(size: Float) {
        if (originalTextSize != size) {
            originalTextSize = size
        }
    }

    /**
     * Resize text
     */
    private fun refit() {
        val textView = textView ?: return
        // Listeners are notified only when fitting really changed the view's size.
        val previousTextSize = textView.textSize

        // Sizes set while fitting must not be stored as the original text size.
        updating = true
        fitter.fit(textView, paint, minTextSize, maxTextSize, maxLines)
        updating = false

        // Notify if the text size has changed
        val textSize = textView.textSize
        if (textSize != previousTextSize) {
            notifyListeners(textSize, previousTextSize)
        }
    }

    /**
     * Notify all listeners
     */
    private fun notifyListeners(textSize: Float, previousTextSize: Float) {
        if (listeners.isNullOrEmpty()) return
        listeners?.forEach {
            it.onTextSizeChanged(textSize, previousTextSize)
        }
    }

    private class TextFitter {

        /**
         * Re-sizes the textSize of the TextView so that the text fits within the bounds of the
         * TextView.
         */
        fun fit(
            textView: TextView, textPaint: TextPaint, minTextSize: Float,
            maxTextSize: Float, maxLines: Int
        ) {
            fitText(textView, textPaint, minTextSize, maxTextSize, maxLines)
        }

        /**
         * Re-sizes the textSize of the TextView so that the text fits within the bounds of the
         * TextView.
         */
        private fun fitText(
            textView: TextView, textPaint: TextPaint, minTextSize: Float,
            maxTextSize: Float, maxLines: Int
        ) {
            // A maxLines of zero, below zero or Int.MAX_VALUE leaves the text size untouched, so
            // fitting only runs with a real line limit.
            if (maxLines <= 0 || maxLines == Int.MAX_VALUE) return

            val targetWidth = textView.width - textView.paddingLeft - textView.paddingRight
            // Before the view is laid out its width is 0, so nothing is fitted until a real width
            // exists.
            if (targetWidth <= 0) return

            var text = textView.text
            val method = textView.transformationMethod
            if (method != null) {
                // The transformed text is measured because that is what the view draws.
                text = method.getTransformation(text, textView)
            }
            val metrics = textView.context.resources.displayMetrics

            // Copying the view's paint makes measurements use its typeface and flags; only the
            // size is changed afterwards.
            textPaint.set(textView.paint)
            textPaint.textSize = maxTextSize
            val currentWidth = textPaint.measureText(text, 0, text.length)

            // If the text fits inside the textView with the max size, there's no need
            // to do any more work.
            var goldenTextSize = maxTextSize
            // With a single-line limit, text wider than the target also starts the search.
            if ((maxLines == 1 && currentWidth > targetWidth) || count(
                    text,
                    textPaint,
                    maxTextSize,
                    targetWidth.toFloat(),
                    metrics
                ) > maxLines
            ) {
                // The search starts one 3dp step below the maximum and steps down from there. With
                // density 2, max 40px and min 20px it tries 34, 28 and 22, then returns 20 once 16
                // is reached.
                goldenTextSize = textSearch(
                    text,
                    textPaint,
                    targetWidth.toFloat(),
                    maxLines,
                    minTextSize,
                    maxTextSize - 3 * metrics.density,
                    metrics
                )
            }
            // Raises the result to the minimum, for example when the maximum itself is below the
            // minimum.
            if (goldenTextSize < minTextSize) {
                goldenTextSize = minTextSize
            }

            // refit holds updating while this runs, so setOriginalTextSize ignores this size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, goldenTextSize)

            count(text, textPaint, goldenTextSize, targetWidth.toFloat(), metrics)
            textPaint.textSize = goldenTextSize
            // Each Point holds a line's start offset in x and its end offset in y.
            val points = layoutLines(textPaint, text, targetWidth) ?: emptyList()

            // Chop off the rest
            if (points.size > maxLines) {
                when (textView.ellipsize) {
                    TextUtils.TruncateAt.START -> {
                        // Keeps the last maxLines lines and drops the first character of the first
                        // kept line.
                        val start = max(points[points.size - maxLines].x + 1, 0)
                        var keptText: String = text.subSequence(start, text.length).toString()
                        while (count(
                                "\u2026$keptText",
                                textPaint,
                                goldenTextSize,
                                targetWidth.toFloat(),
                                metrics
                            ) > maxLines
                        ) {
                            // Leading words are removed one at a time, or single characters when
                            // no space is left, until the ellipsis and the text fit.
                            val firstSpace = keptText.indexOf(' ')
                            keptText = if (firstSpace == -1) {
                                keptText.substring(1)
                            } else {
                                keptText.substring(firstSpace + 1)
                            }
                        }
                        textView.text = "\u2026$keptText"
                    }
                    TextUtils.TruncateAt.MIDDLE -> {
                        val lineLeftDown = (maxLines - 1) / 2
                        val lineRightDown = max(maxLines - lineLeftDown - 1, 1)
                        var strHead = text.subSequence(0, points[lineLeftDown].y - 1).toString()
                        var strTail =
                            text.subSequence(points[points.size - lineRightDown].x, text.length)
                                .toString()
                        while (count(
                                strHead + "\u2026" + strTail,
                                textPaint,
                                goldenTextSize,
                                targetWidth.toFloat(),
                                metrics
                            ) > maxLines
                        ) {
                            // Only the tail is shortened, word by word or one character at a time.
                            val firstSpace = strTail.indexOf(' ')
                            strTail = if (firstSpace == -1) {
                                strTail.substring(1)
                            } else {
                                strTail.substring(firstSpace + 1)
                            }
                        }
                        textView.text = strHead + "\u2026" + strTail
                    }
                    TextUtils.TruncateAt.END -> {
                        // Starts from the first maxLines + 1 lines without their last character,
                        // then removes two characters per pass until text plus ellipsis fits.
                        var keptText = text.subSequence(0, points[maxLines].y - 1).toString()
                        while (count(
                                "$keptText\u2026",
                                textPaint,
                                goldenTextSize,
                                targetWidth.toFloat(),
                                metrics
                            ) > maxLines
                        ) {
                            keptText = keptText.substring(0, keptText.length - 2)
                        }
                        textView.text = "$keptText\u2026"
                    }
                    else -> Unit
                }
            }
        }

        private fun layoutLines(
            textPaint: TextPaint, text: CharSequence,
            targetWidth: Int
        ): MutableList<Point>? {
            // Same spacing and padding arguments as count, so the breaks found here match the
            // counted lines.
            val staticLayout = StaticLayout(
                text, textPaint, targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                true
            )
            val lineCount = staticLayout.lineCount
            val list = ArrayList<Point>()
            for (index in 0 until lineCount) {
                list.add(Point(staticLayout.getLineStart(index), staticLayout.getLineEnd(index)))
            }
            return list
        }


        /**
         * Lowers the text size in steps of 3dp from `max` until the text fits in `lines` lines,
         * returning `min` once the size reaches it.
         */
        private fun textSearch(
            text: CharSequence, textPaint: TextPaint,
            targetWidth: Float, lines: Int, min: Float, max: Float, metrics: DisplayMetrics
        ): Float {
            // The minimum itself is never measured; it is returned as soon as the step reaches or
            // passes it.
            if (max <= min) {
                return min
            }

            return if (count(text, textPaint, max, targetWidth, metrics) > lines) {
                textSearch(text, textPaint, targetWidth, lines, min, max - 3 * metrics.density, metrics)
            } else {
                max
            }
        }

        /**
         * Returns the number of lines required for some text within a pixel bound
         * @param text       Text to measure.
         * @param textPaint  [TextPaint] to use for
         * text.
         * @param textSize   Text size to use for measurement.
         * @param targetWidth Pixel width for text to fit in.
         * @param metrics    Display
         * information.
         * @return The number of lines required.
         */
        private fun count(
            text: CharSequence,
            textPaint: TextPaint,
            textSize: Float,
            targetWidth: Float,
            metrics: DisplayMetrics
        ): Int {
            // Update the text paint object
            textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, textSize,
                metrics
            )

            // A pixel size passes through applyDimension unchanged. This leaves the shared paint
            // at textSize.
            return StaticLayout(
                text, textPaint, targetWidth.toInt(), Layout.Alignment.ALIGN_NORMAL, 1.0f,
                0.0f, true
            ).lineCount
        }


        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }


    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * One fitter serves all helpers because it keeps no state; each helper passes its own
         * paint.
         */
        private val fitter = TextFitter()
    }
}
