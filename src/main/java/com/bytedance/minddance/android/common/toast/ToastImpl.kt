/*
 * An IToast singleton whose getInst factory returns itself; a null string shows nothing, and a
 * resource id goes straight to showToastResId.
 */
package com.bytedance.minddance.android.common.toast

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object ToastImpl : IToast {

    @ServiceImplFactory
    @JvmStatic fun getInst(): ToastImpl {
        return this
    }

    /**
     * show with string
     */
    override fun showMindToast(msg: String?) {
        msg?.let { showToastText(it) }
    }

    /**
     * show with res Id
     */
    override fun showMindToast(id: Int) {
        showToastResId(id)
    }
}
