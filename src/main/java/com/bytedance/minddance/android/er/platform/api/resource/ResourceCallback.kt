/*
 * Callback for events on a cached resource, each keyed by a cache directory and a resource URL:
 * preload, clear and store.
 */
package com.bytedance.minddance.android.er.platform.api.resource

import java.io.File

interface ResourceCallback {
    fun preload(file: File?, cacheDir: String, resourceUrl: String, exist: Boolean)

    fun clear(cacheDir: String, resourceUrl: String)

    fun store(cacheDir: String, resourceUrl: String, resType: Int)
}
