/*
 * Supplies the concrete layout behind the base one-key login view. initView inflates
 * mine_onekey_login_layout into this view, and each getter then finds one child of that layout by
 * id, so the getters work only after initView has run. setExitAction connects a caller's lambda to
 * the close icon.
 */
package com.bytedance.minddance.android.mine.login

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.onekeylogin.BaseOneKeyLoginView

class OneKeyLoginView(context: Context) : BaseOneKeyLoginView(context) {
    override fun initView() {
        // Attaching to this makes the inflated children descendants of this view, which the
        // findViewById getters below rely on.
        View.inflate(context, R.layout.mine_onekey_login_layout, this)
    }

    override fun getLoginButtonView(): View = findViewById<FrameLayout>(R.id.flOneKeyLogin)

    override fun getTvOtherPhoneLogin(): TextView = findViewById<TextView>(R.id.tvOtherPhoneLogin)

    override fun getTvSecurityPhone(): TextView = findViewById<TextView>(R.id.tvSecurityPhone)

    override fun getTvCarrier(): TextView = findViewById<TextView>(R.id.tvCarrier)

    override fun getTvAgreement(): TextView = findViewById<TextView>(R.id.tvAgreement)

    override fun getIvLoginLoading(): ImageView = findViewById<ImageView>(R.id.ivLoginLoading)

    override fun getTvOneKeyLogin(): TextView = findViewById<TextView>(R.id.tvOneKeyLogin)

    override fun setExitAction(
        callback: () -> Unit
    ) {
        MLogger.logDebug("BaseOneKeyLoginView", "OneKeyLoginView.setExitAction: 149 " )
        // Each call replaces the previous listener, so only the latest callback runs on close.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(ExitClickListener(callback))
    }

    class ExitClickListener(private val callback: () -> Unit) : OnClickListener {

        override fun onClick(v: View?) {
            callback.invoke()
        }
    }
}
