// Stand-in for the in-house Fresco additions (not in served Fresco): where memory trimmables register (MemoryTrimmableRegistry under its in-house name); served Fresco's pools register through the served names.
package com.facebook.common.memory;

public interface c extends MemoryTrimmableRegistry {
    void a(b trimmable);

    @Override
    default void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        a(trimmable::trim);
    }

    @Override
    default void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
    }
}
