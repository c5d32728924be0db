/*
 * Computes points on a cubic Bezier curve for a property animator. The animator supplies the
 * curve's start point, end point and fraction, while the two control points are fixed when the
 * evaluator is built.
 */
package com.bytedance.minddance.android.live.home.widget

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 使用贝塞尔曲线来计算位移动画的过程中这个点的坐标是多少的值.
 *
 */
class BezierEvaluator(startX: Float, startY: Float, endX: Float, endY: Float) : TypeEvaluator<PointF> {

    /**
     * Control points P1 and P2. The constructor's start and end arguments become these controls,
     * not the curve's end points.
     */
    private val controller1 = PointF(startX, startY)
    private val controller2 = PointF(endX, endY)

    override fun evaluate(fraction: Float, startValue: PointF?, endValue: PointF?): PointF {
        return evaluateBezier(fraction, startValue, endValue)
    }

    /**
     * ((1 - F)^3 * P0) + (3 * F * (1 - F)^2 * P1) + (3 * F^2 * (1 - F) * P2) + (F^3 * P3)
     * F属于0-1.
     */
    fun evaluateBezier(f: Float, start: PointF?, end: PointF?): PointF {
        val pointf = PointF()
        // If either start or end is null, the result is the point (0, 0).
        if (start != null && end != null) {
            val rest = 1.0f - f
            val weight0 = rest * rest * rest
            // rest * (3 * rest) * f equals 3F(1-F)^2. At F 0.5 the four weights are 0.125, 0.375,
            // 0.375 and 0.125, and they sum to 1.
            val weight1 = rest * (3 * rest) * f
            val weight2 = 3 * rest * f * f
            val weight3 = f * f * f
            pointf.x =
                    start.x * weight0 + controller1.x * weight1 + controller2.x * weight2 + end.x * weight3
            pointf.y =
                    weight0 * start.y + weight1 * controller1.y + weight2 * controller2.y + weight3 * end.y
        }
        return pointf
    }

    companion object {
        private const val TAG = "BezierEvaluator"
    }

}
