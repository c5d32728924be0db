// Stand-in for the in-house image SDK (not served): the disk cache's event listener, which writes misses, failures and evictions to the log.
package com.ss.android.image;

import android.util.Log;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;

public final class e implements CacheEventListener {
    private static final String TAG = "ImageDiskCache";
    private static final e INSTANCE = new e();

    public static CacheEventListener b() {
        return INSTANCE;
    }

    @Override public void onHit(CacheEvent event) {}
    @Override public void onMiss(CacheEvent event) { Log.d(TAG, "miss " + event.getResourceId()); }
    @Override public void onWriteAttempt(CacheEvent event) {}
    @Override public void onWriteSuccess(CacheEvent event) {}
    @Override public void onReadException(CacheEvent event) { Log.w(TAG, "read failed " + event.getResourceId(), event.getException()); }
    @Override public void onWriteException(CacheEvent event) { Log.w(TAG, "write failed " + event.getResourceId(), event.getException()); }
    @Override public void onEviction(CacheEvent event) { Log.d(TAG, "evicted " + event.getResourceId() + " (" + event.getEvictionReason() + ")"); }
    @Override public void onCleared() { Log.d(TAG, "cleared"); }
}
