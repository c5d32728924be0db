package com.bytedance.minddance.android.er.course.detail.preview

import com.airbnb.mvrx.MvRxState

/**
 * 是否在白名单
 */
data class SectionPreviewState(
  val IsInWhitelist: Boolean?
) : MvRxState
