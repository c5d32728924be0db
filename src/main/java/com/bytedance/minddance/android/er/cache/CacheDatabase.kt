/*
 * Room database for the cache table alone at schema version 1, handing out its DAO.
 */
package com.bytedance.minddance.android.er.cache

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CacheInfo::class], version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
}
