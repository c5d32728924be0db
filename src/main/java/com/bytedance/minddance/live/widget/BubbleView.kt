/*
 * Draws bubble sprites from a BubbleEngine and runs two timed loops: a frame loop that invalidates
 * about every 16 ms once the window has focus, and a bubble loop that asks the engine to update
 * after a random 1 to 4 second wait. Detaching clears both handlers, which ends both loops.
 */
package com.bytedance.minddance.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import java.util.Random

class BubbleView : View {
    private var engine: BubbleEngine? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val paint = Paint()
    private val bounds = Rect()
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * view; only the bubble task goes through it.
     */
    private var handler = Handler() // 用于发送定时任务
    private var task: Runnable = BubbleTask() // 用于执行生成Bubble的任务

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initPaint() {
        paint.isAntiAlias = true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            scheduleFrame()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing pending posts first keeps a single frame loop even when focus is gained again and
     * again; each run invalidates and then reposts itself.
     */
    private fun scheduleFrame() {
        mainHandler.removeCallbacksAndMessages(null)
        invalidate()
        mainHandler.postDelayed({
            this@BubbleView.scheduleFrame()
        }, 16)
    }

    fun updateBubbles() {
        engine?.updateBubble(bounds)
    }

    fun scheduleNextBubble() {
        handler.removeCallbacksAndMessages(null)
        val random = Random() // 定义随机类
        // nextInt(4) gives 0 to 3, so the delay is 1000 to 4000 ms.
        val period = random.nextInt(4) + 1 // 生成1-4的随机整数
        handler.postDelayed(task, (period * 1000).toLong())
    }

    fun cancelScheduled() {
        handler.removeCallbacksAndMessages(null)
    }

    fun setEngine(engine: BubbleEngine) {
        this.engine = engine
    }

    /**
     * Bounds are refreshed here, so updateBubbles passes the engine the size seen at the latest
     * draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateBounds()
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.DST)
        engine?.getSprites()?.forEach {
            paint.alpha = it.getAlpha()
            // A null source rect draws the whole bitmap, scaled into the adjusted rect.
            canvas.drawBitmap(it.getBitmap().getImage(), null, clampRect(it.getRect()), paint)
        }
    }

    private fun updateBounds() {
        /* 根据宽高，我们可以计算出合理的弹幕出现的区间 */
        bounds.left = 0
        bounds.top = 0
        bounds.right = width // 比如宽600
        bounds.bottom = height // 比如高300
    }

    /**
     * Only rects no larger than the view are adjusted, and the one result rect is reused on every
     * call. With a width of 600, left -20 and right 80 become 0..100, while left 550 and right 650
     * become 500..600.
     */
    private fun clampRect(rect: Rect): Rect {
        /* 顶点落在屏幕范围内 */
        if (rect.width() <= width /* 小于屏幕宽*/ &&
                rect.height() <= height /* 小于屏幕高*/) {
            result.left = rect.left
            result.right = rect.right
            result.top = rect.top
            result.bottom = rect.bottom
            if (rect.left < 0) {
                result.left = 0
                result.right = rect.right + (0 - rect.left)
            }
            if (rect.right > width) {
                result.right = width
                result.left = rect.left - (rect.right - width)
            }
            // The top is pinned to 0 and the height is kept, so top -10 and bottom 40 become
            // 0..50.
            if (rect.top < 0) {
                result.top = 0
                result.bottom = rect.height()
            }
        }
        return result
    }

    /**
     * Each run updates the bubbles and then reschedules itself, so the chain goes on until
     * cancelScheduled or detach.
     */
    private inner class BubbleTask : Runnable {
        override fun run() {
            updateBubbles()
            scheduleNextBubble()
        }
    }

    companion object {
        private const val TAG = "BubbleView"
    }

    val result = Rect()

}
