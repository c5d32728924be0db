/*
 * Reads logEventName and logEventData from a cross-process entity, passes both to
 * com.ss.android.common.b.a.a, then logs the name with the data re-serialized as JSON. It always
 * returns null, and a() reports the identifier actionLog.
 */
package com.bytedance.minddance.android.game.minigame

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.dallaren.android.executor.SafeRunner
import com.tt.xs.miniapphost.AppBrandLogger
import com.tt.xs.miniapphost.process.d.b
import com.tt.xs.miniapphost.process.data.CrossProcessDataEntity

class ActionLogHandler : b {
    override fun a(entity: CrossProcessDataEntity?): CrossProcessDataEntity? {
        if (entity == null) return null
        SafeRunner.runSafelyAction {
            val logEventName = entity.a("logEventName")
            val logEventData = entity.d("logEventData")
            com.ss.android.common.b.a.a(logEventName, logEventData)
            // The log line is written only when data is present; the call above runs even when
            // logEventData is null.
            logEventData?.let {
                AppBrandLogger.i(
                    "AppLogHandler",
                    "$logEventName ===========================================\n",
                    it.toString().formatJson()
                )
            }
        }
        return null
    }

    // Re-serializes a JSON object string; yields "" when it is not a parsable JSON object
    private fun String.formatJson(): String {
        // asJsonObject throws on a JSON array such as [1,2], and runCatching turns that into the
        // default as well.
        return runCatching {
            val je = JsonParser().parse(this)
            val prettyJsonString = GsonBuilder().create().toJson(je.asJsonObject)
            return@runCatching prettyJsonString.toString()
        }.getOrDefault("")
    }

    override fun a(): String {
        return "actionLog"
    }

    companion object
}
