// Stand-in for the WebX web container SDK (not served): an extension of an extendable (a container, a factory, a WebViewClient).
package com.bytedance.webx;

public interface Extension<T> {
    interface Api {
    }
}
