/*
 * Shows a modal alert with an optional title, message, icon, top image and close button, and
 * reports the user's choice through resultCallback. onCreate runs after the base dialog is set up,
 * then fills the layout in initView and applies the cancelable flag. Each constructor value that
 * is null or off hides its view; otherwise the view is shown and filled. Every button dismisses
 * the dialog before it invokes the callback: cancel gives false, confirm gives true and close
 * gives null.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.minddance.android.common.extend.hideGone
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.corner.CornerHelper
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.selrirex.android.er.biz.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.click.setThrottledClickListener

open class CommonAlertDialog constructor(
  activity: Activity,
  private val title: String? = null,
  private val message: String?,
  private val cancelText: String?,
  private val confirmText: String?,
  @DrawableRes private val iconResId: Int = R.drawable.icon_alert_dialog_dragon,
  private var cancelable: Boolean? = false,
  private var showCloseButton:Boolean = false,
  private val iconTopUri: String? = null,
  private val dismissOnTouch:Boolean = false,
  private val resultCallback: ((result: Boolean?) -> Unit)? = null
): BaseSpringDialog(activity, R.style.Dialog_Base_Theme,false,dismissOnTouch) {

    /**
     * changeQuickRedirect is passed to each PatchProxy check below.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val activity2 = activity
    override fun onCreate(savedInstanceState: Bundle?) {
        // If PatchProxy reports the call as supported, the method returns here and skips both view
        // setup and the cancelable flag.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 11582).isSupported) return
        super.onCreate(savedInstanceState)
        initView()
        // A null cancelable is treated as false.
        setCancelable(cancelable ?: false)
    }

    /**
     * Supplies the alert layout, which every findViewById lookup in initView depends on.
     */
    override fun matchWindowSize(): Int {
        return R.layout.common_alert_dialog
    }

    override fun installActionModeCallback(): Boolean {
        return dismissOnTouch
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11583).isSupported) return
        // A null message hides the text view; an empty string still shows it, with no text.
        message?.let {
            findViewById<TextView>(R.id.message_text_view).show()
            findViewById<TextView>(R.id.message_text_view).text = it
        } ?: findViewById<TextView>(R.id.message_text_view).setGone()
        title?.let {
            findViewById<TextView>(R.id.message_title_view).show()
            findViewById<TextView>(R.id.message_title_view).text = it
        } ?: findViewById<TextView>(R.id.message_title_view).setGone()

        cancelText?.let {
            findViewById<Button>(R.id.cancel_btn).show()
            findViewById<Button>(R.id.cancel_btn).text = it
        } ?: findViewById<Button>(R.id.cancel_btn).setGone()
        // The confirm button is never hidden, and a null confirmText is assigned as is.
        findViewById<Button>(R.id.enter_btn).text = confirmText

        // -1 means no icon. The default drawable shows an icon unless the caller passes -1.
        if (-1 != iconResId) {
            findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_icon).show()
            findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_icon)
                .setImageResource(iconResId)
        } else {
            findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_icon).setGone()
        }

        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        findViewById<Button>(R.id.cancel_btn).setThrottledClickListener {
            dismiss()
            resultCallback?.invoke(false)
        }

        findViewById<Button>(R.id.enter_btn).setThrottledClickListener {
            dismiss()
            resultCallback?.invoke(true)
        }

        // The close button gets a listener only when it is shown, and it reports null so callers
        // can tell it apart from cancel.
        if(showCloseButton){
            findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_close)?.makeVisible()
            findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_close)?.setThrottledClickListener {
                dismiss()
                resultCallback?.invoke(null)
            }
            CornerHelper.of(findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_close))
                .setRadius(6.0f)
        }else{
            findViewById<AppCompatImageView>(R.id.common_iv_dialog_alert_close)?.hideGone()
        }

        // A non-null iconTopUri, even an empty one, shows the top image and passes the string to
        // setImageURI.
        if(iconTopUri != null){
            findViewById<RoundImageView>(R.id.common_iv_dialog_alert_icon_top)?.makeVisible()
            findViewById<RoundImageView>(R.id.common_iv_dialog_alert_icon_top).setImageURI(iconTopUri)
        }else{
            findViewById<RoundImageView>(R.id.common_iv_dialog_alert_icon_top)?.hideGone()
        }
    }
}
