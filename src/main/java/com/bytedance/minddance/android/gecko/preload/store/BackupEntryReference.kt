/*
 * Wraps a store's backing property as a Kotlin property reference, reading and writing the live
 * value each time.
 */
package com.bytedance.minddance.android.gecko.preload.store

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to WebPreloadStore's backupEntryS property.
internal class BackupEntryReference(var sp: WebPreloadStore) : MutablePropertyReference0Impl(sp, WebPreloadStore::class.java, "backupEntryS", "getBackupEntryS()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return sp.backupEntryS
    }
    override fun set(value: Any?) {
        // Any non-String value, null included, makes this cast throw.
        sp.backupEntryS = value as String
    }
}
