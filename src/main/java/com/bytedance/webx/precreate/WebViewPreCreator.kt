/*
 * Process-wide entry point for WebView pre-creation that forwards each call to a PreCreatorImpl
 * built by init. Until init has run, registerCallback does nothing and createWebView returns null.
 */
package com.bytedance.webx.precreate

import android.content.Context
import android.webkit.WebView
import com.bytedance.webx.precreate.api.PreCreator
import com.bytedance.webx.precreate.impl.PreCreatorImpl
import com.bytedance.webx.precreate.callback.PreCreateCallback

object WebViewPreCreator : PreCreator {

    private var delegate: PreCreator? = null

    fun init(context: Context?): PreCreator {
        // Only the first init builds the delegate; later calls keep it and ignore their context.
        if (delegate == null) {
            delegate = PreCreatorImpl(context)
        }
        return this
    }

    override fun registerCallback(key: String?, callback: PreCreateCallback?): PreCreator {
        delegate?.registerCallback(key, callback)
        return this
    }

    override fun createWebView(context: Context?, key: String?): WebView? {
        return delegate?.createWebView(context, key)
    }
}
