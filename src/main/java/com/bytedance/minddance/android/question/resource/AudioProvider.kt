/*
 * Singleton holding private tables of int arrays keyed by small integers, plus two standalone int
 * arrays; every array here is empty.
 */
package com.bytedance.minddance.android.question.resource

/**
 * 硬编码音频资源
 */
object AudioProvider {

    /**
     * Source retention means the annotation is dropped at compile time and cannot be read by
     * reflection.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AudioType

    private val primaryAudioMap = mapOf(
        1 to intArrayOf(),
        2 to intArrayOf(),
        3 to intArrayOf()
    )
    private val secondaryAudioMap = mapOf(
        0 to intArrayOf(),
        1 to intArrayOf(),
        3 to intArrayOf()
    )
    private val tertiaryAudioMap = mapOf(
        1 to intArrayOf(),
        2 to intArrayOf(),
        3 to intArrayOf()
    )
    private val quaternaryAudioMap = mapOf(
        1 to intArrayOf(),
        2 to intArrayOf(),
        3 to intArrayOf()
    )
    private val placeholderIds = intArrayOf()
    private val placeholderDurations = intArrayOf()

}
