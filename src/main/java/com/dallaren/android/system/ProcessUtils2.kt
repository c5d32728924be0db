/*
 * Resolves the current process name and caches it in processName. isMainProcess treats the process
 * as the main one when that name equals the package name. The lookup first scans ActivityManager's
 * running processes for an entry with this pid. If none is found, the ActivityManager is
 * unavailable, or an exception is thrown, it reads /proc/<pid>/cmdline instead.
 */
package com.dallaren.android.system

import android.app.ActivityManager
import android.content.Context

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

import kotlin.jvm.JvmStatic

object ProcessUtils2 {

    /**
     * An empty string means the name is not yet known. A lookup that fails stores "" again, so the
     * next call retries.
     */
    private var processName: String = ""

    @JvmStatic
    fun isPackageProcess(context: Context, processName:String): Boolean {
        return processName == context.packageName
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        return isPackageProcess(context, getProcessName(context));
    }

    @JvmStatic
    fun getProcessName(context: Context): String {
        try {
            if (processName != "") return processName

            val pid = android.os.Process.myPid()
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.runningAppProcesses?.forEach { process ->
                if (process.pid == pid) {
                    // forEach is inline, so this return exits getProcessName itself, not just the
                    // lambda.
                    processName = process.processName
                    return processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        processName = readProcessCmdline() ?: ""
        return processName
    }

    private fun readProcessCmdline(): String? {
        var reader: BufferedReader? = null
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the toChar loop keeps the bytes
            // one-to-one.
            reader = BufferedReader(InputStreamReader(FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"))
            var char: Int
            val sb = StringBuilder()
            // cmdline holds NUL-separated arguments. read() returns 0 at the first NUL and -1 at
            // end of file, so only the first argument is kept, e.g. "pkg:remote\0--x" gives
            // "pkg:remote".
            while ((reader.read().also { char = it }) > 0) {
                sb.append(char.toChar())
            }
            return sb.toString()
        } catch (e: Throwable) {
        } finally {
            try {
                reader?.close()
            } catch (ignored: Exception) {
            }
        }
        // Reached after any Throwable while opening or reading the file.
        return null
    }

}
