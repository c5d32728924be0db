/*
 * Tells whether an integer list status is one of three final codes.
 */
package com.bytedance.minddance.android.ui.state

object ListStatus {
    fun isFinalStatus(status: Int): Boolean {
        return 5 == status || 4 == status || 7 == status
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
}
