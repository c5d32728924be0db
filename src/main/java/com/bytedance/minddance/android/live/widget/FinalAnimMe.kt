/*
 * Builds the closing animation for the me Lottie view by adding four 500 ms steps, all on the same
 * ease-in-out curve, to one together block of the root AnimScope. Two steps resize me from its
 * current width and height to thirdSize. The other two move it from its current left and top to
 * finalX shifted right by 30 dp and viewY shifted down by 38 dp.
 */
package com.bytedance.minddance.android.live.widget

import android.view.animation.PathInterpolator
import com.bytedance.minddance.android.ui.anim.AnimScope
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.config.AppConfigDelegator
import kotlin.jvm.internal.Ref

internal class FinalAnimMe(
    private val liveRankView: LiveRankView,
    private val me: RecycleLottieView,
    private val viewY: Ref.IntRef
) : (AnimScope) -> Unit {

  companion object{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(rootScope: AnimScope) {
    if (PatchProxy.proxy(arrayOf(rootScope), this, changeQuickRedirect, false, 4719).isSupported) { return }
    rootScope.together {
      if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4720).isSupported) { return@together }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4721).isSupported) { return@add }
        add(listOf(me))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        resizeWidth(me.width.toFloat(), liveRankView.thirdSize.toFloat())
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4722).isSupported) { return@add }
        add(listOf(me))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        resizeHeight(me.height.toFloat(), liveRankView.thirdSize.toFloat())
      }
      // The dp offset is converted with the display density and rounded by adding 0.5 before
      // truncating. At density 2.75, 30 × 2.75 = 82.5, plus 0.5 is 83.0, so the target is finalX +
      // 83 pixels.
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4723).isSupported) { return@add }
        add(listOf(me))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        // offset of 30dp converted to pixels
        moveToX(liveRankView.getViewLeft(me).toFloat(), (liveRankView.finalX + (AppConfigDelegator.getContext().resources.displayMetrics.density * 30 + 0.5f).toInt()).toFloat())
      }
      // The Y offset is rounded the same way. At density 3.0, 38 × 3.0 + 0.5 = 114.5, which
      // truncates to 114 and is added to viewY's current element.
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4724).isSupported) { return@add }
        add(listOf(me))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        // offset of 38dp converted to pixels
        moveToY(liveRankView.getViewTop(me).toFloat(), (viewY.element + (AppConfigDelegator.getContext().resources.displayMetrics.density * 38 + 0.5f).toInt()).toFloat())
      }
    }
  }

}
