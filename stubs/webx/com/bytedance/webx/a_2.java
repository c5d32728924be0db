// Stand-in for the WebX web container SDK (not served): BaseExtension under its obfuscated names: a(helper) registers handlers, a(name, event[, priority]) adds one, c() the context, d() the extendable.
package com.bytedance.webx;

import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.core.ExtendableProvider;
import com.bytedance.webx.event.Event;

public abstract class a_2<T> extends BaseExtension<T> implements e.a {
    @Override
    protected final void registerEventHandlers(Registry registry) {
        a((a) registry);
    }

    @Override
    public void a(a helper) {
    }

    public void a(String name, Event event) {
        addEvent(name, event);
    }

    public void a(String name, Event event, int priority) {
        addEvent(name, event, priority);
    }

    public ExtendableContext c() {
        return getExtendableContext();
    }

    public T d() {
        return getExtendable();
    }

    /** the registry under its obfuscated name */
    public static class a extends BaseExtension.Registry {
        public a(ExtendableContext context, BaseExtension<?> owner) {
            super(context, owner);
        }

        public void a(ExtendableProvider extendable, AbsExtension<?> extension) {
            register(extendable, extension);
        }
    }
}
