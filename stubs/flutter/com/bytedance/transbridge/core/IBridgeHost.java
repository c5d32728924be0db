// Stand-in for the transbridge JS/Flutter bridge SDK (not served): a page that bridge events are sent to.
package com.bytedance.transbridge.core;

public interface IBridgeHost {
    interface EventCodec<T> {
        Object codec(T rawData);
    }
}
