/*
 * Hosts a live-lesson web page on top of BrowserFragment. Once the view exists, it reads class and
 * lesson ids from the arguments and asks the download view model to preload resources for them. It
 * then registers that view model with LiveModuleImpl so bridge calls from the page can reach it,
 * and subscribes to its state to log progress. Each method first asks Robust's PatchProxy whether
 * a patch replaces it, and returns early or with the patched result when one does.
 */
package com.bytedance.minddance.android.live.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.airbnb.mvrx.fragmentViewModel
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.browser.livebridge.LiveModuleImpl
import com.bytedance.minddance.android.service.browser.BrowserFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveBrowserFragment : BrowserFragment() {

    /**
     * Both ids are set only in onViewCreated, and a missing argument key becomes an empty string,
     * so they are null only before that call or when arguments is null.
     */
    private var classId: String? = null
    private var lessonId: String? = null

    override fun getLayoutId(): Int {
        // isSupported is true only when a loaded patch handles this method index, and its result
        // then stands in for the base layout id.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4058)
        if (result.isSupported){
            return result.result as Int
        }else return super.getLayoutId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect,false, 4059).isSupported){
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // If arguments is null the whole block is skipped, so no preload happens and the ids stay
        // null, while registration and subscription below still run.
        arguments?.apply {
            classId = getString("class_id") ?: ""
            lessonId = getString("lesson_id") ?: ""

            // Preloading starts as soon as the ids are known, before the page can call into the
            // view model through the bridge; the ?: fallbacks never fire because both fields were
            // just assigned non-null values.
            downloadViewModel.preLoadRes(classId?: "", lessonId?: "")
        }
        Logger.info("live_browser_tag", "LiveBrowserFragment.onViewCreated: classId=$classId ")

        // Reading downloadViewModel here creates the view model if needed, so LiveModuleImpl
        // receives a live instance before the page issues enterLiveRoom; only a weak reference is
        // kept there.
        LiveModuleImpl.inst.setLiveBridgeDownloadHandler(downloadViewModel)

        subscribeData()

    }

    private fun subscribeData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,false, 4060).isSupported){
            return
        }
        // Every state emission is logged, only DOWNLOAD_RES_SUCCESS gets an extra log line, and
        // all other states do nothing more; the inner PatchProxy check lets a patch take over
        // handling of a single emission.
        downloadViewModel.subscribe {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect,false, 4071).isSupported){
                return@subscribe
            }
            Logger.info("live_browser_tag", "LiveBrowserFragment.subscribeData:    it=$it ")
            when (it.resState) {
                LiveFetchResState.DOWNLOAD_RES_SUCCESS -> {
                    Logger.info("live_browser_tag", "LiveBrowserFragment.subscribeData: 53 ")
                }
                else -> {
                }
            }
        }
    }

    override fun getWebView(): WebView? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4061)
        if (result.isSupported){
            return result.result as WebView?
        }else return super.getWebView()
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,false, 4063).isSupported){
            return
        }
        super.onResume()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,false, 4064).isSupported){
            return
        }
        super.onPause()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,false, 4065).isSupported){
            return
        }
        super.onDestroy()
    }

    // Lifecycle-aware lazy view model that re-renders the fragment on every state change.
    private val downloadViewModelLazy = fragmentViewModel(LiveBridgeDownloadViewModel::class)

    /**
     * A patch may supply a different instance; otherwise the lazy delegate creates the
     * fragment-scoped view model on first read and returns the same one afterwards.
     */
    private val downloadViewModel: LiveBridgeDownloadViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4057)
            return if (result.isSupported) {
                result.result as LiveBridgeDownloadViewModel
            } else {
                downloadViewModelLazy.value
            }
        }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect,false, 4068).isSupported){
            return
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Exposed as a static field that every PatchProxy call in this class receives; while it is
         * null no patch applies, and each method runs its normal body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
