package com.bytedance.minddance.android.common.toast

import com.bytedance.news.common.service.manager.IService

/**
 * Toast service looked up by ToastDelegator. Null text is accepted.
 */
interface IToast : IService {

    /**
     * show with string
     */
    fun showMindToast(msg: String?)

    /**
     * show with res Id
     */
    fun showMindToast(id: Int)
}
