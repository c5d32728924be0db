/*
 * Shows a centred week title above a group of course rows in an Epoxy list. The header text is put
 * into a string resource, and the size, bold font, padding and colour are all applied in the same
 * call. A null header skips every step, so a reused view keeps its earlier text and style.
 */
package com.bytedance.minddance.android.course.view.coursebought

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.ui.widget.view.titlebar.FontHolder
import com.dallaren.android.appcontext.AppConfigDelegate

@ModelView
class CourseBoughtHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @TextProp
    fun setHeader(header: CharSequence?) {
        header?.let {
            val weekStr = context.getString(R.string.er_course_list_bought_list_week_title,it)
            this.text = weekStr
            ViewUtils.setTextSizeSp(this, 16f)
            // If FontHolder.getFont() returns null, the typeface is assigned null.
            typeface = FontHolder.getFont()?.bordFont
            gravity = Gravity.CENTER
            // The padding is 24dp on the left, 24dp on top, 0 on the right and 8dp on the bottom.
            // At density 2.0 the rounded values are 48, 48, 0 and 16 px.
            setPadding(
                (24f * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt(),
                (24f * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt(),
                0,
                (8f * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
            )
            setTextColor(
                ContextCompat.getColor(
                    AppConfigDelegate.getApplication(), R.color.c_353555_alpha_70
                )
            )
        }

    }
}
