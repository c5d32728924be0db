/*
 * Returns true when the application's flags have the FLAG_DEBUGGABLE bit set.
 */
@file:JvmName("a")

package com.airbnb.epoxy.a

import android.content.Context
import android.content.pm.ApplicationInfo

internal fun Context.isDebuggable(): Boolean =
    0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
