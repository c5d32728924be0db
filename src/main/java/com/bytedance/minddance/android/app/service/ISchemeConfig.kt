/*
 * Lets callers ask whether a route scheme may open without login.
 */
package com.bytedance.minddance.android.app.service

import com.bytedance.news.common.service.manager.IService

interface ISchemeConfig : IService {
    fun isIgnoreLogin(scheme: String): Boolean
}
