/*
 * A ClickableSpan that sends its url to the object returned for the //web/main path when tapped,
 * and draws itself in the link colour with no underline. Each override first asks PatchProxy
 * whether the call is redirected and returns early if it is.
 */
package com.bytedance.minddance.android.activity

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bytedance.minddance.android.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UrlClickableSpan(private val context: Context, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(widget), this, changeQuickRedirect, false, 12).isSupported) {
            return
        }
        val iMagicPage = com.bytedance.router.i.a(context, "//web/main")
        // The url goes under the "url" key and false under "AUTO_CHANGE_BOE", and both are set
        // before a() is called on the same object.
        iMagicPage.a("url", url)
        iMagicPage.a("AUTO_CHANGE_BOE", false)
        iMagicPage.a()
    }

    override fun updateDrawState(ds: TextPaint) {
        if (PatchProxy.proxy(arrayOf<Any?>(ds), this, changeQuickRedirect, false, 13).isSupported) {
            return
        }
        ds.color = context.resources.getColor(R.color.link_color)
        // Only the colour and the underline change; other paint settings that come from the
        // TextView are kept.
        ds.isUnderlineText = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
