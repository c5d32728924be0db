/*
 * Gives a fragment its view from getCustomView when that is non-null, or else by inflating
 * getLayoutId, and passes permission results to the PermissionChecker instance.
 */
package com.bytedance.minddance.android.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.BaseMvRxFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.app.permission.PermissionChecker

abstract class BaseFragment : BaseMvRxFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            10884
        )
        if (result.isSupported) {
            return result.result as View?
        }
        // Passing false leaves it to the fragment framework to attach the inflated view to the
        // container.
        return getCustomView() ?: inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * A non-null return here skips inflation, so getLayoutId is then never called.
     */
    open fun getCustomView(): View? {
        return null
    }

    abstract fun getLayoutId(): Int

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(requestCode, permissions, grantResults),
                this,
                changeQuickRedirect,
                false,
                10885
            ).isSupported
        ) {
            return
        }
        // activity!! throws if the fragment is not attached when the results arrive.
        PermissionChecker.getInstance().onRequestPermissionsResult(activity!!, permissions, grantResults)
    }

    /**
     * The body is empty, so MvRx state changes render nothing unless a subclass overrides this.
     */
    override fun invalidate() {
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                10888
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
