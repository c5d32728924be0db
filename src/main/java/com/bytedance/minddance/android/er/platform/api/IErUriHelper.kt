/*
 * Exposes two base URL strings as read-only service properties.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.IService

interface IErUriHelper : IService {
    val minddanceBaseUrl: String

    val practiceUrl: String
}
