package com.bytedance.minddance.android.er.cache.store

/** The same disk cache under the package its string callers import. */
typealias CacheStore = com.bytedance.minddance.android.er.cache.disk.CacheStore
