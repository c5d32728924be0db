/*
 * Room access to the cache table, where insert overwrites any row with the same key.
 */
package com.bytedance.minddance.android.er.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Maybe

@Dao
interface CacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cacheInfo: CacheInfo)

    /**
     * Completes empty when nothing matches, including when the key exists under a different type.
     */
    @Query("select * from cache where key= :key and type =:type")
    fun findByKeyAndType(key: String, type: Int): Maybe<CacheInfo>
}
