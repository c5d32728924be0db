/*
 * Declares a runtime-retained marker annotation named VideoPageType that takes no parameters.
 */
package com.dallaren.android.ef.lego

@Retention(AnnotationRetention.RUNTIME)
annotation class VideoPageType
