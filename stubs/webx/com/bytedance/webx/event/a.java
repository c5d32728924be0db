// Stand-in for the WebX web container SDK (not served): an event handler under its obfuscated name (a() is its owner).
package com.bytedance.webx.event;

import com.bytedance.webx.BaseExtension;
import com.bytedance.webx.a_2;

public abstract class a extends Event<Object> {
    public abstract a_2<?> a();

    @Override
    public BaseExtension<?> getOwner() {
        return a();
    }
}
