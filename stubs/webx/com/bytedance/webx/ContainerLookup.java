// Stand-in for the WebX web container SDK (not served): a registered factory by class, its extensions by key.
package com.bytedance.webx;

import com.bytedance.webx.core.ExtendableHost;

public final class ContainerLookup {
    public static Entry get(Class<?> factoryClass) {
        return new Entry((ExtendableHost) ContainerRegistry.findContainer(factoryClass));
    }

    public static final class Entry {
        private final ExtendableHost host;

        Entry(ExtendableHost host) {
            this.host = host;
        }

        public Object getExtension(String key) {
            return host == null ? null : host.getExtendableContext().findExtension(key);
        }
    }
}
