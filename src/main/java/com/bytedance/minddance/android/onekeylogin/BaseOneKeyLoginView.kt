/*
 * Base layout for a one-tap phone login screen. Subclasses build their child views in initView,
 * which the init block calls first, and hand those views back through the abstract getters. A new
 * instance starts in the loading state with a spinning image. Calling init(phoneInfo) switches to
 * the login button and fills in the spaced phone number, a carrier label and clickable agreement
 * text, all chosen by networkType. The spinner is started and stopped by showLoginViewOrLoading
 * and by window attach and detach, and findCachedView keeps a map of id lookups.
 */
package com.bytedance.minddance.android.onekeylogin

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.onekeylogin.R
import com.bytedance.router.i
import java.util.HashMap

abstract class BaseOneKeyLoginView(context: Context) : ConstraintLayout(context) {


    /**
     * Lazy, so getIvLoginLoading is first read when showLoginViewOrLoading(false) runs in init,
     * which is after initView. One turn runs from 0 to 359 degrees in 700 ms.
     */
    private val rotateAnimation: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(getIvLoginLoading(), View.ROTATION, 0f, 359f).setDuration(700)
    }

    var phoneInfo: PhoneInfo? = null
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * initView must run before showLoginViewOrLoading, because that method reads the views through
     * the abstract getters. The repeat and interpolator settings are applied after that first
     * start call.
     */
    init {
        initView()
        showLoginViewOrLoading(false)
        rotateAnimation.repeatCount = ValueAnimator.INFINITE
        rotateAnimation.repeatMode = ValueAnimator.RESTART
        rotateAnimation.interpolator = LinearInterpolator()
    }

    abstract fun initView()
    abstract fun setExitAction(action: () -> Unit)
    abstract fun getTvOneKeyLogin(): TextView
    abstract fun getIvLoginLoading(): ImageView
    abstract fun getTvOtherPhoneLogin(): TextView
    abstract fun getTvSecurityPhone(): TextView
    abstract fun getTvCarrier(): TextView
    abstract fun getTvAgreement(): TextView
    abstract fun getLoginButtonView(): View

    private fun initPhoneNumView(phoneInfo: PhoneInfo?) {
        MLogger.logDebug(
            BaseOneKeyLoginView::class.java.simpleName,
            "OneKeyLoginView.initPhoneNumView: $phoneInfo ")
        // Splits the number into groups of 3, 4 and the rest, so "13812345678" becomes "138 1234
        // 5678". A number of fewer than 7 characters makes substring throw
        // StringIndexOutOfBoundsException.
        val phoneNumber = phoneInfo?.phoneNumber
        val phone = "${
            phoneNumber?.substring(0, 3)
        } ${phoneNumber?.substring(3, 7)} ${
            phoneNumber?.substring(7)
        }"
        getTvSecurityPhone().text = phone
    }

    private fun initCarrierView(phoneInfo: PhoneInfo?) {
        MLogger.logDebug(
            BaseOneKeyLoginView::class.java.simpleName,
            "OneKeyLoginView.initCarrierView: $phoneInfo ")
        // A null phoneInfo or an unknown networkType clears the carrier label to an empty string.
        val carrier = when (phoneInfo?.networkType) {
            "mobile" -> context.getString(R.string.cm_authentication)
            "unicom" -> context.getString(R.string.cu_authentication)
            "telecom" -> context.getString(R.string.ct_authentication)
            else -> ""
        }
        getTvCarrier().text = carrier
    }

    /**
     * Clicking passes this span's url, which may be null, and a false AUTO_CHANGE_BOE flag to the
     * "//web/main" route call.
     */
    inner class UrlClickableSpan(private val url: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            i.a(this@BaseOneKeyLoginView.context, "//web/main")
                .a("url", url)
                .a("AUTO_CHANGE_BOE", false)
                .a()
        }

        /**
         * Link color and underline are applied each time the span draws its text.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置文本颜色
            ds.color = this@BaseOneKeyLoginView.resources.getColor(R.color.colorCarrier)
            //设置下划线
            ds.isUnderlineText = true
        }
    }

    private fun initAgreementView(phoneInfo: PhoneInfo?) {
        MLogger.logDebug(
            BaseOneKeyLoginView::class.java.simpleName,
            "OneKeyLoginView.initAgreementView: info=$phoneInfo ")
        // These stay null for an unknown network type, so the check at 120 skips the block and the
        // agreement view keeps its previous text.
        var agreement: String? = null
        var terms: String? = null
        var agreementUrl: String? = null
        when (phoneInfo?.networkType) {
            "mobile" -> {
                agreement = context.getString(R.string.cm_agreement)
                terms = context.getString(R.string.cm_terms)
                agreementUrl = "https://wap.cmpassport.com/resources/html/contract.html"
            }
            "unicom" -> {
                agreement = context.getString(R.string.cu_agreement)
                terms = context.getString(R.string.cu_terms)
                agreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
            }
            "telecom" -> {
                agreement = context.getString(R.string.ct_agreement)
                terms = context.getString(R.string.ct_terms)
                agreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
            }
            else -> {
            }
        }
        if (agreement != null) {
            val spannableString = SpannableStringBuilder().append(agreement)
            val carrierAgreementSpan = UrlClickableSpan(agreementUrl)
            val userAgreementSpan = UrlClickableSpan(AppUrls.magicPageUrl3)
            val privacyAgreementSpan = UrlClickableSpan(
                AppUrls.magicPageUrl2)
            // Spans use fixed character ranges with exclusive ends: 20–30 for the carrier
            // agreement, 8–12 for the user agreement and 13–17 for privacy. Each carrier string
            // resource must be at least 30 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            spannableString.setSpan(carrierAgreementSpan, 20, 30, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(userAgreementSpan, 8, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(privacyAgreementSpan, 13, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // ClickableSpan.onClick only fires when the TextView uses LinkMovementMethod.
            getTvAgreement().movementMethod = LinkMovementMethod.getInstance()
            getTvAgreement().text = spannableString
            getTvAgreement().isLongClickable = false
        }
    }

    /**
     * Stores the info first, then leaves the loading state, then fills the three views from the
     * stored value.
     */
    fun init(phoneInfo: PhoneInfo) {
        MLogger.logDebug(
            BaseOneKeyLoginView::class.java.simpleName,
            "OneKeyLoginView.init: $phoneInfo ")
        this.phoneInfo = phoneInfo
        showLoginViewOrLoading(true)
        initPhoneNumView(this.phoneInfo)
        initCarrierView(this.phoneInfo)
        initAgreementView(this.phoneInfo)
    }

    /**
     * true shows the login text, hides the spinner, cancels the animation and resets rotation to 0
     * so the image is not left part-way through a turn. false does the reverse and starts the
     * spin.
     */
    fun showLoginViewOrLoading(needShowLogin: Boolean) {
        MLogger.logDebug(
            BaseOneKeyLoginView::class.java.simpleName,
            "OneKeyLoginView.showLoginViewOrLoading: needShowLogin=$needShowLogin ")
        if (needShowLogin) {
            getTvOneKeyLogin().visibility = View.VISIBLE
            getIvLoginLoading().visibility = View.GONE
            rotateAnimation.cancel()
            getIvLoginLoading().rotation = 0f
        } else {
            getTvOneKeyLogin().visibility = View.GONE
            getIvLoginLoading().visibility = View.VISIBLE
            rotateAnimation.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the spinner, so this restarts it when the view is attached
        // again while still loading. The isStarted check avoids restarting a running animation.
        if (getIvLoginLoading().visibility == View.VISIBLE && !rotateAnimation.isStarted) {
            rotateAnimation.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the infinite animation once the view leaves the window.
        rotateAnimation.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Creates the map on first use. A lookup that returns null is stored as null, so the check at
     * 180 repeats findViewById on every later call for that id.
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var childView = viewCache?.get(id)
        if (childView == null) {
            childView = findViewById(id)
            viewCache?.put(id, childView)
        }

        return childView
    }

    companion object
}
