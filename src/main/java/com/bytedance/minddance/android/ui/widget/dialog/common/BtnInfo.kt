/*
 * Pairs a button label with its click listener, with value equality on both.
 */
package com.bytedance.minddance.android.ui.widget.dialog.common

import android.view.View

class BtnInfo(
    val btnName: String,
    val onClickListener: View.OnClickListener
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BtnInfo) return false

        if (btnName != other.btnName) return false
        // Listeners compare with their own equals, which for lambdas and anonymous objects is
        // identity, so equal labels with separate listener instances are unequal.
        if (onClickListener != other.onClickListener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = btnName.hashCode()
        result = 31 * result + onClickListener.hashCode()
        return result
    }

    override fun toString(): String {
        return "BtnInfo(btnName=$btnName, onClickListener=$onClickListener)"
    }
}
