// Stand-in for the in-house message bus SDK: keeps the registered subscribers (the app only registers and unregisters).
package com.ss.android.messagebus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class MessageBus {
    private static final Set<Object> SUBSCRIBERS = Collections.newSetFromMap(new WeakHashMap<>());

    private MessageBus() {}

    public static synchronized void register(Object subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static synchronized void unregister(Object subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }
}
