/*
 * Lazily creates one ALogModel on first request and hands back that same instance afterwards.
 */
package com.dallaren.android

import com.dallaren.android.log.ALogModel

object ALogModelHolder {

    private var logModel: ALogModel? = null

    fun getLogModel(): ALogModel {
        if (logModel == null) logModel = ALogModel()
        return logModel!!
    }
}
