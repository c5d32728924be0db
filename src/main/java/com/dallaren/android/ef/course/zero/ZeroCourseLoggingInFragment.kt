/*
 * Shows the zero-yuan course login step for a user who is not logged in. newInstance packs an
 * optional one-key-login callback and phone info into the arguments. onCreateView reads them back
 * and embeds a ZeroCourseLoginFragment built from them in loginContainer. The back button is
 * hidden after the base setup, and the close button triggers the activity's back press instead.
 */
package com.dallaren.android.ef.course.zero

import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.PhoneInfo
import com.bytedance.minddance.android.onekeylogin.ZeroCourseLoginFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ef.course.R
import java.io.Serializable

/**
 * 零元课页面：未登录时展示登录流程
 */
class ZeroCourseLoggingInFragment : BaseZeroCourseFragment(R.layout.er_course_list_fragment_zero_course_logging) {

    override fun onCloseClick() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10296).isSupported) {
            return
        }
        // This overrides the base no-op so the close button leaves the screen, since the back
        // button is hidden.
        activity?.onBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if(PatchProxy.proxy(arrayOf(savedInstanceState),this,patchRedirect,false,10297).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // This must follow super, which assigns titleBar; before that it is null.
        titleBar?.setBackButtonVisibility(View.GONE)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState),this,patchRedirect,false,10298)
        if(result.isSupported) {
            return result.result as View?
        }
        var view = super.onCreateView(inflater, container, savedInstanceState)
        // Either argument may be absent, and a null value is passed through to the login fragment.
        var oneKeyLoginCallback : OneKeyLoginCallback? = arguments?.getBinder("ICALLBACK") as OneKeyLoginCallback?;
        var phoneInfo: PhoneInfo? = arguments?.getSerializable("PHONEINFO") as PhoneInfo?;

        // The check prevents a second login fragment when the view is recreated, because the child
        // fragment manager restores the earlier one into the container.
        if (childFragmentManager.findFragmentById(R.id.loginContainer) == null) {
            childFragmentManager.beginTransaction().add(R.id.loginContainer, ZeroCourseLoginFragment.newInstance(oneKeyLoginCallback, phoneInfo)).run {
                commit()
            }
        }

        return view
    }


    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmField
        var patchRedirect2: ChangeQuickRedirect? = null
        fun newInstance(
                oneKeyLoginCallback: OneKeyLoginCallback?,
                phoneInfo: PhoneInfo?
        ): ZeroCourseLoggingInFragment {
            // This companion method uses patchRedirect2, a redirect separate from the one the
            // instance methods use.
            val result = PatchProxy.proxy(arrayOf(oneKeyLoginCallback, phoneInfo),this,patchRedirect2,false,10302)
            if (result.isSupported) {
                return result.result as ZeroCourseLoggingInFragment
            }
            var fragment = ZeroCourseLoggingInFragment()
            var args  : Bundle? = Bundle()
            // Phone info is stored only when it is non-null. The callback is always put, even when
            // null, and goes into the Bundle as a binder.
            if(phoneInfo!=null) {
                args?.putSerializable("PHONEINFO", phoneInfo as Serializable)
            }
            args?.putBinder("ICALLBACK",oneKeyLoginCallback as IBinder?)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        if(PatchProxy.proxy(arrayOf(),this,patchRedirect,false,10301).isSupported) {
            return
        }
        super.onDestroyView()

    }


}
