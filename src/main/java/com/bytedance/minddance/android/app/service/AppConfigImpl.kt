package com.bytedance.minddance.android.app.service

import android.app.Application
import android.content.Context

import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.config.IAppConfig
import com.ss.android.common.applog.t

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

  override fun getServerDeviceId(): String? = t.b()

  override fun getVersionName(): String = "2.1.0"

  /**
   * Falls back to 0 when no app context is available.
   */
  override fun getUpdateVersionCode(): Int = AppHolder.getAppContext()?.h() ?: 0

  override fun isDebug(): Boolean = false

  override fun getApplication(): Application = AppHolder.getApplication()

  override fun getVersionCode(): Int = 210

  /**
   * Empty channel when no app context is available.
   */
  override fun getChannel(): String = AppHolder.getAppContext()?.d() ?: ""

  override fun getContext(): Context = AppHolder.getApplication()

}
