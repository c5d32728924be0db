// Stand-in for the WebX web container SDK (not served): callbacks about extensions being created.
package com.bytedance.webx;

public final class ExtensionManager {
    public interface OnExtensionCreatedListener {
        void onExtensionCreated(AbsExtension<Object> extension);
    }
}
