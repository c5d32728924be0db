package com.bytedance.minddance.android.common.utils

/** The same logger under the name some callers import. */
typealias LogUtils = Logger
