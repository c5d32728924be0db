/*
 * Caches ScheduleIntegrationResponse objects as serialized strings under caller-chosen keys in one
 * named key-value store, and passes every KeyValueStore call straight to that store. saveCourses
 * serializes and writes; loadCourses reads the string back and deserializes it, giving null for a
 * missing, empty or unreadable entry.
 */
package com.bytedance.minddance.android.course.tab

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryDelegator

object CourseTabStore : KeyValueStore {

    private val store = StoreFactoryDelegator.getStore("er.sp.coursetab")

    fun loadCourses(key: String): Pb_Service.ScheduleIntegrationResponse? = readCache<Pb_Service.ScheduleIntegrationResponse>(key)

    /**
     * Synchronized on the object, like saveCourses, so a cached read and a cached write through
     * these two methods never overlap.
     */
    @Synchronized
    private fun <T> readCache(key: String): T? {
        // An empty string counts as absent, so deserialization runs only on non-empty content.
        return getStringOrEmpty(key).takeIf { it.isNotEmpty() }?.let {
            try {
                SerializeUtil.deserialize(it) as T
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    @Synchronized
    fun saveCourses(key: String, coursesData: Pb_Service.ScheduleIntegrationResponse) {
        putString(key, SerializeUtil.serialize(coursesData))
    }

    override fun getInt(key: String, defaultValue: Int): Int = store.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = store.getLong(key, defaultValue)

    override fun getString(key: String, defaultValue: String?): String = store.getString(key, defaultValue)

    override fun clear() {
        store.clear()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = store.getBoolean(key, defaultValue)

    override fun remove(vararg keys: String): Boolean = store.remove(*keys)

    override fun putInt(key: String, value: Int) {
        store.putInt(key, value)
    }

    override fun putLong(key: String, value: Long) {
        store.putLong(key, value)
    }

    override fun putString(key: String, value: String) {
        store.putString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean) {
        store.putBoolean(key, value)
    }

    override fun contains(key: String): Boolean = store.contains(key)

    override fun getStringOrEmpty(key: String): String  = store.getStringOrEmpty(key)

}
