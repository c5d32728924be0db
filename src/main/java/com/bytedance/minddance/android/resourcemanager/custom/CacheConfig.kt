/*
 * Supplies the size threshold, 40 by default, that a downloaded file must exceed to count as
 * valid.
 */
package com.bytedance.minddance.android.resourcemanager.custom

object CacheConfig {


    private var defaultSize = 40


    fun getDefaultSize() = defaultSize

}
