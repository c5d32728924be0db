/*
 * Epoxy header text view that formats a week title into a string resource and styles it as a bold,
 * centred heading. All styling is reapplied inside setHeader, so a null header changes nothing and
 * the view keeps its old text and look.
 */
package com.dallaren.android.ef.course.view.coursebought

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.course.R
import com.bytedance.minddance.android.common.app.AppContextHolder
import com.bytedance.minddance.android.common.extend.textSizePixel

@ModelView(autoLayout = ModelView.Size.WRAP_CONTENT)
class CourseBoughtHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @TextProp
    @JvmName("setHeader")
    fun setHeader(header: CharSequence?) {
        header?.let {
            // The header is passed as the format argument of the string resource rather than shown
            // as is.
            text = context.getString(R.string.er_course_list_bought_list_week_title, it)
            textSizePixel = 16f
            typeface = ResourcesCompat.getFont(context, R.font.bold)
            gravity = Gravity.CENTER
            // Left and top padding are 24 dp, right is 0 and bottom is 8 dp, each converted
            // through the px extension below.
            setPadding(
                24.px, 24.px, 0, 8.px
            )
            setTextColor(ContextCompat.getColor(AppContextHolder.getApplication(), R.color.c_353555_alpha_70))
        }
    }

    // dp to px, rounded to the nearest pixel
    private val Int.px: Int
        get() = (this * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt()
}
