/*
 * An Epoxy model view built on CommonEmptyView whose props fill in a description text, an image
 * and an action button, hiding each one when its value is null or empty. Every setter reaches its
 * child through findCachedView, and the casts assume that each id exists in this view with the
 * cast type. The click callback is attached to the description text view, not to tvActionBtn.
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
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.ui.widget.view.CommonEmptyView
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.ui.click.setThrottledClickListener

@ModelView
class EmptyView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : CommonEmptyView(context, attrs, defStyleAttr) {

    @TextProp
    fun setEmptyText(text: CharSequence?) {
        // Null and empty text both take the else branch, which clears the text as well as hiding
        // the view, so a recycled view never keeps old text while it is gone.
        if (text?.isNotEmpty() == true) {
            (findCachedView(R.id.tvEmptyDescription) as AppCompatTextView).text = text
            ViewUtils.show(findCachedView(R.id.tvEmptyDescription) as AppCompatTextView)
        } else {
            (findCachedView(R.id.tvEmptyDescription) as AppCompatTextView).text = null
            ViewUtils.setGone(findCachedView(R.id.tvEmptyDescription) as AppCompatTextView)
        }
    }

    @ModelProp
    fun setEmptyImage(@DrawableRes resId: Int?) {
        // Any non-null resource id shows the image. Null clears the drawable before hiding it, so
        // no earlier image lingers.
        if (resId != null) {
            ViewUtils.show(findCachedView(R.id.ivEmptyImage) as AppCompatImageView)
            (findCachedView(R.id.ivEmptyImage) as AppCompatImageView).setImageResource(resId)
        } else {
            (findCachedView(R.id.ivEmptyImage) as AppCompatImageView).setImageDrawable(null)
            ViewUtils.setGone(findCachedView(R.id.ivEmptyImage) as AppCompatImageView)
        }
    }

    @TextProp
    fun setEmptyButton(text: CharSequence?) {
        // Same rule as the description: a non-empty label shows the button, while null or empty
        // clears the label and hides the button.
        if (text?.isNotEmpty() == true) {
            (findCachedView(R.id.tvActionBtn) as AppCompatTextView).text = text
            ViewUtils.show(findCachedView(R.id.tvActionBtn) as AppCompatTextView)
        } else {
            (findCachedView(R.id.tvActionBtn) as AppCompatTextView).text = null
            ViewUtils.setGone(findCachedView(R.id.tvActionBtn) as AppCompatTextView)
        }
    }

    /**
     * The listener is wrapped in a throttled click handler. A null listener still installs the
     * wrapper, and a click then does nothing.
     */
    @CallbackProp
    fun setClick(listener: View.OnClickListener?) {
        (findCachedView(R.id.tvEmptyDescription) as AppCompatTextView).setThrottledClickListener {
            listener?.onClick(it)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The map is created lazily on the first lookup. A found view is stored by id, but a null
     * lookup is not cached.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }
}
