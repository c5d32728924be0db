/*
 * Persists interaction-course values in the key-value store named "er.sp.course.interaction",
 * whose read and write methods this object gains by delegation. It stores a video playback timing
 * string and a daily-limit flag, stamped with the day it was written. Keys is private, so all
 * access goes through these methods.
 */
package com.bytedance.minddance.android.er.course.interaction.cache

import android.annotation.SuppressLint
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.store.StoreFactoryDelegator
import java.text.SimpleDateFormat
import java.util.Date

object InteractionCache : KeyValueStore by StoreFactoryDelegator.getStore("er.sp.course.interaction") {
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy_MM_dd")


    /**
     * 用户视频播放打点时间
     */
    fun saveVideoTimeCache(cache: String) {
        putString(Keys.KEY_INTERACTION_VIDEO_TIME_CACHE, cache)
    }

    fun getVideoTimeCache(): String {
        // Returns an empty string when nothing has been saved yet.
        return getString(Keys.KEY_INTERACTION_VIDEO_TIME_CACHE, "")
    }


    /**
     * 达到每日限额
     */
    fun saveReachLimit(isReach: Boolean) {
        putBoolean(Keys.KEY_INTERACTION_REACH_LIMIT_COIN, isReach)
        // The date is written whether the flag is true or false, so a reader can tell which day
        // the stored flag belongs to.
        putString(Keys.KEY_INTERACTION_REACH_LIMIT_DATE, getTodayDate())
    }

    private fun getTodayDate(): String {
        val d = Date(System.currentTimeMillis())
        return dateFormat.format(d)
    }

    /**
     * Key SharedPreference存储Key
     */
    private object Keys {

        /**
         * 用户视频播放打点时间
         */
        const val KEY_INTERACTION_VIDEO_TIME_CACHE = "interaction_video_time_cache"

        /**
         * 达到每日限额
         */
        const val KEY_INTERACTION_REACH_LIMIT_COIN = "interaction_reach_limit_coin"

        /**
         * 达到每日限额日期
         */
        const val KEY_INTERACTION_REACH_LIMIT_DATE = "interaction_reach_limit_date"
    }
}
