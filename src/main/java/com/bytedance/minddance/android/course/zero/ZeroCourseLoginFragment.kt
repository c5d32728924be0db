/*
 * Supplies the one-key login base with ZeroCourseLoginView as its custom view and sends the
 * other-phone choice to the "//login/main" route. newInstance stores its arguments under the same
 * "ICALLBACK" and "PHONEINFO" keys used by ZeroCourseLoggingInFragment.
 */
package com.bytedance.minddance.android.course.zero

import android.os.Bundle
import android.view.View
import com.bytedance.minddance.android.onekeylogin.BaseOneKeyLoginFragment
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.PhoneInfo
import com.bytedance.minddance.android.onekeylogin.ZeroCourseLoginView
import com.bytedance.router.i

class ZeroCourseLoginFragment : BaseOneKeyLoginFragment() {


    override fun getCustomView(): View? {
        // context!! throws if the fragment has no context when this is called.
        return ZeroCourseLoginView(context!!)
    }

    companion object {
        fun newInstance(
            callback: OneKeyLoginCallback? = null,
            phoneInfo: PhoneInfo?
        ): ZeroCourseLoginFragment {
            val ret = ZeroCourseLoginFragment()
            val bundle = Bundle()
            phoneInfo?.let { bundle.putSerializable("PHONEINFO", it) }
            bundle.putBinder("ICALLBACK", callback)
            ret.arguments = bundle
            return ret
        }
    }

    override fun onOtherPhoneLoginClick() {
        // Passes the activity, the route "//login/main" and a FromZeroCourse flag set to true to
        // the router chain.
        i.a(activity, "//login/main")
            .a("FromZeroCourse", true)
            .a()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
