/*
 * Immutable MvRx state for an interaction video: load state, playback, render and resolution
 * flags, and an aspect ratio.
 */
package com.bytedance.minddance.android.live.home.vm

import android.graphics.Point
import com.airbnb.mvrx.MvRxState

/**
 * Defaults start playing at high resolution, with aspect ratio 16:9 kept as Point x and y.
 */
data class InteractionVideoState(
  val videoLoadState: Int = 0,
  val playing: Boolean = true,
  val onRenderStart: Boolean = false,
  val videoCompletion: Boolean = false,
  val highResolution: Boolean = true,
  val changingResolution: Boolean = false,
  val aspectRatio: Point = Point(16, 9)
): MvRxState {
}
