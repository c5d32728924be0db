/*
 * A FrameLayout that always measures to the width and height given to its constructor, whatever
 * the parent allows. Its children are measured against those exact specs by FrameLayout. The
 * avatar field has no initial value and must be assigned before it is read.
 */
package com.bytedance.minddance.android.mine.user.edit.view

import android.content.Context
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AvatarView(
    context: Context,
    private val fixedWidth: Int,
    private val fixedHeight: Int
) : FrameLayout(context) {

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var avatar: SimpleDraweeView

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
    // Ignores the incoming specs and measures exactly fixedWidth by fixedHeight.
    super.onMeasure(MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY))
  }

  companion object {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
  }
}
