/*
 * Adds live-lesson resource preparation to a browser fragment. Once the view exists it reads
 * classId and lessonId, asks the fragment-scoped LiveBridgeDownloadViewModel to preload resources,
 * registers that view model with LiveModuleImpl as the live-bridge download handler, and logs each
 * state change. Every method first calls PatchProxy.proxy with changeQuickRedirect and its own
 * number; when isSupported is true, the method returns that result, or just returns, and skips its
 * body.
 */
package com.bytedance.minddance.android.live.home.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.airbnb.mvrx.fragmentViewModel
import com.bytedance.minddance.android.live.home.browser.livebridge.LiveModuleImpl
import com.bytedance.minddance.android.service.browser.BrowserFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

class LiveBrowserFragment : BrowserFragment() {

    companion object {
        /**
         * Starts as null and is passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Set only in onViewCreated when arguments exist; a missing key becomes "", not null.
     */
    private var classId2: String? = null
    private var lessonId: String? = null



    /**
     * The view model is created on the first read of value and is scoped to this fragment, so
     * every initArguments call returns one instance.
     */
    private val viewModelDelegate =
        fragmentViewModel<LiveBrowserFragment, LiveBridgeDownloadViewModel, LiveBridgeDownloadState>()

    override fun getLayoutId(): Int {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6793)
        if (result.isSupported) {
            return result.result as Int
        }
        return super.getLayoutId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 6794).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // With null arguments the preload is skipped, both fields stay null, and the log below
        // prints classId=null.
        if(arguments != null) {
            classId2 = arguments?.getString("classId")?:""
            lessonId = arguments?.getString("lessonId")?: ""
            initArguments().preLoadRes(classId2 ?: "", lessonId ?: "")
        }
        LogDelegator.d("live_browser_tag", "LiveBrowserFragment.onViewCreated: classId=${classId2} ")


        // The handler is registered even when no preload was started.
        LiveModuleImpl.getInst().setLiveBridgeDownloadHandler(initArguments())

        subscribeData()

    }

    private fun subscribeData(){
        if(PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6795).isSupported) {
            return
        }
        // The lambda runs on each state emission; only DOWNLOAD_RES_SUCCESS adds a second log
        // line, and every other state is ignored.
        initArguments().subscribe {
            LogDelegator.d("live_browser_tag",
                "LiveBrowserFragment.subscribeData:    it=$it ")
            when(it.resState){
                LiveFetchResState.DOWNLOAD_RES_SUCCESS -> {
                    LogDelegator.d("live_browser_tag",
                        "LiveBrowserFragment.subscribeData: 53 ")
                }
                else -> {
                }
            }
        }
    }




    override fun getWebView(): WebView? {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6796)
        if (result.isSupported) {
            return result.result as WebView?
        }
        return super.getWebView()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6798).isSupported) {
            return
        }
        super.onResume()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6799).isSupported) {
            return
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6800).isSupported) {
            return
        }
        super.onDestroy()
    }

    /**
     * Returns the shared view model; it reads no arguments itself.
     */
    private fun initArguments(): LiveBridgeDownloadViewModel {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6792)
        if (result.isSupported) {
            return (result.result as LiveBridgeDownloadViewModel)
        }
        return viewModelDelegate.value
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6803).isSupported) {
            return
        }
        super.onDestroyView()
    }

}
