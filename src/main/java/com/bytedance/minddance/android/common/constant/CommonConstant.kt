package com.bytedance.minddance.android.common.constant

/** The web addresses under the name some callers import. */
typealias CommonConstant = com.bytedance.minddance.android.common.constants.CommonConstants
