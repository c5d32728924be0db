/*
 * Base holder for an ExtendableContext that subclasses use to look up extension implementations by
 * their interface.
 */
package com.bytedance.webx.core;

import com.bytedance.webx.Extension;
import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.context.ExtensionManager;

/**
 * 持有 ExtendableContext 的基类
 */
public class ExtendableHost {

    protected ExtendableContext extendableContext;

    public void setExtendableContext(ExtendableContext extendableContext) {
        this.extendableContext = extendableContext;
    }

    public ExtendableContext getExtendableContext() {
        return extendableContext;
    }

    /**
     * 由接口获取对应实现
     */
    public <T extends Extension> T getExtension(Class<T> tClass) {
        // setExtendableContext must have been called first; the lookup result is returned only
        // when it is an instance of tClass, otherwise null.
        ExtensionManager obj = extendableContext.findExtension(tClass);
        return tClass.isInstance(obj) ? (T) obj : null;
    }
}
