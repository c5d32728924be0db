/*
 * Full-screen, non-cancelable dialog that shows one image at a fixed 320 dp width, loads it from a
 * URL and reports image or close taps to caller callbacks. onCreate inflates the layout and
 * stretches the window. showAd then sizes the image view, loads the picture and wires both click
 * listeners. Either tap runs its callback and then dismisses the dialog.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.selrirex.android.er.biz.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.click.setThrottledClickListener

class AdvertiseDialog(context: Context) : BaseDialog(context,R.style.Dialog_Base_Theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState),this,changeQuickRedirect35,false,11531).isSupported) return
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_biz_ui_advertise_dialog)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showAd(
        url: String?,
        widthHeightRatio: Float? = null,
        onImageClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null
    ) {
        if (PatchProxy.proxy(arrayOf(url,widthHeightRatio,onImageClick,onCloseClick),this,changeQuickRedirect35,false,11532).isSupported) return
        // BaseDialog.show() posts the real show, so the layout is inflated here first (create()
        // runs onCreate) for the findViewById calls below.
        create()
        show()

        // This converts dp to px with rounding: at density 2.75, 320 * 2.75 + 0.5 = 880.5, which
        // truncates to 880 px.
        val defaultWidth =
            (320 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
        val defaultHeight =
            (460 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt()
        // Height is the ratio times the width, so 1.25 on 880 px gives 1100 px. A null, zero or
        // negative ratio falls back to the 460 dp default.
        val height = widthHeightRatio?.let { ratio ->
            (ratio * defaultWidth).takeIf { ratio > 0 }?.toInt()
        } ?: defaultHeight

        val imageView = findViewById<SmartImageView>(R.id.iv_home_ad_dialog)
        val params = imageView.layoutParams
        params.width = defaultWidth
        params.height = height
        // Mutating the params object alone does not relayout the view, but assigning it back
        // through setLayoutParams requests a new layout with this size.
        findViewById<SmartImageView>(R.id.iv_home_ad_dialog).layoutParams = params
        // The loader gets the same pixel width and height the view was given.
        ErUiHelperDelegate.setImageUrl(
            findViewById<SmartImageView>(R.id.iv_home_ad_dialog),
            url,
            defaultWidth,
            height
        )
        // In both listeners the caller's callback runs before dismiss.
        findViewById<SmartImageView>(R.id.iv_home_ad_dialog).setThrottledClickListener {
            onImageClick?.invoke()
            dismiss()
        }
        findViewById<AppCompatImageView>(R.id.iv_home_dialog_discount_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf(v),this,changeQuickRedirect35,false,11535).isSupported) return
                LogDelegator.d("HomeDiscountDialog", "close dialog")
                onCloseClick?.invoke()
                dismiss()
            }
        })
        // This is set after show(), so back presses and outside taps do not close the dialog. It
        // closes through the two listeners instead.
        setCancelable(false)
    }

    companion object{
        @JvmField
        var changeQuickRedirect35: ChangeQuickRedirect? = null
    }
}
