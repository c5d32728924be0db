/*
 * Describes a dialog button's look and click behaviour as an immutable set of optional values and
 * writes them onto a TextView. Builder collects the values as mutable properties, inheriting the
 * shared view fields from StyleBuilderBase, and build() copies them all into the constructor.
 * applyTextStyle first runs the inherited applyViewStyle for background, state, padding, margins
 * and click. It then sets only the text properties that are non-null, so any unset value leaves
 * the view as it already was.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.click.setThrottledClickListener

/**
 * A null parameter means leave that property of the view unchanged. The parameters not declared as
 * val are only handed on to ViewStyle, which keeps them private.
 */
class DialogButtonStyle(
    val text: CharSequence? = null,
    val textResId: Int? = null,
    val textColorResId: Int? = null,
    val textColor: Int? = null,
    val textColors: ColorStateList? = null,
    val textSize: Float? = null,
    val typeface: Typeface? = null,
    backgroundResId: Int? = null,
    background: Drawable? = null,
    enabled: Boolean? = null,
    visibility: Int? = null,
    paddingAll: Int? = null,
    paddingLeft: Int? = null,
    paddingTop: Int? = null,
    paddingRight: Int? = null,
    paddingBottom: Int? = null,
    marginAll: Int? = null,
    marginLeft: Int? = null,
    marginTop: Int? = null,
    marginRight: Int? = null,
    marginBottom: Int? = null,
    val leftIcon: Drawable? = null,
    val topIcon: Drawable? = null,
    val rightIcon: Drawable? = null,
    val bottomIcon: Drawable? = null,
    val drawablePadding: Int? = null,
    val debounceClick: Boolean = false,
    val dismissOnClick: Boolean = false,
    onClick: (() -> Unit)? = null,
) : ViewStyle(
    backgroundResId = backgroundResId,
    background = background,
    enabled = enabled,
    visibility = visibility,
    paddingAll = paddingAll,
    paddingLeft = paddingLeft,
    paddingTop = paddingTop,
    paddingRight = paddingRight,
    paddingBottom = paddingBottom,
    marginAll = marginAll,
    marginLeft = marginLeft,
    marginTop = marginTop,
    marginRight = marginRight,
    marginBottom = marginBottom,
    onClick = onClick
) {

    /**
     * Returns at once for a null view. Where several fields set the same property, the later step
     * wins.
     */
    fun applyTextStyle(v: TextView?) {
        v ?: return
        applyViewStyle(v)
        // If both textResId and text are set, text is applied second and wins.
        textResId?.let {
            v.text = AppConfigDelegate.getApplication().resources.getString(it)
        }
        text?.let {
            v.text = it
        }
        // The three colour sources are applied in order, so textColors overrides textColor, which
        // overrides textColorResId. For example, setting both textColor and textColors shows
        // textColors.
        textColorResId?.let {
            v.setTextColor(AppConfigDelegate.getApplication().resources.getColor(it))
        }
        textColor?.let {
            v.setTextColor(it)
        }
        textColors?.let {
            v.setTextColor(it)
        }
        // The size is taken as raw pixels, not sp, so 42f means 42 px whatever the user's font
        // scale.
        textSize?.let {
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
        typeface?.let {
            v.typeface = it
        }
        // This runs even when all four icons are null, and then it clears any compound drawables
        // the view already had.
        v.setCompoundDrawablesWithIntrinsicBounds(leftIcon, topIcon, rightIcon, bottomIcon)
        drawablePadding?.let {
            v.compoundDrawablePadding = it
        }
        // onClick comes from ViewStyle, and applyViewStyle above has already attached it to v
        // itself.
        onClick?.let {
            // In the debounce branch the cast requires v.parent to be a View. Clearing isClickable
            // comes after the listener is attached to the parent, so touches on the text reach the
            // parent's listener.
            if (debounceClick) {
                // the parent takes the click; the text view itself stops consuming it
                (v.parent as View).setThrottledClickListener {
                    onClick?.invoke()
                }
                v.isClickable = false
            } else {
                v.setThrottledClickListener {
                    onClick?.invoke()
                }
            }
        }
    }

    /**
     * Set the properties, then call build(). Any field left unset stays null and so leaves the
     * view untouched when the style is applied.
     */
    class Builder : StyleBuilderBase() {

        /**
         * text has no public setter and is set only through setText.
         */
        private var text: CharSequence? = null
        var textResId: Int? = null
        var textColorResId: Int? = null
        var textColor: Int? = null
        var textColors: ColorStateList? = null
        var textSize: Float? = null
        var typeface: Typeface? = null
        var leftIcon: Drawable? = null
        var topIcon: Drawable? = null
        var rightIcon: Drawable? = null
        var bottomIcon: Drawable? = null
        var drawablePadding: Int? = null
        var debounceClick: Boolean = false
        var dismissOnClick = false

        fun setText(value: CharSequence?) {
            text = value
        }

        /**
         * Each call makes a new style from the builder's current values, so the builder can be
         * changed and built again. The onClick lambda is passed by reference and shared between
         * the builder and every style built from it.
         */
        fun build(): DialogButtonStyle {
            return DialogButtonStyle(
                text = text,
                textResId = textResId,
                textColorResId = textColorResId,
                textColor = textColor,
                textColors = textColors,
                textSize = textSize,
                typeface = typeface,
                backgroundResId = backgroundResId,
                background = background,
                enabled = enabled,
                visibility = visibility,
                paddingAll = paddingAll,
                paddingLeft = paddingLeft,
                paddingTop = paddingTop,
                paddingRight = paddingRight,
                paddingBottom = paddingBottom,
                marginAll = marginAll,
                marginLeft = marginLeft,
                marginTop = marginTop,
                marginRight = marginRight,
                marginBottom = marginBottom,
                leftIcon = leftIcon,
                topIcon = topIcon,
                rightIcon = rightIcon,
                bottomIcon = bottomIcon,
                drawablePadding = drawablePadding,
                debounceClick = debounceClick,
                dismissOnClick = dismissOnClick,
                onClick = onClick,
            )
        }
    }
}
