/*
 * One cached entry stored as a row of the cache table. Because key alone is the primary key,
 * inserting a second entry with the same key replaces the first, even if the types differ.
 */
package com.bytedance.minddance.android.er.cache

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

/**
 * All fields have defaults, so Kotlin also gives this class a no-argument constructor.
 */
@Keep
@Entity(tableName = "cache")
data class CacheInfo(
    @PrimaryKey
    @JvmField
    @ColumnInfo(name = "key")
    var key: String = "",
    @ColumnInfo(name = "content")
    @JvmField
    var content: String = "",
    @ColumnInfo(name = "type")
    @JvmField
    var type: Int = 0,
    @ColumnInfo(name = "update_time")
    @JvmField
    var updateTime: Long = 0L
)
