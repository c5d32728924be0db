// Stand-in for the WebX web container SDK (not served): the base of every extension: bound to one extendable and its context.
package com.bytedance.webx;

import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.context.ExtensionManager;

public abstract class AbsExtension<T> implements Extension<T>, ExtensionManager {
    private ExtendableContext extendableContext;
    private T extendable;

    public String getKey() {
        return getClass().getName();
    }

    @SuppressWarnings("unchecked")
    public void attach(ExtendableContext context, Object extendable) {
        this.extendableContext = context;
        this.extendable = (T) extendable;
        context.addExtension(this);
        onCreateExtendable(context);
    }

    protected void onCreateExtendable(ExtendableContext context) {
    }

    public ExtendableContext getExtendableContext() {
        return extendableContext;
    }

    public T getExtendable() {
        return extendable;
    }
}
