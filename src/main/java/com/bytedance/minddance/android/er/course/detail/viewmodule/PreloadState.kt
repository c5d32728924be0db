/*
 * Tracks the phases of a preload download.
 */
package com.bytedance.minddance.android.er.course.detail.viewmodule

enum class PreloadState {
    // 没有被初始化给予默认值
    Uninitialized,
    // 开始
    BEGIN,
    // 下载中
    LOADING,
    // 下载成功
    SUCCESS,
    // 下载失败
    FAIL,
    // 结束
    DONE
    ;

    /**
     * True while starting, loading or after failure.
     */
    fun isShowDownload(): Boolean = this == BEGIN || this == LOADING || this == FAIL
}
