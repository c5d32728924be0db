/*
 * Receives one pointer event with its id, action, position and timestamp.
 */
package com.bytedance.minddance.android.er.question.api

import android.graphics.Point
import android.graphics.PointF

interface PointerHandler {
    fun onPointerEvent(point: Point, pointerId: Int, action: Int, position: PointF, timeStamp: Long)
}
