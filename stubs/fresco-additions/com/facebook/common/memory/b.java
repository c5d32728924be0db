// Stand-in for the in-house Fresco additions (not in served Fresco): something that frees memory when asked (MemoryTrimmable under its in-house name).
package com.facebook.common.memory;

public interface b {
    void a(MemoryTrimType trimType);
}
