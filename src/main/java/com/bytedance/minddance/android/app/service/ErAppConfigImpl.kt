/*
 * Runs the same startup reads as the IAppConfig object but exposes them through IErAppConfig. init
 * stores the Application and base context, reads versions, channel and build info, and saves the
 * update version code through a store on the "<package>_preferences" file in the main process
 * only. It then sets the first-use flag from UserSharedPrefs. Only three values are exposed: the
 * first-use flag, the base context and isErApp. isFirstUse reads false and baseContext reads null
 * until init runs.
 */
package com.bytedance.minddance.android.app.service

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.common.utility.manifest.ManifestData
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.common.network.DebugUtils
import com.bytedance.minddance.android.common.properties.PropertiesProvider
import com.bytedance.minddance.android.er.platform.api.IErAppConfig
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.dallaren.android.store.StoreFactoryDelegator
import com.ss.android.common.applog.AppLogHeader
import com.bytedance.minddance.android.common.device.ProcessUtils2 as ProcessUtils

object ErAppConfigImpl : IErAppConfig {
    private const val TAG = "ErAppConfigImpl"

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErAppConfigImpl = this

    private lateinit var mApplication: Application

    private var mBase: Context? = null

    private var mIsFirstUse = false

    private var mVersionName = ""
    private var mVersionCode = -1
    private var mChannel = "local_test"
    private var mBuildInfo = ""

    private var mUpdateVersionCode = -1
    private var mUpdateVersionName = ""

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

        PropertiesProvider.getInstance(base).apply {
            val channel = this.getString("meta_umeng_channel", "")
            if (!channel.isNullOrEmpty()) {
                mChannel = channel
            }
        }
        Log.d(TAG, "Channel is $mChannel")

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
            // The file name matches the platform's default shared preferences name for this
            // package.
            val spf =
                StoreFactoryDelegator.getStoreFromSp(base, base.packageName + "_preferences", Context.MODE_PRIVATE)
            val preUpdateVersion = spf.getInt("UPDATE_VERSION_CODE", -1)

            if (preUpdateVersion != mUpdateVersionCode) {
                // The value is written through the store's putInt directly, with no separate edit
                // or apply step.
                spf.putInt("UPDATE_VERSION_CODE", mUpdateVersionCode)
            }
        }

        // The flag is read through UserSharedPrefs itself rather than by opening its space name; a
        // missing flag again means first use.
        val sp = UserSharedPrefs.getInstance()
        val showProtectUserInfoDialog = sp.getBoolean(
            "show_protect_user_info_dialog",
            false
        )
        // 以前没有显示过弹窗，则是首次使用
        mIsFirstUse = !showProtectUserInfoDialog

        Log.d(TAG, if(mIsFirstUse) "user is first use" else "user has user once")
    }

    override val isFirstUse: Boolean
        get() = mIsFirstUse

    override val baseContext: Context?
        get() = mBase

    /**
     * Returns true unless the color-change debug switch is on; for example, with the switch
     * enabled isErApp is false.
     */
    override val isErApp: Boolean
        get() = !DebugUtils.isColorChangeEnabled()
}
