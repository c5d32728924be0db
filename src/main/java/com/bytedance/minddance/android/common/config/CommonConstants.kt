package com.bytedance.minddance.android.common.config

/** The web addresses under the name some callers import. */
typealias CommonConstants = com.bytedance.minddance.android.common.constants.CommonConstants
