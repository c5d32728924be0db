/*
 * Callback for a permission request outcome: granted or denied.
 */
package com.bytedance.minddance.android.er.course.detail.permission

interface PermissionCallback {

    fun onGranted()

    fun onDenied()
}
