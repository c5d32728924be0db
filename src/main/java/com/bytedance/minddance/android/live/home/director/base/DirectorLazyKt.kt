package com.bytedance.minddance.android.live.home.director.base

// Lazy value without synchronization.
fun <T> lazyNone(initializer: () -> T): Lazy<T> {
  return lazy(LazyThreadSafetyMode.NONE, initializer)
}
