/*
 * Annotation retained only at source level, with an empty companion object.
 */
package com.bytedance.minddance.android.devicecheck.viewmodel

@Retention(AnnotationRetention.SOURCE)
annotation class PageState {

    companion object
}
