/*
 * Base fragment for the zero-yuan course screens. It passes the layout id to BaseFragment, and
 * once the activity is created it finds the common title bar, makes the status bar immersive, and
 * reads the pve_pre and source extras from the activity intent. Subclasses use titleBar, pveSource
 * and viewModel. The view model is fetched lazily in the activity's scope, so fragments of one
 * activity share an instance, and each state change invalidates this fragment. Back clicks go to
 * the activity's back press, while close and right clicks do nothing here.
 */
package com.dallaren.android.ef.course.zero

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx._fragmentArgsProvider
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBarListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ef.baseapp.BaseFragment
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.state.ZeroCourseReceiveState
import com.dallaren.android.ef.course.viewmodel.ZeroCourseReceiveViewModel

/**
 * 零元课页面：Fragment基类
 */
open class BaseZeroCourseFragment(@LayoutRes contentLayoutId: Int = 0) :
        BaseFragment(contentLayoutId), CommonTitleBarListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Null until onActivityCreated runs initTitleBar, and it stays null if the layout has no
     * commonTitleBar view, so callers use safe calls.
     */
    var titleBar: CommonTitleBar? = null
        private set


    /**
     * Holds the pve_pre and source intent extras, each empty when missing or when there is no
     * activity. It is two empty strings before onActivityCreated.
     */
    var pveSource: Pair<String, String> = Pair("","")
        private set

    val viewModel: ZeroCourseReceiveViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 10283)
            // Returns either the patch result or the lazily created shared view model.
            return if (result.isSupported) result.result as ZeroCourseReceiveViewModel else viewModelLazy.value
        }

    /**
     * 方法功能: 生命周期,初始化标题栏和来源参数
     */
    override fun onActivityCreated(savedInstanceState: Bundle?): Unit {
        if(PatchProxy.proxy(arrayOf(savedInstanceState),this,patchRedirect,false,10285).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Both run after super, once the view and activity exist.
        initTitleBar()
        initPveSource()
    }

    /**
     * 方法功能: 初始化TitleBar
     */
    private fun initTitleBar() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10286).isSupported) {
            return
        }

        this.titleBar = view?.findViewById<CommonTitleBar>(R.id.commonTitleBar)
        titleBar?.adjustStatusBar()
        titleBar?.setListener(this)
        this@BaseZeroCourseFragment.activity?.let {
            ImmersedStatusBarUtils.setImmersedStatusBar(it)
        }
    }

    private fun initPveSource() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10287).isSupported) {
            return
        }

        // The Elvis fallbacks turn an absent activity, intent or extra into an empty string.
        val pvePre = activity?.intent?.getStringExtra("pve_pre")?:""
        val source = activity?.intent?.getStringExtra("source")?:""
        pveSource = Pair(pvePre,source)

    }

    /**
     * Close clicks are ignored here; ZeroCourseLoggingInFragment overrides this to go back.
     */
    override fun onCloseClick(): Unit {
    }

    override fun onBackClick() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10289).isSupported) {
            return
        }
        activity?.onBackPressed()
    }

    override fun onRightClick(): Unit {
    }

    /**
     * 与Activity共享的ViewModel，状态变化时刷新页面
     */
    private val viewModelLazy = lifecycleAwareLazy(this){
        // The key is the view model class name in the activity context, so every fragment of the
        // activity using this key gets the same instance holding ZeroCourseReceiveState.
        val zeroCourseReceiveViewModel = MvRxViewModelProvider.get(ZeroCourseReceiveViewModel::class.java,
            ZeroCourseReceiveState::class.java,
            ActivityViewModelContext(requireActivity(), _fragmentArgsProvider()),
            ZeroCourseReceiveViewModel::class.java.name)
        // Subscribing with this fragment as owner ties the callback to its lifecycle, and each
        // state update calls postInvalidate.
        zeroCourseReceiveViewModel.subscribe(this) {
            postInvalidate()
        }
        return@lifecycleAwareLazy zeroCourseReceiveViewModel
    }

    override fun onDestroyView() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10292).isSupported) {
            return
        }
        super.onDestroyView()

    }

}
