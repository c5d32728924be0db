/*
 * Supplies a dialog body inflated from a layout resource. It passes style 0 and showBottom false
 * to DialogCreator, so the content is constrained to all four sides of the root.
 */
package com.dallaren.android.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ContentDialogCreator(context: Context, @LayoutRes private val layoutResId: Int) :
        DialogCreator(context, 0, false) {

    private lateinit var layoutView: View
    override fun createContentView(context: Context, dialog: CommonDialog, dialogRootView: ViewGroup): View {
        // Robust 补丁入口
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, dialog, dialogRootView), this, quickRedirect12,
                false, 14374)
        if (proxyResult.isSupported) {
            return proxyResult.result as View
        }
        // Inflating against dialogRootView without attaching gives the view layout params of the
        // root's type. createLayoutParams then copies the XML width and height instead of falling
        // back to WRAP_CONTENT.
        return if (::layoutView.isInitialized) layoutView else LayoutInflater.from(context).inflate(layoutResId,
                dialogRootView, false)
    }

    companion object {
        @JvmField
        var quickRedirect12: ChangeQuickRedirect? = null
    }
}
