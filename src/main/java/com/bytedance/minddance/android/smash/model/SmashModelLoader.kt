/*
 * Chooses which copy of a detection model to use: a file in the directory from
 * SmashDelegator.getGeckoCacheDir, or the bundled asset under ai_lab_model_android. Names are
 * parsed as "<name>_v<major>.<minor>.model". A cached file whose name contains the simple name
 * wins when its major version equals the asset's and its minor is not lower. Otherwise the asset
 * is used. loadModelBytes returns the bytes by this rule, and findCachedFileName returns only the
 * chosen name.
 */
package com.bytedance.minddance.android.smash.model

import com.bytedance.minddance.android.smash.SmashDelegator
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

object SmashModelLoader {
    /**
     * Cache files are checked in listFiles order; the first one that passes the version test and
     * reads without error is returned, and a read error moves on to later files.
     */
    fun loadModelBytes(assetsSimpleName: String): ByteArray? {
        val dirPath = SmashDelegator.getGeckoCacheDir()
        LogDelegator.d("SmashModelLoader", "dirPath=$dirPath, assetsSimpleName=$assetsSimpleName")
        // Throws if no asset name contains the simple name; the asset version is the baseline for
        // every cache file.
        val assetName = findAssetName(assetsSimpleName)!!
        val assetModelInfo = parseModelVersion(assetName)
        LogDelegator.d("SmashModelLoader", "assetModelInfo=$assetModelInfo, assetsName=$assetName")
        if (dirPath != null) {
            val dir = File(dirPath)
            if (dir.exists() && dir.isDirectory) {
                dir.listFiles()?.let {
                    var inputStream: InputStream? = null
                    for (file in it) {
                        // Plain substring match, so any name containing the simple name is
                        // considered.
                        if (file.name.contains(assetsSimpleName)) {
                            val fileModelInfo = parseModelVersion(file.name)
                            LogDelegator.d(
                                "SmashModelLoader",
                                "fileModelInfo=$fileModelInfo, name=${file.name}"
                            )
                            // Index 1 of the parsed name is the "<major>.<minor>" part.
                            if (isDiskModelLast(fileModelInfo[1], assetModelInfo[1])) {
                                LogDelegator.d("SmashModelLoader", "use file model file=${file.absolutePath}")
                                try {
                                    inputStream = FileInputStream(file)
                                    val modelData = ByteArray(inputStream.available())
                                    inputStream.read(modelData)
                                    return modelData
                                } catch (e: Exception) {
                                    LogDelegator.w(
                                        "SmashModelLoader",
                                        "Exception",
                                        e
                                    )
                                } finally {
                                    inputStream?.close()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when there is no cache directory, no matching file, or every candidate failed.
        return loadAssetBytes(assetName)
    }

    /**
     * Returns null if the asset cannot be opened; the buffer length comes from available() on the
     * asset stream.
     */
    private fun loadAssetBytes(assetName: String): ByteArray? {
        var inputStream: InputStream? = null
        var buffer: ByteArray? = null
        try {
            val url = assetPath(assetName)
            inputStream = AppConfigDelegate.getApplication().resources.assets.open(url)
            val length = inputStream.available()
            LogDelegator.d("SmashModelLoader", "url=$url, length=$length")
            buffer = ByteArray(length) //推断模型
            inputStream.read(buffer)
        } catch (e: Exception) {
            LogDelegator.e("SmashModelLoader", "loadAssetModel$e")
        } finally {
            inputStream?.close()
        }
        return buffer
    }

    // 优先从cache 目录取模型文件
    fun findCachedFileName(assetsSimpleName: String): String {
        val dirPath = SmashDelegator.getGeckoCacheDir()
        LogDelegator.d("SmashModelLoader", "dirPath=$dirPath, assetsName=$assetsSimpleName")
        val assetName = findAssetName(assetsSimpleName)!!
        val assetModelInfo = parseModelVersion(assetName)
        LogDelegator.d("SmashModelLoader", "assetModelInfo=$assetModelInfo")
        if (dirPath != null) {
            val dir = File(dirPath)
            if (dir.exists()) {
                if (dir.isDirectory) {
                    val files = dir.listFiles()
                    if (files == null) {
                        return assetName
                    }
                    for (file in files) {
                        if (file.name.contains(assetsSimpleName)) {
                            val fileModelInfo = parseModelVersion(file.name)
                            LogDelegator.d(
                                "SmashModelLoader",
                                "fileModelInfo=$fileModelInfo, name=${file.name}"
                            )
                            if (isDiskModelLast(fileModelInfo[1], assetModelInfo[1])) {
                                return file.name
                            }
                        }
                    }
                }
            }
        }
        return assetName
    }


    /**
     * Path relative to the app's assets root, as used by AssetManager.open.
     */
    private fun assetPath(fileName: String): String {
        return "ai_lab_model_android/${fileName}"
    }

    /**
     * 从assets 目录取名称包含 simpleName 的最后一个模型文件
     */
    private fun findAssetName(simpleName: String): String? {
        var findFileName: String? = null
        AppConfigDelegate.getApplication().resources.assets.list("ai_lab_model_android")?.let {
            for (fileName in it) {
                if (fileName.contains(simpleName)) {
                    findFileName = fileName
                }
            }
        }
        LogDelegator.d("SmashModelLoader", "getAssetName findFileName=$findFileName")
        return findFileName
    }

    /**
     * 解析模型文件版本信息
     */
    private fun parseModelVersion(fileName: String): List<String> {
        val name = fileName.split(".model")
        return name[0].split("_v")
    }

    /**
     * Major versions must be equal. Disk "2.5" against asset "2.3" gives true, "2.3" against "2.3"
     * gives true, and "3.0" against "2.3" gives false.
     */
    private fun isDiskModelLast(diskVersion: String, assetVersion: String): Boolean {
        val diskModelVersion = diskVersion.split(".")
        val version = assetVersion.split(".")
        val bigVersion = version[0].toInt()
        LogDelegator.d(
            "SmashModelLoader",
            "diskModelIsLast diskVersion=$diskModelVersion" +
                    ",assetVersion=$version,bigVersion=$bigVersion"
        )
        if (diskModelVersion[0].toInt() != bigVersion) {
            return false
        }
        // Both sides are scaled by 100, so this compares the minor numbers: 5*100=500 >=
        // 3*100=300.
        return diskModelVersion[1].toInt() * 100 >= version[1].toInt() * 100
    }
}
