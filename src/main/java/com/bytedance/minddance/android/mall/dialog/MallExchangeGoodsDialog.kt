/*
 * Shows a non-cancelable dialog anchored to the bottom of the screen with a good's name and price,
 * plus a close button and a buy button that are both debounced and tracked. Buying dismisses the
 * dialog and opens the good by id through BrowserRouter. For a good not yet exchanged, the parent
 * lock dialog comes first, and only its second callback opens the page, finishes the Tracker and
 * runs onPurchased.
 */
package com.bytedance.minddance.android.mall.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.track.Tracker
import com.bytedance.minddance.android.common.ui.click.ClickUtils
import com.bytedance.minddance.android.service.mall.MallAppLogUtils
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.mall.model.GoodDetailStructure
import com.bytedance.minddance.android.service.browser.BrowserRouter
import com.bytedance.minddance.android.ui.util.showParentLockDialog
import com.bytedance.minddance.android.ui.widget.dialog.BaseDialog

class MallExchangeGoodsDialog(private val mActivity: FragmentActivity, private val mMallGoodDetailStructure: GoodDetailStructure, private val exchanged: Boolean, private val onPurchased: (() -> Unit)?) : BaseDialog(mActivity, R.style.Dialog_Base_Theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_mall_dialog_exchange_goods)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialog_av_fade_animation)

        findViewById<AppCompatImageView>(R.id.mall_tv_dialog_exchange_goods_close)?.setOnClickListener(ClickUtils.debounce {
            // A null goodsId or name is sent to tracking as an empty string, so the tracking call
            // always gets non-null text.
            MallAppLogUtils.trackGuideButtonClick(mMallGoodDetailStructure.goodsId ?: "", mMallGoodDetailStructure.name ?: "", mMallGoodDetailStructure.price,
                    "return")
            dismiss()
        })
        findViewById<AppCompatTextView>(R.id.mall_tv_dialog_exchange_goods_tips)?.setOnClickListener(ClickUtils.debounce {
            MallAppLogUtils.trackGuideButtonClick(mMallGoodDetailStructure.goodsId ?: "", mMallGoodDetailStructure.name ?: "", mMallGoodDetailStructure.price,
                    "buy")
            // The dialog is dismissed before the lock dialog appears, and the lock dialog's first
            // callback calls show() to bring this same dialog back.
            dismiss()
            if (!exchanged) {
                Tracker.start()
                showParentLockDialog(mActivity, {
                    show()
                }, {
                    BrowserRouter.open(mMallGoodDetailStructure.goodsId)
                    Tracker.finish()
                    onPurchased?.invoke()
                })
            } else {
                // An already exchanged good opens directly, with no lock dialog, no Tracker calls
                // and no onPurchased call.
                BrowserRouter.open(mMallGoodDetailStructure.goodsId)
            }
        })
        findViewById<AppCompatTextView>(R.id.mall_tv_dialog_exchange_goods_title)?.text = mMallGoodDetailStructure.name
        findViewById<AppCompatTextView>(R.id.mall_tv_dialog_exchange_goods_coin)?.text = mMallGoodDetailStructure.price.toString()
        // Back presses and outside taps leave the dialog open, and the close and buy buttons are
        // the ways out offered here.
        setCancelable(false)
    }
}
