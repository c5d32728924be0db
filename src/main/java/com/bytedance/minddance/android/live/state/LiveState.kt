package com.bytedance.minddance.android.live.state

sealed class LiveState
