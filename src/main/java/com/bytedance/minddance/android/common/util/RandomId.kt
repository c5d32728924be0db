package com.bytedance.minddance.android.common.util

import java.util.UUID

/** A short random id (8 hex digits), e.g. to keep generated file names apart. */
fun randomId(): String = UUID.randomUUID().toString().substring(0, 8)
