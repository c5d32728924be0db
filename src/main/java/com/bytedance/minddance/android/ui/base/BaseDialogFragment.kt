/*
 * Base for dialog fragments whose dialog, on show, matches the host activity's system UI
 * visibility and lays a full-window mask over its content, tinted by the eye protection setting.
 * The mask lives with the dialog across shows and is removed on dismiss. The fragment also keeps
 * viewCreated in step with its view lifecycle.
 */
package com.bytedance.minddance.android.ui.base

import android.app.Dialog
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.bytedance.minddance.android.ui.R
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

/**
 * 对话框基类
 */

open class BaseDialogFragment: DialogFragment() {

    /**
     * True only between onViewCreated and the next call to onCreate, onDestroyView or onDestroy.
     */
    private var viewCreated: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new create starts with no view, so the flag is reset here too.
        this.viewCreated = false
    }

    //自定义创建Dialog行为
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment has no activity when the dialog is built; the
        // fragment's theme is passed through to the dialog.
        return object: BaseDialog(this@BaseDialogFragment.activity!!, this@BaseDialogFragment.theme) {
            //额外添加了一个遮罩遮罩层,而且会跟着眼睛保护
            private var maskView: View? = null

            override fun show() {
                val window = getWindow()
                val activity = this@BaseDialogFragment.activity
                // Without a dialog window, or without an activity window, the dialog is shown
                // plainly with no flag handling.
                if (window != null) {
                    //TODO 强制沉浸式全屏
                    if (activity!!.getWindow() != null) {
                        // FLAG_NOT_FOCUSABLE is set before super.show() and cleared only after the activity's
                        // system UI visibility is copied to the dialog; if the activity is
                        // finishing, the flag stays set.
                        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                        super.show()
                        if (!activity.isFinishing()) {
                            // The dialog decor view takes the activity's visibility flags, so its
                            // system bars match those of the screen behind it.
                            window.getDecorView().systemUiVisibility =
                                activity.getWindow().getDecorView().systemUiVisibility
                            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                        }
                    } else {
                        super.show()
                    }
                } else {
                    super.show()
                }
                //TODO 眼睛保护 - 目前有点简单暴力
                if (window != null && activity != null) {
                    // Read on every show, so a changed setting recolours the mask the next time
                    // the dialog appears; a missing key means a transparent mask.
                    val useEyeProtect = LocalCommonSettingHelper.getInstance()
                        .getBoolean("key_eye_protection", false)
                    val colorRes =
                        if (useEyeProtect) R.color.eye_protect_mask_color else R.color.transparent
                    // Local copy taken before the check; it is only used in the else branch, where
                    // it is non-null.
                    val maskView = this.maskView
                    // The mask is added once and only recoloured on later shows; dismiss removes the
                    // mask and drops the reference, so the next show adds a new mask.
                    if (this.maskView == null) {
                        this.maskView = View(context)
                        this.maskView!!.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                colorRes
                            )
                        )
                        // Full width and height make the mask cover the whole content area, and
                        // RGBA_8888 carries the colour's alpha.
                        val lp = WindowManager.LayoutParams()
                        lp.format = PixelFormat.RGBA_8888
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT
                        // Added after the dialog's own content, so it draws on top of it.
                        window.addContentView(this.maskView, lp)
                    } else {
                        maskView!!.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
                    }
                }
            }

            override fun dismiss() {
                super.dismiss()
                (this.maskView?.parent as? ViewGroup)?.removeView(this.maskView)
                this.maskView = null
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewCreated = true
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        this.viewCreated = false
    }

    public override fun onDestroy() {
        super.onDestroy()
        this.viewCreated = false
    }
}
