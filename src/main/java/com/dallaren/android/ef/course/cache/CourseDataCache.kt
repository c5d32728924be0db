package com.dallaren.android.ef.course.cache

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.cache.disk.CacheStore
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * The last first page of the course tab, per key (the course tab keys it by user), kept on disk so
 * the tab shows it before the first fetch answers.
 */
object CourseDataCache {
    private val store by lazy { CacheStore(AppConfigDelegate.getApplication(), "course_data_cache", 4 * 1024 * 1024) }

    fun getCourseData(key: String): Pb_Service.ScheduleIntegrationResponse? =
        store.get(key) as? Pb_Service.ScheduleIntegrationResponse

    fun saveCourseData(key: String, data: Pb_Service.ScheduleIntegrationResponse) {
        store.put(key, data)
    }
}
