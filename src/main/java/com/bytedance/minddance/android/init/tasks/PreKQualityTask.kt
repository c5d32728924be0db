/*
 * When run, gives QualityTracker a freshly constructed default QualityConfig, then registers the
 * "ER" scene with an empty parameter map.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.dallaren.quality.QualityTracker
import com.dallaren.quality.config.QualityConfig

@InitTask
class PreKQualityTask : d() {

    override fun run() {
        QualityTracker.setConfig(
            QualityConfig()
        )

        // Runs after setConfig and registers the "ER" scene with no parameters at all.
        QualityTracker.putSceneParams("ER", mapOf())
    }

    companion object
}
