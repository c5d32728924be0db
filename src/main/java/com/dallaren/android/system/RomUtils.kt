/*
 * Identifies the device's ROM family. It probes system properties by running getprop and caches
 * the first result in romName, so later isRom calls only compare strings. isMiui and isVivo go
 * through isRom. isHuawei instead checks Build.BRAND and then Build.MANUFACTURER for a
 * case-insensitive "huawei" prefix, and returns false if anything throws.
 */
package com.dallaren.android.system

import android.os.Build
import android.text.TextUtils

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import kotlin.jvm.JvmStatic

object RomUtils {

	private var romName: String? = null
	private var displayVersion: String? = null
	private fun isEmptyString(containStr: String?): Boolean {
		// A null string counts as empty.
		return containStr?.isEmpty() ?: true
	}

	@JvmStatic
	val isHuawei: Boolean
		get() = try {
			if (!isEmptyString(Build.BRAND) && Build.BRAND.toLowerCase().startsWith("huawei")) {
				true
			} else if (!isEmptyString(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().startsWith("huawei")) {
				true
			} else {
				false
			}
		} catch (th: Throwable) {
			false
		}

	@JvmStatic
	val isMiui: Boolean get() {
		return isRom("MIUI")
	}

	@JvmStatic
	val isVivo: Boolean get() {
		return isRom("VIVO")
	}

	@JvmStatic
	/**
	 * 判断是否是某个特点的Rom
	 */
	fun isRom(targetRomName: String): Boolean {
		// Once romName is set it is never cleared, so detection runs once per process whatever
		// name is passed.
		romName?.let {
			return it == targetRomName
		}
		// The checks run in a fixed order and the first non-empty property wins. A device exposing
		// both the MIUI and EMUI properties is therefore reported as MIUI.
		if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
			romName = "MIUI"
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
			romName = "EMUI"
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
			romName = "OPPO"
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"))) {
			romName = "VIVO"
		} else if (!TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"))) {
			romName = "SMARTISAN"
		} else {
			// displayVersion is only written here. It keeps Build.DISPLAY when that contains
			// "FLYME" in any case, and is set to "unknown" otherwise.
			displayVersion = Build.DISPLAY
			if (displayVersion!!.toUpperCase().contains("FLYME")) {
				romName = "FLYME"
			} else {
				displayVersion = "unknown"
				// With no known marker, the upper-cased manufacturer becomes the name, e.g. "acme"
				// gives "ACME".
				romName = Build.MANUFACTURER.toUpperCase()
			}
		}
		return romName == targetRomName
	}

	@JvmStatic
	fun getSystemProperty(propName: String): String? {
		var line: String? = null
		var input: BufferedReader? = null
		try {
			// Starts a getprop child process and takes the first line of its output. An unset
			// property yields an empty line or null, and TextUtils.isEmpty treats both as absent.
			val p = Runtime.getRuntime().exec("getprop $propName")
			input = BufferedReader(InputStreamReader(p.inputStream), 1024)
			line = input.readLine()
			input.close()
		} catch (ex: IOException) {
			ex.printStackTrace()
			// Only an IOException returns null here. Other exceptions propagate to the caller
			// after the finally block closes the reader.
			return null
		} finally {
			if (input != null) {
				try {
					input.close()
				} catch (e: IOException) {
					e.printStackTrace()
				}
			}
		}
		return line
	}

}
