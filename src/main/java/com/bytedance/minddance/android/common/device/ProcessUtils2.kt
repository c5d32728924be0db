/*
 * Tells whether the calling process is the app's main process by comparing its name, fetched from
 * a library helper, with the package name; an unknown (null) name counts as not main.
 */
package com.bytedance.minddance.android.common.device

import android.content.Context
import com.dallaren.android.system.ProcessUtils2 as ProcessUtils

object ProcessUtils2 {

  /**
   * @param context [Context]
   * @return 当前进程名是否等于包名（即主进程）
   */
  @JvmStatic
  fun isMainProcess(context: Context): Boolean {
    val processName = this.getProcessName(context)
    return processName != null && processName == context.packageName
  }

  @JvmStatic
  fun getProcessName(context: Context): String? {
    return ProcessUtils.getProcessName(context)
  }
}
