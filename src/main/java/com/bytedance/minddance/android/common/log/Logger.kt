package com.bytedance.minddance.android.common.log

/** The same logger under the name some callers import. */
typealias Logger = com.bytedance.minddance.android.common.utils.Logger
