/*
 * Identifies the device's ROM family and version from system properties, Build fields and a class
 * lookup. isRom detects once, caches the label in romName and afterwards only compares against it,
 * so all the is-checks share one detection pass. getRomVersion combines the cached class probe,
 * isEmui, isNexus6P and an external version helper into one string.
 */
package com.bytedance.minddance.android.common.device

import android.os.Build
import android.text.TextUtils
import com.bytedance.common.utility.TextUtils2
import com.dallaren.android.log.LogDelegator
import com.ss.android.common.util.RomVersionUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtils {
  /**
   * Null until the first isRom call; after that it holds the detected label for the rest of the
   * process.
   */
  private var romName: String? = null
  private var displayVersion: String? = null
  private var miuiDetected = false
  private var miuiChecked = false

  @JvmStatic
  fun isMiui(): Boolean {
    return isRom("MIUI")
  }

  @JvmStatic
  fun isEmui(): Boolean {
    return isRom("EMUI")
  }

  @JvmStatic
  fun isVivo(): Boolean {
    return isRom("VIVO")
  }

  @JvmStatic
  fun isOppo(): Boolean {
    return isRom("OPPO")
  }

  fun isRom(name: String): Boolean {
    if (romName != null) {
      return romName == name
    }
    // The properties are probed in this order and the first non-empty one wins, so a device
    // reporting several of them gets the earliest label.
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
      displayVersion = Build.DISPLAY
      if (displayVersion!!.uppercase(Locale.getDefault()).contains("FLYME")) {
        romName = "FLYME"
      } else {
        // With no matching property or display text, the label falls back to the uppercased
        // manufacturer, so isRom can also match manufacturer names.
        displayVersion = "unknown"
        romName = Build.MANUFACTURER.uppercase(Locale.getDefault())
      }
    }
    return romName == name
  }

  fun getSystemProperty(key: String): String? {
    var line: String?
    var input: BufferedReader? = null
    try {
      // Only the first output line of getprop is kept; readLine gives null when there is no output
      // at all.
      val p = Runtime.getRuntime().exec("getprop $key")
      input = BufferedReader(InputStreamReader(p.inputStream), 1024)
      line = input.readLine()
      input.close()
    } catch (ex: IOException) {
      // Only IOException is handled here and turned into null; other exceptions reach the caller.
      LogDelegator.e("MayaDeviceUtil", ex, "Unable to read prop $key")
      return null
    } finally {
      if (input != null) {
        try {
          input.close()
        } catch (e: IOException) {
          LogDelegator.e("MayaDeviceUtil", e, "error")
        }
      }
    }
    return line
  }

  @JvmStatic
  fun hasMiuiBuildClass(): Boolean {
    if (!miuiChecked) {
      try {
        val miuiBuild = Class.forName("miui.os.Build")
        if (miuiBuild != null) {
          miuiDetected = true
          miuiChecked = true
          return miuiDetected
        }
      } catch (e: Exception) {
        // Ignore
      }
      // Set even when the class lookup fails, so the reflection probe runs at most once and later
      // calls return the cached false.
      miuiChecked = true
    }
    return miuiDetected
  }

  /**
   * 区分魅族Flyme和其他
   */
  @JvmStatic
  fun isFlyme(): Boolean {
    return if ("flyme".equals(Build.USER, ignoreCase = true)) {
      true
    } else if (TextUtils.isEmpty(Build.DISPLAY)) {
      false
    } else {
      Build.DISPLAY.lowercase(Locale.getDefault()).contains("flyme")
    }
  }

  /**
   * 区分nexus6P和原来的华为
   */
  @JvmStatic
  fun isNexus6P(): Boolean {
    return "angler" == Build.BOARD && Build.MODEL != null && Build.MODEL.lowercase(Locale.getDefault()).contains("nexus") && Build.MODEL.lowercase(Locale.getDefault()).contains("6p")
  }

  @JvmStatic
  fun getRomVersion(): String {
    val sb = StringBuilder()
    // Any exception is swallowed, and whatever was appended so far is returned, possibly an empty
    // string.
    try {
      if (hasMiuiBuildClass()) { // MIUI
        sb.append("MIUI-")
      } else if (RomVersionUtils.isFlyme()) {
        sb.append("FLYME-")
      } else {
        val version = RomVersionUtils.getVersion()
        // isNexus6P keeps that board out of the prefix even when isEmui reports true.
        if (isEmui() && !isNexus6P()) {
          sb.append("EMUI-")
        }
        if (!TextUtils.isEmpty(version)) {
          // Example: no prefix, version "10.0" and incremental "123" give "10.0-123"; an empty
          // version gives just "123".
          sb.append(version).append("-")
        }
      }
      sb.append(Build.VERSION.INCREMENTAL)
    } catch (throwable: Throwable) {
      // Ignore
    }
    return sb.toString()
  }

  @JvmStatic
  val isHuawei: Boolean
    get() = try {
      // BRAND is checked first; MANUFACTURER decides only when BRAND is empty or lacks the prefix,
      // and any exception gives false.
      if (!TextUtils2.isEmpty(Build.BRAND) && Build.BRAND.lowercase(Locale.getDefault()).startsWith("huawei")) {
        true
      } else if (!TextUtils2.isEmpty(Build.MANUFACTURER)) {
        Build.MANUFACTURER.lowercase(Locale.getDefault()).startsWith("huawei")
      } else {
        false
      }
    } catch (throwable: Throwable) {
      false
    }

  @JvmStatic
  val isOnePlus6: Boolean
    get() = "OnePlus6" == Build.PRODUCT
}
