/*
 * Base fragment for zero-price course pages that shares one ZeroCourseReceiveViewModel per
 * activity, sets up the common title bar and records where the page was opened from. Once the
 * activity is created, it sets up the title bar first and then reads the launch intent into
 * pageSource. Of the title bar events, only a back click acts, and it goes back through the
 * activity.
 */
package com.bytedance.minddance.android.course.zero

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.airbnb.mvrx.activityViewModel
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.viewmodel.ZeroCourseReceiveViewModel
import com.bytedance.minddance.android.fragment.BaseFragment
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBar
import com.bytedance.minddance.android.ui.widget.view.titlebar.CommonTitleBarListener

open class BaseZeroCourseFragment(@LayoutRes contentLayoutId: Int = 0) : BaseFragment(contentLayoutId),
    CommonTitleBarListener {
    /**
     * activityViewModel scopes the instance to the host activity, so sibling fragments share the
     * same state.
     */
    val viewModel: ZeroCourseReceiveViewModel by activityViewModel()

    // 获取 0 元课页面来源
    var pageSource = Pair("", "")
        private set

    var titleBar: CommonTitleBar? = null
        private set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initTitleBar()
        parseIntentArgs()
    }

    private fun initTitleBar() {
        titleBar = view?.findViewById(R.id.commonTitleBar)
        titleBar?.applyStatusBarOffset()
        titleBar?.setListener(this)
        activity?.let {
            ImmersedStatusBarUtils.applyImmersedStatusBar(it)
        }
    }

    private fun parseIntentArgs() {
        val prePage = activity?.intent?.getStringExtra("pve_pre") ?: ""
        val currentPage: String = activity?.intent?.getStringExtra("source") ?: ""
        // The first value is the pve_pre extra and the second is the source extra. A missing extra
        // or activity leaves an empty string.
        pageSource = Pair(prePage, currentPage)
    }


    override fun onTitleClick() {

    }

    override fun onRightTextClick() {

    }

    override fun onBackClick() {
        activity?.let { it.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
