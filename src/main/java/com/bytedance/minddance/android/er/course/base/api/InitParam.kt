/*
 * Immutable bundle of scene, buy scheme and base URL passed to init.
 */
package com.bytedance.minddance.android.er.course.base.api

data class InitParam(
    val scene: String,
    val buyScheme: String,
    val baseUrl: String
)
