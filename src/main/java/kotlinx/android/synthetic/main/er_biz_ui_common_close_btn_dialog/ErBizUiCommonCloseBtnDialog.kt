// Accessors that the kotlin-android-extensions plugin would generate for layout er_biz_ui_common_close_btn_dialog.
package kotlinx.android.synthetic.main.er_biz_ui_common_close_btn_dialog

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.er.biz.ui.R

/**
 * Each getter searches the dialog's window through Dialog.findViewById on every read, so the
 * dialog's content must already be set, as by create() or show(), before any accessor is used.
 */
val Dialog.message_title_view: TextView
    get() = findViewById(R.id.message_title_view)

val Dialog.message_text_view: TextView
    get() = findViewById(R.id.message_text_view)

val Dialog.enter_btn: TextView
    get() = findViewById(R.id.enter_btn)

val Dialog.message_close: ImageView
    get() = findViewById(R.id.message_close)

/**
 * SmartImageView comes from the lighten loader library, not the platform.
 */
val Dialog.message_image_view: SmartImageView
    get() = findViewById(R.id.message_image_view)
