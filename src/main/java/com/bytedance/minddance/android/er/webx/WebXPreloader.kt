/*
 * Sets up the WebX container registry and registers a WebView container with the default
 * extensions. It then precreates a WebView through the precreate extension. If a WebView container
 * is already registered, later calls return early.
 */
package com.bytedance.minddance.android.er.webx

import android.content.Context

import com.bytedance.minddance.android.service.webx.OfflineWebxExtension
import com.bytedance.minddance.android.service.webx.UrlRewriter
import com.bytedance.webx.ContainerLookup
import com.bytedance.webx.ContainerRegistry
import com.bytedance.webx.core.webview.WebViewContainerFactory
import com.bytedance.webx.extension.webview.jsb.WebViewJsbExtension
import com.bytedance.webx.extension.webview.precreate.PrecreateExtension
import com.bytedance.webx.extension.webview.precreate.PrecreateHandler

object WebXPreloader {
    /**
     * 初始化
     */
    fun initWebX(context: Context, block: ((ContainerRegistry.Builder) -> Unit)? = null) {
        // 防止重复初始化
        if (ContainerRegistry.findContainer(WebViewContainerFactory::class.java) != null) return

        // 初始化
        ContainerRegistry.init(context.applicationContext)
        val builder = ContainerRegistry.Builder()
        // Runs the caller's block before the defaults are added, so the block can put its own
        // extensions on the builder first.
        block?.invoke(builder)
        // 安装默认webx extensions
        builder.addExtensions(
            PrecreateExtension::class.java,//实现预创建
            OfflineWebxExtension::class.java,//离线化
            UrlRewriter::class.java,
            WebViewJsbExtension::class.java)

        ContainerRegistry.register(WebViewContainerFactory::class.java, builder)
        // This lookup only works after the register call above; the cast throws if the extension
        // under that key isn't a PrecreateHandler.
        val extension = ContainerLookup.get(WebViewContainerFactory::class.java)
            .getExtension(PrecreateExtension.Companion.getKey()) as PrecreateHandler
        extension.preCreate(1, true)
    }
}
