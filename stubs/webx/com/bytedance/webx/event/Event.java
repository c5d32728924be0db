// Stand-in for the WebX web container SDK (not served): one handler in an event chain of an extendable; getNextEvent finds the one after it.
package com.bytedance.webx.event;

import com.bytedance.webx.BaseExtension;
import com.bytedance.webx.context.ExtendableContext;

public abstract class Event<T> {
    private BaseExtension<?> boundOwner;
    private ExtendableContext context;

    public void bind(BaseExtension<?> owner, ExtendableContext context) {
        this.boundOwner = owner;
        this.context = context;
    }

    public abstract BaseExtension<?> getOwner();

    public ExtendableContext getContext() {
        return context;
    }
}
