package com.bytedance.minddance.android.mine.user.edit.view

import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Takes a fixed size regardless of the parent's constraints.
 */
class AvatarView protected constructor() : FrameLayout(null) {

  lateinit var avatar: SimpleDraweeView
  private var fixedWidth: Int = 0
  private var fixedHeight: Int = 0

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (PatchProxy.proxy(
            arrayOf(widthMeasureSpec, heightMeasureSpec),
            this,
            quickRedirect,
            false,
            5996
    ).isSupported) {
      return
    }
    // Ignores the incoming specs and measures exactly fixedWidth by fixedHeight; both start at 0,
    // giving a 0 by 0 view until set.
    super.onMeasure(MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY))
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
