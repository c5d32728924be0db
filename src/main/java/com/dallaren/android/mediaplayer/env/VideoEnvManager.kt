/*
 * Keeps one process-wide choice of video environment, production unless reassigned, and answers
 * whether production is the current one.
 */
package com.dallaren.android.mediaplayer.env

object VideoEnvManager {
    @JvmStatic
    var currentEnv = VideoEnv.PRODUCTION

    val isProduction: Boolean
        get() = currentEnv == VideoEnv.PRODUCTION

}
