/*
 * A plain holder that pairs an optional activity name with an event string.
 */
package com.bytedance.minddance.android.app

open class ActivityEvent(val activity: String?, val event: String)
