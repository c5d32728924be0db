/*
 * Forwards both showMindToast overloads to the IToast returned by a.a.a(IToast::class) when the
 * object first initializes; a null result fails there with a NullPointerException.
 */
package com.bytedance.minddance.android.common.toast

internal object ToastDelegator : IToast {
    
    private val delegate: IToast = com.bytedance.news.common.service.manager.a.a.a(IToast::class)!!

    /**
     * show with string
     */
    override fun showMindToast(msg: String?) {
        delegate.showMindToast(msg)
    }

    /**
     * show with res Id
     */
    override fun showMindToast(id: Int) {
        delegate.showMindToast(id)
    }
}
