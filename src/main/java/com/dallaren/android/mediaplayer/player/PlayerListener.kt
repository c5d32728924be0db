package com.dallaren.android.mediaplayer.player

/**
 * 播放器状态变化监听
 */
interface PlayerListener {

    /**
     * 首帧开始渲染
     */
    fun onRenderStart()

    /**
     * 播放状态改变
     */
    fun onPlaybackStateChanged(playbackState: Int)

    /**
     * 播放器发生错误
     */
    fun onError(code: Int, description: String?)

    /**
     * 播放完成
     */
    fun onCompletion()

    /**
     * 更新buffering百分比
     */
    fun onBufferingUpdate(percent: Int)

    /**
     * 视频准备结束
     */
    fun onPrepared()

    /**
     * 视频加载状态变化
     */
    fun onLoadStateChanged(loadState: Int)
}
