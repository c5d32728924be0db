/*
 * Holds one setting, the URL string read from the JSON key class_buy_url, which takes the built-in
 * default whenever the constructor is called without an argument, as GameConfigProvider does. The
 * field is private, so only this class's own members and Gson reach it. equals, hashCode and
 * toString are hand-written and, like the other settings classes, first offer the call to
 * PatchProxy, returning its result when the redirect supports it.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.game

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class GameConfig (

    @SerializedName("class_buy_url")
    private val courseClassBugUrl: String = "erh5/landing-page/trail?url_config_id=6855207175833294605"
){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val redirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 5195)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        if (this !== other) {
            return other is GameConfig &&
                    this.courseClassBugUrl == other.courseClassBugUrl

        } else {
            return true
        }
    }


    override fun hashCode(): Int {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5194)
        if (redirect.isSupported) {
            return redirect.result as Int
        }
        // With a single field, the hash is that string's own hashCode, so two configs holding the
        // same URL hash alike.
        var result = if (this.courseClassBugUrl != null) this.courseClassBugUrl.hashCode() else 0

        return result
    }

    override fun toString(): String {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5193)
        if (redirect.isSupported) {
            return redirect.result as String
        } else {
            return "GameConfig(courseClassBugUrl=" + this.courseClassBugUrl + ")"
        }
    }
}
