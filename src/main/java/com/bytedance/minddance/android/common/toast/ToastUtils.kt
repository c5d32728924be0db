package com.bytedance.minddance.android.common.toast

/** Toasts under the name some callers use, shown through ToastDelegator. */
object ToastUtils {
    @JvmStatic fun show(msg: String?) = ToastDelegator.showMindToast(msg)
    @JvmStatic fun show(id: Int) = ToastDelegator.showMindToast(id)
    @JvmStatic fun showToast(msg: String?) = ToastDelegator.showMindToast(msg)
    @JvmStatic fun showToast(id: Int) = ToastDelegator.showMindToast(id)
    @JvmStatic fun showRes(id: Int) = ToastDelegator.showMindToast(id)
}
