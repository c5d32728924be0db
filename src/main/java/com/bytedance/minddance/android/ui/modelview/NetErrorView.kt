/*
 * Custom view built on CommonNetErrorView whose setters Epoxy turns into model props for error
 * text, error image and a click callback. Each setter looks up its child by id on every call, so
 * the inflated layout must contain tvNetError and ivError. The JvmOverloads defaults supply a
 * stock failure string and a stock error icon.
 */
package com.bytedance.minddance.android.ui.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.minddance.android.common.extend.getString
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.ui.widget.view.CommonNetErrorView
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.ui.click.setThrottledClickListener
import kotlin.jvm.JvmOverloads

@ModelView
class NetErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonNetErrorView(context, attrs, defStyleAttr) {

    /**
     * 加载失败的文案
     */
    @TextProp
    @JvmOverloads
    fun setNetErrorText(charSequence: CharSequence = getString(R.string.public_list_load_failed)) {
        findViewById<AppCompatTextView>(R.id.tvNetError).text = charSequence
    }

    /**
     * 加载失败的图片，传 null 时隐藏
     */
    @ModelProp
    @JvmOverloads
    fun setNetErrorImage(@DrawableRes res: Int? = R.drawable.er_biz_ui_ic_net_error) {
        val ivError = findViewById<AppCompatImageView>(R.id.ivError)
        // A non-null res sets and shows the icon. Null hides it and also clears the drawable, so a
        // reused view does not keep the previous image.
        if (null != res) {
            ivError.setImageResource(res)
            ivError.show()
        } else {
            ivError.setGone()
            ivError.setImageDrawable(null)
        }
    }

    /**
     * 设置点击事件
     */
    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        // Epoxy may pass null here when it unbinds. Even then a click handler is installed that
        // does nothing, and when a listener is set it receives this view rather than the clicked
        // child.
        setThrottledClickListener { listener?.onClick(this) }
    }
}
