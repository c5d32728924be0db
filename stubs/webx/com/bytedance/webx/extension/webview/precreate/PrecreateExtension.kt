// Stand-in for the WebX web container SDK (not served): keeps containers made ahead of use; a container asked for with the pre-creation option comes from that pool while it lasts.
package com.bytedance.webx.extension.webview.precreate

import android.content.Context
import android.content.MutableContextWrapper
import com.bytedance.webx.BaseExtension
import com.bytedance.webx.ContainerConfig
import com.bytedance.webx.core.ContextStacks
import com.bytedance.webx.core.webview.WebViewContainer
import com.bytedance.webx.core.webview.WebViewContainerFactory
import com.bytedance.webx.extension.webview.precreate.param.PrecreateParam
import com.bytedance.webx.ContainerRegistry
import java.util.LinkedList

class PrecreateExtension : BaseExtension<WebViewContainerFactory>(), PrecreateHandler {
    private val pool = LinkedList<WebViewContainer>()
    private var filling = false

    private val createEvent = object : WebViewContainerFactory.ContainerCreateEvent() {
        override fun getOwner(): BaseExtension<*> = this@PrecreateExtension

        override fun createContainer(context: Context?): WebViewContainer = take(context) ?: super.createContainer(context)

        override fun createContainer(context: Context?, config: ContainerConfig?): WebViewContainer =
            take(context) ?: super.createContainer(context, config)
    }

    override fun getKey(): String = KEY

    override fun registerEventHandlers(registry: Registry?) {
        addEvent("createContainer", createEvent, 10000)
    }

    private fun wanted(): Boolean {
        val options = ContextStacks.extensionStack.get()?.peek() ?: return false
        return options.any { (it?.param as? PrecreateParam)?.enable == true }
    }

    private fun take(context: Context?): WebViewContainer? {
        if (filling || !wanted() || pool.isEmpty()) return null
        val container = pool.removeFirst()
        (container.context as? MutableContextWrapper)?.baseContext = context
        return container
    }

    override fun preCreate(count: Int, immediately: Boolean) {
        val appContext = ContainerRegistry.getContext() ?: return
        filling = true
        try {
            repeat(count) {
                val container = extendable.createContainer(MutableContextWrapper(appContext))
                container.isPreCreated = true
                pool.add(container)
            }
        } finally {
            filling = false
        }
    }

    companion object {
        private const val KEY = "webx_precreate"

        fun getKey(): String = KEY
    }
}
