/*
 * Declares an empty sealed class, so any subclass of it has to be declared in the same module and
 * package.
 */
package com.bytedance.minddance.android.live.home.state

sealed class LiveState
