/*
 * Holds one shared NetworkRequester and one OkHttpClientFactory, both created on first access to
 * the object; only the requester is exposed.
 */
package com.bytedance.minddance.android.common.network

import android.annotation.SuppressLint

@SuppressLint("CI_ByteDanceKotlinRules_Static_Names")
object NetworkServiceHolder {
    private val requester: NetworkRequester = NetworkRequester()
    private val factory: OkHttpClientFactory = OkHttpClientFactory()

    @JvmStatic
    fun getRequester(): NetworkRequester = requester
}
