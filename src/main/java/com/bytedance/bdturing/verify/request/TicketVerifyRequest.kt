/*
 * Type 4 request with action "verify" that adds no query parameters; ticket and scene are only
 * written to the shared config.
 */
package com.bytedance.bdturing.verify.request

import com.bytedance.bdturing.BdTuring

class TicketVerifyRequest(private val ticket: String? = null, private val scene: String? = null) : VerifyRequest() {

    init {
        BdTuring.getInstance().config?.setTicket(ticket)
        BdTuring.getInstance().config?.setScene(scene)
    }

    override fun getType(): Int {
        return 4
    }

    override fun getAction(): String {
        return "verify"
    }

    override fun appendQuery(queryBuilder: StringBuilder) {

    }
}
