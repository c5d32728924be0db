/*
 * A single LiveState instance with no data, standing for loading.
 */
package com.bytedance.minddance.android.live.home.state

object LoadingState : LiveState()
