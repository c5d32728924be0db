/*
 * Holds three drawable resource ids for one module, one per display state, and compares by value:
 * equals, hashCode and toString all use the three ids, with the patch proxy consulted first in
 * hashCode and toString.
 */
package com.bytedance.minddance.android.er.course.detail.model

import androidx.annotation.DrawableRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ModuleIcon(
    @DrawableRes private val noramlIcon: Int,
    @DrawableRes private val unselectedIcon: Int,
    @DrawableRes private val selectedIcon: Int
) {
    fun getNormalIcon(): Int {
        return this.noramlIcon
    }

    fun getUnselectedIcon(): Int {
        return this.unselectedIcon
    }

    fun getSelectedIcon(): Int {
        return this.selectedIcon
    }

    /**
     * Equal only when all three ids match; any other type, null included, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other is ModuleIcon) {
                if (this.noramlIcon == other.noramlIcon && this.unselectedIcon == other.unselectedIcon && this.selectedIcon == other.selectedIcon) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * An Int hashes to itself, so ids 1, 2 and 3 give (1*31+2)*31+3 = 1026; equal icons therefore
     * always hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            3436
        )
        return if (result.isSupported) {
            result.result as Int
        } else (this.noramlIcon.hashCode() * 31 + this.unselectedIcon.hashCode()) * 31 + this.selectedIcon.hashCode()
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            3435
        )
        return if (result.isSupported) {
            result.result as String
        } else "ModuleIcon(noramlIcon=" + this.noramlIcon + ", unselectedIcon=" + this.unselectedIcon + ", selectedIcon=" + this.selectedIcon + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
