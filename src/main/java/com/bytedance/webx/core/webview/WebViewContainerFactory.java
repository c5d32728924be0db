/*
 * Builds WebView containers, letting extensions take over creation. Each createContainer looks up
 * the "createContainer" event in this factory's ExtendableContext. If that event is a
 * ContainerCreateEvent, it runs while a scope marker sits on the thread's scope stack. Each event
 * can hand off to the next registered one, and the last link falls back to BaseWebViewFactory's
 * own creation. createContainerWithOptions keeps its options on the thread's extension stack for
 * the whole nested call.
 */
package com.bytedance.webx.core.webview;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.webx.ContainerConfig;
import com.bytedance.webx.ContainerOption;
import com.bytedance.webx.core.ContextStacks;
import com.bytedance.webx.core.webview.inner.BaseWebViewFactory;
import com.bytedance.webx.event.Event;
import com.bytedance.webx.event.EventManager;

public class WebViewContainerFactory extends BaseWebViewFactory {

    @Override
    public WebViewContainer createContainer(Context context) {
        //查找 createContainer 事件
        Event event = EventManager.getEvent(getExtendableContext(), "createContainer");
        // Any other event type, or none, is treated as no extension handling creation.
        if (event instanceof ContainerCreateEvent) {
            ContextStacks.scopeStack.get().enter();
            WebViewContainer ret = ((ContainerCreateEvent) event).createContainer(context);
            ContextStacks.scopeStack.get().exit();
            return ret;
        }
        // No extension intercepts, so the base factory builds the container directly.
        return super.createContainer(context);
    }


    /**
     * 创建 WebViewContainer 实例，并开启特定扩展
     *
     * @param options 指定创建扩展
     */
    public WebViewContainer createContainerWithOptions(Context context, @Nullable ContainerConfig config, ContainerOption... options) {
        // The options stay on top of this thread's extension stack for the whole creation,
        // including any event chain; the finally pops them even when creation throws.
        ContextStacks.extensionStack.get().push(options);
        try {
            return createContainer(context, config);
        } finally {
            ContextStacks.extensionStack.get().pop();
        }
    }

    @Override
    public WebViewContainer createContainer(Context context, @Nullable ContainerConfig config) {

        Event event = EventManager.getEvent(getExtendableContext(), "createContainer");
        if (event instanceof ContainerCreateEvent) {
            ContextStacks.scopeStack.get().enter();
            WebViewContainer ret = ((ContainerCreateEvent) event).createContainer(context, config);
            ContextStacks.scopeStack.get().exit();
            return ret;
        }
        return super.createContainer(context, config);
    }

    /** The event that creates a container instance */
    public static abstract class ContainerCreateEvent extends Event<WebViewContainerFactory> implements WebViewFeature {

        /**
         * 使用 WebView createContainer 操作
         */
        public WebViewContainer createContainer(Context context) {
            // Finds the event registered after this one, so each link either forwards to it or
            // ends the chain.
            Event event = EventManager.getNextEvent(getContext(), this, "createContainer");
            if (event instanceof ContainerCreateEvent) {
                return ((ContainerCreateEvent) event).createContainer(context);
            }
            // End of chain: the owner's extendable is cast to this factory, and the private
            // createBaseContainer reaches the superclass directly, skipping the event lookup that
            // would restart the chain.
            return ((WebViewContainerFactory) getOwner().getExtendable()).createBaseContainer(context);
        }

        /**
         * 使用 WebView createContainer 操作
         */
        public WebViewContainer createContainer(Context context, @Nullable ContainerConfig config) {
            Event event = EventManager.getNextEvent(getContext(), this, "createContainer");
            if (event instanceof ContainerCreateEvent) {
                return ((ContainerCreateEvent) event).createContainer(context, config);
            }
            return ((WebViewContainerFactory) getOwner().getExtendable()).createBaseContainer(context, config);
        }
    }

    /**
     * Calls the superclass without re-entering the overridden createContainer, which would
     * dispatch to the event chain again.
     */
    private WebViewContainer createBaseContainer(Context context) {
        return super.createContainer(context);
    }

    private WebViewContainer createBaseContainer(Context context, @Nullable ContainerConfig config) {
        return super.createContainer(context, config);
    }
}
