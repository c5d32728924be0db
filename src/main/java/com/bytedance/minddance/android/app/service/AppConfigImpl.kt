package com.bytedance.minddance.android.app.service

import android.app.Application
import android.content.Context

import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.config.IAppConfig
import com.ss.android.common.applog.t
import com.dallaren.android.appcontext.AppConfigDelegate

import kotlin.jvm.JvmStatic

/**
 **  Des: app配置信息
  **/
object AppConfigImpl : IAppConfig {

  /**
   * Returns the object itself, so the service factory always hands out this one shared instance.
   */
  @JvmStatic
  @ServiceImplFactory
  fun getInst(): AppConfigImpl = this

  override val serverDeviceId: String?
    get() = t.b()

  override val versionName: String = "2.1.0"

  /**
   * The installed update's version code, as the app's own config reports it.
   */
  override val updateVersionCode: Int
    get() = AppConfigDelegate.getUpdateVersionCode()

  override val isDebug: Boolean = false

  override val application: Application
    get() = AppHolder.getApplication()

  override val versionCode: Int = 210

  /**
   * The install channel, as the app's own config reports it.
   */
  override val channel: String
    get() = AppConfigDelegate.getChannel()

  override val context: Context
    get() = AppHolder.getApplication()

}
