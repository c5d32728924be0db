/*
 * Shows a WebView container created through the ServiceCenter factory with a pre-create extension
 * option, and uses a toast to report whether that container was pre-created. It then configures
 * the container, starts loading a page and adds it to the layout.
 */
package com.bytedance.minddance.android.er.question.demo

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.bytedance.minddance.android.er.webx.WebViewConfigProvider
import com.bytedance.minddance.android.er.webx.ext.R
import com.bytedance.router.Router
import com.bytedance.router.annotation.RouteUri
import com.bytedance.webx.ContainerConfig
import com.bytedance.webx.ContainerOption
import com.bytedance.webx.ServiceCenter
import com.bytedance.webx.core.webview.WebViewContainer
import com.bytedance.webx.core.webview.WebViewContainerFactory
import com.bytedance.webx.extension.webview.precreate.PreCreateExtension
import com.bytedance.webx.precreate.util.PreCreateHelper

/**
 * <p>
 * Description: WebView预创建的使用示例
 */
@RouteUri
class WebDemoActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.er_web_demo)

        val container = binding()

        Toast.makeText(this, if (PreCreateHelper.isPreCreated(container)) "" else
            "不是预创建的WebView", Toast.LENGTH_SHORT).show()

        //配置WebView
        WebViewConfigProvider.getWebViewConfig()?.configWebView(container)

        // Loading starts after the shared configuration is applied, so that configuration is in
        // place for the first request; configuration is skipped when getWebViewConfig returns
        // null.
        container.loadUrl("http://www.baidu.com")

        findViewById<TextView>(R.id.tvWebx).setOnClickListener {
            Router.buildRoute(this, "").open()
        }

        findViewById<FrameLayout>(R.id.webRoot)
            .apply { addView(container) }
    }

    private fun binding(): WebViewContainer {
        // The option from createOption is cast to ContainerOption, so any other runtime type
        // throws ClassCastException here.
        return ServiceCenter.getService(WebViewContainerFactory::class.java).createContainerWithOptions(
            this,
            ContainerConfig.Builder().build(),
            PreCreateExtension.createOption(true) as ContainerOption
        )
    }
}
