/*
 * Animates bubble bitmaps in this view. initEngine loads nine sized bitmaps into a BubbleEngine. A
 * refresh loop on delayHandler asks the engine to emit a bubble into the view's bounds, and a
 * frame loop on mainHandler invalidates so onDraw paints every engine sprite at its own alpha.
 * Both loops start when the view becomes visible, and the frame loop also restarts on regaining
 * window focus; both stop when the view is hidden or detached. Bounds are refreshed only in
 * onDraw, so the engine sees the size from the last draw.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.bytedance.minddance.android.live.R
import java.util.Random

/**
 * Draws bubble sprites from a BubbleEngine, repainting about every 16 ms and emitting a bubble at
 * random intervals while visible.
 */
class BubbleView : View {
    companion object {
        private const val TAG = "BubbleView"
    }

    private var engine: BubbleEngine? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val paint = Paint()
    private val bounds = Rect()
    /**
     * A Handler with no Looper argument binds to the looper of the thread that constructs the
     * view.
     */
    private var delayHandler = Handler()
    /**
     * Emits one bubble and then re-posts itself, so it keeps running until delayHandler's
     * callbacks are cleared.
     */
    private var refreshTask: Runnable = object : Runnable {
        override fun run() {
            updateEngine()
            scheduleRefresh()
        }
    }

    /**
     * Delegates to the three-argument constructor, so initEngine runs exactly once for either
     * path.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)
    constructor(context: Context) : super(context) {
        initEngine()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initEngine()
    }

    /**
     * Truncates toward zero; for example, 28 dp at density 3.0 gives 84 px.
     */
    private fun toPx(context: Context, dp: Int): Int {
        return (dp * context.getResources().getDisplayMetrics().density).toInt()
    }

    /**
     * Each drawable must be a BitmapDrawable, or the cast throws ClassCastException while the view
     * is being constructed.
     */
    private fun initEngine() {
        paint.isAntiAlias = true
        val flowerEngine = BubbleEngine()
        flowerEngine
            .addBubble(
                toPx(context, 28),
                toPx(context, 33),
                (resources.getDrawable(R.drawable.er_live_bubble_strawberry) as BitmapDrawable).getBitmap()
            )
            .addBubble(
                toPx(context, 32),
                toPx(context, 22),
                (resources.getDrawable(R.drawable.er_live_bubble_grape) as BitmapDrawable).getBitmap()
            )
            .addBubble(
                toPx(context, 32),
                toPx(context, 31),
                (resources.getDrawable(R.drawable.er_live_bubble_duck) as BitmapDrawable).getBitmap()
            )
            .addBubble(
                toPx(context, 15),
                toPx(context, 44),
                (resources.getDrawable(R.drawable.er_live_bubble_ruler) as BitmapDrawable).getBitmap()
            ).addBubble(
                toPx(context, 32),
                toPx(context, 28),
                (resources.getDrawable(R.drawable.er_live_bubble_watermelon_cut) as BitmapDrawable).getBitmap()
            ).addBubble(
                toPx(context, 28),
                toPx(context, 30),
                (resources.getDrawable(R.drawable.er_live_bubble_castle) as BitmapDrawable).getBitmap()
            ).addBubble(
                toPx(context, 28),
                toPx(context, 26),
                (resources.getDrawable(R.drawable.er_live_bubble_kite) as BitmapDrawable).getBitmap()
            )
            .addBubble(
                toPx(context, 32),
                toPx(context, 28),
                (resources.getDrawable(R.drawable.er_live_bubble_kite) as BitmapDrawable).getBitmap()
            )
            .addBubble(
                toPx(context, 28),
                toPx(context, 28),
                (resources.getDrawable(R.drawable.er_live_bubble_watermelon_whole) as BitmapDrawable).getBitmap()
            )
        setEngine(flowerEngine)
    }

    /**
     * Regaining focus restarts only the frame loop; bubble emission resumes only through
     * onVisibilityChanged.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {

        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            scheduleFrame()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (VISIBLE == visibility) {
            scheduleRefresh()
            scheduleFrame()
        } else {
            stopAnimation()
        }
    }


    /**
     * Clearing both handlers drops any pending runnables after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Clearing pending posts first keeps repeated calls, such as those from focus and visibility,
     * from stacking parallel 16 ms loops.
     */
    private fun scheduleFrame() {
        mainHandler.removeCallbacksAndMessages(null)
        invalidate()
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                scheduleFrame()
            }
        }, 16)
    }

    /**
     * Before the first onDraw, bounds is still an empty 0,0,0,0 rect.
     */
    fun updateEngine() {
        engine?.emitBubble(bounds)
    }

    fun scheduleRefresh() {
        delayHandler.removeCallbacksAndMessages(null)
        // nextInt(2000) yields 0 to 1999, so the delay falls between 1 and 2000 ms.
        val refreshSpacing = Random().nextInt(2000) + 1L
        delayHandler.postDelayed(refreshTask, refreshSpacing)
    }

    /**
     * Does nothing when no engine is set; otherwise it cancels both loops and redraws once with
     * the current sprites.
     */
    fun stopAnimation() {
        if (engine != null) {
            mainHandler.removeCallbacksAndMessages(null)
            delayHandler.removeCallbacksAndMessages(null)
            engine!!.sprites
            invalidate()
        }
    }

    fun setEngine(engine: BubbleEngine) {
        this.engine = engine
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateBounds()
        canvas.drawColor(0, PorterDuff.Mode.DST)
        if (engine != null) {
            // Sprites are drawn in list order, so later ones paint over earlier ones; a null
            // source rect scales the whole bitmap into the destination.
            for (sprite in engine!!.sprites) {
                paint.setAlpha(sprite.alpha)
                canvas.drawBitmap(
                    sprite.bubble.bitmap,
                    null,
                    clampToBounds(sprite.rect),
                    paint
                )
            }
        }
    }

    private fun updateBounds() {
        bounds.left = 0
        bounds.top = 0
        bounds.right = getWidth()
        bounds.bottom = getHeight()
    }

    /**
     * Shared scratch rect reused by every clampToBounds call; each caller must use it before the
     * next call overwrites it.
     */
    val result: Rect = Rect()

    private fun clampToBounds(rect: Rect): Rect {
        // A sprite wider or taller than the view returns this rect as the previous call left it,
        // or empty before any call.
        if (rect.width() > width || rect.height() > height) {
            return result
        }
        result.left = rect.left
        result.right = rect.right
        result.top = rect.top
        result.bottom = rect.bottom

        //水平
        if (rect.left < 0) {
            // Shifting right keeps the width; for example, left -10 and right 30 become 0 to 40.
            result.left = 0
            result.right = 0 - rect.left + rect.right
        }
        if (rect.right > width) {
            result.right = width
            // With a view width of 100, a rect spanning 90 to 130 becomes 60 to 100.
            result.left = rect.left - (rect.right - width)
        }
        //垂直
        if (rect.top < 0) {
            // Only the top edge is pulled in; for example, top -5 and bottom 20 become 0 to 25,
            // and a bottom past the height is left as is.
            result.top = 0
            result.bottom = rect.height()
        }

        return result
    }
}
