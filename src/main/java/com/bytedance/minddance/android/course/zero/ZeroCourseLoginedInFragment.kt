/*
 * Shows the zero-yuan course claim screen to a logged-in user. It inflates the layout through the
 * base class, listens to the scroll view to switch the title bar, and wires the claim button. A
 * click logs a tracking event, then either asks the shared view model to purchase the course or
 * leaves the purchase out when there is no login. The button container's bottom margin and height
 * differ between pads and phones. Each override first offers the call to the Robust PatchProxy and
 * returns the patched result when the redirect supports that method.
 */
package com.bytedance.minddance.android.course.zero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.er.course.tracking.event.helper.ZeroCourseEventHelper
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.minddance.android.course.R
import com.dallaren.android.uikit.utils.DeviceUtils
import com.dallaren.android.util.view.ViewUtils

/**
 * 零元课页面：展示领取零元课内容
 */
class ZeroCourseLoginedInFragment : BaseZeroCourseFragment(R.layout.er_course_list_fragment_zero_course_logined_in),
        NestedScrollView.OnScrollChangeListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the patch redirect supports this method, its returned view replaces everything
        // below.
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState),this,patchRedirect,false,10303)
        if(result.isSupported) {
            return result.result as View?
        }
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        val scrollView = view?.findViewById<NestedScrollView>(R.id.zeroCourseScroll)
        // Scroll events come back to onScrollChange, which toggles the title bar mode and title.
        scrollView?.setOnScrollChangeListener(this)


        // The event records first-activation state, login state, the page source pair and the
        // parent's user type, which falls back to 1 when parent info is null.
        view?.findViewById<View>(R.id.receiveImmediately)?.setOnClickListener(ViewClickUtils.throttleClick(1000L) {
            // 上报领取按钮点击埋点
            ZeroCourseEventHelper.logAppTrialGoodsAccredit(
                    if(AppHolder.isFirstActive()) "first_active" else "no_first_active",
                    "8",
                    if(UserInfoDelegate.isLogin()) {
                        "logining"
                    } else {
                        "no_login"
                    },
                    "/login_accredit_page/login/login_accredit",
                    pageSource.first,
                    pageSource.second,
                    (UserInfoDelegate.getParentInfo()?.userType ?: 1).toString()
            )
            // Login state is read at click time, not when the view is created, so a user who logs
            // in and comes back reaches the purchase branch.
            if(UserInfoDelegate.isLogin()) {
                viewModel.purchaseZeroCourse()

            } else {
                // Without a login, purchaseZeroCourse is not called.
                i.a(activity, "//mine/login").a()
            }

        })

        // The pad check needs a host activity; without one, or without the group view, the sizes
        // from the layout XML stay.
        activity?.let { act ->
            val group = view?.findViewById<FrameLayout>(R.id.receiveImmediatelyGroup)
            group?.let {
                val layoutParams = group.layoutParams
                // Pads get a 4 dp bottom margin and 68 dp height, phones 34 dp and 98 dp, so on
                // phones the container is 30 dp taller and sits 30 dp higher.
                if(DeviceUtils.isPad(act)) {
                    ViewUtils.setBottomMargin(group, DimensionUtils.dpToPx(4))
                    layoutParams?.height = DimensionUtils.dpToPx(68)
                } else {
                    ViewUtils.setBottomMargin(group, DimensionUtils.dpToPx(34))
                    layoutParams?.height = DimensionUtils.dpToPx(98)
                }

                // Reassigning layoutParams makes the view request a new layout with the changed
                // height.
                group.layoutParams = layoutParams
            }
        }



        return view
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if(PatchProxy.proxy(arrayOf(v, scrollX, scrollY, oldScrollX, oldScrollY),this,patchRedirect,false,10304).isSupported) {
            return
        }

        // The threshold is 23 dp in pixels, so at density 3 it is 69 px: scrollY 70 gives dark
        // mode with the course title, and scrollY 69 gives light mode with an empty title. Both
        // are set again on every scroll event.
        if(scrollY > DimensionUtils.dpToPx(23)) {
            titleBar?.setTitleBarLightMode(false)
            titleBar?.setTitle(getString(R.string.er_course_list_zero_course_title))
        } else {
            titleBar?.setTitleBarLightMode(true)
            titleBar?.setTitle("")
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onDestroyView() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10307).isSupported) {
            return
        }
        super.onDestroyView()

    }

}
