/*
 * Shows a one-button notice that the game is still being made; the object keeps no state besides
 * the Robust patch hook.
 */
package com.bytedance.minddance.android.game.dialog

import android.content.Context
import android.view.View
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.ui.widget.dialog.common.BtnInfo
import com.bytedance.minddance.android.ui.widget.dialog.common.DialogParams
import com.selrirex.android.er.component.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 定义一个单例的游戏制作当时对话框
 */
object UnderDevelopmentDialog {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null



    fun show(
        context: Context
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                5519
            ).isSupported
        ) {
            return
        }
        // Builds a new dialog on every call: the green theme when isErApp is true and yellow
        // otherwise, the message, an empty second text, one acknowledge button and no dismiss
        // listener.
        DialogParams(
            context
                , if (ErAppConfigDelegate.isErApp){
                    R.style.UIGreenDialogTheme
                } else {
                    R.style.UIYellowDialogTheme
                }
            , "游戏制作中，敬请期待"
            , ""
            , listOf(
                BtnInfo(
                    "我知道了"
                    ,NoOpClickListener
                )
            )
            , onDismissListener = null
        ).createDialog().show()
    }

    /**
     * The acknowledge button's listener runs no action of its own.
     */
    object NoOpClickListener : View.OnClickListener{
        override fun onClick(view: View) {
        }
    }



}
