package com.bytedance.minddance.android.home.controller

//0.nothing 1.loading 2.success 3.refresh 4.error
enum class LoadingState {
    /**
     * REFRESH is posted when a network load starts while index already holds data.
     */
    INIT, LOADING, SUCCESS, REFRESH, ERROR
}
