/*
 * Builds the one-key login fragment: the callback and optional phone info are packed into its
 * arguments, and OneKeyLoginView is supplied as its custom view.
 */
package com.bytedance.minddance.android.mine.login

import android.os.Bundle
import android.view.View
import com.bytedance.minddance.android.onekeylogin.BaseOneKeyLoginFragment
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginCallback
import com.bytedance.minddance.android.onekeylogin.PhoneInfo

class OneKeyLoginFragment : BaseOneKeyLoginFragment() {
    /**
     * Throws if the fragment is not attached, because context is null then.
     */
    override fun getCustomView(): View = OneKeyLoginView(context!!)

    companion object {
        fun newInstance(
            callback: OneKeyLoginCallback,
            phoneInfo: PhoneInfo?
        ): OneKeyLoginFragment {
            val fragment = OneKeyLoginFragment()
            val bundle = Bundle()
            // Without phone info, the PHONEINFO key is absent from the arguments.
            if(phoneInfo != null) {
                bundle.putSerializable("PHONEINFO", phoneInfo)
            }
            bundle.putBinder("ICALLBACK", callback)
            fragment.arguments = bundle
            return fragment
        }
    }
}
