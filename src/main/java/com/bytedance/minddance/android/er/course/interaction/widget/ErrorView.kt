/*
 * Epoxy model view whose callback prop feeds a click handler through createClickListener; when the
 * callback is null, the handler's safe call makes a click do nothing.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.bytedance.minddance.android.common.ui.click.createClickListener

@ModelView
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Epoxy may pass null here when the model is unbound, which is why the invoke below is
     * null-safe.
     */
    @CallbackProp
    fun setCallBack(callback: ((View) -> Unit)?) {
        createClickListener {
            callback?.invoke(this)
        }
    }

}
