/*
 * Gson-mapped cache position and time for a module. Keys missing from the JSON leave the matching
 * field at 0.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.google.gson.annotations.SerializedName

class CacheConfig {
    @SerializedName("module_type")
    var moduleType: Int = 0

    @SerializedName("module_seq_no")
    var moduleSeqNo: Int = 0

    @SerializedName("cache_group_index")
    var cacheGroupIndex: Int = 0

    @SerializedName("cache_task_index")
    var cacheTaskIndex: Int = 0

    @SerializedName("cache_time")
    var cacheTime: Int = 0
}
