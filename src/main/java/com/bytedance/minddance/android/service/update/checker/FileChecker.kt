/*
 * Validates a downloaded update APK against the MD5 in UpdateInfo, once before download and once
 * before install. Each method first lets PatchProxy.proxy answer, and the local check runs only
 * when the proxy reports the call as unsupported. Digests from MD5Utils are compared ignoring
 * case, and a file that fails either check is deleted. The install check also requires the APK's
 * version code to be no lower than the installed app's.
 */
package com.bytedance.minddance.android.service.update.checker

import android.content.Context
import com.bytedance.app_updater.api.IFileChecker
import com.bytedance.app_updater.model.UpdateInfo
import com.bytedance.app_updater.utils.AppUtils
import com.bytedance.app_updater.utils.MD5Utils
import com.bytedance.minddance.android.common.log.MLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class FileChecker : IFileChecker {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Returns true when the file is missing or its MD5 differs, deleting a mismatched file first.
     * Returns false when an existing file matches, or when info, info.md5 or the path is null or
     * empty.
     */
    override fun checkBeforeDownload(context: Context?, downloadApkPath: String?, info: UpdateInfo?): Boolean {
        val patchRedirect = patchRedirect
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(
                context, downloadApkPath, info), this, patchRedirect, false, 10459)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        if (info != null) {
            if (!info.md5.isNullOrEmpty()) {
                if (!downloadApkPath.isNullOrEmpty()) {
                    val apkFile = File(downloadApkPath)
                    if (!apkFile.exists()) {
                        return true
                    }
                    val apkMd5 = MD5Utils.fileMD5(apkFile)
                    MLogger.logVerbose("UpdateFileChecker"
                            , "$this.checkBeforeDownload 40: $apkMd5 , ${info.md5}")
                    val checkPass = apkMd5.equals(info.md5, true)
                    if (!checkPass) {
                        MLogger.logVerbose("UpdateFileChecker"
                                , "checkBeforeDownload fail file is delete")
                        apkFile.delete()
                    }
                    // The result is inverted, so a matching file yields false and a mismatch
                    // yields true.
                    return !checkPass
                }
            }
        }
        return false
    }

    /**
     * Returns true only when the file exists, its MD5 matches and its version check passes. Any
     * null or empty input, or a missing file, gives false.
     */
    override fun checkBeforeInstall(context: Context?, downloadApkPath: String?, info: UpdateInfo?): Boolean {
        val patchRedirect = patchRedirect
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(
                context, downloadApkPath, info), this, patchRedirect, false, 10460)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        if (info != null) {
            if (!info.md5.isNullOrEmpty()) {
                if (!downloadApkPath.isNullOrEmpty()) {
                    val apkFile = File(downloadApkPath)
                    if (!apkFile.exists()) {
                        return false
                    }
                    val apkMd5 = MD5Utils.fileMD5(apkFile)
                    val versionCode = AppUtils.getApkVersionCode(context, apkFile.absolutePath)
                    val appVershionCode = AppUtils.getAppVersionCode(context)
                    MLogger.logVerbose("UpdateFileChecker"
                            , "$this.checkBeforeInstall 63: $apkMd5 , ${info.md5}")
                    MLogger.logVerbose("UpdateFileChecker"
                            , "$this.checkBeforeInstall 64: $versionCode , $appVershionCode")
                    // Example: an APK at version 120 against an installed 120 passes if the digest
                    // matches, while 119 against 120 fails and the file is deleted.
                    val checkPass = apkMd5.equals(info.md5, true) && versionCode >= appVershionCode
                    if (!checkPass) {
                        MLogger.logVerbose("UpdateFileChecker"
                                , "checkBeforeInstall fail file is delete")
                        apkFile.delete()
                    }
                    return checkPass
                }
            }
        }
        return false
    }
}
