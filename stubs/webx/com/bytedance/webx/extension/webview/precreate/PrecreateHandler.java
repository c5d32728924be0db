// Stand-in for the WebX web container SDK (not served): asks for containers to be made ahead of use.
package com.bytedance.webx.extension.webview.precreate;

public interface PrecreateHandler {
    void preCreate(int count, boolean immediately);
}
