/*
 * Share sheet anchored to the bottom of the screen and shown over a BrowserActivity. onCreate sets
 * the layout and window, pads the content for the navigation bar, and then calls initView.
 * initView picks either a compact sheet or a full-screen image preview, depending on whether a
 * bitmap was supplied. Each share button dismisses the dialog before calling shareListener with
 * its index, so the caller hears the chosen target only after the dialog is gone.
 */
package com.bytedance.minddance.android.service

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.er.webview.R
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class ShareDialog(
    private val activity: BrowserActivity,
    private var cancelClickListener: View.OnClickListener? = null,
    private var shareBitmap: Bitmap? = null,
    private val shareListener: (index: Int) -> Unit,
) : BaseDialog(activity, R.style.Dialog_Base_Theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog)
        // The default sheet spans the screen width and wraps its height. initView may enlarge it
        // to full screen, so it has to run after this call.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_bottom_up_animation)
        findViewById<ConstraintLayout>(R.id.dialog_content).let {
            ViewUtils.applyNavigationBarPadding(activity, it)
        }
        initView()
    }

    private fun initView() {
        // With a bitmap the dialog fills the screen and shows the image above the share buttons
        if (shareBitmap != null) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawableResource(R.drawable.week_report_dialog_bg)
            findViewById<android.widget.ImageView>(R.id.study_detail).setImageBitmap(shareBitmap)
            findViewById<android.widget.ImageView>(R.id.study_detail).show()
            findViewById<ConstraintLayout>(R.id.detial_layout).show()
        } else {
            findViewById<android.widget.ImageView>(R.id.study_detail).gone()
            findViewById<ConstraintLayout>(R.id.detial_layout).gone()
        }
        // The first share button sends index 0 and the second sends index 1; shareListener
        // receives no other values from this dialog.
        findViewById<android.widget.ImageView>(R.id.er_webview_imageview).setOnClickListener(createClickListener {
            dismiss()
            shareListener(0)
        })
        findViewById<android.widget.ImageView>(R.id.er_webview_imageview2).setOnClickListener(createClickListener {
            dismiss()
            shareListener(1)
        })
        // Cancel runs the optional listener before dismissing, the reverse of the order the share
        // buttons use.
        findViewById<android.widget.TextView>(R.id.cancel_btn).setOnClickListener(createClickListener {
            cancelClickListener?.onClick(it)
            dismiss()
        })
    }

    override fun dismiss() {
        super.dismiss()
    }
}
