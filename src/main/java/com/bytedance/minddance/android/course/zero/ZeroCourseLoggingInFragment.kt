/*
 * Wraps ZeroCourseLoginFragment as a child inside a course page that shows a title bar with no
 * back button. newInstance packs the login callback as a binder under "ICALLBACK" and the phone
 * info under "PHONEINFO". onCreateView reads both keys back and forwards them to the child.
 */
package com.bytedance.minddance.android.course.zero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.PhoneInfo

class ZeroCourseLoggingInFragment :
    BaseZeroCourseFragment(R.layout.er_course_list_fragment_zero_course_logging) {

    override fun onRightTextClick() {
        // The right title text acts as back; it does nothing if the fragment is detached.
        activity?.onBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If titleBar is null, the back button stays as it is.
        titleBar?.apply {
            setBackButtonVisibility(View.GONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val oneKeyLoginCallback =
            arguments?.getBinder("ICALLBACK") as OneKeyLoginCallback?
        val phoneInfo = arguments?.getSerializable("PHONEINFO") as PhoneInfo?
        if (childFragmentManager.findFragmentById(R.id.loginContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.loginContainer, ZeroCourseLoginFragment.newInstance(
                        oneKeyLoginCallback,
                        phoneInfo
                    )
                ).commit()
        }
        return view
    }

    companion object {
        fun newInstance(
            callback: OneKeyLoginCallback? = null,
            phoneInfo: PhoneInfo?
        ): ZeroCourseLoggingInFragment {
            val ret = ZeroCourseLoggingInFragment()
            val bundle = Bundle()
            // A null phone info is left out of the bundle, so the later lookup yields null; the
            // callback is stored even when it is null.
            phoneInfo?.let { bundle.putSerializable("PHONEINFO", it) }
            bundle.putBinder("ICALLBACK", callback)
            ret.arguments = bundle
            return ret
        }
    }
}
