/*
 * Declares read-only app and build details that an IService implementation supplies;
 * AppConfigDelegator looks one up by this type.
 */
package com.dallaren.android.config

import android.app.Application
import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface IAppConfig: IService {
    val application: Application

    val channel: String

    val context: Context

    val serverDeviceId: String?

    val updateVersionCode: Int

    val versionCode: Int

    val versionName: String

    val isDebug: Boolean
}
