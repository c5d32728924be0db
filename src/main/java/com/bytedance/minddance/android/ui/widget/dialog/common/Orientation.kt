/*
 * Source-retained annotation without members; it is discarded after compilation.
 */
package com.bytedance.minddance.android.ui.widget.dialog.common

@Retention(AnnotationRetention.SOURCE)
annotation class Orientation
