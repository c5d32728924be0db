/*
 * Builds the content view for a dialog that has a title, a message, one confirm button, a close
 * icon and an optional image. DialogBuilder calls createContentView with the CommonDialog it owns,
 * and the two click handlers close that dialog before they report the choice through the callback.
 * Confirm reports true and close reports false.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.ui.widget.dialog.common.CommonDialog
import com.bytedance.minddance.android.ui.widget.dialog.common.DialogBuilder
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

class CloseDialog(
    context: Context,
    styleRes: Int,
    private val message: String,
    private val title: String,
    private val cancelText: String,
    private val confirmDismiss: Boolean,
    private val sureText: String,
    private val imageResId: Int?,
    private val callback: (sure: Boolean) -> Unit
) : DialogBuilder(context, styleRes) {

    companion object {
        /**
         * Tag used for the debug log lines written by both click handlers.
         */
        private const val TAG = "CloseDialogBuilder"
    }

    /**
     * Inflates with attachToRoot set to false, so the view is returned unattached and
     * dialogRootView only supplies the layout params.
     */
    override fun createContentView(context: Context, dialog: CommonDialog, dialogRootView: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.er_biz_ui_common_close_btn_dialog, dialogRootView, false).apply {
            val messageTitleView = findViewById<TextView>(R.id.message_title_view)
            messageTitleView.text = title

            val messageTextView = findViewById<TextView>(R.id.message_text_view)
            messageTextView.text = message

            // The view with id enter_btn shows sureText and is the control that reports true.
            val cancelBtn = findViewById<TextView>(R.id.enter_btn)
            cancelBtn.text = sureText
            cancelBtn.setThrottledClickListener {
                LogDelegator.d(TAG, "enter_btn ")
                // Passes confirmDismiss through to dismissDialog, and only then calls the
                // callback, so the callback runs after the dialog has been told to close.
                dialog.dismissDialog(confirmDismiss)
                callback(true)
            }

            val closeBtn = findViewById<ImageView>(R.id.message_close)
            closeBtn.setThrottledClickListener {
                LogDelegator.d(TAG, "message_close ")
                // The close icon always uses plain dismiss(), whatever confirmDismiss is set to.
                dialog.dismiss()
                callback(false)
            }
            // The image is set only when imageResId is non-null; otherwise the image view keeps
            // whatever the layout gives it.
            imageResId?.let {
                val messageImageView = findViewById<SmartImageView>(R.id.message_image_view)
                ErUiHelperDelegate.setImageResourceExt(messageImageView, imageResId)
            }

        }
    }

}
