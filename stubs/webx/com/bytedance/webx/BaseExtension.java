// Stand-in for the WebX web container SDK (not served): an extension that hooks events of its extendable (addEvent with a priority; higher runs first).
package com.bytedance.webx;

import com.bytedance.webx.context.ExtendableContext;
import com.bytedance.webx.event.Event;

public abstract class BaseExtension<T> extends AbsExtension<T> {
    public static final int DEFAULT_PRIORITY = 5000;

    @Override
    protected void onCreateExtendable(ExtendableContext context) {
        registerEventHandlers(new a_2.a(context, this));
    }

    protected void registerEventHandlers(Registry registry) {
    }

    public void addEvent(String name, Event event) {
        addEvent(name, event, DEFAULT_PRIORITY);
    }

    public void addEvent(String name, Event event, int priority) {
        event.bind(this, getExtendableContext());
        getExtendableContext().addEvent(name, event, priority);
    }

    public static class Registry {
        protected final ExtendableContext context;
        protected final BaseExtension<?> owner;

        public Registry(ExtendableContext context, BaseExtension<?> owner) {
            this.context = context;
            this.owner = owner;
        }

        /** puts an extension on a sub-extendable of the owner (e.g. the container's WebViewClient) */
        public void register(com.bytedance.webx.core.ExtendableProvider extendable, AbsExtension<?> extension) {
            extension.attach(extendable.getExtendableContext(), extendable);
            context.notifyCreated(extension);
        }
    }
}
