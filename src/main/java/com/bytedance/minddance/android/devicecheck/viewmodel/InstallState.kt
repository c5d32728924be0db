/*
 * Marker annotation kept only in source, holding just an empty companion.
 */
package com.bytedance.minddance.android.devicecheck.viewmodel

@Retention(AnnotationRetention.SOURCE)
annotation class InstallState {

    companion object

}
