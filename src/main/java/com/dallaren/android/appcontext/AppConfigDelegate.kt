/*
 * Forwards every IAppConfig call to one implementation, fetched once when the object is first
 * initialized by calling a.a(IAppConfig::class). The object keeps no values of its own. Each
 * override simply returns whatever appConfig returns, so the nullability and freshness of every
 * value depend on that implementation. The properties at the end read through the same overrides,
 * so Kotlin callers can use property syntax and get the same results.
 */
package com.dallaren.android.appcontext

import android.app.Application
import android.content.Context

import com.bytedance.news.common.service.manager.a.a

// 仅做代理使用
object AppConfigDelegate : IAppConfig {

    /**
     * The !! throws if a.a returns null. That failure happens during object initialization, so the
     * first access to any AppConfigDelegate member fails instead of one particular getter.
     */
    private val appConfig: IAppConfig = a.a(IAppConfig::class)!!

    override fun getAid(): Int {
        return appConfig.getAid()
    }

    override fun getAppName(): String {
        return appConfig.getAppName()
    }

    override fun getApplication(): Application {
        return appConfig.getApplication()
    }

    override fun getBuildInfo(): String {
        return appConfig.getBuildInfo()
    }

    override fun getChannel(): String {
        return appConfig.getChannel()
    }

    override fun getChannelId(): Int {
        return appConfig.getChannelId()
    }

    override fun getContext(): Context {
        return appConfig.getContext()
    }

    override fun getFeedBackAppKey(): String {
        return appConfig.getFeedBackAppKey()
    }

    override fun getLanguage(): String {
        return appConfig.getLanguage()
    }

    override fun getPackageName(): String? {
        return appConfig.getPackageName()
    }

    override fun getPid(): Int {
        return appConfig.getPid()
    }

    override fun getRegion(): String {
        return appConfig.getRegion()
    }

    override fun getServerDeviceId(): String? {
        return appConfig.getServerDeviceId()
    }

    override fun getUpdateVersionCode(): Int {
        return appConfig.getUpdateVersionCode()
    }

    override fun getVersionCode(): Int {
        return appConfig.getVersionCode()
    }

    override fun getVersionName(): String {
        return appConfig.getVersionName()
    }

    override fun isAdminMode(): Boolean {
        return appConfig.isAdminMode()
    }

    override fun isDebug(): Boolean {
        return appConfig.isDebug()
    }

    override fun isUseBoe(): Boolean {
        return appConfig.isUseBoe()
    }

    // The same values as properties, the way Kotlin callers read them (AppConfigDelegate.context).
    val context: Context @JvmName("contextValue") get() = getContext()
    val application: Application @JvmName("applicationValue") get() = getApplication()
    val isDebug: Boolean @JvmName("isDebugValue") get() = isDebug()
    val isUseBoe: Boolean @JvmName("isUseBoeValue") get() = isUseBoe()
    val versionName: String @JvmName("versionNameValue") get() = getVersionName()
    val updateVersionCode: Int @JvmName("updateVersionCodeValue") get() = getUpdateVersionCode()
    val channel: String @JvmName("channelValue") get() = getChannel()
    val aid: Int @JvmName("aidValue") get() = getAid()
}
