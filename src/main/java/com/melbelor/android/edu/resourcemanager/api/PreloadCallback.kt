package com.melbelor.android.edu.resourcemanager.api

/**
 * If the resource is already cached, all three callbacks fire at once, with progress 100.
 */
interface PreloadCallback {
    /**
     * 预热开始回调
     */
    fun onPreloadStart()

    /**
     * 下载进度通知 (0-100)
     * @param progress 下载百分比
     */
    fun onProgress(progress: Int)

    /**
     * 预热结束通知
     * @param success 是否成功
     * @param e 如果是失败，会携带异常信息
     */
    fun onPreloadFinish(success: Boolean, e: Exception? = null)
}
