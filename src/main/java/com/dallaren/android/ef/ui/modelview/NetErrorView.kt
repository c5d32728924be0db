/*
 * Epoxy model view for a network-error state on top of CommonNetErrorView, with props for the
 * message, the error image and a click callback. The text and image setters have default
 * arguments. @JvmOverloads emits no-argument overloads of them, so a model can fall back to the
 * default failure string and drawable.
 */
package com.dallaren.android.ef.ui.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.er.biz.ui.R
import com.bytedance.minddance.android.ui.widget.view.CommonNetErrorView
import com.dallaren.android.util.ext.getStringRes
import com.dallaren.android.util.ext.throttleClick

@ModelView
class NetErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : CommonNetErrorView(context, attrs, defStyleAttr) {

  private val tvNetError: AppCompatTextView
    get() = findViewById(R.id.tvNetError)

  private val ivError: AppCompatImageView
    get() = findViewById(R.id.ivError)
  
  @CallbackProp
  fun setClick(callback: OnClickListener?) {
    // Throttled click bound to this whole view; the callback receives this view, not the child
    // that was tapped.
    throttleClick {
      callback?.onClick(this)
    }
  }
  
  @TextProp
  @JvmOverloads
  fun setNetErrorText(netErrorDescription: CharSequence = getStringRes(R.string.public_list_load_failed)) {
    tvNetError.text = netErrorDescription
  }
  
  @ModelProp
  @JvmOverloads
  fun setNetErrorImage(@DrawableRes netErrorImage: Int? = R.drawable.er_biz_ui_ic_net_error) {
    // Null hides the image and drops its drawable; a non-null id is loaded before the view is
    // shown again.
    if (netErrorImage != null) {
      ivError.setImageResource(netErrorImage)
      ivError.visible()
    } else {
      ivError.gone()
      ivError.setImageDrawable(null)
    }
  }
 
}
