/*
 * Shows a dialog that places a caller-supplied view inside a fixed layout with a close icon.
 * onCreate inflates that layout before setupWindow looks up its views. The close icon, and
 * optionally the outer layout, both route through dismissDialog, which closes the dialog and then
 * runs onDismiss.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

class ERAlertDialog(
    private val activity: Activity,
    private val contentView: View,
    private val dismissOnLayoutTap: Boolean,
    private val onDismiss: (() -> Unit)?
) : BaseDialog(activity, R.style.Dialog_Base_Theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_alert_dialog)
        window?.setWindowAnimations(R.style.dialog_av_fade_animation)
        // Must follow setContentView, because setupWindow finds views in the inflated layout.
        setupWindow()
        // Back press and outside touches do not close it, so the click paths that call onDismiss
        // are the only ways out.
        setCancelable(false)
    }

    private fun setupWindow() {
        findViewById<ImageView>(R.id.image_close).setThrottledClickListener {
            dismissDialog()
        }

        // Tapping the surrounding layout dismisses too, when enabled
        if(dismissOnLayoutTap) {
            findViewById<RelativeLayout>(R.id.alert_layout).setThrottledClickListener {
                dismissDialog()
            }
        }

        // The supplied view is added to the content container as its child.
        findViewById<LinearLayout>(R.id.alert_content).addView(contentView)
        LogDelegator.d(
            "initView",
            "width=${findViewById<LinearLayout>(R.id.alert_content).layoutParams.width}"
                    + ",height=${findViewById<LinearLayout>(R.id.alert_content).layoutParams.height}"
        )
    }

    private fun dismissDialog() {
        // The dialog closes before the callback runs, so onDismiss sees it already dismissed.
        dismiss()
        onDismiss?.invoke()
    }
}
