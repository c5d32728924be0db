/*
 * Builds the closing animation for a rank badge and its icon by adding six 500 ms steps to one
 * together block of the root AnimScope. Two steps move rankBadge from its current left and top, as
 * LiveRankView reports them, to finalX and viewY. Two resize the badge to finalSize. The last two
 * resize icon to secondSize. Every step uses the same ease-in-out curve, so all six start and end
 * with the same pacing.
 */
package com.bytedance.minddance.android.live.widget

import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.ui.anim.AnimScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Ref

/**
 * viewY is a shared Ref.IntRef rather than an Int, so the target top is read from the holder when
 * its step's block runs, not fixed at construction.
 */
internal class FinalAnimBadge(
    private val liveRankView: LiveRankView,
    private val rankBadge: FrameLayout,
    private val viewY: Ref.IntRef,
    private val icon: SmartImageView
) : (AnimScope) -> Unit {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(rootScope: AnimScope) {
    // When PatchProxy reports the call as supported, nothing is added to rootScope; each nested
    // block repeats this check with its own id.
    if (PatchProxy.proxy(arrayOf(rootScope), this, changeQuickRedirect, false, 4711).isSupported) {
      return
    }
    rootScope.together {
      if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4712).isSupported) {
        return@together
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4713).isSupported) {
          return@add
        }
        add(listOf(rankBadge))
        duration = 500
        // Control points (0.66, 0) and (0.34, 1) give a slow start and a slow finish.
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        moveToX(liveRankView.getViewLeft(rankBadge).toFloat(), liveRankView.finalX.toFloat())
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4714).isSupported) {
          return@add
        }
        add(listOf(rankBadge))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        moveToY(liveRankView.getViewTop(rankBadge).toFloat(), viewY.element.toFloat())
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4715).isSupported) {
          return@add
        }
        add(listOf(rankBadge))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        // Start sizes come from the view's current width and height, so a badge not yet laid out
        // starts from 0.
        resizeWidth(rankBadge.width.toFloat(), liveRankView.finalSize.toFloat())
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4716).isSupported) {
          return@add
        }
        add(listOf(rankBadge))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        resizeHeight(rankBadge.height.toFloat(), liveRankView.finalSize.toFloat())
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4717).isSupported) {
          return@add
        }
        add(listOf(icon))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        // The icon targets secondSize instead of finalSize, so it ends at a different size from
        // the badge.
        resizeWidth(icon.width.toFloat(), liveRankView.secondSize.toFloat())
      }
      add {
        if (PatchProxy.proxy(arrayOf(this), this, changeQuickRedirect, false, 4718).isSupported) {
          return@add
        }
        add(listOf(icon))
        duration = 500
        interpolation = PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f)
        resizeHeight(icon.height.toFloat(), liveRankView.secondSize.toFloat())
      }
    }
  }

}
