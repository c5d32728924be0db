package com.bytedance.minddance.android.ui.widget.dialog

import android.graphics.drawable.Drawable

/**
 * Mutable holders shared by style builders. Null means not set and is passed on to ViewStyle
 * unchanged.
 */
open class StyleBuilderBase {
    var backgroundResId: Int? = null
    var background: Drawable? = null
    var enabled: Boolean? = null
    var visibility: Int? = null

    var paddingAll: Int? = null
    var paddingLeft: Int? = null
    var paddingTop: Int? = null
    var paddingRight: Int? = null
    var paddingBottom: Int? = null

    var marginAll: Int? = null
    var marginLeft: Int? = null
    var marginTop: Int? = null
    var marginRight: Int? = null
    var marginBottom: Int? = null
    var onClick: (() -> Unit)? = null

    /** The builder-style call the dialogs' callers use; the JVM name keeps clear of the property's setter. */
    @JvmName("setOnClickBlock")
    fun setOnClick(block: () -> Unit) {
        onClick = block
    }
}
