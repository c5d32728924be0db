/*
 * Resolves an IH5Checker through a.a.a on first access, and the synchronized lazy caches that
 * result, null included, for every later call.
 */
package com.bytedance.minddance.android.er.course.setting

import com.bytedance.minddance.android.er.course.interaction.util.IH5Checker

object H5CheckerProvider {
    private val checkerLazy = lazy {
        com.bytedance.news.common.service.manager.a.a.a(IH5Checker::class)
    }
    @JvmStatic
    fun getH5Checker(): IH5Checker? = checkerLazy.value
}
