/*
 * Holds app-wide identity and build settings for IAppConfig consumers. init stores the
 * Application, reads version numbers from manifest data and channel and build tags from
 * PropertiesProvider, records the update version code in default shared preferences on the main
 * process, and works out whether the user is new. The getters return those cached fields, fixed
 * constants, or values read live from debug, device-id and global-config helpers. init must run
 * before getApplication, getContext or getPackageName, because reading the lateinit application
 * field earlier throws; until then the version, channel and build getters return their defaults
 * (-1, "local_test", "").
 */
package com.bytedance.minddance.android.app.service

import android.app.Application
import android.content.Context
import android.os.Process
import android.preference.PreferenceManager
import android.util.Log
import com.bytedance.common.utility.manifest.ManifestData
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.properties.PropertiesProvider
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.appcontext.IAppConfig
import com.ss.android.GlobalConfigHolder
import com.ss.android.common.applog.AppLogHeader
import com.ss.android.common.applog.DeviceIdHolder
import com.bytedance.minddance.android.common.device.ProcessUtils2 as ProcessUtils

object ErActualAppConfigImpl : IAppConfig {

    private const val TAG = "ErAppConfigImpl"

    /**
     * Returns the singleton itself and is marked as the factory for service lookup.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErActualAppConfigImpl = this

    private lateinit var mApplication: Application

    private var mBase: Context? = null

    private var mIsFirstUse = false

    private var mVersionName = ""
    private var mVersionCode = -1
    /**
     * Kept whenever PropertiesProvider returns null or an empty "meta_umeng_channel".
     */
    private var mChannel = "local_test"
    private var mBuildInfo = ""

    private var mUpdateVersionCode = -1
    private var mUpdateVersionName = ""

    /**
     * The application is stored first and the version info is read second; every getter that reads
     * these fields depends on this call.
     */
    fun init(application: Application, base: Context) {
        initApplication(application)
        initVersionInfo(base)
    }

    private fun initApplication(application: Application) {
        Log.d(TAG, "initApplication")
        mApplication = application
    }

    private fun initVersionInfo(base: Context) {
        Log.d(TAG, "initVersionInfo")
        mBase = base
        base.packageManager?.getPackageInfo(base.packageName, 0)

        mVersionName = ManifestData.getString(base, "MD_VERSION_NAME")
        mVersionCode = ManifestData.getInt(base, "MD_VERSION_CODE")

        mUpdateVersionCode = ManifestData.getInt(base, "UPDATE_VERSION_CODE")
        mUpdateVersionName = ManifestData.getString(base, "MD_UPDATE_VERSION_NAME")

        Log.d(TAG, "VersionName is $mVersionName")
        Log.d(TAG, "VersionCode is $mVersionCode")

        Log.d(TAG, "updateVersionCode is $mUpdateVersionCode")
        Log.d(TAG, "updateVersionName is $mUpdateVersionName")

        // The value is overwritten only when it is non-empty, so a missing or empty entry leaves
        // "local_test" in place.
        PropertiesProvider.getInstance(base).apply {
            val channel = this.getString("meta_umeng_channel", "")
            if (!channel.isNullOrEmpty()) {
                mChannel = channel
            }
        }
        Log.d(TAG, "Channel is $mChannel")

        // Follows the same rule as the channel: an empty "release_build" keeps mBuildInfo as "".
        PropertiesProvider.getInstance(base).apply {
            val buildInfo = this.getString("release_build", "")
            if (!buildInfo.isNullOrEmpty()) {
                mBuildInfo = buildInfo
            }
        }
        Log.d(TAG, "BuildInfo is $mBuildInfo")

        // 上报用户的当前版本号
        AppLogHeader.putCustomField("md_update_version_name", mUpdateVersionName)

        // 版本号变更时记录新的 UPDATE_VERSION_CODE
        if (ProcessUtils.isMainProcess(base)) {
            // Compares the code saved on an earlier run (-1 if none) with the manifest's code. For
            // example, a saved 120 and a manifest 130 writes 130, while equal values skip the
            // write; apply() saves asynchronously.
            val spf = PreferenceManager.getDefaultSharedPreferences(base)
            var preUpdateVersion = spf.getInt("UPDATE_VERSION_CODE", -1)

            if (preUpdateVersion != mUpdateVersionCode) {
                spf.edit().putInt("UPDATE_VERSION_CODE", mUpdateVersionCode).apply()
            }
        }

        // 是否为首次使用的用户
        val sp = base.getSharedPreferences(
            UserSharedPrefs.getInstance().spaceName,
            Context.MODE_PRIVATE)
        // A missing flag reads as false, so a fresh install counts as first use.
        val showProtectUserInfoDialog = sp.getBoolean(
            "show_protect_user_info_dialog",
            false
        )
        // 以前没有显示过弹窗，则是首次使用

        mIsFirstUse = !showProtectUserInfoDialog

        Log.d(TAG, if(mIsFirstUse) "user is first use" else "user has user once")
    }

    override fun getAid() = 2624

    override fun getAppName() = "minddance"

    override fun getApplication() = mApplication

    override fun getChannel() = mChannel

    override fun getBuildInfo() = mBuildInfo

    override fun getChannelId() = 2046

    override fun getUpdateVersionCode() = mUpdateVersionCode

    override fun getVersionCode() = mVersionCode

    override fun getVersionName() = mVersionName

    override fun getServerDeviceId(): String? {
        return DeviceIdHolder.getServerDeviceId()
    }

    override fun getFeedBackAppKey() = "minddance-android"

    override fun getContext(): Context = mApplication

    override fun getPackageName(): String? = mApplication.packageName

    override fun getPid() = Process.myPid()

    /**
     * Always returns false, whatever the build; admin mode follows DebugUtils debug mode instead.
     */
    override fun isDebug() = false

    override fun isAdminMode() = DebugUtils.isDebugMode()

    override fun isUseBoe() = DebugUtils.isBoeEnabled()

    /**
     * Language and region fall back to an empty string when the holder returns null.
     */
    override fun getLanguage(): String {
        return GlobalConfigHolder.getSecondaryValue() ?: ""
    }

    override fun getRegion(): String {
        return GlobalConfigHolder.getTertiaryValue() ?: ""
    }
}
