/*
 * Value holder for a status and an update time; only the status is readable, but equals, hashCode
 * and toString use both fields, so two instances with the same status and different times are
 * unequal.
 */
package com.bytedance.minddance.android.er.course.detail.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowAnim(private val status: Int, private val updateTime: Long) {
    fun getStatus(): Int {
        return status
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other is ShowAnim) {
                if (this.status == other.status && this.updateTime == other.updateTime) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * Long.hashCode folds the value's two 32-bit halves with xor, so small times hash to
     * themselves: status 2 with updateTime 5 gives 2*31+5 = 67.
     */
    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            3441
        )
        return if (result.isSupported) {
            result.result as Int
        } else this.status.hashCode() * 31 + updateTime.hashCode()
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            3440
        )
        return if (result.isSupported) {
            result.result as String
        } else "ShowAnim(status=" + this.status + ", updateTime=" + this.updateTime + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
