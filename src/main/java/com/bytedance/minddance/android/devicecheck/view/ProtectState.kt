/*
 * Source-retained marker annotation with no members and an empty companion.
 */
package com.bytedance.minddance.android.devicecheck.view

@Retention(AnnotationRetention.SOURCE)
annotation class ProtectState {

    companion object

}
