// Stand-in for the WebX web container SDK (not served): settings of one container: extra extensions and who hears of their creation.
package com.bytedance.webx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContainerConfig {
    final List<Class<? extends AbsExtension>> extensions = new ArrayList<>();
    ExtensionManager.OnExtensionCreatedListener createdListener;

    public List<Class<? extends AbsExtension>> getExtensions() {
        return extensions;
    }

    public ExtensionManager.OnExtensionCreatedListener getCreatedListener() {
        return createdListener;
    }

    public static class Builder {
        protected final ContainerConfig config = new ContainerConfig();

        @SafeVarargs
        public final Builder registerExtensions(Class<? extends AbsExtension>... classes) {
            config.extensions.addAll(Arrays.asList(classes));
            return this;
        }

        public Builder setExtensionCreateListener(ExtensionManager.OnExtensionCreatedListener listener) {
            config.createdListener = listener;
            return this;
        }

        public ContainerConfig build() {
            return config;
        }
    }

    public static class WebXScope extends Builder {
    }
}
