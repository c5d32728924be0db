/*
 * Holds page and lesson identifiers plus optional resource fields, and every field has a default.
 */
package com.bytedance.minddance.android.er.question.api

import com.google.gson.Gson

data class CommonPageModel(
        val classId: String = "",
        val moduleSeqNo: Int = 0,
        val moduleType: Int = 0,
        val resourceKey: String? = null,
        val resourcePackageUrl: String? = "",
        val lessonId: String = "",
        val classStudyUUID: String? = "",
        val overQuestionIds: List<String>? = null,
        val isLive: Boolean = false,
        val h5Url: String? = null,
) {
    /**
     * Builds a new Gson on each call and returns all fields as JSON, so logging prints the whole
     * model.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
