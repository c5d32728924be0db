/*
 * Epoxy model view for an empty state, built on CommonEmptyView. Epoxy's generated model calls the
 * three prop setters to fill a description, an image and an action button, and a fourth to set a
 * click callback. Each of the three content setters hides its child when given null or empty
 * input. The children are found by id inside this view, so its hierarchy must hold all three ids.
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
import com.bytedance.minddance.android.ui.widget.view.CommonEmptyView
import com.dallaren.android.util.ext.throttleClick

@ModelView
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
  : CommonEmptyView(context, attrs, defStyleAttr) {

  /**
   * Looked up with findViewById on every read rather than cached, so each setter call repeats the
   * search.
   */
  private val tvEmptyDescription: AppCompatTextView
    get() = findViewById(R.id.tvEmptyDescription)

  private val ivEmptyImage: AppCompatImageView
    get() = findViewById(R.id.ivEmptyImage)

  private val tvActionBtn: AppCompatTextView
    get() = findViewById(R.id.tvActionBtn)

  @TextProp
  fun setEmptyText(emptyDescription: CharSequence?) {
    // Null and empty text are handled alike: the text is cleared and the view hidden, so text from
    // an earlier bind does not stay on a recycled view.
    if (emptyDescription != null && emptyDescription.isNotEmpty()) {
      tvEmptyDescription.text = emptyDescription
      tvEmptyDescription.visible()
    } else {
      tvEmptyDescription.text = null
      tvEmptyDescription.gone()
    }
  }
  
  @ModelProp
  fun setEmptyImage(@DrawableRes emptyImage: Int?) {
    // Any non-null Int is passed on as a drawable resource id; null clears the drawable and hides
    // the image.
    if (emptyImage != null) {
      ivEmptyImage.visible()
      ivEmptyImage.setImageResource(emptyImage)
    } else {
      ivEmptyImage.setImageDrawable(null)
      ivEmptyImage.gone()
    }
  }
  
  @TextProp
  fun setEmptyButton(emptyButton: CharSequence?) {
    // Same rule as the description: the button shows only for non-empty text, so passing null or
    // "" removes it.
    if (emptyButton != null && emptyButton.isNotEmpty()) {
      tvActionBtn.text = emptyButton
      tvActionBtn.visible()
    } else {
      tvActionBtn.text = null
      tvActionBtn.gone()
    }
  }
  
  @CallbackProp
  fun setClick(callback: OnClickListener?) {
    // A null callback still installs a throttled listener, which then does nothing when tapped.
    tvEmptyDescription.throttleClick {
      callback?.onClick(it)
    }
  }
  
}
