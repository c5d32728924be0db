/*
 * An Epoxy model view that is a plain AppCompatImageView with no props of its own, so its
 * generated model only places the image view.
 */
package com.bytedance.minddance.android.ui.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelView

@ModelView
class BottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr){

}
