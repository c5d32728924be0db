/*
 * Service contract exposing two nullable typefaces, a normal one and one named bordFont.
 */
package com.bytedance.minddance.android.ui.widget.view.titlebar

import android.graphics.Typeface
import com.bytedance.news.common.service.manager.IService

interface IFont : IService {
  val normalFont: Typeface?

  val bordFont: Typeface?
}
