/*
 * Decides which route schemes may open without login by checking exact membership in a fixed set;
 * getInst hands out the singleton for service lookup.
 */
package com.bytedance.minddance.android.app.service

import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory

object SchemeConfig : ISchemeConfig {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): SchemeConfig = this

    /**
     * Matching is exact and case-sensitive: "//mine/main" passes, but "//mine/main/" or
     * "//mine/main?x=1" does not. Several pages are listed in both a plain form and a "//ggl/"
     * form.
     */
    private val IGNORE_LOGIN_SCHEMES = hashSetOf(
        "//login/main",
        "//mine/login",
        "//web/main",
        "//home/main",
        "//ggl/home/tab_home",
        "//course/main",
        "//ggl/home/tab_course",
        "//game/game_list",
        "//ggl/home/tab_extension",
        "//mine/main",
        "//ggl/home/tab_main",
        "//mine/about_us",
        "//ggl/mine/about_us",
        "//project_mode/main",
        "//mine/feedback",
        "//ggl/mine/feedback",
        "//course/zero/purchase",
        "//ggl/home/free_course",
        "//update/dialog"
    )

    override fun isIgnoreLogin(scheme: String): Boolean {
        return IGNORE_LOGIN_SCHEMES.contains(scheme)
    }

}
