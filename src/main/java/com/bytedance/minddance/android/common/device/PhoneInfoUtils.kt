/*
 * Reads the SIM card's country ISO code through TelephonyManager and returns it uppercased with
 * the default locale.
 */
package com.bytedance.minddance.android.common.device

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.dallaren.android.log.LogDelegator
import java.util.Locale

class PhoneInfoUtils {
  companion object {

    /**
     * 获取sim卡所在的国家
     */
    @JvmStatic fun getSimCountry(context: Context): String? {
      var simCountryIso: String? = ""
      try {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        simCountryIso = tm.simCountryIso
      } catch (ex: Throwable) {
        LogDelegator.e("PhoneInfoUtil", ex, "PhoneInfoUtil.getSimCountry: 15 ")
        // Any failure, including a missing telephony service, yields an empty string instead of
        // propagating.
        simCountryIso = ""
      }
      // Empty or null codes skip uppercasing and are returned unchanged.
      if (!TextUtils.isEmpty(simCountryIso)) {
        simCountryIso = simCountryIso?.uppercase(Locale.getDefault())
      }
      return simCountryIso
    }
  }
}
