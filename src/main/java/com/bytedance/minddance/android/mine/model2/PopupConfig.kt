package com.bytedance.minddance.android.mine.model2

/**
 * iconRes defaults to 0, so configs built without an icon compare equal.
 */
open class PopupConfig(
    val iconRes: Int? = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val isCancelable: Boolean = true,
    val visible: Boolean? = true,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val onPositive: ((PopupConfig) -> Unit)? = null,
    val onNegative: ((PopupConfig) -> Unit)? = null,
    val showClose: Boolean = false,
    val tag: String? = null,
) {
    // Two configs are equal when they share the same icon resource.
    override fun equals(other: Any?): Boolean {
        // Only another PopupConfig can be equal.
        return other is PopupConfig && this.iconRes == other.iconRes
    }

    override fun hashCode(): Int {
        return iconRes?.hashCode() ?: 0
    }
}
