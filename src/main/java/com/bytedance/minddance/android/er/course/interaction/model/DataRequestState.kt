/*
 * Lists the four states of a data request: not started, loading, succeeded or failed.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.meituan.robust.ChangeQuickRedirect

enum class DataRequestState  {
    UNINITIALIZED,
    LOADING,
    SUCCESS,
    FAIL;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
