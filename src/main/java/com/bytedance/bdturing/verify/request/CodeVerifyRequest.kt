/*
 * Slide-style verification request with type 2 and action "verify". The constructor stores
 * challengeCode in the shared config, and the query carries it only when it is non-zero.
 */
package com.bytedance.bdturing.verify.request

import com.bytedance.bdturing.BdTuring
import com.bytedance.bdturing.ext.appendParams

/**
 * 滑动
 */
class CodeVerifyRequest(val challengeCode: Int = 0) : VerifyRequest() {

    init {
        BdTuring.getInstance().config?.setChallengeCode(challengeCode)
    }

    override fun getType(): Int {
        return 2
    }

    override fun getAction(): String {
        return "verify"
    }

    override fun appendQuery(queryBuilder: StringBuilder) {
        // The default 0 means no challenge_code parameter is added.
        if (challengeCode != 0) {
            queryBuilder.appendParams("challenge_code", challengeCode)
        }
    }
}
