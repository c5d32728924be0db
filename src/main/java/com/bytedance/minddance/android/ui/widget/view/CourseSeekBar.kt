/*
 * Draws a horizontal course progress bar and turns touches into seek or indicator callbacks. The
 * bar has a rounded background track, a secondary progress given as a percentage, the main
 * progress scaled by maxProgress, highlighted key-point segments and a thumb. All horizontal
 * positions use one mapping: a value becomes a pixel offset within hotWidth (view width minus
 * horizontal padding and thumbWidth), counted from paddingLeft + thumbWidth / 2, so a thumb
 * centred on it stays inside the view. setIndicatorIndex turns a TimeInfo into indicator hit
 * rectangles and key-point segments once the view has a size, and the layout listener repeats this
 * on later layouts. Touch handling keeps isSeeking set from an accepted down or any move until
 * release, and setProgress ignores outside updates during that time.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.core.content.res.ResourcesCompat
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max

class CourseSeekBar : View {

    private var backgroundColor = Color.BLACK
    private var middleColor = Color.BLUE
    private var frontColor = Color.WHITE
    private var maxProgress = 100L

    /**
     * Main progress in units of maxProgress; onDraw maps it to pixels as progress * hotWidth /
     * maxProgress.
     */
    private var progress: Long = 0L  // 设置进度
    /**
     * Read as a percentage of hotWidth (0..100) by onDraw, not in units of maxProgress.
     */
    private var secondProgress: Long = 0L

    /**
     * True while a drag is in progress; blocks setProgress so playback updates do not move the bar
     * under the user's finger.
     */
    private var isSeeking = false
    /**
     * X of the last accepted touch position; handleTouchMove compares against it to filter tiny
     * moves and then resets it.
     */
    private var touchDownX = 0f

    private val seekPaint = Paint()
    private var seekHeight: Int = 0
    private lateinit var fontMetrics: Paint.FontMetricsInt

    private var indicatorWidth: Int = 0
    private var indicatorHeight: Int = 0
    /**
     * When above 0, the indicator hit area becomes a square of this side around the indicator
     * centre instead of the indicator rect.
     */
    private var indicatorHotspot: Int = 0
    private var indicatorMarginBottom: Int = 0
    private var showIndicator: Boolean = false
    private var indicators: MutableList<Indicator> = mutableListOf()
    private var indicatorDrawable: Drawable? = null
    private var indicatorFinishedDrawable: Drawable? = null

    private var thumb: Drawable? = null
    private var thumbWidth: Int = 0
    private var thumbHeight: Int = 0

    /**
     * Each Point holds a horizontal segment, not a point: x is the start and y the end pixel;
     * (-100, -100) marks an entry to skip.
     */
    private var keyPoints: MutableList<Point> = LinkedList()
    private var keyPointPaint = Paint()
    private var keyPointColor = 0
    private var keyPointWidth = 0

    private var seekBarChangeListener: SeekBarChangeListener? = null
    private var isTouchingIndicator: Boolean = false

    companion object {
        private const val TAG = "CourseSeekBar"
    }

    /**
     * Only used to drop queued callbacks when the window loses focus.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val seekBarLayoutListener = SeekBarLayoutListener()

    constructor(context: Context?) : super(context)

    /**
     * Only this constructor reads XML attributes and sets up the paints; the other two keep the
     * field defaults, including a zero seekHeight and default stroke caps.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Pixel defaults such as 9, 12 and 32 are raw pixels, not dp, because getDimensionPixelOffset
     * returns the default unchanged.
     */
    private fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs == null || context == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CourseSeekBar)
        seekHeight = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_seek_height, 9)
        backgroundColor = typedArray.getColor(R.styleable.CourseSeekBar_seek_background_color, Color.BLACK)
        middleColor = typedArray.getColor(R.styleable.CourseSeekBar_seek_middle_color, Color.BLUE)
        frontColor = typedArray.getColor(R.styleable.CourseSeekBar_seek_front_color, Color.WHITE)

        showIndicator = typedArray.getBoolean(R.styleable.CourseSeekBar_show_indicator, false)
        indicatorFinishedDrawable = typedArray.getDrawable(R.styleable.CourseSeekBar_indicator_finished)
        indicatorDrawable = typedArray.getDrawable(R.styleable.CourseSeekBar_indicator)
        indicatorWidth = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_indicator_width, 12)
        indicatorHeight = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_indicator_height, 9)
        indicatorMarginBottom = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_indicator_margin_bottom, 0)
        indicatorHotspot = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_indicator_hotspot, 0)

        thumb = typedArray.getDrawable(R.styleable.CourseSeekBar_thumb)
        thumbWidth = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_thumb_width, 32)
        thumbHeight = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_thumb_height, 32)

        keyPointColor = typedArray.getColor(R.styleable.CourseSeekBar_key_point_color, Color.WHITE)
        keyPointWidth = typedArray.getDimensionPixelOffset(R.styleable.CourseSeekBar_key_point_width, 32)

        typedArray.recycle()
    }

    /**
     * Round caps on seekPaint let drawProgress pull line ends in by seekHeight / 2 and still paint
     * the full length. Key points only get round caps when keyPointWidth exceeds seekHeight,
     * matching the rule in getKeyPoint.
     */
    private fun initPaint() {
        seekPaint.typeface = ResourcesCompat.getFont(context, R.font.bold)
        seekPaint.isFakeBoldText = true
        seekPaint.textSize = 10f * AppConfigDelegate.getApplication().resources.displayMetrics.density
        fontMetrics = seekPaint.fontMetricsInt
        seekPaint.textAlign = Paint.Align.CENTER

        seekPaint.isAntiAlias = false
        seekPaint.strokeCap = Paint.Cap.ROUND
        seekPaint.strokeWidth = seekHeight.toFloat()

        keyPointPaint.isAntiAlias = false
        keyPointPaint.strokeWidth = seekHeight.toFloat()
        if (keyPointWidth > seekHeight) {
            keyPointPaint.strokeCap = Paint.Cap.ROUND
        }
        keyPointPaint.color = keyPointColor
    }

    /**
     * Content is centred on the vertical middle, so the larger half-height above centre is
     * doubled. Example: indicatorHeight 9, margin 0, seekHeight 9, hotspot 0 gives 9 + 4 = 13;
     * thumbHeight 32 gives 16; result max(13, 16) * 2 = 32.
     */
    override fun getSuggestedMinimumHeight(): Int {
        return (max(indicatorHeight + max(indicatorMarginBottom + seekHeight / 2, indicatorHotspot), thumbHeight / 2) * 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.DST)
        // Example: width 300, no padding, thumbWidth 32 gives hotWidth 268, so the track runs from
        // x = 16 to x = 284.
        val hotWidth =  width - paddingLeft - paddingRight - thumbWidth
        val hotHeight = height - paddingTop - paddingBottom
        // 基础进度条
        seekPaint.color = backgroundColor
        // Ends are pulled in by seekHeight / 2 because the round caps add that much on each side.
        // With seekHeight 9 the line runs from 20 to 280 and paints 16..284.
        canvas.drawLine(
            paddingLeft + thumbWidth / 2 + (seekHeight / 2).toFloat(),
            paddingTop + hotHeight.toFloat() / 2, ((paddingLeft + hotWidth
                    + thumbWidth / 2).toFloat() - seekHeight / 2
            ), paddingTop + hotHeight.toFloat() / 2, seekPaint
        )
        // 二次进度条
        this.drawProgress(middleColor, canvas, (secondProgress * hotWidth / 100).toInt())
        // 当前进度
        val progressPx = if (maxProgress > 0) (progress * hotWidth / maxProgress).toInt() else 0
        // Guards against division by zero when maxProgress is 0. Example: progress 50 of 100 with
        // hotWidth 268 gives 134 px.
        this.drawProgress(frontColor, canvas, progressPx)

        // 关键点
        keyPoints.forEach {
            // Skips sentinel entries from getKeyPoint, whose start and end are both -100.
            if (it.y > it.x){
                canvas.drawLine(it.x.toFloat(),hotHeight.toFloat() / 2, it.y.toFloat(),hotHeight.toFloat() / 2,keyPointPaint)
            }
        }
        // 进度
        drawThumb(canvas, hotHeight, progressPx, paddingLeft)
    }

    /**
     * `progress` is the filled length in pixels. The line is shortened by seekHeight / 2 at both
     * ends so the round caps bring the painted length back to exactly `progress`. With thumbWidth
     * 32 and seekHeight 9, start is 20 and end is 12 + progress, so nothing is drawn until
     * progress exceeds 8 px.
     */
    private fun drawProgress(color: Int, canvas: Canvas, progress: Int) {
        seekPaint.color = color
        // true progress - caps
        if (progress > seekHeight * 1 / 2) {
            val startX = paddingLeft + thumbWidth / 2 + (seekHeight / 2).toFloat()
            val startY = paddingTop.toFloat() + (height - paddingTop - paddingBottom).toFloat() / 2
            val endX = (paddingLeft + thumbWidth / 2 + progress).toFloat() - seekHeight / 2
            val endY = paddingTop + (height - paddingTop - paddingBottom).toFloat() / 2
            if (endX > startX) {
                canvas.drawLine(startX, startY, endX, endY, seekPaint)
            }
        }
    }

    /**
     * The thumb's left edge is paddingLeft + progressPx, so its centre sits on the same mapped
     * position as the end of the front progress. It is drawn only when showIndicator is true, and
     * `thumb` must be set then.
     */
    private fun drawThumb(canvas: Canvas, viewHeight: Int, progressPx: Int, innerPaddingLeft: Int) {
        // Set the thumb in the correct position and let the Drawable draw on the canvas

        if (!showIndicator) {
            return
        }

        val thumbCenterY: Int = viewHeight / 2
        val top: Int = thumbCenterY - thumbHeight / 2
        val bottom: Int = thumbCenterY + thumbHeight / 2
        val thumbBounds = thumb!!
        thumbBounds.setBounds(
            innerPaddingLeft + progressPx,
            top,
            innerPaddingLeft + progressPx + thumbWidth,
            bottom
        )
        thumbBounds.draw(canvas)
    }

    /**
     * Ignored during a drag, for values outside 0..maxProgress, or when both values are unchanged.
     * Otherwise it stores, redraws and reports with fromUser = false.
     */
    @MainThread
    fun setProgress(progress: Int, maxProgress: Int) {
        if (isSeeking) {
            return
        }
        if (progress < 0) return
        if (progress > maxProgress) return
        if (this.progress.toInt() == progress && this.maxProgress.toInt() == maxProgress) {
            return
        }
        this.maxProgress = maxProgress.toLong()
        this.progress = progress.toLong()
        invalidate()
        seekBarChangeListener?.onProgressChanged(this.progress.toInt(), this.maxProgress.toInt(), false)
    }

    @MainThread
    fun setSecondProgressPercent(percent: Int){
        secondProgress = percent.toLong()
        invalidate()
    }

    @MainThread
    fun setShowIndicator(show: Boolean) {
        this.showIndicator = show
        invalidate()
    }

    /**
     * The TimeInfo is handed to the layout listener first so later layouts can recompute from it.
     * Without a size, a one-shot listener retries after the next layout and then removes itself.
     */
    @MainThread
    fun setIndicatorIndex(timeInfo: TimeInfo) {
        seekBarLayoutListener.setTimeInfo(timeInfo)
        // 尺寸未就绪时，等布局完成后再计算
        if (width <= 0 || height <= 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    setIndicatorIndex(timeInfo)
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            val total: Double = timeInfo.totalzDuration
            val list: List<Double> = timeInfo.list
            val stateList: List<Boolean> = timeInfo.stateList
            if (list.size != stateList.size) {
                // error throws IllegalStateException, so mismatched lists abort before any state
                // changes.
                error("setIndicatorIndex should same size but list=${list.size}&stateList=${stateList.size}")
            }
            val hotWidth = width - paddingLeft - paddingRight - thumbWidth

            val indicatorNeedKeyList = arrayListOf<Indicator>()
            val keyPointList = arrayListOf<Point>()
            // 计算每个指示器的区域和对应的关键点
            for (i in list.indices) {
                var startTime: Double = list[i]
                // Times beyond total are clamped to total. Negative times pass through and produce
                // an empty rect and a skipped key point.
                if (startTime > total) startTime = total
                val indicator = Indicator(
                    getIndicatorRect(total, startTime, hotWidth), true, list[i], stateList[i]
                )
                indicatorNeedKeyList.add(indicator)
                keyPointList.add(
                    getKeyPoint(total, startTime, hotWidth)
                )
            }

            // Both lists are replaced as a whole, so the indicators and key points always come
            // from the same TimeInfo.
            indicators.clear()
            indicators.addAll(indicatorNeedKeyList)

            keyPoints.clear()
            keyPoints.addAll(keyPointList)
            invalidate()
        }
    }

    /**
     * Losing focus drops everything queued on handler and marks every indicator ready again.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            handler.removeCallbacksAndMessages(null)
            for (indicator in indicators) {
                indicator.isReady = true
            }
        }
    }

    /**
     * Registration here is paired with removal in onDetachedFromWindow, so the listener only lives
     * while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(seekBarLayoutListener)
    }

    // 向左对齐
    private fun getIndicatorRect(total: Double, time: Double, hotWidth: Int): Rect {
        // check legal
        val rect = Rect(0, 0, 0, 0)
        if (time < 0 || time > total) {
            LogDelegator.e(TAG, "getBoundsInView error because total is $total but the duration is $time")
            return rect
        }
        // With total 0 and time 0 the ratio is NaN, which toInt turns into 0, so the indicator
        // lands at the left end.
        val startX: Int = (hotWidth * time / total).toInt()
        val top = height / 2 - seekHeight / 2 - indicatorMarginBottom - indicatorHeight
        val bottom: Int = height / 2 - seekHeight / 2 - indicatorMarginBottom
        // 距离左侧坐标为原点到变形圆点开始，考虑thumbWidth
        if (startX + thumbWidth / 2 < indicatorWidth / 2) {
            // The indexed assignment is Kotlin's operator form of Rect.set(left, top, right,
            // bottom); it pins the rect to the left padding edge.
            rect[paddingLeft, top, paddingLeft + indicatorWidth] = bottom
        } else if (indicatorWidth / 2 + startX > width + thumbWidth / 2) {
            // 距离右侧坐标
            rect[width - paddingRight - indicatorWidth, top, (width - paddingRight)] = bottom
        } else {  // 在中间区域
            rect[paddingLeft + thumbWidth / 2 + startX - indicatorWidth / 2, top, paddingLeft + thumbWidth / 2 + startX + indicatorWidth / 2] =
                bottom
        }
        return rect
    }

    // 同样使用左对齐
    private fun getKeyPoint(total: Double, time: Double, hotWidth: Int): Point {
        // check legal
        val point = Point(-100, -100)
        if (time < 0 || time > total) {
            LogDelegator.e(TAG, "getKeyPoint error because total is $total but the duration is $time")
            return point
        }
        // 宽度太小，绘制不出来
        if (keyPointWidth < seekHeight) {
            LogDelegator.e(TAG, "key point width must more than seek height ")
            return point
        }

        val startX: Int = (hotWidth * time / total).toInt()
        // 距离左侧坐标为原点到变形圆点开始，考虑thumbWidth
        if (startX < (keyPointWidth / 2).toInt()) {
            // Point.set(x, y) through the operator form: x takes the segment start and y its end.
            point[paddingLeft + thumbWidth / 2 + seekHeight / 2] = paddingLeft + thumbWidth / 2 + keyPointWidth - seekHeight / 2
        } else if (keyPointWidth / 2 + startX > width) {
            // 距离右侧坐标
            point[width - paddingRight - keyPointWidth + seekHeight / 2] = (width - paddingRight - seekHeight / 2)
        } else {  // 在中间区域
            point[paddingLeft + thumbWidth / 2 + startX - keyPointWidth / 2 + seekHeight / 2] = paddingLeft + thumbWidth / 2 + startX + keyPointWidth / 2 - seekHeight / 2
        }
        return point

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(seekBarLayoutListener)
    }

    /**
     * When showIndicator is false, touches are not consumed at all. Otherwise every event returns
     * true, so the view keeps receiving the rest of the gesture even when the down was rejected.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!showIndicator) {
            return false
        }
        val hotWidth = width - paddingLeft - paddingRight - thumbWidth
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                performClick()
                if (handleTouchDown(event, hotWidth)) {
                    isSeeking = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                handleTouchMove(event, hotWidth)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handleTouchUp(event, hotWidth)
            }
        }
        return true
    }

    /**
     * An indicator hit takes priority and does not move progress. Otherwise a tap at or above
     * thumbHeight / 2 below the centre jumps progress to the touched position. Example: x 150, no
     * padding, thumbWidth 32, hotWidth 268, max 100 gives 134 * 100 / 268 = 50.
     */
    private fun handleTouchDown(event: MotionEvent, hotWidth: Int): Boolean {
        touchDownX = event.x
        // 处理指示器点击回调
        val indicatorIndex = findIndicatorIndex(event)
        isTouchingIndicator = indicatorIndex >= 0
        if (isTouchingIndicator) {
            val indicator = indicators[indicatorIndex]
            seekBarChangeListener?.onIndicatorSelected(
                indicator.startTime.toLong(),
                indicatorIndex,
                indicators.size
            )
        } else {
            // 没有指示器才进行seek
            if (event.y > height / 2 + thumbHeight / 2) { // 超出区域
                // Returning false only leaves isSeeking unset; later move and up events still
                // arrive and are handled.
                return false
            } else {
                // Taps in the thumbWidth / 2 margins at either end are accepted but leave progress
                // unchanged.
                if (touchDownX > paddingLeft + thumbWidth / 2 && touchDownX < width - paddingRight - thumbWidth / 2) {
                    val position: Int = ((touchDownX - paddingLeft - thumbWidth / 2) * maxProgress / hotWidth).toInt()
                    if (position != progress.toInt()) {
                        progress = position.toLong()
                    }
                    invalidate()
                    seekBarChangeListener?.onSeekPositionChanged(progress.toInt(), maxProgress.toInt())
                }
            }
        }
        return true
    }

    private fun handleTouchMove(event: MotionEvent, hotWidth: Int) {
        // Set for every move, including drags that started on an indicator, so setProgress stays
        // blocked until release.
        isSeeking = true
        val x: Float = event.x
        if (isTouchingIndicator) {
            return
        }
        // A step counts only when it exceeds 1% of hotWidth; with hotWidth 268 the finger must
        // move more than 2.68 px from the last accepted x.
        if (abs(x - touchDownX) * 100 > hotWidth) { // 拖动距离足够才允许移动, 避免过于灵敏
            touchDownX = x
            // Positions past either track end clamp to 0 or maxProgress.
            progress = if (x > (width - paddingRight - thumbWidth / 2)) {
                maxProgress
            } else if (x < paddingLeft + thumbWidth / 2) {
                0
            } else {
                ((x - paddingLeft - thumbWidth / 2) * maxProgress / hotWidth).toLong()
            }
            seekBarChangeListener?.onProgressChanged(progress.toInt(), maxProgress.toInt(), true)
            invalidate()
        } else {
            LogDelegator.e(
                TAG, "ACTION_MOVE too short ${x - touchDownX}"
            )
        }

    }

    /**
     * ACTION_CANCEL also lands here, so a cancelled drag still commits the last x and fires
     * onSeekStop. Both flags are cleared in every case, which lets setProgress apply again.
     */
    private fun handleTouchUp(event: MotionEvent, hotWidth: Int) {
        val x: Float = event.x
        if (!isTouchingIndicator) {
            touchDownX = x
            progress = if (x > (width - paddingRight - thumbWidth / 2)) {
                maxProgress
            } else if (x < paddingLeft + thumbWidth / 2) {
                0
            } else {
                ((x - paddingLeft - thumbWidth / 2) * maxProgress / hotWidth).toLong()
            }
            seekBarChangeListener?.onSeekStop(progress.toInt(), maxProgress.toInt())
            invalidate()
        }
        isTouchingIndicator = false
        isSeeking = false
    }

    /**
     * Returns the first matching indicator in list order, or -1.
     */
    private fun findIndicatorIndex(event: MotionEvent): Int {
        for (i in indicators.indices) {
            val indicator = indicators[i]
            if (isPointInRect(event.x, event.y, indicator.rect)) {
                return i
            }
        }
        return -1
    }

    /**
     * With a hotspot, the hit area is a hotspot-sided square around the rect centre, moved up by
     * indicatorMarginBottom. Example: rect x 77..89 and hotspot 40 give x 63..103. Edges count as
     * inside.
     */
    private fun isPointInRect(x: Float, y: Float, rect: Rect): Boolean {
        val left = if (indicatorHotspot > 0) (rect.left + rect.right) / 2 - indicatorHotspot / 2 else rect.left
        val top = if (indicatorHotspot > 0) (rect.top + rect.bottom) / 2 - indicatorHotspot / 2 - indicatorMarginBottom else rect.top
        val right = if (indicatorHotspot > 0) (rect.left + rect.right) / 2 + indicatorHotspot / 2 else rect.right
        val bottom = if (indicatorHotspot > 0) (rect.top + rect.bottom) / 2 + indicatorHotspot / 2 - indicatorMarginBottom else rect.bottom

        return !((x < left) || (x > right) || (y < top) || (y > bottom))
    }

    /**
     * On each global layout, re-runs setIndicatorIndex with the stored TimeInfo so rects and key
     * points use the current size. It does nothing until a TimeInfo has been set.
     */
    inner class SeekBarLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        private var timeInfo: TimeInfo? = null
        private var lastWidth: Int = 0
        private var lastHeight: Int = 0
        fun setTimeInfo(info: TimeInfo?) {
            timeInfo = info
        }
        override fun onGlobalLayout() {
            if ((lastWidth != width || lastHeight != height) && timeInfo != null) {
                setIndicatorIndex(timeInfo!!)
            }
        }
    }

    data class TimeInfo(
        val totalzDuration: Double,
        val list: List<Double>,
        val stateList: List<Boolean>
    ) {

        override fun toString(): String {
            return GsonUtils2.toJson(this)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TimeInfo) return false

            // compareTo is used so NaN equals NaN and 0.0 differs from -0.0, which stays
            // consistent with Double.hashCode.
            if (totalzDuration.compareTo(other.totalzDuration) != 0) return false
            if (list != other.list) return false
            if (stateList != other.stateList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = totalzDuration.hashCode()
            result = 31 * result + list.hashCode()
            result = 31 * result + stateList.hashCode()
            return result
        }
    }

    data class Indicator(
        var rect: Rect,
        var isReady: Boolean,
        val startTime: Double,
        private val isFinished: Boolean
    ) : Comparable<Indicator?> {
        /**
         * Orders by startTime only; a null counts as smaller. Indicators with equal startTime
         * compare as 0 even when other fields differ.
         */
        fun compareWith(indicator: Indicator?): Int {
            if (indicator == null) return 1
            return if (startTime > indicator.startTime) 1 else if (startTime < indicator.startTime) -1 else 0
        }
        override fun compareTo(other: Indicator?): Int {
            return compareWith(other)
        }
    }

    fun setSeekBarChangeListener(listener: SeekBarChangeListener?) {
        seekBarChangeListener = listener
    }

    /**
     * onProgressChanged comes from setProgress (fromUser false) and accepted drag steps (true).
     * onSeekPositionChanged comes from a seeking tap on down. onSeekStop comes on release or
     * cancel. onIndicatorSelected comes on a down over an indicator, with startTime truncated to
     * Long.
     */
    interface SeekBarChangeListener {

        /**
         * 进度发生变化
         * @param progress
         * @param max
         * @param fromUser 是否是由于滑动引起
         */
        fun onProgressChanged(progress: Int, max: Int, fromUser: Boolean)

        /**
         * 当点击的是指示器触发的回调
         * @param startTime
         */
        fun onIndicatorSelected(startTime: Long, indicatorIndex: Int, indicatorsCount: Int)

        /**
         * 拖动到一个具体的时间
         */
        fun onSeekPositionChanged(progress: Int, max: Int)

        /**
         * 结束拖动
         */
        fun onSeekStop(progress: Int, max: Int)
    }
}
