// Stand-in for the WebX web container SDK (not served): walks the event chains of an extendable.
package com.bytedance.webx.event;

import com.bytedance.webx.context.ExtendableContext;

public final class EventManager {
    public static Event getEvent(ExtendableContext context, String name) {
        return context == null ? null : context.firstEvent(name);
    }

    public static Event getNextEvent(ExtendableContext context, Event current, String name) {
        return context == null ? null : context.nextEvent(name, current);
    }
}
