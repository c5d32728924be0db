/*
 * Fragment variant that shows a ZeroCourseLoginView as its content. newInstance packs the phone
 * info and callback into its arguments for the base fragment. navigateToMineLogin handles the
 * other-login route.
 */
package com.bytedance.minddance.android.onekeylogin

import android.os.Bundle
import android.os.IBinder
import android.view.View
import com.bytedance.router.i
import java.io.Serializable

class ZeroCourseLoginFragment : BaseOneKeyLoginFragment() {
    override fun onCreateContentView(): View? {
        return ZeroCourseLoginView(context)
    }

    override fun navigateToMineLogin() {
        // Targets the "//mine/login" route with the FromZeroCourse flag set to true.
        i.a(activity,"//mine/login").a("FromZeroCourse",true).a()
    }


    companion object {
        fun newInstance(
            callback: OneKeyLoginCallback?,
            info: PhoneInfo?
        ): ZeroCourseLoginFragment {
            val fragment = ZeroCourseLoginFragment()
            val bundle = Bundle()
            // A null info is left out of the bundle rather than stored as null.
            if (info != null) {
                bundle.putSerializable(
                    "PHONEINFO",
                    info as Serializable
                )
            }
            // The callback must be null or itself an IBinder, since the cast runs before it is
            // stored.
            bundle.putBinder("ICALLBACK", callback as IBinder?)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
