/*
 * Shows a dialog with an optional image, title and message plus one confirm button. onCreate fills
 * these views once. The confirm button and the close icon each dismiss the dialog and then report
 * true or false to the callback. The image comes from a URL when one is given, or else from a
 * drawable resource.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.lighten.core.o
import com.bytedance.lighten.core.q
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show as showView
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * An imageResId of -1 means no resource image. A null cancelable is treated as false.
 */
open class ImageContentAlertDialog(
    private val activity: Activity,
    private val title: String? = null,
    private val message: String?,
    private val buttonText: String?,
    private val imageResId: Int = -1,
    private val imageUrl: String? = null,
    private val placeholder: Int? = 0,
    private var cancelable: Boolean? = false,
    private val callback: ((Boolean) -> Unit)? = null,
) : BaseSpringDialog(activity, R.style.Dialog_Base_Theme) {

    override fun matchWindowSize(): Int = R.layout.er_biz_ui_image_content_alert_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindContent()
        // When cancelable is true, a back-press cancel closes the dialog without calling the
        // callback.
        setCancelable(cancelable ?: false)
    }

    private fun bindContent() {
        // A non-null imageUrl wins, and imageResId is then ignored even when set.
        if (imageUrl != null) {
            // If getImgRealUrl gives null, the raw imageUrl is used as is.
            val url = ErUiHelperDelegate.getImgRealUrl(imageUrl) ?: imageUrl
            // Only when q.a accepts the resolved url is the image built through o and set with the
            // view's a; any other url goes through setImageUrl with the placeholder.
            if (q.a(url)) {
                val result =
                    o.a(url).a(AppConfigDelegate.application).a()
                findViewById<SmartImageView>(R.id.message_image_view).a(result)
            } else {
                ErUiHelperDelegate.setImageUrl(
                    findViewById<SmartImageView>(R.id.message_image_view),
                    imageUrl,
                    placeholder =  placeholder
                )
            }
        } else {
            // With neither a URL nor a resource id, the image view keeps whatever the layout
            // defines.
            if (imageResId != -1) {
                findViewById<SmartImageView>(R.id.message_image_view).setActualImageResource(imageResId)
            }
        }


        // Only a null message hides the view, so an empty string still shows an empty text line.
        if (message != null) {
            findViewById<TextView>(R.id.message_text_view).showView()
            findViewById<TextView>(R.id.message_text_view).text = message
        } else findViewById<TextView>(R.id.message_text_view).setGone()

        if (title != null) {
            findViewById<TextView>(R.id.message_title_view).showView()
            findViewById<TextView>(R.id.message_title_view).text = title
        } else findViewById<TextView>(R.id.message_title_view).setGone()

        // A null buttonText leaves the button blank.
        findViewById<Button>(R.id.enter_btn).text = buttonText
        findViewById<Button>(R.id.enter_btn).setOnClickListener {
            dismiss()
            // Dismisses first and then reports true for the confirm tap.
            callback?.invoke(true)
        }
        findViewById<ImageView>(R.id.message_close).setOnClickListener {
            dismiss()
            // The close icon reports false, which lets callers tell it apart from confirm.
            callback?.invoke(false)
        }
    }
}
