/*
 * Renders one row of the mine page from a PopupConfig. All three constructors inflate the same row
 * layout into the view itself. bindData then fills the icon, title and red-dot tag and installs a
 * click listener. A click goes from that listener through the companion's dispatchClick back into
 * the instance's handleClick, which picks between the config's onPositive callback and its
 * negativeText. Each method first asks the Robust PatchProxy, under its own numeric id, whether
 * the call is handled, and returns early if it is; the companion's changeQuickRedirect is the
 * shared slot that check reads.
 */
package com.bytedance.minddance.android.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.reddot.ErRedDotManager
import com.bytedance.minddance.android.mine.R
import com.bytedance.minddance.android.mine.model2.PopupConfig
import com.bytedance.router.i
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

open class MineItemView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateView(context)
    }

    /**
     * Inflates with this view as the root and attachToRoot true, so the row's children become
     * descendants of this view and the later findViewById calls here can reach them.
     */
    private fun inflateView(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 9035).isSupported) {
            return
        }
        LayoutInflater.from(context).inflate(R.layout.er_mine_item_layout, this, true)
    }

    /**
     * A null field in data leaves the matching child as it was, so rebinding a reused view with a
     * null title keeps the earlier title. The click listener, by contrast, is replaced on every
     * call and captures this data.
     */
    fun bindData(data: PopupConfig) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 9036).isSupported) {
            return
        }
        //icon
        data.iconRes?.let {
            findViewById<ImageView>(R.id.item_icon_img).setImageResource(it)
        }
        //name
        data.title?.let {
            findViewById<TextView>(R.id.item_name_tv).text = it
        }
        //tag
        data.tag?.let {
            val tagImageView = findViewById<ImageView>(R.id.er_ui_image_arrow_right)
            // The dot size is 5 dp converted to pixels and rounded by adding 0.5 before
            // truncation: at density 2.75 that is 13.75 + 0.5 = 14.25, giving 14 px.
            ErRedDotManager.registerRedDotView(
                tagImageView,
                it,
                1,
                size = (5 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            )
        }
        //onClick
        setOnClickListener(createClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 9044).isSupported) {
                return@createClickListener
            }
            dispatchClick(this, data)
        })
    }

    private fun handleClick(data: PopupConfig) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 9037).isSupported) {
            return
        }
        // onPositive wins when it is set, and negativeText is read only when onPositive is null.
        // When both are null the click does nothing.
        if (data.onPositive != null) {
            data.onPositive!!(data)
        } else {
            data.negativeText?.let { i.a(context, it).a() }
        }
    }

    fun setItemBackground(drawableId: Int) {
        if (PatchProxy.proxy(arrayOf(drawableId), this, changeQuickRedirect, false, 9039)
            .isSupported
        ) {
            return
        }
        findViewById<ConstraintLayout>(R.id.er_mine_linearlayout)
            .setBackgroundResource(drawableId)
    }

    fun setDivideLineVisible(visible: Boolean) {
        // The Boolean goes to the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(
                arrayOf(if (visible) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                9040
            ).isSupported
        ) {
            return
        }
        if (visible) {
            ViewUtils.show(findViewById<View>(R.id.divide_line))
        } else {
            ViewUtils.setInvisible(findViewById<View>(R.id.divide_line))
        }
    }


    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Lives in the companion, so it passes null as the receiver and true as the static flag.
         * When the call is not intercepted, it only forwards to the view's private handleClick.
         */
        internal fun dispatchClick(view: MineItemView, data: PopupConfig) {
            if (PatchProxy.proxy(
                    arrayOf(view, data),
                    null,
                    changeQuickRedirect,
                    true,
                    9041
                ).isSupported
            ) {
                return
            }
            view.handleClick(data)
        }

    }

}
