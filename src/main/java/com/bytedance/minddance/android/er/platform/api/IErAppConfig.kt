/*
 * Declares app configuration as a service: an app flag, a base context and a first-use flag.
 */
package com.bytedance.minddance.android.er.platform.api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IErAppConfig: IService {
    val isErApp: Boolean
    val baseContext: Context?
    val isFirstUse: Boolean
}
