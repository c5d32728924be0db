package com.bytedance.minddance.android.live.home.state

object LoadingState2 : LiveState()
