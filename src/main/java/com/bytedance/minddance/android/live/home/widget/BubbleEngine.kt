/*
 * Animates short-lived bubble sprites that rise from the bottom center of a region toward a random
 * point near its top. Each moves along a curve that BezierEvaluator builds from two random control
 * points, growing and fading in as it starts. Bitmaps are registered first with addBubble. Each
 * emitBubble call then picks one at random, wraps it in a BubbleDrawable and adds it to sprites.
 * Four parallel animators drive the drawable, and their listeners all write its rect, scale and
 * alpha. When the set ends, the drawable is removed from sprites, so sprites holds only bubbles
 * still in flight for whatever draws them.
 */
package com.bytedance.minddance.android.live.home.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.view.animation.LinearInterpolator
import java.util.Random
import java.util.Vector

class BubbleEngine {

    /**
     * Each entry is added by emitBubble and removed by its own animation's end listener; Vector
     * synchronizes each add and remove.
     */
    var sprites = Vector<BubbleDrawable>()
        private set

    /**
     * These are templates to pick from; emitBubble needs at least one, because Random.nextInt
     * throws on a bound of zero.
     */
    private var bubbles = Vector<Bubble>()
    private val random = Random()

    companion object {
        private const val TAG = "BubbleEngine"
    }

    /**
     * It returns this so several bitmaps can be registered in one chained expression.
     */
    fun addBubble(width:Int, height:Int, bitmap: Bitmap): BubbleEngine {
        bubbles.add(Bubble(width, height, bitmap))
        return this
    }

    fun emitBubble(rect: Rect) {
        // This skips regions with no positive right or bottom edge, such as an all-zero rect.
        if(rect.right > 0 && rect.bottom > 0){

            val idx = random.nextInt(bubbles.size)
            val bubble = bubbles[idx]
            val bubbleRect = Rect()
            // The rect starts empty and is filled on each position update; the initial 255 and 1f
            // are overwritten by the alpha and scale animators once they run.
            val bubbleDrawable = BubbleDrawable(bubble, bubbleRect, 255,1f)

            //point near the top where the bubble ends up
            val startPointX:Float = rect.width() * random.nextFloat()
            // The target Y equals the bitmap height; because the rect is anchored by its bottom, a
            // fully scaled bubble ends with its top edge at y 0.
            val startPointY:Float = bubbleDrawable.bubble.height.toFloat()
            val startPoint = PointF(startPointX, startPointY)

            //control
            val control1X: Float = (random.nextFloat() * startPointX).coerceAtMost(rect.width().toFloat())
            val control1Y: Float = (rect.height() - bubble.height) * random.nextFloat()

            // control1X lies below startPointX, while control2X lies between startPointX and twice
            // it, capped at the width. With width 400 and startPointX 150, control1X falls in
            // [0,150) and control2X in [150,300). Both Y values fall in [0, height minus bubble
            // height).
            val control2X: Float = ((1 + random.nextFloat()) * startPointX).coerceAtMost(rect.width().toFloat())
            val control2Y: Float = (rect.height() - bubble.height) * random.nextFloat()

            //bottom center where the bubble starts
            val endPoint = PointF(rect.width()/2f, rect.height().toFloat())

            val set = AnimatorSet()
            // It evaluates from endPoint to startPoint, so the bubble travels upward from the
            // bottom center over 2000 ms.
            val positionAnimator =
                ValueAnimator.ofObject(BezierEvaluator(control1X, control1Y, control2X, control2Y), endPoint, startPoint)
                    .apply {
                        duration = 2000
                        addUpdateListener(BubblePositionListener(bubbleDrawable))
                    }

            val alphaShowAnimator = ValueAnimator
                .ofInt(0,255)
                .apply {
                    interpolator =
                        LinearInterpolator()
                    addUpdateListener(BubbleAlphaShowListener(bubbleDrawable))
                    duration = 500
                }

            val scaleAnimator = ValueAnimator.ofFloat(0f,1f)
                .apply {
                    interpolator =
                        LinearInterpolator()
                    addUpdateListener(BubbleScaleListener(bubbleDrawable))
                    duration = 500
                }

            // Fading out runs from 1500 ms to 2000 ms, after the show animator finished at 500 ms,
            // so the two alpha writers never overlap.
            val alphaHideAnimator = ValueAnimator.ofInt(255,0).apply {
                interpolator = LinearInterpolator()
                addUpdateListener(BubbleAlphaHideListener(bubbleDrawable))
                duration = 500
                startDelay = 1500
            }

            // with() starts all four together; the set ends when the longest, 2000 ms, finishes.
            set.play(positionAnimator).with(alphaShowAnimator).with(scaleAnimator).with(alphaHideAnimator)

            set.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) { }
                override fun onAnimationEnd(animation: Animator?) {
                    // Removing here keeps sprites limited to bubbles still animating.
                    sprites.remove(bubbleDrawable)
                }
                override fun onAnimationCancel(animation: Animator?) { }
                override fun onAnimationStart(animation: Animator?) { }
            })

            set.start()
            sprites.add(bubbleDrawable)
        }
    }

    private class BubblePositionListener(val drawable: BubbleDrawable) : ValueAnimator.AnimatorUpdateListener{
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val point = animation.animatedValue as PointF
            // The rect is centered horizontally on the point and sits on it: with point (200,600),
            // width 60, height 80 and scale 0.5, this gives left 185, right 215, bottom 600 and
            // top 560.
            drawable.rect.left = point.x.toInt() - (drawable.bubble.width * drawable.scale / 2).toInt()
            drawable.rect.bottom = point.y.toInt()
            drawable.rect.right = drawable.rect.left + (drawable.bubble.width * drawable.scale).toInt()
            drawable.rect.top = drawable.rect.bottom - (drawable.bubble.height * drawable.scale).toInt()
        }
    }
    private class BubbleAlphaShowListener(val drawable: BubbleDrawable) : ValueAnimator.AnimatorUpdateListener{
        override fun onAnimationUpdate(animation: ValueAnimator) {
            drawable.alpha = animation.animatedValue as Int
        }
    }
    private class BubbleScaleListener(val drawable: BubbleDrawable) : ValueAnimator.AnimatorUpdateListener{
        override fun onAnimationUpdate(animation: ValueAnimator) {
            drawable.scale = animation.animatedValue as Float
        }
    }
    private class BubbleAlphaHideListener(val drawable: BubbleDrawable) : ValueAnimator.AnimatorUpdateListener{
        override fun onAnimationUpdate(animation: ValueAnimator) {
            drawable.alpha = animation.animatedValue as Int
        }
    }
}
