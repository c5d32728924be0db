// Stand-in for the in-house Fresco additions (not in served Fresco): where memory trimmables register (MemoryTrimmableRegistry under its in-house name).
package com.facebook.common.memory;

public interface c {
    void a(b trimmable);
}
