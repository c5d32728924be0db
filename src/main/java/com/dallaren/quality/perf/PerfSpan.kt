/*
 * Timed performance span contract, labelled by business type and scene.
 */
package com.dallaren.quality.perf

interface PerfSpan {

    fun getBusinessType(): String

    fun getScene(): String

    fun getCommonParams(): Map<String, Any?>?

    fun start()

    fun getElapsedTime(): Long
}
