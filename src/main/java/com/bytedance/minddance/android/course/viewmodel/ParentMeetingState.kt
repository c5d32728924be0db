/*
 * Holds the MvRx state of the parent meeting request as a single Async value, which starts
 * Uninitialized before any request is made. The state's equality, hash and text form depend only
 * on that value. Each of these methods first calls PatchProxy with changeQuickRedirect and returns
 * the proxy result when isSupported.
 */
package com.bytedance.minddance.android.course.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.minddance.android.course.model.ParentMeetingData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class ParentMeetingState(val parentMeetingRequest: Async<ParentMeetingData> = Uninitialized) :
    MvRxState {

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 2196)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ParentMeetingState) return false

        // Equality delegates to the Async value's own equals, so two states match exactly when
        // their request values match.
        if (parentMeetingRequest != other.parentMeetingRequest) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2195)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The hash is the Async value's hash unchanged, which keeps it consistent with equals
        // above.
        return parentMeetingRequest.hashCode()
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2194)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "ParentMeetingState(parentMeetingRequest=$parentMeetingRequest)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
