/*
 * Answers, per numeric key, whether a Lottie composition exists, its string key, and loads it.
 */
package com.bytedance.minddance.android.ui.anim.lottie

import com.airbnb.lottie.LottieComposition

interface DrawableProvider {
    fun hasComposition(key: Long): Boolean
    fun getCompositionKey(key: Long): String?
    fun loadComposition(key: Long, resultBlock: (Long, LottieComposition)->Unit): LottieComposition?
}
