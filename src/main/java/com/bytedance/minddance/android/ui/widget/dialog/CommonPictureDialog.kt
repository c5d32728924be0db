/*
 * Shows a full-screen dialog with an image loaded from imagePath into a view sized width by
 * height. Tapping the image or the close view dismisses the dialog and then tells callback true or
 * false.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.ui.corner.CornerHelper
import com.selrirex.android.er.biz.ui.R
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.click.setThrottledClickListener

/**
 * Default sizes convert 320 and 460 dp to pixels, rounding by adding 0.5 before truncating; at
 * density 3.0 that gives 960 and 1380.
 */
class CommonPictureDialog(
  activity: Activity,
  private val imagePath: String,
  private val width: Int = (AppConfigDelegate.context.resources.displayMetrics.density * 320 + 0.5f).toInt(),
  private val height: Int = (AppConfigDelegate.context.resources.displayMetrics.density * 460 + 0.5f).toInt(),
  private val callback: ((Boolean) -> Unit)? = null
) : BaseDialog(activity, R.style.Dialog_Base_Theme) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.er_biz_ui_common_picture_dialog)
    window?.setLayout(
      WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.MATCH_PARENT
    )
    setupWindow()
    // Not cancelable, so back presses and outside taps leave it open and only the two clicks below
    // close it.
    setCancelable(false)
  }

  private fun setupWindow() {
    CornerHelper.of(findViewById(R.id.common_iv_picture_close)).setRadius(6f)
    // Sizes must be set on the layout params before the image loads to take effect on this view's
    // first layout.
    findViewById<SmartImageView?>(R.id.common_iv_picture_icon)?.layoutParams?.apply {
      this.width = this@CommonPictureDialog.width
      this.height = this@CommonPictureDialog.height
    }
    findViewById<SmartImageView?>(R.id.common_iv_picture_icon)?.setImageURI(imagePath)
    // Dismisses first, then reports false for the close view.
    findViewById<AppCompatImageView?>(R.id.common_iv_picture_close)?.setThrottledClickListener {
      dismiss()
      callback?.invoke(false)
    }
    // Dismisses first, then reports true for a tap on the image.
    findViewById<SmartImageView?>(R.id.common_iv_picture_icon)?.setThrottledClickListener {
      dismiss()
      callback?.invoke(true)
    }
  }
}
