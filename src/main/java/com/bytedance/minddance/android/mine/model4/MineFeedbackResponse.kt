/*
 * Holds an upload reply with an optional FeedbackImageUploadInfo and a status message, and decides
 * success from that message. Unlike the other responses here, it does not extend BaseResponse, and
 * equals, hashCode and toString are written by hand over both properties. Every method first
 * consults PatchProxy and returns its result when the call is supported.
 */
package com.bytedance.minddance.android.mine.model4

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MineFeedbackResponse(
    @SerializedName("data") val data: FeedbackImageUploadInfo? = null,
    @SerializedName("message") val message: String? = null
) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    fun isSuccess(): Boolean {
	    val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8667)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    // Compares ignoring case, so "Success" or "SUCCESS" count as success, while a null or any
	    // other message gives false.
	    return "success".equals(message, true)
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 8672)
	    if (patchRedirect.isSupported) return patchRedirect.result as Boolean
	    return when {
        	this === other -> true
        	other is MineFeedbackResponse -> this.data == other.data && this.message == other.message
        	else -> false
        }
    }

    override fun hashCode(): Int {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8671)
	    if (patchRedirect.isSupported) return patchRedirect.result as Int
	    // Null properties hash to 0, so an instance with neither value set hashes to 31 * 0 + 0 =
	    // 0.
	    return 31 * data.hashCode() + message.hashCode()
    }

    override fun toString(): String {
        val patchRedirect= PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 8670)
	    if (patchRedirect.isSupported) return patchRedirect.result as String
	    return "MineFeedbackResponse(data=$data, message=$message)"
    }

}
