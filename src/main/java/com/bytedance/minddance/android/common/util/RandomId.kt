package com.bytedance.minddance.android.common.util

import java.util.UUID

/** A short random id (8 hex digits), e.g. to keep names made in the same millisecond apart. */
fun randomId(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 8)
