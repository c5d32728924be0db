// Stand-in for the WebX web container SDK (not served): told of each extension created for a container.
package com.bytedance.webx.extension;

import com.bytedance.webx.Extension;

public interface ExtensionListener {
    void onExtensionCreated(Extension<Object> extension);
}
