/*
 * Hooks WebView container creation so that each new container is bound to the JS bridge as soon as
 * it exists. The extension registers its ContainerCreateEvent under the createContainer event. Its
 * override lets the default creation run first, then hands the result to JsBridgeBinder before
 * returning it.
 */
package com.bytedance.webx.extension.webview.jsb

import android.content.Context
import android.webkit.WebView
import com.bytedance.sdk.bridge.js.JsBridgeBinder
import com.bytedance.webx.BaseExtension
import com.bytedance.webx.core.webview.WebViewContainer
import com.bytedance.webx.core.webview.WebViewContainerFactory

class WebViewJsbExtension : BaseExtension<WebViewContainerFactory>(), WebViewJsbApi {

    /**
     * Binds the JS bridge to every container the factory creates.
     */
    private val containerFactory: WebViewContainerFactory.ContainerCreateEvent =
        object : WebViewContainerFactory.ContainerCreateEvent() {
            override fun getOwner(): BaseExtension<*> {
                return this@WebViewJsbExtension
            }

            override fun createContainer(context: Context?): WebViewContainer {
                return super.createContainer(context).apply {
                    // The container is cast to WebView, so binding relies on every created
                    // container being a WebView instance.
                    JsBridgeBinder.bindWebView(this as WebView)
                }
            }
        }

    override fun registerEventHandlers(registry: BaseExtension.Registry?) {
        addEvent("createContainer", containerFactory, 9000)
    }
}
