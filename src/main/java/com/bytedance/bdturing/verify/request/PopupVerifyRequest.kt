/*
 * Question-and-answer request with type 3 and action "qa" that defaults to fullscreen; the flag
 * goes into both the config and the isPop parameter.
 */
package com.bytedance.bdturing.verify.request

import com.bytedance.bdturing.BdTuring
import com.bytedance.bdturing.ext.appendParams

/**
 * 问答
 */
class PopupVerifyRequest(fullscreen: Boolean = true) : VerifyRequest() {

    override fun getType(): Int {
        return 3
    }

    override fun getAction(): String {
        return "qa"
    }

    override fun appendQuery(queryBuilder: StringBuilder) {
        // The value is inverted: fullscreen true sends isPop=0, and false sends isPop=1.
        queryBuilder.appendParams("isPop", if (fullscreen) 0 else 1)
    }

    init {
        this.fullscreen = fullscreen;
        BdTuring.getInstance().config?.setFullscreen(fullscreen)
    }

}
