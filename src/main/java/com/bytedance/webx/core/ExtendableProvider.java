/*
 * Contract for objects that expose their ExtendableContext.
 */
package com.bytedance.webx.core;

import com.bytedance.webx.context.ExtendableContext;

public interface ExtendableProvider {
    public ExtendableContext getExtendableContext();
}
