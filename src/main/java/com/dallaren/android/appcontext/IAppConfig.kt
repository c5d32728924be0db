/*
 * Declares the app-wide values that AppConfigDelegate reads through: context, application, package
 * name, process id, channel, build and region info, version numbers, device id, and the debug, boe
 * and admin flags. Only getPackageName and getServerDeviceId may return null, so callers must
 * handle null for those two. Every other member is non-null.
 */
package com.dallaren.android.appcontext

import android.app.Application
import android.content.Context

import com.bytedance.news.common.service.manager.IService

/**
 * Extending IService gives IAppConfig the type that AppConfigDelegate passes as IAppConfig::class
 * to a.a.
 */
interface IAppConfig : IService {

    /**
     *全局上下文
     */
    fun getContext(): Context

    /**
     *全局application
     */
    fun getApplication(): Application

    /**
     * 包名
     */
    fun getPackageName(): String?

    /**
     * 进程id
     */
    fun getPid(): Int

    /**
     * app 渠道号
     */
    fun getChannel(): String

    fun getChannelId(): Int

    /**
     * aid
     */
    fun getAid(): Int

    /**
     * buildInfo: 当前构建环境
     */
    fun getBuildInfo(): String

    /**
     * 地区: 区域
     */
    fun getRegion(): String

    /**
     * 语言
     */
    fun getLanguage(): String

    /**
     * AppName
     */
    fun getAppName(): String

    /**
     * VersionName
     */
    fun getVersionName(): String

    /**
     * VersionCode
     */
    fun getVersionCode(): Int

    /**
     * updateVersionCode
     */
    fun getUpdateVersionCode(): Int

    /**
     * deviceId
     */
    fun getServerDeviceId(): String?

    /**
     * appKey
     */
    fun getFeedBackAppKey(): String

    /**
     * 是否为debug模式
     */
    fun isDebug(): Boolean

    /**
     * 是否打开boe
     **/
    fun isUseBoe(): Boolean

    /**
     * 是否为admin模式
     **/
    fun isAdminMode(): Boolean
}
