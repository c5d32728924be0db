// Stand-in for the TTWebView (Lynx) web engine SDK (not served): engine event codes.
package com.bytedance.lynx.webview.internal;

public enum EventType {
    NATIVE_INIT_EVENT(1),
    LOAD_FALLBACK_TO_SYSTEM(2),
    LOAD_ENSURE_FACTORYPROVIDER_INVOKE(3),
    LOAD_CONSISTENCY_OK(10),
    LOAD_CONSISTENCY_ERROR(11),
    LOAD_CONSISTENCY_ERROR_PROVIDER(12),
    LOAD_CONSISTENCY_ERROR_TYPE(13),
    LOAD_CONSISTENCY_ERROR_VERSION(14),
    LOAD_CONSISTENCY_ERROR_NATIVE(15);

    private final int eventCode;

    EventType(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
