/*
 * Declares a typed key-value store. Writes take a key and a value. Reads take a key and a fallback
 * value, except getStringOrEmpty, which has its own fixed fallback. The interface also covers
 * presence checks, removing several keys at once, and wiping everything.
 */
package com.dallaren.android.store

import org.jetbrains.annotations.NonNls

interface KeyValueStore {
    fun putString(@NonNls key: String, @NonNls value: String)

    fun putBoolean(@NonNls key: String, value: Boolean)

    fun putInt(@NonNls key: String, value: Int)

    fun putLong(@NonNls key: String, value: Long)

    /**
     * Implementations return the empty string when nothing is stored under the key.
     */
    fun getStringOrEmpty(@NonNls key: String): String

    /**
     * The return type is non-null even though defaultValue may be null, so an implementation must
     * pick its own non-null fallback.
     */
    fun getString(@NonNls key: String, defaultValue: String?): String

    /**
     * 读取 key 对应的布尔值，缺省为 false
     */
    fun contains(@NonNls key: String): Boolean

    fun getBoolean(@NonNls key: String, defaultValue: Boolean): Boolean

    fun getInt(@NonNls key: String, defaultValue: Int): Int

    fun getLong(@NonNls key: String, defaultValue: Long): Long

    /**
     * 移除指定的 key
     */
    fun remove(@NonNls vararg keys: String): Boolean

    /**
     * 清除所有数据
     */
    fun clear()

}
