// Stand-in for the WebX web container SDK (not served): the extensions and event chains of one extendable.
package com.bytedance.webx.context;

import com.bytedance.webx.AbsExtension;
import com.bytedance.webx.ExtensionManager.OnExtensionCreatedListener;
import com.bytedance.webx.event.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtendableContext {
    private final Object extendable;
    private final List<AbsExtension<?>> extensions = new ArrayList<>();
    private final Map<String, List<Event>> events = new HashMap<>();
    private final Map<Event, Integer> priorities = new HashMap<>();
    private OnExtensionCreatedListener createdListener;

    public ExtendableContext(Object extendable) {
        this.extendable = extendable;
    }

    public Object getExtendable() {
        return extendable;
    }

    public void setCreatedListener(OnExtensionCreatedListener listener) {
        this.createdListener = listener;
    }

    public void addExtension(AbsExtension<?> extension) {
        extensions.add(extension);
    }

    @SuppressWarnings("unchecked")
    public void notifyCreated(AbsExtension<?> extension) {
        if (createdListener != null) {
            createdListener.onExtensionCreated((AbsExtension<Object>) extension);
        }
    }

    public List<AbsExtension<?>> getExtensions() {
        return extensions;
    }

    public ExtensionManager findExtension(Class<?> type) {
        for (AbsExtension<?> ext : extensions) {
            if (type.isInstance(ext)) {
                return ext;
            }
        }
        return null;
    }

    public AbsExtension<?> findExtension(String key) {
        for (AbsExtension<?> ext : extensions) {
            if (key.equals(ext.getKey())) {
                return ext;
            }
        }
        return null;
    }

    public void addEvent(String name, Event event, int priority) {
        List<Event> list = events.get(name);
        if (list == null) {
            list = new ArrayList<>();
            events.put(name, list);
        }
        priorities.put(event, priority);
        int i = 0;
        while (i < list.size() && priorities.get(list.get(i)) >= priority) {
            i++;
        }
        list.add(i, event);
    }

    public Event firstEvent(String name) {
        List<Event> list = events.get(name);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public Event nextEvent(String name, Event current) {
        List<Event> list = events.get(name);
        if (list == null) {
            return null;
        }
        int i = list.indexOf(current);
        return i >= 0 && i + 1 < list.size() ? list.get(i + 1) : null;
    }
}
