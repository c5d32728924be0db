/*
 * Holds optional view properties and applies only the non-null ones to a View, leaving every unset
 * property as the view already has it. applyViewStyle is the single entry point: it sets
 * background, enabled and visibility, then padding and margins through the two private helpers,
 * and finally the click callback. Padding and margins both start from the view's current values.
 * The all-sides value then overrides all four sides, and each per-side value overrides that.
 * DialogButtonStyle extends this class and calls applyViewStyle before its own text settings.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.dallaren.android.ui.click.setThrottledClickListener

/**
 * Padding and margin values are pixels, and visibility takes the View visibility constants. Only
 * onClick is visible to subclasses.
 */
open class ViewStyle(
    private val backgroundResId: Int? = null,
    private val background: Drawable? = null,
    private val enabled: Boolean? = null,
    private val visibility: Int? = null,
    private val paddingAll: Int? = null, // px
    private val paddingLeft: Int? = null, // px
    private val paddingTop: Int? = null, // px
    private val paddingRight: Int? = null, // px
    private val paddingBottom: Int? = null, // px
    private val marginAll: Int? = null, // px
    private val marginLeft: Int? = null, // px
    private val marginTop: Int? = null, // px
    private val marginRight: Int? = null, // px
    private val marginBottom: Int? = null, // px
    val onClick: (() -> Unit)? = null,
) {

    /**
     * Returns at once for a null view.
     */
    fun applyViewStyle(v: View?) {
        v ?: return
        // When both backgroundResId and background are set, background is applied second and wins.
        backgroundResId?.let {
            v.setBackgroundResource(it)
        }
        background?.let {
            ViewUtils.setBackgroundCompat(v, it)
        }
        enabled?.let {
            v.isEnabled = it
        }
        visibility?.let {
            v.visibility = it
        }
        // The helper runs only when some padding is set, so a style without padding never rewrites
        // the view's padding.
        if (paddingAll != null || paddingLeft != null || paddingTop != null || paddingRight != null || paddingBottom != null) {
            applyPadding(v)
        }
        // Margins need MarginLayoutParams. With null layout params or another params type, the
        // margin fields are skipped.
        v.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                if (marginAll != null || marginLeft != null || marginTop != null || marginRight != null || marginBottom != null) {
                    applyMargins(it)
                    // Assigning the same params object back goes through setLayoutParams, which
                    // requests a new layout; changing the fields alone would not.
                    v.layoutParams = it
                }
            }
        }
        onClick?.let {
            v.setThrottledClickListener {
                onClick?.invoke()
            }
        }
    }

    /**
     * Example: current margins 10,10,10,10 with marginAll = 4 and marginTop = 0 give 4,0,4,4.
     */
    private fun applyMargins(layoutParams: ViewGroup.MarginLayoutParams) {
        var leftMarginPx: Int = layoutParams.leftMargin
        var topMarginPx: Int = layoutParams.topMargin
        var rightMarginPx: Int = layoutParams.rightMargin
        var bottomMarginPx: Int = layoutParams.bottomMargin
        marginAll?.let {
            leftMarginPx = it
            topMarginPx = it
            rightMarginPx = it
            bottomMarginPx = it
        }
        marginLeft?.let {
            leftMarginPx = it
        }
        marginTop?.let {
            topMarginPx = it
        }
        marginRight?.let {
            rightMarginPx = it
        }
        marginBottom?.let {
            bottomMarginPx = it
        }
        layoutParams.leftMargin = leftMarginPx
        layoutParams.topMargin = topMarginPx
        layoutParams.rightMargin = rightMarginPx
        layoutParams.bottomMargin = bottomMarginPx
    }

    /**
     * Uses the same order as applyMargins. For example, current padding 6,6,6,6 with paddingAll =
     * 12 and paddingLeft = 0 gives 0,12,12,12. It sets left and right padding, not start and end.
     */
    private fun applyPadding(v: View) {
        var leftPaddingPx: Int = v.paddingLeft
        var topPaddingPx: Int = v.paddingTop
        var rightPaddingPx: Int = v.paddingRight
        var bottomPaddingPx: Int = v.paddingBottom
        paddingAll?.let {
            leftPaddingPx = it
            topPaddingPx = it
            rightPaddingPx = it
            bottomPaddingPx = it
        }
        paddingLeft?.let {
            leftPaddingPx = it
        }
        paddingTop?.let {
            topPaddingPx = it
        }
        paddingRight?.let {
            rightPaddingPx = it
        }
        paddingBottom?.let {
            bottomPaddingPx = it
        }
        v.setPadding(leftPaddingPx, topPaddingPx, rightPaddingPx, bottomPaddingPx)
    }
}
