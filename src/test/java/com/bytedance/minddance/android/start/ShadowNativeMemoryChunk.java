// Stand-in for Fresco's native memory (libimagepipeline, a device library not on this host): NativeMemoryChunk's JNI
// methods over byte arrays, so the image pipeline can hold what it fetches (without it the fetch thread dies and the
// picture never arrives).
package com.bytedance.minddance.android.start;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {
    /** Each chunk's bytes by its address; addresses lie 2^32 apart, so an address plus an offset still names its chunk. */
    private static final Map<Long, byte[]> CHUNKS = new ConcurrentHashMap<>();
    private static final AtomicLong LAST = new AtomicLong();

    /** The library is not loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        long address = LAST.incrementAndGet() << 32;
        CHUNKS.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static void nativeFree(long address) {
        CHUNKS.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(chunk(address), (int) address, array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, chunk(address), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        System.arraycopy(chunk(source), (int) source, chunk(destination), (int) destination, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[(int) address];
    }

    private static byte[] chunk(long address) {
        return CHUNKS.get(address & 0xffffffff00000000L);
    }
}
