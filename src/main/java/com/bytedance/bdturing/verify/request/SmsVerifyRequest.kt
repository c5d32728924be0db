/*
 * SMS verification request with type 1 and action "sms". It always runs fullscreen and mirrors
 * scene and the success-toast flag into the shared config.
 */
package com.bytedance.bdturing.verify.request

import com.bytedance.bdturing.BdTuring
import com.bytedance.bdturing.ext.appendParams

class SmsVerifyRequest(private val scene: String? = null, private val showToastSuccess: Boolean = false) : VerifyRequest() {

    override fun getType(): Int {
        return 1
    }

    override fun getAction(): String {
        return "sms"
    }

    override fun appendQuery(queryBuilder: StringBuilder) {
        // A null scene is left out, while show_success_toast is always sent as 1 or 0.
        queryBuilder.appendParams("scene", scene)
        val value = if (showToastSuccess) 1 else 0
        queryBuilder.appendParams("show_success_toast", value)
    }

    init {
        fullscreen = true
        BdTuring.getInstance().config?.setScene(scene)
        BdTuring.getInstance().config?.setFullscreen(fullscreen)
        BdTuring.getInstance().config?.setShowToastSuccess(showToastSuccess)
    }
}
