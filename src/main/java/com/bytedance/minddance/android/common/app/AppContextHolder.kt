package com.bytedance.minddance.android.common.app

/** The application holder under the name some callers import. */
typealias AppContextHolder = AppHolder
