package com.bytedance.minddance.android.er.course.interaction.util

import android.net.Uri
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import java.io.File
import java.security.MessageDigest

/**
 * Finds the offline copy of a lesson page: the page path inside the "interactive" package. The
 * hash names the page; the file is null while no package is on disk.
 */
object H5Checker : IH5Checker {

    private const val CHANNEL = "interactive"

    @JvmStatic
    fun getInst(): H5Checker = this

    override fun getResult(url: String): CheckResult? {
        val path = Uri.parse(url).path?.trimStart('/')
        if (path.isNullOrEmpty()) return null
        val hash = MessageDigest.getInstance("MD5").digest(path.toByteArray()).joinToString("") { "%02x".format(it) }
        val dir = ModelHotUpdateManager.getDirPath(CHANNEL)
        return CheckResult(hash, dir?.let { File(it, path) })
    }
}
