/*
 * Concrete one-key login view that inflates its own layout into itself. It hands the base class
 * each child view it needs by looking it up by id on every call. The login button's enabled state
 * follows the agreement icon's selected state. Closing is wired by wrapping a plain callback in a
 * click listener.
 */
package com.bytedance.minddance.android.onekeylogin

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.onekeylogin.R

class OneKeyLoginView(context: Context?) : BaseOneKeyLoginView(context) {

    /**
     * Adapts a no-argument lambda to View.OnClickListener and ignores the clicked view.
     */
    class ExitClickListener(
        val callback: () -> Unit
    ):View.OnClickListener {
        override fun onClick(v: View?) {
            callback()
        }

    }

    override fun inflateLayout() {
        // Passing this as root attaches the layout directly, so every findViewById below depends
        // on this having run first.
        inflate(context, R.layout.er_one_key_login_layout,this)
    }


    override fun getLoginButtonView(): View {
        return findViewById<FrameLayout>(R.id.flOneKeyLogin)
    }

    override fun getIvAgreement(): ImageView {
        return findViewById(R.id.iv_agreement)
    }

    override fun getTvOtherPhoneLogin(): TextView {
        return findViewById(R.id.tvOtherPhoneLogin)
    }

    override fun updateLoginButtonState() {
       // Example: an unselected agreement icon leaves the login button disabled, and selecting it
       // enables the button on the next call.
       findViewById<FrameLayout>(R.id.flOneKeyLogin).isEnabled = findViewById<ImageView>(R.id.iv_agreement).isSelected
    }

    override fun getTvSecurityPhone(): TextView {
        return findViewById(R.id.tvSecurityPhone)
    }

    override fun getTvCarrier(): TextView {
        return findViewById(R.id.tvCarrier)
    }

    override fun getTvAgreement(): TextView {
        return findViewById(R.id.tvAgreement)
    }

    override fun getIvLoginLoading(): ImageView {
        return findViewById(R.id.ivLoginLoading)
    }

    override fun getTvOneKeyLogin(): TextView {
        return findViewById(R.id.tvOneKeyLogin)
    }

    override fun setExitAction(callback: () -> Unit) {
        Logger.log("BaseOneKeyLoginView","OneKeyLoginView.setExitAction: 149 ")
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // Each call replaces any earlier close listener, so only the latest callback runs.
        ivClose.setOnClickListener(ExitClickListener(callback))
    }



}
