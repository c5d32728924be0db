// Stand-in for the WebX web container SDK (not served): makes containers and puts on them the container extensions registered for the factory, in the config and in the options.
package com.bytedance.webx.core.webview.inner;

import android.content.Context;

import com.bytedance.webx.AbsExtension;
import com.bytedance.webx.ContainerConfig;
import com.bytedance.webx.ContainerOption;
import com.bytedance.webx.ContainerRegistry;
import com.bytedance.webx.core.ContextStacks;
import com.bytedance.webx.core.ExtendableHost;
import com.bytedance.webx.core.webview.WebViewContainer;

import java.util.ArrayList;
import java.util.List;

public class BaseWebViewFactory extends ExtendableHost {
    public WebViewContainer createContainer(Context context) {
        WebViewContainer container = new WebViewContainer(context);
        List<Class<? extends AbsExtension>> classes = new ArrayList<>(ContainerRegistry.containerExtensions(getClass()));
        ContainerOption[] options = ContextStacks.extensionStack.get().peek();
        if (options != null) {
            for (ContainerOption option : options) {
                if (option != null) {
                    classes.addAll(option.getExtensions());
                }
            }
        }
        attach(container, classes);
        return container;
    }

    /** The container comes from the one-argument creation (so its createContainer handlers run), then gets the config. */
    public WebViewContainer createContainer(Context context, ContainerConfig config) {
        WebViewContainer container = createContainer(context);
        if (config != null) {
            container.getExtendableContext().setCreatedListener(config.getCreatedListener());
            attach(container, config.getExtensions());
        }
        return container;
    }

    private static void attach(WebViewContainer container, List<Class<? extends AbsExtension>> classes) {
        for (Class<? extends AbsExtension> c : classes) {
            AbsExtension<?> extension = ContainerRegistry.newExtension(c);
            if (extension != null) {
                extension.attach(container.getExtendableContext(), container);
                container.getExtendableContext().notifyCreated(extension);
            }
        }
    }
}
