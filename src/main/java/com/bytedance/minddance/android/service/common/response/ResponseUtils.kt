/*
 * Treats a response as successful only when it is non-null and its errorNo equals 0, unless a
 * PatchProxy patch supplies the answer.
 */
package com.bytedance.minddance.android.service.common.response

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ResponseUtils {

    @JvmStatic
    fun isSuccess(response: BaseResponse?): Boolean {
        val patchProxy =
            PatchProxy.proxy(arrayOf(response), null, patchRedirect, true, 10214)
        return if (patchProxy.isSupported) {
            patchProxy.result as Boolean
        } else response != null && response.errorNo == 0
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
