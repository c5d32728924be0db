/*
 * Holds the immutable MvRx state for an interaction video player: its load state, visibility and
 * seekbar render models, playback, resolution and error flags, aspect ratio, video id and
 * watermark flag.
 */
package com.bytedance.minddance.android.er.course.interaction.state

import android.graphics.Point
import com.airbnb.mvrx.MvRxState
import com.bytedance.minddance.android.er.course.interaction.model.VideoProgressRenderModel
import com.bytedance.minddance.android.er.course.interaction.model.ViewVisibilityModel

/**
 * By default, playing and highResolution are true and the aspect ratio is a 16:9 Point; every
 * other flag starts false.
 */
data class InteractionVideoState(
  val videoLoadState: Int = 0,
  val viewVisibilityModel: ViewVisibilityModel = ViewVisibilityModel(),
  val videoSeekbarRenderModel: VideoProgressRenderModel = VideoProgressRenderModel(),
  val playing: Boolean = true,
  val onRenderStart: Boolean = false,
  val videoCompletion: Boolean = false,
  val highResolution: Boolean = true,
  val changingResolution: Boolean = false,
  val aspectRatio: Point = Point(16, 9),
  val occurError: Boolean = false,
  val onlyShowBack: Boolean = false,
  val interactionVid: String = "",
  val showWaterMark: Boolean = false
) : MvRxState
