/*
 * A full-screen, non-cancelable dialog that shows an agreement message whose bracketed titles are
 * tappable links, plus two buttons. onCreate inflates the layout and sets up the window, then
 * calls matchWindowSize, which builds the link spans and attaches the listeners. The cancel button
 * only shows a toast and leaves the dialog open. The enter button saves a flag, updates
 * BooleanLiveDataHolder and dismisses the dialog, and only then calls the caller's callback. Every
 * method except setupWindow first checks PatchProxy and skips its body when the call is
 * redirected.
 */
package com.bytedance.minddance.android.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.R
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.constants.CommonConstants
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.init.tasks.BooleanLiveDataHolder
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern

class UserProtectDialog(private val activity: Activity, private val callback: () -> Unit) :
    BaseDialog(activity, R.style.Dialog_Base_Theme) {

    /**
     * This is one stateless singleton shared by every dialog instance, and it never dismisses
     * anything, so refusing leaves the dialog on screen.
     */
    object NotAgreeClickListener : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(v: View?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(v), this,
                    changeQuickRedirect, false, 70
                ).isSupported
            ) {
                return
            }
            showToastResId(R.string.not_agree_toast)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState), this,
                changeQuickRedirect3, false, 67
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.user_protect_dialog)
        setupWindow()

        // This must run after setContentView, because before the layout is set the findViewById
        // calls in matchWindowSize return null and the non-null button lookups would throw.
        matchWindowSize()

    }

    /**
     * It sizes nothing: it wires the agreement links, the two button listeners and the cancel
     * listener.
     */
    private fun matchWindowSize() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect3, false, 68
            ).isSupported
        ) {
            return
        }
        setupAgreementText(findViewById<AppCompatTextView>(R.id.agreement_text_view))

        findViewById<AppCompatButton>(R.id.cancel_btn).setOnClickListener(NotAgreeClickListener)
        findViewById<AppCompatButton>(R.id.enter_btn).setOnClickListener(object :
            View.OnClickListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(v), this,
                        changeQuickRedirect, false, 71
                    ).isSupported
                ) {
                    return
                }
                h.a("sureClick")
                // True is written under show_protect_user_info_dialog before the callback runs, so
                // the stored value is already in place when the caller's code reads it.
                UserSharedPrefs.getInstance().getDefaultStore()
                    .putBoolean("show_protect_user_info_dialog", true)
                BooleanLiveDataHolder.setState(true)
                // The dialog is dismissed before the callback, so follow-up work starts with it
                // gone; dismiss does not fire the cancel listener, so the activity is not finished
                // here.
                this@UserProtectDialog.dismiss()
                callback.invoke()
                UserBehaviorTracker.trackAgreeClick("agree")
            }
        })
        // setupWindow makes the dialog non-cancelable, so back presses and outside touches never
        // reach this listener; it runs only when cancel() is called on the dialog, and then it
        // finishes the host activity.
        setOnCancelListener(object : DialogInterface.OnCancelListener {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onCancel(dialog: DialogInterface?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(dialog), this,
                        changeQuickRedirect, false, 72
                    ).isSupported
                ) {
                    return
                }
                this@UserProtectDialog.activity.finish()

            }
        })
    }

    private fun setupAgreementText(agreementTextView: TextView?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(agreementTextView),
                this,
                changeQuickRedirect3, false, 69
            ).isSupported
        ) {
            return
        }
        val protectMessage = activity.getString(R.string.user_info_protect_message)
        val spannableStringBuilder = SpannableStringBuilder(protectMessage)
        // The match is non-greedy so each 《…》 title matches on its own; a greedy .* would join
        // everything from the first 《 to the last 》 into one span.
        val matcher = Pattern.compile("《.*?》").matcher(protectMessage)
        var index = 0
        // The first match links to MAGIC_PAGE_URL3 and every later one to PRIVACY_AGREEMENT_URL.
        // For three titles, indexes 0, 1 and 2 give MAGIC_PAGE_URL3, PRIVACY_AGREEMENT_URL and
        // PRIVACY_AGREEMENT_URL. With no match the text is set with no links.
        while (matcher.find()) {
            val urlClickableSpan = UrlClickableSpan(
                activity, if (index == 0) {
                    CommonConstants.MAGIC_PAGE_URL3
                } else {
                    CommonConstants.PRIVACY_AGREEMENT_URL
                }
            )
            // start() and end() include the brackets, so the brackets are coloured and tappable as
            // well.
            spannableStringBuilder.setSpan(
                urlClickableSpan,
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            index++
        }
        // This throws if the layout has no agreement_text_view.
        agreementTextView!!.setText(spannableStringBuilder)
        // Without LinkMovementMethod the TextView does not send taps to its ClickableSpans.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance())
        agreementTextView.setLongClickable(false)

    }

    companion object {
        /**
         * onCreate, matchWindowSize and setupAgreementText share this field; the nested listener
         * object and the anonymous listeners each have their own.
         */
        @JvmField
        var changeQuickRedirect3: ChangeQuickRedirect? = null

    }

    private fun setupWindow() {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.dialog_no_animation)
            attributes = attributes.apply {
                // Nothing behind the dialog is dimmed, and MATCH_PARENT is set in the attributes
                // too, so the window fills the screen.
                dimAmount = 0f
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            val point = Point()
            val windowManager = this.windowManager
            windowManager.defaultDisplay.getSize(point)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
