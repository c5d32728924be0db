/*
 * Holds one process-wide, mutable, nullable pair of strings.
 */
package com.bytedance.minddance.android.live.home.vm

import kotlin.Pair

object PairHolder {
    var pair:Pair<String,String>? = null
}
